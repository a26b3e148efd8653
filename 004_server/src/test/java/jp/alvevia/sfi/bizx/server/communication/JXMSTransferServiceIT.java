/*
 * Tests the JXMSTransfer SOAP service over HTTP, starting a fresh copy of the server home on a
 * free port for each test and closing it afterwards. setUp rewrites the shipped localhost:8080
 * address to that port before axis2.sh starts, so the server binds where call() connects. call()
 * builds a SOAP 1.1 envelope as a string with a fixed header, posts it, and returns the first
 * element inside the response Body. Faults are parsed the same way. Tests drive PutDocument,
 * GetDocument and ConfirmDocument through call() and check the stored HISTORY rows with dist.rows.
 */
package jp.alvevia.sfi.bizx.server.communication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.alvevia.sfi.bizx.server.TestDist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The SOAP service JXMSTransfer, started by the server home's axis2.sh on a free port from a copy of the shipped
 * home, against H2 built from the shipped SQL; requests in the wire format of the client's stub (SOAP 1.1).
 */
public class JXMSTransferServiceIT {

	static final String NS = "http://bizx.sfi.alvevia.jp/";
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	/**
	 * The non-ASCII text checks that UTF-8 survives the Base64 encoding, the database and the way
	 * back.
	 */
	static final byte[] DOC = "<Order>注文 1</Order>".getBytes(StandardCharsets.UTF_8);
	/**
	 * Every put sends this same id, so a second put in one test is a duplicate.
	 */
	static final String ID = "20240101000000000.1@PARTYA";

	TestDist dist;
	int port;

	@Before
	public void setUp() throws Exception {
		dist = new TestDist("server");
		port = TestDist.freePort();
		dist.replace("localhost:8080", "localhost:" + port);
		dist.startServing("server/jakarta-tomcat-5.0.28/bin/axis2.sh", port);
	}

	@After
	public void tearDown() throws Exception {
		dist.close();
	}

