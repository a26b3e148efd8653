/*
 * Reads PARTY rows and sender–receiver relation data by joining PARTIES_RELATION with
 * MESSAGE_BOX_GROUP, DOCUMENT_TYPE and FORMAT_TYPE; the fourth query adds
 * PARTIES_DOCUMENT_RELATION. The constructor builds four SQL strings into static fields once per
 * class, each under the class lock, and logs them. select maps kinds 1 to 4 onto those strings and
 * prepares the chosen one on the agent's connection. BaseDao.getTargetRecord then binds the
 * parameters and returns the first row as a Hashtable. Kind 1 takes a PARTY_ID; kinds 2 to 4 take
 * sender ID, receiver ID, format-type name and document-type name, in that order.
 */
package jp.alvevia.sfi.bizx.server.dac.sqlserver;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IPartyDao;

/**
 * このクラスは、IPartyDaoを実装したデータアクセスオブジェクトです。
 * PARTY、PARTIES_RELATION、MESSAGE_BOX_GROUP、FORMAT_TYPE、DOCUMENT_TYPEの
 * 複数の表が必要で、各表のすべてのカラムを取得しなければならない場合のクエリを提供し
 * ます。
 *
 ************************************************************/
public class PartyDao extends BaseDao implements IPartyDao {
	private static String className = "";
	/**
	 * Supplies the connection on which select prepares each statement and the logger the
	 * constructor writes to.
	 */
	private Agent agent;
	/**
	 * Like the other three query fields, it is shared by all instances and set only once, by the
	 * first constructor, inside a lock on PartyDao.class.
	 */
	private static String queryPartyId;
	private static String queryVerifyParty;
	private static String queryVerifyRelation;
	private static String queryVerifyMessage;

