/*
 * Builds a modal dialog owned by a frame, fixed at 320 by 240 pixels and centred on the screen,
 * that is disposed on close and cannot be resized. The screen size is read when each instance is
 * created. The constructor switches off the content pane's layout manager, so any child added
 * later must be placed with explicit bounds. The public string constants hold message and title
 * texts for callers to pass in. The print overloads all convert their argument with String.valueOf
 * and pass it to print(String), which writes one line to standard output.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.Border;

class InformationDialog extends JDialog implements KeyListener, ActionListener {

	public static final String M_01_01 = "入力された識別子は設定ファイル中にすでに存在します。";
	public static final String M_01_02 = "入力された識別子が設定ファイル中に存在しません。";
	public static final String T_ERROR = "警告";
	public static final String T_INFORMATION = "情報";
	public static final String T_QUESTION = "選択";
	public static final String T_WARNING = "注意";

	/**
	 * Read per instance, so a dialog created after a display change is centred on the new size.
	 */
	private final int SCREEN_X = Toolkit.getDefaultToolkit().getScreenSize().width;
	private final int SCREEN_Y = Toolkit.getDefaultToolkit().getScreenSize().height;
	private final int WINDOW_X = 320;
	private final int WINDOW_Y = 240;

	private final Font f_default = new Font("Suns", Font.PLAIN, 14);

	private Border bdr_Button = BorderFactory.createRaisedBevelBorder();

	JButton btn_Ok = new JButton();
	JButton btn_Cancel = new JButton();
	JLabel lbl_Message = new JLabel();
	JLabel lbl_Icon = new JLabel();

	public InformationDialog(JFrame aparent, String atitle, String alabel, int atype,
			int aoption) {

		// The true flag makes the dialog modal, so setVisible(true) blocks the caller until the
		// dialog is closed.
		super(aparent, atitle, true);
		// 画面中央に配置
		setBounds((SCREEN_X - WINDOW_X) / 2, (SCREEN_Y - WINDOW_Y) / 2, WINDOW_X, WINDOW_Y);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);

		getContentPane().setLayout(null);
	}

	public void actionPerformed(ActionEvent ae) {
	}

	public void keyPressed(KeyEvent ke) {

	}

	public void keyTyped(KeyEvent ke) {
	}

	public void keyReleased(KeyEvent ke) {
	}

	private void print(boolean value) {
		print(String.valueOf(value));
	}

	private void print(int value) {
		print(String.valueOf(value));
	}

	private void print(long value) {
		print(String.valueOf(value));
	}

	private void print(double value) {
		print(String.valueOf(value));
	}

	private void print(float value) {
		print(String.valueOf(value));
	}

	private void print(Object value) {
		print(String.valueOf(value));
	}

	private void print(String value) {
		System.out.println(value);
	}
}
