/*
 * Reads partner data either for one party or for a sender and receiver pair with a format type
 * name and a document type name. The constructor builds four SELECT strings into static fields,
 * each once per class under the class lock, and logs each on first build. select maps a code to
 * one string, prepares it on the agent's connection, lets getTargetRecord bind the parameters and
 * read the first row as a Hashtable, and closes the statement. Code 1 takes a PARTY_ID; codes 2 to
 * 4 take sender ID, receiver ID, format type name and document type name, in that order.
 */
package jp.alvevia.sfi.bizx.server.dac.oracle;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IPartyDao;

/**
 * <b>パートナデータアクセスクラス</b>
 */
public class PartyDao extends BaseDao implements IPartyDao{

	/**
	 * クラス名
	 */
	private static String className = "";

	/**
	 * 見出内容やログ出力内容に使用するエージェント
	 */
	private Agent agent = null;

	/**
	 * パートナIDにて抽出するスクリプト
	 */
	private static String queryPartyId = null;

	/**
	 * 正当性チェックにて抽出するスクリプト
	 */
	private static String queryVerifyParty = null;

	/**
	 * 正当性チェックにて抽出するスクリプト（パートナ・リレーションのみチェック）
	 */
	private static String queryVerifyRelation = null;

	/**
	 * 正当性チェックにて抽出するスクリプト（メッセージのみチェック）
	 */
	private static String queryVerifyMessage = null;

