/*
 * Removes history records that have passed their retention period, together with their body files
 * when records are kept with files. deleteHistories reads retention rows, turns each row's unit
 * and term into a "yyyy/MM/dd" cutoff, then either deletes each matching row's file and only the
 * rows whose file step succeeded, or deletes matching rows with one statement. Rows with status 9
 * are then deleted with no date check, and the summed count is logged. Each helper opens, commits
 * and closes its own connection, and the protected query and delete helpers are what a
 * database-specific subclass overrides.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.history;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import jp.alvevia.sfi.bizx.cleaner.cleaner.CleanerCommandCommon;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.ServerBasicConfig;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.BizXCleanerException;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnectionManager;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.file.IOWrapper;

/**
 * <p>タイトル: HistoryServerDBAccesser</p>
 */
public class HistoryServerDBAccesser extends HistoryAccesser {

	/**
	 * Protected, so instances are created only by subclasses or by code in this package.
	 */
	protected HistoryServerDBAccesser() {
	}

	/**
	 * 保持期限を過ぎた履歴情報を削除します。
	 */
	@Override
	public void deleteHistories() {

		// ---------------- ログ
		LogWriter.getInstance().putLog(CleanerLogDef.DI101);

		// ---------------- 削除件数
		int totalCount = 0;
		// ---------------- 保持期限区分マスタ
		ArrayList list = null;

		// ---------------- 一時変数
		String messageKeepDate = null; // 保持日付
		// Working variables reused on every pass of the retention loop; history holds one selected
		// row [sender, receiver, message id, file path], and history2 holds its three key columns
		// once its file step has succeeded.
		String filePath = null;
		ArrayList histories = null;
		ArrayList histories2 = null;
		String[] history = null;
		String[] history2 = null;
		int count = 0; 

		// ---------------- 基本情報
		ServerBasicConfig basicConfig = ServerBasicConfig.getInstance();
		// Picks the branch below: 1 deletes body files before rows, 2 deletes rows only; any other
		// value skips retention deletion, though status 9 rows are still removed afterwards.
		int dataStockForm = basicConfig.getDataStockForm();

		// If the master read fails, list stays null, so the retention loop is skipped but the
		// cancelled-row deletion further down still runs.
		try {
			// ---------------- マスタを取得する
			list = getMessageKeepDates();
		} catch (Exception e) {
			// ---------------- エラーの場合はログ出力する
			BizXCleanerException bizxCleanerException = new BizXCleanerException(CleanerLogDef.DE451, e);
			LogWriter.getInstance().putLog(bizxCleanerException);
			// ---------------- 異常終了
			CleanerCommandCommon.getInstance().happeningToT();
		}

		// ******* 保持期限ごとに処理
		if (list != null) {
			// Each master row is handled on its own; a failure inside one row is logged and the
			// loop goes on with the next row.
			for (int i=0; i<list.size(); i++) {
				// Layout from getMessageKeepDates: [0] mailbox group number, [1] format type
				// number, [2] document type number, [3] unit, [4] term. For example {5, 2, 3, 1,
				// 6} takes the month branch with getPastMonth(6) and filters on group 5, format 2,
				// document 3.
				int[] mst = (int[])list.get(i);

				// ---------------- 保持期限を取得する（1:月単位, 2:日単位）
				if (mst[3] == 1) {
					// The cutoff is kept as a "yyyy/MM/dd" string because the queries compare
					// UPD_DATETIME against it; rows updated before the cutoff are the ones
					// removed.
					messageKeepDate = CommonFunctions.getTimeString(CommonFunctions.getPastMonth(mst[4]), "yyyy/MM/dd");
				} else if (mst[3] == 2) {
					messageKeepDate = CommonFunctions.getTimeString(CommonFunctions.getPastDay(mst[4]), "yyyy/MM/dd");
				} else {
					// Any other unit gives no cutoff, so this master row is skipped.
					continue;
				}

				// In this mode files are handled first and the rows afterwards, so a row is
				// removed only once its file step has finished without an exception.
				if (dataStockForm == 1) {
					//--------------------------------- ｔｒｙ
					try {
						// ---------------- 本文ファイル削除の対象を取得する
						histories = getDeleteHistories(mst[0], mst[1], mst[2], messageKeepDate);
					} catch (Exception e) {
						// ---------------- エラーの場合はログ出力して、次のループへ
						BizXCleanerException bizxCleanerException = new BizXCleanerException(CleanerLogDef.DE452,
																							new String[] {
																								String.valueOf(mst[0]),
																								String.valueOf(mst[1]),
																								String.valueOf(mst[2]),
																								messageKeepDate
																								},
																							e);
						LogWriter.getInstance().putLog(bizxCleanerException);
						// ---------------- 異常終了
						CleanerCommandCommon.getInstance().happeningToT();
						//--------------------------------- 次ループへ
						continue;
					}
					//-------------------------------------------------- ファイル削除成功リストを作る
					histories2 = new ArrayList();
					// If the selection returned no rows, histories2 stays empty and the delete
					// below runs over nothing and returns 0.
					for (int j=0; j<histories.size(); j++) {
						history = (String[])histories.get(j);
						// ファイル削除処理
						try {
							// A row whose file does not exist is not treated as an error: the file
							// delete is skipped and the row still reaches the success list, so its
							// table row is removed too.
							filePath = history[3];
							//--------------------------------- ファイルが存在するなら削除
							if (IOWrapper.isFileExists(filePath)) {
								IOWrapper.deleteFile(filePath);
								//ログ出力
								LogWriter.getInstance().putLog(5, "DT999",
										"\uff5c  \u30d5\u30a1\u30a4\u30eb\u524a\u9664\u5b8c\u4e86 \u30d5\u30a1\u30a4\u30eb=[" + filePath + "]");
							}
						} catch (Exception e) {
							//ログ出力
							BizXCleanerException bizxCleanerException = new BizXCleanerException(CleanerLogDef.DE456,
																								new String[] {
																									filePath,
																									history[0],
																									history[1],
																									history[2]
																									},
																								e);
							// The continue skips adding this row to histories2, so a row whose
							// file could not be deleted keeps its HISTORY record.
							LogWriter.getInstance().putLog(bizxCleanerException);
							// ---------------- 異常終了
							CleanerCommandCommon.getInstance().happeningToT();
							//--------------------------------- 次ループへ
							continue;
						}
						//--------------------------------- 削除成功リスト追加
						history2 = new String[3];
						// Only the key columns are copied, since the row delete matches on sender,
						// receiver and message id alone.
						history2[0] = history[0];
						history2[1] = history[1];
						history2[2] = history[2];
						histories2.add(history2);
					}

					//-------------------------------------------------- 履歴テーブル削除
					try {
						//削除処理
						count = this.deleteHistories(histories2);
						
						//合計件数 設定
						totalCount += count;
					} catch (Exception e) {
						//ログ出力
						BizXCleanerException bizxCleanerException = new BizXCleanerException(CleanerLogDef.DE453, e);
						// When the list delete fails as a whole, its count is not added, so
						// totalCount counts only deletes whose method returned normally.
						LogWriter.getInstance().putLog(bizxCleanerException);
						// ---------------- 異常終了
						CleanerCommandCommon.getInstance().happeningToT();
					}

				} else if (dataStockForm == 2) {
					//-------------------------------------------------- 履歴テーブル削除
					try {
						//削除処理
						count = this.deleteHistories(mst[0], mst[1], mst[2], messageKeepDate);

						//合計件数 設定
						totalCount += count;
					} catch (Exception e) {
						//ログ出力
						BizXCleanerException bizxCleanerException = new BizXCleanerException(CleanerLogDef.DE454,
																							new String[] {
																								String.valueOf(mst[0]),
																								String.valueOf(mst[1]),
																								String.valueOf(mst[2]),
																								messageKeepDate
																								},
																							e);
						// The key values and cutoff go into the exception, as for the selection
						// failure above, so the log identifies which master row failed.
						LogWriter.getInstance().putLog(bizxCleanerException);
						// ---------------- 異常終了
						CleanerCommandCommon.getInstance().happeningToT();
					}
				}
			}
		}

		// Runs after the retention loop whatever happened there, including a failed master read,
		// and its count is added to the same total.
		try {
		//-------------------------------------------------- 履歴テーブルの「取消」を削除
		//削除処理
		count = deleteCanceledHistories();
		//合計件数 設定
		totalCount += count;
		} catch (Exception e) {
			//------------------------------------------------ エラーの場合はログ出力する
			BizXCleanerException bizxCleanerException = new BizXCleanerException(CleanerLogDef.DE453, e);
			LogWriter.getInstance().putLog(bizxCleanerException);
			// ---------------- 異常終了
			CleanerCommandCommon.getInstance().happeningToT();
		}

		// ---------------- ログ
		LogWriter.getInstance().putLog(CleanerLogDef.DI191,
										new String[] {
											String.valueOf(totalCount)
										});

	}

