package jp.alvevia.sfi.bizx.client.common.syslogic.db;

/**
 * DB接続インターフェースに必要な情報をセットする
 * 
 *
 */
public class DBConnectionInfo {
	
	/**
	 * ドライバ文字列
	 */
	protected String	driver_			= null;
	
	/**
	 * 接続文字列（ＵＲＬ）
	 */
	protected String	conUrl_			= null;
	
	/**
	 * 接続ユーザ名
	 */
	protected String	conUserName_	= null;
	
	/**
	 * 接続パスワード
	 */
	protected String	conPassword_	= null;

	/**
	 * ドライバ文字列をセットする
	 * 
	 * @param driver
	 */
	public void setDriver( 
			String driver ) {
		driver_ = driver;
	}

	/**
	 * ドライバ文字列を取得する
	 * 
	 * @return
	 */
	public String getDriver() {
		return driver_;
	}

	/**
	 * 接続文字列をセットする
	 * 
	 * @param conUrl	接続文字列（ＵＲＬ）
	 */
	public void setConUrl( String conUrl ) {
		conUrl_ = conUrl;
	}

	/**
	 * 接続文字列を取得する
	 * 
	 * @return
	 */
	public String getConUrl() {
		return conUrl_;
	}

	/**
	 * 接続ユーザ文字列をセットする
	 * 
	 * @param conUserName
	 */
	public void setConUserName( 
			String conUserName ) {
		conUserName_ = conUserName;
	}

	/**
	 * 接続ユーザ文字列を取得する
	 * 
	 * @return
	 */
	public String getUserName() {
		return conUserName_;
	}

	/**
	 * 接続パスワード文字列をセットする
	 * 
	 * @param conPassword
	 */
	public void setConPassword( 
			String conPassword ) {
		conPassword_ = conPassword;
	}

	/**
	 * パスワード文字列を取得する
	 * @return
	 */
	public String getPassword() {
		return conPassword_;
	}

}
