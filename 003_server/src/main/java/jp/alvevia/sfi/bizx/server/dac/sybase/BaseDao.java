/*
 * Holds the JDBC helpers that the DAOs share. Each binds parameters to a prepared statement
 * supplied by the caller, then either reads the first result row into a Hashtable keyed by column
 * label, or runs an update and returns its count. Neither method closes the statement; the callers
 * do.
 */
package jp.alvevia.sfi.bizx.server.dac.sybase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;

public class BaseDao extends BizXBase {
	
	// クラス名
	private static String className = "";

	public BaseDao() {
		// getClass() returns the subclass, so building an AuthDao stores "AuthDao" in this field
		// too.
		className = getClass().getName().substring(
				getClass().getName().lastIndexOf(".") + 1);
		String methodName = "Constructor";

	}

	/**
	 * クエリを実行し、先頭行をカラム名をキーとするハッシュで返します。
	 * 該当行がない場合は空のハッシュを返します。
	 */
	protected Hashtable getTargetRecord(PreparedStatement ps, Object[] params)
			throws Exception {
		String methodName = "getTargetRecord";

		Hashtable htResult = new Hashtable();
		ResultSet rs = null;
		ResultSetMetaData rsMeta = null;
		Object value = null;
		String[] colNames = null;
		int colNum = 0;

		try {
			// 入力パラメータをPreparedStatmentにセット
			for (int i = 0; i < params.length; i++) {
				// JDBC numbers parameters from 1, so params[0] fills the first "?".
				ps.setObject(i + 1, params[i]);
			}

			try {
				rs = ps.executeQuery();
			} catch (SQLException se) {
				// 1205: デッドロック
				if (se.getErrorCode() == 1205) {
					// Only this error code is turned into the SI636 message; any other
					// SQLException passes unchanged to the outer catch.
					String msg = "SI636\tデッドロックが発生しました。";
					throw new Exception(msg);
				} else {
					throw se;
				}
			}

			// 取得したデータから１行ずつデータを取得
			if (rs.next()) {
				rsMeta = rs.getMetaData();

				for (int i = 0; i < rsMeta.getColumnCount(); i++) {
					// 取得したカラム名を取得
					String colMame = rsMeta.getColumnLabel(i + 1).trim();
					// Hashtable rejects null values, so a SQL NULL is stored as "" instead.
					if (rs.getObject(i + 1) == null) {
						htResult.put(colMame, "");
					} else {
						htResult.put(colMame, rs.getObject(i + 1));
					}
				}
			}
		} catch (Exception e) {
			// Every failure, the SI636 message included, leaves wrapped as CustomException code 1.
			throw new CustomException(1, e);
		} finally {

			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					rs = null;
					throw new CustomException(1, e);
				}
			}
		}

		return htResult;
	}

	/**
	 * 更新系クエリを実行し、更新件数を返します。
	 */
	protected int executeUpdateQuery(PreparedStatement ps, Object[] PSAndSQLParams)
			throws Exception {
		String methodName = "executeUpdateQuery";
		int intRes = -1;
		int i = 0;

		try {
			for (i = 0; i < PSAndSQLParams.length; i++) {
				ps.setObject(i + 1, PSAndSQLParams[i]);
			}

			// executeUpdate returns the affected row count. The starting -1 is never returned,
			// because any failure throws instead.
			intRes = ps.executeUpdate();
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
		}

		return intRes;
	}

}
