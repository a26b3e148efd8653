/*
 * Integration tests that drive the tool's two inquiry screens from the menu. Each test first seeds
 * data, either rows written straight into the client database through sql and history or a log
 * file written under ../log. It then picks values in the screen's combo boxes, presses the display
 * button through display, and compares what the table or text area shows. Swing state is read
 * inside Gui.get and Gui.edt calls.
 */
package jp.alvevia.sfi.bizx.client.management;

import static jp.alvevia.sfi.bizx.client.management.Gui.click;
import static jp.alvevia.sfi.bizx.client.management.Gui.edt;
import static jp.alvevia.sfi.bizx.client.management.Gui.get;
import static jp.alvevia.sfi.bizx.client.management.Gui.items;
import static jp.alvevia.sfi.bizx.client.management.Gui.select;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;

import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryInfo;

import org.junit.Rule;
import org.junit.Test;

/** The inquiry screens of the menu: 送受信履歴 (HistoryInquiry) and システムログ (SysLogInquiry). */
public class InquiryScreensIT {

	/**
	 * JUnit applies this rule around every test of the class, and each test opens its screen from
	 * Gui.menu().
	 */
	@Rule
	public InTool tool = new InTool();

	/** Runs SQL on the client DB of ../conf/client_basic_config.xml. */
	static void sql(String... statements) throws Exception {
		// The JDBC URL is the first <url> element of the config file, found by regex rather than
		// parsed as XML; find() must run before group(1), which throws IllegalStateException when
		// nothing matched.
		Matcher url = Pattern.compile("<url>(.*)</url>").matcher(Gui.read("../conf/client_basic_config.xml"));
		url.find();
		// All statements run in the given order on one connection and one Statement, with a fixed
		// user and password.
		try (Connection c = DriverManager.getConnection(url.group(1), "bizx", "bizx"); Statement st = c.createStatement()) {
			for (String s : statements) {
				st.execute(s);
			}
		}
	}

	/**
	 * The INSERT targets SEND_HISTORY or RECEIVE_HISTORY. Data length is fixed at 10, format
	 * JEDICOS-XML and document Order, and the one party is both sender and receiver. The file path
	 * comes from the id, so S1 gives '../appl/S1.xml'. Values are concatenated into the SQL, so
	 * they must contain no single quote.
	 */
	static String history(String table, String id, int status, String party, String date, String time) {
		return "INSERT INTO " + table + " (MESSAGE_ID, STATUS, FILE_PATH, LAST_TRANSFER_DATE, LAST_TRANSFER_TIME, DATA_LENGTH,"
				+ " FORMAT_TYPE, DOCUMENT_TYPE, SENDER_ID, RECEIVER_ID) VALUES ('" + id + "', " + status + ", '../appl/" + id
				+ ".xml', '" + date + "', '" + time + "', 10, 'JEDICOS-XML', 'Order', '" + party + "', '" + party + "')";
	}

	/** Presses 表示 and waits until the screen has shown its result. */
	static void display(CentralFrame screen) throws Exception {
		click(screen, "表示");
		JButton display = Gui.find(screen, JButton.class, "表示");
		Gui.waitFor("the result", () -> display.isEnabled());
		// The empty task runs on the event thread after the events already queued there, so the
		// result the screen put up when it re-enabled the button is in place before rows or the
		// text area is read.
		edt(() -> { });
	}

	static List<List<Object>> rows(CentralFrame screen) throws Exception {
		JTable table = Gui.find(screen, JTable.class, "tbl_History");
		// Cells are copied inside get so the JTable is read on the event thread; each row becomes
		// a list of getValueAt values in column order, the shape the tests compare with
		// assertEquals.
		return get(() -> {
			List<List<Object>> rows = new ArrayList<List<Object>>();
			for (int r = 0; r < table.getRowCount(); r++) {
				List<Object> row = new ArrayList<Object>();
				for (int c = 0; c < table.getColumnCount(); c++) {
					row.add(table.getValueAt(r, c));
				}
				rows.add(row);
			}
			return rows;
		});
	}

