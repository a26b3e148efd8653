package jp.alvevia.sfi.bizx.client.management;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.alvevia.sfi.bizx.server.TestDist;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.Description;
import org.junit.runner.notification.Failure;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Runs each test inside the management tool's own process. In the failsafe JVM it copies the shipped client home
 * (TestDist, H2 on a free port, bin/h2.sh run) and starts a JVM as bin/BizXClientManager.sh starts the tool: working
 * directory the copy's client/bin, the -D options of the script's java line, the jars of ../../lib, with this
 * module's test classes and JUnit added. That JVM runs the same test method, which drives the tool's frames
 * (see {@link Gui}); the test passes when that JVM ends with exit code 0. A test that ends the tool (終了) passes
 * by the tool's own exit code 0.
 */
public class InTool implements TestRule {

	/** The tool's process: the script's -DConfigFileName is set. */
	static boolean inside() {
		return System.getProperty("ConfigFileName") != null;
	}

	public Statement apply(Statement base, Description d) {
		if (inside()) {
			return base;
		}
		return new Statement() {
			public void evaluate() throws Throwable {
				try (TestDist dist = new TestDist("client")) {
					assertEquals(0, dist.run("client/bin/h2.sh").exit);
					Path bin = dist.path("client/bin");
					List<String> cmd = new ArrayList<String>();
					cmd.add("java");
					Matcher m = Pattern.compile("\\s(-D\\S+)").matcher(TestDist.read(bin.resolve("BizXClientManager.sh")));
					while (m.find()) {
						cmd.add(m.group(1));
					}
					cmd.add("-cp");
					cmd.add("../../lib/*" + File.pathSeparator + jar(InTool.class) + File.pathSeparator + jar(JUnitCore.class)
							+ File.pathSeparator + jar(org.hamcrest.Matcher.class) + File.pathSeparator + jar(TestDist.class));
					cmd.add(InTool.class.getName());
					cmd.add(d.getClassName());
					cmd.add(d.getMethodName());
					Path out = Files.createTempFile(dist.root, "tool", ".txt");
					Process p = new ProcessBuilder(cmd).directory(bin.toFile()).redirectErrorStream(true)
							.redirectOutput(out.toFile()).start();
					if (!p.waitFor(300, TimeUnit.SECONDS)) {
						p.descendants().forEach(ProcessHandle::destroy);
						p.destroyForcibly();
					}
					assertEquals(TestDist.read(out), 0, p.waitFor());
				}
			}
		};
	}

	static String jar(Class<?> c) throws Exception {
		return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	/** The tool's process: runs one test method and exits with 0 when it passed. */
	public static void main(String[] args) throws Exception {
		Result r = new JUnitCore().run(Request.method(Class.forName(args[0]), args[1]));
		for (Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() && r.getRunCount() == 1 ? 0 : 1);
	}
}
