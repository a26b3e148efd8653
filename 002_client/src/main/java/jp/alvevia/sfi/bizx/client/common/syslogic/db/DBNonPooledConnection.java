package jp.alvevia.sfi.bizx.client.common.syslogic.db;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * DB接続インターフェースの実装を行う<br />
 * オブジェクトプールを使用しない、シンプルな接続・切断を行う<br />
 * 利用するにはExceptionの発行をチェックすること<br />
 * 
 *
 */
public class DBNonPooledConnection extends DBConnectionInfo implements
		DBConnection {

	/**
	 * 
	 * DB接続インターフェースの実装クラス
	 * 
	 * @param driver
	 * @param conUrl
	 * @param conUserName
	 * @param conPassword
	 * @throws Exception
	 */
	public DBNonPooledConnection( 
			String driver,
			String conUrl,
			String conUserName,
			String conPassword) throws Exception {

		Class.forName(driver);
		this.conUrl_ = conUrl;
		this.conUserName_ = conUserName;
		this.conPassword_ = conPassword;

    }

	/**
	 * 
	 * DB接続オブジェクトを取得する
	 * 
	 * @return	Connectionクラスのインスタンス
	 * @throws Exception
	 */
	@Override
	public Connection getConnection() throws Exception {
		
		Connection	con_ = null;
		
		con_ = DriverManager.getConnection( conUrl_, conUserName_, conPassword_ );
        con_.setAutoCommit(false);

		return con_;

	}

	/**
	 * 
	 * DB接続を切断・クローズする
	 * 
	 * @param conObj	Connectionクラスのインスタンス
	 * 
	 * @throws Exception
	 */
	@Override
	public void closeConnection( Connection conObj ) throws Exception {
		if ( conObj != null ) {
			conObj.rollback();
			conObj.close();
			conObj = null;
		}

		return;
		
	}

}