	/** Sends an operation with its body fields (name, value, ...); returns the body's element. */
	Element call(String operation, String... fields) throws Exception {
		// Field names and values are inserted without escaping, so they must already be valid XML
		// text, as Base64 output and the party ids are.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\""
				+ SOAP + "\" xmlns:ns=\"" + NS + "\"><soapenv:Header><ns:MessageHeader><ns:From>PARTYA</ns:From>"
				+ "<ns:To>PARTYB</ns:To><ns:MessageId>" + ID + "</ns:MessageId><ns:Timestamp>2024-01-01T00:00:00Z"
				+ "</ns:Timestamp></ns:MessageHeader></soapenv:Header><soapenv:Body><ns:" + operation + ">");
		// Fields come in name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
		// For example, ("receiverId", "PARTYB") becomes <ns:receiverId>PARTYB</ns:receiverId>.
		for (int i = 0; i < fields.length; i += 2) {
			xml.append("<ns:" + fields[i] + ">" + fields[i + 1] + "</ns:" + fields[i] + ">");
		}
		xml.append("</ns:" + operation + "></soapenv:Body></soapenv:Envelope>");
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/axis2/services/JXMSTransfer").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		// The SOAP 1.1 action header is the quoted string "urn:" plus the operation name, e.g.
		// "urn:GetDocument".
		c.setRequestProperty("SOAPAction", "\"urn:" + operation + "\"");
		c.getOutputStream().write(xml.toString().getBytes(StandardCharsets.UTF_8));
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// A fault comes back with a non-200 status, whose body is only readable from the error
		// stream.
		try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
			Node n = f.newDocumentBuilder().parse(in).getElementsByTagNameNS(SOAP, "Body").item(0).getFirstChild();
			// This skips whitespace text before the first element. If the Body holds no element, n
			// becomes null and the loop throws NullPointerException.
			while (!(n instanceof Element)) {
				n = n.getNextSibling();
			}
			return (Element) n;
		}
	}

	/**
	 * Matches the first descendant at any depth in the service namespace. It returns null when
	 * there is none.
	 */
	static String value(Element e, String name) {
		Node n = e.getElementsByTagNameNS(NS, name).item(0);
		return n == null ? null : n.getTextContent();
	}

	String put(String receiverId) throws Exception {
		Element r = call("PutDocument", "messageId", ID, "data", Base64.getEncoder().encodeToString(DOC), "senderId", "PARTYA",
				"receiverId", receiverId, "formatType", "JEDICOS-XML", "documentType", "Order", "compressType", "");
		assertEquals(NS, r.getNamespaceURI());
		assertEquals("PutDocumentResponse", r.getLocalName());
		return value(r, "PutDocumentResult");
	}

	@Test
	public void putDocumentStoresTheDocumentOnce() throws Exception {
		assertEquals("true", put("PARTYB"));
		// dist.rows joins each row's columns with "|". A freshly stored document has STATUS 0.
		assertEquals(Arrays.asList("PARTYA|PARTYB|0|" + new String(DOC, StandardCharsets.UTF_8)), dist.rows("bizxsvr", null,
				"SELECT SENDER_ID, RECEIVER_ID, STATUS, CAST(DATA AS VARCHAR) FROM HISTORY WHERE MESSAGE_ID = ?", ID));
		// the same message id again: a duplicate, not stored again
		assertEquals("false", put("PARTYB"));
		// The table still has one row, so the duplicate was not stored.
		assertEquals(Arrays.asList("1"), dist.rows("bizxsvr", null, "SELECT COUNT(*) FROM HISTORY"));
	}

	@Test
	public void getDocumentAnswersThePendingDocument() throws Exception {
		Element none = call("GetDocument", "receiverId", "PARTYB");
		assertEquals("GetDocumentResponse", none.getLocalName());
		assertEquals("false", value(none, "GetDocumentResult"));
		// With nothing pending, the response holds only its result element and no document fields.
		assertEquals(1, none.getElementsByTagNameNS(NS, "*").getLength());

		assertEquals("true", put("PARTYB"));
		Element r = call("GetDocument", "receiverId", "PARTYB");
		assertEquals("true", value(r, "GetDocumentResult"));
		assertEquals(ID, value(r, "messageId"));
		// The MIME decoder accepts line breaks that the service may put inside the Base64 text.
		assertArrayEquals(DOC, Base64.getMimeDecoder().decode(value(r, "data")));
		assertEquals("PARTYA", value(r, "senderId"));
		assertEquals("JEDICOS-XML", value(r, "formatType"));
		assertEquals("Order", value(r, "documentType"));
		// Although put sent an empty compressType, the response leaves the element out.
		assertNull(value(r, "compressType"));
	}

	@Test
	public void confirmDocumentConfirmsWithReceipt() throws Exception {
		assertEquals("true", put("PARTYB"));
		assertEquals("true", value(call("GetDocument", "receiverId", "PARTYB"), "GetDocumentResult"));
		Element r = call("ConfirmDocument", "messageId", ID, "senderId", "PARTYA", "receiverId", "PARTYB");
		assertEquals("ConfirmDocumentResponse", r.getLocalName());
		assertEquals("true", value(r, "ConfirmDocumentResult"));
		// PARTYA (the sender) asks for receipts: STATUS 3 and a receipt from the administrator
		assertEquals(Arrays.asList("3"), dist.rows("bizxsvr", null, "SELECT STATUS FROM HISTORY WHERE MESSAGE_ID = ?", ID));
		// The receipt is a new row from BIZXADMIN to PARTYA whose data ends in "," plus the
		// confirmed id, hence the LIKE pattern "%,<ID>".
		assertEquals(Arrays.asList("0|ReceiveConfirmation"), dist.rows("bizxsvr", null, "SELECT H.STATUS, D.NAME FROM HISTORY H,"
				+ " DOCUMENT_TYPE D WHERE H.DOCUMENT_TYPE_NO = D.DOCUMENT_TYPE_NO AND H.SENDER_ID = 'BIZXADMIN'"
				+ " AND H.RECEIVER_ID = 'PARTYA' AND CAST(H.DATA AS VARCHAR) LIKE ?", "%," + ID));
	}

	@Test
	public void unknownPartyIsASoapFault() throws Exception {
		Element r = call("PutDocument", "messageId", ID, "data", "", "senderId", "PARTYA", "receiverId", "NOBODY",
				"formatType", "JEDICOS-XML", "documentType", "Order", "compressType", "");
		assertEquals(SOAP, r.getNamespaceURI());
		assertEquals("Fault", r.getLocalName());
		// SOAP 1.1 faultstring is unqualified, so it is found by its plain tag name rather than a
		// namespace.
		String faultstring = r.getElementsByTagName("faultstring").item(0).getTextContent();
		assertTrue(faultstring, faultstring.contains("[NOBODY]"));
		// The refused put stored nothing.
		assertEquals(Arrays.asList("0"), dist.rows("bizxsvr", null, "SELECT COUNT(*) FROM HISTORY"));
	}
}