	// ---------------- PrivateMethod ------------------------------ //
	/**
	 * 【保持期限区分マスタ】から："履歴"に対する保持期限区分を取得します。
	 * @return 保持日付に関する情報
	 *       int配列：[メールボックスグループ番号, 形態識別NO, 文書識別NO, 単位, 期間]
	 * @throws Exception
	 */
	private ArrayList getMessageKeepDates() throws Exception {

		// ---------------- DB
		DBConnection dbCon = null;
		Connection con = null;

		// ---------------- DBデータ
		Statement stmt = null;
		ResultSet rs = null;

		// ---------------- 一時変数
		String sql = null;
		ArrayList list = null;
		int[] mstValue = null;

		// ************************ TRY
		try {
			// --------------- 接続を確立する
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();

			// --------------- SQLを発行する
			stmt = con.createStatement();
			// Only master rows with TARGET = 1 are read; other rows have no effect here.
			sql = "SELECT MESSAGE_BOX_GROUP_NR, FORMAT_TYPE_NO, DOCUMENT_TYPE_NO, UNIT, TERM FROM MESSAGE_KEEP_DATE WHERE TARGET = 1 ";

			// ---------------- ログ
			LogWriter.getInstance().putLog(5, "DT999",
								"\uff5cDB\u30ec\u30b3\u30fc\u30c9\u53c2\u7167\u3002SQL=[" + sql + "]");

			// --------------- レコードセットを取得する
			rs = stmt.executeQuery(sql);

			// --------------- レコードセットを展開する
			list = new ArrayList();
			// An empty result gives an empty list rather than null, so the method either returns a
			// list or throws.
			while (rs.next()) {

				// ------- 初期化
				mstValue = new int[5];

				// ------- データ取得
				mstValue[0] = rs.getInt("MESSAGE_BOX_GROUP_NR");
				mstValue[1] = rs.getInt("FORMAT_TYPE_NO");
				mstValue[2] = rs.getInt("DOCUMENT_TYPE_NO");
				mstValue[3] = rs.getInt("UNIT");
				mstValue[4] = rs.getInt("TERM");

				// ------- 追加
				list.add(mstValue);

				// -------- ログ
				LogWriter.getInstance().putLog(5, "DT999",
								"\uff5c  "
								+ "MESSAGE_BOX_GROUP_NR=[" + mstValue[0] + "] "
								+ "FORMAT_TYPE_NO=[" + mstValue[1] + "] "
								+ "DOCUMENT_TYPE_NO=[" + mstValue[2] + "] "
								+ "UNIT=[" + mstValue[3] + "] "
								+ "TERM=[" + mstValue[4] + "]");
			}

			// --------------- レコードセットを閉じる
			rs.close();

			// --------------- ステートメントを閉じる
			stmt.close();

		// ************************ CATCH
		} catch (Exception e) {
			// The exception is passed on unchanged; the caller wraps it with the error code for
			// this step, and finally still closes the connection first.
			throw e;

		// ************************ FINALLY
		} finally {
			// --------------- 接続を閉じる
			try {
				// con is null only when getting the connection failed, leaving nothing to close;
				// an error while closing is swallowed so it cannot replace the result or an
				// exception already in flight.
				if (con != null) {
					// --------------------------------- 接続を閉じる
					dbCon.closeConnection(con);
				}
			} catch (Exception e) {
				// --------------------------------- 無視
			}
		}

		// --------------- 戻り値の返却
		return list;
	}

