/*
 * A TimerTask that, when it fires on the Timer's thread, passes its message to the listener's
 * getTimerEvent and sends any exception to exceptionInTimerThread.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.event;

import java.util.TimerTask;

/**
 * TimerTaskクラスの実装
 *
 */
public class TimerEventTask
	extends 
		TimerTask {
		
		private TimerEventListener 
			timerEventListener_ = null;
 
		private Message
			message_			= null;
 
		/**
		 * 
		 * TimerEventTaskクラスのコンストラクタ
		 * 
		 * 
		 * @param timerEventListener
		 * @param message
		 */
		public TimerEventTask( TimerEventListener timerEventListener,
				Message message ) {
			timerEventListener_ = timerEventListener;
			message_ = message;
		}

		/**
		 * run()メソッド
		 * 
		 * タイマーイベントを通知する
		 * 
		 * 例外が発生してもこのメソッドの戻りは同じにならないとイケナイので
		 * 例外を吸収する
		 * 
		 */
		@Override
		public void run() {

			try {
				timerEventListener_.getTimerEvent( message_ );
			} catch (Exception e) {
				//タイマー処理中の例外をリスナへ通知する
				try {
					// No exception leaves run, because an uncaught one would end the Timer's
					// thread and stop its other scheduled tasks.
					timerEventListener_.exceptionInTimerThread( e );
				} catch (Exception e1) {
					//例外のハンドラで発生する例外は吸収する
					e1.printStackTrace();
				}
			}
			
		}
		
	}
