/*
 * Resolves a format-type name and a document-type name to their FORMAT_TYPE_NO and
 * DOCUMENT_TYPE_NO by joining FORMAT_TYPE with DOCUMENT_TYPE. The constructor builds this one
 * query into a static field once per class, under the class lock, and logs it. select accepts only
 * kind 1: it prepares the query on the agent's connection and passes it, with the names, to
 * BaseDao.getTargetRecord. The statement is closed afterwards. The result is a Hashtable keyed by
 * FORMAT_TYPE_NO and DOCUMENT_TYPE_NO, and it is empty when no pair matches.
 */
package jp.alvevia.sfi.bizx.server.dac.sqlserver;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IDocumentDao;

/**
 * このクラスは、IDocumentDaoを実装したデータアクセスオブジェクトです。
 * DOCUMENT_TYPE以外の複数の表、または表とビューが必要で
 * 各表のカラムをすべて取得しなけれなならなし場合のクエリを提供する具体的な実装クラスです。
 *
 ************************************************************/
public class DocumentDao extends BaseDao implements IDocumentDao {
	private static String className = "";
	/**
	 * Supplies the connection that select prepares the statement on, and the logger used by the
	 * constructor.
	 */
	private Agent agent;
	private static String queryGetNumber;

	/**
	 * コンストラクタ
	 *
	 * @param agent Agent
	 * @throws Exception システムエラー発生時
	 *
	 ************************************************************/
	public DocumentDao(Agent agent) throws Exception {
		String method = "Constructor";
		className = this.getClass().getName().
			substring(this.getClass().getName().lastIndexOf(".") + 1);

		try {
            this.agent = agent;

            //---------- FormatTypeNo⇒DocumentTypeNo解決 ----------
            synchronized(DocumentDao.class) {
	            // The null test sits inside the class lock, so concurrent constructors build and
	            // log the string only once; every later instance reuses it.
	            if (queryGetNumber == null) {
	                StringBuffer sb = null;

	                //SQL文
	                sb = new StringBuffer();
	                sb.append("");
	                sb.append("SELECT ");
	                sb.append("F.FORMAT_TYPE_NO, ");
	                sb.append("D.DOCUMENT_TYPE_NO ");
	                sb.append("FROM ");
	                sb.append("FORMAT_TYPE F, ");
	                sb.append("DOCUMENT_TYPE D ");
	                sb.append("WHERE ");
	                sb.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
	                sb.append("AND ");
	                // Placeholder order: the first parameter is the FORMAT_TYPE name and the
	                // second is the DOCUMENT_TYPE name.
	                sb.append("F.NAME = ? ");
	                sb.append("AND ");
	                sb.append("D.NAME = ?");
	                queryGetNumber = sb.toString();
	                agent.getLogMgr().putLog(className, method,
	                    LogMgr.getLogMessage("SI634\tqueryGetNumber={0}", queryGetNumber));
	            }
            }
		}
		catch (CustomException e) {
			// Rethrows with only the message, so the generic catch below does not wrap a
			// CustomException a second time.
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
	 * DOCUMENT_TYPE以外の複数の表、または表とビューが必要で
	 * 各表のカラムをすべて取得しなけれなならなし場合のクエリを行います。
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
			// Delegates with a one-element array, so both overloads share the kind check, the
			// statement handling and the error codes of the array version.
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
	 * DOCUMENT_TYPE以外の複数の表、または表とビューが必要で
	 * 各表のカラムをすべて取得しなけれなならなし場合のクエリを行います。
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
			// For example, select(new Object[]{"fmtA", "docB"}, 1) binds "fmtA" to F.NAME and
			// "docB" to D.NAME and returns the first matching pair of numbers.
			case 1: pstmt = agent.getConnection().prepareStatement(queryGetNumber);
				getRec = super.getTargetRecord(pstmt, params);
				break;
			// Any kind other than 1 throws before a statement is created; the catch below turns it
			// into CustomException code 1.
			default: throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}

			return getRec;

		}
		catch (CustomException e) {
			// A CustomException from getTargetRecord is rethrown carrying only its message instead
			// of being wrapped as error 1.
			throw new CustomException(e.getMessage());
		}
		catch (Exception e) {
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
			// Runs after success and failure alike, because getTargetRecord leaves the statement
			// open; a failure while closing is itself raised as error 1.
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
