/*
 * Writes log records through log4j. doConfigure loads a Joran configuration into the global logger
 * repository. putLog drops records whose level number exceeds LogWriter's shared output level,
 * prefixes the text with the id, and sends it to the log4j method for that level on a logger named
 * by the source's class. Writing happens in the caller's thread, so the thread callbacks inherited
 * from ThreadBase stay empty.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

import jp.alvevia.sfi.bizx.cleaner.common.syslogic.event.QueueElement;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.joran.JoranConfigurator;

/**
 * ログ書き込みクラス(ファイル出力)
 */
public class LogFileWriter extends LogWriter {

    /**
     * コンストラクタはログライターのファクトリーでしか生成しないので非公開
     */
    protected LogFileWriter() {
        return;
    }

    /**
     * コンフィグファイル読み込み
     *
     * @param configFile
     */
    @Override
    public void doConfigure(String configFile) {
        // log4jのjoranを使用して設定ファイルを読み込む
        JoranConfigurator configurator = new JoranConfigurator();
        // The configuration goes into the same global repository that Logger.getLogger uses in
        // putLog, so appenders and levels defined there only take effect for records written after
        // this call.
        configurator.doConfigure(configFile, LogManager.getLoggerRepository());
    }

    /**
     * ログを書き込む
     *
     * @param source
     * @param level
     * @param id
     * @param text
     */
    @Override
    public void putLog(Object source, int level, String id, String text) {

        Object outData = null;
        Class exception = null;
        String detaildata = null;

        // Lower numbers are more severe (FATAL 0 to TRACE 5), so a record passes only when its
        // number is at most the output level; with output level WARN (2), an INFO (3) record
        // returns here.
        if (level > getOutputLogLevel()) {
            return;
        }

        // Loggerインスタンスを取得
        Logger logger = Logger.getLogger(getClass(source));

        // A null id still keeps the leading comma, so every line has the form id,text; id "DT999"
        // with text "done" gives "DT999,done", and a null id gives ",done".
        if (id != null) {
            detaildata = id + "," + text;
        } else {
            detaildata = "," + text;
        }

        // ログレベル毎にログを出力する
        switch (level) {
            case LogWriter.FATAL :
                logger.fatal(detaildata);
                break;

            case LogWriter.ERROR :
                if (logger.isEnabledFor(Level.ERROR)) {
                    logger.error(detaildata);
                }
                break;

            case LogWriter.WARN :
                if (logger.isEnabledFor(Level.WARN)) {
                    logger.warn(detaildata);
                }
                break;

            case LogWriter.INFO :
                if (logger.isInfoEnabled()) {
                    logger.info(detaildata);
                }
                break;

            case LogWriter.DEBUG :
                if (logger.isDebugEnabled()) {
                    logger.debug(detaildata);
                }
                break;

            case LogWriter.TRACE :
                if (logger.isTraceEnabled()) {
                    logger.trace(detaildata);
                }
                break;
        }
    }

    /**
     * クラスを取得
     *
     * @param source
     * @return
     */
    private static Class getClass(Object source) {
        // repositoryを特定するためにclassobjectを渡す
        Class outClas;
        // A Class passed as the source names the logger directly; any other object is logged under
        // its runtime class, so the overloads in LogWriter, which pass this, log under the
        // concrete writer class.
        if (source.getClass().getName().equals("java.lang.Class")) {
            outClas = (Class) source;
        } else {
            outClas = source.getClass();
        }
        return outClas;
    }

    /**
     * These ThreadBase callbacks do nothing here because records are written directly inside
     * putLog.
     */
    public void getEvent(QueueElement element) throws Exception {
    }

    public void exceptionInThread(Exception exception) throws Exception {
    }

    public void exceptionInTimerThread(Exception exception) {
    }

    public void threadEnded() throws Exception {
    }

    public void threadStarted() throws Exception {
    }
}
