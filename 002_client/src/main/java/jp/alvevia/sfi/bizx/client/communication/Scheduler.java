/*
 * Runs the client's send and receive cycle and offers date helpers on numeric yyyyMMddHHmmss
 * values. exec builds a receive table and a send table, initializes Receiver and Sender, starts
 * ManualAppointMonitor in command mode 0, runs Recover once, then loops until isEnd_ is set. Each
 * pass runs any pending receive and send, checks whether CommCommandCommon has ended, starts at
 * most one due receive and one due send schedule, rebuilds both tables and sleeps. The static
 * flags and tables are shared with other classes through the static accessors, and
 * setStopScheduler ends the loop.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.Message;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.QueueElement;

public class Scheduler {

    /** スケジューラ正常終了コード */
    public static final int RET_CODE_NORMAL = 1000;
    
    /** スケジューラーエラー終了コード */
    public static final int RET_CODE_SCHEDULER_ERR = 1900;

    /** スケジュールの実行方法 : 未実行 */
    private static final boolean EXEC_MODE_NONE = false;

    /** スケジュールの実行方法 : 実行 */
    private static final boolean EXEC_MODE_EXEC = true;

    /** 受信処理の実行フラグ */
    private static boolean execModeReceive_ = EXEC_MODE_NONE;

    /** 送信処理の実行フラグ */
    private static boolean execModeSend_ = EXEC_MODE_NONE;

    /** スケジューラ 停止指示 (true ： 停止指示) */
    private static volatile boolean isEnd_ = false;

    /** 受信イベント実行中 (true ： 実行中) */
    private static boolean executingManualAppointReceive_ = false;

    /** 送信イベント実行中 (true ： 実行中) */
    private static boolean executingManualAppointSend_ = false;

    /** 実行中の日時 (yyyymmddhhmmss) */
    private static long executingDateTime_ = 0L;

    /** 受信スケジュールテーブル */
    private static ScheduleTable receiveScheduleTable_ = null;

    /** 送信スケジュールテーブル */
    private static ScheduleTable sendScheduleTable_ = null;

    /** 日付のフォーマットを定義 */
    public static final SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Used by getPresentDate and getDateProgressDay; its yyyyMMdd value is the first eight digits
     * of a DATETIME_FORMAT value.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    /**
     * コンストラクタ
     */
    public Scheduler() {
        // The exec flags are static, so a new instance clears any left from an earlier run; exec
        // may turn both on again in command mode 0.
        execModeReceive_ = EXEC_MODE_NONE;
        execModeSend_ = EXEC_MODE_NONE;
    }

    /**
     * Scheduler処理実行
     * @return 結果コード(RET_CODE_NORMAL=正常,RET_CODE_SCHEDULER_ERR=異常)
     */
    public int exec() {

        BizXClientException be = null;
        ScheduleInfo schedule = null;

        try {

            // 受信スケジュールテーブル作成
            receiveScheduleTable_ = new ScheduleTable(1);
            // constructSchedule builds each table once here, and the loop calls
            // reConstructSchedule on every pass.
            receiveScheduleTable_.constructSchedule();

            // 送信スケジュールテーブル作成
            sendScheduleTable_ = new ScheduleTable(0);
            sendScheduleTable_.constructSchedule();

            // 受信処理の初期化
            Receiver.initializeReceiver();

            // 送信処理の初期化
            Sender.initializeSender();
            
            // コマンドモードが0の場合
            if (CommCommandCommon.getInstance().getCommandMode() == 0) {

                // ★手動契機監視イベント可能
                try {
                    // The monitor is initialized before it is started, and a failure in either
                    // call stops exec before any send or receive.
                    ManualAppointMonitor.initializeManualAppointMonitor();
                    ManualAppointMonitor.startManualAppointMonitor();
                } catch (Exception e) {
                    be = new BizXClientException(CommLogDef.CF913, e);
                    LogWriter.getInstance().putLog(be);
                    // The exception is logged here before it is thrown, so the matching catch
                    // below returns the error code without logging it again.
                    throw be;
                }

                // 即時受信・即時送信を行う
                execModeReceive_ = EXEC_MODE_EXEC;
                // Turning both flags on makes the first pass call Receiver.exec and Sender.exec at
                // once, before any schedule is due.
                execModeSend_ = EXEC_MODE_EXEC;
            }
            
            LogWriter.getInstance().putLog(5, "CT999", "◆初期化処理終了------------------------------------------------------------------------------------");

            // リカバリ処理を行う
            LogWriter.getInstance().putLog(5, "CT999", "◆リカバリ開始--------------------------------------------------------------------------------------");

            // Recovery runs once, after initialization and before the first pass of the loop.
            Recover recover = new Recover();
            recover.exec();

            LogWriter.getInstance().putLog(5, "CT999", "◆リカバリ終了--------------------------------------------------------------------------------------");

            // メイン処理実行
            while (isEnd_ == false) {

                // 受信の実行
                if (execModeReceive_ == EXEC_MODE_EXEC) {

                    LogWriter.getInstance().putLog(5, "CT999", "◆受信、受信リトライ処理開始。");

                    // 受信処理実行
                    if (Receiver.exec(receiveScheduleTable_) == true) {

                        // Reached only when Receiver.exec returns true; a false result leaves
                        // execModeReceive_ on, so the next pass calls Receiver.exec again with the
                        // same table.
                        LogWriter.getInstance().putLog(5, "CT999", "◆受信、受信リトライ対象無し。受信、受信リトライ処理終了。");

                        // コマンドモードが2の場合
                        if (CommCommandCommon.getInstance().getCommandMode() == 2) {

                            // ★即時受信完了
                            CommCommandCommon.getInstance().setEnd();
                        }

                        // 受信イベント実行中の場合
                        if (executingManualAppointReceive_ == true) {

                            // ★受信監視イベントメッセージ送信
                            Message msg = new ManualAppointMonitorMessage();
                            // A kind 1 message, with this scheduler as its source, goes to the
                            // monitor only when a manual schedule started this receive; clearing
                            // the flag afterwards sends it once for each manual run.
                            msg.setMessagaKind(1);
                            QueueElement element = new QueueElement(this, msg);
                            ManualAppointMonitor.getInstance().putEvent(element);

                            // 初期化
                            executingManualAppointReceive_ = false;
                        }

                        // 初期化
                        execModeReceive_ = EXEC_MODE_NONE;
                    }
                }

                // 停止指示の場合、while文を抜ける
                if (isEnd_ == true) {
                    // Stop checks sit between stages, so a stop request skips the stages that
                    // remain in this pass.
                    break;
                }

                // 送信の実行
                if (execModeSend_ == EXEC_MODE_EXEC) {

                    LogWriter.getInstance().putLog(5, "CT999", "◆送信、送信リトライ処理開始。");

                    // 送信処理実行
                    if (Sender.exec(sendScheduleTable_) == true) {

                        // As with receive, a false result from Sender.exec keeps execModeSend_ on,
                        // so the send is run again on the next pass.
                        LogWriter.getInstance().putLog(5, "CT999", "◆送信、送信リトライ対象無し。送信、送信リトライ処理終了。");

                        // コマンドモードが1の場合
                        if (CommCommandCommon.getInstance().getCommandMode() == 1) {

                            // ★即時送信完了
                            CommCommandCommon.getInstance().setEnd();
                        }

                        // 送信イベント実行中の場合
                        if (executingManualAppointSend_ == true) {

                            // ★送信監視イベントメッセージ送信
                            Message msg = new ManualAppointMonitorMessage();
                            // The send path posts the same kind 1 message as the receive path, and
                            // only for a manual run.
                            msg.setMessagaKind(1);
                            QueueElement element = new QueueElement(this, msg);
                            ManualAppointMonitor.getInstance().putEvent(element);

                            // 初期化
                            executingManualAppointSend_ = false;
                        }

                        // 初期化
                        execModeSend_ = EXEC_MODE_NONE;
                    }
                }

                // 監視処理
                if (CommCommandCommon.getInstance().isEnd() == true) {
                    // In command mode 2 a finished receive, and in mode 1 a finished send, calls
                    // setEnd, so the stop flag is raised on the same pass and the check below
                    // leaves the loop.
                    setStopScheduler();
                }

                // 停止指示の場合、while文を抜ける
                if (isEnd_ == true) {
                    break;
                }

                // 受信スケジュールチェック (受信モード)
                schedule = receiveScheduleTable_.getCameTimeSchedule();

                // A null result means no receive schedule is due, so at most one receive schedule
                // is handled on each pass.
                if (schedule != null) {

                    // 処理種別を設定
                    schedule.setProcType(1);

                    // 手動起動スケジュールで、受信処理実行中の場合は開始しない
                    if (schedule.isManualAppoint() == true && execModeReceive_ == true) {
                        // The test compares with true, which is EXEC_MODE_EXEC, so a manual
                        // schedule is not started while a receive is still pending; the monitor
                        // gets a kind 3 message instead. A schedule that is not manual always
                        // takes the else branch.
                        LogWriter.getInstance().putLog(5, "CT999", "｜手動起動処理直前に、受信開始処理が実行されたため、リトライに入るまで待機した。");
                        
                        // ★受信監視イベントメッセージ送信
                        Message msg = new ManualAppointMonitorMessage();
                        msg.setMessagaKind(3);
                        QueueElement element = new QueueElement(this, msg);
                        ManualAppointMonitor.getInstance().putEvent(element);
                    } else {

                        // 手動起動スケジュールの場合
                        if (schedule.isManualAppoint() == true) {

                            // 受信イベント実行中に設定する
                            executingManualAppointReceive_ = true;
                        }

                        // For example, a manual schedule due with no receive pending marks the
                        // manual receive, turns the flag on and starts it; on a later pass where
                        // Receiver.exec returns true, the kind 1 message is posted.
                        execModeReceive_ = EXEC_MODE_EXEC;

                        // 受信スケジュールの開始ログを出力
                        LogWriter.getInstance().putLog(
                                5,
                                "CT999",
                                new StringBuffer().append("◆受信開始処理開始。スケジュール設定開始時刻=[").append(schedule.getStartDate()).append(",").append(schedule.getStartTime()).append("] ")
                                    .append("設定終了時刻=[").append(schedule.getEndDate()).append(",").append(schedule.getEndTime()).append("] ").append("serverId=[")
                                    .append(schedule.getServerId()).append("] ").append("message=[").append(schedule.getMessage()).append("] ").append("指定種別=[")
                                    .append(schedule.getAppointType()).append("] ").append("処理種別=[").append(schedule.getProcType()).append("] ").append("手動起動=[")
                                    .append(schedule.isManualAppoint()).append("]").toString());

                        // 受信スケジュールの受信開始
                        Receiver.startReceiveDocument(schedule, receiveScheduleTable_);
                    }
                }

                // 停止指示の場合、while文を抜ける
                if (isEnd_ == true) {
                    // Same stop check as above, placed before the send schedule is looked at.
                    break;
                }

                // 送信スケジュールチェック (送信モード)
                schedule = sendScheduleTable_.getCameTimeSchedule();

                // The send check mirrors the receive check above, but posts a kind 2 message when
                // it holds back a manual schedule.
                if (schedule != null) {

                    // 処理種別を設定
                    schedule.setProcType(1);

                    // 手動起動スケジュールで、送信処理実行中の場合は開始しない
                    if (schedule.isManualAppoint() == true && execModeSend_ == true) {
                        LogWriter.getInstance().putLog(5, "CT999", "｜手動起動処理直前に、送信開始処理が実行されたため、リトライに入るまで待機した。");
                        
                        // ★送信監視イベントメッセージ送信
                        Message msg = new ManualAppointMonitorMessage();
                        msg.setMessagaKind(2);
                        QueueElement element = new QueueElement(this, msg);
                        ManualAppointMonitor.getInstance().putEvent(element);
                    } else {

                        // 手動起動スケジュールの場合
                        if (schedule.isManualAppoint() == true) {

                            // 送信イベント実行中に設定する
                            executingManualAppointSend_ = true;
                        }

                        // Unlike the receive start, Sender.startSendDocument is given only the
                        // schedule and not the send table.
                        execModeSend_ = EXEC_MODE_EXEC;

                        // 送信スケジュールの開始ログを出力
                        LogWriter.getInstance().putLog(
                                5,
                                "CT999",
                                new StringBuffer().append("◆送信開始処理開始。スケジュール設定開始時刻=[").append(schedule.getStartDate()).append(",").append(schedule.getStartTime()).append("] ")
                                    .append("設定終了時刻=[").append(schedule.getEndDate()).append(",").append(schedule.getEndTime()).append("] ").append("serverId=[")
                                    .append(schedule.getServerId()).append("] ").append("message=[").append(schedule.getMessage()).append("] ").append("指定種別=[")
                                    .append(schedule.getAppointType()).append("] ").append("処理種別=[").append(schedule.getProcType()).append("] ").append("手動起動=[")
                                    .append(schedule.isManualAppoint()).append("]").toString());

                        // 送信スケジュールの送信開始
                        Sender.startSendDocument(schedule);
                    }
                }

                // スケジューラーテーブル再構築
                sendScheduleTable_.reConstructSchedule();
                // Both tables are rebuilt after the schedule checks, the send table first, so the
                // next pass sees fresh due times.
                receiveScheduleTable_.reConstructSchedule();

                // スケジュール監視間隔待機
                long waitTime = BizXClientProperties.getInstance().getScheduleMonitorInterval();
                // Thread.sleep takes milliseconds. A stop request made during the sleep is seen
                // only at the loop test after it ends.
                Thread.sleep(waitTime);
            }
        } catch (BizXClientException e) {
            // Reached from the monitor start failure, which was logged before it was thrown.
            return RET_CODE_SCHEDULER_ERR;
        } catch (Exception e) {
            // Any other failure, including an interrupted sleep, is wrapped with CF990 and logged
            // before the error code is returned.
            be = new BizXClientException(CommLogDef.CF990, e);
            LogWriter.getInstance().putLog(be);
            return RET_CODE_SCHEDULER_ERR;
        }

        LogWriter.getInstance().putLog(5, "CT999", "◆送受信処理終了------------------------------------------------------------------------------------");
        
        // After a normal stop, a CommCommandCommon return code of 190 maps to
        // RET_CODE_SCHEDULER_ERR (1900); any other code gives RET_CODE_NORMAL (1000).
        if(CommCommandCommon.getInstance().getRetCode() == 190) {
            return RET_CODE_SCHEDULER_ERR;
        } else {
            return RET_CODE_NORMAL;
        }
    }

    ///////////////////
    // フラグ設定処理 / モード取得処理
    ///////////////////

    /**
     * スケジューラ開始
     */
    public static void setStartScheduler() {
        // exec never clears this flag itself; if it is still true from an earlier stop, the loop
        // body is skipped and exec returns right after recovery.
        isEnd_ = false;
    }

    /**
     * スケジューラ停止
     */
    public static void setStopScheduler() {
        // The flag is volatile, so a call from another thread is seen at the loop's next check;
        // the current stage or sleep finishes first.
        isEnd_ = true;
    }

    /**
     * スケジューラ送信モード取得
     * @return true = 送信中　,　false=送信中でない
     */
    public static boolean isSending() {

        // True from the time a send schedule starts, or from entry to the loop in command mode 0,
        // until Sender.exec returns true.
        if (execModeSend_ == EXEC_MODE_EXEC) {
            return true;
        }

        return false;
    }

    /**
     * スケジューラ受信モード取得
     * @return true = 受信中　,　false=受信中でない
     */
    public static boolean isReceiving() {

        // True until Receiver.exec returns true for the pending receive.
        if (execModeReceive_ == EXEC_MODE_EXEC) {
            return true;
        }

        return false;
    }

    /**
     * 受信スケジュールテーブル取得
     * @return 受信スケジュールテーブル
     */
    public static ScheduleTable getReceiveScheduleTable() {
        // Null until exec has built the table.
        return receiveScheduleTable_;
    }

    /**
     * 送信スケジュールテーブル取得
     * @return 送信スケジュールテーブル
     */
    public static ScheduleTable getSendScheduleTable() {
        return sendScheduleTable_;
    }

    /**
     * 実行中の日時を現在の時間に保持する
     */
    public static void setExecutingDateTime() {
        // The value is the current time as a 14-digit number from getPresentDateTime.
        executingDateTime_ = getPresentDateTime();
    }

    /**
     * 実行中の日時を取得する
     * @return 実行中の日時
     */
    public static long getExecutingDateTime() {
        // Returns 0 until setExecutingDateTime has been called.
        return executingDateTime_;
    }

    /**
     * 現在時刻取得
     * @return 現在日時 (yyyymmddhhmmss)
     */
    public static long getPresentDateTime() {
        Calendar cal = Calendar.getInstance();
        // The formatted text has only digits, so it parses to a long whose last six digits are the
        // time of day.
        return Long.parseLong(DATETIME_FORMAT.format(cal.getTime()));
    }

    /**
     * 現在時刻取得
     * @return 現在日付 (yyyymmdd)
     */
    public static String getPresentDate() {
        Calendar cal = Calendar.getInstance();
        // Unlike getPresentDateTime, this returns the text form, keeping any leading zeros.
        return DATE_FORMAT.format(cal.getTime());
    }

    /**
     * 日付経過計算
     * @param _date 経過させる日付
     * @param progress 経過させる日数（マイナスも可）
     * @return 経過後の日付
     */
    public static String getDateProgressDay(String _date, int progress) {
        
        Calendar cal = null;
        cal = Calendar.getInstance();
            // The input must hold at least eight digit characters in yyyyMMdd order; a shorter
            // string throws StringIndexOutOfBoundsException, and a non-digit throws
            // NumberFormatException.
            cal.set(Calendar.YEAR, Integer.parseInt(_date.substring(0, 4)));
            // Calendar months start at 0, so the month is reduced by one; the format adds it back
            // on output.
            cal.set(Calendar.MONTH, Integer.parseInt(_date.substring(4, 6)) - 1);
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(_date.substring(6, 8)));
            // add carries into month and year, so adding 1 to the last day of a month gives the
            // first day of the next month; a negative progress goes back in the same way.
            cal.add(Calendar.DAY_OF_MONTH, progress);

            // The time of day taken from getInstance is left in the calendar but not written out.
            return DATE_FORMAT.format(cal.getTime());
    }

    /**
     * 日時経過計算
     * @param _datetime 経過させる日時
     * @param progressDay 経過させる日数（マイナスも可）
     * @return 経過後の日時
     */
    public static long getDateTimeProgressDay(long _datetime, int progressDay) {
        
        Calendar cal = null;
        String strDateTime = null;
        
        strDateTime = String.valueOf(_datetime);
        
        cal = Calendar.getInstance();
            // String.valueOf of the long must give fourteen digits; a value with fewer digits
            // fails in substring.
            cal.set(Calendar.YEAR, Integer.parseInt(strDateTime.substring(0, 4)));
            cal.set(Calendar.MONTH, Integer.parseInt(strDateTime.substring(4, 6)) - 1);
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDateTime.substring(6, 8)));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strDateTime.substring(8, 10)));
            cal.set(Calendar.MINUTE, Integer.parseInt(strDateTime.substring(10, 12)));
            cal.set(Calendar.SECOND, Integer.parseInt(strDateTime.substring(12, 14)));
            // Only the date moves; hour, minute and second are kept as parsed.
            cal.add(Calendar.DAY_OF_MONTH, progressDay);

            // The current milliseconds stay in the calendar but are dropped by the format.
            return Long.parseLong(DATETIME_FORMAT.format(cal.getTime()));
    }

    /**
     * 日時経過計算(秒単位)
     * @param _datetime 経過させる日時
     * @param progressSecond 経過させる秒数（マイナスも可）
     * @return 経過後の日時
     */
    public static long getDateTimeProgressSecond(long _datetime, int progressSecond) {
        
        Calendar cal = null;
        String strDateTime = null;
        
        strDateTime = String.valueOf(_datetime);
        
        cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, Integer.parseInt(strDateTime.substring(0, 4)));
            cal.set(Calendar.MONTH, Integer.parseInt(strDateTime.substring(4, 6)) - 1);
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDateTime.substring(6, 8)));
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strDateTime.substring(8, 10)));
            cal.set(Calendar.MINUTE, Integer.parseInt(strDateTime.substring(10, 12)));
            cal.set(Calendar.SECOND, Integer.parseInt(strDateTime.substring(12, 14)));
            // For example, a value ending in 235959 plus one second gives 000000 on the next day,
            // because add carries into the date fields.
            cal.add(Calendar.SECOND, progressSecond);

            // The result goes back through the same 14-digit format, so it can be passed to this
            // method again.
            return Long.parseLong(DATETIME_FORMAT.format(cal.getTime()));
    }
}