	/**
	 * コンストラクタ
	 *
	 * @param agent Agent
	 * @throws Exception システムエラー発生時
	 *
	 ************************************************************/
	public PartyDao(Agent agent) throws Exception {
		String method = "Constructor";
		className = this.getClass().getName().
			substring(this.getClass().getName().lastIndexOf(".") + 1);

		try {
            this.agent = agent;
            // One buffer variable is reused, but each block assigns a fresh StringBuffer before
            // appending, so no text carries over from one query to the next.
            StringBuffer sb = null;

            //---------- PartyId検索SQL ----------
            synchronized(PartyDao.class) {
	            // Checked inside the lock, so concurrent constructors cannot both build and log
	            // the same query.
	            if (queryPartyId == null) {
	                //SQL文
	                sb = new StringBuffer();
	                sb.append("");
					sb.append("SELECT ");
					// Selects every PARTY column, so the Hashtable keys follow the table's own
					// column labels.
					sb.append("* ");
					sb.append("FROM ");
					sb.append("PARTY ");
					sb.append("WHERE ");
					sb.append("PARTY_ID = ?");
	                queryPartyId = sb.toString();
	                agent.getLogMgr().putLog(className, method,
	                    LogMgr.getLogMessage("SI628\tqueryPartyId={0}", queryPartyId));
	            }
            }

            //---------- 送受信サポート択の検索SQL ----------
            synchronized(PartyDao.class){
	            if (queryVerifyParty == null) {
	                //SQL文
	                sb = new StringBuffer();
	                sb.append("");
					sb.append("SELECT ");
					sb.append("P.*, ");
					// These aliases become the Hashtable keys from getTargetRecord, so callers
					// read MSG_BOX_GR_PATH, MSGBOX_NAME, CRYPT_FLG and CRYPT_TYPE.
					sb.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					sb.append("M.NAME AS MSGBOX_NAME, ");
					sb.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sb.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					sb.append("D.DOCUMENT_TYPE_NO, ");
					sb.append("F.FORMAT_TYPE_NO ");
					sb.append("FROM PARTIES_RELATION P, ");
					sb.append("MESSAGE_BOX_GROUP M, ");
					sb.append("DOCUMENT_TYPE D, ");
					sb.append("FORMAT_TYPE F ");
					sb.append("WHERE P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					sb.append("AND F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					// Bound in order from the parameter array: params[0] is SENDER_ID, params[1]
					// RECEIVER_ID, params[2] the format-type name and params[3] the document-type
					// name.
					sb.append("AND P.SENDER_ID = ? ");
					sb.append("AND P.RECEIVER_ID = ? ");
					sb.append("AND F.NAME = ? ");
					sb.append("AND D.NAME = ? ");
					queryVerifyParty = sb.toString();
					agent.getLogMgr().putLog(className, method,
					    LogMgr.getLogMessage("SI629\tqueryVerifyParty={0}", queryVerifyParty));
	            }
            }

            //---------- 送受信関係相関検索SQL ----------
            synchronized (PartyDao.class) {
	            if (queryVerifyRelation == null) {
	                //SQL文
	                sb = new StringBuffer();
	                sb.append("");
					sb.append("SELECT ");
					sb.append("P.*, ");
					sb.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					sb.append("M.NAME AS MSGBOX_NAME, ");
					sb.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sb.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					sb.append("D.DOCUMENT_TYPE_NO, ");
					sb.append("F.FORMAT_TYPE_NO, ");
					// The relation's validity period is returned a second time under P_-prefixed
					// keys, next to the copies that P.* already yields under the plain column
					// names.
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
					agent.getLogMgr().putLog(className, method,
					    LogMgr.getLogMessage("SI630\tqueryVerifyRelation={0}", queryVerifyRelation));
	            }
            }

            //---------- 送受信電文サポート択の検索SQL ----------
            synchronized(PartyDao.class) {
	            if (queryVerifyMessage == null) {
	                //SQL文
	                sb = new StringBuffer();
	                sb.append("");
	                sb.append("SELECT ");
	                sb.append("P.*, ");
	                sb.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
	                // This query returns the key MSG_BOX_NAME, not the MSGBOX_NAME of the two
	                // queries above, so a caller must read whichever key matches the kind it used.
	                sb.append("M.NAME AS MSG_BOX_NAME, ");
					sb.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sb.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
	                sb.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
	                sb.append("F.NAME AS FORMAT_TYPE_NAME, ");
					// Both numbers come from PARTIES_DOCUMENT_RELATION here; if P.* also holds
					// columns with these labels, getTargetRecord keeps the value of whichever
					// comes later.
					sb.append("PDR.FORMAT_TYPE_NO AS FORMAT_TYPE_NO, ");
					sb.append("PDR.DOCUMENT_TYPE_NO AS DOCUMENT_TYPE_NO, ");
					// Three validity windows come back under distinct prefixes: P_ for the
					// relation, PDR_ for the document relation and D_ for the document type.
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
					// Matching PARTIES_DOCUMENT_RELATION on both SENDER_ID and RECEIVER_ID
					// restricts rows to document types recorded for that exact sender–receiver
					// pair.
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
	                agent.getLogMgr().putLog(className, method,
	                    LogMgr.getLogMessage("SI631\tqueryVerifyMessage={0}", queryVerifyMessage));
	            }
            }
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
		}
	}

	/**
	 * PARTY、PARTIES_RELATION、MESSAGE_BOX_GROUP、FORMAT_TYPE、DOCUMENT_TYPEの
	 * 複数の表が必要で、各表のすべてのカラムを取得しなければならない場合のクエリを行います。
	 * 引数は１つの場合。
	 *
	 * @param param 引数
	 * @param kind 抽出条件の種別
	 * @return ハッシュテーブル
	 * @throws Exception システムエラー発生時
	 *
	 ************************************************************/
	public Hashtable select(Object param, int kind) throws Exception {
		String method = "select";

		try {
			Object[] params = new Object[1];
			params[0] = param;
			// Any exception from the array overload, including its CustomException, is caught
			// below and wrapped as a new CustomException with code 1.
			return select(params, kind);
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
		}
	}

	/**
	 * PARTY、PARTIES_RELATION、MESSAGE_BOX_GROUP、FORMAT_TYPE、DOCUMENT_TYPEの
	 * 複数の表が必要で、各表のすべてのカラムを取得しなければならない場合のクエリを行います。
	 * 引数は２つ以上の場合。
	 *
	 * @param params 引数
	 * @param kind 抽出条件の種別
	 * @return ハッシュテーブル
	 * @throws Exception システムエラー発生時
	 *
	 ************************************************************/
	public Hashtable select(Object[] params, int kind) throws Exception {
		String method = "select";
		Hashtable getRec = null;
		PreparedStatement pstmt = null;

		try {

			// 条件に応じたＳＱＬを取得
			switch(kind) {
			// Kind 1 binds one value; for example, select("P001", 1) sets PARTY_ID = 'P001'. Kinds
			// 2 to 4 each have four placeholders, so they need a four-element array.
			case 1: pstmt = agent.getConnection().prepareStatement(queryPartyId);
				break;
			case 2: pstmt = agent.getConnection().prepareStatement(queryVerifyParty);
				break;
			case 3: pstmt = agent.getConnection().prepareStatement(queryVerifyRelation);
				break;
			case 4: pstmt = agent.getConnection().prepareStatement(queryVerifyMessage);
				break;
			// Any kind outside 1 to 4 throws before a statement exists, and the catch below turns
			// it into CustomException code 1.
			default: throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}

			// Only the first matching row is returned, and the table is empty when the sender,
			// receiver and type names match nothing.
			getRec = super.getTargetRecord(pstmt, params);
			return getRec;

		}
		catch (CustomException e) {
			// Rethrows with only the message, so a CustomException raised in getTargetRecord is
			// not wrapped again as error 1.
			throw new CustomException(e.getMessage());
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
			// Always closes the prepared statement, because getTargetRecord closes only the
			// ResultSet; a failure while closing is raised as error 1.
			try {
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
			}
			catch(Exception e) {
				// 後始末で落ちた場合は、システムエラーを出力
				throw new CustomException(1, e);
			}
		}
	}
}
