package jp.alvevia.sfi.bizx.client.management;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

/**
 * Settings frame whose "送信共通設定" tab is built by set_tab_SendCommon; each control is a field so
 * other members of the class can reach it after the tab is built.
 */
public class ClientProperty extends ResizeDisableFrame {	
	/**
	 * Stays null until something else in the class creates it, and set_tab_SendCommon needs it to
	 * be non-null first.
	 */
	private JTabbedPane tab = null;

	private JPanel sc_tab_SendCommon = null;

	private JLabel sc_lbl_SendInterval = null;

	private JLabel sc_lbl_SendInterval_s_h = null;

	private JLabel sc_lbl_SendInterval_s_m = null;

	private JLabel sc_lbl_SendInterval_s_s = null;

	private JLabel sc_lbl_RetryInterval = null;

	private JLabel sc_lbl_RetryInterval_s_h = null;

	private JLabel sc_lbl_RetryInterval_s_m = null;

	private JLabel sc_lbl_RetryInterval_s_s = null;

	private JLabel sc_lbl_RetryMaxCount = null;

	private JLabel sc_lbl_RetryMaxCount_s = null;
	/**
	 * All spinners use JSpinner's default unbounded integer model, so nothing here limits minutes
	 * or seconds to 0-59 or keeps counts from going negative.
	 */
	private JSpinner sc_spn_SendInterval_h = null;
	private JSpinner sc_spn_SendInterval_m = null;
	private JSpinner sc_spn_SendInterval_s = null;
	private JSpinner sc_spn_RetryInterval_h = null;
	private JSpinner sc_spn_RetryInterval_m = null;
	private JSpinner sc_spn_RetryInterval_s = null;
	private JSpinner sc_spn_RetryMaxCount = null;	private JCheckBox sc_chk_NormalTermination = null;
	private JCheckBox sc_chk_ErrorTermination = null;
	private JCheckBox sc_chk_Duplication = null;
	private JPanel sc_pnl_Detect = null;
	private JPanel sc_pnl_IntervalRetry = null;	private JCheckBox sc_chk_DetectFileName = null;
	private JCheckBox sc_chk_DetectFileLength = null;
	private JCheckBox sc_chk_DetectFileUpdateTime = null;
	private JCheckBox sc_chk_DetectDataHash = null;
	private JPanel sc_pnl_ProcEnd = null;
	
