/*
 * Checked exception that carries its own copy of a log definition, so whoever catches it can log
 * it with the right level, id and text. Each constructor copies the given LogInfo and fills its
 * placeholders when replacement strings are passed. It caches the finished text as the exception
 * message, and the variants taking an Exception also record it as the cause.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * BizXCleaner業務例外の独自定義です。
 * アプリが代理スロー・キャッチするべき例外をこのクラスのインスタンスと明示することが目的です。
 */
public class BizXCleanerException extends Exception
{
	/**
	 * ログ情報。
	 */
	private LogInfo logInfo_ = null;

	/**
	 * 例外のメッセージ。
	 */
	private String message_ = null;

	/**
	 * 【java.lang.Exceptionオーバーライド】
	 */
	public BizXCleanerException(LogInfo logInfo)
	{
		// A new LogInfo is built so the expanded text lives in the exception rather than in the
		// shared definition passed in.
		this.logInfo_ = new LogInfo(
				logInfo.getLogLevel(),
				logInfo.getLogId(),
				logInfo.getLogMessage());
		this.message_ = this.logInfo_.getLogMessage();
	}

	/**
	 * 【java.lang.Exceptionオーバーライド】<br>
	 * 置換文字列あり
	 */
	public BizXCleanerException(LogInfo logInfo, String[] replaceStrings)
	{
		this.logInfo_ = new LogInfo(
				logInfo.getLogLevel(),
				logInfo.getLogId(),
				logInfo.getLogMessage(replaceStrings));
		this.message_ = this.logInfo_.getLogMessage(replaceStrings);
	}

	/**
	 * 【java.lang.Exceptionオーバーライド】<br>
	 * 原因例外あり
	 */
	public BizXCleanerException(LogInfo logInfo, Exception e)
	{
		super(e);
		this.logInfo_ = new LogInfo(
				logInfo.getLogLevel(),
				logInfo.getLogId(),
				logInfo.getLogMessage());
		this.message_ = this.logInfo_.getLogMessage();
	}

	/**
	 * 【java.lang.Exceptionオーバーライド】<br>
	 * 置換文字列あり
	 */
	public BizXCleanerException(LogInfo logInfo, String[] replaceStrings, Exception e)
	{
		super(e);
		this.logInfo_ = new LogInfo(
				logInfo.getLogLevel(),
				logInfo.getLogId(),
				logInfo.getLogMessage(replaceStrings));
		this.message_ = this.logInfo_.getLogMessage(replaceStrings);
	}

	public LogInfo getLogInfo()
	{
		return this.logInfo_;
	}

	/**
	 * 【java.lang.Exceptionオーバーライド】<br>
	 * メッセージを構成して返します。
	 */
	@Override
	public String getMessage()
	{
		// The constructors never pass a message to super, so this cached text replaces the null or
		// cause-derived default message.
		return this.message_;
	}

	/**
	 * スタックトレースを文字列にして配列に分けて返します。
	 */
	public String[] getStackTraceStrings()
	{
		String[] stackTraceStrs = null;
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		printStackTrace(pw);

		// 文字列化して配列に分割
		String stackTraceStr = sw.toString();
		stackTraceStrs = stackTraceStr.split(System.getProperty("line.separator"));

		return stackTraceStrs;
	}

}
