package jp.alvevia.sfi.bizx.server.dac.base;

import java.sql.Connection;
import java.sql.Driver;

/**
 * Base for the pool and the data source. The URL, user and password setters must be called before
 * lookup, which uses them to build connections.
 */
public abstract class ConnectionManager 
{

	/**
	 * 	ドライバオブジェクト保持用
	 */
	protected Driver _driver = null;

	/**
	 * 	Connection作成用データ
	 */
	protected String _url = null;
	protected String _userId = null;
	protected String _password = null;
	
	public void setUrl(String url)
	{
		_url = url;
	}

	public void setUserId(String userId)
	{
		_userId = userId;
	}
	
	public void setPassword(String password)
	{
		_password = password;
	}

	/**
	 * USAGE: 設定された値で、接続可能かをチェックする
	 * 
	 * @param String driverName
	 * @param int leastPoolingCnt
	 */
	public abstract void lookup(String driverName, int leastPoolingCnt) 
	throws Exception;

	/**
	 * USAGE: コネクションを取得する
	 * 
	 * @return Connection
	 */
	public abstract Connection getConnection() throws Exception;
	
	/**
	 * USAGE: コネクションを閉じる
	 * 
	 * @param Connection abConn
	 */
	public abstract void closeConnection(Connection abConn) throws Exception;
}
