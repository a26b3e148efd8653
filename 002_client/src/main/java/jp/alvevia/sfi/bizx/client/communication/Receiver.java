/*
 * Drives the receive side of the client: startReceiveDocument turns a schedule entry into receive
 * progress entries, and exec then works through them. Progress entries are added to the
 * ReceiveProgress singleton, one for the named server or one per configured server. exec reads
 * them back per server and first runs pending confirm retries (doRetryConfirm). It then repeats
 * doReceive (Get, then Confirm) for each entry, and finally deletes finished entries and reports
 * whether work remains. Finished schedules are reported through ScheduleTable.setTermScheduleInfo,
 * and in command mode 2 the outcome is also written to CommCommandCommon as a return code plus its
 * end flag, which exec polls to stop early. startReceiveDocument must run before exec, or exec
 * finds no entries to receive.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.util.ArrayList;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_DataType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_Party;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig_Server;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryCollection;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryInfo;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

/**
 * 
 * 受信処理を行うクラス
 * 
 */
public class Receiver {

	// メッセージIDの固定部分を採番するための連番。
	private static int messageIdUniqNum_ = 0;

	/*
	 * 
	 * ＜メッセージID固定部分取得処理(スレッドセーフ)＞
	 * 
	 */
	public static synchronized String getMessageIdUniqNum() {

		// 今回使用する連番を生成（1～9999で循環）。
		String nextMsgIdSeq = null;
		// The method is synchronized, so concurrent callers each get their own number; the stored
		// previous value is passed in, and the returned string is parsed back, so it must stay
		// numeric for the next call to work.
		nextMsgIdSeq = CommonFunctions.getCyclicSeqNoFrom1To9999(messageIdUniqNum_);

		// 次回の採番用に保持。
		messageIdUniqNum_ = Integer.parseInt(nextMsgIdSeq);

		return nextMsgIdSeq;

	}

	/*
	 * 
	 * 受信処理用インスタンスを初期化するメソッド（処理なし）
	 * 
	 */
	public static void initializeReceiver() {
	}

	/**
	 * Registers what to receive for one schedule entry but does not contact any server; the actual
	 * Get and Confirm happen later when exec reads these progress entries back by server
	 * identifier.
	 */
	public static void startReceiveDocument(ScheduleInfo scheduleInfo, ScheduleTable scheduleTable) {

		// 登録用の情報
		ReceiveProgressInfo addData = null;
		// サーバ識別子
		String tempServerId = null;
		// サーバ設定インスタンス
		ServersConfig servers = null;
		// ループカウンタ
		int i = 0;
		// サーバが有効かどうかの判断用
		boolean serverEnable = false;
		// 進捗情報インスタンス（Singletonからインスタンスを取得）
		ReceiveProgress receiveProgress = ReceiveProgress.getInstance();

		/*
		 * 受信処理開始
		 */

		// サーバ設定を取得
		servers = ServersConfig.getInstance();

		// サーバー識別子の指定がある場合
		if (scheduleInfo.getServerId() != null
			&& scheduleInfo.getServerId().length() != 0) {
			// サーバー識別子が有効か確認
			for (i = 0; i < servers.getServers().size(); i++) {
				// サーバー情報を取得
				ServersConfig_Server server = servers.getServer(i);
				// A plain case-sensitive string match against each configured server identifier;
				// the first match is enough to accept the schedule.
				if (scheduleInfo.getServerId().equals(server.getServer_id_())) {
					serverEnable = true;
					break;
				}
			}
			// 有効なサーバー識別子ではない場合
			if (!serverEnable) {
				// For an unknown server identifier the schedule is reported as terminated and
				// nothing is added to the progress list, so exec has nothing to receive for it.
				LogWriter.getInstance().putLog(CommLogDef.CW053, new String[] { scheduleInfo.getServerId() });
				// 終了メッセージ情報を次回スケジュールテーブルにセット（終了したというフラグとして）
				scheduleTable.setTermScheduleInfo(new ScheduleInfo(scheduleInfo));
				// Only command mode 2 gets return code 180 and the end flag; in other modes the
				// method just returns after logging.
				if (CommCommandCommon.getInstance().getCommandMode() == 2) {
					CommCommandCommon.getInstance().setRetCode(180);
					CommCommandCommon.getInstance().setEnd();
				}
				return;
			}
			// A named server yields exactly one progress entry, built from the caller's schedule
			// as it is, server identifier included.
			addData = new ReceiveProgressInfo();
			// サーバ情報を進捗情報に格納
			addData.setServerId(scheduleInfo.getServerId());
			// 該当サーバのみを対象とする情報を設定
			addData.setValidScheduleInfo(new ScheduleInfo(scheduleInfo));
			// 進捗情報を追加
			receiveProgress.addProgressInfo(addData);

			// ＜処理開始ログ出力＞
			LogWriter.getInstance().putLog(
				5,
				"CT999",
				"｜  受信処理を開始。進捗情報追加。サーバ識別子=[" + addData.getServerId() + "] " + "メッセージ種別=["
					+ addData.getValidScheduleInfo().getMessage() + "]");

		} else {
			// With a null or empty server identifier every configured server gets its own entry;
			// with three servers configured, three entries are added, each naming its own server.
			for (i = 0; i < servers.getServers().size(); i++) {
				// サーバー情報を取得
				ServersConfig_Server server = servers.getServer(i);
				addData = new ReceiveProgressInfo();
				// サーバ情報を進捗情報に格納
				addData.setServerId(server.getServer_id_());
				// 該当サーバのみを対象とする情報を設定
				tempServerId = server.getServer_id_();
				// A new ScheduleInfo is made per server so that setting the server identifier
				// below changes only this entry's schedule, not the caller's object or another
				// server's entry.
				ScheduleInfo tempSchedule = new ScheduleInfo(scheduleInfo);
				tempSchedule.setServerId(tempServerId);
				addData.setValidScheduleInfo(tempSchedule);
				// 進捗情報を追加
				receiveProgress.addProgressInfo(addData);

				// ＜処理開始ログ出力＞
				LogWriter.getInstance().putLog(
					5,
					"CT999",
					"｜  受信処理を開始。進捗情報追加。サーバ識別子=[" + addData.getServerId() + "] "
						+ "メッセージ種別=[" + addData.getValidScheduleInfo().getMessage() + "]");
			}
		}
	}

