package jp.alvevia.sfi.bizx.client.management;

import java.awt.event.ItemEvent;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

/**
 * Settings frame whose tab controls are copied into a ClientBasicConfig; flags are stored as the
 * strings "true" and "false", and the schedule spinners hold string values, not numbers.
 */
public class ClientProperty extends  ResizeDisableFrame {
// ************************************* デザイナ定義インスタンス変数 *************************************
	private JLabel bs_lblv_app_IF_Directory           = null;
	private JLabel bs_lblv_working_Directory          = null;
	private JLabel bs_lbl_app_IF_Directory            = null;
	private JLabel bs_lbl_working_Directory           = null;
	private JLabel bs_lbl_host_Name                   = null;
	private JLabel bs_lbl_port_Number                 = null;
	private JCheckBox bs_chk_Proxy                    = null;
	private JCheckBox bs_chk_Schedule                 = null;
	private JTextField bs_txt_host_Name               = null;
	private JTextField bs_txt_port_Number             = null;
	private JTextField bs_txt_userID                  = null;
	private JTextField bs_txt_password                = null;

	/** サーバー認証タブのsslキーストアラベル */
	private JLabel sslKeyStoreLabel = new JLabel();
	/** サーバー認証タブのsslキーストアパスワードラベル */
	private JLabel sslStorePassLabel = new JLabel();
	/** サーバー認証タブのsslキーストアタイプラベル */
	private JLabel sslStoreTypeLabel = new JLabel();
	/** サーバー認証タブのsslキーストアパス表示ラベル */
	private JLabel sslKeyStoreValueLabel = new JLabel();
	/** サーバー認証タブのsslキーストア設定ボタン */
	private JButton sslKeyStoreButton = new JButton();
	/** サーバー認証タブのsslキーストアパスワード設定フィールド */
	private JPasswordField sslStorePassField = new JPasswordField();
	/** サーバー認証タブのsslキーストアタイプ設定フィールド */
	private JTextField sslStoreTypeTextField = new JTextField();
	/** サーバー認証タブのssl設定チェックボックス */
	private JCheckBox sslSslCheckBox = new JCheckBox();
//---------------------------------------------------------
	/** クライアント認証タブのキーストアラベル */
	private JLabel clientKeyStoreLabel = new JLabel();
	/** クライアント認証タブのキーストアパスワードラベル */
	private JLabel clientStorePassLabel = new JLabel();
	/** クライアント認証タブのキーストアタイプラベル */
	private JLabel clientStoreTypeLabel = new JLabel();
	/** クライアント認証タブのキーストアパス表示ラベル */
	private JLabel clientKeyStoreValueLabel = new JLabel();
	/** クライアント認証タブのキーストア設定ボタン */
	private JButton clientKeyStoreButton = new JButton();
	/** クライアント認証タブのキーストアパスワード設定フィールド */
	private JPasswordField clientStorePassField = new JPasswordField();
	/** クライアント認証タブのキーストアタイプ設定フィールド */
	private JTextField clientStoreTypeTextField = new JTextField();
	/** クライアント認証タブのssl設定チェックボックス */
	private JCheckBox clientSslCheckBox = new JCheckBox();