	/**
	 * 【履歴テーブル】から：削除対象データを抽出します。
	 * @param MessageBoxGroupNr
	 * @param FormatNo
	 * @param TypeNo
	 * @param messageKeepDate
	 * @return 文字列配列：[sender_id, receiver_id, message_id, file_path]
	 * @throws Exception
	 */
	protected ArrayList getDeleteHistories(int MessageBoxGroupNr, int FormatNo, int TypeNo, String messageKeepDate) throws Exception {

		// ---------------- DB
		DBConnection dbCon = null;
		Connection con = null;

		// ---------------- DBデータ
		Statement stmt = null;
		ResultSet rs = null;

		// ---------------- 一時変数
		String sql = null;
		ArrayList list = null;
		String[] historyValue = null;

		// ************************ TRY
		try {
			// --------------- 接続を確立する
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();

			// --------------- SQLを発行する
			stmt = con.createStatement();
			// Only statuses 2 and 3 are eligible for retention deletion; the same filter is used
			// by the single-statement delete, so both modes act on the same set.
			sql = "SELECT SENDER_ID, RECEIVER_ID, MESSAGE_ID, FILE_PATH FROM HISTORY WHERE "
				+ " STATUS IN (2, 3) AND ";

			// The mailbox group clause is left out only when format and document type are both 1.
			// Example: (7, 1, 1) matches rows of every group, while (7, 1, 2) adds
			// "MESSAGE_BOX_GROUP_NR = 7".
			if (FormatNo != 1 || TypeNo != 1) {
				sql = sql + " MESSAGE_BOX_GROUP_NR = " + MessageBoxGroupNr + " AND ";
			}
			// The cutoff string is compared with UPD_DATETIME as is here; the Oracle subclass
			// overrides this method to convert it with TO_DATE instead.
			sql = sql + " FORMAT_TYPE_NO = " + FormatNo + " AND "
				  + " DOCUMENT_TYPE_NO = " + TypeNo + " AND "
				  + " UPD_DATETIME < " + CommonFunctions.addSingleQuotation(messageKeepDate);

			// ---------------- ログ
			LogWriter.getInstance().putLog(5, "DT999",
								"\uff5cDB\u30ec\u30b3\u30fc\u30c9\u53c2\u7167\u3002SQL=[" + sql + "]");

			// --------------- レコードセットを取得する
			rs = stmt.executeQuery(sql);

			// --------------- レコードセットを展開する
			list = new ArrayList();
			while (rs.next()) {

				// ------- 初期化
				historyValue = new String[4];

				// ------- データ取得
				// --------------------------------- 送信者ID
				historyValue[0] = rs.getString("SENDER_ID");
				// Each column is trimmed when not null, so padding does not reach the file path or
				// the keys later used in the delete; null values stay null.
				if (historyValue[0] != null) {
					historyValue[0] = historyValue[0].trim();
				}
				// --------------------------------- 受信者ID
				historyValue[1] = rs.getString("RECEIVER_ID");
				if (historyValue[1] != null) {
					historyValue[1] = historyValue[1].trim();
				}
				// --------------------------------- メッセージID
				historyValue[2] = rs.getString("MESSAGE_ID");
				if (historyValue[2] != null) {
					historyValue[2] = historyValue[2].trim();
				}
				// --------------------------------- ファイルパス
				historyValue[3] = rs.getString("FILE_PATH");
				if (historyValue[3] != null) {
					historyValue[3] = historyValue[3].trim();
				}

				// ------- 追加
				list.add(historyValue);

				// ------- ログ
				LogWriter.getInstance().putLog(5, "DT999",
								"\uff5c  "
								+ "SENDER_ID=[" + historyValue[0] + "] "
								+ "RECEIVER_ID=[" + historyValue[1] + "] "
								+ "MESSAGE_ID=[" + historyValue[2] + "] "
								+ "FILE_PATH=[" + historyValue[3] + "]");
			}

			// --------------- レコードセットを閉じる
			rs.close();

			// --------------- ステートメントを閉じる
			stmt.close();

		// ************************ CATCH
		} catch (Exception e) {
			throw e;

		// ************************ FINALLY
		} finally {
			// --------------- 接続を閉じる
			try {
				if (con != null) {
					// --------------------------------- 接続を閉じる
					dbCon.closeConnection(con);
				}
			} catch (Exception e) {
				// --------------------------------- 無視
			}
		}

		// --------------- 戻り値の返却
		return list;
	}

