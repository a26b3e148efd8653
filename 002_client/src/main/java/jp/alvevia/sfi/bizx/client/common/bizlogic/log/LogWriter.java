/*
 * Base class for log writers; it keeps all logging settings in static fields: the output level,
 * the syslog type, the program type and a single writer instance. initializeLogWriter creates the
 * writer by reflection and, for a LogDBWriter, sets its interval and starts its event thread.
 * getInstance falls back to a LogDefaultWriter, and finalizeLogWriter stops a running DB writer
 * before clearing the instance. The putLog overloads unpack LogInfo objects and exceptions and all
 * end in the abstract putLog(Object, int, String, String), passing this writer as the caller
 * object.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.QueueElement;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.ThreadBase;

/**
 * ログライター
 */

public abstract class LogWriter extends ThreadBase implements LogAccessible{

    /* ログレベル定数定義 */
    public final static int FATAL                   = 0 ;   // ログレベルが低い順(ログレイアウトの上から順)
    public final static int ERROR                   = 1 ;
    public final static int WARN                    = 2 ;
    public final static int INFO                    = 3 ;
    public final static int DEBUG                   = 4 ;
    public final static int TRACE                   = 5 ;
    
    /* シスログタイプ */
    public final static int SYSTEMLOG_TYPE_COM = 1 ;       //DB共通ログ(SISTERローカルログ)
    public final static int SYSTEMLOG_TYPE_MGR = 2 ;       //DB共通ログ(主管ログ)
    
    /**
     * クライアントモジュールとしての実行種別
     */
    public final static int PROGRAM_TYPE_COMM       = 0; //共通IF
    public final static int PROGRAM_TYPE_MGR        = 1; //主管組織
    public final static int PROGRAM_TYPE_DEL        = 2; //削除コマンド
    
    /**
     * ログファイル出力レベル
     */
    private static int outputLogLevel_ = TRACE;
    
    /**
     * シスログ種別
     */
    private static int systemLogType_ = 0;
    
    /**
     * 実行種別
     */
    private static int programType_ = PROGRAM_TYPE_COMM;

    /**
     * ロガークラス
     */
    protected static LogWriter logWriter_ = null;

    /**
     * コンストラクタ
     */
    protected LogWriter(){
    }

    /**
     *  ロガークラスの指定.<br>
     *
     * @param className クラスの完全名
     *
     */
    public static void initializeLogWriter(String className) throws Exception{
        // Exceptions from reflection or the cast propagate to the caller; the DB-specific steps
        // below apply only to a LogDBWriter.
        logWriter_ = (LogWriter)Class.forName(className).newInstance();

        // The start runs only while isThreadEnded reports true, so a writer whose thread is
        // already running is not started again.
        if (logWriter_ instanceof LogDBWriter && logWriter_.isThreadEnded()){
            // インターバル設定
            logWriter_.setInterval(BizXClientProperties.getInstance().getLogDBWriteInterval());
            
            // 起動
            logWriter_.startEventListening();
        }
    }

    /**
     *  ロガーのインスタンス取得.<br>
     *
     * @return インスタンス
     *
     */
    public static LogWriter getInstance() {

        //デフォルトロガー
        if (logWriter_ == null)
            logWriter_ = new LogDefaultWriter();

        return logWriter_;
    }

    /**
     *  ロガーのファイナライズ.<br>
     */
    public static void finalizeLogWriter() throws Exception {
        if (logWriter_ instanceof LogDBWriter && !logWriter_.isThreadEnded()){
            // 本スレッド終了イベント:ログをFlush後に実行
            QueueElement endElement = new QueueElement(LogWriter.class, null);
            endElement.setElementKind(1);
            logWriter_.putEvent(endElement);
            
            //スレッドが終了されるのを待つ。
            while (logWriter_ != null && !logWriter_.isThreadEnded()){
                Thread.sleep(BizXClientProperties.getInstance().getLogDBWriteInterval());
            }
        }
        // The writer is cleared whatever its type, so the next getInstance call creates a new
        // LogDefaultWriter unless initializeLogWriter runs again.
        logWriter_ = null;
    }

    /**
     * ログ4Jの設定ファイルロード
     */
    public abstract void doConfigure(String strConfigFile);
    
    /**
     * ログ出力レベル設定
     * @param logLevel ログレベル
     */
    public static void setOutputLogLevel(int logLevel)
    {
        // There is no range check; lower values filter more, and 0 keeps only FATAL.
        outputLogLevel_ = logLevel;
    }
    
