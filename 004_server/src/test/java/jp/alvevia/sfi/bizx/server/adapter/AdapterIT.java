/*
 * Integration tests that run adapter.sh from a TestDist copy of the server home with its H2
 * database. adapter builds the command line, ids parses the message ids the adapter prints, and
 * column and status read HISTORY rows for those ids. Each test sends with mode 1, then receives
 * into the out folder with mode 2 or 3, and checks stored data, status and receipts. setUp writes
 * DOC to in/order.xml before every test and tearDown removes the copy.
 */
package jp.alvevia.sfi.bizx.server.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.alvevia.sfi.bizx.server.TestDist;
import jp.alvevia.sfi.bizx.server.TestDist.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server adapter command (adapter.sh, adapter.Main) and showVersion, run from a copy of the shipped server
 * home against H2 built from the shipped SQL.
 */
public class AdapterIT {

	static final String BIN = "server/jakarta-tomcat-5.0.28/bin/";
	/**
	 * The non-ASCII text checks that the bytes pass unchanged through the database, the message
	 * box and the output file.
	 */
	static final byte[] DOC = "<Order>注文 1</Order>".getBytes(StandardCharsets.UTF_8);

	TestDist dist;
	Path in;
	Path out;

	@Before
	public void setUp() throws Exception {
		dist = new TestDist("server");
		in = Files.createDirectories(dist.path("in"));
		out = Files.createDirectories(dist.path("out"));
		Files.write(in.resolve("order.xml"), DOC);
	}

	@After
	public void tearDown() throws Exception {
		dist.close();
	}

	Result adapter(String kind, String count, String sender, String receiver) throws Exception {
		// Mode "1" reads order.xml from in and every other mode writes to out. The arguments are
		// positional: mode, folder, file name, count, sender, receiver, then JEDICOS-XML and
		// Order.
		String dir = kind.equals("1") ? in.toString() : out.toString();
		return dist.run(BIN + "adapter.sh", kind, dir, "order.xml", count, sender, receiver, "JEDICOS-XML", "Order");
	}

	static List<String> ids(Result r) {
		List<String> ids = new ArrayList<String>();
		// Takes the token after a line's leading digits and full-width colon, so a line
		// "1：X@PARTYA" yields "X@PARTYA"; ids keep the order printed.
		Matcher m = Pattern.compile("(?m)^\\d+：(\\S+)$").matcher(r.out);
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}

	byte[] column(String column, String messageId) throws Exception {
		// This connection uses MSSQLServer mode, and getBytes returns the raw bytes of DATA,
		// FILE_PATH or CRYPT_KEY.
		try (Connection c = dist.db("bizxsvr", "MSSQLServer");
				PreparedStatement ps = c.prepareStatement("SELECT " + column + " FROM HISTORY WHERE MESSAGE_ID = ?")) {
			ps.setString(1, messageId);
			try (ResultSet rs = ps.executeQuery()) {
				// The test fails here when no HISTORY row has the id.
				assertTrue(rs.next());
				return rs.getBytes(1);
			}
		}
	}

	String status(String messageId) throws Exception {
		// Only the first row's STATUS is used, as text from rows.
		return dist.rows("bizxsvr", null, "SELECT STATUS FROM HISTORY WHERE MESSAGE_ID = ?", messageId).get(0);
	}

	@Test
	public void sendsCountTimesThenReceivesAndConfirmsWithReceipt() throws Exception {
		// Count 2 sends the file twice, so two ids are printed, each ending in @ and the sender.
		Result sent = adapter("1", "2", "PARTYA", "PARTYB");
		List<String> ids = ids(sent);
		assertEquals(sent.toString(), 2, ids.size());
		assertTrue(ids.get(0).endsWith("@PARTYA"));
		for (String id : ids) {
			assertEquals("0", status(id));
			assertArrayEquals(DOC, column("DATA", id));
		}

		// Receiving asks for up to 5 while only 2 exist, so the output ends with the no-message
		// text and lists the ids in sending order, each written to out as <id>.dat.
		Result received = adapter("2", "5", "PARTYA", "PARTYB");
		assertTrue(received.toString(), received.out.contains("受信メッセージがありません"));
		assertEquals(ids, ids(received));
		for (String id : ids) {
			assertArrayEquals(DOC, Files.readAllBytes(out.resolve(id + ".dat")));
			// PARTYA (the sender) asks for receipts: STATUS 3 and a receipt from the administrator
			assertEquals("3", status(id));
			// The receipt row is matched by DATA ending in "," plus the id; the CAST lets LIKE
			// apply to that column.
			List<String> rc = dist.rows("bizxsvr", "MSSQLServer", "SELECT H.STATUS, D.NAME FROM HISTORY H, DOCUMENT_TYPE D"
					+ " WHERE H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO AND H.SENDER_ID = 'BIZXADMIN' AND H.RECEIVER_ID = 'PARTYA'"
					+ " AND CAST(H.DATA AS VARCHAR) LIKE ?", "%," + id);
			assertEquals(Arrays.asList("0|ReceiveConfirmation"), rc);
		}

		// After both were confirmed, one more receive finds nothing.
		assertTrue(adapter("2", "1", "PARTYA", "PARTYB").out.contains("受信メッセージがありません"));
	}

