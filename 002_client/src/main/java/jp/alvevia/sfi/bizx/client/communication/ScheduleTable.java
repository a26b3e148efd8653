/*
 * Keeps a list of ScheduleInfo entries for one direction, send or receive, sorted by start
 * date-time and built from the reservations in ScheduleConfig. constructSchedule fills the list
 * according to the command mode. In mode 0 it expands the reservations for the base date and the
 * following SCHEDULING_DAYS days, then drops entries that are already past; mode 1 (send only) and
 * mode 2 (receive only) add one entry starting now. reConstructSchedule runs the same expansion
 * for the newest day once the system date differs from the stored base date, and prunes completed
 * entries older than the window. getCameTimeSchedule hands out the earliest pending entry that is
 * due, and setTermScheduleInfo queues the next run of a period entry; every insertion goes through
 * addSchedule, which keeps the start order.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.util.ArrayList;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig_Reservation;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;

/**
 * <PRE>
 * スケジュールテーブル
 * </PRE>
 */
public class ScheduleTable {

  /**
   * スケジュール区分：送信
   */
  public static final int SCHEDULE_DIRECTION_SEND = 0;

  /**
   * スケジュール区分：受信
   */
  public static final int SCHEDULE_DIRECTION_RECV = 1;

  // スケジュール
  private ArrayList schedules_ = null;

  // スケジューリング日数（基準日から）
  private int SCHEDULING_DAYS = 2;

  // スケジューリング基準日
  private String scheduleStandardDate_ = null;

  // スケジュール区分
  private int scheduleDirectionId_ = ScheduleTable.SCHEDULE_DIRECTION_SEND;

  /**
   * <PRE>
   * コンストラクタ
   * </PRE>
   * @param scheduleDirectionId スケジュール区分
   */
  public ScheduleTable(int scheduleDirectionId) {
    // メンバ変数初期化
    schedules_ = new ArrayList();
    // The direction decides which reservation list and interval are read, and which log text is
    // written; values other than SEND (0) and RECV (1) match no branch in the methods below, so
    // they produce no log lines.
    scheduleDirectionId_ = scheduleDirectionId;
  }

  /**
   * <PRE>
   * スケジュール生成を行う
   * </PRE>
   */
  public void constructSchedule() {

    ArrayList changeScheduleReservations = null;
    ScheduleConfig_Reservation currentItem = null;
    long currentDateTimeInt = 0;
    ScheduleInfo newItem = null;
    String standardDate = null;
    long executingDateTime = 0;

    // コマンドマネージャ参照
    CommCommandCommon commandMgr = CommCommandCommon.getInstance();
    // Mode 0 expands the configured reservations, mode 1 and mode 2 each add a single entry at the
    // current time, and any other mode value leaves the list untouched.
    int commandMode = commandMgr.getCommandMode();

    // 通常モードの場合
    if (commandMode == 0) {

      // 基準日をメンバ変数に保持（SYSTEM日付）
      standardDate = Scheduler.getPresentDate();
      // The stored base date is what reConstructSchedule compares against to tell whether the day
      // has changed, so it must be set before that method is first called.
      scheduleStandardDate_ = standardDate;

      // Only the log text differs between the two directions here; the base date is stored for
      // either one.
      if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
        LogWriter.getInstance().putLog(5, "CT999", "｜送信スケジュールテーブル設定基準日登録。基準日=[" + scheduleStandardDate_ + "]");
      }
      else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
        LogWriter.getInstance().putLog(5, "CT999", "｜受信スケジュールテーブル設定基準日登録。基準日=[" + scheduleStandardDate_ + "]");
      }

      // スケジュール生成（基準日からSCHEDULING_DAYS日後まで、日ごとに設定を展開する）
      for (int i = 0; i <= SCHEDULING_DAYS; i++) {
        // i日分加えた日付取得
        String scheduleDate = Scheduler.getDateProgressDay(standardDate, i);
        // スケジュール設定取得
        setScheduleInfo(scheduleDate);
      }

