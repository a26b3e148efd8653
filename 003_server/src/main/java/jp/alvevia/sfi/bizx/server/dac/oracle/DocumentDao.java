/*
 * Resolves a format type name and a document type name to their FORMAT_TYPE_NO and
 * DOCUMENT_TYPE_NO by joining FORMAT_TYPE and DOCUMENT_TYPE. The join query is built into a static
 * field under the class lock on first construction and logged. select then prepares it on the
 * agent's connection, reads the first matching row through getTargetRecord, and closes the
 * statement.
 */
package jp.alvevia.sfi.bizx.server.dac.oracle;

import java.sql.PreparedStatement;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IDocumentDao;

/**
 * <b>ドキュメントデータアクセスクラス</b>
 */
public class DocumentDao extends BaseDao implements IDocumentDao{

	/**
	 * クラス名
	 */
	private static String className = "";

	/**
	 * 見出内容やログ出力内容に使用するエージェント
	 */
	private Agent agent = null;

	/**
	 * 番号を抽出するスクリプト
	 */
	private static String queryGetNumber = null;

	/**
	 * コンストラクタ
	 * 
	 * @param agent    見出内容やログ出力内容に使用するエージェント
	 * @exception Exception
	 */
	public DocumentDao(Agent agent)  throws Exception {

		String methodName = "Constructor";

		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

		try {
			this.agent = agent;

			// Checked inside the class lock, so only the first constructor builds and logs the
			// query.
			synchronized (DocumentDao.class) {
				if(queryGetNumber == null) {
					StringBuffer sbQuery = new StringBuffer();
					sbQuery.append("");
					sbQuery.append("SELECT ");
					sbQuery.append("F.FORMAT_TYPE_NO, ");
					sbQuery.append("D.DOCUMENT_TYPE_NO ");
					sbQuery.append("FROM ");
					sbQuery.append("FORMAT_TYPE F, ");
					sbQuery.append("DOCUMENT_TYPE D ");
					sbQuery.append("WHERE ");
					sbQuery.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbQuery.append("AND ");
					// Bind order is the format type name first, then the document type name.
					sbQuery.append("F.NAME = ? ");
					sbQuery.append("AND ");
					sbQuery.append("D.NAME = ?");

					queryGetNumber = sbQuery.toString();

					this.agent.getLogMgr().putLog(className, methodName, 
						LogMgr.getLogMessage("SI634"+"\t"+"queryGetNumber={0}", queryGetNumber));
				
				}
			}

		} catch(CustomException e) {
			throw new CustomException(e.getMessage());
		} catch(Exception e) {
			throw new CustomException(1,e);
		} finally {
		}
    }
	
	/**
	 * ドキュメント情報をデータベースから抽出する。
	 * 
	 * @param value     抽出条件設定値
	 * @param selct     抽出条件
	 * @exception Exception
	 */
	public Hashtable select(Object value,int selct) throws Exception {

		String methodName = "select";

		Object[] param = new Object[1];

		try {
			param[0] = value;
			
			// Sends the value as a one-element parameter array to the array overload.
			return select(param,selct);
		} catch(CustomException e) {
			throw new CustomException(e.getMessage());
		} catch(Exception e) {
			throw new CustomException(1,e);
		} finally {
		}
    }

	/**
	 * ドキュメント情報をデータベースから抽出する。
	 * 
	 * @param param     抽出条件設定値
	 * @param select    抽出条件
	 * @exception Exception
	 */
	public Hashtable select(Object[] param,int select) throws Exception {

		String methodName = "select";

		PreparedStatement query = null;

		Hashtable obj = null;

		try {
			// Only code 1 is accepted; other codes throw SE601, which the Exception branch below
			// rewraps as CustomException(1,e).
			switch (select){
			case 1:
				query = this.agent.getConnection().prepareStatement(queryGetNumber);
				obj = super.getTargetRecord(query, param);
				break;
			default:
				throw new Exception("SE601"+"\t"+"システムで許可されていない抽出条件が指定されています。");
			}
		} catch(CustomException e) {
			throw new CustomException(e.getMessage());
		} catch(Exception e) {
			throw new CustomException(1,e);
		} finally {
			// Runs after getTargetRecord has closed its result set; a close failure throws instead
			// of returning obj.
			if(query != null) {
				try {
					query.close();
				} catch(Exception ex) {
					query = null;
					throw new CustomException(1,ex);
				}
			}
		}
		// obj is an empty Hashtable when no pair matches, otherwise it holds the FORMAT_TYPE_NO
		// and DOCUMENT_TYPE_NO of the first row.
		return obj;
    }
}
