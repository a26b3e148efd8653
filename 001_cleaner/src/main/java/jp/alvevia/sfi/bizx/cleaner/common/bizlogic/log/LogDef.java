/*
 * Holds log definitions as public static LogInfo fields and lets a level be changed by field name,
 * through reflection on a settable class.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

import java.lang.reflect.Field;

/**
 * ログコードを定義するクラス。
 */
public class LogDef
{
	public static final LogInfo BF001 = new LogInfo(LogAccessible.FATAL,	"BF001",	"ログの出力中にエラーが発生しました。");

	private static Class clazz_ = LogDef.class;

	public static void setLogDefClass(Class clazz)
	{
		clazz_ = clazz;
	}

	/**
	 * ログのログレベルを書き換えます。
	 */
	public static void setLogLevel(String fieldName, String logLevelStr)
	throws Exception
	{
		LogInfo info = null;
		Field		field = null;

		if (LogInfo.getLogLevel(logLevelStr) == -1)
		{
			throw new Exception("ログレベルの指定が不正です。[" + logLevelStr + "]");
		}

		// clazz_ must be LogDef or a subclass with a public no-argument constructor. getField also
		// finds inherited public fields, and the shared static LogInfo itself is changed.
		LogDef logDefObj = (LogDef)clazz_.newInstance();
		try
		{
			field = logDefObj.getClass().getField(fieldName);
			info = (LogInfo)field.get(logDefObj);
			info.setLogLevel(logLevelStr);
		}
		catch (Exception e)
		{
			throw new Exception("ログコードの指定が不正です。[" + fieldName + "]", e);
		}
	}
}
