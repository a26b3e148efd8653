/*
 * Tests of the menu window. shown scans every JLabel for a fully loaded ImageIcon whose
 * description ends in one of the given ../image names, and status applies this to the four status
 * images. The test waits until the image and the start and stop buttons agree after each button
 * press and after an ERROR file is created.
 */
package jp.alvevia.sfi.bizx.client.management;

import static jp.alvevia.sfi.bizx.client.management.Gui.click;
import static jp.alvevia.sfi.bizx.client.management.Gui.get;
import static jp.alvevia.sfi.bizx.client.management.Gui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.MediaTracker;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

/** The menu of the management tool: its title, the communication status and the start, stop and 終了 buttons. */
public class ManagementMenuIT {

	@Rule
	public InTool tool = new InTool();

	/** Which of the images ../image/name a label of the menu shows, loaded. */
	static String shown(ManagementMenu menu, String... names) {
		for (JLabel l : Gui.all(menu.getContentPane(), JLabel.class)) {
			ImageIcon i = (ImageIcon) l.getIcon();
			// A label with no icon, or with an image whose load is not COMPLETE, counts as "", so
			// a waitFor using it keeps polling until the image has loaded.
			String shown = i == null || i.getImageLoadStatus() != MediaTracker.COMPLETE ? "" : i.getDescription();
			for (String name : names) {
				// Accepts the bare relative path or any longer path ending in it. The first label
				// matching any name wins, and null means no label showed one.
				if (shown.equals("../image/" + name) || shown.endsWith("/../image/" + name)) {
					return name;
				}
			}
		}
		return null;
	}

	static String status(ManagementMenu menu) {
		return shown(menu, "running.gif", "nothing.gif", "stop.gif", "error.gif");
	}

	static boolean enabled(ManagementMenu menu, String button) {
		return Gui.find(menu, JButton.class, button).isEnabled();
	}

	@Test
	public void statusFollowsTheClientStartedAndStoppedByTheButtonsAndItsErrorFile() throws Exception {
		ManagementMenu menu = Gui.menu();
		assertEquals("title.gif", shown(menu, "title.gif"));
		JButton partner = Gui.find(menu, JButton.class, "btn_Partner");
		// canDisplayUpTo returns -1 only when the font can show every character of the button's
		// text.
		assertEquals("a CJK font shows the menu's text", -1, partner.getFont().canDisplayUpTo(partner.getText()));
		waitFor("stopped", () -> "stop.gif".equals(status(menu)) && enabled(menu, "btn_AppStart") && !enabled(menu, "btn_AppEnd"));

		click(menu, "BizXClient 起動");
		try {
			waitFor("running", () -> enabled(menu, "btn_AppEnd") && !enabled(menu, "btn_AppStart"));
			click(menu, "BizXClient 停止");
			waitFor("stopped again", () -> "stop.gif".equals(status(menu)) && enabled(menu, "btn_AppStart"));
		} finally {
			// stop.sh runs in finally so a failed wait does not leave the started client running
			// into the error check or later tests.
			new ProcessBuilder("./stop.sh").start().waitFor();
		}

		// With the client stopped, an ERROR file in ../proc must turn the status to error.gif
		// while start stays enabled and stop disabled.
		Files.createFile(Paths.get("../proc/ERROR"));
		waitFor("error", () -> "error.gif".equals(status(menu)) && enabled(menu, "btn_AppStart") && !enabled(menu, "btn_AppEnd"));
	}

	@Test
	public void endButtonEndsTheTool() throws Exception {
		click(Gui.menu(), "終了(X)");
		// The test passes only if 終了(X) ends the JVM within these 30 seconds; otherwise it reaches
		// fail.
		Thread.sleep(30000);
		fail("the tool did not end");
	}
}
