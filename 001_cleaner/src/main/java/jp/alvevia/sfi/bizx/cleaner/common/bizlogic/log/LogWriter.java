/*
 * Abstract base for log writers. It keeps one shared instance and static settings (output level,
 * system log type, program type) that every instance reads. initializeLogWriter creates the
 * instance from a class name, getInstance falls back to LogDefaultWriter when none exists, and
 * finalizeLogWriter clears it. Each convenience putLog overload expands a LogInfo, an exception or
 * a stack trace into single-line records and passes them to the abstract putLog(Object, int,
 * String, String) with this as the source. Subclasses such as LogFileWriter implement that method.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.alvevia.sfi.bizx.cleaner.common.syslogic.event.ThreadBase;

/**
 * ログ書き込みクラス( 抽象クラス )
 */
public abstract class LogWriter extends ThreadBase implements LogAccessible {

    // ログレベル
    public static final int FATAL = 0;
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int INFO = 3;

    public static final int DEBUG = 4;
    public static final int TRACE = 5;

    // システムログ種別
    public static final int SYSTEMLOG_TYPE_COM = 1;
    public static final int SYSTEMLOG_TYPE_MGR = 2;

    // プログラム種別
    public static final int PROGRAM_TYPE_COMM = 0;
    public static final int PROGRAM_TYPE_MGR = 1;
    public static final int PROGRAM_TYPE_DEL = 2;


    // 出力ログレベル(デフォルトはTRACEにしておく)
    private static int outputLogLevel_ = TRACE;
    private static int systemLogType_ = PROGRAM_TYPE_COMM;
    private static int programType_ = PROGRAM_TYPE_COMM;

    // ログライター
    protected static LogWriter logWriter_ = null;

    /**
     * コンストラクタはログライターのファクトリーでしか生成しないので非公開
     */
    protected LogWriter() {
        return;
    }

    /**
     * インスタンス初期化・生成
     *
     * @param logWriterClassName
     * @throws Exception
     *             例外
     */
    public static void initializeLogWriter(String logWriterClassName) throws Exception {

        Class cls = null;
        // The cast happens before the assignment, so if loading, instantiation or the LogWriter
        // cast fails, the exception propagates and the previous instance stays in place.
        cls = Class.forName(logWriterClassName);
        logWriter_ = (LogWriter) cls.newInstance();

        return;
    }

    /**
     * インスタンス取得
     *
     * @return ログライター
     */
    public static LogWriter getInstance() {

        // インスタンスが存在しない場合は無理やり生成
        if (logWriter_ == null) {
            // Because of this fallback, callers never get null, even before initializeLogWriter or
            // after finalizeLogWriter.
            logWriter_ = new LogDefaultWriter();
        }

        // 成否にかかわらずインスタンスは返す
        return logWriter_;
    }

    /**
     * インスタンス終了
     *
     * @throws Exception
     *             例外
     */
    public static void finalizeLogWriter() throws Exception {
        // This only drops the reference; the next getInstance call creates a new LogDefaultWriter.
        logWriter_ = null;
        return;
    }

    /**
     * 出力ログレベル設定
     *
     * @param outputLogLevel
     *            出力ログレベル
     */
    public static void setOutputLogLevel(int outputLogLevel) {
        // No range check is made: a value above TRACE (5) lets every defined level through, and a
        // negative value blocks all of them.
        outputLogLevel_ = outputLogLevel;
        return;
    }

    public static void setSystemLogType(int systemLogType) {
        systemLogType_ = systemLogType;
        return;
    }

    /**
     * プログラム種別設定
     *
     * @param programType
     */
    public static void setProgramType(int programType) {
        programType_ = programType;
        return;
    }

    public static int getOutputLogLevel() {
        return outputLogLevel_;
    }

    public static int getSystemLogType() {
        return systemLogType_;
    }

    public static int getProgramType() {
        return programType_;
    }

    /**
     * コンフィグファイル読み込み
     *
     * @param configFileName コンフィグファイル名
     */
    public abstract void doConfigure(String configFileName);

    /**
     * ログを書き込む
     *
     * @param logInfo ログ情報
     */
    public void putLog(LogInfo logInfo) {
        putLog(this, logInfo.getLogLevel(), logInfo.getLogId(), logInfo.getLogMessage());
    }

    public void putLog(LogInfo logInfo, String messageContents[]) {
        // The placeholders are filled before the level filter in the abstract putLog runs, so the
        // message is built even for suppressed levels.
        putLog(this, logInfo.getLogLevel(), logInfo.getLogId(), logInfo.getLogMessage(messageContents));
    }

    /**
     * ログを書き込む
     *
     * @param bizException
     *            例外
     */
    public void putLog(BizXCleanerException bizException) {

        // The message line is written first, then each stack trace line as its own record with the
        // same level and id.
        LogInfo loginfo = bizException.getLogInfo();
        putLog(this, loginfo.getLogLevel(), loginfo.getLogId(), loginfo.getLogMessage());

        String stackTrace[] = bizException.getStackTraceStrings();
        int len = stackTrace.length;
        for (int i = 0; i < len; i++) {
            putLog(this, loginfo.getLogLevel(), loginfo.getLogId(), stackTrace[i]);
        }
    }

    public void putLog(int logLevel, String logId, String logText) {
        putLog(this, logLevel, logId, logText);
    }

    public void putLog(int logLevel, String logId, String logText, Exception exception) {
        StringWriter writer = null;
        PrintWriter printWriter = null;
        String logSource[] = null;
        int len = 0;
        // 例外スタックトレース取得
        writer = new StringWriter();
        // The trace is split on the platform line separator, so each frame becomes a separate
        // record after logText; a null exception throws NullPointerException here before anything
        // is written.
        exception.printStackTrace(new PrintWriter(writer));
        logSource = writer.toString().split(System.getProperty("line.separator"));

        putLog(this, logLevel, logId, logText);
        len = logSource.length;
        for (int i = 0; i < len; i++) {
            putLog(this, logLevel, logId, logSource[i]);
        }
    }

    /**
     * ログを書き込む(出力先ごとの実装)
     */
    public abstract void putLog(Object source, int logLevel, String logId, String printData);
}
