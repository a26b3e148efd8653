/*
 * Holds the two JDBC helpers that the DAO subclasses share. Both bind an argument array onto a
 * prepared statement. One then reads the first result row into a Hashtable keyed by column label;
 * the other runs an update and returns its row count. The caller owns the statement and closes it;
 * getTargetRecord closes only the result set it opens itself.
 */
package jp.alvevia.sfi.bizx.server.dac.db2;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;

/**
 * Daoの基本的な機能を提供する基底クラスです。
 *
 */
public class BaseDao extends BizXBase {
	private static String className = "";

	/**
	* コンストラクタです。
	*/
	public BaseDao() {
		String methodName = "Constructor";
		// This runs for every subclass construction too, so this.getClass() gives the subclass
		// name, e.g. "PartyDao", and the shared static is overwritten with it.
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
	}

	/**
	 * 選択した一件分のデータを取得します。
	 *
	 * @param pst PrepareSteatmentクラス
	 * @param targets 取得したいデータ
	 * @return Hashtable データを格納しているHashtable
	 * @throws Exception 例外発生
	 */
	protected Hashtable getTargetRecord(PreparedStatement pst, Object[] targets) throws Exception {
		String methodName = "getTargetRecord";
		Hashtable ht = new Hashtable();
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;
		String colname = "";
		int idx = 0;

		try {
			// Array position i binds to JDBC parameter i+1, so {"S1", "R1"} fills the first and
			// second ? in order; the array is expected to supply one value per placeholder.
			for (int i = 0; i < targets.length; i++) {
				pst.setObject((i+1), targets[i]);
			}

			rs = pst.executeQuery();

			// Only the first row is read; further matches are ignored, and when nothing matches
			// the table stays empty.
			if (rs.next()) {
				rsmd = rs.getMetaData();

				for (int i = 0; i < rsmd.getColumnCount(); i++) {
					colname = rsmd.getColumnLabel(i+1).trim();

					// A SQL NULL is stored as an empty string because Hashtable rejects null
					// values, so a real empty string and NULL look the same to callers.
					if (rs.getObject(i+1) == null) {
						// データなし(null値対応)
						ht.put(colname, "");

					// BLOB型対応
					} else if (rsmd.getColumnTypeName(i+1).trim().toLowerCase().equalsIgnoreCase("blob")) {
						ht.put(colname, rs.getBytes(colname));

					} else {
						ht.put(colname, rs.getObject(i+1));
					}
				}
			}

		} catch (Exception e) {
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
		return ht;
	}

	/**
	 * アップデート処理を行います。
	 *
	 * @param pst PrepareSteatmentクラス
	 * @param targets 更新データ
	 * @return int 更新件数
	 * @throws Exception 例外発生
	 */
	protected int executeUpdateQuery(PreparedStatement pst, Object[] targets) throws Exception {
		String methodName = "executeUpdateQuery";
		int resultcnt = -1;
		int idx = 0;

		try {
			// Binding follows the same one-based rule as getTargetRecord, and the statement is
			// left open for the caller.
			for (int i = 0; i < targets.length; i++) {
				pst.setObject((i+1), targets[i]);
			}

			resultcnt = pst.executeUpdate();

		} catch (Exception e) {
			throw new CustomException(1, e);
		}

		return resultcnt;
	}
}
