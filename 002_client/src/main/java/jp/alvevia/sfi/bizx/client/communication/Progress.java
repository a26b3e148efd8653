package jp.alvevia.sfi.bizx.client.communication;

import java.util.ArrayList;

/**
 * Base for progress tables. Each instance keeps its own counter, so ids are unique only within one
 * table.
 */
public abstract class Progress
{
	// プログレス管理用の連番
	protected long progressUniId_ = 0;
	// プログレス情報の配列
	protected ArrayList progressInfos_ = null;

	/**
	 * [概要]<br>プログレス管理用の連番を取得します。<br>
	 * 連番は起動時に1から始まり、取得する毎に更新されます。<br>
	 *
	 * @param なし<br>
	 *
	 * @return 連番<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public long getProgressUniId()
	{
		// Pre-increment: the first call returns 1, the next returns 2, and every call uses up a
		// number.
		return ++progressUniId_;

	}

	/**
	 * [概要]<br>プログレス情報を追加します。<br>
	 *
	 * @param progressInfo プログレス情報<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public abstract void addProgressInfo(ProgressInfo progressInfo);

	/**
	 * [概要]<br>プログレス管理配列の中から、特定のサーバ紐付きのプログレス管理配列を取得します。<br>
	 *
	 * @param serverId サーバのＩＤ<br>
	 *
	 * @return 取出したプログレス情報の配列。無い場合は、インスタンス生成のみの配列オブジェクトが戻ります。<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public abstract ArrayList getProgressInfos(String serverId);


	/**
	 * [概要]<br>プログレス管理配列から指定番号のプログレス管理配列を削除します。<br>
	 *
	 * @param progressUniId 　削除対象のプログレス情報の連番<br>
	 *
	 * @return なし<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public abstract void deleteProgressInfo(long progressUniId);

}
