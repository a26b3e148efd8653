/*
 * Drives the client settings screen inside the tool's own process, through the InTool rule, and
 * checks both what it refuses and what it writes. One test fills the tabs in turn with the Gui
 * helpers. It first provokes the required-field messages for the proxy and SSL settings, then
 * edits the interval spinners and both schedule tables, where a refused row raises a dialog
 * answered with OK. A final 更新(U) writes client_basic_config.xml and schedule_config.xml, which
 * are read back from ../conf and matched by regular expressions. Every helper touches Swing
 * components only on the event dispatch thread, through edt or get.
 */
package jp.alvevia.sfi.bizx.client.management;

import static jp.alvevia.sfi.bizx.client.management.Gui.answer;
import static jp.alvevia.sfi.bizx.client.management.Gui.assertMatches;
import static jp.alvevia.sfi.bizx.client.management.Gui.click;
import static jp.alvevia.sfi.bizx.client.management.Gui.conf;
import static jp.alvevia.sfi.bizx.client.management.Gui.edt;
import static jp.alvevia.sfi.bizx.client.management.Gui.get;
import static jp.alvevia.sfi.bizx.client.management.Gui.leave;
import static jp.alvevia.sfi.bizx.client.management.Gui.next;
import static jp.alvevia.sfi.bizx.client.management.Gui.press;
import static jp.alvevia.sfi.bizx.client.management.Gui.tab;
import static jp.alvevia.sfi.bizx.client.management.Gui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

/**
 * クライアント (ClientProperty): its seven tabs show client_basic_config.xml and schedule_config.xml; 更新 checks
 * the input, then writes both files; the schedule tabs add, update and delete rows with their overlap checks.
 */
public class ClientPropertyIT {

	@Rule
	public InTool tool = new InTool();

	/**
	 * Compared as the whole dialog text after a successful 更新(U), so a change to the screen's
	 * message must be copied here.
	 */
	static final String UPDATED = "client_basic_config.xmlとschedule_config.xmlを更新しました。\n"
			+ "履歴ログ管理タブのデータベース接続情報を更新した場合は本アプリケーションを再起動してください。";

	/**
	 * Positions in the screen's tabbed pane; Gui.tab selects by index, so reordering the tabs
	 * breaks every lookup below.
	 */
	static final int BASIC = 0, DETAIL = 1, SEND_COMMON = 2, RECEIVE_COMMON = 3, SEND_SCHEDULE = 4, RECEIVE_SCHEDULE = 5, HISTORY_LOG = 6;

	/**
	 * Regex for one reservation target as written in schedule_config.xml, with times as six
	 * digits; an empty end expects the self-closed <endTime/>, e.g. target("130000", "") needs
	 * <startTime>130000</startTime> then <endTime/>. The trailing \s* lets targets be concatenated
	 * in file order.
	 */
	static String target(String start, String end) {
		return "<target>\\s*<startTime>" + start + "</startTime>\\s*<endTime" + (end.isEmpty() ? "/>" : ">" + end + "</endTime>")
				+ "\\s*<serverId/>\\s*<message/>\\s*</target>\\s*";
	}

	/** Sets the spinners of the panel of a named one, in their order there, to values of their lists (null: kept). */
	static void spin(Container tab, String named, String... values) throws Exception {
		// The spinners come from the named spinner's parent in component order, so values map by
		// position; on a schedule tab that is start hour, start minute, end hour, end minute.
		List<JSpinner> spinners = Gui.all(Gui.find(tab, JSpinner.class, named).getParent(), JSpinner.class);
		edt(() -> {
			for (int i = 0; i < values.length; i++) {
				// A null keeps that spinner's value, which the time-only schedules use for their
				// end.
				if (values[i] != null) {
					spinners.get(i).setValue(values[i]);
				}
			}
		});
	}

