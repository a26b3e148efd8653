package jp.alvevia.sfi.bizx.client.management;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_DataType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig_Server;

/**
 * Settings window for the client, split into tabs: basic settings, common send settings, common
 * receive settings, send schedule, receive schedule, and history/log management. Field prefixes
 * follow those tabs: bs_, sc_, rc_, ss_, rs_ and hl_. Each prefix also has its own numbered X/Y
 * coordinate constants. Those sets are independent, so the same number under two prefixes can have
 * different values (bs_horizontal_01 is 25, sc_horizontal_01 is 20). A few constants inside one
 * set share a value (bs_vertical_02 and bs_vertical_03 are both 20, and hl_vertical_03 and
 * hl_vertical_04 are both 150), so changing one of them does not move the other. Most component
 * fields start as null, but the SSL server and SSL client components, and detailTabPanel, are
 * created where they are declared. The config holders (clientBasicConfig, scheduleConfig,
 * serversConfig and the rest) also start as null, and nothing in this class gives them a value.
 * Code that reads them has to allow for null until they are filled.
 */
@SuppressWarnings("serial")
public class ClientProperty extends ResizeDisableFrame {

	/**
	 * プロパティのテーブル
	 */
	@SuppressWarnings("serial")
	class ScrollableTable extends JTable {

	}

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/**
	 * 更新ボタン
	 */
	private JButton btn_Renew = null;

	/**
	 * 戻るボタン
	 */
	private JButton btn_Return = null;

	/**
	 * 
	 * アプリケーション-IF データディレクトリ値コンポーネント
	 * 
	 */
	private JLabel bs_lblv_app_IF_Directory = null;

	/**
	 * 
	 * 作業ディレクトリコンポーネント
	 * 
	 */
	private JLabel bs_lblv_working_Directory = null;

	/**
	 * 
	 * アプリケーション-IF 別ドライブ設定ラベルコンポーネント
	 * 
	 */
	private JLabel bs_lbl_app_IF_Directory = null;

	/**
	 * 
	 * 作業ディレクトリラベルコンポーネント
	 * 
	 */
	private JLabel bs_lbl_working_Directory = null;

	/**
	 * 
	 * プロキシホスト名ラベルコンポーネント
	 * 
	 */
	private JLabel bs_lbl_host_Name = null;

	/**
	 * 
	 * プロキシポート番号ラベルコンポーネント
	 * 
	 */
	private JLabel bs_lbl_port_Number = null;

	/**
	 * 
	 * プロキシユーザIDラベルコンポーネント
	 * 
	 */
	private JLabel bs_lbl_userID = null;

	/**
	 * 
	 * プロキシパスワードラベルコンポーネント
	 * 
	 */
	private JLabel bs_lbl_password = null;

	/**
	 * 
	 * タブ（基本設定）コンポーネント
	 * 
	 */
	private JPanel bs_tab_Basic_Setting = null;

	/**
	 * 
	 * プロキシ設定部の囲みの線
	 * 
	 */
	private JPanel bs_pnl_Proxy = null;

	/**
	 * 
	 * アプリケーション-IF データディレクトリボタンコンポーネント
	 * 
	 */
	private JButton bs_btn_app_IF_Directory = null;

	/**
	 * 
	 * 作業ディレクトリボタンコンポーネント
	 * 
	 */
	private JButton bs_btn_working_Directory = null;

	/**
	 * 
	 * プロキシのチェックボックスコンポーネント
	 * 
	 */
	private JCheckBox bs_chk_Proxy = null;

	/**
	 * 
	 * 連続送信のチェックボックスコンポーネント
	 * 
	 */
	private JCheckBox bs_chk_Schedule = null;

	/**
	 * 
	 * プロキシホスト名テキストフィールドコンポーネント
	 * 
	 */
	private JTextField bs_txt_host_Name = null;

	/**
	 * 
	 * プロキシポート番号テキストフィールドコンポーネント
	 * 
	 */
	private JTextField bs_txt_port_Number = null;

	/**
	 * 
	 * プロキシユーザIDテキストフィールドコンポーネント
	 * 
	 */
	private JTextField bs_txt_userID = null;

	/**
	 * 
	 * プロキシパスワードテキストフィールドコンポーネント
	 * 
	 */
	private JTextField bs_txt_password = null;

	/**
	 * 
	 * タブコンポーネント
	 * 
	 */
	private JTabbedPane tab = null;

	/**
	 * 
	 * X座標：01
	 * 
	 */
	private static final int bs_horizontal_01 = 25;

	/**
	 * 
	 * X座標：02
	 * 
	 */
	private static final int bs_horizontal_02 = 70;

	/**
	 * 
	 * X座標：03
	 * 
	 */
	private static final int bs_horizontal_03 = 120;

	/**
	 * 
	 * X座標：04
	 * 
	 */
	private static final int bs_horizontal_04 = 165;

	/**
	 * 
	 * X座標：05
	 * 
	 */
	private static final int bs_horizontal_05 = 175;

	/**
	 * 
	 * X座標：06
	 * 
	 */
	private static final int bs_horizontal_06 = 15;

	/**
	 * 
	 * X座標：07
	 * 
	 */
	private static final int bs_horizontal_07 = 50;

	/**
	 * 
	 * X座標：08
	 * 
	 */
	private static final int bs_horizontal_08 = 85;

	/**
	 * 
	 * X座標：09
	 * 
	 */
	private static final int bs_horizontal_09 = 120;

	/**
	 * 
	 * Y座標：01
	 * 
	 */
	private static final int bs_vertical_01 = 10;

	/**
	 * 
	 * Y座標：02
	 * 
	 */
	private static final int bs_vertical_02 = 20;

	/**
	 * 
	 * Y座標：03
	 * 
	 */
	private static final int bs_vertical_03 = 20;

	/**
	 * 
	 * Y座標：04
	 * 
	 */
	private static final int bs_vertical_04 = 100;

	/**
	 * 
	 * Y座標：05
	 * 
	 */
	private static final int bs_vertical_05 = 250;

	/**
	 * 
	 * Y座標：06
	 * 
	 */
	private static final int bs_vertical_06 = 300;

	/**
	 * 
	 * Y座標：07
	 * 
	 */
	private static final int bs_vertical_07 = 380;

