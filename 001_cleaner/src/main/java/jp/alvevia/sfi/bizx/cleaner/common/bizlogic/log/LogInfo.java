/*
 * Holds one log definition: a level number, an id and a message template with {0}, {1}, …
 * placeholders. It also converts level numbers to names and back. LogWriter's putLog overloads
 * read these fields and use getLogMessage(String[]) to fill the placeholders before writing.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

/**
 * ログ情報クラス
 */
public class LogInfo {

    /**
     * These values match LogWriter's level constants, and lower means more severe;
     * getLogLevelString and getLogLevel map them to and from the names.
     */
    public static final int FATAL = 0;
    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int INFO = 3;
    public static final int DEBUG = 4;
    public static final int TRACE = 5;

    private int logLevel_ = FATAL;
    private String logId_ = null;
    private String logMessage_ = null;

    /**
     * コンストラクタ
     *
     * @param logLevel ログレベル
     * @param logId ログID
     * @param logMessage ログメッセージ
     */
    public LogInfo(int logLevel, String logId, String logMessage) {
        logLevel_ = logLevel;
        logId_ = logId;
        logMessage_ = logMessage;
    }

    /**
     * ログレベルを設定
     *
     * @param logLevel
     */
    public void setLogLevel(String logLevel) {
        // An unrecognised name stores -1, and a null name throws NullPointerException inside
        // getLogLevel.
        logLevel_ = getLogLevel(logLevel);
    }

    /**
     * ログレベルを取得
     *
     * @return
     */
    public int getLogLevel() {
        return logLevel_;
    }

    /**
     * ログIDを取得
     *
     * @return
     */
    public String getLogId() {
        return logId_;
    }

    // ログメッセージを取得
    public String getLogMessage() {
        return logMessage_;
    }

    // ログメッセージを取得
    public String getLogMessage(String messageContents[]) {
        String logMessage = null;
        String keyword = null;
        String value = null;
        int len = 0;
        logMessage = logMessage_;
        // 引数があれば置き換える。
        // 引数{0}から順に置き換えて逐次代入。
        // 引数リストにnullが含まれる場合は空文字に置き換える
        if (messageContents != null) {
            len = messageContents.length;
            for (int i = 0; i < len; i++) {
                keyword = "{" + String.valueOf(i) + "}";
                if (messageContents[i] == null) {
                    messageContents[i] = "";
                }
                logMessage = repleaceString(logMessage, keyword, messageContents[i]);
            }
        }
        return logMessage;
    }

    /**
     * String を置き換える stringに keywordが含まれている場合は valueに置き換える
     *
     * @param string
     * @param keyword
     * @param value
     * @return
     */
    private String repleaceString(String string, String keyword, String value) {
        int ptr = 0;
        String head, tail;
        // The method cuts the string at the first match, inserts the value and then recurses on
        // the text after the keyword, so inserted text is never rescanned; "a{0}b{0}" with "x"
        // becomes "axbx".
        ptr = string.indexOf(keyword);
        if (ptr < 0) {
            return string;
        }
        head = string.substring(0, ptr) + value;
        tail = string.substring(ptr + keyword.length());
        return head + repleaceString(tail, keyword, value);
    }

    /**
     * ログレベル文字列を取得
     *
     * @param logLevel
     * @return
     */
    public static String getLogLevelString(int logLevel) {
        // Any number outside 0 to 5 returns the empty string.
        String logLevelStr = "";
        switch (logLevel) {
            case 0 :
                logLevelStr = "FATAL";
                break;
            case 1 :
                logLevelStr = "ERROR";
                break;
            case 2 :
                logLevelStr = "WARN";
                break;
            case 3 :
                logLevelStr = "INFO";
                break;
            case 4 :
                logLevelStr = "DEBUG";
                break;
            case 5 :
                logLevelStr = "TRACE";
                break;
            default :
                break;
        }
        return logLevelStr;
    }

    /**
     * ログレベル文字列数値を取得
     *
     * @param logLevelStr
     * @return
     */
    public static int getLogLevel(String logLevelStr) {

        // Matching is exact and case-sensitive, so "info" yields -1 like any other unknown name.
        int logLevel = FATAL;
        if (logLevelStr.equals("FATAL")) {
            logLevel = FATAL;
        } else if (logLevelStr.equals("ERROR")) {
            logLevel = ERROR;
        } else if (logLevelStr.equals("WARN")) {
            logLevel = WARN;
        } else if (logLevelStr.equals("INFO")) {
            logLevel = INFO;
        } else if (logLevelStr.equals("DEBUG")) {
            logLevel = DEBUG;
        } else if (logLevelStr.equals("TRACE")) {
            logLevel = TRACE;
        } else {
            logLevel = -1;
        }
        return logLevel;
    }
}
