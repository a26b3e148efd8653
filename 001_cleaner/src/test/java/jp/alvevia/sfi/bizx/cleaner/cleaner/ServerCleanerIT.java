/*
 * Runs the server-mode cleaner script with argument 1 on a copy of the server home and checks the
 * results. It covers the deletion of HISTORY rows, SYSTEM_LOG rows and dated log files, the
 * removal of message files in file mode, and the exit code and top-level error log on bad
 * arguments or settings. Rows are seeded with times relative to now and read back as sorted,
 * comma-joined ids. day turns a day offset into yyyyMMdd and is shared with ClientCleanerIT. setUp
 * builds H2 with the Tomcat home's h2.sh before any insert.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import jp.alvevia.sfi.bizx.server.TestDist;
import jp.alvevia.sfi.bizx.server.TestDist.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The cleaner in server mode (dist/server/bin/cleaner.sh 1) on a copy of the shipped server home, against H2
 * built from the shipped SQL (keep periods of MESSAGE_KEEP_DATE: orders 30 days, receipts in group -1 1 month;
 * SYSTEM_LOG 30 days).
 */
public class ServerCleanerIT {

	/**
	 * Paths in both constants are relative to the TestDist copy.
	 */
	static final String SCRIPT = "server/bin/cleaner.sh";
	static final String CONF = "server/jakarta-tomcat-5.0.28/conf/";

	TestDist dist;

	@Before
	public void setUp() throws Exception {
		dist = new TestDist("server");
		assertEquals(0, dist.run("server/jakarta-tomcat-5.0.28/bin/h2.sh").exit);
	}

	@After
	public void tearDown() throws Exception {
		dist.close();
	}

