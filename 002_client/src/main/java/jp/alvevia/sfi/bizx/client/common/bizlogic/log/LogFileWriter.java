/*
 * Writes log entries through log4j. putLog first drops entries more verbose than the output level
 * shared through LogWriter. It then builds an "id,message" line and sends it to the log4j logger
 * named after the caller's class, at the matching log4j level. doConfigure loads a configuration
 * file into the log4j logger repository that these loggers come from. The thread callbacks
 * inherited through LogWriter are empty, so all work happens on the calling thread.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import jp.alvevia.sfi.bizx.client.common.syslogic.event.QueueElement;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.joran.JoranConfigurator;

/**
 * ファイルログライター
 */

public class LogFileWriter extends LogWriter {
    
    /**
     * コンストラクタ
     */
    protected LogFileWriter(){
        super();
    }

    /**
     * ログ4Jの設定ファイルロード
     */
    public void doConfigure(String strConfigFile) {
        new JoranConfigurator().doConfigure(strConfigFile, LogManager.getLoggerRepository());
    }

    /**
     *  ログ出力
     *
     * @param loggedObj. 呼び出し元
     * @param logLevel. 出力ログレベル
     * @param logId. ログID
     * @param logMessage. メッセージ
     */
    public void putLog(Object loggedObj, int logLevel, String logId, String logMessage){

        Logger logger = null;
        String outputMessage = null;

        // ログレベル以上のログのみ出力
        if(logLevel > LogWriter.getOutputLogLevel()){
            return;
        }

        // The category comes from the caller's class, so per-class log4j settings apply; the
        // convenience overloads in LogWriter pass the writer itself, so their entries use this
        // writer's class.
        logger = Logger.getLogger(LogFileWriter.getClass(loggedObj));
        // A null ID still writes the leading comma, which keeps the ID column in place so each
        // line has the same number of fields.
        if(logId != null){
            outputMessage = logId + "," + logMessage;
        }else{
            outputMessage = "," + logMessage;
        }

        switch(logLevel){
            // FATAL is the only case written without an isEnabledFor check; any logLevel outside 0
            // to 5 falls into default and writes nothing.
            case LogWriter.FATAL:
                //FATALはログ出力レベルチェックしない
                logger.fatal(outputMessage);
                break;
            case LogWriter.ERROR:
                //ERROR
                if(logger.isEnabledFor(Level.ERROR)){   //log4j側の出力ログレベルがERROR以上なら出力。
                    logger.error(outputMessage);
                }
                break;
            case LogWriter.WARN:
                //WARN
                if(logger.isEnabledFor(Level.WARN)){   //log4j側の出力ログレベルがWARN以上なら出力。
                    logger.warn(outputMessage);
                }
                break;
            case LogWriter.INFO:
                //INFO
                if(logger.isInfoEnabled()){    //log4j側の出力ログレベルがINFO以上なら出力。
                    logger.info(outputMessage);
                }
                break;
            case LogWriter.DEBUG:
                //DEBUG
                if(logger.isDebugEnabled()){   //log4j側の出力ログレベルがDEBUG以上なら出力。
                    logger.debug(outputMessage);
                }
                break;
            case LogWriter.TRACE:
                //TRACE
                if(logger.isTraceEnabled()){   //log4j側の出力ログレベルがTRACE以上なら出力。
                    logger.trace(outputMessage);
                }
                break;
            default:
        }
    }

    /**
     * ログ出力対象クラス取得(Classが渡された場合はそのまま返す)
     */
    private static Class getClass(Object o){
        // Checking the runtime class name lets static code pass a Class object such as Foo.class
        // and log under that class instead of under java.lang.Class; a null o throws
        // NullPointerException.
        if(o.getClass().getName().equals("java.lang.Class")){
            return (Class)o;
        }else{
            return o.getClass();
        }
    }


    // スレッド起動時の処理
    public void threadStarted() throws Exception
    {
    }
    // スレッド終了時の処理
    public void threadEnded() throws Exception
    {
    }

    // イベントが追加された場合の処理
    public void getEvent(QueueElement oq) throws Exception
    {
    }
    
    // イベント取得時の例外処理
    public void exceptionInThread(Exception obj) throws Exception
    {
    }
    // タイマスレッド実行時の例外処理
    public void exceptionInTimerThread(Exception obj)
    {
    }
}
