package jp.alvevia.sfi.bizx.client.communication;

/**
 * Holds one transfer's server, schedule and status. progressUniId_ stays 0 unless a subclass
 * assigns it, since this class never sets it.
 */
public class ProgressInfo {

	/**
	 * These values are not enforced. setStatus stores any int, and getStatus returns it unchanged.
	 */
	public static final int STATUS_NONE						= 0;	// 状態：無し
	public static final int STATUS_DOING					= 1;	// 状態：実行中
	public static final int STATUS_COMPLETE					= 2;	// 状態：実行完了
	
	// 連番
	protected long progressUniId_ = 0;
	// サーバ情報
	private String serverId_ = null;
	// 送信/受信スケジュール情報
	private ScheduleInfo validScheduleInfo_ = null;
	// 状態
	protected int status_ = STATUS_NONE;


	/**
	 * [概要]<br>送受信のサーバ情報を設定します。<br>
	 *
	 * @param serverId サーバのＩＤ[String]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void setServerId(String serverId)
	{
		serverId_ = serverId;

	}


	/**
	 * [概要]<br>送受信のスケジュール情報を設定します。<br>
	 *
	 * @param scheduleInfo スケジュール情報クラス[ScheduleInfo]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void setValidScheduleInfo(ScheduleInfo scheduleInfo) {
	
		validScheduleInfo_ = scheduleInfo;

	}

	/**
	 * [概要]<br>実行状態を設定します。<br>
	 *
	 * @param status 状態(=0:無し、=1:実行中、=2:完了)<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void setStatus(int status)
	{
		status_ = status;

	}

	/**
	 * [概要]<br>プログレス管理情報の連番を取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 連番[long]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public long getProgressUniId()
	{
		return progressUniId_;
	}

	/**
	 * [概要]<br>送受信のサーバＩＤを取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return サーバのＩＤ[string]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public String getServerId()
	{
		return serverId_;
	}


	/**
	 * [概要]<br>送受信のスケジュール情報を取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return スケジュール情報クラス[ScheduleInfo]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public ScheduleInfo getValidScheduleInfo()
	{
		return validScheduleInfo_;
	}

	/**
	 * [概要]<br>実行状態を取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 状態(=0:無し、=1:実行中、=2:完了)[int]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public int getStatus()
	{
		return status_;

	}

}
