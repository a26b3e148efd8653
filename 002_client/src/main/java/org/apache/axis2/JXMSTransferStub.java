/*
 * Calls the three JXMSTransfer operations over SOAP 1.1 with Axis2's client API and reads each
 * response's fields by element name. PutDocument, GetDocument and ConfirmDocument each build a
 * body element from their request bean. call then adds a MessageHeader SOAP header from the
 * MessageHeader0 wrapper and sends it with a new ServiceClient on the shared Options. Null fields
 * produce no element. A missing response element reads as null, which parses to false for the
 * boolean results. The time-out, credential and proxy setters only store values in Options, so
 * they take effect only for operations called after them.
 */
package org.apache.axis2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axiom.attachments.ByteArrayDataSource;
import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAP11Constants;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.NamedValue;
import org.apache.axis2.kernel.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;

/**
 * The project's own hand-written client stub for the JXMSTransfer service, on Axis2's client API,
 * with only the members the transfer classes call. SOAP 1.1; header and body elements are all
 * qualified in one namespace. A SOAP fault, a refused connection or a time-out reaches the caller
 * as AxisFault.
 */
public class JXMSTransferStub {

	/**
	 * Requests are written in NS, and text looks children up in NS too. A response element in
	 * another namespace therefore reads as null.
	 */
	private static final String NS = "http://bizx.sfi.alvevia.jp/";

	private static final OMFactory FACTORY = OMAbstractFactory.getOMFactory();

	private static final OMNamespace OMNS = FACTORY.createOMNamespace(NS, "ns");

	/**
	 * Holds endpoint, SOAP version, time-outs, headers and proxy for every call of this stub. call
	 * also overwrites its action per operation.
	 */
	private final Options options = new Options();

	public JXMSTransferStub(String url) {
		options.setTo(new EndpointReference(url));
		options.setSoapVersionURI(SOAP11Constants.SOAP_ENVELOPE_NAMESPACE_URI);
	}

	/** Axis2's HTTP sender reads its socket and connect time-outs from the two properties. */
	public void setTimeOutInMilliSeconds(long timeOut) {
		// The (int) cast keeps the low 32 bits, so values above Integer.MAX_VALUE milliseconds
		// wrap.
		options.setTimeOutInMilliSeconds(timeOut);
		options.setProperty(HTTPConstants.SO_TIMEOUT, Integer.valueOf((int) timeOut));
		options.setProperty(HTTPConstants.CONNECTION_TIMEOUT, Integer.valueOf((int) timeOut));
	}

	/** HTTP Basic credentials, sent as an Authorization header. */
	public void setHttpAuthtification(String user, String password) {
		// Replaces any earlier HTTP_HEADERS value with this single header. For example, user "a"
		// and password "b" encode "a:b" in UTF-8 as "YTpi".
		List<NamedValue> headers = new ArrayList<NamedValue>();
		headers.add(new NamedValue("Authorization", "Basic " + Base64.getEncoder().encodeToString(
				(user + ":" + password).getBytes(StandardCharsets.UTF_8))));
		options.setProperty(HTTPConstants.HTTP_HEADERS, headers);
	}

	public void setProxy(String host, int port, String user, String password) {
		// Stored as the PROXY property of the shared Options, so it applies to every later call.
		HttpTransportProperties.ProxyProperties proxy = new HttpTransportProperties.ProxyProperties();
		proxy.setProxyName(host);
		proxy.setProxyPort(port);
		proxy.setUserName(user);
		proxy.setPassWord(password);
		options.setProperty(HTTPConstants.PROXY, proxy);
	}

	public PutDocumentResponse PutDocument(PutDocument document, MessageHeader0 header) throws AxisFault {
		// Elements are added in a fixed order. A null field is left out rather than sent empty.
		OMElement body = FACTORY.createOMElement("PutDocument", OMNS);
		add(body, "messageId", document.messageId);
		try {
			// The whole attachment is read into memory and sent as Base64 text. A read failure
			// reaches the caller as an AxisFault.
			add(body, "data", document.data == null ? null
					: encode(document.data));
		} catch (IOException e) {
			throw AxisFault.makeFault(e);
		}
		add(body, "senderId", document.senderId);
		add(body, "receiverId", document.receiverId);
		add(body, "formatType", document.formatType);
		add(body, "documentType", document.documentType);
		add(body, "compressType", document.compressType);
		OMElement result = call("PutDocument", body, header);
		PutDocumentResponse response = new PutDocumentResponse();
		// parseBoolean is true only for "true", in any case. A missing element or any other text
		// gives false.
		response.result = Boolean.parseBoolean(text(result, "PutDocumentResult"));
		return response;
	}

	public GetDocumentResponse GetDocument(GetDocument document, MessageHeader0 header) throws AxisFault {
		OMElement body = FACTORY.createOMElement("GetDocument", OMNS);
		add(body, "receiverId", document.receiverId);
		OMElement result = call("GetDocument", body, header);
		GetDocumentResponse response = new GetDocumentResponse();
		response.result = Boolean.parseBoolean(text(result, "GetDocumentResult"));
		response.messageId = text(result, "messageId");
		String data = text(result, "data");
		if (data != null) {
			// The MIME decoder skips line breaks and other non-Base64 characters, so wrapped
			// Base64 decodes. Without a data element, getData stays null.
			response.data = new DataHandler(new ByteArrayDataSource(Base64.getMimeDecoder().decode(data)));
		}
		response.senderId = text(result, "senderId");
		response.formatType = text(result, "formatType");
		response.documentType = text(result, "documentType");
		response.compressType = text(result, "compressType");
		return response;
	}

