/*
 * Base class for reading logs back, with one shared reader kept in a static field.
 * initializeLogWriter creates that reader by reflection from a class name. getInstance returns it,
 * creating a LogDefaultReader when none has been set. Subclasses implement getDateStrings and
 * getLog and can use getBackDate to find the oldest day inside the configured retention term.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;

/**
 * ログリーダー
 */

abstract public class LogReader implements LogAccessible {

    /* ログレベル定数定義(ログレベルが低い順(ログレイアウトの上から順)) */
    public final static int FATAL                   = 0 ;   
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
     * ロガークラス
     */
    protected static LogReader logReader_ = null;

    /**
     * コンストラクタ
     */
    protected LogReader(){
    }

    /**
     *  ロガークラスの指定.<br>
     *
     * @param className クラスの完全名
     *
     */
    public static void initializeLogWriter(String className) throws Exception{
            // The named class needs an accessible no-argument constructor and must extend
            // LogReader; otherwise reflection or the cast throws before the assignment, and
            // logReader_ keeps its previous value.
            logReader_ = (LogReader)Class.forName(className).newInstance();
    }

    /**
     *  ロガーのインスタンス取得.<br>
     *
     * @return インスタンス
     *
     */
    public static LogReader getInstance() {

        //デフォルトインスタンス生成
        if (logReader_ == null)
            logReader_ = new LogDefaultReader();

        // The default is created only when no reader has been set, and a later initializeLogWriter
        // call replaces it.
        return logReader_;
    }

    /**
    *  日付からログ保存期間(logging_term)-1日分さかのぼった日付を返す<br>
    * 例えば20070401,logging_termが10の場合20070323が返る<br>
    *
    * @param dateStr 日付(yyyyMMdd)
    *
    * @return 日付(yyyyMMdd)
    */
   protected String getBackDate(String dateStr) {

       java.text.SimpleDateFormat simpleDate = null;
       java.util.Calendar calendar = null;

       // 対象期間日付取得
       calendar = Calendar.getInstance();
       // Calendar months start at 0, hence the minus one; the time of day left by getInstance does
       // not matter because only yyyyMMdd is formatted.
       calendar.set(Integer.parseInt(dateStr.substring(0, 4)),     // 年
                    Integer.parseInt(dateStr.substring(4, 6)) - 1, // 月
                    Integer.parseInt(dateStr.substring(6, 8))); // 日
       // Moves back logging_term minus 1 days, so the window counts the given day itself: a term
       // of 1 gives the same day, a term of 7 gives six days earlier. A non-numeric logging_term
       // throws NumberFormatException.
       calendar.add(Calendar.DATE,
                    (Integer.parseInt(ClientBasicConfig.getInstance().getLogging_term())-1) * -1);
       simpleDate = new SimpleDateFormat("yyyyMMdd");
       return simpleDate.format(calendar.getTime());
   }
    /**
     *  参照対象ログの日付(String)リストを返す.<br>
     *  対象ログが1件もない場合、空Vectorを返す。エラーが発生した場合例外を投げる
     *  
     *  @return 日付リスト(yyyyy年MM月dd日)
     *  @exception Exception
     *  
     */
    abstract public Vector getDateStrings()throws Exception;

    /**
     *  ログ情報をVectorで返す。エラーが発生した場合例外を投げる
     *
     * @param date 日付(yyyyMMdd)
     * @param logLevel ログレベル
     *  
     * @return 一覧にログが登録されていない場合は、空Vectorを返す
     * @exception Exception
     */
    abstract public Vector getLog(String date, int logLevel)throws Exception;

}
