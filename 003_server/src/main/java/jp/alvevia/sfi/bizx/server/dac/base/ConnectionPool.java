/*
 * Keeps a list of idle JDBC connections opened through the shared ConnectionDataSource and lends
 * them out. _curconn counts every connection the pool has opened and not yet seen closed. lookup
 * copies URL, user and password into the data source, validates them and pre-opens a number of
 * connections. getConnection and closeConnection need lookup to have run, because the idle list is
 * created when the first connection is added. When no idle connection is left, getConnection
 * follows the configured strategy to wait, grow or fail. closeConnection puts open connections
 * back at the tail of the list.
 */
package jp.alvevia.sfi.bizx.server.dac.base;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <P>
 *   コネクションプールクラス。
 * </P>
 */

public class ConnectionPool extends ConnectionManager {
	
	/**
	 * 空きコネクションが存在しない場合、現在のコネクション数が最小保持数未満であれば
	 * 新規コネクションを生成する。
	 * 取得できなければ"SI637"の例外を発生させる。
	 * 
	 * @see #setLeastPoolingCount(int)
	 * */
	public static final int _POOL_LIMIT_EXCEPTION = 1;
	/**
	 * 空きコネクションが存在しない場合、待機時間内でコネクションが返却されるまで待機する。
	 * 取得できなければ"SI637"の例外を発生させる。
	 * 
	 * @see #setWaitTime(long)
	 * */
	public static final int _POOL_LIMIT_WAIT = 2;
	/**
	 * 空きコネクションが存在しない場合、現在のコネクション数が上限数未満であれば
	 * 新規コネクションを生成する。
	 * 取得できなければ"SI637"の例外を発生させる。
	 * 
	 * @see #setLimitPoolingCount(int)
	 * */
	public static final int _POOL_LIMIT_CREATE = 3;
	/**
	 * 空きコネクションが存在しない場合、待機時間内でコネクションが返却されるまで待機し、
	 * 返却されなければ、現在のコネクション数が上限数未満の場合に新規コネクションを生成する。
	 * 取得できなければ"SI637"の例外を発生させる。
	 * 
	 * @see #setWaitTime(long)
	 * @see #setLimitPoolingCount(int)
	 * */
	public static final int _POOL_LIMIT_WAIT_AND_CREATE = 4;

	private static final int		_DEF_LEAST_POOLING_CNT = 1;
	private static final int		_DEF_LIMIT_POOLING_CNT = 8;
	private static final long	_DEF_WAIT_TIME = 30000;
	
	private long	_waittime = _DEF_WAIT_TIME;
	public void setWaitTime(long waittime)
	{ 
		if(waittime > Long.MAX_VALUE) 
		{ 
			_waittime = Long.MAX_VALUE; 
		}
		else _waittime = waittime;
	}
	
	/**
	 * Idle connections only: a lent connection is removed from this list and comes back through
	 * closeConnection.
	 */
	private Vector				_connList;
	/**
	 * Total connections opened by this pool, idle or lent; the growth limits in getConnection
	 * compare against it.
	 */
	private int						_curconn = 0;
	private ConnectionDataSource	_ds;
	private int 					_leastPoolingCnt = _DEF_LEAST_POOLING_CNT;
	private int 					_limitPoolingCnt = _DEF_LIMIT_POOLING_CNT;
	private int						_caseOfPoolLimit = _POOL_LIMIT_WAIT;
	
	public void setLeastPoolingCount(int leastPoolingCount)
	{
		if(leastPoolingCount > Integer.MAX_VALUE)
		{
			_leastPoolingCnt = Integer.MAX_VALUE;
		}
		else _leastPoolingCnt = leastPoolingCount;
	}
	
	public void setLimitPoolingCount(int limitPoolingCount)
	{
		if(limitPoolingCount > Integer.MAX_VALUE)
		{
			_limitPoolingCnt = Integer.MAX_VALUE;
		}
		else _limitPoolingCnt = limitPoolingCount;
	}
	
