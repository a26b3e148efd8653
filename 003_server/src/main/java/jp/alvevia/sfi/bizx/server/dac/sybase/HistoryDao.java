/*
 * Records and queries message history rows in a Sybase HISTORY table through JDBC, using the
 * connection, configuration and log manager of the Agent given to the constructor. The constructor
 * builds each SQL text once into static fields shared by all instances and logs it, so later calls
 * on any instance reuse the same strings. select and selectMessage pick a SELECT by numeric query
 * id, and update picks an UPDATE the same way. The insert methods write a new row either with a
 * file path or with the payload streamed into the DATA column through a Sybase text pointer.
 * insertForDb and doReceiveConfirmation switch off autocommit on the shared connection, commit or
 * roll back in finally, then switch it back on.
 */
package jp.alvevia.sfi.bizx.server.dac.sybase;

import com.sybase.jdbc3.jdbc.SybResultSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.communication.Message;
import jp.alvevia.sfi.bizx.server.polymorphism.IHistoryDao;

/**
 * Implements IHistoryDao on top of BaseDao; select hands its prepared statement and argument array
 * to the inherited getTargetRecord, and every other method talks to JDBC directly.
 */
public class HistoryDao extends BaseDao implements IHistoryDao {

    /**
     * Simple class name passed as the first argument of the constructor's log calls; static, so
     * each construction writes it again.
     */
    private static String className = "";
    /**
     * Supplies the JDBC connection, the configuration and the log manager. Every statement in this
     * class runs on agent.getConnection(), so a transaction opened here also covers the nested
     * update call made by doReceiveConfirmation.
     */
    private Agent agent;

    /**
     * SQL texts shared by every instance. Each stays null until some constructor run builds it,
     * and the two file-path inserts stay null unless a constructor ran while getDataStockForm()
     * returned 1.
     */
    private static String queryIsDoubleRequest = null;
    /**
     * Used by select with query id 2; binds sender id and message id only, so rows of any receiver
     * match.
     */
    private static String queryIsExistsHistory = null;
    /**
     * Used by insertForFile; fifteen placeholders.
     */
    private static String queryInsertHistoryForFile = null;
    /**
     * Used by insertForFileCH; the same insert with CRYPT_KEY and CRYPT_IV bound, seventeen
     * placeholders.
     */
    private static String queryInsertHistoryForFileCH = null;
    /**
     * Used by insertForDb when the crypt type is 0, and by doReceiveConfirmation whatever the
     * crypt type.
     */
    private static String queryInsertHistoryForDb = null;
    /**
     * Used by insertForDb when the crypt type is non-zero; fifteen placeholders.
     */
    private static String qeuryInsertHistoryForDbCH = null;
    /**
     * Used by update with query id 7, which doReceiveConfirmation calls inside its transaction.
     */
    private static String queryUpdateStatus = null;
    /**
     * A SELECT of the DATA column, used by both BLOB-writing methods to get a text pointer to the
     * row they just inserted.
     */
    private static String queryUpdateForBLOB = null;
    /**
     * Used by select with query id 9; at most one row comes back.
     */
    private static String querySelectOldestHistory = null;
    /**
     * Used by select with query id 10; adds format and document type names to the filter of
     * querySelectOldestHistory.
     */
    private static String querySelectOldestHistoryOnMsg = null;
    /**
     * Used by select with query id 11.
     */
    private static String queryIsConfirmed = null;
    /**
     * Used only by selectAdvanceNoticeList, which reads four columns from each row.
     */
    private static String querySelectAdvanceNoticeList = null;
    /**
     * Used by select with query id 13.
     */
    private static String querySelectTargetHistory = null;
    /**
     * Used by update with query id 14.
     */
    private static String queryUpdateDeletedStatus = null;