	/**
	 * 
	 * Y座標：08
	 * 
	 */
	private static final int bs_vertical_08 = 530;

	/** 詳細情報設定のタブパネル */
	private JPanel detailTabPanel = new JPanel();
	/** SSL SERVER */
	private JPanel sslPanel = new JPanel();
	/** keyStore */
	private JLabel sslKeyStoreLabel = new JLabel();
	/** keystore password */
	private JLabel sslStorePassLabel = new JLabel();
	/** keystore 種別 */
	private JLabel sslStoreTypeLabel = new JLabel();
	/** keystore 名値 */
	private JLabel sslKeyStoreValueLabel = new JLabel();
	/** keystore ボタン */
	private JButton sslKeyStoreButton = new JButton();
	/** keystore password フィールド */
	private JPasswordField sslStorePassField = new JPasswordField();
	/** keystore 種別 値 */
	private JTextField sslStoreTypeTextField = new JTextField();
	/** sslデータ chack box */
	private JCheckBox sslSslCheckBox = new JCheckBox();
	/** SSL CLIENT */
	private JPanel clientPanel = new JPanel();
	/** keyStore */
	private JLabel clientKeyStoreLabel = new JLabel();
	/** keystore password */
	private JLabel clientStorePassLabel = new JLabel();
	/** keystore 種別 */
	private JLabel clientStoreTypeLabel = new JLabel();
	/** keystore 名値 */
	private JLabel clientKeyStoreValueLabel = new JLabel();
	/** keystore ボタン */
	private JButton clientKeyStoreButton = new JButton();
	/** keystore password フィールド */
	private JPasswordField clientStorePassField = new JPasswordField();
	/** keystore 種別 値 */
	private JTextField clientStoreTypeTextField = new JTextField();
	/** sslデータ chack box */
	private JCheckBox clientSslCheckBox = new JCheckBox();

	/**
	 * 
	 * タブ（送信共通設定）コンポーネント
	 * 
	 */
	private JPanel sc_tab_SendCommon = null;

	// **************************************************
	// * @category コンポーネント
	// **************************************************
	/**
	 * 
	 * 送信間隔時間部の囲みの線
	 * 
	 */
	private JPanel sc_pnl_IntervalRetry = null;

	/**
	 * 
	 * 終了時に行う処理部の囲みの線
	 * 
	 */
	private JPanel sc_pnl_ProcEnd = null;

	/**
	 * 
	 * 検知内容部の囲みの線
	 * 
	 */
	private JPanel sc_pnl_Detect = null;

	/**
	 * 
	 * 「送信間隔」ラベルコンポーネント
	 * 
	 */
	private JLabel sc_lbl_SendInterval = null;

	/**
	 * 
	 * 送信間隔の「時」の左のスペーサ
	 * 
	 */
	private JLabel sc_lbl_SendInterval_s_h = null;

	/**
	 * 
	 * 送信間隔の「分」の左のスペーサ
	 * 
	 */
	private JLabel sc_lbl_SendInterval_s_m = null;

	/**
	 * 
	 * 送信間隔の「秒」の左のスペーサ
	 * 
	 */
	private JLabel sc_lbl_SendInterval_s_s = null;

	/**
	 * 
	 * 「再送間隔」ラベルコンポーネント
	 * 
	 */
	private JLabel sc_lbl_RetryInterval = null;

	/**
	 * 
	 * 再送間隔の「時」の左のスペーサ
	 * 
	 */
	private JLabel sc_lbl_RetryInterval_s_h = null;

	/**
	 * 
	 * 再送間隔の「分」の左のスペーサ
	 * 
	 */
	private JLabel sc_lbl_RetryInterval_s_m = null;

	/**
	 * 
	 * 再送間隔の「秒」の左のスペーサ
	 * 
	 */
	private JLabel sc_lbl_RetryInterval_s_s = null;

	/**
	 * 
	 * 「再送回数」ラベルコンポーネント
	 * 
	 */
	private JLabel sc_lbl_RetryMaxCount = null;

	/**
	 * 
	 * 再送回数の右のスペーサ
	 * 
	 */
	private JLabel sc_lbl_RetryMaxCount_s = null;

	/**
	 * 
	 * 送信間隔「時」スピンコンポーネント
	 * 
	 */
	private JSpinner sc_spn_SendInterval_h = null;

	/**
	 * 
	 * 送信間隔「分」スピンコンポーネント
	 * 
	 */
	private JSpinner sc_spn_SendInterval_m = null;

	/**
	 * 
	 * 送信間隔「秒」スピンコンポーネント
	 * 
	 */
	private JSpinner sc_spn_SendInterval_s = null;

	/**
	 * 
	 * 再送間隔「時」スピンコンポーネント
	 * 
	 */
	private JSpinner sc_spn_RetryInterval_h = null;

	/**
	 * 
	 * 再送間隔「分」スピンコンポーネント
	 * 
	 */
	private JSpinner sc_spn_RetryInterval_m = null;

	/**
	 * 
	 * 再送間隔「秒」スピンコンポーネント
	 * 
	 */
	private JSpinner sc_spn_RetryInterval_s = null;

	/**
	 * 
	 * 再送回数スピンコンポーネント
	 * 
	 */
	private JSpinner sc_spn_RetryMaxCount = null;

	/**
	 * 
	 * 「正常終了したとき」チェックボックスコンポーネント
	 * 
	 */
	private JCheckBox sc_chk_NormalTermination = null;

	/**
	 * 
	 * 「履歴ログを残す」チェックボックスコンポーネント
	 * 
	 */
	private JCheckBox sc_chk_ErrorTermination = null;

	/**
	 * 
	 * 重複送信検知するチェックボックスコンポーネント
	 * 
	 */
	private JCheckBox sc_chk_Duplication = null;

	/**
	 * 
	 * 「送信ファイル名」チェックボックスコンポーネント
	 * 
	 */
	private JCheckBox sc_chk_DetectFileName = null;

	/**
	 * 
	 * 「送信前のファイルのサイズ」チェックボックスコンポーネント
	 * 
	 */
	private JCheckBox sc_chk_DetectFileLength = null;

	/**
	 * 
	 * 「送信ファイルの最終更新日時」チェックボックスコンポーネント
	 * 
	 */
	private JCheckBox sc_chk_DetectFileUpdateTime = null;

