/*
 * Provides a tabbed Swing settings window. It loads four XML configurations, lets the user edit
 * client, SSL, send, receive, schedule and history/log options, and writes two of the files back.
 * initialize builds every tab, binds Alt+U and Alt+X, and reads the client basic, schedule,
 * servers and application-data configs in that order; dispClientProperties then copies their
 * values into the controls, and any failure stops the sequence with false. The two schedule tabs
 * keep reservations in table models that the add, set and delete handlers edit after overlap
 * checks done in seconds of the day, where a window may run past midnight. Updating runs five
 * validation passes in a fixed order, copies every tab into config instances fetched anew, and
 * writes schedule_config before client_basic_config. The dispDialog flag is the only state shared
 * between handlers; it blocks a second chooser or schedule edit while a chooser dialog is open.
 */
package jp.alvevia.sfi.bizx.client.management;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerListModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_DataType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig_Reservation;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig_Server;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
 * The frame passes itself as action, item, change, key, focus, mouse and property-change listener
 * to its controls. Only actionPerformed, itemStateChanged, stateChanged, mouseReleased and the two
 * focus methods are written here, so any other listener methods those registrations need are
 * inherited through ResizeDisableFrame. Fonts such as f_default, borders such as bdr_Panel, and
 * helpers such as showDialog and handleException are inherited from the same superclass as well.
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
	 * Ascending key for sort_ScheduleTime: with 1, each pass takes the remaining row whose
	 * start-time text compares smallest, so rows come out earliest first. The callers in this
	 * class pass the literal 1 for the same effect.
	 */
	private static final int SORT_ASC = 1;

	/**
	 * Descending key for sort_ScheduleTime: with 2, each pass takes the row whose start-time text
	 * compares largest, so rows come out latest first.
	 */
	private static final int SORT_DESC = 2;

	private final int READ = 1;
	private final int WRITE = 2;
	private final String S_READ = "read ";
	private final String S_WRITE = "write ";
	/**
	 * Holds the same text as the literal that the add, set and row-click code compare combo
	 * selections against. A selection with that text is stored in the table as null, meaning no
	 * specific server or message, and a null cell is turned back into this text when a row is
	 * clicked.
	 */
	private final String ALL_SELECT = "全てを選択";

	/**
	 * True only while a directory or keystore chooser opened from actionPerformed is on screen.
	 * While it is set, the other browse buttons and the schedule Add, Set and Delete buttons are
	 * ignored. It is cleared as soon as the chooser call returns.
	 */
	private boolean dispDialog = false;

	/**
	 * The constructor is package-private, so only classes in jp.alvevia.sfi.bizx.client.management
	 * can create this window. The menu and component name are passed straight to
	 * ResizeDisableFrame, and this constructor does nothing else with them.
	 */
	ClientProperty(ManagementMenu menu, String compName) {
		super(menu, compName);
	}


    /**
     * Returns true only when the superclass set-up, form construction, all four config reads with
     * their log calls, and the display step all succeed. Every failure path reports a message code
     * and returns false, and only the superclass failure also disposes the frame.
     */
    public boolean initialize() {
        try {
            // Checked first, so no component is built for a frame the superclass could not
            // prepare.
            if(!super.initialize()) {
                super.disposeFrame();
                return false;
            }

            // Must run before dispClientProperties. It creates every control and, through
            // set_SpinnerVal, the list models that the later setValue calls have to match exactly.
            initForm();
            
            // Puts the Alt+U update and Alt+X close bindings on the content pane, so they work
            // from any tab.
            mapKeyControl();
            
            /**
             **    client_basic_config.xmlの読出し
             **/
            try {
                // Each of the four configs is prepared with initialize, fetched with getInstance
                // and read from its file name in BizXClientProperties. A failure returns at once,
                // so later files are not read and the screen is never filled.
                ClientBasicConfig.initialize();
                clientBasicConfig = ClientBasicConfig.getInstance();
                clientBasicConfig.readFile(BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME);
            } catch(Exception e) {
                handleException(e,"MF026","client_basic_config.xmlの読込みに失敗しました。");
                return false;
            }
            
            try {
            	// Records the read through the config's own putLog_Config with code MI452. If that
            	// call throws, initialization also stops, reported as MF031, even though the file
            	// itself was read.
            	clientBasicConfig.putLog_Config(1, 3, "MI452", "読出し 【client_basic_config】");
            } catch(Exception e) {
                handleException(e,"MF031","client_basic_config.xmlのログ出力に失敗しました。");
                return false;
            }

            /**
             **    schedule_config.xmlの読出し
             **/
            try {
                // The schedule settings supply the interval and count spinners of both common tabs
                // and the rows of both schedule tables.
                ScheduleConfig.initialize();
                scheduleConfig = ScheduleConfig.getInstance();
                scheduleConfig.readFile(BizXClientProperties.CONF_SCHEDULE_CONFIG_FILE_NAME);
            } catch(Exception e) {
                handleException(e,"MF028","schedule_config.xmlの読込みに失敗しました。");
                return false;
            }
            
            try {
            	scheduleConfig.putLog_Config(1, 3, "MI454", "読出し 【schedule_config】");
            } catch(Exception e) {
                handleException(e,"MF033","schedule_config.xmlのログ出力に失敗しました。");
                return false;
            }

            /**
             **    servers_config.xmlの読出し
             **/
            try {
                // The servers config supplies only the server ids listed in the two connection
                // combos.
                ServersConfig.initialize();
                serversConfig = ServersConfig.getInstance();
                serversConfig.readFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
            } catch(Exception e) {
                handleException(e,"MF029","servers_config.xmlの読込みに失敗しました。");
                return false;
            }
            
            try {
            	serversConfig.putLog_Config(1, 3, "MI450", "読出し 【servers_config】");
            } catch(Exception e) {
                handleException(e,"MF034","servers_config.xmlのログ出力に失敗しました。");
                return false;
            }

            /**
             **    appl_data_config.xmlの読出し
             **/
            try {
                // The application-data config supplies the data-type ids listed in the two message
                // combos.
                ApplDataConfig.initialize();
                applDataConfig = ApplDataConfig.getInstance();
                applDataConfig.readFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
            } catch(Exception e) {
                handleException(e,"MF025","appl_data_config.xmlの読込みに失敗しました。");
                return false;
            }
            try {
            	applDataConfig.putLog_Config(1, 3, "MI456", "読出し 【appl_data_config.xml】");
            } catch(Exception e) {
                handleException(e,"MF030","appl_data_config.xmlのログ出力に失敗しました。");
                return false;
            }

            // Reached only after all four reads and their log calls succeeded, since
            // dispClientProperties uses each config field without a null check.
            dispClientProperties();

            return true;
        } catch(Exception e) {
            // Catches what the inner blocks do not. An example is a NumberFormatException when a
            // count field in a config is empty or not numeric, or an IllegalArgumentException when
            // a loaded value is missing from a spinner list.
            handleException(e,"MF099","予期せぬエラーが発生しました。\n");
            return false;
        }
    }
    
    /**
     * Dispatches clicks by comparing the event's action command with each control's command, in
     * the order written, so the first match wins. Checkboxes and radio buttons also send action
     * events here; their commands match no branch, and their work is done in itemStateChanged
     * instead.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // Update validates and saves through setClient; it does not look at dispDialog.
            if(e.getActionCommand().equals(btn_Renew.getActionCommand())) {
                setClient();
            } else if(e.getActionCommand().equals(btn_Return.getActionCommand())) {
                // Return asks for confirmation and disposes the frame only on a positive answer.
                endProcess();
            } else if(e.getActionCommand().equals(bs_btn_app_IF_Directory.getActionCommand())) {
            	// The flag is raised around the modal chooser so that a second chooser or a
            	// schedule edit cannot start while this one is open.
            	if(!dispDialog) {
            		dispDialog = true;
            		// showDirectoryChooser hands back the current text on cancel or on any failed
            		// check, so the label keeps its old path unless a valid directory was picked.
            		bs_lblv_app_IF_Directory.setText(showDirectoryChooser(bs_lblv_app_IF_Directory.getText()));
            		dispDialog = false;
            	}
            } else if(e.getActionCommand().equals(bs_btn_working_Directory.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	bs_lblv_working_Directory.setText(showDirectoryChooser(bs_lblv_working_Directory.getText()));
                	dispDialog = false;
            	}                	
            } else if(e.getActionCommand().equals(sslKeyStoreButton.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	// Unlike the directory case, showFileChooser returns an empty string on cancel
                	// or rejection. Dismissing this dialog therefore clears the keystore path
                	// shown.
                	sslKeyStoreValueLabel.setText(showFileChooser());
                	dispDialog = false;
            	}                	
            } else if(e.getActionCommand().equals(clientKeyStoreButton.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	clientKeyStoreValueLabel.setText(showFileChooser());
                	dispDialog = false;
            	}                	
            } else if(e.getActionCommand().equals(ss_btn_Add.getActionCommand())) {
                // Add is skipped while a chooser is open. Otherwise it checks for overlaps and
                // inserts the new row at its start-time position.
                if(!dispDialog)
                    add_ss_Schedule();
            } else if(e.getActionCommand().equals(ss_btn_Set.getActionCommand())) {
                if(!dispDialog) {
                    // Set and Delete are enabled only by mouseReleased after a row click, so
                    // getSelectedRow normally points at the clicked row here.
                    set_ss_Schedule(ss_sbt_Schedule.getSelectedRow());
                    // Both buttons are turned off after use, so a further update or delete needs a
                    // fresh row click.
                    ss_btn_Set.setEnabled(false);
                    ss_btn_Del.setEnabled(false);
                }
            } else if(e.getActionCommand().equals(ss_btn_Del.getActionCommand())) {
                if(!dispDialog) {
                    // Removes the selected row; delGrid renumbers the No column from 1 afterwards.
                    del_ss_Schedule(ss_sbt_Schedule.getSelectedRow());
                    ss_btn_Set.setEnabled(false);
                    ss_btn_Del.setEnabled(false);
                }
            } else if(e.getActionCommand().equals(rs_btn_Add.getActionCommand())) {
                if(!dispDialog)
                    add_rs_Schedule();
            } else if(e.getActionCommand().equals(rs_btn_Set.getActionCommand())) {
                if(!dispDialog) {
                    // Mirrors the send branch for the receive table and its buttons.
                    set_rs_Schedule(rs_sbt_Schedule.getSelectedRow());
                    rs_btn_Set.setEnabled(false);
                    rs_btn_Del.setEnabled(false);
                }
            } else if(e.getActionCommand().equals(rs_btn_Del.getActionCommand())) {
                if(!dispDialog) {
                    del_rs_Schedule(rs_sbt_Schedule.getSelectedRow());
                    rs_btn_Set.setEnabled(false);
                    rs_btn_Del.setEnabled(false);
                }
            } else if(e.getActionCommand().equals(hl_btn_HistoryMana.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	// The history directory follows the same rule as the basic tab: its old path
                	// is kept on cancel or failure.
                	hl_lblv_HistoryManaDirectory.setText(showDirectoryChooser(hl_lblv_HistoryManaDirectory.getText()));
                	dispDialog = false;
            	}
            } else if(e.getActionCommand().equals(hl_btn_LogMana.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	hl_lblv_LogManaDirectory.setText(showDirectoryChooser(hl_lblv_LogManaDirectory.getText()));
                	dispDialog = false;
            	}
            }
        } catch(XMLException xe) {
             // XML errors raised by the called methods go to handleXMLException instead of the
             // generic MF099 report.
             handleXMLException(xe, false);
        } catch(Exception ne) {
            // Any other exception that escapes a handler is reported with code MF099, and the
            // window stays open.
            handleException(ne,"MF099","予期せぬエラーが発生しました。\n");
        }
    }
    
    private String showFileChooser() throws Exception {
    	// Always opens at ROOT_DIRECTORY_PATH rather than at the keystore already shown, and
    	// accepts files only.
    	JFileChooser jdirectoryChooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);
        // Becomes the canonical path once a file is approved. The empty string is the result for a
        // cancel and for every rejection.
        String directoryName = "";
        jdirectoryChooser.setDialogTitle("キーストアファイルの選択");
        jdirectoryChooser.setApproveButtonText("OK");
        jdirectoryChooser.setApproveButtonToolTipText("選択したﾌｧｲﾙを指定する");
        jdirectoryChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        // Any answer other than approve falls through to the final return of an empty string.
        if(jdirectoryChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                // Canonicalizing resolves relative parts before the checks. An IOException here is
                // reported as an invalid path, and an empty string is returned.
                directoryName = jdirectoryChooser.getSelectedFile().getCanonicalPath();
                File file = new File(directoryName);
                // Checks run in this order: existence, read permission, write permission, then the
                // < > test. The first failure shows its own dialog and returns an empty string, so
                // a read-only keystore file is refused.
                if(file.exists()) {
                    if(file.canRead()) {
                        if(file.canWrite()) {
                            // A false result is treated as the path containing < or >, and such a
                            // path is refused.
                            if(!CommonFunctions.checkWordBan(directoryName, "[<>]")) {
                                showDialog("ディレクトリ名に以下の文字が使用されているディレクトリは指定できません。\n<,>\n");
                                return "";
                            }
                        } else {
                            showDialog("指定されたファイルは書込み権限がありません。\n");
                            return "";
                        }
                    } else {
                        showDialog("指定されたファイルは読込権限がありません。\n");
                        return "";
                    }
                } else {
                    showDialog("指定されたファイルは存在しません。\n");
                    return "";
                }
            } catch(SecurityException se) {
                showDialog("ファイルアクセスに失敗しました。\n");
                return "";
            } catch(IOException ex) {
                showDialog("正しいパスを入力してください。\n");
                return "";
            }
            // Only a file that passed all four checks reaches this return.
            return directoryName;
        }
        return "";
    }


	/**
	 * 画面表示用部品のデータを設定する
	 * 
	 */
	private void dispClientProperties() {

		// Working holders are reused for every field. Each string value passes through the same
		// null-to-empty step before it reaches a control.
		String tmpStrElm = null;
		int tmpIntElm = 0;
		String[] tmpTimeStr = null;

		/*
		 * 基本設定タブ内容表示
		 */

		// EDI連携処理格納ディレクトリ
		tmpStrElm = (null == clientBasicConfig.getApplBaseDirectory()) ? ""
				: clientBasicConfig.getApplBaseDirectory();
		// A missing directory shows as an empty label, which checkBlank reports if the screen is
		// saved as it is.
		bs_lblv_app_IF_Directory.setText(tmpStrElm);

		// 作業ワークディレクトリ
		tmpStrElm = (null == clientBasicConfig.getWorkBaseDirectory()) ? ""
				: clientBasicConfig.getWorkBaseDirectory();
		bs_lblv_working_Directory.setText(tmpStrElm);

		// スケジュール処理を使用する
		tmpStrElm = (null == clientBasicConfig.getScheduling_enable()) ? ""
				: clientBasicConfig.getScheduling_enable();
		// Only the text true, in any letter case, ticks the box. Missing, empty or other text
		// leaves it clear.
		if (tmpStrElm.toLowerCase().equals("true")) {
			bs_chk_Schedule.setSelected(true);
		} else {
			bs_chk_Schedule.setSelected(false);
		}

		// プロクシサーバを使用する
		tmpStrElm = (null == clientBasicConfig.getProxy_enable()) ? ""
				: clientBasicConfig.getProxy_enable();
		// The editability of the four proxy fields follows the flag here as well as in
		// itemStateChanged, so the fields match the box even when setSelected fires no item event.
		if (tmpStrElm.toLowerCase().equals("true")) {
			bs_chk_Proxy.setSelected(true);
			bs_txt_host_Name.setEditable(true);
			bs_txt_port_Number.setEditable(true);
			bs_txt_userID.setEditable(true);
			bs_txt_password.setEditable(true);
		} else {
			bs_chk_Proxy.setSelected(false);
			bs_txt_host_Name.setEditable(false);
			bs_txt_port_Number.setEditable(false);
			bs_txt_userID.setEditable(false);
			bs_txt_password.setEditable(false);
		}

		// ホスト名(Host Name)
		tmpStrElm = (null == clientBasicConfig.getProxy_host()) ? ""
				: clientBasicConfig.getProxy_host();
		// Proxy values are loaded whether or not the proxy is enabled. They are kept and saved
		// unchanged while the box is clear.
		bs_txt_host_Name.setText(tmpStrElm);

		// ユーザID(User ID)
		tmpStrElm = (null == clientBasicConfig.getProxy_userId()) ? ""
				: clientBasicConfig.getProxy_userId();
		bs_txt_userID.setText(tmpStrElm);

		// ポート番号(Port Number)
		tmpStrElm = (null == clientBasicConfig.getProxy_port()) ? ""
				: clientBasicConfig.getProxy_port();
		bs_txt_port_Number.setText(tmpStrElm);

		// パスワード(Password)
		tmpStrElm = (null == clientBasicConfig.getProxy_password()) ? ""
				: clientBasicConfig.getProxy_password();
		bs_txt_password.setText(tmpStrElm);

		// SSL情報を設定する
		sslSslCheckBox.setSelected(Boolean.valueOf(clientBasicConfig
				.getSslEnable()));
		// The SSL getters are used without the empty-string guard. Boolean.valueOf treats null, or
		// any text other than true ignoring case, as false, so a missing SSL flag leaves the box
		// clear.
		sslKeyStoreValueLabel.setText(clientBasicConfig.getSslTrustStore());
		sslStorePassField
				.setText(clientBasicConfig.getSslTrustStorePassword());
		// The password, type and browse controls are enabled from the checkbox state just set,
		// matching what itemStateChanged does on later clicks.
		sslStorePassField.setEnabled(sslSslCheckBox.isSelected());
		sslStoreTypeTextField.setText(clientBasicConfig.getSslTrustStoreType());
		sslStoreTypeTextField.setEnabled(sslSslCheckBox.isSelected());
		sslKeyStoreButton.setEnabled(sslSslCheckBox.isSelected());

		// クライアント証明書情報を設定する
		clientSslCheckBox.setSelected(Boolean.valueOf(clientBasicConfig
				.getSslClientCertEnable()));
		// The client-certificate controls are filled the same way and gated by clientSslCheckBox.
		clientKeyStoreValueLabel
				.setText(clientBasicConfig.getSslClientKeyStore());
		clientStorePassField.setText(clientBasicConfig
				.getSslClientKeyStorePassword());
		clientStorePassField.setEnabled(clientSslCheckBox.isSelected());
		clientStoreTypeTextField.setText(clientBasicConfig
				.getSslClientKeyStoreType());
		clientStoreTypeTextField.setEnabled(clientSslCheckBox.isSelected());
		clientKeyStoreButton.setEnabled(clientSslCheckBox.isSelected());

		/*
		 * 共通設定タブ(送信設定)内容表示
		 */

		// 送信処理間隔（時間・分・秒）
		tmpStrElm = (null == scheduleConfig.getCommon_send_intervalSecond()) ? ""
				: scheduleConfig.getCommon_send_intervalSecond();
		// The stored send interval is handed to CommonFunctions as a number string. When the
		// result is not null, elements 0, 1 and 2 go to the hour, minute and second spinners.
		// These must equal entries of the zero-padded lists from set_SpinnerVal, because
		// SpinnerListModel rejects any other value with IllegalArgumentException.
		tmpTimeStr = CommonFunctions.getTimeStringFromNumberString(tmpStrElm);
		// A null result skips the three setValue calls, so the spinners stay on their first list
		// entry, 00.
		if (tmpTimeStr != null) {
			sc_spn_SendInterval_h.setValue(tmpTimeStr[0]);
			sc_spn_SendInterval_m.setValue(tmpTimeStr[1]);
			sc_spn_SendInterval_s.setValue(tmpTimeStr[2]);
		}

		// リトライ処理間隔（時間・分・秒）
		tmpStrElm = (null == scheduleConfig.getCommon_send_retryInterval()) ? ""
				: scheduleConfig.getCommon_send_retryInterval();
		// The retry interval uses the same conversion and the same rule that each part must be a
		// list entry.
		tmpTimeStr = CommonFunctions.getTimeStringFromNumberString(tmpStrElm);
		if (tmpTimeStr != null) {
			sc_spn_RetryInterval_h.setValue(tmpTimeStr[0]);
			sc_spn_RetryInterval_m.setValue(tmpTimeStr[1]);
			sc_spn_RetryInterval_s.setValue(tmpTimeStr[2]);
		}

		// リトライ最大回数
		tmpStrElm = (null == scheduleConfig.getCommon_send_retryMaxCount()) ? ""
				: scheduleConfig.getCommon_send_retryMaxCount();
		// Parsing and printing again strips leading zeros, so 05 becomes 5 and matches the
		// unpadded entries 0 to 20 of the retry spinner. An empty or non-numeric value throws
		// NumberFormatException, which initialize reports as MF099.
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		sc_spn_RetryMaxCount.setValue(tmpStrElm);

		// 正常終了ファイル出力する
		tmpStrElm = (null == clientBasicConfig.getSaveOutOkFile_enable()) ? ""
				: clientBasicConfig.getSaveOutOkFile_enable();
		// The save-on-success flag is read from client_basic_config, not from the schedule file.
		if (tmpStrElm.toLowerCase().equals("true")) {
			sc_chk_NormalTermination.setSelected(true);
		} else {
			sc_chk_NormalTermination.setSelected(false);
		}

		// エラー終了ファイル出力する
		tmpStrElm = (null == clientBasicConfig.getSaveOutErrFile_enable()) ? ""
				: clientBasicConfig.getSaveOutErrFile_enable();
		if (tmpStrElm.toLowerCase().equals("true")) {
			sc_chk_ErrorTermination.setSelected(true);
		} else {
			sc_chk_ErrorTermination.setSelected(false);
		}

		// 重複送信制御機能を使用する
		tmpStrElm = (null == clientBasicConfig
				.getApplValidateDoubleSend_enable()) ? ""
				: clientBasicConfig.getApplValidateDoubleSend_enable();
		// Duplicate-send detection. The four detail boxes below are loaded whatever this flag
		// says; their enabled state is changed by itemStateChanged when this box's selection
		// changes.
		if (tmpStrElm.toLowerCase().equals("true")) {
			sc_chk_Duplication.setSelected(true);
		} else {
			sc_chk_Duplication.setSelected(false);
		}

		// ファイル名
		tmpStrElm = (null == clientBasicConfig
				.getApplValidateDoubleSend_fileName_enable()) ? ""
				: clientBasicConfig
						.getApplValidateDoubleSend_fileName_enable();
		if (tmpStrElm.toLowerCase().equals("true")) {
			sc_chk_DetectFileName.setSelected(true);
		} else {
			sc_chk_DetectFileName.setSelected(false);
		}

		// ファイルサイズ
		tmpStrElm = (null == clientBasicConfig
				.getApplValidateDoubleSend_fileLength_enable()) ? ""
				: clientBasicConfig
						.getApplValidateDoubleSend_fileLength_enable();
		if (tmpStrElm.toLowerCase().equals("true")) {
			sc_chk_DetectFileLength.setSelected(true);
		} else {
			sc_chk_DetectFileLength.setSelected(false);
		}

		// 最終更新日時
		tmpStrElm = (null == clientBasicConfig
				.getApplValidateDoubleSend_lastWriteTime_enable()) ? ""
				: clientBasicConfig
						.getApplValidateDoubleSend_lastWriteTime_enable();
		if (tmpStrElm.toLowerCase().equals("true")) {
			sc_chk_DetectFileUpdateTime.setSelected(true);
		} else {
			sc_chk_DetectFileUpdateTime.setSelected(false);
		}

		// データHash値
		tmpStrElm = (null == clientBasicConfig
				.getApplValidateDoubleSend_dataHash_enable()) ? ""
				: clientBasicConfig
						.getApplValidateDoubleSend_dataHash_enable();
		if (tmpStrElm.toLowerCase().equals("true")) {
			sc_chk_DetectDataHash.setSelected(true);
		} else {
			sc_chk_DetectDataHash.setSelected(false);
		}

		/*
		 * 共通設定タブ(受信設定)内容設定
		 */

		// 受信処理間隔（時間・分・秒）
		tmpStrElm = (null == scheduleConfig.getCommon_receive_intervalSecond()) ? ""
				: scheduleConfig.getCommon_receive_intervalSecond();
		// The receive intervals use the same conversion and spinner rules as the send intervals.
		tmpTimeStr = CommonFunctions.getTimeStringFromNumberString(tmpStrElm);
		if (tmpTimeStr != null) {
			rc_spn_ReceiveInterval_h.setValue(tmpTimeStr[0]);
			rc_spn_ReceiveInterval_m.setValue(tmpTimeStr[1]);
			rc_spn_ReceiveInterval_s.setValue(tmpTimeStr[2]);
		}

		// リトライ処理間隔（時間・分・秒）
		tmpStrElm = (null == scheduleConfig.getCommon_receive_retryInterval()) ? ""
				: scheduleConfig.getCommon_receive_retryInterval();
		tmpTimeStr = CommonFunctions.getTimeStringFromNumberString(tmpStrElm);
		if (tmpTimeStr != null) {
			rc_spn_RetryInterval_h.setValue(tmpTimeStr[0]);
			rc_spn_RetryInterval_m.setValue(tmpTimeStr[1]);
			rc_spn_RetryInterval_s.setValue(tmpTimeStr[2]);
		}

		// 受信最大回数
		tmpStrElm = (null == scheduleConfig
				.getCommon_receive_sequencialMaxCount()) ? ""
				: scheduleConfig.getCommon_receive_sequencialMaxCount();
		// Parsed and printed again to match the unpadded 1 to 100 list. A stored 0, or a value
		// above 100, makes setValue throw.
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		rc_spn_ReceiveMaxCount.setValue(tmpStrElm);

		// リトライ最大回数
		tmpStrElm = (null == scheduleConfig.getCommon_receive_retryMaxCount()) ? ""
				: scheduleConfig.getCommon_receive_retryMaxCount();
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		// The receive retry count is matched against the 0 to 20 list in the same way as the send
		// retry count.
		rc_spn_RetryMaxCount.setValue(tmpStrElm);

		// エラーファイルありの場合に、以後受信処理を停止する
		tmpStrElm = (null == clientBasicConfig.getSaveInErrFile_enable()) ? ""
				: clientBasicConfig.getSaveInErrFile_enable();
		// The flag that saves failed received data is stored in client_basic_config.
		if (tmpStrElm.toLowerCase().equals("true")) {
			rc_chk_ErrorTermination.setSelected(true);
		} else {
			rc_chk_ErrorTermination.setSelected(false);
		}

		/*
		 * 送信スケジュール設定タブ内容設定
		 */

		// 接続先サーバコントロール
		setCmb_ConnectServer(ss_cmb_ConnectServer);

		// メッセージ名コントロール
		setCmb_SendMessage(ss_cmb_SendMessage);

		// 送信スケジュール設定スクロールテーブル
		setGrid_Schedule_send();

		/*
		 * 受信スケジュール設定タブ内容設定
		 */

		// 接続先サーバコントロール
		setCmb_ConnectServer(rs_cmb_ConnectServer);

		// メッセージ名コントロール
		setCmb_SendMessage(rs_cmb_SendMessage);

		// 受信スケジュール設定スクロールテーブル
		setGrid_Schedule_receive();

		/*
		 * ログ・履歴管理タブ内容設定
		 */

		// 履歴管理種別
		tmpStrElm = (null == clientBasicConfig.getHistory_type()) ? ""
				: clientBasicConfig.getHistory_type();
		// Only database, in any letter case, selects the database radio. Every other value,
		// including empty, selects file, so one of the two radios is always selected afterwards.
		if (tmpStrElm.toLowerCase().equals("database")) {
			hl_rdo_HistoryMana_DB.setSelected(true);
		} else {
			hl_rdo_HistoryMana_File.setSelected(true);
		}

		// 履歴保存期間
		tmpStrElm = (null == clientBasicConfig.getHistory_term()) ? ""
				: clientBasicConfig.getHistory_term();
		// Same round trip as the other counts, this time matched against the 1 to 90 day list.
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		hl_spn_HistoryManaLogKeep.setValue(tmpStrElm);

		// 履歴ファイルパス
		tmpStrElm = (null == clientBasicConfig.getHistory_file_path()) ? ""
				: clientBasicConfig.getHistory_file_path();
		// The history directory is shown as label text and can be changed only through its browse
		// button.
		hl_lblv_HistoryManaDirectory.setText(tmpStrElm);

		// ログ管理種別
		tmpStrElm = (null == clientBasicConfig.getLogging_type()) ? ""
				: clientBasicConfig.getLogging_type();
		if (tmpStrElm.toLowerCase().equals("database")) {
			hl_rdo_LogMana_DB.setSelected(true);
		} else {
			hl_rdo_LogMana_File.setSelected(true);
		}

		// ログ保存期間
		tmpStrElm = (null == clientBasicConfig.getLogging_term()) ? ""
				: clientBasicConfig.getLogging_term();
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		// The log keep period is matched against the same 1 to 90 list, although its spinner is
		// disabled on screen.
		hl_spn_LogManaLogKeep.setValue(tmpStrElm);

		// ログファイルパス
		tmpStrElm = (null == clientBasicConfig.getLogging_file_path()) ? ""
				: clientBasicConfig.getLogging_file_path();
		// The log path is loaded into a label that set_tab_HistoryLog makes invisible; it is still
		// saved back.
		hl_lblv_LogManaDirectory.setText(tmpStrElm);

		// ドライバ名
		tmpStrElm = (null == clientBasicConfig.getDatabase_driver()) ? ""
				: clientBasicConfig.getDatabase_driver();
		// The database settings are loaded as plain text, the password included, into ordinary
		// text fields.
		hl_txt_DataBase_DriverName.setText(tmpStrElm);

		// URL
		tmpStrElm = (null == clientBasicConfig.getDatabase_url()) ? ""
				: clientBasicConfig.getDatabase_url();
		hl_txt_DataBase_URL.setText(tmpStrElm);

		// ユーザID
		tmpStrElm = (null == clientBasicConfig.getDatabase_userId()) ? ""
				: clientBasicConfig.getDatabase_userId();
		hl_txt_DataBase_UserID.setText(tmpStrElm);

		// パスワード
		tmpStrElm = (null == clientBasicConfig.getDatabase_password()) ? ""
				: clientBasicConfig.getDatabase_password();
		hl_txt_DataBase_Password.setText(tmpStrElm);

		// プール数
		tmpStrElm = (null == clientBasicConfig.getDatabase_maxPoolCount()) ? ""
				: clientBasicConfig.getDatabase_maxPoolCount();
		// The pool count must end up as one of the entries 1 to 10, or setValue throws.
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		hl_spn_DataBase_PoolingCount.setValue(tmpStrElm);
	}

	/**
	 * 送信スケジュール設定スクロールテーブルのデータ設定処理
	 * 
	 */
	private void setGrid_Schedule_send() {

		// Loads the stored send reservations into the send table, sorted by start time. It is
		// called once from dispClientProperties, after setGrid_Send has created an empty model.
		Vector<Vector<String>> tmpRowData = null;
		Vector<Vector<String>> tmpVector = null;
		int tmpRowSize = 0;
		int i = 0;

		// 表データ用Vector定義
		tmpVector = new Vector<Vector<String>>();
		// 送信スケジュール設定情報取得
		readScheduluConfig(scheduleConfig
				.getScheduleReservation_sends(), tmpVector);

		// スケジュール数を取得し、スケジュール数より表データ行要素数を定義
		tmpRowSize = scheduleConfig.getScheduleReservation_sendCount();
		// The row count comes from the config's own counter, and the loop below takes exactly that
		// many rows from the sorted result. It therefore must not exceed the number of
		// reservations read above.
		tmpRowData = new Vector<Vector<String>>(tmpRowSize);

		// 表データ用Vectorを開始時間でソートを行う
		sortScheduleConfigData(1, tmpVector, tmpRowData);

		// 表データ行要素数分、ループする
		for (i = 0; i < tmpRowSize; i++) {
			// 送信スケジュール設定スクロールテーブルに設定を追加する
			ss_mdl_Schedule.addRow((Vector<String>) tmpRowData.get(i));
		}
		// 送信スケジュール設定スクロールテーブルをテーブルオブジェクトに設定
		ss_sbt_Schedule.setModel(ss_mdl_Schedule);

		// Nothing is selected yet, so Set and Delete start disabled until a row is clicked.
		ss_btn_Set.setEnabled(false); // 送信スケジュール設定更新ボタン
		ss_btn_Del.setEnabled(false); // 送信スケジュール設定削除ボタン
	}

	/**
	 * 受信スケジュール設定スクロールテーブルのデータ設定処理
	 * 
	 */
	private void setGrid_Schedule_receive() {

		// Same as the send version, for the receive reservations and the receive table.
		Vector<Vector<String>> tmpRowData = null;
		Vector<Vector<String>> tmpVector = null;
		int tmpRowSize = 0;
		int i = 0;

		// 表データ用Vector定義
		tmpVector = new Vector<Vector<String>>();
		// 受信スケジュール設定情報取得
		readScheduluConfig(scheduleConfig
				.getScheduleReservation_receives(), tmpVector);

		// スケジュール数を取得し、スケジュール数より表データ行要素数を定義
		tmpRowSize = scheduleConfig.getScheduleReservation_receiveCount();
		tmpRowData = new Vector<Vector<String>>(tmpRowSize);

		// 表データ用Vectorを開始時間順でソートを行う
		sortScheduleConfigData(1, tmpVector, tmpRowData);

		// 表データ行要素数分、ループする
		for (i = 0; i < tmpRowSize; i++) {
			// 受信スケジュール設定スクロールテーブルに設定を追加する
			rs_mdl_Schedule.addRow((Vector<String>) tmpRowData.get(i));
		}

		// 受信スケジュール設定スクロールテーブルをテーブルオブジェクトに設定
		rs_sbt_Schedule.setModel(rs_mdl_Schedule);

		// The receive Set and Delete buttons also wait for a row click.
		rs_btn_Set.setEnabled(false); // 受信スケジュール設定更新ボタン
		rs_btn_Del.setEnabled(false); // 受信スケジュール設定削除ボタン
	}

	/**
	 * 設定項目を開始時間でソートする
	 * 
	 * @param sortKey
	 *            ソートキー
	 * @param setVec
	 *            設定項目データ
	 * @param rowVec
	 *            ソート結果格納先
	 *            
	 */
	private void sortScheduleConfigData(int sortKey, Vector<Vector<String>> setVec,
			@SuppressWarnings("rawtypes") Vector rowVec) {
		
		//指定されたソートキーで、開始時間でソートを行う
		sort_ScheduleTime(sortKey, setVec, rowVec);
	}

	/**
	 * スケジュール設定項目を取得する
	 * 
	 * @param obj
	 *            スケジュール予約情報リスト
	 * @param rowData
	 *            設定項目格納Vector
	 * 
	 */
	private void readScheduluConfig(ArrayList obj, Vector<Vector<String>> rowData) {

		// Turns each reservation into a five-column row: a running number from 1, the start and
		// end formatted for display, the server id and the message, in list order. Rows are
		// appended to rowData, which both callers pass in empty.
		Vector<String> tmpVector = null;
		ScheduleConfig_Reservation tmpSheduelElm = null;
		int oblLen = 0;
		int i = 0;
		String tmp_SheduelNo = null;
		String tmp_StartTime = null;
		String tmp_EndTime = null;
		String tmp_ServerID = null;
		String tmp_Byte = null;

		// スケジュール数を取得
		oblLen = obj.size();
		for (i = 0; i < oblLen; i++) {
			// Vector初期化
			tmpVector = new Vector<String>();

			// No(インデックス)
			tmp_SheduelNo = String.valueOf(i + 1);

			// ScheduleConfig_Reservationの要素を変数に設定
			tmpSheduelElm = (ScheduleConfig_Reservation) obj.get(i);

			// 開始時間
			String tmpTime = tmpSheduelElm.getStartTime();
			// Display format 2 must produce text with a colon between hour and minute.
			// getTimeString later splits this column on the colon, and the overlap checks parse it
			// back to seconds.
			tmp_StartTime = CommonFunctions.getScheduleString(tmpTime, 2);

			// 終了時間
			if (null == tmpSheduelElm.getEndTime()) {
				// A null end time marks a point-in-time reservation and is shown with this escaped
				// marker text instead of a time.
				tmp_EndTime = "\u7121\u3057";
			} else {
				tmpTime = tmpSheduelElm.getEndTime();
				tmp_EndTime = CommonFunctions.getScheduleString(tmpTime, 2);
			}
			// 接続先サーバID
			tmp_ServerID = tmpSheduelElm.getServerId();
			// メッセージID
			tmp_Byte = tmpSheduelElm.getMessage();

			// The column order No, start, end, server, message is fixed. The checks read columns 1
			// and 2 by index, and the save code reads columns 1 to 4.
			tmpVector.add(tmp_SheduelNo);
			tmpVector.add(tmp_StartTime);
			tmpVector.add(tmp_EndTime);
			tmpVector.add(tmp_ServerID);
			tmpVector.add(tmp_Byte);

			// 情報保持Vectorに設定
			rowData.add(tmpVector);
		}
	}

	/**
	 * 接続先サーバーコントロールの設定
	 * 
	 * @param list
	 *            JComboBox
	 * 
	 */
	private void setCmb_ConnectServer(JComboBox list) {

		// Rebuilds the combo model on each call: an escaped first entry followed by every server
		// id in config order.
		Vector<String> tmpVector = null;
		int oblLen = 0;
		int i = 0;

		// 接続先サーバーコントロール作成し、先頭欄を設定
		tmpVector = new Vector<String>(0);
		// This first entry is index 0, which DefaultComboBoxModel selects when built from a
		// non-empty vector.
		tmpVector.add("\u5168\u3066\u3092\u9078\u629e");

		// サーバ設定情報数取得
		oblLen = serversConfig.getServersCount();
		// Reads ids by index up to getServersCount, so the combo lists servers in file order.
		for (i = 0; i < oblLen; i++) {// 接続先サーバーコントロールにサーバID情報を追加
			tmpVector.add(this.serversConfig.getServer(i)
					.getServer_id_());
		}
		// コンボボックスに作成したVectorを設定
		list.setModel(new DefaultComboBoxModel(tmpVector));
	}

	/**
	 * メッセージ名コントロールの作成
	 * 
	 * @param list
	 *            JComboBox
	 * 
	 */
	private void setCmb_SendMessage(JComboBox list) {
		// Same pattern for the message combos: the escaped first entry, then the data-type ids
		// from the application-data config.
		Vector<String> tmpVector = null;
		int oblLen = 0;
		int i = 0;

		// メッセージ名コントロール作成し、先頭欄を設定
		tmpVector = new Vector<String>(0);
		tmpVector.add("\u5168\u3066\u3092\u9078\u629e");
		// The data-type count bounds the loop below, one combo entry per data type.
		oblLen = this.applDataConfig.getDataTypeCount();

		// データタイプ数分ループ
		for (i = 0; i < oblLen; i++) {
			// データタイプIDを追加
			tmpVector.add(applDataConfig.getDataType(i).getDataTypeId());
		}
		// メッセージ名コントロールにデータタイプVectorを設定
		list.setModel(new DefaultComboBoxModel(tmpVector));
	}


    /**
     *画面コントロールに設定値を設定
     */
    @SuppressWarnings("unchecked")
    private void set_SpinnerVal() {

        // Gives every spinner a SpinnerListModel of strings and centres its text. Hour, minute and
        // second lists are zero-padded to two digits, while the count and day lists are not.
        // dispClientProperties and mouseReleased must set values that equal an entry exactly.
        Object o = null;
        Object o1 = null;

        //送信 送信間隔(時)
        List<String> sc_spn_h = new ArrayList<>();
        // Interval hours run from 00 to 24, 25 entries. 24 is included so that stateChanged can
        // allow exactly one full day by forcing minutes and seconds to 00.
        for (int i = 0; i <= 24; i++) {
            // Values 0 to 9 get a leading zero, so 5 becomes 05 and the joined interval reads like
            // 05:00:00.
            if (i >= 0 && i <= 9) {
                sc_spn_h.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_h.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_h = new SpinnerListModel(sc_spn_h);
        // setModel replaces the spinner's editor, so the text field is fetched only afterwards.
        // The cast holds because list-model spinners use a DefaultEditor subclass.
        this.sc_spn_SendInterval_h.setModel(sc_spn_model_h);
        JTextField txtfield_sc_spn_sendinterval_h = ((DefaultEditor) this.sc_spn_SendInterval_h.getEditor()).getTextField();
        txtfield_sc_spn_sendinterval_h.setHorizontalAlignment(SwingConstants.CENTER);
        //送信 送信間隔(分)
        List<String> sc_spn_m = new ArrayList<>();
        // Minutes run from 00 to 59, 60 entries.
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_m.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_m.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_m = new SpinnerListModel(sc_spn_m);
        this.sc_spn_SendInterval_m.setModel(sc_spn_model_m);
        JTextField txtfield_sc_spn_sendinterval_m = ((DefaultEditor) this.sc_spn_SendInterval_m.getEditor()).getTextField();
        txtfield_sc_spn_sendinterval_m.setHorizontalAlignment(SwingConstants.CENTER);
        //送信 送信間隔(秒)
        List<String> sc_spn_s = new ArrayList<>();
        // Seconds use the same 00 to 59 list.
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_s.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_s.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_s = new SpinnerListModel(sc_spn_s);
        this.sc_spn_SendInterval_s.setModel(sc_spn_model_s);
        JTextField txtfield_sc_spn_sendinterval_s = ((DefaultEditor) this.sc_spn_SendInterval_s.getEditor()).getTextField();
        txtfield_sc_spn_sendinterval_s.setHorizontalAlignment(SwingConstants.CENTER);

        //送信 再送間隔(時)
        List<String> sc_spn_h_retry = new ArrayList<>();
        // The retry interval hour list also includes 24, for the same rule in stateChanged.
        for (int i = 0; i <= 24; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_h_retry.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_h_retry.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_h_retry = new SpinnerListModel(sc_spn_h_retry);
        this.sc_spn_RetryInterval_h.setModel(sc_spn_model_h_retry);
        JTextField txtfield_sc_spn_retryinterval_h = ((DefaultEditor) this.sc_spn_RetryInterval_h.getEditor()).getTextField();
        txtfield_sc_spn_retryinterval_h.setHorizontalAlignment(SwingConstants.CENTER);
        //送信 再送間隔(分)
        List<String> sc_spn_m_retry = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_m_retry.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_m_retry.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_m_retry = new SpinnerListModel(sc_spn_m_retry);
        this.sc_spn_RetryInterval_m.setModel(sc_spn_model_m_retry);
        JTextField txtfield_sc_spn_retryinterval_m = ((DefaultEditor) this.sc_spn_RetryInterval_m.getEditor()).getTextField();
        txtfield_sc_spn_retryinterval_m.setHorizontalAlignment(SwingConstants.CENTER);
        //送信 再送間隔(秒)
        List<String> sc_spn_s_retry = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_s_retry.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_s_retry.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_s_retry = new SpinnerListModel(sc_spn_s_retry);
        this.sc_spn_RetryInterval_s.setModel(sc_spn_model_s_retry);

        //送信 再送間隔最大回数
        List<String> sc_spn_retrymaxcount = new ArrayList<>(20);
        // Retry counts run from 0 to 20 inclusive, 21 entries, without padding. The capacity 20 is
        // only an initial size hint.
        for (int i = 0; i <= 20; i++) {
            sc_spn_retrymaxcount.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_retrymaxcount = new SpinnerListModel(sc_spn_retrymaxcount);
        this.sc_spn_RetryMaxCount.setModel(sc_spn_model_retrymaxcount);
        JTextField txtfield_sc_spn_retrymaxcount = ((DefaultEditor) this.sc_spn_RetryMaxCount.getEditor()).getTextField();
        txtfield_sc_spn_retrymaxcount.setHorizontalAlignment(SwingConstants.CENTER);


        //受信 受信間隔(時)
        List<String> rc_spn_h = new ArrayList<>();
        // Receive interval hours mirror the send ones, 00 to 24.
        for (int i = 0; i <= 24; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_h.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_h.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_h = new SpinnerListModel(rc_spn_h);
        this.rc_spn_ReceiveInterval_h.setModel(rc_spn_model_h);
        JTextField txtfield_rc_spn_receiveinterval_h = ((DefaultEditor) this.rc_spn_ReceiveInterval_h.getEditor()).getTextField();
        txtfield_rc_spn_receiveinterval_h.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 受信間隔(分)
        List<String> rc_spn_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_m.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_m.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_m = new SpinnerListModel(rc_spn_m);
        this.rc_spn_ReceiveInterval_m.setModel(rc_spn_model_m);
        JTextField txtfield_rc_spn_receiveinterval_m = ((DefaultEditor) this.rc_spn_ReceiveInterval_m.getEditor()).getTextField();
        txtfield_rc_spn_receiveinterval_m.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 受信間隔(秒)
        List<String> rc_spn_s = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_s.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_s.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_s = new SpinnerListModel(rc_spn_s);
        this.rc_spn_ReceiveInterval_s.setModel(rc_spn_model_s);
        JTextField txtfield_rc_spn_receiveinterval_s = ((DefaultEditor) this.rc_spn_ReceiveInterval_s.getEditor()).getTextField();
        txtfield_rc_spn_receiveinterval_s.setHorizontalAlignment(SwingConstants.CENTER);

        //受信 再送間隔(時)
        List<String> rc_spn_h_retry = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_h_retry.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_h_retry.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_h_retry = new SpinnerListModel(rc_spn_h_retry);
        this.rc_spn_RetryInterval_h.setModel(rc_spn_model_h_retry);
        JTextField txtfield_rc_spn_retryinterval_h = ((DefaultEditor) this.rc_spn_RetryInterval_h.getEditor()).getTextField();
        txtfield_rc_spn_retryinterval_h.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 再送間隔(分)
        List<String> rc_spn_m_retry = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_m_retry.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_m_retry.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_m_retry = new SpinnerListModel(rc_spn_m_retry);
        this.rc_spn_RetryInterval_m.setModel(rc_spn_model_m_retry);
        JTextField txtfield_rc_spn_retryinterval_m = ((DefaultEditor) this.rc_spn_RetryInterval_m.getEditor()).getTextField();
        txtfield_rc_spn_retryinterval_m.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 再送間隔(秒)
        List<String> rc_spn_s_retry = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_s_retry.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_s_retry.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_s_retry = new SpinnerListModel(rc_spn_s_retry);
        this.rc_spn_RetryInterval_s.setModel(rc_spn_model_s_retry);
        JTextField txtfield_rc_spn_retryinterval_s = ((DefaultEditor) this.rc_spn_RetryInterval_s.getEditor()).getTextField();
        txtfield_rc_spn_retryinterval_s.setHorizontalAlignment(SwingConstants.CENTER);

        //受信 受信最大回数
        List<String> rc_spn_mrecivemaxcount = new ArrayList<>(100);
        // The receive maximum runs from 1 to 100, so zero cannot be selected.
        for (int i = 1; i <= 100; i++) {
            rc_spn_mrecivemaxcount.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_recivemaxcount = new SpinnerListModel(rc_spn_mrecivemaxcount);
        this.rc_spn_ReceiveMaxCount.setModel(rc_spn_model_recivemaxcount);
        JTextField txtfield_rc_spn_mrecivemaxcount = ((DefaultEditor) this.rc_spn_ReceiveMaxCount.getEditor()).getTextField();
        txtfield_rc_spn_mrecivemaxcount.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 再送間隔最大回数
        List<String> rc_spn_retrymaxcount = new ArrayList<>(20);
        // The receive retry count has the same 0 to 20 range as the send retry count.
        for (int i = 0; i <= 20; i++) {
            rc_spn_retrymaxcount.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_retrymaxcount = new SpinnerListModel(rc_spn_retrymaxcount);
        this.rc_spn_RetryMaxCount.setModel(rc_spn_model_retrymaxcount);
        JTextField txtfield_rc_spn_retrymaxcount = ((DefaultEditor) this.rc_spn_RetryMaxCount.getEditor()).getTextField();
        txtfield_rc_spn_retrymaxcount.setHorizontalAlignment(SwingConstants.CENTER);

        //送信可能時間帯 開始(時)
        List<String> ss_spn_sendtime_start_h = new ArrayList<>();
        // Schedule hours stop at 23, unlike interval hours, because they are clock times; the
        // stateChanged rule does not apply to them.
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i <= 9) {
                ss_spn_sendtime_start_h.add("0" + String.valueOf(i));
                continue;
            }
            ss_spn_sendtime_start_h.add(String.valueOf(i));
        }
        SpinnerListModel ss_spn_sendtime_model_start_h = new SpinnerListModel(ss_spn_sendtime_start_h);
        this.ss_spn_SendTime_Start_h.setModel(ss_spn_sendtime_model_start_h);
        JTextField txtfield_ss_spn_ss_spn_sendtime_start_h = ((DefaultEditor) this.ss_spn_SendTime_Start_h.getEditor()).getTextField();
        txtfield_ss_spn_ss_spn_sendtime_start_h.setHorizontalAlignment(SwingConstants.CENTER);
        //送信可能時間帯 開始(分)
        List<String> ss_spn_sendtime_start_m = new ArrayList<>();
        // Schedule minutes run from 00 to 59, which getFormatedTimeString results must match when
        // a row is clicked.
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                ss_spn_sendtime_start_m.add("0" + String.valueOf(i));
                continue;
            }
            ss_spn_sendtime_start_m.add(String.valueOf(i));
        }
        SpinnerListModel ss_spn_sendtime_model_start_m = new SpinnerListModel(ss_spn_sendtime_start_m);
        this.ss_spn_SendTime_Start_m.setModel(ss_spn_sendtime_model_start_m);
        JTextField txtfield_ss_spn_ss_spn_sendtime_start_m = ((DefaultEditor) this.ss_spn_SendTime_Start_m.getEditor()).getTextField();
        txtfield_ss_spn_ss_spn_sendtime_start_m.setHorizontalAlignment(SwingConstants.CENTER);
        //送信可能時間帯 終了(時)
        List<String> ss_spn_sendtime_end_h = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i <= 9) {
                ss_spn_sendtime_end_h.add("0" + String.valueOf(i));
                continue;
            }
            ss_spn_sendtime_end_h.add(String.valueOf(i));
        }
        SpinnerListModel ss_spn_sendtime_model_end_h = new SpinnerListModel(ss_spn_sendtime_end_h);
        this.ss_spn_SendTime_End_h.setModel(ss_spn_sendtime_model_end_h);
        JTextField txtfield_ss_spn_ss_spn_sendtime_end_h = ((DefaultEditor) this.ss_spn_SendTime_End_h.getEditor()).getTextField();
        txtfield_ss_spn_ss_spn_sendtime_end_h.setHorizontalAlignment(SwingConstants.CENTER);
        //送信可能時間帯 終了(分)
        List<String> ss_spn_sendtime_end_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                ss_spn_sendtime_end_m.add("0" + String.valueOf(i));
                continue;
            }
            ss_spn_sendtime_end_m.add(String.valueOf(i));
        }
        SpinnerListModel ss_spn_sendtime_model_end_m = new SpinnerListModel(ss_spn_sendtime_end_m);
        this.ss_spn_SendTime_End_m.setModel(ss_spn_sendtime_model_end_m);
        JTextField txtfield_ss_spn_ss_spn_sendtime_end_m = ((DefaultEditor) this.ss_spn_SendTime_End_m.getEditor()).getTextField();
        txtfield_ss_spn_ss_spn_sendtime_end_m.setHorizontalAlignment(SwingConstants.CENTER);

        //受信可能時間帯 開始(時)
        List<String> rs_spn_sendtime_start_h = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i <= 9) {
                rs_spn_sendtime_start_h.add("0" + String.valueOf(i));
                continue;
            }
            rs_spn_sendtime_start_h.add(String.valueOf(i));
        }
        SpinnerListModel rs_spn_sendtime_model_start_h = new SpinnerListModel(rs_spn_sendtime_start_h);
        this.rs_spn_SendTime_Start_h.setModel(rs_spn_sendtime_model_start_h);
        JTextField txtfield_rs_spn_rs_spn_sendtime_start_h = ((DefaultEditor) this.rs_spn_SendTime_Start_h.getEditor()).getTextField();
        txtfield_rs_spn_rs_spn_sendtime_start_h.setHorizontalAlignment(SwingConstants.CENTER);
        //受信可能時間帯 開始(分)
        List<String> rs_spn_sendtime_start_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rs_spn_sendtime_start_m.add("0" + String.valueOf(i));
                continue;
            }
            rs_spn_sendtime_start_m.add(String.valueOf(i));
        }
        SpinnerListModel rs_spn_sendtime_model_start_m = new SpinnerListModel(rs_spn_sendtime_start_m);
        this.rs_spn_SendTime_Start_m.setModel(rs_spn_sendtime_model_start_m);
        JTextField txtfield_rs_spn_rs_spn_sendtime_start_m = ((DefaultEditor) this.rs_spn_SendTime_Start_m.getEditor()).getTextField();
        txtfield_rs_spn_rs_spn_sendtime_start_m.setHorizontalAlignment(SwingConstants.CENTER);
        //受信可能時間帯 終了(時)
        List<String> rs_spn_sendtime_end_h = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i <= 9) {
                rs_spn_sendtime_end_h.add("0" + String.valueOf(i));
                continue;
            }
            rs_spn_sendtime_end_h.add(String.valueOf(i));
        }
        SpinnerListModel rs_spn_sendtime_model_end_h = new SpinnerListModel(rs_spn_sendtime_end_h);
        this.rs_spn_SendTime_End_h.setModel(rs_spn_sendtime_model_end_h);
        JTextField txtfield_rs_spn_rs_spn_sendtime_end_h = ((DefaultEditor) this.rs_spn_SendTime_End_h.getEditor()).getTextField();
        txtfield_rs_spn_rs_spn_sendtime_end_h.setHorizontalAlignment(SwingConstants.CENTER);
        //受信可能時間帯 終了(分)
        List<String> rs_spn_sendtime_end_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rs_spn_sendtime_end_m.add("0" + String.valueOf(i));
                continue;
            }
            rs_spn_sendtime_end_m.add(String.valueOf(i));
        }
        SpinnerListModel rs_spn_sendtime_model_end_m = new SpinnerListModel(rs_spn_sendtime_end_m);
        this.rs_spn_SendTime_End_m.setModel(rs_spn_sendtime_model_end_m);
        JTextField txtfield_rs_spn_rs_spn_sendtime_end_m = ((DefaultEditor) this.rs_spn_SendTime_End_m.getEditor()).getTextField();
        txtfield_rs_spn_rs_spn_sendtime_end_m.setHorizontalAlignment(SwingConstants.CENTER);

        //履歴ログ ログ保存期間(日)履歴管理
        List<String> hl_spn_history_b2bmesslog_keepperiod = new ArrayList<>();
        // Keep periods run from 1 to 90 days; the loop adds 1 to each index.
        for (int i = 0; i < 90; i++) {
            hl_spn_history_b2bmesslog_keepperiod.add(String.valueOf(i + 1));
        }
        SpinnerListModel hl_spn_modelhistory_b2bmesslog_keepperiod = new SpinnerListModel(hl_spn_history_b2bmesslog_keepperiod);
        this.hl_spn_HistoryManaLogKeep.setModel(hl_spn_modelhistory_b2bmesslog_keepperiod);
        JTextField txtfield_hl_spn_history_b2bmesslog_keepperiod = ((DefaultEditor) this.hl_spn_HistoryManaLogKeep.getEditor()).getTextField();
        txtfield_hl_spn_history_b2bmesslog_keepperiod.setHorizontalAlignment(SwingConstants.CENTER);
        //履歴ログ ログ保存期間(日)ログ管理
        List<String> hl_spn_log_keepperiod = new ArrayList<>();
        // The log keep period uses the same 1 to 90 list as history.
        for (int i = 0; i < 90; i++) {
            hl_spn_log_keepperiod.add(String.valueOf(i + 1));
        }
        SpinnerListModel hl_spn_model_log_keepperiod = new SpinnerListModel(hl_spn_log_keepperiod);
        this.hl_spn_LogManaLogKeep.setModel(hl_spn_model_log_keepperiod);
        JTextField txtfield_hl_spn_log_keepperiod = ((DefaultEditor) this.hl_spn_LogManaLogKeep.getEditor()).getTextField();
        txtfield_hl_spn_log_keepperiod.setHorizontalAlignment(SwingConstants.CENTER);
        //履歴ログ DataBase プーリングカウント
        List<String> hl_spn_pooling_count = new ArrayList<>();
        // Loop index 0 to 9 yields the pool sizes 1 to 10.
        for (int i = 0; i <= 9; i++) {
            hl_spn_pooling_count.add(String.valueOf(i + 1));
        }
        SpinnerListModel hl_spn_model_pooling_count = new SpinnerListModel(hl_spn_pooling_count);
        this.hl_spn_DataBase_PoolingCount.setModel(hl_spn_model_pooling_count);
        JTextField txtfield_hl_spn_pooling_count = ((DefaultEditor) this.hl_spn_DataBase_PoolingCount.getEditor()).getTextField();
        txtfield_hl_spn_pooling_count.setHorizontalAlignment(SwingConstants.CENTER);

    }

    /**
     *画面フォーム初期化
     */
    private void initForm() throws Exception {

        // set_tab must run first, because every tab method calls tab.addTab. The calling order
        // below fixes the left-to-right order of the tabs.
        set_tab();

        set_tab_BasicSetting();
        setTabDetailSetting();
        set_tab_SendCommon();
        set_tab_ReceiveCommon();
        set_tab_SendSchedule();
        set_tab_ReceiveSchedule();
        set_tab_HistoryLog();

        // Runs last because it sets models on spinners that the tab methods create; run any
        // earlier, it would reach null fields.
        set_SpinnerVal();
    }

    /**
     *タブ生成
     */
    private void set_tab() {

        // Creates the tab pane and the Update and Return buttons below it, at fixed bounds on the
        // content pane.
        this.tab = new javax.swing.JTabbedPane();
        this.tab.setName("tab");
        this.tab.setBounds(new java.awt.Rectangle(10, 0, 620, 400));
        this.tab.setFont(f_plain_12);
        // Tab switches reach stateChanged, which acts only on the four interval-hour spinners and
        // ignores this source.
        this.tab.addChangeListener(this);
        this.getContentPane().add(this.tab);

        this.btn_Renew = new javax.swing.JButton();
        this.btn_Return = new javax.swing.JButton();
        this.btn_Renew.setName("btn_Renew");
        // actionPerformed compares against this command string to recognise the Update button.
        this.btn_Renew.setActionCommand("btn_Renew");
        this.btn_Renew.setBounds(new java.awt.Rectangle(420, 410, 90, 30));
        this.btn_Renew.setBorder(bdr_Button);

        this.btn_Renew.setFont(f_default);
        this.btn_Renew.setText("更新(U)");
        this.btn_Renew.addActionListener(this);
        // The (U) and (X) in the button texts match the Alt bindings installed by mapKeyControl.
        this.btn_Renew.addKeyListener(this);
        this.btn_Return.setName("btn_Return");
        this.btn_Return.setActionCommand("btn_Return");
        this.btn_Return.setBounds(new java.awt.Rectangle(530, 410, 90, 30));
        this.btn_Return.setBorder(bdr_Button);

        this.btn_Return.setFont(f_default);
        this.btn_Return.setText("戻る(X)");
        this.btn_Return.addActionListener(this);
        this.btn_Return.addKeyListener(this);
        this.getContentPane().add(this.btn_Renew);
        this.getContentPane().add(this.btn_Return);

    }


    //=============================
    /**
     * <b>［ 基本設定タブセット ］</b>
     * 基本設定タブをセットします.<br>
     */
    //=============================
    private void set_tab_BasicSetting(){
        // Builds the basic tab: two directory paths shown as bordered labels with browse buttons,
        // a hidden schedule checkbox and the proxy group.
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

        // With a null layout, every control below is placed only by its setBounds call.
        bs_tab_Basic_Setting.setLayout(null);
        bs_tab_Basic_Setting.setFont(f_plain_10);

        tab.addTab("基本設定", bs_tab_Basic_Setting);

        //===========================================================
        // ★アプリケーションI/Fディレクトリ★
        //===========================================================
        bs_lbl_app_IF_Directory.setText("アプリケーションI/Fディレクトリ");
        bs_lbl_app_IF_Directory.setBounds(10, 25, 220, 20);
        bs_lbl_app_IF_Directory.setFont(f_default);
        bs_tab_Basic_Setting.add(bs_lbl_app_IF_Directory);

        bs_lblv_app_IF_Directory.setBorder(bdr_Text);
        // This is a label, not a text field, so the path can change only through the browse
        // button.
        bs_lblv_app_IF_Directory.setBounds(250, 25, 270, 20);
        bs_lblv_app_IF_Directory.setFont(f_default);

        bs_tab_Basic_Setting.add(bs_lblv_app_IF_Directory);

        bs_btn_app_IF_Directory.addActionListener(this);
        bs_btn_app_IF_Directory.addKeyListener(this);
        // actionPerformed identifies this button by this exact command.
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
        // The command text only needs to be unique, because actionPerformed compares it against
        // this same button's command.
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
        // The box is hidden yet is still loaded from and saved to scheduling_enable, so the stored
        // value passes through unchanged.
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
        // Item events toggle the editability of the four proxy fields.
        bs_chk_Proxy.addItemListener(this);

        bs_chk_Proxy.setText("プロキシ設定");
        bs_chk_Proxy.setFont(f_default);
        bs_chk_Proxy.setBounds(20, 165, 110, 20);
        bs_tab_Basic_Setting.add(bs_chk_Proxy);

        bs_pnl_Proxy.setLayout(null);
        bs_pnl_Proxy.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel,"",f_default));
        // The frame sits at y 175, just under the checkbox at y 165, forming the framed proxy
        // group.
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
     * Builds the detail tab with two framed groups: server-trust SSL settings and
     * client-certificate settings. Each group has a checkbox, a keystore path label with a browse
     * button, a password field and a store-type field.
     */
    private  void  setTabDetailSetting() {
        // 詳細属性の基本パネル設定
        detailTabPanel.setLayout(null);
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

        // Index 0 puts the checkbox at the top of the z-order, so it paints over the panel border
        // that its bounds overlap.
        detailTabPanel.add(sslSslCheckBox, 0);

//////////////////////////////////////////////////////////////////////////////////////////
// SSL用パネル
//////////////////////////////////////////////////////////////////////////////////////////
        sslPanel.setBounds(10, 25, 600, 110);
        sslPanel.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel,"",f_default));
        sslPanel.setLayout(null);

        // Index -1 appends the panel last, at the bottom of the z-order, beneath its checkbox.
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
        // The keystore path is a label set only from showFileChooser, which clears it when that
        // returns empty.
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
        // Changes to this field's enabled property are reported to this frame's propertyChange
        // handler.
        sslStorePassField.addPropertyChangeListener("enabled", this);

        sslPanel.add(sslStorePassField);

