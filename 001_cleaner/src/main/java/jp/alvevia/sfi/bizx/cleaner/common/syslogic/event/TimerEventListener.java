package jp.alvevia.sfi.bizx.cleaner.common.syslogic.event;

import java.util.EventListener;

/**
 * タイマーイベント処理インターフェース。
 *
 */
public interface TimerEventListener extends EventListener {

    /**
     * タイマーイベントを追加します。
     * @param timerMessage タイマーイベント
     */

    public void putTimerEvent(Message timerMessage);


    /**
     * タイマーイベントを受け取ります。
     * @param timerMessage タイマーイベント
     * @exception Exception 処理に失敗した場合
     */

    public void getTimerEvent(Message timerMessage) throws Exception;


    /**
     * スレッド内で例外が発生したイベントを受け取ります。
     * @param e 例外
     * @exception Exception 処理に失敗した場合
     */

    public void exceptionInTimerThread(Exception e) throws Exception;

}
