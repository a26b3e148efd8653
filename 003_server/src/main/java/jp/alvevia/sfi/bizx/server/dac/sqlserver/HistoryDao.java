/*
 * Builds the SQL Server statements for the HISTORY table and runs them for one Agent, whose
 * connection, configuration and log manager every method uses. The constructor assembles each SQL
 * string once into a static field shared by all instances, each under the class lock, and logs it.
 * After that the select, update, insert and receipt-confirmation methods pick one of these strings
 * by an integer query type or by message properties, bind the parameters and execute it.
 * Single-value overloads wrap their argument in a one-element array and delegate to the array
 * forms. The DB-storage inserts and doReceiveConfirmation wrap their work in a manual commit or
 * rollback and then set auto-commit back to true.
 */
package jp.alvevia.sfi.bizx.server.dac.sqlserver;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.communication.Message;
import jp.alvevia.sfi.bizx.server.polymorphism.IHistoryDao;

//------------------------------------------------------------------------------
/**<PRE>
 *      DB操作
 *      対象テーブル  ==> HISTORY
 * 	DB           ==> Microsoft SQL Server
 * 	DataStockForm 1 ==> File保管形式
 * 
 *  【処理概要】
 *      1.２重リクエストチェック
 *      2.履歴存在チェック
 *      3.メッセージ受領確認チェック
 *      4.メッセージステータス更新
 *      5.メッセージ履歴新規作成
 *      6.メッセージ本体更新
 *      7.最古メッセージ履歴取得(全)
 *      8.最古メッセージ履歴取得(フォーマットタイプ・ドキュメントタイプ別)
 *      9.配信メッセージ一覧取得
 *      10.履歴取得
 *      11.ドキュメント本体更新
 *      12.受領確認処理
 **/
public class HistoryDao extends BaseDao implements IHistoryDao {

	// 変数
	// クラス名
	private static String      className = "";
	// Agent
	private Agent              agent          = null;
	
	// SQL
	// 1.２重リクエストチェック
	private static String      queryIsDoubleRequest           = null;
	// 2.履歴存在チェック
	private static String      queryIsExistsHistory           = null;
	// 3.メッセージ受領確認チェック
	private static String      queryIsConfirmed               = null;
	// 4.メッセージステータス更新
	private static String      queryUpdateStatus              = null;
	// 5.メッセージ履歴新規作成
	private static String      queryInsertHistoryForFile      = null;
	/**
	 * Insert used by insertForFileCH: like the file-form insert, but it also binds CRYPT_KEY and
	 * CRYPT_IV, giving 17 placeholders. It is built only when the configured data stock form is 1.
	 */
	private static String      queryInsertHistoryForFileCH    = null;
	/**
	 * Insert used when the message body goes into the DATA column: FILE_PATH and CURRENT_FILE_PATH
	 * are written as NULL and DATA is bound, giving 14 placeholders. It is built for every data
	 * stock form.
	 */
	private static String      queryInsertHistoryForDb        = null;
	/**
	 * Encrypted variant of the DATA-column insert, with CRYPT_KEY and CRYPT_IV bound as well,
	 * giving 16 placeholders; insertForDb picks it when the message's crypt type is not 0.
	 */
	private static String      qeuryInsertHistoryForDbCH      = null;
	// 6.メッセージ本体更新
	private static String      queryUpdateForBLOB             = null;
	// 7.最古メッセージ履歴取得(全)
	private static String      querySelectOldestHistory       = null;
	// 8.最古メッセージ履歴取得(フォーマットタイプ・ドキュメントタイプ別)
	private static String      querySelectOldestHistoryOnMsg  = null;
	// 9.配信メッセージ一覧取得
	private static String      querySelectAdvanceNoticeList   = null;
	// 10.履歴取得
	private static String      querySelectTargetHistory       = null;
	// 11.ドキュメント本体更新
	private static String      queryUpdateDeletedStatus       = null;

