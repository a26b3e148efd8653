package jp.alvevia.sfi.bizx.client.communication;

import static jp.alvevia.sfi.bizx.client.communication.ClientHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import jp.alvevia.sfi.bizx.server.TestDist;
import jp.alvevia.sfi.bizx.server.TestDist.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The communication batch's send and receive commands over SOAP (BizXClientMain.sh of a copy of the shipped
 * client home) against the server's SOAP service, started by the server home's axis2.sh, and H2 built from the
 * shipped SQL.
 */
public class BizXClientMainIT {

	static final String DOC = "<Order>注文 1</Order>";

	ClientHome home;

	@Before
	public void setUp() throws Exception {
		home = new ClientHome();
	}

	@After
	public void tearDown() throws Exception {
		home.close();
	}

	@Test
	public void sendMovesTheFileToOutokThenTheReceiptGoesToRcok() throws Exception {
		home.startSoapService();
		home.out("ORDER.PARTYB.1.xml", DOC);
		Result sent = home.client("BizXClientMain.sh", "1");
		assertEquals(sent.toString(), 1, sent.exit);
		assertEquals(DOC, text(home.appl("outok/ORDER.PARTYB.1.xml")));
		assertFalse(Files.exists(home.appl("out/ORDER.PARTYB.1.xml")));
		List<String> history = home.sendHistory();
		assertEquals(1, history.size());
		assertTrue(history.get(0), history.get(0).startsWith("90|0|../appl/out/ORDER.PARTYB.1.xml|../appl/outok/ORDER.PARTYB.1.xml|"));
		String id = history.get(0).split("\\|")[4];
		assertTrue(id.endsWith("@PARTYA"));
		assertEquals("0", home.serverStatus(id));

		// PARTYB takes the document; PARTYA asks for receipts, so the server sends the client one
		assertEquals(id, home.adapter("2", "-", "PARTYB", ""));
		Result receipt = home.client("BizXClientMain.sh", "2", "-s", "SV01");
		assertEquals(receipt.toString(), 201, receipt.exit);
		assertTrue(text(home.appl("rcok/ORDER.PARTYB.1.xml.RCM")).contains(id));
		assertTrue(home.sendHistory().get(0).startsWith("80|"));
		assertEquals("95|ReceiveConfirmation|../appl/rcok/ORDER.PARTYB.1.xml.RCM|", home.receiveHistory().get(0).replaceAll("[^|]*$", ""));

		assertEquals(0, home.client("BizXClientMain.sh", "2", "-s", "SV01").exit);
	}

	@Test
	public void receiveTakesOneDocumentAndConfirmsIt() throws Exception {
		home.startSoapService();
		String first = home.adapter("1", "PARTYB", "PARTYA", DOC);
		String second = home.adapter("1", "PARTYB", "PARTYA", "<Order>2</Order>");

		Result r = home.client("BizXClientMain.sh", "2", "-s", "SV01");
		assertEquals(r.toString(), 1, r.exit);
		assertEquals(DOC, text(home.appl("in/ORDER.PARTYB." + first + ".001.xml")));
		// confirmed; PARTYB (the sender) asks for no receipt
		assertEquals("2", home.serverStatus(first));
		assertEquals("0", home.serverStatus(second));

		r = home.client("BizXClientMain.sh", "2", "-s", "SV01", "-m", "ORDER", "-f", "order.xml");
		assertEquals(r.toString(), 1, r.exit);
		assertEquals("<Order>2</Order>", text(home.appl("in/order.xml")));
		assertEquals("95|Order|../appl/in/order.xml|" + second, home.receiveHistory().get(1));

		assertEquals(0, home.client("BizXClientMain.sh", "2", "-s", "SV01").exit);
	}

	@Test
	public void unreachableServerIsRetriedThenTheFileGoesToOuterror() throws Exception {
		// no SOAP service listens at the endpoint
		home.dist.replace("localhost:8080", "localhost:" + TestDist.freePort());
		home.out("ORDER.PARTYB.1.xml", DOC);
		Result r = home.client("BizXClientMain.sh", "1", "-f", "ORDER.PARTYB.1.xml");
		// 120: SOAP exception, after the retries of schedule_config.xml
		assertEquals(r.toString(), 120, r.exit);
		assertEquals(DOC, text(home.appl("outerror/ORDER.PARTYB.1.xml")));
		String est = text(home.appl("outerror/ORDER.PARTYB.1.xml.EST"));
		assertTrue(est, est.contains(",200,") && est.contains("Connection refused"));
		assertTrue(home.sendHistory().get(0).startsWith("92|3|"));
	}
}
