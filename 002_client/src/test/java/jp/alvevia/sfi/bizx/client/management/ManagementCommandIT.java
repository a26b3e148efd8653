/*
 * Integration tests that run the client's command-line tool as a bash process on a TestDist copy
 * of the client home. setUp creates the copy and tearDown deletes it, so every test starts from
 * the shipped configuration. A test writes its input file into the copy with file, runs the tool
 * through dist.run, then checks the exit code, configuration files read back with conf and today's
 * M_ log read with log. The last test starts ExecMgr as a plain java process and stops the client
 * it launched with the home's stop.sh.
 */
package jp.alvevia.sfi.bizx.client.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import jp.alvevia.sfi.bizx.server.TestDist;
import jp.alvevia.sfi.bizx.server.TestDist.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The management tool without a window (bin/BizXClientManager.sh -s|-d &lt;file&gt;, a wrong argument list) and
 * ExecMgr, on a copy of the shipped client home.
 */
public class ManagementCommandIT {

	/**
	 * Both paths are relative to the copy's root and are resolved through dist.path or dist.run.
	 */
	static final String TOOL = "client/bin/BizXClientManager.sh";
	static final String CONF = "client/conf/";

	/** An SPI file: a server and a format type with one document type. */
	static final String SPI = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<SPI>\n"
			+ "<serversConfig><lastUpdateTime>2024-02-01T00:00:00Z</lastUpdateTime><servers>"
			+ "<server id=\"SV02\" name=\"BIZXSVR02\"><description>second</description>"
			+ "<url>http://localhost:8081/axis2/services/JXMSTransfer</url><From>PARTYA</From><To>BIZXSVR02</To>"
			+ "<partyId>PARTYA</partyId><auth type=\"HTTPBasic\"><loginId>user</loginId><password>pw</password></auth></server>"
			+ "</servers></serversConfig>\n<documentTypeConfig><lastUpdateTime>2024-02-01T00:00:00Z</lastUpdateTime><formatTypes>"
			+ "<formatType id=\"EDIFACT\" name=\"EDIFACT\"><description>UN/EDIFACT</description><documentTypes>"
			+ "<documentType id=\"INVOIC\" name=\"INVOIC\"><description>Invoice</description></documentType>"
			+ "</documentTypes></formatType></formatTypes></documentTypeConfig>\n</SPI>\n";

	/** A DEF file: a data type and a party that sends it. */
	static final String DEF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<applDataConfig>"
			+ "<lastUpdateTime>2024-02-01T00:00:00Z</lastUpdateTime><applDataTypes>" + dataType("INVOICE")
			+ "</applDataTypes><applParties><party id=\"PARTYC\"><name>C社</name><description>third</description>"
			+ "<serverId>SV02</serverId><partyId>PARTYC</partyId><applDataTypes>" + dataType("INVOICE")
			+ "</applDataTypes></party></applParties></applDataConfig>\n";

	/**
	 * DEF uses this element twice, in the global applDataTypes list and under party PARTYC, and
	 * the expected appl_data_config.xml shows both.
	 */
	static String dataType(String id) {
		return "<dataType id=\"" + id + "\" direction=\"send\"><name>Invoice</name><description>EDIFACT INVOIC</description>"
				+ "<documentType>INVOIC</documentType><formatType>EDIFACT</formatType><extension>edi</extension></dataType>";
	}

	TestDist dist;

	@Before
	public void setUp() throws Exception {
		// A new copy per test keeps a load done by one test out of the configuration files another
		// test reads.
		dist = new TestDist("client");
	}

	@After
	public void tearDown() throws Exception {
		// close stops the processes started through dist, stops the H2 server and deletes the
		// copy.
		dist.close();
	}

	String conf(String file) throws Exception {
		return TestDist.read(dist.path(CONF + file));
	}

	String log() throws Exception {
		// The management log's name is M_ plus today's date in BASIC_ISO_DATE form (yyyyMMdd).
		return TestDist.read(dist.path("client/log/M_" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + ".log"));
	}

