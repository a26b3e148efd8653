/*
 * TimerTask that passes its stored Message to the listener's getTimerEvent when the timer fires. A
 * failure is reported to exceptionInTimerThread, and if that also fails its stack trace is
 * printed. Catching here keeps an exception from ending the shared Timer thread.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.event;

import java.util.TimerTask;

/**
 * タイマーイベントタスククラス。
 *
 */
public class TimerEventTask extends TimerTask {

	private TimerEventListener timerEventListener_ = null;

	private Message timerMessage_ = null;


	public TimerEventTask(TimerEventListener timerEventListener,
	                      Message timerMessage) {

		timerEventListener_ = timerEventListener;

		timerMessage_ = timerMessage;

	}


    @Override
    public void run() {

        try {
		    timerEventListener_.getTimerEvent(timerMessage_);
        } catch (Exception e) {
            try {
                timerEventListener_.exceptionInTimerThread(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

	}

}