	/**
	 * 【履歴テーブル】から：指定のデータを削除します。
	 * @param history
	 * @return 削除件数
	 * @throws Exception
	 */
	private int deleteHistories(ArrayList history) throws Exception {

		// ---------------- DB
		DBConnection dbCon = null;
		Connection con = null;

		// ---------------- DBデータ
		Statement stmt = null;

		// ---------------- 一時変数
		String sql = null;
		String[] values = null;
		// count sums executeUpdate results over the whole list, while cnt holds only the latest
		// single result.
		int count = 0; 
		int cnt = 0;

		// ************************ TRY
		try {
			// --------------- 接続を確立する
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			// One connection and one statement serve every delete in the list, and a single commit
			// after the loop covers all the deletes that succeeded.
			con = dbCon.getConnection();

			// --------------- SQLを発行する
			stmt = con.createStatement();

			// --------------- ループ
			for (int i=0; i<history.size(); i++) {
				// Each entry is the three-element key array built by deleteHistories() from rows
				// whose file step succeeded.
				values = (String[])history.get(i);

				// --------------- 削除
				try {
					// Each row is deleted in its own try, so a failing key is logged, its cnt is
					// not added, and the loop continues with the next key.
					sql = "DELETE FROM HISTORY WHERE "
						  + " SENDER_ID = " + CommonFunctions.addSingleQuotation(values[0]) + " AND "
						  + " RECEIVER_ID = " + CommonFunctions.addSingleQuotation(values[1]) + " AND "
						  + " MESSAGE_ID = " + CommonFunctions.addSingleQuotation(values[2]);

					// ---------------- ログ
					LogWriter.getInstance().putLog(5, "DT999",
										"\uff5cDB\u30ec\u30b3\u30fc\u30c9\u524a\u9664\u3002SQL=[" + sql + "]");

					// --------------- 削除実行
					cnt = stmt.executeUpdate(sql);

					// --------------- 件数加算
					count = count + cnt;
				} catch (Exception e) {
					// String.valueOf turns a null key into the text "null" for the message instead
					// of failing.
					BizXCleanerException bizxCleanerException = new BizXCleanerException(CleanerLogDef.DE455,
																						new String[] {
																							String.valueOf(values[0]),
																							String.valueOf(values[1]),
																							String.valueOf(values[2])
																							},
																						e);
					LogWriter.getInstance().putLog(bizxCleanerException);
					// ---------------- 異常終了
					CleanerCommandCommon.getInstance().happeningToT();
				}
			}

			// --------------- コミット
			con.commit();

			// --------------- ステートメントを閉じる
			stmt.close();

			// ---------------- ログ
			LogWriter.getInstance().putLog(5, "DT999",
								"\uff5c  \u524a\u9664\u4ef6\u6570=[" + count + "]");

		// ************************ CATCH
		} catch (Exception e) {
			throw e;

		// ************************ FINALLY
		} finally {
			// --------------- 接続を閉じる
			try {
				if (con != null) {
					// --------------------------------- 接続を閉じる
					dbCon.closeConnection(con);
				}
			} catch (Exception e) {
				// --------------------------------- 無視
			}
		}

		// --------------- 戻り値の返却
		return count;
	}