	/**
	 * 
	 * 「送信データのハッシュ値」チェックボックスコンポーネント
	 * 
	 */
	private JCheckBox sc_chk_DetectDataHash = null;

	// **************************************************
	// * @category X，Y
	// **************************************************
	/**
	 * 
	 * X座標：01
	 * 
	 */
	private static final int sc_horizontal_01 = 20;

	/**
	 * 
	 * X座標：02
	 * 
	 */
	private static final int sc_horizontal_02 = 25;

	/**
	 * 
	 * X座標：03
	 * 
	 */
	private static final int sc_horizontal_03 = 60;

	/**
	 * 
	 * X座標：04
	 * 
	 */
	private static final int sc_horizontal_04 = 130;

	/**
	 * 
	 * X座標：05
	 * 
	 */
	private static final int sc_horizontal_05 = 30;

	/**
	 * 
	 * X座標：06
	 * 
	 */
	private static final int sc_horizontal_06 = 210;

	/**
	 * 
	 * X座標：07
	 * 
	 */
	private static final int sc_horizontal_07 = 235;

	/**
	 * 
	 * X座標：08
	 * 
	 */
	private static final int sc_horizontal_08 = 20;

	/**
	 * 
	 * X座標：09
	 * 
	 */
	private static final int sc_horizontal_09 = 45;

	/**
	 * 
	 * X座標：10
	 * 
	 */
	private static final int sc_horizontal_10 = 70;

	/**
	 * 
	 * X座標：11
	 * 
	 */
	private static final int sc_horizontal_11 = 95;

	/**
	 * 
	 * Y座標：01
	 * 
	 */
	private static final int sc_vertical_01 = 10;

	/**
	 * 
	 * Y座標：02
	 * 
	 */
	private static final int sc_vertical_02 = 15;

	/**
	 * 
	 * Y座標：03
	 * 
	 */
	private static final int sc_vertical_03 = 30;

	/**
	 * 
	 * Y座標：04
	 * 
	 */
	private static final int sc_vertical_04 = 90;

	/**
	 * 
	 * Y座標：05
	 * 
	 */
	private static final int sc_vertical_05 = 130;

	/**
	 * 
	 * Y座標：06
	 * 
	 */
	private static final int sc_vertical_06 = 150;

	/**
	 * 
	 * Y座標：07
	 * 
	 */
	private static final int sc_vertical_07 = 190;

	/**
	 * 
	 * Y座標：08
	 * 
	 */
	private static final int sc_vertical_08 = 210;

	/**
	 * 
	 * Y座標：09
	 * 
	 */
	private static final int sc_vertical_09 = 250;

	/**
	 * 
	 * Y座標：10
	 * 
	 */
	private static final int sc_vertical_10 = 290;

	/**
	 * 
	 * Y座標：11
	 * 
	 */
	private static final int sc_vertical_11 = 300;

	/**
	 * 
	 * Y座標：12
	 * 
	 */
	private static final int sc_vertical_12 = 380;

	/**
	 * 
	 * Y座標：13
	 * 
	 */
	private static final int sc_vertical_13 = 420;

	/**
	 * 
	 * Y座標：14
	 * 
	 */
	private static final int sc_vertical_14 = 440;

	/**
	 * 
	 * Y座標：15
	 * 
	 */
	private static final int sc_vertical_15 = 480;

	/**
	 * 
	 * Y座標：16
	 * 
	 */
	private static final int sc_vertical_16 = 500;

	/**
	 * 
	 * Y座標：17
	 * 
	 */
	private static final int sc_vertical_17 = 540;

	// **************************************************
	// * @category タブ（受信共通設定）
	// **************************************************
	/**
	 * 
	 * タブ（受信共通設定）コンポーネント
	 * 
	 */
	private JPanel rc_tab_ReceiveCommon = null;

	// **************************************************
	// * @category コンポーネント
	// **************************************************
	/**
	 * 
	 * 受信間隔時間部の囲みの線
	 * 
	 */
	private JPanel rc_pnl_IntervalRetry = null;

	/**
	 * 
	 * 終了時に行う処理部の囲みの線
	 * 
	 */
	private JPanel rc_pnl_ProcEnd = null;

	/**
	 * 
	 * 「受信間隔」ラベルコンポーネント
	 * 
	 */
	private JLabel rc_lbl_ReceiveInterval = null;

	/**
	 * 
	 * 受信間隔の「時」の左のスペーサ
	 * 
	 */
	private JLabel rc_lbl_ReceiveInterval_s_h = null;

	/**
	 * 
	 * 受信間隔の「分」の左のスペーサ
	 * 
	 */
	private JLabel rc_lbl_ReceiveInterval_s_m = null;

	/**
	 * 
	 * 受信間隔の「秒」の左のスペーサ
	 * 
	 */
	private JLabel rc_lbl_ReceiveInterval_s_s = null;

	/**
	 * 
	 * 「再送間隔」ラベルコンポーネント
	 * 
	 */
	private JLabel rc_lbl_RetryInterval = null;

	/**
	 * 
	 * 再送間隔の「時」の左のスペーサ
	 * 
	 */
	private JLabel rc_lbl_RetryInterval_s_h = null;

	/**
	 * 
	 * 再送間隔の「分」の左のスペーサ
	 * 
	 */
	private JLabel rc_lbl_RetryInterval_s_m = null;

	/**
	 * 
	 * 再送間隔の「秒」の左のスペーサ
	 * 
	 */
	private JLabel rc_lbl_RetryInterval_s_s = null;

	/**
	 * 
	 * 「1回のイベントで受信実行する受信回数」ラベルコンポーネント
	 * 
	 */
	private JLabel rc_lbl_ReceiveMaxCount = null;

	/**
	 * 
	 * 1回のイベントで受信実行する受信回数の右のスペーサ
	 * 
	 */
	private JLabel rc_lbl_ReceiveMaxCount_s = null;

	/**
	 * 
	 * 「再送回数」ラベルコンポーネント
	 * 
	 */
	private JLabel rc_lbl_RetryMaxCount = null;

	/**
	 * 
	 * 再送回数の右のスペーサ
	 * 
	 */
	private JLabel rc_lbl_RetryMaxCount_s = null;

