package jp.alvevia.sfi.bizx.client.management;

import java.util.ArrayList;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig_Reservation;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

/**
 * A fixed-size frame that shows the client settings across tabs, filled from four config objects.
 */
@SuppressWarnings("serial")
public class ClientProperty extends ResizeDisableFrame {

	/**
	 * 基本設定タブ
	 */
	// EDI連携処理格納ディレクトリ
	private JLabel bs_lblv_app_IF_Directory = null;
	// 作業ワークディレクトリ
	private JLabel bs_lblv_working_Directory = null;
	// プロキシサーバを使用するチェックボックス
	private JCheckBox bs_chk_Proxy = null;
	// スケジュール処理を使用するチェックボックス
	private JCheckBox bs_chk_Schedule = null;
	// ホスト名(Host Name)テキストボックス
	private JTextField bs_txt_host_Name = null;
	// ポート番号(Port Number)テキストボックス
	private JTextField bs_txt_port_Number = null;
	// ユーザID(User ID)テキストボックス
	private JTextField bs_txt_userID = null;
	// パスワード(Password)テキストフィールド
	private JTextField bs_txt_password = null;
	/** サーバ証明書ラベル */
	private JLabel sslKeyStoreValueLabel = new JLabel();
	/** サーバ証明書設定ボタン */
	private JButton sslKeyStoreButton = new JButton();
	/** 保存用パスワードテキストフィールド */
	private JPasswordField sslStorePassField = new JPasswordField();
	/** 種類テキストフィールド */
	private JTextField sslStoreTypeTextField = new JTextField();
	/**
	 * The enabled state of the SSL store fields and button follows this checkbox.
	 */
	private JCheckBox sslSslCheckBox = new JCheckBox();
	/** クライアント証明書ラベル */
	private JLabel clientKeyStoreValueLabel = new JLabel();
	/** クライアント証明書設定ボタン */
	private JButton clientKeyStoreButton = new JButton();
	/** 保存用パスワードテキストフィールド */
	private JPasswordField clientStorePassField = new JPasswordField();
	/** 種類テキストフィールド */
	private JTextField clientStoreTypeTextField = new JTextField();
	/** クライアント証明書用のチェックボックス */
	private JCheckBox clientSslCheckBox = new JCheckBox();
	/**
	 * 共通設定タブ(送信設定)
	 */
	// 送信処理間隔（時間）スピンボタン
	private JSpinner sc_spn_SendInterval_h = null;
	// 送信処理間隔（分）スピンボタン
	private JSpinner sc_spn_SendInterval_m = null;
	// 送信処理間隔（秒）スピンボタン
	private JSpinner sc_spn_SendInterval_s = null;
	// リトライ処理間隔（時間）スピンボタン
	private JSpinner sc_spn_RetryInterval_h = null;
	// リトライ処理間隔（分）スピンボタン
	private JSpinner sc_spn_RetryInterval_m = null;
	// リトライ処理間隔（秒）スピンボタン
	private JSpinner sc_spn_RetryInterval_s = null;
	// リトライ最大回数スピンボタン
	private JSpinner sc_spn_RetryMaxCount = null;
	// 正常終了ファイル出力するチェックボックス
	private JCheckBox sc_chk_NormalTermination = null;
	// エラーファイル出力するチェックボックス
	private JCheckBox sc_chk_ErrorTermination = null;
	// 重複送信制御チェックボックス
	private JCheckBox sc_chk_Duplication = null;
	// ファイル名チェックボックス
	private JCheckBox sc_chk_DetectFileName = null;
	// ファイルサイズチェックボックス
	private JCheckBox sc_chk_DetectFileLength = null;
	// 最終更新時間チェックボックス
	private JCheckBox sc_chk_DetectFileUpdateTime = null;
	// Hashチェックボックス
	private JCheckBox sc_chk_DetectDataHash = null;
	// 受信処理間隔（時間）スピンボタン
	private JSpinner rc_spn_ReceiveInterval_h = null;
	// 受信処理間隔（分）スピンボタン
	private JSpinner rc_spn_ReceiveInterval_m = null;
	// 受信処理間隔（秒）スピンボタン
	private JSpinner rc_spn_ReceiveInterval_s = null;
	// リトライ処理間隔（時間）スピンボタン
	private JSpinner rc_spn_RetryInterval_h = null;
	// リトライ処理間隔（分）スピンボタン
	private JSpinner rc_spn_RetryInterval_m = null;
	// リトライ処理間隔（秒）スピンボタン
	private JSpinner rc_spn_RetryInterval_s = null;
	// 受信最大回数スピンボタン
	private JSpinner rc_spn_ReceiveMaxCount = null;
	// リトライ最大回数スピンボタン
	private JSpinner rc_spn_RetryMaxCount = null;
	//エラーファイル有りの場合に受信処理を終了チェックボックス
	private JCheckBox rc_chk_ErrorTermination = null;
	/**
	 * 送信スケジュール設定タブ
	 */
	// 接続先サーバーコントロール
	private JComboBox ss_cmb_ConnectServer = null;
	// メッセージ名コントロール
	private JComboBox ss_cmb_SendMessage = null;
	// 送信スケジュール設定追加・更新ボタン
	private JButton ss_btn_Set = null;
	// 送信スケジュール設定削除ボタン
	private JButton ss_btn_Del = null;
	// 送信スケジュール設定スクロールテーブル
	private ScrollableTable ss_sbt_Schedule = null;
	// 送信スケジュール設定情報格納テーブルオブジェクト
	private DefaultTableModel ss_mdl_Schedule = null;
	/**
	 * 受信スケジュール設定タブ
	 */
	// 接続先サーバーコントロール
	private JComboBox rs_cmb_ConnectServer = null;
	// メッセージ名コントロール
	private JComboBox rs_cmb_SendMessage = null;
	// 受信スケジュール設定追加・更新ボタン
	private JButton rs_btn_Set = null;
	// 受信スケジュール設定削除ボタン
	private JButton rs_btn_Del = null;
	// 受信スケジュール設定スクロールテーブル
	private ScrollableTable rs_sbt_Schedule = null;
	// 受信スケジュール設定情報格納テーブルオブジェクト
	private DefaultTableModel rs_mdl_Schedule = null;
	/**
	 * ログ・履歴管理タブ
	 */
	// 履歴管理フォルダパスラベル
	private JLabel hl_lblv_HistoryManaDirectory = null;
	// ログ管理フォルダパスラベル
	private JLabel hl_lblv_LogManaDirectory = null;
	// 履歴保存期間(日数)スピンボタン
	private JSpinner hl_spn_HistoryManaLogKeep = null;
	// ログ保存期間(日数)スピンボタン
	private JSpinner hl_spn_LogManaLogKeep = null;
	// DataBase プール数スピンボタン
	private JSpinner hl_spn_DataBase_PoolingCount = null;
	// ドライバ名テキストボックス
	private JTextField hl_txt_DataBase_DriverName = null;
	// URLテキストボックス
	private JTextField hl_txt_DataBase_URL = null;
	// ユーザIDテキストボックス
	private JTextField hl_txt_DataBase_UserID = null;
	// パスワードテキストボックス
	private JTextField hl_txt_DataBase_Password = null;
	// 履歴管理方法（ファイル）ラジオボタン
	private JRadioButton hl_rdo_HistoryMana_File = null;
	// 履歴管理方法（DB）ラジオボタン
	private JRadioButton hl_rdo_HistoryMana_DB = null;
	// ログ管理方法（ファイル）ラジオボタン
	private JRadioButton hl_rdo_LogMana_File = null;
	// ログ管理方法（DB）ラジオボタン
	private JRadioButton hl_rdo_LogMana_DB = null;

