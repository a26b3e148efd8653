/*
 * Reads partner and document-routing settings. It can fetch a party row by PARTY_ID, or the
 * PARTIES_RELATION row for a sender, receiver, format name and document name, together with its
 * message box group and type numbers. The constructor builds four SQL strings into static fields,
 * once per class, each under the class lock, and logs each as it is built. select(Object[], int)
 * picks one by queryNo 1 to 4 and prepares it on the Agent's connection. BaseDao.getTargetRecord
 * then binds the values and reads the first row, and the statement is closed afterwards.
 * select(Object, int) wraps a single value, which matches query 1's one placeholder.
 */
package jp.alvevia.sfi.bizx.server.dac.db2;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IPartyDao;

/**
 * 組織情報dbアクセス用のクラスです。
 *
 */
public class PartyDao extends BaseDao implements IPartyDao {
	private static String className = "";
	/**
	 * Supplies the connection for every select; the static queries are shared by all instances,
	 * but the connection comes from each instance's own Agent.
	 */
	private Agent agent = null;

	// 企業情報の取得
	private static String queryPartyId = null;
	// 企業・帳票関係の選択
	private static String queryVerifyParty = null;
	// 帳票間関係の選択
	private static String queryVerifyRelation = null;
	// 有効ドキュメントの選択
	private static String queryVerifyMessage = null;

