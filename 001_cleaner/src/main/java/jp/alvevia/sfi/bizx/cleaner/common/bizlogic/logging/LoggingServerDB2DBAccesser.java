/*
 * DB2 variant of the SYSTEM_LOG purge. It inherits deleteLogs, which works out the cutoff and
 * handles failures, and overrides only deleteSystemLogs. That override casts REG_DATETIME to DATE
 * and compares it with the cutoff rewritten as yyyy-MM-dd.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.logging;

import java.sql.Connection;
import java.sql.Statement;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogInfo;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnectionManager;

public class LoggingServerDB2DBAccesser extends LoggingServerDBAccesser{
    protected LoggingServerDB2DBAccesser() {
    }

    @Override
    protected int deleteSystemLogs(String targetDate) throws Exception {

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

            // Both sides are cast to DATE, so whole days are compared: rows registered on any day
            // before the cutoff day are removed, and rows from the cutoff day itself remain
            // whatever their time.
            sql = "DELETE FROM SYSTEM_LOG WHERE  CAST(REG_DATETIME AS DATE) < CAST(" + CommonFunctions.addSingleQuotation(getDateS2H(targetDate)) + " AS DATE)";
            LogWriter.getInstance().putLog(LogInfo.TRACE, "DT999", "｜DBレコード削除。SQL=["+sql+"]");
            deleteCount = stmt.executeUpdate(sql);

            // If executeUpdate throws, the commit is skipped and the exception propagates once the
            // finally block has handed the connection back.
            conn.commit();
            stmt.close();
            LogWriter.getInstance().putLog(LogInfo.TRACE, "DT999", "｜  削除件数=["+deleteCount+"]");

       }catch(Exception exception){

           // システム例外
           throw exception;
       }finally{

            // クローズ
            try{
                if(conn != null){
                    // Errors while closing are swallowed so they neither replace the count nor
                    // hide the original exception.
                    connection.closeConnection(conn);
                }
            }catch(Exception exception){
                // 無視
            }
        }

       return deleteCount;
    }

    // yyyy/MM/dd形式の日付をyyyy-MM-dd形式に変換
    private String getDateS2H(String date){
        String sysDate = null;
        String surroundCharacter = null;

        // The method reads fixed positions 0–4, 5–7 and 8–10, so the input must be at least 10
        // characters long with separators at indexes 4 and 7; a shorter string throws
        // StringIndexOutOfBoundsException.
        sysDate = date.substring(0,4) + "-" + date.substring(5,7) +"-" + date.substring(8,10);

        return sysDate;
    }
}
