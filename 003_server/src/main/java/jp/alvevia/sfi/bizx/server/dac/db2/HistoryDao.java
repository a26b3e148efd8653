/*
 * Reads and writes the HISTORY table, whose rows are keyed by sender ID, receiver ID and message
 * ID, together with the DOCUMENT_TYPE and FORMAT_TYPE tables it joins against. The constructor
 * builds each SQL string once into static fields that all instances share, holding a lock on the
 * class while it does so, and logs each string as it is built. Every query method then prepares
 * one of those strings on the connection that the Agent returns. select and update pick their
 * statement from an integer command code and hand binding and execution to BaseDao helpers.
 * insertForDb and doReceiveConfirmation turn auto-commit off and then commit or roll back in their
 * finally blocks, while the other writes run in whatever commit mode the connection is already in.
 */
package jp.alvevia.sfi.bizx.server.dac.db2;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.communication.Message;
import jp.alvevia.sfi.bizx.server.polymorphism.IHistoryDao;

/**
 * 履歴テーブルアクセスクラス
 */
public class HistoryDao extends BaseDao implements IHistoryDao {

	// ================
	// == private変数 ==
	// ================

	/** クラス名称 */
	private static String className = "";

	/** エージェント */
	private Agent agent;

	// ----------------------------------------------------------
	// START OF 2重送信確認用SQL文字列
	// ----------------------------------------------------------

	private static String queryIsDoubleRequest;
	/**
	 * SELECT of STATUS and RETRY_COUNT matched on sender ID and message ID only, with no receiver
	 * condition, used by select command 2.
	 */
	private static String queryIsExistsHistory;
	/**
	 * INSERT for file-held messages with 15 placeholders, where DATA, CRYPT_KEY and CRYPT_IV are
	 * written as NULL; it is built only when the data stock form setting is 1.
	 */
	private static String queryInsertHistoryForFile;
	/**
	 * Same INSERT as the file variant except that CRYPT_KEY and CRYPT_IV are bound, which gives 17
	 * placeholders.
	 */
	private static String queryInsertHistoryForFileCH;
	/**
	 * INSERT that stores content in the DATA column and writes both file path columns and the key
	 * and IV as NULL, with 14 placeholders; doReceiveConfirmation uses it as well.
	 */
	private static String queryInsertHistoryForDb;
	/**
	 * Database INSERT that also binds CRYPT_KEY and CRYPT_IV, with 16 placeholders; insertForDb
	 * picks it whenever the crypt type is not 0.
	 */
	private static String qeuryInsertHistoryForDbCH;
	/**
	 * UPDATE of STATUS and RETRY_COUNT that also stamps RECEIVE_DATETIME; it binds status, retry
	 * count, sender ID and message ID in that order (update command 7).
	 */
	private static String queryUpdateStatus;
	/**
	 * SELECT of the DATA column for one sender ID, receiver ID and message ID.
	 */
	private static String queryUpdateForBLOB;

	// ----------------------------------------------------------
	// END OF 2重送信確認用SQL文字列
	// ----------------------------------------------------------

	// ----------------------------------------------------------
	// START OF 受信可能メッセージ取得用SQL文字列
	// ----------------------------------------------------------

	private static String querySelectOldestHistory;

	/**
	 * Oldest receivable row for a receiver, narrowed further by format type name and document type
	 * name (select command 10).
	 */
	private static String querySelectOldestHistoryOnMsg;
	/**
	 * Full history row plus both type names for an exact sender, receiver and message ID (select
	 * command 11).
	 */
	private static String queryIsConfirmed;
	// ----------------------------------------------------------
	// END OF 受信可能メッセージ取得用SQL文字列
	// ----------------------------------------------------------

	// ----------------------------------------------------------
	// START OF 事前通知取得用SQL文字列
	// ----------------------------------------------------------

	private static String querySelectAdvanceNoticeList;

	/**
	 * Receivable row for one message ID and receiver; its bind order puts the message ID first
	 * (select command 13).
	 */
	private static String querySelectTargetHistory;
	/**
	 * Conditional status change that binds the new status, sender ID, message ID and then the
	 * status the row must currently hold (update command 14).
	 */
	private static String queryUpdateDeletedStatus;
	// ----------------------------------------------------------
	// END OF 事前通知取得用SQL文字列
	// ----------------------------------------------------------

	// ========================
	// == コンストラクタ部 ==
	// ========================

	/**
	 * コンストラクタ
	 * <P>
	 *
	 * @param agent_ エージェントオブジェクト
	 * @exception Exception 例外
	 */
	public HistoryDao(Agent agent_) throws Exception
	{
		// Passed as the method name to each log call below.
		final String methodName = "Constructor";

		// This field is static and rewritten by every constructor. For example,
		// "jp.alvevia.sfi.bizx.server.dac.db2.HistoryDao" becomes "HistoryDao".
		className = this.getClass().getName()
			.substring(this.getClass().getName().lastIndexOf(".") + 1);

		// Any failure while building or logging a string, including a logger error, ends
		// construction with a CustomException.
		try {
			// エージェントオブジェクト
			agent = agent_;

			// ----------------------------------------------------------
			// START OF 2重送信確認クエリ組み立て
			// ----------------------------------------------------------

			synchronized (HistoryDao.class) {
				// Each query uses the same pattern: the null test runs inside the class lock, so
				// only the first instance to reach it builds and logs the string, and later
				// instances on any thread skip the block.
				if (queryIsDoubleRequest == null) {
					StringBuffer qjdr = new StringBuffer();

					qjdr.append("");
					qjdr.append("SELECT ");
					qjdr.append("MESSAGE_ID ");
					qjdr.append("FROM ");
					qjdr.append("HISTORY ");
					qjdr.append("WHERE ");
					qjdr.append("SENDER_ID = ? ");
					qjdr.append("AND ");
					qjdr.append("RECEIVER_ID = ? ");
					qjdr.append("AND ");
					// Each fragment ends in its own space so the pieces join into valid SQL; a
					// missing space would fuse tokens, for example "HISTORYWHERE".
					qjdr.append("MESSAGE_ID = ?");

					queryIsDoubleRequest = qjdr.toString();
					// The string is logged once, when it is first built, under its own message
					// code.
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage("SI617\tqueryIsDoubleRequest={0}",
							queryIsDoubleRequest));
				}
			}
			synchronized (HistoryDao.class) {
				if (queryIsExistsHistory == null) {
					StringBuffer qieh = new StringBuffer();

					qieh.append("");
					qieh.append("SELECT ");
					qieh.append("STATUS, ");
					qieh.append("RETRY_COUNT ");
					qieh.append("FROM ");
					qieh.append("HISTORY ");
					qieh.append("WHERE ");
					qieh.append("SENDER_ID = ? ");
					qieh.append("AND ");
					qieh.append("MESSAGE_ID = ?");

					queryIsExistsHistory = qieh.toString();
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage("SI618\tqueryIsExistsHistory={0}",
							queryIsExistsHistory));
				}
			}
			// ----------------------------------------------------------
			// END OF 2重送信確認クエリ組み立て
			// ----------------------------------------------------------