	/*
	 * 
	 * 受信処理を開始するためのメソッド
	 * （受信対象・受信確認リトライ対象が残っていなければtrueを返す）
	 */
	public static boolean exec(ScheduleTable scheduleTable) throws BizXClientException {

		// ループカウンタ
		int i = 0;
		// 受信確認リトライ状態
		boolean receiveConfirmRetryFlg = true;
		// サーバー設定
		ServersConfig servers = null;
		// 受信進捗情報
		ReceiveProgress receiveProgress = ReceiveProgress.getInstance();
		// 受信処理状態
		boolean receiveFlg = true;
		// 受信ドキュメント存在フラグ
		boolean receiveDocumentExistFlg = false;

		/*
		 * 受信処理開始
		 */

		servers = ServersConfig.getInstance();

		/*
		 * 受信確認リトライ処理 （サーバーごとに実行）
		 */
		// サーバーごとの情報を取得、進捗情報を検索し処理実行
		for (i = 0; i < servers.getServers().size(); i++) {

			// サーバー情報を取得
			ServersConfig_Server server = servers.getServer(i);
			ClientBasicConfig.getInstance();

			// ＜処理開始ログ出力＞
			LogWriter.getInstance().putLog(
				5,
				"CT999",
				"｜受信確認リトライ処理開始。サーバ識別子=[" + server.getServer_id_() + "]");

			// 受信確認リトライ処理を実行
			receiveConfirmRetryFlg = doRetryConfirm(server);
			// In command mode 2 an end flag set during the confirm retries stops the server loop,
			// but, unlike the return inside the receive loop, still lets the completion check
			// below run.
			if (CommCommandCommon.getInstance().getCommandMode() == 2
				&& CommCommandCommon.getInstance().isEnd()) {
				break;
			}

			// 受信確認リトライが成功した場合は受信処理を実行
			if (receiveConfirmRetryFlg) {
				// ＜処理開始ログ出力＞
				LogWriter.getInstance().putLog(
					5,
					"CT999",
					"｜受信、受信確認処理開始。サーバ識別子=[" + server.getServer_id_() + "]");

				// 進捗情報を取得
				ArrayList<ReceiveProgressInfo> proList =
					receiveProgress.getProgressInfos(server.getServer_id_());

				// 進捗情報に該当する情報分受信を実行
				for (int j = 0; j < proList.size(); j++) {
					// Entries are fetched per server, so an entry is only processed when its
					// stored server identifier matches the configured one.
					ReceiveProgressInfo info = proList.get(j);
					// 受信、受信確認処理
					do {
						// doReceive returns true after each document that was fetched and
						// confirmed, so this loop keeps receiving from one entry until it reports
						// empty, failure, a wait for the retry time, or the sequential limit.
						receiveFlg = doReceive(server, info, scheduleTable);
						// 一度モードの場合で終了フラグが立てられた場合は終了
						if (CommCommandCommon.getInstance().getCommandMode() == 2
							&& CommCommandCommon.getInstance().isEnd()) {
							// Returning here skips the completion check, so no finished entries
							// are deleted on this call.
							return false;
						}
					} while (receiveFlg);
				}
			}
		}

		/*
		 * 受信確認終了判定処理
		 */
		// サーバーごとの情報を取得、進捗情報を検索し終了判定
		for (i = 0; i < servers.getServers().size(); i++) {

			// サーバー情報を取得
			ServersConfig_Server server = servers.getServer(i);

			// 進捗情報を取得
			ArrayList<ReceiveProgressInfo> proList =
				receiveProgress.getProgressInfos(server.getServer_id_());

			// 進捗情報ごとに受信完了を確認
			for (int j = 0; j < proList.size(); j++) {
				// Status 2 is set by doReceive when an entry is finished (empty receive, unknown
				// message type, retry limit or sequential limit); any other status counts as work
				// still to do.
				ReceiveProgressInfo info = proList.get(j);

				// 受信処理が終わっていない場合
				if (info.getStatus() != 2) {

					// ＜ログ出力＞
					LogWriter.getInstance().putLog(
						5,
						"CT999",
						"｜  受信ファイル有り。サーバ識別子=[" + server.getServer_id_() + "] "
							+ "メッセージ種別=["
							+ info.getValidScheduleInfo().getMessage() + "] ");

					// The loop is not left here, so finished entries of the same server are still
					// deleted.
					receiveDocumentExistFlg = true;
				} else {

					// ＜ログ出力＞
					LogWriter.getInstance().putLog(
						5,
						"CT999",
						"｜  受信ファイル無し。受信処理を終了。進捗情報削除。サーバ識別子=[" + server.getServer_id_()
							+ "] " + "メッセージ種別=[" + info.getValidScheduleInfo().getMessage() + "] ");

					// 処理の終了した情報を削除
					receiveProgress.deleteProgressInfo(info.getProgressUniId());
				}

			}

			// 受信処理が終了していない場合は判定を終了
			if (receiveDocumentExistFlg) {
				// Stops at the first server with pending entries; finished entries of servers
				// after it stay in the progress list until a later call reaches them.
				break;
			}

			// 受信確認リトライ対象チェック
			if (getHistoryForRetryConfirm(server.getServer_id_()).getSize() > 0) {
				// ＜ログ出力＞
				LogWriter.getInstance().putLog(
					5,
					"CT999",
					"｜  サーバ識別子=[" + server.getServer_id_() + "] Confirmリトライ対象有り。"
				);
				// Pending confirm retries for the server count as remaining work, even when none
				// of its progress entries are pending.
				receiveDocumentExistFlg = true;
				break;
			}

			// ＜ログ出力＞
			LogWriter.getInstance().putLog(
				5,
				"CT999",
				"｜  サーバ識別子=[" + server.getServer_id_() + "] Confirmリトライ対象無し。"
			);

		}
		// True only when every server was checked with no unfinished entry and no confirm-retry
		// history left.
		if (receiveDocumentExistFlg == false) {
			return true;
		}

		return false;
	}

