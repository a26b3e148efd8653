/*
 * Logs JVM heap figures through LogWriter. exec logs total and free memory before and after a
 * System.gc() request. printMemory, only when a system property enables it, starts a thread on
 * this instance that runs doPrintMemory and logs the same figures repeatedly, pausing sleepTime_
 * between entries.
 */
package jp.alvevia.sfi.bizx.client.communication;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;

/**
 * GCクラス
 */
public class GarbageCollector implements Runnable {

	/** スレッド */
	private Thread			thread_			= null;

	/** sleep用時間(ms) */
	private long			sleepTime_		= 0;

	/**
	 * ガベージコレクションを実行する。
	 *
	 */
	public static void exec() {

		Runtime	r	= null;

		r = Runtime.getRuntime();

		LogWriter.getInstance().putLog(5, "CT999"
				, "｜ＧＣ実行前。総容量=[" + r.totalMemory() + "] "
						+ "空容量=[" + r.freeMemory() + "]");

		// System.gc() only requests a collection, so the figures logged after it may not change.
		System.gc();

		r = Runtime.getRuntime();

		LogWriter.getInstance().putLog(5, "CT999"
				, "｜ＧＣ実行後。総容量=[" + r.totalMemory() + "] "
						+ "空容量=[" + r.freeMemory() + "]");
	}

	/**
	 * メモリ容量情報出力を行う。
	 * <p>
	 *
	 */
	public void printMemory() {

		boolean	isPrint	= false;
		long	ms		= 0;

		// メモリ情報出力判定
		try {
			// Boolean.valueOf is true only for "true" in any letter case; a missing property gives
			// false.
			isPrint = Boolean.valueOf(System.getProperty(
					"jp.alvevia.sfi.bizx.client.communication.GarbageCollector.printMemory"));
		} catch(Exception e) {
			isPrint = false;
		}

		// メモリ出力処理
		if( isPrint ) {

			try {
				// A missing or non-numeric value throws and falls back to 20 ms, and zero or a
				// negative value such as -5 also becomes 20.
				ms = Long.valueOf(System.getProperty(
						"jp.alvevia.sfi.bizx.client.communication.GarbageCollector.sleepTime"));

				if( ms <= 0 ) {
					ms = 20;
				}

			} catch(Exception e) {
				ms	= 20;
			}

			sleepTime_ = ms;

			// Each enabled call starts another thread, and thread_ keeps only the latest one.
			thread_ = new Thread(this);
			thread_.start();
		}
	}

	/**
	 * スレッド実行
	 */
	@Override
	public void run() {

		doPrintMemory();
	}

	/**
	 * メモリ情報を出力する
	 * <p>
	 *
	 */
	private void doPrintMemory() {

		Runtime	r	= null;

		try {
			// The loop has no exit condition and ends only when an exception, such as an interrupt
			// during sleep, reaches the catch.
			for( ;; ) {

				r = Runtime.getRuntime();

				LogWriter.getInstance().putLog(5, "CT999"
						, "｜メモリ情報。総容量=[" + r.totalMemory() + "] "
								+ "空容量=[" + r.freeMemory() + "]");

				Thread.sleep(sleepTime_);
			}

		} catch(Exception e) {

			LogWriter.getInstance().putLog(5, "CT999"
					, "｜メモリ情報取得エラー。", e);
		}
	}
}