      // 今現在の時刻以前のスケジュールを削除する
      executingDateTime = Scheduler.getExecutingDateTime();
      // The loop above covers SCHEDULING_DAYS + 1 dates, so with the value 2 it expands the base
      // date and the two days after it. The removal then discards type 0 entries whose start, and
      // type 1 entries whose end, lies before the executing date-time, so today's slots that have
      // already passed are never handed out.
      removeScheduleAtFirst(executingDateTime);
    }
    // デバッグモードの場合
    else if (commandMode == 2) {

      // 受信スケジュールの場合のみ設定する
      if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {

        // 今現在の日時を取得
        executingDateTime = Scheduler.getExecutingDateTime();
        // スケジュール情報作成
        newItem = new ScheduleInfo();
        // 指定種別：指定しない
        newItem.setAppointType(0);
        // 処理種別：未完了
        newItem.setProcType(0);
        // 処理日付、処理時間
        newItem.setStartDate(String.valueOf(executingDateTime).substring(0, 8));
        // The date-time is a decimal number whose first eight digits are the date and whose
        // remaining digits are the time; a 14-digit value splits into an 8-digit date and a
        // 6-digit time. Type 0 with no end date means the entry fires once and is removed only by
        // its start.
        newItem.setStartTime(String.valueOf(executingDateTime).substring(8));
        // 指定送信先
        newItem.setServerId(commandMgr.getCommandServer());
        // 指定メッセージ
        newItem.setMessage(commandMgr.getCommandMessage());

        // スケジュールリストに追加
        addSchedule(newItem);
      }
    }
    // 即時モードの場合（送信スケジュールのみ）
    else if (commandMode == 1 && scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {

      // 今現在の日時を取得
      executingDateTime = Scheduler.getExecutingDateTime();
      // スケジュール情報作成
      newItem = new ScheduleInfo();
      // 指定種別：指定しない
      newItem.setAppointType(0);
      // 処理種別：未完了
      newItem.setProcType(0);
      // 処理日付、処理時間
      newItem.setStartDate(String.valueOf(executingDateTime).substring(0, 8));
      // Same split as the debug branch; unlike that branch, no server id or message is set on this
      // entry.
      newItem.setStartTime(String.valueOf(executingDateTime).substring(8));

      // スケジュールリストに追加
      addSchedule(newItem);
    }
  }

  /**
   * <PRE>
   * 基準日が変わった場合にスケジュールを再設定する
   * </PRE>
   */
  public void reConstructSchedule() {

    ArrayList changeScheduleReservations = null;
    ScheduleConfig_Reservation currentItem = null;
    long currentDateTimeInt = 0;
    ScheduleInfo newItem = null;
    String standardDate = null;

    // コマンドマネージャ参照
    CommCommandCommon commandMgr = CommCommandCommon.getInstance();

    // 通常モードの場合
    if (commandMgr.getCommandMode() == 0) {

      // 基準日を取得（SYSTEM日付）
      standardDate = Scheduler.getPresentDate();

      // スケジュール基準日と同じ日であれば、処理しない。
      if (standardDate.equals(scheduleStandardDate_) == true) { return; }

      // 基準日をメンバ変数に保持
      scheduleStandardDate_ = standardDate;

      // The base date has already been replaced at this point, so the log shows the new date and
      // the next call on the same day returns early.
      if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
        LogWriter.getInstance().putLog(5, "CT999", "｜送信スケジュールテーブル設定基準日変更。基準日=[" + scheduleStandardDate_ + "]");
      }
      else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
        LogWriter.getInstance().putLog(5, "CT999", "｜受信スケジュールテーブル設定基準日変更。基準日=[" + scheduleStandardDate_ + "]");
      }

      // スケジュール生成（SCHEDULING_DAYS日分後をスケジュール）
      String dateAfterSchedulingDays = Scheduler.getDateProgressDay(standardDate, SCHEDULING_DAYS);
      // The table already holds the earlier days from the previous expansion, so only the day
      // SCHEDULING_DAYS after the new base date is added; with the value 2 and a one-day change,
      // this adds just the new last day of the window.
      setScheduleInfo(dateAfterSchedulingDays);

      // SCHEDULING_DAYS日分前の日時を作成
      long edgeDateTimeInt = Scheduler.getDateTimeProgressDay(Scheduler.getPresentDateTime(), SCHEDULING_DAYS * -1);
      // 現在日時よりSCHEDULING_DAYS日分前以前の完了済みスケジュールを削除する
      removeScheduleDone(edgeDateTimeInt);
    }
  }

  /**
   * <PRE>
   * スケジュールリストに、指定したスケジュール情報を追加します。
   *   スケジュール情報が開始日時の昇順に並ぶようにします。
   * （同じ開始日時の場合には、後に追加された物が優先する）
   * </PRE>
   * @param newItem スケジュール情報
   */
  public synchronized void addSchedule(ScheduleInfo newItem) {

    // Insertion walks the list from the front and puts the new entry in front of the first entry
    // whose start is equal or later, keeping the list in ascending start order without re-sorting.
    ScheduleInfo existSchedule = null;

    // 開始日時の位置に挿入する。
    int scScheduleSize = schedules_.size();
    for (int i = 0; i < scScheduleSize; i++) {
      existSchedule = (ScheduleInfo)schedules_.get(i);
      // Using >= rather than > places a new entry ahead of any entry with the same start: with
      // starts 100, 200, 200, a new 200 goes to index 1, so getCameTimeSchedule returns the most
      // recently added of equal entries first.
      if (existSchedule.getStartDateTime() >= newItem.getStartDateTime()) {
        // 挿入する。
        schedules_.add(i, newItem);

        if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
          // スケジュール生成ログ作成・出力
          LogWriter.getInstance().putLog(5, "CT999",
            "｜送信スケジュールテーブル追加。"
            + "設定開始時刻=[" + newItem.getStartDate() + "," + newItem.getStartTime() + "] "
            + "設定終了時刻=[" + newItem.getEndDate() + "," + newItem.getEndTime() + "] "
            + "serverId=[" + newItem.getServerId() + "] "
            + "message=[" + newItem.getMessage() + "] "
            + "指定種別=[" + newItem.getAppointType() + "] "
            + "処理種別=[" + newItem.getProcType() + "]");
        }
        else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
          // スケジュール生成ログ作成・出力
          LogWriter.getInstance().putLog(5, "CT999",
            "｜受信スケジュールテーブル追加。"
            + "設定開始時刻=[" + newItem.getStartDate() + "," + newItem.getStartTime() + "] "
            + "設定終了時刻=[" + newItem.getEndDate() + "," + newItem.getEndTime() + "] "
            + "serverId=[" + newItem.getServerId() + "] "
            + "message=[" + newItem.getMessage() + "] "
            + "指定種別=[" + newItem.getAppointType() + "] "
            + "処理種別=[" + newItem.getProcType() + "]");
        }
        // Returning here stops the entry from also being appended at the end below.
        return;
      }
    }

    // 最後に追加する。
    schedules_.add(newItem);

    // Reached when the list is empty or every existing start is earlier, so the new entry becomes
    // the last one.
    if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
      // スケジュール生成ログ作成・出力
      LogWriter.getInstance().putLog(5, "CT999",
        "｜送信スケジュールテーブル追加。"
        + "設定開始時刻=[" + newItem.getStartDate() + "," + newItem.getStartTime() + "] "
        + "設定終了時刻=[" + newItem.getEndDate() + "," + newItem.getEndTime() + "] "
        + "serverId=[" + newItem.getServerId() + "] "
        + "message=[" + newItem.getMessage() + "] "
        + "指定種別=[" + newItem.getAppointType() + "] "
        + "処理種別=[" + newItem.getProcType() + "]");
    }
    else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
      // スケジュール生成ログ作成・出力
      LogWriter.getInstance().putLog(5, "CT999",
        "｜受信スケジュールテーブル追加。"
        + "設定開始時刻=[" + newItem.getStartDate() + "," + newItem.getStartTime() + "] "
        + "設定終了時刻=[" + newItem.getEndDate() + "," + newItem.getEndTime() + "] "
        + "serverId=[" + newItem.getServerId() + "] "
        + "message=[" + newItem.getMessage() + "] "
        + "指定種別=[" + newItem.getAppointType() + "] "
        + "処理種別=[" + newItem.getProcType() + "]");
    }
  }
  
  /**
   * <PRE>
   * 開始日時が本メソッド呼び出し時点のシステム日時を経過している
   * かつ処理種別が「未完」のスケジュールを取得する
   * </PRE>
   * @return ScheduleInfo スケジュール情報
   */
  public ScheduleInfo getCameTimeSchedule() {

    // The list is scanned in order, which is ascending start order, so the first match is the
    // earliest due entry still marked pending (proc type 0). The entry is not marked or removed
    // here; while its proc type stays 0, repeated calls keep returning the same entry.
    ScheduleInfo currentItem = null;
    long executingDateTimeNum = 0;
    // スケジュールサイズ
    int len = 0;

    // 現在の時刻を取得する。
    executingDateTimeNum = Scheduler.getPresentDateTime();

    // スケジュールリストのサイズを取得する
    len = schedules_.size();

    for (int i = 0; i < len; i++) {
      currentItem = (ScheduleInfo)schedules_.get(i);

      // Entries with proc type 1 are skipped even if they are due, and a start equal to the
      // present date-time already counts as due.
      if ((currentItem.getProcType() == 0) &&
          (currentItem.getStartDateTime() <= executingDateTimeNum)) {
        return currentItem;
      }
    }
    // Null means that nothing is due, and this includes the case of an empty list.
    return null;
  }
  
  /**
   * <PRE>
   * 引数のスケジュールが期間設定されているものである場合、
   * 次に動作すべきスケジュールを追加する。
   * </PRE>
   * @param schedule 設定スケジュール
   */
  public void setTermScheduleInfo(ScheduleInfo schedule) {

    // 期間設定：インターバル(秒)
    int intervalSecond = 0;
    // 現在の時刻にインターバル秒を加えた、次のスケジュールの日時
    long nextTerm = 0;
    // 次にセットするスケジュール
    ScheduleInfo nextSchedule = null;
    // スケジュール設定クラス
    ScheduleConfig scheduleConfig = null;

    // スケジュール情報 != null の場合
    if (schedule != null) {

      // 期間設定スケジュールである場合
      if (schedule.getAppointType() == 1) {

        // 現在の時刻に、スケジュールの秒数（期間定義）を加える。
        // 送受信別に取得、設定
        scheduleConfig = ScheduleConfig.getInstance();
        // The interval is stored in the config as text and parsed here; a non-numeric value throws
        // NumberFormatException, and a direction other than send or receive leaves the interval at
        // 0.
        if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
          // 期間定義取得
          intervalSecond = Integer.parseInt(scheduleConfig.getCommon_send_intervalSecond());
        }
        else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
          // 期間定義取得
          intervalSecond = Integer.parseInt(scheduleConfig.getCommon_receive_intervalSecond());
        }
        // The next run is measured from the moment of this call, not from the entry's previous
        // start; with an interval of 300, it is due 300 seconds after now. It is added only while
        // it does not pass the entry's end date-time, so the chain of period runs stops at the
        // end.
        nextTerm = Scheduler.getDateTimeProgressSecond(Scheduler.getPresentDateTime(), intervalSecond);

        // 次のスケジュールが終了日時以前の場合のみ追加する
        if (nextTerm <= schedule.getEndDateTime()) {
          // 次にセットすべきスケジュールを作成
          nextSchedule = new ScheduleInfo(schedule);
          // The copy is reset to pending so that getCameTimeSchedule picks it up when its new
          // start is reached.
          nextSchedule.setProcType(0);
          // Same date/time split of the decimal date-time as in constructSchedule.
          nextSchedule.setStartDate(String.valueOf(nextTerm).substring(0, 8));
          nextSchedule.setStartTime(String.valueOf(nextTerm).substring(8));

          // スケジュールセットを行う。
          addSchedule(nextSchedule);
        }
      }
    }
  }

  /**
   * <PRE>
   * 指定された日付に対してのスケジュールリストを作成する。
   *   スケジュール設定から予約を取得して、スケジュールにセットする。
   * </PRE>
   * @param date 日付
   */
  private void setScheduleInfo(String date) {

    ScheduleConfig_Reservation currentItem = null;
    ArrayList changeScheduleReservations = null;
    ScheduleInfo newItem = null;
    ScheduleConfig scheduleConfig = null;

    // スケジュール設定クラス
    scheduleConfig = ScheduleConfig.getInstance();

    // スケジュール設定を取得。
    if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
      // The reservation list is chosen by direction; the receive list is used for RECV.
      changeScheduleReservations = scheduleConfig.getScheduleReservation_sends();
    }
    else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
      changeScheduleReservations = scheduleConfig.getScheduleReservation_receives();
    }

    // スケジュールリストへセットする
    for (int i = 0; i < changeScheduleReservations.size(); i++) {
      // Each reservation yields one ScheduleInfo for the given date. A null or empty end time
      // makes a single-shot entry (type 0), and any end time makes a period entry (type 1) that
      // setTermScheduleInfo can repeat.
      currentItem = (ScheduleConfig_Reservation)changeScheduleReservations.get(i);

      // スケジュール情報作成
      newItem = new ScheduleInfo();

      // 期間設定が存在しない場合
      if ((currentItem.getEndTime() == null) ||
          (currentItem.getEndTime().length() == 0)) { newItem.setAppointType(0); }
      // 期間設定が存在する場合
      else { newItem.setAppointType(1); }

      // 処理種別
      newItem.setProcType(0);

      // 開始時間
      newItem.setStartTime(currentItem.getStartTime());

      // A type 0 entry gets only a start date and no end, while a type 1 entry also gets an end
      // date and end time.
      switch (newItem.getAppointType()) {
        // それぞれの指定種別に対して設定する値が異なる。
        case 0 :
          // 開始日付
          newItem.setStartDate(date);
          break;
        case 1 :
          // 終了時間 
          newItem.setEndTime(currentItem.getEndTime());
          // 開始日付（開始時間が終了時間以降の場合は前日から）
          if (Integer.parseInt(newItem.getStartTime()) >= Integer.parseInt(newItem.getEndTime())) {
            // Times are compared as integers, so a start that is not below the end means the
            // period crosses midnight. With a start of 220000 and an end of 060000, the entry
            // starts on the previous day and ends on the given date; equal times give a full
            // 24-hour period.
            newItem.setStartDate(Scheduler.getDateProgressDay(date, -1));
          }
          else {
            newItem.setStartDate(date);
          }
          // 終了日付
          newItem.setEndDate(date);

          break;
      }

      // 送信先ID
      newItem.setServerId(currentItem.getServerId());
      // 指定メッセージ
      newItem.setMessage(currentItem.getMessage());

      // リストに追加
      addSchedule(newItem);
    }
  }

  /**
   * <PRE>
   * 引数日時に比べて、古いスケジュール情報を削除する。
   * </PRE>
   * @param referenceDateInt 指定日時
   */
  private void removeScheduleAtFirst(long referenceDateInt) {

    // All entries are candidates here whatever their proc type: a type 0 entry is removed when its
    // start is before the reference, a type 1 entry only when its end is, so a period already
    // under way is kept. Entries of any other appoint type are never removed.
    ScheduleInfo currentItem = null;

    // The size is read on each pass because removals shrink the list during the loop.
    for (int i = 0; i < schedules_.size(); i++) {
      currentItem = (ScheduleInfo)schedules_.get(i);

      // 期間指定無しの場合、開始日時を使用する。
      if (currentItem.getAppointType() == 0) {
        // 開始日時が指定日時より前であれば削除
        if (currentItem.getStartDateTime() < referenceDateInt) {

          // 送信スケジュールの場合（送信用ログ）
          if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
            LogWriter.getInstance().putLog(5, "CT999",
              "｜送信スケジュールテーブル削除。"
              + "設定開始時刻=[" + currentItem.getStartDate() + "," + currentItem.getStartTime() + "] "
              + "設定終了時刻=[" + currentItem.getEndDate() + "," + currentItem.getEndTime() + "] "
              + "serverId=[" + currentItem.getServerId() + "] "
              + "message=[" + currentItem.getMessage() + "] "
              + "指定種別=[" + currentItem.getAppointType() + "] "
              + "処理種別=[" + currentItem.getProcType() + "]");
          }
          // 受信スケジュールの場合（受信用ログ）
          else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
            LogWriter.getInstance().putLog(5, "CT999",
              "｜受信スケジュールテーブル削除。"
              + "設定開始時刻=[" + currentItem.getStartDate() + "," + currentItem.getStartTime() + "] "
              + "設定終了時刻=[" + currentItem.getEndDate() + "," + currentItem.getEndTime() + "] "
              + "serverId=[" + currentItem.getServerId() + "] "
              + "message=[" + currentItem.getMessage() + "] "
              + "指定種別=[" + currentItem.getAppointType() + "] "
              + "処理種別=[" + currentItem.getProcType() + "]");
          }
          // After a removal, the following entry shifts into index i, so the counter is stepped
          // back; with entries A, B at 0 and 1, removing A moves B to 0, and without the decrement
          // B would be skipped.
          schedules_.remove(i);
          // loopのカウンタをずらす。
          i--;
        }
      }
      // 期間指定の場合で、終了日時が指定日時より前であれば
      // スケジュールテーブルより削除
      else if (currentItem.getAppointType() == 1) {
        // For a period entry the end date-time decides, so one that started before the reference
        // but ends after it remains in the table.
        if (currentItem.getEndDateTime() < referenceDateInt) {
          // 送信スケジュールの場合（送信用ログ）
          if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
            LogWriter.getInstance().putLog(5, "CT999",
              "｜送信スケジュールテーブル削除。"
              + "設定開始時刻=[" + currentItem.getStartDate() + "," + currentItem.getStartTime() + "] "
              + "設定終了時刻=[" + currentItem.getEndDate() + "," + currentItem.getEndTime() + "] "
              + "serverId=[" + currentItem.getServerId() + "] "
              + "message=[" + currentItem.getMessage() + "] "
              + "指定種別=[" + currentItem.getAppointType() + "] "
              + "処理種別=[" + currentItem.getProcType() + "]");
          }
          // 受信スケジュールの場合（受信用ログ）
          else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
            LogWriter.getInstance().putLog(5, "CT999",
              "｜受信スケジュールテーブル削除。"
              + "設定開始時刻=[" + currentItem.getStartDate() + "," + currentItem.getStartTime() + "] "
              + "設定終了時刻=[" + currentItem.getEndDate() + "," + currentItem.getEndTime() + "] "
              + "serverId=[" + currentItem.getServerId() + "] "
              + "message=[" + currentItem.getMessage() + "] "
              + "指定種別=[" + currentItem.getAppointType() + "] "
              + "処理種別=[" + currentItem.getProcType() + "]");
          }
          // Same counter step-back as for type 0, keeping the next entry from being skipped.
          schedules_.remove(i);
          // loopのカウンタをずらす。
          i--;
        }
      }
    }
  }
  
  /**
   * <PRE>
   * 引数日時に比べて古くかつ処理済みのスケジュール情報を削除する。
   * </PRE>
   * @param referenceDateInt 指定日時
   */
  private void removeScheduleDone(long referenceDateInt) {

    // Only entries with proc type 1 are removed, by the same start-or-end rule as
    // removeScheduleAtFirst. reConstructSchedule passes the present date-time minus
    // SCHEDULING_DAYS days, so completed entries stay in the table for that many days, and pending
    // entries are never removed here however old they are.
    ScheduleInfo currentItem = null;

    // The label serves only the continue below, which acts as a plain continue in this single
    // loop.
    onRemoveLoop:
    for (int i = 0; i < schedules_.size(); i++) {
      currentItem = (ScheduleInfo)schedules_.get(i);
      // 処理未済のスケジュールは削除しない。
      if (currentItem.getProcType() != 1) { continue onRemoveLoop; }

      // 期間指定無しの場合、開始日時を使用する。
      if (currentItem.getAppointType() == 0) {
        // 開始日時が指定日時より前であれば削除
        if (currentItem.getStartDateTime() < referenceDateInt) {
          // 送信スケジュールの場合（送信用ログ）
          if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
            LogWriter.getInstance().putLog(5, "CT999",
              "｜送信スケジュールテーブル削除。"
              + "設定開始時刻=[" + currentItem.getStartDate() + "," + currentItem.getStartTime() + "] "
              + "設定終了時刻=[" + currentItem.getEndDate() + "," + currentItem.getEndTime() + "] "
              + "serverId=[" + currentItem.getServerId() + "] "
              + "message=[" + currentItem.getMessage() + "] "
              + "指定種別=[" + currentItem.getAppointType() + "] "
              + "処理種別=[" + currentItem.getProcType() + "]");
          }
          // 受信スケジュールの場合（受信用ログ）
          else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
            LogWriter.getInstance().putLog(5, "CT999",
              "｜受信スケジュールテーブル削除。"
              + "設定開始時刻=[" + currentItem.getStartDate() + "," + currentItem.getStartTime() + "] "
              + "設定終了時刻=[" + currentItem.getEndDate() + "," + currentItem.getEndTime() + "] "
              + "serverId=[" + currentItem.getServerId() + "] "
              + "message=[" + currentItem.getMessage() + "] "
              + "指定種別=[" + currentItem.getAppointType() + "] "
              + "処理種別=[" + currentItem.getProcType() + "]");
          }
          // Step back so the entry that shifted into index i is checked on the next pass.
          schedules_.remove(i);
          // loopのカウンタをずらす。
          i--;
        }
      }
      // 期間指定の場合で、終了日時が指定日時より前であれば
      // スケジュールテーブルより削除
      else if (currentItem.getAppointType() == 1) {
        // A completed period entry is kept until its end, not its start, falls before the
        // reference.
        if (currentItem.getEndDateTime() < referenceDateInt) {
          // 送信スケジュールの場合（送信用ログ）
          if (scheduleDirectionId_ == SCHEDULE_DIRECTION_SEND) {
            LogWriter.getInstance().putLog(5, "CT999",
              "｜送信スケジュールテーブル削除。"
              + "設定開始時刻=[" + currentItem.getStartDate() + "," + currentItem.getStartTime() + "] "
              + "設定終了時刻=[" + currentItem.getEndDate() + "," + currentItem.getEndTime() + "] "
              + "serverId=[" + currentItem.getServerId() + "] "
              + "message=[" + currentItem.getMessage() + "] "
              + "指定種別=[" + currentItem.getAppointType() + "] "
              + "処理種別=[" + currentItem.getProcType() + "]");
          }
          // 受信スケジュールの場合（受信用ログ）
          else if (scheduleDirectionId_ == SCHEDULE_DIRECTION_RECV) {
            LogWriter.getInstance().putLog(5, "CT999",
              "｜受信スケジュールテーブル削除。"
              + "設定開始時刻=[" + currentItem.getStartDate() + "," + currentItem.getStartTime() + "] "
              + "設定終了時刻=[" + currentItem.getEndDate() + "," + currentItem.getEndTime() + "] "
              + "serverId=[" + currentItem.getServerId() + "] "
              + "message=[" + currentItem.getMessage() + "] "
              + "指定種別=[" + currentItem.getAppointType() + "] "
              + "処理種別=[" + currentItem.getProcType() + "]");
          }
          // Step back again so that no entry is skipped after the removal.
          schedules_.remove(i);
          // loopのカウンタをずらす。
          i--;
        }
      }
    }
  }
}
