/*
 * Deletes old rows from the SYSTEM_LOG table. deleteLogs derives a yyyy/MM/dd cutoff from the
 * configured keep-day count, calls deleteSystemLogs and logs start and result messages.
 * deleteSystemLogs runs a DELETE on a connection from DBConnectionManager, commits, and returns
 * the connection in a finally block. The DB2 and Oracle subclasses override only deleteSystemLogs
 * to state the date comparison for their databases. Failures are logged as DE460 and reported
 * through CleanerCommandCommon rather than thrown to the caller.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.logging;

import java.sql.Connection;
import java.sql.Statement;

import jp.alvevia.sfi.bizx.cleaner.cleaner.CleanerCommandCommon;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.CleanerConfig;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.BizXCleanerException;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogInfo;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnectionManager;

public class LoggingServerDBAccesser extends LoggingAccesser{
    protected LoggingServerDBAccesser() {
    }

    @Override
    public void deleteLogs() {

        int deleteCount = 0;

        // ログ
        LogWriter.getInstance().putLog(CleanerLogDef.DI102);

        // 削除対象日付取得(CCYY/MM/DD)
        String systemDate = CommonFunctions.getTimeString(CommonFunctions.getPastDay(CleanerConfig.getInstance().getDatabaseLoggingKeepday()), "yyyy/MM/dd");

        try{
            // ログ削除
            deleteCount = deleteSystemLogs(systemDate);

        }catch(Exception ex){

            // システム例外
            BizXCleanerException bizException = new BizXCleanerException(CleanerLogDef.DE460, ex);
            // deleteCount stays 0 on failure, so the DI192 message that follows reports 0.
            LogWriter.getInstance().putLog(bizException);

            // Cleaner実行処理に例外発生を告げる
            CleanerCommandCommon.getInstance().happeningToT();
        }

        // ログ
        LogWriter.getInstance().putLog(CleanerLogDef.DI192, new String[]{String.valueOf(deleteCount)});

    }

    protected int deleteSystemLogs(String systemDate) throws Exception {

       DBConnectionManager manager = null;
       DBConnection connection = null;
       Connection conn = null;
       Statement stmt = null;
       String sql = null;
       int deleteCount = 0;

       try{

            // コネクションマネージャを解決
            manager = DBConnectionManager.getInstance();
            connection = manager.getDBConnection();
            conn = connection.getConnection();

            // ステートメント生成
            stmt = conn.createStatement();

            // Rows whose REG_DATETIME is less than the quoted cutoff string are deleted, and the
            // database decides how that string is compared; the subclasses replace this with
            // explicit date conversions.
            sql = "DELETE FROM SYSTEM_LOG WHERE  REG_DATETIME < " + CommonFunctions.addSingleQuotation(systemDate);
            LogWriter.getInstance().putLog(LogInfo.TRACE, "DT999", "｜DBレコード削除。SQL=["+sql+"]");
            deleteCount = stmt.executeUpdate(sql);
            // If executeUpdate throws, the commit is skipped and the exception propagates after
            // the finally block.
            conn.commit();
            stmt.close();
            LogWriter.getInstance().putLog(LogInfo.TRACE, "DT999", "｜  削除件数=["+deleteCount+"]");

       }catch(Exception exception){

           // システム例外
           throw exception;
       }finally{

            // クローズ
            try{
                // Errors while closing are swallowed so they neither replace the result nor hide
                // the original exception.
                if(conn != null){
                    connection.closeConnection(conn);
                }
            }catch(Exception exception){
                // 無視
            }
        }

       return deleteCount;
    }
}