	/**
	 * Builds the common send-settings tab and adds it to tab, so tab must already exist. Calling
	 * this again replaces every control field with a new one and adds a second tab.
	 */
	private void set_tab_SendCommon()
	{
    	//-- sc_tab_SendCommon --
		sc_tab_SendCommon = new JPanel();
		// With a null layout each child is placed only by its setBounds, and a child without
		// bounds stays at zero size and is never seen. The same holds for the three inner panels.
		sc_tab_SendCommon.setLayout(null);
		sc_tab_SendCommon.setFont(f_plain_10);
		// The tab's position among the tabs depends on when this runs compared with the other tabs
		// added to tab.
		tab.addTab("送信共通設定", sc_tab_SendCommon);

    	//-- sc_pnl_IntervalRetry --
		sc_pnl_IntervalRetry = new JPanel();
		// Every control is created before any is set up, so the setup below can run in any order.
		sc_pnl_ProcEnd = new JPanel();
		sc_pnl_Detect = new JPanel();
    	sc_lbl_SendInterval = new JLabel();
    	sc_lbl_RetryInterval = new JLabel();
    	sc_lbl_RetryMaxCount = new JLabel();
    	sc_lbl_SendInterval_s_h = new JLabel();
    	sc_lbl_SendInterval_s_m = new JLabel();
    	sc_lbl_SendInterval_s_s = new JLabel();
    	sc_lbl_RetryInterval_s_h = new JLabel();
    	sc_lbl_RetryInterval_s_m = new JLabel();
    	sc_lbl_RetryInterval_s_s = new JLabel();
    	sc_lbl_RetryMaxCount_s = new JLabel();
    	sc_spn_SendInterval_h = new JSpinner();
    	sc_spn_SendInterval_m = new JSpinner();
    	sc_spn_SendInterval_s = new JSpinner();
    	sc_spn_RetryInterval_h = new JSpinner();
    	sc_spn_RetryInterval_m = new JSpinner();
    	sc_spn_RetryInterval_s = new JSpinner();
    	sc_spn_RetryMaxCount = new JSpinner();    	sc_chk_NormalTermination = new JCheckBox();
		sc_chk_ErrorTermination = new JCheckBox();
		sc_chk_Duplication = new JCheckBox();
        sc_chk_DetectFileName = new JCheckBox();
        sc_chk_DetectFileLength = new JCheckBox();
        sc_chk_DetectFileUpdateTime = new JCheckBox();
        sc_chk_DetectDataHash = new JCheckBox();

		sc_pnl_IntervalRetry.setLayout(null);
    	sc_pnl_IntervalRetry.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "インターバル／リトライ", f_default));
    	// The vertical stack on the tab is this panel at y 20-120, the completion panel at
    	// 130-200, the duplicate checkbox at 210-230 and the detect panel at 235-365. Moving one
    	// means shifting those below it.
    	sc_pnl_IntervalRetry.setBounds(10, 20, 575, 100);
		sc_tab_SendCommon.add(sc_pnl_IntervalRetry);
		sc_lbl_SendInterval.setText("送信間隔");
		sc_lbl_SendInterval.setBounds(15, 25, 60, 20);
		sc_lbl_SendInterval.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_SendInterval);
		// Only the two hour spinners get a name and register this frame as key and change
		// listener. The minute, second and retry-count spinners send this frame no events.
		sc_spn_SendInterval_h.setName("sc_spn_SendInterval_h");
		sc_spn_SendInterval_h.setFont(f_default);
		sc_spn_SendInterval_h.setBounds(90, 25, 40, 20);
		sc_spn_SendInterval_h.setFont(f_default);
		// Passing this means the frame must implement KeyListener and ChangeListener, and
		// ActionListener and ItemListener for the checkboxes.
		sc_spn_SendInterval_h.addKeyListener(this);
        sc_spn_SendInterval_h.addChangeListener(this);
		sc_pnl_IntervalRetry.add(sc_spn_SendInterval_h);
		sc_lbl_SendInterval_s_h.setText("時");
		sc_lbl_SendInterval_s_h.setBounds(130, 25, 20, 20);
		sc_lbl_SendInterval_s_h.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_SendInterval_s_h);
		sc_spn_SendInterval_m.setBounds(150, 25, 40, 20);
		sc_spn_SendInterval_m.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_spn_SendInterval_m);
		sc_lbl_SendInterval_s_m.setText("分");
		sc_lbl_SendInterval_s_m.setBounds(190, 25, 20, 20);
		sc_lbl_SendInterval_s_m.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_SendInterval_s_m);
		sc_spn_SendInterval_s.setBounds(210, 25, 40, 20);
		sc_spn_SendInterval_s.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_spn_SendInterval_s);
		sc_lbl_SendInterval_s_s.setText("秒");
		sc_lbl_SendInterval_s_s.setBounds(250, 25, 20, 20);
		sc_lbl_SendInterval_s_s.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_SendInterval_s_s);
		sc_lbl_RetryInterval.setText("リトライ間隔");
		sc_lbl_RetryInterval.setBounds(290, 25, 90, 20);
		sc_lbl_RetryInterval.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_RetryInterval);
		sc_spn_RetryInterval_h.setName("sc_spn_RetryInterval_h");
		sc_spn_RetryInterval_h.setBounds(380, 25, 40, 20);
		sc_spn_RetryInterval_h.setFont(f_default);
		sc_spn_RetryInterval_h.addKeyListener(this);
        sc_spn_RetryInterval_h.addChangeListener(this);
		sc_pnl_IntervalRetry.add(sc_spn_RetryInterval_h);
		sc_lbl_RetryInterval_s_h.setText("時");
		sc_lbl_RetryInterval_s_h.setBounds(420, 25, 20, 20);
		sc_lbl_RetryInterval_s_h.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_RetryInterval_s_h);
		sc_spn_RetryInterval_m.setBounds(440, 25, 40, 20);
		sc_spn_RetryInterval_m.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_spn_RetryInterval_m);
		sc_lbl_RetryInterval_s_m.setText("分");
		sc_lbl_RetryInterval_s_m.setBounds(480, 25, 20, 20);
		sc_lbl_RetryInterval_s_m.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_RetryInterval_s_m);
		sc_spn_RetryInterval_s.setBounds(500, 25, 40, 20);
		sc_spn_RetryInterval_s.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_spn_RetryInterval_s);
		sc_lbl_RetryInterval_s_s.setText("秒");
		sc_lbl_RetryInterval_s_s.setBounds(540, 25, 20, 20);
		sc_lbl_RetryInterval_s_s.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_RetryInterval_s_s);
		sc_lbl_RetryMaxCount.setText("リトライ回数");
		sc_lbl_RetryMaxCount.setBounds(290, 60, 150, 20);
		sc_lbl_RetryMaxCount.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_RetryMaxCount);
		sc_spn_RetryMaxCount.setBounds(380, 60, 70, 20);
		sc_spn_RetryMaxCount.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_spn_RetryMaxCount);
		sc_lbl_RetryMaxCount_s.setText("回");
		sc_lbl_RetryMaxCount_s.setBounds(450, 60, 50, 20);
		sc_lbl_RetryMaxCount_s.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_RetryMaxCount_s);
				//-- sc_pnl_ProcEnd --
		sc_pnl_ProcEnd.setLayout(null);
    	sc_pnl_ProcEnd.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "処理完了時ファイル設定", f_default));
    	sc_pnl_ProcEnd.setBounds(10, 130, 575, 70);
		sc_tab_SendCommon.add(sc_pnl_ProcEnd);
		// Each checkbox uses its own field name as both name and action command, so renaming a
		// field leaves these strings unchanged.
		sc_chk_NormalTermination.setName("sc_chk_NormalTermination");
		sc_chk_NormalTermination.setActionCommand("sc_chk_NormalTermination");
		sc_chk_NormalTermination.addActionListener(this);
		sc_chk_NormalTermination.addKeyListener(this);
		sc_chk_NormalTermination.addItemListener(this);
		sc_chk_NormalTermination.setText("正常終了した送信データを保存する");
		sc_chk_NormalTermination.setFont(f_default);
		sc_chk_NormalTermination.setBounds(10, 30, 250, 20);
		sc_pnl_ProcEnd.add(sc_chk_NormalTermination);
		sc_chk_ErrorTermination.setName("sc_chk_ErrorTermination");
		sc_chk_ErrorTermination.setActionCommand("sc_chk_ErrorTermination");
		sc_chk_ErrorTermination.addActionListener(this);
		sc_chk_ErrorTermination.addKeyListener(this);
		sc_chk_ErrorTermination.addItemListener(this);
		sc_chk_ErrorTermination.setText("異常終了した送信データを保存する");
		sc_chk_ErrorTermination.setFont(f_default);
		sc_chk_ErrorTermination.setBounds(300, 30, 250, 20);
		sc_pnl_ProcEnd.add(sc_chk_ErrorTermination);

		sc_chk_Duplication.setName("sc_chk_Duplication");
		sc_chk_Duplication.setActionCommand("sc_chk_Duplication");
		sc_chk_Duplication.addActionListener(this);
		sc_chk_Duplication.addKeyListener(this);
		sc_chk_Duplication.addItemListener(this);
		sc_chk_Duplication.setText("二重送信の検出と防止を行なう");
		sc_chk_Duplication.setFont(f_default);
		sc_chk_Duplication.setBounds(10, 210, 250, 20);
		// Placed on the tab itself rather than a panel, in the 10-pixel gap between the completion
		// panel, which ends at y 200, and the detect panel, which starts at 235.
		sc_tab_SendCommon.add(sc_chk_Duplication);
				//-- sc_pnl_Detect --
		sc_pnl_Detect.setLayout(null);
    	// The title says the checked detection items combine as AND, so a send counts as a
    	// duplicate only when every checked item matches.
    	sc_pnl_Detect.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel,"検出対象項目をチェックして下さい（複数チェック可：AND条件）",
				f_default));
    	sc_pnl_Detect.setBounds(10, 235, 575, 130);
		sc_tab_SendCommon.add(sc_pnl_Detect);
		sc_chk_DetectFileName.setName("sc_chk_DetectFileName");
		sc_chk_DetectFileName.setActionCommand("sc_chk_DetectFileName");
		sc_chk_DetectFileName.addActionListener(this);
		sc_chk_DetectFileName.addKeyListener(this);
		sc_chk_DetectFileName.addItemListener(this);
		sc_chk_DetectFileName.setText("ファイル名で検出");
		sc_chk_DetectFileName.setFont(f_default);
		sc_chk_DetectFileName.setBounds(30, 20, 250, 20);
		sc_pnl_Detect.add(sc_chk_DetectFileName);
		sc_chk_DetectFileLength.setName("sc_chk_DetectFileLength");
		sc_chk_DetectFileLength.setActionCommand("sc_chk_DetectFileLength");
		sc_chk_DetectFileLength.addActionListener(this);
		sc_chk_DetectFileLength.addKeyListener(this);
		sc_chk_DetectFileLength.addItemListener(this);
		sc_chk_DetectFileLength.setText("ファイル長で検出");
		sc_chk_DetectFileLength.setFont(f_default);
		sc_chk_DetectFileLength.setBounds(30, 45, 250, 20);
		sc_pnl_Detect.add(sc_chk_DetectFileLength);
		sc_chk_DetectFileUpdateTime.setName("sc_chk_DetectFileUpdateTime");
		sc_chk_DetectFileUpdateTime.setActionCommand("sc_chk_DetectFileUpdateTime");
		sc_chk_DetectFileUpdateTime.addActionListener(this);
		sc_chk_DetectFileUpdateTime.addKeyListener(this);
		sc_chk_DetectFileUpdateTime.addItemListener(this);
		sc_chk_DetectFileUpdateTime.setText("ファイル更新日時で検出");
		sc_chk_DetectFileUpdateTime.setFont(f_default);
		sc_chk_DetectFileUpdateTime.setBounds(30, 70, 250, 20);
		sc_pnl_Detect.add(sc_chk_DetectFileUpdateTime);
		sc_chk_DetectDataHash.setName("sc_chk_DetectDataHash");
		sc_chk_DetectDataHash.setActionCommand("sc_chk_DetectDataHash");
		sc_chk_DetectDataHash.addActionListener(this);
		sc_chk_DetectDataHash.addKeyListener(this);
		sc_chk_DetectDataHash.addItemListener(this);
		sc_chk_DetectDataHash.setText("データハッシュで検出");
		sc_chk_DetectDataHash.setFont(f_default);
		sc_chk_DetectDataHash.setBounds(30, 95, 250, 20);
		sc_pnl_Detect.add(sc_chk_DetectDataHash);
	}


}