	/**
	 * 
	 * 受信間隔「時」スピンコンポーネント
	 * 
	 */
	private JSpinner rc_spn_ReceiveInterval_h = null;

	/**
	 * 
	 * 受信間隔「分」スピンコンポーネント
	 * 
	 */
	private JSpinner rc_spn_ReceiveInterval_m = null;

	/**
	 * 
	 * 受信間隔「秒」スピンコンポーネント
	 * 
	 */
	private JSpinner rc_spn_ReceiveInterval_s = null;

	/**
	 * 
	 * 再送間隔「時」スピンコンポーネント
	 * 
	 */
	private JSpinner rc_spn_RetryInterval_h = null;

	/**
	 * 
	 * 再送間隔「分」スピンコンポーネント
	 * 
	 */
	private JSpinner rc_spn_RetryInterval_m = null;

	/**
	 * 
	 * 再送間隔「秒」スピンコンポーネント
	 * 
	 */
	private JSpinner rc_spn_RetryInterval_s = null;

	/**
	 * 
	 * １回のイベントで受信実行する受信回数スピンコンポーネント
	 * 
	 */
	private JSpinner rc_spn_ReceiveMaxCount = null;

	/**
	 * 
	 * 再送回数スピンコンポーネント
	 * 
	 */
	private JSpinner rc_spn_RetryMaxCount = null;

	/**
	 * 
	 * 「履歴ログを残す」チェックボックスコンポーネント
	 * 
	 */
	private JCheckBox rc_chk_ErrorTermination = null;

	// **************************************************
	// * @category X，Y
	// **************************************************
	/**
	 * 
	 * X座標：01
	 * 
	 */
	private static final int rc_horizontal_01 = 20;

	/**
	 * 
	 * X座標：02
	 * 
	 */
	private static final int rc_horizontal_02 = 25;

	/**
	 * 
	 * X座標：03
	 * 
	 */
	private static final int rc_horizontal_03 = 60;

	/**
	 * 
	 * X座標：04
	 * 
	 */
	private static final int rc_horizontal_04 = 130;

	/**
	 * 
	 * X座標：05
	 * 
	 */
	private static final int rc_horizontal_05 = 30;

	/**
	 * 
	 * X座標：06
	 * 
	 */
	private static final int rc_horizontal_06 = 210;

	/**
	 * 
	 * X座標：07
	 * 
	 */
	private static final int rc_horizontal_07 = 235;

	/**
	 * 
	 * X座標：08
	 * 
	 */
	private static final int rc_horizontal_08 = 20;

	/**
	 * 
	 * X座標：09
	 * 
	 */
	private static final int rc_horizontal_09 = 45;

	/**
	 * 
	 * X座標：10
	 * 
	 */
	private static final int rc_horizontal_10 = 70;

	/**
	 * 
	 * X座標：11
	 * 
	 */
	private static final int rc_horizontal_11 = 95;

	/**
	 * 
	 * Y座標：01
	 * 
	 */
	private static final int rc_vertical_01 = 10;

	/**
	 * 
	 * Y座標：02
	 * 
	 */
	private static final int rc_vertical_02 = 15;

	/**
	 * 
	 * Y座標：03
	 * 
	 */
	private static final int rc_vertical_03 = 30;

	/**
	 * 
	 * Y座標：04
	 * 
	 */
	private static final int rc_vertical_04 = 90;

	/**
	 * 
	 * Y座標：05
	 * 
	 */
	private static final int rc_vertical_05 = 130;

	/**
	 * 
	 * Y座標：06
	 * 
	 */
	private static final int rc_vertical_06 = 150;

	/**
	 * 
	 * Y座標：07
	 * 
	 */
	private static final int rc_vertical_07 = 190;

	/**
	 * 
	 * Y座標：08
	 * 
	 */
	private static final int rc_vertical_08 = 210;

	/**
	 * 
	 * Y座標：09
	 * 
	 */
	private static final int rc_vertical_09 = 250;

	/**
	 * 
	 * Y座標：10
	 * 
	 */
	private static final int rc_vertical_10 = 290;

	/**
	 * 
	 * Y座標：11
	 * 
	 */
	private static final int rc_vertical_11 = 300;

	/**
	 * 
	 * Y座標：12
	 * 
	 */
	private static final int rc_vertical_12 = 380;

	/**
	 * 
	 * Y座標：13
	 * 
	 */
	private static final int rc_vertical_13 = 420;

	/**
	 * 
	 * Y座標：14
	 * 
	 */
	private static final int rc_vertical_14 = 440;

	/**
	 * 
	 * Y座標：15
	 * 
	 */
	private static final int rc_vertical_15 = 480;

	/**
	 * 
	 * Y座標：16
	 * 
	 */
	private static final int rc_vertical_16 = 500;

	/**
	 * 
	 * Y座標：17
	 * 
	 */
	private static final int rc_vertical_17 = 540;

	/**
	 * 
	 * タブ（送信スケジュール）コンポーネント
	 * 
	 */
	private JPanel ss_tab_SendSchedule = null;

	/**
	 * 
	 * 送信タイミング部の囲みの線
	 * 
	 */
	private JPanel ss_pnl_Time = null;

	/**
	 * 
	 * 「時刻指定」ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendTime = null;

	/**
	 * 
	 * 送信開始ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendTime_Start = null;

	/**
	 * 
	 * 送信開始時ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendTime_Start_h = null;

	/**
	 * 
	 * 送信開始分ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendTime_Start_m = null;

	/**
	 * 
	 * 以前ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendBetweenEnd = null;

	/**
	 * 
	 * 送信終了ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendTime_End = null;

	/**
	 * 
	 * 送信終了時ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendTime_End_h = null;

	/**
	 * 
	 * 送信終了分ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendTime_End_m = null;

	/**
	 * 
	 * 「接続サーバ」ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_ConnectServer = null;

	/**
	 * 
	 * 「送信メッセージ」ラベルコンポーネント
	 * 
	 */
	private JLabel ss_lbl_SendMessage = null;

	/**
	 * 
	 * 接続サーバプルダウン選択肢コンポーネント
	 * 
	 */
	private JComboBox ss_cmb_ConnectServer = null;

