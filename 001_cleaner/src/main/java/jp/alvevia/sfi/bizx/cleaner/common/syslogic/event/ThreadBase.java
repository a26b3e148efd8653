/*
 * Base class for a worker that drains its own Queue on a dedicated thread; subclasses supply the
 * QueueEventListener and exceptionInTimerThread callbacks. startEventListening starts the thread,
 * which calls threadStarted and then polls the queue every interval_ milliseconds. NORMAL elements
 * go to getEvent, and END or any unknown kind ends the loop before threadEnded is called. putEvent
 * may be called from any thread. Timer messages come back through getTimerEvent and are queued, so
 * their handling also runs on the worker thread.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.event;

import java.util.Timer;

/**
 * スレッド基底クラス。
 *
 */
public abstract class ThreadBase
    implements Runnable,
               QueueEventListener,
               TimerEventListener {

    private Thread thread_ = null;


    protected Queue queue_ = null;

    /**
     * Volatile so a killEventListening call from another thread is seen by the loop; the loop
     * stops at its next check.
     */
    protected volatile boolean threadRunnable_ = false;

    /**
     * True until the thread starts and set back to true before threadEnded or exceptionInThread is
     * called.
     */
    protected volatile boolean threadEnded_ = true;

    /**
     * Poll delay in milliseconds; a new value takes effect at the next sleep.
     */
    protected volatile long interval_ = 100;

    protected Timer timer_ = null;


    public boolean isThreadEnded() {

        return threadEnded_;

    }


    public void setInterval(long interval) {

        interval_ = interval;

    }


    public long getInterval() {

        return interval_;

    }


    public ThreadBase() {

        queue_ = new Queue();

    }


    /**
     * イベント待ち受け処理を開始します。
     */

    public void startEventListening() {

        threadRunnable_ = true;

        threadEnded_ = false;


        thread_ = new Thread(this);


        thread_.start();

    }


    /**
     * スレッドを終了します。
     */

    public void killEventListening() {

        threadRunnable_ = false;

    }


    /**
     * スレッドの実行ロジックです。
     */

    public void run() {

        doBusyLoop();

    }


    public void doBusyLoop() {

        QueueElement queueElement = null;


        try {
            threadStarted();

            while (threadRunnable_) {

                // Sleeping before each poll means a new element can wait up to one interval; with
                // the default 100, it is handled within about 100 ms unless a handler is still
                // running.
                Thread.sleep(interval_);


                queueElement = queue_.getElement();

                if (queueElement == null) {
                    continue;
                }


                switch (queueElement.getElementKind()) {

                    case QueueElement.ELEMENTKIND_NORMAL:

                        getEvent(queueElement);

                        break;

                    case QueueElement.ELEMENTKIND_END:

                        threadRunnable_ = false;

                        break;

                    default :

                        // Unknown kinds stop the loop the same way END does.
                        threadRunnable_ = false;

                        break;

                }

            }


            threadEnded_ = true;


            threadEnded();
        } catch (Exception e) {
            // Any exception from a callback or from an interrupted sleep ends the loop; this path
            // calls exceptionInThread instead of threadEnded.
            try {
            	
            	threadEnded_ = true;
            	
                exceptionInThread(e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * キューに処理対象のオブジェクトを追加します。
     * @param queueElement キューイベント
     * @exception Exception 処理に失敗した場合
     */

    public void putEvent(QueueElement queueElement) throws Exception {

        // Queuing a copy lets the caller reuse or change its element and message after this
        // returns.
        queue_.putElement(new QueueElement(queueElement));

    }


	/**
	 * タイマーイベントを追加します。
     * @param timerMessage タイマーイベント
	 */

	public void putTimerEvent(Message timerMessage) {

        TimerEventTask timerEventTask = null;


		if (timerMessage.getTimeoutTime() <= 0) {

		    return;

		}

        // One Timer, created lazily, runs every scheduled task for this instance on its background
        // thread.
        if (timer_ == null) {
            timer_ = new Timer();
        }


        timerEventTask =
            new TimerEventTask(this,
                               timerMessage);


		// Runs once, getTimeoutTime milliseconds after scheduling.
		timer_.schedule(timerEventTask, timerMessage.getTimeoutTime());

	}


	/**
	 * タイマーイベントを受け取ります。
     * @param timerMessage タイマーイベント
     * @exception Exception 処理に失敗した場合
	 */

	public void getTimerEvent(Message timerMessage)
	                   throws Exception {

        QueueElement queueElement = null;


	    // This changes the caller's Message object itself; putEvent then queues a copy that
	    // carries the TIMEOUT kind.
	    timerMessage.setMessagaKind(Message.MESSAGEKIND_TIMEOUT);


        queueElement =
            new QueueElement(this, timerMessage);


	    putEvent(queueElement);

	}

}