			// ----------------------------------------------------------
			// START OF メッセージ確認クエリ組み立て
			// ----------------------------------------------------------

			synchronized (HistoryDao.class) {
				// Besides joining the three tables, the WHERE clause requires that the row's
				// format type is the same as its document type's format type, so a row whose
				// document type belongs to another format is not returned.
				if (queryIsConfirmed == null) {
					StringBuffer qic = new StringBuffer();

					qic.append("");
					qic.append("SELECT ");
					qic.append("H.*, ");
					qic.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					qic.append("F.NAME AS FORMAT_TYPE_NAME ");
					qic.append("FROM HISTORY H, ");
					qic.append("DOCUMENT_TYPE D, ");
					qic.append("FORMAT_TYPE F ");
					qic.append("WHERE ");
					qic.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					qic.append("AND ");
					qic.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					qic.append("AND ");
					qic.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					qic.append("AND ");
					qic.append("SENDER_ID = ? ");
					qic.append("AND ");
					qic.append("RECEIVER_ID = ? ");
					qic.append("AND ");
					qic.append("MESSAGE_ID = ?");
					queryIsConfirmed = qic.toString();
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage("SI619\tqueryIsConfirmed={0}",
							queryIsConfirmed));
				}
			}
			// ----------------------------------------------------------
			// END OF メッセージ確認クエリ組み立て
			// ----------------------------------------------------------

			synchronized (HistoryDao.class) {
				if (queryUpdateStatus == null) {
					StringBuffer qus = new StringBuffer();

					qus.append("");
					qus.append("UPDATE ");
					qus.append("HISTORY ");
					qus.append("SET ");
					qus.append("STATUS = ?, ");
					qus.append("RETRY_COUNT = ?, ");
					// CURRENT TIMESTAMP is the DB2 special register, so the receive and update
					// times come from the database clock rather than the JVM.
					qus.append("RECEIVE_DATETIME = CURRENT TIMESTAMP, ");
					qus.append("UPD_DATETIME = CURRENT TIMESTAMP ");
					qus.append("WHERE ");
					qus.append("SENDER_ID = ? ");
					qus.append("AND ");
					qus.append("MESSAGE_ID = ?");

					queryUpdateStatus = qus.toString();
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage("SI620\tqueryUpdateStatus={0}",
							queryUpdateStatus));
				}
			}

			// ----------------------------------------------------------
			// START OF 履歴情報の登録クエリ組み立て
			// ----------------------------------------------------------
			if (agent.getConfig().getDataStockForm() == 1) {
				// The two file inserts are built only when getDataStockForm() returns 1, so
				// insertForFile and insertForFileCH depend on that setting having been in force
				// when some instance was constructed.
				synchronized (HistoryDao.class) {
					if (queryInsertHistoryForFile == null) {
						StringBuffer qih = new StringBuffer();

						qih.append("");
						qih.append("INSERT INTO ");
						qih.append("HISTORY ");
						qih.append("(");
						qih.append("SENDER_ID, ");
						qih.append("RECEIVER_ID, ");
						qih.append("MESSAGE_ID, ");
						qih.append("MESSAGE_BOX_GROUP_NR, ");
						qih.append("STATUS, ");
						qih.append("RETRY_COUNT, ");
						qih.append("FILE_PATH, ");
						qih.append("CURRENT_FILE_PATH, ");
						qih.append("SEND_DATETIME, ");
						qih.append("RECEIVE_DATETIME, ");
						qih.append("DATA_LENGTH, ");
						qih.append("SERVER_NAME, ");
						qih.append("FORMAT_TYPE_NO, ");
						qih.append("DOCUMENT_TYPE_NO, ");
						qih.append("COMPRESS_TYPE, ");
						qih.append("DATA, ");
						qih.append("DATA_HASH, ");
						qih.append("CRYPT_TYPE, ");
						qih.append("CRYPT_KEY, ");
						qih.append("CRYPT_IV, ");
						qih.append("REG_DATETIME, ");
						qih.append("UPD_DATETIME");
						qih.append(") ");
						qih.append("VALUES ");
						qih.append("(");
						// Placeholders 1 to 8 are sender, receiver, message ID, box group, status,
						// retry count, file path and current file path; the database sets
						// SEND_DATETIME, and RECEIVE_DATETIME starts as NULL.
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("CURRENT TIMESTAMP, ");
						qih.append("NULL, ");
						// Placeholders 9 to 13 are data length, server name, format type, document
						// type and compress type; DATA is written as NULL in this file variant.
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("?, ");
						qih.append("NULL, ");
						// Placeholder 14 is the data hash and 15 the crypt type; the key and IV
						// are written as NULL here, and the CH variant below changes only that.
						qih.append("?, ");
						qih.append("?, ");
						qih.append("NULL, ");
						qih.append("NULL, ");
						qih.append("CURRENT TIMESTAMP, ");
						qih.append("CURRENT TIMESTAMP");
						qih.append(")");

						queryInsertHistoryForFile = qih.toString();
						agent.getLogMgr().putLog(
							className,
							methodName,
							LogMgr.getLogMessage("SI621\tqueryInsertHistoryForFile={0}",
								queryInsertHistoryForFile));
					}
				}

				synchronized (HistoryDao.class) {
					if (queryInsertHistoryForFileCH == null) {
						StringBuffer qihch = new StringBuffer();

						qihch.append("");
						qihch.append("INSERT INTO ");
						qihch.append("HISTORY ");
						qihch.append("(");
						qihch.append("SENDER_ID, ");
						qihch.append("RECEIVER_ID, ");
						qihch.append("MESSAGE_ID, ");
						qihch.append("MESSAGE_BOX_GROUP_NR, ");
						qihch.append("STATUS, ");
						qihch.append("RETRY_COUNT, ");
						qihch.append("FILE_PATH, ");
						qihch.append("CURRENT_FILE_PATH, ");
						qihch.append("SEND_DATETIME, ");
						qihch.append("RECEIVE_DATETIME, ");
						qihch.append("DATA_LENGTH, ");
						qihch.append("SERVER_NAME, ");
						qihch.append("FORMAT_TYPE_NO, ");
						qihch.append("DOCUMENT_TYPE_NO, ");
						qihch.append("COMPRESS_TYPE, ");
						qihch.append("DATA, ");
						qihch.append("DATA_HASH, ");
						qihch.append("CRYPT_TYPE, ");
						qihch.append("CRYPT_KEY, ");
						qihch.append("CRYPT_IV, ");
						qihch.append("REG_DATETIME, ");
						qihch.append("UPD_DATETIME");
						qihch.append(") ");
						qihch.append("VALUES ");
						qihch.append("(");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("CURRENT TIMESTAMP, ");
						qihch.append("NULL, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("NULL, ");
						qihch.append("?, ");
						qihch.append("?, ");
						// Placeholders 16 and 17 carry CRYPT_KEY and CRYPT_IV; apart from them
						// this statement matches the file insert above.
						qihch.append("?, ");
						qihch.append("?, ");
						qihch.append("CURRENT TIMESTAMP, ");
						qihch.append("CURRENT TIMESTAMP");
						qihch.append(")");

						queryInsertHistoryForFileCH =   qihch.toString();
						agent.getLogMgr().putLog(className,
													methodName,
													LogMgr.getLogMessage(
														"SI622\tqueryInsertHistoryForFileCH={0}",
														queryInsertHistoryForFileCH));
					}
				}

			}

			synchronized (HistoryDao.class) {
				if (queryInsertHistoryForDb == null) {
					StringBuffer qihd = new StringBuffer();

					qihd.append("");
					qihd.append("INSERT INTO ");
					qihd.append("HISTORY ");
					qihd.append("(");
					qihd.append("SENDER_ID, ");
					qihd.append("RECEIVER_ID, ");
					qihd.append("MESSAGE_ID, ");
					qihd.append("MESSAGE_BOX_GROUP_NR, ");
					qihd.append("STATUS, ");
					qihd.append("RETRY_COUNT, ");
					qihd.append("FILE_PATH, ");
					qihd.append("CURRENT_FILE_PATH, ");
					qihd.append("SEND_DATETIME, ");
					qihd.append("RECEIVE_DATETIME, ");
					qihd.append("DATA_LENGTH, ");
					qihd.append("SERVER_NAME, ");
					qihd.append("FORMAT_TYPE_NO, ");
					qihd.append("DOCUMENT_TYPE_NO, ");
					qihd.append("COMPRESS_TYPE, ");
					qihd.append("DATA, ");
					qihd.append("DATA_HASH, ");
					qihd.append("CRYPT_TYPE, ");
					qihd.append("CRYPT_KEY, ");
					qihd.append("CRYPT_IV, ");
					qihd.append("REG_DATETIME, ");
					qihd.append("UPD_DATETIME");
					qihd.append(") ");
					qihd.append("VALUES ");
					qihd.append("(");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					// Both file path columns are NULL literals here, so from index 7 the binding
					// shifts relative to the file inserts: 7 is the data length and 12 is the DATA
					// content.
					qihd.append("NULL, ");
					qihd.append("NULL, ");
					qihd.append("CURRENT TIMESTAMP, ");
					qihd.append("NULL, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("?, ");
					qihd.append("NULL, ");
					qihd.append("NULL, ");
					qihd.append("CURRENT TIMESTAMP, ");
					qihd.append("CURRENT TIMESTAMP");
					qihd.append(")");

					queryInsertHistoryForDb = qihd.toString();
					agent.getLogMgr().putLog(className,
												methodName,
												LogMgr.getLogMessage(
													"SI623\tqueryInsertHistoryForDb={0}",
													queryInsertHistoryForDb));
				}
			}

			synchronized (HistoryDao.class) {
				if (qeuryInsertHistoryForDbCH == null) {
					StringBuffer qihdch =   new StringBuffer();

					qihdch.append("");
					qihdch.append("INSERT INTO ");
					qihdch.append("HISTORY ");
					qihdch.append("(");
					qihdch.append("SENDER_ID, ");
					qihdch.append("RECEIVER_ID, ");
					qihdch.append("MESSAGE_ID, ");
					qihdch.append("MESSAGE_BOX_GROUP_NR, ");
					qihdch.append("STATUS, ");
					qihdch.append("RETRY_COUNT, ");
					qihdch.append("FILE_PATH, ");
					qihdch.append("CURRENT_FILE_PATH, ");
					qihdch.append("SEND_DATETIME, ");
					qihdch.append("RECEIVE_DATETIME, ");
					qihdch.append("DATA_LENGTH, ");
					qihdch.append("SERVER_NAME, ");
					qihdch.append("FORMAT_TYPE_NO, ");
					qihdch.append("DOCUMENT_TYPE_NO, ");
					qihdch.append("COMPRESS_TYPE, ");
					qihdch.append("DATA, ");
					qihdch.append("DATA_HASH, ");
					qihdch.append("CRYPT_TYPE, ");
					qihdch.append("CRYPT_KEY, ");
					qihdch.append("CRYPT_IV, ");
					qihdch.append("REG_DATETIME, ");
					qihdch.append("UPD_DATETIME");
					qihdch.append(") ");
					qihdch.append("VALUES ");
					qihdch.append("(");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("NULL, ");
					qihdch.append("NULL, ");
					qihdch.append("CURRENT TIMESTAMP, ");
					qihdch.append("NULL, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("?, ");
					// These two extra placeholders, 15 and 16, carry the key and IV, for 16
					// placeholders in all.
					qihdch.append("?, ");
					qihdch.append("?, ");
					qihdch.append("CURRENT TIMESTAMP, ");
					qihdch.append("CURRENT TIMESTAMP");
					qihdch.append(")");

					qeuryInsertHistoryForDbCH =
						qihdch.toString();
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage(
							"SI624\tqeuryInsertHistoryForDbCH={0}",
							qeuryInsertHistoryForDbCH));
				}
			}

			// ----------------------------------------------------------
			// END OF 履歴情報の登録クエリ組み立て
			// ----------------------------------------------------------

			// ----------------------------------------------------------
			// START OF BLOB更新クエリ組み立て
			// ----------------------------------------------------------

			synchronized (HistoryDao.class) {
				// Builds a SELECT that returns only the DATA column for one sender, receiver and
				// message ID.
				if (queryUpdateForBLOB == null) {
					StringBuffer qufb = new StringBuffer();

					qufb.append("");
					qufb.append("SELECT ");
					qufb.append("DATA ");
					qufb.append("FROM ");
					qufb.append("HISTORY ");
					qufb.append("WHERE ");
					qufb.append("SENDER_ID = ? ");
					qufb.append("AND ");
					qufb.append("RECEIVER_ID = ? ");
					qufb.append("AND ");
					qufb.append("MESSAGE_ID = ? ");

					queryUpdateForBLOB = qufb.toString();
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage("SI625\tqueryUpdateForBLOB={0}",
							queryUpdateForBLOB));
				}
			}
			// ---------------------------------------------------------------------------
			// END OF BLOB更新クエリ組み立て
			// ---------------------------------------------------------------------------

			// ---------------------------------------------------------------------------
			// START OF Select最古クエリ組み立て
			// ---------------------------------------------------------------------------
			synchronized (HistoryDao.class) {
				if (querySelectOldestHistory == null) {
					StringBuffer qsoh = new StringBuffer();

					qsoh.append("");
					qsoh.append("SELECT ");
					qsoh.append("H.SENDER_ID, ");
					qsoh.append("H.RECEIVER_ID, ");
					qsoh.append("H.MESSAGE_ID, ");
					qsoh.append("H.MESSAGE_BOX_GROUP_NR, ");
					qsoh.append("H.STATUS, ");
					qsoh.append("H.RETRY_COUNT, ");
					qsoh.append("H.FILE_PATH, ");
					qsoh.append("H.CURRENT_FILE_PATH, ");
					qsoh.append("H.SEND_DATETIME, ");
					qsoh.append("H.RECEIVE_DATETIME, ");
					qsoh.append("H.DATA_LENGTH, ");
					qsoh.append("H.SERVER_NAME, ");
					qsoh.append("H.FORMAT_TYPE_NO, ");
					qsoh.append("H.DOCUMENT_TYPE_NO, ");
					qsoh.append("H.COMPRESS_TYPE, ");
					qsoh.append("H.DATA, ");
					qsoh.append("H.DATA_HASH, ");
					qsoh.append("H.CRYPT_TYPE, ");
					qsoh.append("H.CRYPT_KEY, ");
					qsoh.append("H.CRYPT_IV, ");
					qsoh.append("H.REG_DATETIME, ");
					qsoh.append("H.UPD_DATETIME, ");
					qsoh.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					qsoh.append("F.NAME AS FORMAT_TYPE_NAME ");
					qsoh.append("FROM ");
					qsoh.append("HISTORY H, ");
					qsoh.append("DOCUMENT_TYPE D, ");
					qsoh.append("FORMAT_TYPE F ");
					qsoh.append("WHERE ");
					qsoh.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					qsoh.append("AND ");
					qsoh.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					qsoh.append("AND ");
					qsoh.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					qsoh.append("AND ");
					// Only the receiver is bound; the status range 0 to 1 inclusive is written as
					// literals, so a row with status 2 or higher, or a negative status, never
					// qualifies.
					qsoh.append("H.RECEIVER_ID = ? ");
					qsoh.append("AND ");
					qsoh.append("(");
					qsoh.append("H.STATUS >= ");
					qsoh.append(0);
					qsoh.append(" ");
					qsoh.append("AND ");
					qsoh.append("H.STATUS <= ");
					qsoh.append(1);
					qsoh.append(") ");
					qsoh.append("ORDER BY ");
					// Ordering by registration time ascending and keeping one row returns the
					// earliest registered qualifying message; when REG_DATETIME ties, the database
					// decides which row comes first.
					qsoh.append("H.REG_DATETIME ");
					qsoh.append("ASC ");
					// DB2 row-limit syntax, which keeps only the first row of the ordered result.
					qsoh.append("FETCH FIRST 1 ROWS ONLY");

					querySelectOldestHistory = qsoh.toString();
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage("SI626\tquerySelectOldestHistory={0}",
							querySelectOldestHistory));
				}
			}
			// ---------------------------------------------------------------------------
			// END OF Select最古クエリ組み立て
			// ---------------------------------------------------------------------------
			// ---------------------------------------------------------------------------
			// START OF Select最古クエリ組み立て（フォーマットタイプ・文書タイプ指定）
			// ---------------------------------------------------------------------------
			synchronized (HistoryDao.class) {
				if (querySelectOldestHistoryOnMsg == null) {
					StringBuffer qsoh = new StringBuffer();

					qsoh.append("");
					qsoh.append("SELECT ");
					qsoh.append("H.SENDER_ID, ");
					qsoh.append("H.RECEIVER_ID, ");
					qsoh.append("H.MESSAGE_ID, ");
					qsoh.append("H.MESSAGE_BOX_GROUP_NR, ");
					qsoh.append("H.STATUS, ");
					qsoh.append("H.RETRY_COUNT, ");
					qsoh.append("H.FILE_PATH, ");
					qsoh.append("H.CURRENT_FILE_PATH, ");
					qsoh.append("H.SEND_DATETIME, ");
					qsoh.append("H.RECEIVE_DATETIME, ");
					qsoh.append("H.DATA_LENGTH, ");
					qsoh.append("H.SERVER_NAME, ");
					qsoh.append("H.FORMAT_TYPE_NO, ");
					qsoh.append("H.DOCUMENT_TYPE_NO, ");
					qsoh.append("H.COMPRESS_TYPE, ");
					qsoh.append("H.DATA, ");
					qsoh.append("H.DATA_HASH, ");
					qsoh.append("H.CRYPT_TYPE, ");
					qsoh.append("H.CRYPT_KEY, ");
					qsoh.append("H.CRYPT_IV, ");
					qsoh.append("H.REG_DATETIME, ");
					qsoh.append("H.UPD_DATETIME, ");
					qsoh.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					qsoh.append("F.NAME AS FORMAT_TYPE_NAME ");
					qsoh.append("FROM ");
					qsoh.append("HISTORY H, ");
					qsoh.append("DOCUMENT_TYPE D, ");
					qsoh.append("FORMAT_TYPE F ");
					qsoh.append("WHERE ");
					qsoh.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					qsoh.append("AND ");
					qsoh.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					qsoh.append("AND ");
					qsoh.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					qsoh.append("AND ");
					qsoh.append("H.RECEIVER_ID = ? ");
					qsoh.append("AND ");
					qsoh.append("(");
					qsoh.append("H.STATUS >= ");
					qsoh.append(0);
					qsoh.append(" ");
					qsoh.append("AND ");
					qsoh.append("H.STATUS <= ");
					qsoh.append(1);
					qsoh.append(") ");
					qsoh.append("AND ");
					// Format and document type are matched by name through the joined tables, so
					// the bind order is receiver, format type name, document type name.
					qsoh.append("F.NAME = ? ");
					qsoh.append("AND ");
					qsoh.append("D.NAME = ? ");
					qsoh.append("ORDER BY ");
					qsoh.append("H.REG_DATETIME ");
					qsoh.append("ASC ");
					qsoh.append("FETCH FIRST 1 ROWS ONLY");

					querySelectOldestHistoryOnMsg = qsoh.toString();
					agent.getLogMgr().putLog(className,
												methodName,
												LogMgr.getLogMessage(
													"SI627\tquerySelectOldestHistoryOnMsg={0}",
													querySelectOldestHistoryOnMsg));
				}
			}
			// ---------------------------------------------------------------------------
			// END OF Select最古クエリ組み立て（フォーマットタイプ・文書タイプ指定）
			// ---------------------------------------------------------------------------


			// ---------------------------------------------------------------------------
			// START OF 事前通知リスト取得クエリ組み立て
			// ---------------------------------------------------------------------------
			synchronized (HistoryDao.class) {
				if (querySelectAdvanceNoticeList == null) {
					StringBuffer qsanl = new StringBuffer();

					qsanl.append("");
					qsanl.append("SELECT ");
					qsanl.append("H.MESSAGE_ID, ");
					qsanl.append("H.SENDER_ID, ");
					qsanl.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					qsanl.append("F.NAME AS FORMAT_TYPE_NAME ");
					qsanl.append("FROM ");
					qsanl.append("HISTORY H, ");
					qsanl.append("DOCUMENT_TYPE D, ");
					qsanl.append("FORMAT_TYPE F ");
					qsanl.append("WHERE ");
					qsanl.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					qsanl.append("AND ");
					qsanl.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					qsanl.append("AND ");
					qsanl.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					qsanl.append("AND ");
					qsanl.append("H.RECEIVER_ID = ? ");
					qsanl.append("AND ");
					qsanl.append("(");
					qsanl.append("STATUS >= ");
					qsanl.append(0);
					qsanl.append(" ");
					qsanl.append("AND ");
					qsanl.append("STATUS <= ");
					qsanl.append(1);
					qsanl.append(") ");
					// There is no row limit: every qualifying message for the receiver is
					// returned, earliest registration first.
					qsanl.append("ORDER BY ");
					qsanl.append("H.REG_DATETIME ");
					qsanl.append("ASC ");

					querySelectAdvanceNoticeList = qsanl.toString();
					agent.getLogMgr()
						.putLog(className,
								methodName,
									LogMgr.getLogMessage(
								"SI632\tquerySelectAdvanceNoticeList={0}",
								querySelectAdvanceNoticeList));
				}
			}
			// ---------------------------------------------------------------------------
			// END OF 事前通知リスト取得クエリ組み立て
			// ---------------------------------------------------------------------------

			// ---------------------------------------------------------------------------
			// START OF 受信対象となるメッセージの取得クエリ組み立て
			// ---------------------------------------------------------------------------
			synchronized (HistoryDao.class) {
				if (querySelectTargetHistory == null) {
					StringBuffer qsth = new StringBuffer();

					qsth.append("");
					qsth.append("SELECT ");
					qsth.append("H.SENDER_ID, ");
					qsth.append("H.RECEIVER_ID, ");
					qsth.append("H.MESSAGE_ID, ");
					qsth.append("H.MESSAGE_BOX_GROUP_NR, ");
					qsth.append("H.STATUS, ");
					qsth.append("H.RETRY_COUNT, ");
					qsth.append("H.FILE_PATH, ");
					qsth.append("H.CURRENT_FILE_PATH, ");
					qsth.append("H.SEND_DATETIME, ");
					qsth.append("H.RECEIVE_DATETIME, ");
					qsth.append("H.DATA_LENGTH, ");
					qsth.append("H.SERVER_NAME, ");
					qsth.append("H.FORMAT_TYPE_NO, ");
					qsth.append("H.DOCUMENT_TYPE_NO, ");
					qsth.append("H.COMPRESS_TYPE, ");
					qsth.append("H.DATA, ");
					qsth.append("H.DATA_HASH, ");
					qsth.append("H.CRYPT_TYPE, ");
					qsth.append("H.CRYPT_KEY, ");
					qsth.append("H.CRYPT_IV, ");
					qsth.append("H.REG_DATETIME, ");
					qsth.append("H.UPD_DATETIME, ");
					qsth.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					qsth.append("F.NAME AS FORMAT_TYPE_NAME ");
					qsth.append("FROM ");
					qsth.append("HISTORY H, ");
					qsth.append("DOCUMENT_TYPE D, ");
					qsth.append("FORMAT_TYPE F ");
					qsth.append("WHERE ");
					qsth.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					qsth.append("AND ");
					qsth.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					qsth.append("AND ");
					qsth.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					qsth.append("AND ");
					// Unlike the other queries, the message ID comes before the receiver, so
					// callers of select command 13 must pass the values in that order.
					qsth.append("H.MESSAGE_ID = ? ");
					qsth.append("AND ");
					qsth.append("H.RECEIVER_ID = ? ");
					qsth.append("AND ");
					qsth.append("(");
					qsth.append("H.STATUS >= ");
					qsth.append(0);
					qsth.append(" ");
					qsth.append("AND ");
					qsth.append("H.STATUS <= ");
					qsth.append(1);
					// With no ORDER BY or row limit, several senders that used the same message ID
					// for this receiver all match; getTargetRecord decides how they become one
					// table.
					qsth.append(") ");

					querySelectTargetHistory = qsth.toString();
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage("SI633\tquerySelectTargetHistory={0}",
							querySelectTargetHistory));
				}
			}


			// 	----------------------------------------------------------
			// 	START OF 削除ステータス更新クエリ組み立て
			// 	----------------------------------------------------------

			synchronized (HistoryDao.class) {
				if (queryUpdateDeletedStatus == null) {
					StringBuffer quds = new StringBuffer();

					quds.append("");
					quds.append("UPDATE ");
					quds.append("HISTORY ");
					quds.append("SET ");
					quds.append("STATUS = ?, ");
					quds.append("UPD_DATETIME = CURRENT TIMESTAMP ");
					quds.append("WHERE ");
					quds.append("SENDER_ID = ? ");
					quds.append("AND ");
					quds.append("MESSAGE_ID = ? ");
					quds.append("AND ");
					// The last condition makes the update depend on the row's current status, so
					// the count is 0 when the status no longer equals the value bound fourth.
					quds.append("STATUS = ?");

					queryUpdateDeletedStatus = quds.toString();
					agent.getLogMgr().putLog(
						className,
						methodName,
						LogMgr.getLogMessage("SI635\tqueryUpdateDeletedStatus={0}",
							queryUpdateDeletedStatus));
				}
			}
			// 	----------------------------------------------------------
			// 	END OF 削除ステータス更新クエリ組み立て
			// 	----------------------------------------------------------
		} catch (CustomException e) {
			// A CustomException is re-created from its message only, while any other exception is
			// wrapped with code 1.
			throw new CustomException(e.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		}
	}

	/**
	 * 該当レコード検索(1引数)
	 * <P>
	 *
	 * @param param_ 抽出条件パラメータ
	 * @param command_ SQLコマンド
	 * @exception Exception 例外
	 * @return 該当レコードの連想配列
	 */
	public Hashtable select(Object param_, int command_) throws Exception
	{
		final String methodName = "select";
		// Holds the single value as parameter 1 for the array overload; this form suits queries
		// with one placeholder, such as command 9, which binds only the receiver ID.
		Object param[] = { null };

		try {
			param[0] = param_;

			return select((Object[]) param, command_);
		} catch (Exception e) {
			// Every exception, including a CustomException from the array overload, is wrapped
			// again with code 1.
			throw new CustomException(1, e);
		}
	}

	/**
	 * 該当レコード検索（複数引数）
	 * <P>
	 *
	 * @param param_ 抽出条件パラメータ
	 * @param command_ SQLコマンド
	 * @exception Exception 例外
	 * @return 該当レコードの連想配列
	 */
	public Hashtable select(Object[] param_, int command_) throws Exception
	{
		final String methodName = "select";
		PreparedStatement pstmt = null;
		Hashtable ht = null;

		try {
			// Command codes map to statements: 1 duplicate check, 2 existence check, 9 oldest, 10
			// oldest by type names, 11 confirmation, 13 target message; any other code, including
			// the update codes 7 and 14, is rejected.
			switch (command_) {

				case 1 :
					// 2重送信確認
					pstmt =
						agent.getConnection().prepareStatement(
							queryIsDoubleRequest);
					break;

				case 2 :
					// 履歴の存在確認
					pstmt =
						agent.getConnection().prepareStatement(
							queryIsExistsHistory);
					break;

				case 9 :
					// 処理対象データの取得（最古のレコード）
					pstmt =
						agent.getConnection().prepareStatement(
							querySelectOldestHistory);
					break;
				case 10:
					// 処理対象データの取得（フォーマットタイプ・文書タイプ指定の最古のレコード）
					pstmt =
						agent.getConnection().prepareStatement(
							querySelectOldestHistoryOnMsg);
					break;
				case 11:
					// メッセージ確認
					pstmt =
						agent.getConnection().prepareStatement(
							queryIsConfirmed);
					break;


				case 13 :
					pstmt =
						agent.getConnection().prepareStatement(
							querySelectTargetHistory);
					break;

				default :
					// An unknown code throws a plain Exception, which the generic catch below
					// wraps with code 1.
					throw new Exception("SE601\t"
						+ "システムで許可されていない抽出条件が指定されています。");
			}

			// The caller must pass values in the placeholder order of the chosen query; for
			// command 1 that is sender, receiver, message ID.
			ht = super.getTargetRecord(pstmt, param_);

			return ht;

		} catch (CustomException e) {
			throw new CustomException(e.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			// The statement is closed whether the lookup succeeded or failed; if close itself
			// throws, that exception replaces any exception already leaving the method.
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}
		}
	}

	/**
	 * 該当レコード検索(1引数)
	 * <P>
	 *
	 * @param command_ SQLコマンド
	 * @param param_ 抽出条件パラメータ
	 * @exception Exception 例外
	 * @return 該当レコードの連想配列
	 */
	public Hashtable selectMessage(Object param_, int command_) throws Exception
	{
		final String methodName = "selectMessage";
		Object param[] = { null };

		try {
			param[0] = param_;

			// Returns whatever the array overload returns, and again wraps any exception with code
			// 1.
			return selectMessage((Object[]) param, command_);
		} catch (Exception e) {
			throw new CustomException(1, e);
		}
	}

	/**
	 * 該当レコード検索（複数引数）
	 * <P>
	 *
	 * @param command_ SQLコマンド
	 * @param param_ 抽出条件パラメータ
	 * @exception Exception 例外
	 * @return 該当レコードの連想配列
	 */
	public Hashtable selectMessage(Object[] param_, int command_) throws Exception
	{
		final String methodName = "selectMessage";

		try {
			// Accepts the same command codes as select; the only difference is one more layer of
			// wrapping, so any failure arrives as a CustomException with code 1.
			return select(param_, command_);

		} catch (Exception e) {
			throw new CustomException(1, e);
		}
	}

	/**
	 * 事前通知リスト情報取得(1引数)
	 * <P>
	 *
	 * @param param_ SQLパラメータ
	 * @exception Exception 例外
	 * @return 該当レコードの連想配列配列
	 */
	public ArrayList selectAdvanceNoticeList(Object param_) throws Exception
	{
		final String methodName = "selectAdvanceNoticeList";
		Object param[] = { null };

		try {
			// The single value is the receiver ID, the only placeholder in the advance notice
			// query.
			param[0] = param_;

			return selectAdvanceNoticeList((Object[]) param);
		} catch (Exception e) {
			throw new CustomException(1, e);
		}
	}

	/**
	 * 事前通知リスト情報取得（複数引数）
	 * <P>
	 *
	 * @param param_ SQLパラメータ
	 * @exception Exception 例外
	 * @return 該当レコードの連想配列配列
	 */
	public ArrayList selectAdvanceNoticeList(Object[] param_) throws Exception
	{
		final String methodName = "selectAdvanceNoticeList";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int i = 0;
		ArrayList al = null;
		Hashtable ht = null;

		try {
			// プリペアードステートメントオブジェクト取得
			// スクロール可能／更新不可（beforeFirstで先頭に戻すため）
			pstmt =
				agent.getConnection().prepareStatement(
					querySelectAdvanceNoticeList,
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);

			// 抽出条件設定
			for (i = 0; i < param_.length; i++) {
				// JDBC parameter indices start at 1, hence i + 1; the array length must equal the
				// query's single placeholder.
				pstmt.setObject(i + 1, param_[i]);
			}

			rs = pstmt.executeQuery();
			// The first next() only checks for an empty result; beforeFirst rewinds so the loop
			// also reads that first row, which is why the statement is scroll-insensitive. With no
			// rows the method returns null, not an empty list.
			if (rs.next()) {
				i = 0;
				rs.beforeFirst();

				while (rs.next()) {
					// The list is created on the first row, so a result of 3 rows gives a list of
					// 3 tables, and a result with no rows leaves al null.
					if (al == null) {
						al = new ArrayList();
					}
					// Each row gets its own Hashtable; a Hashtable rejects null values, so a NULL
					// in any of these four columns raises an exception that the catch turns into a
					// CustomException.
					ht = new Hashtable();

					// 取得結果の格納
					ht.put("MESSAGE_ID", rs.getString("MESSAGE_ID"));
					ht.put("SENDER_ID", rs.getString("SENDER_ID"));
					ht.put("FORMAT_TYPE_NAME",
							rs.getString("FORMAT_TYPE_NAME"));
					ht.put("DOCUMENT_TYPE_NAME",
							rs.getString("DOCUMENT_TYPE_NAME"));
					al.add(ht);
					i++;
				}
			}
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			// The result set is closed before its statement; an exception from either close leaves
			// the finally block and becomes the method's exception.
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}
		}
		return al;
	}
	/**
	 * 履歴インサート（ファイル）
	 * <P>
	 *
	 * @param msg_ メッセージオブジェクト
	 * @exception Exception 例外
	 * @return 正常の場合true
	 */
	public boolean insertForFile(Message msg_) throws Exception
	{
		final String methodName = "insertForFile";
		PreparedStatement pstmt = null;
		boolean result = false;
		int i = 0;

		// パラメータ（DB値）
		String param[] = { null, null, null };

		try {
			// プリペアードステートメントオブジェクト取得
			pstmt = agent.getConnection().prepareStatement(queryInsertHistoryForFile);
			// パラメータ設定
			pstmt.setString(1, msg_.getSenderId());
			// Bind order follows queryInsertHistoryForFile; FILE_PATH and CURRENT_FILE_PATH both
			// receive the same path at insert time.
			pstmt.setString(2, msg_.getReceiverId());
			pstmt.setString(3, msg_.getMessageId());
			pstmt.setInt(4, msg_.getMessageBoxGroupNr());
			pstmt.setInt(5, msg_.getStatus());
			pstmt.setInt(6, msg_.getRetryCount());
			pstmt.setString(7, msg_.getFilePath());
			pstmt.setString(8, msg_.getFilePath());
			pstmt.setLong(9, msg_.getDataLength());
			pstmt.setString(10, msg_.getServerName());
			pstmt.setInt(11, msg_.getFormatTypeNo());
			pstmt.setInt(12, msg_.getDocumentTypeNo());
			// A compress type of 0 or below is stored as SQL NULL; for example 2 is stored as 2,
			// while 0 or -1 becomes NULL.
			if (msg_.getCompressTypeNo() > 0) {
				pstmt.setInt(13, msg_.getCompressTypeNo());
			} else {
				pstmt.setNull(13, java.sql.Types.INTEGER);
			}
			// setObject lets the driver map whatever type getDataHash returns.
			pstmt.setObject(14, msg_.getDataHash());
			pstmt.setInt(15, msg_.getCryptType());

			// For a single-row INSERT the count should be 1.
			i = pstmt.executeUpdate();
			// The insert is treated as failed when the inherited errExists flag is true or the
			// count is not exactly 1; the SE602 text then fills {0}, {1} and {2} with sender,
			// receiver and message ID.
			if ((errExists == true) || (i != 1)) {
				param[0] = msg_.getSenderId();
				param[1] = msg_.getReceiverId();
				param[2] = msg_.getMessageId();
				// This plain Exception is caught by the generic handler below and wrapped with
				// code 1.
				throw new Exception(LogMgr.getLogMessage("SE602\t"
					+ "以下のメッセージの履歴登録に失敗しました。"
					+ "送信企業識別子=[{0}]、受信企業識別子=[{1}]、"
					+ "メッセージID=[{2}]", param));
			}
			result = true;
		} catch (CustomException e) {
			throw new CustomException(e.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}
		}
		// The method never returns false: it either returns true or throws.
		return result;
	}

	/**
	 * 履歴インサート（ファイル）CH方式
	 * <P>
	 *
	 * @param msg_ メッセージオブジェクト
	 * @exception Exception 例外
	 * @return 正常の場合true
	 */
	public boolean insertForFileCH(Message msg_) throws Exception
	{
		final String methodName = "insertForFileCH";
		PreparedStatement pstmt = null;
		boolean result = false;
		int i = 0;

		// パラメータ（DB値）
		String param[] = { null, null, null };

		try {
			// プリペアードステートメントオブジェクト取得
			pstmt =
				agent.getConnection().prepareStatement(
					queryInsertHistoryForFileCH);

			// パラメータ設定
			pstmt.setString(1, msg_.getSenderId());
			pstmt.setString(2, msg_.getReceiverId());
			pstmt.setString(3, msg_.getMessageId());
			pstmt.setInt(4, msg_.getMessageBoxGroupNr());
			pstmt.setInt(5, msg_.getStatus());
			pstmt.setInt(6, msg_.getRetryCount());
			pstmt.setString(7, msg_.getFilePath());
			pstmt.setString(8, msg_.getFilePath());
			pstmt.setLong(9, msg_.getDataLength());
			pstmt.setString(10, msg_.getServerName());
			pstmt.setInt(11, msg_.getFormatTypeNo());
			pstmt.setInt(12, msg_.getDocumentTypeNo());
			if (msg_.getCompressTypeNo() > 0) {
				pstmt.setInt(13, msg_.getCompressTypeNo());
			} else {
				pstmt.setNull(13, java.sql.Types.INTEGER);
			}
			pstmt.setObject(14, msg_.getDataHash());
			pstmt.setInt(15, msg_.getCryptType());
			// Indices 16 and 17 bind the crypt key and IV, the two columns the plain file insert
			// leaves NULL; the other checks and the true-or-throw result match insertForFile.
			pstmt.setObject(16, msg_.getCryptKey());
			pstmt.setObject(17, msg_.getCryptIV());

			i = pstmt.executeUpdate();
			if ((errExists == true) || (i != 1)) {
				param[0] = msg_.getSenderId();
				param[1] = msg_.getReceiverId();
				param[2] = msg_.getMessageId();
				throw new Exception(LogMgr.getLogMessage("SE602\t"
					+ "以下のメッセージの履歴登録に失敗しました。"
					+ "送信企業識別子=[{0}]、受信企業識別子=[{1}]、"
					+ "メッセージID=[{2}]", param));
			}
			result = true;
		} catch (CustomException e) {
			throw new CustomException(e.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}
		}
		return result;
	}

	/**
	 * 履歴インサート（DB）
	 * <P>
	 *
	 * @param msg_ メッセージオブジェクト
	 * @exception Exception 例外
	 * @return 正常の場合true
	 */
	public boolean insertForDb(Message msg_) throws Exception
	{
		final String methodName = "insertForDb";
		boolean result = false;
		int j = 0;
		int autoCommitStatus = 0;
		int sqlExeStatus = 0;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtB = null;

		// パラメータ（DB値）
		String param[] = { null, null, null };

		try {
			// 自動コミット無効化
			agent.getConnection().setAutoCommit(false);
			// This flag records that auto-commit was turned off, so the finally block commits or
			// rolls back, and turns auto-commit back on, only after this point has been reached.
			autoCommitStatus = 1;

			// A crypt type of exactly 0 selects the statement without key and IV; any other value,
			// including a negative one, selects the CH statement.
			if (msg_.getCryptType() == 0) {
				// 履歴インサート（暗号化なし）
				pstmt =
					agent.getConnection().prepareStatement(queryInsertHistoryForDb);

				// パラメータ設定
				pstmt.setString(1, msg_.getSenderId());
				// Bind order follows queryInsertHistoryForDb, with no file path parameters.
				pstmt.setString(2, msg_.getReceiverId());
				pstmt.setString(3, msg_.getMessageId());
				pstmt.setInt(4, msg_.getMessageBoxGroupNr());
				pstmt.setInt(5, msg_.getStatus());
				pstmt.setInt(6, msg_.getRetryCount());
				pstmt.setLong(7, msg_.getDataLength());
				pstmt.setString(8, msg_.getServerName());
				pstmt.setInt(9, msg_.getFormatTypeNo());
				pstmt.setInt(10, msg_.getDocumentTypeNo());
				if (msg_.getCompressTypeNo() > 0) {
					pstmt.setInt(11, msg_.getCompressTypeNo());
				} else {
					pstmt.setNull(11, java.sql.Types.INTEGER);
				}
				// The message content goes into DATA through setObject, so the driver maps the
				// type that getData returns; getMessageData must not return null here.
				pstmt.setObject(12, msg_.getMessageData().getData());
				pstmt.setObject(13, msg_.getDataHash());
				pstmt.setInt(14, msg_.getCryptType());

			} else {
				// 履歴インサート（暗号化キー・IV付き）
				pstmt =
					agent.getConnection().prepareStatement(
						qeuryInsertHistoryForDbCH);

				// パラメータ設定
				pstmt.setString(1, msg_.getSenderId());
				pstmt.setString(2, msg_.getReceiverId());
				pstmt.setString(3, msg_.getMessageId());
				pstmt.setInt(4, msg_.getMessageBoxGroupNr());
				pstmt.setInt(5, msg_.getStatus());
				pstmt.setInt(6, msg_.getRetryCount());
				pstmt.setLong(7, msg_.getDataLength());
				pstmt.setString(8, msg_.getServerName());
				pstmt.setInt(9, msg_.getFormatTypeNo());
				pstmt.setInt(10, msg_.getDocumentTypeNo());
				if (msg_.getCompressTypeNo() > 0) {
					pstmt.setInt(11, msg_.getCompressTypeNo());
				} else {
					pstmt.setNull(11, java.sql.Types.INTEGER);
				}
				pstmt.setObject(12, msg_.getMessageData().getData());
				pstmt.setObject(13, msg_.getDataHash());
				pstmt.setInt(14, msg_.getCryptType());
				pstmt.setObject(15, msg_.getCryptKey());
				pstmt.setObject(16, msg_.getCryptIV());

			}

			// On this connection the insert is still uncommitted; the finally block decides what
			// happens to it.
			j = pstmt.executeUpdate();

			// sqlExeStatus is still 0 here, so only the row count decides; a count other than 1
			// throws SE602, and the generic catch then marks the insert for rollback.
			if ((sqlExeStatus == 1) || (j != 1)) {
				param[0] = msg_.getSenderId();
				param[1] = msg_.getReceiverId();
				param[2] = msg_.getMessageId();
				throw new Exception(LogMgr.getLogMessage("SE602\t"
					+ "以下のメッセージの履歴登録に失敗しました。"
					+ "送信企業識別子=[{0}]、受信企業識別子=[{1}]、"
					+ "メッセージID=[{2}]", param));
			}
			result = true;
		} catch (CustomException e) {
			throw new CustomException(e.getMessage());
		} catch (Exception e) {
			// Setting the flag before rethrowing makes the finally block roll back instead of
			// commit.
			sqlExeStatus = 1;
			throw new CustomException(1, e);
		} finally {

			// The finally block runs after the result or exception is decided but before control
			// reaches the caller, so the commit or rollback has already happened by then.
			if (autoCommitStatus == 1) {
				if (sqlExeStatus == 1) {
					try {
						agent.getConnection().rollback();
					} catch (Exception ee) {
						throw new CustomException(1, ee);
					}
				} else {
					try {
						agent.getConnection().commit();
					} catch (Exception ee) {
						throw new CustomException(1, ee);
					}
				}
				// Auto-commit is set back to true whatever it was before this method turned it
				// off.
				agent.getConnection().setAutoCommit(true);
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}

			if (pstmtB != null) {
				try {
					pstmtB.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}
		}
		return result;
	}

	/**
	 * 受信確認処理（DB）
	 * <P>
	 *
	 * @param param_ 抽出条件パラメータ
	 * @param msg_ メッセージオブジェクト
	 * @exception Exception 例外
	 * @return 更新・登録件数の合計
	 */
	public int doReceiveConfirmation(Object[] param_, Message msg_)
		throws Exception
	{
		final String methodName = "doReceiveConfirmation";
		int result = 0;
		int i = 0;
		int autoCommitStatus = 0;
		int sqlExeStatus = 0;
		PreparedStatement pstmt = null;
		PreparedStatement pstmtB = null;

		try {
			// 自動コミット無効化
			agent.getConnection().setAutoCommit(false);
			// The status update and the confirmation insert both run with auto-commit off and are
			// settled by a single commit or rollback in the finally block.
			autoCommitStatus = 1;

			// 当該メッセージのステータス更新
			i = update(param_, 7);
			// param_ must follow queryUpdateStatus: new status, retry count, sender ID, message
			// ID. Because update() also prepares on agent.getConnection(), it falls inside this
			// transaction when that call returns the same connection.
			if (i != 1) {
				// 該当データなしはエラー
				sqlExeStatus = 1;
				// When the update did not touch exactly one row, the flag is set, the finally
				// block rolls back, and 0 is returned.
				return result;
			} else {
				result = i;
			}

			// 受信確認メッセージのインサート
			pstmt =
				agent.getConnection().prepareStatement(queryInsertHistoryForDb);

			// パラメータ設定
			pstmt.setString(1, msg_.getSenderId());
			// The confirmation is inserted with the plain database statement whatever msg_'s crypt
			// type is, so no key or IV is stored for it.
			pstmt.setString(2, msg_.getReceiverId());
			pstmt.setString(3, msg_.getMessageId());
			pstmt.setInt(4, msg_.getMessageBoxGroupNr());
			pstmt.setInt(5, msg_.getStatus());
			pstmt.setInt(6, msg_.getRetryCount());
			pstmt.setLong(7, msg_.getDataLength());
			pstmt.setString(8, msg_.getServerName());
			pstmt.setInt(9, msg_.getFormatTypeNo());
			pstmt.setInt(10, msg_.getDocumentTypeNo());

			if (msg_.getCompressTypeNo() > 0) {
				pstmt.setInt(11, msg_.getCompressTypeNo());
			} else {
				pstmt.setNull(11, java.sql.Types.INTEGER);
			}

			// The DATA, hash and crypt type bindings are the same as in insertForDb's branch
			// without encryption.
			pstmt.setObject(12, msg_.getMessageData().getData());
			pstmt.setObject(13, msg_.getDataHash());
			pstmt.setInt(14, msg_.getCryptType());

			i = pstmt.executeUpdate();
			// A failed insert sets the rollback flag but returns 1, the count from the status
			// update, even though that update is rolled back along with it.
			if (i != 1) {
				sqlExeStatus = 1;
				return result;
			}
			// When both statements hit exactly one row the result is 2 and the finally block
			// commits.
			result += 1;

		} catch (CustomException e) {
			throw new CustomException(e.getMessage());
		} catch (Exception e) {
			sqlExeStatus = 1;
			throw new CustomException(1, e);
		} finally {

			if (autoCommitStatus == 1) {
				if (sqlExeStatus == 1) {
					try {
						agent.getConnection().rollback();
					} catch (Exception ee) {
						throw new CustomException(1, ee);
					}
				} else {
					try {
						agent.getConnection().commit();
					} catch (Exception ee) {
						throw new CustomException(1, ee);
					}
				}
				agent.getConnection().setAutoCommit(true);
			}

			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}

			if (pstmtB != null) {
				try {
					pstmtB.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}
		}
		// Results traced: 2 after a committed update and insert, 0 when the status update matched
		// no row or several, 1 when the insert count was not 1.
		return result;
	}

	/**
	 * データ更新(1引数)
	 * <P>
	 *
	 * @param param_ 抽出条件パラメータ
	 * @param command_ SQLコマンド
	 * @exception Exception 例外
	 * @return 更新件数
	 */
	public int update(Object param_, int command_) throws Exception
	{
		final String methodName = "update";
		Object[] param = { null };

		try {
			// Passes the single value as parameter 1 of the chosen update statement.
			param[0] = param_;

			return update((Object[]) param, command_);
		} catch (CustomException e) {
			throw new CustomException(e.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		}
	}

	/**
	 * データ更新（複数引数）
	 * <P>
	 *
	 * @param param_ 抽出条件パラメータ
	 * @param command_ SQLコマンド
	 * @exception Exception 例外
	 * @return 更新件数
	 */
	public int update(Object[] param_, int command_) throws Exception
	{
		final String methodName = "update";
		PreparedStatement pstmt = null;
		int i = 0;

		try {
			// Code 7 sets status and retry count and stamps the receive time; code 14 changes the
			// status only when the current status equals the last bound value; i takes the count
			// that executeUpdateQuery returns.
			switch (command_) {
				case 7 :
					// ステータスの更新
					pstmt =
						agent.getConnection().prepareStatement(queryUpdateStatus);
					i = super.executeUpdateQuery(pstmt, param_);
					break;

				case 14 :
					// 削除ステータスの更新
					pstmt =
						agent.getConnection().prepareStatement(
							queryUpdateDeletedStatus);
					i = super.executeUpdateQuery(pstmt, param_);
					break;

				default :
					// Any other code, including the select codes, fails here and is wrapped with
					// code 1 by the generic catch.
					throw new Exception("SE601\t"
						+ "システムで許可されていない抽出条件が指定されています。");
			}
		} catch (CustomException e) {
			throw new CustomException(e.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (Exception ee) {
					throw new CustomException(1, ee);
				}
			}
		}
		// The count is returned as-is, so a caller must itself check for 0, as
		// doReceiveConfirmation does for command 7.
		return i;
	}
}
