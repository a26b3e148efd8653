/*
 * Carries a log entry as a checked exception. Each constructor copies the level, id and message
 * text of the given LogInfo into a fresh LogInfo, substituting the placeholder arguments where
 * given, and keeps the resulting text as the exception message. Because the copy is a separate
 * object, a later LogDef.setLogLevel on the shared LogDef entry does not change an exception that
 * is already built. Callers such as LogDBWriter pass a caught Throwable as the cause, and that
 * cause then appears in getStackTraceStrings.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.Pattern;

/**
 *  例外を表します。
 * 
 *  プログラムの障害をトラップした例外の場合 Throwableオブジェクトを指定します。
 *
 */
public class BizXClientException extends Exception 
{
    private LogInfo logInfo_ = null;
    private String message_ = null;    

    /**
     *  BizXClientException
     * 
     *  @param argLogInfo メッセージのMS
     */    
    public BizXClientException(LogInfo argLogInfo) 
    {                
        logInfo_ = new LogInfo(argLogInfo.getLogLevel(), argLogInfo.getLogId(), argLogInfo.getLogMessage());
        message_ = logInfo_.getLogMessage();        
    }
    
    /**
     *  BizXClientException
     * 
     *  @param argLogInfo メッセージのMS
     *  @param argArguments プレースホルダー用の文字列の配列
     */     
    public BizXClientException(LogInfo argLogInfo, String[] argArguments) 
    {        
        logInfo_ = new LogInfo(argLogInfo.getLogLevel(), argLogInfo.getLogId(), argLogInfo.getLogMessage(argArguments));
        message_ = logInfo_.getLogMessage(argArguments);
    }
    
    /**
     * BizXClientException
     * 
     * @param argLogInfo メッセージのMS 
     * @param argThrowable 例外トラップのオブジェクト
     */        
    public BizXClientException(LogInfo argLogInfo, Throwable argThrowable) 
    {        
        super(argThrowable);
        logInfo_ = new LogInfo(argLogInfo.getLogLevel(), argLogInfo.getLogId(), argLogInfo.getLogMessage());
        message_ = logInfo_.getLogMessage();
    }
    
    /**
     *  BizXClientException
     * 
     *  @param argLogInfo メッセージのMS
     *  @param argArguments プレースホルダー用の文字列の配列
     *  @param argThrowable 例外トラップのオブジェクト
     */     
    public BizXClientException(LogInfo argLogInfo, String[] argArguments, Throwable argThrowable) 
    {
        super(argThrowable);
        logInfo_ = new LogInfo(argLogInfo.getLogLevel(), argLogInfo.getLogId(), argLogInfo.getLogMessage(argArguments));
        message_ = logInfo_.getLogMessage(argArguments);
    }
    
    /**
     * LogInfoオブジェクトを返します。
     * 
     * @return newしたLogInfoオブジェクト
     */
    public LogInfo getLogInfo() 
    {
        return logInfo_;
    }
    
    /**
     * メッセージを返します。
     * 
     * <ul>
     *  <li>生成時にLogInfoオブジェクトのメッセージが指定された場合は、そのメッセージを返します。</li>
     *  <li>プレースホルダー用の文字列の配列が指定された場合は、プレースホルダーを置き換えたメッセージを返します。</li>
     * </ul>
     */
    public String getMessage() 
    {
        // Overrides the message Throwable would report, so the text captured at construction is
        // returned even when a cause was passed to the constructor.
        return message_;
    } 
    
    /**
     * スタックトレースの文字列配列を返します。
     * 
     * @return  スタックトレースの文字列配列
     */
    public String[] getStackTraceStrings()
    {
        String[] str = null;

        StringWriter strw = new StringWriter();
        // Printing into a StringWriter captures the full trace, including any cause chain. The
        // text is then split on the platform line separator, giving one array element per printed
        // line.
        this.printStackTrace(new PrintWriter(strw));
        Pattern pattern = Pattern.compile(System.getProperty("line.separator"));
        str = pattern.split(strw.toString());

        return str;
    }
}
