/*
 * Writes error text to a daily file named TopLevelError_ plus the yyyyMMdd date, placed in the
 * given directory or, when none is set, the current directory. putLog is synchronized, so
 * concurrent callers write one at a time. If the write fails it retries in the current directory,
 * then prints to System.out.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.file.IOWrapper;

/**
 * トップレベルロガー
 */
public class TopLevelLogger {

    private String logFileDirectory_ = null;

    // コンストラクター
    public TopLevelLogger(String logFileDirectory) {
        logFileDirectory_ = logFileDirectory;
    }

    /**
     * ログ書き込み
     *
     * @param logText
     */
    public synchronized void putLog(String logText) {
        String ioLogFileDirectory = null;
        String filename = null;

        try {
            // ログファイル出力ディレクトリ取得
            if (logFileDirectory_ == null) {
                // 未定義の時 カレントディレクトリとする
                ioLogFileDirectory = "." + IOWrapper.getSeparator();
            } else {
                ioLogFileDirectory = logFileDirectory_;
            }

            // ログテキストを書き込む
            String prefix = "TopLevelError_";

            // 現在日時を取得
            String time = CommonFunctions.getTimeString("yyyyMMddHHmmss");
            // The first eight characters of the yyyyMMddHHmmss time string are the date, so every
            // call on the same day targets the same file name.
            filename = prefix + time.substring(0, 8) + ".log";

            IOWrapper.writeString(ioLogFileDirectory, filename, logText);
        } catch (Exception exception) {

            // If getTimeString itself threw, filename is still null when this retry runs.
            try {
                // 上記処理で例外が発生した場合カレントディレクトリに書き込む
                IOWrapper.writeString("." + IOWrapper.getSeparator(), filename, logText);
            } catch (Exception e2) {

                // 二重に例外の場合はSystem.outに書き込み
                System.out.println(logText);

                // 例外スタック
                e2.printStackTrace();
            }
        }
    }
}
