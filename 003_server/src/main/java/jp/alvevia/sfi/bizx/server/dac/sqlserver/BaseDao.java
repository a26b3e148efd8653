/*
 * Shared base for the DAO classes. It binds an array of parameters to a prepared statement and
 * then either reads the first result row into a Hashtable or runs an update and returns its row
 * count. Neither method closes the statement it receives, so the caller owns and closes it. Every
 * failure is rethrown as CustomException with code 1.
 */
package jp.alvevia.sfi.bizx.server.dac.sqlserver;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;

/**
 * このクラスは、BizXBaseのサブクラスです。
 * DBアクセス（DAC層）クラス群のベースとなるクラスです。<BR>
 * 共通のDAC処理を提供します。
 *
 ************************************************************/
public class BaseDao extends BizXBase {
	/** クラス名（メソッドの呼び出し元のクラス名を保持する） */
	private static String className = "";

	/**
	 * コンストラクタ
	 *
	 ************************************************************/
	public BaseDao() {
		String method = "Constructor";
		// Stores the runtime simple name, for example "PartyDao" when a PartyDao is built, because
		// each subclass constructor runs this one first.
		className = this.getClass().getName().
			substring(this.getClass().getName().lastIndexOf(".") + 1);
	}

	/**
	 * クエリ（プリペアードステートメント）の条件パラメータ数だけキーに追加し、
	 * ＳＱＬ文を実行して、ハッシュテーブルを用意し、Query関数の検索結果を
	 * ハッシュテーブルで返す
	 *
	 * @param pstmt PreparedStatement
	 * @param params Object
	 * @return ハッシュテーブル
	 * @throws Exception システムエラー発生時
	 *
	 ************************************************************/
	protected Hashtable getTargetRecord(PreparedStatement pstmt, Object[] params)
		throws Exception {
		String method = "getTargetRecord";
		Hashtable<String, Object> rec = new Hashtable<String, Object>();
		ResultSet rs = null;
		ResultSetMetaData rsmt = null;
		String columnLabel = null;
		int index = 0;

		try {
			// パラメータを追加
			for (index = 0; index < params.length; index++) {
				// JDBC parameters are 1-based, so params[0] goes to the first placeholder; for
				// example, {"s1", "r1"} binds "s1" to the first ? and "r1" to the second.
				pstmt.setObject(index + 1, params[index]);
			}
			// Only the first row is read: extra matching rows are ignored, and when nothing
			// matches the method returns the empty table.
			rs = pstmt.executeQuery();

			// １件のみ行う
			if (rs.next()) {
				// カラムごとに値を格納する（NULLは空文字）
				rsmt = rs.getMetaData();

				for (index = 0; index < rsmt.getColumnCount(); index++) {
					// Keys are column labels, so an SQL alias such as MSG_BOX_GR_PATH becomes the
					// key; if two columns share a label, the later column overwrites the earlier
					// one.
					columnLabel = rsmt.getColumnLabel(index + 1).trim();
					// Hashtable cannot hold null values, so an SQL NULL is stored as an empty
					// string and a NULL PASSWORD reads back as "".
					if (rs.getObject(index + 1) == null) {
						rec.put(columnLabel, "");
					}
					else {
						rec.put(columnLabel, rs.getObject(index + 1));
					}
				}
			}
			return rec;
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
			// Only the ResultSet is closed here; the PreparedStatement stays open for the caller
			// to close.
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			}
			catch(Exception e) {
				//後始末で落ちた場合は、システムエラーを出力
				throw new CustomException(1, e);
			}
		}

	}

	/**
	 * クエリ（プリペアードステートメント）の条件パラメータ数だけキーに追加し、
	 * ＳＱＬ文を実行して、データをInsert/Update/Delete
	 * executeUpdateの結果を返す
	 *
	 * @param pstmt PreparedStatement
	 * @param params Object
	 * @return int
	 * @throws Exception システムエラー発生時
	 *
	 ************************************************************/
	protected int executeUpdateQuery(PreparedStatement pstmt, Object[] params)
		throws Exception {
		String method = "executeUpdateQuery";
		int maxIndex = -1;
		int index = 0;

		try {
			// パラメータを追加
			for (index = 0; index < params.length; index++) {
				pstmt.setObject(index + 1, params[index]);
			}
			// executeUpdate returns the number of rows inserted, updated or deleted, so a
			// statement that matches no row yields 0.
			maxIndex = pstmt.executeUpdate();
			return maxIndex;
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
		}
	}
}
