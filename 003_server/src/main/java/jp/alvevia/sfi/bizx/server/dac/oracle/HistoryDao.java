/*
 * Reads and writes rows of the Oracle HISTORY table, joined to DOCUMENT_TYPE and FORMAT_TYPE, for
 * a message exchange server: duplicate-request checks, receive confirmation, lookup of pending
 * messages, advance-notice lists and inserts of new history records. The constructor builds every
 * SQL text once into static fields shared by all instances, and the public methods pick one of
 * them by an int container code or by the message's crypt type. Each method then prepares a
 * statement on the connection handed out by the Agent, binds values in the placeholder order of
 * that SQL and closes the statement in finally. Row reading and update execution are delegated to
 * BaseDao.getTargetRecord and BaseDao.executeUpdateQuery. doReceiveConfirmation is the one place
 * that turns off auto-commit, running a status update, an insert with an empty BLOB and a locked
 * BLOB write as one transaction.
 */
package jp.alvevia.sfi.bizx.server.dac.oracle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.communication.Message;
import jp.alvevia.sfi.bizx.server.polymorphism.IHistoryDao;

import oracle.sql.BLOB;

/**
 * Every SQL string lives in a static field guarded by the HistoryDao.class lock, so the first
 * instance to be constructed pays for building and logging them and later instances reuse the same
 * text; the only per-instance state is the Agent.
 */
public class HistoryDao extends BaseDao implements IHistoryDao{
	
	/**
	 * Holds the simple class name used as the source tag in debug log lines; it is static, so each
	 * constructor call rewrites it with the same value derived from getClass().
	 */
	private static String className = "";
	
	/** 共通処理クラス */
	private Agent agent;
	
	/** 二重要求チェック用クエリ */
	private static String queryIsDoubleRequest;					//クエリ

	/** 受信確認用のクエリ(接続性チェック時) */
	private static String queryIsExistsHistory;					//クエリ

	/** 受信確認用のクエリ */
	private static String queryIsConfirmed;					//クエリ

	/** 受信確認更新用のクエリ */
	private static String queryUpdateStatus;	//クエリ

	/** 取引履歴記録用クエリ(ファイル蓄積型) */
	private static String queryInsertHistoryForFile;			//クエリ

	/** 取引履歴記録用クエリ(ファイル蓄積型・チェックサム・暗号) */
	private static String queryInsertHistoryForFileCH;			//クエリ

	/** 取引履歴記録用クエリ(DB蓄積型) */
	private static String queryInsertHistoryForDb;				//クエリ

	/** 取引履歴記録用クエリ(DB蓄積型・チェックサム・暗号) */
	private static String qeuryInsertHistoryForDbCH;			//クエリ

	/** データ更新用クエリ(BLOB用クエリ) */
	private static String queryUpdateForBLOB;					//クエリ

	/** 未要求メッセージ抽出用のクエリ */
	private static String querySelectOldestHistory;			//クエリ

	/** メッセージID指定による未受信データ抽出用のクエリ */
	private static String querySelectOldestHistoryOnMsg;			//クエリ

	/** 事前通知リスト取得用クエリ */
	private static String querySelectAdvanceNoticeList;			//クエリ

	/** 対象履歴取得用のクエリ */
	private static String querySelectTargetHistory;		//クエリ	

	/** イベントFW連携によるステータス更新用のクエリ */
	private static String queryUpdateDeletedStatus;				//クエリ

	/**
	 * コンストラクタ
	 * @param agent 
	 * @exception Exception 
	 */
	public HistoryDao(Agent agent) throws Exception {

		// Passed to putLog together with className so each SQL debug line written below is tagged
		// with the constructor as its source.
		String methodName = "Constructor";							//メソッド名
		
		// Simple name of the runtime class. For example,
		// "jp.alvevia.sfi.bizx.server.dac.oracle.HistoryDao" gives "HistoryDao". Without a package,
		// lastIndexOf returns -1 and the whole name is kept.
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

		// Any failure while building or logging the SQL leaves the constructor with a
		// CustomException, so no half-initialised DAO is handed back to the caller.
		try {
			
			// 共通処理オブジェクト
			this.agent = agent;
			
			//-----------------------------------------------------------------------------
			// 二重要求チェック用クエリ
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Double work is avoided by checking for null inside the class lock: two agents
				// constructed at the same time cannot both build and log this query, and the first
				// one's text is kept for the life of the loaded class.
				if (queryIsDoubleRequest == null) {
					// A fresh buffer per block keeps each query's text independent; the append of
					// an empty string that follows adds nothing.
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("SELECT ");
					sbSql.append("MESSAGE_ID ");
					sbSql.append("FROM ");
					sbSql.append("HISTORY ");
					sbSql.append("WHERE ");
					sbSql.append("SENDER_ID = ? ");
					sbSql.append("AND ");
					sbSql.append("RECEIVER_ID = ? ");
					sbSql.append("AND ");
					// Bind order is SENDER_ID, RECEIVER_ID, MESSAGE_ID, so callers of select with
					// container 1 must pass conditions in exactly that order; a non-empty result
					// means the message was already recorded.
					sbSql.append("MESSAGE_ID = ?");
	
					// Once assigned, the field is no longer null, which is what stops every later
					// constructor from rebuilding this text.
					queryIsDoubleRequest = sbSql.toString();
	
					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI617\tqueryIsDoubleRequest={0}", queryIsDoubleRequest));
				}
			}
			
			//-----------------------------------------------------------------------------
			// 受信確認用のクエリ(接続性チェック時)
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Used by select with container 2; unlike the duplicate check it matches on sender
				// and message only, with no receiver filter.
				if (queryIsExistsHistory == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("SELECT ");
					sbSql.append("STATUS, ");
					sbSql.append("RETRY_COUNT ");
					sbSql.append("FROM ");
					sbSql.append("HISTORY ");
					sbSql.append("WHERE ");
					sbSql.append("SENDER_ID = ? ");
					sbSql.append("AND ");
					// Two placeholders in the order SENDER_ID, MESSAGE_ID; the result exposes
					// STATUS and RETRY_COUNT for the caller to inspect.
					sbSql.append("MESSAGE_ID = ?");
		
					queryIsExistsHistory = sbSql.toString();

					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI618\tqueryIsExistsHistory={0}", queryIsExistsHistory));
				}
			}
			
