package jp.alvevia.sfi.bizx.client.management;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * このクラスは、クライアントプロパティ管理クラスです。<BR>
 * クライアントプロパティの維持および保守。
 *
 */
public class ClientProperty extends ResizeDisableFrame {

    /**
     * An empty JTable subclass that serves as the type of the two schedule tables.
     */
    class ScrollableTable extends JTable {}

    // ＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋　基本設定タブ　＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋
    private JLabel	        bs_lblv_app_IF_Directory = null;
    private JLabel	        bs_lblv_working_Directory = null;

    private JLabel	        bs_lbl_app_IF_Directory = null;
    private JLabel	        bs_lbl_working_Directory = null;
    private JLabel	        bs_lbl_host_Name = null;
    private JLabel	        bs_lbl_port_Number = null;
    private JLabel	        bs_lbl_userID = null;
    private JLabel	        bs_lbl_password = null;

    private JPanel		    bs_tab_Basic_Setting = null;
    private JPanel		    bs_pnl_Proxy = null;

    private JButton		    bs_btn_app_IF_Directory = null;
    private JButton		    bs_btn_working_Directory = null;

    private JCheckBox       bs_chk_Proxy = null;
    private JCheckBox       bs_chk_Schedule = null;

    private JTextField      bs_txt_host_Name = null;
    private JTextField      bs_txt_port_Number = null;
    private JTextField      bs_txt_userID = null;
    private JTextField      bs_txt_password = null;

    private JTabbedPane   tab = null;
    private JPanel detailTabPanel = new JPanel();

    // SSL詳細設定パネル
    private JPanel sslPanel = new JPanel();

    private JLabel sslKeyStoreLabel = new JLabel(); // キーストア
    private JLabel sslStorePassLabel = new JLabel(); // ストアパスワード
    private JLabel sslStoreTypeLabel = new JLabel(); // ストアタイプ

    private JLabel sslKeyStoreValueLabel = new JLabel(); // キーストアファイル名

    private JButton sslKeyStoreButton = new JButton(); // 参照

    private JPasswordField sslStorePassField = new JPasswordField(); // パスワード入力テキストフィールド
    private JTextField sslStoreTypeTextField = new JTextField(); // ストアタイプ入力テキストフィールド


    // SSL詳細設定有無チェックボックス
    private JCheckBox sslSslCheckBox = new JCheckBox();


    // クライアント詳細設定パネル
    private JPanel clientPanel = new JPanel();

    private JLabel clientKeyStoreLabel = new JLabel(); // キーストア
    private JLabel clientStorePassLabel = new JLabel(); // パスワード
    private JLabel clientStoreTypeLabel = new JLabel(); // ストアタイプ

    private JLabel clientKeyStoreValueLabel = new JLabel(); // キーストアファイル名

    private JButton clientKeyStoreButton = new JButton(); // 参照

    private JPasswordField clientStorePassField = new JPasswordField(); // パスワード入力テキストフィールド
    private JTextField clientStoreTypeTextField = new JTextField(); // ストアタイプ入力テキストフィールド


    // クライアント詳細設定有無チェックボックス
    private JCheckBox clientSslCheckBox = new JCheckBox();

    // 送信スケジュール
    private JComboBox       ss_cmb_ConnectServer = null;
    private JComboBox       ss_cmb_SendMessage = null;
    private JSpinner        ss_spn_SendTime_Start_h = null;
    private JSpinner        ss_spn_SendTime_Start_m = null;
    private JSpinner        ss_spn_SendTime_End_h = null;
    private JSpinner        ss_spn_SendTime_End_m = null;
    private ScrollableTable ss_sbt_Schedule = null;
    private DefaultTableModel ss_mdl_Schedule = null;
    private JRadioButton    ss_rdo_SpecificationAtTime = null;

    // 受信スケジュール
    private JComboBox       rs_cmb_ConnectServer = null;
    private JComboBox       rs_cmb_SendMessage = null;
    private JSpinner        rs_spn_SendTime_Start_h = null;
    private JSpinner        rs_spn_SendTime_Start_m = null;
    private JSpinner        rs_spn_SendTime_End_h = null;
    private JSpinner        rs_spn_SendTime_End_m = null;
    private ScrollableTable rs_sbt_Schedule = null;
    private DefaultTableModel rs_mdl_Schedule = null;
    private JRadioButton    rs_rdo_SpecificationAtTime = null;

