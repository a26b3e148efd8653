/*
 * Writes each record at once to a file logger under the configured log directory, as a
 * comma-separated line of date, time, level name, code and message. The queue and thread callbacks
 * do nothing here.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.BizXCleanerProperties;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.event.QueueElement;

/**
 * LogDefaultWriter.
 */
public class LogDefaultWriter extends LogWriter
{

	protected LogDefaultWriter()
	{
	}

	public void doConfigure(String parameter)
	{
	}

	public void putLog(Object owner, int logLevel, String logCode,
		String logMessage)
	{
		String nowTimeString = null;
		TopLevelLogger logger = null;
		String dateString = null;
		String timeString = null;

		// 出力ログレベルよりも数字が大きいログレベルのログは出力しない。
		if (logLevel > getOutputLogLevel())
		{
			// For example, with output level INFO (3), a DEBUG (4) record returns here, while an
			// ERROR (1) record is written.
			return;
		}

		// 現在日時を取得
		nowTimeString = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

		// 出力先を決定
		logger = new TopLevelLogger(BizXCleanerProperties.getDirectoryLog());

		// 日付時間
		dateString = nowTimeString.substring(0, 8);
		// The first eight characters are yyyyMMdd and the rest is HHmmssSSS.
		timeString = nowTimeString.substring(8);

		// ログIDがnullの場合
		if (logCode == null)
		{
			// Without this, concatenation would write the word null into the code column.
			logCode = "";
		}

		// ログを出力
		logger.putLog(dateString + "," + timeString +
			"," + LogInfo.getLogLevelString(logLevel) +
			"," + logCode + "," +
			logMessage);
	}

	/**
	 * キューから要素を取り出します。
	 */
	public void getEvent(QueueElement queueElement)
	throws Exception
	{
	}

	/**
	 * スレッドを開始する時に呼び出されます。
	 */
	public void threadStarted()
	throws Exception
	{
	}

	/**
	 * スレッド停止時に呼び出されます。
	 */
	public void threadEnded()
	throws Exception
	{
	}

	/**
	 * スレッド内で例外が発生した場合に呼び出されます。
	 */
	public void exceptionInThread(Exception e)
	throws Exception
	{
	}

	/**
	 * タイマースレッドで例外が発生した場合に呼び出されます。
	 */
	public void exceptionInTimerThread(Exception e)
	{
	}
}
