/*
 * Looks up one PARTY row, returning PARTY_ID, FROM_ID and PASSWORD, either by login ID or by FROM
 * ID. The constructor builds both SELECT strings into static fields shared by every instance,
 * under the class lock, and logs each on first build. select then prepares the chosen string on
 * the agent's connection, passes it to the inherited getTargetRecord to bind the value and read
 * the first row, and closes the statement.
 */
package jp.alvevia.sfi.bizx.server.dac.oracle;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IAuthDao;

/**
 * <b>パートナ正当性チェックデータアクセスクラス</b>
 */
public class AuthDao extends BaseDao implements IAuthDao{

	/**
	 * クラス名
	 */
	private static String className = "";

	/**
	 * 見出内容やログ出力内容に使用するエージェント
	 */
	private Agent agent = null;

	/**
	 * ログインIDにて抽出するスクリプト
	 */
	private static String queryLoginId = null;

	/**
	 * FROM IDにて抽出するスクリプト
	 */
	private static String queryFromId = null;

	/**
	 * コンストラクタ
	 * 
	 * @param agent    見出内容やログ出力内容に使用するエージェント
	 * @exception Exception
	 */
	public AuthDao(Agent agent)  throws Exception {

		String methodName = "Constructor";

		// Keeps only the simple class name for log entries, e.g.
		// "jp.alvevia.sfi.bizx.server.dac.oracle.AuthDao" becomes "AuthDao".
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

		try {
			this.agent = agent;


			synchronized (AuthDao.class) {
				// The null check sits inside the class lock, so concurrent constructors build and
				// log the query once; the string is stored before logging, so a failing log call
				// still leaves it cached.
				if(queryLoginId == null) {
					StringBuffer sbQuery = new StringBuffer();
					sbQuery.append("");
					sbQuery.append("SELECT ");
					sbQuery.append("PARTY_ID, ");
					sbQuery.append("FROM_ID, ");
					sbQuery.append("PASSWORD ");
					sbQuery.append("FROM ");
					sbQuery.append("PARTY ");
					sbQuery.append("WHERE ");
					sbQuery.append("LOGIN_ID = ?");

					queryLoginId = sbQuery.toString();

					this.agent.getLogMgr().putLog(className, methodName, 
						LogMgr.getLogMessage("SI609"+"\t"+"queryLoginId={0}", queryLoginId));
				
				}
			}

			synchronized (AuthDao.class) {
				if(queryFromId == null) {
					StringBuffer sbQuery = new StringBuffer();
					sbQuery.append("");
					sbQuery.append("SELECT ");
					sbQuery.append("PARTY_ID, ");
					sbQuery.append("FROM_ID, ");
					sbQuery.append("PASSWORD ");
					sbQuery.append("FROM ");
					sbQuery.append("PARTY ");
					sbQuery.append("WHERE ");
					sbQuery.append("FROM_ID = ?");

					queryFromId = sbQuery.toString();

					this.agent.getLogMgr().putLog(className, methodName, 
						LogMgr.getLogMessage("SI610"+"\t"+"queryFromId={0}", queryFromId));
				
				}
			}
		} catch(CustomException e) {
			// A CustomException is replaced by a new one carrying only its message; any other
			// exception is wrapped with code 1.
			throw new CustomException(e.getMessage());
		} catch(Exception e) {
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
			
			return select(param,select);
		} catch(CustomException e) {
			throw new CustomException(e.getMessage());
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
			// Code 1 binds LOGIN_ID and code 2 binds FROM_ID; any other code throws SE601, which
			// the Exception branch below turns into CustomException(1,e).
			switch (select) {
			case 1:
				query = this.agent.getConnection().prepareStatement(queryLoginId);
				break;
			case 2:
				query = this.agent.getConnection().prepareStatement(queryFromId);
				break;
			default:
				throw new Exception("SE601"+"\t"+"システムで許可されていない抽出条件が指定されています。");
			}
			// Gives an empty Hashtable when no row matches, otherwise the first row keyed by
			// column label.
			return super.getTargetRecord(query, param);
			
		} catch(CustomException e) {
			throw new CustomException(e.getMessage());
		} catch(Exception e) {
			throw new CustomException(1,e);
		} finally {
			// Runs after getTargetRecord has closed its result set; a close failure throws and
			// replaces the returned record or any exception in flight.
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