    //=============================
    /**
     * <b>［ 基本設定タブセット ］</b>
     * 基本設定タブをセットします.<br>
     */
    //=============================
    private void set_tab_BasicSetting(){
        bs_lblv_app_IF_Directory = new 	JLabel();
        bs_lblv_working_Directory = new 	JLabel();

        bs_lbl_app_IF_Directory = new	JLabel();
        bs_lbl_working_Directory = new	JLabel();
        bs_lbl_host_Name = new	JLabel();
        bs_lbl_port_Number = new	JLabel();
        bs_lbl_userID = new	JLabel();
        bs_lbl_password = new	JLabel();

        bs_tab_Basic_Setting = new 	JPanel();
        bs_pnl_Proxy 		= new	JPanel();

        bs_btn_app_IF_Directory = new	JButton();
        bs_btn_working_Directory = new	JButton();

        bs_chk_Proxy		= new JCheckBox();
        bs_chk_Schedule		= new JCheckBox();

        bs_txt_host_Name	= new JTextField();
        bs_txt_port_Number	= new JTextField();
        bs_txt_userID	 	= new JTextField();
        bs_txt_password	    = new JTextField();

        // With a null layout every child needs explicit setBounds. The coordinates below are
        // absolute pixels inside this panel, and nothing moves them when the frame changes.
        bs_tab_Basic_Setting.setLayout(null);
        bs_tab_Basic_Setting.setFont(f_plain_10);

        // tab starts as null and must be created before this method runs, or this line throws
        // NullPointerException.
        tab.addTab("基本設定", bs_tab_Basic_Setting);

        //===========================================================
        // ★アプリケーションI/Fディレクトリ★
        //===========================================================
        bs_lbl_app_IF_Directory.setText("アプリケーションI/Fディレクトリ");
        bs_lbl_app_IF_Directory.setBounds(10, 25, 220, 20);
        bs_lbl_app_IF_Directory.setFont(f_default);
        bs_tab_Basic_Setting.add(bs_lbl_app_IF_Directory);

        bs_lblv_app_IF_Directory.setBorder(bdr_Text);
        bs_lblv_app_IF_Directory.setBounds(250, 25, 270, 20);
        bs_lblv_app_IF_Directory.setFont(f_default);

        bs_tab_Basic_Setting.add(bs_lblv_app_IF_Directory);

        bs_btn_app_IF_Directory.addActionListener(this);
        bs_btn_app_IF_Directory.addKeyListener(this);
        // The action listener tells the buttons apart by this string and by "working_Directory"
        // below. Rename either one only together with the handler that matches it.
        bs_btn_app_IF_Directory.setActionCommand("bs_btn_app_IF_Directory");
        bs_btn_app_IF_Directory.setText("参照");
        bs_btn_app_IF_Directory.setBounds(530, 25, 80, 20);
        bs_btn_app_IF_Directory.setFont(f_default);

        bs_tab_Basic_Setting.add(bs_btn_app_IF_Directory);

        //===========================================================
        // ★作業用ディレクトリ★
        //===========================================================
        bs_lbl_working_Directory.setText("作業用ディレクトリ");
        bs_lbl_working_Directory.setBounds(10, 70, 220, 20);
        bs_lbl_working_Directory.setFont(f_default);
        bs_tab_Basic_Setting.add(bs_lbl_working_Directory);

        bs_lblv_working_Directory.setBorder(bdr_Text);
        bs_lblv_working_Directory.setBounds(250, 70, 270, 20);
        bs_lblv_working_Directory.setFont(f_default);
        bs_tab_Basic_Setting.add(bs_lblv_working_Directory);

        bs_btn_working_Directory.addActionListener(this);
        bs_btn_working_Directory.addKeyListener(this);
        bs_btn_working_Directory.setActionCommand("working_Directory");
        bs_btn_working_Directory.setText("参照");
        bs_btn_working_Directory.setBounds(530, 70, 80, 20);
        bs_btn_working_Directory.setFont(f_default);

        bs_tab_Basic_Setting.add(bs_btn_working_Directory);

        //================================================
        // スケジュール設定
        //================================================
        bs_chk_Schedule.setName("bs_chk_Schedule");
        bs_chk_Schedule.setActionCommand("bs_chk_Schedule");

        bs_chk_Schedule.addActionListener(this);
        bs_chk_Schedule.addKeyListener(this);
        bs_chk_Schedule.addItemListener(this);

        bs_chk_Schedule.setText("スケジュール設定を行い、自動運行で稼動する");
        bs_chk_Schedule.setFont(f_default);
        // The checkbox is created hidden even though its listeners are attached, so the user
        // cannot toggle it until it is made visible.
        bs_chk_Schedule.setVisible(false);
        bs_chk_Schedule.setBounds(20, 120, 400, 20);
        bs_tab_Basic_Setting.add(bs_chk_Schedule);

        //================================================
        // Proxy設定
        //================================================
        bs_chk_Proxy.setName("bs_chk_Proxy");
        bs_chk_Proxy.setActionCommand("bs_chk_Proxy");

        bs_chk_Proxy.addActionListener(this);
        bs_chk_Proxy.addKeyListener(this);
        bs_chk_Proxy.addItemListener(this);

        bs_chk_Proxy.setText("プロキシ設定");
        bs_chk_Proxy.setFont(f_default);
        bs_chk_Proxy.setBounds(20, 165, 110, 20);
        // Added before the proxy panel, so it stays above the panel in the z-order. The checkbox
        // spans y 165 to 185 and sits across the panel's top edge at y 175.
        bs_tab_Basic_Setting.add(bs_chk_Proxy);

        bs_pnl_Proxy.setLayout(null);
        bs_pnl_Proxy.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel,"",f_default));
        bs_pnl_Proxy.setBounds(10, 175, 585, 160);
        bs_tab_Basic_Setting.add(bs_pnl_Proxy);

        bs_lbl_host_Name.setText("ホスト名");
        bs_lbl_host_Name.setBounds(20, 15, 80, 20);
        bs_lbl_host_Name.setFont(f_default);
        bs_pnl_Proxy.add(bs_lbl_host_Name);

        bs_txt_host_Name.setBounds(100, 15, 180, 20);
        bs_txt_host_Name.setFont(f_default);
        bs_pnl_Proxy.add(bs_txt_host_Name);

        bs_lbl_port_Number.setText("ポート番号");
        bs_lbl_port_Number.setBounds(20, 50, 80, 20);
        bs_lbl_port_Number.setFont(f_default);
        bs_pnl_Proxy.add(bs_lbl_port_Number);

        bs_txt_port_Number.setBounds(100, 50, 100, 20);
        bs_txt_port_Number.setFont(f_default);
        bs_pnl_Proxy.add(bs_txt_port_Number);

        bs_lbl_userID.setText("ユーザＩＤ");
        bs_lbl_userID.setBounds(20, 85, 80, 20);
        bs_lbl_userID.setFont(f_default);
        bs_pnl_Proxy.add(bs_lbl_userID);

        bs_txt_userID.setBounds(100, 85, 360, 20);
        bs_txt_userID.setFont(f_default);
        bs_pnl_Proxy.add(bs_txt_userID);

        bs_lbl_password.setText("パスワード");
        bs_lbl_password.setBounds(20, 120, 80, 20);
        bs_lbl_password.setFont(f_default);
        bs_pnl_Proxy.add(bs_lbl_password);

        bs_txt_password.setBounds(100, 120, 360, 20);
        bs_txt_password.setFont(f_default);
        bs_pnl_Proxy.add(bs_txt_password);
    }

    /**
     * Builds the detail tab: an SSL group and a client certificate group, each with its checkbox
     * drawn over its panel's border.
     */
    private  void  setTabDetailSetting() {
        // 詳細属性の基本パネル設定
        detailTabPanel.setLayout(null);
        // tab must already exist here too. The detail tab is added after whatever tabs were added
        // before this call.
        tab.addTab("詳細属性", detailTabPanel);

//////////////////////////////////////////////////////////////////////////////////////////
// SSL設定チェックボックス
//////////////////////////////////////////////////////////////////////////////////////////
    // SSLチェックボックス
        sslSslCheckBox.setName("sslSslCheckBox");
        sslSslCheckBox.setActionCommand("sslSslCheckBox");
        sslSslCheckBox.setBounds(30, 15, 80, 22);
        sslSslCheckBox.setFont(f_default);
        sslSslCheckBox.setText("SSL設定");
        sslSslCheckBox.addActionListener(this);
        sslSslCheckBox.addKeyListener(this);
        sslSslCheckBox.addItemListener(this);

        // Index 0 puts the checkbox at the top of the panel's z-order, so it paints over the SSL
        // panel border it overlaps. The checkbox spans y 15 to 37 and the panel starts at y 25. If
        // it were added behind the panel it would be hidden.
        detailTabPanel.add(sslSslCheckBox, 0);

//////////////////////////////////////////////////////////////////////////////////////////
// SSL用パネル
//////////////////////////////////////////////////////////////////////////////////////////
        sslPanel.setBounds(10, 25, 600, 110);
        sslPanel.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel,"",f_default));
        sslPanel.setLayout(null);

        // Index -1 appends the panel at the bottom of the z-order, beneath the checkbox added at
        // index 0.
        detailTabPanel.add(sslPanel, -1);

    // キーストアLabel設定
        sslKeyStoreLabel.setBounds(20, 18, 200, 24);
        sslStorePassLabel.setBounds(20, 43, 200, 24);
        sslStoreTypeLabel.setBounds(20, 68, 200, 24);

        sslKeyStoreLabel.setFont(f_default);
        sslStorePassLabel.setFont(f_default);
        sslStoreTypeLabel.setFont(f_default);

        sslKeyStoreLabel.setText("キーストア");
        sslStorePassLabel.setText("ストアパスワード");
        sslStoreTypeLabel.setText("ストアタイプ");

        sslPanel.add(sslKeyStoreLabel);
        sslPanel.add(sslStorePassLabel);
        sslPanel.add(sslStoreTypeLabel);

    // キーストアファイル名
        sslKeyStoreValueLabel.setBounds(150, 20, 350, 20);
        sslKeyStoreValueLabel.setBorder(bdr_Text);
        sslKeyStoreValueLabel.setFont(f_default);

        sslPanel.add(sslKeyStoreValueLabel);

    // 参照ボタン
        sslKeyStoreButton.setName("sslKeyStoreButton");
        sslKeyStoreButton.setActionCommand("sslKeyStoreButton");
        sslKeyStoreButton.setBounds(510, 17, 70, 26);
        sslKeyStoreButton.setBorder(bdr_Button);
        sslKeyStoreButton.setFont(f_default);
        sslKeyStoreButton.setText("参照");
        sslKeyStoreButton.addActionListener(this);
        sslKeyStoreButton.addKeyListener(this);

        sslPanel.add(sslKeyStoreButton);


    // ストアタイプ
        sslStoreTypeTextField.setName("sslStoreTypeTextField");
        sslStoreTypeTextField.setBounds(150, 68, 250, 24);
        sslStoreTypeTextField.setBorder(bdr_Text);
        sslStoreTypeTextField.setFont(f_default);
        sslStoreTypeTextField.addKeyListener(this);
        sslStoreTypeTextField.addFocusListener(this);

        sslPanel.add(sslStoreTypeTextField);

    // ストアパスワード
        sslStorePassField.setName("sslStorePassField");
        sslStorePassField.setBounds(150, 43, 250, 24);
        sslStorePassField.setBorder(bdr_Text);
        sslStorePassField.setFont(f_default);
        sslStorePassField.addKeyListener(this);
        sslStorePassField.addFocusListener(this);
        // Only changes to the "enabled" property are passed to this frame, so enabling or
        // disabling the field reaches its propertyChange handler.
        sslStorePassField.addPropertyChangeListener("enabled", this);

        sslPanel.add(sslStorePassField);

