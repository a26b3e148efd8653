/*
 * Holds, as a single lazily created instance, the ConnectionManager that connections are borrowed
 * from. It also holds a package-name prefix used to build fully qualified names of DAO and logger
 * classes. setConnectionPool must be called before getConnection, and setPackageName before the
 * getPkgNameOf methods. getConnection runs a test query on each borrowed connection before handing
 * it out.
 */
package jp.alvevia.sfi.bizx.server.dac.base;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;

/**
 * DB接続管理オブジェクトを生成・返却する。
 * 
 * 
 */
public class ConnectionFactory 
{
	/*****************************************************************
	 * メソッド時各種定数
	 *****************************************************************/
	private static ConnectionFactory me;
	private static String className = "";
	private static String pkgName = null;

	/*****************************************************************
	 * フィールド変数
	 *****************************************************************/
	private ConnectionManager connPool = null;
	private LogMgr log;

	/**
	 * パッケージ名をセットする
	 */
	public synchronized void setPackageName(String packageName)
	{
		// Trimmed so stray spaces from configuration do not end up in class names; until this is
		// called pkgName is null and the getters return names such as "null.DBLogger".
		pkgName = packageName.trim();
	}
	
	/**
	 * パッケージ名を取得する
	 */
	public String getPackageName()
	{
		return pkgName;
	}
	
	/**
	 * DBLoggerクラスのパッケージ名を取得する
	 */
	public String getPkgNameOfDBLogger()
	{
		// With pkgName "a.b" this returns "a.b.DBLogger"; the getters below follow the same
		// pattern.
		return pkgName + ".DBLogger";
	}
	
	/**
	 * AuthDaoクラスのパッケージ名を取得する
	 */
	public String getPkgNameOfAuthDao()
	{
		return pkgName + ".AuthDao";
	}
	
	/**
	 * BaseDaoクラスのパッケージ名を取得する
	 */
	public String getPkgNameOfBaseDao()
	{
		return pkgName + ".BaseDao";
	}
	
	/**
	 * HistoryDaoクラスのパッケージ名を取得する
	 */
	public String getPkgNameOfHistoryDao()
	{
		return pkgName + ".HistoryDao";
	}
	
	/**
	 * PartyDaoクラスのパッケージ名を取得する
	 */
	public String getPkgNameOfPartyDao()
	{
		return pkgName + ".PartyDao";
	}
			
	/**
	 * DocumentDaoクラスのパッケージ名を取得する
	 */
	public String getPkgNameOfDocumentDao()
	{
		return pkgName + ".DocumentDao";
	}

    /**
     * @param conn セットする connPool。
     */
    public void setConnectionPool(ConnectionManager conn) throws Exception
    {
        connPool = conn;
    }

    /**
     * @return connPool を戻します。
     */
    public ConnectionManager getConnectionPool() throws Exception 
    {
    	return connPool;
    }
    
	/**
	 * コンストラクタ。
	 */
	private ConnectionFactory() throws Exception 
	{
		try
		{
			log = LogMgr.getInstance();
					
		}catch(Exception ex)
		{
			throw new CustomException(0, ex);
		}
	}
	
	public Connection getConnection() throws Exception, SQLException  
	{
		Connection conn = connPool.getConnection();
		Statement stmt = conn.createStatement();
		
		try
		{
			stmt.executeQuery(CHECK_CONN_QUERY);
			
		}catch(Exception ex)
		{ 
			// The connection is closed first and then handed back, so a ConnectionPool sees it as
			// closed and only lowers its count instead of putting it back in the idle list; errors
			// here are swallowed so the original exception is the one rethrown.
			try { conn.close(); connPool.closeConnection(conn); } catch (Exception closeEx) { }
			throw ex;
		}finally
		{
			if(stmt != null)
			{
				stmt.close();
			}
		}
		
		return conn;
	}
	
	/**
	 * ConnectionFactoryクラスのインスタンスを返します。
	 *
	 * @return ConnectionFactoryクラスのインスタンス
	 */
	public static ConnectionFactory getInstance() throws Exception 
	{
		// The class lock keeps concurrent first calls from creating two instances.
		synchronized(ConnectionFactory.class) 
		{
			try
			{
				if(me == null) 
				{
					className = ConnectionFactory.class.getClass().getName().substring(Class.class.getClass().getName().lastIndexOf(".") + 1);
					me = new ConnectionFactory();
				}
			}catch(Exception ex)
			{
				throw new CustomException(0, ex);
			} 
		}
		return me;
	}
	
	/**
	 * The result set is never read; it is released when the statement is closed, so only whether
	 * the query succeeds matters.
	 */
	private static final String CHECK_CONN_QUERY = "SELECT * FROM USERS";//DUMMY

}
