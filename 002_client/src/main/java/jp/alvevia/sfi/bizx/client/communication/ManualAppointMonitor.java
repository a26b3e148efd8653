/*
 * Polls a manual-trigger properties file and turns each request into a send or receive schedule
 * entry, reporting the outcome with marker files. initializeManualAppointMonitor must run first,
 * since the poll reads the three paths it builds from DIRECTORY_PROC and the configured file
 * names. startManualAppointMonitor launches the thread, threadStarted queues the first poll event
 * (kind -1), and each poll in getEvent queues the next one. Polling continues until
 * finalizeManualAppointMonitor queues the exit kind and sleeps, one monitor interval at a time,
 * until the thread has ended. The three logged-error flags persist across polls, so a failure that
 * repeats on every poll is logged and marked only once.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.io.FileInputStream;
import java.util.Properties;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.Message;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.QueueElement;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.ThreadBase;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;

/**
 * <pre>
 * 手動起動指定監視をするクラスです。
 *      手動起動指定ファイル（処理区分、指定サーバ、電文）を監視して、スケジューラーに登録します。
 * </pre>
 *
 */
public class ManualAppointMonitor extends ThreadBase {

	/**
	 * Single shared instance; every static method reaches the thread through getInstance, which
	 * fills this field on first use.
	 */
	private static ManualAppointMonitor manualAppointMonitor_ = null;
	/**
	 * Full path of the trigger file; it stays null until initializeManualAppointMonitor runs, as
	 * do the two marker paths below.
	 */
	private static String manualAppointFile_ = null;			//マニュアル指定ファイル
	private static String manualAppointNormalExitFile_ = null;	//正常終了ファイル
	private static String manualAppointErrorExitFile_ = null;	//異常終了ファイル
	/**
	 * Each flag is set once its read, delete or check failure has been logged, and cleared on
	 * success or when a poll finds no trigger file, so the next failure is logged again.
	 */
	private boolean isLoggedReadErr_ = false;
	private boolean isLoggedDelErr_ = false;
	private boolean isLoggedCheckErr_ = false;

	/**
	 * Matched against the lowercased direction value read from the trigger file.
	 */
	public static final String DIRECTION_SEND = "send";
	public static final String DIRECTION_RECEIVE = "receive";


	/**
	 * Private, so the only instance comes from getInstance.
	 */
	private ManualAppointMonitor() {
	}