//////////////////////////////////////////////////////////////////////////////////////////
// クライアント証明書設定
//////////////////////////////////////////////////////////////////////////////////////////
        // クライアント詳細チェックボックス
        clientSslCheckBox.setName("clientSslCheckBox");
        clientSslCheckBox.setActionCommand("clientSslCheckBox");
        clientSslCheckBox.setBounds(30, 145, 180, 22);
        clientSslCheckBox.setFont(f_default);
        clientSslCheckBox.setText("クライアント証明書設定");
        clientSslCheckBox.addActionListener(this);
        clientSslCheckBox.addKeyListener(this);
        clientSslCheckBox.addItemListener(this);

        // Same z-order rule as the SSL checkbox. This one spans y 145 to 167, overlaps the client
        // panel's top at y 155, and must stay above it.
        detailTabPanel.add(clientSslCheckBox, 0);

        // クライアント関連有効化用パネル

        clientPanel.setBounds(10, 155, 600, 110);
        clientPanel.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel,"",f_default));
        clientPanel.setLayout(null);

        detailTabPanel.add(clientPanel, -1);

     // キーストアLabel設定
        clientKeyStoreLabel.setBounds(20, 18, 200, 24);
        clientStorePassLabel.setBounds(20, 43, 200, 24);
        clientStoreTypeLabel.setBounds(20, 68, 200, 24);

        clientKeyStoreLabel.setFont(f_default);
        clientStorePassLabel.setFont(f_default);
        clientStoreTypeLabel.setFont(f_default);

        clientKeyStoreLabel.setText("キーストア");
        clientStorePassLabel.setText("ストアパスワード");
        clientStoreTypeLabel.setText("ストアタイプ");

        clientPanel.add(clientKeyStoreLabel);
        clientPanel.add(clientStorePassLabel);
        clientPanel.add(clientStoreTypeLabel);

    // キーストアファイル名
        clientKeyStoreValueLabel.setBounds(150, 20, 350, 20);
        clientKeyStoreValueLabel.setBorder(bdr_Text);
        clientKeyStoreValueLabel.setFont(f_default);

        clientPanel.add(clientKeyStoreValueLabel);

    // 参照ボタン
        clientKeyStoreButton.setName("clientKeyStoreButton");
        clientKeyStoreButton.setActionCommand("clientKeyStoreButton");
        clientKeyStoreButton.setBounds(510, 17, 70, 26);
        clientKeyStoreButton.setBorder(bdr_Button);
        clientKeyStoreButton.setFont(f_default);
        clientKeyStoreButton.setText("参照");
        clientKeyStoreButton.addActionListener(this);
        clientKeyStoreButton.addKeyListener(this);

        clientPanel.add(clientKeyStoreButton);

    // ストアタイプ
        clientStoreTypeTextField.setName("clientStoreTypeTextField");
        clientStoreTypeTextField.setBounds(150, 68, 250, 24);
        clientStoreTypeTextField.setBorder(bdr_Text);
        clientStoreTypeTextField.setFont(f_default);
        clientStoreTypeTextField.addKeyListener(this);
        clientStoreTypeTextField.addFocusListener(this);

        clientPanel.add(clientStoreTypeTextField);

    // ストアパスワード
        clientStorePassField.setName("clientStorePassField");
        clientStorePassField.setBounds(150, 43, 250, 24);
        clientStorePassField.setBorder(bdr_Text);
        clientStorePassField.setFont(f_default);
        clientStorePassField.addKeyListener(this);
        clientStorePassField.addFocusListener(this);
        // Same "enabled" listener as the SSL password field.
        clientStorePassField.addPropertyChangeListener("enabled", this);

        clientPanel.add(clientStorePassField);

    }
