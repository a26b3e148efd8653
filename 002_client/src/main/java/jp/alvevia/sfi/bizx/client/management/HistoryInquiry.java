/*
 * Shows a window that lists send or receive history for a chosen direction and date, reading the
 * records through HistoryAccesser after checking the database settings from the client config
 * file. initialize builds the form, verifies that a connection can be opened, fixes the storage
 * mode, and fills the two combo boxes. Closing a combo popup updates the date list and the enabled
 * state of the Display button. Display fills the table on a worker thread and hands the results
 * back to the Swing event thread. Closing the window is refused while that worker thread is still
 * alive.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnectionManager;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

class HistoryInquiry extends ResizeEnableFrame {


	private JPanel pnl_North = new JPanel();

	private JLabel    lbl_Course  = new JLabel   ();
	private JLabel    lbl_Date    = new JLabel   ();
	private JButton   btn_Display = new JButton  ();
	private JButton   btn_Return  = new JButton  ();

	private JComboBox cbo_Course  = new JComboBox();
	private JComboBox cbo_Date    = new JComboBox();

	/**
	 * Six columns, set up in setHistoryTable; the headers are replaced on each display to match
	 * the chosen direction.
	 */
	private ScrollableTable tbl_History = new ScrollableTable ();
	/**
	 * Stays null until initForm runs setHistoryTable; mouseClicked and the worker thread both rely
	 * on it being set.
	 */
	private DefaultTableModel mdl_History = null;

	private JScrollPane scp_History = new JScrollPane ();

	/**
	 * Marker codes stored with a row index in the list given to the cell renderer; a row gets
	 * ROW_ERROR or ROW_RUNNING from its log type, or no marker at all.
	 */
	public final static int ROW_ERROR   = 1;
	public final static int ROW_RUNNING = 2;



	private ClientBasicConfig clientBasicConfig	= null;
	/**
	 * Stays 0 unless history_type is "database" (1) or "file" (2); only mode 1 loads dates or
	 * history, so in other modes the date list holds just the placeholder.
	 */
	private int DBType = 0;
	private String dirPath="";

	private final int DBType_DataBase = 1;
	private final int DBType_XMLDataBase = 2;

	/**
	 * Holds the last history loader; endProcess checks isAlive on it so the window cannot close
	 * mid-load.
	 */
	private Thread threAccess;

	HistoryInquiry (ManagementMenu parent, String title) {
		super (parent, title);
	}
	public void actionPerformed (ActionEvent e) {
		try {
			// Button action commands are set equal to their names in initForm, which is what this
			// comparison depends on; the combo commands "cbo_Course" and "cbo_Date" match neither
			// branch and are ignored.
			if (e.getActionCommand ().equals (btn_Display.getName ())) {
				dispHistoryData();
			} else if (e.getActionCommand ().equals (btn_Return.getName ())) {
				endProcess();
			}
		} catch (XMLException x1) {
			handleXMLException (x1, true);
		} catch (Exception e1) {
			handleException(e1,"MF099","予期せぬエラーが発生しました。\n");
		}
	}

	public void keyPressed (KeyEvent e) {
		try {
			// Components are told apart by the names given in initForm; the table is also
			// registered here but its name matches no branch.
			if (e.getComponent ().getName ().equals (cbo_Course.getName ())) {
				switch (e.getKeyCode ()) {
					case KeyEvent.VK_UP   :
					// Up or Down on a closed combo opens its popup instead of changing the
					// selection straight away.
					case KeyEvent.VK_DOWN : cbo_Course.setPopupVisible (true); break;
					default: break;
				}
			} else if (e.getComponent ().getName ().equals (cbo_Date.getName ())) {
				switch (e.getKeyCode ()) {
					case KeyEvent.VK_UP   :
					case KeyEvent.VK_DOWN : cbo_Date.setPopupVisible (true); break;
					default: break;
				}
			} else if (e.getComponent ().getName ().equals (btn_Display.getName ())) {
				switch (e.getKeyCode ()) {
					case KeyEvent.VK_ENTER : dispHistoryData (); break;
					default: break;
				}
			} else if (e.getComponent ().getName ().equals (btn_Return.getName ())) {
				switch (e.getKeyCode ()) {
					default: break;
				}
			}
		} catch (Exception e1) {
			handleException(e1,"MF099","予期せぬエラーが発生しました。\n");
		}
	}

	public void popupMenuWillBecomeInvisible (PopupMenuEvent e) {
		try {
			if (e.getSource ().equals (cbo_Course)) {
				switch (cbo_Course.getSelectedIndex ()) {
					// Index 0 is the "please select" placeholder, so no direction means no date
					// can be chosen.
					case 0  : cbo_Date.setEnabled (false); break;
					// Rebuilding the date model resets the date selection to the placeholder, so
					// Display stays off until a date is picked again.
					default : makeDateModel (); break;
				}
			} else if (e.getSource ().equals (cbo_Date)) {
				switch (cbo_Date.getSelectedIndex ()) {
					default : break;
				}
			}
			// Display is enabled only when both combos hold a real entry, that is, both indices
			// are above the placeholder at 0.
			if (cbo_Course.getSelectedIndex () > 0 && cbo_Date.getSelectedIndex () > 0) {
				btn_Display.setEnabled (true);
			} else {
				btn_Display.setEnabled (false);
			}
		} catch (XMLException x1) {
			handleXMLException (x1, true);
		} catch (Exception e1) {
			handleException(e1,"MF099","予期せぬエラーが発生しました。\n");
		}
	}

	public void mouseClicked (MouseEvent e) {
		try {
			int curLen = 0, maxLen = 0;
			String colData = "";
			// Only a double click on a column header auto-sizes that column.
			if (e.getClickCount () == 2) {
				JTableHeader header = (JTableHeader)e.getSource ();
				TableColumnModel cModel = header.getColumnModel ();
				int mpx = (int)e.getX ();
				int columnwidth = cModel.getColumnIndexAtX (mpx);
				if (columnwidth > -1) {
					// Header reordering is disabled in setHistoryTable, so view and model column
					// indexes are the same and getColumn(modelID) addresses the clicked column.
					int modelID = cModel.getColumn (columnwidth).getModelIndex ();
					for (int i = 0; i < mdl_History.getRowCount (); i ++) {
						colData = (String)mdl_History.getValueAt (i, modelID);
						// Width is measured in Shift_JIS bytes, so full-width characters count as
						// two; a cell that is not a String, or is null, throws and ends in
						// handleException.
						curLen = colData.getBytes ("Shift_JIS").length;
						if (maxLen < curLen) {
							maxLen = curLen;
						}
					}
					// Seven pixels per byte plus a margin of 10: a longest cell of 20 bytes gives
					// 20 * 7 + 10 = 150.
					cModel.getColumn (modelID).setPreferredWidth (maxLen * 7 + 10);
				}
			}
		} catch (Exception e1) {
			putLog (e1);
			handleException(e1,"MF099","予期せぬエラーが発生しました。\n");
		}
	}

	public void windowClosing (WindowEvent e) {
		try {
			endProcess ();
		}catch (Exception e1) {
			handleException(e1,"MF099","予期せぬエラーが発生しました。\n");
		}
	}

	private void mapKeyControl () {
		ActionExit ActExit = new ActionExit ();
		JPanel contentPane = (JPanel)getContentPane ();
		InputMap inputMap = contentPane.getInputMap (JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap actionMap = contentPane.getActionMap ();

		// Alt+X anywhere in the focused window runs ActionExit, which behaves like the Return
		// button.
		inputMap.put (KeyStroke.getKeyStroke ("alt X"), ActExit);
		actionMap.put (ActExit, ActExit);
	}
	public boolean initialize() {

		try{

			// Initialization stops with false as soon as any step fails, so the caller must not
			// show the frame in that case.
			if (!super.initialize(true)) {
				return false;
			}

			setResizable(true);
			getContentPane().setLayout (lay_Border);

			initForm();

			mapKeyControl();

			ClientBasicConfig.initialize();

			clientBasicConfig = ClientBasicConfig.getInstance();

			clientBasicConfig.readFile(BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME);

			try {
				// A non-numeric pool count throws from parseInt inside this try, so it is reported
				// as a database connection failure.
				DBConnectionManager.getInstance().initializeDBConnection


				(	clientBasicConfig.getDatabase_driver()
				, 	clientBasicConfig.getDatabase_url()
				, 	clientBasicConfig.getDatabase_userId()
				, 	clientBasicConfig.getDatabase_password()
				, 	Integer.parseInt(clientBasicConfig.getDatabase_maxPoolCount()));

			// One connection is taken and closed at once, only to prove that the configured
			// settings work before the window opens.
			DBConnection dbCon = DBConnectionManager.getInstance().getDBConnection();
			dbCon.closeConnection(dbCon.getConnection());

			}catch (Exception e) {

				LogWriter.getInstance().putLog(0, "MF001", "DB接続に失敗しました。", e);
				LogWriter.getInstance().putLog(0, "MF003", "ManagementMenu起動に失敗しました。");
				showDialog("データベースの接続に失敗しました。送受信履歴画面は起動できません。\n"
						  +"データベースへの接続設定を確認してください。\n");
				return false;
			}

			// Lower-casing first means "Database" or "FILE" also match; a null history type throws
			// and is caught by the outer handler.
			if (clientBasicConfig.getHistory_type().toLowerCase().equals("database")) {
				DBType = DBType_DataBase;
			} else if (clientBasicConfig.getHistory_type().toLowerCase().equals("file")) {
				DBType = DBType_XMLDataBase;
			}

			makeCourseModel ();

			// Runs while the course combo still shows its placeholder, so the date list gets only
			// the placeholder here.
			makeDateModel ();

			// Must come after makeDateModel, which enables the date combo in database mode; this
			// step turns it off again until a direction is chosen.
			initScreen ();

			return true;

		} catch (XMLException x1) {
			handleXMLException (x1, true);
			return false;
		} catch (Exception e1) {
			handleException(e1,"MF099","予期せぬエラーが発生しました。\n");
		    return false;
		}

	}

	/**
	 * Index 0 is the placeholder that popupMenuWillBecomeInvisible treats as "no direction"; 送信
	 * and 受信 are compared literally elsewhere.
	 */
	private void makeCourseModel () throws Exception {
			Vector V_Course = new Vector (0);
			V_Course.addElement ("選択してください");
			V_Course.addElement ("送信");
			V_Course.addElement ("受信");
			DefaultComboBoxModel mdl_CourseCombo = new DefaultComboBoxModel (V_Course);
			cbo_Course.setModel (mdl_CourseCombo);
	}

	/**
	 * Builds the date list as the placeholder followed by the dates HistoryAccesser returns for
	 * direction 1 (send) or 2 (receive), then replaces the combo model.
	 */
	private void makeDateModel () throws Exception {
			Vector V_Date = new Vector (0);
			V_Date.addElement ("選択してください");
			switch (DBType) {
				case 1 :
					try {
						if (cbo_Course.getSelectedItem ().equals ("送信")) {
							V_Date = HistoryAccesser.getInstance ().getDateList (1, V_Date);
						} else if (cbo_Course.getSelectedItem ().equals ("受信")) {
							V_Date = HistoryAccesser.getInstance ().getDateList (2, V_Date);
						}
						cbo_Date.setEnabled(true);
					} catch (Exception e1) {
						// When the date lookup fails, the direction is reset to the placeholder,
						// and the date model is built from V_Date as it stood before the failed
						// call.
						cbo_Course.setSelectedIndex (0);
						handleException(e1, "xx01", "送受信方向選択で例外が発生しました。");
						showDialog ("送受信方向選択で例外が発生しました。");
					}
					break;
				case 2 :
					break;
				default: break;
			}
			DefaultComboBoxModel mdl_DateCombo = new DefaultComboBoxModel (V_Date);
			cbo_Date.setModel (mdl_DateCombo);
	}
	private void dispHistoryData () throws Exception {
		
		// Both buttons stay off until the worker thread's last queued task turns them back on,
		// which also blocks Alt+X and Return during a load.
		btn_Display.setEnabled (false);
		btn_Return.setEnabled (false);

		if (cbo_Course.getSelectedItem ().equals ("送信")) {
			String[] header = {"状態", "送信先企業", "送信日時", "ファイル名", "メッセージID", "サイズ"};
			// Each header array has six entries, matching the six columns created in
			// setHistoryTable.
			for (int i = 0; i < tbl_History.getColumnModel ().getColumnCount (); i ++) {
				tbl_History.getColumnModel ().getColumn (i).setHeaderValue (header[i]);
			}
			tbl_History.getTableHeader ().repaint ();
		} else if (cbo_Course.getSelectedItem ().equals ("受信")) {
			String[] header = {"状態", "送信元企業", "受信日時", "ファイル名", "メッセージID", "サイズ"};
			for (int i = 0; i < tbl_History.getColumnModel ().getColumnCount (); i ++) {
				tbl_History.getColumnModel ().getColumn (i).setHeaderValue (header[i]);
			}
			tbl_History.getTableHeader ().repaint ();
		}

		switch (DBType) {
			case 1 :
				// The history query runs off the event thread; its results are kept in local
				// vectors and only applied to Swing components inside invokeLater.
				threAccess = new Thread () {
					public void run () {
						Vector V_History = null;
						final Vector V_HistoryRows = new Vector (0);
						Vector V_ColorHistory = new Vector (0);
						Vector V_Cell = new Vector (0);
						final Vector V_CellHistory = new Vector (0);
						int j = 0;
						String[] ary_changDate;
						try {
							// Date items are expected to have three slash-separated parts that are
							// joined with no separator, so parts A, B and C become the key ABC;
							// fewer parts throws and goes to the catch below.
							ary_changDate = cbo_Date.getSelectedItem ().toString ().split ("/");
							StringBuffer dateStr = new StringBuffer (ary_changDate[0]);
							dateStr.append (ary_changDate[1]);
							dateStr.append (ary_changDate[2]);

							if (cbo_Course.getSelectedItem ().equals ("送信"))
							{
								V_History = HistoryAccesser.getInstance ().getHistoryDetails (1, dateStr.toString ());
							} else if (cbo_Course.getSelectedItem ().equals ("受信"))
							{
								V_History = HistoryAccesser.getInstance ().getHistoryDetails (2, dateStr.toString ());
							}
							// V_History stays null if the course matches neither direction, and
							// the resulting exception is caught like any other load failure.
							for (int i = 0; i < V_History.size (); i ++) {


								Vector V_HistoryWk = (Vector) V_History.get (i);

								Vector V_HistoryRow = new Vector (0);
								// Source columns 0 and 1 are copied unchanged; columns 2 and 3 are
								// merged into one date-time cell; columns 4 to 6 follow, giving
								// six table cells.
								V_HistoryRow.add (V_HistoryWk.get (0));
								V_HistoryRow.add (V_HistoryWk.get (1));

								String dateString;
								String timeString;
								dateString = null;
								timeString = null;

								// The date part gets a trailing space only when it formats, so a
								// missing date leaves just the time, and if both are missing the
								// cell is empty.
								if (null != CommonFunctions.getDateString (V_HistoryWk.get (2).toString ())) {
									dateString = new StringBuffer (CommonFunctions.getDateString (V_HistoryWk.get (2).toString ())).append (" ").toString ();
								} else {
									dateString = "";
								}
								if (null != CommonFunctions.getScheduleString (V_HistoryWk.get (3).toString (), 1)) {
									timeString = CommonFunctions.getScheduleString (V_HistoryWk.get (3).toString (), 1);
								} else {
									timeString = "";
								}
								V_HistoryRow.add (new StringBuffer (dateString).append (timeString).toString ());
								V_HistoryRow.add (V_HistoryWk.get (4));
								V_HistoryRow.add (V_HistoryWk.get (5));
								V_HistoryRow.add (V_HistoryWk.get (6));

								V_HistoryRows.add (V_HistoryRow);

								// column 7 holds the log type that decides the row colour
								int wLogType = Integer.parseInt (V_HistoryWk.get (7).toString ());

								switch (wLogType) {
									case	80	:
									case	90	:
									case	91	:
									case	95	:
									case	96	:
										break;
									case	92	:
									case	93	:
									case	94	:
									case	97	:
									case	98	:
									case	99	:
										// Each marker pairs a code with the row index i and is
										// appended at position j, which counts only marked rows.
										V_Cell = new Vector (0);
										V_Cell.add (0, new Integer (ROW_ERROR));
										V_Cell.add (1, new Integer (i));
										V_CellHistory.add (j, V_Cell);
										j ++;
										break;
									default	:
										V_Cell = new Vector (0);
										V_Cell.add (0, new Integer (ROW_RUNNING));
										V_Cell.add (1, new Integer (i));
										V_CellHistory.add (j, V_Cell);
										j ++;
										break;
								}
							}
						} catch (Exception e) {
							// After a failure, the rows built so far are still shown below and the
							// buttons are still re-enabled.
							putLog (e);
							showDialog("予期せぬエラーが発生しました。\n");
						}



						// Clears the old rows and adds the new ones in a single event-thread task,
						// with the renderer built from the collected markers.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
					 	CustomCellRenderer3 cwCellWk = new CustomCellRenderer3 (V_CellHistory, Color.PINK, Color.green);

					 	for (int i2 = 0; i2 < tbl_History.getColumnCount (); i2 ++) {
					 		tbl_History.getColumnModel ().getColumn (i2).setCellRenderer (cwCellWk);
					 	}

						tbl_History.setShowGrid (true);

					 	tbl_History.repaint ();

						mdl_History.setRowCount (0);

						for (int i = 0; i < V_HistoryRows.size (); i ++) {
							mdl_History.addRow ((Vector) V_HistoryRows.get (i));
						}
							}
						});
						
						// Tasks queued with invokeLater run in the order they were posted, so the
						// scroll reset and the button re-enable happen after the rows are loaded.
						SwingUtilities.invokeLater(new Runnable() { 
							public void run() {
								scp_History.getVerticalScrollBar().setValue(0);
								
								btn_Display.setEnabled (true);
								btn_Return.setEnabled (true);
								cbo_Date.requestFocus ();
							}
						});
					}
				};
				threAccess.start ();
				break;
			case 2 :
				break;
			default: break;
		}

	}

	private void endProcess () throws Exception {

		// Refuses to close while a load is in progress; windowClosing, the Return button and Alt+X
		// all pass through this check.
		if (threAccess != null && threAccess.isAlive()) {
			showDialog ("処理中です。");
			return;
		}

		super.disposeFrame ();

	}

	private void initScreen () throws Exception {
		cbo_Date.setEnabled (false);
		// The table never takes input; it only displays the loaded rows.
		tbl_History.setEnabled (false);
		btn_Display.setEnabled (false);

	}

	private void initForm () throws Exception {
		pnl_North.setLayout (lay_Grid);
		getContentPane ().add (pnl_North, BorderLayout.NORTH);

		lbl_Course.setHorizontalAlignment (SwingConstants.CENTER);
		lbl_Date.setHorizontalAlignment (SwingConstants.CENTER);
		lbl_Course.setFont (f_default);
		lbl_Date.setFont (f_default);
		lbl_Course.setText ("通信方向");
		lbl_Date.setText ("対象日付");

		btn_Display.setName ("btn_Display");
		btn_Return.setName ("btn_Return");
		btn_Display.setActionCommand ("btn_Display");
		btn_Return.setActionCommand ("btn_Return");
		btn_Display.setBorder (bdr_Button);
		btn_Return.setBorder (bdr_Button);
		btn_Display.setFont (f_default);
		btn_Return.setFont (f_default);
		btn_Display.setText ("表示");
		btn_Return.setText ("戻る(X)");
		btn_Display.addActionListener (this);
		btn_Return.addActionListener (this);
		btn_Display.addKeyListener (this);
		btn_Return.addKeyListener (this);

		cbo_Course.setName ("cbo_Course");
		cbo_Date.setName ("cbo_Date");
		cbo_Course.setActionCommand ("cbo_Course");
		cbo_Date.setActionCommand ("cbo_Date");
		cbo_Course.setFont (f_default);
		cbo_Date.setFont (f_default);
		// The combos share this frame as action listener, but their commands match no branch in
		// actionPerformed; the real reaction happens when their popups close.
		cbo_Course.addActionListener (this);
		cbo_Date.addActionListener (this);
		cbo_Course.addKeyListener (this);
		cbo_Date.addKeyListener (this);
		cbo_Course.addPopupMenuListener (this);
		cbo_Date.addPopupMenuListener (this);

		pnl_North.add (lbl_Course);
		pnl_North.add (cbo_Course);
		pnl_North.add (lbl_Date);
		pnl_North.add (cbo_Date);
		pnl_North.add (btn_Display);
		pnl_North.add (btn_Return);

		setHistoryTable ();
	}

	private void setHistoryTable () throws Exception {
		tbl_History.setName ("tbl_History");
		tbl_History.setFont (f_default);
		tbl_History.setShowGrid (false);
		// With auto-resize off, the preferred widths below are kept and a horizontal scroll bar
		// appears when the table is wider than the view.
		tbl_History.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
		tbl_History.setRowSelectionAllowed (false);
		tbl_History.setColumnSelectionAllowed (false);
		tbl_History.setIntercellSpacing (new Dimension (0, 0));
		tbl_History.addKeyListener (this);

		// Six blank headers create the six columns, which get their titles from dispHistoryData.
		String[] header = {" ", " ", " ", " ", " ", " "};
		String[][] body = {};
		mdl_History = new DefaultTableModel (body, header);
		tbl_History.setModel (mdl_History);

		TableColumnModel tcModel_Files = tbl_History.getColumnModel ();
		// Starting widths for the six columns, 788 pixels in total; a header double click can
		// change them later.
		int colWidth_FileHeadFiles[] = {100, 100, 140, 120, 258, 70 };
		for (int i = 0; i < colWidth_FileHeadFiles.length; i ++) {
			tcModel_Files.getColumn (i).setPreferredWidth (colWidth_FileHeadFiles[i]);
		}

		// A new header is built on the same column model so that reordering can be disabled and
		// the double-click listener attached.
		JTableHeader JTableHeader_Files = new JTableHeader (tcModel_Files);
		JTableHeader_Files.setReorderingAllowed (false);
		JTableHeader_Files.setResizingAllowed (true);
		JTableHeader_Files.addMouseListener (this);

		tbl_History.setTableHeader (JTableHeader_Files);
		scp_History.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scp_History.getVerticalScrollBar ().setFocusable (false);
		scp_History.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scp_History.getHorizontalScrollBar ().setFocusable (false);

		scp_History.setViewportView (tbl_History);
		scp_History.getViewport ().setBackground (Color.WHITE);
		scp_History.getViewport ().setOpaque (true);

		getContentPane ().add (scp_History, BorderLayout.CENTER);

	}

	class ActionExit extends AbstractAction {
		ActionExit () {
			putValue (Action.NAME,"Exit");
		}
		public void actionPerformed (ActionEvent e) {
			try {
				// Ignored while a load has the Return button disabled, so Alt+X cannot bypass the
				// button state.
				if (btn_Return.isEnabled ()) {
					endProcess ();
				}
			} catch (Exception e1) {
				handleException(e1,"MF099","予期せぬエラーが発生しました。\n");
			}
		}
	}
}