	/**
	 * 受信確認リトライ処理を行うメソッド。
	 * 
	 * @param server サーバ情報
	 * @return true:受信確認リトライ対象をすべて処理した（対象なしを含む），false:次回リトライ日時未到達または受信確認失敗
	 * @throws BizXClientException
	 */
	public static boolean doRetryConfirm(ServersConfig_Server server)
		throws BizXClientException {

		// リトライ情報
		HistoryInfo info = null;
		// ドキュメント受信インスタンス
		DocumentReceiver receiver = null;
		// 履歴情報
		HistoryCollection histories = null;
		// 現在時刻
		long currentTime = 0;
		// 次回リトライ時刻
		long nextRetryTime = 0;
		// ループカウンタ
		int i = 0;

		/*
		 * 受信確認リトライの履歴情報を初回転送日時順にソートして取得
		 */
		histories = getHistoryForRetryConfirm(server.getServer_id_());

		// With no retry history the method returns true, which lets exec go on to normal receiving
		// for this server.
		if (histories.getSize() > 0) {
			// Histories come ordered by first transfer date and time and are handled in that
			// order; the first one that is not yet due or fails to confirm ends the pass, so later
			// ones wait.
			for (i = 0; i < histories.getSize(); i++) {
				info = histories.get(i);

				// リトライ対象の次回リトライ日時時刻が現在時刻に達していない場合
				if (info.getNextRetryDate() != null && info.getNextRetryDate().length() != 0) {
					// Both values are 14-digit numbers in year, month, day, hour, minute, second
					// order, so comparing them as longs matches comparing the moments in time.
					currentTime =
						Long.parseLong(CommonFunctions
							.getTimeString("yyyyMMddHHmmss"));
					// The date and time parts are joined before parsing, which relies on them
					// being 8 and 6 digits so the result lines up with the current-time value.
					nextRetryTime =
						Long.parseLong(info.getNextRetryDate() + info.getNextRetryTime());
					if (currentTime < nextRetryTime) {
						// ＜ログ出力＞
						LogWriter.getInstance().putLog(
							5,
							"CT999",
							"｜リトライ対象の次回リトライ日付時刻が現在時刻に達していないため終了。サーバ識別子=["
								+ server.getServer_id_() + "]"
						);
						// Returning false makes exec skip normal receiving for this server on this
						// call.
						return false;
					}
				}

				// 処理単位のドキュメント受信インスタンスの作成
				receiver = new DocumentReceiver();
				// 前提条件として「リトライ実行である」の設定をする。
				receiver.setIsRetry();

				// 受信確認(Confirm)処理
				if (!receiver.doConfirmDocument(info, server)) {
					// ＜処理終了ログ出力＞
					LogWriter.getInstance().putLog(
						5,
						"CT999",
						"｜受信確認（Confirm）処理に失敗したため終了。サーバ識別子=["
							+ server.getServer_id_() + "]");
					// A failed confirm also ends the pass with false, leaving this and later
					// histories for a later call.
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * 受信確認リトライ対象の情報を初回転送日時順でソートして取得するメソッド
	 * 
	 * @param serverId サーバー識別子
	 * @return ソートされた履歴情報
	 * @throws BizXClientException
	 * 
	 */
	private static HistoryCollection getHistoryForRetryConfirm(String serverId)
		throws BizXClientException {
		// 履歴情報
		HistoryCollection histories = null;
		// 履歴アクセッサ
		HistoryAccesser accesser = null;
		// プロセスステータスの並び
		int[] processStatus = null;

		// 取得に利用するプロセスステータスの一覧を作成
		processStatus =
			new int[] {
				15,
				25,
				35,
				45 };

		try {
			// 履歴アクセッサを取得
			accesser = HistoryAccesser.getInstance();

			// Fetches the server's histories filtered by the listed process status values, ordered
			// by first transfer date and time; doRetryConfirm and exec both rely on this ordering
			// and on an empty result meaning no retry work.
			histories =
				accesser.getHistoriesSpecifiedServerIdOrderByFirstTransferDateTime(
					2,
					serverId,
					processStatus
				);
		} catch (Exception ex) {
			// Any failure, whatever its type, is wrapped as CF951, logged once here and rethrown,
			// so callers only ever see BizXClientException from this lookup.
			BizXClientException exception = new BizXClientException(CommLogDef.CF951, ex);
			// ＜エラーログ出力＞
			LogWriter.getInstance().putLog(exception);
			// 例外を投げる（以後の処理は実行しない）
			throw exception;
		}

		return histories;
	}

	/**
	 * 受信（Get）および受信確認（Confirm）処理を行うメソッド。
	 * 
	 * @param server サーバ情報
	 * @param progressInfo 進捗情報
	 * @param scheduleTable スケジュールテーブル
	 * @return true:続けて受信する，false:受信を終了する
	 * @throws BizXClientException
	 */
	public static boolean doReceive(
		ServersConfig_Server server,
		ReceiveProgressInfo progressInfo,
		ScheduleTable scheduleTable)
		throws BizXClientException {

		// 登録用の情報
		ReceiveServerHistoryInfo serverHistInfo = null;
		// ドキュメント受信処理結果
		int result = 0;
		// ドキュメント受信インスタンス
		DocumentReceiver receiver = null;
		// 現在時刻
		long currentTime = 0;
		// 次回リトライ時刻
		long nextRetryTime = 0;
		// メッセージ種別
		String message = null;
		// データ種別存在フラグ
		boolean dataTypeExist = false;
		// ドキュメント種別
		String documentType = null;
		// フォーマット種別
		String formatType = null;

		/*
		 * 受信処理開始
		 */

		// 受信処理が終わっている場合
		if (progressInfo.getStatus() == 2) {
			// ＜ログ出力＞
			LogWriter.getInstance().putLog(
				5,
				"CT999",
				"｜受信状態が完了のため終了。サーバ識別子=["
					+ server.getServer_id_() + "]");
			// A finished entry ends exec's repeat loop for it at once, without changing any state.
			return false;
		}

		// 現在受信処理を行っているフラグを立てる
		progressInfo.setStatus(1);

		// サーバー情報に該当する履歴情報の状態取得
		serverHistInfo = progressInfo.getReceiveServerHistoryInfo();

		// リトライ状態が有効の場合
		if (serverHistInfo.getStatus() == 1) {
			// 対象の次回リトライ日時時刻が現在時刻に達していない場合
			if (serverHistInfo.getNextRetryDate() != null && serverHistInfo.getNextRetryDate().length() != 0) {
				currentTime =
					Long.parseLong(CommonFunctions
						.getTimeString("yyyyMMddHHmmss"));
				nextRetryTime =
					Long.parseLong(serverHistInfo.getNextRetryDate()
						+ serverHistInfo.getNextRetryTime());
				if (currentTime < nextRetryTime) {
					// ＜ログ出力＞
					LogWriter.getInstance().putLog(
						5,
						"CT999",
						"｜リトライ対象の次回リトライ日付時刻が現在時刻に達していないため終了。サーバ識別子=["
							+ server.getServer_id_() + "]"
					);
					// The progress status was already set to 1 above, so exec's completion check
					// sees this entry as unfinished and keeps it for a later call.
					return false;
				}
			}
		}

		/*
		 * 受信対象ドキュメント種別取得処理
		 */

		// メッセージ種別を取得
		message = progressInfo.getValidScheduleInfo().getMessage();

		// With no message type the lookup is skipped and documentType and formatType stay null
		// when passed to doGetDocument.
		if (message != null && message.length() > 0) {
			// サーバ識別子は共通で利用するので取得
			String serverId = server.getServer_id_();

			// ドキュメント種別を設定ファイルから取得
			ApplDataConfig dataConfig = ApplDataConfig.getInstance();
			// ＜設定ファイル（ApplDataConfig.xml）に登録された取引先からドキュメント種別を取得＞
			for (int j = 0; j < dataConfig.getPartyCount(); j++) {
				// 取引先の設定を取得
				ApplDataConfig_Party party = dataConfig.getParty(j);

				// サーバ識別子が一致し、データタイプが存在する場合
				if (party.getServerId().equals(serverId)) {
					// The break below only leaves the data-type loop, so the party loop goes on;
					// if another party with the same server identifier also matches, its document
					// and format types replace these.
					if (party.getDataTypeCount() != 0) {
						// ドキュメント種別の数だけループ
						for (int k = 0; k < party.getDataTypeCount(); k++) {
							// ドキュメント種別の設定を取得
							ApplDataConfig_DataType dataType = party.getDataType(k);
							// スケジュールのメッセージ種別が設定の「データ種別」と一致した場合は有効
							if (dataType.getDataTypeId().equals(message)) {
								dataTypeExist = true;
								documentType = dataType.getDocumentType();
								formatType = dataType.getFormatType();
								break;
							}
						}
					}
				}
			}

			// ＜ドキュメント種別が取引先から見つからなかった場合＞
			if (!dataTypeExist) {
				// ＜共通のデータ種別設定からドキュメントタイプを取得＞
				for (int j = 0; j < dataConfig.getDataTypeCount(); j++) {
					// ドキュメント種別の設定を取得
					ApplDataConfig_DataType dataType = dataConfig.getDataType(j);
					// The common data-type list is only searched when no party entry matched, and
					// here the first match wins.
					if (dataType.getDataTypeId().equals(message)) {
						dataTypeExist = true;
						documentType = dataType.getDocumentType();
						formatType = dataType.getFormatType();
						break;
					}
				}
			}

			// ＜ドキュメント種別が見つからなかった場合は終了＞
			if (!dataTypeExist) {
				// ＜ログ出力＞メッセージ種別が該当無しのためエラー終了する事をログに出力＞
				LogWriter.getInstance().putLog(CommLogDef.CW054,
					new String[] { serverId, message });
				// 進捗情報にエラー発生のためプロセスを終了する事を記録
				progressInfo.setStatus(2);
				// 終了したスケジュール情報を登録
				scheduleTable.setTermScheduleInfo(progressInfo.getValidScheduleInfo());
				// ＜メッセージ種別が該当なし＞
				if (CommCommandCommon.getInstance().getCommandMode()
					== 2) {
					// The same return code 180 is used as for an unknown server identifier in
					// startReceiveDocument.
					CommCommandCommon.getInstance().setRetCode(
						180);
					CommCommandCommon.getInstance().setEnd();
				}
				// ＜ログ出力＞
				LogWriter.getInstance().putLog(
					5,
					"CT999",
					"｜メッセージ種別に対応するデータ種別が取得できなかったため終了。"
						+ "メッセージ種別=[" + message + "]");
				return false;
			}

			// ＜ドキュメント種別がみつかった場合＞
			// ＜ログ出力＞
			LogWriter.getInstance()
				.putLog(
					5,
					"CT999",
					"｜メッセージ種別に対応するデータ種別が取得できた。"
						+ "メッセージ種別=[" + message + "] "
						+ "ドキュメントタイプ=[" + documentType + "] "
						+ "フォーマットタイプ=[" + formatType + "]");
		}

		/*
		 * ドキュメント受信処理Get処理
		 */
		// 処理単位のドキュメント受信インスタンスの作成
		receiver = new DocumentReceiver();
		// 前提条件として履歴状態を設定
		if (serverHistInfo.getStatus() != 1) {
			// リトライではない
			receiver.setIsNotRetry();
		} else {
			// リトライ実行
			receiver.setIsRetry();
		}

		// 受信ドキュメントを取得
		// （戻り値：0=空受信、負=エラー）
		result = receiver.doGetDocument(server, documentType, formatType);

		// An empty receive finishes the entry normally; in command mode 2 it sets return code 0
		// and the end flag.
		if (result == 0) {
			// エラーにはならないが、処理終了のため終了する
			progressInfo.setStatus(2);
			// 終了したスケジュール情報を登録
			scheduleTable.setTermScheduleInfo(progressInfo.getValidScheduleInfo());

			if (CommCommandCommon.getInstance().getCommandMode() == 2) {
				CommCommandCommon.getInstance().setRetCode(0);
				CommCommandCommon.getInstance().setEnd();
			}
			// ＜ログ出力＞
			LogWriter.getInstance().putLog(
				5,
				"CT999",
				"｜受信（Get）処理で空受信したため終了。サーバ識別子=["
					+ server.getServer_id_() + "]");
			return false;
		} else if (result < 0) {
			// 受信リトライ回数をインクリメント
			if (serverHistInfo.getStatus() == 0) {
				// 通常状態の場合
				serverHistInfo.setStatus(1);
			} else if (serverHistInfo.getStatus() == 1) {
				// リトライの場合
				serverHistInfo.setRetryCount(serverHistInfo.getRetryCount() + 1);
			}

			// リトライ回数が設定値に達した場合
			if (serverHistInfo.getRetryCount() >=
				Integer.parseInt(ScheduleConfig.getInstance().getCommon_receive_retryMaxCount())) {

				// ＜ログ出力＞
				LogWriter.getInstance().putLog(
					5,
					"CT999",
					"｜リトライ回数が設定値["
						+ ScheduleConfig.getInstance().getCommon_receive_retryMaxCount() + "]に達した。");

				// リトライ回数の制限に達したことをステータスとして記録
				progressInfo.setStatus(2);
				// 終了したスケジュール情報を登録
				scheduleTable.setTermScheduleInfo(progressInfo.getValidScheduleInfo());
				// The first failed Get only switches the status from 0 to 1, and each later
				// failure adds 1 to the count; so if the count starts at 0 and the maximum is 3,
				// the fourth failure in a row lands here. In command mode 2 a result of -1 sets
				// 120 and -2 sets 110; other negative results set no code and no end flag.
				if (CommCommandCommon.getInstance().getCommandMode() == 2) {
					if (result == -1) {
						CommCommandCommon.getInstance().setRetCode(
							120);
						CommCommandCommon.getInstance().setEnd();
					} else if (result == -2) {
						CommCommandCommon.getInstance().setRetCode(
							110);
						CommCommandCommon.getInstance().setEnd();
					}
				}
			} else {
				// リトライ回数の制限に達していない場合

				// 次回リトライ日時を設定（yyyyMMdd と HHmmss に分割）
				String tempCurrentTime =
					CommonFunctions
						.getTimeString("yyyyMMddHHmmss");
				// The value derived from the current time and the configured retry interval is
				// split at character 8 into date and time; the due check above joins them back
				// into one number.
				String tempNextTime =
					String.valueOf(Scheduler.getDateTimeProgressSecond(
						Long.parseLong(tempCurrentTime),
						Integer.parseInt(ScheduleConfig.getInstance()
							.getCommon_receive_retryInterval())));
				serverHistInfo.setNextRetryDate(tempNextTime
					.substring(0, 8));
				serverHistInfo.setNextRetryTime(tempNextTime
					.substring(8));
			}

			// ＜ログ出力＞
			LogWriter.getInstance().putLog(
				5,
				"CT999",
				"｜受信（Get）処理に失敗したため終了。サーバ識別子=["
					+ server.getServer_id_() + "]"
			);
			// The progress status stays 1, so the entry counts as pending, and the next doReceive
			// call waits until the stored retry time.
			return false;
		}

		// 受信成功のため履歴状態を初期化
		progressInfo.setReceiveServerHistoryInfo(new ReceiveServerHistoryInfo());

		/*
		 * ドキュメント受信処理Confirm処理
		 */
		// 前提条件として「リトライ実行ではない」を設定する。
		receiver.setIsNotRetry();
		// The retry state was already reset above, and the receive count has not yet been
		// incremented, so a failed Confirm counts neither as a Get retry nor as a received
		// document.
		if (!receiver.doConfirmDocument(server)) {
			// ＜ログ出力＞
			LogWriter.getInstance().putLog(
				5,
				"CT999",
				"｜受信確認（Confirm）処理に失敗したため終了。サーバ識別子=["
					+ server.getServer_id_() + "]"
			);
			return false;
		}

		// 受信処理カウンタ
		progressInfo.setReceiveCount(progressInfo.getReceiveCount() + 1);

		// 現在の実行タイプが連続受信の場合は回数チェック
		if (progressInfo.getValidScheduleInfo().getAppointType() == 1) {

			// 受信回数が設定値に達した場合
			if (progressInfo.getReceiveCount() >=
				Integer.parseInt(ScheduleConfig.getInstance().getCommon_receive_sequencialMaxCount())) {
				// 受信実行回数の制限に達したことをステータスとして記録
				progressInfo.setStatus(2);
				// 終了したスケジュール情報を登録
				scheduleTable.setTermScheduleInfo(progressInfo.getValidScheduleInfo());
				// ＜ログ出力＞
				LogWriter.getInstance().putLog(
					5,
					"CT999",
					"｜連続データ受信回数に達したため終了。サーバ識別子=["
						+ server.getServer_id_() + "]"
				);
				// For appoint type 1 the entry ends once the count reaches the configured maximum;
				// with a maximum of 10, the tenth successful receive finishes it.
				return false;
			}
		}

		// True tells exec to call again at once for the next document of the same entry.
		return true;
	}

}
