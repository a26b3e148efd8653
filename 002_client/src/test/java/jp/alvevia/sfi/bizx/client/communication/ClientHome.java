package jp.alvevia.sfi.bizx.client.communication;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.alvevia.sfi.bizx.server.TestDist;
import jp.alvevia.sfi.bizx.server.TestDist.Result;

/**
 * Copies of the shipped server and client homes (TestDist) with the client's folders and the server's adapter
 * command at hand: the client is PARTYA on server SV01, its partner PARTYB.
 */
class ClientHome implements AutoCloseable {

	static final String SERVER_BIN = "server/jakarta-tomcat-5.0.28/bin/";
	static final String BIN = "client/bin/";

	final TestDist dist;

	ClientHome() throws Exception {
		dist = new TestDist("server", "client");
		assertEquals(0, dist.run(SERVER_BIN + "h2.sh").exit);
	}

	/** Starts the SOAP service of the server home on a free port, where servers_config.xml points. */
	void startSoapService() throws Exception {
		int port = TestDist.freePort();
		dist.replace("localhost:8080", "localhost:" + port);
		dist.startServing(SERVER_BIN + "axis2.sh", port);
	}

	Result client(String script, String... args) throws Exception {
		return dist.run(BIN + script, args);
	}

	/** A file of the client home, e.g. appl("out/x.xml") or path("client/proc/ERROR"). */
	Path appl(String file) {
		return dist.path("client/appl/" + file);
	}

	Path out(String name, String text) throws IOException {
		Path f = appl("out/" + name);
		Files.createDirectories(f.getParent());
		return Files.write(f, text.getBytes(StandardCharsets.UTF_8));
	}

	static String text(Path f) throws IOException {
		return TestDist.read(f);
	}

	/** The server's adapter command: 1 sends text from sender to receiver, 2 receives for the receiver; the message ids. */
	String adapter(String kind, String sender, String receiver, String text) throws Exception {
		Path dir = Files.createDirectories(dist.path("adapter"));
		Files.write(dir.resolve("doc.xml"), text.getBytes(StandardCharsets.UTF_8));
		Result r = dist.run(SERVER_BIN + "adapter.sh", kind, dir.toString(), "doc.xml", "1", sender, receiver, "JEDICOS-XML", "Order");
		Matcher m = Pattern.compile("(?m)^\\d+：(\\S+)$").matcher(r.out);
		return m.find() ? m.group(1) : null;
	}

	List<String> sendHistory() throws Exception {
		return dist.rows("bizxcli", null, "SELECT STATUS, RETRY_COUNT, FILE_PATH, CURRENT_FILE_PATH, MESSAGE_ID FROM SEND_HISTORY ORDER BY SEQUENCIAL_NO");
	}

	List<String> receiveHistory() throws Exception {
		return dist.rows("bizxcli", null, "SELECT STATUS, DOCUMENT_TYPE, CURRENT_FILE_PATH, MESSAGE_ID FROM RECEIVE_HISTORY ORDER BY REG_DATE, REG_TIME");
	}

	String serverStatus(String messageId) throws Exception {
		return dist.rows("bizxsvr", null, "SELECT STATUS FROM HISTORY WHERE MESSAGE_ID = ?", messageId).get(0);
	}

	public void close() throws Exception {
		dist.close();
	}
}