	/**
	 * USAGE: コネクションが不足時の使用パターンを設定する。
	 * 範囲外の値が指定された場合は _POOL_LIMIT_WAIT_AND_CREATE を設定する。
	 * 
	 * @param caseOfPoolLimit コネクションが不足時の使用パターン値
	 */
	public void setCaseOfPoolLimit(int caseOfPoolLimit)
	{
		// For example 0 or 5 falls back to 4, while the field's initial value, set without this
		// method, is _POOL_LIMIT_WAIT.
		if(caseOfPoolLimit > _POOL_LIMIT_WAIT_AND_CREATE 
			|| caseOfPoolLimit < _POOL_LIMIT_EXCEPTION)
		{ 
			_caseOfPoolLimit = _POOL_LIMIT_WAIT_AND_CREATE;
		}else
		{
			_caseOfPoolLimit = caseOfPoolLimit;
		}
	}

	/**
	 * USAGE: コンストラクタ
	 * 
	 * @exception Exception
	 */
    public ConnectionPool() throws Exception 
    {
		_ds = ConnectionDataSource.getInstance();

    }
	
	/**
	 * USAGE:引数値でコネクションの生成を試みる。
	 * 成功した場合はコネクションプールに登録される。
	 * もし失敗した場合はSQLExceptionObjを発生させる。
	 * 
	 * @param driverName
	 */
	public void lookup(String driverName) throws Exception, SQLException
	{
		lookup(driverName, this._leastPoolingCnt);
	}

	/**
	 * USAGE:引数値でコネクションの生成を試みる。
	 * 成功した場合はコネクションプールに登録される。
	 * もし失敗した場合はSQLExceptionObjを発生させる。
	 * 
	 * @param driverName
	 * @param leastPoolingCnt
	 */
	public void lookup(String driverName, int leastPoolingCnt) 
	throws Exception, SQLException
	{
		// The data source is a single shared instance, so the settings from the latest lookup on
		// any pool are the ones later connections use.
		_ds.setUrl(_url);
		_ds.setUserId(_userId);
		_ds.setPassword(_password);
		
		try
		{
			_ds.lookup(driverName);
		}
		catch(SQLException sqle)
		{
			throw sqle;
		}

		// With the default of 1, a successful lookup leaves one idle connection; calling lookup
		// again adds more instead of replacing them.
		for(int i = 0; i < leastPoolingCnt; i++)
		{
			addConnList();
		}
	}
	
	/**
	 * USAGE:コネクション配列にコネクション追加
	 */
	private void addConnList() throws Exception
	{
		synchronized(ConnectionPool.class)
		{
			if(_connList == null) _connList = new Vector();
			_connList.addElement(_ds.getConnection());
			_curconn++;
		}
	}
	
	/**
	 * USAGE:コネクションの貸し出し
	 */
	public Connection getConnection() throws Exception, SQLException
	{
		Connection prepareConn = null;
		boolean isLend = false;

		synchronized(ConnectionPool.class)
		{
			if(getIdleConnCount() <= 0 )
			{
				switch(_caseOfPoolLimit)
				{
					case _POOL_LIMIT_EXCEPTION : 
						// Grows only up to the minimum count: with a minimum of 1 and one
						// connection already lent, nothing is added and the SI637 exception below
						// follows.
						if(_curconn < _leastPoolingCnt) addConnList();
						break;
						
					case _POOL_LIMIT_WAIT:
						// The wait only reports whether a connection appeared; the loop below
						// takes it either way.
						isLend = waitReuseConnection();
						break;
					
					case _POOL_LIMIT_CREATE:
						if(_curconn < _limitPoolingCnt) addConnList();
						break;

					case _POOL_LIMIT_WAIT_AND_CREATE:
					default:
						isLend = waitReuseConnection();
						// Creates a connection only after the full wait has passed without one
						// being returned.
						if(!isLend && _curconn < _limitPoolingCnt) addConnList();
						break;
				}
			}
			
			for( ; getIdleConnCount() > 0 ; )
			{
				// Taking from the head while returns go to the tail rotates use across the
				// connections.
				prepareConn = (Connection)_connList.remove(0);
				if(prepareConn != null && !prepareConn.isClosed()) 
				{
					// Otherwise a borrower that turned auto-commit off would pass that transaction
					// mode on to the next borrower.
					if(!prepareConn.getAutoCommit())
					{
						prepareConn.setAutoCommit(true);
					}
					break;
				}
				
				// A closed connection found in the list is discarded and no longer counted.
				prepareConn = null; 
				_curconn--;
			}

			if(prepareConn == null)
			{
				throw new Exception("SI637\tコネクションプールに接続可能な空きコネクションが存在しません。");
			}
		}
		return prepareConn;
	}
	
