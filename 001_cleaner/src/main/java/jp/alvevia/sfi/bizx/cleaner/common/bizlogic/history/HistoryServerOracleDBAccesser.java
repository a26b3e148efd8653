/*
 * Oracle variant of the history cleaner that keeps its parent's whole flow and replaces only the
 * two statements comparing UPD_DATETIME with the cutoff. Both overrides build the same status,
 * group, format and document filters as the parent but pass the cutoff through TO_DATE with the
 * 'YYYY/MM/DD' mask, matching the "yyyy/MM/dd" string the parent builds. Because the parent calls
 * these protected methods on itself, both its file-deleting mode and its single-delete mode use
 * the Oracle comparison, while the key-based delete and the status 9 delete are inherited
 * unchanged.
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
 * <p>タイトル: HistoryServerOracleDBAccesser</p>
 */
public class HistoryServerOracleDBAccesser extends HistoryServerDBAccesser {

    /**
     * Protected like the parent constructor, so it is created only by subclasses or by code in
     * this package.
     */
    protected HistoryServerOracleDBAccesser() {
    }

    /**
     * 【履歴テーブル】から：削除対象データを抽出します。
     * @param MessageBoxGroupNr
     * @param FormatNo
     * @param TypeNo
     * @param messageKeepDate
     * @return 文字列配列：[sender_id, receiver_id, message_id, file_path]
     * @throws Exception
     */
    @Override
    protected ArrayList getDeleteHistories(int MessageBoxGroupNr, int FormatNo, int TypeNo, String messageKeepDate) throws Exception {

        // ---------------- DB
        DBConnection dbCon = null;
        Connection con = null;

        // ---------------- DBデータ
        Statement stmt = null;
        ResultSet rs = null;

        // ---------------- 一時変数
        String sql = null;
        ArrayList list = null;
        String[] historyValue = null;

        // ************************ TRY
        try {
            // --------------- 接続を確立する
            dbCon = DBConnectionManager.getInstance().getDBConnection();
            con = dbCon.getConnection();

            // --------------- SQLを発行する
            stmt = con.createStatement();
            sql = "SELECT SENDER_ID, RECEIVER_ID, MESSAGE_ID, FILE_PATH FROM HISTORY WHERE "
                    + " STATUS IN (2, 3) AND ";

            // The group filter is left out only when format and document type are both 1; (7, 1,
            // 1) matches every group, while (7, 2, 1) adds the group 7 clause.
            if (FormatNo != 1 || TypeNo != 1) {
                sql = sql + " MESSAGE_BOX_GROUP_NR = " + MessageBoxGroupNr + " AND ";
            }
            // TO_DATE turns the quoted "yyyy/MM/dd" cutoff into an Oracle date at midnight, so
            // rows updated on the cutoff day itself are kept and only earlier ones are selected.
            sql = sql + " FORMAT_TYPE_NO = " + FormatNo + " AND "
                    + " DOCUMENT_TYPE_NO = " + TypeNo + " AND "
                    + " UPD_DATETIME < TO_DATE(" + CommonFunctions.addSingleQuotation(messageKeepDate) + ",'YYYY/MM/DD')";

            // ---------------- ログ
            LogWriter.getInstance().putLog(5, "DT999",
                    "\uff5cDB\u30ec\u30b3\u30fc\u30c9\u53c2\u7167\u3002SQL=[" + sql + "]");

            // --------------- レコードセットを取得する
            rs = stmt.executeQuery(sql);

            // --------------- レコードセットを展開する
            list = new ArrayList();
            // An empty result gives an empty list, which the parent's loop handles by deleting
            // nothing; non-null values are trimmed so padded paths and keys can be used as they
            // are.
            while (rs.next()) {

                // ------- 初期化
                historyValue = new String[4];

                // ------- データ取得
                // --------------------------------- 送信者ID
                historyValue[0] = rs.getString("SENDER_ID");
                if (historyValue[0] != null) {
                    historyValue[0] = historyValue[0].trim();
                }
                // --------------------------------- 受信者ID
                historyValue[1] = rs.getString("RECEIVER_ID");
                if (historyValue[1] != null) {
                    historyValue[1] = historyValue[1].trim();
                }
                // --------------------------------- メッセージID
                historyValue[2] = rs.getString("MESSAGE_ID");
                if (historyValue[2] != null) {
                    historyValue[2] = historyValue[2].trim();
                }
                // --------------------------------- ファイルパス
                historyValue[3] = rs.getString("FILE_PATH");
                if (historyValue[3] != null) {
                    historyValue[3] = historyValue[3].trim();
                }

                // ------- 追加
                list.add(historyValue);

                // ------- ログ
                LogWriter.getInstance().putLog(5, "DT999",
                        "\uff5c  "
                        + "SENDER_ID=[" + historyValue[0] + "] "
                        + "RECEIVER_ID=[" + historyValue[1] + "] "
                        + "MESSAGE_ID=[" + historyValue[2] + "] "
                        + "FILE_PATH=[" + historyValue[3] + "]");
            }

            // --------------- レコードセットを閉じる
            rs.close();

            // --------------- ステートメントを閉じる
            stmt.close();

            // ************************ CATCH
        } catch (Exception e) {
            throw e;

            // ************************ FINALLY
        } finally {
            // --------------- 接続を閉じる
            try {
                // Errors while closing are swallowed so they cannot replace the query result or an
                // exception already in flight.
                if (con != null) {
                    // --------------------------------- 接続を閉じる
                    dbCon.closeConnection(con);
                }
            } catch (Exception e) {
                // --------------------------------- 無視
            }
        }

        // --------------- 戻り値の返却
        return list;
    }

