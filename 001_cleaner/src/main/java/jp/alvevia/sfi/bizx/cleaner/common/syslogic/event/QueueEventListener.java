package jp.alvevia.sfi.bizx.cleaner.common.syslogic.event;

import java.util.EventListener;

/**
 * キューイベント処理インターフェース。
 *
 */
public interface QueueEventListener extends EventListener {

    /**
     * スレッド開始イベントを受け取ります。
     * @exception Exception 処理に失敗した場合
     */
    public void threadStarted() throws Exception;


    /**
     * スレッド終了イベントを受け取ります。
     * @exception Exception 処理に失敗した場合
     */
    public void threadEnded() throws Exception;


    /**
     * キューにイベントが追加されたイベントを受け取ります。
     * @param queueElement キューイベント
     * @exception Exception 処理に失敗した場合
     */
    public void putEvent(QueueElement queueElement) throws Exception;


    /**
     * キューからイベントを取得するイベントを受け取ります。
     * @param queueElement キューイベント
     * @exception Exception 処理に失敗した場合
     */
    public void getEvent(QueueElement queueElement) throws Exception;


    /**
     * スレッド内で例外が発生したイベントを受け取ります。
     * @param e 例外
     * @exception Exception 処理に失敗した場合
     */
    public void exceptionInThread(Exception e) throws Exception;

}
