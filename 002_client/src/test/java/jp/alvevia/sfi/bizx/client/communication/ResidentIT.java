package jp.alvevia.sfi.bizx.client.communication;

import static jp.alvevia.sfi.bizx.client.communication.ClientHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import jp.alvevia.sfi.bizx.server.TestDist.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The resident schedule run (BizXClientMain.sh without arguments) over SOAP and BizXClientSSMain.sh start and
 * stop, from a copy of the shipped client home; the server's SOAP service started by its axis2.sh.
 */
public class ResidentIT {

	ClientHome home;

	@Before
	public void setUp() throws Exception {
		home = new ClientHome();
		home.startSoapService();
	}

	@After
	public void tearDown() throws Exception {
		home.close();
	}

	Path proc(String name) {
		return home.dist.path("client/proc/" + name);
	}

	static void waitFor(Path f) throws InterruptedException {
		for (int i = 0; i < 600 && !Files.exists(f); i++) {
			Thread.sleep(100);
		}
		assertTrue(f + " did not appear", Files.exists(f));
	}

	@Test
	public void startRunsTheScheduleUntilStopped() throws Exception {
		// a failed run leaves the ERROR file; BizXClientSSMain start clears it and a left-over stop file
		Result bad = home.client("BizXClientMain.sh", "1", "-x", "y");
		assertEquals(bad.toString(), 190, bad.exit);
		assertTrue(Files.exists(proc("ERROR")));
		assertEquals(190, home.client("BizXClientMain.sh", "3").exit);
		Files.createFile(proc("bizx.stop"));
		assertEquals(0, home.client("BizXClientSSMain.sh", "start").exit);
		assertFalse(Files.exists(proc("ERROR")));
		assertFalse(Files.exists(proc("bizx.stop")));

		// the all-day reservations of schedule_config.xml send and receive at once
		home.out("ORDER.PARTYB.1.xml", "<Order>1</Order>");
		String order = home.adapter("1", "PARTYB", "PARTYA", "<Order>B</Order>");
		Process client = home.dist.start(ClientHome.BIN + "BizXClientMain.sh");
		waitFor(home.appl("outok/ORDER.PARTYB.1.xml"));
		waitFor(home.appl("in/ORDER.PARTYB." + order + ".001.xml"));
		assertEquals("<Order>B</Order>", text(home.appl("in/ORDER.PARTYB." + order + ".001.xml")));

		// the executing file keeps a second start out (without an ERROR file)
		assertTrue(Files.exists(proc("bizx.executing")));
		assertEquals(190, home.client("BizXClientMain.sh", "1").exit);
		assertFalse(Files.exists(proc("ERROR")));

		// the manual-appoint file asks for a send now
		home.out("ORDER.PARTYB.2.xml", "<Order>2</Order>");
		Files.write(proc("bizx.manual"), "direction=send\nserverId=\nmessage=\n".getBytes(StandardCharsets.ISO_8859_1));
		waitFor(proc("bizx.manual.ok"));
		assertFalse(Files.exists(proc("bizx.manual")));
		assertEquals("<Order>2</Order>", text(home.appl("outok/ORDER.PARTYB.2.xml")));

		assertTrue(client.isAlive());
		assertEquals(0, home.client("BizXClientSSMain.sh", "stop").exit);
		assertTrue(client.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, client.exitValue());
		assertFalse(Files.exists(proc("bizx.stop")));
	}
}
