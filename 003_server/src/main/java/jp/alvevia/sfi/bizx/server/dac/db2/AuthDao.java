/*
 * Looks up one row of the PARTY table by LOGIN_ID or by FROM_ID and returns its PARTY_ID, FROM_ID
 * and PASSWORD. The constructor builds both SQL strings into static fields, once per class, and
 * keeps the given Agent. Each select call prepares a fresh statement on that Agent's connection.
 * select(Object, int) wraps its single value into an array and passes it to select(Object[], int).
 * That method picks the statement by queryNo and hands it to BaseDao.getTargetRecord, which binds
 * the value and reads the first row.
 */
package jp.alvevia.sfi.bizx.server.dac.db2;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IAuthDao;

/**
 * 利用者情報dbアクセス用のクラスです。
 *
 */
public class AuthDao extends BaseDao implements IAuthDao {
	private static String className = "";
	/**
	 * Supplies the connection and log manager; it is set per instance, so each DAO works on its
	 * own Agent's connection while the query strings are shared.
	 */
	private Agent agent = null;
	private static String queryLoginId = null;
	private static String queryFromId = null;

	/**
	 * コンストラクタです。
	 *
	 * @throws Exception 例外発生
	 */
	public AuthDao(Agent agent) throws Exception {
		String methodName = "Constructor";
		// Simple class name used as the log source, e.g.
		// "jp.alvevia.sfi.bizx.server.dac.db2.AuthDao" gives "AuthDao". The field is static, so
		// every construction rewrites it.
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		try {
			this.agent = agent;

			// ログインIDによる企業情報の検索
			synchronized (AuthDao.class) {
				if (queryLoginId == null) {
					StringBuffer buf = new StringBuffer();
					buf.append("");

					buf.append("SELECT ");
					buf.append("PARTY_ID, ");
					buf.append("FROM_ID, ");
					buf.append("PASSWORD ");

					buf.append("FROM ");
					buf.append("PARTY ");

					buf.append("WHERE ");
					buf.append("LOGIN_ID = ?");

					queryLoginId = buf.toString();

					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI609\tqueryLoginId={0}", queryLoginId));
				}
			}

			// fromIDによる企業情報の検索
			synchronized (AuthDao.class) {
				if (queryFromId == null) {
					StringBuffer buf = new StringBuffer();
					buf.append("");

					buf.append("SELECT ");
					buf.append("PARTY_ID, ");
					buf.append("FROM_ID, ");
					buf.append("PASSWORD ");

					buf.append("FROM ");
					buf.append("PARTY ");

					buf.append("WHERE ");
					buf.append("FROM_ID = ?");

					queryFromId = buf.toString();

					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI610\tqueryFromId={0}", queryFromId));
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
				case 1:
					// queryNo 1 expects the login id as its only parameter and queryNo 2 the from
					// id. Any other number, such as 0 or 3, throws SE601, which the generic catch
					// wraps into CustomException(1, e).
					pst = agent.getConnection().prepareStatement(queryLoginId);
					break;
				case 2:
					pst = agent.getConnection().prepareStatement(queryFromId);
					break;
				default:
					throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}

			// Returns an empty Hashtable when no row matches, so callers must test for missing
			// keys rather than for null.
			return super.getTargetRecord(pst, params);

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
