package jp.alvevia.sfi.bizx.server;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.h2.tools.Server;

/**
 * A copy of the shipped homes of dist/ in a temporary folder, with lib linked to the build's dist/lib and the
 * H2 server on a free port (every "localhost:9092" of the copy points at it). Jobs run through the homes' own
 * start scripts.
 */
public class TestDist implements AutoCloseable {

	public static final Path DIST = Paths.get(System.getProperty("basedir"), "..", "dist").toAbsolutePath().normalize();

	public final Path root;
	public final int dbPort;
	private final Server h2;
	private final List<Process> started = new ArrayList<Process>();

	public TestDist(String... homes) throws Exception {
		root = Files.createTempDirectory("dist");
		Files.createSymbolicLink(root.resolve("lib"), DIST.resolve("lib"));
		for (String home : homes) {
			copy(DIST.resolve(home), root.resolve(home));
		}
		dbPort = freePort();
		replace("localhost:9092", "localhost:" + dbPort);
		h2 = Server.createTcpServer("-tcpPort", String.valueOf(dbPort), "-ifNotExists", "-baseDir",
				root.resolve("db").toString()).start();
	}

	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path t = to.resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(t);
				} else {
					Files.copy(f, t);
					t.toFile().setExecutable(f.toFile().canExecute());
				}
			}
		}
	}

	/** Replaces a text in every settings file of the copy. */
	public void replace(String from, String to) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				String n = f.toString();
				if (Files.isRegularFile(f) && !n.contains(File.separator + "lib" + File.separator)
						&& (n.endsWith(".properties") || n.endsWith(".xml") || n.endsWith(".sh"))) {
					String s = read(f);
					if (s.contains(from)) {
						Files.write(f, s.replace(from, to).getBytes(StandardCharsets.UTF_8));
					}
				}
			}
		}
	}

	/** Sets key=value in a properties file of the copy. */
	public void setProperty(String file, String key, String value) throws IOException {
		Path f = root.resolve(file);
		Files.write(f, read(f).replaceAll("(?m)^" + key + "=.*$", key + "=" + value).getBytes(StandardCharsets.ISO_8859_1));
	}

	public static String read(Path f) throws IOException {
		return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
	}

	public Path path(String relative) {
		return root.resolve(relative);
	}

	public Connection db(String name, String mode) throws Exception {
		return DriverManager.getConnection("jdbc:h2:tcp://localhost:" + dbPort + "/" + name + (mode == null ? "" : ";MODE=" + mode), "bizx", "bizx");
	}

	/** Runs SQL on a database of the H2 server (the tables exist once a script has run h2.sh). */
	public void sql(String db, String mode, String sql) throws Exception {
		try (Connection c = db(db, mode); Statement st = c.createStatement()) {
			st.execute(sql);
		}
	}

	/** The rows of a query, each row as its columns joined by "|". */
	public List<String> rows(String db, String mode, String sql, Object... params) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection c = db(db, mode); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				StringBuilder sb = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					sb.append(i > 1 ? "|" : "").append(rs.getString(i));
				}
				rows.add(sb.toString());
			}
		}
		return rows;
	}

	/** Starts a script of the copy (path relative to the copy's root). */
	public Process start(String script, String... args) throws IOException {
		List<String> cmd = new ArrayList<String>(Arrays.asList("bash", root.resolve(script).toString()));
		cmd.addAll(Arrays.asList(args));
		ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
		pb.redirectOutput(Files.createTempFile(root, "out", ".txt").toFile());
		Process p = pb.start();
		started.add(p);
		return p;
	}

	/** Starts a script of the copy that serves a port, and waits until the port answers. */
	public Process startServing(String script, int port) throws Exception {
		Process p = start(script);
		for (int i = 0; i < 600 && p.isAlive(); i++) {
			try (Socket s = new Socket("localhost", port)) {
				return p;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError(script + " did not serve port " + port);
	}

	/** Runs a script of the copy to its end; returns its exit code and output. */
	public Result run(String script, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList("bash", root.resolve(script).toString()));
		cmd.addAll(Arrays.asList(args));
		Path out = Files.createTempFile(root, "out", ".txt");
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.toFile()).start();
		if (!p.waitFor(120, TimeUnit.SECONDS)) {
			p.destroyForcibly();
			throw new AssertionError(script + " did not end: " + read(out));
		}
		return new Result(p.exitValue(), read(out));
	}

	public static class Result {
		public final int exit;
		public final String out;

		Result(int exit, String out) {
			this.exit = exit;
			this.out = out;
		}

		public String toString() {
			return "exit " + exit + ":\n" + out;
		}
	}

	public void close() throws Exception {
		for (Process p : started) {
			p.descendants().forEach(ProcessHandle::destroy);
			p.destroy();
			p.waitFor(10, TimeUnit.SECONDS);
		}
		h2.stop();
		try (Stream<Path> files = Files.walk(root)) {
			files.sorted((a, b) -> b.compareTo(a)).forEach(f -> f.toFile().delete());
		}
	}
}
