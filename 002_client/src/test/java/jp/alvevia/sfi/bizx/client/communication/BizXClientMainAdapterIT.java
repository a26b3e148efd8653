package jp.alvevia.sfi.bizx.client.communication;

import static jp.alvevia.sfi.bizx.client.communication.ClientHome.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import jp.alvevia.sfi.bizx.server.TestDist.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The communication batch over the server adapter route (BizXClientMainAdapter.sh, -DIsServerAdapter=true):
 * the server code runs in the client's process against the server DB; H2 built from the shipped SQL.
 */
public class BizXClientMainAdapterIT {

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
	public void sendsReceivesAndTakesTheReceipt() throws Exception {
		home.out("ORDER.PARTYB.1.xml", DOC);
		Result sent = home.client("BizXClientMainAdapter.sh", "1");
		assertEquals(sent.toString(), 1, sent.exit);
		assertEquals(DOC, text(home.appl("outok/ORDER.PARTYB.1.xml")));
		String id = home.sendHistory().get(0).split("\\|")[4];
		assertTrue(home.sendHistory().get(0).startsWith("90|"));
		assertEquals("0", home.serverStatus(id));
		assertTrue(text(home.dist.path("client/log/svradp.log")).contains(id));

		// a document from PARTYB, and the receipt for the one sent
		String order = home.adapter("1", "PARTYB", "PARTYA", "<Order>B</Order>");
		assertEquals(id, home.adapter("2", "-", "PARTYB", ""));
		Result r = home.client("BizXClientMainAdapter.sh", "2", "-s", "SV01");
		assertEquals(r.toString(), 1, r.exit);
		assertEquals("<Order>B</Order>", text(home.appl("in/ORDER.PARTYB." + order + ".001.xml")));
		assertEquals("2", home.serverStatus(order));
		r = home.client("BizXClientMainAdapter.sh", "2", "-s", "SV01");
		assertEquals(r.toString(), 201, r.exit);
		assertTrue(text(home.appl("rcok/ORDER.PARTYB.1.xml.RCM")).contains(id));
		assertEquals(0, home.client("BizXClientMainAdapter.sh", "2", "-s", "SV01").exit);
	}

	@Test
	public void invalidFilesGoToOuterrorOrStay() throws Exception {
		home.out("ORDER.PARTYB.1.xml", DOC);
		assertEquals(1, home.client("BizXClientMainAdapter.sh", "1").exit);
		// the same data again (applValidateDoubleSend, dataHash): refused into outerror with an .EST
		home.out("ORDER.PARTYB.2.xml", DOC);
		Result r = home.client("BizXClientMainAdapter.sh", "1");
		assertEquals(r.toString(), 170, r.exit);
		assertEquals(DOC, text(home.appl("outerror/ORDER.PARTYB.2.xml")));
		assertTrue(text(home.appl("outerror/ORDER.PARTYB.2.xml.EST")).contains(",300,"));
		// a party that appl_data_config.xml does not know: left in out, nothing sent
		home.out("ORDER.PARTYX.3.xml", DOC);
		assertEquals(170, home.client("BizXClientMainAdapter.sh", "1").exit);
		assertTrue(home.appl("out/ORDER.PARTYX.3.xml").toFile().exists());
		List<String> history = home.sendHistory();
		assertEquals(1, history.size());
	}
}