	/**
	 * コンストラクタです。
	 *
	 * @throws Exception 例外発生
	 */
	public PartyDao(Agent agent) throws Exception {
		String methodName = "Constructor";
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		try {
			this.agent = agent;

			// 企業情報の取得
			synchronized (PartyDao.class) {
				if (queryPartyId == null) {
					StringBuffer buf = new StringBuffer();
					buf.append("");

					buf.append("SELECT ");
					buf.append("* ");

					buf.append("FROM ");
					buf.append("PARTY ");

					buf.append("WHERE ");
					// Query 1 takes one parameter, the PARTY_ID, and returns every PARTY column
					// under its own name.
					buf.append("PARTY_ID = ?");

					queryPartyId = buf.toString();

					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI628\tqueryPartyId={0}", queryPartyId));
				}
			}

			// 企業・帳票関係の選択
			synchronized (PartyDao.class) {
				if (queryVerifyParty == null) {
					StringBuffer buf = new StringBuffer();
					buf.append("");

					buf.append("SELECT ");
					// Result keys come from column labels, so these aliases become the Hashtable
					// keys, e.g. MSGBOX_NAME for the box name in queries 2 and 3.
					buf.append("P.*, ");
					buf.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					buf.append("M.NAME AS MSGBOX_NAME, ");
					buf.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					buf.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					buf.append("D.DOCUMENT_TYPE_NO, ");
					buf.append("F.FORMAT_TYPE_NO ");

					buf.append("FROM PARTIES_RELATION P, ");
					buf.append("MESSAGE_BOX_GROUP M, ");
					buf.append("DOCUMENT_TYPE D, ");
					buf.append("FORMAT_TYPE F ");

					buf.append("WHERE P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					buf.append("AND F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					// Parameters bind in this order: sender id, receiver id, format type name,
					// document type name.
					buf.append("AND P.SENDER_ID = ? ");
					buf.append("AND P.RECEIVER_ID = ? ");
					buf.append("AND F.NAME = ? ");
					buf.append("AND D.NAME = ? ");

					queryVerifyParty = buf.toString();

					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI629\tqueryVerifyParty={0}", queryVerifyParty));
				}
			}

			// 帳票間関係の選択
			synchronized (PartyDao.class) {
				if (queryVerifyRelation == null) {
					StringBuffer buf = new StringBuffer();
					buf.append("");

					buf.append("SELECT ");
					buf.append("P.*, ");
					buf.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					buf.append("M.NAME AS MSGBOX_NAME, ");
					buf.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					buf.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					buf.append("D.DOCUMENT_TYPE_NO, ");
					buf.append("F.FORMAT_TYPE_NO, ");
					// Query 3 is the same as query 2 apart from these two columns, which copy the
					// relation's validity window under keys prefixed P_.
					buf.append("P.AVAIL_BEGIN_DATETIME AS P_AVAIL_BEGIN_DATETIME, ");
					buf.append("P.AVAIL_END_DATETIME AS P_AVAIL_END_DATETIME ");

					buf.append("FROM PARTIES_RELATION P, ");
					buf.append("MESSAGE_BOX_GROUP M, ");
					buf.append("DOCUMENT_TYPE D, ");
					buf.append("FORMAT_TYPE F ");

					buf.append("WHERE P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					buf.append("AND F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					buf.append("AND P.SENDER_ID = ? ");
					buf.append("AND P.RECEIVER_ID = ? ");
					buf.append("AND F.NAME = ? ");
					buf.append("AND D.NAME = ? ");

					queryVerifyRelation = buf.toString();

					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI630\tqueryVerifyRelation={0}", queryVerifyRelation));
				}
			}

			// 有効ドキュメントの選択
			synchronized (PartyDao.class) {
				if (queryVerifyMessage == null) {
					StringBuffer buf = new StringBuffer();
					buf.append("");

					buf.append("SELECT ");
					buf.append("P.*, ");
					buf.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");		//メッセージフォルダグループの物理名称
					// Named MSG_BOX_NAME here but MSGBOX_NAME in queries 2 and 3, so callers
					// reading the box name must use the key that matches the query number.
					buf.append("M.NAME AS MSG_BOX_NAME, ");
					buf.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					buf.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");

					buf.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					buf.append("F.NAME AS FORMAT_TYPE_NAME, ");

					// The type numbers come from PARTIES_DOCUMENT_RELATION, which ties each
					// sender-receiver pair to the document types it may exchange; joining on both
					// ids keeps only the given pair's entries.
					buf.append("PDR.FORMAT_TYPE_NO AS FORMAT_TYPE_NO, ");						//フォーマット分類番号
					buf.append("PDR.DOCUMENT_TYPE_NO AS DOCUMENT_TYPE_NO, ");					//ドキュメント分類番号

					buf.append("P.AVAIL_BEGIN_DATETIME AS P_AVAIL_BEGIN_DATETIME, ");
					buf.append("P.AVAIL_END_DATETIME AS P_AVAIL_END_DATETIME, ");
					// The validity windows of the relation, of the pair's document link and of the
					// document type are returned under the prefixes P_, PDR_ and D_, so all three
					// fit in one flat Hashtable.
					buf.append("PDR.AVAIL_BEGIN_DATETIME AS PDR_AVAIL_BEGIN_DATETIME, ");
					buf.append("PDR.AVAIL_END_DATETIME AS PDR_AVAIL_END_DATETIME, ");
					buf.append("D.AVAIL_BEGIN_DATETIME AS D_AVAIL_BEGIN_DATETIME, ");
					buf.append("D.AVAIL_END_DATETIME AS D_AVAIL_END_DATETIME ");

					buf.append("FROM PARTIES_RELATION P, ");
					buf.append("PARTIES_DOCUMENT_RELATION PDR, ");
					buf.append("MESSAGE_BOX_GROUP M, ");
					buf.append("DOCUMENT_TYPE D, ");
					buf.append("FORMAT_TYPE F ");

					buf.append("WHERE P.SENDER_ID = PDR.SENDER_ID ");
					buf.append("AND P.RECEIVER_ID = PDR.RECEIVER_ID ");
					buf.append("AND P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					buf.append("AND PDR.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					buf.append("AND PDR.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					buf.append("AND D.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					buf.append("AND P.SENDER_ID = ? ");
					buf.append("AND P.RECEIVER_ID = ? ");
					buf.append("AND F.NAME = ? ");
					buf.append("AND D.NAME = ? ");

					queryVerifyMessage = buf.toString();

					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI631\tqueryVerifyMessage={0}", queryVerifyMessage));
				}
			}

		} catch (Exception e) {
			// This constructor has no catch for CustomException alone, so every failure is wrapped
			// as CustomException(1, e).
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

			// Suits query 1 only; queries 2 to 4 have four placeholders and need the array form.
			return select(targets,queryNo);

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
			// queryNo 1 to 4 select the four statements; other values throw SE601, which the
			// generic catch wraps as CustomException(1, e).
			switch (queryNo) {
				case 1:
					pst = agent.getConnection().prepareStatement(queryPartyId);
					break;
				case 2:
					pst = agent.getConnection().prepareStatement(queryVerifyParty);
					break;
				case 3:
					pst = agent.getConnection().prepareStatement(queryVerifyRelation);
					break;
				case 4:
					pst = agent.getConnection().prepareStatement(queryVerifyMessage);
					break;
				default:
					throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}

			// Returns an empty Hashtable when nothing matches, e.g. for an unknown sender and
			// receiver pair.
			return super.getTargetRecord(pst, params);

		} catch (CustomException ce) {
			// システム共通例外
			throw new CustomException(ce.getMessage());

		} catch (Exception e) {
			throw new CustomException(1, e);

		} finally {
			// Runs after getTargetRecord has closed its result set and releases the statement
			// whether the query succeeded or failed.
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