	static String day(int daysAgo) {
		// BASIC_ISO_DATE gives yyyyMMdd from the default clock, so day(40) is the date 40 days
		// before today.
		return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	/**
	 * A HISTORY row of PARTYA to PARTYB, last updated daysAgo; a receipt (document 2) is BIZXADMIN's to PARTYA in
	 * message box group -1, as the server writes it.
	 */
	void history(String id, int documentType, int status, int daysAgo, String filePath) throws Exception {
		// Each row opens its own connection. DATA_LENGTH is fixed at 0 and FORMAT_TYPE_NO at 1.
		// UPD_DATETIME is now minus daysAgo, to the second.
		try (Connection c = dist.db("bizxsvr", "MSSQLServer"); PreparedStatement ps = c.prepareStatement(
				"INSERT INTO HISTORY (SENDER_ID, RECEIVER_ID, MESSAGE_ID, MESSAGE_BOX_GROUP_NR, STATUS, FILE_PATH,"
						+ " DATA_LENGTH, FORMAT_TYPE_NO, DOCUMENT_TYPE_NO, UPD_DATETIME) VALUES (?, ?, ?, ?, ?, ?, 0, 1, ?, ?)")) {
			boolean receipt = documentType == 2;
			ps.setString(1, receipt ? "BIZXADMIN" : "PARTYA");
			ps.setString(2, receipt ? "PARTYA" : "PARTYB");
			ps.setString(3, id);
			ps.setInt(4, receipt ? -1 : 1);
			ps.setInt(5, status);
			ps.setString(6, filePath);
			ps.setInt(7, documentType);
			ps.setTimestamp(8, Timestamp.valueOf(LocalDateTime.now().minusDays(daysAgo)));
			ps.executeUpdate();
		}
	}

	String ids(String table, String column) throws Exception {
		// Column and table are pasted into the SQL, so only the literals of these tests are
		// passed.
		return String.join(",", dist.rows("bizxsvr", null, "SELECT " + column + " FROM " + table + " ORDER BY " + column));
	}

	@Test
	public void deletesFinishedHistoriesPastTheirKeepDateCanceledRowsOldSystemLogsAndOldLogFiles() throws Exception {
		// At 40 days, old2 and old3 are expected to go while old0, in status 0, stays. new3, at 20
		// days, stays.
		history("old2", 1, 2, 40, null);
		history("old3", 1, 3, 40, null);
		history("old0", 1, 0, 40, null);
		history("new3", 1, 3, 20, null);
		// The receipt rows use group -1's one-month rule: rcOld at 40 days goes and rcNew at 20
		// stays.
		history("rcOld", 2, 2, 40, null);
		history("rcNew", 2, 2, 20, null);
		// Status 9 goes even though it was written today. Together with old2, old3 and rcOld, that
		// makes the four rows in DI191's count.
		history("canceled", 1, 9, 0, null);
		// a keep rule of neither unit 1 (months) nor 2 (days) deletes nothing
		dist.sql("bizxsvr", "MSSQLServer", "INSERT INTO MESSAGE_KEEP_DATE VALUES (1, 1, 3, 1, 0, 1)");
		history("doc3", 3, 2, 40, null);
		// D40 is past SYSTEM_LOG's 30 days and is expected to go, and D20 to stay.
		for (int daysAgo : new int[] { 40, 20 }) {
			try (Connection c = dist.db("bizxsvr", "MSSQLServer");
					PreparedStatement ps = c.prepareStatement("INSERT INTO SYSTEM_LOG (REG_DATETIME, CODE) VALUES (?, ?)")) {
				ps.setTimestamp(1, Timestamp.valueOf(LocalDateTime.now().minusDays(daysAgo)));
				ps.setString(2, "D" + daysAgo);
				ps.executeUpdate();
			}
		}
		Path logs = Files.createDirectories(dist.path("server/jakarta-tomcat-5.0.28/logs"));
		// Every file is written now, so the date suffix in the name decides. Both prefixes' 40-day
		// files go, while the 20-day file and the undated server.log stay.
		for (String name : new String[] { "server.log", "server.log." + day(40), "server.log." + day(20), "svradp.log." + day(40) }) {
			Files.write(logs.resolve(name), new byte[0]);
		}

		Result r = dist.run(SCRIPT, "1");
		assertEquals(r.toString(), 0, r.exit);
		assertEquals("doc3,new3,old0,rcNew", ids("HISTORY", "MESSAGE_ID"));
		assertEquals("D20", ids("SYSTEM_LOG", "CODE"));
		assertTrue(logs.resolve("server.log").toFile().exists());
		assertTrue(logs.resolve("server.log." + day(20)).toFile().exists());
		assertFalse(logs.resolve("server.log." + day(40)).toFile().exists());
		assertFalse(logs.resolve("svradp.log." + day(40)).toFile().exists());
		String log = TestDist.read(dist.path("server/logs/cleaner/cleaner.log"));
		assertTrue(log, log.contains("DI191,送受信履歴の削除処理が終了しました。削除履歴件数=[4]"));
	}

	@Test
	public void fileModeDeletesTheMessageFilesOfTheDeletedRows() throws Exception {
		// With DataStockForm set to 1, each deleted row's FILE_PATH file is removed as well.
		dist.setProperty(CONF + "bizxsvr.properties", "DataStockForm", "1");
		Path box = dist.path("server/msgbox/PARTYB");
		// Files.write creates no folders, so msgbox/PARTYB must already exist in the copy.
		Path oldFile = Files.write(box.resolve("old.dat"), new byte[1]);
		Path newFile = Files.write(box.resolve("new.dat"), new byte[1]);
		history("old", 1, 2, 40, oldFile.toString());
		history("new", 1, 2, 20, newFile.toString());

		assertEquals(0, dist.run(SCRIPT, "1").exit);
		assertEquals("new", ids("HISTORY", "MESSAGE_ID"));
		assertFalse(oldFile.toFile().exists());
		assertTrue(newFile.toFile().exists());
	}

	@Test
	public void wrongArgumentOrBadSettingsEndWithExitCode1AndTheTopLevelErrorLog() throws Exception {
		// The log name carries today's date, as the script writes it.
		String log = "TopLevelError_" + day(0) + ".log";
		// No arguments and argument "3" each exit with 1 and each append one DF901 line to the log
		// in server/bin.
		for (String[] args : Arrays.asList(new String[0], new String[] { "3" })) {
			assertEquals(1, dist.run(SCRIPT, args).exit);
		}
		// Splitting on the message and subtracting one counts its occurrences, here 2.
		assertEquals(2, TestDist.read(dist.path("server/bin/" + log)).split("DF901,コマンドの引数が不正です。").length - 1);

		// maxErrorNum 0 makes the run stop with exit 1. Its DF902 line goes to the log under
		// server/logs/cleaner instead.
		dist.setProperty(CONF + "bizxsvr_cleaner.properties", "maxErrorNum", "0");
		assertEquals(1, dist.run(SCRIPT, "1").exit);
		assertTrue(TestDist.read(dist.path("server/logs/cleaner/" + log)).contains("DF902,"));
	}
}
