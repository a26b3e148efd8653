/*
 * Reads and writes transfer history rows in one of two tables, picked on each call from a
 * direction id (1 for sending, 2 for receiving), using a JDBC connection taken from the shared
 * DBConnectionManager. Every public method follows one pattern: get a connection, build SQL text
 * in a StringBuffer, run it, map the rows, then hand the connection back to its DBConnection in a
 * finally block, rethrowing any earlier exception unchanged. Full-row queries select
 * HISTORY_COLUMN_NAMES and turn each row into a HistoryInfo with getResultSetValues, which also
 * derives a compression type from the file extension. Insert and update commit on the same
 * connection before it is returned, and lookups and writes find a row by MESSAGE_ID together with
 * SENDER_ID. Most queries log their SQL text at level 5 under the code CT999.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.history;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.CompressTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnectionManager;

/**
 * 送受信履歴DBを操作するクラスです。
 *
 */
public class HistoryDBAccesser extends HistoryAccesser {

	/** 項目名文字列 */                                                       
	private static final String HISTORY_COLUMN_NAMES = 
		"MESSAGE_ID, STATUS, RETRY_COUNT, " +
		"FILE_PATH, CURRENT_FILE_PATH, " +
		"FIRST_TRANSFER_DATE, FIRST_TRANSFER_TIME, " +
		"LAST_TRANSFER_DATE, LAST_TRANSFER_TIME, " +
		"DATA_LENGTH, FILE_LAST_UPDATE_DATE, FILE_LAST_UPDATE_TIME, " +
		"SERVER_ID, DATA_TYPE, DATA_PARTY, DOCUMENT_TYPE, FORMAT_TYPE, SENDER_ID, RECEIVER_ID, " +
		"DATA_HASH, SEQUENCIAL_NO, " +
		"NEXT_RETRY_DATE, NEXT_RETRY_TIME, " +
		"REG_DATE, REG_TIME, UPD_DATE, UPD_TIME";
		
	/**
	 * コンストラクタです。
	 */
	protected HistoryDBAccesser() {
	}
	
	/**
	 * 履歴テーブル名を返します。
	 */
	private String getTableName(int directionId) {
		// Maps the direction id to a table name: 1 gives SEND_HISTORY and 2 gives RECEIVE_HISTORY.
		// Any other value leaves null, which callers join straight into their SQL as the text
		// "null". Every query in the class gets its table name here, so a new direction needs a
		// branch here.
		String tableName = null;
		if(directionId == 1) { // 送信
			tableName = "SEND_HISTORY";
		}
		else if(directionId == 2) { // 受信
			tableName = "RECEIVE_HISTORY";
		}
		return tableName;
	}
	
	/** 
	 * 送受信履歴の最終転送日の一覧を取得します。
	 * @param directionId	方向ID
	 * @param dateList		ベクタ
	 * @return ベクタ
	 * @throws Exception
	 */
	public Vector getDateList(int directionId, Vector dateList) throws Exception {
		// Only con is tested in finally. It is set after dbCon has been obtained, so if
		// getDBConnection or getConnection throws, closeConnection is skipped and nothing is
		// called on a null dbCon.
		DBConnection dbCon = null;
		Connection con = null;
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			statement = con.createStatement();
			StringBuffer sql = new StringBuffer();
			
			// Keeps every row except JEDICOS-XML ReceiveConfirmation rows whose STATUS is 95 or
			// 96. The first branch admits rows whose format or document type differs, and the
			// second admits matching rows with any other status. Rows with a NULL or empty
			// LAST_TRANSFER_DATE are dropped here, and getHistoryDetails repeats the same
			// type/status filter.
			sql.append("SELECT LAST_TRANSFER_DATE, COUNT(*) ")
				.append("FROM " + getTableName(directionId) + " ")
				.append("WHERE NOT LAST_TRANSFER_DATE IS NULL AND LAST_TRANSFER_DATE != '' AND ")
			    .append(" (")
				.append("  (FORMAT_TYPE != " + CommonFunctions.addSingleQuotation("JEDICOS-XML") + " OR ")
				.append("   DOCUMENT_TYPE != " + CommonFunctions.addSingleQuotation("ReceiveConfirmation") + ") ")
				.append("  OR ")
		        .append("  (FORMAT_TYPE = " + CommonFunctions.addSingleQuotation("JEDICOS-XML") + " AND ")
		        .append("   DOCUMENT_TYPE = " + CommonFunctions.addSingleQuotation("ReceiveConfirmation") + " AND ")
		        .append("   STATUS != " + 95 + " AND ")
		        .append("   STATUS != " + 96 + ") ")
		        .append(" ) ")
				.append("GROUP BY LAST_TRANSFER_DATE ")
				.append("ORDER BY LAST_TRANSFER_DATE DESC")
			;
			
			// Each group holds one distinct date, newest first. The WHERE clause rules out NULL
			// dates, so getString returns a value for trim().
			resultSet = statement.executeQuery(sql.toString());
			while(resultSet.next()) {
				// Each stored date is trimmed and reformatted with the pattern yyyy/MM/dd. It is
				// then appended to the caller's own Vector, which is also the return value, so any
				// entries already in it stay ahead of the new dates.
				dateList.add(CommonFunctions.getDateString(resultSet.getString("LAST_TRANSFER_DATE").trim(), "yyyy/MM/dd"));   
			}
			// The result set and statement are closed only on this success path; the finally block
			// returns just the connection.
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			// Rethrown as is, so callers see the original JDBC or runtime exception.
			throw oe;	
		}
		finally {
			// An error while returning the connection is swallowed here. It therefore cannot
			// replace the method's result or the exception already being thrown.
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		// The same Vector object that was passed in.
		return dateList;
	}
	
