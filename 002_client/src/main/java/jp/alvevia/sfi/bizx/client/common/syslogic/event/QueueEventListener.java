package jp.alvevia.sfi.bizx.client.common.syslogic.event;

import java.util.EventListener;

/**
 * 
 * イベントリスナ共通インタフェース
 *
 */
public interface QueueEventListener 
	extends 
    	EventListener {
	
	/**
	 * 
	 * オブジェクトスレッド開始時に呼び出されるメソッド
	 * 
	 * 事前の処理になり、実質のビジネスロジックは、getEventの繰り返しによるループ
	 * 処理になる。
	 * 
	 * @throws Exception
	 */
	public void threadStarted() throws Exception; 

	/**
	 * オブジェクトスレッド終了時に呼び出されるメソッド
	 * 事後の処理になる。
	 * 
	 * @throws Exception
	 */
	public void threadEnded() throws Exception; 

	/**
	 * イベントリスナへ待ち行列追加イベントを通知する
	 * 本インターフェースの利用者へ待ち行列登録処理を通知する
	 * 
	 * @throws Exception
	 */
	public void putEvent(QueueElement element) throws Exception;

	/**
	 * イベントリスナへ待ち行列取得イベントを通知する
	 * 本インターフェースの利用者へ待ち行列取得処理を通知する
	 * 
	 * @throws Exception
	 */
	public void getEvent(QueueElement element) throws Exception;
	
	/**
	 * イベントリスナへ例外発生イベントを通知する
	 * 本インターフェースの利用者へ発生処理を通知する
	 * 
	 * @throws Exception
	 */
	public void exceptionInThread(Exception e) throws Exception;
	
}