	public ConfirmDocumentResponse ConfirmDocument(ConfirmDocument document, MessageHeader0 header) throws AxisFault {
		OMElement body = FACTORY.createOMElement("ConfirmDocument", OMNS);
		add(body, "messageId", document.messageId);
		add(body, "senderId", document.senderId);
		add(body, "receiverId", document.receiverId);
		OMElement result = call("ConfirmDocument", body, header);
		ConfirmDocumentResponse response = new ConfirmDocumentResponse();
		response.result = Boolean.parseBoolean(text(result, "ConfirmDocumentResult"));
		return response;
	}

	/** Sends the body with the MessageHeader and returns the response body element, fully read. */
	private OMElement call(String operation, OMElement body, MessageHeader0 header) throws AxisFault {
		// A MessageHeader0 whose setMessageHeader was never called leaves h null, and the first
		// add throws NullPointerException.
		MessageHeader h = header.messageHeader;
		OMElement soapHeader = FACTORY.createOMElement("MessageHeader", OMNS);
		add(soapHeader, "From", h.from);
		add(soapHeader, "To", h.to);
		add(soapHeader, "MessageId", h.messageId);
		add(soapHeader, "Timestamp", h.timestamp);
		add(soapHeader, "OptionalFormatType", h.formatType);
		add(soapHeader, "OptionalDocumentType", h.documentType);
		// Each operation sets its own action, for example urn:PutDocument.
		options.setAction("urn:" + operation);
		// A new client per call. The finally block releases the transport and the client even when
		// sendReceive throws.
		ServiceClient client = new ServiceClient();
		try {
			client.setOptions(options);
			client.addHeader(soapHeader);
			OMElement result = client.sendReceive(body);
			// build() reads the whole response into the tree before the transport is cleaned up.
			// Otherwise later text lookups could read from a released stream.
			result.build();
			return result;
		} finally {
			client.cleanupTransport();
			client.cleanup();
		}
	}

	private static String encode(DataHandler data) throws IOException {
		// Try-with-resources closes the stream after readAllBytes, including when reading fails.
		try (InputStream in = data.getInputStream()) {
			return Base64.getEncoder().encodeToString(in.readAllBytes());
		}
	}

	private static void add(OMElement parent, String name, String value) {
		if (value != null) {
			FACTORY.createOMElement(name, OMNS, parent).setText(value);
		}
	}

	private static String text(OMElement parent, String name) {
		// Only the first child of that name is read, and a missing child gives null.
		OMElement child = parent.getFirstChildWithName(new QName(NS, name));
		return child == null ? null : child.getText();
	}

	/** SOAP header MessageHeader. */
	public static class MessageHeader {
		private String to, from, messageId, timestamp, documentType, formatType;

		public String getTo() { return to; }
		public void setTo(String val) { to = val; }
		public String getFrom() { return from; }
		public void setFrom(String val) { from = val; }
		public String getMessageId() { return messageId; }
		public void setMessageId(String val) { messageId = val; }
		public String getTimestamp() { return timestamp; }
		public void setTimestamp(String val) { timestamp = val; }
		public String getDocumentType() { return documentType; }
		public void setDocumentType(String val) { documentType = val; }
		public String getFormatType() { return formatType; }
		public void setFormatType(String val) { formatType = val; }
	}

	/** Wrapper of the MessageHeader that each call takes. */
	public static class MessageHeader0 {
		/**
		 * Holds the header that call reads; each operation takes this wrapper.
		 */
		private MessageHeader messageHeader;

		public void setMessageHeader(MessageHeader val) { messageHeader = val; }
	}

	public static class PutDocument {
		private String messageId, senderId, receiverId, formatType, documentType, compressType;
		private DataHandler data;

		public void setMessageId(String val) { messageId = val; }
		public void setData(DataHandler val) { data = val; }
		public void setSenderId(String val) { senderId = val; }
		public void setReceiverId(String val) { receiverId = val; }
		public void setFormatType(String val) { formatType = val; }
		public void setDocumentType(String val) { documentType = val; }
		public void setCompressType(String val) { compressType = val; }
	}

	public static class PutDocumentResponse {
		private boolean result;

		public boolean getPutDocumentResult() { return result; }
	}

	public static class GetDocument {
		private String receiverId;

		public void setReceiverId(String val) { receiverId = val; }
	}

	public static class GetDocumentResponse {
		private boolean result;
		private String messageId, senderId, formatType, documentType, compressType;
		private DataHandler data;

		public boolean getGetDocumentResult() { return result; }
		public String getMessageId() { return messageId; }
		public DataHandler getData() { return data; }
		public String getSenderId() { return senderId; }
		public String getFormatType() { return formatType; }
		public String getDocumentType() { return documentType; }
		public String getCompressType() { return compressType; }
	}

	public static class ConfirmDocument {
		private String messageId, senderId, receiverId;

		public void setMessageId(String val) { messageId = val; }
		public void setSenderId(String val) { senderId = val; }
		public void setReceiverId(String val) { receiverId = val; }
	}

	public static class ConfirmDocumentResponse {
		private boolean result;

		public boolean getConfirmDocumentResult() { return result; }
	}
}
