package jp.alvevia.sfi.bizx.client.management;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

/**
 * Settings frame that registers itself as the focus, key, mouse, change, action and item listener
 * for its own widgets, so each handler must tell controls apart by event source. The send and
 * receive schedule handlers mirror each other and should be changed together.
 */
public class ClientProperty extends ResizeDisableFrame implements FocusListener, 
KeyListener, MouseListener, ChangeListener,
ActionListener, ItemListener {

	/** 設定タブ */
	private JTabbedPane tab = null;
	/** 受信共通設定 */
	private JPanel rc_tab_ReceiveCommon = null;
	private JPanel rc_pnl_IntervalRetry = null;	// インターバル/リトライ
	private JPanel rc_pnl_ProcEnd = null;
	private JLabel rc_lbl_ReceiveInterval = null;	// 受信間隔
	private JLabel rc_lbl_ReceiveInterval_s_h = null;	// ＊＊時
	private JLabel rc_lbl_ReceiveInterval_s_m = null;	// ＊＊分
	private JLabel rc_lbl_ReceiveInterval_s_s = null;	// ＊＊秒
	private JLabel rc_lbl_RetryInterval = null;	// リトライ間隔
	private JLabel rc_lbl_RetryInterval_s_h = null;	// ＊＊時
	private JLabel rc_lbl_RetryInterval_s_m = null;	// ＊＊分
	private JLabel rc_lbl_RetryInterval_s_s = null;	// ＊＊秒
	private JLabel rc_lbl_ReceiveMaxCount = null;	// 連続受信データ最大数
	private JLabel rc_lbl_ReceiveMaxCount_s = null;	// ＊＊回
	private JLabel rc_lbl_RetryMaxCount = null;	// リトライ回数
	private JLabel rc_lbl_RetryMaxCount_s = null;	// ＊＊回
	private JSpinner rc_spn_ReceiveInterval_h = null;	// 時
	private JSpinner rc_spn_ReceiveInterval_m = null;	// 分
	private JSpinner rc_spn_ReceiveInterval_s = null;	// 秒
	private JSpinner rc_spn_RetryInterval_h = null;	// 時
	private JSpinner rc_spn_RetryInterval_m = null;	// 分
	private JSpinner rc_spn_RetryInterval_s = null;	// 秒
	private JSpinner rc_spn_ReceiveMaxCount = null;	// 連続受信データ最大数
	private JSpinner rc_spn_RetryMaxCount = null;	// リトライ回数
	private JCheckBox rc_chk_ErrorTermination = null;// 異常終了した受信データを保存する
	/** 送信スケジュール */
	private JPanel ss_tab_SendSchedule = null;
	private JComboBox ss_cmb_ConnectServer = null;	// 接続先サーバ/サーバグループ
	private JComboBox ss_cmb_SendMessage = null;	// 送信メッセージ
	private JButton ss_btn_Set = null;	// 設定
	private JButton ss_btn_Del = null;	// 選択時刻を削除
	private JSpinner ss_spn_SendTime_Start_h = null;	// 開始時刻(時)
	private JSpinner ss_spn_SendTime_Start_m = null;	// 開始時刻(分)
	private JSpinner ss_spn_SendTime_End_h = null;		// 終了時刻(時)
	private JSpinner ss_spn_SendTime_End_m = null;		// 終了時刻(分)
	private JScrollPane ss_scp_Schedule = null;	// グリッドスクロール
	private ScrollableTable ss_sbt_Schedule = null;
	private DefaultTableModel ss_mdl_Schedule = null;
	private JRadioButton ss_rdo_SpecificationAtTime = null;	// 時刻指定
	private JRadioButton ss_rdo_SpecificationAtTimeZone = null;	// 時間帯指定
	/** 受信スケジュール */
	private JComboBox rs_cmb_ConnectServer = null;	// 接続先サーバ/サーバグループ
	private JComboBox rs_cmb_SendMessage = null;	// 送信メッセージ
	private JButton rs_btn_Set = null;	// 設定
	private JButton rs_btn_Del = null;	// 選択時刻を削除
	private JSpinner rs_spn_SendTime_Start_h = null;	// 開始時刻(時)
	private JSpinner rs_spn_SendTime_Start_m = null;	// 開始時刻(分)
	private JSpinner rs_spn_SendTime_End_h = null;		// 終了時刻(時)
	private JSpinner rs_spn_SendTime_End_m = null;		// 終了時刻(分)
	private ScrollableTable rs_sbt_Schedule = null;
	private DefaultTableModel rs_mdl_Schedule = null;
	private JRadioButton rs_rdo_SpecificationAtTimeZone = null;	// 時間帯指定
	private JRadioButton rs_rdo_SpecificationAtTime = null;	// 時刻指定

	/**
	 * 受信共通設定タブ作成
	 */
	private void set_tab_ReceiveCommon() {
		rc_tab_ReceiveCommon = new JPanel();
		// With a null layout, every child needs explicit bounds or it will not be shown.
		rc_tab_ReceiveCommon.setLayout(null);
		rc_tab_ReceiveCommon.setFont(f_plain_10);
		tab.addTab("受信共通設定", rc_tab_ReceiveCommon);
		rc_pnl_IntervalRetry = new JPanel();
		rc_pnl_ProcEnd = new JPanel();
		rc_lbl_ReceiveInterval = new JLabel();
		rc_lbl_RetryInterval = new JLabel();
		rc_lbl_RetryMaxCount = new JLabel();
		rc_lbl_ReceiveInterval_s_h = new JLabel();
		rc_lbl_ReceiveInterval_s_m = new JLabel();
		rc_lbl_ReceiveInterval_s_s = new JLabel();
		rc_lbl_RetryInterval_s_h = new JLabel();
		rc_lbl_RetryInterval_s_m = new JLabel();
		rc_lbl_RetryInterval_s_s = new JLabel();
		rc_lbl_RetryMaxCount_s = new JLabel();
		rc_lbl_ReceiveMaxCount = new JLabel();
		rc_lbl_ReceiveMaxCount_s = new JLabel();
		rc_spn_ReceiveInterval_h = new JSpinner();
		rc_spn_ReceiveInterval_m = new JSpinner();
		rc_spn_ReceiveInterval_s = new JSpinner();
		rc_spn_RetryInterval_h = new JSpinner();
		rc_spn_RetryInterval_m = new JSpinner();
		rc_spn_RetryInterval_s = new JSpinner();
		rc_spn_ReceiveMaxCount = new JSpinner();
		rc_spn_RetryMaxCount = new JSpinner();
		rc_chk_ErrorTermination = new JCheckBox();
		rc_chk_ErrorTermination = new JCheckBox();
		// インターバル/リトライ
		rc_pnl_IntervalRetry.setLayout(null);
		rc_pnl_IntervalRetry.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "インターバル／リトライ", f_default));
		// The panel is 575 px wide. The rightmost unit label, at 540 plus 20, ends at 560 and
		// stays inside the titled border.
		rc_pnl_IntervalRetry.setBounds(10, 20, 575, 100);
		rc_tab_ReceiveCommon.add(rc_pnl_IntervalRetry);
		// 受信間隔
		rc_lbl_ReceiveInterval.setText("受信間隔");
		rc_lbl_ReceiveInterval.setBounds(15, 25, 60, 20);
		rc_lbl_ReceiveInterval.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_ReceiveInterval);
		// 時
		rc_spn_ReceiveInterval_h.setName("rc_spn_ReceiveInterval_h");
		// Each 40 px spinner is followed by a 20 px unit label, so one group steps 60 px: hours at
		// 90, minutes at 150, seconds at 210.
		rc_spn_ReceiveInterval_h.setBounds(90, 25, 40, 20);
		rc_spn_ReceiveInterval_h.setFont(f_default);
		rc_spn_ReceiveInterval_h.addKeyListener(this);
		rc_spn_ReceiveInterval_h.addChangeListener(this);
		rc_spn_ReceiveInterval_h.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_spn_ReceiveInterval_h);
		// 時
		rc_lbl_ReceiveInterval_s_h.setText("時");
		rc_lbl_ReceiveInterval_s_h.setBounds(130, 25, 20, 20);
		rc_lbl_ReceiveInterval_s_h.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_ReceiveInterval_s_h);
		// 分
		rc_spn_ReceiveInterval_m.setBounds(150, 25, 40, 20);
		rc_spn_ReceiveInterval_m.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_spn_ReceiveInterval_m);
		// 分
		rc_lbl_ReceiveInterval_s_m.setText("分");
		rc_lbl_ReceiveInterval_s_m.setBounds(190, 25, 20, 20);
		rc_lbl_ReceiveInterval_s_m.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_ReceiveInterval_s_m);
		// 秒
		rc_spn_ReceiveInterval_s.setBounds(210, 25, 40, 20);
		rc_spn_ReceiveInterval_s.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_spn_ReceiveInterval_s);
		// 秒
		rc_lbl_ReceiveInterval_s_s.setText("秒");
		rc_lbl_ReceiveInterval_s_s.setBounds(250, 25, 20, 20);
		rc_lbl_ReceiveInterval_s_s.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_ReceiveInterval_s_s);
		// リトライ間隔
		rc_lbl_RetryInterval.setText("リトライ間隔");
		rc_lbl_RetryInterval.setBounds(290, 25, 90, 20);
		rc_lbl_RetryInterval.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_RetryInterval);
		// 時
		rc_spn_RetryInterval_h.setName("rc_spn_RetryInterval_h");
		rc_spn_RetryInterval_h.setBounds(380, 25, 40, 20);
		rc_spn_RetryInterval_h.setFont(f_default);
		rc_spn_RetryInterval_h.addKeyListener(this);
		rc_spn_RetryInterval_h.addChangeListener(this);
		rc_spn_RetryInterval_h.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_spn_RetryInterval_h);
		// 時
		rc_lbl_RetryInterval_s_h.setText("時");
		rc_lbl_RetryInterval_s_h.setBounds(420, 25, 20, 20);
		rc_lbl_RetryInterval_s_h.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_RetryInterval_s_h);
		// 分
		rc_spn_RetryInterval_m.setBounds(440, 25, 40, 20);
		rc_spn_RetryInterval_m.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_spn_RetryInterval_m);
		// 分
		rc_lbl_RetryInterval_s_m.setText("分");
		rc_lbl_RetryInterval_s_m.setBounds(480, 25, 20, 20);
		rc_lbl_RetryInterval_s_m.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_RetryInterval_s_m);
		// 秒
		rc_spn_RetryInterval_s.setBounds(500, 25, 40, 20);
		rc_spn_RetryInterval_s.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_spn_RetryInterval_s);
		// 秒
		rc_lbl_RetryInterval_s_s.setText("秒");
		rc_lbl_RetryInterval_s_s.setBounds(540, 25, 20, 20);
		rc_lbl_RetryInterval_s_s.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_RetryInterval_s_s);
		// 連続受信データ最大数
		rc_lbl_ReceiveMaxCount.setText("連続受信データ最大数");
		rc_lbl_ReceiveMaxCount.setBounds(15, 60, 150, 20);
		rc_lbl_ReceiveMaxCount.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_ReceiveMaxCount);
		// The count spinners are 70 px wide, so their unit labels start at 230 and 450.
		rc_spn_ReceiveMaxCount.setBounds(160, 60, 70, 20);
		rc_spn_ReceiveMaxCount.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_spn_ReceiveMaxCount);
		// 回
		rc_lbl_ReceiveMaxCount_s.setText("回");
		rc_lbl_ReceiveMaxCount_s.setBounds(230, 60, 50, 20);
		rc_lbl_ReceiveMaxCount_s.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_ReceiveMaxCount_s);
		// リトライ回数
		rc_lbl_RetryMaxCount.setText("リトライ回数");
		rc_lbl_RetryMaxCount.setBounds(290, 60, 150, 20);
		rc_lbl_RetryMaxCount.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_RetryMaxCount);
		rc_spn_RetryMaxCount.setBounds(380, 60, 70, 20);
		rc_spn_RetryMaxCount.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_spn_RetryMaxCount);
		// 回
		rc_lbl_RetryMaxCount_s.setText("回");
		rc_lbl_RetryMaxCount_s.setBounds(450, 60, 50, 20);
		rc_lbl_RetryMaxCount_s.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_RetryMaxCount_s);
		// 処理完了時ファイル設定
		rc_pnl_ProcEnd.setLayout(null);
		rc_pnl_ProcEnd.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "処理完了時ファイル設定", f_default));
		rc_pnl_ProcEnd.setBounds(10, 130, 575, 70);
		rc_tab_ReceiveCommon.add(rc_pnl_ProcEnd);
		// 異常終了した受信データを保存する
		rc_chk_ErrorTermination.setName("rc_chk_ErrorTermination");
		// The action command matches the component name, so either value can identify the checkbox
		// in the handlers.
		rc_chk_ErrorTermination.setActionCommand("rc_chk_ErrorTermination");
		rc_chk_ErrorTermination.addActionListener(this);
		rc_chk_ErrorTermination.addKeyListener(this);
		// In Swing a click fires both an action event and an item event, so both handlers see each
		// toggle of this box.
		rc_chk_ErrorTermination.addItemListener(this);
		rc_chk_ErrorTermination.setText("異常終了した受信データを保存する");
		rc_chk_ErrorTermination.setFont(f_default);
		rc_chk_ErrorTermination.setBounds(30, 30, 250, 20);
		rc_pnl_ProcEnd.add(rc_chk_ErrorTermination);
	}

	public void focusGained(FocusEvent event) {
		if (event.getSource().equals(ss_sbt_Schedule) || event.getSource().equals(rs_sbt_Schedule)) {
			
		}
	}

	public void focusLost(FocusEvent event) {
		if (event.getSource().equals(ss_sbt_Schedule) || event.getSource().equals(rs_sbt_Schedule)) {
			
		}
	}
	/**
	 * @see MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent event) {
		int selectedRow = -1;
		Vector<Object> v = null;
		String strTime = "";
		String[] timeArray = null;
		String connect = "";
		String send = "";
		if (event.getSource().equals(ss_sbt_Schedule)) {
			selectedRow = ((ScrollableTable)ss_sbt_Schedule).getSelectedRow();
			// getSelectedRow gives -1 when nothing is selected. In that case the controls and
			// buttons are left untouched.
			if (selectedRow >= 0) {
				v = null;	// 要素
				// The view row index is used as the model row index, which assumes both have the
				// same row order.
				v = (Vector<Object>)ss_mdl_Schedule.getDataVector().elementAt(selectedRow);
				// 開始時間
				timeArray = CommonFunctions.getFormatedTimeString(v.get(1).toString());
				ss_spn_SendTime_Start_h.setValue(timeArray[0]);
				ss_spn_SendTime_Start_m.setValue(timeArray[1]);
				// An end time of "無し" marks a single-time entry. In that case the end spinners
				// keep whatever values they held before.
				if (v.get(2).toString().equals("無し")) {
					ss_rdo_SpecificationAtTime.setSelected(true);
				} else {
					ss_rdo_SpecificationAtTimeZone.setSelected(true);
					timeArray = CommonFunctions.getFormatedTimeString(v.get(2).toString());
					ss_spn_SendTime_End_h.setValue(timeArray[0]);
					ss_spn_SendTime_End_m.setValue(timeArray[1]);
				}
				// A null server or message cell is shown as "全てを選択" in the combo.
				if (null == v.get(3)) {
					connect = "全てを選択";
				} else { 
					connect = v.get(3).toString();
				}
				ss_cmb_ConnectServer.setSelectedItem(connect);
				if (null == v.get(4)) {
					send = "全てを選択";
				} else { 
					send = v.get(4).toString();
				}
				ss_cmb_SendMessage.setSelectedItem(send);
				// Set and delete are enabled only after a row has been loaded into the controls.
				ss_btn_Set.setEnabled(true);
				ss_btn_Del.setEnabled(true);
			}
		} else if (event.getSource().equals(rs_sbt_Schedule)) {
			selectedRow = ((ScrollableTable)rs_sbt_Schedule).getSelectedRow();
			if (selectedRow >= 0) {
				v = null;	// 要素
				v = (Vector<Object>)rs_mdl_Schedule.getDataVector().elementAt(selectedRow);
				// 開始時間
				timeArray = CommonFunctions.getFormatedTimeString(v.get(1).toString());
				rs_spn_SendTime_Start_h.setValue(timeArray[0]);
				rs_spn_SendTime_Start_m.setValue(timeArray[1]);
				if (v.get(2).toString().equals("無し")) {
					rs_rdo_SpecificationAtTime.setSelected(true);
				} else {
					rs_rdo_SpecificationAtTimeZone.setSelected(true);
					timeArray = CommonFunctions.getFormatedTimeString(v.get(2).toString());
					rs_spn_SendTime_End_h.setValue(timeArray[0]);
					rs_spn_SendTime_End_m.setValue(timeArray[1]);
				}
				if (null == v.get(3)) {
					connect = "全てを選択";
				} else { 
					connect = v.get(3).toString();
				}
				rs_cmb_ConnectServer.setSelectedItem(connect);
				if (null == v.get(4)) {
					send = "全てを選択";
				} else { 
					send = v.get(4).toString();
				}
				rs_cmb_SendMessage.setSelectedItem(send);
				rs_btn_Set.setEnabled(true);
				rs_btn_Del.setEnabled(true);
			}
		}
	}


	/**
	 * 送信グリッド表示
	 */
	private void setGrid_Send() {
		String[] rows = {" ", " ", " ", " ", " "};
		String[][] columnData = new String[0][];
		// This column order fixes the indexes that mouseReleased reads from each row vector.
		String[] columnNames = { "No", "開始時刻", "終了時刻", "接続先サーバ", "送信メッセージ" };
		// 対象件数
		columnData = new String[0][];
		// Cells can never be edited in place. Values change only through the spinners, combos and
		// buttons.
		ss_mdl_Schedule = new DefaultTableModel(columnData, columnNames) {
            @Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		ss_sbt_Schedule.setModel(ss_mdl_Schedule);
		ss_sbt_Schedule.setFont(f_default);
		ss_sbt_Schedule.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		ss_sbt_Schedule.setName("ss_sbt_Schedule");
		// These listeners are what route row clicks to mouseReleased.
		ss_sbt_Schedule.addMouseListener(this);
		ss_sbt_Schedule.addFocusListener(this);
		// The widths add up to 496 px, which fits the 500 px scroll pane. Because auto-resize is
		// off, wider columns bring up the horizontal scrollbar instead of shrinking.
		int[] colSizes = { 30, 60, 60, 173, 173};
		TableColumnModel cm = ss_sbt_Schedule.getColumnModel();
		for (int i = 0; i < colSizes.length; i++) {
			ss_sbt_Schedule.getColumnModel().getColumn(i).setPreferredWidth(colSizes[i]);
		}
		// JTableHeader生成
		JTableHeader tableHeader = new JTableHeader(cm);
		tableHeader.setReorderingAllowed(false);
		tableHeader.setResizingAllowed(true);
		tableHeader.addMouseListener(this);
		ss_sbt_Schedule.setTableHeader(tableHeader);
		ss_scp_Schedule.setBounds(10, 175, 500, 185);
		ss_scp_Schedule.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		ss_scp_Schedule.getVerticalScrollBar().setFocusable(false);    // スクロールバーがフォーカス受け取らないように
		ss_scp_Schedule.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ss_scp_Schedule.getHorizontalScrollBar().setFocusable(false);    // スクロールバーがフォーカス受け取らないように
		ss_scp_Schedule .setViewportView(ss_sbt_Schedule);		
	    // スクロール
		ss_scp_Schedule.getViewport().setBackground(Color.WHITE);
		ss_scp_Schedule.getViewport().setOpaque(true);
		// The custom renderer applies only to the number and time columns. The server and message
		// columns keep the default renderer.
		CustomCellRenderer2 ccr2 = new CustomCellRenderer2();
        ss_sbt_Schedule.getColumnModel().getColumn(0).setCellRenderer(ccr2);
        ss_sbt_Schedule.getColumnModel().getColumn(1).setCellRenderer(ccr2);
        ss_sbt_Schedule.getColumnModel().getColumn(2).setCellRenderer(ccr2);
		this.ss_tab_SendSchedule.add(ss_scp_Schedule);
	}

}
