/*
 * Tests NativeConnectorImpl in the test JVM against one server home copy, shared by both tests,
 * whose H2 database h2.sh prepares once. The ItemInfoImpl init paths are pointed at that home's
 * bin and conf directories before any test builds a connector. Each test builds items through
 * item() and checks the result status, the retry flag and the message ids the connector fills in.
 */
package jp.alvevia.sfi.bizx.server.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import jp.alvevia.sfi.bizx.server.TestDist;
import jp.alvevia.sfi.bizx.server.commons.CustomException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The result and retry rules of NativeConnectorImpl, called in-process the way the client's adapter route calls
 * it, with the shipped server settings of a copied server home.
 */
public class NativeConnectorImplIT {

	/**
	 * Static and shared by both tests; they use different receivers (PARTYA here, PARTYB in the
	 * other test), so neither test's rows change the other's results in either run order.
	 */
	static TestDist dist;

	@BeforeClass
	public static void setUp() throws Exception {
		dist = new TestDist("server");
		// Setup stops unless the home's h2.sh exits with 0.
		assertEquals(0, dist.run(AdapterIT.BIN + "h2.sh").exit);
		// The trailing slash is needed because the conf paths below are built by appending
		// "../conf/..." to this string.
		String bin = dist.path(AdapterIT.BIN).toString() + "/";
		ItemInfoImpl.setInitConfDirectory(bin);
		ItemInfoImpl.setInitConfFilePath(bin + "../conf/bizxsvr.properties");
		ItemInfoImpl.setInitLogConfFilePath(bin + "../conf/log4j_svradp.xml");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		dist.close();
	}

	/**
	 * A null message id or sender is left for the connector to fill: a put assigns a new id, and a
	 * get fills both from the pending document.
	 */
	static ItemInfoImpl item(String messageId, String sender, String receiver) throws Exception {
		ItemInfoImpl item = new ItemInfoImpl();
		item.setMessageId(messageId);
		item.setSenderId(sender);
		item.setReceiverId(receiver);
		item.setData("<Order/>".getBytes(StandardCharsets.UTF_8));
		item.setFormatType("JEDICOS-XML");
		item.setDocumentType("Order");
		return item;
	}

	@Test
	public void duplicatesAndNothingPendingAnswerNg() throws Exception {
		NativeConnectorImpl connector = new NativeConnectorImpl();
		ItemInfoImpl put = item("DUP-1", "PARTYB", "PARTYA");
		connector.putDocument(put);
		assertEquals(IItemInfo.STATUS_OK, put.getResultInfo());
		assertEquals(INativeConnector.PUT_DOCUMENT, put.getConnectType());
		assertEquals("", put.getCompressType());

		// Same message id as the stored put, so it counts as a duplicate: NG with no retry.
		ItemInfoImpl again = item("DUP-1", "PARTYB", "PARTYA");
		connector.putDocument(again);
		assertEquals(IItemInfo.STATUS_NG, again.getResultInfo());
		assertFalse(again.getRetryStatus());

		// Only the receiver is set; the get returns the document put above and fills in its id,
		// DUP-1.
		ItemInfoImpl get = item(null, null, "PARTYA");
		connector.getDocument(get);
		assertEquals(IItemInfo.STATUS_OK, get.getResultInfo());
		assertEquals("DUP-1", get.getMessageId());
		connector.confirmDocument(get);
		assertEquals(IItemInfo.STATUS_OK, get.getResultInfo());
		// Confirming the same document twice fails the second time and is not retried.
		connector.confirmDocument(get);
		assertEquals(IItemInfo.STATUS_NG, get.getResultInfo());
		assertFalse(get.getRetryStatus());

		// After the confirm, PARTYA has nothing pending, so the get answers NG.
		ItemInfoImpl none = item(null, null, "PARTYA");
		connector.getDocument(none);
		assertEquals(IItemInfo.STATUS_NG, none.getResultInfo());
	}

	@Test
	public void newMessageIdsDifferAndRefusalIsNotRetried() throws Exception {
		NativeConnectorImpl connector = new NativeConnectorImpl();
		ItemInfoImpl first = item(null, "PARTYA", "PARTYB");
		ItemInfoImpl second = item(null, "PARTYA", "PARTYB");
		connector.putDocument(first);
		connector.putDocument(second);
		assertEquals(IItemInfo.STATUS_OK, second.getResultInfo());
		assertNotEquals(first.getMessageId(), second.getMessageId());

		// NOBODY is not a known party, so putDocument throws CustomException, but it still marks
		// the item NG with no retry before throwing.
		ItemInfoImpl refused = item(null, "PARTYA", "NOBODY");
		try {
			connector.putDocument(refused);
			fail();
		} catch (CustomException expected) {
			assertEquals(IItemInfo.STATUS_NG, refused.getResultInfo());
			assertFalse(refused.getRetryStatus());
		}
	}
}
