/*
 * Reads the communication system log back from the database. getDateStrings lists the distinct
 * registration dates between a lower bound from getBackDate and today, newest first. getLog
 * returns the entries of one date and level as comma-separated lines built by makeLine. Both
 * methods take a pooled connection from DBConnectionManager and hand it back through
 * closeConnection in their finally blocks, so the connection is released even when the query
 * fails.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnectionManager;

public class LogDBReader extends LogReader
{
	private String makeLine(String regDateTime, String logLevel, String code, String
						 description)
	{
		// Pads a four-character level with one leading space, so it has the width of a
		// five-character level and the columns of the lines align.
		logLevel = logLevel.length() == 4 ? " " + logLevel : logLevel;
		return CommonFunctions.setTimeString(regDateTime, "yyyy/MM/dd HH:mm:ss SSS") + "," +
			   logLevel + "," + code + "," + description;
	}

	public Vector getDateStrings() throws Exception
	{
		DBConnection connPool = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		Vector v = null;

		// Today's date in yyyyMMdd form is the upper bound of the range, and getBackDate derives
		// the lower bound from it.
		String regDate = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
		String regBackDate = getBackDate(regDate);

		String query = null;

		try
		{
			connPool = DBConnectionManager.getInstance().getDBConnection();
			conn = connPool.getConnection();
			stmt = conn.createStatement();

			query = "SELECT regDate FROM CommSysLog " +
					"WHERE regDate BETWEEN " +
						  CommonFunctions.addSingleQuotation(regBackDate) + " " +
					"  AND " + CommonFunctions.addSingleQuotation(regDate) + " " +
					"GROUP BY regDate " +
					"ORDER BY regDate DESC";

			rset = stmt.executeQuery(query);
			v = new Vector(0);

			while(rset.next())
			{
				// Each date is trimmed and converted by CommonFunctions.getDateString. The GROUP
				// BY makes each date appear only once.
				v.add(CommonFunctions.getDateString(rset.getString("regDate").trim()));
			}

			rset.close();
			stmt.close();
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			try { if(rset != null) rset.close(); } catch(Exception e){}
			try { if(stmt != null) stmt.close(); } catch(Exception e){}
			try
			{
				if(conn != null)
				{
					connPool.closeConnection(conn);
				}
			}
			catch(Exception e){}
		}

		return v;
	}

	public Vector getLog(String date, int logLevel) throws Exception
	{
		DBConnection connPool = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		Vector v = null;
		String query = null;

		try
		{
			connPool = DBConnectionManager.getInstance().getDBConnection();
			conn = connPool.getConnection();

			query = "SELECT uniqueId, regDate, regTime, logLevel, code, description " +
					"FROM CommSysLog " +
					"WHERE regDate = ? " +
					"  AND logLevel = ? " +
				    "ORDER BY regDate, regTime, uniqueId";

			stmt = conn.prepareStatement(query);
			stmt.setString(1, date);
			// The level is bound as the string from LogInfo.getLogLevelString, the same conversion
			// LogDBWriter uses when inserting.
			stmt.setString(2, LogInfo.getLogLevelString(logLevel));

			rset = stmt.executeQuery();
			v = new Vector(0);

			while(rset.next())
			{
				// The date and time columns are trimmed and joined into one timestamp string
				// before makeLine reformats it.
				v.add(makeLine(rset.getString("regDate").trim() +
							   rset.getString("regTime").trim(), rset.getString("logLevel").trim(),
							   rset.getString("code").trim(),
							   rset.getString("description").trim()));
			}

			rset.close();
			stmt.close();
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			try { if(rset != null) rset.close(); } catch(Exception e){}
			try { if(stmt != null) stmt.close(); } catch(Exception e){}
			try
			{
				if(conn != null)
				{
					connPool.closeConnection(conn);
				}
			}
			catch(Exception e){}
		}

		return v;
	}
}
