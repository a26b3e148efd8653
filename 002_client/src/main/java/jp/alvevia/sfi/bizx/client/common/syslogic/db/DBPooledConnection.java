package jp.alvevia.sfi.bizx.client.common.syslogic.db;

import java.sql.Connection;

import javax.sql.DataSource;

import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.StackObjectPool;

/**
 * データベース接続インタフェースを実装するクラス（オブジェクトプール使用）
 *
 */
public class DBPooledConnection extends DBNonPooledConnection implements
		DBConnection {

	/**
	 * DataSourceオブジェクト<br />
	 */
	private DataSource ds_ = null;

	/**
	 * ObjectPoolオブジェクト<br />
	 */
	private ObjectPool objectPool_ = null;

	/**
	 * コネクションを識別するためのキーワード<br />
	 */
	private String conId_ = null;

	/**
	 * 接続に使用されているかどうかのステータス
	 */
	private boolean inUse_ = false;

	/**
	 * コンストラクタ
	 * 
	 * @param driver ドライバ文字列
	 * @param conUrl 接続先文字列
	 * @param conUserName 接続ユーザ名
	 * @param conPassword 接続パスワード
	 * @throws Exception
	 */
	public DBPooledConnection(	
			String driver, 
			String conUrl,
			String conUserName, 
			String conPassword) throws Exception {
		super(driver, conUrl, conUserName, conPassword);
	}
	
	/**
	 * 接続オブジェクトプールとデータソースを生成する
	 * 
	 * @param conId 接続オブジェクトの識別文字列
	 * @throws Exception
	 */
	public void connect(String conId) throws Exception {
		
		objectPool_ = new StackObjectPool();

		//生成したファクトリはプールに登録されるため、戻り値は保持しない
		new PoolableConnectionFactory(
			new DriverManagerConnectionFactory(conUrl_, conUserName_, conPassword_),
			objectPool_, 
			null, //ステートメント作成ファクトリ 
			null, 
			false, //読み取り専用にしない 
			true); //自動コミットの既定値

		ds_ = new PoolingDataSource(objectPool_);

		conId_ = conId;

	}

	/**
	 * 対応するDBへの接続オブジェクトを返す
	 * 
	 * 使用中状態の時のみ接続に行く
	 * 
	 * @return Connectionオブジェクト
	 * @throws Exception
	 */
	@Override
	public Connection getConnection( ) throws Exception {
		Connection	tmpCon_	= null;

		if ( inUse_ == true ) {

			//データベースへの接続に行く
			tmpCon_ = ds_.getConnection();
			tmpCon_.setAutoCommit(false);

		}

		return tmpCon_;

	}

	/**
	 * DB接続オブジェクトのクローズ処理を行う
	 * 
	 * 接続オブジェクトの使用状態を未利用にしてオブジェクトプールへ復帰する
	 * 
	 * @param conObj Connectionオブジェクト
	 */
	@Override
	public void closeConnection( Connection conObj ) throws Exception { 
		if ( conObj != null ) {
			conObj.rollback();
			conObj.close();
		}

		setInUse( false );

	}

	/**
	 * 接続識別文字列を取得する
	 * 
	 * @return 接続オブジェクトの識別文字列
	 */
	public String getConId() {
		return conId_;
	}

	/**
	 * 接続中かどうかのステータス情報を取得する
	 * 
	 * @return 接続中かどうかのステータス情報
	 */
	public boolean isInUse() {
		return inUse_;
	}

	/**
	 * データベースへの接続中かどうかのステータスをセットする
	 * 
	 * @param inUse 接続中かどうかのステータス情報
	 */
	public synchronized void setInUse( boolean inUse ) {
		this.inUse_ = inUse;
	}

	/**
	 * オブジェクトプールの使用を終了する 
	 */
	protected void closePooling() 
		throws Exception {
		if ( objectPool_ != null ) {
			objectPool_.close();
		}
	}

}