	/**
	 * 送受信履歴を取得します。
	 * @param directionId			方向ID
	 * @param lastTransferDate		基準日
	 * @return ベクタ
	 * @throws Exception
	 */
	public Vector getHistoryDetails(int directionId, String lastTransferDate) throws Exception {
		DBConnection dbCon = null;
		Connection con = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			StringBuffer sql = new StringBuffer();
			String party = null;
		
			// The partner column is RECEIVER_ID for direction 1 and SENDER_ID for every other id,
			// so each row shows the other party of the transfer.
			if(directionId == 1) { // 送信
				party = "RECEIVER_ID";
			}
			else {
				party = "SENDER_ID";
			}
			// Returns rows for the given date plus rows whose LAST_TRANSFER_DATE is NULL or empty,
			// so untransferred rows appear for every date requested. Results are ordered newest
			// date and time first.
			sql.append("SELECT MESSAGE_ID, STATUS, " + party + ", LAST_TRANSFER_DATE, LAST_TRANSFER_TIME, FILE_PATH, DATA_LENGTH ")
				.append("FROM " + getTableName(directionId) + " ")
				.append("WHERE ")
				.append("   (LAST_TRANSFER_DATE = ? ")
				.append("     OR ")
				.append("    LAST_TRANSFER_DATE IS NULL")
				.append("     OR ")
				.append("    LAST_TRANSFER_DATE = '') ")
		        .append("   AND (")
				.append("     (FORMAT_TYPE != " + CommonFunctions.addSingleQuotation("JEDICOS-XML") + " OR ")
				.append("      DOCUMENT_TYPE != " + CommonFunctions.addSingleQuotation("ReceiveConfirmation") + ") ")
				.append("     OR ")
		        .append("     (FORMAT_TYPE = " + CommonFunctions.addSingleQuotation("JEDICOS-XML") + " AND ")
		        .append("      DOCUMENT_TYPE = " + CommonFunctions.addSingleQuotation("ReceiveConfirmation") + " AND ")
		        .append("      STATUS != " + 95 + " AND ")
		        .append("      STATUS != " + 96 + ") ")
		        .append("   ) ")
				.append("ORDER BY LAST_TRANSFER_DATE DESC, LAST_TRANSFER_TIME DESC")
			;
			
			statement = con.prepareStatement(sql.toString());
			// The date is bound as text and compared directly with LAST_TRANSFER_DATE, so it must
			// use the same text form as the stored column.
			statement.setString(1, lastTransferDate);
			resultSet = statement.executeQuery();
			Vector vResult = new Vector();
			while(resultSet.next()) {
				// Each row becomes an 8-element Vector of strings at fixed positions: 0 display
				// status from HistoryInfo.getStatusString, 1 partner id, 2 last transfer date, 3
				// last transfer time, 4 file path, 5 message id, 6 data length, 7 raw numeric
				// status. Position is the only contract, so reordering these adds changes what
				// each index means.
				Vector v = new Vector();  
				v.add(HistoryInfo.getStatusString(resultSet.getInt("STATUS")));  
				v.add(CommonFunctions.nullToBlank(resultSet.getString(party)).trim()); 
				v.add(CommonFunctions.nullToBlank(resultSet.getString("LAST_TRANSFER_DATE")).trim());
				v.add(CommonFunctions.nullToBlank(resultSet.getString("LAST_TRANSFER_TIME")).trim());
				v.add(CommonFunctions.nullToBlank(resultSet.getString("FILE_PATH")).trim());
				v.add(CommonFunctions.nullToBlank(resultSet.getString("MESSAGE_ID")).trim()); 
				// JDBC getLong and getInt return 0 for SQL NULL, so a missing length or status
				// shows as "0".
				v.add(String.valueOf(resultSet.getLong("DATA_LENGTH")));
				v.add(String.valueOf(resultSet.getInt("STATUS"))); 
				vResult.add(v);
			}
			resultSet.close();
			statement.close();
		
			return vResult;
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
	}
	
	
	/**
	 * 送受信履歴情報を取得します。
	 * 
	 * @param directionId		方向ID
	 * @param messagaId			メッセージID
	 * @param partyId			相手事業者ID
	 * @return	送受信履歴情報
	 * @throws Exception
	 */
	public HistoryInfo getHistoryInformation(int directionId, String messagaId, String partyId) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
		HistoryInfo historyInfo = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();