	// クライアント基本設定オブジェクト
	private ClientBasicConfig clientBasicConfig = null;
	// スケジュール設定オブジェクト
	private ScheduleConfig scheduleConfig = null;
	// サーバ設定オブジェクト
	private ServersConfig serversConfig = null;

	/**
	 * Supplies the data type IDs listed in both message combo boxes.
	 */
	private ApplDataConfig applDataConfig = null;

	/**
	 * 画面表示用部品のデータを設定する
	 * 
	 */
	private void dispClientProperties() {

		// Each settings block overwrites these temporaries, so no value carries over from one item
		// to the next.
		String tmpStrElm = null;
		int tmpIntElm = 0;
		String[] tmpTimeStr = null;

		/*
		 * 基本設定タブ内容表示
		 */

		// EDI連携処理格納ディレクトリ
		tmpStrElm = (null == clientBasicConfig.getApplBaseDirectory()) ? ""
				: clientBasicConfig.getApplBaseDirectory();
		bs_lblv_app_IF_Directory.setText(tmpStrElm);

		// 作業ワークディレクトリ
		tmpStrElm = (null == clientBasicConfig.getWorkBaseDirectory()) ? ""
				: clientBasicConfig.getWorkBaseDirectory();
		bs_lblv_working_Directory.setText(tmpStrElm);

		// スケジュール処理を使用する
		tmpStrElm = (null == clientBasicConfig.getScheduling_enable()) ? ""
				: clientBasicConfig.getScheduling_enable();
		// The match ignores case, so "TRUE" and "True" both check the box. A missing value becomes
		// "" and leaves it unchecked.
		if (tmpStrElm.toLowerCase().equals("true")) {
			bs_chk_Schedule.setSelected(true);
		} else {
			bs_chk_Schedule.setSelected(false);
		}

		// プロクシサーバを使用する
		tmpStrElm = (null == clientBasicConfig.getProxy_enable()) ? ""
				: clientBasicConfig.getProxy_enable();
		// The proxy detail fields are editable only when the proxy is enabled. Their text is still
		// loaded below even when they are read-only.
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
		sslKeyStoreValueLabel.setText(clientBasicConfig.getSslTrustStore());
		sslStorePassField
				.setText(clientBasicConfig.getSslTrustStorePassword());
		// These enabled states read the checkbox, so they must come after its setSelected call
		// above.
		sslStorePassField.setEnabled(sslSslCheckBox.isSelected());
		sslStoreTypeTextField.setText(clientBasicConfig.getSslTrustStoreType());
		sslStoreTypeTextField.setEnabled(sslSslCheckBox.isSelected());
		sslKeyStoreButton.setEnabled(sslSslCheckBox.isSelected());

		// クライアント証明書情報を設定する
		clientSslCheckBox.setSelected(Boolean.valueOf(clientBasicConfig
				.getSslClientCertEnable()));
		clientKeyStoreValueLabel
				.setText(clientBasicConfig.getSslClientKeyStore());
		clientStorePassField.setText(clientBasicConfig
				.getSslClientKeyStorePassword());
		// The client certificate fields and button are enabled only while the client checkbox is
		// selected. This must come after its setSelected call.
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
		tmpTimeStr = CommonFunctions.getTimeStringFromNumberString(tmpStrElm);
		// A null result leaves the hour, minute and second spinners at their earlier values. Index
		// 0 holds hours, 1 minutes and 2 seconds.
		if (tmpTimeStr != null) {
			sc_spn_SendInterval_h.setValue(tmpTimeStr[0]);
			sc_spn_SendInterval_m.setValue(tmpTimeStr[1]);
			sc_spn_SendInterval_s.setValue(tmpTimeStr[2]);
		}

		// リトライ処理間隔（時間・分・秒）
		tmpStrElm = (null == scheduleConfig.getCommon_send_retryInterval()) ? ""
				: scheduleConfig.getCommon_send_retryInterval();
		tmpTimeStr = CommonFunctions.getTimeStringFromNumberString(tmpStrElm);
		if (tmpTimeStr != null) {
			sc_spn_RetryInterval_h.setValue(tmpTimeStr[0]);
			sc_spn_RetryInterval_m.setValue(tmpTimeStr[1]);
			sc_spn_RetryInterval_s.setValue(tmpTimeStr[2]);
		}

		// リトライ最大回数
		tmpStrElm = (null == scheduleConfig.getCommon_send_retryMaxCount()) ? ""
				: scheduleConfig.getCommon_send_retryMaxCount();
		// The count must be a decimal int. A missing value becomes "", and parseInt then throws
		// NumberFormatException, which stops the rest of this method. The parse and valueOf round
		// trip normalizes the text, so "007" is shown as "7" and "+3" as "3".
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		sc_spn_RetryMaxCount.setValue(tmpStrElm);

		// 正常終了ファイル出力する
		tmpStrElm = (null == clientBasicConfig.getSaveOutOkFile_enable()) ? ""
				: clientBasicConfig.getSaveOutOkFile_enable();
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
		// Same rule as the send retry count: the text must parse as an int, or
		// NumberFormatException ends the method here. The text is normalized, so "010" becomes
		// "10".
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		rc_spn_ReceiveMaxCount.setValue(tmpStrElm);

		// リトライ最大回数
		tmpStrElm = (null == scheduleConfig.getCommon_receive_retryMaxCount()) ? ""
				: scheduleConfig.getCommon_receive_retryMaxCount();
		// Must parse as an int. A missing value fails here, before the error-termination checkbox
		// and both schedule tabs are filled.
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		rc_spn_RetryMaxCount.setValue(tmpStrElm);

		// エラーファイルありの場合に、以後受信処理を停止する
		tmpStrElm = (null == clientBasicConfig.getSaveInErrFile_enable()) ? ""
				: clientBasicConfig.getSaveInErrFile_enable();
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
		// Only "database", ignoring case, selects the DB option. Any other or missing value
		// selects the file option.
		if (tmpStrElm.toLowerCase().equals("database")) {
			hl_rdo_HistoryMana_DB.setSelected(true);
		} else {
			hl_rdo_HistoryMana_File.setSelected(true);
		}

		// 履歴保存期間
		tmpStrElm = (null == clientBasicConfig.getHistory_term()) ? ""
				: clientBasicConfig.getHistory_term();
		// The retention term must parse as an int. If it fails, the history path, log settings and
		// database fields below stay unset.
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		hl_spn_HistoryManaLogKeep.setValue(tmpStrElm);

		// 履歴ファイルパス
		tmpStrElm = (null == clientBasicConfig.getHistory_file_path()) ? ""
				: clientBasicConfig.getHistory_file_path();
		hl_lblv_HistoryManaDirectory.setText(tmpStrElm);

		// ログ管理種別
		tmpStrElm = (null == clientBasicConfig.getLogging_type()) ? ""
				: clientBasicConfig.getLogging_type();
		// Only "database", ignoring case, selects DB logging. Everything else falls back to the
		// file option.
		if (tmpStrElm.toLowerCase().equals("database")) {
			hl_rdo_LogMana_DB.setSelected(true);
		} else {
			hl_rdo_LogMana_File.setSelected(true);
		}

		// ログ保存期間
		tmpStrElm = (null == clientBasicConfig.getLogging_term()) ? ""
				: clientBasicConfig.getLogging_term();
		// Same int rule as the history term. "030" is shown as "30".
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		hl_spn_LogManaLogKeep.setValue(tmpStrElm);

		// ログファイルパス
		tmpStrElm = (null == clientBasicConfig.getLogging_file_path()) ? ""
				: clientBasicConfig.getLogging_file_path();
		hl_lblv_LogManaDirectory.setText(tmpStrElm);

		// ドライバ名
		tmpStrElm = (null == clientBasicConfig.getDatabase_driver()) ? ""
				: clientBasicConfig.getDatabase_driver();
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
		// The pool count must parse as an int. This is the last step, so a failure leaves every
		// other field already filled.
		tmpIntElm = Integer.parseInt(tmpStrElm);
		tmpStrElm = String.valueOf(tmpIntElm);
		hl_spn_DataBase_PoolingCount.setValue(tmpStrElm);
	}