	/** スケジューリングタブ送信スケジュールタイム(時間)を表示するスピンボタン。 */
	private JSpinner sc_spn_SendInterval_h            = null;
	/** スケジューリングタブ送信スケジュールタイム(分)を表示するスピンボタン。 */
	private JSpinner sc_spn_SendInterval_m            = null;
	/** スケジューリングタブで送信スケジュールタイム(秒)を表示するスピンボタン。 */
	private JSpinner sc_spn_SendInterval_s            = null;
	/** スケジューリングタブで送信失敗時の送信リトライタイム(時間)を表示するスピンボタン。 */
	private JSpinner sc_spn_RetryInterval_h           = null;
	/** スケジューリングタブで送信失敗時の送信リトライタイム(分)を表示するスピンボタン。 */
	private JSpinner sc_spn_RetryInterval_m           = null;
	/** スケジューリングタブ送信失敗時の送信リトライタイム(秒)を表示するスピンボタン。 */
	private JSpinner sc_spn_RetryInterval_s           = null;
	/** スケジューリングタブ同一ファイルの再送信有無を表現するチェックボックス。 */
	private JCheckBox sc_chk_Duplication              = null;
	/** スケジューリングタブファイル名での再送信検知有無を表現するチェックボックス。 */
	private JCheckBox sc_chk_DetectFileName           = null;
	/** スケジューリングタブファイルサイズでの再送信検知有無を表現するチェックボックス。 */
	private JCheckBox sc_chk_DetectFileLength         = null;
	/** スケジューリングタブファイル最終更新日時での再送信検知有無を表現するチェックボックス。 */
	private JCheckBox sc_chk_DetectFileUpdateTime     = null;
	/** スケジューリングタブファイル内容のハッシュ値での再送信検知有無を表現するチェックボックス。 */
	private JCheckBox sc_chk_DetectDataHash           = null;
	/** ReceiveSchedulingタブ受信スケジュールタイム(時間)を表示するスピンボタン。 */
	private JSpinner rc_spn_ReceiveInterval_h         = null;
	/** ReceiveSchedulingタブ受信スケジュールタイム(分)を表示するスピンボタン。 */
	private JSpinner rc_spn_ReceiveInterval_m         = null;
	/** ReceiveSchedulingタブ受信スケジュールタイム(秒)を表示するスピンボタン。 */
	private JSpinner rc_spn_ReceiveInterval_s         = null;
	/** ReceiveSchedulingタブ受信失敗時の受信リトライタイム(時間)を表示するスピンボタン。 */
	private JSpinner rc_spn_RetryInterval_h           = null;
	/** ReceiveSchedulingタブ受信失敗時の受信リトライタイム(分)を表示するスピンボタン。 */
	private JSpinner rc_spn_RetryInterval_m           = null;
	/** ReceiveSchedulingタブ受信失敗時の受信リトライタイム(秒)を表示するスピンボタン。 */
	private JSpinner rc_spn_RetryInterval_s           = null;
	/** 送信系送信処理満了タイム(時間)を表示するスピンボタン。 */
	private JSpinner ss_spn_SendTime_End_h            = null;
	/** 送信系送信処理満了タイム(分)を表示するスピンボタン。 */
	private JSpinner ss_spn_SendTime_End_m            = null;
	/** 送信系処理満了タイム未指定を表現するラジオボタン。 */
	private JRadioButton ss_rdo_SpecificationAtTime      = null;
	/** 送信系処理満了タイム指定を表現するラジオボタン。 */
	private JRadioButton ss_rdo_SpecificationAtTimeZone  = null;
	/** 受信系処理満了タイム(時間)を表示するスピンボタン。 */
	private JSpinner rs_spn_SendTime_End_h            = null;
	/** 受信系処理満了タイム(分)を表示するスピンボタン。 */
	private JSpinner rs_spn_SendTime_End_m            = null;
	/** 受信系処理満了タイム指定を表現するラジオボタン。 */
	private JRadioButton rs_rdo_SpecificationAtTimeZone  = null;
	/** 受信系処理満了タイム未指定を表現するラジオボタン。 */
	private JRadioButton rs_rdo_SpecificationAtTime      = null;
	/** DBドライバラベル。 */
	private JLabel hl_lbl_DataBase_DriverName         = null;
	/** DBURLラベル。 */
	private JLabel hl_lbl_DataBase_URL                = null;
	/** DB接続プール数。 */
	private JSpinner hl_spn_DataBase_PoolingCount     = null;
	/** DBドライバフィールド。 */
	private JTextField hl_txt_DataBase_DriverName     = null;
	/** DBURLフィールド。 */
	private JTextField hl_txt_DataBase_URL            = null;
	/** DBユーザーIDフィールド。 */
	private JTextField hl_txt_DataBase_UserID         = null;
	/** DBパスワードフィールド。 */
	private JTextField hl_txt_DataBase_Password       = null;
	/** 履歴管理DBラジオボタン */
	private JRadioButton hl_rdo_HistoryMana_DB        = null;
	/** ログ管理DBラジオボタン */
	private JRadioButton hl_rdo_LogMana_DB           = null;