	/**
	 * 
	 * 送信メッセージプルダウン選択肢コンポーネント
	 * 
	 */
	private JComboBox ss_cmb_SendMessage = null;

	/**
	 * 
	 * 追加ボタンコンポーネント
	 * 
	 */
	private JButton ss_btn_Add = null;

	/**
	 * 
	 * 設定ボタンコンポーネント
	 * 
	 */
	private JButton ss_btn_Set = null;

	/**
	 * 
	 * 削除ボタンコンポーネント
	 * 
	 */
	private JButton ss_btn_Del = null;

	/**
	 * 
	 * 送信開始時スピンコンポーネント
	 * 
	 */
	private JSpinner ss_spn_SendTime_Start_h = null;

	/**
	 * 
	 * 送信開始分スピンコンポーネント
	 * 
	 */
	private JSpinner ss_spn_SendTime_Start_m = null;

	/**
	 * 
	 * 送信終了時スピンコンポーネント
	 * 
	 */
	private JSpinner ss_spn_SendTime_End_h = null;

	/**
	 * 
	 * 送信終了分スピンコンポーネント
	 * 
	 */
	private JSpinner ss_spn_SendTime_End_m = null;

	/**
	 * 
	 * スケジュールのテーブル用JScrollPaneコンポーネント
	 * 
	 */
	private JScrollPane ss_scp_Schedule = null;

	/**
	 * 
	 * スケジュール拠点のテーブルコンポーネント
	 * 
	 */
	private ScrollableTable ss_sbt_Schedule = null;

	/**
	 * 
	 * スケジュール拠点のテーブルモデル
	 * 
	 */
	private DefaultTableModel ss_mdl_Schedule = null;

	/**
	 * 
	 * 「時刻時点で指定」ラジオボタンコンポーネント
	 * 
	 */
	private JRadioButton ss_rdo_SpecificationAtTime = null;

	/**
	 * 
	 * 「時間帯で指定」ラジオボタンコンポーネント
	 * 
	 */
	private JRadioButton ss_rdo_SpecificationAtTimeZone = null;

	/**
	 * 
	 * 送信タイミング指定ラジオボタングループコンポーネント
	 * 
	 */
	private ButtonGroup ss_btg_Time = null;

	// **************************************************
	// * @category X，Y
	// **************************************************
	/**
	 * 
	 * X座標：00
	 * 
	 */
	private static final int ss_horizontal_00 = 10;

	/**
	 * 
	 * X座標：01
	 * 
	 */
	private static final int ss_horizontal_01 = 20;

	/**
	 * 
	 * X座標：02
	 * 
	 */
	private static final int ss_horizontal_02 = 50;

	/**
	 * 
	 * X座標：03
	 * 
	 */
	private static final int ss_horizontal_03 = 115;

	/**
	 * 
	 * X座標：04
	 * 
	 */
	private static final int ss_horizontal_04 = 145;

	/**
	 * 
	 * X座標：05
	 * 
	 */
	private static final int ss_horizontal_05 = 175;

	/**
	 * 
	 * X座標：06
	 * 
	 */
	private static final int ss_horizontal_06 = 235;

	/**
	 * 
	 * X座標：07
	 * 
	 */
	private static final int ss_horizontal_07 = 295;

	/**
	 * 
	 * Y座標：01
	 * 
	 */
	private static final int ss_vertical_01 = 10;

	/**
	 * 
	 * Y座標：02
	 * 
	 */
	private static final int ss_vertical_02 = 20;

	/**
	 * 
	 * Y座標：03
	 * 
	 */
	private static final int ss_vertical_03 = 130;

	/**
	 * 
	 * Y座標：04
	 * 
	 */
	private static final int ss_vertical_04 = 170;

	/**
	 * 
	 * Y座標：05
	 * 
	 */
	private static final int ss_vertical_05 = 200;

	/**
	 * 
	 * Y座標：06
	 * 
	 */
	private static final int ss_vertical_06 = 230;

	/**
	 * 
	 * Y座標：07
	 * 
	 */
	private static final int ss_vertical_07 = 250;

	/**
	 * 
	 * Y座標：08
	 * 
	 */
	private static final int ss_vertical_08 = 310;

	/**
	 * 
	 * Y座標：09
	 * 
	 */
	private static final int ss_vertical_09 = 335;

	/**
	 * 
	 * Y座標：10
	 * 
	 */
	private static final int ss_vertical_10 = 360;

	/**
	 * 
	 * Y座標：11
	 * 
	 */
	private static final int ss_vertical_11 = 395;

	/**
	 * 
	 * Y座標：12
	 * 
	 */
	private static final int ss_vertical_12 = 455;

	/**
	 * 
	 * Y座標：13
	 * 
	 */
	private static final int ss_vertical_13 = 475;

	/**
	 * 
	 * Y座標：14
	 * 
	 */
	private static final int ss_vertical_14 = 520;

	/**
	 * 
	 * Y座標：15
	 * 
	 */
	private static final int ss_vertical_15 = 535;

	/**
	 * 
	 * 受信タイミング部の囲みの線
	 * 
	 */
	private JPanel rs_pnl_Time = null;

	/**
	 * 
	 * タブ（受信スケジュール）コンポーネント
	 * 
	 */
	private JPanel rs_tab_SendSchedule = null;

	/**
	 * 
	 * 「時刻指定」ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendTime = null;

	/**
	 * 
	 * 受信開始ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendTime_Start = null;

	/**
	 * 
	 * 受信開始時ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendTime_Start_h = null;

	/**
	 * 
	 * 受信開始分ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendTime_Start_m = null;

	/**
	 * 
	 * 以前ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendBetweenEnd = null;

	/**
	 * 
	 * 受信終了ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendTime_End = null;

	/**
	 * 
	 * 受信終了時ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendTime_End_h = null;

	/**
	 * 
	 * 受信終了分ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendTime_End_m = null;

	/**
	 * 
	 * 「接続サーバ」ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_ConnectServer = null;

	/**
	 * 
	 * 「受信メッセージ」ラベルコンポーネント
	 * 
	 */
	private JLabel rs_lbl_SendMessage = null;

	/**
	 * 
	 * 接続サーバプルダウン選択肢コンポーネント
	 * 
	 */
	private JComboBox rs_cmb_ConnectServer = null;