	/**
	 * Joins each row's cells with "|"; an empty cell appends as "null", so
	 * "1|00:00|23:59|null|null" is row number, start, end and two empty columns.
	 */
	static List<String> rows(Container panel) throws Exception {
		JTable table = Gui.all(panel, JTable.class).get(0);
		return get(() -> {
			List<String> rows = new ArrayList<String>();
			for (int r = 0; r < table.getRowCount(); r++) {
				StringBuilder row = new StringBuilder();
				for (int c = 0; c < table.getColumnCount(); c++) {
					row.append(c > 0 ? "|" : "").append(table.getValueAt(r, c));
				}
				rows.add(row.toString());
			}
			return rows;
		});
	}

	/** Clicks a row of the table of a panel as a user does (press and release on it). */
	static void clickRow(Container panel, int row) throws Exception {
		JTable table = Gui.all(panel, JTable.class).get(0);
		edt(() -> {
			// Aims 5 pixels inside column 1 at mid-height and sends press, release and click in
			// that order, so the table's own mouse handling selects the row.
			Rectangle r = table.getCellRect(row, 1, true);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Sets the start and end spinners of a schedule tab and presses one of its buttons. */
	static void schedule(Container panel, String button, String startH, String startM, String endH, String endM) throws Exception {
		// The group is found from the button's two-letter prefix: "ss_btn_Add" gives
		// "ss_spn_SendTime_End_h", "rs_btn_Set" gives "rs_spn_SendTime_End_h".
		spin(panel, button.substring(0, 2) + "_spn_SendTime_End_h", startH, startM, endH, endM);
		click(panel, button);
	}

	@Test
	public void updateChecksTheInputAndWritesBothFilesWithTheScheduleRows() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		ManagementMenu menu = Gui.menu();
		ClientProperty screen = Gui.open(menu, "クライアント", ClientProperty.class);
		Container basic = tab(screen, BASIC);
		assertEquals("../appl", get(next(basic, "作業用ディレクトリ", JLabel.class)::getText));
		// Turning the proxy on with host and port empty makes 更新 refuse; only the start of the
		// required-field list is checked.
		click(basic, "プロキシ設定");
		String message = press(screen, "更新(U)");
		assertTrue(message, message.startsWith("以下の必須項目が入力されていません。\n・ホスト名\n・ポート番号\n"));
		type(next(basic, "ホスト名", JTextField.class), "proxy.example");
		type(next(basic, "ポート番号", JTextField.class), "3128");
		// Resolved to a real path so the chooser gets the same text that Pattern.quote later
		// expects in workBaseDirectory.
		Path work = Files.createDirectories(Paths.get("../work")).toRealPath();
		click(basic, "working_Directory");
		Gui.choose(work);

		Container detail = tab(screen, DETAIL);
		// SSL is switched on only to provoke the key store messages, then off again so the final
		// update passes with enable="false".
		click(detail, "sslSslCheckBox");
		message = press(screen, "更新(U)");
		assertTrue(message, message.startsWith("以下の必須項目が入力されていません。\n・キーストア\n・ストアパスワード\n・ストアタイプ\n"));
		click(detail, "sslSslCheckBox");

		// 00:02:30 is written as intervalSecond 150; the receive setting 01:00:00 below becomes
		// 3600.
		spin(tab(screen, SEND_COMMON), "sc_spn_SendInterval_h", "00", "02", "30");
		click(tab(screen, SEND_COMMON), "正常終了した送信データを保存する");
		spin(tab(screen, RECEIVE_COMMON), "rc_spn_ReceiveInterval_h", "01", "00", "00");

		Container send = tab(screen, SEND_SCHEDULE);
		// The single default row spans the whole day, so it is deleted first or every added row
		// would overlap it.
		assertEquals(Arrays.asList("1|00:00|23:59|null|null"), rows(send));
		clickRow(send, 0);
		click(send, "ss_btn_Del");
		schedule(send, "ss_btn_Add", "08", "00", "12", "00");
		// 09:00–10:00 lies inside 08:00–12:00; the dialog is answered with OK and no row is added.
		schedule(send, "ss_btn_Add", "09", "00", "10", "00");
		answer(0);
		// Time-only mode: rows have no end, shown as 無し and written as <endTime/>.
		click(send, "ss_rdo_SpecificationAtTime");
		schedule(send, "ss_btn_Add", "13", "00", null, null);
		schedule(send, "ss_btn_Add", "07", "30", null, null);
		// A second 13:00 is refused the same way.
		schedule(send, "ss_btn_Add", "13", "00", null, null);
		answer(0);
		// Rows are ordered by start time: 07:30, added after 13:00, comes first.
		assertEquals(Arrays.asList("1|07:30|無し|null|null", "2|08:00|12:00|null|null", "3|13:00|無し|null|null"), rows(send));
		clickRow(send, 0);
		// Set replaces the selected 07:30 row with 14:00, and the table orders again.
		schedule(send, "ss_btn_Set", "14", "00", null, null);
		assertEquals(Arrays.asList("1|08:00|12:00|null|null", "2|13:00|無し|null|null", "3|14:00|無し|null|null"), rows(send));

		Container receive = tab(screen, RECEIVE_SCHEDULE);
		clickRow(receive, 0);
		schedule(receive, "rs_btn_Set", "06", "00", "18", "00");
		// 20:00–05:00 crosses midnight and is accepted.
		schedule(receive, "rs_btn_Add", "20", "00", "05", "00");
		// 04:00–07:00 overlaps both the after-midnight part of 20:00–05:00 and 06:00–18:00, so it
		// is refused.
		schedule(receive, "rs_btn_Add", "04", "00", "07", "00");
		answer(0);
		assertEquals(Arrays.asList("1|06:00|18:00|null|null", "2|20:00|05:00|null|null"), rows(receive));

		Container history = tab(screen, HISTORY_LOG);
		JSpinner term = next(history, "履歴保存期間", JSpinner.class);
		edt(() -> term.setValue("60"));
		JSpinner pool = next(history, "最大コネクションプーリング数", JSpinner.class);
		edt(() -> pool.setValue("3"));
		// lastUpdateTime must fall between 1000 ms before this moment and the check itself.
		long saved = System.currentTimeMillis();
		assertEquals(UPDATED, press(screen, "更新(U)"));
		Matcher time = Pattern.compile("<lastUpdateTime>(.*)</lastUpdateTime>").matcher(conf("client_basic_config.xml"));
		assertTrue(time.find());
		long written = OffsetDateTime.parse(time.group(1)).toInstant().toEpochMilli();
		assertTrue(time.group(1), written >= saved - 1000 && written <= System.currentTimeMillis());
		// Fields are matched in file order with .* between; the H2 port is any digits.
		assertMatches("<workBaseDirectory>" + Pattern.quote(work.toString()) + "</workBaseDirectory>\\s*<saveOutOkFile enable=\"false\"/>.*<history term=\"60\" type=\"database\">.*"
				+ "<url>jdbc:h2:tcp://localhost:\\d+/bizxcli</url>.*<maxPoolCount>3</maxPoolCount>.*<proxy enable=\"true\">\\s*<host>proxy.example</host>\\s*<port>3128</port>"
				+ ".*<ssl clientCert=\"false\" enable=\"false\">", conf("client_basic_config.xml"));
		// The retry values are checked as written although the test never sets them; reservations
		// follow the table order.
		assertMatches("<common>\\s*<send>\\s*<intervalSecond>150</intervalSecond>\\s*<retryMaxCount>3</retryMaxCount>\\s*<retryInterval>5</retryInterval>"
				+ "\\s*</send>\\s*<receive>\\s*<intervalSecond>3600</intervalSecond>"
				+ ".*<reservation>\\s*<send>\\s*" + target("080000", "120000") + target("130000", "") + target("140000", "")
				+ "</send>\\s*<receive>\\s*" + target("060000", "180000") + target("200000", "050000") + "</receive>", conf("schedule_config.xml"));
		leave(screen, menu);
	}
}