			//-----------------------------------------------------------------------------
			// 受信確認用のクエリ
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Built for select with container 11, it returns the full history row plus the
				// document and format type names looked up through the joins.
				if (queryIsConfirmed == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("SELECT ");
					// H.* brings every HISTORY column, and the two aliased NAME columns let
					// callers read DOCUMENT_TYPE_NAME and FORMAT_TYPE_NAME without clashing with
					// each other.
					sbSql.append("H.*, ");
					sbSql.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					sbSql.append("F.NAME AS FORMAT_TYPE_NAME ");
					sbSql.append("FROM HISTORY H, ");
					sbSql.append("DOCUMENT_TYPE D, ");
					sbSql.append("FORMAT_TYPE F ");
					sbSql.append("WHERE ");
					sbSql.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					sbSql.append("AND ");
					// The extra F/D condition requires the document type to belong to the same
					// format as the history row; a row whose document type points at another
					// format is not returned.
					sbSql.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("SENDER_ID = ? ");
					sbSql.append("AND ");
					sbSql.append("RECEIVER_ID = ? ");
					sbSql.append("AND ");
					// Bind order SENDER_ID, RECEIVER_ID, MESSAGE_ID, the same as the
					// duplicate-request query.
					sbSql.append("MESSAGE_ID = ?");
		
					queryIsConfirmed = sbSql.toString();
	
					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI619\tqueryIsConfirmed={0}", queryIsConfirmed));
				}
			}

			//-----------------------------------------------------------------------------
			// 受信確認更新用のクエリ
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Used by update with container 7, including the status step inside
				// doReceiveConfirmation.
				if (queryUpdateStatus == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("UPDATE ");
					sbSql.append("HISTORY ");
					sbSql.append("SET ");
					// Placeholders run STATUS, RETRY_COUNT, SENDER_ID, MESSAGE_ID, so the
					// conditions array must hold four values in that order; both timestamps are
					// set by the database clock, not by the caller.
					sbSql.append("STATUS = ?, ");					//ステータス
					sbSql.append("RETRY_COUNT = ?, ");				//再送回数
					sbSql.append("RECEIVE_DATETIME = SYSDATE, ");	//受信日時
					sbSql.append("UPD_DATETIME = SYSDATE ");		//更新日時
					sbSql.append("WHERE ");
					sbSql.append("SENDER_ID = ? ");				//送信企業識別子
					sbSql.append("AND ");
					sbSql.append("MESSAGE_ID = ?");				//メッセージID
	
					// The WHERE clause has no RECEIVER_ID, so every row sharing the sender and
					// message id is updated, and the returned count is what doReceiveConfirmation
					// checks against 1.
					queryUpdateStatus = sbSql.toString();

					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI620\tqueryUpdateStatus={0}", queryUpdateStatus));
				}
			}
			
			//データ蓄積形式がファイル蓄積型の場合
			if (this.agent.getConfig().getDataStockForm() == 1) {
				//-----------------------------------------------------------------------------
				// 取引履歴記録用クエリ(ファイル蓄積型)
				//
				//-----------------------------------------------------------------------------
				synchronized(HistoryDao.class) {
					// Both file-storage insert statements are built only when the config's data
					// stock form equals 1; with any other value these two fields stay null in this
					// constructor call.
					if (queryInsertHistoryForFile == null) {
						StringBuffer sbSql = new StringBuffer();
						sbSql.append("");
						sbSql.append("INSERT INTO ");
						sbSql.append("HISTORY ");
						sbSql.append("(");
						sbSql.append("SENDER_ID, ");			//送信企業識別子
						sbSql.append("RECEIVER_ID, ");			//受信企業識別子
						sbSql.append("MESSAGE_ID, ");			//メッセージID
						sbSql.append("MESSAGE_BOX_GROUP_NR, ");	//メッセージボックスグループ番号
						sbSql.append("STATUS, ");				//ステータス
						sbSql.append("RETRY_COUNT, ");			//再送回数
						sbSql.append("FILE_PATH, ");			//データファイル作成時のファイルパス
						sbSql.append("CURRENT_FILE_PATH, ");	//現在のファイル位置(受信側)
						sbSql.append("SEND_DATETIME, ");		//送信日時
						sbSql.append("RECEIVE_DATETIME, ");		//受信日時
						sbSql.append("DATA_LENGTH, ");			//データ長
						sbSql.append("SERVER_NAME, ");			//サーバ名
						sbSql.append("FORMAT_TYPE_NO, ");		//フォーマット種別番号
						sbSql.append("DOCUMENT_TYPE_NO, ");		//文書種別番号
						sbSql.append("COMPRESS_TYPE, ");		//圧縮種別
						sbSql.append("DATA, ");					//データ
						sbSql.append("DATA_HASH, ");			//ハッシュ値
						sbSql.append("CRYPT_TYPE, ");			//暗号種別
						sbSql.append("CRYPT_KEY, ");			//暗号鍵
						sbSql.append("CRYPT_IV, ");				//暗号鍵初期値
						sbSql.append("REG_DATETIME, ");			//登録日時
						sbSql.append("UPD_DATETIME");			//更新日時
						sbSql.append(") ");
						sbSql.append("VALUES ");
						sbSql.append("(");
						sbSql.append("?, ");		//送信企業識別子
						sbSql.append("?, ");		//受信企業識別子
						sbSql.append("?, ");		//メッセージID
						sbSql.append("?, ");		//メッセージボックスグループ番号
						sbSql.append("?, ");		//ステータス
						sbSql.append("?, ");		//再送回数
						sbSql.append("?, ");		//データファイル作成時のファイルパス
						sbSql.append("?, ");		//ファイルパス
						// SEND_DATETIME and REG/UPD_DATETIME come from SYSDATE, and
						// RECEIVE_DATETIME starts as NULL because nothing has been received yet.
						sbSql.append("SYSDATE, ");	//送信日時
						sbSql.append("NULL, ");		//受信日時
						sbSql.append("?, ");		//データ長
						sbSql.append("?, ");		//サーバ名
						sbSql.append("?, ");		//フォーマット種別番号
						sbSql.append("?, ");		//文書種別番号
						sbSql.append("?, ");		//圧縮種別
						// In the file-storage form the payload stays outside the table, so DATA is
						// inserted as NULL and only the paths and length are recorded.
						sbSql.append("NULL, ");		//データ
						sbSql.append("?, ");		//ハッシュ値
						sbSql.append("?, ");		//暗号種別
						// Without checksum and encryption both key columns are NULL, leaving
						// fifteen placeholders for insertForFile to bind.
						sbSql.append("NULL, ");		//暗号鍵
						sbSql.append("NULL, ");		//暗号鍵初期値
						sbSql.append("SYSDATE, ");	//登録日時
						sbSql.append("SYSDATE");	//更新日時
						// The closing parenthesis completes the VALUES list whose placeholders
						// insertForFile numbers 1 to 15.
						sbSql.append(")");
	
						// Stored for insertForFile, which prepares this exact text and binds
						// parameters by position.
						queryInsertHistoryForFile = sbSql.toString();
	
						//デバッグログ
						this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI621\tqueryInsertHistoryForFile={0}", queryInsertHistoryForFile));
					}
				}

				//-----------------------------------------------------------------------------
				// 取引履歴記録用クエリ(ファイル蓄積型・チェックサム・暗号)
				//
				//-----------------------------------------------------------------------------
				synchronized(HistoryDao.class) {
					// Same column list as the plain file insert, but CRYPT_KEY and CRYPT_IV become
					// placeholders 16 and 17 for insertForFileCH.
					if (queryInsertHistoryForFileCH == null) {
						StringBuffer sbSql = new StringBuffer();
						sbSql.append("");
						sbSql.append("INSERT INTO ");
						sbSql.append("HISTORY ");
						sbSql.append("(");
						sbSql.append("SENDER_ID, ");			//送信企業識別子
						sbSql.append("RECEIVER_ID, ");			//受信企業識別子
						sbSql.append("MESSAGE_ID, ");			//メッセージID
						sbSql.append("MESSAGE_BOX_GROUP_NR, ");	//メッセージボックスグループ番号
						sbSql.append("STATUS, ");				//ステータス
						sbSql.append("RETRY_COUNT, ");			//再送回数
						sbSql.append("FILE_PATH, ");			//データファイル作成時のファイルパス
						sbSql.append("CURRENT_FILE_PATH, ");	//現在のファイル位置(受信側)
						sbSql.append("SEND_DATETIME, ");		//送信日時
						sbSql.append("RECEIVE_DATETIME, ");		//受信日時
						sbSql.append("DATA_LENGTH, ");			//データ長
						sbSql.append("SERVER_NAME, ");			//サーバ名
						sbSql.append("FORMAT_TYPE_NO, ");		//フォーマット種別番号
						sbSql.append("DOCUMENT_TYPE_NO, ");		//文書種別番号
						sbSql.append("COMPRESS_TYPE, ");		//圧縮種別
						sbSql.append("DATA, ");					//データ
						sbSql.append("DATA_HASH, ");			//ハッシュ値
						sbSql.append("CRYPT_TYPE, ");			//暗号種別
						sbSql.append("CRYPT_KEY, ");			//暗号鍵
						sbSql.append("CRYPT_IV, ");				//暗号鍵初期値
						sbSql.append("REG_DATETIME, ");			//登録日時
						sbSql.append("UPD_DATETIME");			//更新日時
						sbSql.append(") ");
						sbSql.append("VALUES ");
						sbSql.append("(");
						sbSql.append("?, ");		//送信企業識別子
						sbSql.append("?, ");		//受信企業識別子
						sbSql.append("?, ");		//メッセージID
						sbSql.append("?, ");		//メッセージボックスグループ番号
						sbSql.append("?, ");		//ステータス
						sbSql.append("?, ");		//再送回数
						sbSql.append("?, ");		//データファイル作成時のファイルパス
						sbSql.append("?, ");		//ファイルパス
						sbSql.append("SYSDATE, ");	//送信日時
						sbSql.append("NULL, ");		//受信日時
						sbSql.append("?, ");		//データ長
						sbSql.append("?, ");		//サーバ名
						sbSql.append("?, ");		//フォーマット種別番号
						sbSql.append("?, ");		//文書種別番号
						sbSql.append("?, ");		//圧縮種別
						sbSql.append("NULL, ");		//データ
						sbSql.append("?, ");		//ハッシュ値
						sbSql.append("?, ");		//暗号種別
						// Key and IV are bound as objects by insertForFileCH, after the crypt type
						// in position 15.
						sbSql.append("?, ");		//暗号鍵
						sbSql.append("?, ");		//暗号鍵初期値
						sbSql.append("SYSDATE, ");	//登録日時
						sbSql.append("SYSDATE");	//更新日時
						sbSql.append(")");
	
						queryInsertHistoryForFileCH = sbSql.toString();
	
						//デバッグログ
						this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI622\tqueryInsertHistoryForFileCH={0}", queryInsertHistoryForFileCH));
					}
				}
			}
			
			//-----------------------------------------------------------------------------
			// 取引履歴記録用クエリ(DB蓄積型)
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// DB-storage insert used by insertForDb when the message data carries crypt type
				// 0, and by doReceiveConfirmation for the new history row.
				if (queryInsertHistoryForDb == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("INSERT INTO ");
					sbSql.append("HISTORY ");
					sbSql.append("(");
					sbSql.append("SENDER_ID, ");			//送信企業識別子
					sbSql.append("RECEIVER_ID, ");			//受信企業識別子
					sbSql.append("MESSAGE_ID, ");			//メッセージID
					sbSql.append("MESSAGE_BOX_GROUP_NR, ");	//メッセージボックスグループ番号
					sbSql.append("STATUS, ");				//ステータス
					sbSql.append("RETRY_COUNT, ");			//再送回数
					sbSql.append("FILE_PATH, ");			//データファイル作成時のファイルパス
					sbSql.append("CURRENT_FILE_PATH, ");	//現在のファイル位置(受信側)
					sbSql.append("SEND_DATETIME, ");		//送信日時
					sbSql.append("RECEIVE_DATETIME, ");		//受信日時
					sbSql.append("DATA_LENGTH, ");			//データ長
					sbSql.append("SERVER_NAME, ");			//サーバ名
					sbSql.append("FORMAT_TYPE_NO, ");		//フォーマット種別番号
					sbSql.append("DOCUMENT_TYPE_NO, ");		//文書種別番号
					sbSql.append("COMPRESS_TYPE, ");		//圧縮種別
					sbSql.append("DATA, ");					//データ
					sbSql.append("DATA_HASH, ");			//ハッシュ値
					sbSql.append("CRYPT_TYPE, ");			//暗号種別
					sbSql.append("CRYPT_KEY, ");			//暗号鍵
					sbSql.append("CRYPT_IV, ");				//暗号鍵初期値
					sbSql.append("REG_DATETIME, ");			//登録日時
					sbSql.append("UPD_DATETIME");			//更新日時
					sbSql.append(") ");
					sbSql.append("VALUES ");
					sbSql.append("(");
					sbSql.append("?, ");		//送信企業識別子
					sbSql.append("?, ");		//受信企業識別子
					sbSql.append("?, ");		//メッセージID
					sbSql.append("?, ");		//メッセージボックスグループ番号
					sbSql.append("?, ");		//ステータス
					sbSql.append("?, ");		//再送回数
					// Both path columns are NULL literals here, so placeholder 7 becomes
					// DATA_LENGTH rather than a path, shifting every later index down by two
					// compared with the file insert.
					sbSql.append("NULL, ");		//ファイルパス
					sbSql.append("NULL, ");		//ファイルパス
					sbSql.append("SYSDATE, ");	//送信日時
					sbSql.append("NULL, ");		//受信日時
					sbSql.append("?, ");		//データ長
					sbSql.append("?, ");		//サーバ名
					sbSql.append("?, ");		//フォーマット種別番号
					sbSql.append("?, ");		//文書種別番号
					sbSql.append("?, ");		//圧縮種別
					// DATA is bound by the caller as placeholder 12; insertForDb passes the raw
					// bytes, while doReceiveConfirmation passes an empty BLOB that it fills
					// afterwards.
					sbSql.append("?, ");		//データ
					sbSql.append("?, ");		//ハッシュ値
					sbSql.append("?, ");		//暗号種別
					sbSql.append("NULL, ");		//暗号鍵
					sbSql.append("NULL, ");		//暗号鍵初期値
					sbSql.append("SYSDATE, ");	//登録日時
					sbSql.append("SYSDATE");	//更新日時
					sbSql.append(")");

					queryInsertHistoryForDb = sbSql.toString();

					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI623\tqueryInsertHistoryForDb={0}", queryInsertHistoryForDb));
				}
			}
			
			//-----------------------------------------------------------------------------
			// 取引履歴記録用クエリ(DB蓄積型・チェックサム・暗号)
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Checksum/encryption variant of the DB insert, chosen by insertForDb when the
				// message data's crypt type is not 0.
				if (qeuryInsertHistoryForDbCH == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("INSERT INTO ");
					sbSql.append("HISTORY ");
					sbSql.append("(");
					sbSql.append("SENDER_ID, ");			//送信企業識別子
					sbSql.append("RECEIVER_ID, ");			//受信企業識別子
					sbSql.append("MESSAGE_ID, ");			//メッセージID
					sbSql.append("MESSAGE_BOX_GROUP_NR, ");	//メッセージボックスグループ番号
					sbSql.append("STATUS, ");				//ステータス
					sbSql.append("RETRY_COUNT, ");			//再送回数
					sbSql.append("FILE_PATH, ");			//データファイル作成時のファイルパス
					sbSql.append("CURRENT_FILE_PATH, ");	//現在のファイル位置(受信側)
					sbSql.append("SEND_DATETIME, ");		//送信日時
					sbSql.append("RECEIVE_DATETIME, ");		//受信日時
					sbSql.append("DATA_LENGTH, ");			//データ長
					sbSql.append("SERVER_NAME, ");			//サーバ名
					sbSql.append("FORMAT_TYPE_NO, ");		//フォーマット種別番号
					sbSql.append("DOCUMENT_TYPE_NO, ");		//文書種別番号
					sbSql.append("COMPRESS_TYPE, ");		//圧縮種別
					sbSql.append("DATA, ");					//データ
					sbSql.append("DATA_HASH, ");			//ハッシュ値
					sbSql.append("CRYPT_TYPE, ");			//暗号種別
					sbSql.append("CRYPT_KEY, ");			//暗号鍵
					sbSql.append("CRYPT_IV, ");				//暗号鍵初期値
					sbSql.append("REG_DATETIME, ");			//登録日時
					sbSql.append("UPD_DATETIME");			//更新日時
					sbSql.append(") ");
					sbSql.append("VALUES ");
					sbSql.append("(");
					sbSql.append("?, ");		//送信企業識別子
					sbSql.append("?, ");		//受信企業識別子
					sbSql.append("?, ");		//メッセージID
					sbSql.append("?, ");		//メッセージボックスグループ番号
					sbSql.append("?, ");		//ステータス
					sbSql.append("?, ");		//再送回数
					sbSql.append("NULL, ");		//ファイルパス
					sbSql.append("NULL, ");		//ファイルパス
					sbSql.append("SYSDATE, ");	//送信日時
					sbSql.append("NULL, ");		//受信日時
					sbSql.append("?, ");		//データ長
					sbSql.append("?, ");		//サーバ名
					sbSql.append("?, ");		//フォーマット種別番号
					sbSql.append("?, ");		//文書種別番号
					sbSql.append("?, ");		//圧縮種別
					// Placeholders 12 and 13 are DATA and DATA_HASH, followed by CRYPT_TYPE as 14.
					sbSql.append("?, ");		//データ
					sbSql.append("?, ");		//ハッシュ値
					sbSql.append("?, ");		//暗号種別
					// Key and IV take placeholders 15 and 16, giving sixteen bind values in all
					// for this statement.
					sbSql.append("?, ");		//暗号鍵
					sbSql.append("?, ");		//暗号鍵初期値
					sbSql.append("SYSDATE, ");	//登録日時
					sbSql.append("SYSDATE");	//更新日時
					sbSql.append(")");

					qeuryInsertHistoryForDbCH = sbSql.toString();

					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI624\tqeuryInsertHistoryForDbCH={0}", qeuryInsertHistoryForDbCH));
				}
			}
			
			//-----------------------------------------------------------------------------
			// データ更新用クエリ(BLOB用クエリ)
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// FOR UPDATE locks the matched row for the current transaction, which lets
				// doReceiveConfirmation obtain a BLOB locator it can write into before commit.
				if (queryUpdateForBLOB == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("SELECT ");
					sbSql.append("DATA ");
					sbSql.append("FROM ");
					sbSql.append("HISTORY ");
					sbSql.append("WHERE ");
					sbSql.append("SENDER_ID = ? ");
					sbSql.append("AND ");
					sbSql.append("RECEIVER_ID = ? ");
					sbSql.append("AND ");
					sbSql.append("MESSAGE_ID = ? ");
					// Bind order SENDER_ID, RECEIVER_ID, MESSAGE_ID, matching the conditions_val
					// array built in doReceiveConfirmation.
					sbSql.append("FOR UPDATE");

					queryUpdateForBLOB = sbSql.toString();

					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI625\tqueryUpdateForBLOB={0}", queryUpdateForBLOB));
				}
			}
			
			//-----------------------------------------------------------------------------
			// 未要求メッセージ抽出用のクエリ
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Selected by selectMessage with container 9 to fetch the single oldest pending
				// message addressed to one receiver.
				if (querySelectOldestHistory == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("SELECT ");
					// ROWNUM is listed first in the outer select, so the returned row also carries
					// a ROWNUM column alongside the history fields.
					sbSql.append("ROWNUM, ");	// N件取得用列
					
					sbSql.append("SENDER_ID, ");			//送信企業識別子
					sbSql.append("RECEIVER_ID, ");			//受信企業識別子
					sbSql.append("MESSAGE_ID, ");			//メッセージID
					sbSql.append("MESSAGE_BOX_GROUP_NR, ");	//メッセージボックスグループ番号
					sbSql.append("STATUS, ");				//ステータス
					sbSql.append("RETRY_COUNT, ");			//再送回数
					sbSql.append("FILE_PATH, ");			//データファイル作成時のファイルパス
					sbSql.append("CURRENT_FILE_PATH, ");	//現在のファイル位置(受信側)
					sbSql.append("SEND_DATETIME, ");		//送信日時
					sbSql.append("RECEIVE_DATETIME, ");		//受信日時
					sbSql.append("DATA_LENGTH, ");			//データ長
					sbSql.append("SERVER_NAME, ");			//サーバ名
					sbSql.append("FORMAT_TYPE_NO, ");		//フォーマット種別番号
					sbSql.append("DOCUMENT_TYPE_NO, ");		//文書種別番号
					sbSql.append("COMPRESS_TYPE, ");		//圧縮種別
					sbSql.append("DATA, ");					//データ
					sbSql.append("DATA_HASH, ");			//ハッシュ値
					sbSql.append("CRYPT_TYPE, ");			//暗号種別
					sbSql.append("CRYPT_KEY, ");			//暗号鍵
					sbSql.append("CRYPT_IV, ");				//暗号鍵初期値
					sbSql.append("REG_DATETIME, ");			//登録日時
					sbSql.append("UPD_DATETIME, ");			//更新日時
					sbSql.append("DOCUMENT_TYPE_NAME, ");
					sbSql.append("FORMAT_TYPE_NAME ");

					sbSql.append("FROM ");
					// The ordering is done in an inline view because Oracle numbers rows before
					// ORDER BY within one query block; filtering ROWNUM on the outer level
					// therefore takes the first row after sorting.
					sbSql.append("(");
					sbSql.append("SELECT ");
					sbSql.append("H.*, ");
					sbSql.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					sbSql.append("F.NAME AS FORMAT_TYPE_NAME ");
					sbSql.append("FROM ");
					sbSql.append("HISTORY H, ");
					sbSql.append("DOCUMENT_TYPE D, ");
					sbSql.append("FORMAT_TYPE F ");
					sbSql.append("WHERE ");
					// Only placeholder in this query: the receiver id whose pending messages are
					// searched.
					sbSql.append("H.RECEIVER_ID = ? ");			//自企業宛てのみ
					sbSql.append("AND ");
					sbSql.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("(");
					// The appended ints render as "H.STATUS >= 0 AND H.STATUS <= 1", an inclusive
					// range that takes rows with status 0 or 1.
					sbSql.append("H.STATUS >= ");
					sbSql.append(0);
					sbSql.append(" ");
					sbSql.append("AND ");
					sbSql.append("H.STATUS <= ");
					sbSql.append(1);							//receive or received
					sbSql.append(") ");
					// Ascending by registration time, so the earliest-registered pending row comes
					// first; rows with equal REG_DATETIME have no further tie-break.
					sbSql.append("ORDER BY ");
					sbSql.append("H.REG_DATETIME");		//登録順（時間の古いもの順）
					sbSql.append(") ");
					// ROWNUM <= 1 limits the outer result to one row, so selectMessage gets at
					// most the single oldest match.
					sbSql.append("WHERE ");
					sbSql.append("ROWNUM <= ");
					sbSql.append(1);

					querySelectOldestHistory = sbSql.toString();

					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI626\tquerySelectOldestHistory={0}", querySelectOldestHistory));
				}
			}
			
			//-----------------------------------------------------------------------------
			// メッセージID指定による未受信データ抽出用のクエリ
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Same top-one pattern as the previous query, used by selectMessage with container
				// 10, with the format and document type names as extra filters.
				if (querySelectOldestHistoryOnMsg == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("SELECT ");
					sbSql.append("ROWNUM, ");	// N件取得用列
					
					sbSql.append("SENDER_ID, ");			//送信企業識別子
					sbSql.append("RECEIVER_ID, ");			//受信企業識別子
					sbSql.append("MESSAGE_ID, ");			//メッセージID
					sbSql.append("MESSAGE_BOX_GROUP_NR, ");	//メッセージボックスグループ番号
					sbSql.append("STATUS, ");				//ステータス
					sbSql.append("RETRY_COUNT, ");			//再送回数
					sbSql.append("FILE_PATH, ");			//データファイル作成時のファイルパス
					sbSql.append("CURRENT_FILE_PATH, ");	//現在のファイル位置(受信側)
					sbSql.append("SEND_DATETIME, ");		//送信日時
					sbSql.append("RECEIVE_DATETIME, ");		//受信日時
					sbSql.append("DATA_LENGTH, ");			//データ長
					sbSql.append("SERVER_NAME, ");			//サーバ名
					sbSql.append("FORMAT_TYPE_NO, ");		//フォーマット種別番号
					sbSql.append("DOCUMENT_TYPE_NO, ");		//文書種別番号
					sbSql.append("COMPRESS_TYPE, ");		//圧縮種別
					sbSql.append("DATA, ");					//データ
					sbSql.append("DATA_HASH, ");			//ハッシュ値
					sbSql.append("CRYPT_TYPE, ");			//暗号種別
					sbSql.append("CRYPT_KEY, ");			//暗号鍵
					sbSql.append("CRYPT_IV, ");				//暗号鍵初期値
					sbSql.append("REG_DATETIME, ");			//登録日時
					sbSql.append("UPD_DATETIME, ");			//更新日時
					sbSql.append("DOCUMENT_TYPE_NAME, ");
					sbSql.append("FORMAT_TYPE_NAME ");

					sbSql.append("FROM ");
					sbSql.append("(");
					sbSql.append("SELECT ");
					sbSql.append("H.*, ");
					sbSql.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					sbSql.append("F.NAME AS FORMAT_TYPE_NAME ");
					sbSql.append("FROM ");
					sbSql.append("HISTORY H, ");
					sbSql.append("DOCUMENT_TYPE D, ");
					sbSql.append("FORMAT_TYPE F ");
					sbSql.append("WHERE ");
					sbSql.append("H.RECEIVER_ID = ? ");			//自企業宛てのみ
					sbSql.append("AND ");
					sbSql.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("(");
					sbSql.append("H.STATUS >= ");
					sbSql.append(0);
					sbSql.append(" ");
					sbSql.append("AND ");
					sbSql.append("H.STATUS <= ");
					sbSql.append(1);
					sbSql.append(") ");
					sbSql.append("AND ");
					// Bind order is RECEIVER_ID, then FORMAT_TYPE NAME, then DOCUMENT_TYPE NAME,
					// so callers pass the names as text rather than type numbers.
					sbSql.append("F.NAME = ? ");
					sbSql.append("AND ");
					// Matching on D.NAME and F.NAME means a message is found only when both names
					// equal the given strings exactly as stored.
					sbSql.append("D.NAME = ? ");
					sbSql.append("ORDER BY ");
					sbSql.append("H.REG_DATETIME");		//登録順（時間の古いもの順）
					sbSql.append(") ");
					sbSql.append("WHERE ");
					sbSql.append("ROWNUM <= ");
					sbSql.append(1);

					querySelectOldestHistoryOnMsg = sbSql.toString();

					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI627\tquerySelectOldestHistoryOnMsg={0}", querySelectOldestHistoryOnMsg));
				}
			}
			
			//-----------------------------------------------------------------------------
			// 事前通知リスト取得用クエリ
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Lists every pending message for one receiver, returning only id, sender and the
				// two type names, which selectAdvanceNoticeList copies into Hashtables.
				if (querySelectAdvanceNoticeList == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("SELECT ");
					sbSql.append("H.MESSAGE_ID, ");
					sbSql.append("H.SENDER_ID, ");
					sbSql.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					sbSql.append("F.NAME AS FORMAT_TYPE_NAME ");
					sbSql.append("FROM ");
					sbSql.append("HISTORY H, ");
					sbSql.append("DOCUMENT_TYPE D, ");
					sbSql.append("FORMAT_TYPE F ");
					sbSql.append("WHERE ");
					sbSql.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("H.RECEIVER_ID = ? ");
					sbSql.append("AND ");
					sbSql.append("(");
					// STATUS is unqualified here; the range still covers the values 0 and 1 as in
					// the other pending-message queries.
					sbSql.append("STATUS >= ");
					sbSql.append(0);
					sbSql.append(" ");
					sbSql.append("AND ");
					sbSql.append("STATUS <= ");
					sbSql.append(1);
					sbSql.append(") ");
					sbSql.append("ORDER BY ");
					// No ROWNUM limit, so all pending rows are returned, oldest registration
					// first.
					sbSql.append("H.REG_DATETIME ");
					sbSql.append("ASC ");

					querySelectAdvanceNoticeList = sbSql.toString();
					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI632\tquerySelectAdvanceNoticeList={0}", querySelectAdvanceNoticeList));
				}
			}
			
			//-----------------------------------------------------------------------------
			// 対象履歴取得用のクエリ
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Fetches one specific pending message by id and receiver, used by selectMessage
				// with container 13.
				if (querySelectTargetHistory == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("SELECT ");
					sbSql.append("H.SENDER_ID, ");				//送信企業識別子
					sbSql.append("H.RECEIVER_ID, ");			//受信企業識別子
					sbSql.append("H.MESSAGE_ID, ");				//メッセージID
					sbSql.append("H.MESSAGE_BOX_GROUP_NR, ");	//メッセージボックスグループ番号
					sbSql.append("H.STATUS, ");					//ステータス
					sbSql.append("H.RETRY_COUNT, ");			//再送回数
					sbSql.append("H.FILE_PATH, ");				//データファイル作成時のファイルパス
					sbSql.append("H.CURRENT_FILE_PATH, ");		//現在のファイル位置(受信側)
					sbSql.append("H.SEND_DATETIME, ");			//送信日時
					sbSql.append("H.RECEIVE_DATETIME, ");		//受信日時
					sbSql.append("H.DATA_LENGTH, ");			//データ長
					sbSql.append("H.SERVER_NAME, ");			//サーバ名
					sbSql.append("H.FORMAT_TYPE_NO, ");			//フォーマット種別番号
					sbSql.append("H.DOCUMENT_TYPE_NO, ");		//文書種別番号
					sbSql.append("H.COMPRESS_TYPE, ");			//圧縮種別
					sbSql.append("H.DATA, ");					//データ
					sbSql.append("H.DATA_HASH, ");				//ハッシュ値
					sbSql.append("H.CRYPT_TYPE, ");				//暗号種別
					sbSql.append("H.CRYPT_KEY, ");				//暗号鍵
					sbSql.append("H.CRYPT_IV, ");				//暗号鍵初期値
					sbSql.append("H.REG_DATETIME, ");			//登録日時
					sbSql.append("H.UPD_DATETIME, ");			//更新日時
					sbSql.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
					sbSql.append("F.NAME AS FORMAT_TYPE_NAME ");
					sbSql.append("FROM ");
					sbSql.append("HISTORY H, ");
					sbSql.append("DOCUMENT_TYPE D, ");
					sbSql.append("FORMAT_TYPE F ");
					sbSql.append("WHERE ");
					sbSql.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					sbSql.append("AND ");
					sbSql.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					sbSql.append("AND ");
					// Bind order is MESSAGE_ID then RECEIVER_ID, the reverse of the other queries
					// that take a receiver, so conditions for container 13 must follow this order.
					sbSql.append("H.MESSAGE_ID = ? ");		//メッセージID
					sbSql.append("AND ");
					// Sender is not part of the filter, so two senders using the same message id
					// for one receiver would both match.
					sbSql.append("H.RECEIVER_ID = ? ");		//受信企業識別子
					sbSql.append("AND ");
					sbSql.append("(");
					// Rows outside status 0 to 1 are not returned even when the id and receiver
					// match.
					sbSql.append("H.STATUS >= ");
					sbSql.append(0);
					sbSql.append(" ");
					sbSql.append("AND ");
					sbSql.append("H.STATUS <= ");
					sbSql.append(1);
					sbSql.append(") ");

					querySelectTargetHistory = sbSql.toString();
					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI633\tquerySelectTargetHistory={0}", querySelectTargetHistory));
				}
			}			
			
			//-----------------------------------------------------------------------------
			// イベントFW連携によるステータス更新用のクエリ
			//
			//-----------------------------------------------------------------------------
			synchronized(HistoryDao.class) {
				// Used by update with container 14; it changes status only when the row still
				// holds the expected old status.
				if (queryUpdateDeletedStatus == null) {
					StringBuffer sbSql = new StringBuffer();
					sbSql.append("");
					sbSql.append("UPDATE ");
					sbSql.append("HISTORY ");
					sbSql.append("SET ");
					sbSql.append("STATUS = ?, ");				//更新後ステータス
					sbSql.append("UPD_DATETIME = SYSDATE ");	//更新日時
					sbSql.append("WHERE ");
					sbSql.append("SENDER_ID = ? ");				//送信企業識別子
					sbSql.append("AND ");
					sbSql.append("MESSAGE_ID = ? ");			//メッセージID
					sbSql.append("AND ");
					// Placeholders run new STATUS, SENDER_ID, MESSAGE_ID, old STATUS; if another
					// process has already moved the status, zero rows are updated.
					sbSql.append("STATUS = ?");					//既存ステータス
	
					// The returned update count tells the caller whether the expected status was
					// still in place.
					queryUpdateDeletedStatus = sbSql.toString();

					//デバッグログ
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("SI635\tqueryUpdateDeletedStatus={0}", queryUpdateDeletedStatus));
				}
			}		
			
		} catch (CustomException ce) {
			//共通処理へ
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			//共通処理へ
			throw new CustomException(1, e);
		} finally {
			
		}
	}
	
	/**
	 * 履歴データ抽出
	 * @param conditions
	 * @param container
	 * @return Hashtable
	 * @exception Exception
	 */
	public Hashtable select(Object conditions, int container) throws Exception { 

		// The wrapper only forwards, so methodName is kept here for symmetry with the other
		// methods and is not logged.
		String methodName = "select";							//メソッド名

		// The single condition is wrapped into a one-element array and routed to the array
		// overload; any exception from it, including a CustomException, is wrapped again with code
		// 1 since only the generic catch exists here.
		try {
			
			//-----------------------------------------------------------------------------
			// 共通処理へ(戻り値を判断する為に結果セットを返す)
			//
			//-----------------------------------------------------------------------------
			return this.select(new Object[]{conditions}, container);

		} catch(Exception e) {
			
			//例外変換
			throw new CustomException(1, e);
			
		} finally {
			
		}
	}

	/**
	 * 履歴データ抽出
	 * @param conditions DB条件指定
	 * @param container DB抽出条件様式
	 * @return Hashtable DBからの抽出結果
	 * @exception Exception 履歴データ抽出失敗
	 */
	public Hashtable select(Object[] conditions, int container) throws Exception { 

		String methodName = "select";							//メソッド名

		// Receives the row map built by BaseDao.getTargetRecord and is what the method hands back.
		Hashtable ht = null;																	//抽出結果
		PreparedStatement pstmt = null;									//SQL実行オブジェクト

		// Declared but not read in this method.
		int line = 0;																	//行番号

		try {
			
			// The container code picks one of three prepared queries; the bind count and order of
			// conditions must match the chosen SQL.
			switch (container) {
			//-----------------------------------------------------------------------------
			// 二重要求チェック用クエリ
			//
			//-----------------------------------------------------------------------------
			case 1:
				// Code 1: duplicate-request check with sender, receiver and message id.
				pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryIsDoubleRequest);
				break;
			
			//-----------------------------------------------------------------------------
			// 受信確認用のクエリ(接続性チェック)
			//
			//-----------------------------------------------------------------------------
			case 2:
				// Code 2: connectivity-check lookup with sender and message id.
				pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryIsExistsHistory);
				break;

			//-----------------------------------------------------------------------------
			// 受信確認用のクエリ
			//
			//-----------------------------------------------------------------------------
			case 11:
				// Code 11: receive-confirmation lookup returning the full row plus type names.
				pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryIsConfirmed);
				break;
				
			//-----------------------------------------------------------------------------
			// 該当クエリなし
			//
			//-----------------------------------------------------------------------------
			default:
  			// Any other code raises SE601; the plain Exception is caught below and wrapped as
  			// CustomException with code 1.
  			throw new Exception("SE601" + "\t" + "システムで許可されていない抽出条件が指定されています。");
			}

			//共通処理へ
			ht = super.getTargetRecord(pstmt, conditions);
						
			// The finally block still runs before the map reaches the caller, closing the
			// statement.
			return ht;
			
		} catch(CustomException ce) {
			
			//例外変換
			throw new CustomException(ce.getMessage());
		
		} catch(Exception e) {
			
			//例外変換
			throw new CustomException(1, e);
			
		} finally {
		
			// The statement is closed on every path; if close fails, the CustomException thrown
			// here replaces both the returned map and any exception already on its way out.
			if (pstmt != null) {
				try {
					pstmt.close();	
					pstmt = null;
				} catch(Exception e) {
					// Clearing the local has no effect on a value already being returned; the
					// thrown exception is what the caller sees.
					ht = null;
					throw new CustomException(1, e);
				}
			}
			
		}

	}
	
	/**
	 * メッセージ抽出
	 * @param conditions
	 * @param container
	 * @return Hashtable
	 * @exception Exception
	 */
	public Hashtable selectMessage(Object conditions, int container) throws Exception {

		// Kept for symmetry with the array overload; it is not logged.
		String methodName = "selectMessage";

		try {
			
			// Wraps the single condition in a one-element array, which fits containers 9 and 13
			// only when one bind value suffices.
			return this.selectMessage(new Object[]{conditions}, container);

		} catch(Exception e) {
			
			//例外変換
			throw new CustomException(1, e);
			
		} finally {
			
		}

	}
	
    /**
     * メッセージの抽出
     *
     * @param  conditions        DB抽出条件及び指定
     * @return Hashtable        抽出したメッセージ
     * @exception  Exception  メッセージの抽出に失敗
     */
	public Hashtable selectMessage(Object[] conditions, int container) throws Exception {

		String methodName = "selectMessage";							//メソッド名

		Hashtable ht = null;									//抽出したメッセージ

		PreparedStatement pstmt = null;				//プリペアドステートメント
		StringBuffer sbSql = null;					//SQL文

		Object oData = null;									// メッセージデータ
		int line = 0;									// 行番号
		// The buffer is sized from the config's file buffer setting when the method starts.
		byte[] chunk = new byte[this.agent.getConfig().getFileBuffer()];					//ファイルバッファー

		//BLOBカラムインデックス
		int blobColumnId = -1;

		//抽出対象BLOBカラム名称
		String[] columnNames = new String[] {
												"DATA_HASH"
												, "DATA"
												, "CRYPT_KEY"
												, "CRYPT_IV"
										};

		//データ長カラム名
		String columnNameDatalength = "DATA_LENGTH";
		// Stays 0 when DATA_LENGTH is absent from the row, which sends DATA through the
		// size-unknown conversion.
		int datalength = 0;

		try {
			
			// Three codes are accepted, each picking a query with its own bind list: 9 takes the
			// receiver, 10 takes receiver, format name and document name, and 13 takes message id
			// and receiver.
			switch (container) {
			
					//-----------------------------------------------------------------------------
					// メッセージ
					//
					//-----------------------------------------------------------------------------
					case 9:
						// Code 9: oldest pending message for the receiver.
						pstmt = (PreparedStatement)agent.getConnection().prepareStatement(querySelectOldestHistory);
						break;
						
					//-----------------------------------------------------------------------------
					// メッセージ(メッセージID指定)
					//
					//-----------------------------------------------------------------------------
					case 10:
						// Code 10: oldest pending message for the receiver with the given format
						// and document type names.
						pstmt = (PreparedStatement)agent.getConnection().prepareStatement(querySelectOldestHistoryOnMsg);
						break;
						
					case 13:
						// Code 13: the named message for the receiver, still within status 0 to 1.
						pstmt = (PreparedStatement)agent.getConnection().prepareStatement(querySelectTargetHistory);
						break;						
						
					//-----------------------------------------------------------------------------
					// 該当クエリなし
					//
					//-----------------------------------------------------------------------------
					default:
						// Unknown codes end here with SE601, wrapped by the generic catch into
						// CustomException code 1.
						throw new Exception("SE601" + "\t" + "システムで許可されていない抽出条件が指定されています。");
					
			}
			
			// 共通処理へ(戻り値を判断する為に結果セットを返す)
			ht = super.getTargetRecord(pstmt, conditions);
			
			//データ長取得（BLOBデータの場合分けに用いる）
			if (ht.get(columnNameDatalength) != null) {
				// The cast assumes the driver returned the NUMBER column as a BigDecimal; intValue
				// drops any fraction and wraps values beyond int range, and a different type
				// raises ClassCastException that is wrapped with code 1.
				datalength = ((BigDecimal)ht.get(columnNameDatalength)).intValue();
			}

			//各カラムの処理
			for (int i = 0; i < columnNames.length; i++) {
				
				//カラムがNULLの場合
				if (ht.get(columnNames[i]) == null || ht.get(columnNames[i]).equals("")) {	//nullの場合と空の場合にて対応
					// A missing column and an empty-string value are both skipped, leaving that
					// entry as it was in the map.
					continue;
				}
				
				//BLOB変換
				byte[] byteRet = null;
				// Each listed column is expected to hold an Oracle BLOB at this point; any other
				// non-empty object raises ClassCastException.
				BLOB dataBlob = (BLOB)ht.get(columnNames[i]);

				// Only DATA with a positive DATA_LENGTH uses the sized read; for example
				// DATA_LENGTH 5000 gives a 5000-byte read buffer, while the hash, key and IV
				// columns use the BLOB's own buffer size.
				if (columnNames[i].equals("DATA") && datalength > 0) {
					//DATAカラム 且つ DATA_LENGTHが0より大きい場合
					byteRet = this.convertBLOBtoByteArray(dataBlob, datalength);	//DATA_LENGTHに依拠
				} else {
					//上記以外
					byteRet = this.convertBLOBtoByteArray(dataBlob);
				}
				
				//BINARY変換
				ht.remove(columnNames[i]);
				// Replacing the BLOB with its byte array lets callers use the data after the
				// statement and its locators are closed.
				ht.put(columnNames[i], byteRet);
			}
						
			// The map now holds byte arrays for every non-empty BLOB column, and the statement is
			// closed in finally before the caller receives it.
			return ht;
			
		} catch(CustomException ce) {
			
			//そのまま
			throw new CustomException(ce.getMessage());
		
		} catch(Exception e) {
			
			//例外変換
			throw new CustomException(1, e);

		} finally {
			
			// Same close-and-replace rule as in select: a failing close throws a CustomException
			// that overrides the return.
			if (pstmt != null) {
				try {
					pstmt.close();
					pstmt = null;
				} catch(Exception e) {
					ht = null;
					throw new CustomException(1, e);
				}
			}
			
		}

	}
	
	/**
	 * BLOBをバイト配列に変換する(容量不確定時)
	 * @param oracle.sql.BLOB BLOBデータ
	 * @return byte[] 変換後のデータ
	 * @exception Exception 変換失敗
	 */
	private byte[] convertBLOBtoByteArray(BLOB blob) throws Exception {
		
		String methodName = "convertBLOBtoByteArray";							//メソッド名
		
		byte[] retData = null;						//戻り値
		InputStream is = null;					//入力ストリーム
		ByteArrayOutputStream baos = null;		//バイトストリーム(総和格納用)
		byte[] tmpBuffer = null;		//一時バッファ
		int len = -1;
		
		try {
			
			is = blob.getBinaryStream();
			// The read buffer size comes from the BLOB itself, so no total length is needed in
			// advance.
			tmpBuffer = new byte[blob.getBufferSize()];
			baos = new ByteArrayOutputStream();
		
			//バッファへの読み込み→バイト配列出力
			while ((len = is.read(tmpBuffer)) != -1){	//バッファへ読み込み(読込バイト数が-1以外の場合）
				// Only the len bytes actually read are copied, so a final short read does not
				// append leftover bytes from the previous pass; for example 10000 bytes with a
				// 4096 buffer arrive as 4096, 4096 and 1808.
				baos.write(tmpBuffer, 0, len);	//バイト配列出力
			}
			
			//バイト配列戻し
			retData = baos.toByteArray();
		
			// The streams are closed once here and again in finally; closing a
			// ByteArrayOutputStream has no effect, and the second close on the input stream runs
			// after the first.
			baos.close();
			is.close();
		
			return retData;
			
		} catch(Exception e) {
			
			throw new CustomException(1, e);
			
		} finally {
			
			// Any close failure in finally is wrapped with code 1 and overrides the byte array
			// being returned.
			if (baos != null) {
				try {
					baos.close();
					baos = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}
			
			if (is != null) {
				try {
					is.close();
					is = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}
		}
	}

	/** 
	 * BLOBをバイト配列に変換する(サイズ確定時) 
	 * @param oracle.sql.BLOB BLOBデータ
	 * @param int 格納サイズ
	 * @return byte[] 変換後のデータ
	 * @exception Exception 変換失敗
	 */
	private byte[] convertBLOBtoByteArray(BLOB blob, int buffSize) throws Exception {
		
		String methodName = "convertBLOBtoByteArray";							//メソッド名
		
		byte[] retData = null;						//戻り値
		InputStream is = null;					//入力ストリーム
		ByteArrayOutputStream baos = null;		//バイトストリーム(総和格納用)
		byte[] tmpBuffer = null;		//一時バッファ
		int len = -1;
		
		try {
			
			is = blob.getBinaryStream();
			// The buffer is sized to the caller's expected length, usually letting one read take
			// the whole value; the loop still collects extra reads if the stream returns less per
			// call or more data than expected.
			tmpBuffer = new byte[buffSize];
			baos = new ByteArrayOutputStream();

			//バッファへの読み込み→バイト配列出力
			while ((len = is.read(tmpBuffer)) != -1){	//バッファへ読み込み(読込バイト数が-1以外の場合）
				// Copies exactly len bytes per pass, so the result length equals the total bytes
				// streamed, not buffSize.
				baos.write(tmpBuffer, 0, len);	//バイト配列出力
			}

			//バイト配列戻し
			retData = baos.toByteArray();

			// As in the other overload, the streams are closed here and again in finally.
			baos.close();
			is.close();
		
			return retData;
			
		} catch(Exception e) {
			
			throw new CustomException(1, e);
			
		} finally {
			
			// A failing close is turned into CustomException code 1, overriding the returned
			// array.
			if (baos != null) {
				try {
					baos.close();
					baos = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}
			
			if (is != null) {
				try {
					is.close();
					is = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}
		}
	}

	/**
	 * 事前通知対象リストの抽出
	 * @param conditions DB条件指定
	 * @return ArrayList DBから抽出結果
	 * @exception Exception 事前通知対象リスト抽出失敗
	 */
	public ArrayList selectAdvanceNoticeList(Object conditions) throws Exception { 

		String methodName = "selectAdvanceNoticeList";							//メソッド名

		// Wraps the single receiver id into the one-element array that
		// querySelectAdvanceNoticeList needs for its only placeholder.
		try {
			
			//-----------------------------------------------------------------------------
			// 共通処理へ(戻り値を判断する為に結果セットを返す)
			//
			//-----------------------------------------------------------------------------
			return this.selectAdvanceNoticeList(new Object[]{conditions});

		} catch (Exception e) {
			
			//共通処理へ
			throw new CustomException(1, e);
			
		} finally {
			
		}
	}
	
	/**
	 * 事前通知対象リストの抽出
	 * @param conditions DB条件指定
	 * @return ArrayList DBから抽出結果
	 * @exception Exception 事前通知対象リスト抽出失敗
	 */
	public ArrayList selectAdvanceNoticeList(Object[] conditions) throws Exception { 

		String methodName = "selectAdvanceNoticeList";				//メソッド名

		PreparedStatement pstmt = null;								//SQL実行オブジェクト
		ResultSet rs = null;										//結果セット

		int idx = 0;												//カウンタ

		// Stays null until a first row is read, so an empty result is returned as null rather than
		// an empty list.
		ArrayList al = null;													//結果配列

		try {

			//-----------------------------------------------------------------------------
			// バインド引数の設定
			//
			//-----------------------------------------------------------------------------
			pstmt = (PreparedStatement)agent.getConnection().prepareStatement(querySelectAdvanceNoticeList, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// Each condition is bound by position starting at 1; more elements than placeholders
			// make setObject fail and the error is wrapped with code 1.
			for (int i = 0; i < conditions.length; i++) {
				pstmt.setObject(i + 1, conditions[i]);
			}
			
			// The statement was prepared scroll-insensitive and read-only so the result set can be
			// rewound after the emptiness test.
			rs = pstmt.executeQuery();

			//レコードなし檢査
			if (rs.next()) {
				// Moves back before the first row so the loop below starts from that same row
				// instead of skipping it.
				rs.beforeFirst();
			} else {
				// Returns null when no rows match; finally closes the result set and statement
				// before the value reaches the caller.
				return al;		//閉じるのは finally で
			}

			// One Hashtable per row, in the ascending REG_DATETIME order set by the query.
			while (rs.next()) {
				
				// The list is created lazily, but by this point at least one row exists, so a
				// non-null list always leaves the loop.
				if (al == null) {
					al = new ArrayList();
				}

				Hashtable ht = new Hashtable();
				
				//-----------------------------------------------------------------------------
				// 各カラムをHashtableに設定
				//
				//-----------------------------------------------------------------------------
				ht.put("MESSAGE_ID", rs.getString("MESSAGE_ID"));
				// Hashtable rejects null values, so a NULL in any of these four columns raises
				// NullPointerException, which is wrapped as CustomException code 1.
				ht.put("SENDER_ID", rs.getString("SENDER_ID"));
				ht.put("FORMAT_TYPE_NAME", rs.getString("FORMAT_TYPE_NAME"));
				// The keys match the aliases DOCUMENT_TYPE_NAME and FORMAT_TYPE_NAME given in the
				// SQL.
				ht.put("DOCUMENT_TYPE_NAME", rs.getString("DOCUMENT_TYPE_NAME"));

				// idx below counts rows but its value is not returned.
				al.add(ht);		
				
				idx++;
			}

		} catch (Exception e) {
			
			//共通処理へ
			throw new CustomException(1, e);
			
		} finally {
			
			// The result set is closed before its statement; a close failure here leaves the
			// statement open and throws code 1.
			if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (Exception e) {
					throw new CustomException(1, e);
				}
			}
			
			if (pstmt != null) {
				try {
					pstmt.close();
					pstmt = null;
				} catch (Exception e) {
					throw new CustomException(1, e);
				}
			}
		}
		
		// Reached only after a normal loop, returning the list of row maps.
		return al;
	}
	
	/**
	 * 取引履歴の作成(ファイル蓄積型)を行う
	 * @param Message message
	 * @return boolean 蓄積判断
	 * @exception Exception 蓄積失敗
	 */
	public boolean insertForFile(Message msg) throws Exception {

		String methodName = "insertForFile";											//メソッド名

		// Rows affected by the insert; anything but exactly 1 is treated as a failure.
		int exeCount = 0;															//SQL実行カウンタ

		PreparedStatement pstmt = null;												//SQL実行オブジェクト
		StringBuffer sbSql = null;													//SQL文字列

		try {
			
			//-----------------------------------------------------------------------------
			// 取引履歴の作成
			//
			//-----------------------------------------------------------------------------
			
			//SQL実行オブジェクトの作成
			pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryInsertHistoryForFile);

			//-----------------------------------------------------------------------------
			//INSERT文によりレコードを作成
			//
			//-----------------------------------------------------------------------------
			pstmt.setString(1, msg.getSenderId());							//送信企業識別子
			// Positions 1 to 15 follow the placeholder order of queryInsertHistoryForFile, with
			// SYSDATE and NULL literals taking no index.
			pstmt.setString(2, msg.getReceiverId());							//受信企業識別子
			pstmt.setString(3, msg.getMessageId());							//メッセージID
			pstmt.setInt(4, msg.getMessageBoxGroupNr());					//メッセージグループ識別子
			pstmt.setInt(5, msg.getStatus());								//ステータス
			pstmt.setInt(6, msg.getRetryCount());							//再送回数
			// The same path is stored as both FILE_PATH and CURRENT_FILE_PATH, so the current
			// location starts equal to the creation path.
			pstmt.setString(7, msg.getFilePath());							//ファイルパス
			pstmt.setString(8, msg.getFilePath());							//ファイルパス
			// setLong matches the long returned by getDataLength for the DATA_LENGTH column.
			pstmt.setLong(9, msg.getDataLength());							//データ長
			pstmt.setString(10, msg.getServerName());							//サーバ名
			pstmt.setInt(11, msg.getFormatTypeNo());						//フォーマット種別番号
			pstmt.setInt(12, msg.getDocumentTypeNo());						//文書種別番号
			
			//圧縮種別 : 存在する場合と存在しない場合
			if (msg.getCompressTypeNo() > 0) {
				// A compress type above 0 is stored; 0 or any negative value is written as SQL
				// NULL instead, e.g. 0 becomes NULL.
				pstmt.setInt(13, msg.getCompressTypeNo());					//圧縮種別番号
			} else {
				pstmt.setNull(13, java.sql.Types.INTEGER);					//圧縮種別番号
			}
			
			// setObject lets the driver choose the SQL type from the hash value's Java type.
			pstmt.setObject(14, msg.getDataHash());							//ハッシュ値
			pstmt.setInt(15, msg.getCryptType());						//暗号種別番号

			// Runs on the Agent's connection under whatever commit mode it currently has; this
			// method does not commit itself.
			exeCount = pstmt.executeUpdate();

			//-----------------------------------------------------------------------------
			// 実行結果判断
			//
			//-----------------------------------------------------------------------------
			if (exeCount != 1) {
				// A count other than 1 raises SE602 naming sender, receiver and message id; the
				// catch below wraps it with code 1.
				throw new Exception(LogMgr.getLogMessage("SE602\t以下のメッセージの履歴登録に失敗しました。送信企業識別子=[{0}]、受信企業識別子=[{1}]、メッセージID=[{2}]", new String[]{msg.getSenderId(), msg.getReceiverId(), msg.getMessageId()}));
			}

			// True is the only value returned; every failure surfaces as a CustomException instead
			// of false.
			return true;

		} catch (CustomException ce) {
			
			//共通処理へ
			throw new CustomException(ce.getMessage());
			
		} catch (Exception e) {
			
			//例外変換
			throw new CustomException(1, e);
			
		} finally {
			
			//-----------------------------------------------------------------------------
			// SQL実行オブジェクト解放
			//
			//-----------------------------------------------------------------------------
			if (pstmt != null) {
				// Closing the statement can still throw, replacing the true result with
				// CustomException code 1.
				try {
					pstmt.close();
					pstmt = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}

		}

	}
	
	/**
	 * 取引履歴の作成(ファイル蓄積型・チェックサム・暗号)を行う
	 * @param Message message
	 * @return boolean 蓄積判断
	 * @exception Exception 蓄積失敗
	 */
	public boolean insertForFileCH(Message msg) throws Exception {

		String methodName = "insertForFileCH";											//メソッド名

		int exeCount = 0;															//SQL実行カウンタ

		PreparedStatement pstmt = null;												//SQL実行オブジェクト
		StringBuffer sbSql = null;													//SQL文字列

		try {
			
			//-----------------------------------------------------------------------------
			// 取引履歴の作成
			//
			//-----------------------------------------------------------------------------
			
			//SQL実行オブジェクトの作成
			pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryInsertHistoryForFileCH);

			//-----------------------------------------------------------------------------
			//INSERT文によりレコードを作成
			//
			//-----------------------------------------------------------------------------
			pstmt.setString(1, msg.getSenderId());							//送信企業識別子
			// Positions 1 to 15 are bound exactly as in insertForFile, so the two methods stay in
			// step with their shared column order.
			pstmt.setString(2, msg.getReceiverId());							//受信企業識別子
			pstmt.setString(3, msg.getMessageId());							//メッセージID
			pstmt.setInt(4, msg.getMessageBoxGroupNr());					//メッセージグループ識別子
			pstmt.setInt(5, msg.getStatus());								//ステータス
			pstmt.setInt(6, msg.getRetryCount());							//再送回数
			pstmt.setString(7, msg.getFilePath());							//ファイルパス
			pstmt.setString(8, msg.getFilePath());							//ファイルパス
			pstmt.setLong(9, msg.getDataLength());							//データ長
			pstmt.setString(10, msg.getServerName());							//サーバ名
			pstmt.setInt(11, msg.getFormatTypeNo());						//フォーマット種別番号
			pstmt.setInt(12, msg.getDocumentTypeNo());						//文書種別番号
			
			//圧縮種別 : 存在する場合と存在しない場合
			if (msg.getCompressTypeNo() > 0) {
				pstmt.setInt(13, msg.getCompressTypeNo());					//圧縮種別番号
			} else {
				pstmt.setNull(13, java.sql.Types.INTEGER);					//圧縮種別番号
			}
			
			pstmt.setObject(14, msg.getDataHash());							//ハッシュ値
			pstmt.setInt(15, msg.getCryptType());						//暗号種別番号
			// Key and IV fill positions 16 and 17 of queryInsertHistoryForFileCH.
			pstmt.setObject(16, msg.getCryptKey());							//暗号鍵
			pstmt.setObject(17, msg.getCryptIV());							//暗号鍵初期値

			// One inserted row is required, checked right below.
			exeCount = pstmt.executeUpdate();

			//-----------------------------------------------------------------------------
			// 実行結果判断
			//
			//-----------------------------------------------------------------------------
			if (exeCount != 1) {
				// Same SE602 failure message as the plain file insert.
				throw new Exception(LogMgr.getLogMessage("SE602\t以下のメッセージの履歴登録に失敗しました。送信企業識別子=[{0}]、受信企業識別子=[{1}]、メッセージID=[{2}]", new String[]{msg.getSenderId(), msg.getReceiverId(), msg.getMessageId()}));
			}

			return true;

		} catch (CustomException ce) {
			
			//共通処理へ
			throw new CustomException(ce.getMessage());
			
		} catch (Exception e) {
			
			//例外変換
			throw new CustomException(1, e);
			
		} finally {
			
			//-----------------------------------------------------------------------------
			// SQL実行オブジェクト解放
			//
			//-----------------------------------------------------------------------------
			if (pstmt != null) {
				try {
					pstmt.close();
					pstmt = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}

		}

	}
	
	/**
	 * 取引履歴記録メソッド(DB蓄積型)
	 * @param message データ送信側でセットされたMessage
	 * @return true 処理成功 false 処理失敗
	 * @exception Exception
	 */
	public boolean insertForDb(Message message) throws Exception {

		String methodName = "insertForDb";									//メソッド名

		boolean isTransaction = false;										//トランザクション制御有無
		boolean isError = false;
		int exeCount = 0;													//更新件数
		PreparedStatement pstmt = null;										//履歴登録用SQL実行オブジェクト
		StringBuffer sbSql = null;											//SQL文字列

		Object conditions[] = new Object[3];//条件格納

		//BLOB用オブジェクト
		PreparedStatement pstmtObj = null;
		OutputStream os = null;

		try {

			//-----------------------------------------------------------------------------
			// 履歴登録用SQL実行オブジェクトの作成
			//
			//-----------------------------------------------------------------------------
			//チェックサム・暗号なし
			if (message.getMessageData().getCryptType() == 0) {
				// Crypt type 0 on the message data selects the 14-placeholder insert with no key
				// or IV columns.
				pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryInsertHistoryForDb);

				pstmt.setString(1, message.getSenderId());							//送信企業識別子
				pstmt.setString(2, message.getReceiverId());						//受信企業識別子
				pstmt.setString(3, message.getMessageId());							//メッセージID
				pstmt.setInt(4, message.getMessageBoxGroupNr());					//メッセージボックスグループ番号
				pstmt.setInt(5, message.getStatus());								//ステータス

				pstmt.setInt(6, message.getRetryCount());							//再送回数
				// ----ここでNULL(FILE_PATH, CURRENT_FILE_PATH)----//
				pstmt.setLong(7, message.getDataLength());							//データ長
				// Indexes here are two lower than in the file insert because both path columns are
				// NULL literals in this SQL.
				pstmt.setString(8, message.getServerName());						//サーバ名
				pstmt.setInt(9, message.getFormatTypeNo());							//フォーマット種別番号
				pstmt.setInt(10, message.getDocumentTypeNo());						//文書種別番号

				//圧縮種別 : 存在する場合と存在しない場合
				if (message.getCompressTypeNo() > 0) {
					pstmt.setInt(11, message.getCompressTypeNo());				//圧縮種別番号
				} else {
					pstmt.setNull(11, java.sql.Types.INTEGER);					//圧縮種別番号
				}

				// The payload bytes go straight into the DATA column through setObject, in the
				// same INSERT.
				pstmt.setObject(12, message.getMessageData().getData());			//データ
				pstmt.setObject(13, message.getDataHash());							//ハッシュ値の設定する		

				// The CRYPT_TYPE column is filled from message.getCryptType(), while the branch
				// choice above used getMessageData().getCryptType().
				pstmt.setInt(14, message.getCryptType());							//暗号種別番号

			}
			//チェックサム・暗号あり
			else {
				// Any non-zero crypt type on the message data uses the 16-placeholder insert that
				// also stores key and IV.
				pstmt = (PreparedStatement)agent.getConnection().prepareStatement(qeuryInsertHistoryForDbCH);

				pstmt.setString(1, message.getSenderId());							//送信企業識別子
				pstmt.setString(2, message.getReceiverId());						//受信企業識別子
				pstmt.setString(3, message.getMessageId());							//メッセージID
				pstmt.setInt(4, message.getMessageBoxGroupNr());					//メッセージボックスグループ番号
				pstmt.setInt(5, message.getStatus());								//ステータス

				pstmt.setInt(6, message.getRetryCount());							//再送回数
				// ----ここでNULL(FILE_PATH, CURRENT_FILE_PATH)----//
				pstmt.setLong(7, message.getDataLength());							//データ長
				pstmt.setString(8, message.getServerName());						//サーバ名
				pstmt.setInt(9, message.getFormatTypeNo());							//フォーマット種別番号
				pstmt.setInt(10, message.getDocumentTypeNo());						//文書種別番号

				//圧縮種別 : 存在する場合と存在しない場合
				if (message.getCompressTypeNo() > 0) {
					pstmt.setInt(11, message.getCompressTypeNo());				//圧縮種別番号
				} else {
					pstmt.setNull(11, java.sql.Types.INTEGER);					//圧縮種別番号
				}

				pstmt.setObject(12, message.getMessageData().getData());			//データ
				pstmt.setObject(13, message.getDataHash());							//ハッシュ値の設定する		

				pstmt.setInt(14, message.getCryptType());							//暗号種別番号
				
				// Positions 15 and 16 follow CRYPT_TYPE, matching qeuryInsertHistoryForDbCH.
				pstmt.setObject(15, message.getCryptKey());								//暗号化鍵
				pstmt.setObject(16, message.getCryptIV());								//暗号化鍵初期値
			}

			// One statement covers both branches; only the prepared SQL and the number of bound
			// values differ.
			exeCount = pstmt.executeUpdate();

			//実行結果判断
			if (isError || exeCount != 1) {
				// isError is still false at this point, so the check comes down to the row count
				// being exactly 1.
				throw new Exception(LogMgr.getLogMessage("SE602\t以下のメッセージの履歴登録に失敗しました。送信企業識別子=[{0}]、受信企業識別子=[{1}]、メッセージID=[{2}]", new String[]{message.getSenderId(), message.getReceiverId(), message.getMessageId()}));
			}

			return true;

		} catch(CustomException ce) {
			
			//共通処理へ
			throw new CustomException(ce.getMessage());

		} catch (Exception e) {
			
			//エラーフラグ
			isError = true;
			
			//共通処理へ
			throw new CustomException(1, e);

		} finally {

			//ロールバック or コミット
			if (isTransaction) {
				if (isError) {
					try {
						//ロールバック
						agent.getConnection().rollback();
					} catch(Exception e) {
						throw new CustomException(1, e);
					}
				} else {
					try {
						//コミット
						agent.getConnection().commit();
					} catch(Exception e) {
						throw new CustomException(1, e);
					}
				}

				//オートコミット設定
				agent.getConnection().setAutoCommit(true);
			}
			
			//-----------------------------------------------------------------------------
			// SQL実行オブジェクト解放
			//
			//-----------------------------------------------------------------------------
			if (pstmt != null) {
				// Statement close failures become CustomException code 1 and override the method's
				// result.
				try {
					pstmt.close();
					pstmt = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}
			if (pstmtObj != null) {
				try {
					pstmtObj.close();
					pstmtObj = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}
		}
	}

    /**
     * 同期受信要求にて受信完了した情報をBizXに反映する
     *
     * @param conditions DB条件指定
     * @param recordCondition BizXに保存する情報を含む
     * @return int 更新件数の累計
     * @exception Exception DBからの情報取得に失敗
     */
	public int doReceiveConfirmation(Object[] conditions, Message recordCondition) throws Exception {

		String methodName = "doReceiveConfirmation";						//メソッド名

		// Set true only after auto-commit is switched off, so finally ends the transaction only
		// when one was actually started.
		boolean isTransaction = false;										//トランザクション制御有無
		boolean isError = false;
		int exeCount = 0;													//更新件数
		PreparedStatement pstmt = null;										//履歴登録用SQL実行オブジェクト
		StringBuffer sbSql = null;											//SQL文字列

		PreparedStatement pstmtObj = null;
		OutputStream os = null;

		try {
			//-----------------------------------------------------------------------------
			// 事前準備
			//
			//-----------------------------------------------------------------------------

			//オートコミット設定
			agent.getConnection().setAutoCommit(false);
			// From here on, finally will either commit or roll back and then restore auto-commit.
			isTransaction = true;

			//-----------------------------------------------------------------------------
			// 履歴ステータス更新
			//
			//-----------------------------------------------------------------------------
			exeCount = this.update(conditions, 7);

			// The status update must hit exactly one row; zero or several rows cancel the whole
			// confirmation.
			if (exeCount != 1) {
				//更新対象が1件でない場合はロールバックして抜ける
				isError = true;
                // isError makes finally roll back, and 0 tells the caller nothing was recorded.
                return 0;
			}

			// Holds 1 here, since any other count has already returned.
			int updateCount = exeCount;				//ステータス更新件数

			//-----------------------------------------------------------------------------
			// SQL実行
			//
			//-----------------------------------------------------------------------------
			//SQL実行
			pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryInsertHistoryForDb);

			// Positions 1 to 14 follow queryInsertHistoryForDb, the same layout insertForDb uses
			// for unencrypted data.
			pstmt.setString(1, recordCondition.getSenderId());						//送信企業識別子
			pstmt.setString(2, recordCondition.getReceiverId());					//受信企業識別子
			pstmt.setString(3, recordCondition.getMessageId());						//メッセージID
			pstmt.setInt(4, recordCondition.getMessageBoxGroupNr());				//メッセージボックスグループ番号
			pstmt.setInt(5, recordCondition.getStatus());							//ステータス

			pstmt.setInt(6, recordCondition.getRetryCount());						//再送回数
			// ----ここでNULL----//
			pstmt.setLong(7, recordCondition.getDataLength());						//データ長
			pstmt.setString(8, recordCondition.getServerName());					//サーバ名
			pstmt.setInt(9, recordCondition.getFormatTypeNo());						//フォーマット種別番号
			pstmt.setInt(10, recordCondition.getDocumentTypeNo());					//文書種別番号

			//圧縮種別 : 存在する場合と存在しない場合
			if (recordCondition.getCompressTypeNo() > 0) {
				pstmt.setInt(11, recordCondition.getCompressTypeNo());				//圧縮種別番号
			} else {
				pstmt.setNull(11, java.sql.Types.INTEGER);							//圧縮種別番号
			}

			// An empty BLOB is inserted first; the actual bytes are written through the locked
			// locator after the insert succeeds.
			pstmt.setObject(12, BLOB.getEmptyBLOB());							//データ
			//ハッシュ値の設定する		
			pstmt.setObject(13, recordCondition.getDataHash());			
			pstmt.setInt(14, recordCondition.getCryptType());					//暗号種別番号

			int ic = 0;
			// The insert runs inside the open transaction, together with the status update.
			exeCount = pstmt.executeUpdate();
			
			//実行結果判断
			if (exeCount != 1) {
				//ロールバック
				isError = true;
                // isError rolls back both the status update and the insert in finally, while the
                // caller receives updateCount, which is 1 at this point.
                return updateCount;
			}

			// On success this is 1 + 1 = 2, the total the method returns.
			int rcount = updateCount + exeCount;					//ステータス更新件数と履歴登録件数の累計

			//-----------------------------------------------------------------------------
			// BLOBデータの更新
			//
			//-----------------------------------------------------------------------------
			Object[] conditions_val = new Object[3];

			//BLOB更新に必要な条件の設定
			//送信企業識別子
			conditions_val[0] = recordCondition.getSenderId();
			//受信企業識別子
			conditions_val[1] = recordCondition.getReceiverId();
			//メッセージID
			conditions_val[2] = recordCondition.getMessageId();

			//-----------------------------------------------------------------------------
			// BLOBフィールドの作成
			//
			//-----------------------------------------------------------------------------
			//preparedStatementObject
			pstmtObj = (PreparedStatement)agent.getConnection().prepareStatement(queryUpdateForBLOB);
			
			// Runs the SELECT ... FOR UPDATE through BaseDao.getTargetRecord, locking the new row
			// and returning its column map.
			Hashtable ht = super.getTargetRecord(pstmtObj, conditions_val);

			// The DATA entry is the Oracle BLOB locator created from the empty BLOB inserted
			// above.
			BLOB blob = (BLOB)ht.get("DATA");
			
			// Writing through the locator changes the stored LOB inside the current transaction,
			// so the bytes and the row commit or roll back together.
			os = blob.getBinaryOutputStream();
			// Only the first getDataLength() bytes of the data array are written; a length larger
			// than the array raises an exception and the transaction is rolled back.
			os.write(recordCondition.getMessageData().getData(), 0, recordCondition.getMessageData().getDataLength());
			// Closing flushes the bytes into the BLOB, and nulling the reference stops finally
			// from closing it a second time.
			os.close();
			os = null;

			// finally commits before this value reaches the caller, because isError is still
			// false.
			return rcount;

		} catch (CustomException ce) {
			
			//エラーフラグ
			isError = true;
			
			//共通処理へ
			throw new CustomException(ce.getMessage());

		} catch (Exception e) {
			
			//エラーフラグ
			isError = true;
			
			//共通処理へ
			throw new CustomException(1, e);

		} finally {

			// Closes a stream left open by an exception during the BLOB write.
			if (os != null) {
				try {
					os.close();
					os = null;
				} catch(Exception e) {
					// A close failure only marks the transaction for rollback; it does not replace
					// the exception or return value already in progress.
					isError = true;
				}
			}

			//ロールバック or コミット
			if (isTransaction) {
				// The rollback or commit happens before auto-commit is restored, so the two
				// updates and the BLOB write end as one unit.
				if (isError) {
					try {
						//ロールバック
						agent.getConnection().rollback();
					} catch(Exception e) {
						throw new CustomException(1, e);
					}
				} else {
					try {
						//コミット
						agent.getConnection().commit();
					} catch(Exception e) {
						throw new CustomException(1, e);
					}
				}

				//オートコミット設定
				agent.getConnection().setAutoCommit(true);
			}

			//-----------------------------------------------------------------------------
			// SQL実行オブジェクト
			//
			//-----------------------------------------------------------------------------
			if (pstmt != null) {
				// Both statements are closed after the transaction ends; a close failure throws
				// code 1 over the returned count.
				try {
					pstmt.close();
					pstmt = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}

			if (pstmtObj != null) {
				try {
					pstmtObj.close();
					pstmtObj = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}

		}
	}
	
    /**
     * 履歴データ更新
     *
     * @param conditions        更新条件
     * @param container
     * @return int        更新の件数
     * @exception Exception        履歴データ更新失敗
     */
	public int update(Object conditions, int container) throws Exception {

		String methodName = "update";								//メソッド名

		int exeCount = 0;											//更新件数

		// Wraps a single condition into an array; container 7 needs four bind values and container
		// 14 needs four, so a one-element array leaves placeholders unbound.
		try {
			
			//-----------------------------------------------------------------------------
			// 共通処理へ(戻り値に更新数を返す)
			//
			//-----------------------------------------------------------------------------
			return this.update(new Object[]{conditions}, container);

		} catch (CustomException ce) {
			
			//共通処理へ
			throw new CustomException(ce.getMessage());
			
		} catch (Exception e) {
			
			//共通処理へ
			throw new CustomException(1, e);
			
		} finally {
			
		}
		
	}
	
    /**
     * 履歴データ更新
     *
     * @param conditions        更新条件
     * @param container
     * @return int        更新の件数
     * @exception Exception        履歴データ更新失敗
     */
	public int update(Object[] conditions, int container) throws Exception {

		String methodName = "update";								//メソッド名

		int exeCount = 0;						//更新件数
		PreparedStatement pstmt = null;			//履歴登録用SQL実行オブジェクト

		try {
			
			// Only codes 7 and 14 are accepted, each mapping to one UPDATE whose bind order the
			// conditions array must follow.
			switch (container) {
			
				//------------------------------------------------------------------------------
				// 受信確認
				//
				//------------------------------------------------------------------------------
				case 7:
					
					// Code 7: status and retry-count update keyed by sender and message id.
					pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryUpdateStatus);
					
					//共通処理へ
					exeCount = super.executeUpdateQuery(pstmt, conditions);
					
					break;
					
					//-----------------------------------------------------------------------------
					// イベントFW連携(更新対象Waitを削除)
					//
					//-----------------------------------------------------------------------------
				case 14:
					
					// Code 14: status change applied only while the row still has the expected old
					// status.
					pstmt = (PreparedStatement)agent.getConnection().prepareStatement(queryUpdateDeletedStatus);
					
					//共通処理へ
					exeCount = super.executeUpdateQuery(pstmt, conditions);
					
					break;
					
				//------------------------------------------------------------------------------
				// 該当クエリなし
				//
				//------------------------------------------------------------------------------
				default:
					
					// Unknown codes raise SE601, then are wrapped with code 1 by the generic
					// catch.
					throw new Exception("SE601" + "\t" + "システムで許可されていない抽出条件が指定されています。");

			}
			
			// The number of rows changed as reported by BaseDao.executeUpdateQuery;
			// doReceiveConfirmation requires it to be 1.
			return exeCount;
		
		} catch (CustomException ce) {
			
			//共通処理へ
			throw new CustomException(ce.getMessage());
			
		} catch (Exception e) {
			
			//共通処理へ
			throw new CustomException(1, e);
			
		} finally {
			
			//-----------------------------------------------------------------------------
			// resource process
			//
			//-----------------------------------------------------------------------------
			if (pstmt != null) {
				// The statement is closed on every path, and a close failure replaces the count
				// with CustomException code 1.
				try {
					pstmt.close();
					pstmt = null;
				} catch(Exception e) {
					throw new CustomException(1, e);
				}
			}

		}
		
	}
	
}