	@Test
	public void fileModeStoresEncryptedFileAndReturnsItAsSent() throws Exception {
		// DataStockForm 1 makes the server keep the body in a file. h2.sh runs before the UPDATE
		// so the tables exist.
		dist.setProperty("server/jakarta-tomcat-5.0.28/conf/bizxsvr.properties", "DataStockForm", "1");
		assertEquals(0, dist.run(BIN + "h2.sh").exit);
		dist.sql("bizxsvr", "MSSQLServer", "UPDATE MESSAGE_BOX_GROUP SET CRYPT_FLAG = 1, CRYPT_TYPE = 1");

		List<String> ids = ids(adapter("1", "1", "PARTYB", "PARTYA"));
		assertEquals(1, ids.size());
		String id = ids.get(0);
		// FILE_PATH is relative to the bin folder; resolved and normalized, it must lie under the
		// receiver's msgbox/PARTYA folder and hold bytes other than DOC, with a CRYPT_KEY stored.
		Path file = dist.path(BIN).resolve(new String(column("FILE_PATH", id), StandardCharsets.UTF_8)).normalize();
		assertTrue(file.startsWith(dist.path("server/msgbox/PARTYA")));
		assertFalse(Arrays.equals(DOC, Files.readAllBytes(file)));
		assertNotNull(column("CRYPT_KEY", id));

		assertEquals(ids, ids(adapter("2", "1", "PARTYB", "PARTYA")));
		assertArrayEquals(DOC, Files.readAllBytes(out.resolve(id + ".dat")));
		// PARTYB (the sender) asks for no receipt: STATUS 2 and none is made
		assertEquals("2", status(id));
		assertEquals(Arrays.asList("0"), dist.rows("bizxsvr", null, "SELECT COUNT(*) FROM HISTORY WHERE SENDER_ID = 'BIZXADMIN'"));
	}

	@Test
	public void receivesEveryListedMessage() throws Exception {
		List<String> ids = ids(adapter("1", "2", "PARTYA", "PARTYB"));
		// Mode 3 with count 0 receives every listed message: it reports [2] and a confirm line per
		// id, and a second run finds none.
		Result all = adapter("3", "0", "PARTYA", "PARTYB");
		assertTrue(all.toString(), all.out.contains("受信対象メッセージは[2]件です。"));
		for (String id : ids) {
			assertTrue(all.out.contains("次のメッセージを受信確定しました。messageId=[" + id + "]"));
			assertArrayEquals(DOC, Files.readAllBytes(out.resolve(id + ".dat")));
		}
		assertTrue(adapter("3", "0", "PARTYA", "PARTYB").out.contains("受信メッセージがありません"));
	}

	@Test
	public void putToUnknownOrExpiredPartyIsRefusedWithoutRetry() throws Exception {
		Result unknown = adapter("1", "1", "PARTYA", "NOBODY");
		assertTrue(unknown.toString(), unknown.out.contains("リトライせず、処理を中止してください。"));

		// Moving PARTYB's end of availability into the past makes a known receiver refuse just
		// like an unknown one. The HISTORY count of 0 shows neither refused put stored a row.
		dist.sql("bizxsvr", "MSSQLServer", "UPDATE PARTY SET AVAIL_END_DATETIME = TIMESTAMP '2001-01-01 00:00:00' WHERE PARTY_ID = 'PARTYB'");
		Result expired = adapter("1", "1", "PARTYA", "PARTYB");
		assertTrue(expired.toString(), expired.out.contains("リトライせず、処理を中止してください。"));
		assertEquals(Arrays.asList("0"), dist.rows("bizxsvr", null, "SELECT COUNT(*) FROM HISTORY"));
	}

	@Test
	public void showVersionPrintsTheVersion() throws Exception {
		assertEquals("This BizXServer is ver2.0.1\n", dist.run(BIN + "showVersion.sh").out);
	}
}