	/**
	 * 送信スケジュール設定スクロールテーブルのデータ設定処理
	 * 
	 */
	private void setGrid_Schedule_send() {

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
		// The argument is only an initial capacity, so the Vector starts empty and is filled by
		// the sort. A negative count throws IllegalArgumentException.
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

		// Both buttons start disabled after the table is loaded.
		ss_btn_Set.setEnabled(false); // 送信スケジュール設定更新ボタン
		ss_btn_Del.setEnabled(false); // 送信スケジュール設定削除ボタン
	}

	/**
	 * 受信スケジュール設定スクロールテーブルのデータ設定処理
	 * 
	 */
	private void setGrid_Schedule_receive() {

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
		// Initial capacity only. The rows come from the sort call below.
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

		// Both buttons start disabled after the table is loaded, as on the send tab.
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
		// An empty list adds no rows.
		for (i = 0; i < oblLen; i++) {
			// Vector初期化
			tmpVector = new Vector<String>();

			// No(インデックス)
			tmp_SheduelNo = String.valueOf(i + 1);

			// ScheduleConfig_Reservationの要素を変数に設定
			tmpSheduelElm = (ScheduleConfig_Reservation) obj.get(i);

			// 開始時間
			String tmpTime = tmpSheduelElm.getStartTime();
			tmp_StartTime = CommonFunctions.getScheduleString(tmpTime, 2);

			// 終了時間
			if (null == tmpSheduelElm.getEndTime()) {
				// A reservation with no end time shows this fixed text instead of a formatted
				// time.
				tmp_EndTime = "\u7121\u3057";
			} else {
				tmpTime = tmpSheduelElm.getEndTime();
				tmp_EndTime = CommonFunctions.getScheduleString(tmpTime, 2);
			}
			// 接続先サーバID
			tmp_ServerID = tmpSheduelElm.getServerId();
			// メッセージID
			tmp_Byte = tmpSheduelElm.getMessage();

			// The order of these five values (number, start, end, server ID, message) sets the
			// order of the table columns.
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

		Vector<String> tmpVector = null;
		int oblLen = 0;
		int i = 0;

		// 接続先サーバーコントロール作成し、先頭欄を設定
		tmpVector = new Vector<String>(0);
		// This fixed first entry shifts every server ID down one place. Combo index i + 1 holds
		// server i.
		tmpVector.add("\u5168\u3066\u3092\u9078\u629e");

		// サーバ設定情報数取得
		oblLen = serversConfig.getServersCount();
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
		Vector<String> tmpVector = null;
		int oblLen = 0;
		int i = 0;

		// メッセージ名コントロール作成し、先頭欄を設定
		tmpVector = new Vector<String>(0);
		// This fixed first entry shifts the data type IDs down one place. Combo index i + 1 holds
		// data type i.
		tmpVector.add("\u5168\u3066\u3092\u9078\u629e");
		oblLen = this.applDataConfig.getDataTypeCount();

		// データタイプ数分ループ
		for (i = 0; i < oblLen; i++) {
			// データタイプIDを追加
			tmpVector.add(applDataConfig.getDataType(i).getDataTypeId());
		}
		// メッセージ名コントロールにデータタイプVectorを設定
		list.setModel(new DefaultComboBoxModel(tmpVector));
	}
}