	/**
	 * 
	 * 受信メッセージプルダウン選択肢コンポーネント
	 * 
	 */
	private JComboBox rs_cmb_SendMessage = null;

	/**
	 * 
	 * 追加ボタンコンポーネント
	 * 
	 */
	private JButton rs_btn_Add = null;

	/**
	 * 
	 * 設定ボタンコンポーネント
	 * 
	 */
	private JButton rs_btn_Set = null;

	/**
	 * 
	 * 削除ボタンコンポーネント
	 * 
	 */
	private JButton rs_btn_Del = null;

	/**
	 * 
	 * 受信開始時スピンコンポーネント
	 * 
	 */
	private JSpinner rs_spn_SendTime_Start_h = null;

	/**
	 * 
	 * 受信開始分スピンコンポーネント
	 * 
	 */
	private JSpinner rs_spn_SendTime_Start_m = null;

	/**
	 * 
	 * 受信終了時スピンコンポーネント
	 * 
	 */
	private JSpinner rs_spn_SendTime_End_h = null;

	/**
	 * 
	 * 受信終了分スピンコンポーネント
	 * 
	 */
	private JSpinner rs_spn_SendTime_End_m = null;

	/**
	 * 
	 * スケジュールのテーブル用JScrollPaneコンポーネント
	 * 
	 */
	private JScrollPane rs_scp_Schedule = null;

	/**
	 * 
	 * スケジュール拠点のテーブルコンポーネント
	 * 
	 */
	private ScrollableTable rs_sbt_Schedule = null;

	/**
	 * 
	 * スケジュール拠点のテーブルモデル
	 * 
	 */
	private DefaultTableModel rs_mdl_Schedule = null;

	/**
	 * 
	 * 「時間帯で指定」ラジオボタンコンポーネント
	 * 
	 */
	private JRadioButton rs_rdo_SpecificationAtTimeZone = null;

	/**
	 * 
	 * 「時刻時点で指定」ラジオボタンコンポーネント
	 * 
	 */
	private JRadioButton rs_rdo_SpecificationAtTime = null;

	/**
	 * 
	 * 受信タイミング指定ラジオボタングループコンポーネント
	 * 
	 */
	private ButtonGroup rs_btg_Time = null;

	// **************************************************
	// * @category X，Y
	// **************************************************
	/**
	 * 
	 * X座標：00
	 * 
	 */
	private static final int rs_horizontal_00 = 10;

	/**
	 * 
	 * X座標：01
	 * 
	 */
	private static final int rs_horizontal_01 = 20;

	/**
	 * 
	 * X座標：02
	 * 
	 */
	private static final int rs_horizontal_02 = 50;

	/**
	 * 
	 * X座標：03
	 * 
	 */
	private static final int rs_horizontal_03 = 115;

	/**
	 * 
	 * X座標：04
	 * 
	 */
	private static final int rs_horizontal_04 = 145;

	/**
	 * 
	 * X座標：05
	 * 
	 */
	private static final int rs_horizontal_05 = 175;

	/**
	 * 
	 * X座標：06
	 * 
	 */
	private static final int rs_horizontal_06 = 235;

	/**
	 * 
	 * X座標：07
	 * 
	 */
	private static final int rs_horizontal_07 = 295;

	/**
	 * 
	 * Y座標：01
	 * 
	 */
	private static final int rs_vertical_01 = 10;

	/**
	 * 
	 * Y座標：02
	 * 
	 */
	private static final int rs_vertical_02 = 20;

	/**
	 * 
	 * Y座標：03
	 * 
	 */
	private static final int rs_vertical_03 = 130;

	/**
	 * 
	 * Y座標：04
	 * 
	 */
	private static final int rs_vertical_04 = 170;

	/**
	 * 
	 * Y座標：05
	 * 
	 */
	private static final int rs_vertical_05 = 200;

	/**
	 * 
	 * Y座標：06
	 * 
	 */
	private static final int rs_vertical_06 = 230;

	/**
	 * 
	 * Y座標：07
	 * 
	 */
	private static final int rs_vertical_07 = 250;

	/**
	 * 
	 * Y座標：08
	 * 
	 */
	private static final int rs_vertical_08 = 310;

	/**
	 * 
	 * Y座標：09
	 * 
	 */
	private static final int rs_vertical_09 = 335;

	/**
	 * 
	 * Y座標：10
	 * 
	 */
	private static final int rs_vertical_10 = 360;

	/**
	 * 
	 * Y座標：11
	 * 
	 */
	private static final int rs_vertical_11 = 395;

	/**
	 * 
	 * Y座標：12
	 * 
	 */
	private static final int rs_vertical_12 = 455;

	/**
	 * 
	 * Y座標：13
	 * 
	 */
	private static final int rs_vertical_13 = 475;

	/**
	 * 
	 * Y座標：14
	 * 
	 */
	private static final int rs_vertical_14 = 520;

	/**
	 * 
	 * Y座標：15
	 * 
	 */
	private static final int rs_vertical_15 = 535;

	/**
	 * 
	 * タブ（履歴・ログ管理）コンポーネント
	 * 
	 */
	private JPanel hl_tab_HistoryLog = null;

	/**
	 * 
	 * 履歴管理部の囲みの線
	 * 
	 */
	private JPanel hl_pnl_HistoryMana = null;

	/**
	 * 
	 * ログ管理部の囲みの線
	 * 
	 */
	private JPanel hl_pnl_LogMana = null;

	/**
	 * 
	 * DB接続設定部の囲みの線
	 * 
	 */
	private JPanel hl_pnl_DataBase = null;

	/**
	 * 
	 * 「ディレクトリ」ラベル（履歴管理用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_HistoryManaDirectory = null;

	/**
	 * 
	 * 「ディレクトリ」ラベル（ログ管理用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_LogManaDirectory = null;

	/**
	 * 
	 * 「保存期間」ラベル（履歴管理用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_HistoryManaLogKeep = null;

	/**
	 * 
	 * 「保存期間」ラベル（ログ管理用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_LogManaLogKeep = null;

	/**
	 * 
	 * 「保存期間」指定スペーサ（履歴管理用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_HistoryManaLogKeep_s = null;

	/**
	 * 
	 * 「保存期間」指定スペーサ（ログ管理用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_LogManaLogKeep_s = null;

	/**
	 * 
	 * ディレクトリ値用ラベル（履歴管理用）コンポーネント
	 * 
	 */
	private JLabel hl_lblv_HistoryManaDirectory = null;

