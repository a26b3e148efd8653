package jp.alvevia.sfi.bizx.client.communication;

/**
 * Retry state taken from a server history file. Status starts as RECV_SVR_STATUS_NONE and the
 * retry count as 0. The next retry date and time stay null until set.
 */
public class ReceiveServerHistoryInfo
{

	// 状態
	// サーバ履歴ファイルのステータスから
	public static final int RECV_SVR_STATUS_NONE	= 0;			// 正常（ステータスなし）
	/**
	 * setStatus stores any int without checking it against these two values.
	 */
	public static final int RECV_SVR_STATUS_RETRY	= 1;			// エラー（再受信実行）

	// ステータス
	private int status_ = 0;
	// サーバ履歴ファイルの再受信回数カウント
	private int retryCount_ = 0;
	// 次回再受信日付
	private String nextRetryDate_ = null;
	// 次回再受信時間
	private String nextRetryTime_ = null;
	
	/**
	 * [概要]<br>ステータスを正常（ステータスなし）で初期化します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public ReceiveServerHistoryInfo()
	{
		status_ = RECV_SVR_STATUS_NONE;

	}

	/**
	 * [概要]<br>ステータスを設定します。<br>
	 *
	 * @param status ステータス[int]<br>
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
	 * [概要]<br>再受信回数カウントを設定します。<br>
	 *
	 * @param retryCount 再受信回数カウント[int]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void setRetryCount(int retryCount)
	{
		retryCount_ = retryCount;

	}

	/**
	 * [概要]<br>次回再受信日付を設定します。<br>
	 *
	 * @param nextRetryDate 次回再受信日付[String]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void setNextRetryDate(String nextRetryDate)
	{
		nextRetryDate_ = nextRetryDate;

	}

	/**
	 * [概要]<br>次回再受信時間を設定します。<br>
	 *
	 * @param nextRetryTime 次回再受信時間[String]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void setNextRetryTime(String nextRetryTime)
	{
		nextRetryTime_ = nextRetryTime;

	}

	/**
	 * [概要]<br>ステータスを取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return ステータス[int]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public int getStatus()
	{
		return status_;

	}

	/**
	 * [概要]<br>再受信回数カウントを取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 再受信回数カウント[int]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public int getRetryCount()
	{
		return retryCount_;

	}

	/**
	 * [概要]<br>次回再受信日付を取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 次回再受信日付[String]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public String getNextRetryDate()
	{
		return nextRetryDate_;

	}


	/**
	 * [概要]<br>次回再受信時間を取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 次回再受信時間[String]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public String getNextRetryTime()
	{
		return nextRetryTime_;

	}

}
