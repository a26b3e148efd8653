/*
 * Deletes expired rows from the subscriber-side send and receive history tables, touching only the
 * database and not any ledger files. The public deleteHistories builds a yyyyMMdd cutoff from the
 * configured retention term, then runs the private overload twice, once per table, each time with
 * its own list of finished statuses. Each run borrows a connection from DBConnectionManager,
 * issues one DELETE, commits and returns the connection. A failure in the send run is logged and
 * does not stop the receive run.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.history;

import java.sql.Connection;
import java.sql.Statement;

import jp.alvevia.sfi.bizx.cleaner.cleaner.CleanerCommandCommon;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.BizXCleanerException;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnectionManager;

/**
 * <p>タイトル : 送受信履歴アクセサクラス (加入者側DB パターン)</p>
 * <p>説明 : 加入者側DB上の送受信履歴テーブルに対してアクセスするクラス。</p>
 */
public class HistoryClientDBAccesser extends HistoryAccesser {

  /** コンストラクタ */
  protected HistoryClientDBAccesser() {
  }

  /**
   * 送受信区分に対応するテーブル名称を返す。
   * @param directionId 送受信区分
   * @return String テーブル名称
   */
  private String getTableName(int directionId) {
    // Only the two direction constants map to a table name; any other id returns null.
    String tableName = null;
    if (directionId == HistoryInfo.DIRECTION_ID_SEND) {
      tableName = "SEND_HISTORY";
    } else if (directionId == HistoryInfo.DIRECTION_ID_RECEIVE) {
      tableName = "RECEIVE_HISTORY";
    }
    return tableName;
  }

  /**
   * 保存期間を経過したレコードを送受信履歴テーブルから削除する。<br>
   * 削除レコードの台帳ファイルは削除しない。<br>
   * 手順：保存有効期間に基づき本日から削除対象日を決定し、送信履歴からは
   * 送信完了(正常)、送信完了(二重送信)、送達通知受信完了の状態のレコードを、
   * 受信履歴からは送達通知受信完了(正常)、送達通知受信完了(二重受信)の状態のレコードを、
   * それぞれ削除対象日より前に更新されたものに限り削除する。<br>
   */
  public void deleteHistories() {
      int count = 0;
      int deleteCount = 0;

      LogWriter.getInstance().putLog(CleanerLogDef.DI101);

      // These are the finished send statuses that may be deleted: 90, 91 and 80. Rows still in
      // flight, and rows that finished with an error (92 to 94), are left in place.
      int[] sendState = {
          HistoryInfo.SEND_STATUS_PUT_OK_COMPLETE,
          HistoryInfo.SEND_STATUS_PUT_OK_DOUBLE_COMPLETE,
          HistoryInfo.SEND_STATUS_RECV_CONFIRMATION_COMPLETE,
      };

      try {
          // The cutoff comes from getPastDay applied to the parsed history_term, formatted as
          // yyyyMMdd. A non-numeric term makes parseInt throw, and that lands in the catch below
          // as a send-side error.
          count = deleteHistories(HistoryInfo.DIRECTION_ID_SEND,
            sendState,
            CommonFunctions.getTimeString(CommonFunctions.getPastDay(Integer.parseInt(ClientBasicConfig.getInstance().getHistory_term())), "yyyyMMdd"));
          deleteCount = count;
      } catch (Exception ex) {
          // A send-side failure is logged as DE401 and reported through happeningToT. The
          // receive-side deletion still runs afterwards, and deleteCount stays 0 from this step.
          BizXCleanerException be = new BizXCleanerException(CleanerLogDef.DE401, ex);
          LogWriter.getInstance().putLog(be);
          CleanerCommandCommon.getInstance().happeningToT();
      }

      int[] recvState = {
          HistoryInfo.RECV_STATUS_CONFIRM_OK_COMPLETE,
          HistoryInfo.RECV_STATUS_CONFIRM_OK_DOUBLE_COMPLETE,
      };
      try {
          count = deleteHistories(HistoryInfo.DIRECTION_ID_RECEIVE,
            recvState,
            CommonFunctions.getTimeString(CommonFunctions.getPastDay(Integer.parseInt(ClientBasicConfig.getInstance().getHistory_term())), "yyyyMMdd"));
          deleteCount += count;
      } catch (Exception ex) {
          BizXCleanerException be = new BizXCleanerException(CleanerLogDef.DE402, ex);
          LogWriter.getInstance().putLog(be);
          CleanerCommandCommon.getInstance().happeningToT();
      }

      // The total logged under DI191 counts only the steps that succeeded. For example, 5 send
      // rows followed by a failed receive step logs 5.
      String param0 = String.valueOf(deleteCount);
      LogWriter.getInstance().putLog(CleanerLogDef.DI191, new String[] {param0});
  }

  /**
   * 指定された期限＆状態のレコードを送受信履歴テーブルから削除する。
   * @param directionId 送受信区分
   * @param status 送受信状態
   * @param humanLimitDate 削除対象日
   * @return int DB削除した行数
   * @throws Exception DBアクセスエラー
   */
  private int deleteHistories(int directionId, int[] status, String humanLimitDate) throws Exception {
    DBConnection dbconn = null;
    Connection conn = null;
    Statement stmt = null;
    String sql = null;
      int rows = 0;
      try {
          dbconn = DBConnectionManager.getInstance().getDBConnection();
          conn = dbconn.getConnection();

          stmt = conn.createStatement();

          // The IN list is joined from the status ints; for example, {90,91,80} gives STATUS IN
          // (90,91,80).
          sql = "DELETE FROM " + getTableName(directionId) + " " + "WHERE " + " STATUS IN (";
          for (int i = 0; i < status.length; i++) {
            if (i != 0) {
              sql += ",";
            }
            sql += status[i];
          }
          sql += ") AND ";
          // The strict less-than keeps rows whose UPD_DATE equals the cutoff value itself.
          sql += " UPD_DATE < " + CommonFunctions.addSingleQuotation(humanLimitDate);

          LogWriter.getInstance().putLog(5, "DT999", "｜DBレコード削除。SQL=[" + sql + "]");
          rows = stmt.executeUpdate(sql);
          conn.commit();
          stmt.close();
          LogWriter.getInstance().putLog(5, "DT999", "｜  削除件数=[" + rows + "]");
      } catch (Exception ex) {
          throw ex;
      } finally {
          // The connection is returned whenever it was obtained, even after a failure. Errors
          // while returning it are swallowed so they cannot replace the exception already being
          // thrown.
          try {
              if (conn != null) {
                  dbconn.closeConnection(conn);
              }
          } catch (Exception ignore) {
          }
      }
      return rows;
  }

}
