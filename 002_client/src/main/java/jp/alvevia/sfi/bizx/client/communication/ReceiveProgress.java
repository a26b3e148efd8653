package jp.alvevia.sfi.bizx.client.communication;

import java.util.ArrayList;

/**
 * The single receive progress table. Every stored entry must be a ReceiveProgressInfo, because
 * lookups and deletion cast to it.
 */
public class ReceiveProgress extends Progress
{

	private static ReceiveProgress progress_ = null;

	/**
	 * [概要]<br>受信プログレス管理のインスタンスを取得します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 受信プログレス管理インスタンス[ReceiveProgress]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public static ReceiveProgress getInstance()
	{
		if (progress_ == null)
		{
			progress_ = new ReceiveProgress();
		}
		return progress_;
	}

	/**
	 * [概要]<br>プログレス情報の配列を生成します。<br>
	 *
	 * @param なし<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	private ReceiveProgress()
	{
		// プログレス情報の配列
		progressInfos_ = new ArrayList();
	}

	/**
	 * [概要]<br>プログレス情報を追加します。<br>
	 *
	 * @param progressInfo プログレス情報[ProgressInfo]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void addProgressInfo(ProgressInfo progressInfo)
	{
		progressInfos_.add(progressInfo);

	}

	/**
	 * [概要]<br>プログレス管理配列の中から、特定のサーバ紐付きのプログレス管理配列を取得します。<br>
	 *
	 * @param serverId サーバＩＤ[String]<br>
	 *
	 * @return プログレス管理配列([ArrayList])<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public ArrayList getProgressInfos(String serverId)
	{
		ReceiveProgressInfo progressInfo = null;
		ArrayList serverProgressInfos = null;

		// インスタンス生成
		serverProgressInfos = new ArrayList();

		// サーバ紐付きプログレス配列を読み込みます。
		for( int i = 0; i < progressInfos_.size(); i++)
		{
			progressInfo = (ReceiveProgressInfo) progressInfos_.get(i);
			// Each stored entry needs a non-null server ID, since equals is called on it. A null
			// serverId argument matches nothing.
			if( progressInfo.getServerId().equals(serverId) == true)
			{
				// 該当サーバ配列であれば、取出し元配列に追加
				serverProgressInfos.add( progressInfo );
			}
		}

		// Always a new list, empty when nothing matches. Adding to or removing from it leaves the
		// table unchanged.
		return serverProgressInfos;

	}


	/**
	 * [概要]<br>プログレス管理配列から指定番号のプログレス管理配列を削除します。<br>
	 *
	 * @param progressUniId 　連番[long]<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public void deleteProgressInfo(long progressUniId)
	{
		// プログレス配列を読み込みます。
		for( int i = 0; i < progressInfos_.size(); i++ )
		{
			if( ((ReceiveProgressInfo) progressInfos_.get(i)).getProgressUniId() == progressUniId )
			{
				// 該当プログレス番号と一致すれば、配列から削除
				progressInfos_.remove(i);
			}
		}

		return;

	}

}