	/**
	 * 
	 * ディレクトリ値用ラベル（ログ管理用）コンポーネント
	 * 
	 */
	private JLabel hl_lblv_LogManaDirectory = null;

	/**
	 * 
	 * DriverName用ラベル（DB接続設定用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_DataBase_DriverName = null;

	/**
	 * 
	 * URL用ラベル（DB接続設定用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_DataBase_URL = null;

	/**
	 * 
	 * UserID用ラベル（DB接続設定用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_DataBase_UserID = null;

	/**
	 * 
	 * Password用ラベル（DB接続設定用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_DataBase_Password = null;

	/**
	 * 
	 * PoolingCount用ラベル（DB接続設定用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_DataBase_PoolingCount = null;

	/**
	 * 
	 * PoolingCount指定スペーサ（DB接続設定用）コンポーネント
	 * 
	 */
	private JLabel hl_lbl_DataBase_PoolingCount_s = null;

	/**
	 * 
	 * ディレクトリボタン（履歴管理用）コンポーネント
	 * 
	 */
	private JButton hl_btn_HistoryMana = null;

	/**
	 * 
	 * ディレクトリボタン（ログ管理用）コンポーネント
	 * 
	 */
	private JButton hl_btn_LogMana = null;

	/**
	 * 
	 * 保存期間スピンコンポーネント（履歴管理用）
	 * 
	 */
	private JSpinner hl_spn_HistoryManaLogKeep = null;

	/**
	 * 
	 * 保存期間スピンコンポーネント（ログ管理用）
	 * 
	 */
	private JSpinner hl_spn_LogManaLogKeep = null;

	/**
	 * 
	 * PoolingCountスピンコンポーネント（DB接続設定用）
	 * 
	 */
	private JSpinner hl_spn_DataBase_PoolingCount = null;

	/**
	 * 
	 * DriverNameテキストフィールドコンポーネント（DB接続設定用）
	 * 
	 */
	private JTextField hl_txt_DataBase_DriverName = null;

	/**
	 * 
	 * URLテキストフィールドコンポーネント（DB接続設定用）
	 * 
	 */
	private JTextField hl_txt_DataBase_URL = null;

	/**
	 * 
	 * UserIDテキストフィールドコンポーネント（DB接続設定用）
	 * 
	 */
	private JTextField hl_txt_DataBase_UserID = null;

	/**
	 * 
	 * Passwordテキストフィールドコンポーネント（DB接続設定用）
	 * 
	 */
	private JTextField hl_txt_DataBase_Password = null;

	/**
	 * 
	 * ライフラグラジオボタンコンポーネント（履歴管理用）
	 * 
	 */
	private JRadioButton hl_rdo_HistoryMana_File = null;

	/**
	 * 
	 * ライフラグラジオボタンコンポーネント（履歴管理用）
	 * 
	 */
	private JRadioButton hl_rdo_HistoryMana_DB = null;

	/**
	 * 
	 * ライフラグラジオボタンコンポーネント（ログ管理用）
	 * 
	 */
	private JRadioButton hl_rdo_LogMana_File = null;

	/**
	 * 
	 * ライフラグラジオボタンコンポーネント（ログ管理用）
	 * 
	 */
	private JRadioButton hl_rdo_LogMana_DB = null;

	/**
	 * 
	 * ライフラグラジオボタングループコンポーネント（履歴管理用）
	 * 
	 */
	private ButtonGroup hl_btg_HistoryMana = null;

	/**
	 * 
	 * ライフラグラジオボタングループコンポーネント（ログ管理用）
	 * 
	 */
	private ButtonGroup hl_btg_LogMana = null;

	// **************************************************
	// * @category X，Y
	// **************************************************
	/**
	 * 
	 * X座標：01
	 * 
	 */
	private static final int hl_horizontal_01 = 20;

	/**
	 * 
	 * X座標：02
	 * 
	 */
	private static final int hl_horizontal_02 = 25;

	/**
	 * 
	 * X座標：03
	 * 
	 */
	private static final int hl_horizontal_03 = 55;

	/**
	 * 
	 * X座標：04
	 * 
	 */
	private static final int hl_horizontal_04 = 115;

	/**
	 * 
	 * X座標：05
	 * 
	 */
	private static final int hl_horizontal_05 = 25;

	/**
	 * 
	 * X座標：06
	 * 
	 */
	private static final int hl_horizontal_06 = 55;

	/**
	 * 
	 * X座標：07
	 * 
	 */
	private static final int hl_horizontal_07 = 210;

	/**
	 * 
	 * X座標：08
	 * 
	 */
	private static final int hl_horizontal_08 = 20;

	/**
	 * 
	 * X座標：09
	 * 
	 */
	private static final int hl_horizontal_09 = 45;

	/**
	 * 
	 * X座標：10
	 * 
	 */
	private static final int hl_horizontal_10 = 70;

	/**
	 * 
	 * X座標：11
	 * 
	 */
	private static final int hl_horizontal_11 = 95;

	/**
	 * 
	 * X座標：12
	 * 
	 */
	private static final int hl_horizontal_12 = 120;

	/**
	 * 
	 * Y座標：01
	 * 
	 */
	private static final int hl_vertical_01 = 10;

	/**
	 * 
	 * Y座標：02
	 * 
	 */
	private static final int hl_vertical_02 = 20;

	/**
	 * 
	 * Y座標：03
	 * 
	 */
	private static final int hl_vertical_03 = 150;

	/**
	 * 
	 * Y座標：04
	 * 
	 */
	private static final int hl_vertical_04 = 150;

	/**
	 * 
	 * Y座標：05
	 * 
	 */
	private static final int hl_vertical_05 = 220;

	/**
	 * 
	 * Y座標：06
	 * 
	 */
	private static final int hl_vertical_06 = 280;

	/**
	 * 
	 * Y座標：07
	 * 
	 */
	private static final int hl_vertical_07 = 340;

	/**
	 * 
	 * Y座標：08
	 * 
	 */
	private static final int hl_vertical_08 = 440;