	/*
	 * 基本設定データをクライアント共通設定にセットします。
	 * @param vo クライアント共通設定VO
	 */
	private void set_BasicSetting_Tab(ClientBasicConfig vo){
		// Directory paths are read from value labels, not text fields, so what is saved is
		// whatever the label last displayed.
		vo.setApplBaseDirectory(this.bs_lblv_app_IF_Directory.getText());
		vo.setWorkBaseDirectory(this.bs_lblv_working_Directory.getText());
		if(this.bs_chk_Schedule.isSelected())
		vo.setScheduling_enable("true");		// スケジュールを使用する
		else vo.setScheduling_enable("false");		// スケジュールを使用しない
		if(this.bs_chk_Proxy.isSelected())
		vo.setProxy_enable("true");		// Proxyを使用する
		else vo.setProxy_enable("false");		// Proxyを使用しない
		// Proxy host, port, user and password are saved even when the proxy box is unchecked;
		// unchecking only makes the fields read-only and does not clear them.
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
		// Client-auth tab controls feed the client key store; keep this pairing if the tabs are
		// rearranged.
		cfg.setSslClientKeyStore(clientKeyStoreValueLabel.getText());
		// getPassword returns a char array and String.valueOf turns it into text, so an empty
		// field is saved as an empty string rather than null.
		cfg.setSslClientKeyStorePassword(String.valueOf(clientStorePassField.getPassword()));
		cfg.setSslClientKeyStoreType(clientStoreTypeTextField.getText());
//-------------------------------------------------------------------------------
		// クライアント証明書認証設定とトラストストア設定をVOへセット
		cfg.setSslClientCertEnable((clientSslCheckBox.isSelected()) ? "true" : "false");
		// Server-auth tab controls feed the trust store. Their values are saved even when the SSL
		// box is unchecked, because unchecking it only disables the fields.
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
		// Both directories are checked before returning, so one dialog lists every missing path. A
		// path that exists but is a regular file also fails.
		File file;
		boolean ret = true;
		StringBuffer errmsg = new StringBuffer("以下のディレクトリは存在しません。\n");
		file = new File(bs_lblv_app_IF_Directory.getText());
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
		// Every rule runs even after an earlier failure, so all missing items are collected into
		// one message. A false result from CommonFunctions.checkBlank counts as missing. Items are
		// named by their label text, so renaming a label changes the message.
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
		
		// Host and port are required only when the proxy is on. The proxy user ID and password are
		// never required.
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
		// Client certificate authentication depends on SSL, so ticking it without the SSL box is
		// reported as a missing "SSL設定" entry.
		if(clientSslCheckBox.isSelected()) {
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
			// Driver name and URL are required whichever history and log radio buttons are chosen,
			// even while those fields are disabled. The DB user ID and password are never checked.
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
		// Spinner values are cast to String, so these spinners must use a string model. A model
		// that returns Integer would throw ClassCastException, and nothing in this method catches
		// it.
		if(e.getSource().equals(sc_spn_SendInterval_h)){
			// Hour "24" is the top of the range: minutes and seconds are forced to "00" and
			// disabled, which caps an interval at 24:00:00. setValue needs "00" to be an entry in
			// those spinners' models. Any other hour re-enables the fields but does not restore
			// earlier values.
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
		// Any exception from the branches below is reported through handleException with code
		// MF099 instead of leaving this listener.
		try{
	        if(e.getSource().equals(bs_chk_Proxy)){
	        	if(bs_chk_Proxy.isSelected()){
	            	// Proxy fields are toggled with setEditable, not setEnabled, so they keep
	            	// their look and their text while read-only.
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
	        	// SSL fields follow the box directly. Their contents stay in place while disabled
	        	// and are still saved.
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
				// This reacts only when the button becomes selected and ignores its deselect
				// event. The spinners change back only through the other button's select branch.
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
				// Database fields are disabled only when neither history nor log DB is selected.
				// The non-short-circuit & evaluates both sides, which has no side effect here.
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
			handleException(ex, "MF099",
							"予期せぬエラーが発生しました。\n"
							);
        }
	}
//---------------------------------------------------------------------------
}