	/**
	 * 【履歴テーブル】から：指定のデータを削除します。
	 * @param MessageBoxGroupNr
	 * @param FormatNo
	 * @param TypeNo
	 * @param messageKeepDate
	 * @return 削除件数
	 * @throws Exception
	 */
	protected int deleteHistories(int MessageBoxGroupNr, int FormatNo, int TypeNo, String messageKeepDate) throws Exception {

		// ---------------- DB
		DBConnection dbCon = null;
		Connection con = null;

		// ---------------- DBデータ
		Statement stmt = null;

		// ---------------- 一時変数
		String sql = null;
		int count = 0; 

		// ************************ TRY
		try {
			// --------------- 接続を確立する
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			// This overload removes all matching rows with one statement and commits at once; it
			// is used in data stock form 2 and is replaced by the Oracle subclass.
			con = dbCon.getConnection();

			// --------------- SQLを発行する
			stmt = con.createStatement();

			// --------------- 削除
			sql = "DELETE FROM HISTORY WHERE "
				  + " STATUS IN (2, 3) AND ";

			// Same clause rule as getDeleteHistories, so mode 2 deletes exactly the rows mode 1
			// would have selected, without touching any file.
			if (FormatNo != 1 || TypeNo != 1) {
				sql = sql + " MESSAGE_BOX_GROUP_NR = " + MessageBoxGroupNr + " AND ";
			}
			sql = sql + " FORMAT_TYPE_NO = " + FormatNo + " AND "
				  + " DOCUMENT_TYPE_NO = " + TypeNo + " AND "
				  + " UPD_DATETIME < " + CommonFunctions.addSingleQuotation(messageKeepDate);

			// ---------------- ログ
			LogWriter.getInstance().putLog(5, "DT999",
								"\uff5cDB\u30ec\u30b3\u30fc\u30c9\u524a\u9664\u3002SQL=[" + sql + "]");

			// --------------- 削除実行
			count = stmt.executeUpdate(sql);

			// --------------- コミット
			con.commit();

			// --------------- ステートメントを閉じる
			stmt.close();

			// ---------------- ログ
			LogWriter.getInstance().putLog(5, "DT999",
								"\uff5c  \u524a\u9664\u4ef6\u6570=[" + count + "]");

		// ************************ CATCH
		} catch (Exception e) {
			throw e;

		// ************************ FINALLY
		} finally {
			// --------------- 接続を閉じる
			try {
				if (con != null) {
					// --------------------------------- 接続を閉じる
					dbCon.closeConnection(con);
				}
			} catch (Exception e) {
				// --------------------------------- 無視
			}
		}

		// --------------- 戻り値の返却
		return count;
	}

