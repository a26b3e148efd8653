/*
 * Checks that the client basic, application data, servers and schedule configuration singletons
 * hold every required value, throwing an Exception whose message names the offending tag at the
 * first failure. Each public validate method takes its singleton from getInstance, logs a header
 * naming the config file, then walks fields and nested lists in a fixed order, so the first empty
 * value in that order is the one reported. checkRequiredValue does the per-value test and logs
 * each accepted value. The schedule validator also parses HHMMSS times, splits ranges that cross
 * midnight and rejects overlapping ranges.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.util.ArrayList;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;

public class ConfigValidater {
	/**
	 * Fails only on null or a zero-length string, so a value made only of spaces passes. On
	 * success it logs the tag name and value at level 5 with code CT999, so every value checked
	 * through here appears in the log.
	 */
	private static void checkRequiredValue(String pValue, String pMsg) throws Exception {

		if ((pValue == null) || (pValue.length() == 0)) {
			throw new Exception("値が設定されていません。" + pMsg);
		}

		LogWriter.getInstance().putLog(5, "CT999", "｜" + pMsg + "=[" + pValue + "]");
	}

	/**
	 * Checks unconditional tags first, then tags that are required only when another
	 * already-checked value selects them (history file path, database settings, proxy host and
	 * port).
	 */
	public static void validateClientBasicConfig() throws Exception{
		ClientBasicConfig vClientBasicConfig = null;

		vClientBasicConfig = ClientBasicConfig.getInstance();

		LogWriter.getInstance().putLog(5, "CT999", "◆" + BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME + "設定値");

		checkRequiredValue(vClientBasicConfig.getLastUpdateTime(), "lastUpdateTimeタグ");

		checkRequiredValue(vClientBasicConfig.getApplBaseDirectory(), "applBaseDirectoryタグ");
		checkRequiredValue(vClientBasicConfig.getWorkBaseDirectory(), "workBaseDirectoryタグ");

		checkRequiredValue(vClientBasicConfig.getSaveOutOkFile_enable(), "saveOutOkFileタグ enable属性");
		checkRequiredValue(vClientBasicConfig.getSaveOutErrFile_enable(), "saveOutErrFileタグ enable属性");
		checkRequiredValue(vClientBasicConfig.getSaveInErrFile_enable(), "saveInErrFileタグ enable属性");

		checkRequiredValue(vClientBasicConfig.getScheduling_enable(), "schedulingタグ enable属性");

		checkRequiredValue(vClientBasicConfig.getApplValidateDoubleSend_enable(), "applValidateDoubleSendタグ enable属性");
		checkRequiredValue(vClientBasicConfig.getApplValidateDoubleSend_fileName_enable(), "applValidateDoubleSend/fileNameタグ enable属性");
		checkRequiredValue(vClientBasicConfig.getApplValidateDoubleSend_fileLength_enable(), "applValidateDoubleSend/fileLengthタグ enable属性");
		checkRequiredValue(vClientBasicConfig.getApplValidateDoubleSend_lastWriteTime_enable(), "applValidateDoubleSend/lastWriteTimeタグ enable属性");
		checkRequiredValue(vClientBasicConfig.getApplValidateDoubleSend_dataHash_enable(), "applValidateDoubleSend/dataHashタグ enable属性");

		checkRequiredValue(vClientBasicConfig.getHistory_type(), "historyタグ type属性");
		checkRequiredValue(vClientBasicConfig.getHistory_term(), "historyタグ term属性");
		// getHistory_type() cannot be null here because the check above would already have thrown.
		// The comparison is case-sensitive, so "File" does not require the path.
		if (vClientBasicConfig.getHistory_type().equals("file")) {
			checkRequiredValue(vClientBasicConfig.getHistory_file_path(), "history/file/pathタグ");
		}

		checkRequiredValue(vClientBasicConfig.getLogging_type(), "loggingタグ type属性");
		checkRequiredValue(vClientBasicConfig.getLogging_term(), "loggingタグ term属性");

		// Database settings are required if either history or logging uses "database"; the logging
		// type is non-null here because it was checked just above.
		if (vClientBasicConfig.getHistory_type().equals("database") || vClientBasicConfig.getLogging_type().equals("database")) {
			checkRequiredValue(vClientBasicConfig.getDatabase_driver(), "database/driverタグ");
			checkRequiredValue(vClientBasicConfig.getDatabase_url(), "database/urlタグ");
			checkRequiredValue(vClientBasicConfig.getDatabase_maxPoolCount(), "database/maxPoolCountタグ");
		}

		checkRequiredValue(vClientBasicConfig.getProxy_enable(), "proxyタグ enable属性");
		// Boolean.valueOf yields true only for "true", ignoring case, so any other non-empty value
		// such as "yes" counts as disabled and host and port are then not required.
		if (Boolean.valueOf(vClientBasicConfig.getProxy_enable()).booleanValue()) {
			checkRequiredValue(vClientBasicConfig.getProxy_host(), "proxy/hostタグ");
			checkRequiredValue(vClientBasicConfig.getProxy_port(), "proxy/portタグ");
		}
	}

	/**
	 * Validates the top-level data types first, then each party and the data types nested under
	 * that party, using the same four checks on every data type.
	 */
	public static void validateApplDataConfig() throws Exception{
		ApplDataConfig vApplDataConfig = null;
		ApplDataConfig_Party vParty = null;
		ApplDataConfig_DataType vDataType = null;

		String vPartyId = null;
		String vDataTypeId = null;
		int vPartyCount = -1;
		int vDataTypeCount = -1;

		vApplDataConfig = ApplDataConfig.getInstance();

		LogWriter.getInstance().putLog(5, "CT999", "◆" + BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME + "設定値");

		checkRequiredValue(vApplDataConfig.getLastUpdateTime(), "lastUpdateTimeタグ");

		vDataTypeCount = vApplDataConfig.getDataTypeCount();
		for (int i = 0; i < vDataTypeCount; i++) {
			vDataType = vApplDataConfig.getDataType(i);
			vDataTypeId = vDataType.getDataTypeId();

			checkRequiredValue(vDataTypeId, "applDataTypes/dataTypeタグ id属性");

			checkRequiredValue(vDataType.getDataTypeDirection(), "applDataTypes/dataTypeタグ id=[" + vDataTypeId + "] direction属性");

			checkRequiredValue(vDataType.getDocumentType(), "applDataTypes/dataTypeタグ id=[" + vDataTypeId + "] documentTypeタグ");
			checkRequiredValue(vDataType.getFormatType(), "applDataTypes/dataTypeタグ id=[" + vDataTypeId + "] formatTypeタグ");
		}

		vPartyCount = vApplDataConfig.getPartyCount();
		for (int i = 0; i < vPartyCount; i++) {
			vParty = vApplDataConfig.getParty(i);
			vPartyId = vParty.getId();

			checkRequiredValue(vPartyId, "applParties/partyタグ id属性");

			checkRequiredValue(vParty.getServerId(), "applParties/partyタグ id=[" + vPartyId + "] serverIdタグ");
			checkRequiredValue(vParty.getPartyId(), "applParties/partyタグ id=[" + vPartyId + "] partyIdタグ");

			// vDataTypeCount is reused because the top-level loop has already finished; it is
			// reset for each party.
			vDataTypeCount = vParty.getDataTypeCount();
			for (int j = 0; j < vDataTypeCount; j++) {
				vDataType = vParty.getDataType(j);
				vDataTypeId = vDataType.getDataTypeId();

				checkRequiredValue(vDataTypeId, "applParties/partyタグ id=[" + vPartyId + "] applDataTypes/dataTypeタグ id属性");

				checkRequiredValue(vDataType.getDataTypeDirection(), "applParties/partyタグ id=[" + vPartyId + "] applDataTypes/dataType/タグ direction属性 id=[" + vDataTypeId + "]");

				checkRequiredValue(vDataType.getDocumentType(), "applParties/partyタグ id=[" + vPartyId + "] applDataTypes/dataTypeタグ id=[" + vDataTypeId + "] documentTypeタグ");
				checkRequiredValue(vDataType.getFormatType(), "applParties/partyタグ id=[" + vPartyId + "] applDataTypes/dataTypeタグ id=[" + vDataTypeId + "] formatTypeタグ");
			}
		}

	}

	/**
	 * Every server needs an id, url, From, To, partyId and auth type; login credentials are needed
	 * only for HTTPBasic.
	 */
	public static void validateServersConfig() throws Exception{
		ServersConfig vServersConfig = null;
		ServersConfig_Server vServer = null;
		String vServerId = null;

		int vServersCount = -1;

		vServersConfig = ServersConfig.getInstance();

		LogWriter.getInstance().putLog(5, "CT999", "◆" + BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME + "設定値");

		checkRequiredValue(vServersConfig.getLastUpdateTime(), "lastUpdateTimeタグ");

		vServersCount = vServersConfig.getServersCount();
		for (int i = 0; i < vServersCount; i++) {
			vServer = vServersConfig.getServer(i);
			vServerId = vServer.getServer_id_();

			checkRequiredValue(vServerId, "servers/serverタグ id属性");

			checkRequiredValue(vServer.getUrl_(), "servers/serverタグ id=[" + vServerId + "] urlタグ");
			checkRequiredValue(vServer.getFrom_(), "servers/serverタグ id=[" + vServerId + "] Fromタグ");
			checkRequiredValue(vServer.getTo_(), "servers/serverタグ id=[" + vServerId + "] Toタグ");
			checkRequiredValue(vServer.getPartyId_(), "servers/serverタグ id=[" + vServerId + "] partyIdタグ");
			checkRequiredValue(vServer.getAuth_type_(), "servers/serverタグ id=[" + vServerId + "] authタグ type属性");
			// The auth type is non-null after the check above. Only an exact "HTTPBasic" match
			// requires a login id and password; any other type needs nothing more.
			if (vServer.getAuth_type_().equals("HTTPBasic")) {
				checkRequiredValue(vServer.getAuth_loginId_(), "servers/serverタグ id=[" + vServerId + "] auth/loginIdタグ");
				// The password is tested inline rather than through checkRequiredValue, so its
				// value is never passed to the log.
				if ((vServer.getAuth_password_() == null) || (vServer.getAuth_password_().length() == 0)) {
					throw new Exception("値が設定されていません。" + "servers/serverタグ id=[" + vServerId + "] auth/passwordタグ");
				}
			}

		}

	}

	public static void validateScheduleConfig() throws Exception{
		ScheduleConfig vScheduleConfig = null;
		ScheduleConfig_Reservation vReservation = null;

		vScheduleConfig = ScheduleConfig.getInstance();

		LogWriter.getInstance().putLog(5, "CT999", "◆" + BizXClientProperties.CONF_SCHEDULE_CONFIG_FILE_NAME + "設定値");

		checkRequiredValue(vScheduleConfig.getLastUpdateTime(), "lastUpdateTimeタグ");

		checkRequiredValue(vScheduleConfig.getCommon_send_retryMaxCount(), "common/send/retryMaxCountタグ");
		checkRequiredValue(vScheduleConfig.getCommon_send_retryInterval(), "common/send/retryIntervalタグ");
		checkRequiredValue(vScheduleConfig.getCommon_receive_retryMaxCount(), "common/receive/retryMaxCountタグ");
		checkRequiredValue(vScheduleConfig.getCommon_receive_retryInterval(), "common/receive/retryIntervalタグ");

		// Only startTime is required for each reservation; endTime may be omitted.
		for (int i = 0; i < vScheduleConfig.getScheduleReservation_sendCount(); i++) {
			vReservation = vScheduleConfig.getScheduleReservation_send(i);
			checkRequiredValue(vReservation.getStartTime(), "reservation/send/target/startTimeタグ");
		}

		for (int i = 0; i < vScheduleConfig.getScheduleReservation_receiveCount(); i++) {
			vReservation = vScheduleConfig.getScheduleReservation_receive(i);
			checkRequiredValue(vReservation.getStartTime(), "reservation/receive/target/startTimeタグ");
		}

		int[][] vSendTimes = null;
		String vSendStart = null;
		String vSendEnd = null;
		int vSendStartValue = 0;
		int vSendEndValue = 0;

		// One row per send reservation, holding start and end as HHMMSS integers.
		vSendTimes = new int[vScheduleConfig.getScheduleReservation_sendCount()][2];
		for (int i = 0; i < vScheduleConfig.getScheduleReservation_sendCount(); i++) {
			vReservation = vScheduleConfig.getScheduleReservation_send(i);

			vSendStart = vReservation.getStartTime();
			// This branch is always taken, because the loop above already rejected empty start
			// times.
			if ((vSendStart != null) && (vSendStart.length() > 0)) {
				checkTimeFormat(vSendStart, "送信");
				// Leading zeros are dropped ("083000" becomes 83000). The numbers still order like
				// clock times because the format check fixed the width at six digits.
				vSendStartValue = Integer.parseInt(vSendStart);
			}

			vSendEnd = vReservation.getEndTime();
			if ((vSendEnd != null) && (vSendEnd.length() > 0)) {
				checkTimeFormat(vSendEnd, "送信");
				vSendEndValue = Integer.parseInt(vSendEnd);
			} else {
				// With no end time the reservation becomes the single instant start..start, which
				// can still collide with other ranges.
				vSendEndValue = vSendStartValue;
			}

			vSendTimes[i][0] = vSendStartValue;
			vSendTimes[i][1] = vSendEndValue;
		}
		// Send and receive reservations are checked for overlap separately, so a send range may
		// coincide with a receive range.
		checkTimes(vSendTimes, "送信");

		/* 受信も送信と同等処理 */
		int[][] vReceiveTimes = null;
		String vReceiveStart = null;
		String vReceiveEnd = null;
		int vReceiveStartValue = 0;
		int vReceiveEndValue = 0;

		// Receive reservations get the same parsing, defaulting and overlap rules as send
		// reservations.
		vReceiveTimes = new int[vScheduleConfig.getScheduleReservation_receiveCount()][2];
		for (int i = 0; i < vScheduleConfig.getScheduleReservation_receiveCount(); i++) {
			vReservation = vScheduleConfig.getScheduleReservation_receive(i);

			vReceiveStart = vReservation.getStartTime();
			if ((vReceiveStart != null) && (vReceiveStart.length() > 0)) {
				checkTimeFormat(vReceiveStart, "受信");
				vReceiveStartValue = Integer.parseInt(vReceiveStart);
			}

			vReceiveEnd = vReservation.getEndTime();
			if ((vReceiveEnd != null) && (vReceiveEnd.length() > 0)) {
				checkTimeFormat(vReceiveEnd, "受信");
				vReceiveEndValue = Integer.parseInt(vReceiveEnd);
			} else {
				vReceiveEndValue = vReceiveStartValue;
			}

			vReceiveTimes[i][0] = vReceiveStartValue;
			vReceiveTimes[i][1] = vReceiveEndValue;
		}
		checkTimes(vReceiveTimes, "受信");
	}

	/**
	 * Requires exactly six characters, read as HH, MM and SS. The range checks also reject a
	 * signed part: substring "-1" parses to -1 and fails. For example, "240000" fails on the hour
	 * and "235960" fails on the seconds.
	 */
	private static void checkTimeFormat(String pTime, String pMsg) throws Exception {

		if (pTime.length() != 6) {
			throw new Exception(pMsg + "時刻の指定が不正です。[" + pTime + "]");
		}

		int vHH = 0;
		int vMM = 0;
		int vSS = 0;
		try {
			vHH = Integer.parseInt(pTime.substring(0, 2));
			vMM = Integer.parseInt(pTime.substring(2, 4));
			vSS = Integer.parseInt(pTime.substring(4, 6));
		} catch (Exception e) {
			throw new Exception(pMsg + "時刻の指定が不正です。[" + pTime + "]");
		}

		if ((vHH < 0) || (vHH > 23)) {
			throw new Exception(pMsg + "時刻の指定が不正です。[" + pTime + "]");
		}
		if ((vMM < 0) || (vMM > 59)) {
			throw new Exception(pMsg + "時刻の指定が不正です。[" + pTime + "]");
		}
		if ((vSS < 0) || (vSS > 59)) {
			throw new Exception(pMsg + "時刻の指定が不正です。[" + pTime + "]");
		}
	}

	/**
	 * Normalises each start/end pair into one or two non-wrapping ranges, then rejects the set if
	 * any range's start or end lies inside another range.
	 */
	private static void checkTimes(int[][] pTimes, String pMsg) throws Exception {

		// Raw list of int[2] pairs, each holding start and end.
		ArrayList vList = new ArrayList();

		int[] vKeyValues = null;
		int vStart = 0;
		int vEnd = 0;
		for (int i = 0; i < pTimes.length; i++) {
			vStart = pTimes[i][0];
			vEnd = pTimes[i][1];

			// Equal start and end is a valid single-instant range.
			if (vStart <= vEnd) { // 正常に時間範囲が指定されている

				vKeyValues = new int[2];
				vKeyValues[0] = vStart;
				vKeyValues[1] = vEnd;
				vList.add(vKeyValues);

			} else { //開始時刻 > 終了時刻。つまり日をまたぐ時刻指定になっている

				// 当日分を登録
				vKeyValues = new int[2];
				vKeyValues[0] = vStart; // 開始時刻
				// A range that wraps past midnight is split. For example, start 220000 and end
				// 020000 become [220000, 235959] and [0, 20000], which never overlap each other
				// because the end is before the start.
				vKeyValues[1] = 235959; // 23時59分59秒まで
				vList.add(vKeyValues);

				// その翌日分を登録
				vKeyValues = new int[2];
				vKeyValues[0] = 0; // 0時0分0秒から
				vKeyValues[1] = vEnd; // 終了時刻
				vList.add(vKeyValues);
			}
		}

		int vListSize = vList.size();
		int vVal = 0;
		int vMax = 0;
		// Compares every pair of ranges in both directions, with inclusive bounds. For example,
		// [80000, 90000] and [90000, 100000] clash at 090000. A range wholly inside another is
		// caught when the inner one is i, because its start lies inside the outer range. Two
		// reservations at the same single instant also clash.
		for (int i = 0; i < vListSize; i++) {
			vVal = ((int[]) vList.get(i))[0]; // 開始時刻
			vMax = ((int[]) vList.get(i))[1];

			for (int j = 0; j < vListSize; j++) {
				if (i == j) {
					continue;
				}

				if ((((int[]) vList.get(j))[0] <= vVal) && (vVal <= ((int[]) vList.get(j))[1])) {
					throw new Exception(pMsg + "時刻の指定が不正です。時刻が重なっています。");
				}

				if ((((int[]) vList.get(j))[0] <= vMax) && (vMax <= ((int[]) vList.get(j))[1])) {
					throw new Exception(pMsg + "時刻の指定が不正です。時刻が重なっています。");
				}
			}
		}
	}
}
