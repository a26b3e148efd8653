package jp.alvevia.sfi.bizx.client.communication;

/**
 * Each new instance draws the next id from the ReceiveProgress singleton even if it is never added
 * there, so stored ids can have gaps.
 */
public class ReceiveProgressInfo extends ProgressInfo 
{
	
	// 受信サーバ履歴情報
	private ReceiveServerHistoryInfo receiveServerHistoryInfo_ = null;
	// 受信件数
	private int receiveCount_ = 0;

	/**
	 * [概要]<br>受信サーバ履歴情報を設定します。<br>
	 *
	 * @param receiveServerHistoryInfo 受信サーバ履歴情報[ReceiveServerHistoryInfo]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void setReceiveServerHistoryInfo(ReceiveServerHistoryInfo receiveServerHistoryInfo)
	{
		receiveServerHistoryInfo_ = receiveServerHistoryInfo;

	}

	/**
	 * [概要]<br>受信件数を設定します。<br>
	 *
	 * @param receiveCount 受信件数[int]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void setReceiveCount(int receiveCount)
	{
		receiveCount_ = receiveCount;

	}
	
	/**
	 * [概要]<br>連番を振り分け、受信プログレス情報を初期化します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public ReceiveProgressInfo()
	{
		// 連番を振り分ける
		progressUniId_ = ReceiveProgress.getInstance().getProgressUniId();

		// Starts with a fresh history record that is never null, status none and a receive count
		// of zero.
		receiveServerHistoryInfo_ = new ReceiveServerHistoryInfo();

		status_ = STATUS_NONE;
		receiveCount_ = 0;

	}

	/**
	 * [概要]<br>受信サーバ履歴情報を取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 受信サーバ履歴情報(ReceiveServerHistoryInfo)<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public ReceiveServerHistoryInfo getReceiveServerHistoryInfo()
	{
		return receiveServerHistoryInfo_;

	}

	/**
	 * [概要]<br>受信件数を取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 受信件数<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public int getReceiveCount()
	{
		return receiveCount_;

	}

	
}