    /**
     * Stores the agent, then fills each still-null static SQL field under the HistoryDao class
     * lock and logs each text only when it is built, so a second instance logs none of them.
     */
    public HistoryDao(Agent agent) throws Exception {
        final String METHOD_NAME = "Constructor";
        // Keeps only the part after the last dot, for example
        // "jp.alvevia.sfi.bizx.server.dac.sybase.HistoryDao" becomes "HistoryDao".
        className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
        try {
            this.agent = agent;

            //重複リクエストを許さないための抽出SQL
            synchronized(HistoryDao.class) {
                // The null check sits inside the class lock, so two threads constructing at once
                // cannot both build and log the same text; the same pattern repeats for every
                // field below.
                if(queryIsDoubleRequest == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("");
                    buffer.append("SELECT ");
                    buffer.append("MESSAGE_ID ");
                    buffer.append("FROM ");
                    buffer.append("HISTORY ");
                    buffer.append("WHERE ");
                    // Bound in order as sender id, receiver id and message id by select with query
                    // id 1; any returned row shows that this triple is already recorded.
                    buffer.append("SENDER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("RECEIVER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("MESSAGE_ID = ?");

                    // Assigned only after the whole text is appended, so no other instance sees a
                    // half-built string.
                    queryIsDoubleRequest = buffer.toString();
                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI617\tqueryIsDoubleRequest={0}", queryIsDoubleRequest));
                }
            }

            //更新・削除対象となる時に存在しているかチェックするための抽出SQL
            synchronized(HistoryDao.class) {
                if(queryIsExistsHistory == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("");
                    buffer.append("SELECT ");
                    // Returns STATUS and RETRY_COUNT for each row of the sender and message id;
                    // the receiver is not part of the filter.
                    buffer.append("STATUS, ");
                    buffer.append("RETRY_COUNT ");
                    buffer.append("FROM ");
                    buffer.append("HISTORY ");
                    buffer.append("WHERE ");
                    buffer.append("SENDER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("MESSAGE_ID = ?");

                    queryIsExistsHistory = buffer.toString();
                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI618\tqueryIsExistsHistory={0}", queryIsExistsHistory));
                }
            }

            synchronized(HistoryDao.class) {
                if(queryIsConfirmed == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("");
                    buffer.append("SELECT ");
                    // All HISTORY columns plus the names of the row's format and document types.
                    buffer.append("H.*, ");
                    buffer.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
                    buffer.append("F.NAME AS FORMAT_TYPE_NAME ");
                    buffer.append("FROM HISTORY H, ");
                    buffer.append("DOCUMENT_TYPE D, ");
                    buffer.append("FORMAT_TYPE F ");
                    buffer.append("WHERE ");
                    // The three-way join drops history rows whose format or document type has no
                    // matching row, or whose document type belongs to a different format number.
                    buffer.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    // Bound as sender id, receiver id and message id by select with query id 11.
                    buffer.append("SENDER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("RECEIVER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("MESSAGE_ID = ?");

                    queryIsConfirmed = buffer.toString();
                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI619\tqueryIsConfirmed={0}", queryIsConfirmed));
                }
            }

            //ステータス更新用
            synchronized(HistoryDao.class) {
                if(queryUpdateStatus == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("");
                    buffer.append("UPDATE ");
                    buffer.append("HISTORY ");
                    buffer.append("SET ");
                    // Four parameters in order: new status, retry count, sender id and message id.
                    // RECEIVE_DATETIME and UPD_DATETIME take the database server's GETDATE(), not
                    // a client time.
                    buffer.append("STATUS = ?, ");
                    buffer.append("RETRY_COUNT = ?, ");
                    buffer.append("RECEIVE_DATETIME = GETDATE(), ");
                    buffer.append("UPD_DATETIME = GETDATE() ");
                    buffer.append("WHERE ");
                    // No receiver in the WHERE clause, so every row of this sender and message id
                    // is updated and update returns that count, which can exceed 1.
                    buffer.append("SENDER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("MESSAGE_ID = ?");
    
                    queryUpdateStatus = buffer.toString();
                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI620\tqueryUpdateStatus={0}", queryUpdateStatus));
                }
            }

            // Only the two file-path inserts depend on this setting; every other query is built
            // whatever the configured value is.
            if(this.agent.getConfig().getDataStockForm() == 1) {
                //ファイルパスでDB登録するためのクエリ
                synchronized(HistoryDao.class) {
                    if(queryInsertHistoryForFile == null) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("");
                        buffer.append("INSERT INTO ");
                        buffer.append("HISTORY ");
                        buffer.append("(");
                        buffer.append("SENDER_ID, ");
                        buffer.append("RECEIVER_ID, ");
                        buffer.append("MESSAGE_ID, ");
                        buffer.append("MESSAGE_BOX_GROUP_NR, ");
                        buffer.append("STATUS, ");
                        buffer.append("RETRY_COUNT, ");
                        buffer.append("FILE_PATH, ");
                        buffer.append("CURRENT_FILE_PATH, ");
                        buffer.append("SEND_DATETIME, ");
                        buffer.append("RECEIVE_DATETIME, ");
                        buffer.append("DATA_LENGTH, ");
                        buffer.append("SERVER_NAME, ");
                        buffer.append("FORMAT_TYPE_NO, ");
                        buffer.append("DOCUMENT_TYPE_NO, ");
                        buffer.append("COMPRESS_TYPE, ");
                        buffer.append("DATA, ");
                        buffer.append("DATA_HASH, ");
                        buffer.append("CRYPT_TYPE, ");
                        buffer.append("CRYPT_KEY, ");
                        buffer.append("CRYPT_IV, ");
                        buffer.append("REG_DATETIME, ");
                        buffer.append("UPD_DATETIME");
                        buffer.append(") ");
                        // Fifteen placeholders: values 1 to 8 fill SENDER_ID through
                        // CURRENT_FILE_PATH, 9 to 13 fill DATA_LENGTH through COMPRESS_TYPE, and
                        // 14 and 15 fill DATA_HASH and CRYPT_TYPE. SEND_DATETIME, REG_DATETIME and
                        // UPD_DATETIME get GETDATE(), while RECEIVE_DATETIME, DATA, CRYPT_KEY and
                        // CRYPT_IV are NULL.
                        buffer.append("VALUES ");
                        buffer.append("(");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("GETDATE(), ");
                        buffer.append("NULL, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        // DATA is left NULL, so no payload bytes are stored in a file-path row.
                        buffer.append("NULL, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        // CRYPT_KEY and CRYPT_IV are NULL in this variant; the CH text below turns
                        // them into placeholders.
                        buffer.append("NULL, ");
                        buffer.append("NULL, ");
                        buffer.append("GETDATE(), ");
                        buffer.append("GETDATE()");
                        buffer.append(")");

                        queryInsertHistoryForFile = buffer.toString();
                        this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI621\tqueryInsertHistoryForFile={0}", queryInsertHistoryForFile));
                    }
                }

                synchronized(HistoryDao.class) {
                    if(queryInsertHistoryForFileCH == null) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("");
                        buffer.append("INSERT INTO ");
                        buffer.append("HISTORY ");
                        buffer.append("(");
                        buffer.append("SENDER_ID, ");
                        buffer.append("RECEIVER_ID, ");
                        buffer.append("MESSAGE_ID, ");
                        buffer.append("MESSAGE_BOX_GROUP_NR, ");
                        buffer.append("STATUS, ");
                        buffer.append("RETRY_COUNT, ");
                        buffer.append("FILE_PATH, ");
                        buffer.append("CURRENT_FILE_PATH, ");
                        buffer.append("SEND_DATETIME, ");
                        buffer.append("RECEIVE_DATETIME, ");
                        buffer.append("DATA_LENGTH, ");
                        buffer.append("SERVER_NAME, ");
                        buffer.append("FORMAT_TYPE_NO, ");
                        buffer.append("DOCUMENT_TYPE_NO, ");
                        buffer.append("COMPRESS_TYPE, ");
                        buffer.append("DATA, ");
                        buffer.append("DATA_HASH, ");
                        buffer.append("CRYPT_TYPE, ");
                        buffer.append("CRYPT_KEY, ");
                        buffer.append("CRYPT_IV, ");
                        buffer.append("REG_DATETIME, ");
                        buffer.append("UPD_DATETIME");
                        buffer.append(") ");
                        // Same column list as the plain file insert, with CRYPT_KEY and CRYPT_IV
                        // as placeholders 16 and 17.
                        buffer.append("VALUES ");
                        buffer.append("(");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("GETDATE(), ");
                        buffer.append("NULL, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("NULL, ");
                        buffer.append("?, ");
                        buffer.append("?, ");
                        // These two placeholders are what insertForFileCH binds with the message's
                        // key and IV.
                        buffer.append("?, ");
                        buffer.append("?, ");
                        buffer.append("GETDATE(), ");
                        buffer.append("GETDATE()");
                        buffer.append(")");

                        queryInsertHistoryForFileCH = buffer.toString();
                        this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI622\tqueryInsertHistoryForFileCH={0}", queryInsertHistoryForFileCH));
                    }
                }
            }

            //BLOBにデータを保持するテーブルに登録するためのクエリ
            synchronized(HistoryDao.class) {
                if(queryInsertHistoryForDb == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("");
                    buffer.append("INSERT INTO ");
                    buffer.append("HISTORY ");
                    buffer.append("(");
                    buffer.append("SENDER_ID, ");
                    buffer.append("RECEIVER_ID, ");
                    buffer.append("MESSAGE_ID, ");
                    buffer.append("MESSAGE_BOX_GROUP_NR, ");
                    buffer.append("STATUS, ");
                    buffer.append("RETRY_COUNT, ");
                    buffer.append("FILE_PATH, ");
                    buffer.append("CURRENT_FILE_PATH, ");
                    buffer.append("SEND_DATETIME, ");
                    buffer.append("RECEIVE_DATETIME, ");
                    buffer.append("DATA_LENGTH, ");
                    buffer.append("SERVER_NAME, ");
                    buffer.append("FORMAT_TYPE_NO, ");
                    buffer.append("DOCUMENT_TYPE_NO, ");
                    buffer.append("COMPRESS_TYPE, ");
                    buffer.append("DATA, ");
                    buffer.append("DATA_HASH, ");
                    buffer.append("CRYPT_TYPE, ");
                    buffer.append("CRYPT_KEY, ");
                    buffer.append("CRYPT_IV, ");
                    buffer.append("REG_DATETIME, ");
                    buffer.append("UPD_DATETIME");
                    buffer.append(") ");
                    // Thirteen placeholders: 1 to 6 fill SENDER_ID through RETRY_COUNT, 7 to 11
                    // fill DATA_LENGTH through COMPRESS_TYPE, and 12 and 13 fill DATA_HASH and
                    // CRYPT_TYPE. FILE_PATH and CURRENT_FILE_PATH are NULL because the payload
                    // goes into DATA.
                    buffer.append("VALUES ");
                    buffer.append("(");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("NULL, ");
                    buffer.append("NULL, ");
                    buffer.append("GETDATE(), ");
                    buffer.append("NULL, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    // DATA receives the one-byte literal 0x00 at insert time; the message bytes
                    // are sent later through the text pointer taken from queryUpdateForBLOB.
                    buffer.append("0x00, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("NULL, ");
                    buffer.append("NULL, ");
                    buffer.append("GETDATE(), ");
                    buffer.append("GETDATE()");
                    buffer.append(")");

                    queryInsertHistoryForDb = buffer.toString();
                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI623\tqueryInsertHistoryForDb={0}",
                                                                                                                        queryInsertHistoryForDb));
                }
            }

            synchronized(HistoryDao.class) {
                if(qeuryInsertHistoryForDbCH == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("");
                    buffer.append("INSERT INTO ");
                    buffer.append("HISTORY ");
                    buffer.append("(");
                    buffer.append("SENDER_ID, ");
                    buffer.append("RECEIVER_ID, ");
                    buffer.append("MESSAGE_ID, ");
                    buffer.append("MESSAGE_BOX_GROUP_NR, ");
                    buffer.append("STATUS, ");
                    buffer.append("RETRY_COUNT, ");
                    buffer.append("FILE_PATH, ");
                    buffer.append("CURRENT_FILE_PATH, ");
                    buffer.append("SEND_DATETIME, ");
                    buffer.append("RECEIVE_DATETIME, ");
                    buffer.append("DATA_LENGTH, ");
                    buffer.append("SERVER_NAME, ");
                    buffer.append("FORMAT_TYPE_NO, ");
                    buffer.append("DOCUMENT_TYPE_NO, ");
                    buffer.append("COMPRESS_TYPE, ");
                    buffer.append("DATA, ");
                    buffer.append("DATA_HASH, ");
                    buffer.append("CRYPT_TYPE, ");
                    buffer.append("CRYPT_KEY, ");
                    buffer.append("CRYPT_IV, ");
                    buffer.append("REG_DATETIME, ");
                    buffer.append("UPD_DATETIME");
                    buffer.append(") ");
                    buffer.append("VALUES ");
                    buffer.append("(");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("NULL, ");
                    buffer.append("NULL, ");
                    buffer.append("GETDATE(), ");
                    buffer.append("NULL, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    // Same 0x00 literal in DATA as the plain DB insert.
                    buffer.append("0x00, ");
                    buffer.append("?, ");
                    // Placeholders 14 and 15 carry CRYPT_KEY and CRYPT_IV, so this variant takes
                    // fifteen values.
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("?, ");
                    buffer.append("GETDATE(), ");
                    buffer.append("GETDATE()");
                    buffer.append(")");

                    qeuryInsertHistoryForDbCH = buffer.toString();
                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI624\tqeuryInsertHistoryForDbCH={0}", qeuryInsertHistoryForDbCH));
                }
            }

            synchronized(HistoryDao.class) {
                if(queryUpdateForBLOB == null) {
                    StringBuffer buffer = new StringBuffer();
                    // Selects DATA for one sender, receiver and message id; the BLOB methods read
                    // a text pointer from the first returned row instead of writing DATA with an
                    // UPDATE statement.
                    buffer.append("SELECT ");
                    buffer.append("DATA ");
                    buffer.append("FROM ");
                    buffer.append("HISTORY ");
                    buffer.append("WHERE ");
                    buffer.append("SENDER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("RECEIVER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("MESSAGE_ID = ? ");
                    queryUpdateForBLOB = buffer.toString();

                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI625\tqueryUpdateForBLOB={0}", queryUpdateForBLOB));
                }
            }

            synchronized(HistoryDao.class) {
                if(querySelectOldestHistory == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("SELECT ");
                    // TOP 1 together with ORDER BY REG_DATETIME ASC returns at most the single row
                    // registered earliest.
                    buffer.append("TOP ");
                    buffer.append("1 ");
                    buffer.append("H.SENDER_ID, ");
                    buffer.append("H.RECEIVER_ID, ");
                    buffer.append("H.MESSAGE_ID, ");
                    buffer.append("H.MESSAGE_BOX_GROUP_NR, ");
                    buffer.append("H.STATUS, ");
                    buffer.append("H.RETRY_COUNT, ");
                    buffer.append("H.FILE_PATH, ");
                    buffer.append("H.CURRENT_FILE_PATH, ");
                    buffer.append("H.SEND_DATETIME, ");
                    buffer.append("H.RECEIVE_DATETIME, ");
                    buffer.append("H.DATA_LENGTH, ");
                    buffer.append("H.SERVER_NAME, ");
                    buffer.append("H.FORMAT_TYPE_NO, ");
                    buffer.append("H.DOCUMENT_TYPE_NO, ");
                    buffer.append("H.COMPRESS_TYPE, ");
                    buffer.append("H.DATA, ");
                    buffer.append("H.DATA_HASH, ");
                    buffer.append("H.CRYPT_TYPE, ");
                    buffer.append("H.CRYPT_KEY, ");
                    buffer.append("H.CRYPT_IV, ");
                    buffer.append("H.REG_DATETIME, ");
                    buffer.append("H.UPD_DATETIME, ");
                    buffer.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
                    buffer.append("F.NAME AS FORMAT_TYPE_NAME ");
                    buffer.append("FROM ");
                    buffer.append("HISTORY H, ");
                    buffer.append("DOCUMENT_TYPE D, ");
                    buffer.append("FORMAT_TYPE F ");
                    buffer.append("WHERE ");
                    buffer.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    // The receiver id is the only parameter, so the one-value select form can
                    // supply it.
                    buffer.append("H.RECEIVER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("(");
                    buffer.append("H.STATUS >= ");
                    // The int bounds append as digits, giving the text H.STATUS >= 0 AND H.STATUS
                    // <= 1, so only rows with status 0 or 1 qualify.
                    buffer.append(0);
                    buffer.append(" ");
                    buffer.append("AND ");
                    buffer.append("H.STATUS <= ");
                    buffer.append(1);
                    buffer.append(") ");
                    buffer.append("ORDER BY ");
                    buffer.append("H.REG_DATETIME ");
                    buffer.append("ASC");
                    querySelectOldestHistory = buffer.toString();

                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI626\tquerySelectOldestHistory={0}", querySelectOldestHistory));
                }
            }

            synchronized(HistoryDao.class) {
                if(querySelectOldestHistoryOnMsg == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("SELECT ");
                    buffer.append("TOP ");
                    buffer.append("1 ");
                    buffer.append("H.SENDER_ID, ");
                    buffer.append("H.RECEIVER_ID, ");
                    buffer.append("H.MESSAGE_ID, ");
                    buffer.append("H.MESSAGE_BOX_GROUP_NR, ");
                    buffer.append("H.STATUS, ");
                    buffer.append("H.RETRY_COUNT, ");
                    buffer.append("H.FILE_PATH, ");
                    buffer.append("H.CURRENT_FILE_PATH, ");
                    buffer.append("H.SEND_DATETIME, ");
                    buffer.append("H.RECEIVE_DATETIME, ");
                    buffer.append("H.DATA_LENGTH, ");
                    buffer.append("H.SERVER_NAME, ");
                    buffer.append("H.FORMAT_TYPE_NO, ");
                    buffer.append("H.DOCUMENT_TYPE_NO, ");
                    buffer.append("H.COMPRESS_TYPE, ");
                    buffer.append("H.DATA, ");
                    buffer.append("H.DATA_HASH, ");
                    buffer.append("H.CRYPT_TYPE, ");
                    buffer.append("H.CRYPT_KEY, ");
                    buffer.append("H.CRYPT_IV, ");
                    buffer.append("H.REG_DATETIME, ");
                    buffer.append("H.UPD_DATETIME, ");
                    buffer.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
                    buffer.append("F.NAME AS FORMAT_TYPE_NAME ");
                    buffer.append("FROM ");
                    buffer.append("HISTORY H, ");
                    buffer.append("DOCUMENT_TYPE D, ");
                    buffer.append("FORMAT_TYPE F ");
                    buffer.append("WHERE ");
                    buffer.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    // Parameters in order: receiver id, format type name, document type name.
                    buffer.append("H.RECEIVER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("(");
                    buffer.append("H.STATUS >= ");
                    buffer.append(0);
                    buffer.append(" ");
                    buffer.append("AND ");
                    buffer.append("H.STATUS <= ");
                    buffer.append(1);
                    buffer.append(") ");
                    buffer.append("AND ");
                    // The names are compared with the joined FORMAT_TYPE and DOCUMENT_TYPE NAME
                    // columns, not with the numbers stored in HISTORY.
                    buffer.append("F.NAME = ? ");
                    buffer.append("AND ");
                    buffer.append("D.NAME = ? ");
                    buffer.append("ORDER BY ");
                    buffer.append("H.REG_DATETIME ");
                    buffer.append("ASC");
                    querySelectOldestHistoryOnMsg = buffer.toString();

                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI627\tquerySelectOldestHistoryOnMsg={0}", querySelectOldestHistoryOnMsg));
                }
            }

            synchronized(HistoryDao.class) {
                if(querySelectAdvanceNoticeList == null) {
                    StringBuffer buffer = new StringBuffer();
                    // Has no TOP, so every matching row for the receiver comes back, oldest
                    // registration first, with only four columns each.
                    buffer.append("SELECT ");
                    buffer.append("H.MESSAGE_ID, ");
                    buffer.append("H.SENDER_ID, ");
                    buffer.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
                    buffer.append("F.NAME AS FORMAT_TYPE_NAME ");
                    buffer.append("FROM ");
                    buffer.append("HISTORY H, ");
                    buffer.append("DOCUMENT_TYPE D, ");
                    buffer.append("FORMAT_TYPE F ");
                    buffer.append("WHERE ");
                    buffer.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("H.RECEIVER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("(");
                    // Same status window of 0 to 1 as the other receiver queries.
                    buffer.append("STATUS >= ");
                    buffer.append(0);
                    buffer.append(" ");
                    buffer.append("AND ");
                    buffer.append("STATUS <= ");
                    buffer.append(1);
                    buffer.append(") ");
                    buffer.append("ORDER BY ");
                    buffer.append("H.REG_DATETIME ");
                    buffer.append("ASC ");
                    querySelectAdvanceNoticeList = buffer.toString();

                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI632\tquerySelectAdvanceNoticeList={0}", querySelectAdvanceNoticeList));
                }
            }

            synchronized(HistoryDao.class) {
                if(querySelectTargetHistory == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("SELECT ");
                    buffer.append("H.SENDER_ID, ");
                    buffer.append("H.RECEIVER_ID, ");
                    buffer.append("H.MESSAGE_ID, ");
                    buffer.append("H.MESSAGE_BOX_GROUP_NR, ");
                    buffer.append("H.STATUS, ");
                    buffer.append("H.RETRY_COUNT, ");
                    buffer.append("H.FILE_PATH, ");
                    buffer.append("H.CURRENT_FILE_PATH, ");
                    buffer.append("H.SEND_DATETIME, ");
                    buffer.append("H.RECEIVE_DATETIME, ");
                    buffer.append("H.DATA_LENGTH, ");
                    buffer.append("H.SERVER_NAME, ");
                    buffer.append("H.FORMAT_TYPE_NO, ");
                    buffer.append("H.DOCUMENT_TYPE_NO, ");
                    buffer.append("H.COMPRESS_TYPE, ");
                    buffer.append("H.DATA, ");
                    buffer.append("H.DATA_HASH, ");
                    buffer.append("H.CRYPT_TYPE, ");
                    buffer.append("H.CRYPT_KEY, ");
                    buffer.append("H.CRYPT_IV, ");
                    buffer.append("H.REG_DATETIME, ");
                    buffer.append("H.UPD_DATETIME, ");
                    buffer.append("D.NAME AS DOCUMENT_TYPE_NAME, ");
                    buffer.append("F.NAME AS FORMAT_TYPE_NAME ");
                    buffer.append("FROM ");
                    buffer.append("HISTORY H, ");
                    buffer.append("DOCUMENT_TYPE D, ");
                    buffer.append("FORMAT_TYPE F ");
                    buffer.append("WHERE ");
                    buffer.append("H.FORMAT_TYPE_NO = F.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO ");
                    buffer.append("AND ");
                    buffer.append("F.FORMAT_TYPE_NO = D.FORMAT_TYPE_NO ");
                    buffer.append("AND ");
                    // Parameter order is message id first and receiver id second, the reverse of
                    // queryIsConfirmed; every qualifying row is returned, not only one.
                    buffer.append("H.MESSAGE_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("H.RECEIVER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("(");
                    // Without an ORDER BY the order of several matching rows is whatever the
                    // server returns.
                    buffer.append("H.STATUS >= ");
                    buffer.append(0);
                    buffer.append(" ");
                    buffer.append("AND ");
                    buffer.append("H.STATUS <= ");
                    buffer.append(1);
                    buffer.append(") ");
                    querySelectTargetHistory = buffer.toString();

                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI633\tquerySelectTargetHistory={0}", querySelectTargetHistory));
                }
            }

            synchronized(HistoryDao.class) {
                if(queryUpdateDeletedStatus == null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("");
                    buffer.append("UPDATE ");
                    buffer.append("HISTORY ");
                    buffer.append("SET ");
                    // Only STATUS and UPD_DATETIME change; RETRY_COUNT and RECEIVE_DATETIME keep
                    // their values.
                    buffer.append("STATUS = ?, ");
                    buffer.append("UPD_DATETIME = GETDATE() ");
                    buffer.append("WHERE ");
                    buffer.append("SENDER_ID = ? ");
                    buffer.append("AND ");
                    buffer.append("MESSAGE_ID = ? ");
                    buffer.append("AND ");
                    // The extra STATUS = ? makes the change conditional: a row changes only while
                    // its status still equals the fourth argument, otherwise nothing is updated
                    // and the count is 0.
                    buffer.append("STATUS = ?");
    
                    queryUpdateDeletedStatus = buffer.toString();
                    this.agent.getLogMgr().putLog(className, METHOD_NAME, LogMgr.getLogMessage("SI635\tqueryUpdateDeletedStatus={0}", queryUpdateDeletedStatus));
                }
            }
        } catch (CustomException e) {
            // A CustomException is rebuilt from its message alone instead of being wrapped; any
            // other exception is wrapped with code 1.
            throw new CustomException(e.getMessage());
        } catch (Exception e) {
            throw new CustomException(1, e);
        }
    }

    // 検索する
    public Hashtable select(Object arg, int queryId) throws Exception {
        // Puts the single argument at index 0 of a one-element array, which fits queries with one
        // placeholder such as id 9. Any exception from the array form gets another CustomException
        // wrapper with code 1.
        final String METHOD_NAME = "select";
        try {
            Object[] args = new Object[1];
            args[0] = arg;
            return select(args, queryId);
        } catch (Exception e) {
            throw new CustomException(1, e);
        }
    }

    //情報取得
    public Hashtable select(Object[] argList, int queryId) throws Exception {
        final String METHOD_NAME = "select";
        PreparedStatement ps = null;
        Hashtable histories = null;
        String[] logArg = null;
        try {
            // Accepted ids are 1, 2, 9, 10, 11 and 13; any other id throws the SE601 coded
            // exception before any statement is prepared, so the finally block has nothing to
            // close.
            switch(queryId) {
                //重複リクエストを許さないための抽出SQL
                case 1 :
                    // Arguments: sender id, receiver id, message id.
                    ps = agent.getConnection().prepareStatement(queryIsDoubleRequest);
                    break;
                //更新・削除対象となる時に存在しているかチェックするための抽出SQL
                case 2 :
                    // Arguments: sender id, message id.
                    ps = agent.getConnection().prepareStatement(queryIsExistsHistory);
                    break;
                //送達済みの確認
                case 11 :
                    // Arguments: sender id, receiver id, message id; the result carries every
                    // HISTORY column plus both type names.
                    ps = agent.getConnection().prepareStatement(queryIsConfirmed);
                    break;
                // 最古の待ち状態のデータを取得
                case 9 :
                    // Argument: receiver id.
                    ps = agent.getConnection().prepareStatement(querySelectOldestHistory);
                    break;
                // 指定のフォーマット・帳票種別の最古の待ち状態のデータを取得
                case 10 :
                    // Arguments: receiver id, format type name, document type name.
                    ps = agent.getConnection().prepareStatement(querySelectOldestHistoryOnMsg);
                    break;
                // 未送達メッセージの取得
                case 13 :
                    // Arguments: message id, receiver id.
                    ps = agent.getConnection().prepareStatement(querySelectTargetHistory);
                    break;
                default :
                    throw new Exception("SE601\t\u30b7\u30b9\u30c6\u30e0\u3067\u8a31\u53ef\u3055\u308c\u3066\u3044\u306a\u3044\u62bd\u51fa\u6761\u4ef6\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059\u3002");
            }

            // The inherited getTargetRecord receives the prepared statement and the whole argument
            // array, and its Hashtable becomes the return value.
            histories = super.getTargetRecord(ps, argList);
        } catch(CustomException e) {
            throw new CustomException(e.getMessage());
        } catch (Exception e) {
            throw new CustomException(1, e);
        } finally {
            // The statement is closed whether the query succeeded or not; a failure while closing
            // throws from finally and so replaces any exception already on its way out.
            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (Exception e2) {
                    logArg = new String[] { "14" };
                    throw new CustomException(1, e2);
                }
            }
        }
        return histories;
    }

    // メッセージの検索
    public Hashtable selectMessage(Object arg, int queryId) throws Exception {
        // Same one-element wrapping as select(Object), routed through selectMessage(Object[]).
        final String METHOD_NAME = "selectMessage";
        try {
            Object[] args = new Object[1];
            args[0] = arg;
            return selectMessage(args, queryId);
        } catch (Exception e) {
            throw new CustomException(1, e);
        }
    }

    //メッセージ抽出
    public Hashtable selectMessage(Object[] argList, int queryId) throws Exception {
        // Delegates to select with the same ids and arguments; the only difference is one more
        // CustomException wrapper with code 1 around any failure.
        final String METHOD_NAME = "selectMessage";
        try {
            return select(argList, queryId);
        } catch(Exception e) {
            throw new CustomException(1, e);
        }
    }

    // 事前通知メッセージリストの取得
    public ArrayList selectAdvanceNoticeList(Object arg) throws Exception {
        // querySelectAdvanceNoticeList has exactly one placeholder, the receiver id, so this
        // one-value form supplies all it needs.
        final String METHOD_NAME = "selectAdvanceNoticeList";
        try {
            Object[] args = new Object[1];
            args[0] = arg;
            return selectAdvanceNoticeList(args);
        } catch (Exception e) {
            throw new CustomException(1, e);
        }
    }

    //未送達メッセージの取得
    public ArrayList selectAdvanceNoticeList(Object[] argList) throws Exception {
        // Binds every argument in order, runs the query and copies four string columns of each row
        // into a Hashtable appended to an ArrayList; returns null rather than an empty list when
        // no row matches.
        final String METHOD_NAME = "selectAdvanceNoticeList";
        PreparedStatement ps = null;
        ResultSet rs = null;
        int cntRow = 0;
        ArrayList advanceNoticeList = null;
        Hashtable row = null;
        String[] logArg = null;
        try {
            // Scroll-insensitive so that the probing rs.next() below can be undone with
            // beforeFirst before the real loop.
            ps = agent.getConnection().prepareStatement(querySelectAdvanceNoticeList, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                            ResultSet.CONCUR_READ_ONLY);

            // JDBC parameter indexes start at 1, hence i + 1.
            for(int i = 0; i < argList.length; i++) {
                ps.setObject((i + 1), argList[i]);
            }

            try {
                rs = ps.executeQuery();
            } catch (SQLException ex) {
                // The vendor error code of the SQLException is checked: 1205 becomes the SI636
                // coded exception and any other code is rethrown unchanged; both end up wrapped
                // with code 1 by the outer catch.
                cntRow = ex.getErrorCode();
                if(cntRow == 1205) {
                    cntRow = 0;
                    throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                } else {
                    throw ex;
                }
            }
            // The first next() only tests for at least one row, and beforeFirst rewinds so the
            // loop starts from that row again. Example: three matching rows give a list of three
            // maps and cntRow ends at 3.
            if(rs.next()) {
                rs.beforeFirst();
                cntRow = 0;
                while(rs.next()) {
                    // The list is created on the first row only, which is why an empty result
                    // returns null.
                    if(advanceNoticeList == null) {
                        advanceNoticeList = new ArrayList();
                    }
                    row = new Hashtable();
                    // Hashtable rejects null values, so a NULL in any of these four columns makes
                    // put throw NullPointerException, which surfaces as a CustomException with
                    // code 1.
                    row.put("MESSAGE_ID", rs.getString("MESSAGE_ID"));
                    row.put("SENDER_ID", rs.getString("SENDER_ID"));
                    row.put("FORMAT_TYPE_NAME", rs.getString("FORMAT_TYPE_NAME"));
                    row.put("DOCUMENT_TYPE_NAME", rs.getString("DOCUMENT_TYPE_NAME"));
                    advanceNoticeList.add(row);
                    cntRow++;
                }
            }
        } catch (Exception e) {
            throw new CustomException(1, e);
        } finally {
            // The result set is closed before its statement; a close failure throws from finally
            // and replaces any pending exception.
            if(rs != null) {
                try {
                    rs.close();
                    rs = null;
                } catch (Exception el) {
                    logArg = new String[] { "3" };
                    throw new CustomException(1, el);
                }
            }
            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (Exception e3) {
                    logArg = new String[] { "2" };
                    throw new CustomException(1, e3);
                }
            }
        }
        return advanceNoticeList;
    }

    //登録とステータス更新
    //ファイルに対して処理を行う場合
    public boolean insertForFile(Message msg) throws Exception {
        // Inserts one file-path history row with queryInsertHistoryForFile and returns true only
        // after exactly one row was written; every failure throws, so false is never returned. The
        // text must have been built by a constructor that ran with getDataStockForm() equal to 1.
        final String METHOD_NAME = "insertForFile";
        int cntRow = 0;
        int cntExceptions = 0;
        String[] logArg = null;
        PreparedStatement ps = null;
        try {
            // Binding order follows the fifteen placeholders of the insert text.
            ps = agent.getConnection().prepareStatement(queryInsertHistoryForFile);
            ps.setString(1, msg.getSenderId());
            ps.setString(2, msg.getReceiverId());
            ps.setString(3, msg.getMessageId());
            ps.setInt(4, msg.getMessageBoxGroupNr());
            ps.setInt(5, msg.getStatus());
            ps.setInt(6, msg.getRetryCount());
            // FILE_PATH and CURRENT_FILE_PATH both start as the same path from the message.
            ps.setString(7, msg.getFilePath());
            ps.setString(8, msg.getFilePath());
            ps.setLong(9, msg.getDataLength());
            ps.setString(10, msg.getServerName());
            ps.setInt(11, msg.getFormatTypeNo());
            ps.setInt(12, msg.getDocumentTypeNo());
            // A compress type of 0 or below is stored as SQL NULL: for example 2 is stored as 2,
            // while 0 and -1 both become NULL.
            if(msg.getCompressTypeNo() > 0) {
                ps.setInt(13, msg.getCompressTypeNo());
            } else {
                ps.setNull(13, Types.INTEGER);
            }
            // setObject leaves the JDBC type of the hash to the driver, chosen from the Java class
            // of the value.
            ps.setObject(14, msg.getDataHash());
            ps.setInt(15, msg.getCryptType());

            try {
                // cntRow holds a usable row count only when executeUpdate returns normally; vendor
                // code 1205 is turned into the SI636 coded exception and other codes are rethrown.
                cntRow = ps.executeUpdate();
            } catch (SQLException ex) {
                cntExceptions = ex.getErrorCode();
                if(cntExceptions == 1205) {
                    cntRow = 0;
                    throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                } else {
                    throw ex;
                }
            }
            // Any count other than exactly one inserted row is a failure, reported with sender id,
            // receiver id and message id filled into slots 0, 1 and 2 of the SE602 coded message.
            if(errExists || cntRow != 1) {
                logArg = new String[] { msg.getSenderId(), msg.getReceiverId(), msg.getMessageId() };
                throw new Exception(LogMgr.getLogMessage("SE602\t\u4ee5\u4e0b\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u5c65\u6b74\u767b\u9332\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u9001\u4fe1\u4f01\u696d\u8b58\u5225\u5b50=[{0}]\u3001\u53d7\u4fe1\u4f01\u696d\u8b58\u5225\u5b50=[{1}]\u3001\u30e1\u30c3\u30bb\u30fc\u30b8ID=[{2}]", logArg));
            }
        } catch (Exception e) {
            // This method neither commits nor rolls back, so the connection's current autocommit
            // setting decides when the row becomes permanent.
            throw new CustomException(1, e);
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (Exception e3) {
                    logArg = new String[] { "2" };
                    throw new CustomException(1, e3);
                }
            }
        }
        return true;
    }

    //ファイルに対して処理を行う場合（暗号化）
    public boolean insertForFileCH(Message msg) throws Exception {
        // Same flow as insertForFile, using queryInsertHistoryForFileCH with the crypt key and IV
        // added as parameters 16 and 17.
        final String METHOD_NAME = "insertForFileCH";
        int cntRow = 0;
        int cntExceptions = 0;
        String[] logArg = null;
        PreparedStatement ps = null;
        try {
            ps = agent.getConnection().prepareStatement(queryInsertHistoryForFileCH);
            ps.setString(1, msg.getSenderId());
            ps.setString(2, msg.getReceiverId());
            ps.setString(3, msg.getMessageId());
            ps.setInt(4, msg.getMessageBoxGroupNr());
            ps.setInt(5, msg.getStatus());
            ps.setInt(6, msg.getRetryCount());
            ps.setString(7, msg.getFilePath());
            ps.setString(8, msg.getFilePath());
            ps.setLong(9, msg.getDataLength());
            ps.setString(10, msg.getServerName());
            ps.setInt(11, msg.getFormatTypeNo());
            ps.setInt(12, msg.getDocumentTypeNo());
            // Same rule as the plain file insert: a compress type of 0 or below is stored as SQL
            // NULL.
            if(msg.getCompressTypeNo() > 0) {
                ps.setInt(13, msg.getCompressTypeNo());
            } else {
                ps.setNull(13, Types.INTEGER);
            }
            ps.setObject(14, msg.getDataHash());
            ps.setInt(15, msg.getCryptType());
            // Key and IV are bound with setObject, so their SQL type follows the Java class of
            // what Message returns.
            ps.setObject(16, msg.getCryptKey());
            ps.setObject(17, msg.getCryptIV());

            try {
                cntRow = ps.executeUpdate();
            } catch (SQLException ex) {
                cntExceptions = ex.getErrorCode();
                if(cntExceptions == 1205) {
                    cntRow = 0;
                    throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                } else {
                    throw ex;
                }
            }
            // Exactly one inserted row is required here too; otherwise the SE602 coded message is
            // thrown with sender, receiver and message id.
            if(errExists || cntRow != 1) {
                logArg = new String[] { msg.getSenderId(), msg.getReceiverId(), msg.getMessageId() };
                throw new Exception(LogMgr.getLogMessage("SE602\t\u4ee5\u4e0b\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u5c65\u6b74\u767b\u9332\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u9001\u4fe1\u4f01\u696d\u8b58\u5225\u5b50=[{0}]\u3001\u53d7\u4fe1\u4f01\u696d\u8b58\u5225\u5b50=[{1}]\u3001\u30e1\u30c3\u30bb\u30fc\u30b8ID=[{2}]", logArg));
            }
        } catch (Exception e) {
            throw new CustomException(1, e);
        } finally {
            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (Exception e3) {
                    logArg = new String[] { "2" };
                    throw new CustomException(1, e3);
                }
            }
        }
        return true;
    }

    //メッセージに対して処理を行う場合
    public boolean insertForDb(Message msg) throws Exception {
        // Inserts a history row whose payload is stored in DATA, inside one transaction: insert
        // with the 0x00 literal, select the new row's DATA, send the message bytes through its
        // text pointer, then commit. Any exception rolls back both steps; success returns true.
        final String METHOD_NAME = "insertForDb";
        // Holds a commit or rollback failure so it can be thrown after the statements are closed.
        CustomException tranErr = null;
        // Decides commit versus rollback in finally; it is set only by the catch block.
        boolean err = false;
        // Records that autocommit was switched off, so finally restores it only when that switch
        // actually happened.
        boolean isTran = false;
        SybResultSet rsForUpdate = null;
        int cntRow = 0;
        int cntExceptions = 0;
        String[] logArg = null;
        PreparedStatement ps = null;
        PreparedStatement psForUpdate = null;
        try {
            //トランザクション開始
            agent.getConnection().setAutoCommit(false);
            // Set right after autocommit is disabled; if setAutoCommit(false) itself throws,
            // finally skips commit, rollback and the reset.
            isTran = true;

            // Crypt type 0 selects the thirteen-parameter insert without key and IV; any other
            // value selects the fifteen-parameter variant.
            if(msg.getCryptType() == 0) {
                ps = agent.getConnection().prepareStatement(queryInsertHistoryForDb);
                ps.setString(1, msg.getSenderId());
                ps.setString(2, msg.getReceiverId());
                ps.setString(3, msg.getMessageId());
                ps.setInt(4, msg.getMessageBoxGroupNr());
                ps.setInt(5, msg.getStatus());
                ps.setInt(6, msg.getRetryCount());
                // Positions are shifted from the file inserts because FILE_PATH and
                // CURRENT_FILE_PATH are SQL NULL here, so the data length is parameter 7 instead
                // of 9.
                ps.setLong(7, msg.getDataLength());
                ps.setString(8, msg.getServerName());
                ps.setInt(9, msg.getFormatTypeNo());
                ps.setInt(10, msg.getDocumentTypeNo());
                if(msg.getCompressTypeNo() > 0) {
                    ps.setInt(11, msg.getCompressTypeNo());
                } else {
                    ps.setNull(11, Types.INTEGER);
                }
                ps.setObject(12, msg.getDataHash());
                ps.setInt(13, msg.getCryptType());
            } else {
                ps = agent.getConnection().prepareStatement(qeuryInsertHistoryForDbCH);
                ps.setString(1, msg.getSenderId());
                ps.setString(2, msg.getReceiverId());
                ps.setString(3, msg.getMessageId());
                ps.setInt(4, msg.getMessageBoxGroupNr());
                ps.setInt(5, msg.getStatus());
                ps.setInt(6, msg.getRetryCount());
                ps.setLong(7, msg.getDataLength());
                ps.setString(8, msg.getServerName());
                ps.setInt(9, msg.getFormatTypeNo());
                ps.setInt(10, msg.getDocumentTypeNo());
                if(msg.getCompressTypeNo() > 0) {
                    ps.setInt(11, msg.getCompressTypeNo());
                } else {
                    ps.setNull(11, Types.INTEGER);
                }
                ps.setObject(12, msg.getDataHash());
                ps.setInt(13, msg.getCryptType());
                // Crypt key and IV are bound as parameters 14 and 15 only in this branch.
                ps.setObject(14, msg.getCryptKey());
                ps.setObject(15, msg.getCryptIV());
            }

            try {
                // The insert count is checked only after the BLOB step; an exception here skips
                // that step and goes straight to the rollback path.
                cntRow = ps.executeUpdate();
            } catch (SQLException ex) {
                cntExceptions = ex.getErrorCode();
                if(cntExceptions == 1205) {
                    cntRow = 0;
                    throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                } else {
                    throw ex;
                }
            }

            // Reads back the row just inserted, keyed by sender, receiver and message id; it runs
            // on the same connection, so the uncommitted insert is visible to it.
            psForUpdate = agent.getConnection().prepareStatement(queryUpdateForBLOB);
            psForUpdate.setString(1, msg.getSenderId());
            psForUpdate.setString(2, msg.getReceiverId());
            psForUpdate.setString(3, msg.getMessageId());
            try {
                // The cast requires the Sybase JDBC driver's result set; any other driver causes a
                // ClassCastException, wrapped like other failures and followed by a rollback.
                rsForUpdate = (SybResultSet) psForUpdate.executeQuery();
            } catch (SQLException ex) {
                cntExceptions = ex.getErrorCode();
                if(cntExceptions == 1205) {
                    cntRow = 0;
                    throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                } else {
                    throw ex;
                }
            }
            // Only the first returned row's text pointer is used, and sendData is given the
            // message bytes from offset 0 for getDataLength() bytes; for a length of 1024, bytes 0
            // to 1023 are sent. If no row comes back, no bytes are sent.
            if(rsForUpdate.next()) {
                rsForUpdate.getSybTextPointer("DATA").sendData(msg.getMessageData().getData(), 0, msg.getMessageData().getDataLength(), true);
            }

            // Throwing here still reaches the catch block, which sets err, so finally rolls back
            // the already executed insert as well.
            if(err || cntRow != 1) {
                logArg = new String[] { msg.getSenderId(), msg.getReceiverId(), msg.getMessageId() };
                throw new Exception(LogMgr.getLogMessage("SE602\t\u4ee5\u4e0b\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u5c65\u6b74\u767b\u9332\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u9001\u4fe1\u4f01\u696d\u8b58\u5225\u5b50=[{0}]\u3001\u53d7\u4fe1\u4f01\u696d\u8b58\u5225\u5b50=[{1}]\u3001\u30e1\u30c3\u30bb\u30fc\u30b8ID=[{2}]", logArg));
            }
        } catch (Exception e) {
            //例外発生時はロールバックさせる
            err = true;
            throw new CustomException(1, e);
        } finally {
            // Commit or rollback runs before any resource is closed; their failures are kept in
            // tranErr rather than thrown, so the closes still run.
            if(isTran) {
                if(err) {
                    try {
                        agent.getConnection().rollback();
                    } catch(Exception ec) {
                        tranErr = new CustomException(1, ec);
                    }
                } else {
                    try {
                        agent.getConnection().commit();
                    } catch(Exception ec) {
                        tranErr = new CustomException(1, ec);
                    }
                }
                // Restores autocommit for later users of the shared connection. It is reached even
                // if commit or rollback threw; that error is raised after the statements are closed.
                agent.getConnection().setAutoCommit(true);
            }
            // Closes run in the order result set, insert statement, select statement.
            if(rsForUpdate != null) {
                try {
                    rsForUpdate.close();
                    rsForUpdate = null;
                } catch (Exception el) {
                    logArg = new String[] { "3" };
                    throw new CustomException(1, el);
                }
            }
            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (Exception e3) {
                    logArg = new String[] { "2" };
                    throw new CustomException(1, e3);
                }
            }
            if(psForUpdate != null) {
                try {
                    psForUpdate.close();
                    psForUpdate = null;
                } catch (Exception ep) {
                    logArg = new String[] { "1" };
                    throw new CustomException(1, ep);
                }
            }
            // A commit or rollback failure is raised last, after cleanup; if the catch block has
            // already thrown, this exception replaces that one.
            if(tranErr != null) {
                throw tranErr;
            }
        }
        return true;
    }

    //受信確定（メッセージに対して処理を行う場合）
    public int doReceiveConfirmation(Object[] inargs, Message msg) throws Exception {
        // Within one transaction, updates the status of an existing row through update with id 7,
        // inserts a new DB-payload row built from msg and sends its bytes into DATA. Returns how
        // many of the two SQL steps changed exactly one row and commits only when both did and the
        // BLOB step raised nothing.
        final String METHOD_NAME = "doReceiveConfirmation";
        CustomException tranErr = null;
        boolean err = false;
        boolean isTran = false;
        SybResultSet rsForUpdate = null;
        int ret = 0;
        int cntRow = 0;
        int cntExceptions = 0;
        String[] logArg = null;
        PreparedStatement ps = null;
        PreparedStatement psForUpdate = null;

        try {
            //トランザクション開始
            agent.getConnection().setAutoCommit(false);
            // Same role as in insertForDb: finally restores autocommit only if it was switched
            // off.
            isTran = true;

            //ステータス更新
            cntRow = update(inargs, 7);
            // inargs go straight to update as new status, retry count, sender id and message id;
            // that update shares this connection and so joins the open transaction. Zero or
            // several matched rows set err, and 0 is returned.
            if(cntRow != 1) {
                err = true;
                // Returning from inside try still runs finally, which sees err set and rolls back.
                return ret;
            }

            // ret becomes 1 after a successful status update.
            ret += cntRow;

            //BLOBにデータを保持するテーブルに登録するためのクエリ
            ps = agent.getConnection().prepareStatement(queryInsertHistoryForDb);
            // The thirteen-parameter insert is used whatever the crypt type, so CRYPT_KEY and
            // CRYPT_IV of this row are NULL.
            ps.setString(1, msg.getSenderId());
            ps.setString(2, msg.getReceiverId());
            ps.setString(3, msg.getMessageId());
            ps.setInt(4, msg.getMessageBoxGroupNr());
            ps.setInt(5, msg.getStatus());
            ps.setInt(6, msg.getRetryCount());
            ps.setLong(7, msg.getDataLength());
            ps.setString(8, msg.getServerName());
            ps.setInt(9, msg.getFormatTypeNo());
            ps.setInt(10, msg.getDocumentTypeNo());
            // A compress type of 0 or below is stored as SQL NULL, as in the other inserts.
            if(msg.getCompressTypeNo() > 0) {
                ps.setInt(11, msg.getCompressTypeNo());
            } else {
                ps.setNull(11, Types.INTEGER);
            }
            ps.setObject(12, msg.getDataHash());
            ps.setInt(13, msg.getCryptType());

            try {
                cntRow = ps.executeUpdate();
            } catch (SQLException ex) {
                cntExceptions = ex.getErrorCode();
                if(cntExceptions == 1205) {
                    cntRow = 0;
                    throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                } else {
                    throw ex;
                }
            }
            // An insert count other than 1 returns 1, the count from the status step, with the
            // transaction rolled back. Example: one row updated, zero rows inserted gives a return
            // value of 1 and nothing kept.
            if(cntRow != 1) {
                err = true;
                return ret;
            }

            // ret reaches 2 here, the value returned on full success.
            ret += cntRow;

            //BLOBカラムの更新
            psForUpdate = agent.getConnection().prepareStatement(queryUpdateForBLOB);
            // Selects the row just inserted by sender, receiver and message id; it sees the
            // uncommitted insert because the connection is the same.
            psForUpdate.setString(1, msg.getSenderId());
            psForUpdate.setString(2, msg.getReceiverId());
            psForUpdate.setString(3, msg.getMessageId());
            try {
                rsForUpdate = (SybResultSet) psForUpdate.executeQuery();
            } catch (SQLException ex) {
                cntExceptions = ex.getErrorCode();
                if(cntExceptions == 1205) {
                    cntRow = 0;
                    throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                } else {
                    throw ex;
                }
            }
            // The first returned row's text pointer receives the message bytes from offset 0 for
            // getDataLength() bytes; when no row comes back, nothing is sent and the method still
            // commits with 2.
            if(rsForUpdate.next()) {
                rsForUpdate.getSybTextPointer("DATA").sendData(msg.getMessageData().getData(), 0, msg.getMessageData().getDataLength(), true);
            }
        } catch (Exception e) {
            //例外発生時はロールバックさせる
            err = true;
            throw new CustomException(1, e);
        } finally {
            // Same commit, rollback and autocommit reset as insertForDb, so a return value of 0 or
            // 1 always comes with a rollback.
            if(isTran) {
                if(err) {
                    try {
                        agent.getConnection().rollback();
                    } catch(Exception ec) {
                        tranErr = new CustomException(1, ec);
                    }
                } else {
                    try {
                        agent.getConnection().commit();
                    } catch(Exception ec) {
                        tranErr = new CustomException(1, ec);
                    }
                }
                // Runs even when commit or rollback failed, before the closes, so later users of
                // the connection get autocommit back.
                agent.getConnection().setAutoCommit(true);
            }
            if(rsForUpdate != null) {
                try {
                    rsForUpdate.close();
                    rsForUpdate = null;
                } catch (Exception el) {
                    logArg = new String[] { "3" };
                    throw new CustomException(1, el);
                }
            }
            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (Exception e3) {
                    logArg = new String[] { "2" };
                    throw new CustomException(1, e3);
                }
            }
            if(psForUpdate != null) {
                try {
                    psForUpdate.close();
                    psForUpdate = null;
                } catch (Exception ep) {
                    logArg = new String[] { "1" };
                    throw new CustomException(1, ep);
                }
            }
            // A commit or rollback failure is thrown only after every close has run.
            if(tranErr != null) {
                throw tranErr;
            }
        }
        return ret;
    }

    //更新
    public int update(Object arg, int queryId) throws Exception {
        // Places the one value at index 0 of a one-element array. A CustomException from the array
        // form is rebuilt from its message; other exceptions are wrapped with code 1.
        final String METHOD_NAME = "update";
        try {
            Object[] args = new Object[1];
            args[0] = arg;
            return update(args, queryId);
        } catch (CustomException e) {
            throw new CustomException(e.getMessage());
        } catch (Exception e) {
            throw new CustomException(1, e);
        }
    }

    //ステータスの更新
    public int update(Object[] argList, int queryId) throws Exception {
        final String METHOD_NAME = "update";
        int cntRow = 0;
        String[] logArg = null;
        PreparedStatement ps = null;
        try {
            // Runs one UPDATE chosen by query id and returns the driver's affected-row count. 7
            // and 14 are the accepted ids; any other throws the SE601 coded exception before a
            // statement exists.
            switch(queryId) {
                // 状態更新
                case 7 :
                    ps = agent.getConnection().prepareStatement(queryUpdateStatus);
                    // Numbers go through String.valueOf and Integer.parseInt, so an Integer 3 and
                    // a String "3" both bind as 3, while a non-numeric value throws
                    // NumberFormatException, wrapped with code 1.
                    ps.setInt(1, Integer.parseInt(String.valueOf(argList[0])));
                    ps.setInt(2, Integer.parseInt(String.valueOf(argList[1])));
                    // Sender and message id are bound as strings; a null element becomes the
                    // four-letter text null through String.valueOf.
                    ps.setString(3, String.valueOf(argList[2]));
                    ps.setString(4, String.valueOf(argList[3]));

                    try {
                        cntRow = ps.executeUpdate();
                    } catch (SQLException ex) {
                        // cntRow briefly holds the vendor error code, but both branches throw, so
                        // an error code is never returned as a row count; 1205 becomes the SI636
                        // coded exception.
                        cntRow = ex.getErrorCode();
                        if(cntRow == 1205) {
                            cntRow = 0;
                            throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                        } else {
                            throw ex;
                        }
                    }
                    break;
                // 削除状態への更新
                case 14 :
                    ps = agent.getConnection().prepareStatement(queryUpdateDeletedStatus);
                    // Arguments: new status, sender id, message id, expected current status.
                    // Example: {5, S, M, 1} changes rows of sender S and message M only while
                    // their status is 1, and returns 0 if none still is.
                    ps.setInt(1, Integer.parseInt(String.valueOf(argList[0])));
                    ps.setString(2, String.valueOf(argList[1]));
                    ps.setString(3, String.valueOf(argList[2]));
                    ps.setInt(4, Integer.parseInt(String.valueOf(argList[3])));

                    try {
                        cntRow = ps.executeUpdate();
                    } catch (SQLException ex) {
                        // Same error-code handling as query id 7.
                        cntRow = ex.getErrorCode();
                        if(cntRow == 1205) {
                            cntRow = 0;
                            throw new Exception("SI636\t\u30c7\u30c3\u30c9\u30ed\u30c3\u30af\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002");
                        } else {
                            throw ex;
                        }
                    }
                    break;
                default :
                    throw new Exception("SE601\t\u30b7\u30b9\u30c6\u30e0\u3067\u8a31\u53ef\u3055\u308c\u3066\u3044\u306a\u3044\u62bd\u51fa\u6761\u4ef6\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059\u3002");
            }
        } catch (CustomException e) {
            // CustomException is rebuilt from its message; every other exception, including the
            // SE601 one, is wrapped with code 1.
            throw new CustomException(e.getMessage());
        } catch (Exception e) {
            throw new CustomException(1, e);
        } finally {
            // The statement is closed on every path; a close failure throws from finally and takes
            // the place of any earlier exception.
            if (ps != null) {
                try {
                    ps.close();
                    ps = null;
                } catch (Exception e2) {
                    logArg = new String[] { "16" };
                    throw new CustomException(1, e2);
                }
            }
        }
        // For id 7 the count covers every receiver's row of that sender and message id, so values
        // above 1 are possible; doReceiveConfirmation treats anything but 1 as failure.
        return cntRow;
    }
}
