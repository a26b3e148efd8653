/*
 * Runs the client-mode cleaner script, with argument 2, against a fresh copy of the client home,
 * then checks which history rows and application files survive. Each test first seeds SEND_HISTORY
 * and RECEIVE_HISTORY rows through history. It backdates files through file by setting their
 * modification time. After the run it compares the sorted ids and the existence of each file.
 * setUp must build the H2 database with h2.sh before any insert, and tearDown closes the copy.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.Duration;
import java.time.Instant;

import jp.alvevia.sfi.bizx.server.TestDist;
import jp.alvevia.sfi.bizx.server.TestDist.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The cleaner in client mode (dist/client/bin/cleaner.sh 2) on a copy of the shipped client home, against H2
 * built from the shipped SQL (history@term 30 days).
 */
public class ClientCleanerIT {

	static final String SCRIPT = "client/bin/cleaner.sh";
	static final String APPL = "client/appl/";

	/**
	 * One TestDist per test, made in setUp. file, history, ids and the script runs all work on its
	 * copy.
	 */
	TestDist dist;

	@Before
	public void setUp() throws Exception {
		dist = new TestDist("client");
		assertEquals(0, dist.run("client/bin/h2.sh").exit);
	}

	@After
	public void tearDown() throws Exception {
		dist.close();
	}

	/** A file of the copy, last written daysAgo. */
	Path file(String path, int daysAgo) throws Exception {
		// Writing the byte comes before setLastModifiedTime, since writing would reset the time.
		// For example, daysAgo 40 leaves a one-byte file dated 40 days back.
		Path f = dist.path(APPL + path);
		Files.createDirectories(f.getParent());
		Files.write(f, new byte[1]);
		Files.setLastModifiedTime(f, FileTime.from(Instant.now().minus(Duration.ofDays(daysAgo))));
		return f;
	}

	void history(String table, String id, int status, int daysAgo) throws Exception {
		// Opens a connection per row. UPD_DATE is stored as a yyyyMMdd string from
		// ServerCleanerIT.day, so daysAgo 40 gives the date 40 days before today.
		try (Connection c = dist.db("bizxcli", null); PreparedStatement ps = c.prepareStatement(
				"INSERT INTO " + table + " (MESSAGE_ID, STATUS, SENDER_ID, UPD_DATE) VALUES (?, ?, 'PARTYA', ?)")) {
			ps.setString(1, id);
			ps.setInt(2, status);
			ps.setString(3, ServerCleanerIT.day(daysAgo));
			ps.executeUpdate();
		}
	}

	String ids(String table) throws Exception {
		// The comma-joined, sorted list checks the exact set of survivors in one assertion. An
		// empty table gives "".
		return String.join(",", dist.rows("bizxcli", null, "SELECT MESSAGE_ID FROM " + table + " ORDER BY MESSAGE_ID"));
	}

	@Test
	public void deletesFinishedHistoriesPastTheTermAndTheFilesOfTheShippedTargets() throws Exception {
		// Rows 40 days old, past the 30-day term: the assertion below expects statuses 90, 91 and
		// 80 to go and 92 to stay. new90, at 20 days, stays because it is within the term.
		for (int status : new int[] { 90, 91, 80, 92 }) {
			history("SEND_HISTORY", "old" + status, status, 40);
		}
		history("SEND_HISTORY", "new90", 90, 20);
		// Of the old receive rows, 95 and 96 are expected to go and 97 to stay, as are the
		// 20-day-old new95.
		for (int status : new int[] { 95, 96, 97 }) {
			history("RECEIVE_HISTORY", "old" + status, status, 40);
		}
		history("RECEIVE_HISTORY", "new95", 95, 20);
		// type 3 (30 days), 6 (ORDER.PARTYB. and the date at 13, 30 days), 5 (ORDER., 3 months)
		Path[] gone = { file("outok/old.xml", 40), file("in/ORDER.PARTYB." + ServerCleanerIT.day(40) + "000000000.1@PARTYB.xml", 0),
				file("inerror/ORDER.PARTYB.1.xml", 130) };
		// The ORDER file in "in" is dated 20 days in its name but 40 by modification time, and it
		// stays. Its counterpart dated 40 in the name is written today, and it goes. So the name's
		// date decides. The INVOICE files show that a different prefix is not a target.
		Path[] kept = { file("outok/new.xml", 20), file("in/ORDER.PARTYB." + ServerCleanerIT.day(20) + "000000000.1@PARTYB.xml", 40),
				file("in/INVOICE.PARTYB." + ServerCleanerIT.day(40) + "000000000.1@PARTYB.xml", 40),
				file("inerror/ORDER.PARTYB.2.xml", 20), file("inerror/INVOICE.PARTYB.1.xml", 130) };

		// r.toString() is the assertion message, so a failure shows the script's output.
		Result r = dist.run(SCRIPT, "2");
		assertEquals(r.toString(), 0, r.exit);
		assertEquals("new90,old92", ids("SEND_HISTORY"));
		assertEquals("new95,old97", ids("RECEIVE_HISTORY"));
		for (Path f : gone) {
			assertFalse(f.toString(), Files.exists(f));
		}
		for (Path f : kept) {
			assertTrue(f.toString(), Files.exists(f));
		}
	}

	@Test
	public void type1DeletesEveryFileType2ThoseWithTheKeywordAtItsPlaceType9Nothing() throws Exception {
		Path config = dist.path("client/conf/bizxcli_cleaner.xml");
		// Inserts the three targets at the start of the files element, which needs the shipped XML
		// to contain "<files>".
		Files.write(config, TestDist.read(config).replace("<files>", "<files><target type=\"1\" folder=\"../appl/t1\"/>"
				+ "<target type=\"2\" folder=\"../appl/t2\" keyWordFirstPos=\"2\" keyWord=\"ab\"/><target type=\"9\"/>")
				.getBytes(StandardCharsets.UTF_8));
		// Gone files are new and kept files are 40 days old, so types 1 and 2 ignore age. xxAB.xml
		// and abab.xml have the keyword at index 2 and go, with case ignored. abxx and xab have it
		// only at 0 or 1 and stay.
		Path[] gone = { file("t1/a", 0), file("t1/b.xml", 0), file("t2/xxAB.xml", 0), file("t2/abab.xml", 0) };
		Path[] kept = { file("t2/abxx.xml", 40), file("t2/xab.xml", 40) };

		assertEquals(0, dist.run(SCRIPT, "2").exit);
		for (Path f : gone) {
			assertFalse(f.toString(), Files.exists(f));
		}
		for (Path f : kept) {
			assertTrue(f.toString(), Files.exists(f));
		}
		String log = TestDist.read(dist.path("client/log/cleaner/cleaner.log"));
		// Type 9 still writes its end line, with a deleted-file count of 0.
		assertTrue(log, log.contains("DI209,") && log.contains("DI299,削除対象タイプ９のファイル削除処理が終了しました。削除ファイル数=[0]"));
	}
}
