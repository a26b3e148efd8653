/*
 * Shared JDBC helpers for the Oracle DAOs. getTargetRecord binds parameters, runs a query and
 * turns the first row into a Hashtable keyed by column label, and executeUpdateQuery binds
 * parameters and returns the update count. Neither closes the statement it is given; the
 * subclasses prepare and close it.
 */
package jp.alvevia.sfi.bizx.server.dac.oracle;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;

import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
 * <b>ベースデータアクセスクラス</b>
 */
public class BaseDao extends BizXBase {

	private static String className = "";

	/**
	 * コンストラクタ
	 */
	public  BaseDao() {

		String methodName = "Constructor";

		// getClass() is the runtime class, so constructing an AuthDao sets this field to
		// "AuthDao", not "BaseDao".
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

	}

	/**
	 * データを抽出する。
	 * 
	 * @param query	抽出スクリプト
	 * @param param	抽出スクリプトのパラメータ
	 * @exception Exception
	 */
	protected Hashtable getTargetRecord(PreparedStatement query,Object[] param) throws Exception {

		String methodName = "getTargetRecord";

		Hashtable record = new Hashtable();

		ResultSet	result = null;
		Object		obj = null;
		ResultSetMetaData rsmd = null;

		int paramIndex = 0;
		int columIndex = 0;

		// Parameters bind by position from 1, so param[0] fills the first ?; the cast needs a
		// statement from the Oracle driver.
		try {
			// クエリパラメータを設定
			for(paramIndex = 0;paramIndex < param.length;paramIndex++) {
				((OraclePreparedStatement)query).setObject(paramIndex+1, param[paramIndex]);
			}
			// SQLを実行
			result = ((OraclePreparedStatement)query).executeQuery();

			// No row gives an empty Hashtable, not null; only the first row is read even when
			// several match.
			if(!result.next()) {
				return record;
			}
			// 先頭行のカラム数分ループ
			rsmd = result.getMetaData();
			for(columIndex = 0; columIndex < rsmd.getColumnCount(); columIndex++) {
				// Labels are trimmed and used as keys, so a later column with the same label
				// overwrites an earlier one.
				String comName = rsmd.getColumnLabel(columIndex+1).trim();
				obj = result.getObject(columIndex+1);
				// Hashtable rejects null values, so SQL NULL is stored as an empty string.
				if(obj == null) {
					record.put(comName,"");
				} else {
					// A column labelled DATA, in any case, is read by label as an Oracle BLOB
					// instead of through getObject.
					if(comName.equalsIgnoreCase("DATA")){
						obj = ((OracleResultSet)result).getBLOB(comName);
						record.put(comName,obj);	
					} else {
						record.put(comName,result.getObject(columIndex+1));
					}
				}
			}
			return record;
		} catch(Exception e) {
			throw new CustomException(1,e);
		} finally {
			if(result != null) {
				try {
					result.close();
				} catch(Exception ex) {
					result = null;
					throw new CustomException(1,ex);
				}
			}
		}
    }

	/**
	 * データを更新する。
	 * 
	 * @param query	更新スクリプト
	 * @param param	更新スクリプトのパラメータ
	 * @exception Exception
	 */
	protected int executeUpdateQuery(PreparedStatement query,Object[] param) throws Exception {

		String methodName = "executeUpdateQuery";

		int count = -1;
		int index = 0;

		try {
			// クエリパラメータを設定
			for(index = 0;index < param.length;index++) {
				query.setObject(index+1, param[index]);
			}
			// SQLを実行
			count = query.executeUpdate();
			
		} catch(Exception e) {
			throw new CustomException(1,e);
		} finally {
		}
		// Holds executeUpdate's row count; the -1 start value is never returned, because a failure
		// throws instead.
		return count;
    }

}
