/*
 * Reads the client's daily log files from the configured log directory. Each file is named C_ plus
 * an eight-digit yyyyMMdd date plus .log. getDateStrings scans the directory and keeps names whose
 * date is a real calendar day inside the retention window from the inherited getBackDate,
 * returning them as display strings. getLog opens one day's file and returns only the lines whose
 * level text starts at character SEARCH_HIT_INDEX, so it depends on that fixed line layout.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;

/**
 * ファイルログリーダー
 */

public class LogFileReader extends LogReader {

    private final static String LOG_FILE_PREFIX_COMM = "C_" ;           //参照ログファイル接頭辞
    private final static String LOG_FILE_EXT_COMM = ".log" ;            //参照ログファイル接尾辞
    /**
     * getLog pads the four-letter levels WARN and INFO with a leading space, so every search
     * string is five characters long and all levels are matched at this single index.
     */
    private final static int SEARCH_HIT_INDEX = 24 ;    //ラインに文字列が合致していた場合のインデックス
                                                        //（時刻,処理種別...でログレベルの位置）


    /**
     *  参照対象ログの日付(String)のリストを返す（Vector）.<br>
     *  対象ログが1件もない場合、空Vectorを返す。エラーが発生した場合例外を投げる
     *  
     *  @return 日付リスト(yyyyy年MM月dd日)
     *  @exception Exception
     *  
     */
    public Vector getDateStrings() throws Exception{
        
        java.text.SimpleDateFormat simpleDate = null;
        java.util.Calendar calendar;
        int nowDate = 0;
        int backDate = 0;
        int logDate = 0;
        String strAuthFiles[] = null;

        // Today's date and each candidate are both put into yyyyMMdd form so they can be compared
        // as eight-digit integers, whose numeric order matches date order.
        simpleDate = new java.text.SimpleDateFormat("yyyyMMdd");
        strAuthFiles = IOWrapper.getFileLists(BizXClientProperties.DIRECTORY_LOG);
        String strNow = simpleDate.format(Calendar.getInstance().getTime()); // 現在日付(yyyyMMdd)
        nowDate = Integer.parseInt(strNow); // 現在日付
        // This is the inclusive lower bound: with logging_term N, the window covers N days ending
        // today.
        backDate = Integer.parseInt(getBackDate(strNow)); // 対象期間日付

        Vector vctDate = new Vector();
        // Only names of exactly 14 characters that start with C_ and have .log at index 10 pass,
        // which leaves exactly the eight characters at indexes 2 to 9 for the date; every other
        // file in the directory is ignored.
        for (int i = 0; i < strAuthFiles.length; i ++) {
            // ログファイル名で参照ログかどうかを判断
            if((strAuthFiles[i].length() == 14) &&
               (strAuthFiles[i].indexOf(LOG_FILE_PREFIX_COMM) == 0) &&
               (strAuthFiles[i].indexOf(LOG_FILE_EXT_COMM) == 10)) {
            
                try{
                    // strNow is reused to hold the candidate date; parseInt only checks that it is
                    // numeric, and a non-numeric name is skipped by the catch.
                    strNow = strAuthFiles[i].substring(LOG_FILE_PREFIX_COMM.length(), LOG_FILE_PREFIX_COMM.length() + 8);
                    Integer.parseInt(strNow);

                }catch(Exception e){
                    //処理なし
                    continue;
                }

                // ログ日付の正当性チェック
                calendar = Calendar.getInstance();
                // Calendar months start at 0, hence the minus one. The calendar is lenient, so an
                // impossible date such as month 13 or the 31st of a 30-day month rolls into a
                // later month; reformatting then gives a different string and the check below
                // skips the file.
                calendar.set(Integer.parseInt(strNow.substring(0, 4)),   // 年
                             Integer.parseInt(strNow.substring(4, 6)) -1,// 月
                             Integer.parseInt(strNow.substring(6, 8)));  // 日
                String strLogDate = simpleDate.format(calendar.getTime());
                if(!strNow.equals(strLogDate)) continue;

                logDate = Integer.parseInt(strLogDate); // ログ日付
                // Both ends are inclusive, so files dated after today or older than the window are
                // left out.
                if(logDate <= nowDate && logDate >= backDate){
                    vctDate.add(CommonFunctions.getDateString(strLogDate));
                }
            }
        }
        simpleDate = null;

        // 逆順に並べ替え
        Vector vctWrk = new Vector();
        // The names are copied in the reverse of the order in which getFileLists returned them, so
        // the result order follows that listing order.
        for(int i = vctDate.size()-1; i >= 0 ; i--){
            vctWrk.add(vctDate.get(i));
        }
        
        return vctWrk;
    }

    /**
     *  ログ情報をVectorで返す。エラーが発生した場合例外を投げる
     *
     * @param date 日付(yyyyMMdd)
     * @param logLevel ログレベル
     *  
     * @return 一覧にログが登録されていない場合は、空Vectorを返す
     * @exception Exception
     */
    public Vector getLog(String date, int logLevel) throws Exception{
        
        // ログファイル名の設定
        String strTotalLogFileName = BizXClientProperties.DIRECTORY_LOG + LOG_FILE_PREFIX_COMM + date + LOG_FILE_EXT_COMM;

        BufferedReader br = null;
        FileReader inputStream = null;
        String buffer; //バッファ

        Vector vctLog = new Vector(0);
        
        //ファイルの存在チェック。すでに削除されている場合は空を返す
        if ( !IOWrapper.isFileExists( strTotalLogFileName )){
            return vctLog;
        }
        
        // ログレベルの文字列取得　該当するログレベルがない場合は空を返す。
        String levelStr = LogInfo.getLogLevelString(logLevel);
        // An undefined level gives an empty string, and returning here avoids opening the file at
        // all.
        if(levelStr.length() == 0) return vctLog;
        if(levelStr.length() == 4) levelStr = " " + levelStr; // WARN, INFOは頭にスペース(位置あわせのため)
        
        try{
            //ファイルオープン
            inputStream = new FileReader(strTotalLogFileName);
            br = new BufferedReader (inputStream);

            //1行ずつ読み出し、該当レベルの行のみ追加する
            while((buffer = br.readLine()) != null){
                // indexOf reports only the first occurrence, so a line where the level text also
                // appears before index 24 is skipped.
                if(buffer.indexOf(levelStr) != SEARCH_HIT_INDEX) continue; // 所定の位置にレベル文字列がなければ次の行を読む。
                vctLog.add(buffer);
            }
        }catch (Exception e){
            throw e;
        }finally{
            // The finally block runs both on success and when the exception is rethrown, so the
            // readers are closed either way.
            if (br != null)br.close();
            if (inputStream != null)inputStream.close();
        }

        return vctLog;
    }
}
