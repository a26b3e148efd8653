package jp.alvevia.sfi.bizx.client.common.syslogic.event;

import java.util.EventListener;

/**
 * タイマーイベントを利用する場合に利用する共通インターフェース
 *
 */
public interface TimerEventListener 
	extends 
    	EventListener {

	/**
	 * タイマーリスナに必要なイベントを登録する
	 * 
	 * @param message
	 */
	public void putTimerEvent( Message message );

	/**
	 * タイマーリスナのイベントを通知する
	 * 
	 * @param message
	 * @throws Exception 
	 */
	public void getTimerEvent( Message message ) throws Exception;
	
	/**
	 * 例外イベントの通知をする
	 * @param e
	 * @throws Exception 
	 */
	public void exceptionInTimerThread(Exception e) throws Exception;

}
