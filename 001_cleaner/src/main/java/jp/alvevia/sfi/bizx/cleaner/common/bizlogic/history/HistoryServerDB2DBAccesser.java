/*
 * Lists, then deletes, rows of the server-side HISTORY table for one message box, identified by
 * group number, format type and document type, using DB2 date syntax. getDeleteHistories returns
 * the sender id, receiver id, message id and file path of each matching row. deleteHistories
 * removes the rows matching the same WHERE clause and commits. Both borrow a connection from
 * DBConnectionManager, return it in finally, and convert the cutoff string through getDateS2H.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.history;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnectionManager;

/**
 * <p>タイトル : 送受信履歴アクセサクラス (サーバ側DB DB2パターン)</p>
 * <p>説明 : サーバ側DB上の送受信履歴テーブルに対してアクセスするクラス。</p>
 */
public class HistoryServerDB2DBAccesser extends HistoryServerDBAccesser {

  /** コンストラクタ */
  protected HistoryServerDB2DBAccesser() {
  }

  /**
   * 指定されたメッセージボックス(メッセージボックスグループ番号、フォーマット区分、文書番号)における削除対象のレコードを返す。
   * @param messageBoxGroupNr メッセージボックスグループ番号
   * @param formatTypeNo フォーマット区分
   * @param documentTypeNo 文書番号
   * @param humanLimitDate 削除対象日
   * @return ArrayList レコードの配列(String型の配列)。[0]送信元ID,[1]送信先ID,[2]メッセージID,[3]ファイルパス。
   * @throws Exception DBアクセスエラー
   */
  protected ArrayList getDeleteHistories(int messageBoxGroupNr, int formatTypeNo, int documentTypeNo, String humanLimitDate) throws Exception {
      DBConnection dbconn = null;
      Connection conn = null;
      Statement stmt = null;
      ResultSet rset = null;
      String sql = null;
      ArrayList result = null;

      try {
          dbconn = DBConnectionManager.getInstance().getDBConnection();
          conn = dbconn.getConnection();

          stmt = conn.createStatement();
          // Only rows with STATUS 2 or 3 are selected. This condition and the ones below must stay
          // identical to the DELETE in deleteHistories, so that the rows listed here are the rows
          // removed there.
          sql = "SELECT SENDER_ID, RECEIVER_ID, MESSAGE_ID, FILE_PATH FROM HISTORY WHERE " +
              " STATUS IN (2, 3) AND ";
          // フォーマット区分・文書番号がともに1の場合はグループ番号で絞り込まない
          if(formatTypeNo!=1||documentTypeNo!=1)
           sql += " MESSAGE_BOX_GROUP_NR = " + messageBoxGroupNr + " AND ";
          sql += " FORMAT_TYPE_NO = " + formatTypeNo + " AND ";
          sql += " DOCUMENT_TYPE_NO = " + documentTypeNo + " AND ";
          // Both sides are cast to DATE, so the time of day in UPD_DATETIME is ignored and rows
          // updated on the cutoff day itself are kept.
          sql += " CAST(UPD_DATETIME AS DATE) < CAST(" + CommonFunctions.addSingleQuotation(getDateS2H(humanLimitDate)) + " AS DATE)";

          LogWriter.getInstance().putLog(5, "DT999", "｜DBレコード参照。SQL=[" + sql + "]");
          rset = stmt.executeQuery(sql);
          // The list is created only after the query succeeds. With no matching rows the caller
          // gets an empty list, not null.
          result = new ArrayList();
          String[] values = null;
          while (rset.next()) {
              values = new String[4];
              // Each value is trimmed of surrounding blanks; a null column stays null in the
              // array.
              values[0] = rset.getString("SENDER_ID"); if (values[0] != null) { values[0] = values[0].trim(); }
              values[1] = rset.getString("RECEIVER_ID"); if (values[1] != null) { values[1] = values[1].trim(); }
              values[2] = rset.getString("MESSAGE_ID"); if (values[2] != null) { values[2] = values[2].trim(); }
              values[3] = rset.getString("FILE_PATH"); if (values[3] != null) { values[3] = values[3].trim(); }
              result.add(values);
              LogWriter.getInstance().putLog(5, "DT999", "｜  " +
                  "SENDER_ID=[" + values[0] + "]" +
                  " RECEIVER_ID=[" + values[1] + "]" +
                  " MESSAGE_ID=[" + values[2] + "]" +
                  " FILE_PATH=[" + values[3] + "]"
              );
          }
          rset.close();

          stmt.close();
      } catch (Exception ex) {
          throw ex;
      } finally {
          try {
              // The connection is returned whenever it was obtained. An exception while returning
              // it is ignored so that the original error still propagates.
              if (conn != null) {
                  dbconn.closeConnection(conn);
              }
          } catch (Exception ignore) {
          }
      }

      return result;
  }

