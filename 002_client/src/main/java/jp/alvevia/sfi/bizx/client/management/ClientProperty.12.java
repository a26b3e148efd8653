package jp.alvevia.sfi.bizx.client.management;

import java.awt.Color;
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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class ClientProperty extends ResizeDisableFrame{


    private JTabbedPane tab = null;
    private JPanel ss_tab_SendSchedule = null;
    private JPanel ss_pnl_Time = null;
    private JLabel ss_lbl_SendTime = null;
    private JLabel ss_lbl_SendTime_Start = null;
    private JLabel ss_lbl_SendTime_Start_h = null;
    private JLabel ss_lbl_SendTime_Start_m = null;
    private JLabel ss_lbl_SendBetweenEnd = null;
    private JLabel ss_lbl_SendTime_End = null;
    private JLabel ss_lbl_SendTime_End_h = null;
    private JLabel ss_lbl_SendTime_End_m = null;
    private JLabel ss_lbl_ConnectServer = null;
    private JLabel ss_lbl_SendMessage = null;
    private JComboBox ss_cmb_ConnectServer = null;
    private JComboBox ss_cmb_SendMessage = null;
    private JButton ss_btn_Add = null;
    private JButton ss_btn_Set = null;
    private JButton ss_btn_Del = null;
    private DefaultTableModel ss_mdl_Schedule = null;
    private JScrollPane ss_scp_Schedule = null;
    private ScrollableTable ss_sbt_Schedule = null;
    private JSpinner ss_spn_SendTime_Start_h = null;
    private JSpinner ss_spn_SendTime_Start_m = null;
    private JSpinner ss_spn_SendTime_End_h = null;
    private JSpinner ss_spn_SendTime_End_m = null;
    private JRadioButton ss_rdo_SpecificationAtTime = null;
    private JRadioButton ss_rdo_SpecificationAtTimeZone = null;
    private ButtonGroup ss_btg_Time = null;


    private JPanel rs_tab_SendSchedule = null;
    private JScrollPane rs_scp_Schedule = null;
    private ScrollableTable rs_sbt_Schedule = null;
    private DefaultTableModel rs_mdl_Schedule = null;

    private void setGrid_Receive(){

        String header[] = {" "," "," "," "," "};
        // No rows at start; the column count comes from rsHeader.
        Object rsData[][] = new String[0][];
        String rsHeader[] = {"No","\u958b\u59cb\u6642\u523b","\u7d42\u4e86\u6642\u523b","\u63a5\u7d9a\u5148\u30b5\u30fc\u30d0","\u9001\u4fe1\u30e1\u30c3\u30bb\u30fc\u30b8"};
        // Every cell is read-only, so a double-click never starts an editor. Mouse events still
        // reach this frame through the listener below.
        this.rs_mdl_Schedule = new DefaultTableModel(rsData,rsHeader){
        	@Override
        	public boolean isCellEditable(int row,int column){
        		return false;
        	}
        };
        // Requires rs_sbt_Schedule, rs_scp_Schedule and rs_tab_SendSchedule to be assigned
        // already; this method only configures them, so calling it earlier throws
        // NullPointerException.
        this.rs_sbt_Schedule.setModel(this.rs_mdl_Schedule);
        this.rs_sbt_Schedule.setFont(f_default);
        // Auto-resize is off so the preferred widths are kept. They total 30+60+60+173+173 = 496
        // against a 500-wide pane, so the horizontal bar appears once borders or the vertical bar
        // take more than 4 pixels.
        this.rs_sbt_Schedule.setAutoResizeMode(rs_sbt_Schedule.AUTO_RESIZE_OFF);
        // The same listener object is registered on many components; getName() lets it tell them
        // apart.
        this.rs_sbt_Schedule.setName("rs_sbt_Schedule");
        this.rs_sbt_Schedule.addMouseListener(this);

        int columnWidth[] = {30,60,60,173,173};
        // Must follow setModel, because the columns come from the model's five headers. A width
        // array longer than the column count would make getColumn throw.
        for(int i=0;i<columnWidth.length;i++)this.rs_sbt_Schedule.getColumnModel().getColumn(i).setPreferredWidth(columnWidth[i]);
        TableColumnModel columnModel = this.rs_sbt_Schedule.getColumnModel();
        JTableHeader tableHeader = new JTableHeader(columnModel);
        // Column order stays fixed, so view index equals model index.
        tableHeader.setReorderingAllowed(false);
        tableHeader.setResizingAllowed(true);
        tableHeader.addMouseListener(this);
        // The header is replaced before the table goes into the scroll pane, so the pane takes
        // this header as its column header.
        this.rs_sbt_Schedule.setTableHeader(tableHeader);

        this.rs_scp_Schedule.setBounds(10,175,500,185);
        this.rs_scp_Schedule.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The scroll bars are kept out of Tab focus traversal.
        this.rs_scp_Schedule.getVerticalScrollBar().setFocusable(false);
        this.rs_scp_Schedule.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        this.rs_scp_Schedule.getHorizontalScrollBar().setFocusable(false);
        this.rs_scp_Schedule.setViewportView(this.rs_sbt_Schedule);
        // An opaque white viewport paints the area below the last row, which is the whole pane
        // while the table is empty.
        this.rs_scp_Schedule.getViewport().setBackground(Color.WHITE);
        this.rs_scp_Schedule.getViewport().setOpaque(true);

        // One renderer instance is shared by columns 0 to 2; columns 3 and 4 keep the default
        // renderer.
        CustomCellRenderer2 ctr2 = new CustomCellRenderer2();
        this.rs_sbt_Schedule.getColumnModel().getColumn(0).setCellRenderer(ctr2);
        this.rs_sbt_Schedule.getColumnModel().getColumn(1).setCellRenderer(ctr2);
        this.rs_sbt_Schedule.getColumnModel().getColumn(2).setCellRenderer(ctr2);

        this.rs_tab_SendSchedule.add(this.rs_scp_Schedule);

    }


    /**
     * 送信スケジュールの設定
     */
    private void set_tab_SendSchedule(){

        this.ss_tab_SendSchedule = new JPanel();
        this.ss_tab_SendSchedule.setFont(f_plain_10);
        // Null layout: each child shows only with explicit setBounds, otherwise it has zero size.
        this.ss_tab_SendSchedule.setLayout(null);
        // tab must already exist.
        this.tab.addTab("\u9001\u4fe1\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb",this.ss_tab_SendSchedule);

        this.ss_pnl_Time = new JPanel();
        this.ss_lbl_SendTime = new JLabel();
        this.ss_lbl_SendTime_Start = new JLabel();
        this.ss_lbl_SendTime_Start_h = new JLabel();
        this.ss_lbl_SendTime_Start_m = new JLabel();
        this.ss_lbl_SendBetweenEnd = new JLabel();
        this.ss_lbl_SendTime_End = new JLabel();
        this.ss_lbl_SendTime_End_h = new JLabel();
        this.ss_lbl_SendTime_End_m = new JLabel();
        this.ss_lbl_ConnectServer = new JLabel();
        this.ss_lbl_SendMessage = new JLabel();
        this.ss_cmb_ConnectServer = new JComboBox();
        this.ss_cmb_SendMessage = new JComboBox();
        this.ss_btn_Add = new JButton();
        this.ss_btn_Set = new JButton();
        this.ss_btn_Del = new JButton();
        this.ss_mdl_Schedule = new DefaultTableModel();
        this.ss_scp_Schedule = new JScrollPane();
        this.ss_sbt_Schedule = new ScrollableTable();
        this.ss_spn_SendTime_Start_h = new JSpinner();
        this.ss_spn_SendTime_Start_m = new JSpinner();
        this.ss_spn_SendTime_End_h = new JSpinner();
        this.ss_spn_SendTime_End_m = new JSpinner();
        this.ss_rdo_SpecificationAtTime = new JRadioButton();
        this.ss_rdo_SpecificationAtTimeZone = new JRadioButton();
        this.ss_btg_Time = new ButtonGroup();

        this.ss_pnl_Time.setLayout(null);
        this.ss_pnl_Time.setBorder(RTY_BorderFactory.createTitledBorder(this.bdr_Panel,"\u9001\u4fe1\u6642\u523b\u6307\u5b9a",f_default));
        this.ss_pnl_Time.setBounds(10,10,595,90);
        this.ss_tab_SendSchedule.add(this.ss_pnl_Time);


        this.ss_rdo_SpecificationAtTime.setName("ss_rdo_SpecificationAtTime");
        // The action command equals the name, so either value identifies the button in the shared
        // listener.
        this.ss_rdo_SpecificationAtTime.setActionCommand("ss_rdo_SpecificationAtTime");
        this.ss_rdo_SpecificationAtTime.addActionListener(this);
        this.ss_rdo_SpecificationAtTime.addKeyListener(this);
        this.ss_rdo_SpecificationAtTime.addItemListener(this);
        this.ss_rdo_SpecificationAtTime.addChangeListener(this);
        this.ss_rdo_SpecificationAtTime.setText("\u6642\u523b\u3092\u6307\u5b9a\u3059\u308b");
        this.ss_rdo_SpecificationAtTime.setBounds(10,20,170,20);
        this.ss_rdo_SpecificationAtTime.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_rdo_SpecificationAtTime);
        // The group makes the two choices mutually exclusive.
        this.ss_btg_Time.add(this.ss_rdo_SpecificationAtTime);

        this.ss_rdo_SpecificationAtTimeZone.setName("ss_rdo_SpecificationAtTimeZone");
        this.ss_rdo_SpecificationAtTimeZone.setActionCommand("ss_rdo_SpecificationAtTimeZone");
        this.ss_rdo_SpecificationAtTimeZone.addActionListener(this);
        this.ss_rdo_SpecificationAtTimeZone.addKeyListener(this);
        this.ss_rdo_SpecificationAtTimeZone.addItemListener(this);
        this.ss_rdo_SpecificationAtTimeZone.addChangeListener(this);
        this.ss_rdo_SpecificationAtTimeZone.setText("\u6642\u9593\u5e2f\u3092\u6307\u5b9a\u3059\u308b");
        this.ss_rdo_SpecificationAtTimeZone.setBounds(210,20,170,20);
        this.ss_rdo_SpecificationAtTimeZone.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_rdo_SpecificationAtTimeZone);
        this.ss_btg_Time.add(this.ss_rdo_SpecificationAtTimeZone);
        // Both buttons are already in the group and have their listeners, so this selection fires
        // item and change events to this frame during construction. All ss_ fields exist by then,
        // though most are not yet configured.
        this.ss_rdo_SpecificationAtTimeZone.setSelected(true);


        this.ss_lbl_SendTime_Start.setText("\u958b\u59cb");
        this.ss_lbl_SendTime_Start.setBounds(30,50,30,20);
        this.ss_lbl_SendTime_Start.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_lbl_SendTime_Start);

        // No model is set, so the spinner uses the default integer model starting at 0 with no
        // minimum or maximum; the hour and minute ranges are not limited here.
        this.ss_spn_SendTime_Start_h.setBounds(70,50,60,20);
        this.ss_spn_SendTime_Start_h.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_spn_SendTime_Start_h);

        this.ss_lbl_SendTime_Start_h.setText("\u6642");
        this.ss_lbl_SendTime_Start_h.setBounds(130,50,20,20);
        this.ss_lbl_SendTime_Start_h.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_lbl_SendTime_Start_h);

        this.ss_spn_SendTime_Start_m.setBounds(155,50,60,20);
        this.ss_spn_SendTime_Start_m.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_spn_SendTime_Start_m);

        this.ss_lbl_SendTime_Start_m.setText("\u5206");
        this.ss_lbl_SendTime_Start_m.setBounds(215,50,20,20);
        this.ss_lbl_SendTime_Start_m.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_lbl_SendTime_Start_m);



        this.ss_lbl_SendBetweenEnd.setText("\u301c");
        this.ss_lbl_SendBetweenEnd.setBounds(245,50,20,20);
        this.ss_lbl_SendBetweenEnd.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_lbl_SendBetweenEnd);

        this.ss_lbl_SendTime_End.setText("\u7d42\u4e86");
        this.ss_lbl_SendTime_End.setBounds(275,50,30,20);
        this.ss_lbl_SendTime_End.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_lbl_SendTime_End);

        this.ss_spn_SendTime_End_h.setBounds(315,50,60,20);
        this.ss_spn_SendTime_End_h.setFont(f_default);
        // Only the end spinners report changes; the start spinners have no listener.
        this.ss_spn_SendTime_End_h.addChangeListener(this);
        this.ss_spn_SendTime_End_h.addPropertyChangeListener(this);
        this.ss_spn_SendTime_End_h.setName("ss_spn_SendTime_End_h");
        this.ss_pnl_Time.add(this.ss_spn_SendTime_End_h);

        this.ss_lbl_SendTime_End_h.setText("\u6642");
        this.ss_lbl_SendTime_End_h.setBounds(375,50,20,20);
        this.ss_lbl_SendTime_End_h.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_lbl_SendTime_End_h);

        this.ss_spn_SendTime_End_m.setBounds(395,50,60,20);
        this.ss_spn_SendTime_End_m.setFont(f_default);
        this.ss_spn_SendTime_End_m.addChangeListener(this);
        this.ss_spn_SendTime_End_m.setName("ss_spn_SendTime_End_m");
        this.ss_pnl_Time.add(this.ss_spn_SendTime_End_m);

        this.ss_lbl_SendTime_End_m.setText("\u5206");
        this.ss_lbl_SendTime_End_m.setBounds(455,50,20,20);
        this.ss_lbl_SendTime_End_m.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_lbl_SendTime_End_m);

        this.ss_lbl_ConnectServer.setText("\u63a5\u7d9a\u5148\u30b5\u30fc\u30d0\u8a2d\u5b9a");
        this.ss_lbl_ConnectServer.setBounds(20,115,520,20);
        this.ss_lbl_ConnectServer.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_lbl_ConnectServer);

        this.ss_cmb_ConnectServer.setBounds(200,115,310,20);
        this.ss_cmb_ConnectServer.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_cmb_ConnectServer);
        // Both combos start disabled.
        this.ss_cmb_ConnectServer.setEnabled(false);

        this.ss_lbl_SendMessage.setText("\u9001\u4fe1\u5bfe\u8c61\u30e1\u30c3\u30bb\u30fc\u30b8\u8a2d\u5b9a");
        this.ss_lbl_SendMessage.setBounds(20,145,520,20);
        this.ss_lbl_SendMessage.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_lbl_SendMessage);

        this.ss_cmb_SendMessage.setBounds(200,145,310,20);
        this.ss_cmb_SendMessage.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_cmb_SendMessage);
        this.ss_cmb_SendMessage.setEnabled(false);

        this.setGrid_Send();

        this.ss_btn_Add.addActionListener(this);
        this.ss_btn_Add.addKeyListener(this);
        // The action command separates the three buttons in the shared listener.
        this.ss_btn_Add.setActionCommand("ss_btn_Add");
        this.ss_btn_Add.setText("\u767b\u9332");
        // The buttons stack at x=520 with 50-pixel height and a 10-pixel gap: y = 175, 235, 295.
        this.ss_btn_Add.setBounds(520,175,80,50);
        this.ss_btn_Add.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_btn_Add);

        this.ss_btn_Set.addActionListener(this);
        this.ss_btn_Set.addKeyListener(this);
        this.ss_btn_Set.setActionCommand("ss_btn_Set");
        this.ss_btn_Set.setText("\u66f4\u65b0");
        this.ss_btn_Set.setBounds(520,235,80,50);
        this.ss_btn_Set.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_btn_Set);

        this.ss_btn_Del.addActionListener(this);
        this.ss_btn_Del.addKeyListener(this);
        this.ss_btn_Del.setActionCommand("ss_btn_Del");
        this.ss_btn_Del.setText("\u524a\u9664");
        this.ss_btn_Del.setBounds(520,295,80,50);
        this.ss_btn_Del.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_btn_Del);

    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its enclosing
     * ClientProperty; it adds nothing to JTable.
     */
    class ScrollableTable extends JTable  {

    }
}