	/**
	 * 【履歴テーブル】から：「取消」データを削除します。
	 * @return 削除件数
	 * @throws Exception
	 */
	protected int deleteCanceledHistories() throws Exception {

		// ---------------- DB
		DBConnection dbCon = null;
		Connection con = null;

		// ---------------- DBデータ
		Statement stmt = null;

		// ---------------- 一時変数
		String sql = null;
		int count = 0; 

		// ************************ TRY
		try {
			// --------------- 接続を確立する
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			// Deletes every row with status 9, with no date, group or type filter, so these rows
			// are removed on every run regardless of the retention master.
			con = dbCon.getConnection();

			// --------------- SQLを発行する
			stmt = con.createStatement();

			// --------------- 削除
			sql = "DELETE FROM HISTORY WHERE "
				  + " STATUS = 9";

			// ---------------- ログ
			LogWriter.getInstance().putLog(5, "DT999",
								"\uff5cDB\u30ec\u30b3\u30fc\u30c9\u524a\u9664\u3002SQL=[" + sql + "]");

			// --------------- 削除実行
			count = stmt.executeUpdate(sql);

			// --------------- コミット
			con.commit();

			// --------------- ステートメントを閉じる
			stmt.close();

			// ---------------- ログ
			LogWriter.getInstance().putLog(5, "DT999",
								"\uff5c  \u524a\u9664\u4ef6\u6570=[" + count + "]");

		// ************************ CATCH
		} catch (Exception e) {
			throw e;

		// ************************ FINALLY
		} finally {
			// --------------- 接続を閉じる
			try {
				if (con != null) {
					// --------------------------------- 接続を閉じる
					dbCon.closeConnection(con);
				}
			} catch (Exception e) {
				// --------------------------------- 無視
			}
		}

		// --------------- 戻り値の返却
		return count;
	}
}