  /**
   * 指定されたメッセージボックス(メッセージボックスグループ番号、フォーマット区分、文書番号)におけるレコードを削除する。
   * @param messageBoxGroupNr メッセージボックスグループ番号
   * @param formatTypeNo フォーマット区分
   * @param documentTypeNo 文書番号
   * @param humanLimitDate 削除対象日
   * @return int DB削除した行数
   * @throws Exception DBアクセスエラー
   */
  protected int deleteHistories(int messageBoxGroupNr, int formatTypeNo, int documentTypeNo, String humanLimitDate) throws Exception {
      DBConnection dbconn = null;
      Connection conn = null;
      Statement stmt = null;
      String sql = null;
      int rows = 0;

      try {
          dbconn = DBConnectionManager.getInstance().getDBConnection();
          conn = dbconn.getConnection();

          stmt = conn.createStatement();

          // This uses the same filter as getDeleteHistories. When format type and document type
          // are both 1, the group number is left out, so the delete spans every group for that
          // pair.
          sql = "DELETE FROM HISTORY WHERE " +
              " STATUS IN (2, 3) AND ";
          // フォーマット区分・文書番号がともに1の場合はグループ番号で絞り込まない
          if(formatTypeNo!=1||documentTypeNo!=1)
           sql += " MESSAGE_BOX_GROUP_NR = " + messageBoxGroupNr + " AND ";
          sql += " FORMAT_TYPE_NO = " + formatTypeNo + " AND ";
          sql += " DOCUMENT_TYPE_NO = " + documentTypeNo + " AND ";
          sql += " CAST(UPD_DATETIME AS DATE) < CAST(" + CommonFunctions.addSingleQuotation(getDateS2H(humanLimitDate)) + " AS DATE)";

          LogWriter.getInstance().putLog(5, "DT999", "｜DBレコード削除。SQL=[" + sql + "]");
          // The row count comes from this update, and the commit runs on the same connection
          // before the finally block hands it back.
          rows = stmt.executeUpdate(sql);
          conn.commit();
          stmt.close();
          LogWriter.getInstance().putLog(5, "DT999", "｜  削除件数=[" + rows + "]");
      } catch (Exception ex) {
          throw ex;
      } finally {
          try {
              if (conn != null) {
                  dbconn.closeConnection(conn);
              }
          } catch (Exception ignore) {
          }
      }

      return rows;
  }


  /**
   * 区切り文字付きの削除対象日(先頭10文字の年・月・日)を DB2 の日付表現(YYYY-MM-DD)に変換する。
   * @param su 全体削除対象日
   * @return String 変換されたDB2パターン対応の全体削除対象日
   */
  private String getDateS2H(String su) {
    String sh = null;
    // Takes characters 0-3, 5-6 and 8-9 and joins them with hyphens, so whatever single characters
    // sit at positions 4 and 7 are replaced and anything after the tenth character is dropped. An
    // input shorter than ten characters makes substring throw StringIndexOutOfBoundsException.
    sh = su.substring(0, 4) + "-" + su.substring(5, 7) + "-" + su.substring(8, 10);
    return sh;
  }


}
