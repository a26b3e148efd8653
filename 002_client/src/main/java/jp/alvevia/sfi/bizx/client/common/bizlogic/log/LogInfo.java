/*
 * Holds one log definition, made of a numeric level, an ID and a message template, and converts
 * between the levels 0 to 5 and their names. The template may contain numbered placeholders {0},
 * {1} and so on, which getLogMessage(String[]) fills from an array. LogWriter takes the level, ID
 * and message from this object and passes them to a concrete writer. LogFileReader uses
 * getLogLevelString to find level text in log lines.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

/**
 * ログ情報クラス。<br>
 */
public class LogInfo {

    /* ログレベル */
    public final static int FATAL       = 0 ;
    public final static int ERROR       = 1 ;
    public final static int WARN        = 2 ;
    public final static int INFO        = 3 ;
    public final static int DEBUG       = 4 ;
    public final static int TRACE       = 5 ;
    /**
     * ログレベル
     */
    private int logLevel_ = 0;

    /**
     * メッセージ
     */
    private String logMessage_ = null;

    /**
     * ログID(エラー識別用)
     */
    private String logId_ = null;


    /**
     * コンストラクタ
     */
    public LogInfo(int logLevel, String logId, String logMessage){
        logLevel_   = logLevel;
        logId_      = logId;
        logMessage_ = logMessage;
    }

    /**
     * ログレベルのセッター.<br>
     * ログレベル文字列(DEBUG, WARN等)をInputとする。
     *
     * @param logLevel
     */
    public void setLogLevel(String logLevel){
        // An unrecognized name stores -1; LogFileWriter lets -1 pass its level filter, but its
        // switch has no case for it, so nothing is written.
        logLevel_ = getLogLevel(logLevel);
    }
    
    /**
     * ログレベルのゲッター.<br>
     * getLogLevel(logLevel);変換後の値が返る
     */
    public int getLogLevel() {
        return logLevel_;
    }

    /**
     * ログIDのゲッター
     *
     * @return ログID
     */
    public String getLogId(){
        return logId_;
    }
    /**
     * メッセージのゲッター
     * @return メッセージ
     */
    public String getLogMessage(){
        return logMessage_;
    }

    /**
     * エラーログを取得する(エラーパラメータ設定)<br>
     * @param errParmStrs エラーパラメータの配列を指定する。<br>
     * nullを指定するとエラーパラメータを穴埋めしない。<br>
     * エラーパラメータは"{0}エラーテスト"のような指定順序順に設定されていれば良い。
     * @return エラーログ
     */
    public String getLogMessage(String errParmStrs[]){
        
        // The template field is never changed, so each call starts again from the original text.
        String errorMessage = logMessage_;

        String holeStr = null;

        if(errParmStrs != null){
            // The placeholder number comes from the array position: ["A","B"] applied to "{0}
            // failed at {1}" gives "A failed at B". Replacement goes in index order, so text
            // inserted for {0} that contains "{1}" is itself replaced in the next pass.
            for(int i = 0; i < errParmStrs.length; i++){
                holeStr = "{" + String.valueOf(i) + "}";
                if(errParmStrs[i] == null){
                    // Null entries are replaced with empty strings inside the caller's own array,
                    // so the caller sees that change afterwards.
                    errParmStrs[i] = "";
                }
                //エラーメッセージ内のエラーパラメータを置換する。
                errorMessage = repleaceString(errorMessage, holeStr, errParmStrs[i]);
            }
        }
        return errorMessage;
    }
    /**
    *  文字列置換
    *
    * @param strWork 置換対象文字列
    * @param nowStr 置換前文字列
    * @param newStr 置換後文字列
    *
    * @return 置換後文字列
    */
   private String repleaceString(String strWork, String nowStr, String newStr){
       int index = 0;
       index = strWork.indexOf(nowStr);
       if(index < 0) return strWork;
       // The recursion replaces every occurrence: it keeps the prefix, inserts newStr and searches
       // only the remainder after the match, so inserted text is not rescanned. The recursion
       // depth grows with the number of occurrences.
       return strWork.substring(0, index) + newStr + repleaceString(strWork.substring(index + nowStr.length()),nowStr,newStr);
   }
    /**
     * ログレベルを文字列で返す
     */
    public static String getLogLevelString(int logLevel){
        // Returns "" for any value outside 0 to 5; LogFileReader.getLog treats that as no such
        // level.
        String retStr = "";
        switch(logLevel){
            case FATAL:
                retStr = "FATAL";
                break;
            case ERROR:
                retStr = "ERROR";
                break;
            case WARN:
                retStr = "WARN";
                break;
            case INFO:
                retStr = "INFO";
                break;
            case DEBUG:
                retStr = "DEBUG";
                break;
            case TRACE:
                retStr = "TRACE";
                break;
            default:
                retStr = "";
        }
        return retStr;
    }

    /**
     * ログレベル文字列からログレベルを返す。<br>
     * 定義外のログレベルが指定されたときは-1を返す<br>
     */
    public static int getLogLevel(String logLeveString){
        int retInt = 0;
        // Matching is exact and case-sensitive, so "warn" gives -1, and a null argument throws
        // NullPointerException.
        if(logLeveString.equals("FATAL")){
            retInt = FATAL;
        }else if(logLeveString.equals("ERROR")){
            retInt = ERROR;
        }else if(logLeveString.equals("WARN")){
            retInt = WARN;
        }else if(logLeveString.equals("INFO")){
            retInt = INFO;
        }else if(logLeveString.equals("DEBUG")){
            retInt = DEBUG;
        }else if(logLeveString.equals("TRACE")){
            retInt = TRACE;
        }else{
            retInt = -1;
        }
        return retInt;
    }
}
