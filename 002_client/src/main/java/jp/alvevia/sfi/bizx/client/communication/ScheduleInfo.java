/*
 * Holds one schedule entry: an appoint type, a process type, a manual flag, a server id, a
 * message, and start and end dates and times stored as separate strings. The copy constructor
 * copies every field through the getters. getStartDateTime and getEndDateTime join each date
 * string with its time string and parse the result as a single long, so the string fields must be
 * set with numeric text first.
 */
package jp.alvevia.sfi.bizx.client.communication;

/**
 * スケジュールの情報を保持するクラス。
 */
public class ScheduleInfo
{
    /**
     * One of these two values is the default for appointType_. The setter does not check its
     * argument against them.
     */
    public static final int APPOINT_TYPE_TIME	= 0;
    public static final int APPOINT_TYPE_TIMES	= 1;

    /**
     * PROC_TYPE_NONE is the default for procType_. setProcType accepts any int.
     */
    public static final int PROC_TYPE_NONE	= 0;
    public static final int PROC_TYPE_DONE	= 1;

    /**
     * The field initializers and the no-argument constructor both set these defaults, so a new
     * instance starts with TIME, NONE and false.
     */
    private int					appointType_	= APPOINT_TYPE_TIME;
    private int					procType_		= PROC_TYPE_NONE;
    
    // 日付、時間は文字列で保持し、取得時にlong型に変換する。
    private String			startDate_		= null;
    /**
     * The four date and time strings stay null until a setter runs. With a null field, the parse
     * in the DateTime getters sees the text "null" and throws NumberFormatException.
     */
    private String			startTime_		= null;
    private String			endDate_		= null;
    private String			endTime_		= null;
    private String			serverId_		= null;
    private String			message_		= null;

    private boolean manualAppoint_	= false;

    public ScheduleInfo()
    {
        appointType_ = APPOINT_TYPE_TIME ;
        procType_ = PROC_TYPE_NONE ;
        manualAppoint_	= false;
    }

    /**
     * Copies every field through the getters. Each field is a primitive or an immutable String, so
     * a later setter call on either object leaves the other unchanged.
     */
    public ScheduleInfo(final ScheduleInfo scheduleInfo)
    {
        appointType_	= scheduleInfo.getAppointType()	;
        procType_		= scheduleInfo.getProcType()		;
        startDate_		= scheduleInfo.getStartDate()		;
        startTime_		= scheduleInfo.getStartTime()		;
        endDate_		= scheduleInfo.getEndDate()		;
        endTime_		= scheduleInfo.getEndTime()		;
        serverId_		= scheduleInfo.getServerId()		;
        message_		= scheduleInfo.getMessage()		;
        manualAppoint_	= scheduleInfo.isManualAppoint();
    }

    /**
     * 時間指定種別セット。
     * @param appointType 時間指定種別。
     */
    public void setAppointType(final int appointType)
    {
        this.appointType_ = appointType;
    }

    /**
     * 処理種別セット。
     * @param procType 処理種別。
     */
    public void setProcType(final int procType)
    {
        this.procType_ = procType;
    }

    /**
     * 開始日セット。
     * @param startDate 開始日。
     */
    public void setStartDate(final String startDate)
    {
        this.startDate_ = startDate;
    }

    /**
     * 開始時間セット。
     * @param startTime 開始時間。
     */
    public void setStartTime(final String startTime)
    {
        this.startTime_ = startTime;
    }

    /**
     * 終了日セット。
     * @param endDate 終了日。
     */
    public void setEndDate(final String endDate)
    {
        this.endDate_ = endDate;
    }

    /**
     * 終了時間セット。
     * @param endTime 終了時間。
     */
    public void setEndTime(final String endTime)
    {
        this.endTime_ = endTime;
    }

    /**
     * スケジューラーが実行するサーバーのセット。
     * @param serverId サーバーID。
     */
    public void setServerId(final String serverId)
    {
        this.serverId_ = serverId;
    }

    /**
     * メッセージのセット。
     * @param msg メッセージ。
     */
    public void setMessage(final String msg)
    {
        this.message_ = msg;
    }

    /**
     * マニュアル登録のセット。
     * @param manualAppoint マニュアル登録。
     */
    public void setManualAppoint(final boolean manualAppoint)
    {
        this.manualAppoint_ = manualAppoint;
    }

    /**
     * 時間指定種別取得。
     * @return 時間指定種別。
     */
    public int getAppointType()
    {
        return appointType_;
    }

    /**
     * 処理種別取得。
     * @return 処理種別。
     */
    public int getProcType()
    {
        return procType_;
    }

    /**
     * 開始日取得。
     * @return 開始日。
     */
    public String getStartDate()
    {
        return startDate_;
    }

    /**
     * 開始時間取得。
     * @return 開始時間。
     */
    public String getStartTime()
    {
        return startTime_;
    }

    /**
     * 終了日取得。
     * @return 終了日。
     */
    public String getEndDate()
    {
        return endDate_;
    }

    /**
     * 終了時間取得。
     * @return 終了時間。
     */
    public String getEndTime()
    {
        return endTime_;
    }

    /**
     * サーバーID取得。
     * @return サーバーID。
     */
    public String getServerId()
    {
        return serverId_;
    }

    /**
     * メッセージの取得。
     * @return メッセージ。
     */
    public String getMessage()
    {
        return message_;
    }

    /**
     * マニュアル登録取得。
     * @return マニュアル登録。
     */
    public boolean isManualAppoint()
    {
        return manualAppoint_;
    }

    /**
     * スケジュール開始日時取得。
     * @return 開始日時。
     */
    public long getStartDateTime()
    {
		// This is string concatenation, not arithmetic: a date of "12" and a time of "34" give
		// 1234. The results compare correctly as numbers only when every date and every time
		// string has the same fixed width.
		return Long.parseLong(startDate_ + startTime_);
    }

    /**
     * スケジュール終了日時取得。
     * @return 終了日時。
     */
    public long getEndDateTime()
    {
		// Built the same way as the start value, so the same null and fixed-width rules apply.
		return Long.parseLong(endDate_ + endTime_);
    }
}