//////////////////////////////////////////////////////////////////////////////////////////
// クライアント証明書設定
//////////////////////////////////////////////////////////////////////////////////////////
        // クライアント詳細チェックボックス
        clientSslCheckBox.setName("clientSslCheckBox");
        clientSslCheckBox.setActionCommand("clientSslCheckBox");
        // The client group occupies roughly y 145 to 265, below the SSL group.
        clientSslCheckBox.setBounds(30, 145, 180, 22);
        clientSslCheckBox.setFont(f_default);
        clientSslCheckBox.setText("クライアント証明書設定");
        clientSslCheckBox.addActionListener(this);
        clientSslCheckBox.addKeyListener(this);
        clientSslCheckBox.addItemListener(this);

        // Same z-order rule as for the SSL checkbox, so the client checkbox stays visible over its
        // frame.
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
        // Same enabled-property registration as for the SSL password field.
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
        // ch_Row must be a valid index; removeRow shifts every later row up by one.
        grid.removeRow(ch_Row);         //選択行を削除
        table.setModel(grid);

        //全行ループして連番を付けなおす
        for(int i = 0; i < table.getRowCount(); i++){
            // Rewrites column 0 as 1 to n so the numbering stays continuous after the gap.
            table.setValueAt(String.valueOf(i + 1), i, 0);
        }
    }

//＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋＋
//＋＋＋＋＋＋＋＋＋＋＋＋＋＋
    //【add_ss_Scheduleメソッド】
    //送信スケジュールを追加
    //＋＋＋＋＋＋＋＋＋＋＋＋＋＋
    private void add_ss_Schedule() {
        // Adds a send reservation from the editing controls. The start and end are built as HH:mm
        // text, the marker stands for no end, and the all-entries combo choice becomes null. The
        // overlap check runs against every row, and the row is inserted at the index that keeps
        // start times ascending.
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
            // Point-in-time entries store this marker in the end column; every check, the save
            // code and mouseReleased compare against it.
            rtime = "無し";
        } else {
            rtime = new StringBuffer()
                        .append((String) ss_spn_SendTime_End_h.getValue())
                        .append(":")
                        .append((String) ss_spn_SendTime_End_m.getValue()).toString();
        }

        // 接続先サーバ
        servName = (ss_cmb_ConnectServer.getSelectedItem().toString()).trim();
        // A choice of the all-entries text is stored as null, which the save code writes as an
        // empty string.
        if(stringcomp(servName, "全てを選択")) servName = null;

        // クエリ
        qname = (ss_cmb_SendMessage.getSelectedItem().toString()).trim();
        if(stringcomp(qname, "全てを選択")) qname = null;

        // -1 excludes no row, so the new entry is compared with every existing one. A non-zero
        // code shows its message, and nothing is added.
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
        // Same as add_ss_Schedule, for the receive table and its controls.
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

        // A receive entry that overlaps an existing receive row is rejected with its own message;
        // the send table is not consulted.
        if((result = check_TimeDuplication(-1, rs_sbt_Schedule, stime, rtime)).getRet_i() != 0){
            showDialog(result.getRet_s(), 1);    //重複しています。
            return;
        }

        //表にデータを追加
        added_row = getAdded_row(rs_sbt_Schedule, stime); addGrid(added_row, String.valueOf(added_row), stime, rtime, servName, qname, rs_mdl_Schedule, rs_sbt_Schedule);
    }



	/**
	 * スケジュールグリッドにセットします。<br>
	 * 時間重複チェックをします。<br>
	 * 追加する際にはソートアルゴリズムが走ります。
	 * 
	 * 
	 * @param nRow		行位置
	 */
	private void set_ss_Schedule(int nRow){

		// Replaces the row at nRow with the edited values, then reorders the whole table by start
		// time.
		String No=null;
		String startTime=null;
		String endTime=null;
		String connectServer=null;
		String message=null;

		// A temporary number only; sort_ScheduleTime rewrites column 0 for every row.
		No = String.valueOf(nRow+1);
		startTime = (String)ss_spn_SendTime_Start_h.getValue()+":"+(String)ss_spn_SendTime_Start_m.getValue();
		if(ss_rdo_SpecificationAtTime.isSelected()==true){
			endTime = "無し";
		}else{
			endTime = (String)ss_spn_SendTime_End_h.getValue()+":"+(String)ss_spn_SendTime_End_m.getValue();
		}
		connectServer = ss_cmb_ConnectServer.getSelectedItem().toString().trim();
		if(stringcomp(connectServer, "全てを選択")==true){
			connectServer = null;
		}
		message = ss_cmb_SendMessage.getSelectedItem().toString().trim();
		if(stringcomp(message, "全てを選択")==true)
			message = null;

		//重複チェック
		Result re = check_TimeDuplication(nRow, ss_sbt_Schedule, startTime, endTime);
		// The check excluded nRow, so a row that keeps its own time is not rejected against
		// itself.
		if(0!=re.getRet_i()){
			showDialog(re.getRet_s(), 1);
			return;
		}

		//テーブルに追加
		setGrid(nRow, No, startTime, endTime, connectServer, message,ss_mdl_Schedule,ss_sbt_Schedule);

		//ソートのためVectorに格納。
		Vector v_Schedule = new Vector();
		// getDataVector hands back the model's own row vectors, so the numbering that
		// sort_ScheduleTime writes lands in these rows directly.
		for (int j = 0; j < ss_mdl_Schedule.getRowCount(); j++) {
			Vector row = (Vector)ss_mdl_Schedule.getDataVector().elementAt(j);
			v_Schedule.add(row);
		}
		// Sorting compares the HH:mm text. Zero padding makes text order equal time order, so
		// 09:30 sorts before 10:00.
		Vector sorted = new Vector(v_Schedule.size());
		sortScheduleConfigData(1,v_Schedule,sorted);

		//Vectorから通常テーブルへ格納。
		for(int j=0; j<sorted.size(); j++){
			// Each position j is replaced by the j-th sorted row. The removed rows are still held
			// by sorted, so after the loop the model holds exactly the sorted sequence.
			ss_mdl_Schedule.removeRow(j);
			ss_mdl_Schedule.insertRow(j, (Vector)sorted.get(j));
		}
		ss_sbt_Schedule.setModel(ss_mdl_Schedule);
	}

	/**
	 * スケジュールグリッドにセットします。<br>
	 * 時間重複チェックをします。<br>
	 * 追加する際にはソートアルゴリズムが走ります。
	 * 
	 * 
	 * @param nRow		行位置
	 */
	private void set_rs_Schedule(int nRow){

		// Receive counterpart of set_ss_Schedule, with the same check, replacement and re-sort.
		String No=null;
		String startTime=null;
		String endTime=null;
		String connectServer=null;
		String message=null;

		No = String.valueOf(nRow+1);
		startTime = (String)rs_spn_SendTime_Start_h.getValue()+":"+(String)rs_spn_SendTime_Start_m.getValue();
		if(rs_rdo_SpecificationAtTime.isSelected()==true){
			endTime = "無し";
		}else{
			endTime = (String)rs_spn_SendTime_End_h.getValue()+":"+(String)rs_spn_SendTime_End_m.getValue();
		}
		connectServer = rs_cmb_ConnectServer.getSelectedItem().toString().trim();
		if(stringcomp(connectServer, "全てを選択")==true){
			connectServer = null;
		}
		message = rs_cmb_SendMessage.getSelectedItem().toString().trim();
		if(stringcomp(message, "全てを選択")==true)
			message = null;

		//重複チェック
		Result re = check_TimeDuplication(nRow, rs_sbt_Schedule, startTime, endTime);
		if(0!=re.getRet_i()){
			showDialog(re.getRet_s(), 1);
			return;
		}

		//テーブルに追加
		setGrid(nRow, No, startTime, endTime, connectServer, message,rs_mdl_Schedule,rs_sbt_Schedule);

		//ソートのためVectorに格納。
		Vector v_Schedule = new Vector();
		for (int j = 0; j < rs_mdl_Schedule.getRowCount(); j++) {
			Vector row = (Vector)rs_mdl_Schedule.getDataVector().elementAt(j);
			v_Schedule.add(row);
		}
		Vector sorted = new Vector(v_Schedule.size());
		sortScheduleConfigData(1,v_Schedule,sorted);

		//Vectorから通常テーブルへ格納。
		for(int j=0; j<sorted.size(); j++){
			rs_mdl_Schedule.removeRow(j);
			rs_mdl_Schedule.insertRow(j, (Vector)sorted.get(j));
		}
		rs_sbt_Schedule.setModel(rs_mdl_Schedule);
	}

	/**
	 * 選択したスケジュールをテーブルから削除し、
	 * 空いた行を詰めます。
	 * 
	 * @param nRow		行位置
	 */
	private void del_rs_Schedule(int nRow){
		// delGrid removes the row and renumbers the rows that remain.
		delGrid(nRow,rs_mdl_Schedule,rs_sbt_Schedule);
		//Noの再付与
		for(int j=0; j<rs_sbt_Schedule.getRowCount(); j++){
			rs_sbt_Schedule.setValueAt(String.valueOf(j+1),j,0);
		}
	}

	/**
	 * 選択したスケジュールをテーブルから削除し、
	 * 空いた行を詰めます。
	 * 
	 * @param nRow		行位置
	 */
	private void del_ss_Schedule(int nRow){
		// Send counterpart of del_rs_Schedule.
		delGrid(nRow,ss_mdl_Schedule,ss_sbt_Schedule);
		//Noの再付与
		for(int j=0; j<ss_sbt_Schedule.getRowCount(); j++){
			ss_sbt_Schedule.setValueAt(String.valueOf(j+1),j,0);
		}
	}

	/*
	 * 追加しようとするデータの時間を判断し、行位置を返します。
	 * 
	 * 例1
	 * すでにテーブルに8:00のデータが入っている。
	 * 8:00以前のデータを追加すれば、行位置に0が返ってくるので、グリッドの先頭に挿入される。
	 * 8:00以降のデータを追加すれば、行位置に1が返ってくるので、グリッドの2行目に追加される。
	 * 
	 * 例2
	 * 9:00,11:00,13:00,15:00のデータが既にテーブル上に入っている。
	 * 10:00のデータを入れようとすれば1。（11:00の行へ挿入されるから）
	 * 12:00のデータを入れようとすれば2。（13:00の行へ挿入されるから）
	 */
	private int getAdded_row(ScrollableTable scrollableTable,String addTime){

		// The start column must already be sorted ascending, which add, set and load all maintain.
		// The result lies between 0 and rowCount, the range insertRow accepts.
		int addRow = -1;		//返り値
		int rowCount = -1;		//テーブルの行数
		rowCount = scrollableTable.getRowCount();
		int addTimeSeconds = -1;
		// The start text is converted to seconds so that the comparisons below are numeric.
		addTimeSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(addTime));
		
		// An empty table keeps -1 here, which is turned into 0 at the end.
		if(rowCount==0){
			//データがまだ無ければ 入力データの場所は0行目
			addRow = -1;
		}else if( rowCount==1){
			// An input equal to the single row's time goes after it, although duplicates are
			// normally rejected before this method runs.
			if(addTimeSeconds < Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(scrollableTable.getValueAt(0, 1).toString()))){
				//入力データが1つ目のデータの以前だったら 0行目に追加
				addRow = 0;
			}else{
				//二つ以降だったら 1行目に追加
				addRow = 1;
			}
		}else if( 1<rowCount){
			//2つ以上のデータがあるとき
			for (int i = 0; i < rowCount; i++) {
				// Reaching the last row without a match appends. For example, rows 09:00, 11:00
				// and 13:00 with input 14:00 give 3.
				if(i+1>=rowCount){
					//ループ中で最後の行
					addRow = i+1;
					break;
				}
				int beforeTime = 0;
				int afterTime = 0;
				beforeTime = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(scrollableTable.getValueAt(i, 1).toString()));
				afterTime = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(scrollableTable.getValueAt(i+1, 1).toString()));

				// On a sorted table, an input earlier than the first row matches on the first pair
				// and goes to index 0.
				if(beforeTime > addTimeSeconds){
					//入力データが、リストの一番先頭以前だったら。
					addRow =0;
					break;
				}
				// An input strictly between rows i and i+1 is inserted before row i+1; an input
				// equal to an existing start matches neither test, and the loop moves on.
				if(beforeTime < addTimeSeconds && addTimeSeconds < afterTime){
					//入力データが、二つのデータ間に位置する場合
					addRow = i+1;
					break;
				}

			}
		}
		
		// Turns the empty-table marker into the first row position.
		if(addRow == -1){
			addRow = 0;
		}
		
		return addRow;
	}
		

	/**
	 * 時刻指定の入力と、テーブル上のデータとの重複チェックを行う。
	 */
	private Result check_InputTime(int nRow,ScrollableTable scrollableTable,int addtime,int endtime){
		
		// Checks a point-in-time input, given in seconds, against every row except nRow and
		// returns the first conflict. Code 0 with a null message means no conflict.
		Result re = new Result(0,null);
		
		int rowcount = 0;
		int rowNo =nRow;
		String tablestartTime=null;
		String tableendTime=null;
		int tablestartSeconds=0;
		int tableendSeconds=0;
		rowcount = scrollableTable.getRowCount();
		
		for (int i = 0; i < rowcount; i++) {
			// nRow is the row being edited, so its old values are not held against it; the add
			// path passes -1 and skips nothing.
			if(i!=rowNo){
				tablestartTime = scrollableTable.getValueAt(i, 1).toString().trim();
				tableendTime = scrollableTable.getValueAt(i, 2).toString().trim();		//i行目の開始時刻、終了時刻

				tablestartSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(tablestartTime));

				// Point rows conflict only on an equal time; window rows conflict on the start,
				// the end or the interior.
				if(tableendTime.equals("無し")){
					re = check_InputTime_TableTime(i,addtime,tablestartSeconds);
					if(0!=re.getRet_i()){
						return re;
					}
				}else{
					// A window row's end is parsed only here, since point rows have no end time.
					tableendSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(tableendTime));
					re = check_InputTime_TableZone(i,addtime,tablestartSeconds,tableendSeconds);
					if(0!=re.getRet_i()){
						return re;
					}
				}
			}
		}

		return re;
	}
	
	/*
	 * テーブル上のデータが期間指定のとき
	 * 
	 * (例)          11:00 〜 15:00
	 * 入力データの開始時刻が 13:00 なら？
	 * 
	 */
	private Result check_InputTime_TableZone(int i,int addtime,int tablestartSeconds,int tableendSeconds){
		
		// Tests for an equal start (11), then an equal end (12), then a strictly interior time
		// (13). Each message carries the 1-based table row number.
		Result re = new Result(0,null);
		
		// The equality tests come first, so an input on a window edge reports 11 or 12 rather than
		// 13.
		if(tablestartSeconds==addtime){
			//入力データの開始時刻が、テーブルデータの開始時刻と重複している場合
			re.setRet_i(11);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(tableendSeconds==addtime){
			//入力データの開始時刻が、テーブルデータの終了時刻と重複している場合
			re.setRet_i(12);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u7d42\u4e86\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(tablestartSeconds<tableendSeconds){
			//テーブル時間帯が 6:00  〜 22:00 など
			if(tablestartSeconds<addtime && addtime<tableendSeconds){
				//入力データの開始時刻が、テーブルデータ時間帯内に重複している場合
				re.setRet_i(13);
				re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\u5185\u6642\u9593\u5e2f\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
			}
		}else if(tablestartSeconds>tableendSeconds){
			//テーブル時間帯が 22:00  〜 6:00 など
			boolean addTime_IsDulplication = false;
			// For a window past midnight, such as 22:00 to 06:00 (79200 to 21600), an input of
			// 23:00 (82800) lies between the start and midnight and is inside.
			if(tablestartSeconds<addtime && addtime<86400){
				if(tablestartSeconds<addtime && addtime<tableendSeconds+86400){
					addTime_IsDulplication = true;		//入力時間が重複
				}
			}else if(0<=addtime && addtime<tableendSeconds){
				// Early-morning inputs are moved one day on. For example, 02:00 becomes 7200 +
				// 86400 = 93600, which lies between 79200 and 21600 + 86400 = 108000, so it
				// conflicts.
				if(tablestartSeconds<addtime+86400 && addtime+86400<tableendSeconds+86400){
					addTime_IsDulplication = true;		//入力時間が重複
				}
			}

			
			
			// Both halves of a wrapped window report the same interior code, 13.
			if(addTime_IsDulplication==true){
				re.setRet_i(13);
				re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\u5185\u6642\u9593\u5e2f\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
			}
		}
		
		return re;
	}
	
	/*
	 * テーブル上のデータの実行時刻が時分指定のとき
	 * 
	 * (例)          11:00
	 * 入力データの開始時刻が 11:00 なら？
	 * 
	 */
	private Result check_InputTime_TableTime(int i,int addtime,int tableTimeSeconds){
		
		// Two point-in-time entries conflict only when their seconds are equal, reported as code
		// 10.
		Result re = new Result(0,null);
		
		if(addtime == tableTimeSeconds){
			//入力データの開始時刻が、テーブルの時刻と重複する場合。
			re.setRet_i(10);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}
		
		return re;
	}

	

	/**
	 * 同じ開始、あるいは同じ終了時刻のデータのチェックを行う。
	 */
	private Result check_TimeDuplication(int nRow,ScrollableTable scrollableTable, String startTime,String endTime){
		
		// The common entry for add and set. It converts the HH:mm strings to seconds, then routes
		// point inputs to check_InputTime and window inputs to check_InputZone. A window whose
		// start equals its end is rejected with code 29 before any row is examined.
		Result re = new Result(0,null);

		int startSeconds = 0;	//追加しようとするデータの時刻を秒に直したもの
		int endSeconds = 0;
		// The start is always parsed; the end stays 0 for a point-in-time input.
		startSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(startTime));
		if(endTime.equals("無し")==false){
			endSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(endTime));
		}
		
		// For example, 08:00 to 08:00 gives code 29, while 08:00 to 07:59 is accepted and treated
		// as crossing midnight.
		if (endTime.equals("無し")==false && startSeconds == endSeconds) {
			//入力した開始時刻、終了時刻が同じである場合
			re = new Result(0,null);
			re.setRet_i(29);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u5165\u529b\uff08\u7d42\u4e86\u6642\u523b\uff09\u304c\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n");
		}else{
			// The end-column marker decides which family of checks applies.
			if(endTime.equals("無し")){
				re = check_InputTime(nRow,scrollableTable,startSeconds,endSeconds);
			}else if(endTime.equals("無し")==false){
				re = check_InputZone(nRow,scrollableTable,startSeconds,endSeconds);
			}
		}

		return re;
	}

	/**
	 * 時間帯の重複チェックを行う。
	 */
	private Result check_InputZone(int nRow,ScrollableTable scrollableTable,int addTime1,int addTime2){
		
		// Window version of check_InputTime. It skips nRow, compares point rows through
		// check_InputZone_TableTime and window rows through check_InputZone_TableZone, and returns
		// the first conflict found.
		Result re = new Result(0,null);
		
		int rowcount = 0;
		int rowNo = nRow;
		String tablestartTime=null;
		String tableendTime=null;
		int tablestartSeconds=0;
		int tableendSeconds=0;
		rowcount = scrollableTable.getRowCount();
		
		for (int i = 0; i < rowcount; i++) {
			if(i!=rowNo){
				tablestartTime = scrollableTable.getValueAt(i, 1).toString().trim();
				tableendTime = scrollableTable.getValueAt(i, 2).toString().trim();		//i行目の開始時刻、終了時刻

				tablestartSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(tablestartTime));

				// For point rows, the tableendSeconds handed on is not read by
				// check_InputZone_TableTime.
				if(tableendTime.equals("無し")){
					//テーブル上のデータが時刻指定のとき
					re = check_InputZone_TableTime(i,addTime1,addTime2,tablestartSeconds,tableendSeconds);
					if(0!=re.getRet_i()){
						return re;
					}
				}else if(tableendTime.equals("無し")==false){
					//テーブル上のデータが期間指定のとき
					tableendSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(tableendTime));
					re = check_InputZone_TableZone(i,addTime1,addTime2,tablestartSeconds,tableendSeconds);
					if(0!=re.getRet_i()){
						return re;
					}
				}
			}
		}

		return re;
	}
	
	/*
	 * 入力した期間指定が テーブル上の期間と時間帯が競合しているか。
	 */
	private Result check_InputZone_TableZone(int i,int addtime1,int addtime2,int tablestartSeconds,int tableendSeconds){
	

		// Compares an input window, addtime1 to addtime2, with a table window. Shared endpoints
		// give codes 23 to 26; otherwise the overlap is classified into zone_pattern, where 0 and
		// 4 mean disjoint. A combination that matches no branch keeps -1 and returns code 0.
		Result re = new Result(0,null);

		// Stays -1 until one of the shape branches classifies the pair.
		int zone_pattern = -1;
		// Endpoint equality is tested before the overlap shape, so touching windows such as 08:00
		// to 09:00 against a table row of 09:00 to 10:00 give code 25.
		if (addtime1 == tablestartSeconds) {
			//テーブル上の開始時刻と、入力した開始時刻が同じ場合
			re.setRet_i(23);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(addtime1==tableendSeconds){
			//テーブル上の終了時刻と、入力した開始時刻が同じ場合
			re.setRet_i(24);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u7d42\u4e86\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(addtime2 == tablestartSeconds){
			//テーブル上の開始時刻と、入力した終了時刻が同じ場合
			re.setRet_i(25);
			re.setRet_s("\u5165\u529b\uff08\u7d42\u4e86\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(addtime2 == tableendSeconds){
			//テーブル上の終了時刻と、入力した終了時刻が同じ場合
			re.setRet_i(26);
			re.setRet_s("\u5165\u529b\uff08\u7d42\u4e86\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u7d42\u4e86\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(tablestartSeconds<tableendSeconds){
			//テーブル上 日付をまたがない時間帯のとき (9:00 〜 10:00) など
			if(addtime1<addtime2){
				//入力時間帯も日付をまたがないとき
				if(addtime1<tablestartSeconds && addtime1<tableendSeconds &&
						addtime2<tablestartSeconds && addtime2<tableendSeconds ){
					//全く重複しない
					zone_pattern = 0;
				}else if(addtime1<tablestartSeconds && tablestartSeconds<addtime2 && addtime2<tableendSeconds ){
					//終了時刻がテーブル時間帯の中に入る
					zone_pattern = 1;
				}else if(addtime1<tablestartSeconds && tableendSeconds<addtime2 ){
					//外まで含む
					zone_pattern = 2;
				}else if(tablestartSeconds<addtime1 && addtime2<tableendSeconds){
					//内包
					zone_pattern = 2;
				}else if(tablestartSeconds<addtime1 && addtime1<tableendSeconds && tableendSeconds<addtime2){
					//後ろのはみ出し
					zone_pattern = 3;
				}else if(tablestartSeconds<addtime1 && tableendSeconds<addtime1 && tablestartSeconds<addtime2 && tableendSeconds<addtime2){
					//テーブル時間帯より後ろ
					zone_pattern = 4;
				}
			}else{
				//入力時間帯が日付をまたぐとき
				if(addtime1<tablestartSeconds && tableendSeconds<addtime2+86400){
					//内包
					zone_pattern = 2;
				}else if(tablestartSeconds<addtime1 && addtime1<tableendSeconds && tableendSeconds<addtime2+86400){
					//開始時刻がテーブル時間帯の中に入る
					zone_pattern = 3;
				}else if(tableendSeconds<addtime1 && addtime2<tablestartSeconds){
					//テーブル時間帯より後ろから開始
					zone_pattern = 4;
				}else if(tableendSeconds<addtime1 && addtime2<tableendSeconds){
					// Starts after the table end and ends inside the table window next morning.
					zone_pattern = 1;
				}else if(tableendSeconds<addtime1){
					// Starts after the table end and ends after it next morning, covering the table.
					zone_pattern = 2;
				}
			}
		}else if(tablestartSeconds>tableendSeconds){
			//テーブル上 日付をまたぐ時間帯のとき(17:30 〜 7:00) など
			if(addtime1 < addtime2){
				//入力時間帯は日付をまたがないとき　(9:00 〜 18:00)など
				if(addtime1<tablestartSeconds && addtime1<86400
						&& tablestartSeconds<addtime2 && addtime2<86400
				){
					//終了時刻のみはみ出し
					zone_pattern = 1;
				}else if(tablestartSeconds<addtime1 && addtime2<86400){
					//テーブル時間帯の中に入れてくるパターン(18:00〜19:40)
					zone_pattern = 2;
				}else if(0<=addtime1 && addtime1<tableendSeconds
						&& 0<=addtime2 && addtime2<tableendSeconds ){ 
					//テーブル時間帯の中に入れてくるパターン(4:00〜5:00)
					zone_pattern = 2;
				}else if(0<= addtime1 && addtime1<tableendSeconds
						&& tableendSeconds < addtime2
						){
					//テーブル時間帯の終了時刻をまたぐパターン(4:00〜19:00 など)
					zone_pattern = 1;
				}
			}else{
				//入力時間帯も日付をまたぐとき
				if(addtime1 < tablestartSeconds
						&& 0 <= addtime2 && addtime2 < tableendSeconds){
					// For example, a table window of 22:00 to 06:00 and an input of 20:00 to
					// 05:00: the input starts before the table and ends inside its morning part,
					// giving code 28.
					zone_pattern = 1;
				}else if(addtime1 < tablestartSeconds && tableendSeconds < addtime2){
					//入力時間帯がテーブル時間帯を含む
					zone_pattern = 2;
				}else if(tablestartSeconds < addtime1
						&& 0 <= addtime2 && addtime2 < tableendSeconds ){
					//入力時間帯がテーブル時間帯に含まれる
					zone_pattern = 2;
				}else if(tablestartSeconds < addtime1 && tableendSeconds < addtime2){
					// For example, the same table window with an input of 23:00 to 07:00: the
					// input starts inside the evening part and ends after 06:00, giving code 27.
					zone_pattern = 3;
				}
				
			}
		}

		// With a table window of 09:00 to 10:00: an input of 08:00 to 09:30 is pattern 1, 08:00 to
		// 11:00 is pattern 2, 09:30 to 11:00 is pattern 3, and 11:00 to 12:00 is pattern 4, which
		// raises no error.
		if(zone_pattern == 0){
			//なにもしない
		}else if(zone_pattern == 1){
			// Pattern 1 means the input ends inside the table window. For example, a table window
			// of 17:30 to 07:00 with an input of 16:00 to 18:00 gives code 28.
			re.setRet_i(28);
			re.setRet_s("\u5165\u529b\uff08\u7d42\u4e86\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u7d42\u4e86\u6642\u523b\uff09\u306b\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(zone_pattern == 2){
			// Pattern 2 covers containment either way. For example, a table window of 17:30 to
			// 07:00 with an input of 18:00 to 19:40 lies wholly inside, giving code 30.
			re.setRet_i(30);
			re.setRet_s("\u5165\u529b\u6642\u9593\u5e2f\u3068\u30c6\u30fc\u30d6\u30eb\u4e0a\u306e\u6642\u9593\u5e2f\u304c\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(zone_pattern == 3){
			// Pattern 3 means the input starts inside the table window and runs past its end.
			re.setRet_i(27);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u7d42\u4e86\u6642\u523b\uff09\u306b\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(zone_pattern == 4){
			//なにもしない
		}


		// Returns code 0 with a null message when the windows are disjoint.
		return re;
	}


	/**
	 * Compares an input window with a point-in-time row. An input start on the point gives 20, an
	 * input end on the point gives 21, and a point strictly inside the window gives 22. The table
	 * end argument is not read.
	 */
	private Result check_InputZone_TableTime(int addLineNum, int inpTime_s, int inpTime_e, int tblTime_s, int tblTime_e) {
		Result ret = new Result(0, null);

		boolean check = false;

		// The start is compared first, so a point on both the start and the end of a window
		// reports 20.
		if (inpTime_s == tblTime_s) {
			ret.setRet_i(20);
			ret.setRet_s(new StringBuffer().append("入力（開始時刻）").append("が").append("テーブル（開始時刻）").append("と重複しています。").append("\n").append("テーブル：").append(addLineNum + 1).append("行目").toString());
		} else if (inpTime_e == tblTime_s) {
			ret.setRet_i(21);
			ret.setRet_s(new StringBuffer().append("入力（終了時刻）").append("が").append("テーブル（開始時刻）").append("と重複しています。").append("\n").append("テーブル：").append(addLineNum + 1).append("行目").toString());
		} else if (inpTime_s < inpTime_e) {
			// A normal window such as 09:00 to 12:00 conflicts with a 10:00 row.
			if (inpTime_s < tblTime_s && tblTime_s < inpTime_e) {
				check = true;
			}
		} else if (inpTime_s > inpTime_e) {
			// The input range wraps past midnight (86400 seconds)
			if (inpTime_s < tblTime_s && tblTime_s < 86400) {
				// For a wrapped window of 22:00 to 02:00 (79200 to 7200), a 23:00 row (82800) lies
				// after the start and before midnight.
				if (inpTime_s < tblTime_s && tblTime_s < inpTime_e + 86400) {
					check = true;
				}
			} else if (0 <= tblTime_s && tblTime_s < inpTime_e) {
				// A 01:00 row (3600) is moved to 90000, which lies between 79200 and 7200 + 86400
				// = 93600, so it conflicts.
				if (inpTime_s < tblTime_s + 86400 && tblTime_s + 86400 < inpTime_e + 86400) {
					check = true;
				}
			}
		}
		// Only the interior case reaches this code; the equality cases have already set theirs.
		if (check) {
			ret.setRet_i(22);
			ret.setRet_s(new StringBuffer().append("入力（開始終了時刻）").append("が").append("テーブル（開始時刻）").append("と重複しています。").append("\n").append("テーブル：").append(addLineNum + 1).append("行目").toString());
		}
		return ret;
	}

	/**
	 * Replaces one row in place. addLineNum must be an existing row; that row is removed and a new
	 * five-column vector is inserted at the same index.
	 */
	private void setGrid(int addLineNum, String col1, String col2, String col3, String col4, String col5, DefaultTableModel model, ScrollableTable table ) {
		Vector<String> vec = new Vector<String>();
		vec.add(col1);
		vec.add(col2);
		vec.add(col3);
		vec.add(col4);
		vec.add(col5);
		// Removing before inserting keeps the row count unchanged, so the indexes of the other
		// rows do not move.
		model.removeRow(addLineNum);
		model.insertRow(addLineNum, vec);
		table.setModel(model);
	}

	/**
	 * Inserts a five-column row at addLineNum, which may be 0 to rowCount, then renumbers column
	 * 0. The col1 number passed in lasts only until that loop.
	 */
	private void addGrid(int addLineNum, String col1, String col2, String col3, String col4, String col5, DefaultTableModel model, ScrollableTable table ) {
		Vector<String> vec = new Vector<String>();
		vec.add(col1);
		vec.add(col2);
		vec.add(col3);
		vec.add(col4);
		vec.add(col5);
		model.insertRow(addLineNum, vec);
		table.setModel(model);
		// Numbers rows 1 to n in their current order, so the new row's number reflects its sorted
		// position.
		for (int i = 0; i < table.getRowCount(); i++) {
			table.setValueAt(String.valueOf(i + 1), i, 0);
		}
	}

	/**
	 * Lets the user pick a directory and returns its canonical path. On cancel, close or any
	 * failed check it returns the path passed in, so callers can assign the result without testing
	 * it.
	 */
	private String showDirectoryChooser(String current_directory_path) throws Exception {

		// Null is treated as having no current path.
		if(current_directory_path == null) current_directory_path = "";

		JFileChooser chooser = null;
		// Starts at the current path when it exists, and otherwise at ROOT_DIRECTORY_PATH.
		if (current_directory_path.equals("")) {
			chooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);
		} else {
			File initdirectory = new File(current_directory_path);
			if (initdirectory.exists()) {
				chooser = new JFileChooser(initdirectory);
			} else {
				chooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);
			}
		}
		chooser.setDialogTitle("ディレクトリの参照");
		chooser.setApproveButtonText("OK");
		chooser.setApproveButtonToolTipText("選択したディレクトリを指定する");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); //ディレクトリ名のみを取得する
		int selected = chooser.showOpenDialog(this);
		if (selected == JFileChooser.APPROVE_OPTION) {
			try {
				String path = chooser.getSelectedFile().getCanonicalPath();
				File file = new File(path);
				if(!file.exists()) { // 存在すること
					showDialog("以下のディレクトリは存在しません。" + "\n");
					return current_directory_path;
				} else if (!file.isDirectory()) { // ディレクトリを正しく指定すること
					showDialog("正しいディレクトリ名を指定してください。" + "\n");
					return current_directory_path;
				} else if (!file.canRead()) { //読み込み権限があること
					showDialog("以下のディレクトリは読込権限がありません。" + "\n");
					return current_directory_path;
				} else if (!file.canWrite()) { //書き込み権限があること
					showDialog("以下のディレクトリは書込権限がありません。" + "\n");
					return current_directory_path;
				}
				// 禁止文字チェック
				if (!CommonFunctions.checkWordBan(path, "[<>]")) {
					// A path containing < or > is refused only after the existence and permission
					// checks have passed.
					showDialog("ディレクトリ名に以下の文字が使用されているディレクトリは指定できません。" + "\n" + "<,>" + "\n");
					return current_directory_path;
				}
				// Returns the canonical form, the same text as path.
				return file.getCanonicalPath();

			} catch (SecurityException s) {
				showDialog("ファイルアクセスに失敗しました。" + "\n");
				return current_directory_path;
			} catch (IOException exception) {
				showDialog("正しいパスを入力してください。" + "\n");
				return current_directory_path;
			}
		} else if (selected == JFileChooser.CANCEL_OPTION) {
			// Cancel leaves the caller's path unchanged.
			return current_directory_path;
		} else {
			// Any other result, such as closing the dialog or an error, also keeps the current
			// path.
			return current_directory_path;
		}
	}

	/**
	 * Only a dialog result of 0 disposes the frame. Nothing is saved on the way out, so unsaved
	 * edits are dropped.
	 */
	private void endProcess() throws Exception {
		if (showDialog("この画面を終了しますか？", "終了確認", 3) == 0) {
			super.disposeFrame();
		}
	}

	/**
	 * Saves the screen. Validation comes first; then every tab is copied into newly fetched config
	 * instances, the API values are carried over, and the schedule file is logged and written
	 * before the client basic file. Each failure reports and returns, so the later steps do not
	 * run.
	 */
	private void setClient() throws Exception {

		// Variable value check
		if (!check_inputVal()) {
			return;
		}

		// Get the instance file of config information
		ClientBasicConfig.initialize();
		// These locals shadow the fields of the same names. From here on the plain names mean the
		// instances fetched now, and the startup copy is reached only as this.scheduleConfig.
		ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();
		ScheduleConfig.initialize();
		// Reservations are added to this instance by the schedule tab methods below, one per table
		// row.
		ScheduleConfig scheduleConfig = ScheduleConfig.getInstance();

		// Set BasicSettingsTab
		set_BasicSetting_Tab(clientBasicConfig);
		// Set DetailSettingsTab
		set_DetailSetting_Tab(clientBasicConfig);
		// Set SendCommonTab
		set_SendCommon_Tab(scheduleConfig,clientBasicConfig);
		// Set ReceiveCommonTab
		set_ReceiveCommon_Tab(scheduleConfig,clientBasicConfig);
		// Set SendScheduleTab
		set_SendSchedule_Tab(scheduleConfig);
		// Set ReceiveScheduleTab
		set_ReceiveSchedule_Tab(scheduleConfig);
		// Set HistoryLogTab
		set_HistoryLog_Tab(clientBasicConfig);
		// Set api data
		set_Schedule_api_val(scheduleConfig);

		// Write log files
		try {
			// If logging fails, neither file is written.
			scheduleConfig.putLog_Config(2, 3, "MI455","書込み 【schedule_config】");
		} catch (Exception ex)	{
			handleException(ex, "MF033", "schedule_config.xmlのログ出力に失敗しました。");
			return;
		}

		// Write to schedule_config.xml
		try {
			// Once this write succeeds, a later failure leaves schedule_config.xml updated and
			// client_basic_config.xml unchanged.
			scheduleConfig.writeFile(BizXClientProperties.CONF_SCHEDULE_CONFIG_FILE_NAME);
		} catch (Exception ex)	{
			handleException(ex, "MF023", "schedule_config.xmlの書込みに失敗しました。");
			return;
		}

		// Write log files
		try {
			// The client basic file is logged only after the schedule file has been written.
			clientBasicConfig.putLog_Config(2, 3, "MI453","書込み 【client_basic_config】");
		} catch (Exception ex)	{
			handleException(ex, "MF031", "client_basic_config.xmlのログ出力に失敗しました。");
			return;
		}

		// Write to client_basic_config.xml
		try {
			// Client basic settings are written last.
			clientBasicConfig.writeFile(BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME);
		} catch (Exception ex)	{
			handleException(ex, "MF026", "client_basic_config.xmlの読込みに失敗しました。");
			return;
		}

		// Finished updating configuration information
		showDialog(new StringBuffer()
				.append("client_basic_config.xmlと").append("schedule_config.xmlを更新しました。").append("\n")
				.append("履歴ログ管理タブのデータベース接続情報を更新した場合は").append("本アプリケーションを再起動してください。").toString(),
				1);
		// Focus moves to Return after the confirmation dialog.
		btn_Return.requestFocus();
	}

	/**
	 * The screen has no controls for these six API settings, so they are copied from the config
	 * read at startup, the field, into the one about to be written.
	 */
	private void  set_Schedule_api_val(ScheduleConfig scheduleConfig) {
		scheduleConfig.setApi_send_sequencialMaxCount(this.scheduleConfig.getApi_send_sequencialMaxCount());
		scheduleConfig.setApi_send_resultInfo(this.scheduleConfig.getApi_send_resultInfo());
		scheduleConfig.setApi_send_type(this.scheduleConfig.getApi_send_type());
		scheduleConfig.setApi_receive_sequencialMaxCount(this.scheduleConfig.getApi_receive_sequencialMaxCount());
		scheduleConfig.setApi_receive_resultInfo(this.scheduleConfig.getApi_receive_resultInfo());
		scheduleConfig.setApi_receive_type(this.scheduleConfig.getApi_receive_type());
	}

	/**
	 * Radio states become file or database, the words dispClientProperties reads back. Directories
	 * and database values are copied as shown, and the keep periods and pool count as their
	 * spinner text.
	 */
	private void set_HistoryLog_Tab(ClientBasicConfig clientBasicConfig) {

		if (hl_rdo_HistoryMana_File.isSelected()) {
			clientBasicConfig.setHistory_type("file");
		}

		if (hl_rdo_HistoryMana_DB.isSelected()) {
			clientBasicConfig.setHistory_type("database");
		}

		// Saves the history path label, which is empty if none was ever chosen.
		clientBasicConfig.setHistory_file_path(		hl_lblv_HistoryManaDirectory.getText());
		clientBasicConfig.setHistory_term(			hl_spn_HistoryManaLogKeep.getValue().toString());

		if (hl_rdo_LogMana_File.isSelected()) {
			clientBasicConfig.setLogging_type("file");
		}

		if (hl_rdo_LogMana_DB.isSelected()) {
			clientBasicConfig.setLogging_type("database");
		}
		clientBasicConfig.setLogging_file_path(		hl_lblv_LogManaDirectory.getText());
		clientBasicConfig.setLogging_term(			hl_spn_LogManaLogKeep.getValue().toString());

		clientBasicConfig.setDatabase_driver(		hl_txt_DataBase_DriverName.getText());
		clientBasicConfig.setDatabase_url(			hl_txt_DataBase_URL.getText());
		clientBasicConfig.setDatabase_userId(		hl_txt_DataBase_UserID.getText());
		clientBasicConfig.setDatabase_password(		hl_txt_DataBase_Password.getText());
		// The pool count is saved as its list text, 1 to 10.
		clientBasicConfig.setDatabase_maxPoolCount(	hl_spn_DataBase_PoolingCount.getValue().toString());
	}

	/**
	 * Converts every receive row, in table order, into a reservation appended to the config. The
	 * start becomes HHmmss, a marker end becomes an empty string, and a null server or message
	 * becomes an empty string.
	 */
	private void set_ReceiveSchedule_Tab(ScheduleConfig scheduleConfig) {

		String tbl_ReceiveSchedule_row_startTime = null;	//tmp
		String tbl_ReceiveSchedule_row_endTime = null;		//tmp
		String tbl_ReceiveSchedule_row_serverID = null;		//tmp
		String tbl_ReceiveSchedule_row_message = null;		//tmp

		// Set ReceiveSchedule Config
		int receiveRowCount = rs_sbt_Schedule.getRowCount();
		for (int i = 0; i < receiveRowCount; i++) {
			// For example, 09:30 is saved as 093000.
			tbl_ReceiveSchedule_row_startTime = 						getTimeString((String)rs_sbt_Schedule.getValueAt(i, 1));

			if (rs_sbt_Schedule.getValueAt(i, 2).toString().equals("無し")) {
				tbl_ReceiveSchedule_row_endTime = new StringBuffer().append("").toString();
			} else {
				// Passes the already converted start so that the 00:00 to 23:59 special case can
				// be recognised.
				tbl_ReceiveSchedule_row_endTime = 							getTimeString(tbl_ReceiveSchedule_row_startTime, (String)rs_sbt_Schedule.getValueAt(i, 2));
			}

			// A null cell, meaning no specific server, is saved as an empty string.
			if (null == rs_sbt_Schedule.getValueAt(i, 3)) {
				tbl_ReceiveSchedule_row_serverID = 						"";
			} else {
				tbl_ReceiveSchedule_row_serverID = 							(String)rs_sbt_Schedule.getValueAt(i, 3);
			}

			if (null == rs_sbt_Schedule.getValueAt(i, 4)) {
				tbl_ReceiveSchedule_row_message = 							"";
			} else {
				tbl_ReceiveSchedule_row_message = 							(String)rs_sbt_Schedule.getValueAt(i, 4);
			}

			ScheduleConfig_Reservation sccrv = new ScheduleConfig_Reservation();
			sccrv.setStartTime(tbl_ReceiveSchedule_row_startTime);
			sccrv.setEndTime(tbl_ReceiveSchedule_row_endTime);
			sccrv.setServerId(tbl_ReceiveSchedule_row_serverID);
			sccrv.setMessage(tbl_ReceiveSchedule_row_message);
			// Appends in table order, which is start-time order, so the file lists reservations
			// sorted.
			scheduleConfig.addReservation_receive(sccrv);
		}
	}

	/**
	 * Send counterpart, appending to the send reservation list with the same conversions.
	 */
	private void set_SendSchedule_Tab(ScheduleConfig scheduleConfig) {

		String tbl_SendSchedule_row_startTime = null; 		//tmp
		String tbl_SendSchedule_row_endTime = null;   		//tmp
		String tbl_SendSchedule_row_serverID = null;  		//tmp
		String tbl_SendSchedule_row_message = null;   		//tmp

		//Set SendSchedule Config
		int sendRowCount = ss_sbt_Schedule.getRowCount();
		for (int i = 0; i < sendRowCount; i++) {
			// The start column text must contain a colon, as getTimeString indexes both halves of
			// the split.
			tbl_SendSchedule_row_startTime = 						getTimeString((String) ss_sbt_Schedule.getValueAt(i, 1));

			if (ss_sbt_Schedule.getValueAt(i, 2).toString().equals("無し")) {
				tbl_SendSchedule_row_endTime = new StringBuffer().append("").toString();
			} else {
				tbl_SendSchedule_row_endTime = 							getTimeString(tbl_SendSchedule_row_startTime, (String) ss_sbt_Schedule.getValueAt(i, 2));
			}

			if (null == ss_sbt_Schedule.getValueAt(i, 3)) {
				tbl_SendSchedule_row_serverID = 						"";
			} else {
				tbl_SendSchedule_row_serverID = 							(String) ss_sbt_Schedule.getValueAt(i, 3);
			}

			if (null == ss_sbt_Schedule.getValueAt(i, 4)) {
				tbl_SendSchedule_row_message = 							"";
			} else {
				tbl_SendSchedule_row_message = 							(String) ss_sbt_Schedule.getValueAt(i, 4);
			}

			ScheduleConfig_Reservation sscrv = new ScheduleConfig_Reservation();
			sscrv.setStartTime(tbl_SendSchedule_row_startTime);
			sscrv.setEndTime(tbl_SendSchedule_row_endTime);
			sscrv.setServerId(tbl_SendSchedule_row_serverID);
			sscrv.setMessage(tbl_SendSchedule_row_message);
			scheduleConfig.addReservation_send(sscrv);
		}
	}

	/**
	 * Joins each interval's three spinners as HH:mm:ss and stores the text that CommonFunctions
	 * returns for it. The count spinners are stored as their list text.
	 */
	private void set_ReceiveCommon_Tab(ScheduleConfig scheduleConfig,ClientBasicConfig clientBasicConfig) {

		String receive_intervalSecond = null; 		//tmp
		String receive_retryInterval = null;  		//tmp

		// Set ReceiveCommon Config
		receive_intervalSecond = CommonFunctions.getSecondVal_ToTimeString(
				new StringBuffer()
					.append(rc_spn_ReceiveInterval_h.getValue().toString())
					.append(":")
					.append(rc_spn_ReceiveInterval_m.getValue().toString())
					.append(":")
					.append(rc_spn_ReceiveInterval_s.getValue().toString()).toString()
					);

		// The retry interval is converted the same way; a 24-hour choice always reads 24:00:00
		// because of stateChanged.
		receive_retryInterval = CommonFunctions.getSecondVal_ToTimeString(
				new StringBuffer()
					.append(rc_spn_RetryInterval_h.getValue().toString())
					.append(":")
					.append(rc_spn_RetryInterval_m.getValue().toString())
					.append(":")
					.append(rc_spn_RetryInterval_s.getValue().toString()).toString()
					);

		scheduleConfig.setCommon_receive_intervalSecond(receive_intervalSecond);
		scheduleConfig.setCommon_receive_retryInterval(receive_retryInterval);

		// Stored as the list text, 1 to 100 for the maximum and 0 to 20 for retries.
		scheduleConfig.setCommon_receive_sequencialMaxCount(	rc_spn_ReceiveMaxCount.getValue().toString());
		scheduleConfig.setCommon_receive_retryMaxCount(			rc_spn_RetryMaxCount.getValue().toString());

		// Saved as the strings true or false, the form dispClientProperties tests.
		if (rc_chk_ErrorTermination.isSelected()) {
			clientBasicConfig.setSaveInErrFile_enable("true");
		} else {
			clientBasicConfig.setSaveInErrFile_enable("false");
		}
	}

	/**
	 * Send counterpart. It also stores the save and duplicate-detection checkboxes as true or
	 * false strings, the form that dispClientProperties reads.
	 */
	private void set_SendCommon_Tab(ScheduleConfig scheduleConfig,ClientBasicConfig clientBasicConfig) {
		String send_intervalSecond = null;		//tmp
		String send_retryInterval = null;		//tmp

		// Set SendCommon Config
		send_intervalSecond = CommonFunctions.getSecondVal_ToTimeString(
				new StringBuffer().append(
						sc_spn_SendInterval_h.getValue().toString())
							.append(":")
							.append(sc_spn_SendInterval_m.getValue().toString())
							.append(":")
							.append(sc_spn_SendInterval_s.getValue().toString()).toString()
							);

		send_retryInterval = CommonFunctions.getSecondVal_ToTimeString(
				new StringBuffer().append(
						sc_spn_RetryInterval_h.getValue().toString())
								.append(":")
								.append(sc_spn_RetryInterval_m.getValue().toString())
								.append(":")
								.append(sc_spn_RetryInterval_s.getValue().toString()).toString()
								);

		scheduleConfig.setCommon_send_intervalSecond(send_intervalSecond);
		scheduleConfig.setCommon_send_retryInterval(send_retryInterval);
		// The retry count is stored as its list text, 0 to 20.
		scheduleConfig.setCommon_send_retryMaxCount(sc_spn_RetryMaxCount.getValue().toString());

		if (sc_chk_NormalTermination.isSelected()) {
			clientBasicConfig.setSaveOutOkFile_enable("true");
		} else {
			clientBasicConfig.setSaveOutOkFile_enable("false");
		}

		if (sc_chk_ErrorTermination.isSelected()) {
			clientBasicConfig.setSaveOutErrFile_enable("true");
		} else {
			clientBasicConfig.setSaveOutErrFile_enable("false");
		}

		// The detection flags below are saved even when duplicate detection is off and their boxes
		// are disabled.
		if (sc_chk_Duplication.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_enable("false");
		}

		if (sc_chk_DetectFileName.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_fileName_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_fileName_enable("false");
		}

		if (sc_chk_DetectFileLength.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_fileLength_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_fileLength_enable("false");
		}

		if (sc_chk_DetectFileUpdateTime.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_lastWriteTime_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_lastWriteTime_enable("false");
		}

		if (sc_chk_DetectDataHash.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_dataHash_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_dataHash_enable("false");
		}
	}


	/*
	 * 基本設定データをクライアント共通設定にセットします。
	 * @param vo クライアント共通設定VO
	 */
	private void set_BasicSetting_Tab(ClientBasicConfig vo){
		// Copies the directory labels and proxy fields. The proxy values are saved even when the
		// proxy box is clear, so they survive for later use.
		vo.setApplBaseDirectory(this.bs_lblv_app_IF_Directory.getText());
		vo.setWorkBaseDirectory(this.bs_lblv_working_Directory.getText());
		// The hidden schedule box is still saved.
		if(this.bs_chk_Schedule.isSelected())
		vo.setScheduling_enable("true");		// スケジュールを使用する
		else vo.setScheduling_enable("false");		// スケジュールを使用しない
		if(this.bs_chk_Proxy.isSelected())
		vo.setProxy_enable("true");		// Proxyを使用する
		else vo.setProxy_enable("false");		// Proxyを使用しない
		vo.setProxy_host(this.bs_txt_host_Name.getText());
		vo.setProxy_port(this.bs_txt_port_Number.getText());
		vo.setProxy_userId(this.bs_txt_userID.getText());
		vo.setProxy_password(this.bs_txt_password.getText());
	}
//-------------------------------------------------------------------------------------------------- 
	/*
	 * サーバー認証設定とクライアント認証設定データを
	 * クライアント共通設定にセットします。
	 * @param cfg クライアント共通設定VO
	 */
	private void set_DetailSetting_Tab(ClientBasicConfig cfg) {
		// SSL有効設定とクライアントキーストア設定をVOへセット
		cfg.setSslEnable((sslSslCheckBox.isSelected()) ? "true" : "false");
		// The client keystore fields come from the client group.
		cfg.setSslClientKeyStore(clientKeyStoreValueLabel.getText());
		// getPassword returns the characters, which String.valueOf turns into the stored text.
		cfg.setSslClientKeyStorePassword(String.valueOf(clientStorePassField.getPassword()));
		cfg.setSslClientKeyStoreType(clientStoreTypeTextField.getText());
//-------------------------------------------------------------------------------
		// クライアント証明書認証設定とトラストストア設定をVOへセット
		cfg.setSslClientCertEnable((clientSslCheckBox.isSelected()) ? "true" : "false");
		// Trust-store fields come from the SSL group, the same mapping that dispClientProperties
		// uses when loading.
		cfg.setSslTrustStore(sslKeyStoreValueLabel.getText());
		cfg.setSslTrustStorePassword(String.valueOf(sslStorePassField.getPassword()));
		cfg.setSslTrustStoreType(sslStoreTypeTextField.getText());
	}
//-------------------------------------------------------------------------------------------------- 
	/*
	 * 設定された
	 * アプリケーションが使用するIN/OUTディレクトリ
	 * と
	 * ワーキングディレクトリ
	 * が存在するかどうかを判定します。
	 * @return 存在した場合にはtrueを、存在しない場合はfalseを返します。
	 */
	private boolean checkExistenceOfDirectory(){
		// Checks both directory labels and lists every missing one in a single message before
		// returning false.
		File file;
		boolean ret = true;
		StringBuffer errmsg = new StringBuffer("以下のディレクトリは存在しません。\n");
		file = new File(bs_lblv_app_IF_Directory.getText());
		// A path that exists as a file rather than a directory is reported as well.
		if(!file.exists() || !file.isDirectory()){	// アプリケーションIN/OUT格納ディレクトリチェック
			ret = false;
			errmsg.append("・").append(bs_lblv_app_IF_Directory.getText()).append("\n");
		}
		file = new File(bs_lblv_working_Directory.getText());
		if(!file.exists() || !file.isDirectory()){	// ワーキングディレクトリチェック
			ret = false;
			errmsg.append("・").append(bs_lblv_working_Directory.getText()).append("\n");
		}
		if(ret==false) {
			this.showDialog(errmsg.toString(), 1);
			return false;
		}
		return true;
	}
//-------------------------------------------------------------------------------------------------- 
	/*
	 * クライアントプロパティの入力チェック
	 */
	private boolean checkBlank() throws Exception {
		// Collects every required field that is blank into one message and returns false if any is
		// missing. The label texts name each item.
		boolean ret = true;
		StringBuffer errmsg = new StringBuffer("以下の必須項目が入力されていません。\n");
		// 共通設定タブのチェックS
		if(!CommonFunctions.checkBlank(bs_lblv_app_IF_Directory.getText())){
			ret = false;
			errmsg.append("・").append(bs_lbl_app_IF_Directory.getText()).append("\n");
		}
		if(!CommonFunctions.checkBlank(bs_lblv_working_Directory.getText())){
			ret = false;
			errmsg.append("・").append(bs_lbl_working_Directory.getText()).append("\n");
		}
		
		// The proxy host and port are required only when the proxy is on; the user ID and password
		// are optional.
		if(bs_chk_Proxy.isSelected()){
			if(!CommonFunctions.checkBlank(bs_txt_host_Name.getText())){
				ret = false;
				errmsg.append("・").append(bs_lbl_host_Name.getText()).append("\n");
			}
			if(!CommonFunctions.checkBlank(bs_txt_port_Number.getText())){
				ret = false;
				errmsg.append("・").append(bs_lbl_port_Number.getText()).append("\n");
			}
		}
		// ＜＜＜＜共通設定タブのチェックE
		
		// 詳細設定タブのチェックS
		if(sslSslCheckBox.isSelected()) {
			// The SSL keystore, password and type are all required once SSL is ticked.
			if(!CommonFunctions.checkBlank(sslKeyStoreValueLabel.getText())){
				ret = false;
				errmsg.append("・").append(sslKeyStoreLabel.getText()).append("\n");
			}
			if(!CommonFunctions.checkBlank(new String(sslStorePassField.getPassword()))){
				ret = false;
				errmsg.append("・").append(sslStorePassLabel.getText()).append("\n");
			}
			if(!CommonFunctions.checkBlank(sslStoreTypeTextField.getText())){
				ret = false;
				errmsg.append("・").append(sslStoreTypeLabel.getText()).append("\n");
			}
		}
		if(clientSslCheckBox.isSelected()) {
			// A client certificate also requires SSL to be ticked; otherwise the SSL item is
			// listed as missing.
			if(!sslSslCheckBox.isSelected()) {
				ret = false;
				errmsg.append("・SSL設定\n");
			}
			if(!CommonFunctions.checkBlank(clientKeyStoreValueLabel.getText())){
				ret = false;
				errmsg.append("・").append(clientKeyStoreLabel.getText()).append("\n");
			}
			if(!CommonFunctions.checkBlank(new String(clientStorePassField.getPassword()))){
				ret = false;
				errmsg.append("・").append(clientStorePassLabel.getText()).append("\n");
			}
			if(!CommonFunctions.checkBlank(clientStoreTypeTextField.getText())){
				ret = false;
				errmsg.append("・").append(clientStoreTypeLabel.getText()).append("\n");
			}
		}
		// <<<<<<<<詳細設定タブのチェックE
		
		// DB設定のチェックS
		if(!CommonFunctions.checkBlank(hl_txt_DataBase_DriverName.getText())){
			// The driver name and URL are always required, whichever of file or database is
			// chosen.
			ret = false;
			errmsg.append("・").append(hl_lbl_DataBase_DriverName.getText()).append("\n");
		}
		if(!CommonFunctions.checkBlank(hl_txt_DataBase_URL.getText())){
			ret = false;
			errmsg.append("・").append(hl_lbl_DataBase_URL.getText()).append("\n");
		}
		if(!ret){
			showDialog(errmsg.toString(),1);
		}
		return ret;
	}
	
//---------------------------------------------------------------------------
	public void stateChanged(ChangeEvent e) {
		// Enforces that a 24-hour interval has no minutes or seconds: choosing 24 sets both to 00
		// and disables them, and any other hour enables them again. Only the four interval-hour
		// spinners are handled; other registered sources do nothing here.
		if(e.getSource().equals(sc_spn_SendInterval_h)){
			// For example, picking 24 while minutes read 35 resets the interval to 24:00:00.
			if(((String)this.sc_spn_SendInterval_h.getValue()).equals("24")){
				sc_spn_SendInterval_m.setValue("00");
				sc_spn_SendInterval_s.setValue("00");
				sc_spn_SendInterval_m.setEnabled(false);
				sc_spn_SendInterval_s.setEnabled(false);
			}else{
				sc_spn_SendInterval_m.setEnabled(true);
				sc_spn_SendInterval_s.setEnabled(true);
			}
		}else if(e.getSource().equals(sc_spn_RetryInterval_h)){
			// The send retry interval follows the same rule.
			if(((String)this.sc_spn_RetryInterval_h.getValue()).equals("24")){
				sc_spn_RetryInterval_m.setValue("00");
				sc_spn_RetryInterval_s.setValue("00");
				sc_spn_RetryInterval_m.setEnabled(false);
				sc_spn_RetryInterval_s.setEnabled(false);
			}else{
				sc_spn_RetryInterval_m.setEnabled(true);
				sc_spn_RetryInterval_s.setEnabled(true);
			}
		}else if(e.getSource().equals(rc_spn_ReceiveInterval_h)){
			if(((String)this.rc_spn_ReceiveInterval_h.getValue()).equals("24")){
				rc_spn_ReceiveInterval_m.setValue("00");
				rc_spn_ReceiveInterval_s.setValue("00");
				rc_spn_ReceiveInterval_m.setEnabled(false);
				rc_spn_ReceiveInterval_s.setEnabled(false);
			}else{
				rc_spn_ReceiveInterval_m.setEnabled(true);
				rc_spn_ReceiveInterval_s.setEnabled(true);
			}
		}else if(e.getSource().equals(rc_spn_RetryInterval_h)){
			if(((String)this.rc_spn_RetryInterval_h.getValue()).equals("24")){
				rc_spn_RetryInterval_m.setValue("00");
				rc_spn_RetryInterval_s.setValue("00");
				rc_spn_RetryInterval_m.setEnabled(false);
				rc_spn_RetryInterval_s.setEnabled(false);
			}else{
				rc_spn_RetryInterval_m.setEnabled(true);
				rc_spn_RetryInterval_s.setEnabled(true);
			}
		}
	}	// stateChanged
	
//---------------------------------------------------------------------------
	/**
	 * アイテムイベント。
	 * @param	e ItemEvent
	 */
	// 例外はここで捕捉し、呼び出し元へは投げない
    public void itemStateChanged(ItemEvent e)  {
		// Keeps dependent controls in step with checkboxes and radio buttons. Any exception is
		// reported here with MF099 and is not passed on.
		try{
	        if(e.getSource().equals(bs_chk_Proxy)){
	        	// The proxy fields become editable or read-only but keep their text.
	        	if(bs_chk_Proxy.isSelected()){
	            	bs_txt_host_Name.setEditable(true);
	            	bs_txt_port_Number.setEditable(true);
	            	bs_txt_userID.setEditable(true);
	            	bs_txt_password.setEditable(true);
	        	}else{
	            	bs_txt_host_Name.setEditable(false);
	            	bs_txt_port_Number.setEditable(false);
	            	bs_txt_userID.setEditable(false);
	            	bs_txt_password.setEditable(false);
	        	}
	        }else if(e.getSource().equals(sslSslCheckBox)){ // Sslチェックボックスイベント
	        	// One flag drives the browse button, password and type; the path label keeps
	        	// whatever it shows.
	        	boolean flg = sslSslCheckBox.isSelected();
	        	sslKeyStoreButton.setEnabled(flg);
	        	sslStorePassField.setEnabled(flg);
	        	sslStoreTypeTextField.setEnabled(flg);
	        }else if(e.getSource().equals(clientSslCheckBox)){ // クライアント証明書認証チェックボックスイベント
	        	boolean flg = clientSslCheckBox.isSelected();
	        	clientKeyStoreButton.setEnabled(flg);
	        	clientStorePassField.setEnabled(flg);
	        	clientStoreTypeTextField.setEnabled(flg);
			}else if(e.getSource().equals(sc_chk_Duplication)){
				// The four detection boxes follow the duplicate box, and their ticks are kept
				// while they are disabled.
				if(sc_chk_Duplication.isSelected()){
					sc_chk_DetectFileName.setEnabled(true);
					sc_chk_DetectFileLength.setEnabled(true);
					sc_chk_DetectFileUpdateTime.setEnabled(true);
					sc_chk_DetectDataHash.setEnabled(true);
				}else{
					sc_chk_DetectFileName.setEnabled(false);
					sc_chk_DetectFileLength.setEnabled(false);
					sc_chk_DetectFileUpdateTime.setEnabled(false);
					sc_chk_DetectDataHash.setEnabled(false);
				}
			}else if(e.getSource().equals(ss_rdo_SpecificationAtTime)){
				// Only the selection event acts. When the other radio is selected, its own event
				// enables the end spinners again.
				if(ss_rdo_SpecificationAtTime.isSelected()){
					ss_spn_SendTime_End_h.setEnabled(false);
					ss_spn_SendTime_End_m.setEnabled(false);
				}
			}else if(e.getSource().equals(ss_rdo_SpecificationAtTimeZone)){
				if(ss_rdo_SpecificationAtTimeZone.isSelected()){
					ss_spn_SendTime_End_h.setEnabled(true);
					ss_spn_SendTime_End_m.setEnabled(true);
				}
			}else if(e.getSource().equals(rs_rdo_SpecificationAtTime)){
				if(rs_rdo_SpecificationAtTime.isSelected()){
					rs_spn_SendTime_End_h.setEnabled(false);
					rs_spn_SendTime_End_m.setEnabled(false);
				}
			}else if(e.getSource().equals(rs_rdo_SpecificationAtTimeZone)){
				if(rs_rdo_SpecificationAtTimeZone.isSelected()){
					rs_spn_SendTime_End_h.setEnabled(true);
					rs_spn_SendTime_End_m.setEnabled(true);
				}
			}else if(e.getSource().equals(hl_rdo_HistoryMana_DB)
					|| e.getSource().equals(hl_rdo_LogMana_DB)){
				// The database fields are disabled only when neither history nor log uses the
				// database.
				boolean flg = ((!hl_rdo_HistoryMana_DB.isSelected())
						& (!hl_rdo_LogMana_DB.isSelected()));
				if(flg){
		        	hl_txt_DataBase_DriverName.setEnabled(false);
		        	hl_txt_DataBase_URL.setEnabled(false);
		        	hl_txt_DataBase_UserID.setEnabled(false);
		        	hl_txt_DataBase_Password.setEnabled(false);
		        	hl_spn_DataBase_PoolingCount.setEnabled(false);
				}else{
		        	hl_txt_DataBase_DriverName.setEnabled(true);
		        	hl_txt_DataBase_URL.setEnabled(true);
		        	hl_txt_DataBase_UserID.setEnabled(true);
		        	hl_txt_DataBase_Password.setEnabled(true);
		        	hl_spn_DataBase_PoolingCount.setEnabled(true);
				}
			}
        }catch(Exception ex){
			// Reports with the generic code and message; the checkbox change itself stays in
			// effect.
			handleException(ex, "MF099",
							"予期せぬエラーが発生しました。\n"
							);
        }
	}
//---------------------------------------------------------------------------


    private static final int LENGTH_PATH = 256;
    /**
     * Limit for passwords, also used for the database user ID in checkWordLength.
     */
    private static final int LENGTH_PASSWORD = 50;
    /**
     * Limit on the number of characters in the port field.
     */
    private static final int LENGTH_PORT_NUMBER = 6;

    /**
     * Character class passed to checkWordKind for fields that the message calls half-width
     * alphanumerics and symbols.
     */
    private static final String WORD_KIND_help = "[\\u0020-\\u007F]";
    /**
     * Character class for the port field, reported as half-width digits.
     */
    private static final String NUMBER_kind = "[\\u0030-\\u0039]";
    /**
     * Banned characters: < and > plus the range that the checkWordBan message describes as
     * half-width kana.
     */
    private static final String WORD_BAN = "[\\uFF5F-\\uFF9F<>]";

    /**
     * Checks lengths against fixed limits. The limits are 256 for the two directories and the
     * database driver and URL, 6 for the port, and 1024 for keystore paths. Proxy host and user,
     * store passwords and types, and the database user and password get 50. The proxy and SSL
     * groups are checked only when ticked, and every failing field is listed in one dialog.
     */
    private boolean checkWordLength() throws Exception {
        boolean valid = true;
        // 「入力文字の長さが無効です」を格納
        StringBuffer msg = new StringBuffer("以下の項目はカッコ内の文字数で入力してください。\n");

        if (!CommonFunctions.checkWordLength(bs_lblv_app_IF_Directory.getText(), LENGTH_PATH, false)) {
            msg.append("・" + bs_lbl_app_IF_Directory.getText() + ":(" + LENGTH_PATH + ")\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordLength(bs_lblv_working_Directory.getText(), LENGTH_PATH, false)) {
            msg.append("・" + bs_lbl_working_Directory.getText() + ":(" + LENGTH_PATH + ")\n");
            valid = false;
        }

        // Proxy lengths matter only when the proxy is used.
        if (bs_chk_Proxy.isSelected()) {

            if (!CommonFunctions.checkWordLength(bs_txt_host_Name.getText(), 50, false)) {
                msg.append("・" + bs_lbl_host_Name.getText() + ":(50)\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordLength(bs_txt_port_Number.getText(), LENGTH_PORT_NUMBER, false)) {
                msg.append("・" + bs_lbl_port_Number.getText() + ":(" + LENGTH_PORT_NUMBER + ")\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordLength(bs_txt_userID.getText(), 50, false)) {
                msg.append("・" + bs_lbl_userID.getText() + ":(50)\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordLength(bs_txt_password.getText(), LENGTH_PASSWORD, false)) {
                msg.append("・" + bs_lbl_password.getText() + ":(" + LENGTH_PASSWORD + ")\n");
                valid = false;
            }
        }

        // Keystore paths get the larger limit of 1024.
        if (sslSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordLength(sslKeyStoreValueLabel.getText(),
                    1024, false)) {
                msg.append("・" + sslKeyStoreLabel.getText() + ":(1024)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordLength(new String(sslStorePassField.getPassword()),
                    50, false)) {
                msg.append("・" + sslStorePassLabel.getText() + ":(50)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordLength(sslStoreTypeTextField.getText(), 50, false)) {
                msg.append("・" + sslStoreTypeLabel.getText() + ":(50)\n");
                valid = false;
            }
        }
        if (clientSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordLength(clientKeyStoreValueLabel.getText(),
                    1024, false)) {
                msg.append("・" + clientKeyStoreLabel.getText() + ":(1024)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordLength(new String(clientStorePassField.getPassword()),
                    50, false)) {
                msg.append("・" + clientStorePassLabel.getText() + ":(50)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordLength(clientStoreTypeTextField.getText(),
                    50, false)) {
                msg.append("・" + clientStoreTypeLabel.getText() + ":(50)\n");
                valid = false;
            }
        }

        // The database fields are always checked, even with file management selected.
        if (!CommonFunctions.checkWordLength(hl_txt_DataBase_DriverName.getText(), LENGTH_PATH, false)) {
            msg.append("・" + hl_lbl_DataBase_DriverName.getText() + ":(" + LENGTH_PATH + ")\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordLength(hl_txt_DataBase_URL.getText(), LENGTH_PATH, false)) {
            msg.append("・" + hl_lbl_DataBase_URL.getText() + ":(" + LENGTH_PATH + ")\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordLength(hl_txt_DataBase_UserID.getText(), LENGTH_PASSWORD, false)) {
            msg.append("・" + hl_lbl_DataBase_UserID.getText() + ":(" + LENGTH_PASSWORD + ")\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordLength(hl_txt_DataBase_Password.getText(), LENGTH_PASSWORD, false)) {
            msg.append("・" + hl_lbl_DataBase_Password.getText() + ":(" + LENGTH_PASSWORD + ")\n");
            valid = false;
        }

        // A single dialog lists every field that is too long.
        if (!valid) {
            // 「入力文字の長さが無効です」を表示
            showDialog(msg.toString(), 1);

            return false;
        }

        return true;
    }

    /**
     * Restricts character kinds: the port to digits only, and the other proxy, store and database
     * text to the ASCII class. Keystore paths are not checked here.
     */
    private boolean checkWordKind() throws Exception {
        boolean valid = true;
        // 「入力文字の種別が無効です」を格納
        StringBuffer msg = new StringBuffer("以下の項目はカッコ内の文字種別で入力してください。\n");

        if (bs_chk_Proxy.isSelected()) {

            if (!CommonFunctions.checkWordKind(bs_txt_host_Name.getText(), WORD_KIND_help)) {
                msg.append("・" + bs_lbl_host_Name.getText() + ":(半角英数字記号)\n");
                valid = false;
            }

            // Ports such as 8080 pass, while 80a fails.
            if (!CommonFunctions.checkWordKind(bs_txt_port_Number.getText(), NUMBER_kind)) {
                msg.append("・" + bs_lbl_port_Number.getText() + ":(半角数字)\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordKind(bs_txt_userID.getText(), WORD_KIND_help)) {
                msg.append("・" + bs_lbl_userID.getText() + ":(半角英数字記号)\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordKind(bs_txt_password.getText(), WORD_KIND_help)) {
                msg.append("・" + bs_lbl_password.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
        }

        if (sslSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordKind(new String(sslStorePassField.getPassword()), WORD_KIND_help)) {
                msg.append("・" + sslStorePassLabel.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordKind(sslStoreTypeTextField.getText(), WORD_KIND_help)) {
                msg.append("・" + sslStoreTypeLabel.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
        }
        if (clientSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordKind(new String(clientStorePassField.getPassword()), WORD_KIND_help)) {
                msg.append("・" + clientStorePassLabel.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordKind(clientStoreTypeTextField.getText(), WORD_KIND_help)) {
                msg.append("・" + clientStoreTypeLabel.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
        }

        if (!CommonFunctions.checkWordKind(hl_txt_DataBase_DriverName.getText(), WORD_KIND_help)) {
            msg.append("・" + hl_lbl_DataBase_DriverName.getText() + ":(半角英数字記号)\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordKind(hl_txt_DataBase_URL.getText(), WORD_KIND_help)) {
            msg.append("・" + hl_lbl_DataBase_URL.getText() + ":(半角英数字記号)\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordKind(hl_txt_DataBase_UserID.getText(), WORD_KIND_help)) {
            msg.append("・" + hl_lbl_DataBase_UserID.getText() + ":(半角英数字記号)\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordKind(hl_txt_DataBase_Password.getText(), WORD_KIND_help)) {
            msg.append("・" + hl_lbl_DataBase_Password.getText() + ":(半角英数字記号)\n");
            valid = false;
        }

        if (!valid) {
            // 「入力文字の種別が無効です」を表示
            showDialog(msg.toString(), 1);

            return false;
        }

        return true;
    }

    /**
     * Rejects the banned characters in the proxy host, user and password, the store passwords and
     * types, and all database fields. The port is left out because checkWordKind has already
     * limited it to digits, and keystore paths were screened for < and > by showFileChooser.
     */
    private boolean checkWordBan() throws Exception {
        boolean valid = true;
        // 「使用できない文字が含まれています」を格納
        StringBuffer msg = new StringBuffer("以下の項目で以下の文字は使用しないでください。\n  < > 半角カナ\n");

        if (bs_chk_Proxy.isSelected()) {
            if (!CommonFunctions.checkWordBan(bs_txt_host_Name.getText(), WORD_BAN)) {
                msg.append("・" + bs_lbl_host_Name.getText() + "\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordBan(bs_txt_userID.getText(), WORD_BAN)) {
                msg.append("・" + bs_lbl_userID.getText() + "\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordBan(bs_txt_password.getText(), WORD_BAN)) {
                msg.append("・" + bs_lbl_password.getText() + "\n");
                valid = false;
            }
        }

        // Store fields are checked only when their SSL group is ticked.
        if (sslSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordBan(new String(sslStorePassField.getPassword()), WORD_BAN)) {
                msg.append("・" + sslStorePassLabel.getText() + "\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordBan(sslStoreTypeTextField.getText(), WORD_BAN)) {
                msg.append("・" + sslStoreTypeLabel.getText() + "\n");
                valid = false;
            }
        }
        if (clientSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordBan(new String(clientStorePassField.getPassword()), WORD_BAN)) {
                msg.append("・" + clientStorePassLabel.getText() + "\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordBan(clientStoreTypeTextField.getText(), WORD_BAN)) {
                msg.append("・" + clientStoreTypeLabel.getText() + "\n");
                valid = false;
            }
        }

        if (!CommonFunctions.checkWordBan(hl_txt_DataBase_DriverName.getText(), WORD_BAN)) {
            msg.append("・" + hl_lbl_DataBase_DriverName.getText() + "\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordBan(hl_txt_DataBase_URL.getText(), WORD_BAN)) {
            msg.append("・" + hl_lbl_DataBase_URL.getText() + "\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordBan(hl_txt_DataBase_UserID.getText(), WORD_BAN)) {
            msg.append("・" + hl_lbl_DataBase_UserID.getText() + "\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordBan(hl_txt_DataBase_Password.getText(), WORD_BAN)) {
            msg.append("・" + hl_lbl_DataBase_Password.getText() + "\n");
            valid = false;
        }

        if (!valid) {
            // 「使用できない文字が含まれています」を表示
            showDialog(msg.toString(), 1);
            return false;
        }

        return true;
    }

	
	/**
	 * Builds the send-common tab: interval and retry spinners in one framed panel, two
	 * save-on-finish checkboxes in another, then the duplicate checkbox with its four detection
	 * boxes.
	 */
	private void set_tab_SendCommon()
	{
    	//-- sc_tab_SendCommon --
		sc_tab_SendCommon = new JPanel();
		sc_tab_SendCommon.setLayout(null);
		sc_tab_SendCommon.setFont(f_plain_10);
		tab.addTab("送信共通設定", sc_tab_SendCommon);

    	//-- sc_pnl_IntervalRetry --
		sc_pnl_IntervalRetry = new JPanel();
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
    	// Two statements share this line; the second creates the normal-termination checkbox.
    	sc_spn_RetryMaxCount = new JSpinner();    	sc_chk_NormalTermination = new JCheckBox();
		sc_chk_ErrorTermination = new JCheckBox();
		sc_chk_Duplication = new JCheckBox();
        sc_chk_DetectFileName = new JCheckBox();
        sc_chk_DetectFileLength = new JCheckBox();
        sc_chk_DetectFileUpdateTime = new JCheckBox();
        sc_chk_DetectDataHash = new JCheckBox();

		sc_pnl_IntervalRetry.setLayout(null);
    	sc_pnl_IntervalRetry.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "インターバル／リトライ", f_default));
    	sc_pnl_IntervalRetry.setBounds(10, 20, 575, 100);
		sc_tab_SendCommon.add(sc_pnl_IntervalRetry);
		sc_lbl_SendInterval.setText("送信間隔");
		sc_lbl_SendInterval.setBounds(15, 25, 60, 20);
		sc_lbl_SendInterval.setFont(f_default);
		sc_pnl_IntervalRetry.add(sc_lbl_SendInterval);
		sc_spn_SendInterval_h.setName("sc_spn_SendInterval_h");
		sc_spn_SendInterval_h.setFont(f_default);
		sc_spn_SendInterval_h.setBounds(90, 25, 40, 20);
		sc_spn_SendInterval_h.setFont(f_default);
		sc_spn_SendInterval_h.addKeyListener(this);
        // Only the hour spinners get a change listener, which the 24-hour rule in stateChanged
        // relies on.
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
		// Item events from this box enable or disable the four detection boxes.
		sc_chk_Duplication.addItemListener(this);
		sc_chk_Duplication.setText("二重送信の検出と防止を行なう");
		sc_chk_Duplication.setFont(f_default);
		sc_chk_Duplication.setBounds(10, 210, 250, 20);
		sc_tab_SendCommon.add(sc_chk_Duplication);
				//-- sc_pnl_Detect --
		sc_pnl_Detect.setLayout(null);
    	// The detection frame holds the four boxes at y 20 to 95 inside it.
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
	// 時刻指定

	/**
	 * 受信共通設定タブ作成
	 */
	private void set_tab_ReceiveCommon() {
		// Builds the receive-common tab in the same layout, adding the receive-maximum spinner and
		// a single save-on-error checkbox.
		rc_tab_ReceiveCommon = new JPanel();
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
		rc_pnl_IntervalRetry.setBounds(10, 20, 575, 100);
		rc_tab_ReceiveCommon.add(rc_pnl_IntervalRetry);
		// 受信間隔
		rc_lbl_ReceiveInterval.setText("受信間隔");
		rc_lbl_ReceiveInterval.setBounds(15, 25, 60, 20);
		rc_lbl_ReceiveInterval.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_ReceiveInterval);
		// 時
		rc_spn_ReceiveInterval_h.setName("rc_spn_ReceiveInterval_h");
		rc_spn_ReceiveInterval_h.setBounds(90, 25, 40, 20);
		rc_spn_ReceiveInterval_h.setFont(f_default);
		rc_spn_ReceiveInterval_h.addKeyListener(this);
		// The hour spinner's change listener applies the 24-hour rule to the receive interval.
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
		// The receive maximum occupies the left half of the second row, and the retry count the
		// right half.
		rc_lbl_ReceiveMaxCount.setBounds(15, 60, 150, 20);
		rc_lbl_ReceiveMaxCount.setFont(f_default);
		rc_pnl_IntervalRetry.add(rc_lbl_ReceiveMaxCount);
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
		rc_chk_ErrorTermination.setActionCommand("rc_chk_ErrorTermination");
		rc_chk_ErrorTermination.addActionListener(this);
		rc_chk_ErrorTermination.addKeyListener(this);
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
		// Clicking a schedule row copies its start, end, server and message into the editing
		// controls and enables Set and Delete. Releases elsewhere, such as on the table headers,
		// match no branch.
		int selectedRow = -1;
		Vector<Object> v = null;
		String strTime = "";
		String[] timeArray = null;
		String connect = "";
		String send = "";
		if (event.getSource().equals(ss_sbt_Schedule)) {
			// getSelectedRow is -1 when the release selected nothing, and then nothing is copied.
			selectedRow = ((ScrollableTable)ss_sbt_Schedule).getSelectedRow();
			if (selectedRow >= 0) {
				v = null;	// 要素
				// The row vector is read directly from the model.
				v = (Vector<Object>)ss_mdl_Schedule.getDataVector().elementAt(selectedRow);
				// 開始時間
				timeArray = CommonFunctions.getFormatedTimeString(v.get(1).toString());
				ss_spn_SendTime_Start_h.setValue(timeArray[0]);
				ss_spn_SendTime_Start_m.setValue(timeArray[1]);
				// A marker row selects the point-in-time radio and leaves the end spinners at
				// their previous values.
				if (v.get(2).toString().equals("無し")) {
					ss_rdo_SpecificationAtTime.setSelected(true);
				} else {
					ss_rdo_SpecificationAtTimeZone.setSelected(true);
					timeArray = CommonFunctions.getFormatedTimeString(v.get(2).toString());
					ss_spn_SendTime_End_h.setValue(timeArray[0]);
					ss_spn_SendTime_End_m.setValue(timeArray[1]);
				}
				// A null cell maps back to the all-entries text. setSelectedItem with a value not
				// in the combo leaves the selection unchanged.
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
				// Enables editing of the row just copied; Set and Delete act on the current
				// selection.
				ss_btn_Set.setEnabled(true);
				ss_btn_Del.setEnabled(true);
			}
		} else if (event.getSource().equals(rs_sbt_Schedule)) {
			// The receive table is handled the same way with its own controls.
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
		// Replaces the send table's model with an empty five-column one that refuses cell edits,
		// so rows change only through Add, Set and Delete. It then sets column widths, a
		// fixed-order header, the scroll pane and a renderer for the first three columns.
		String[] rows = {" ", " ", " ", " ", " "};
		String[][] columnData = new String[0][];
		String[] columnNames = { "No", "開始時刻", "終了時刻", "接続先サーバ", "送信メッセージ" };
		// 対象件数
		columnData = new String[0][];
		ss_mdl_Schedule = new DefaultTableModel(columnData, columnNames) {
            @Override
			public boolean isCellEditable(int row, int column) {
				// No cell is editable, so the values checked by the overlap code cannot be changed
				// by typing.
				return false;
			}
		};
		ss_sbt_Schedule.setModel(ss_mdl_Schedule);
		ss_sbt_Schedule.setFont(f_default);
		// With auto-resize off, the preferred widths below are kept, and the horizontal scroll bar
		// appears when they exceed the view.
		ss_sbt_Schedule.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		ss_sbt_Schedule.setName("ss_sbt_Schedule");
		// Mouse releases on the table drive mouseReleased, which loads the clicked row.
		ss_sbt_Schedule.addMouseListener(this);
		ss_sbt_Schedule.addFocusListener(this);
		int[] colSizes = { 30, 60, 60, 173, 173};
		TableColumnModel cm = ss_sbt_Schedule.getColumnModel();
		for (int i = 0; i < colSizes.length; i++) {
			ss_sbt_Schedule.getColumnModel().getColumn(i).setPreferredWidth(colSizes[i]);
		}
		// JTableHeader生成
		JTableHeader tableHeader = new JTableHeader(cm);
		// Column reordering is off because the code reads cells by fixed column index.
		tableHeader.setReorderingAllowed(false);
		tableHeader.setResizingAllowed(true);
		tableHeader.addMouseListener(this);
		ss_sbt_Schedule.setTableHeader(tableHeader);
		ss_scp_Schedule.setBounds(10, 175, 500, 185);
		ss_scp_Schedule.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		// Scroll bars take no focus, so tabbing moves between the editing controls.
		ss_scp_Schedule.getVerticalScrollBar().setFocusable(false);    // スクロールバーがフォーカス受け取らないように
		ss_scp_Schedule.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		ss_scp_Schedule.getHorizontalScrollBar().setFocusable(false);    // スクロールバーがフォーカス受け取らないように
		ss_scp_Schedule .setViewportView(ss_sbt_Schedule);		
	    // スクロール
		ss_scp_Schedule.getViewport().setBackground(Color.WHITE);
		ss_scp_Schedule.getViewport().setOpaque(true);
		CustomCellRenderer2 ccr2 = new CustomCellRenderer2();
        ss_sbt_Schedule.getColumnModel().getColumn(0).setCellRenderer(ccr2);
        ss_sbt_Schedule.getColumnModel().getColumn(1).setCellRenderer(ccr2);
        ss_sbt_Schedule.getColumnModel().getColumn(2).setCellRenderer(ccr2);
		this.ss_tab_SendSchedule.add(ss_scp_Schedule);
	}


    /**
     * Receive counterpart of setGrid_Send. The column titles are escaped strings, and the table
     * gets no focus listener.
     */
    private void setGrid_Receive(){

        String header[] = {" "," "," "," "," "};
        Object rsData[][] = new String[0][];
        String rsHeader[] = {"No","\u958b\u59cb\u6642\u523b","\u7d42\u4e86\u6642\u523b","\u63a5\u7d9a\u5148\u30b5\u30fc\u30d0","\u9001\u4fe1\u30e1\u30c3\u30bb\u30fc\u30b8"};
        this.rs_mdl_Schedule = new DefaultTableModel(rsData,rsHeader){
        	@Override
        	public boolean isCellEditable(int row,int column){
        		return false;
        	}
        };
        this.rs_sbt_Schedule.setModel(this.rs_mdl_Schedule);
        this.rs_sbt_Schedule.setFont(f_default);
        this.rs_sbt_Schedule.setAutoResizeMode(rs_sbt_Schedule.AUTO_RESIZE_OFF);
        this.rs_sbt_Schedule.setName("rs_sbt_Schedule");
        this.rs_sbt_Schedule.addMouseListener(this);

        // Same widths as the send table: number, start and end narrow, server and message wide.
        int columnWidth[] = {30,60,60,173,173};
        for(int i=0;i<columnWidth.length;i++)this.rs_sbt_Schedule.getColumnModel().getColumn(i).setPreferredWidth(columnWidth[i]);
        TableColumnModel columnModel = this.rs_sbt_Schedule.getColumnModel();
        JTableHeader tableHeader = new JTableHeader(columnModel);
        tableHeader.setReorderingAllowed(false);
        tableHeader.setResizingAllowed(true);
        tableHeader.addMouseListener(this);
        this.rs_sbt_Schedule.setTableHeader(tableHeader);

        this.rs_scp_Schedule.setBounds(10,175,500,185);
        this.rs_scp_Schedule.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        this.rs_scp_Schedule.getVerticalScrollBar().setFocusable(false);
        this.rs_scp_Schedule.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        this.rs_scp_Schedule.getHorizontalScrollBar().setFocusable(false);
        this.rs_scp_Schedule.setViewportView(this.rs_sbt_Schedule);
        this.rs_scp_Schedule.getViewport().setBackground(Color.WHITE);
        this.rs_scp_Schedule.getViewport().setOpaque(true);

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

        // Builds the send-schedule tab: time radios and spinners in a framed panel, the server and
        // message combos, the table, and the Add, Set and Delete buttons.
        this.ss_tab_SendSchedule = new JPanel();
        this.ss_tab_SendSchedule.setFont(f_plain_10);
        this.ss_tab_SendSchedule.setLayout(null);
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
        // The ButtonGroup keeps exactly one of the two time radios selected.
        this.ss_btg_Time = new ButtonGroup();

        this.ss_pnl_Time.setLayout(null);
        this.ss_pnl_Time.setBorder(RTY_BorderFactory.createTitledBorder(this.bdr_Panel,"\u9001\u4fe1\u6642\u523b\u6307\u5b9a",f_default));
        this.ss_pnl_Time.setBounds(10,10,595,90);
        this.ss_tab_SendSchedule.add(this.ss_pnl_Time);


        this.ss_rdo_SpecificationAtTime.setName("ss_rdo_SpecificationAtTime");
        this.ss_rdo_SpecificationAtTime.setActionCommand("ss_rdo_SpecificationAtTime");
        this.ss_rdo_SpecificationAtTime.addActionListener(this);
        this.ss_rdo_SpecificationAtTime.addKeyListener(this);
        this.ss_rdo_SpecificationAtTime.addItemListener(this);
        // Change events from this radio reach stateChanged, which ignores them.
        this.ss_rdo_SpecificationAtTime.addChangeListener(this);
        this.ss_rdo_SpecificationAtTime.setText("\u6642\u523b\u3092\u6307\u5b9a\u3059\u308b");
        this.ss_rdo_SpecificationAtTime.setBounds(10,20,170,20);
        this.ss_rdo_SpecificationAtTime.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_rdo_SpecificationAtTime);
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
        // The window radio starts selected after its item listener is attached, so
        // itemStateChanged sees the selection.
        this.ss_rdo_SpecificationAtTimeZone.setSelected(true);


        this.ss_lbl_SendTime_Start.setText("\u958b\u59cb");
        this.ss_lbl_SendTime_Start.setBounds(30,50,30,20);
        this.ss_lbl_SendTime_Start.setFont(f_default);
        this.ss_pnl_Time.add(this.ss_lbl_SendTime_Start);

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
        this.ss_spn_SendTime_End_h.addChangeListener(this);
        // All property changes of this spinner are reported to this frame's propertyChange
        // handler.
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
        // The combos start disabled, but their selection still changes when mouseReleased copies a
        // row.
        this.ss_cmb_ConnectServer.setEnabled(false);

        this.ss_lbl_SendMessage.setText("\u9001\u4fe1\u5bfe\u8c61\u30e1\u30c3\u30bb\u30fc\u30b8\u8a2d\u5b9a");
        this.ss_lbl_SendMessage.setBounds(20,145,520,20);
        this.ss_lbl_SendMessage.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_lbl_SendMessage);

        this.ss_cmb_SendMessage.setBounds(200,145,310,20);
        this.ss_cmb_SendMessage.setFont(f_default);
        this.ss_tab_SendSchedule.add(this.ss_cmb_SendMessage);
        this.ss_cmb_SendMessage.setEnabled(false);

        // Called after the scroll pane, table and tab panel exist, since it uses all three.
        this.setGrid_Send();

        this.ss_btn_Add.addActionListener(this);
        this.ss_btn_Add.addKeyListener(this);
        // actionPerformed matches this command to call add_ss_Schedule.
        this.ss_btn_Add.setActionCommand("ss_btn_Add");
        this.ss_btn_Add.setText("\u767b\u9332");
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

	
	/******************************************************************************************************************************/
	/**
	 * 受信スケジュールタブを作成
	 * 
	 */ 
	private void set_tab_ReceiveSchedule() {
		
		// Receive counterpart of the send-schedule tab; here the server combo stays enabled while
		// the message combo is disabled.
		rs_tab_SendSchedule = new JPanel();
		rs_tab_SendSchedule.setFont(f_plain_10);
		rs_tab_SendSchedule.setLayout(null);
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
		rs_spn_SendTime_Start_h = new JSpinner();
		rs_spn_SendTime_Start_m = new JSpinner();
		rs_spn_SendTime_End_h = new JSpinner();
		rs_spn_SendTime_End_m = new JSpinner();
		rs_rdo_SpecificationAtTimeZone = new JRadioButton();
		rs_rdo_SpecificationAtTime = new JRadioButton();
		rs_btg_Time = new ButtonGroup();
		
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
		
		// The window radio is selected by default, as on the send tab.
		rs_rdo_SpecificationAtTimeZone.setSelected(true);
		
		rs_lbl_SendTime_Start.setText("開始");
		rs_lbl_SendTime_Start.setBounds(30, 50, 30, 20);
		rs_lbl_SendTime_Start.setFont(f_default);		
		rs_pnl_Time.add(rs_lbl_SendTime_Start);
		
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
		rs_spn_SendTime_End_h.addChangeListener(this);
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
		rs_cmb_SendMessage.setEnabled(false);
		rs_tab_SendSchedule.add(rs_cmb_SendMessage);
		
		// The table is set up after its scroll pane and tab panel exist.
		this.setGrid_Receive();
		
		rs_btn_Add.addActionListener(this);
		rs_btn_Add.addKeyListener(this);
		rs_btn_Add.setActionCommand("rs_btn_Add");
		rs_btn_Add.setText("登録");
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


	/**
	 * Builds the history/log tab: history and log radio groups with keep-period spinners and
	 * directory controls, plus the database connection group.
	 */
	private void set_tab_HistoryLog()
	{
	
		hl_tab_HistoryLog = new JPanel();
		
		hl_tab_HistoryLog.setFont(f_plain_10);
		hl_tab_HistoryLog.setLayout(null);
		tab.addTab("履歴/ログ管理", hl_tab_HistoryLog);		
		
		hl_pnl_HistoryMana = new JPanel();
		hl_pnl_LogMana = new JPanel();
		hl_pnl_DataBase = new JPanel();
		
		hl_lbl_HistoryManaDirectory = new JLabel();
		hl_lbl_LogManaDirectory = new JLabel();
		hl_lbl_HistoryManaLogKeep = new JLabel();
		hl_lbl_LogManaLogKeep = new JLabel();
		hl_lbl_HistoryManaLogKeep_s = new JLabel();
		hl_lbl_LogManaLogKeep_s = new JLabel();
		hl_lblv_HistoryManaDirectory = new JLabel();
		hl_lblv_LogManaDirectory = new JLabel();
		hl_lbl_DataBase_DriverName = new JLabel();
		hl_lbl_DataBase_URL = new JLabel();
		hl_lbl_DataBase_UserID = new JLabel();
		hl_lbl_DataBase_Password = new JLabel();	
		hl_lbl_DataBase_PoolingCount = new JLabel();
		hl_lbl_DataBase_PoolingCount_s = new JLabel();
		
		hl_btn_HistoryMana = new JButton();
		hl_btn_LogMana = new JButton();
		
		hl_spn_HistoryManaLogKeep = new JSpinner();
		hl_spn_LogManaLogKeep = new JSpinner();
		hl_spn_DataBase_PoolingCount = new JSpinner();
		
		hl_txt_DataBase_DriverName = new JTextField();		
		hl_txt_DataBase_URL = new JTextField();	
		hl_txt_DataBase_UserID = new JTextField();	
		hl_txt_DataBase_Password = new JTextField();	
		
		hl_rdo_HistoryMana_File = new JRadioButton();
		hl_rdo_HistoryMana_DB = new JRadioButton();
		hl_rdo_LogMana_File = new JRadioButton();
		hl_rdo_LogMana_DB = new JRadioButton();
		
		hl_btg_HistoryMana = new ButtonGroup();
		hl_btg_LogMana = new ButtonGroup();
		
		/*履歴管理方式*/
		hl_pnl_HistoryMana.setLayout(null);
		hl_pnl_HistoryMana.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "送受信履歴管理方式", f_default));
		hl_pnl_HistoryMana.setBounds(10, 20, 595, 90);
		
		hl_tab_HistoryLog.add(hl_pnl_HistoryMana);

		hl_rdo_HistoryMana_File.setName("hl_rdo_HistoryMana_File");
		hl_rdo_HistoryMana_File.setActionCommand("hl_rdo_HistoryMana_File");
		hl_rdo_HistoryMana_File.addActionListener(this);
		hl_rdo_HistoryMana_File.addKeyListener(this);
		hl_rdo_HistoryMana_File.addItemListener(this);
		hl_rdo_HistoryMana_File.setText("ファイル管理");	
		hl_rdo_HistoryMana_File.setBounds(20, 25, 110, 20);
		hl_rdo_HistoryMana_File.setFont(f_default);
		// The history file radio is created disabled, so it cannot be clicked; loading can still
		// select it.
		hl_rdo_HistoryMana_File.setEnabled(false);
		hl_pnl_HistoryMana.add(hl_rdo_HistoryMana_File);
		
		hl_rdo_HistoryMana_DB.setName("hl_rdo_HistoryMana_DB");
		hl_rdo_HistoryMana_DB.setActionCommand("hl_rdo_HistoryMana_DB");
		hl_rdo_HistoryMana_DB.addActionListener(this);
		hl_rdo_HistoryMana_DB.addKeyListener(this);
		hl_rdo_HistoryMana_DB.addItemListener(this);
		hl_rdo_HistoryMana_DB.setText("データベース管理");	
		hl_rdo_HistoryMana_DB.setBounds(150, 25, 140, 20);
		hl_rdo_HistoryMana_DB.setFont(f_default);
		hl_pnl_HistoryMana.add(hl_rdo_HistoryMana_DB);
		
		// Each group allows only one management type per panel.
		hl_btg_HistoryMana.add(hl_rdo_HistoryMana_File);
		hl_btg_HistoryMana.add(hl_rdo_HistoryMana_DB);
		
		hl_lbl_HistoryManaLogKeep.setText("履歴保存期間");	
		hl_lbl_HistoryManaLogKeep.setBounds(340, 25, 90, 20);
		hl_lbl_HistoryManaLogKeep.setFont(f_default);
		hl_pnl_HistoryMana.add(hl_lbl_HistoryManaLogKeep);
		
		hl_spn_HistoryManaLogKeep.setBounds(440, 25, 60, 20);
		hl_spn_HistoryManaLogKeep.setFont(f_default);
		hl_pnl_HistoryMana.add(hl_spn_HistoryManaLogKeep);
		
		hl_lbl_HistoryManaLogKeep_s.setText("日");	
		hl_lbl_HistoryManaLogKeep_s.setBounds(500, 25, 90, 20);
		hl_lbl_HistoryManaLogKeep_s.setFont(f_default);
		hl_pnl_HistoryMana.add(hl_lbl_HistoryManaLogKeep_s);		

		hl_lbl_HistoryManaDirectory.setText("対象ディレクトリ");		
		hl_lbl_HistoryManaDirectory.setBounds(20, 55, 120, 20);
		hl_lbl_HistoryManaDirectory.setFont(f_default);
		hl_lbl_HistoryManaDirectory.setEnabled(false);
		hl_pnl_HistoryMana.add(hl_lbl_HistoryManaDirectory);		

		hl_lblv_HistoryManaDirectory.setBorder(bdr_Text);		
		hl_lblv_HistoryManaDirectory.setBounds(150, 55, 330, 20);
		hl_lblv_HistoryManaDirectory.setFont(f_default); 
		hl_pnl_HistoryMana.add(hl_lblv_HistoryManaDirectory);		
		
		hl_btn_HistoryMana.addActionListener(this);
		hl_btn_HistoryMana.addKeyListener(this);
		hl_btn_HistoryMana.setActionCommand( "hl_btn_HistoryMana" );
		hl_btn_HistoryMana.setText("参照");
		hl_btn_HistoryMana.setBounds(500, 55, 80, 20);
		hl_btn_HistoryMana.setFont(f_default);
		hl_btn_HistoryMana.setEnabled(false);
		hl_pnl_HistoryMana.add(hl_btn_HistoryMana);		
		
		/* ログ管理方式 */	
		
		hl_pnl_LogMana.setLayout(null);
		hl_pnl_LogMana.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "ログ管理方式", f_default));
		hl_pnl_LogMana.setBounds(10, 115, 595, 90);
		
		hl_tab_HistoryLog.add(hl_pnl_LogMana);
		
		hl_rdo_LogMana_File.setName("hl_rdo_LogMana_File");
		hl_rdo_LogMana_File.setActionCommand("hl_rdo_LogMana_File");
		hl_rdo_LogMana_File.addActionListener(this);
		hl_rdo_LogMana_File.addKeyListener(this);
		hl_rdo_LogMana_File.addItemListener(this);
		hl_rdo_LogMana_File.setText("ファイル管理");	
		hl_rdo_LogMana_File.setBounds(20, 25, 110, 20);
		hl_rdo_LogMana_File.setFont(f_default);
		hl_pnl_LogMana.add(hl_rdo_LogMana_File);
		
		hl_rdo_LogMana_DB.setName("hl_rdo_LogMana_DB");
		hl_rdo_LogMana_DB.setActionCommand("hl_rdo_LogMana_DB");
		hl_rdo_LogMana_DB.addActionListener(this);
		hl_rdo_LogMana_DB.addKeyListener(this);
		hl_rdo_LogMana_DB.addItemListener(this);
		hl_rdo_LogMana_DB.setText("データベース管理");	
		hl_rdo_LogMana_DB.setBounds(150, 25, 140, 20);
		hl_rdo_LogMana_DB.setFont(f_default);
		// The log database radio is created disabled, so log management can be switched only by
		// the loaded value.
		hl_rdo_LogMana_DB.setEnabled(false);
		hl_rdo_LogMana_DB.setEnabled(false);
		hl_pnl_LogMana.add(hl_rdo_LogMana_DB);

		hl_btg_LogMana.add(hl_rdo_LogMana_File);
		hl_btg_LogMana.add(hl_rdo_LogMana_DB);

		hl_lbl_LogManaLogKeep.setText("履歴保存期間");	
		hl_lbl_LogManaLogKeep.setBounds(340, 25, 90, 20);
		hl_lbl_LogManaLogKeep.setFont(f_default);
		hl_pnl_LogMana.add(hl_lbl_LogManaLogKeep);
		
		hl_spn_LogManaLogKeep.setBounds(440, 25, 60, 20);
		hl_spn_LogManaLogKeep.setFont(f_default);
		// The log keep spinner is disabled, and the log directory label, value and button below
		// are hidden.
		hl_spn_LogManaLogKeep.setEnabled(false);
		hl_pnl_LogMana.add(hl_spn_LogManaLogKeep);
		
		hl_lbl_LogManaLogKeep_s.setText("日");	
		hl_lbl_LogManaLogKeep_s.setBounds(500, 25, 90, 20);
		hl_lbl_LogManaLogKeep_s.setFont(f_default);
		hl_pnl_LogMana.add(hl_lbl_LogManaLogKeep_s);		

		hl_lbl_LogManaDirectory.setText("対象ディレクトリ");		
		hl_lbl_LogManaDirectory.setBounds(20, 55, 120, 20);
		hl_lbl_LogManaDirectory.setFont(f_default);
		hl_lbl_LogManaDirectory.setEnabled(false);
		hl_lbl_LogManaDirectory.setVisible(false);
		hl_pnl_LogMana.add(hl_lbl_LogManaDirectory);		

		hl_lblv_LogManaDirectory.setBorder(bdr_Text);		
		hl_lblv_LogManaDirectory.setBounds(150, 55, 330, 20);
		hl_lblv_LogManaDirectory.setFont(f_default); 
		hl_lblv_LogManaDirectory.setVisible(false);
		hl_pnl_LogMana.add(hl_lblv_LogManaDirectory);		
		
		hl_btn_LogMana.addActionListener(this);
		hl_btn_LogMana.addKeyListener(this);
		hl_btn_LogMana.setActionCommand( "hl_btn_LogMana" );
		hl_btn_LogMana.setText("参照");
		hl_btn_LogMana.setBounds(500, 55, 80, 20);
		hl_btn_LogMana.setFont(f_default);
		hl_btn_LogMana.setVisible(false);
		hl_pnl_LogMana.add(hl_btn_LogMana);		
		
		/* データベース接続情報 */	
		
		hl_pnl_DataBase.setLayout(null);
		hl_pnl_DataBase.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "データベース接続情報", f_default));
		hl_pnl_DataBase.setBounds(10, 210, 595, 155);
		
		hl_tab_HistoryLog.add(hl_pnl_DataBase);		
		
		hl_lbl_DataBase_DriverName.setText("接続ドライバ名称");	
		hl_lbl_DataBase_DriverName.setBounds(20, 20, 120, 20);
		hl_lbl_DataBase_DriverName.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_DriverName);		

		hl_txt_DataBase_DriverName.setBounds(220, 20, 300, 20);
		hl_txt_DataBase_DriverName.setFont(f_default); 
		hl_pnl_DataBase.add(hl_txt_DataBase_DriverName);
		
		hl_lbl_DataBase_URL.setText("接続ＵＲＬ");	
		hl_lbl_DataBase_URL.setBounds(20, 45, 120, 20);
		hl_lbl_DataBase_URL.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_URL);		

		hl_txt_DataBase_URL.setBounds(220, 45, 300, 20);
		hl_txt_DataBase_URL.setFont(f_default); 
		hl_pnl_DataBase.add(hl_txt_DataBase_URL);
		
		hl_lbl_DataBase_UserID.setText("ユーザＩＤ");	
		hl_lbl_DataBase_UserID.setBounds(20, 70, 120, 20);
		hl_lbl_DataBase_UserID.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_UserID);		

		hl_txt_DataBase_UserID.setBounds(220, 70, 300, 20);
		hl_txt_DataBase_UserID.setFont(f_default); 
		hl_pnl_DataBase.add(hl_txt_DataBase_UserID);		
		
		hl_lbl_DataBase_Password.setText("パスワード");	
		hl_lbl_DataBase_Password.setBounds(20, 95, 120, 20);
		hl_lbl_DataBase_Password.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_Password);		

		hl_txt_DataBase_Password.setBounds(220, 95, 300, 20);
		hl_txt_DataBase_Password.setFont(f_default); 
		hl_pnl_DataBase.add(hl_txt_DataBase_Password);	
		
		hl_lbl_DataBase_PoolingCount.setText("最大コネクションプーリング数");	
		hl_lbl_DataBase_PoolingCount.setBounds(20, 120, 210, 20);
		hl_lbl_DataBase_PoolingCount.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_PoolingCount);		

		hl_spn_DataBase_PoolingCount.setBounds(220, 120, 60, 20);
		hl_spn_DataBase_PoolingCount.setFont(f_default);
		hl_pnl_DataBase.add(hl_spn_DataBase_PoolingCount);
		
		hl_lbl_DataBase_PoolingCount_s.setText("個");	
		hl_lbl_DataBase_PoolingCount_s.setBounds(280, 120, 210, 20);
		hl_lbl_DataBase_PoolingCount_s.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_PoolingCount_s);


	}
	

	
	
	/**
	 * Runs the five checks in a fixed order and stops at the first failure, so at most one error
	 * dialog appears per update.
	 */
	private boolean check_inputVal() throws Exception
	{
		if (!checkBlank())
		{
			return false;
		}
		
		if (!checkWordLength())
		{
			return false;
		}
		
		if (!checkWordKind())
		{
			return false;
		}	
		
		if (!checkWordBan())
		{
			return false;
		}			

		// The directories are checked on disk only after all the text checks pass.
		if (!checkExistenceOfDirectory())
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Converts HH:mm to HHmmss with seconds of 00, for example 07:05 to 070500. Text without a
	 * colon throws ArrayIndexOutOfBoundsException.
	 */
	private String getTimeString(String time)
	{
		String[] timeChange = null;
		String rtnTime = null;
		
		timeChange = time.split(":");
		rtnTime = timeChange[0] + timeChange[1] + "00";
		
		return rtnTime;
	}
	
	/*
	 * HH:mm形式の時刻をHHmmss形式に変換します。
	 * 開始時刻が000000で終了時刻が235900の場合は秒を59にします。
	 * 
	 */
	private String  getTimeString(String startTime ,String time)
	{
		// For example, 00:00 to 23:59 is saved as 000000 to 235959, while 01:00 to 23:59 keeps
		// 235900.
		String[] timeChange = null;
		String rtnTime = null;
		String initTime = "000000";
		String lastTime = "235900";
		timeChange = time.split(":");
		rtnTime = timeChange[0] + timeChange[1] + "00";
		
		
		// startTime must already be in HHmmss form, since it is compared with 000000.
		if (startTime.equals(initTime))
		{
			if (rtnTime.equals(lastTime))
			{
				rtnTime = timeChange[0] + timeChange[1] + "59";
			}
		}
		return rtnTime;
	}
	
	/**
	 * Binds Alt+U and Alt+X for the whole window; each action object serves as its own key in the
	 * action map.
	 */
	private void mapKeyControl()
	{
		ActionUpdate actionUpdate = new ActionUpdate();			
		ActionExit actionExit = new ActionExit();
		// The cast requires the content pane to be a JPanel.
		JPanel panel = (JPanel) getContentPane();					
		// WHEN_IN_FOCUSED_WINDOW makes the keys work whichever control has focus.
		InputMap buttonInput2 = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap buttonAction2 = panel.getActionMap();		
		// Alt+U runs ActionUpdate, which saves only while the Update button is enabled.
		buttonInput2.put(KeyStroke.getKeyStroke("alt U"), actionUpdate);
		buttonAction2.put(actionUpdate,actionUpdate);
		buttonInput2.put(KeyStroke.getKeyStroke("alt X"), actionExit);
		buttonAction2.put(actionExit,actionExit);	
	}
	
	/*
	* @kindSort
	  1:昇順
	  2：降順
	  
	* @descriptions
	  スケジュール時間順に並べ替えを行います。
	  
	*/	
	
	private void sort_ScheduleTime(int kindSort,Vector v_SendEdiID ,Vector v_SendEdiIDSort)
	{
		// Selection sort on the text of column 1. Each pass takes the smallest (key 1) or largest
		// (key 2) remaining row, numbers it, appends it to the output and nulls it in the input,
		// so the input vector ends up all nulls. Ties keep input order because the comparisons are
		// strict.
		String oldEdiID = null;
		
		// With a key other than 1 or 2 no comparison runs, so rows come out in input order.
		Vector nowVec = null;
		int nowVecRow = 0;
		
		int i = 0;
		int j = 0;
		int l = 0;
		
		
		//未ソートリスト件数分までループ
		while (i < v_SendEdiID.size())
		{	
			//for文ループ回数カウンターを初期化
			l = 0;
			
			//未ソートリストからnull以外のデータがくるまでループ
			if (null == v_SendEdiID.get(j))
			{
				// Entries before j have always been consumed already, so j only moves forward.
				j++;
				continue;
			}

			// For example, with starts 10:00, 09:30 and 11:00, pass one takes 09:30 as 1, pass two
			// 10:00 as 2, and pass three skips two nulls to reach 11:00 as 3.
			oldEdiID = ((Vector) v_SendEdiID.get(j)).get(1).toString();
			nowVec = (Vector) v_SendEdiID.get(j);
			nowVecRow = j;
			
			for (l = j + 1;l < v_SendEdiID.size();l++)
			{
				//NULL以外の場合
				if (null != v_SendEdiID.get(l))
				{
					
					//昇順が選択された場合
					if (1 == kindSort)
					{
						
						//現ループのスケジュール実施時間が、既存と比べて
						//既存より小さい場合
						if (0 > ((Vector) v_SendEdiID.get(l)).get(1).toString().compareToIgnoreCase(oldEdiID))
						{
							// Keeps the candidate found so far and its index, so that slot can be
							// nulled after the pass.
							oldEdiID = ((Vector) v_SendEdiID.get(l)).get(1).toString();
							nowVec = (Vector) v_SendEdiID.get(l);
							nowVecRow = l;
						}
					}
					else if (2 == kindSort)
					{
						//現ループのスケジュール実施時間が、既存と比べて
						//既存より大きい場合
						if (0 < ((Vector) v_SendEdiID.get(l)).get(1).toString().compareToIgnoreCase(oldEdiID))
						{
							oldEdiID = ((Vector) v_SendEdiID.get(l)).get(1).toString();
							nowVec = (Vector) v_SendEdiID.get(l);
							nowVecRow = l;
						}
					}					
				}
			}
			
			// The number is written into the row itself, so callers see it in the row vectors they
			// passed in.
			nowVec.set(0, String.valueOf(i + 1));
			v_SendEdiIDSort.add(nowVec);		
			//実際データのあるList削除
			v_SendEdiID.set(nowVecRow ,null);
		
			//メイン処理カウント
			i++;
		}	
	}

	
	
	/*
	 * @descriptions
	   前後の空白を除いた2つの文字列が一致するか判定します。
	   	  
	*/	
	
	private boolean stringcomp(String ediID, String connectediID)
	{
		// Compares after trimming both sides, and equal text gives true; neither argument may be
		// null.
		boolean ret = false;

		if (0 == ediID.trim().compareTo(connectediID.trim()))
		{
			ret = true;
		}
		else
		{
			ret = false;
		}
		
		return ret;

	}	
	
	/**
	 * The Alt+X action, which runs the same close confirmation as the Return button, but only
	 * while that button is enabled.
	 */
	class ActionExit extends AbstractAction 
	{
        ActionExit() 
        {
            super();
            putValue(Action.NAME, "Exit");
        }

        public void actionPerformed(ActionEvent ae) 
        {
        	try
        	{
        		// A disabled Return button also blocks the shortcut.
        		if (btn_Return.isEnabled())
        		{
        			endProcess();
        		}
        	}
        	catch (Exception e)
        	{
        		handleException(e,"MF099","予期せぬエラーが発生しました。\n");
        	}

        }
    }		
	
	/**
	 * The Alt+U action, which saves through setClient only while the Update button is enabled.
	 */
	class ActionUpdate extends AbstractAction 
	{
        ActionUpdate() 
        {
            super();
            putValue(Action.NAME, "Update");
        }

        public void actionPerformed(ActionEvent ae) 
        {
        	try
        	{
        		//ボタンが有効の場合のみ実行
        		if (btn_Renew.isEnabled())
        		{
        			// Exceptions from saving are reported with MF099 here, and the window stays
        			// open.
        			setClient();
        		}
        	}
        	catch (Exception e)
        	{
        		handleException(e,"MF099","予期せぬエラーが発生しました。\n");
        	}
        }
    }

}