	Path file(String name, String text) throws Exception {
		// Files.write returns the written path, so callers pass its toString() straight to the
		// tool as the file argument.
		return Files.write(dist.path(name), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void spiLoadAddsItsServersAndFormatTypesAndRefusesAnotherKindOfFile() throws Exception {
		String types = conf("document_type_config.xml");
		// A DEF body given to -s still exits 0. The failure shows only as an MF035 FATAL line in
		// the log, and neither config file changes: SV02 is absent and the document type text
		// equals the earlier read.
		Result r = dist.run(TOOL, "-s", file("wrong.spi", DEF).toString());
		assertEquals(r.toString(), 0, r.exit);
		assertTrue(log(), log().contains("FATAL,MF035,SPIファイルのservers_config部の読出しに失敗しました。"));
		assertFalse(conf("servers_config.xml").contains("SV02"));
		assertEquals(types, conf("document_type_config.xml"));

		r = dist.run(TOOL, "-s", file("new.spi", SPI).toString());
		assertEquals(r.toString(), 0, r.exit);
		String servers = conf("servers_config.xml");
		assertTrue(servers, servers.contains("<server id=\"SV01\" name=\"BIZXSVR01\">"));
		// The (?s) flag lets .* span lines and \s* allows the rewritten file's indentation; the
		// shipped SV01 must remain beside the added SV02, whose description, url and auth stay in
		// that order.
		assertTrue(servers, servers.matches("(?s).*<server id=\"SV02\" name=\"BIZXSVR02\">\\s*<description>second</description>\\s*"
				+ "<url>http://localhost:8081/axis2/services/JXMSTransfer</url>.*<auth type=\"HTTPBasic\">\\s*<loginId>user</loginId>.*"));
		types = conf("document_type_config.xml");
		assertTrue(types, types.contains("<formatType id=\"JEDICOS-XML\" name=\"JEDICOS-XML\">"));
		assertTrue(types, types.matches("(?s).*<formatType id=\"EDIFACT\" name=\"EDIFACT\">.*<documentType id=\"INVOIC\" name=\"INVOIC\">.*"));
		// After a successful load neither _save file is left in the conf folder.
		assertFalse(dist.path(CONF + "servers_config_save.xml").toFile().exists());
		assertFalse(dist.path(CONF + "document_type_config_save.xml").toFile().exists());
		assertTrue(log().contains("INFO,MI437,BizXClient SPI取込コマンド 終了"));
	}

	@Test
	public void defLoadAddsItsDataTypesAndPartiesAndRefusesAFileThatIsNoXml() throws Exception {
		String before = conf("appl_data_config.xml");
		// A CSV line instead of XML under -d gives MF045 in the log with exit 0, and
		// appl_data_config.xml stays exactly as it was.
		Result r = dist.run(TOOL, "-d", file("wrong.def", "INVOICE,send,EDIFACT,INVOIC\n").toString());
		assertEquals(r.toString(), 0, r.exit);
		assertTrue(log(), log().contains("FATAL,MF045,定義情報ファイルの読出しに失敗しました。"));
		assertEquals(before, conf("appl_data_config.xml"));

		r = dist.run(TOOL, "-d", file("new.def", DEF).toString());
		assertEquals(r.toString(), 0, r.exit);
		String appl = conf("appl_data_config.xml");
		// The rewritten file writes direction before id. The shipped ORDER type and PARTYB party
		// come before the added INVOICE type and PARTYC party, and PARTYC keeps its name, server
		// and own INVOICE entry.
		assertTrue(appl, appl.matches("(?s)<\\?xml.*<applDataTypes>\\s*<dataType direction=\"both\" id=\"ORDER\">.*"
				+ "<dataType direction=\"send\" id=\"INVOICE\">.*<applParties>\\s*<party id=\"PARTYB\">.*<party id=\"PARTYC\">\\s*"
				+ "<name>C社</name>.*<serverId>SV02</serverId>.*<dataType direction=\"send\" id=\"INVOICE\">.*"));
		assertFalse(dist.path(CONF + "appl_data_config_save.xml").toFile().exists());
	}

	@Test
	public void anyOtherArgumentListIsLoggedAsME001() throws Exception {
		// Unlike the failed loads, a wrong argument list exits with 1, with or without a further
		// argument. The log line brackets every argument, so -x a gives "[-x] [a]".
		assertEquals(1, dist.run(TOOL, "-x").exit);
		assertEquals(1, dist.run(TOOL, "-x", "a").exit);
		assertTrue(log(), log().contains("ERROR,ME001,プログラム起動時のパラメータが不正です。 [-x]\n"));
		assertTrue(log(), log().contains("ERROR,ME001,プログラム起動時のパラメータが不正です。 [-x] [a]\n"));
	}

	@Test
	public void execMgrStartsTheProgramOfExecFileName() throws Exception {
		// h2.sh must exit 0 before ExecMgr is launched.
		assertEquals(0, dist.run("client/bin/h2.sh").exit);
		Process p = new ProcessBuilder("java", "-DexecFileName=./start.sh", "-cp", "../../lib/*", ExecMgr.class.getName())
				.directory(dist.path("client/bin").toFile()).inheritIO().start();
		// ExecMgr itself must end within 60 seconds; the program it started is checked afterwards
		// through its marker file.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		try {
			Path executing = dist.path("client/proc/bizx.executing");
			// Polls up to 300 times at 100 ms, about 30 seconds, for the bizx.executing file to
			// appear.
			for (int i = 0; i < 300 && !executing.toFile().exists(); i++) {
				Thread.sleep(100);
			}
			assertTrue(executing.toFile().exists());
		} finally {
			// stop.sh runs in finally so the started client is stopped even when the marker never
			// appears.
			assertEquals(0, dist.run("client/bin/stop.sh").exit);
		}
	}
}
