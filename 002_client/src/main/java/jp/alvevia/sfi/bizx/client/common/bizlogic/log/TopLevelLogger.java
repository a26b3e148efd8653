/*
 * Writes top-level error text straight to a dated file through IOWrapper, without log4j or the
 * LogWriter settings. putLog uses the configured directory, or the current directory when none is
 * set. It names the file TopLevelError_ followed by today's yyyyMMdd. If writing fails, it retries
 * in the current directory and then falls back to standard output. putLog is synchronized on the
 * instance, so concurrent calls on one logger write one at a time.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;

/**
 * トップレベル例外(アプリで補足できなかった例外スタックトレース)のロガー。<br>
 * (ex)追加・削除処理用ログライターで各処理の中で補足される例外は、LogWriterへ<br>
 *    記録。不正なコマンドライン引数指定等、エントリポイントで補足される例外は<br>
 *    　ログクラスで記録できないので当ロガーを使用する。<br>
 * [TopLevelError_yyyymmdd(*).log] 例外のスタックトレースは標準ライタで出力することに<br>
 *    注意。(log4j等使用するとコンフィグファイルが読まれていないことが多く、ログが<br>
 *    つつがなく出力されない可能性大のため。)<br>
 * (*)ログファイル名の年月日はクラス実行日付が入る。<br>
 */
public class TopLevelLogger {
    
    /**
     * ログファイル出力先ディレクトリ
     */
    private String logFileDirectory_ = null;

    /**
     * コンストラクタ
     * @param String logFileDirectory ログファイルを出力するディレクトリ.
     */
    public TopLevelLogger(String logFileDirectory) {
        logFileDirectory_ = logFileDirectory;
    }

    /**
     * トップレベルのエラーログを出力する。<br>
     * 例外指定の関係上、実行ライタで出力できないトップレベルエラーログ
     * を出力する際に使用する。<br>
     * ex)コマンドライン引数が不正な場合。<br>
     * (例外のスタックトレースは、標準ライタで出力することに注意。詳細は
     * クラス説明参照)
     *
     * @param LogStr 書き込み文字列
     * 
     */
    public synchronized void putLog(String LogStr){
    
        String writePath = null;
        String writeTime = null;
        String bufFilePath = null;

        try {
            if(logFileDirectory_ == null){
                // A null directory means the current working directory, written as "." plus the
                // platform separator; a given directory is used exactly as passed.
                writePath = "." + IOWrapper.getSeparator();
            }else{
                writePath = logFileDirectory_;
            }
            //ファイルパス生成。例:　TopLevelError_20070512.log
            writeTime = CommonFunctions.getTimeString("yyyyMMddHHmmss");
            // Only the first eight characters (yyyyMMdd) of the timestamp are used, so all calls
            // on the same day go to one file.
            bufFilePath = "TopLevelError_" + writeTime.substring(0,8) + ".log";
            //ログディレクトリに出力
            IOWrapper.writeString(writePath, bufFilePath, LogStr);
        }catch (Exception e){
            //ログディレクトリに出力できない場合はコマンドラインディレクトリに出力してみる
            try{
                // Retries with the same file name in the current directory.
                IOWrapper.writeString("." + IOWrapper.getSeparator(), bufFilePath, LogStr);
            }catch (Exception e2){
                // As a last resort, the text goes to standard output and the second failure's
                // stack trace goes to standard error; the first exception is not reported.
                System.out.println(LogStr);
                e2.printStackTrace();
            }
        }
    }
}