    /**
     * 【履歴テーブル】から：指定のデータを削除します。
     * @param MessageBoxGroupNr
     * @param FormatNo
     * @param TypeNo
     * @param messageKeepDate
     * @return 削除件数
     * @throws Exception
     */
    @Override
    protected int deleteHistories(int MessageBoxGroupNr, int FormatNo, int TypeNo, String messageKeepDate) throws Exception {

        // ---------------- DB
        DBConnection dbCon = null;
        Connection con = null;

        // ---------------- DBデータ
        Statement stmt = null;

        // ---------------- 一時変数
        String sql = null;
        int count = 0;

        // ************************ TRY
        try {
            // --------------- 接続を確立する
            dbCon = DBConnectionManager.getInstance().getDBConnection();
            // Opens its own connection, deletes and commits in one step; the count returned is
            // what executeUpdate reports, and the parent adds it to its total.
            con = dbCon.getConnection();

            // --------------- SQLを発行する
            stmt = con.createStatement();

            // --------------- 削除
            sql = "DELETE FROM HISTORY WHERE "
                    + " STATUS IN (2, 3) AND ";

            if (FormatNo != 1 || TypeNo != 1) {
                sql = sql + " MESSAGE_BOX_GROUP_NR = " + MessageBoxGroupNr + " AND ";
            }
            // Same filter as the selection above, so the single-statement mode deletes exactly the
            // rows the file mode would have selected, again comparing through TO_DATE with the
            // 'YYYY/MM/DD' mask.
            sql = sql + " FORMAT_TYPE_NO = " + FormatNo + " AND "
                    + " DOCUMENT_TYPE_NO = " + TypeNo + " AND "
                    + " UPD_DATETIME < TO_DATE(" + CommonFunctions.addSingleQuotation(messageKeepDate) + ",'YYYY/MM/DD')";

            // ---------------- ログ
            LogWriter.getInstance().putLog(5, "DT999",
                    "\uff5cDB\u30ec\u30b3\u30fc\u30c9\u524a\u9664\u3002SQL=[" + sql + "]");

            // --------------- 削除実行
            count = stmt.executeUpdate(sql);

            // --------------- コミット
            con.commit();

            // --------------- ステートメントを閉じる
            stmt.close();

            // ---------------- ログ
            LogWriter.getInstance().putLog(5, "DT999",
                    "\uff5c  \u524a\u9664\u4ef6\u6570=[" + count + "]");

            // ************************ CATCH
        } catch (Exception e) {
            // The exception is rethrown unchanged so the parent can log it with the error code and
            // the master row's key values, after finally has closed the connection.
            throw e;

            // ************************ FINALLY
        } finally {
            // --------------- 接続を閉じる
            try {
                if (con != null) {
                    // --------------------------------- 接続を閉じる
                    dbCon.closeConnection(con);
                }
            } catch (Exception e) {
                // --------------------------------- 無視
            }
        }

        // --------------- 戻り値の返却
        return count;
    }

}
