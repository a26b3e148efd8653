/*
 * Holds log codes as public static LogInfo constants and lets their level be changed by code name
 * through reflection on clazz_. setLogDefClass can replace clazz_ with a subclass that declares
 * more codes.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.lang.reflect.Field;

/**
 * ログコードを決めるクラスです。
 *  <ol>
 *      <li>ログコードごとにLogInfoを定義します。</li>
 *      <li>setLogLevelでログコードのログレベルを変更できます。</li>
 *  </ol>
 */
public class LogDef  
{
    private static Class clazz_ = LogDef.class;


	public static final LogInfo BF001 = new LogInfo(LogAccessible.FATAL,"BF001","ログの出力中にエラーが発生しました。");
    
    public static void setLogDefClass(Class argClass)
    {
        clazz_ = argClass;
    }
    
    public static void setLogLevel(String argLogCode, String argLogLevel)
        throws Exception
    {
        if(LogInfo.getLogLevel(argLogLevel) == -1)
        {
            throw new Exception("ログレベルの指定が不正です。[" + argLogLevel + "]");
        }
        LogInfo li = null;
        // clazz_ needs an accessible no-argument constructor, and a failure here propagates
        // unwrapped. A failed field lookup or cast below becomes the invalid-code exception
        // instead.
        LogDef ld = (LogDef)clazz_.newInstance();
        try
        {
            // ログコード名のpublicフィールドを取得する
            Field field = ld.getClass().getField(argLogCode);
            li = (LogInfo) field.get(ld);
            li.setLogLevel(argLogLevel);
        }
        catch(Exception exception)
        {
            throw new Exception("ログコードの指定が不正です。[" + argLogCode + "]", exception);
        }        
    }

}