	@Test
	public void historyInquiryShowsTheSendAndReceiveRowsOfADay() throws Exception {
		// Three send rows over two days and one receive row. The time value 093000123 is expected
		// to show as 09:30:00, so only its first six digits count. S3 is on the earlier day, so it
		// appears only in the date list.
		sql(history("SEND_HISTORY", "S1", 90, "PARTYB", "20240302", "123456"),
				history("SEND_HISTORY", "S2", 92, "PARTYC", "20240302", "093000123"),
				history("SEND_HISTORY", "S3", 90, "PARTYB", "20240301", "100000"),
				history("RECEIVE_HISTORY", "R1", 95, "PARTYB", "20240301", "080000"));
		HistoryInquiry screen = Gui.open(Gui.menu(), "送受信履歴", HistoryInquiry.class);

		select(screen, "cbo_Course", "送信");
		// The send date list is the placeholder followed by each distinct SEND_HISTORY date as
		// yyyy/MM/dd, later day first; S1 and S2 share a day, which is listed once.
		assertEquals(Arrays.asList("選択してください", "2024/03/02", "2024/03/01"), items(screen, "cbo_Date"));
		select(screen, "cbo_Date", "2024/03/02");
		display(screen);
		// Expected columns are status text, party, date and time joined, file path, message id and
		// data length as text; S1 (12:34:56) is expected before S2 (09:30:00).
		assertEquals(Arrays.asList(
				Arrays.asList(HistoryInfo.getStatusString(90), "PARTYB", "2024/03/02 12:34:56", "../appl/S1.xml", "S1", "10"),
				Arrays.asList(HistoryInfo.getStatusString(92), "PARTYC", "2024/03/02 09:30:00", "../appl/S2.xml", "S2", "10")), rows(screen));

		select(screen, "cbo_Course", "受信");
		// After the course changes, only RECEIVE_HISTORY dates are listed, so S3's day appears
		// once, taken from R1 alone.
		assertEquals(Arrays.asList("選択してください", "2024/03/01"), items(screen, "cbo_Date"));
		select(screen, "cbo_Date", "2024/03/01");
		display(screen);
		assertEquals(Arrays.asList(Arrays.asList(HistoryInfo.getStatusString(95), "PARTYB", "2024/03/01 08:00:00", "../appl/R1.xml", "R1", "10")),
				rows(screen));
	}

	@Test
	public void sysLogInquiryShowsTheLinesOfOneLevelOfADaysClientLog() throws Exception {
		// The same yyyy/MM/dd day prefixes every log line, and with its slashes removed it gives
		// the C_ file name.
		String day = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
		String error = day + " 10:00:00 001,ERROR,CE154,送信に失敗しました。";
		String error2 = day + " 10:00:02 003,ERROR,CE155,ERROR again";
		Files.createDirectories(Paths.get("../log"));
		// The INFO line sits between the two ERROR lines and contains the word ERROR, yet only the
		// ERROR lines are expected, so the screen filters on the level field. The trailing "" ends
		// the file with a newline.
		Files.write(Paths.get("../log/C_" + day.replace("/", "") + ".log"), String.join("\n", error,
				day + " 10:00:01 002, INFO,CI001,ERROR in the text of an INFO line", error2, "").getBytes(StandardCharsets.UTF_8));
		SysLogInquiry screen = Gui.open(Gui.menu(), "システムログ", SysLogInquiry.class);

		// Only today's log file exists, so the date list holds just the placeholder and today.
		assertEquals(Arrays.asList("選択してください", day), items(screen, "cbo_Date"));
		select(screen, "cbo_Date", day);
		select(screen, "cbo_LogLevel", "ERROR");
		display(screen);
		assertEquals(error + "\n" + error2 + "\n", get(Gui.find(screen, JTextArea.class, "txa_SysLog")::getText));
	}
}
