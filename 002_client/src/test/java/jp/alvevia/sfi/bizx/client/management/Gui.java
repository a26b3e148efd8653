package jp.alvevia.sfi.bizx.client.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the tool's Swing frames as a user does: finds components by name or text, fills them, presses buttons. */
class Gui {

	/** Opens the menu as the script does (Main without arguments) and returns it once shown. */
	static ManagementMenu menu() throws Exception {
		Main.main(new String[0]);
		return window(ManagementMenu.class);
	}

	/** Clicks a menu button and returns the screen it opens. */
	static <T extends Window> T open(ManagementMenu menu, String button, Class<T> screen) throws Exception {
		click(menu, button);
		return window(screen);
	}

	/** A file of the client home, by its path from bin. */
	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	/** A settings file of the client home. */
	static String conf(String name) throws Exception {
		return read("../conf/" + name);
	}

	/** Presses a button that answers with a message, answers it and returns the message. */
	static String press(Container c, String button) throws Exception {
		click(c, button);
		return answer(0);
	}

	static void assertMatches(String regex, String text) {
		assertTrue(text, text.matches("(?s).*" + regex + ".*"));
	}

	/** Leaves a screen with 戻る(X) and its confirmation; the menu shows again. */
	static void leave(Window screen, ManagementMenu menu) throws Exception {
		click(screen, "戻る(X)");
		assertEquals("この画面を終了しますか？", answer(0));
		assertTrue(get(menu::isShowing));
	}

	static <T> T get(Callable<T> c) throws Exception {
		AtomicReference<T> r = new AtomicReference<T>();
		AtomicReference<Exception> e = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.set(c.call());
			} catch (Exception x) {
				e.set(x);
			}
		});
		if (e.get() != null) {
			throw e.get();
		}
		return r.get();
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void waitFor(String what, BooleanSupplier done) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(100)) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
		}
	}

	/** The showing window of a type. */
	static <T extends Window> T window(Class<T> type) throws Exception {
		AtomicReference<T> w = new AtomicReference<T>();
		waitFor(type.getSimpleName(), () -> {
			for (Window x : Window.getWindows()) {
				if (type.isInstance(x) && x.isShowing()) {
					w.set(type.cast(x));
				}
			}
			return w.get() != null;
		});
		return w.get();
	}

	static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component x : c.getComponents()) {
			if (type.isInstance(x)) {
				found.add(type.cast(x));
			}
			if (x instanceof Container) {
				found.addAll(all((Container) x, type));
			}
		}
		return found;
	}

	/** The component of a type whose name, text or action command is key. */
	static <T extends Component> T find(Container c, Class<T> type, String key) {
		for (T x : all(c, type)) {
			String text = x instanceof AbstractButton ? ((AbstractButton) x).getText()
					: x instanceof JLabel ? ((JLabel) x).getText() : null;
			String command = x instanceof AbstractButton ? ((AbstractButton) x).getActionCommand() : null;
			if (key.equals(x.getName()) || key.equals(text) || key.equals(command)) {
				return x;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + key + " in " + c.getName());
	}

	/** Presses a button as a click does, and waits until its action has run or has opened a dialog. */
	static void click(Container c, String button) throws Exception {
		AbstractButton b = find(c, AbstractButton.class, button);
		if (!get(b::isEnabled)) {
			fail(button + " is disabled");
		}
		SwingUtilities.invokeLater(b::doClick);
		edt(() -> { });
	}

	/** The first component of a type placed after the label of a text, beside it in the same panel. */
	static <T extends Component> T next(Container c, String label, Class<T> type) {
		JLabel l = find(c, JLabel.class, label);
		List<Component> siblings = Arrays.asList(l.getParent().getComponents());
		for (Component x : siblings.subList(siblings.indexOf(l) + 1, siblings.size())) {
			if (type.isInstance(x)) {
				return type.cast(x);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " after " + label);
	}

	/** Shows a tab as a click on it does and returns its panel. */
	static Container tab(Container c, int index) throws Exception {
		JTabbedPane tabs = all(c, JTabbedPane.class).get(0);
		edt(() -> tabs.setSelectedIndex(index));
		return (Container) tabs.getComponentAt(index);
	}

	static void type(JTextComponent t, String text) throws Exception {
		edt(() -> t.setText(text));
	}

	static void type(Container c, String field, String text) throws Exception {
		type(find(c, JTextComponent.class, field), text);
	}

	/** Picks an item of a combo box as a user does, through its popup. */
	static void select(Container c, String combo, String item) throws Exception {
		JComboBox<?> b = find(c, JComboBox.class, combo);
		if (!get(b::isEnabled)) {
			fail(combo + " is disabled");
		}
		edt(() -> {
			b.setPopupVisible(true);
			b.setSelectedItem(item);
			b.setPopupVisible(false);
		});
		if (!item.equals(get(b::getSelectedItem))) {
			fail(item + " is not an item of " + combo);
		}
	}

	/** The items of a combo box. */
	static List<Object> items(Container c, String combo) throws Exception {
		JComboBox<?> b = find(c, JComboBox.class, combo);
		return get(() -> {
			List<Object> items = new ArrayList<Object>();
			for (int i = 0; i < b.getItemCount(); i++) {
				items.add(b.getItemAt(i));
			}
			return items;
		});
	}

	/** Chooses a file in the file dialog that is open. */
	static void choose(Path file) throws Exception {
		JFileChooser chooser = all(window(JDialog.class), JFileChooser.class).get(0);
		edt(() -> {
			chooser.setSelectedFile(file.toFile());
			chooser.approveSelection();
		});
		edt(() -> { });
	}

	/** Waits for a message or confirm dialog, answers it (0 OK or yes, 1 no) and returns its message. */
	static String answer(int option) throws Exception {
		JOptionPane pane = all(window(JDialog.class), JOptionPane.class).get(0);
		String message = String.valueOf(pane.getMessage());
		edt(() -> pane.setValue(option));
		edt(() -> { });
		return message;
	}
}
