/*
 * Caches JDBC Driver objects by class name in a single shared instance, so each driver class is
 * instantiated and registered with DriverManager once, however many callers ask for it.
 * Deregistration removes a driver from both DriverManager and the cache. A later getDriver for the
 * same name therefore loads and registers a fresh instance.
 */
package jp.alvevia.sfi.bizx.server.dac.base;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *   DBドライバを管理するクラス。
 */
public class ConnectionDrivers 
{
	/*****************************************************************
	 * フィールド変数
	 *****************************************************************/
	private static ConnectionDrivers _me = new ConnectionDrivers();
	
	/**
	 * Maps a driver class name to its Driver; it is created on the first getDriver, so
	 * deregistering before that returns without doing anything.
	 */
	private Hashtable _driversList = null;

	/*****************************************************************
	 * メソッド生成
	 *****************************************************************/
	/**
	 * コンストラクタ。
	 */
	private ConnectionDrivers() 
	{
	}
	
	/**
	 * USAGE:ConnectionDrivers実体を取得する
	 * 
	 * @return ConnectionDrivers _me
	 **/
	public static ConnectionDrivers getInstance() throws Exception 
	{
		if(_me == null)
		{
			_me = new ConnectionDrivers();
		}
		return _me;
	}
	
	/**
	 * ドライバクラスを使う準備ための処理を行い、{@link java.sql.Driver}ドライバを取得する。
	 *
	 * @param driverName ドライバ名
	 * @return Driver
	 */
	public Driver getDriver(String driverName) throws Exception 
	{ 
		if(_driversList == null)
		{
			_driversList = new Hashtable();
		}

		if(!_driversList.containsKey(driverName))
		{
			// Reflection needs a public no-argument constructor, and an unknown class name
			// surfaces to the caller as ClassNotFoundException.
			Driver driver = (Driver)Class.forName(driverName).newInstance();
			DriverManager.registerDriver(driver);
			_driversList.put(driverName, driver); 
		}
		
		return (Driver)_driversList.get(driverName);
	}
		
    /**
     * ドライバ使用終了のための処理を行い、ドライバを停止する。 
     *
     * @param driverName ドライバ名
     */
    public void deregistDriver(String driverName) throws Exception 
    {
		if(_driversList == null || _driversList.isEmpty())
		{
			return;
		}
		
		if(_driversList.containsKey(driverName))
		{
			DriverManager.deregisterDriver((Driver)_driversList.get(driverName));
			_driversList.remove(driverName);
		}
	}
		
	/**
	 * ドライバクラスを一括使用終了する
	 */
	public void deregistAllDriver() throws Exception 
	{
		if(_driversList == null)
		{
			return;
		}

		Enumeration drivers = _driversList.keys();
		while(drivers.hasMoreElements())
		{
			// Each name is deregistered through deregistDriver, which also removes it from the
			// cache.
			deregistDriver((String)drivers.nextElement());
		}
	}

}