//==================================================
    //	スクロール付きGrid制御メソッドブロック
    //==================================================
    //＋＋＋＋＋＋＋＋＋＋＋＋＋＋
    //スクロール可能テーブルGrid
    //指定行をモデルから削除し、連番を振りなおす
    private void delGrid(int ch_Row, DefaultTableModel grid, ScrollableTable table) {
        // ch_Row is a model row index and must be from 0 to rowCount-1. Any other value makes
        // removeRow throw ArrayIndexOutOfBoundsException.
        grid.removeRow(ch_Row);         //選択行を削除
        table.setModel(grid);

        //全行ループして連番を付けなおす
        for(int i = 0; i < table.getRowCount(); i++){
            table.setValueAt(String.valueOf(i + 1), i, 0);
        }
    }

//＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋
//＋＋＋＋＋＋＋＋＋＋＋＋＋＋
    //【add_ss_Scheduleメソッド】
    //送信スケジュールを追加
    //＋＋＋＋＋＋＋＋＋＋＋＋＋＋
    private void add_ss_Schedule() {
        String rtime = null;
        String etime = null;
        String servName = null;
        String qname = null;
        int added_row = -1;
        Result result = null;

        //時間：開始時刻
        String stime = new StringBuffer().append((String) ss_spn_SendTime_Start_h.getValue())
                                         .append(":")
                                         .append((String) ss_spn_SendTime_Start_m.getValue()).toString();


        //時間：終了時刻
        if(ss_rdo_SpecificationAtTime.isSelected()){
            rtime = "無し";
        } else {
            rtime = new StringBuffer()
                        .append((String) ss_spn_SendTime_End_h.getValue())
                        .append(":")
                        .append((String) ss_spn_SendTime_End_m.getValue()).toString();
        }

        // 接続先サーバ
        servName = (ss_cmb_ConnectServer.getSelectedItem().toString()).trim();
        if(stringcomp(servName, "全てを選択")) servName = null;

        // クエリ
        qname = (ss_cmb_SendMessage.getSelectedItem().toString()).trim();
        if(stringcomp(qname, "全てを選択")) qname = null;

        // A nonzero getRet_i() stops the add and shows getRet_s() as the message, and nothing is
        // written to the table.
        if((result = check_TimeDuplication(-1, ss_sbt_Schedule, stime, rtime)).getRet_i() != 0){
            showDialog(result.getRet_s(), 1);    //重複しています。
            return;
        }

        //表にデータを追加
        added_row = getAdded_row(ss_sbt_Schedule, stime); addGrid(added_row, String.valueOf(added_row), stime, rtime, servName, qname, ss_mdl_Schedule, ss_sbt_Schedule);
    }

    //＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋
    //【add_rs_Scheduleメソッド】
    //受信スケジュールを追加
    //＋＋＋＋＋＋＋＋＋＋＋＋＋＋
    private void add_rs_Schedule() {
        String rtime = null;
        String etime = null;
        String servName = null;
        String qname = null;
        int added_row = -1;
        Result result = null;

        int rowcnt = rs_sbt_Schedule.getRowCount();   //追加時点の既存個数
        String rownum_s = String.valueOf(rowcnt + 1); //追加される予定の個数

        //時間：開始時刻
        String stime = new StringBuffer().append((String) rs_spn_SendTime_Start_h.getValue())
                                         .append(":")
                                         .append((String) rs_spn_SendTime_Start_m.getValue()).toString();

        //時間：終了時刻
        if(rs_rdo_SpecificationAtTime.isSelected()){
            rtime = "無し";
        } else {
            rtime = new StringBuffer()
                        .append((String) rs_spn_SendTime_End_h.getValue())
                        .append(":")
                        .append((String) rs_spn_SendTime_End_m.getValue()).toString();
        }


        // 接続先サーバ
        servName = (rs_cmb_ConnectServer.getSelectedItem().toString()).trim();
        if(stringcomp(servName, "全てを選択")) servName = null;

        // クエリ
        qname = (rs_cmb_SendMessage.getSelectedItem().toString()).trim();
        if(stringcomp(qname, "全てを選択")) qname = null;

        // Checked only against rows already in the receive table, never against the send table.
        if((result = check_TimeDuplication(-1, rs_sbt_Schedule, stime, rtime)).getRet_i() != 0){
            showDialog(result.getRet_s(), 1);    //重複しています。
            return;
        }

        //表にデータを追加
        added_row = getAdded_row(rs_sbt_Schedule, stime); addGrid(added_row, String.valueOf(added_row), stime, rtime, servName, qname, rs_mdl_Schedule, rs_sbt_Schedule);
    }

}