	/**
	 * 
	 * Y座標：09
	 * 
	 */
	private static final int hl_vertical_09 = 500;

	/**
	 * クライアント基本設定ファイル情報。
	 */
	private ClientBasicConfig clientBasicConfig = null;

	/**
	 * スケジュールファイル情報。
	 */
	private ScheduleConfig scheduleConfig = null;
	
	/**
	 * 接続先ファイル情報。
	 */
	private ServersConfig serversConfig = null;

	/**
	 * 接続先（サーバー）。
	 */
	private ServersConfig_Server serversConfig_Server = null;

	/**
	 * ApplData設定ファイル情報。
	 */
	private ApplDataConfig applDataConfig = null;

	/**
	 * アプリケーションインターフェースデータタイプ。
	 */
	private ApplDataConfig_DataType applDataConfig_DataType = null;

	/**
	 * 時刻時点指定の場合
	 */
	private static final String NO_TIME_SPECIFICATION = "無し";

	/**
	 * OK
	 */
	private static final int OK = 0;

	/**
	 * 【時刻指定】既に同じ時刻が設定されています（時刻指定）
	 */
	private static final int INPUT_TIME_TABLE_TIME_SAME = 10;

	/**
	 * 【時刻指定】既に同じ時刻が設定されています（時間帯指定 送信開始）
	 */
	private static final int INPUT_TIME_TABLE_ZONE_SAME_START = 11;

	/**
	 * 【時刻指定】既に同じ時刻が設定されています（時間帯指定 送信終了）
	 */
	private static final int INPUT_TIME_TABLE_ZONE_SAME_END = 12;

	/**
	 * 【時刻指定】既に時間帯の内部に時間を設定しています
	 */
	private static final int INPUT_TIME_TABLE_ZONE_IN_BAND = 13;

	/**
	 * 【時間帯指定】既に時間帯に同じ開始時間が設定されています（時刻指定）
	 */
	private static final int INPUT_ZONE_TABLE_TIME_SAME_START = 20;

	/**
	 * 【時間帯指定】既に時間帯に同じ終了時間が設定されています（時刻指定）
	 */
	private static final int INPUT_ZONE_TABLE_TIME_SAME_END = 21;

	/**
	 * 【時間帯指定】既に同じ時刻が時間帯の中に含まれています（時刻指定）
	 */
	private static final int INPUT_ZONE_TABLE_TIME_IN_BAND = 22;

	/**
	 * 【時間帯指定】既に同じ時間帯が設定されています（時刻指定 開始 開始）
	 */
	private static final int INPUT_ZONE_TABLE_TZONE_SAME_START_START = 23;

	/**
	 * 【時間帯指定】既に時間帯内の開始時刻が設定されています（時間帯指定 開始 終了）
	 */
	private static final int INPUT_ZONE_TABLE_TZONE_SAME_START_END = 24;

	/**
	 * 【時間帯指定】既に時間帯内の終了時刻が設定されています（時間帯指定開始 終了）
	 */
	private static final int INPUT_ZONE_TABLE_TZONE_SAME_END_START = 25;

	/**
	 * 【時間帯指定】既に同じ時間帯が設定されています（時刻指定終了 終了）
	 */
	private static final int INPUT_ZONE_TABLE_TZONE_SAME_END_END = 26;

	/**
	 * 【時間帯指定】入力した時間帯を超えている場合（時刻指定終了 開始）
	 */
	private static final int INPUT_ZONE_TABLE_TZONE_IN_BAND_INPUT_START = 27;

	/**
	 * 【時間帯指定】入力した時間帯の内側に既存のスケジュールが存在（時刻指定終了 終了）
	 */
	private static final int INPUT_ZONE_TABLE_TZONE_IN_BAND_INPUT_END = 28;

	/**
	 * 【時刻指定】既に時刻テーブルに入力した時刻が存在
	 */
	private static final int INPUT_TIME_SAME = 29;

	/**
	 * 【時間帯指定】既に時間帯テーブルに入力した時間帯が存在
	 */
	private static final int INPUT_ZONE_SAME = 30;

	/**
	 * Sort direction codes: 1 means ascending and 2 means descending. These values overlap READ
	 * and WRITE below, which are also 1 and 2. A sort code and an access code cannot be told apart
	 * by value, so a value from one set must never be checked against the other.
	 */
	private static final int SORT_ASC = 1;

	/**
	 * Descending sort code. It only needs to differ from SORT_ASC, so both must stay distinct if
	 * either is renumbered.
	 */
	private static final int SORT_DESC = 2;

	/**
	 * Access mode code for reading, paired with WRITE. These are instance fields, not static ones.
	 * Because they are final and set from constant expressions, they still count as constant
	 * variables in Java, so they can be used as switch case labels. That stops being true if the
	 * initializer becomes anything other than a constant expression.
	 */
	private final int READ = 1;
	/**
	 * Access mode code for writing. It has to stay different from READ, or a check on the mode can
	 * no longer tell the two apart.
	 */
	private final int WRITE = 2;
	/**
	 * Text form of the read mode. The trailing space is part of the value, so text appended right
	 * after it is already separated from the word. Trimming it would run the two together.
	 */
	private final String S_READ = "read ";
	/**
	 * Text form of the write mode. It ends in a space for the same reason as S_READ, and the two
	 * should be kept consistent.
	 */
	private final String S_WRITE = "write ";
	/**
	 * Display text meaning "select all". Code that compares a selected item with this string
	 * depends on the exact characters, so changing the wording changes every such match.
	 */
	private final String ALL_SELECT = "全てを選択";

	/**
	 * Flag that starts out false for each new window. Nothing in the lines shown here changes it,
	 * so any code that reads it sees false until something else sets it.
	 */
	private boolean dispDialog = false;

	/**
	 * The constructor is package-private, so only classes in jp.alvevia.sfi.bizx.client.management
	 * can create this window. The menu and component name are passed straight to
	 * ResizeDisableFrame, and this constructor does nothing else with them.
	 */
	ClientProperty(ManagementMenu menu, String compName) {
		// Java runs the superclass constructor before any field initializer in this class. While
		// super(menu, compName) is running, every field here is still at its default: the SSL
		// components and panels are null, and dispDialog is false. Only after that call returns
		// are the declared initializers applied.
		super(menu, compName);
	}

}
