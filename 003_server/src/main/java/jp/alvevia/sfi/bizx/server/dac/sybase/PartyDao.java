/*
 * Reads the PARTY table and the sender/receiver relation tables, and returns the first matching
 * row of each query as a Hashtable keyed by column label. The constructor fills four static query
 * strings once per class, each under the class lock and each logged the first time. It reuses one
 * StringBuffer, which each later block clears before writing. select picks the string by
 * searchCase, prepares it on the agent's connection, hands it to BaseDao.getTargetRecord and
 * closes the statement.
 */
package jp.alvevia.sfi.bizx.server.dac.sybase;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IPartyDao;

/**
 * パーティーテーブルの参照を行います。
 */
public class PartyDao extends BaseDao implements IPartyDao {
	// クラス名
	private static String className = "";

	// エージェント
	private Agent agent;

	/**
	 * パーティーテーブルの参照を行います。
	 * 
	 * @param agent
	 *            エージェント
	 * @throws Exception
	 *             インスタンス作成時、処理に失敗した場合
	 */
	public PartyDao(Agent agent) throws Exception {
		// Stores "PartyDao" in the static field that every instance shares as its log source.
		className = getClass().getName().substring(
				getClass().getName().lastIndexOf(".") + 1);
		String methodName = "Constructor";

		try {
			// エージェント
			this.agent = agent;

			// クエリ
			StringBuffer sb = new StringBuffer();

			// The first block appends to the shared buffer only when queryPartyId is null. Each
			// later block clears the buffer before writing, so text from an earlier query never
			// carries into the next one.
			synchronized (PartyDao.class) {
				if (queryPartyId == null) {
					sb.append("");
					sb.append("SELECT ");
					// Selects every column, so the Hashtable keys are whichever columns PARTY
					// holds for the given PARTY_ID.
					sb.append("* ");
					sb.append("FROM ");
					sb.append("PARTY ");
					sb.append("WHERE ");
					sb.append("PARTY_ID = ?");

					queryPartyId = sb.toString();
					this.agent.getLogMgr().putLog(
							className,
							methodName,
							LogMgr.getLogMessage("SI628\tqueryPartyId={0}",
									queryPartyId));
				}
			}

			synchronized (PartyDao.class) {
				if (queryVerifyParty == null) {
					sb.delete(0, sb.length());
					sb.append("SELECT ");
					sb.append("P.*, ");
					// The aliases become the Hashtable keys, so callers look up MSG_BOX_GR_PATH,
					// MSGBOX_NAME and CRYPT_FLG rather than the raw column names.
					sb.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					sb.append("M.NAME AS MSGBOX_NAME, ");
					sb.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sb.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					sb.append("D.DOCUMENT_TYPE_NO, ");
					// Here PARTIES_RELATION is not joined to DOCUMENT_TYPE or FORMAT_TYPE; those
					// two tables are tied only to each other and to the given names.
					sb.append("F.FORMAT_TYPE_NO ");
					sb.append("FROM PARTIES_RELATION P, ");
					sb.append("MESSAGE_BOX_GROUP M, ");
					sb.append("DOCUMENT_TYPE D, ");
					sb.append("FORMAT_TYPE F ");
					sb.append("WHERE P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					sb.append("AND F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					// Bind order is sender ID, receiver ID, format name, document name, so
					// queryValues must hold four values in that order.
					sb.append("AND P.SENDER_ID = ? ");
					sb.append("AND P.RECEIVER_ID = ? ");
					sb.append("AND F.NAME = ? ");
					sb.append("AND D.NAME = ? ");

					queryVerifyParty = sb.toString();
					this.agent.getLogMgr().putLog(
							className,
							methodName,
							LogMgr.getLogMessage(
									"SI629\tqueryVerifyParty={0}",
									queryVerifyParty));
				}
			}

			synchronized (PartyDao.class) {
				if (queryVerifyRelation == null) {
					sb.delete(0, sb.length());
					sb.append("SELECT ");
					sb.append("P.*, ");
					sb.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					sb.append("M.NAME AS MSGBOX_NAME, ");
					sb.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sb.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					sb.append("D.DOCUMENT_TYPE_NO, ");
					sb.append("F.FORMAT_TYPE_NO, ");
					// Matches the party check, except that the relation's validity period is also
					// returned under the P_ prefixed aliases.
					sb.append("P.AVAIL_BEGIN_DATETIME AS P_AVAIL_BEGIN_DATETIME, ");
					sb.append("P.AVAIL_END_DATETIME AS P_AVAIL_END_DATETIME ");
					sb.append("FROM PARTIES_RELATION P, ");
					sb.append("MESSAGE_BOX_GROUP M, ");
					sb.append("DOCUMENT_TYPE D, ");
					sb.append("FORMAT_TYPE F ");
					sb.append("WHERE P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					sb.append("AND F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sb.append("AND P.SENDER_ID = ? ");
					sb.append("AND P.RECEIVER_ID = ? ");
					sb.append("AND F.NAME = ? ");
					sb.append("AND D.NAME = ? ");

					queryVerifyRelation = sb.toString();
					this.agent.getLogMgr().putLog(
							className,
							methodName,
							LogMgr.getLogMessage(
									"SI630\tqueryVerifyRelation={0}",
									queryVerifyRelation));
				}
			}

			synchronized (PartyDao.class) {
				if (queryVerifyMessage == null) {
					sb.delete(0, sb.length());
					sb.append("SELECT ");
					sb.append("P.*, ");
					sb.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					// This query aliases the box name as MSG_BOX_NAME, not MSGBOX_NAME as in the
					// two queries above, so case 4 callers read a different key.
					sb.append("M.NAME AS MSG_BOX_NAME, ");
					sb.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sb.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					sb.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					sb.append("F.NAME AS FORMAT_TYPE_NAME, ");
					// Here the type numbers come from PARTIES_DOCUMENT_RELATION, which ties the
					// document type to this sender and receiver pair. The validity periods of the
					// relation, the document relation and the document type return under the P_,
					// PDR_ and D_ prefixes.
					sb.append("PDR.FORMAT_TYPE_NO AS FORMAT_TYPE_NO, ");
					sb.append("PDR.DOCUMENT_TYPE_NO AS DOCUMENT_TYPE_NO, ");
					sb.append("P.AVAIL_BEGIN_DATETIME AS P_AVAIL_BEGIN_DATETIME, ");
					sb.append("P.AVAIL_END_DATETIME AS P_AVAIL_END_DATETIME, ");
					sb.append("PDR.AVAIL_BEGIN_DATETIME AS PDR_AVAIL_BEGIN_DATETIME, ");
					sb.append("PDR.AVAIL_END_DATETIME AS PDR_AVAIL_END_DATETIME, ");
					sb.append("D.AVAIL_BEGIN_DATETIME AS D_AVAIL_BEGIN_DATETIME, ");
					sb.append("D.AVAIL_END_DATETIME AS D_AVAIL_END_DATETIME ");
					sb.append("FROM PARTIES_RELATION P, ");
					sb.append("PARTIES_DOCUMENT_RELATION PDR, ");
					sb.append("MESSAGE_BOX_GROUP M, ");
					sb.append("DOCUMENT_TYPE D, ");
					sb.append("FORMAT_TYPE F ");
					sb.append("WHERE P.SENDER_ID = PDR.SENDER_ID ");
					sb.append("AND P.RECEIVER_ID = PDR.RECEIVER_ID ");
					sb.append("AND P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					sb.append("AND PDR.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					sb.append("AND PDR.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sb.append("AND D.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					sb.append("AND P.SENDER_ID = ? ");
					sb.append("AND P.RECEIVER_ID = ? ");
					sb.append("AND F.NAME = ? ");
					sb.append("AND D.NAME = ? ");

					queryVerifyMessage = sb.toString();
					this.agent.getLogMgr().putLog(
							className,
							methodName,
							LogMgr.getLogMessage(
									"SI631\tqueryVerifyMessage={0}",
									queryVerifyMessage));
				}
			}
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
		}
	}

	/**
	 * パーティー関連のクエリを実行し、一致したデータを取得します。
	 * 
	 * @param obj
	 *            検索条件としてクエリに渡される値
	 * @param searchCase
	 *            検索条件を表す定数
	 * @throws Exception
	 *             処理に失敗した場合
	 */
	public Hashtable select(Object obj, int searchCase)
			throws Exception {
		String methodName = "select";

		try {
			// Only case 1 has a single placeholder. Every failure, including a CustomException, is
			// wrapped again with code 1, because this overload has no separate CustomException
			// branch.
			Object[] query = new Object[1];
			query[0] = obj;

			return select(query, searchCase);

		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
		}
	}

	/**
	 * パーティー関連のクエリを実行し、一致したデータを取得します。
	 * 
	 * @param queryValues
	 *            検索条件としてクエリに渡される値
	 * @param searchCase
	 *            検索条件を表す定数（1:パーティーID、2:パーティー検証、3:関連検証、4:メッセージ検証）
	 * @throws Exception
	 *             処理に失敗した場合
	 */
	public Hashtable select(Object[] queryValues, int searchCase)
			throws Exception {
		String methodName = "select";

		Hashtable result = null;
		PreparedStatement ps = null;

		try {
			// Case 1 looks up by PARTY_ID. Cases 2, 3 and 4 each check a sender, receiver, format
			// and document combination, returning more columns at each step. Any other number
			// throws SE601 before anything is prepared, leaving ps null.
			switch (searchCase) {
			case 1:
				ps = agent.getConnection().prepareStatement(queryPartyId);
				break;
			case 2:
				ps = agent.getConnection().prepareStatement(queryVerifyParty);
				break;
			case 3:
				ps = agent.getConnection()
						.prepareStatement(queryVerifyRelation);
				break;
			case 4:
				ps = agent.getConnection().prepareStatement(queryVerifyMessage);
				break;
			default:
				throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}

			// 取得したリザルトセットをハッシュにセットし、結果を返す
			result = super.getTargetRecord(ps, queryValues);
		} catch (CustomException ce) {
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			// A failure on close is thrown as a CustomException, which replaces the result or any
			// exception already leaving the try block.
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

	// パーティーID検索用クエリ
	private static String queryPartyId = null;

	// パーティー検証用クエリ
	private static String queryVerifyParty = null;

	// 関連検証用クエリ
	private static String queryVerifyRelation = null;

	// メッセージ検証用クエリ
	private static String queryVerifyMessage = null;
	
}
