/*
 * Swing window that shows the system log filtered by date and log level. initialize lays out the
 * controls, binds Alt+X, and fills the date combo from LogReader and the level combo from a fixed
 * list, each with a placeholder at index 0. The popup listener enables the level combo once a date
 * is chosen, and enables the Display button only when both combos are past the placeholder. The
 * button then triggers dispSysLogData, which asks LogReader for the matching lines and shows them
 * in a read-only text area. Each listener catches exceptions and reports them as MF099 through the
 * inherited handleException.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogInfo;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogReader;

/**
 * Layouts, fonts and borders such as lay_Grid, f_default and bdr_Button are not declared here and
 * come from ResizeEnableFrame.
 */
class SysLogInquiry extends ResizeEnableFrame {

	/**
	 * シリアルバージョンＩＤ
	 */
	private static final long serialVersionUID = 1L;
	private JPanel pnl_North = new JPanel();
	private JLabel lbl_LogLevel = new JLabel();
	private JLabel lbl_Date = new JLabel();
	private JButton btn_Display = new JButton();
	private JButton btn_Return = new JButton();
	private JComboBox cbo_LogLevel = new JComboBox();
	private JComboBox cbo_Date = new JComboBox();
	private JTextArea txa_SysLog = new JTextArea();
	private JScrollPane scp_SysLog = new JScrollPane();
	/**
	 * endProcess refuses to close the window while this thread is alive.
	 */
	private Thread threAccess = null;

