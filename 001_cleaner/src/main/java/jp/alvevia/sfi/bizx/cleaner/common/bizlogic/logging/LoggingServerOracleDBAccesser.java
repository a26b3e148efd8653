/*
 * Oracle variant of the SYSTEM_LOG purge. It overrides only deleteSystemLogs and converts the
 * yyyy/MM/dd cutoff with TO_DATE, so the comparison is between dates.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.logging;

import java.sql.Connection;
import java.sql.Statement;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogInfo;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnectionManager;

public class LoggingServerOracleDBAccesser extends LoggingServerDBAccesser{
    protected LoggingServerOracleDBAccesser() {
    }

    @Override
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

            // The mask 'YYYY/MM/DD' matches the format deleteLogs produces, and TO_DATE gives
            // midnight of the cutoff day, so rows stamped before that moment are deleted and every
            // row from the cutoff day itself is kept.
            sql = "DELETE FROM SYSTEM_LOG WHERE  REG_DATETIME < TO_DATE(" + CommonFunctions.addSingleQuotation(systemDate) + ",'YYYY/MM/DD')";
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
                if(conn != null){
                    // Errors while closing are swallowed so they do not hide the count or an
                    // earlier exception.
                    connection.closeConnection(conn);
                }
            }catch(Exception exception){
                // 無視
            }
        }

       return deleteCount;
    }
}
