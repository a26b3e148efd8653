/*
 * Looks up one row of the PARTY table, either by login ID or by FROM_ID, and returns its PARTY_ID,
 * FROM_ID and PASSWORD as a Hashtable. The constructor builds the two SQL strings once per class
 * under the class lock and logs each one the first time it is built. select prepares the chosen
 * string on the agent's connection, hands it to BaseDao.getTargetRecord, then closes the
 * statement. The single-value select wraps its argument in a one-element array and delegates to
 * the array overload.
 */
package jp.alvevia.sfi.bizx.server.dac.sybase;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IAuthDao;

public class AuthDao extends BaseDao implements IAuthDao {

	// クラス名
	private static String className = "";

	// エージェント
	private Agent agent;

	/**
	 * ユーザへのアクセス権限をチェックするためのDAOです。
	 * 
	 * @param agent
	 *            エージェント
	 * @throws Exception
	 *             インスタンス作成時、処理に失敗した場合
	 */
	public AuthDao(Agent agent) throws Exception {
		// Keeps the text after the last dot, so "jp.alvevia.sfi.bizx.server.dac.sybase.AuthDao"
		// becomes "AuthDao".
		className = getClass().getName().substring(
				getClass().getName().lastIndexOf(".") + 1);
		String methodName = "Constructor";

		try {
			// エージェント
			this.agent = agent;

			// The null check sits inside the lock, so concurrent constructors build and log each
			// query string at most once; later instances reuse the static value.
			synchronized (AuthDao.class) {
				if (queryLoginId == null) {
					StringBuffer query = new StringBuffer();

					query.append("");
					query.append("SELECT ");
					query.append("PARTY_ID, ");
					query.append("FROM_ID, ");
					query.append("PASSWORD ");
					query.append("FROM ");
					query.append("PARTY ");
					query.append("WHERE ");
					query.append("LOGIN_ID = ?");

					queryLoginId = query.toString();
					this.agent.getLogMgr().putLog(
							className,
							methodName,
							LogMgr.getLogMessage(
									"SI609\tqueryLoginId={0}", queryLoginId));
				}
			}
			synchronized (AuthDao.class) {
				if (queryFromId == null) {
					StringBuffer query = new StringBuffer();

					query.append("");
					query.append("SELECT ");
					query.append("PARTY_ID, ");
					query.append("FROM_ID, ");
					query.append("PASSWORD ");
					query.append("FROM ");
					query.append("PARTY ");
					query.append("WHERE ");
					query.append("FROM_ID = ?");

					queryFromId = query.toString();
					this.agent.getLogMgr().putLog(
							className,
							methodName,
							LogMgr.getLogMessage(
									"SI610\tqueryFromId={0}", queryFromId));
				}
			}
		} catch (CustomException ce) {
			// Rebuilt from its message, so it leaves as a CustomException rather than being
			// wrapped with code 1 by the general branch below.
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
		}
	}

	/**
	 * ユーザへのアクセス権限をチェックするためのクエリを実行し、 一致したデータを取得します。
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
	 * ユーザへのアクセス権限をチェックするためのクエリを実行し、 一致したデータを取得します。
	 * 
	 * @param queryValues
	 *            抽出条件となる値
	 * @param searchCase
	 *            抽出条件を識別する定数を指定（1:ログインID、2:フロムID）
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
			// 1 binds the value against LOGIN_ID and 2 binds it against FROM_ID. Any other number
			// throws SE601 before a statement is prepared, so ps stays null and the finally block
			// has nothing to close.
			switch (searchCase) {
			case 1:
				ps = agent.getConnection().prepareStatement(queryLoginId);
				break;
			case 2:
				ps = agent.getConnection().prepareStatement(queryFromId);
				break;
			default:
				String msg = "SE601\tシステムで許可されていない抽出条件が指定されています。";
				throw new Exception(msg);
			}

			// Gives an empty Hashtable when no row matches, so a caller detects a miss by the
			// missing keys, not by null.
			result = super.getTargetRecord(ps, queryValues);

		} catch (CustomException ce) {
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			// Only the statement is closed here, not the agent's connection. A failure on close is
			// thrown as a CustomException, which replaces the result or any exception already
			// leaving the try block.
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

	// フロムID検索用クエリ
	private static String queryFromId = null;
	// ログインID検索用クエリ
	private static String queryLoginId = null;
}
