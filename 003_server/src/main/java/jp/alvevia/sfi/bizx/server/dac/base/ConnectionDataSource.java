/*
 * A single shared instance that opens a fresh JDBC connection on every getConnection call, without
 * pooling. lookup must run first. It resolves the driver through ConnectionDrivers and builds the
 * user and password properties from the fields inherited from ConnectionManager. It then proves
 * them with one test connection, which it closes again. The pooling count passed to the
 * two-argument lookup is ignored.
 */
package jp.alvevia.sfi.bizx.server.dac.base;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class ConnectionDataSource extends ConnectionManager 
{

	private static ConnectionDataSource _me = new ConnectionDataSource();

	private Properties _connProps;
	
	private ConnectionDataSource()
	{
	
	}
		
	/**
	 * USAGE:ConnectionDataSource実体を取得する
	 * 
	 * @return ConnectionDataSource _me
	 **/
	public static ConnectionDataSource getInstance() throws Exception 
	{
		if(_me == null)
		{
			_me = new ConnectionDataSource();
		}
		return _me;
	}
	
	/**
	 * USAGE:接続情報がOKかをチェック
	 * 
	 * @param String driverName
	 **/
	public void lookup(String driverName) throws Exception, SQLException
	{
		Connection conn = null;
		
		_driver = ConnectionDrivers.getInstance().getDriver(driverName);
		
		_connProps = new Properties();
		_connProps.put("user", _userId);
		_connProps.put("password", _password);
		
		try
		{
			conn = _driver.connect(_url, _connProps);
			// Driver.connect returns null rather than throwing when the URL belongs to a different
			// driver, so that case is turned into an SQLException here.
			if(conn == null)
			{
				throw new SQLException("The driver does not accept the configured URL.");
			}
		}
		catch(SQLException sqle)
		{
			throw sqle; 
		}
		finally
		{
			if(conn != null && !conn.isClosed())
			{
				conn.close();
			}
		}
	}
	
	/**
	 * USAGE:接続情報がOKかをチェック
	 * 
	 * @param String driverName
	 * @param int leastPoolingCnt 
	 **/
	public void lookup(String driverName, int leastPoolingCnt) throws Exception
	{
		lookup(driverName);
	}
	
	/**
	 * USAGE:接続する
	 * 
	 * @return Connection
	 **/
	public Connection getConnection() throws Exception 
	{
		return _driver.connect(_url, _connProps);
	}
	
	/**
	 * USAGE:接続を閉じる
	 * 
	 * @param Connection
	 **/
	public void closeConnection(Connection conn) throws Exception
	{
		if(conn != null && !conn.isClosed())
		{
			conn.close();
		}
	}
}