    /**
     * シスログ出力種別設定
     * @param systemLogType シスログ種別。各ロガークラスの定義タイプのいずれか.
     */
    public static void setSystemLogType(int systemLogType)
    {
        systemLogType_ = systemLogType;
    }
    
    /**
     * 実行種別設定
     * @param programType 実行種別。クラスの定義タイプのいずれか.
     */
    public static void setProgramType(int programType)
    {
        programType_ = programType;
    }
    
    /**
     * ログ出力レベル取得
     * @return ログレベル
     */
    public static int getOutputLogLevel()
    {
        return outputLogLevel_;
    }
    
    /**
     * シスログ種別取得
     * @return シスログ種別。各ロガークラスの定義タイプのいずれか.
     */
    public static int getSystemLogType()
    {
        return systemLogType_;
    }
    
    /**
     * 実行種別取得
     * @return 実行種別。クラスの定義タイプのいずれか.
     */
    public static int getProgramType()
    {
        return programType_;
    }
    
    /**
     * ログ生成
     * @param errLogInfo. ログ定義
     */
    public void putLog(LogInfo errLogInfo){
        //ログ出力
        putLog(this, errLogInfo.getLogLevel(), errLogInfo.getLogId(), errLogInfo.getLogMessage());
    }

    /**
     * ログ生成
     * @param errLogInfo. ログ定義
     * @param formatParms. ログフォーマットの埋め込み情報
     */
    public void putLog(LogInfo errLogInfo, String formatParms[]){
        //ログ出力
        putLog(this, errLogInfo.getLogLevel(), errLogInfo.getLogId(), errLogInfo.getLogMessage(formatParms));
    }

    /**
     * ログ生成(独自Exception用)
     * @param bsEx. 例外
     */
    public void putLog(BizXClientException bsEx){

        String[] stackTraceStrs = null;
        // The exception's LogInfo supplies the level and ID for the message line and for every
        // stack trace line.
        LogInfo errLogInfo = bsEx.getLogInfo();
        //ログ出力
        putLog(this, errLogInfo.getLogLevel(), errLogInfo.getLogId(), errLogInfo.getLogMessage());

        stackTraceStrs = bsEx.getStackTraceStrings();            //スタックトレースは1行ずつ配列に
        //スタックトレース出力
        for(int i = 0; i < stackTraceStrs.length; i++){
            // Each stack trace line becomes its own entry with the same level and ID, so a trace
            // of n lines gives n+1 entries including the message.
            putLog(this, errLogInfo.getLogLevel(), errLogInfo.getLogId(), stackTraceStrs[i]);
        }
    }
    
    /**
     * ログ生成
     * @param LogLevel. ログレベル
     * @param LogId. ログID
     * @param LogMessage. ログメッセージ(フォーマット済みの文字列)
     */
    public void putLog(int LogLevel, String LogId, String LogMessage){
        //ログ出力
        putLog(this, LogLevel, LogId, LogMessage);
    }

    /**
     * ログ生成(標準Exception用)
     * @param LogLevel. ログレベル
     * @param LogId. ログID
     * @param LogMessage. ログメッセージ(フォーマット済みの文字列)
     * @param e. 例外
     */
    public void putLog(int LogLevel, String LogId, String LogMessage, Exception e){

        StringWriter cStr = null;
        String[] cStrs = null;

        //スタックトレース
        cStr = new StringWriter();
        // The trace is printed into an in-memory buffer rather than to standard error, so it can
        // be split and sent through this writer.
        e.printStackTrace(new PrintWriter(cStr));
        // Splits on the platform line separator, which is what println writes; split drops
        // trailing empty strings, so the final line break adds no empty entry. A null e throws
        // NullPointerException before anything is logged.
        cStrs = cStr.toString().split(System.getProperty("line.separator"));   //スタックトレースは1行ずつ配列に

        //メッセージ出力
        putLog(this, LogLevel, LogId, LogMessage);

        //スタックトレース出力
        for(int i = 0; i < cStrs.length; i++){
            // The message goes out first, then one entry per trace line, and each entry passes
            // through the same level filter.
            putLog(this, LogLevel, LogId, cStrs[i]);
        }
    }

    /**
     * ログ生成
     * @param loggedObj. 呼び出し元
     * @param logLevel. 出力ログレベル
     * @param logId. ログID
     * @param logMessage. メッセージ
     */
    public abstract void putLog(Object loggedObj, int logLevel, String logId, String logMessage);
}
