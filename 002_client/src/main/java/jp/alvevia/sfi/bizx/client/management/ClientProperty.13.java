package jp.alvevia.sfi.bizx.client.management;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ClientProperty extends ResizeDisableFrame {

	private JTabbedPane tab = null;
	
	private JPanel rs_pnl_Time = null;
	private JPanel rs_tab_SendSchedule = null;
	private JLabel rs_lbl_SendTime = null;
	private JLabel rs_lbl_SendTime_Start = null;
	private JLabel rs_lbl_SendTime_Start_h = null;
	private JLabel rs_lbl_SendTime_Start_m = null;
	private JLabel rs_lbl_SendBetweenEnd = null;
	private JLabel rs_lbl_SendTime_End = null;
	private JLabel rs_lbl_SendTime_End_h = null;
	private JLabel rs_lbl_SendTime_End_m = null;
	private JLabel rs_lbl_ConnectServer = null;
	private JLabel rs_lbl_SendMessage = null;
	private JComboBox rs_cmb_ConnectServer = null;
	private JComboBox rs_cmb_SendMessage = null;
	private JButton rs_btn_Add = null;
	private JButton rs_btn_Set = null;
	private JButton rs_btn_Del = null;
	private JSpinner rs_spn_SendTime_Start_h = null;
	private JSpinner rs_spn_SendTime_Start_m = null;
	private JSpinner rs_spn_SendTime_End_h = null;
	private JSpinner rs_spn_SendTime_End_m = null;
	private JScrollPane rs_scp_Schedule = null;
	private ScrollableTable rs_sbt_Schedule = null;
	private DefaultTableModel rs_mdl_Schedule = null;
	private JRadioButton rs_rdo_SpecificationAtTimeZone = null;
	private JRadioButton rs_rdo_SpecificationAtTime = null;
	private ButtonGroup rs_btg_Time = null;
	
	/**
	 * This subclass adds nothing, so it behaves exactly as a JTable.
	 */
	class ScrollableTable extends JTable {
		
	}
	
	/******************************************************************************************************************************/
	/**
	 * 受信スケジュールタブを作成
	 * 
	 */ 
	private void set_tab_ReceiveSchedule() {
		
		rs_tab_SendSchedule = new JPanel();
		rs_tab_SendSchedule.setFont(f_plain_10);
		// With no layout manager, every child needs its own setBounds or it is drawn at zero size
		// and stays invisible.
		rs_tab_SendSchedule.setLayout(null);
		// The tab pane must already exist when this method runs. The panel holding the
		// receive-schedule tab keeps the field name rs_tab_SendSchedule.
		tab.addTab("受信スケジュール",rs_tab_SendSchedule);
		
		rs_pnl_Time = new JPanel();
		rs_lbl_SendTime = new JLabel();
		rs_lbl_SendTime_Start = new JLabel();
		rs_lbl_SendTime_Start_h = new JLabel();
		rs_lbl_SendTime_Start_m = new JLabel();
		rs_lbl_SendBetweenEnd = new JLabel();		
		rs_lbl_SendTime_End = new JLabel();
		rs_lbl_SendTime_End_h = new JLabel();
		rs_lbl_SendTime_End_m = new JLabel();
		rs_lbl_ConnectServer = new JLabel();
		rs_lbl_SendMessage = new JLabel();
		rs_cmb_ConnectServer = new JComboBox();
		rs_cmb_SendMessage = new JComboBox();
		rs_btn_Add = new JButton();
		rs_btn_Set = new JButton();
		rs_btn_Del = new JButton();
		rs_mdl_Schedule = new DefaultTableModel();
		rs_scp_Schedule = new JScrollPane();
		rs_sbt_Schedule = new ScrollableTable();
		// These spinners use the default number model, which starts at 0 and sets no minimum or
		// maximum. No hour or minute range is enforced in this method.
		rs_spn_SendTime_Start_h = new JSpinner();
		rs_spn_SendTime_Start_m = new JSpinner();
		rs_spn_SendTime_End_h = new JSpinner();
		rs_spn_SendTime_End_m = new JSpinner();
		rs_rdo_SpecificationAtTimeZone = new JRadioButton();
		rs_rdo_SpecificationAtTime = new JRadioButton();
		rs_btg_Time = new ButtonGroup();
		
		// Child bounds are relative to this panel, so y=50 here means 60 on the tab.
		rs_pnl_Time.setLayout(null);
		rs_pnl_Time.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "受信時刻指定", f_default));
		rs_pnl_Time.setBounds(10, 10, 595, 90);		
		rs_tab_SendSchedule.add(rs_pnl_Time);
		
		rs_rdo_SpecificationAtTime.setName("rs_rdo_SpecificationAtTime");
		rs_rdo_SpecificationAtTime.setActionCommand("rs_rdo_SpecificationAtTime");
		rs_rdo_SpecificationAtTime.addActionListener(this);
		rs_rdo_SpecificationAtTime.addKeyListener(this);
		rs_rdo_SpecificationAtTime.addItemListener(this);
		rs_rdo_SpecificationAtTime.setText("時刻を指定する");
		rs_rdo_SpecificationAtTime.setBounds(10, 20, 170, 20);
		rs_rdo_SpecificationAtTime.setFont(f_default);		
		rs_pnl_Time.add(rs_rdo_SpecificationAtTime);
		// The group makes the two radio buttons exclusive. Each button must also be added to the
		// panel to be shown.
		rs_btg_Time.add(rs_rdo_SpecificationAtTime);
		
		rs_rdo_SpecificationAtTimeZone.setName("rs_rdo_SpecificationAtTimeZone");
		rs_rdo_SpecificationAtTimeZone.setActionCommand("rs_rdo_SpecificationAtTimeZone");
		rs_rdo_SpecificationAtTimeZone.addActionListener(this);
		rs_rdo_SpecificationAtTimeZone.addKeyListener(this);
		rs_rdo_SpecificationAtTimeZone.addItemListener(this);
		rs_rdo_SpecificationAtTimeZone.setText("時間帯を指定する");
		rs_rdo_SpecificationAtTimeZone.setBounds(210, 20, 170, 20);
		rs_rdo_SpecificationAtTimeZone.setFont(f_default);		
		rs_pnl_Time.add(rs_rdo_SpecificationAtTimeZone);
		rs_btg_Time.add(rs_rdo_SpecificationAtTimeZone);
		
		// The listeners are already registered, so this selection fires an item event to this
		// frame while the tab is still being built. Everything created above already exists when
		// that event arrives.
		rs_rdo_SpecificationAtTimeZone.setSelected(true);
		
		rs_lbl_SendTime_Start.setText("開始");
		rs_lbl_SendTime_Start.setBounds(30, 50, 30, 20);
		rs_lbl_SendTime_Start.setFont(f_default);		
		rs_pnl_Time.add(rs_lbl_SendTime_Start);
		
		// Each 60-wide spinner is followed directly by its unit label. For example, the spinner
		// spans x 70 to 130 and "時" starts at 130.
		rs_spn_SendTime_Start_h.setBounds(70, 50, 60, 20);
		rs_spn_SendTime_Start_h.setFont(f_default);				
		rs_pnl_Time.add(rs_spn_SendTime_Start_h);
		
		rs_lbl_SendTime_Start_h.setText("時");
		rs_lbl_SendTime_Start_h.setBounds(130, 50, 20, 20);
		rs_lbl_SendTime_Start_h.setFont(f_default);
		rs_pnl_Time.add(rs_lbl_SendTime_Start_h);
		
		rs_spn_SendTime_Start_m.setBounds(155, 50, 60, 20);
		rs_spn_SendTime_Start_m.setFont(f_default);		
		rs_pnl_Time.add(rs_spn_SendTime_Start_m);
		
		rs_lbl_SendTime_Start_m.setText("分");
		rs_lbl_SendTime_Start_m.setBounds(215, 50, 20, 20);
		rs_lbl_SendTime_Start_m.setFont(f_default);
		rs_pnl_Time.add(rs_lbl_SendTime_Start_m);
		
		// Wave dash placed between the start and end times.
		rs_lbl_SendBetweenEnd.setText("\u301c");
		rs_lbl_SendBetweenEnd.setBounds(245, 50, 20, 20);
		rs_lbl_SendBetweenEnd.setFont(f_default);
		rs_pnl_Time.add(rs_lbl_SendBetweenEnd);		
				
		rs_lbl_SendTime_End.setText("終了");
		rs_lbl_SendTime_End.setBounds(275, 50, 30, 20);
		rs_lbl_SendTime_End.setFont(f_default);		
		rs_pnl_Time.add(rs_lbl_SendTime_End);
		
		rs_spn_SendTime_End_h.setBounds(315, 50, 60, 20);
		rs_spn_SendTime_End_h.setFont(f_default);
		// Only the end spinners report to this frame. Edits to the start spinners raise no event
		// here.
		rs_spn_SendTime_End_h.addChangeListener(this);
		// The end hour spinner also reports property changes. The end minute spinner does not.
		rs_spn_SendTime_End_h.addPropertyChangeListener(this);
		rs_spn_SendTime_End_h.setName("rs_spn_SendTime_End_h");				
		rs_pnl_Time.add(rs_spn_SendTime_End_h);
		
		rs_lbl_SendTime_End_h.setText("時");
		rs_lbl_SendTime_End_h.setBounds(375, 50, 20, 20);
		rs_lbl_SendTime_End_h.setFont(f_default);
		rs_pnl_Time.add(rs_lbl_SendTime_End_h);
		
		rs_spn_SendTime_End_m.setBounds(395, 50, 60, 20);
		rs_spn_SendTime_End_m.setFont(f_default);		
		rs_spn_SendTime_End_m.addChangeListener(this);
		rs_spn_SendTime_End_m.setName("rs_spn_SendTime_End_m");				
		rs_pnl_Time.add(rs_spn_SendTime_End_m);
		
		rs_lbl_SendTime_End_m.setText("分");
		rs_lbl_SendTime_End_m.setBounds(455, 50, 20, 20);
		rs_lbl_SendTime_End_m.setFont(f_default);
		rs_pnl_Time.add(rs_lbl_SendTime_End_m);		
		
		rs_lbl_ConnectServer.setText("接続先サーバ設定");
		rs_lbl_ConnectServer.setBounds(20, 115, 520, 20);
		rs_lbl_ConnectServer.setFont(f_default);		
		rs_tab_SendSchedule.add(rs_lbl_ConnectServer);
		
		rs_cmb_ConnectServer.setBounds(200, 115, 310, 20);
		rs_cmb_ConnectServer.setFont(f_default);		
		rs_tab_SendSchedule.add(rs_cmb_ConnectServer);

		rs_lbl_SendMessage.setText("受信対象メッセージ設定");
		rs_lbl_SendMessage.setBounds(20, 145, 520, 20);
		rs_lbl_SendMessage.setFont(f_default);		
		rs_tab_SendSchedule.add(rs_lbl_SendMessage);
		
		rs_cmb_SendMessage.setBounds(200, 145, 310, 20);
		rs_cmb_SendMessage.setFont(f_default);
		// This combo box starts disabled, and nothing in this method enables it.
		rs_cmb_SendMessage.setEnabled(false);
		rs_tab_SendSchedule.add(rs_cmb_SendMessage);
		
		// The schedule model, scroll pane and table are created above but not placed in this
		// method. They must exist before this call.
		this.setGrid_Receive();
		
		rs_btn_Add.addActionListener(this);
		rs_btn_Add.addKeyListener(this);
		rs_btn_Add.setActionCommand("rs_btn_Add");
		rs_btn_Add.setText("登録");
		// The buttons are stacked in a column at 60-pixel steps (175, 235, 295). With a height of
		// 50, that leaves a 10-pixel gap between them.
		rs_btn_Add.setBounds(520, 175, 80, 50);
		rs_btn_Add.setFont(f_default);		
		rs_tab_SendSchedule.add(rs_btn_Add);
		
		rs_btn_Set.addActionListener(this);
		rs_btn_Set.addKeyListener(this);
		rs_btn_Set.setActionCommand("rs_btn_Set");
		rs_btn_Set.setText("更新");
		rs_btn_Set.setBounds(520, 235, 80, 50);
		rs_btn_Set.setFont(f_default);		
		rs_tab_SendSchedule.add(rs_btn_Set);
		
		rs_btn_Del.addActionListener(this);
		rs_btn_Del.addKeyListener(this);
		rs_btn_Del.setActionCommand("rs_btn_Del");
		rs_btn_Del.setText("削除");
		rs_btn_Del.setBounds(520, 295, 80, 50);
		rs_btn_Del.setFont(f_default);		
		rs_tab_SendSchedule.add(rs_btn_Del);
	}
}