	/**
	 * コンストラクタ
	 * 
	 * @param agent    見出内容やログ出力内容に使用するエージェント
	 * @exception Exception
	 */
	public PartyDao(Agent agent)  throws Exception {

		String methodName = "Constructor";

		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

		try {
			// Assigned before the query blocks, because the first build of each query logs through
			// the agent's LogMgr.
			this.agent = agent;

			synchronized (PartyDao.class) {
				if(queryPartyId == null) {
					StringBuffer sbQuery = new StringBuffer();
					sbQuery.append("");
					// SELECT * returns every PARTY column, each keyed by its own label in the
					// result.
					sbQuery.append("SELECT ");
					sbQuery.append("* ");
					sbQuery.append("FROM ");
					sbQuery.append("PARTY ");
					sbQuery.append("WHERE ");
					sbQuery.append("PARTY_ID = ?");

					queryPartyId = sbQuery.toString();

					this.agent.getLogMgr().putLog(className, methodName, 
						LogMgr.getLogMessage("SI628"+"\t"+"queryPartyId={0}", queryPartyId));
				
				}
			}

			synchronized (PartyDao.class) {
				if(queryVerifyParty == null) {
					StringBuffer sbQuery = new StringBuffer();
					sbQuery.append("");
					sbQuery.append("SELECT ");
					// Returns the relation columns, the message box group's path, name and crypt
					// settings under aliased labels, and the type numbers for a sender, receiver,
					// format name and document name.
					sbQuery.append("P.*, ");
					sbQuery.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					sbQuery.append("M.NAME AS MSGBOX_NAME, ");
					sbQuery.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sbQuery.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					sbQuery.append("D.DOCUMENT_TYPE_NO, ");
					sbQuery.append("F.FORMAT_TYPE_NO ");
					sbQuery.append("FROM PARTIES_RELATION P, ");
					sbQuery.append("MESSAGE_BOX_GROUP M, ");
					sbQuery.append("DOCUMENT_TYPE D, ");
					sbQuery.append("FORMAT_TYPE F ");
					sbQuery.append("WHERE P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					sbQuery.append("AND F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbQuery.append("AND P.SENDER_ID = ? ");
					sbQuery.append("AND P.RECEIVER_ID = ? ");
					sbQuery.append("AND F.NAME = ?");
					sbQuery.append("AND D.NAME = ? ");

					queryVerifyParty = sbQuery.toString();

					this.agent.getLogMgr().putLog(className, methodName, 
						LogMgr.getLogMessage("SI629"+"\t"+"queryVerifyParty={0}", queryVerifyParty));
				
				}
			}

			synchronized (PartyDao.class) {
				if(queryVerifyRelation == null) {
					StringBuffer sbQuery = new StringBuffer();
					sbQuery.append("");
					sbQuery.append("SELECT ");
					sbQuery.append("P.*, ");
					sbQuery.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					sbQuery.append("M.NAME AS MSGBOX_NAME, ");
					sbQuery.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sbQuery.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					sbQuery.append("D.DOCUMENT_TYPE_NO, ");
					sbQuery.append("F.FORMAT_TYPE_NO, ");
					// Same as the code 2 query, with the relation's validity period added under
					// P_-prefixed labels that stay distinct from the AVAIL_ columns P.* already
					// returns.
					sbQuery.append("P.AVAIL_BEGIN_DATETIME AS P_AVAIL_BEGIN_DATETIME, ");
					sbQuery.append("P.AVAIL_END_DATETIME AS P_AVAIL_END_DATETIME ");
					sbQuery.append("FROM PARTIES_RELATION P, ");
					sbQuery.append("MESSAGE_BOX_GROUP M, ");
					sbQuery.append("DOCUMENT_TYPE D, ");
					sbQuery.append("FORMAT_TYPE F ");
					sbQuery.append("WHERE P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					sbQuery.append("AND F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbQuery.append("AND P.SENDER_ID = ? ");
					sbQuery.append("AND P.RECEIVER_ID = ? ");
					sbQuery.append("AND F.NAME = ?");
					sbQuery.append("AND D.NAME = ? ");

					queryVerifyRelation = sbQuery.toString();

					this.agent.getLogMgr().putLog(className, methodName, 
						LogMgr.getLogMessage("SI630"+"\t"+"queryVerifyRelation={0}", queryVerifyRelation));
				
				}
			}

			synchronized (PartyDao.class) {
				if(queryVerifyMessage == null) {
					StringBuffer sbQuery = new StringBuffer();
					sbQuery.append("");
					sbQuery.append("SELECT ");
					sbQuery.append("P.*, ");
					sbQuery.append("M.MESSAGE_BOX_GROUP_PATH AS MSG_BOX_GR_PATH, ");
					// The message box name is labelled MSG_BOX_NAME here but MSGBOX_NAME in the
					// code 2 and 3 queries, so readers of the result must use the key that matches
					// the code.
					sbQuery.append("M.NAME AS MSG_BOX_NAME, ");
					sbQuery.append("M.CRYPT_FLAG AS CRYPT_FLG, ");
					sbQuery.append("M.CRYPT_TYPE AS CRYPT_TYPE, ");
					sbQuery.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					sbQuery.append("F.NAME AS FORMAT_TYPE_NAME, ");
					// Type numbers come from PARTIES_DOCUMENT_RELATION, and the validity periods
					// of the relation, the document relation and the document type carry P_, PDR_
					// and D_ prefixes, so they do not overwrite each other in the Hashtable.
					sbQuery.append("PDR.FORMAT_TYPE_NO AS FORMAT_TYPE_NO, ");
					sbQuery.append("PDR.DOCUMENT_TYPE_NO AS DOCUMENT_TYPE_NO, ");
					sbQuery.append("P.AVAIL_BEGIN_DATETIME AS P_AVAIL_BEGIN_DATETIME, ");
					sbQuery.append("P.AVAIL_END_DATETIME AS P_AVAIL_END_DATETIME, ");
					sbQuery.append("PDR.AVAIL_BEGIN_DATETIME AS PDR_AVAIL_BEGIN_DATETIME, ");
					sbQuery.append("PDR.AVAIL_END_DATETIME AS PDR_AVAIL_END_DATETIME, ");
					sbQuery.append("D.AVAIL_BEGIN_DATETIME AS D_AVAIL_BEGIN_DATETIME, ");
					sbQuery.append("D.AVAIL_END_DATETIME AS D_AVAIL_END_DATETIME ");
					sbQuery.append("FROM PARTIES_RELATION P, ");
					sbQuery.append("PARTIES_DOCUMENT_RELATION PDR, ");
					sbQuery.append("MESSAGE_BOX_GROUP M, ");
					sbQuery.append("DOCUMENT_TYPE D, ");
					sbQuery.append("FORMAT_TYPE F ");
					// PARTIES_DOCUMENT_RELATION ties the sender and receiver pair to the document
					// type and format, so only a document type registered for that pair yields a
					// row.
					sbQuery.append("WHERE P.SENDER_ID = PDR.SENDER_ID ");
					sbQuery.append("AND P.RECEIVER_ID = PDR.RECEIVER_ID ");
					sbQuery.append("AND P.MESSAGE_BOX_GROUP_NR = M.MESSAGE_BOX_GROUP_NR ");
					sbQuery.append("AND PDR.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					sbQuery.append("AND PDR.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbQuery.append("AND D.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					sbQuery.append("AND P.SENDER_ID = ? ");
					sbQuery.append("AND P.RECEIVER_ID = ? ");
					sbQuery.append("AND F.NAME = ?");
					sbQuery.append("AND D.NAME = ? ");

					queryVerifyMessage = sbQuery.toString();

					this.agent.getLogMgr().putLog(className, methodName, 
						LogMgr.getLogMessage("SI631"+"\t"+"queryVerifyMessage={0}", queryVerifyMessage));
				
				}
			}
		} catch(Exception e) {
			// With no separate CustomException branch, every failure here, including one from
			// logging, is wrapped with code 1.
			throw new CustomException(1,e);
		} finally {
		}

    }
	
	/**
	 * パートナ情報をデータベースから抽出する。
	 * 
	 * @param value     抽出条件設定値
	 * @param select    抽出条件
	 * @exception Exception
	 */
	public Hashtable select(Object value,int select) throws Exception {

		String methodName = "select";

		Object[] param = new Object[1];

		try {
			param[0] = value;
			
			// Wraps the value as the single bind parameter, which fits code 1; codes 2 to 4 need
			// the array overload with four values.
			return select(param,select);
		} catch(Exception e) {
			throw new CustomException(1,e);
		} finally {
		}

    }

	/**
	 * パートナ情報をデータベースから抽出する。
	 * 
	 * @param param     抽出条件設定値
	 * @param select    抽出条件
	 * @exception Exception
	 */
	public Hashtable select(Object[] param,int select) throws Exception {

		String methodName = "select";

		PreparedStatement query = null;

		try {
			// Codes 1 to 4 pick the PARTY_ID, relation, relation-with-period and document-relation
			// queries; any other code throws SE601, which the Exception branch below rewraps as
			// CustomException(1,e).
			switch (select) {
			case 1:
				query = this.agent.getConnection().prepareStatement(queryPartyId);
				break;
			case 2:
				query = this.agent.getConnection().prepareStatement(queryVerifyParty);
				break;
			case 3:
				query = this.agent.getConnection().prepareStatement(queryVerifyRelation);
				break;
			case 4:
				query = this.agent.getConnection().prepareStatement(queryVerifyMessage);
				break;
			default:
				throw new Exception("SE601"+"\t"+"システムで許可されていない抽出条件が指定されています。");
			}
			// Gives an empty Hashtable when nothing matches; with no ORDER BY, which row is
			// returned when several match depends on the database.
			return super.getTargetRecord(query, param);
			
		} catch(CustomException e) {
			throw new CustomException(e.getMessage());
		} catch(Exception e) {
			throw new CustomException(1,e);
		} finally {
			// Runs after getTargetRecord has closed its result set; a failing close throws
			// CustomException(1,ex) in place of the returned record.
			if(query != null) {
				try {
					query.close();
				} catch(Exception ex) {
					query = null;
					throw new CustomException(1,ex);
				}
			}
		}
    }
}