			StringBuffer sql = new StringBuffer();
			// Looks up one row by MESSAGE_ID and SENDER_ID. partyId is matched against SENDER_ID
			// for both directions.
			sql.append("SELECT ").append(HISTORY_COLUMN_NAMES)
				.append(" FROM " + getTableName(directionId) + " ")
				.append("WHERE MESSAGE_ID = ? ")
				.append("  AND SENDER_ID = ?")
				;
			statement = con.prepareStatement(sql.toString());
			statement.setString(1, messagaId);
			statement.setString(2, partyId);
			resultSet = statement.executeQuery();
			// Only the first matching row is mapped; with no match the method returns null.
			if(resultSet.next()) {
				historyInfo = getResultSetValues(directionId, resultSet);
			}
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return historyInfo;
	}
	
	/**
	 * 送受信履歴情報を登録します。
	 * @param historyInfo	送受信履歴情報
	 * @return 同一キーが無く登録された場合はTrue
	 * @throws Exception
	 */
	public boolean insertHistoryData(HistoryInfo historyInfo) throws Exception {
		DBConnection dbCon = null;
		Connection con = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		// Becomes true only when no row with the same key exists and the insert path runs.
		boolean retVal = false;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			StringBuffer sql = new StringBuffer(); 
			// First counts rows with the same MESSAGE_ID and SENDER_ID; a count above 0 returns
			// false without inserting. For example, inserting message M1 from sender S1 twice
			// gives true and then false. The count and the insert are two separate statements on
			// one connection.
			sql.append("SELECT COUNT(*) AS CNT FROM " + getTableName(historyInfo.getDirectionId()) + " ")
				.append("WHERE MESSAGE_ID = ? ")
				.append("  AND SENDER_ID = ?")
				;
			statement = con.prepareStatement(sql.toString());
			statement.setString(1, historyInfo.getMessagaId());
			statement.setString(2, historyInfo.getSenderId());
			resultSet = statement.executeQuery();
			// COUNT(*) with no GROUP BY always yields one row, so the result of next() is not
			// checked.
			resultSet.next();
			if(resultSet.getInt("CNT") > 0) {
				retVal = false;
			}
			else {
				retVal = true;
			}
			resultSet.close();
			statement.close();
			
			if(retVal) {
				// Empties the buffer so it can be reused for the INSERT after the count query.
				sql.setLength(0);
				// STATUS, RETRY_COUNT, DATA_LENGTH and SEQUENCIAL_NO are written into the SQL as
				// numeric literals, and the other 23 of the 27 columns are placeholders. The
				// VALUES list must therefore follow the column order of HISTORY_COLUMN_NAMES
				// exactly.
				sql.append("INSERT INTO " + getTableName(historyInfo.getDirectionId()) + " ")
					.append("(").append(HISTORY_COLUMN_NAMES).append(") ")
					.append("VALUES ")
					.append("( ")
					.append("?").append(", ")
					.append(historyInfo.getStatus()).append(", ")
					.append(historyInfo.getRetryCount()).append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append(historyInfo.getDataLength()).append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append(historyInfo.getSequencialNo()).append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(", ")
					.append("?").append(" ")
					.append(")")
					;
				// The logged text still holds the ? placeholders, so only the four inlined numbers
				// appear in the log, not the bound strings.
				LogWriter.getInstance().putLog(5,
										"CT999",	
										"｜履歴挿入。SQL=[" + sql.toString() + "]");
				statement = con.prepareStatement(sql.toString());
				// Binds follow the placeholder order of HISTORY_COLUMN_NAMES, skipping the four
				// inlined columns; 23 binds leave index at 24. A new text column needs both a ?
				// above and a setString here at the matching position.
				int index = 1;
				statement.setString(index++, historyInfo.getMessagaId());
				statement.setString(index++, historyInfo.getFilePath());
				statement.setString(index++, historyInfo.getCurrentFilePath());
				statement.setString(index++, historyInfo.getFirstTransferDate());
				statement.setString(index++, historyInfo.getFirstTransferTime());
				statement.setString(index++, historyInfo.getLastTransferDate());
				statement.setString(index++, historyInfo.getLastTransferTime());
				statement.setString(index++, historyInfo.getFileLastUpdateDate());
				statement.setString(index++, historyInfo.getFileLastUpdateTime());
				statement.setString(index++, historyInfo.getServerId());
				statement.setString(index++, historyInfo.getDataType());
				statement.setString(index++, historyInfo.getDataParty());
				statement.setString(index++, historyInfo.getDocumentType());
				statement.setString(index++, historyInfo.getFormatType());
				statement.setString(index++, historyInfo.getSenderId());
				statement.setString(index++, historyInfo.getReceiverId());
				statement.setString(index++, historyInfo.getDataHash());
				statement.setString(index++, historyInfo.getNextRetryDate());
				statement.setString(index++, historyInfo.getNextRetryTime());
				statement.setString(index++, historyInfo.getRegDate());
				statement.setString(index++, historyInfo.getRegTime());
				statement.setString(index++, historyInfo.getUpdDate());
				statement.setString(index++, historyInfo.getUpdTime());
				statement.executeUpdate();
				// Committed explicitly after the insert. If executeUpdate throws, commit is
				// skipped and the exception propagates.
				con.commit();
				statement.close();
			}
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return retVal;
	}
	
	 /**
	 * 送受信履歴情報を更新します。 
	 * @param historyInfo	送受信履歴情報
	 * @return 送受信履歴情報を更新された場合はtrue 0件の場合はfalse
	 * @throws Exception
	 */
	public boolean updateHistoryData(HistoryInfo historyInfo) throws Exception {
		DBConnection dbCon = null;
		Connection con = null;
		PreparedStatement statement = null;
		// Stays false when no row matched the key.
		boolean retVal = false;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			StringBuffer sql = new StringBuffer();
			// Rewrites every column of the row found by MESSAGE_ID and SENDER_ID. The numeric
			// columns are inlined as in insertHistoryData, and the 22 text columns use
			// placeholders.
			sql.append("UPDATE " + getTableName(historyInfo.getDirectionId()) + " ")
				.append("SET ")
				.append("STATUS = " + historyInfo.getStatus() + ", ")
				.append("RETRY_COUNT = " + historyInfo.getRetryCount() + ", ")
				.append("FILE_PATH = ?, ")
				.append("CURRENT_FILE_PATH = ?, ")
				.append("FIRST_TRANSFER_DATE = ?, ")
				.append("FIRST_TRANSFER_TIME = ?, ")
				.append("LAST_TRANSFER_DATE = ?, ")
				.append("LAST_TRANSFER_TIME = ?, ")
				.append("DATA_LENGTH = " + historyInfo.getDataLength() + ", ")
				.append("FILE_LAST_UPDATE_DATE = ?, ")
				.append("FILE_LAST_UPDATE_TIME = ?, ")
				.append("SERVER_ID = ?, ")
				.append("DATA_TYPE = ?, ")
				.append("DATA_PARTY = ?, ")
				.append("DOCUMENT_TYPE = ?, ")
				.append("FORMAT_TYPE = ?, ")
				.append("SENDER_ID = ?, ")
				.append("RECEIVER_ID = ?, ")
				.append("DATA_HASH = ?, ")
				.append("SEQUENCIAL_NO = " + historyInfo.getSequencialNo() + ", ")
				.append("NEXT_RETRY_DATE = ?, ")
				.append("NEXT_RETRY_TIME = ?, ")
				.append("REG_DATE = ?, ")
				.append("REG_TIME = ?, ")
				.append("UPD_DATE = ?, ")
				.append("UPD_TIME = ? ")
				.append("WHERE MESSAGE_ID = ? ")
				.append("  AND SENDER_ID = ?")
				;
			statement = con.prepareStatement(sql.toString());
			// Binds 1 to 22 fill the SET list in order, and 23 and 24 are the WHERE keys.
			// SENDER_ID is bound at 14 and at 24 from the same getter, so the update sets it to
			// the value it matched on.
			int index = 1;
			statement.setString(index++, historyInfo.getFilePath());
			statement.setString(index++, historyInfo.getCurrentFilePath());
			statement.setString(index++, historyInfo.getFirstTransferDate());
			statement.setString(index++, historyInfo.getFirstTransferTime());
			statement.setString(index++, historyInfo.getLastTransferDate());
			statement.setString(index++, historyInfo.getLastTransferTime());
			statement.setString(index++, historyInfo.getFileLastUpdateDate());
			statement.setString(index++, historyInfo.getFileLastUpdateTime());
			statement.setString(index++, historyInfo.getServerId());
			statement.setString(index++, historyInfo.getDataType());
			statement.setString(index++, historyInfo.getDataParty());
			statement.setString(index++, historyInfo.getDocumentType());
			statement.setString(index++, historyInfo.getFormatType());
			statement.setString(index++, historyInfo.getSenderId());
			statement.setString(index++, historyInfo.getReceiverId());
			statement.setString(index++, historyInfo.getDataHash());
			statement.setString(index++, historyInfo.getNextRetryDate());
			statement.setString(index++, historyInfo.getNextRetryTime());
			statement.setString(index++, historyInfo.getRegDate());
			statement.setString(index++, historyInfo.getRegTime());
			statement.setString(index++, historyInfo.getUpdDate());
			statement.setString(index++, historyInfo.getUpdTime());
			statement.setString(index++, historyInfo.getMessagaId());
			statement.setString(index++, historyInfo.getSenderId());
			LogWriter.getInstance().putLog(5,
					"CT999",
					"｜履歴更新。SQL=[" + sql.toString() + "]");
			// Zero affected rows means no row had that key; the method then returns false without
			// committing. Otherwise it commits and returns true.
			if(statement.executeUpdate() == 0) {
				retVal = false;
			}
			else {
				con.commit();
				retVal = true;
			}
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return retVal;
	}
	
	/**
	 * 送受信履歴一覧（条件にマッチした行）を返します。 
	 * 
	 * @param directionId	方向ID
	 * @param status		状況
	 * @return 送受信履歴一覧（条件にマッチした行）
	 * @throws Exception
	 */
	public HistoryCollection getHistories(int directionId, int[] status) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    Statement statement = null;
	    ResultSet resultSet = null;
	    HistoryCollection historyCollection = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			statement = con.createStatement();

			StringBuffer sql = new StringBuffer();
			// Selects full rows whose STATUS is in the given list, with no ORDER BY. Status values
			// are inlined with a comma before every element but the first: {1, 3} becomes "STATUS
			// IN (1,3) ", and an empty array gives "STATUS IN () ".
			sql.append("SELECT ").append(HISTORY_COLUMN_NAMES)
				.append(" FROM " + getTableName(directionId) + " ")
				.append("WHERE STATUS IN (");
			for(int i = 0; i < status.length; i++) {
				if(i != 0) sql.append(",");
				sql.append(status[i]);
			}
			sql.append(") ");
			LogWriter.getInstance().putLog(5,
					"CT999",
					"｜履歴参照。SQL=[" + sql.toString() + "]");
			resultSet = statement.executeQuery(sql.toString());
			// The collection is created only after the query runs, so an exception leaves nothing
			// to return.
			historyCollection = new HistoryCollection();
			while(resultSet.next()) {
				historyCollection.add(getResultSetValues(directionId, resultSet));
			}
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return historyCollection;
	}
	
	/**
	 * 特定の項目に対して二重送信の恐れがあるデータが登録されている送受信履歴詳細一覧を返します。 
	 * @param directionId 方向ID
	 * @param senderId 相手事業者ID
	 * @param checkFilePath ファイル名を条件に含めるフラグ
	 * @param checkDataLength データサイズを条件に含めるフラグ
	 * @param checkFileLastUpdate 最終更新日時を条件に含めるフラグ
	 * @param checkDataHash データハッシュを条件に含めるフラグ
	 * @param filePath ファイルパス
	 * @param dataLength データサイズ
	 * @param fileLastUpdateDate 最終更新日
	 * @param fileLastUpdateTime 最終更新時刻
	 * @param dataHash データハッシュ
	 * @return 送受信履歴詳細一覧
	 * @throws Exception
	 */
	public HistoryCollection getHistoriesDoubleSend(
			int directionId, String senderId,
			boolean checkFilePath, boolean checkDataLength, boolean checkFileLastUpdate, boolean checkDataHash,
			String filePath, long dataLength, String fileLastUpdateDate, String fileLastUpdateTime, String dataHash) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    HistoryCollection historyCollection = new HistoryCollection();
	    
	    // With all four flags false, no condition beyond SENDER_ID would remain. An empty
	    // collection is returned before any connection is taken.
	    if((! checkFilePath) && (! checkDataLength) && (! checkFileLastUpdate) && (! checkDataHash)) {
	    	return historyCollection;
	    }
	    
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT ").append(HISTORY_COLUMN_NAMES)
				.append(" FROM " + getTableName(directionId) + " ")
				.append("WHERE SENDER_ID = ? AND ");
			
			// versatileList collects SQL fragments, each condition followed by " AND ".
			// parameterList collects the values for the ? placeholders in the same order, starting
			// with senderId for the placeholder already appended.
			ArrayList<String> versatileList = new ArrayList<String>();
			ArrayList<String> parameterList = new ArrayList<String>();
			parameterList.add(senderId);

			if(checkFilePath) {
				versatileList.add("FILE_PATH LIKE ?");
				// The leading % lets LIKE match any stored path ending with filePath; for example
				// "a.xml" matches "/out/a.xml".
				parameterList.add("%" + filePath);
				versatileList.add(" AND ");
			}
			
			if(checkDataLength) {
				// The data length is inlined as a number, so it adds no parameter and leaves the
				// positions of later placeholders unchanged.
				versatileList.add("DATA_LENGTH = " + String.valueOf(dataLength));
				versatileList.add(" AND ");
			}
			
			if(checkFileLastUpdate) {
				// The date and time are checked as two separate equality conditions, each with its
				// own placeholder and parameter.
				versatileList.add("FILE_LAST_UPDATE_DATE = ?");
				parameterList.add(fileLastUpdateDate);
				versatileList.add(" AND ");
				versatileList.add("FILE_LAST_UPDATE_TIME = ?");
				parameterList.add(fileLastUpdateTime);
				versatileList.add(" AND ");
			}
			
			if(checkDataHash) {
				versatileList.add("DATA_HASH = ?");
				parameterList.add(dataHash);
				versatileList.add(" AND ");
			}
			// 末尾の " AND " を除いて条件を連結する
			for(int i = 0; i < versatileList.size() - 1; i++) {
				// The loop stops one element short to drop the final " AND ". Example: the file
				// path and hash checks give [FILE_PATH LIKE ?, AND, DATA_HASH = ?, AND]; three
				// elements are appended, producing "SENDER_ID = ? AND FILE_PATH LIKE ? AND
				// DATA_HASH = ?" with parameters senderId, "%"+filePath and dataHash.
				sql.append(versatileList.get(i));
			}

			// Most recent transfer first.
			sql.append(" ORDER BY LAST_TRANSFER_DATE DESC, LAST_TRANSFER_TIME DESC");

			LogWriter.getInstance().putLog(5,
					"CT999",
					"｜履歴参照。SQL=[" + sql.toString() + "]");
			statement = con.prepareStatement(sql.toString());
			for(int i = 0; i < parameterList.size(); i++) {
				// Parameters are bound at 1-based indexes in list order, which matches the order
				// in which the placeholders were appended.
				statement.setString(i + 1, parameterList.get(i));
			}
			resultSet = statement.executeQuery();
			historyCollection = new HistoryCollection();
			while(resultSet.next()) {
				historyCollection.add(getResultSetValues(directionId, resultSet));
			}
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return historyCollection;
	}

	/**
	 * 送受信履歴一覧（順序：シーケンス番号の昇順、条件にマッチした行）を返します。 
	 * 
	 * @param directionId	方向ID
	 * @param status		状況
	 * @return 送受信履歴一覧（順序：シーケンス番号の昇順、条件にマッチした行）
	 * @throws Exception
	 */
	public HistoryCollection getHistoriesOrderBySequencialNo(int directionId, int[] status) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    Statement statement = null;
	    ResultSet resultSet = null;
	    HistoryCollection historyCollection = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			statement = con.createStatement();

			StringBuffer sql = new StringBuffer();
			// The same inlined status filter as getHistories, here ordered by ascending
			// SEQUENCIAL_NO.
			sql.append("SELECT ").append(HISTORY_COLUMN_NAMES)
				.append(" FROM " + getTableName(directionId) + " ")
				.append("WHERE STATUS IN (");
			for(int i = 0; i < status.length; i++) {
				if(i != 0) sql.append(",");
				sql.append(status[i]);
			}
			sql.append(") ");
			sql.append("ORDER BY SEQUENCIAL_NO");
			LogWriter.getInstance().putLog(5,
					"CT999",
					"｜履歴参照。SQL=[" + sql.toString() + "]");
			resultSet = statement.executeQuery(sql.toString());
			historyCollection = new HistoryCollection();
			while(resultSet.next()) {
				historyCollection.add(getResultSetValues(directionId, resultSet));
			}
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return historyCollection;
	}
	
	/**
	 * 送受信履歴一覧（条件にマッチした行）をサーバIDでグループ化して返します。 
	 * 
	 * @param directionId	方向ID
	 * @param status		状況
	 * @return 送受信履歴一覧（条件にマッチした行）をサーバIDでグループ化した結果
	 * @throws Exception
	 */
	public HistoryCollection getHistoriesGroupByServerId(int directionId, int[] status) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    Statement statement = null;
	    ResultSet resultSet = null;
	    HistoryCollection historyCollection = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			statement = con.createStatement();

			StringBuffer sql = new StringBuffer();
			// Returns one HistoryInfo per distinct SERVER_ID among rows with the given statuses,
			// in ascending order. getResultSetValues is not used, so only serverId is set on each
			// entry.
			sql.append("SELECT SERVER_ID FROM " + getTableName(directionId) + " ")
				.append("WHERE STATUS IN (");
			for(int i = 0; i < status.length; i++) {
				if(i != 0) sql.append(",");
				sql.append(status[i]);
			}
			sql.append(") ");
			sql.append("GROUP BY SERVER_ID ");
			sql.append("ORDER BY SERVER_ID");
			LogWriter.getInstance().putLog(5,
					"CT999",
					"｜履歴参照。SQL=[" + sql.toString() + "]");
			resultSet = statement.executeQuery(sql.toString());
			historyCollection = new HistoryCollection();
			while(resultSet.next()) {
				HistoryInfo historyInfo = new HistoryInfo();
				historyInfo.setServerId(resultSet.getString("SERVER_ID"));
				// Logs each grouped server id as it is collected.
				LogWriter.getInstance().putLog(5,
										"CT999",	
										"｜          SERVER_ID=["+historyInfo.getServerId()+"]");
				historyCollection.add(historyInfo);
			}
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return historyCollection;
	}
	

	/**
	 * 指定されたサーバIDで送受信履歴一覧（条件にマッチした行）をデータ区分単位でグループ化して返します。
	 * 
	 * @param directionId	方向ID
	 * @param serverId		サーバID
	 * @param status		状況
	 * @return 送受信履歴一覧（条件にマッチした行）をデータ区分単位でグループ化した結果
	 * @throws Exception
	 */
	public HistoryCollection getHistoriesSpecifiedServerIdGroupByDataParty(int directionId, String serverId, int[] status) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    HistoryCollection historyCollection = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();

			StringBuffer sql = new StringBuffer();
			// Distinct DATA_PARTY values for one server. Statuses are inlined, so the server id is
			// the only placeholder and is bound at index 1.
			sql.append("SELECT DATA_PARTY FROM " + getTableName(directionId) + " ")
				.append("WHERE STATUS IN (");
			for(int i = 0; i < status.length; i++) {
				if(i != 0) sql.append(",");
				sql.append(status[i]);
			}
			sql.append(") ")
				.append("AND SERVER_ID = ? ")
				;
			sql.append("GROUP BY DATA_PARTY ");
			sql.append("ORDER BY DATA_PARTY");
			LogWriter.getInstance().putLog(5,
					"CT999",
					"｜履歴参照。SQL=[" + sql.toString() + "]");
			statement = con.prepareStatement(sql.toString());
			statement.setString(1, serverId);
			resultSet = statement.executeQuery();
			historyCollection = new HistoryCollection();
			while(resultSet.next()) {
				HistoryInfo historyInfo = new HistoryInfo();
				// Only dataParty is filled in each returned HistoryInfo.
				historyInfo.setDataParty(resultSet.getString("DATA_PARTY"));
				LogWriter.getInstance().putLog(5,
										"CT999",	
										"｜          DATA_PARTY=["+historyInfo.getDataParty()+"]");
				historyCollection.add(historyInfo);
			}
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return historyCollection;
	}

	/**
	 * 指定されたサーバIDで送受信履歴一覧（条件にマッチした行）をデータ区分で絞り込み、シーケンス番号の昇順で返します。
	 * 
	 * @param directionId	方向ID
	 * @param serverId		サーバID
	 * @param dataParty		データ区分
	 * @param status		状況
	 * @return 送受信履歴一覧（条件にマッチした行）をデータ区分で絞り込み、シーケンス番号の昇順で返した結果
	 * @throws Exception
	 */
	public HistoryCollection getHistoriesSpecifiedServerIdAndDataPartyOrderBySequencialNo(
			int directionId, String serverId, String dataParty, int[] status) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    HistoryCollection historyCollection = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();

			StringBuffer sql = new StringBuffer();
			// Full rows for one server and data party in ascending SEQUENCIAL_NO. The two
			// placeholders come before the inlined status list, so they are bound at 1 and 2.
			sql.append("SELECT ").append(HISTORY_COLUMN_NAMES)
				.append(" FROM " + getTableName(directionId) + " ")
				.append("WHERE ")
				.append("SERVER_ID = ? ")
				.append("AND ")
				.append("DATA_PARTY = ? ")
				.append("AND ")
				.append("STATUS IN (");
			for(int i = 0; i < status.length; i++) {
				if(i != 0) sql.append(",");
				sql.append(status[i]);
			}
			sql.append(") ");
			sql.append("ORDER BY SEQUENCIAL_NO");
			LogWriter.getInstance().putLog(5,
					"CT999",
					"｜履歴参照。SQL=[" + sql.toString() + "]");
			statement = con.prepareStatement(sql.toString());
			statement.setString(1, serverId);
			statement.setString(2, dataParty);
			resultSet = statement.executeQuery();
			historyCollection = new HistoryCollection();
			while(resultSet.next()) {
				historyCollection.add(getResultSetValues(directionId, resultSet));
			}
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return historyCollection;
	}
	
	/**
	 * 指定されたサーバIDで送受信履歴一覧（条件にマッチした行）を初回転送日時でソートして返します。
	 * 
	 * @param directionId	方向ID
	 * @param serverId		サーバID
	 * @param status		状況
	 * @return 送受信履歴一覧（条件にマッチした行）を初回転送日時でソートして返した結果
	 * @throws Exception
	 */
	public HistoryCollection getHistoriesSpecifiedServerIdOrderByFirstTransferDateTime(
			int directionId, String serverId, int[] status) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    HistoryCollection historyCollection = null;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			
			StringBuffer sql = new StringBuffer();
			// Full rows for one server, oldest first transfer first: ascending by date, then by
			// time.
			sql.append("SELECT ").append(HISTORY_COLUMN_NAMES)
				.append(" FROM " + getTableName(directionId) + " ")
				.append("WHERE ")
				.append("SERVER_ID = ? ")
				.append("AND ")
				.append("STATUS IN (");
			for(int i = 0; i < status.length; i++) {
				if(i != 0) sql.append(",");
				sql.append(status[i]);
			}
			sql.append(") ");
			sql.append("ORDER BY FIRST_TRANSFER_DATE, FIRST_TRANSFER_TIME");
			LogWriter.getInstance().putLog(5,
					"CT999",
					"｜履歴参照。SQL=[" + sql.toString() + "]");
			statement = con.prepareStatement(sql.toString());
			// The inlined statuses add no placeholder, so the server id is bound at index 1.
			statement.setString(1, serverId);
			resultSet = statement.executeQuery();
			historyCollection = new HistoryCollection();
			while(resultSet.next()) {
				historyCollection.add(getResultSetValues(directionId, resultSet));
			}
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return historyCollection;
	}

	/**
	 * 送受信履歴の最大シーケンス番号を返します。
	 * @param directionId	方向ID
	 * @return 最大シーケンス番号
	 * @throws Exception
	 */
	public long getMaxSequencialNo(int directionId) throws Exception {
		DBConnection dbCon = null;
	    Connection con = null;
	    Statement statement = null;
	    ResultSet resultSet = null;
	    long maxSequencialNo = 0;
		try {
			dbCon = DBConnectionManager.getInstance().getDBConnection();
			con = dbCon.getConnection();
			statement = con.createStatement();

			StringBuffer sql = new StringBuffer();
			// MAX over an empty table gives one row holding NULL. getLong reads that as 0, so an
			// empty table returns 0.
			sql.append("SELECT MAX(SEQUENCIAL_NO) AS MAX_SEQUENCIAL_NO FROM " + getTableName(directionId));
			LogWriter.getInstance().putLog(5,
											"CT999",
											"｜履歴参照。SQL=["+sql.toString()+"]");
			resultSet = statement.executeQuery(sql.toString());
			// The if only guards against a result with no row; maxSequencialNo then stays at its
			// initial 0.
			if(resultSet.next()) {
				maxSequencialNo = resultSet.getLong("MAX_SEQUENCIAL_NO");
			}
			LogWriter.getInstance().putLog(5,
											"CT999",
											"｜          MAX_SEQUENCIAL_NO=["+maxSequencialNo+"]");
			resultSet.close();
			statement.close();
		}
		catch(Exception oe) {
			throw oe;	
		}
		finally {
			try {
				if(con != null) {
					dbCon.closeConnection(con);
				}
			}
			catch(Exception e) {
			}
		}
		return maxSequencialNo;
	}
	
	/**
	 * 結果セットの該当行を、送受信履歴情報で返します。
	 * @param directionId	方向ID
	 * @param resultSet		結果セット
	 * @return 結果セットの該当行を、送受信履歴情報
	 * @throws Exception
	 */
	private HistoryInfo getResultSetValues(int directionId, ResultSet resultSet) throws Exception {
		// Maps the current row. The query must select every column in HISTORY_COLUMN_NAMES,
		// because each column is read by name. MESSAGE_ID must be non-NULL, since its value is
		// trimmed.
		StringTokenizer st = null;
		HistoryInfo historyInfo = new HistoryInfo();
		historyInfo.setDirectionId(directionId);
		historyInfo.setMessagaId(resultSet.getString("MESSAGE_ID").trim());
		historyInfo.setStatus(resultSet.getInt("STATUS"));
		historyInfo.setRetryCount(resultSet.getInt("RETRY_COUNT"));
		// All other strings are stored exactly as read, without trimming, and may be null.
		historyInfo.setFilePath(resultSet.getString("FILE_PATH"));
		historyInfo.setCurrentFilePath(resultSet.getString("CURRENT_FILE_PATH"));
		historyInfo.setFirstTransferDate(resultSet.getString("FIRST_TRANSFER_DATE"));
		historyInfo.setFirstTransferTime(resultSet.getString("FIRST_TRANSFER_TIME"));
		historyInfo.setLastTransferDate(resultSet.getString("LAST_TRANSFER_DATE"));								  
		historyInfo.setLastTransferTime(resultSet.getString("LAST_TRANSFER_TIME"));
		historyInfo.setDataLength(resultSet.getLong("DATA_LENGTH"));
		historyInfo.setFileLastUpdateDate(resultSet.getString("FILE_LAST_UPDATE_DATE"));
		historyInfo.setFileLastUpdateTime(resultSet.getString("FILE_LAST_UPDATE_TIME"));
		historyInfo.setServerId(resultSet.getString("SERVER_ID"));
		historyInfo.setDataType(resultSet.getString("DATA_TYPE"));
		historyInfo.setDataParty(resultSet.getString("DATA_PARTY"));
		historyInfo.setDocumentType(resultSet.getString("DOCUMENT_TYPE"));
		historyInfo.setFormatType(resultSet.getString("FORMAT_TYPE"));
		historyInfo.setSenderId(resultSet.getString("SENDER_ID"));
		historyInfo.setReceiverId(resultSet.getString("RECEIVER_ID"));
		historyInfo.setDataHash(resultSet.getString("DATA_HASH"));
		historyInfo.setSequencialNo(resultSet.getLong("SEQUENCIAL_NO"));
		historyInfo.setNextRetryDate(resultSet.getString("NEXT_RETRY_DATE"));
		historyInfo.setNextRetryTime(resultSet.getString("NEXT_RETRY_TIME"));
		historyInfo.setRegDate(resultSet.getString("REG_DATE"));
		historyInfo.setRegTime(resultSet.getString("REG_TIME"));
		historyInfo.setUpdDate(resultSet.getString("UPD_DATE"));
		historyInfo.setUpdTime(resultSet.getString("UPD_TIME"));	
		
		// The extension is the last "."-separated token of the path: "out/a.xml.gz" gives "gz". A
		// path with no dot yields the whole path, a dot only in a directory gives a token such as
		// "0/data" for "v1.0/data", and an empty path leaves extention null.
		if(historyInfo.getFilePath() != null) {
			st = new StringTokenizer(historyInfo.getFilePath(), ".");
			String extention = null;
			while (st.hasMoreElements()) {
				extention = st.nextToken();	
			}
			// The compression type is set only when CompressTypeConfig returns a value for the
			// extension; otherwise HistoryInfo keeps its default.
			String sCompressType = CompressTypeConfig.getInstance().getMimeMediaType(extention);
			if(sCompressType != null) {
				historyInfo.setCompressType(sCompressType);
			}
		}
		// Logs every mapped field at level 5, including the derived compression type.
		LogWriter.getInstance().putLog(5,
								"CT999",
								"｜          MESSAGE_ID=["+historyInfo.getMessagaId()+"] "
								+  "STATUS=["+historyInfo.getStatus()+"] "
								+  "RETRY_COUNT=["+historyInfo.getRetryCount()+"] "
								+  "FILE_PATH=["+historyInfo.getFilePath()+"] "
								+  "CURRENT_FILE_PATH=["+historyInfo.getCurrentFilePath()+"] "
								+  "FIRST_TRANSFER_DATE=["+historyInfo.getFirstTransferDate()+"] "
								+  "FIRST_TRANSFER_TIME=["+historyInfo.getFirstTransferTime()+"] "
								+  "LAST_TRANSFER_DATE=["+historyInfo.getLastTransferDate()+"] "
								+  "LAST_TRANSFER_TIME=["+historyInfo.getLastTransferTime()+"] "
								+  "DATA_LENGTH=["+historyInfo.getDataLength()+"] "
								+  "FILE_LAST_UPDATE_DATE=["+historyInfo.getFileLastUpdateDate()+"] "
								+  "FILE_LAST_UPDATE_TIME=["+historyInfo.getFileLastUpdateTime()+"] "
								+  "SERVER_ID=["+historyInfo.getServerId()+"] "
								+  "DATA_TYPE=["+historyInfo.getDataType()+"] "
								+  "DATA_PARTY=["+historyInfo.getDataParty()+"] "
								+  "COMPRESS_TYPE=["+historyInfo.getCompressType()+"] "	
								+  "DOCUMENT_TYPE=["+historyInfo.getDocumentType()+"] "
								+  "FORMAT_TYPE=["+historyInfo.getFormatType()+"] "
								+  "SENDER_ID=["+historyInfo.getSenderId()+"] "
								+  "RECEIVER_ID=["+historyInfo.getReceiverId()+"] "
								+  "DATA_HASH=["+historyInfo.getDataHash()+"] "
								+  "SEQUENCIAL_NO=["+historyInfo.getSequencialNo()+"] "
								+  "NEXT_RETRY_DATE=["+historyInfo.getNextRetryDate()+"] "
								+  "NEXT_RETRY_TIME=["+historyInfo.getNextRetryTime()+"] "
								+  "REG_DATE=["+historyInfo.getRegDate()+"] "
								+  "REG_TIME=["+historyInfo.getRegTime()+"] "
								+  "UPD_DATE=["+historyInfo.getUpdDate()+"] "
								+  "UPD_TIME=["+historyInfo.getUpdTime()+"]");
    	return historyInfo;
	}
}
