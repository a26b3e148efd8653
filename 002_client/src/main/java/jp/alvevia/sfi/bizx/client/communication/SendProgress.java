/*
 * Holds one shared list of SendProgressInfo entries, created on the first getInstance call.
 * Entries are appended, filtered by server id into a new list, and removed by their unique id. The
 * list field and the unique id source come from the Progress superclass.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.util.ArrayList;

public class SendProgress extends Progress {

    /** SendProgressインスタンス */
    private static SendProgress progress_ = null;
    
    /**
     * インスタンス取得
     * @return SendProgressインスタンス
     */
    public static SendProgress getInstance()
    {
        if(null == progress_)
        {
            progress_ = new SendProgress();
        }
        return progress_;
    }
    
    /**
     * シングルトンのためprivateコンストラクタ
     */
    private SendProgress() {
        // The list is untyped, so the getters below cast each element to SendProgressInfo; any
        // other type throws ClassCastException.
        progressInfos_ = new ArrayList();
    }

    /**
     * 進捗情報を追加する
     * @param inf ProgressInfoインスタンス
     */
    public void addProgressInfo(ProgressInfo inf) {
        progressInfos_.add(inf);
    }

    /**
     * 対象となる進捗情報を取得する。
     * @param serverId サーバID
     * @return List 進捗情報
     */
    public ArrayList getProgressInfos(String serverId)
    {
        SendProgressInfo info = null;
        ArrayList list = null;
        // A new list is returned each time, and it is empty when no entry matches; each stored
        // entry must have a non-null server id.
        list = new ArrayList();
        for (int i = 0; i < progressInfos_.size(); i++) {
          info = (SendProgressInfo)progressInfos_.get(i);
          if (info.getServerId().equals(serverId)) {
            list.add(info);
          }
        }
        return list;
    }

    /**
     * 進捗情報を削除する。
     * @param id 管理：個別番号
     */
    public void deleteProgressInfo(long id)
    {
      SendProgressInfo info = null;
      // The loop removes an entry when its unique id equals id.
      for (int i = 0; i < progressInfos_.size(); ++i) {
        info = (SendProgressInfo)progressInfos_.get(i);
        if (info.getProgressUniId() == id)
          progressInfos_.remove(i);
      }
    }
}