	//--------------------------------------------------------------------------
	/**
	 * コンストラクタ
	 **/
	public HistoryDao(Agent agent) throws Exception {
		
		// メソッド名
		String methodName = "Constructor";
		// クラス名
		className = getClass().getName().substring(getClass().getName().lastIndexOf(".")+1);
		
		// className is static and reset by every constructor call to the simple name of the
		// runtime class. For example, jp.alvevia.sfi.bizx.server.dac.sqlserver.HistoryDao gives
		// HistoryDao.
		try {
			
			// Agent
			this.agent = agent;

			// Each block tests its field for null while holding the class lock, so the first
			// constructor to reach it builds and logs the SQL and later constructors, including
			// ones on other threads, reuse the same string.
			synchronized(HistoryDao.class) {
				
				// 1.２重リクエストチェック
				if (queryIsDoubleRequest == null) {
					
					StringBuffer buf = new StringBuffer();
					
					// The leading empty append adds nothing; the fragments that follow each end
					// with a space so the joined SQL keeps its tokens apart.
					buf.append(""                         );
					buf.append("SELECT "                  );
					buf.append(  "MESSAGE_ID "            );
					buf.append("FROM "                    );
					buf.append(  "HISTORY "               );
					buf.append("WHERE "                   );
					buf.append(   "SENDER_ID = ? "        );
					buf.append(     "AND "                );
					buf.append(   "RECEIVER_ID = ? "      );
					buf.append(     "AND "                );
					buf.append(   "MESSAGE_ID = ?"        );

					// Three parameters, in order: SENDER_ID, RECEIVER_ID, MESSAGE_ID. A returned
					// row means a history entry with this key triple already exists.
					queryIsDoubleRequest = buf.toString();

					// The finished SQL is logged only once, when it is built, under message code
					// SI617; later instances skip this branch and log nothing.
					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI617\tqueryIsDoubleRequest={0}", queryIsDoubleRequest)) ;
					
				}
			
				// 2.履歴存在チェック
				if (queryIsExistsHistory == null) {
					
					StringBuffer buf = new StringBuffer();
					
					buf.append(""                         );
					buf.append("SELECT "                  );
					buf.append(  "STATUS, "           );
					buf.append(  "RETRY_COUNT "                );
					buf.append("FROM "                    );
					buf.append(  "HISTORY "               );
					buf.append("WHERE "                   );
					buf.append(   "SENDER_ID = ? "        );
					buf.append(     "AND "                );
					buf.append(   "MESSAGE_ID = ?"        );

					// Two parameters: SENDER_ID and MESSAGE_ID. RECEIVER_ID is not part of the key
					// here, so any receiver's row for that sender and message matches, and its
					// STATUS and RETRY_COUNT are returned.
					queryIsExistsHistory = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI618\tqueryIsExistsHistory={0}", queryIsExistsHistory)) ;
				
				}			
				
			}
			
			// The remaining SQL is built in separate lock blocks in the same way; splitting the
			// blocks only changes how long the lock is held each time, not the result.
			synchronized(HistoryDao.class) {
				
				// 3.メッセージ受領確認チェック
				if (queryIsConfirmed == null) {
					
					StringBuffer buf = new StringBuffer();
					
					buf.append(""                                       );
					buf.append("SELECT "                                );
					buf.append(  "H.*, "                                   );
					buf.append(  "D.NAME AS DOCUMENT_TYPE_NAME, "       );
					buf.append(  "F.NAME AS FORMAT_TYPE_NAME "          );
					buf.append("FROM HISTORY H, "                       );
					buf.append(     "DOCUMENT_TYPE D, "                 );
					buf.append(     "FORMAT_TYPE F "                    );
					buf.append("WHERE "                                 );
					buf.append(   "H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					buf.append(     "AND "                              );
					buf.append(   "H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					buf.append(     "AND "                              );
					buf.append(   "F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					buf.append(     "AND "                              );
					// These three key columns are written without the H alias, so the database has
					// to resolve them to HISTORY from the joined tables.
					buf.append(   "SENDER_ID = ? "                      );
					buf.append(     "AND "                              );
					buf.append(   "RECEIVER_ID = ? "                    );
					buf.append(     "AND "                              );
					buf.append(   "MESSAGE_ID = ?"                      );

					// Parameters are SENDER_ID, RECEIVER_ID and MESSAGE_ID. The joins add the
					// document and format type names to every history column, and a row comes back
					// only when the format type and document type numbers match across all three
					// tables.
					queryIsConfirmed = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI619\tqueryIsConfirmed={0}", queryIsConfirmed)) ;
				
				}
			
				// 4.メッセージステータス更新
				if (queryUpdateStatus == null) {
					
					StringBuffer buf = new StringBuffer();
					
					buf.append(""                         );
					buf.append("UPDATE "                  );
					buf.append(  "HISTORY "               );
					buf.append("SET "                     );
					buf.append(   "STATUS = ?, "          );
					buf.append(   "RETRY_COUNT = ?, "         );
					// Both timestamps come from the database's GETDATE() at execution time, not
					// from the Java side, so every status update also stamps the receive time.
					buf.append(   "RECEIVE_DATETIME = GETDATE(), ");
					buf.append(   "UPD_DATETIME = GETDATE() ");
					buf.append("WHERE "                   );
					buf.append(   "SENDER_ID = ? "        );
					buf.append(     "AND "                );
					buf.append(   "MESSAGE_ID = ?"        );

					// Four parameters in this order: new STATUS, new RETRY_COUNT, then the
					// SENDER_ID and MESSAGE_ID key. update(par, 7) binds par in array order, so
					// callers such as doReceiveConfirmation must pass exactly these four values.
					queryUpdateStatus = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI620\tqueryUpdateStatus={0}", queryUpdateStatus)) ;
					
				}
				
			}
			
			// ファイル保存形式の場合
			if (agent.getConfig().getDataStockForm() == 1) {
				
				// Only when the configured data stock form is 1 (file storage) are the two file
				// inserts built; for any other form their fields stay as they were.
				synchronized(HistoryDao.class) {
				
					// 5.メッセージ履歴新規作成
					if (queryInsertHistoryForFile == null) {
						
						StringBuffer buf = new StringBuffer();
						
						buf.append(""                               );
						buf.append("INSERT INTO "                   );
						buf.append(  "HISTORY "                     );
						buf.append("("                              );
						buf.append(  "SENDER_ID, "                  );
						buf.append(  "RECEIVER_ID, "                );
						buf.append("MESSAGE_ID, "                   );
						buf.append(  "MESSAGE_BOX_GROUP_NR, "       );
						buf.append(  "STATUS, "                     );
						buf.append(  "RETRY_COUNT, "                    );
						buf.append(  "FILE_PATH, "                  );
						buf.append(  "CURRENT_FILE_PATH, "          );
						buf.append(  "SEND_DATETIME, "              );
						buf.append(  "RECEIVE_DATETIME, "         );
						buf.append(  "DATA_LENGTH, "                );
						buf.append(  "SERVER_NAME, "                );
						buf.append(  "FORMAT_TYPE_NO, "             );
						buf.append(  "DOCUMENT_TYPE_NO, "    );
						buf.append(  "COMPRESS_TYPE, "               );
						buf.append(  "DATA, "                );
						buf.append(  "DATA_HASH, "               );
						buf.append(  "CRYPT_TYPE, "               );
						buf.append(  "CRYPT_KEY, "                 );
						buf.append(  "CRYPT_IV, "                 );
						buf.append(  "REG_DATETIME, "               );
						buf.append(  "UPD_DATETIME"                 );
						buf.append(") "                             );
						buf.append("VALUES "                        );
						buf.append("("                              );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						// SEND_DATETIME is filled by the database clock and RECEIVE_DATETIME
						// starts as NULL; queryUpdateStatus fills it in later.
						buf.append(  "GETDATE(), "                  );
						buf.append(  "NULL, "                       );
						// Placeholders 9 to 13 map to DATA_LENGTH, SERVER_NAME, FORMAT_TYPE_NO,
						// DOCUMENT_TYPE_NO and COMPRESS_TYPE, matching the setLong, setString and
						// setInt calls in insertForFile.
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						// DATA is NULL in the file form because the body is referred to through
						// FILE_PATH and CURRENT_FILE_PATH instead of being stored in the row.
						buf.append(  "NULL, "                    );
						buf.append(  "?, "                   );
						buf.append(  "?, "                          );
						// CRYPT_KEY and CRYPT_IV are fixed NULL in this variant, so only
						// placeholders 14 (DATA_HASH) and 15 (CRYPT_TYPE) follow DATA.
						buf.append(  "NULL, "            );
						buf.append(  "NULL, "           );
						buf.append(  "GETDATE(), "                  );
						buf.append(  "GETDATE()"                    );
						buf.append(")"                              );

						// Fifteen placeholders in all: 8 before the timestamps, 5 after them, and
						// 2 after the NULL DATA. insertForFile binds indexes 1 to 15 in that
						// order.
						queryInsertHistoryForFile = buf.toString();

						agent.getLogMgr().putLog(
								   className,
								   methodName,
								   LogMgr.getLogMessage("SI621\tqueryInsertHistoryForFile={0}", queryInsertHistoryForFile)) ;
						
					}
					
				}
				
				synchronized(HistoryDao.class) {
					
					// 5.メッセージ履歴新規作成(暗号化あり)
					if (queryInsertHistoryForFileCH == null) {
						
						StringBuffer buf = new StringBuffer();
						
						buf.append(""                               );
						buf.append("INSERT INTO "                   );
						buf.append(  "HISTORY "                     );
						buf.append("("                              );
						buf.append(  "SENDER_ID, "                  );
						buf.append(  "RECEIVER_ID, "                );
						buf.append("MESSAGE_ID, "                   );
						buf.append(  "MESSAGE_BOX_GROUP_NR, "       );
						buf.append(  "STATUS, "                     );
						buf.append(  "RETRY_COUNT, "                    );
						buf.append(  "FILE_PATH, "                  );
						buf.append(  "CURRENT_FILE_PATH, "          );
						buf.append(  "SEND_DATETIME, "              );
						buf.append(  "RECEIVE_DATETIME, "         );
						buf.append(  "DATA_LENGTH, "                );
						buf.append(  "SERVER_NAME, "                );
						buf.append(  "FORMAT_TYPE_NO, "             );
						buf.append(  "DOCUMENT_TYPE_NO, "    );
						buf.append(  "COMPRESS_TYPE, "               );
						buf.append(  "DATA, "                );
						buf.append(  "DATA_HASH, "               );
						buf.append(  "CRYPT_TYPE, "               );
						buf.append(  "CRYPT_KEY, "                 );
						buf.append(  "CRYPT_IV, "                 );
						buf.append(  "REG_DATETIME, "               );
						buf.append(  "UPD_DATETIME"                 );
						buf.append(") "                             );
						buf.append("VALUES "                        );
						buf.append("("                              );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "GETDATE(), "                  );
						buf.append(  "NULL, "                       );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "?, "                          );
						buf.append(  "NULL, "                    );
						buf.append(  "?, "                   );
						// Placeholders 14 to 17 are DATA_HASH, CRYPT_TYPE, CRYPT_KEY and CRYPT_IV;
						// insertForFileCH binds the last two with setObject.
						buf.append(  "?, "                         );
						buf.append(  "?, "            );
						buf.append(  "?, "           );
						buf.append(  "GETDATE(), "                  );
						buf.append(  "GETDATE()"                    );
						buf.append(")"                              );

						// Seventeen placeholders: the fifteen of the plain file insert plus the
						// key and IV.
						queryInsertHistoryForFileCH = buf.toString();

						agent.getLogMgr().putLog(
								   className,
								   methodName,
								   LogMgr.getLogMessage("SI622\tqueryInsertHistoryForFileCH={0}", queryInsertHistoryForFileCH)) ;
						
					}
				
				}
				
			}
			
			// This and all later SQL are built for every data stock form, so the DB-storage insert
			// and the select and update statements are available whatever the configuration.
			synchronized(HistoryDao.class) {
			
				// 5.メッセージ履歴新規作成(DATA列にデータ本体を格納)
				if (queryInsertHistoryForDb == null) {
					
					StringBuffer buf = new StringBuffer();
					
					buf.append(""                               );
					buf.append("INSERT INTO "                   );
					buf.append(  "HISTORY "                     );
					buf.append("("                              );
					buf.append(  "SENDER_ID, "                  );
					buf.append(  "RECEIVER_ID, "                );
					buf.append("MESSAGE_ID, "                   );
					buf.append(  "MESSAGE_BOX_GROUP_NR, "       );
					buf.append(  "STATUS, "                     );
					buf.append(  "RETRY_COUNT, "                    );
					buf.append(  "FILE_PATH, "                  );
					buf.append(  "CURRENT_FILE_PATH, "          );
					buf.append(  "SEND_DATETIME, "              );
					buf.append(  "RECEIVE_DATETIME, "         );
					buf.append(  "DATA_LENGTH, "                );
					buf.append(  "SERVER_NAME, "                );
					buf.append(  "FORMAT_TYPE_NO, "             );
					buf.append(  "DOCUMENT_TYPE_NO, "    );
					buf.append(  "COMPRESS_TYPE, "               );
					buf.append(  "DATA, "                );
					buf.append(  "DATA_HASH, "               );
					buf.append(  "CRYPT_TYPE, "               );
					buf.append(  "CRYPT_KEY, "                 );
					buf.append(  "CRYPT_IV, "                 );
					buf.append(  "REG_DATETIME, "               );
					buf.append(  "UPD_DATETIME"                 );
					buf.append(") "                             );
					buf.append("VALUES "                        );
					buf.append("("                              );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					// With the body kept in the row, both file path columns are written as NULL,
					// and so the placeholder numbering here differs from the file inserts from
					// index 7 on.
					buf.append(  "NULL, "                  );
					buf.append(  "NULL, "          );
					buf.append(  "GETDATE(), "                  );
					buf.append(  "NULL, "             );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					// Placeholder 12 is DATA, bound from message.getMessageData().getData(); 13
					// and 14 are DATA_HASH and CRYPT_TYPE.
					buf.append(  "?, "                        );
					buf.append(  "?, "               );
					buf.append(  "?, "               );
					buf.append(  "NULL, "            );
					buf.append(  "NULL, "           );
					buf.append(  "GETDATE(), "                  );
					buf.append(  "GETDATE()"                    );
					buf.append(")"                              );

					// Fourteen placeholders: 6 key and status values, then DATA_LENGTH,
					// SERVER_NAME, FORMAT_TYPE_NO, DOCUMENT_TYPE_NO, COMPRESS_TYPE, DATA,
					// DATA_HASH, CRYPT_TYPE. insertForDb with crypt type 0 and
					// doReceiveConfirmation both bind this layout.
					queryInsertHistoryForDb = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI623\tqueryInsertHistoryForDb={0}", queryInsertHistoryForDb)) ;
					
				}
				
			}
			
			synchronized(HistoryDao.class) {
			
				// 5.メッセージ履歴新規作成(DATA列にデータ本体を格納、暗号化あり)
				if (qeuryInsertHistoryForDbCH == null) {
					
					StringBuffer buf = new StringBuffer();
					
					buf.append(""                               );
					buf.append("INSERT INTO "                   );
					buf.append(  "HISTORY "                     );
					buf.append("("                              );
					buf.append(  "SENDER_ID, "                  );
					buf.append(  "RECEIVER_ID, "                );
					buf.append("MESSAGE_ID, "                   );
					buf.append(  "MESSAGE_BOX_GROUP_NR, "       );
					buf.append(  "STATUS, "                     );
					buf.append(  "RETRY_COUNT, "                    );
					buf.append(  "FILE_PATH, "                  );
					buf.append(  "CURRENT_FILE_PATH, "          );
					buf.append(  "SEND_DATETIME, "              );
					buf.append(  "RECEIVE_DATETIME, "         );
					buf.append(  "DATA_LENGTH, "                );
					buf.append(  "SERVER_NAME, "                );
					buf.append(  "FORMAT_TYPE_NO, "             );
					buf.append(  "DOCUMENT_TYPE_NO, "    );
					buf.append(  "COMPRESS_TYPE, "               );
					buf.append(  "DATA, "                );
					buf.append(  "DATA_HASH, "               );
					buf.append(  "CRYPT_TYPE, "               );
					buf.append(  "CRYPT_KEY, "                 );
					buf.append(  "CRYPT_IV, "                 );
					buf.append(  "REG_DATETIME, "               );
					buf.append(  "UPD_DATETIME"                 );
					buf.append(") "                             );
					buf.append("VALUES "                        );
					buf.append("("                              );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "NULL, "                  );
					buf.append(  "NULL, "          );
					buf.append(  "GETDATE(), "                  );
					buf.append(  "NULL, "             );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                          );
					buf.append(  "?, "                        );
					buf.append(  "?, "               );
					buf.append(  "?, "               );
					// The last two placeholders, 15 and 16, carry CRYPT_KEY and CRYPT_IV in place
					// of the NULLs of the plain DB insert.
					buf.append(  "?, "               );
					buf.append(  "?, "               );
					buf.append(  "GETDATE(), "                  );
					buf.append(  "GETDATE()"                    );
					buf.append(")"                              );
					
					// Sixteen placeholders; insertForDb binds them when message.getCryptType() is
					// not 0.
					qeuryInsertHistoryForDbCH = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI624\tqeuryInsertHistoryForDbCH={0}", qeuryInsertHistoryForDbCH)) ;
					
				}

			}

			synchronized(HistoryDao.class) {
			
				// 6.メッセージ本体更新
				if (queryUpdateForBLOB == null) {
					
					// Reads only the DATA column for one history row, keyed by SENDER_ID,
					// RECEIVER_ID and MESSAGE_ID, in that order.
					StringBuffer buf = new StringBuffer();

					buf.append(""                               );
					buf.append("SELECT "                        );
					buf.append(  "DATA "               );
					buf.append("FROM "                          );
					buf.append(  "HISTORY "                     );
					buf.append("WHERE "                         );
					buf.append(   "SENDER_ID = ? "              );
					buf.append(     "AND "                      );
					buf.append(   "RECEIVER_ID = ? "            );
					buf.append(     "AND "                      );
					buf.append(   "MESSAGE_ID = ? "                );
					
					queryUpdateForBLOB = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI625\tqueryUpdateForBLOB={0}", queryUpdateForBLOB)) ;
					
				}

			}
				
			synchronized(HistoryDao.class) {
			
				// 7.最古メッセージ履歴取得(全)
				if (querySelectOldestHistory == null) {
					
					StringBuffer buf = new StringBuffer();
			
					buf.append(""                                           );
					buf.append("SELECT "                                    );
					buf.append(  "H.SENDER_ID, "                            );
					buf.append(  "H.RECEIVER_ID, "                          );
					buf.append(  "H.MESSAGE_ID, "                           );
					buf.append(  "H.MESSAGE_BOX_GROUP_NR, "                 );
					buf.append(  "H.STATUS, "                               );
					buf.append(  "H.RETRY_COUNT, "                              );
					buf.append(  "H.FILE_PATH, "                            );
					buf.append(  "H.CURRENT_FILE_PATH, "                    );
					buf.append(  "H.SEND_DATETIME, "                        );
					buf.append(  "H.RECEIVE_DATETIME, "                   );
					buf.append(  "H.DATA_LENGTH, "                          );
					buf.append(  "H.SERVER_NAME, "                          );
					buf.append(  "H.FORMAT_TYPE_NO, "                       );
					buf.append(  "H.DOCUMENT_TYPE_NO, "              );
					buf.append(  "H.COMPRESS_TYPE, "                         );
					buf.append(  "H.DATA, "                          );
					buf.append(  "H.DATA_HASH, "                         );
					buf.append(  "H.CRYPT_TYPE, "                         );
					buf.append(  "H.CRYPT_KEY, "                           );
					buf.append(  "H.CRYPT_IV, "                              );
					buf.append(  "H.REG_DATETIME, "                         );
					buf.append(  "H.UPD_DATETIME, "                         );
					buf.append(  "D.NAME AS DOCUMENT_TYPE_NAME, "           );
					buf.append(  "F.NAME AS FORMAT_TYPE_NAME "              );
					buf.append("FROM "                                      );
					buf.append(  "HISTORY H, "                              );
					buf.append(  "DOCUMENT_TYPE D, "                        );
					buf.append(  "FORMAT_TYPE F "                           );
					buf.append("WHERE "                                     );
					buf.append(  "H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					buf.append(  "H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					buf.append(  "F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					buf.append(  "H.RECEIVER_ID = ? "                       );
					buf.append(    "AND ("                                  );
					// The integers are concatenated into the text, so the clause reads literally
					// "H.STATUS >= 0 AND H.STATUS <= 1"; only rows whose status is 0 or 1 are
					// returned.
					buf.append(  "H.STATUS >= "+0                           );
					buf.append(    " AND "                                  );
					buf.append(  "H.STATUS <= "+1                           );
					buf.append(") "                                         );
					buf.append("ORDER BY "                                  );
					buf.append(  "H.REG_DATETIME "                          );
					buf.append("ASC"                                        );
					
					// One parameter, RECEIVER_ID. Matching rows come back ordered by REG_DATETIME
					// ascending, so the first row is the oldest registered entry for that
					// receiver.
					querySelectOldestHistory = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI626\tquerySelectOldestHistory={0}", querySelectOldestHistory)) ;
					
				}

			}
			
			synchronized(HistoryDao.class) {
			
				// 8.最古メッセージ履歴取得(フォーマットタイプ・ドキュメントタイプ別)
				if (querySelectOldestHistoryOnMsg == null) {
					
					StringBuffer buf = new StringBuffer();
			
					buf.append(""                                           );
					buf.append("SELECT "                                    );
					buf.append(  "H.SENDER_ID, "                            );
					buf.append(  "H.RECEIVER_ID, "                          );
					buf.append(  "H.MESSAGE_ID, "                           );
					buf.append(  "H.MESSAGE_BOX_GROUP_NR, "                 );
					buf.append(  "H.STATUS, "                               );
					buf.append(  "H.RETRY_COUNT, "                              );
					buf.append(  "H.FILE_PATH, "                            );
					buf.append(  "H.CURRENT_FILE_PATH, "                    );
					buf.append(  "H.SEND_DATETIME, "                        );
					buf.append(  "H.RECEIVE_DATETIME, "                   );
					buf.append(  "H.DATA_LENGTH, "                          );
					buf.append(  "H.SERVER_NAME, "                          );
					buf.append(  "H.FORMAT_TYPE_NO, "                       );
					buf.append(  "H.DOCUMENT_TYPE_NO, "              );
					buf.append(  "H.COMPRESS_TYPE, "                         );
					buf.append(  "H.DATA, "                          );
					buf.append(  "H.DATA_HASH, "                         );
					buf.append(  "H.CRYPT_TYPE, "                         );
					buf.append(  "H.CRYPT_KEY, "                           );
					buf.append(  "H.CRYPT_IV, "                              );
					buf.append(  "H.REG_DATETIME, "                         );
					buf.append(  "H.UPD_DATETIME, "                         );
					buf.append(  "D.NAME AS DOCUMENT_TYPE_NAME, "           );
					buf.append(  "F.NAME AS FORMAT_TYPE_NAME "              );
					buf.append("FROM "                                      );
					buf.append(  "HISTORY H, "                              );
					buf.append(  "DOCUMENT_TYPE D, "                        );
					buf.append(  "FORMAT_TYPE F "                           );
					buf.append("WHERE "                                     );
					buf.append(  "H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					buf.append(  "H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					buf.append(  "F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					buf.append(  "H.RECEIVER_ID = ? "                       );
					buf.append(    "AND ("                                  );
					buf.append(  "H.STATUS >= "+0                           );
					buf.append(    " AND "                                  );
					buf.append(  "H.STATUS <= "+1                           );
					buf.append(") "                                         );
					buf.append(    "AND "                                   );
					// The filter is on the format and document type names, not their numbers, so
					// the caller passes names that have to match FORMAT_TYPE.NAME and
					// DOCUMENT_TYPE.NAME exactly.
					buf.append(  "F.NAME = ? "                              );
					buf.append(    "AND "                                   );
					buf.append(  "D.NAME = ? "                              );
					buf.append("ORDER BY "                                  );
					buf.append(  "H.REG_DATETIME "                          );
					buf.append("ASC"                                        );
					
					// Three parameters in order: RECEIVER_ID, format type name, document type
					// name. Results are ordered oldest first, as in query 7.
					querySelectOldestHistoryOnMsg = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI627\tquerySelectOldestHistoryOnMsg={0}", querySelectOldestHistoryOnMsg)) ;
					
				}
				
			}

			synchronized(HistoryDao.class) {
			
				// 9.配信メッセージ一覧取得
				if (querySelectAdvanceNoticeList == null) {
					
					StringBuffer buf = new StringBuffer();
					
					buf.append(""                                   );
					buf.append("SELECT "                            );
					buf.append(  "H.MESSAGE_ID, "                   );
					buf.append(  "H.SENDER_ID, "                    );
					buf.append(  "D.NAME AS DOCUMENT_TYPE_NAME, "   );
					buf.append(  "F.NAME AS FORMAT_TYPE_NAME "      );
					buf.append("FROM "                              );
					buf.append(  "HISTORY H, "                      );
					buf.append(  "DOCUMENT_TYPE D, "                );
					buf.append(  "FORMAT_TYPE F "                   );
					buf.append("WHERE "                             );
					buf.append(  "H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
					buf.append(    "AND "                           );
					buf.append(  "H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
					buf.append(    "AND "                           );
					buf.append(  "F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
					buf.append(    "AND "                           );
					buf.append(  "H.RECEIVER_ID = ? "               );
					buf.append(    "AND "                           );
					// STATUS is unqualified here while the other queries write H.STATUS; it gives
					// the same 0 to 1 range filter on the history row.
					buf.append(  "(STATUS >= "+0                    );
					buf.append(    " AND "                          );
					buf.append(  "STATUS <= "+1                     );
					buf.append(") "                                 );
					buf.append("ORDER BY "                          );
					buf.append(  "H.REG_DATETIME "                  );
					buf.append("ASC "                               );

					// One parameter, RECEIVER_ID. Only four columns are selected because
					// selectAdvanceNoticeList reads just MESSAGE_ID, SENDER_ID and the two type
					// names.
					querySelectAdvanceNoticeList = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI632\tquerySelectAdvanceNoticeList={0}", querySelectAdvanceNoticeList)) ;
					
				}

			}
			
			synchronized(HistoryDao.class) {
			
				// 10.履歴取得
				if (querySelectTargetHistory == null) {
					
					StringBuffer buf = new StringBuffer();
			
					buf.append(""                                           );
					buf.append("SELECT "                                    );
					buf.append(  "H.SENDER_ID, "                            );
					buf.append(  "H.RECEIVER_ID, "                          );
					buf.append(  "H.MESSAGE_ID, "                           );
					buf.append(  "H.MESSAGE_BOX_GROUP_NR, "                 );
					buf.append(  "H.STATUS, "                               );
					buf.append(  "H.RETRY_COUNT, "                              );
					buf.append(  "H.FILE_PATH, "                            );
					buf.append(  "H.CURRENT_FILE_PATH, "                    );
					buf.append(  "H.SEND_DATETIME, "                        );
					buf.append(  "H.RECEIVE_DATETIME, "                   );
					buf.append(  "H.DATA_LENGTH, "                          );
					buf.append(  "H.SERVER_NAME, "                          );
					buf.append(  "H.FORMAT_TYPE_NO, "                       );
					buf.append(  "H.DOCUMENT_TYPE_NO, "              );
					buf.append(  "H.COMPRESS_TYPE, "                         );
					buf.append(  "H.DATA, "                          );
					buf.append(  "H.DATA_HASH, "                         );
					buf.append(  "H.CRYPT_TYPE, "                         );
					buf.append(  "H.CRYPT_KEY, "                           );
					buf.append(  "H.CRYPT_IV, "                              );
					buf.append(  "H.REG_DATETIME, "                         );
					buf.append(  "H.UPD_DATETIME, "                         );
					buf.append(  "D.NAME AS DOCUMENT_TYPE_NAME, "           );
					buf.append(  "F.NAME AS FORMAT_TYPE_NAME "              );
					buf.append("FROM "                                      );
					buf.append(  "HISTORY H, "                              );
					buf.append(  "DOCUMENT_TYPE D, "                        );
					buf.append(  "FORMAT_TYPE F "                           );
					buf.append("WHERE "                                     );
					buf.append(  "H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					buf.append(  "H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					buf.append(  "F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO "     );
					buf.append(    "AND "                                   );
					// Parameter order is MESSAGE_ID first and RECEIVER_ID second, the reverse of
					// the key order used by most other queries; par has to follow this order.
					buf.append(  "H.MESSAGE_ID = ? "                        );
					buf.append(    "AND "                                   );
					buf.append(  "H.RECEIVER_ID = ? "                       );
					buf.append(    "AND ("                                  );
					buf.append(  "H.STATUS >= "+0                           );
					buf.append(    " AND "                                  );
					buf.append(  "H.STATUS <= "+1                           );
					buf.append(") "                                         );
					
					querySelectTargetHistory = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI633\tquerySelectTargetHistory={0}", querySelectTargetHistory)) ;
					
				}
				
			}
			
			synchronized(HistoryDao.class) {
			
				// 11.ドキュメント本体更新(削除ステータス更新)
				if (queryUpdateDeletedStatus == null) {
					
					StringBuffer buf = new StringBuffer();
					
					buf.append(""                           );
					buf.append("UPDATE "                    );
					buf.append(  "HISTORY "                 );
					buf.append("SET "                       );
					buf.append(  "STATUS = ?, "             );
					buf.append(  "UPD_DATETIME = GETDATE() ");
					buf.append("WHERE "                     );
					buf.append(  "SENDER_ID = ? "           );
					buf.append(  "AND "                     );
					buf.append(  "MESSAGE_ID = ? "          );
					buf.append(  "AND "                     );
					// The trailing STATUS = ? makes the update conditional: a row changes only if
					// its current status equals the fourth parameter, so a row whose status has
					// already moved on gives an update count of 0.
					buf.append(  "STATUS = ?"               );

					// Four parameters: new STATUS, SENDER_ID, MESSAGE_ID, expected current STATUS.
					// For example, par {new status, sender, message id, old status} updates the
					// row only if its status is still that old status.
					queryUpdateDeletedStatus = buf.toString();

					agent.getLogMgr().putLog(
							   className,
							   methodName,
							   LogMgr.getLogMessage("SI635\tqueryUpdateDeletedStatus={0}", queryUpdateDeletedStatus)) ;
					
				}
				
			}
			
		} catch (CustomException ce) {
			// A CustomException from the SQL building or logging is rethrown as a new
			// CustomException with the same message; any other exception is wrapped together with
			// its cause below.
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		}
	}
	
	//--------------------------------------------------------------------------
	/**
	 * ＜＜抽象メソッド＞＞
	 * 単一パラメータで select を呼び出す
	 **/
	public Hashtable select(Object par, int QueryType) throws Exception{
		
		// メソッド名
		String methodName = "select";
	    // The result stays null only if the delegated call returns null; every exception,
	    // including a CustomException, is rewrapped as CustomException(1, e) here.
	    Hashtable ht = null;
	    
		try {
		    
			// A single value can only fill a one-parameter query such as type 9 (receiver ID
			// only); query types that need more placeholders must use the array overload.
			Object obj[] = new Object[1];
			obj[0] = par;
			
			ht = select( obj, QueryType);
		} catch (Exception e) {
			throw new CustomException(1, e);
		}
        
		return ht;
	}
	
	//--------------------------------------------------------------------------
	/**
	 * ＜＜抽象メソッド＞＞
	 * <PRE>
	 *  【処理概要】
	 *      1.２重リクエストチェック
	 *      2.履歴存在チェック
	 *      3.メッセージ受領確認チェック
	 *      4.最古メッセージ履歴取得(全)
	 *      5.最古メッセージ履歴取得(フォーマットタイプ・ドキュメントタイプ別)
	 *      6.履歴取得(MESSAGE_ID指定)
	 * </PRE>
	 **/
	public Hashtable select(Object par[], int queryType) throws Exception{
		
		// メソッド名
		String methodName = "select";
	    Hashtable ret = null;
        PreparedStatement statement = null;
        
		try {
		    
			// 1.２重リクエストチェック
			if (queryType == 1) {
				// The type numbers are not in sequence: 1 double-request check, 2 history
				// existence, 11 receipt confirmation, 9 oldest for a receiver, 10 oldest by format
				// and document name, 13 one message by ID.
				statement = agent.getConnection().prepareStatement( queryIsDoubleRequest );
			  
			// 2.履歴存在チェック
			} else if (queryType == 2) {
				statement = agent.getConnection().prepareStatement( queryIsExistsHistory );

			// 3.メッセージ受領確認チェック
			} else if (queryType == 11) {
				statement = agent.getConnection().prepareStatement( queryIsConfirmed );

			// 4.最古メッセージ履歴取得(全)
			} else if (queryType == 9) {
				statement = agent.getConnection().prepareStatement( querySelectOldestHistory );

			// 5.最古メッセージ履歴取得(フォーマットタイプ・ドキュメントタイプ別)
			} else if (queryType == 10) {
				statement = agent.getConnection().prepareStatement( querySelectOldestHistoryOnMsg );

			// 6.履歴取得(MESSAGE_ID指定)
			} else if (queryType == 13) {
				statement = agent.getConnection().prepareStatement( querySelectTargetHistory );

			} else {
				// Any other query type, including the update types 7 and 14, ends here; the
				// message is caught below and wrapped as CustomException(1, e).
				throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}

		    // The base class binds par in array order to the chosen statement and builds the
		    // returned Hashtable, so par's length and order must match the chosen query's
		    // placeholders.
		    ret = super.getTargetRecord(statement,par);
		    
		} catch (CustomException ce) {
	    	throw new CustomException(ce.getMessage());
	    } catch (Exception e) {
	    	throw new CustomException(1, e);
	    }finally{
			// The statement is closed on every path; if closing fails, that failure is thrown and
			// replaces any result or earlier exception.
			try {
				if (statement != null){
					statement.close();  
				}
			} catch (Exception e) {
				statement = null;				
				throw new CustomException(1, e);
			}
	    }
		  
		return ret;

	}
	
	//--------------------------------------------------------------------------------
	/**
	 *  ＜＜抽象メソッド＞＞
	 *  単一パラメータで selectMessage を呼び出す
	 */
	 public Hashtable selectMessage(Object par, int QueryType) throws Exception{
		
		// メソッド名
		String methodName = "selectMessage";
		Hashtable ht = null;  	 	
	 	
		try {
 			// Wraps the single value exactly as select(Object, int) does, so the same
 			// one-placeholder limit applies.
 			Object obj[] = new Object[1];
			obj[0] = par;
			ht = selectMessage( obj, QueryType);
		} catch (Exception e) {
			throw new CustomException(1, e);
		}
		return ht;
	}
	
	//--------------------------------------------------------------------------------
	/**
	 *  ＜＜抽象メソッド＞＞
	 *  select に委譲する
	 */
	
	public Hashtable selectMessage(Object par[], int queryType) throws Exception{
		
		// メソッド名
		String methodName = "selectMessage";
	    Hashtable ret = null;		  
         
		try {
		    
			// selectMessage adds no logic of its own: it accepts the same query types as select
			// and returns its result unchanged.
			ret = select(par , queryType);	
	    } catch (Exception e) {
	    	throw new CustomException(1, e);
	    }

		return ret;
	}
	
	
	/**
	 *  ＜＜抽象メソッド＞＞
	 * <PRE>
	 *  【処理概要】
	 *      9.配信メッセージ一覧取得
	 *  </PRE>
	 */
	public ArrayList selectAdvanceNoticeList(Object par) throws Exception {
		
		// メソッド名
		String methodName = "selectAdvanceNoticeList";
		
        ArrayList subList = null;
		
	    try {
			// The single value becomes the RECEIVER_ID, the only placeholder in
			// querySelectAdvanceNoticeList.
			Object obj[] = new Object[1];
			obj[0] = par;
			subList = this.selectAdvanceNoticeList(obj);
	    } catch (Exception e) {
	    	throw new CustomException(1, e);
	    }
		  
		return subList;
	}
	
	//--------------------------------------------------------------------------------
	/**
	 *  ＜＜抽象メソッド＞＞
	 * <PRE>
	 *  【処理概要】
	 *      9.配信メッセージ一覧取得
	 *  </PRE>
	 */
	public ArrayList selectAdvanceNoticeList(Object par[]) throws Exception {
		
		// メソッド名
		String methodName = "selectAdvanceNoticeList";
		
	    // 1レコード分の結果
	    Hashtable htObj = null;
	    // 結果セット
		ResultSet rs = null;
	    PreparedStatement statement = null; 
	    ArrayList subList = null;
	    
	    try {
			
            // 9.配信メッセージ一覧取得
    		statement = agent.getConnection().prepareStatement( querySelectAdvanceNoticeList, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	    
		    // パラメータの設定
		    for(int i=0;i<par.length;i++){
		    	// JDBC parameter indexes start at 1, so par[0] fills the first placeholder; the
		    	// query has one, so par should hold one element.
		    	statement.setObject(i+1, par[i]);
		    }
		    
		    // SQLを実行します。
		    rs = statement.executeQuery();
		    
		    // The first next() only checks whether any row exists; the scroll-insensitive result
		    // set prepared above is what allows beforeFirst() to rewind so the loop below still
		    // sees the first row.
		    if (rs.next()) {
		    	// レコードがあれば先頭に戻す
		    	rs.beforeFirst();
		    } else {
		    	// With no matching rows the method returns null, not an empty list; callers must
		    	// check for null. The finally block still closes the result set and statement.
		    	return subList;
		    }
	    	
	    	// レコード数分繰り返し
	    	int recordRow = 0;
		    // Rows arrive in REG_DATETIME order, oldest first, and the list keeps that order.
		    while (rs.next()) {
	
			    //新しいArrayListの生成
			    if (subList == null) {
			    	// The list is created on the first row, so any non-null return holds at least
			    	// one entry.
			    	subList = new ArrayList();
			    }
			    
			    //結果セットを格納する
			    htObj = new Hashtable();
			    // Each entry maps these four column names to string values; Hashtable rejects null
			    // values, so a NULL in any of these columns would make put throw and end in
			    // CustomException(1, e).
			    htObj.put("MESSAGE_ID",rs.getString("MESSAGE_ID"));
			    htObj.put("SENDER_ID",rs.getString("SENDER_ID"));
			    htObj.put("FORMAT_TYPE_NAME",rs.getString("FORMAT_TYPE_NAME"));
			    htObj.put("DOCUMENT_TYPE_NAME",rs.getString("DOCUMENT_TYPE_NAME"));
			    subList.add(htObj);
			    
			    // recordRow counts the rows read, but nothing in this method reads it.
			    recordRow++;
		    }
		    
	    } catch (Exception e) {
	    	throw new CustomException(1, e);
	    }finally{
			// The result set is closed before its statement; a failure in either close is thrown
			// as CustomException(1, e) and replaces the return value.
			try {
				if (rs != null){
					rs.close();
				}
			} catch (Exception e) {
				rs = null;				
				throw new CustomException(1, e);
			}
			
			try {
				if (statement != null){
					statement.close();  
				}
			} catch (Exception e) {
				statement = null;				
				throw new CustomException(1, e);
			}
	    }
		  
		return subList;
	}

	/**
	 *  ＜＜抽象メソッド＞＞
	 * <PRE>
	 *  【処理概要】
	 *      5.メッセージ受信(ファイル保持)
	 * </PRE>
	 */
	public boolean insertForFile(Message message) throws Exception{
		
		// メソッド名
		String methodName = "insertForFile";
	    int row = 0;
	    int rowCount = 0;
	    // PreparedStatement
	    PreparedStatement statement = null;
	    
		try {
			// PreparedStatement
			statement = agent.getConnection().prepareStatement(queryInsertHistoryForFile);

			// Binding follows the 15 placeholders of queryInsertHistoryForFile; auto-commit is
			// left unchanged here, so the insert commits or not according to the connection's
			// current mode.
			statement.setString( 1, message.getSenderId() );
			statement.setString( 2, message.getReceiverId() );
			statement.setString( 3, message.getMessageId() );
			statement.setInt( 4, message.getMessageBoxGroupNr() );
			statement.setInt( 5, message.getStatus()); 
			statement.setInt( 6, message.getRetryCount()); 
			// The same path fills both FILE_PATH and CURRENT_FILE_PATH, so a new row starts with
			// both columns equal.
			statement.setString( 7, message.getFilePath());	// ファイルパス
			statement.setString( 8, message.getFilePath());	// 現在のファイルパス
			statement.setLong( 9, message.getDataLength() );
			statement.setString( 10, message.getServerName() );
			statement.setInt( 11, message.getFormatTypeNo());
			statement.setInt( 12, message.getDocumentTypeNo());
			
			// A compress type of 0 or below is stored as SQL NULL rather than as the number; only
			// positive values go into COMPRESS_TYPE.
			if (message.getCompressTypeNo() > 0) {
				statement.setInt(13, message.getCompressTypeNo());		
			} else {
				statement.setNull(13, java.sql.Types.INTEGER );
			}			

			// setObject lets the driver choose the SQL type from the runtime class of the hash
			// value.
			statement.setObject( 14, message.getDataHash());
			statement.setInt( 15, message.getCryptType() );
		    
		    // executeUpdate returns the number of inserted rows; a single-row INSERT that succeeds
		    // reports 1.
		    rowCount = statement.executeUpdate();
		    
		    // 返り値チェック
		    if (!this.errExists) {
		    	// row becomes 1 only when the inherited errExists flag is false and exactly one
		    	// row was inserted; in every other case row stays 0 and the check below throws.
		    	if (rowCount == 1) {
		    		row = rowCount;
		    	}
		    } 
		    // The error text names the sender, receiver and message ID by filling {0} to {2} from
		    // params in that order.
		    if (row != 1) {
		    	String[] params = {
		    			   message.getSenderId()
		    			 , message.getReceiverId()
		    			 , message.getMessageId()
		    	};	  
          		// This plain Exception is caught by the catch below and wrapped as
          		// CustomException(1, e), so callers never see it directly; on success the method
          		// returns true.
          		throw new Exception( LogMgr.getLogMessage("SE602\t以下のメッセージの履歴登録に失敗しました。送信企業識別子=[{0}]、受信企業識別子=[{1}]、メッセージID=[{2}]", params));
		    }
		    
		} catch (CustomException ce) {
	    	// A CustomException raised inside the try is rethrown with its message only.
	    	throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			// Closing happens after the insert or failure and does not change what was written; a
			// close failure is thrown as CustomException(1, e).
			try {
				if (statement != null){
					statement.close();  
				}
			} catch (Exception e) {
				statement = null;				
				throw new CustomException(1, e);
			}
		}

		// The method has no false path: it either returns true or throws.
		return true;
	}

	//--------------------------------------------------------------------------
	/**
	 * ＜＜抽象メソッド＞＞ 暗号化対応版
	 * <PRE>
	 *  【処理概要】
	 *      5.メッセージ受信(ファイル保持)
	 * </PRE>
	 */
	public boolean insertForFileCH(Message message) throws Exception{
		
		// メソッド名
		String methodName = "insertForFileCH";
	    int row = 0;
	    int rowCount = 0;
	    // PreparedStatement
	    PreparedStatement statement = null;
	    
		try {
			// PreparedStatement
			statement = agent.getConnection().prepareStatement(queryInsertHistoryForFileCH);

			statement.setString( 1, message.getSenderId() );
			statement.setString( 2, message.getReceiverId() );
			statement.setString( 3, message.getMessageId() );
			statement.setInt( 4, message.getMessageBoxGroupNr() );
			statement.setInt( 5, message.getStatus()); 
			statement.setInt( 6, message.getRetryCount()); 
			statement.setString( 7, message.getFilePath());	// ファイルパス
			statement.setString( 8, message.getFilePath());	// 現在のファイルパス
			statement.setLong( 9, message.getDataLength() );
			statement.setString( 10, message.getServerName() );
			statement.setInt( 11, message.getFormatTypeNo());
			statement.setInt( 12, message.getDocumentTypeNo());
			
			if (message.getCompressTypeNo() > 0) {
				statement.setInt(13, message.getCompressTypeNo());		
			} else {
				statement.setNull(13, java.sql.Types.INTEGER );
			}			

			statement.setObject( 14, message.getDataHash());
			statement.setInt( 15, message.getCryptType() );
			// Key and IV go into placeholders 16 and 17 with setObject; other than these two
			// bindings and the SQL used, this method matches insertForFile.
			statement.setObject( 16, message.getCryptKey() );
			statement.setObject( 17, message.getCryptIV() );
		    
		    // The outcome check and error handling that follow are the same as in insertForFile:
		    // exactly one inserted row with errExists false, or SE602 is thrown.
		    rowCount = statement.executeUpdate();
		    
		    // 返り値チェック
		    if (!this.errExists) {
		    	if (rowCount == 1) {
		    		row = rowCount;
		    	}
		    } 
		    if (row != 1) {
		    	String[] params = {
		    			   message.getSenderId()
		    			 , message.getReceiverId()
		    			 , message.getMessageId()
		    	};	  
          		throw new Exception( LogMgr.getLogMessage("SE602\t以下のメッセージの履歴登録に失敗しました。送信企業識別子=[{0}]、受信企業識別子=[{1}]、メッセージID=[{2}]", params));
		    }
		    
		} catch (CustomException ce) {
	    	throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			throw new CustomException(1, e);
		} finally {
			try {
				if (statement != null){
					statement.close();  
				}
			} catch (Exception e) {
				statement = null;				
				throw new CustomException(1, e);
			}
		}

		return true;
	}
	//--------------------------------------------------------------------------
	/**
	 * ＜＜抽象メソッド＞＞
	 * <PRE>
	 *  【処理概要】
	 *      5-a.メッセージ受信(DB保持)
	 * </PRE>
	 */
	public boolean insertForDb(Message message) throws Exception{
		
		// メソッド名
		String methodName = "insertForDb";
	    int row = 0;
	    int rowCount = 0;
	    // PreparedStatement
	    PreparedStatement statement = null;
	    PreparedStatement statement2 = null;
	    
	    // ロールバックフラグ
	    boolean rollbackFlag = false;
	    
	    // 開始フラグ
	    boolean beginFlag = false;
	    
		try {
		    // AutoCommit false
			agent.getConnection().setAutoCommit(false);			
			// beginFlag records that auto-commit was turned off, so the finally block commits or
			// rolls back and restores auto-commit only when that step succeeded.
			beginFlag = true;
			
			// 履歴情報登録
            if (message.getCryptType() == 0) {
    			// PreparedStatement
    			statement = agent.getConnection().prepareStatement(queryInsertHistoryForDb);

    			// Crypt type 0 selects the unencrypted DB insert with 14 placeholders; any other
    			// crypt type takes the branch below, which also binds key and IV.
    			statement.setString( 1, message.getSenderId() );
    			statement.setString( 2, message.getReceiverId() );
    			statement.setString( 3, message.getMessageId() );
    			statement.setInt( 4, message.getMessageBoxGroupNr() );
    			statement.setInt( 5, message.getStatus());
    			statement.setInt( 6, message.getRetryCount());
    			statement.setLong( 7, message.getDataLength() );
    			statement.setString( 8, message.getServerName() );
    			statement.setInt( 9, message.getFormatTypeNo());
    			statement.setInt( 10, message.getDocumentTypeNo());
    			
    			if (message.getCompressTypeNo() > 0) {
    				statement.setInt(11, message.getCompressTypeNo());		
    			} else {
    				statement.setNull(11, java.sql.Types.INTEGER );
    			}

    			// The message body itself is bound into DATA; getMessageData() must not return
    			// null, or the call throws before the insert runs.
    			statement.setObject( 12, message.getMessageData().getData() );
    			statement.setObject( 13, message.getDataHash());
    			statement.setInt( 14, message.getCryptType() );
            } else {
    			// PreparedStatement
    			statement = agent.getConnection().prepareStatement(qeuryInsertHistoryForDbCH);

    			// The encrypted branch binds the same first 14 values in the same positions and
    			// then key and IV as 15 and 16 for qeuryInsertHistoryForDbCH.
    			statement.setString( 1, message.getSenderId() );
    			statement.setString( 2, message.getReceiverId() );
    			statement.setString( 3, message.getMessageId() );
    			statement.setInt( 4, message.getMessageBoxGroupNr() );
    			statement.setInt( 5, message.getStatus());
    			statement.setInt( 6, message.getRetryCount());
    			statement.setLong( 7, message.getDataLength() );
    			statement.setString( 8, message.getServerName() );
    			statement.setInt( 9, message.getFormatTypeNo());
    			statement.setInt( 10, message.getDocumentTypeNo());
    			
    			if (message.getCompressTypeNo() > 0) {
    				statement.setInt(11, message.getCompressTypeNo());		
    			} else {
    				statement.setNull(11, java.sql.Types.INTEGER );
    			}

    			statement.setObject( 12, message.getMessageData().getData() );
    			statement.setObject( 13, message.getDataHash());
    			statement.setInt( 14, message.getCryptType() );
    			// Key and IV are bound with setObject, so their SQL type follows the Java objects
    			// Message returns.
    			statement.setObject( 15, message.getCryptKey() );
    			statement.setObject( 16, message.getCryptIV() );
           }
			// Only one statement runs in this transaction, so the commit or rollback in finally
			// covers just this insert.
			rowCount = statement.executeUpdate();
			
		    // rollbackFlag is still false at this point, so row takes the update count when it is
		    // exactly 1 and stays 0 otherwise.
		    if (rollbackFlag) {
		    	row = -1;
		    } else {
		    	if (rowCount == 1) {
			    	row = rowCount;
			    }
		    }
		    // Any count other than 1 is a failure: the flag is set so finally rolls back, and the
		    // thrown message is then wrapped by the general catch.
		    if (row != 1) {
		    	String[] params = {
		    			   message.getSenderId()
		    			 , message.getReceiverId()
		    			 , message.getMessageId()
		    	};	 
		    	
		    	// The flag has to be set before the throw, because the finally block reads it to
		    	// choose rollback over commit.
		    	rollbackFlag = true;
          		throw new Exception( LogMgr.getLogMessage("SE602\t以下のメッセージの履歴登録に失敗しました。送信企業識別子=[{0}]、受信企業識別子=[{1}]、メッセージID=[{2}]", params));
			}
			
		} catch (CustomException ce) {
	    	throw new CustomException(ce.getMessage());
		} catch (Exception e) {
	    	// Any non-custom failure, including a failed prepare or execute, marks the transaction
	    	// for rollback before it is wrapped and rethrown.
	    	rollbackFlag = true;
			throw new CustomException(1, e);
		} finally {
			// When the transaction was started, commit or rollback runs first and auto-commit is
			// then set back to true; a failed commit or rollback is thrown straight away, and
			// auto-commit is not restored on that path.
			if (beginFlag) {
				if (rollbackFlag) {
					try {
					    // Rollback undoes the history insert, so a failed call leaves no partial
					    // row behind.
					    agent.getConnection().rollback();
					} catch (Exception e) {
						throw new CustomException(1, e);
					}
				} else {
					try {
					    // Commit is reached only when no failure path set rollbackFlag, that is
					    // after exactly one row was inserted.
					    agent.getConnection().commit();
					} catch (Exception e) {
						throw new CustomException(1, e);
					}
				}
				
			    // AutoCommit true
				agent.getConnection().setAutoCommit(true);	
			}

			// The statement is closed after the transaction has ended; a failure here is thrown
			// even though the data is already committed or rolled back.
			try {
				if (statement != null){
					statement.close();  
				}
			} catch (Exception e) {
				statement = null;				
				throw new CustomException(1, e);
			}
			
			try {
				if (statement2 != null){
					statement2.close();  
				}
			} catch (Exception e) {
				statement2 = null;				
				throw new CustomException(1, e);
			}
		}

		return true;
	}

	//--------------------------------------------------------------------------
	/**
	 * ＜＜抽象メソッド＞＞ 受信確認対応版
	 * <PRE>
	 *  【処理概要】
	 *      1.配信処理時ステータス更新
	 *      5-a.メッセージ受信(DB保持)
	 * </PRE>
	 */
	public int doReceiveConfirmation(Object par[],Message message) throws Exception{
		
		// メソッド名
		String methodName = "doReceiveConfirmation";
	    int row = 0;
	    int updateRet = 0;
	    int rowCount = 0;
	    // PreparedStatement
	    PreparedStatement statement = null;
	    PreparedStatement statement2 = null;
	    
	    // ロールバックフラグ
	    boolean rollbackFlag = false;
	    
	    // 開始フラグ
	    boolean beginFlag = false;
	    
		try {
		    // AutoCommit false
			agent.getConnection().setAutoCommit(false);			
			// Both steps below, the status update and the history insert, run inside this one
			// transaction, so they are committed or rolled back together.
			beginFlag = true;
			
            // ステータス更新
            int	ret = update(par ,7);
			
		    // ret is the update count from update(par, 7), which runs queryUpdateStatus; par must
		    // hold STATUS, RETRY_COUNT, SENDER_ID and MESSAGE_ID in that order. Only a count of
		    // exactly 1 lets processing go on.
		    if (rollbackFlag) {
		    	updateRet = -1;
		    } else {
		    	if (ret == 1) {
			    	updateRet = ret;
			    }
		    }
		    // If the status update did not hit exactly one row, nothing is inserted; the rollback
		    // flag makes finally undo the update.
		    if (updateRet != 1) {
			    // ステータスの更新に失敗した場合、rollback
			    rollbackFlag = true;
			    // The early return gives 0, because row is still at its initial value; the finally
			    // block runs the rollback before the caller receives it.
			    return row;
			}

			// 履歴情報登録
			// PreparedStatement
			statement = agent.getConnection().prepareStatement(queryInsertHistoryForDb);

			// The history row is always written with queryInsertHistoryForDb, binding 14
			// placeholders with no key or IV, whatever the message's crypt type.
			statement.setString( 1, message.getSenderId() );
			statement.setString( 2, message.getReceiverId() );
			statement.setString( 3, message.getMessageId() );
			statement.setInt( 4, message.getMessageBoxGroupNr() );
			statement.setInt( 5, message.getStatus());
			statement.setInt( 6, message.getRetryCount());
			statement.setLong( 7, message.getDataLength() );
			statement.setString( 8, message.getServerName() );
			statement.setInt( 9, message.getFormatTypeNo());
			statement.setInt( 10, message.getDocumentTypeNo());
			
			if (message.getCompressTypeNo() > 0) {
				statement.setInt(11, message.getCompressTypeNo());		
			} else {
				statement.setNull(11, java.sql.Types.INTEGER );
			}
			

			// DATA receives the body from getMessageData(); this insert uses the same placeholder
			// order as the unencrypted branch of insertForDb.
			statement.setObject( 12, message.getMessageData().getData()        );
			statement.setObject( 13, message.getDataHash()        );
			statement.setInt( 14, message.getCryptType() );

			// This executes on the same connection as the status update, so it sees the updated
			// status inside the transaction before commit.
			rowCount = statement.executeUpdate();
			
		    if (rollbackFlag) {
		    	row = -1;
		    } else {
		    	if (rowCount == 1) {
			    	row = rowCount;
			    }
		    }
		    // When the insert does not report exactly one row, the whole transaction is rolled
		    // back, including the already successful status update.
		    if (row != 1) {
			    // メッセージ履歴の登録に失敗した場合、rollbackしステータス更新件数を返す
			    rollbackFlag = true;
			    // On this path ret is 1, so the caller gets 1 to tell an insert failure apart from
			    // a status failure (0) or full success (2), even though nothing was kept.
			    return ret;
			}
		    // ステータス更新・履歴更新とも成功した場合結果の数字は２となる
            row = ret + row;
			
		} catch (CustomException ce) {
	    	// Unlike insertForDb, both catch blocks set rollbackFlag, so any exception from the
	    	// update or the insert rolls back both changes. Worked result: status update count 1
	    	// plus insert count 1 gives row = 2, which is committed and returned.
	    	rollbackFlag = true;
	    	throw new CustomException(ce.getMessage());
		} catch (Exception e) {
	    	rollbackFlag = true;
			throw new CustomException(1, e);
		} finally {
			// The commit and restore order is the same as in insertForDb: commit or rollback, then
			// auto-commit back to true, then the statement is closed.
			if (beginFlag) {
				if (rollbackFlag) {
					try {
					    agent.getConnection().rollback();
					} catch (Exception e) {
						throw new CustomException(1, e);
					}
				} else {
					try {
					    agent.getConnection().commit();
					} catch (Exception e) {
						throw new CustomException(1, e);
					}
				}
				
			    // AutoCommit true
				agent.getConnection().setAutoCommit(true);	
			}

			try {
				if (statement != null){
					statement.close();  
				}
			} catch (Exception e) {
				statement = null;				
				throw new CustomException(1, e);
			}
			
			try {
				if (statement2 != null){
					statement2.close();  
				}
			} catch (Exception e) {
				statement2 = null;				
				throw new CustomException(1, e);
			}
		}

		// The return values are 2 when both steps were committed, 1 when the insert failed and
		// both were rolled back, and 0 when the status update failed and was rolled back.
		return row;
	}

	
	//--------------------------------------------------------------------------
	/**
	 *  ＜＜抽象メソッド＞＞
	 *  単一パラメータで update を呼び出す
	 */
	public int update(Object par ,int queryType) throws Exception{
		
		// メソッド名
		String methodName = "update";
	   int ret = 0;
	   // The value is wrapped before the try, so only one-placeholder updates fit here; both shown
	   // update types need four parameters and so need the array overload.
	   Object obj[] = new Object[1];
	   obj[0] = par;
		  
		 try {
		   // A CustomException from the array overload keeps its message; any other exception is
		   // wrapped with its cause.
		   ret = update( obj,queryType ) ;
		} catch (CustomException ce) {
		    throw new CustomException(ce.getMessage());
		} catch (Exception e) {
	    	throw new CustomException(1, e);
		}
		return ret;
	}
	
	//--------------------------------------------------------------------------------
	/**
	 *  ＜＜抽象メソッド＞＞
	 * <PRE>
	 *  【処理概要】
	 *      1.ステータス更新処理
	 *      2.削除ステータス更新処理
	 * </PRE>
	 */
	public int update(Object par[],int queryType) throws Exception {
	    
		// メソッド名
		String methodName = "update";
	    int ret = 0;
	    PreparedStatement statement = null;
		  
		try {
		    
			// 1.ステータス更新処理
			if (queryType == 7) {
				// Type 7 runs queryUpdateStatus, the four-parameter status and retry-count update
				// that also stamps RECEIVE_DATETIME.
				statement = agent.getConnection().prepareStatement(queryUpdateStatus);
    		    
			// 2.削除ステータス更新処理
			} else if (queryType == 14) {
				// Type 14 runs the conditional status change, which affects a row only while its
				// status still equals the fourth parameter.
				statement = agent.getConnection().prepareStatement(queryUpdateDeletedStatus);

			} else {
				// Select types such as 1 or 9 are rejected here; only 7 and 14 are valid update
				// types.
				throw new Exception("SE601\tシステムで許可されていない抽出条件が指定されています。");
			}
    		// The base class binds par to the statement and runs it, and its return value is
    		// passed back as the update count; doReceiveConfirmation relies on that count being
    		// exactly 1.
    		ret = super.executeUpdateQuery(statement,par);
    		
		} catch (CustomException ce) {
	    	throw new CustomException(ce.getMessage());
		} catch (Exception e) {
	    	throw new CustomException(1, e);
		} finally {
			// The statement is closed even when the update throws; a failed close is thrown in
			// place of the count.
			try {
				if (statement != null){
					statement.close();  
				}
			} catch (Exception e) {
				statement = null;				
				throw new CustomException(1, e);
			}
		}

	    // Callers read 0 as no matching row; with type 14 that also covers a row whose status no
	    // longer equals the expected value.
	    return ret;
	}
	
}
