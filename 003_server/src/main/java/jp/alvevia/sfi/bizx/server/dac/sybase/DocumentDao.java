/*
 * Resolves a format name and a document name to their FORMAT_TYPE_NO and DOCUMENT_TYPE_NO by
 * joining FORMAT_TYPE and DOCUMENT_TYPE. The constructor builds the query string once per class
 * under the class lock and logs it. select prepares the string on the agent's connection, reads
 * the first matching row through BaseDao.getTargetRecord, then closes the statement.
 */
package jp.alvevia.sfi.bizx.server.dac.sybase;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IDocumentDao;

public class DocumentDao extends BaseDao implements IDocumentDao {
	// クラス名
	private static String className = "";

	// エージェント
	private Agent agent;

	/**
	 * フォーマット種別番号・ドキュメント種別番号を取得するためのDAOです。
	 * 
	 * @param agent
	 *            エージェント
	 * @throws Exception
	 *             インスタンス作成時、処理に失敗した場合
	 */
	public DocumentDao(Agent agent) throws Exception {
		// Overwrites the shared static name with "DocumentDao" on each construction; the name
		// serves as the log source.
		className = getClass().getName().substring(
				getClass().getName().lastIndexOf(".") + 1);
		String methodName = "Constructor";

		try {
			// エージェント
			this.agent = agent;

			// Checking for null inside the lock keeps concurrent constructors from building and
			// logging the string twice.
			synchronized (DocumentDao.class) {
				if (queryGetNumber == null) {
					StringBuffer query = new StringBuffer();

					query.append("");
					query.append("SELECT ");
					query.append("F.FORMAT_TYPE_NO, ");
					query.append("D.DOCUMENT_TYPE_NO ");
					query.append("FROM ");
					query.append("FORMAT_TYPE F, ");
					query.append("DOCUMENT_TYPE D ");
					query.append("WHERE ");
					query.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					query.append("AND ");
					// Placeholders are bound in order, so queryValues[0] must hold the format name
					// and queryValues[1] the document name.
					query.append("F.NAME = ? ");
					query.append("AND ");
					query.append("D.NAME = ?");

					queryGetNumber = query.toString();
					this.agent.getLogMgr().putLog(
							className,
							methodName,
							LogMgr.getLogMessage("SI634\tqueryGetNumber={0}",
									queryGetNumber));
				}
			}
		} catch (CustomException ce) {
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
		}
	}

	/**
	 * 種別番号を取得するクエリを実行し、 一致したデータを取得します。
	 * 
	 * @param obj
	 *            抽出条件となる値
	 * @param searchCase
	 *            抽出条件を識別する定数を指定
	 * @return
	 *             一致したデータ
	 * @throws Exception
	 *             処理に失敗した場合
	 */
	public Hashtable select(Object obj, int searchCase)
			throws Exception {
		String methodName = "select";

		try {
			// Wraps the single value in a one-element array and delegates to the array overload.
			Object[] query = new Object[1];
			query[0] = obj;

			return select(query, searchCase);
		} catch (CustomException ce) {
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
		}
	}

	/**
	 * 種別番号を取得するクエリを実行し、 一致したデータを取得します。
	 * 
	 * @param queryValues
	 *            抽出条件となる値（フォーマット名、ドキュメント名）
	 * @param searchCase
	 *            抽出条件を識別する定数を指定（1:番号取得）
	 * @return
	 *             一致したデータ
	 * @throws Exception
	 *             処理に失敗した場合
	 */
	public Hashtable select(Object[] queryValues, int searchCase)
			throws Exception {
		String methodName = "select";

		Hashtable result = null;
		PreparedStatement ps = null;

		try {
			switch (searchCase) {
			// Only case 1 exists, and here the record is fetched inside the case itself. Any other
			// number throws SE601 while ps is still null.
			case 1:
				ps = agent.getConnection().prepareStatement(queryGetNumber);
				result = super.getTargetRecord(ps, queryValues);
				break;
			default:
				String msg = "SE601\tシステムで許可されていない抽出条件が指定されています。";
				throw new Exception(msg);
			}

		} catch (CustomException ce) {
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			// A failure on close is thrown as a CustomException, which replaces the result or any
			// exception already on its way out.
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception e) {
					ps = null;
					throw new CustomException(1, e);
				}
			}
		}

		return result;
	}

	// 番号取得用クエリ
	private static String queryGetNumber = null;
}