	SysLogInquiry(ManagementMenu p_BaseFrame, String p_Title) {
		super(p_BaseFrame, p_Title);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// A button is matched by comparing the action command with the component name, and
			// initForm sets both to the same string, so they must stay equal. The combos' action
			// commands match neither button, so combo action events do nothing here.
			if (e.getActionCommand().equals(btn_Display.getName())) {
				dispSysLogData();
			} else if (e.getActionCommand().equals(btn_Return.getName())) {
				endProcess();
			}
		} catch (Exception e2000) {
			handleException(e2000, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	public void keyPressed(KeyEvent e) {

		try {
			// Up and Down open the combo popup, so the selection is completed through
			// popupMenuWillBecomeInvisible, which is where controls get enabled.
			if (e.getComponent().getName().equals(cbo_Date.getName())) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					cbo_Date.setPopupVisible(true);
					break;
				case KeyEvent.VK_ENTER:
				}
			} else if (e.getComponent().getName().equals(cbo_LogLevel.getName())) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					cbo_LogLevel.setPopupVisible(true);
					break;
				case KeyEvent.VK_ENTER:
				}
			} else if (e.getComponent().getName().equals(btn_Display.getName())) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
				}
			} else if (e.getComponent().getName().equals(btn_Return.getName())) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
				}
			}
		} catch (Exception e2000) {
			handleException(e2000, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent arg0) {
		try {

			if (arg0.getSource().equals(cbo_Date)) {
				// Index 0 is the placeholder, so the level combo stays disabled until a real date
				// is chosen.
				switch (cbo_Date.getSelectedIndex()) {
				case 0:
					cbo_LogLevel.setEnabled(false);
					break;
				default:
					cbo_LogLevel.setEnabled(true);
					break;
				}
			} else if (arg0.getSource().equals(cbo_LogLevel)) {
				switch (cbo_LogLevel.getSelectedIndex()) {
				case 0:
				default:
					break;
				}
			}

			// Both combos must be past the placeholder; for example, date index 2 with level index
			// 0 keeps Display disabled. This keeps the placeholder text away from the date parsing
			// in dispSysLogData.
			if (cbo_Date.getSelectedIndex() > 0
					&& cbo_LogLevel.getSelectedIndex() > 0) {
				btn_Display.setEnabled(true);
			} else {
				btn_Display.setEnabled(false);
			}

		} catch (Exception e2000) {
			handleException(e2000, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	public void windowClosing(WindowEvent e) {
		try {
			endProcess();
		} catch (Exception e2000) {
			handleException(e2000, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	class ActionExit extends AbstractAction {

		/**
		 * シリアルバージョンＩＤ
		 */
		private static final long serialVersionUID = 1L;

		ActionExit() {
			putValue(AbstractAction.NAME, "Exit");
		}

		public void actionPerformed(ActionEvent e) {
			try {
				// The shortcut is ignored while btn_Return is disabled, which is the case while
				// dispSysLogData runs.
				if (btn_Return.isEnabled()) {
					endProcess();
				}
			} catch (Exception e2000) {
				handleException(e2000, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

	private void mapKeyControl() {

		ActionExit act_Exit = new ActionExit();
		JPanel contentPane = (JPanel) this.getContentPane();
		// WHEN_IN_FOCUSED_WINDOW makes Alt+X work whichever child has focus. The action object
		// itself serves as the key joining the input map to the action map.
		InputMap imap = contentPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap amap = contentPane.getActionMap();
		imap.put(KeyStroke.getKeyStroke("alt X"), act_Exit);
		amap.put(act_Exit, act_Exit);
	}

	public boolean initialize() {
		try {
			// If base initialization fails, the frame is disposed and false is returned, so the
			// caller should not show it.
			if (super.initialize() == false) {
				super.disposeFrame();
				return false;
			}
			setResizable(true);
			getContentPane().setLayout(lay_Border);
			initForm();
			this.mapKeyControl();
			serversConfigFileName = BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME;
			makeDateModel();
			makeLogLevelModel();
			// initScreen runs last, after the models are filled, so the level combo and Display
			// start disabled.
			initScreen();
		} catch (Exception e2000) {
			handleException(e2000, "MF099", "予期せぬエラーが発生しました。\n");
			return false;
		}

		return true;
	}

	private void makeDateModel() throws Exception {
		DefaultComboBoxModel model = null;
		Vector s_v_Date = new Vector(0);
		s_v_Date = LogReader.getInstance().getDateStrings();
		// The placeholder is inserted at index 0 of the vector LogReader returned, so index 0
		// always means no date was chosen.
		s_v_Date.add(0, "選択してください");
		model = new DefaultComboBoxModel(s_v_Date);
		cbo_Date.setModel(model);
	}

	private void makeLogLevelModel() throws Exception {
		DefaultComboBoxModel model = null;
		Vector s_v_Level = new Vector(0);
		s_v_Level.addElement("選択してください");
		s_v_Level.addElement("FATAL");
		s_v_Level.addElement("ERROR");
		// WARN and INFO are padded to five characters for display, and dispSysLogData trims them
		// before getLogLevel.
		s_v_Level.addElement("WARN ");
		s_v_Level.addElement("INFO ");
		s_v_Level.addElement("DEBUG");
		s_v_Level.addElement("TRACE");
		model = new DefaultComboBoxModel(s_v_Level);
		cbo_LogLevel.setModel(model);
	}

	private void dispSysLogData() throws Exception {
		String s_Date = null;
		String[] s_Dates = null;
		String s_LogLevel = null;
		int i_LogLevel = -1;
		Vector s_v_Logs = null;
		StringBuffer s_buf_Logs = null;

		// Both buttons are disabled while the log is read, and the finally block re-enables them
		// even on failure. Any exception then propagates to actionPerformed.
		btn_Display.setEnabled(false);
		btn_Return.setEnabled(false);
		try {

		// The date is split on "/" and its first three parts are joined, so an item shaped
		// yyyy/MM/dd becomes yyyyMMdd. An item with fewer than three parts throws here.
		s_Dates = cbo_Date.getSelectedItem().toString().trim().split("/");
		s_Date = s_Dates[0] + s_Dates[1] + s_Dates[2];
		s_LogLevel = cbo_LogLevel.getSelectedItem().toString().trim();
		i_LogLevel = LogInfo.getLogLevel(s_LogLevel);

		s_v_Logs = LogReader.getInstance().getLog(s_Date, i_LogLevel);

		s_buf_Logs = new StringBuffer();
		// Each line is trimmed and followed by a newline. An empty result gives empty text, which
		// clears the previous output.
		for (int i = 0; i < s_v_Logs.size(); i++) {
			s_buf_Logs.append(s_v_Logs.get(i).toString().trim() + "\n");
		}

		txa_SysLog.setText(s_buf_Logs.toString());
		} finally {
			btn_Display.setEnabled(true);
			btn_Return.setEnabled(true);
		}

		// Focus goes back to the level combo only after a successful display, because an exception
		// skips this line.
		cbo_LogLevel.requestFocus();
		return;
	}

	private void endProcess() throws Exception {

		if (threAccess != null && threAccess.isAlive()) {
			showDialog("処理中です。");
			return;
		}

		super.disposeFrame();
	}

	private void initScreen() throws Exception {
		cbo_LogLevel.setEnabled(false);
		btn_Display.setEnabled(false);
	}

	private void initForm() throws Exception {

		pnl_North.setLayout(lay_Grid);
		getContentPane().add(pnl_North, BorderLayout.NORTH);

		lbl_Date.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_LogLevel.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_Date.setFont(f_default);
		lbl_LogLevel.setFont(f_default);
		lbl_Date.setText("対象日付");
		lbl_LogLevel.setText("ログレベル");

		btn_Display.setName("btn_Display");
		btn_Return.setName("btn_Return");
		btn_Display.setActionCommand("btn_Display");
		btn_Return.setActionCommand("btn_Return");
		btn_Display.setBorder(bdr_Button);
		btn_Return.setBorder(bdr_Button);
		btn_Display.setFont(f_default);
		btn_Return.setFont(f_default);
		btn_Display.setText("表示");
		btn_Return.setText("戻る(X)");
		btn_Display.addActionListener(this);
		btn_Return.addActionListener(this);
		btn_Display.addKeyListener(this);
		btn_Return.addKeyListener(this);

		cbo_Date.setName("cbo_Date");
		cbo_LogLevel.setName("cbo_LogLevel");
		cbo_Date.setActionCommand("cbo_Date");
		cbo_LogLevel.setActionCommand("cbo_LogLevel");
		cbo_Date.setFont(f_default);
		cbo_LogLevel.setFont(f_default);
		cbo_Date.addActionListener(this);
		cbo_LogLevel.addActionListener(this);
		cbo_Date.addKeyListener(this);
		cbo_LogLevel.addKeyListener(this);
		cbo_Date.addPopupMenuListener(this);
		cbo_LogLevel.addPopupMenuListener(this);

		pnl_North.add(lbl_Date, null);
		pnl_North.add(cbo_Date, null);
		pnl_North.add(lbl_LogLevel, null);
		pnl_North.add(cbo_LogLevel, null);
		pnl_North.add(btn_Display, null);
		pnl_North.add(btn_Return, null);

		txa_SysLog.setName("txa_SysLog");
		txa_SysLog.setFont(f_default);
		txa_SysLog.setBorder(bdr_Panel);
		txa_SysLog.setEditable(false);
		// The log area is read-only and cannot take focus, so Tab moves only between the combos
		// and buttons.
		txa_SysLog.setFocusable(false);
		txa_SysLog.addKeyListener(this);

		scp_SysLog
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		// The scroll bars are also kept out of the focus order, for the same keyboard flow.
		scp_SysLog.getVerticalScrollBar().setFocusable(false);
		scp_SysLog
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scp_SysLog.getHorizontalScrollBar().setFocusable(false);

		scp_SysLog.setViewportView(txa_SysLog);
		scp_SysLog.setBorder(bdr_Text);
		getContentPane().add(scp_SysLog, BorderLayout.CENTER);
	}
}
