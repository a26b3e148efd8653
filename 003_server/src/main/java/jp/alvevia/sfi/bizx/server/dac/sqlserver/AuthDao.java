/*
 * Looks up one PARTY row by login ID or by FROM_ID and returns its PARTY_ID, FROM_ID and PASSWORD
 * columns as a Hashtable. The constructor builds both SELECT strings into static fields once per
 * class, under a lock on the class, and logs each one. select then takes kind 1 (login ID) or kind
 * 2 (FROM_ID) and prepares the chosen string on the agent's connection. BaseDao.getTargetRecord
 * binds the parameter and reads the first row, and select closes the statement afterwards. Because
 * select reads the static strings, an AuthDao must have been constructed before either query can
 * run.
 */
package jp.alvevia.sfi.bizx.server.dac.sqlserver;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IAuthDao;

/**
 * このクラスは、IAuthDaoを実装したデータアクセスオブジェクトです。
 * PARTY表へのクエリを可能とする具体的な実装クラスです。
 *
 ************************************************************/
public class AuthDao extends BaseDao implements IAuthDao {
	/**
	 * Shared by all instances. Each constructor overwrites it with the simple name of its runtime
	 * class, so "jp.alvevia.sfi.bizx.server.dac.sqlserver.AuthDao" becomes "AuthDao".
	 */
	private static String className = "";
	/**
	 * Supplies both the JDBC connection and the logger; select prepares each statement on
	 * agent.getConnection() instead of holding a connection of its own.
	 */
	private Agent agent;
	/**
	 * Built once for all instances by the first constructor call and never reassigned, so later
	 * constructors skip both building and logging it.
	 */
	private static String queryLoginId;
	private static String queryFromId;

	/**
	 * コンストラクタ
	 *
	 * @param agent Agent
	 * @throws Exception システムエラー発生時
	 *
	 ************************************************************/
	public AuthDao(Agent agent) throws Exception {
		String method = "Constructor";
		className = this.getClass().getName().
			substring(this.getClass().getName().lastIndexOf(".") + 1);

		try {
            this.agent = agent;

            //---------- ログイン機能（ログインID） ----------
            synchronized(AuthDao.class) {
	            // The null test sits inside the class lock, so only the first of several
	            // concurrent constructors builds and logs the string; the others find it already
	            // set.
	            if (queryLoginId == null) {
	                StringBuffer sb = null;

	                //SQL文
	                sb = new StringBuffer();
	                sb.append("");
	                sb.append("SELECT ");
	                sb.append("PARTY_ID, ");
	                sb.append("FROM_ID, ");
	                sb.append("PASSWORD ");
	                sb.append("FROM ");
	                sb.append("PARTY ");
	                sb.append("WHERE ");
	                sb.append("LOGIN_ID = ?");
	                queryLoginId = sb.toString();
	                agent.getLogMgr().putLog(className, method,
	                    LogMgr.getLogMessage("SI609\tqueryLoginId={0}", queryLoginId));
	            }
            }

            //---------- ログイン機能（経路ID） ----------
            synchronized(AuthDao.class) {
	            if (queryFromId == null) {
	                StringBuffer sb = null;

	                //SQL文
	                sb = new StringBuffer();
	                sb.append("");
	                sb.append("SELECT ");
	                sb.append("PARTY_ID, ");
	                sb.append("FROM_ID, ");
	                sb.append("PASSWORD ");
	                sb.append("FROM ");
	                sb.append("PARTY ");
	                sb.append("WHERE ");
	                sb.append("FROM_ID = ?");
	                queryFromId = sb.toString();
	                agent.getLogMgr().putLog(className, method,
	                    LogMgr.getLogMessage("SI610\tqueryFromId={0}", queryFromId));
	            }
            }
		}
		catch (CustomException e) {
			// A CustomException is rethrown as a new one carrying only its message, so the generic
			// catch below does not wrap it again as system error 1.
			throw new CustomException(e.getMessage());
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
		}
	}

	/**
	 * PARTY表へのクエリを行います。引数は１つの場合。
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
			return select(params, kind);
		}
		catch (CustomException e) {
			throw new CustomException(e.getMessage());
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
		}
	}

	/**
	 * PARTY表へのクエリを行います。引数は２つ以上の場合。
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
			// Kind 1 filters on LOGIN_ID and kind 2 on FROM_ID, and each takes one parameter; for
			// example, select("user01", 1) binds "user01" to LOGIN_ID.
			case 1: pstmt = agent.getConnection().prepareStatement(queryLoginId);
				break;
			case 2: pstmt = agent.getConnection().prepareStatement(queryFromId);
				break;
			// Any other kind, such as 3, fails before a statement exists, so the finally block has
			// nothing to close; the catch below wraps the exception as error 1.
			default: throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}

			// When no row matches, the result is an empty Hashtable rather than null, so an
			// unknown login shows up as a table without a PARTY_ID key.
			getRec = super.getTargetRecord(pstmt, params);
			return getRec;

		}
		catch (CustomException e) {
			throw new CustomException(e.getMessage());
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
			// Closes the statement on both success and failure; getTargetRecord closes only its
			// ResultSet and leaves the statement to the caller.
			try {
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
			}
			catch(Exception e) {
				//後始末で落ちた場合は、システムエラーを出力
				throw new CustomException(1, e);
			}
		}
	}
}