	/**
	 * USAGE:空きコネクションが返却されるまで待機時間内で待機させる
	 */
	private boolean waitReuseConnection() throws Exception
	{
		boolean isLend = false;
		int		getCallCnt    =  0;
		// Times are milliseconds from System.currentTimeMillis(). The default 30000 waits 30 seconds.
		long	progTime  = System.currentTimeMillis();
		long	lim = progTime + _waittime;
		
		// Polls without sleeping while the caller holds the class lock; closeConnection adds
		// returned connections without that lock, so a return from another thread can end the
		// wait.
		for( ; (lim - progTime) >= 0; )
		{
			if( getIdleConnCount() > 0)
			{
				isLend = true;
				break;
			}
			
			progTime = System.currentTimeMillis();
			getCallCnt++;
		}
		
		return isLend;
	}
	
	/**
	 * USAGE:接続をプールに返却する
	 * connが配列に存在せず、閉じられていない場合のみ
	 * コネクション配列に再登録する。
	 */
	public void closeConnection(Connection conn) throws Exception
	{
		// A connection already in the list is ignored, so returning it twice does not add it
		// twice.
		if(!_connList.contains(conn) && !conn.isClosed())
		{
			_connList.addElement(conn);
		}
		else if(!_connList.contains(conn))
		{
			synchronized(ConnectionPool.class)
			{
				_curconn--;
			}
		}
	}

	private int getIdleConnCount() throws Exception
	{
		return _connList.size();
	}
	
	/**
	 * Only idle connections are closed; lent ones stay open, but the count is reset to 0, and a
	 * failed close is skipped so the rest still get closed.
	 */
	public void destroy() throws Exception
	{
		Connection conn = null;

		for(Enumeration cl = _connList.elements(); cl.hasMoreElements(); )
		{
			conn = (Connection)cl.nextElement();
			try
			{
				if(conn != null && !conn.isClosed())conn.close();
			}catch(Exception ex)
			{
				
			}finally
			{
				conn = null;
			}
		}

		try
		{
			_connList.clear();
		}catch(Exception ex)
		{
			_connList = null;
		}
		finally
		{
			_curconn = 0;
		}
	}
	
	/**
	 * Formats the current time with a SimpleDateFormat pattern in the default locale and time
	 * zone, for example "yyyyMMdd".
	 */
	private static String getCurDateString(String pattern) throws Exception
	{
		Date dt = null;
		String dtTime = null;

		dt = Calendar.getInstance().getTime();
		dtTime = getTargetDateString(pattern, dt);
		
		pattern = null;
		dt = null;
		
		return dtTime;
	}

	private static String getTargetDateString(String pattern, Date time) throws Exception
	{
		String 			 rslt = null;
		SimpleDateFormat sdf  = null;
		
		sdf = new SimpleDateFormat();
		sdf.applyPattern(pattern);
		rslt = sdf.format(time);
		
		pattern = null;
		sdf = null;

		return rslt;
	}
}
