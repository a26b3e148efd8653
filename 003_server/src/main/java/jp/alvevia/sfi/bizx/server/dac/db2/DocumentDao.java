/*
 * Resolves a format name and a document name to their FORMAT_TYPE_NO and DOCUMENT_TYPE_NO by
 * joining FORMAT_TYPE with DOCUMENT_TYPE. The constructor builds the single lookup SQL into a
 * static field, once per class, and keeps the Agent. Each select prepares that SQL on the Agent's
 * connection and lets BaseDao.getTargetRecord bind the names and read the first row. Its finally
 * block then closes the statement. select(Object, int) wraps one value into a one-element array
 * and passes it to the array form.
 */
package jp.alvevia.sfi.bizx.server.dac.db2;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IDocumentDao;

/**
 * ドキュメント情報のDBアクセス用のクラスです。
 *
 */
public class DocumentDao extends BaseDao implements IDocumentDao {
	private static String className = "";
	private Agent agent = null;

	// ドキュメント番号の取得
	private static String queryGetNumber = null;

	/**
	* コンストラクタです。
	*
	* @throws Exception 例外発生
	*/
	public DocumentDao(Agent agent) throws Exception {
		String methodName = "Constructor";
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		try {
			this.agent = agent;

			// ドキュメント番号の取得
			synchronized (DocumentDao.class) {
				if (queryGetNumber == null) {
					StringBuffer buf = new StringBuffer();
					buf.append("");

					buf.append("SELECT ");
					buf.append("F.FORMAT_TYPE_NO, ");
					buf.append("D.DOCUMENT_TYPE_NO ");

					buf.append("FROM ");
					buf.append("FORMAT_TYPE F, ");
					buf.append("DOCUMENT_TYPE D ");

					buf.append("WHERE ");
					buf.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					buf.append("AND ");
					// Parameter 1 is the format type name and parameter 2 the document type name;
					// a row is returned only when both match, e.g. {"F1", "D1"} must name a
					// document type of format F1.
					buf.append("F.NAME = ? ");
					buf.append("AND ");
					buf.append("D.NAME = ?");

					queryGetNumber = buf.toString();

					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI634\tqueryGetNumber={0}", queryGetNumber));
				}
			}
		} catch (CustomException ce) {
			// システム共通例外
			throw new CustomException(ce.getMessage());

		} catch (Exception e) {
			throw new CustomException(1, e);
		}
	}

	/**
	 * 引数に指定された情報をもとにデータベースから情報を取得します。
	 *
	 * @param param 抽出条件
	 * @param queryNo 使用SQL指定用
	 * @return Hashtable 情報を格納しているHashtable
	 * @throws Exception 例外発生
	 */
	public Hashtable select(Object param, int queryNo) throws Exception {
		String methodName = "select";
		Object[] targets = new Object[1];

		try {
			targets[0] = param;

			return select(targets,queryNo);

		} catch (CustomException ce) {
			// システム共通例外
			throw new CustomException(ce.getMessage());

		} catch (Exception e) {
			throw new CustomException(1, e);
		}
	}

	/**
	 * 引数に指定された情報をもとにデータベースから情報を取得します。
	 *
	 * @param params 抽出条件
	 * @param queryNo 使用SQL指定用
	 * @return Hashtable 情報を格納しているHashtable
	 * @throws Exception 例外発生
	 */
	public Hashtable select(Object[] params, int queryNo) throws Exception {
		String methodName = "select";
		PreparedStatement pst = null;
		int idx = 0;

		try {
			switch (queryNo) {
				// Only queryNo 1 exists. The result is returned from inside the switch, and the
				// finally block still closes the statement after the record has been read.
				case 1:
					pst = agent.getConnection().prepareStatement(queryGetNumber);

					return super.getTargetRecord(pst, params);

				default:
					// Any other queryNo raises SE601, which the generic catch wraps as
					// CustomException(1, e).
					throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}
		} catch (CustomException ce) {
			// システム共通例外
			throw new CustomException(ce.getMessage());

		} catch (Exception e) {
			throw new CustomException(1, e);

		} finally {
			if (pst != null) {
				try {
					pst.close();
				} catch (Exception e) {
					pst = null;

					throw new CustomException(1, e);
				}
			}
		}
	}
}
