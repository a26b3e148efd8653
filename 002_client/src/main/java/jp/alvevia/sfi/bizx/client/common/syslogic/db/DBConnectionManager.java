/*
 * Keeps one shared manager that holds the connection settings and a fixed list of pooled
 * connections built at initialization. getDBConnection hands out the first pooled connection not
 * marked in use and flags it; when none is free it builds a new non-pooled connection from the
 * same settings. The caller returns a pooled connection through its closeConnection, which clears
 * the flag. finalizeDBConnection closes each pool and empties the list.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.db;

import java.util.ArrayList;

/**
 * DB接続インタフェースを管理するクラスと接続オブジェクトプールに必要な情報
 *
 */
public class DBConnectionManager extends DBConnectionInfo {
	
	private static DBConnectionManager instance_	= null;
	
	/**
	 * 最大接続数
	 */
	private int		conMax_						= 0;		
	
	/**
	 * プールに保持された接続リスト
	 */
	private static	ArrayList  pooledConList_	= null;						
	
	private DBConnectionManager() {
		super();
	}

	/**
	 * 
	 * DBConnectionManagerのインスタンスを返す
	 * 
	 * @return	DBConnectionManagerのインスタンス
	 */
	public static DBConnectionManager getInstance() {
		// Creates the single instance on the first call and returns that same instance afterwards.
		if ( instance_ == null ) {
			instance_ = new DBConnectionManager();
		}
		return instance_;
	}


	/**
	 * 
	 * 接続オブジェクトプールに最大接続数　=0として接続の初期化処理を行う
	 * 
	 * @param driver	ドライバ文字列
	 * @param conUrl	接続文字列
	 * @param conUserName	接続ユーザ名
	 * @param conPassword   接続パスワード
	 * @throws Exception
	 */
	public void initializeDBConnection(	
			String driver,
			String conUrl,
			String conUserName,
			String conPassword ) throws Exception {

		initializeDBConnection( driver, conUrl, conUserName, conPassword, 0 );
	
	}
	
	/**
	 * 
	 * 接続オブジェクトプールに最大接続数のDB接続を生成する
	 * 
	 * @param driver_		ドライバ文字列
	 * @param conUrl_		接続文字列
	 * @param conUserName_	接続ユーザ名
	 * @param conPassword_	接続パスワード
	 * @param conMax_		最大接続数
	 * @throws Exception
	 */
	public void initializeDBConnection(	
			String driver_,
			String conUrl_,
			String conUserName_,
			String conPassword_,
			int	conMax_ ) throws Exception {

		// The parameters share the field names, so the this. prefix is what writes the fields;
		// without it the assignments would only touch the parameters.
		this.driver_		= driver_;
		this.conUrl_		= conUrl_;
		this.conUserName_	= conUserName_;
		this.conPassword_	= conPassword_;
		this.conMax_		= conMax_;

		//プール配列の初期化処理
		pooledConList_ = new  ArrayList();

		//接続プールに MAX接続の接続オブジェクトを格納
		for ( int cnt=0 ; cnt < this.conMax_; cnt++ ) {
			DBPooledConnection pooledCon_ = 
				new DBPooledConnection(	this.driver_,
										this.conUrl_,
										this.conUserName_,
										this.conPassword_);

			// Each pooled connection gets a 1-based id, so with conMax_ 3 the ids are "1", "2" and
			// "3".
			pooledCon_.connect( String.valueOf( cnt+1 ));
			pooledConList_.add( pooledCon_ );

		}

	}

	/**
	 * DB接続インターフェースを取得する<br />
	 * 接続オブジェクトプールが存在する場合は、プールの中から未使用のDB接続インターフェースを返す。<br />
	 * プールが存在しない、あるいは未利用のプールが存在しない場合にはプール管理をしないDB接続を生成・返却する。<br />
	 * 
	 * @return  DBConnectionオブジェクト
	 * @throws Exception
	 */
	public synchronized DBConnection getDBConnection( ) throws Exception {
		DBNonPooledConnection con_ = null;

		//
		//接続オブジェクトプールから未使用のDB接続オブジェクトを取得する
		//
		for ( int cnt=0 ; cnt< conMax_; cnt++ ) {
			// Scans in list order; e.g. with conMax_ 2, slot 1 in use and slot 2 free, slot 2 is
			// flagged and returned.
			con_ = (DBPooledConnection) pooledConList_.get(cnt);
			if ( ((DBPooledConnection) con_).isInUse() == false ) {
				//未使用のインスタンスの場合、使用中にセットする
				((DBPooledConnection) con_).setInUse( true );
				break;
			}

			// Reset on each miss so that, when every slot is in use, con_ is null after the loop
			// and the fallback below runs.
			con_ = null;
		}

		//
		//接続オブジェクトプールより取得できなければ、新規接続を行う
		//
		if ( con_ == null ) {
			// Also reached when conMax_ is 0, as after the four-argument initializer, so every
			// request then opens a non-pooled connection.
			con_ = new DBNonPooledConnection( driver_, conUrl_, conUserName_, conPassword_ );
		}
		
		return con_;

	}

	/**
	 * 各接続のオブジェクトプールをクローズし、接続リストを破棄する。
	 */
	public void finalizeDBConnection() 
		throws Exception { 

        DBPooledConnection	pooledCon_	= null;
        
        // Skips the cleanup when no initializer has run and the list was never created.
        if ( pooledConList_ != null ) {
			//各接続のオブジェクトプールをクローズする
			
			for ( int cnt =0; cnt < pooledConList_.size() ; cnt++ ) {
				(  (DBPooledConnection)
				   pooledConList_.get(cnt) ).closePooling();
			}
			
			while ( pooledConList_.size() > 0 )	{
				pooledConList_.remove(0);
			}
			
		}
		
	}

}
