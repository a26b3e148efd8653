/*
 * Holds one reservation target from the schedule configuration as four strings: start time, end
 * time, server id and message. ScheduleConfig fills it while parsing and reads it back when
 * writing or logging.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

/*
 * スケジュール設定 予約
 */
public class ScheduleConfig_Reservation
{

	// <reservation>ASP側送受信予約情報
	private String startTime_ = null;
	/**
	 * Values are stored exactly as given. Nothing here parses the times or checks that the start
	 * comes before the end.
	 */
	private String endTime_ = null;
	private String serverId_ = null;
	private String message_ = null;

	/**
	 * コンストラクタ
	 */
	public ScheduleConfig_Reservation()
	{

		super();
	}

	// getter//////////////////////////////////////////////////////////////////

	public String getEndTime()
	{

		return endTime_;
	}

	public String getMessage()
	{

		return message_;
	}

	public String getServerId()
	{

		return serverId_;
	}

	public String getStartTime()
	{

		return startTime_;
	}

	// setter//////////////////////////////////////////////////////////////////

	public void setEndTime(final String endTime)
	{

		endTime_ = endTime;
	}

	public void setMessage(final String message)
	{

		message_ = message;
	}

	public void setServerId(final String serverId)
	{

		serverId_ = serverId;
	}

	public void setStartTime(final String startTime)
	{

		startTime_ = startTime;
	}
}
