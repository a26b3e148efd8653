/*
 * Runs a listener on its own thread. The thread polls a Queue, sleeping interval_ ms before each
 * take and passing normal elements to getEvent until an end element, an unknown kind or
 * killEventListening stops it. putEvent enqueues a deep copy of each element. A timer fire calls
 * getTimerEvent, which marks the message as a timeout and enqueues it, so timeout handling runs on
 * the polling thread.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.event;

import java.util.Timer;

/**
 * オブジェクトのインタフェースクラス
 * 
 * メソッドとしては、スレッド処理（スリープ）としての機能＋メッセージキューの機能＋タイマーの機能を提供する
 *
 */
public abstract class ThreadBase implements Runnable, QueueEventListener, TimerEventListener {

    //スレッド実行クラス
    private Thread thread_				= null;

    //キュークラス
    protected Queue queue_				= null;

	//スレッド継続のコントロール
    protected volatile boolean threadRunnable_		= false;

	//スレッド実行終了のフラグ
    protected volatile boolean threadEnded_		= true;

	//キュー監視ループのスリープ時間（ミリ秒）
    protected volatile long interval_	= 100;

    //タイマーオブジェクト
    protected Timer timer_				= null;

	/**
	 * スレッドの終了ステータスを返す
	 * 
	 * @return スレット終了のステータス
	 */
	public boolean isThreadEnded() {
		return this.threadEnded_;
	}

	/**
	 * スレットの停止間隔を設定する
	 * 
	 * @param interval
	 */
	public void setInterval( long interval ) {
		this.interval_ = interval;
	}

	/**
	 * スレットの停止間隔を取得する
	 * 
	 * @return スレットの停止間隔（ミリ秒）
	 */
	public long getInterval() {
		return this.interval_;
	}

	public ThreadBase() {
		queue_ = new Queue();
	}
	
	/**
	 * 
	 * キューを監視するスレッドを開始する。
	 * 
	 * スレッドを起動した後、すぐに復帰する
	 * 
	 */
	public void startEventListening() {
		threadRunnable_ = true;
		// Set before the thread starts, so isThreadEnded reads false from here until the loop
		// finishes.
		threadEnded_ = false;
		
		//taskのスレッド化
		thread_ = new Thread(this);
        thread_.start();

		return;
		
	}
	
	/**
	 * 当スレッドの停止フラグを設定する（スレッドを停止させる）
	 */
	public void killEventListening() {
		// Only clears the flag; the loop sees it after the current pass, and any elements still
		// queued are not processed.
		threadRunnable_ = false;
	}

	/**
	 * 
	 * スレッドのターゲットメソッド
	 * 
	 * 本体はdoBusyLoopとしてコーディング
	 * 
	 */
	public void run() {
		doBusyLoop();
	}

	/**
	 * 通信待ち（BusyWait）ループの本体
	 */
	public void doBusyLoop() {
		
		QueueElement one_ = null;

		try {
	
			//スレッド処理に入る前処理
			threadStarted();
	
			while ( threadRunnable_ == true ) {
	
				// The sleep comes before each take, so one element is handled per interval: with
				// interval_ 100 ms, five queued elements take about 500 ms.
				Thread.sleep( interval_ );

				one_ = queue_.getElement();
				
				if ( one_ == null ) {
					//要素が入るまで待つ
					continue;
				}
		
				//キュー動作＋インタフェースの動作
				switch ( one_.getElementKind() ) {
					case QueueElement.ELEMENTKIND_NORMAL:
						getEvent( one_ );
						break;
					case QueueElement.ELEMENTKIND_END:
						//終了要求
						threadRunnable_ = false;
						break;
					default:
						//不正な種別の場合も終了する
						threadRunnable_ = false;
						break;
				}
				
			}

			// threadEndedメソッドの前に終了フラグを設定する
			threadEnded_ = true;
			// スレッド終了処理フック
			threadEnded();
			
		} catch (Exception e) {
			// スレッド内例外イベントを引き渡す
			try {
				// After an exception from threadStarted or getEvent the loop stops and threadEnded
				// is skipped; exceptionInThread receives the exception instead.
				threadEnded_ = true;
				exceptionInThread( e );
			} catch (Exception e1) {
				// スレッド内例外のフックで発生する例外に対応してはいけない
				e1.printStackTrace();
			}
		}

	}

	/**
	 * 
	 * キューに要素の複製を追加する
	 *  
	 */
	public void putEvent( QueueElement element ) throws Exception {
		// The copy constructor duplicates the message, so later changes by the caller do not reach
		// the queued element.
		queue_.putElement( new QueueElement( element ));
		return;
	}

	/**
	 * メッセージのタイムアウト時間（ミリ秒）経過後に TimerEventListener(=this) を起動する
	 * 起動引数にmessageを連れていく
	 * タイムアウト時間が0以下の場合は何もしない
	 * 
	 * @param message
	 */
	public void putTimerEvent( Message message ) {

		if ( 
			 message.getTimeoutTime() <= 0 ) {

			return;
		} 

		// One Timer per instance, created on first use.
		if ( timer_ == null ) {
			timer_ = new Timer();
		}
		TimerEventTask timerEventTask_ = new TimerEventTask( this, message );

		timer_.schedule( timerEventTask_, message.getTimeoutTime() );
		
	}
	
	/**
	 * タイマーイベントの終了を通知する
	 *
	 * @param message
	 */
	@Override
	public void getTimerEvent(Message message) throws Exception { 
		//タイムアウトした種別を登録
		message.setMessagaKind( Message.MESSAGEKIND_TIMEOUT );
		
		putEvent( new QueueElement( this, message ));

	}

}