	/**
	 * [概要]<br>マニュアル起動指定Monitorの初期化を行います。<br>
	 * マニュアル指定関連ファイルのフルパスを設定します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public static void initializeManualAppointMonitor() throws Exception {
		// Creates the instance if it does not exist yet, before the paths are set.
		manualAppointMonitor_ = ManualAppointMonitor.getInstance(); //こいつのコンストラクタを呼ぶ

		// 通信共通設定クラスからデータを取得し、マニュアル指定送信関連ファイルのフルパスを設定します。
		manualAppointFile_ = new StringBuffer().append(BizXClientProperties.DIRECTORY_PROC)
			.append(BizXClientProperties.getInstance().getManualAppointFile())
			.toString();
		// Each marker path is the same directory prefix followed by its own configured file name.
		manualAppointNormalExitFile_ = new StringBuffer().append(BizXClientProperties.DIRECTORY_PROC)
			.append(BizXClientProperties.getInstance().getManualAppointNormalExitFile())
			.toString();
		manualAppointErrorExitFile_  = new StringBuffer().append(BizXClientProperties.DIRECTORY_PROC)
			.append(BizXClientProperties.getInstance().getManualAppointErrorExitFile())
			.toString();

	}

	/**
	 * [概要]<br>マニュアル起動指定Monitorの動作を開始します。<br>
	 * 動作モードを起動指定待ち状態にします。<br>
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public static void startManualAppointMonitor() {

		manualAppointMonitor_ = ManualAppointMonitor.getInstance();

		//スレッド未起動の時だけ、スレッドを起動します。
		if( manualAppointMonitor_.isThreadEnded() ){
			// Called only when isThreadEnded reports no running thread, so repeated calls do not
			// start a second listener.
			manualAppointMonitor_.startEventListening();
		}
	}


	/**
	 * [概要]<br>マニュアル起動指定Monitorの終了を行います。<br>
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public static void finalizeManualAppointMonitor() throws Exception {

		// The exit element carries its kind through setElementKind; the message object itself
		// stays null.
		Message message = null;
		QueueElement element = null;

		manualAppointMonitor_ = ManualAppointMonitor.getInstance();

		// When the thread is not running, nothing is queued and the method returns at once.
		if (manualAppointMonitor_.isThreadEnded() == false) {

			//-------------------------------------
			//マニュアル指定監視を終了させてます。
			element = new QueueElement(ManualAppointMonitor.class, message);

			//手動指定Monitor終了指示のメッセージ区分を設定します。
			element.setElementKind(ManualAppointMonitorMessage.MESSAGEKIND_MANUAL_EXIT);

			//手動指定Monitorの終了指示を送信します。
			manualAppointMonitor_.putEvent(element);

			//手動指定Monitorのスレッドが終了するまで待機します。
			while(manualAppointMonitor_.isThreadEnded() == false ){
				//設定された監視間隔だけ待機します。
				Thread.sleep(BizXClientProperties.getInstance().getManualAppointMonitorInterval());
			
			}
		}
		

	}

	/**
	 * [概要]<br>マニュアル起動指定Monitorのインスタンスを取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return マニュアル起動指定インスタンス[ManualAppointMonitor]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public static ManualAppointMonitor getInstance(){

		// Creates the instance lazily on the first call; later calls return the same object.
		if( manualAppointMonitor_ == null ){
			manualAppointMonitor_ = new ManualAppointMonitor();
		}

		return manualAppointMonitor_;
	}

	/**
	 * [概要]<br>マニュアル起動指定スレッドがメッセージを取得した時の動作です。<br>
	 * ファイルの指示に従ってスケジューラーの登録・正常終了・異常終了の処理を行います。<br>
	 *
	 * @param element イベントキューの情報<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void getEvent(QueueElement element) throws Exception {

		ScheduleInfo scheduleInfo = null;

		FileInputStream inputStream = null;					//read入力ストリーム
		Properties props = null;							//ファイルから読み込んだ内容を格納します。
		String direction = null;							//ファイルから取得
		String serverId = null;								//ファイルから取得
		String message = null;								//ファイルから取得
		long date = 0L;

		// Kind -1 is the poll event, queued by threadStarted and again at the end of each poll;
		// the other cases use the constants of ManualAppointMonitorMessage.
		switch(((ManualAppointMonitorMessage)element.getMessage()).getMessageKind()) {

		case -1:

			//手動ファイルが存在している場合のみ、以下の処理を行います。
			if( IOWrapper.isFileExists(manualAppointFile_) )
			{
				// A missing key makes getProperty return null and trim throw; that lands in the
				// catch below and counts as a read error, the same as an unreadable file.
				try{
					props = new Properties();
					inputStream = null;
					inputStream = new FileInputStream(manualAppointFile_);
					props.load(inputStream);
					direction = props.getProperty("direction").trim();
					serverId = props.getProperty("serverId").trim();
					message = props.getProperty("message").trim();

					//手動起動指定Monitor内部のエラーフラグをクリアアップ
					isLoggedReadErr_ = false;

				}catch (Exception e){
					//ファイルReadエラー
					if( isLoggedReadErr_ == false  ){
						// Reached only on the first failure since the flag was last cleared, so
						// the CE202 log and the error marker are not repeated on every poll.
						BizXClientException be = new BizXClientException(CommLogDef.CE202, e);
						LogWriter.getInstance().putLog(be);
						isLoggedReadErr_ = true;
						//初回エラーログ出力時のみ、異常終了指定ファイル作成
						try{
							//異常終了指定ファイル作成
							if( IOWrapper.isFileExists(manualAppointErrorExitFile_ ) == false ){
								IOWrapper.createFile(manualAppointErrorExitFile_);
							}
						}catch( Exception ioe){
							be = new BizXClientException(CommLogDef.CE209, ioe);
							LogWriter.getInstance().putLog(be);
						}
					}
				}finally {
					// Closed here, so the stream is released whether or not load or the key reads
					// threw.
					if (inputStream != null) {
						inputStream.close();
					}
				}

				//マニュアル指定ファイル削除
				try{
					// The trigger file is deleted even after a failed read, so the same file is
					// not processed again on the next poll.
					IOWrapper.deleteFile(manualAppointFile_);
					
					isLoggedDelErr_ = false ;	//エラーフラグクリア

				}catch( Exception e ){
					// Like the read flag, this limits the CE203 log and the error marker to the
					// first failure.
					if( isLoggedDelErr_ == false ){			//１回だけ、エラーログと異常終了指定ファイルの作成

						//マニュアル指定ファイルが削除できなくても、
						//マニュアル指定Monitorは継続をします。ログ出力のみ行います。
						BizXClientException be = new BizXClientException(CommLogDef.CE203, e);
						LogWriter.getInstance().putLog(be);

						//異常終了指定ファイルの作成
						try{
							if( IOWrapper.isFileExists(manualAppointErrorExitFile_ ) == false ){
								IOWrapper.createFile(manualAppointErrorExitFile_);		//異常終了
							}
						}catch( Exception ioe){
							be = new BizXClientException(CommLogDef.CE209, ioe);
							LogWriter.getInstance().putLog(be);
						}

						isLoggedDelErr_ = true;
					}
				}

				//パラメータ情報チェック＆手動起動指定Monitor内部のエラーフラグチェック
				if( (isLoggedReadErr_ == false) && (isLoggedDelErr_ == false)  )
				{
					// Registration is attempted only when this poll both read and deleted the
					// trigger file without error.
					isLoggedCheckErr_ = false ;	//チェックエラーフラグクリア
					
					// Any break check jumps to the marker handling after this block with the check
					// flag set, skipping registration.
					check: {
					//まず、余剰ファイルの削除(正常終了指定ファイルと異常終了指定ファイルの削除）
					try{
						// Leftover markers from an earlier request are removed first, so a marker
						// created below belongs to this request; failing to remove either one
						// blocks registration.
						if( IOWrapper.isFileExists(manualAppointNormalExitFile_ ) ){
							IOWrapper.deleteFile(manualAppointNormalExitFile_);		//残っていた使用済みの正常終了ファイルを削除します。
						}
					}catch( Exception ioe){
						//ログ出力して、スケジュール登録は行いません。
						isLoggedCheckErr_ = true;
						BizXClientException be = new BizXClientException(CommLogDef.CE206, ioe);
						LogWriter.getInstance().putLog(be);
						break check;
					}

					try{
						if( IOWrapper.isFileExists(manualAppointErrorExitFile_ )  ){
							IOWrapper.deleteFile(manualAppointErrorExitFile_);		//残っていた使用済みの異常終了ファイルを削除します。
						}
					}catch( Exception ioe){
						//ログ出力して、スケジュール登録は行いません。
						isLoggedCheckErr_ = true;
						BizXClientException be = new BizXClientException(CommLogDef.CE207, ioe);
						LogWriter.getInstance().putLog(be);
						break check;
					}

					//手動指定情報から、スケジュールクラスに設定
					scheduleInfo = new ScheduleInfo();
					scheduleInfo.setAppointType(0);			//定期動作指定
					scheduleInfo.setProcType(0);			//定期動作処理区分
					scheduleInfo.setManualAppoint(true);	//手動指定フラグのON

					// The current date-time number is split as text: its first eight digits become
					// the start date and the remaining digits the start time; a number with fewer
					// than eight digits would make substring throw.
					date = Scheduler.getPresentDateTime();
					scheduleInfo.setStartDate(String.valueOf(date).substring(0, 8));
					scheduleInfo.setStartTime(String.valueOf(date).substring(8));

					// A null direction becomes the text "null", which matches neither constant and
					// so falls to the CE201 branch; an empty server ID or message becomes null.
					if(direction == null){
						direction = "null";
					}
					if((serverId!=null) && (serverId.length() == 0)){
						serverId = null;
					}
					if((message!=null) && (message.length() == 0)){
						message = null;
					}

					// toLowerCase makes the match case-insensitive, so "SEND" and "Send" both
					// select sending; the send entry does not carry the server ID or message.
					if( direction.toLowerCase().equals(DIRECTION_SEND) ){
						// While a send is running the request is refused: CE204 is logged, and the
						// check flag makes the error marker appear below.
						if ( Scheduler.isSending() )
						{
							//送信を既に実行しているとき
							BizXClientException be = new BizXClientException(CommLogDef.CE204, new String[]{direction, serverId, message});
							LogWriter.getInstance().putLog(be);
							isLoggedCheckErr_ = true;

						} else {
							Scheduler.getSendScheduleTable().addSchedule(scheduleInfo);
						}

					} else if( direction.toLowerCase().equals(DIRECTION_RECEIVE) ){
						// Only receive entries carry the server ID and message from the file.
						scheduleInfo.setServerId(serverId);
						scheduleInfo.setMessage(message);

						if ( Scheduler.isReceiving() ) {
							//受信を既に実行しているとき
							BizXClientException be = new BizXClientException(CommLogDef.CE205, new String[]{direction, serverId, message});
							LogWriter.getInstance().putLog(be);
							isLoggedCheckErr_ = true;

						} else {
							Scheduler.getReceiveScheduleTable().addSchedule(scheduleInfo);
						}

					} else {
						// Any other direction is rejected with CE201, and no entry is added.
						BizXClientException be = new BizXClientException(CommLogDef.CE201, new String[]{direction, serverId, message});
						LogWriter.getInstance().putLog(be);
						isLoggedCheckErr_ = true;
					}
					}

					// A failed check leaves the error marker; a successful registration is
					// reported through the CI201 information log instead.
					if( isLoggedCheckErr_ ){
						//パラメータチェックに異常があった場合のみ、異常終了ファイル作成
						try{
							//異常終了指定ファイル作成
							if( IOWrapper.isFileExists(manualAppointErrorExitFile_ ) == false ){
								IOWrapper.createFile(manualAppointErrorExitFile_);
							}
						}catch( Exception ioe){
							BizXClientException be = new BizXClientException(CommLogDef.CE209, ioe);
							LogWriter.getInstance().putLog(be);
						}

					} else {
						//情報ログ「手動直接指定登録」を出力します。
						LogWriter.getInstance().putLog(CommLogDef.CI201, new String[]{direction, serverId, message});
					}
					// Cleared so the next request is checked from a clean state.
					isLoggedCheckErr_ = false ;	//チェックエラーフラグクリア
				}

			} else {
				// No trigger file on this poll, so all three flags reset and the next failure will
				// be logged again.
				isLoggedCheckErr_ = false; 	// イベント取得時にクリアする。
				isLoggedReadErr_ = false;	// イベント取得時にクリアする。
				isLoggedDelErr_ = false;
			}

			//再度タイマーイベントを発生させます。
			Message clsMessage = new ManualAppointMonitorMessage();
			//マニュアル指定情報監視開始指示のメッセージ区分を設定します。
			clsMessage.setMessagaKind(-1);

			// Queuing the next poll here keeps the cycle running; only the exit case below
			// finishes without doing so.
			element = new QueueElement(this, clsMessage);
			getInstance().putEvent(element);

			break;

		// Writes the normal-exit marker and logs CI202; no poll event is queued, which ends the
		// polling cycle.
		case ManualAppointMonitorMessage.MESSAGEKIND_MANUAL_EXIT:

			//正常終了指定ファイル作成
			try{
				//正常終了指定ファイル作成
				if( IOWrapper.isFileExists(manualAppointNormalExitFile_ ) == false ){
					IOWrapper.createFile(manualAppointNormalExitFile_);
				}

				//情報ログ「手動直接指定モニター終了」を出力します。
			    LogWriter.getInstance().putLog(CommLogDef.CI202);

			}catch( Exception ioe){
				BizXClientException be = new BizXClientException(CommLogDef.CE208, ioe);
				LogWriter.getInstance().putLog(be);
			}

			//タイマーイベントを発生させずにそのまま終了します。

			break;

		// Neither this kind nor the next is queued in this class; in these branches the logged
		// direction, server ID and message are the method's locals, which are still null.
		case ManualAppointMonitorMessage.MESSAGEKIND_MANUAL_ALREADY_SENDING:

			//送信実行中のエラーとします。
			BizXClientException be = new BizXClientException(CommLogDef.CE204, new String[]{direction, serverId, message});
			LogWriter.getInstance().putLog(be);

			//異常終了指定ファイル作成
			try{
				//異常終了指定ファイル作成
				if( IOWrapper.isFileExists(manualAppointErrorExitFile_ ) == false ){
					IOWrapper.createFile(manualAppointErrorExitFile_);
				}
			}catch( Exception ioe){
				be = new BizXClientException(CommLogDef.CE209, ioe);
				LogWriter.getInstance().putLog(be);
			}

			break;

		// Reuses the be variable declared in the previous case, which shares the scope of the
		// switch block.
		case ManualAppointMonitorMessage.MESSAGEKIND_MANUAL_ALREADY_RECEIVING:

			//受信実行中のエラーとします。

			be = new BizXClientException(CommLogDef.CE205, new String[]{direction, serverId, message});
			LogWriter.getInstance().putLog(be);

			//異常終了指定ファイル作成
			try{
				//異常終了指定ファイル作成
				if( IOWrapper.isFileExists(manualAppointErrorExitFile_ ) == false ){
					IOWrapper.createFile(manualAppointErrorExitFile_);
				}
			}catch( Exception ioe){
				be = new BizXClientException(CommLogDef.CE209, ioe);
				LogWriter.getInstance().putLog(be);
			}
			break;

		// Unknown kinds are ignored and do not queue another poll.
		default:
			break;
        }
	}

	/**
	 * [概要]<br>マニュアル起動指定スレッド開始時の動作です。<br>
	 * マニュアル指定監視の開始をイベントキューに登録します。
	 * スレッド開始のイベントをイベントキューから受け取った時に、マニュアル指定を開始します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void threadStarted() throws Exception {

		// Queues the first poll event, which starts the cycle in getEvent.
		Message message = null;
		QueueElement element = null;

		//-------------------------------------
		//マニュアル指定監視を開始させてます。

		//任意のメッセージ区分をイベントメッセージに設定します。
		message = new ManualAppointMonitorMessage();

		//マニュアル指定情報監視開始指示のメッセージ区分を設定します。
		message.setMessagaKind(-1);

		//キューエレメントを生成します。
		element = new QueueElement(this, message);

		//手動起動指定Monitor(マニュアル指定監視)スレッドにタイマーイベントを送信します。
		getInstance().putEvent(element);

		//情報ログ「手動直接指定モニタースレッド開始」を出力します。
		LogWriter.getInstance().putLog(5, "CT999", "◆手動起動指定監視スレッドを開始。");
	}

	/**
	 * [概要]<br>手動起動指定スレッド終了時の動作です。
	 * 				注意：手動送信監視スレッドの場合は非同期にて動作します。<br>
	 * 						インターバルなどを使用する場合、呼出し元のメインスレッドが終了している場合がある。
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void threadEnded() throws Exception {

		//情報ログ「手動 送信モニター停止」を出力します。
		LogWriter.getInstance().putLog(5, "CT999", "◆手動起動指定監視スレッドを終了。");
	}


	/**
	 * [概要]<br>手動起動指定モニタースレッド例外発生時の動作です。<br>
	 * 				スケジュール登録を停止し、エラーログを出力して、リターンコードに異常を設定します。<br>
	 *
	 * @param e	スレッド終了原因の例外<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void exceptionInThread(Exception e) throws Exception {

		// Stops schedule registration, logs CF981 with the cause, and sets return code 190 in the
		// common command state.
		BizXClientException be = null;

		//スケジュール登録停止
		Scheduler.setStopScheduler();

		//スレッドの異常終了を例外処理します。
		be = new BizXClientException(CommLogDef.CF981,e);
		LogWriter.getInstance().putLog(be);

		//リターンコードに異常を設定します。
		CommCommandCommon.getInstance().setRetCode(190);

		LogWriter.getInstance().putLog(5, "CT999", "◆手動起動指定監視スレッドを終了。");

	}

	/**
	 * [概要]<br>タイマー例外発生時の動作です。<br>
	 *
	 * @param e	スレッド終了原因の例外<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void exceptionInTimerThread(Exception e) {
		// Timer exceptions are ignored.
		return;
	}

}
