/*
 * Builds and runs the client management menu: a fixed 640x480 window with ten menu buttons in four
 * titled panels, an End button, a start/stop button pair and a status label. The constructor only
 * reads system properties, so initialize must be called next; it sets up logging, lays out the
 * controls, binds Alt+X and starts a ComStatus thread that is given the status label and the
 * start/stop buttons. actionPerformed either opens one sub-window at a time, guarded by the
 * dispSubWindow flag, or runs the external start and stop files with their output drained on
 * daemon threads. keyPressed moves focus between the buttons with the arrow keys. An exception
 * that reaches the outer catch of either handler shows a fatal dialog and ends the process.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogReader;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnectionManager;
import jp.alvevia.sfi.bizx.client.communication.BootMonitor;

/**
 * BizXクライアントのメニュー
 */
@SuppressWarnings("serial")
public class ManagementMenu extends JFrame 
	implements ActionListener, KeyListener, WindowListener, ComponentListener {

//─────────────────────────────────────
//  　＜　画面上共通定数　＞
//─────────────────────────────────────
	private static final long serialVersionUID = 1L;
	/**
	 * All panels, labels and buttons stay null until artf_initControl runs inside initForm, so no
	 * code may touch them before initialize reaches that call.
	 */
	private JPanel      pnl_SC          = null;	//サーバ・クライアント  ：パネル
	private JPanel      pnl_Spi         = null;	//構成情報設定          ：パネル
	private JPanel      pnl_Inquiry     = null;	//送受信履歴照会        ：パネル
	private JPanel      pnl_Difinition  = null;	//各種定義設定          ：パネル
	private JLabel      lbl_Title       = null;	//商品ロゴ              ：ラベル
	private JButton     btn_Server      = null;	//サーバ                ：ボタン
	private JButton     btn_Client      = null;	//クライアント          ：ボタン
	private JButton     btn_SpiLoad     = null;	//構成情報取込み        ：ボタン
	private JButton     btn_DefLoad     = null;	//定義情報取込み        ：ボタン
	private JButton     btn_SRHistory   = null;	//送受信履歴照会        ：ボタン
	private JButton     btn_SysLog      = null;	//システムログ照会      ：ボタン
	private JButton     btn_Partner     = null;	//相手企業              ：ボタン
	private JButton     btn_Format      = null;	//フォーマットタイプ    ：ボタン
	private JButton     btn_Document    = null;	//ドキュメントタイプ    ：ボタン
	private JButton     btn_Data        = null;	//データタイプ          ：ボタン
	private JButton     btn_End         = null;	//終了                  ：ボタン
	private JButton     btn_AppStart    = null;	//アプリ起動            ：ボタン
	private JButton     btn_AppEnd      = null;	//アプリ停止            ：ボタン
	private JLabel      lbl_MainStatus  = null;	//ステータス            ：ラベル
	/**
	 * Loaded in artf_posControl from DIRECTORY_IMAGE plus the configured title file name and shown
	 * on lbl_Title.
	 */
	private Icon        icn_MainTitle   = null;	//タイトルアイコン      ：OBJ
	/**
	 * The screen size is read once, when the frame is constructed, and is used only to centre the
	 * window in initialize.
	 */
	private final int   SCREEN_X       = Toolkit.getDefaultToolkit().getScreenSize().width;		//画面X座標
	private final int   SCREEN_Y       = Toolkit.getDefaultToolkit().getScreenSize().height;	//画面Y座標
	/**
	 * The window is fixed at this size (setResizable(false)) and uses a null layout, so every
	 * setBounds value in artf_posControl is an absolute pixel position that must fit inside
	 * 640x480.
	 */
	private final int   WINDOW_X       = 640;												//画面サイズ X
	private final int   WINDOW_Y       = 480;												//画面サイズ Y

//────────────────────────────────────────────────────────
//    ＜　定数（メイン画面固有）　＞
//────────────────────────────────────────────────────────
	private final String PATH_IMAGE    = "../image/";									//  イメージフォルダ
	/**
	 * These four paths are relative to the working directory and are passed unchanged to ComStatus
	 * in initialize.
	 */
	private final String IMAGE_RUNNING = PATH_IMAGE + "running.gif";					//  ステータス ： 起動中
	private final String IMAGE_NOTHING = PATH_IMAGE + "nothing.gif";					//  ステータス ： 未起動
	private final String IMAGE_STOP    = PATH_IMAGE + "stop.gif";							//  ステータス ： 停止中
	private final String IMAGE_ERROR   = PATH_IMAGE + "error.gif";						//  ステータス ： 起動エラー

	/**
	 * Each S_ string is passed as the second constructor argument of the matching sub-window in
	 * actionPerformed; S_CLIENT is also passed to ComStatus.
	 */
	private final String S_SERVER       = "サーバプロパティ";		//  サーバプロパティ
	private final String S_CLIENT       = "クライアントプロパティ";		//  クライアントプロパティ
	private final String S_SPILOAD      = "構成情報[SPI]の取込";	//  構成情報取込み
	private final String S_DEFLOAD      = "定義情報[DEF]の取込";	//  定義情報取込み
	private final String S_SRHISTORY    = "送受信履歴照会";			//  送受信履歴照会
	private final String S_SYSLOG       = "システムログ照会";		//  システムログ照会
	private final String S_PARTNER      = "相手企業編集";			//  相手企業編集
	private final String S_FORMAT       = "フォーマットタイプ編集";	//  フォーマットタイプ編集
	private final String S_DOCUMENT     = "ドキュメントタイプ編集";	//  ドキュメントタイプ編集
	private final String S_DATA         = "データタイプ編集";		//  データタイプ編集

	/**
	 * Both putLog overloads append to this path, which is resolved against the working directory;
	 * it is separate from the LogWriter output.
	 */
	private final String sTopLevelLogDirPath = "./../log/UI.log";

	//アプリケーションタイトル
	private String sApplicationTitle = null;	
	//エラーファイル名
	private String sErrorFileName = null;
	//プロパティファイル名
	private String sConfigFileName = null;
	//多重起動防止フラグ
	private boolean dispSubWindow = false;
	//稼働状態表示スレッド
	private ComStatus oComStatus = null;

//────────────────────────────────────────────────────────
//    ＜　コンストラクタ　＞
//────────────────────────────────────────────────────────
	ManagementMenu() {
	// 機　能　　：コンストラクタ
	// 戻り値　　：なし
	// 備　考　　：起動引数をシステムプロパティから取得する
	//
		sErrorFileName = System.getProperty("ErrorFileName");
		// Both values come from -D options on the command line and are null when an option is
		// missing; sErrorFileName goes to BizXClientProperties in initialize, while
		// sConfigFileName is only written to the startup log.
		sConfigFileName = System.getProperty("ConfigFileName");
	}	//コンストラクタ

//────────────────────────────────────────────────────────
//    ＜　イニシャライズ　＞
//────────────────────────────────────────────────────────
	public boolean initialize() {
	// 機　能　　：初期化処理
	// 戻り値　　：成功時true
	// 備　考　　：
	//
		try {
			// Runs first because the error file name is read back from BizXClientProperties later,
			// both for the startup log and for the status file path given to ComStatus.
			BizXClientProperties.getInstance().setErrorFile(sErrorFileName);
			// The title is the configured application title followed by the fixed menu name and
			// version text, and it is also used in the fatal dialogs of the event handlers.
			sApplicationTitle = BizXClientProperties.getInstance().getMrgApplicationTitle() + "クライアント管理メニュー "  + "ver 4.2.1";
			this.setTitle(sApplicationTitle);

			//ログ出力オブジェクトインスタンス化
			LogWriter.getInstance().putLog(3, "MI400", "BizXClient管理アプリケーション 開始 Ver " + "ver 4.2.1");

			//クライアント基本設定取得
			ClientBasicConfig oClientBasicConfig = null;
			// The basic client config is read before the log type is chosen, because
			// getLogging_type comes from this file.
			oClientBasicConfig = ClientBasicConfig.getInstance();
			oClientBasicConfig.readFile(BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME);

			//ログ参照オブジェクト名
			String sClassName = null;

			//ログ出力種別
			String sLog_kbn = oClientBasicConfig.getLogging_type();
			// The comparison ignores case, so values such as "Database" or "FILE" both match; any
			// other value leaves sClassName null, and that null is passed on to
			// LogReader.initializeLogWriter.
			if (sLog_kbn.toLowerCase().equals("database")) {
				//ログ参照オブジェクト名取得
				sClassName = BizXClientProperties.getInstance().getLogDBReadClassName();
			} else if (sLog_kbn.toLowerCase().equals("file")) {
				//ログ参照オブジェクト名取得
				sClassName = BizXClientProperties.getInstance().getLogFileReadClassName();
			}
			LogReader.initializeLogWriter(sClassName);

			//プロパティ出力
			proc_PutStartUpParameter();
			// The startup parameters are logged first, then the bizxcli.properties content, then
			// the BizXClientProperties content, each under its own message code.
			proc_PutBizXCli_Properties();
			proc_PutBizXClientProperties();

			//実行中ファイルのクリア
			BootMonitor.clearExecutingFile(BizXClientProperties.DIRECTORY_PROC + BizXClientProperties.getInstance().getExecutingFile());

			// イニシャライズ
			setBounds((SCREEN_X - WINDOW_X) / 2,(SCREEN_Y - WINDOW_Y) / 2, WINDOW_X, WINDOW_Y);
			// Closing the window ends the JVM here directly; windowClosing is empty, so only the
			// End button and Alt+X go through endProcess and release the log writer and DB
			// connection.
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			setResizable(false);
			// A null layout makes every child keep the bounds it is given in artf_posControl.
			getContentPane().setLayout(null);
			addWindowListener(this);
			addComponentListener(this);
			// initForm creates and places the controls; the ComStatus setup below depends on it
			// having run first.
			initForm();						// 大本の画面設定処理へ
			mapKeyControl();				// キーマップ施設

			//稼働状態画面スレッド
			long updateCheckTime = BizXClientProperties.getInstance().getExecutingFileUpdateCheckTime();
			// This is the same executing-file path that was cleared just above, so the status
			// thread starts from a cleared file.
			String sExecFile = BizXClientProperties.DIRECTORY_PROC + BizXClientProperties.getInstance().getExecutingFile();
			String sErrorFile = BizXClientProperties.DIRECTORY_PROC + BizXClientProperties.getInstance().getErrorFile();
			// Built after initForm because it receives lbl_MainStatus, btn_AppStart and
			// btn_AppEnd, which are still null before artf_initControl; the reference is kept so
			// the stop button handler can call setStopBtnEnable.
			oComStatus = new ComStatus(this, S_CLIENT, sExecFile, sErrorFile, 
				       					updateCheckTime, lbl_MainStatus, 
				       					IMAGE_RUNNING, IMAGE_NOTHING, IMAGE_STOP, IMAGE_ERROR, 
				       					btn_AppStart, btn_AppEnd);
			// The status object runs on its own named thread, apart from the Swing event thread.
			Thread oThread = new Thread(oComStatus);
			oThread.setName("ComStatus");
			oThread.start();

			// Uses the platform look and feel, except that Motif is replaced by Metal.
			String sLookAndFeel = UIManager.getSystemLookAndFeelClassName();
			// Motifの場合のみMetalに変更
			if (sLookAndFeel.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
				 sLookAndFeel = "javax.swing.plaf.metal.MetalLookAndFeel";
			}

			// 見た目を変更
			UIManager.setLookAndFeel(sLookAndFeel);
			// コンポーネントツリーを更新
			SwingUtilities.updateComponentTreeUI(this);

			//データアクセスインスタンスを生成
			BizXClientProperties oBizXClientProperties = BizXClientProperties.getInstance();

			//履歴アクセス
			sClassName = null;
			// Same singleton that was filled by readFile above, so getHistory_type reads the same
			// config.
			ClientBasicConfig oConfig = ClientBasicConfig.getInstance();

			// A nested try so that a history-access failure is logged with its cause as MF002
			// before the common MF003 startup-failure message.
			try {
				//履歴アクセス初期化
				String sHisory_type = oConfig.getHistory_type();
				// Chosen the same way as the log reader: a case-insensitive "database" or "file"
				// selects a class name, and any other value leaves sClassName null.
				if (sHisory_type.toLowerCase().equals("database")) {
					sClassName = oBizXClientProperties.getHistoryDBAccessClassName();
				} else if (sHisory_type.toLowerCase().equals("file")) {
					sClassName = oBizXClientProperties.getHistoryFileAccessClassName();
				}
				HistoryAccesser.initializeAccesser(sClassName);

			} catch (Exception e){
				LogWriter.getInstance().putLog(0, "MF002", "履歴アクセス初期化処理に失敗しました。", e);
				LogWriter.getInstance().putLog(0, "MF003", "ManagementMenu起動に失敗しました。");
				// The dialog is modal, so dispose and return false happen only after the user
				// closes it.
				showDialog(BizXClientProperties.getInstance().getMrgApplicationTitle() + "の起動に失敗しました。\n");
				this.dispose();
				return false;
			}

			// true is returned only when every step above has finished without an exception.
			return true;
		} catch (Exception e) {
			// Any other startup failure, including one in initForm or the look-and-feel change,
			// ends here with the same dialog and false.
			LogWriter.getInstance().putLog(0, "MF003", "ManagementMenu起動に失敗しました。", e);
			showDialog(BizXClientProperties.getInstance().getMrgApplicationTitle() + "の起動に失敗しました。\n");
			this.dispose();
			return false;
		}
	}	//initialize //end of メイン処理

	/**
	 * Writes one header line and then one log line per ";"-separated piece of the
	 * bizxcli.properties string, all under code MI432.
	 */
	private void proc_PutBizXCli_Properties(){

		//プロパティファイル内容
		String sClientProperties = null;

		sClientProperties = BizXClientProperties.getInstance().getBizXCli_PropertiesString();

		String[] sLogList;
		// For example "a=1;b=2" gives two lines, "a=1" and "b=2"; a trailing ";" adds no empty
		// line because split drops trailing empty strings, but an empty string still yields one
		// empty element.
		sLogList = sClientProperties.split(";");

		LogWriter.getInstance().putLog(3, "MI432", "bizxcli.properties");
		for (int i = 0; i < sLogList.length; i++ ) {
			LogWriter.getInstance().putLog(3, "MI432", sLogList[i]);
		}

	}

	/**
	 * Same dump as proc_PutBizXCli_Properties, but for getPrmString under code MI405.
	 */
	private void proc_PutBizXClientProperties(){

		//プロパティファイル内容
		String sClientProperties = null;

		sClientProperties = BizXClientProperties.getInstance().getPrmString();

		String[] sLogList;
		sLogList = sClientProperties.split(";");

		LogWriter.getInstance().putLog(3, "MI405", "BizXClientProperties");
		for (int i = 0; i < sLogList.length; i++ ) {
			LogWriter.getInstance().putLog(3, "MI405", sLogList[i]);
		}

	}

	/**
	 * Writes the two startup values as bracketed lines, so an empty value shows as "[]" and a
	 * missing one as "[null]".
	 */
	private void proc_PutStartUpParameter(){
	// 機能　　：起動引数を出力する
	// 備　考　：
	//

		//起動引数
		LogWriter.getInstance().putLog(3, "MI404", "起動引数");
		// Reads the error file name back from BizXClientProperties rather than from
		// sErrorFileName, so it shows the value stored by setErrorFile.
		LogWriter.getInstance().putLog(3, "MI404", "ErrorFileName  : [" + BizXClientProperties.getInstance().getErrorFile() + "]");
		LogWriter.getInstance().putLog(3, "MI404", "ConfigFileName : [" + sConfigFileName + "]");
	}

//────────────────────────────────────────────────────────
//    ＜　ダイアログ表示処理　＞
//────────────────────────────────────────────────────────
	private void showDialog(String sMessage){
	// 機　能　　：ダイアログ表示処理
	// 備　考　　：
	//
		try {
			// The parent is this frame, and the call blocks until the user dismisses the dialog.
			javax.swing.JOptionPane.showMessageDialog(
					this, sMessage, "致命的エラー", JOptionPane.ERROR_MESSAGE);

		} catch (Exception e) {
			// If even the dialog fails, the error is logged and the process exits at once with
			// status 0.
			LogWriter.getInstance().putLog(0, "MF004", "ManagementMenuでダイアログエラーが発生しました。", e);
			this.dispose();
			System.exit(0);
		}
	}	//showDialog

//────────────────────────────────────────────────────────
//    ＜　プログラム終了処理　＞
//────────────────────────────────────────────────────────
	private void endProcess(){
	// 機　能　　：終了処理
	// 戻り値　　：なし
	// 備考　　  ：なし
	//
		try {
			// The end message is written before finalizeLogWriter, because after that call the log
			// writer has been released.
			LogWriter.getInstance().putLog(3, "MI401", "BizXClient管理アプリケーション 終了");
			//ログ書き込みオブジェクト解放
			LogWriter.finalizeLogWriter();
			// Both releases share one try, so an exception from finalizeLogWriter skips the DB
			// finalization; either failure is ignored.
			DBConnectionManager.getInstance().finalizeDBConnection();
		} catch (Exception e) {
			//ログ出力エラーは無視する。
		}
		// The window is disposed and the JVM exits whether or not the releases above succeeded.
		this.dispose();
		System.exit(0);
	}

//------------------------------------------------
//  Alt+Xが押されたときに終了ボタンと同じ処理を行う
//------------------------------------------------
	private void mapKeyControl() {
		// Binds Alt+X to the same end processing as the End button.
		ActionExit ac_Exit = new ActionExit();
		JPanel ca_Panel = (JPanel) getContentPane();
		// WHEN_IN_FOCUSED_WINDOW makes the key work while any component in this window has focus,
		// not only the content pane itself.
		InputMap im_Panel = ca_Panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap am_Panel = ca_Panel.getActionMap();
		im_Panel.put(KeyStroke.getKeyStroke("alt X"), ac_Exit);
		// The action object itself serves as the key that links the input map entry to the action
		// map entry.
		am_Panel.put(ac_Exit, ac_Exit);
	}
	/**
	 * Handles Alt+X; it acts only while btn_End is enabled and otherwise does nothing.
	 */
	class ActionExit extends AbstractAction {
		private static final long serialVersionUID = 1L;

		ActionExit() {
			putValue(Action.NAME, "Exit");
		}
		
		public void actionPerformed(ActionEvent e) {
			try {
				//終了ボタンのみAltX反応
				if (btn_End.isEnabled()) {
					// endProcess exits the JVM, so nothing after this call runs on the normal
					// path.
					endProcess();
				}
			} catch (Exception ex) {
				// Writes the exception with its stack trace to stderr and UI.log before the fatal
				// dialog and exit.
				putLog("ActionKeyException：", ex);
				showDialog(sApplicationTitle + "で致命的エラーが発生したため強制終了します。\n");
				System.exit(0);
			}
		}
	}
//────────────────────────────────────────────────────────
//    ＜　イベント発生時処理部　＞
//────────────────────────────────────────────────────────
	/**
	 * @param ae ActionEvent
	 * アクションイベント
	 */
	public void actionPerformed(ActionEvent ae){
	// 機　能　　：アクション処理
	// 戻り値　　：なし
	// 備　考　　：多重起動を防ぐため
	//             ・dispSubWindowを利用してクリックイベントを抑制する
	//
		try {
			// The ten menu buttons are matched by the action commands set in artf_posControl; the
			// start and stop buttons further down are matched by event source instead.
			if (ae.getActionCommand().equals(btn_Server.getActionCommand())) {
			// サーバ選択時
				if (!dispSubWindow) {
					// Nothing is logged or opened while dispSubWindow is true, so a second click
					// cannot open a second sub-window.
					LogWriter.getInstance().putLog(3, "MI410", "メインメニュー ボタン押下 【サーバ】");
					// Each sub-window gets this frame as its first argument; dispSubWindow stays
					// true until setDispSubWindowFlg is called.
					ServerProperty oServerProperty = new ServerProperty(this, S_SERVER);
					//ServerPropertyクラスオブジェクトの実行
					boolean bServerProperty = oServerProperty.initialize();
					// When initialize returns false, the flag stays false and the menu stays
					// visible, so the user can click again.
					if (bServerProperty) {
						// The flag is set before the sub-window is shown, then the menu frame is
						// hidden.
						dispSubWindow = true;
						oServerProperty.setVisible(true);
						this.setVisible(false);
					}
				}

			} else if (ae.getActionCommand().equals(btn_Client.getActionCommand())) {
				// クライアント選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI411", "メインメニュー ボタン押下 【クライアント】");
					// Same open pattern as the server button: construct, initialize, and only on
					// success set the flag, show the sub-window and hide the menu.
					ClientProperty oClientProperty = new ClientProperty(this, S_CLIENT);
					//ClientPropertyクラスオブジェクトの実行
					boolean bClientProperty = oClientProperty.initialize();
					if (bClientProperty) {
						dispSubWindow = true;
						oClientProperty.setVisible(true);
						this.setVisible(false);
					}
				}

			} else if(ae.getActionCommand().equals(btn_SpiLoad.getActionCommand())){
			// 構成情報取込み選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI412", "メインメニュー ボタン押下 【構成情報取込】");
					//構成情報取込画面クラスのオブジェクトの生成
					SpiLoad oSpiLoad = new SpiLoad(this, S_SPILOAD);
					//SpiLoadクラスオブジェクトの実行
					boolean bSpiLoad = oSpiLoad.initialize();
					if (bSpiLoad) {
						dispSubWindow = true;
						oSpiLoad.setVisible(true);
						this.setVisible(false);
					}
				}

			} else if (ae.getActionCommand().equals(btn_DefLoad.getActionCommand())) {
			// 定義情報取込選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI413", "メインメニュー ボタン押下 【定義情報取込】");
					DefLoad oDefLoad = new DefLoad(this, S_DEFLOAD);
					//DefLoadクラスオブジェクトの実行
					boolean bDefLoad = oDefLoad.initialize();
					if (bDefLoad) {
						dispSubWindow = true;
						oDefLoad.setVisible(true);
						this.setVisible(false);
					}
				}

			}else if (ae.getActionCommand().equals(btn_SRHistory.getActionCommand())) {
			// 送受信履歴選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI414", "メインメニュー ボタン押下 【送受信履歴】");
					HistoryInquiry oHistoryInquiry = new HistoryInquiry(this, S_SRHISTORY); //送受信履歴照会画面クラスのオブジェクトの生成
					//HistoryInquiryクラスオブジェクトの実行
					boolean bHistoryInquiry = oHistoryInquiry.initialize();
					if (bHistoryInquiry) {
						dispSubWindow = true;
						oHistoryInquiry.setVisible(true);
						this.setVisible(false);
					}
				}

			} else if (ae.getActionCommand().equals(btn_SysLog.getActionCommand())){
			// システムログ照会選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI415", "メインメニュー ボタン押下 【システムログ】");
					//システムログ照会クラスのオブジェクトの生成
					SysLogInquiry oSysLogInquiry = new SysLogInquiry(this, S_SYSLOG);
					//SysLogInquiryクラスオブジェクトの実行
					boolean bSysLogInquiry  = oSysLogInquiry.initialize();
					if (bSysLogInquiry) {
						dispSubWindow = true;
						oSysLogInquiry.setVisible(true);
						this.setVisible(false);
					}
				}

			} else if (ae.getActionCommand().equals(btn_Partner.getActionCommand())) {
				//相手企業選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI416", "メインメニュー ボタン押下 【相手企業】");
					EditPartner oEditPartner = new EditPartner(this, S_PARTNER);  //相手企業編集画面クラスのオブジェクトの生成
					//EditPartner実行
					boolean bEditPartner = oEditPartner.initialize();
					if (bEditPartner) {
						dispSubWindow = true;
						oEditPartner.setVisible(true);
						this.setVisible(false);
					}
				}

			} else if(ae.getActionCommand().equals(btn_Format.getActionCommand())){
				//フォーマットタイプ選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI417", "メインメニュー ボタン押下 【フォーマットタイプ】");
					EditFormat oEditFormat = new EditFormat(this, S_FORMAT);  //フォーマットタイプ編集画面クラスのオブジェクトの生成
					//EditFormat実行
					boolean bEditFormat = oEditFormat.initialize();
					if (bEditFormat) {
						dispSubWindow = true;
						oEditFormat.setVisible(true);
						this.setVisible(false);
					}
				}

			} else if (ae.getActionCommand().equals(btn_Document.getActionCommand())) {
				//ドキュメントタイプ選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI418", "メインメニュー ボタン押下 【ドキュメントタイプ】");
					EditDocument oEditDocument = new EditDocument(this, S_DOCUMENT);   //ドキュメントタイプ編集画面クラスのオブジェクトの生成
					//EditDocument実行
					boolean bEditDocument = oEditDocument.initialize();
					if (bEditDocument) {
						dispSubWindow = true;
						oEditDocument.setVisible(true);
						this.setVisible(false);
					}
				}

			} else if (ae.getActionCommand().equals(btn_Data.getActionCommand())) {
				//データタイプ選択時
				if (!dispSubWindow) {
					LogWriter.getInstance().putLog(3, "MI419", "メインメニュー ボタン押下 【データタイプ】");
					EditData oEditData = new EditData(this, S_DATA);      //データタイプ編集画面クラスのオブジェクトの生成
					//EditData実行
					boolean bEditData = oEditData.initialize();
					if (bEditData) {
						dispSubWindow = true;
						oEditData.setVisible(true);
						this.setVisible(false);
					}
				}

			}else if(ae.getActionCommand().equals(btn_End.getActionCommand())){
				//終了選択時
				LogWriter.getInstance().putLog(3, "MI422", "メインメニュー ボタン押下 【終了】");
				// No dispSubWindow check is made here; endProcess logs, releases resources and
				// exits.
				endProcess();  //終了
			} else if(ae.getSource().equals(btn_AppStart)) {
				//起動ボタン
				try {
					LogWriter.getInstance().putLog(3, "MI420", "メインメニュー ボタン押下 【BizXClient起動】");
					// A backslash separator is taken to mean Windows. Both branches pass the path as
					// a one-element array, so it is not split at whitespace.
					if (File.separator.equals("\\")){
						//Windowsの場合はBatch実行
						java.io.File comFile = new java.io.File(BizXClientProperties.getInstance().getComStartFileName());
						// A missing start file only logs warning MW001; exec is still attempted,
						// and the IOException it then throws is caught below.
						if (!comFile.exists()) {
							LogWriter.getInstance().putLog(2, "MW001", "起動ファイルが存在しません。：" + BizXClientProperties.getInstance().getComStartFileName());
						}
						final String[] comStr11 = {BizXClientProperties.getInstance().getComStartFileName()};
						// The path is passed as a one-element array, and the child's output is
						// drained so the child is not blocked on a full pipe.
						drainProcess(Runtime.getRuntime().exec(comStr11));
					} else {
						//Windows以外の場合はShell実行
						java.io.File comFile = new java.io.File(BizXClientProperties.getInstance().getComStartFileName());
						if (!comFile.exists()) {
							LogWriter.getInstance().putLog(2, "MW001", "起動ファイルが存在しません。：" + BizXClientProperties.getInstance().getComStartFileName());
						}
						drainProcess(Runtime.getRuntime().exec(new String[] {BizXClientProperties.getInstance().getComStartFileName()}));
					}
					// Queued on the event thread to run after this event finishes, so the start
					// button is disabled only after exec has returned.
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							btn_AppStart.setEnabled(false);
						}
					});

				} catch (Exception e) {
					// The modal dialog is shown first, so the MW003 log entry is written only
					// after the user closes it.
					showDialog("アプリケーション起動エラー");
					LogWriter.getInstance().putLog(2, "MW003", "アプリケーション起動エラー", e);
				}

			} else if(ae.getSource().equals(btn_AppEnd)) {
				//停止ボタン
				try {
					LogWriter.getInstance().putLog(3, "MI421", "メインメニュー ボタン押下 【BizXClient停止】");
					if (File.separator.equals("\\")){
						//Windowsの場合はBatch実行
						java.io.File comFile = new java.io.File(BizXClientProperties.getInstance().getComEndFileName());
						// Mirrors the start branch: a missing stop file is logged as MW002 and
						// exec is still attempted.
						if (!comFile.exists()) {
							LogWriter.getInstance().putLog(2, "MW002", "停止ファイルが存在しません。：" + BizXClientProperties.getInstance().getComEndFileName());
						}
						final String[] comStr11 = {BizXClientProperties.getInstance().getComEndFileName()};
						drainProcess(Runtime.getRuntime().exec(comStr11));
					} else {
						//Windows以外の場合はShell実行
						java.io.File comFile = new java.io.File(BizXClientProperties.getInstance().getComEndFileName());
						if (!comFile.exists()) {
							LogWriter.getInstance().putLog(2, "MW002", "停止ファイルが存在しません。：" + BizXClientProperties.getInstance().getComEndFileName());
						}
						drainProcess(Runtime.getRuntime().exec(new String[] {BizXClientProperties.getInstance().getComEndFileName()}));
					}
					// Called directly, not through invokeLater, once the stop file has been
					// launched.
					oComStatus.setStopBtnEnable(false);
				} catch (Exception e) {
					showDialog("アプリケーション起動エラー");
					LogWriter.getInstance().putLog(2, "MW003", "アプリケーション起動エラー", e);
				}
			}

		} catch (Exception e) {
			// The exception is joined into the message text, so only its toString is logged, not
			// the stack trace; the process then exits.
			LogWriter.getInstance().putLog(0, "MF005", "ManagementMenuアクションイベントエラー：" + e);
			showDialog(sApplicationTitle + "で致命的エラーが発生したため強制終了します。\n");
			this.dispose();
			System.exit(0);
		}
	}	//actionPerformed //end of アクション処理

//────────────────────────────────────────────────────────
//    ＜　キーイベント発生時処理部　＞
//────────────────────────────────────────────────────────
	/**
	 * @param ke KeyEvent
	 * キーリリースイベント
	 */
	public void keyReleased(KeyEvent ke){}
	
	/**
	 * @param ke KeyEvent 
	 * キータイプイベント
	 */
	public void keyTyped(KeyEvent ke){}
	
	/**
	 * @param ke KeyEvent
	 * 	キーイベント
	 */
	public void keyPressed(KeyEvent ke){
	// 機　能　　：キー処理
	// 戻り値　　：なし
	// 備　考　　：矢印キーでボタン間のフォーカスを移動する
	//
		try {
			// Buttons are identified by the names set in artf_posControl; this listener is added
			// only to the thirteen buttons, and all of them have names.
			if (ke.getComponent().getName().equals(btn_Server.getName())) {
				// 37 to 40 are the AWT codes for the left, up, right and down arrow keys; any
				// other key matches no case and does nothing.
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_Partner.requestFocus();
						break;
					case 39:						//→
						btn_Client.requestFocus();
						break;
					case 38:						//↑
						btn_SRHistory.requestFocus();
						break;
					case 40:						//↓
						// For example, ↓ on the server button (code 40) moves focus to the SPI
						// load button in the panel below.
						btn_SpiLoad.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_Client.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_Server.requestFocus();
						break;
					case 39:						//→
						btn_Partner.requestFocus();
						break;
					case 38:						//↑
						btn_SysLog.requestFocus();
						break;
					case 40:						//↓
						// Every move that would land on btn_DefLoad first checks that it is
						// enabled and otherwise goes to the next button in the same direction.
						if (btn_DefLoad.isEnabled()) {
							btn_DefLoad.requestFocus();
						} else {
							btn_SysLog.requestFocus();
						}
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_SpiLoad.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_Document.requestFocus();
						break;
					case 39:						//→
						if (btn_DefLoad.isEnabled()) {
							btn_DefLoad.requestFocus();
						} else {
							btn_Document.requestFocus();
						}
						break;
					case 38:						//↑
						btn_Server.requestFocus();
						break;
					case 40:						//↓
						btn_SRHistory.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_DefLoad.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_SpiLoad.requestFocus();
						break;
					case 39:						//→
						btn_Document.requestFocus();
						break;
					case 38:						//↑
						btn_Client.requestFocus();
						break;
					case 40:						//↓
						btn_SysLog.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_SRHistory.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_End.requestFocus();
						break;
					case 39:						//→
						btn_SysLog.requestFocus();
						break;
					case 38:						//↑
						btn_SpiLoad.requestFocus();
						break;
					case 40:						//↓
						btn_Server.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_SysLog.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_SRHistory.requestFocus();
						break;
					case 39:						//→
						btn_End.requestFocus();
						break;
					case 38:						//↑
						if (btn_DefLoad.isEnabled()) {
							btn_DefLoad.requestFocus();
						} else {
							btn_Client.requestFocus();
						}
						break;
					case 40:						//↓
						btn_Client.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_Partner.getName())) {
				// The definition panel wraps across panels: ← goes to the client button and → to
				// the server button.
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_Client.requestFocus();
						break;
					case 39:						//→
						btn_Server.requestFocus();
						break;
					case 38:						//↑
						btn_End.requestFocus();
						break;
					case 40:						//↓
						btn_Format.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_Format.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_Client.requestFocus();
						break;
					case 39:						//→
						btn_Server.requestFocus();
						break;
					case 38:						//↑
						btn_Partner.requestFocus();
						break;
					case 40:						//↓
						btn_Document.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_Document.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						if (btn_DefLoad.isEnabled()) {
							btn_DefLoad.requestFocus();
						} else {
							btn_SpiLoad.requestFocus();
						}
						break;
					case 39:						//→
						btn_SpiLoad.requestFocus();
						break;
					case 38:						//↑
						btn_Format.requestFocus();
						break;
					case 40:						//↓
						btn_Data.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_Data.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						if (btn_DefLoad.isEnabled()) {
							btn_DefLoad.requestFocus();
						} else {
							btn_SpiLoad.requestFocus();
						}
						break;
					case 39:						//→
						btn_SpiLoad.requestFocus();
						break;
					case 38:						//↑
						btn_Document.requestFocus();
						break;
					case 40:						//↓
						btn_End.requestFocus();
						break;
	      		}
			} else if (ke.getComponent().getName().equals(btn_End.getName())) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_SysLog.requestFocus();
						break;
					case 39:						//→
						btn_SRHistory.requestFocus();
						break;
					case 38:						//↑
						btn_Data.requestFocus();
						break;
					case 40:						//↓
						btn_Partner.requestFocus();
						break;
	      		}
			} else if (ke.getSource().equals(btn_AppStart)) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_AppEnd.requestFocus();
						break;
					case 39:						//→
						btn_AppEnd.requestFocus();
						break;
	      		}
			} else if (ke.getSource().equals(btn_AppEnd)) {
				switch (ke.getKeyCode()) {
					case 37:						//←
						btn_AppStart.requestFocus();
						break;
					case 39:						//→
						btn_AppStart.requestFocus();
						break;
	      		}
			}
		} catch(Exception e){
			// Any exception while moving focus is fatal: it is logged as MF006, a dialog is shown,
			// and the process exits.
			LogWriter.getInstance().putLog(0, "MF006", "ManagementMenuキーイベントエラー：" + e);
			showDialog(sApplicationTitle + "で致命的エラーが発生したため強制終了します。\n");
			this.dispose();
			System.exit(0);
		}
	}	//keyPressed //end of キー処理

//────────────────────────────────────────────────────────
//    ＜　ウインドウイベント発生時処理部　＞
//────────────────────────────────────────────────────────
	/**
	 * @param we WindowEvent
	 * ウィンドウオープンイベント
	 */
	public void windowOpened(WindowEvent we){}
	
	/**
	 * @param we WindowEvent
	 * ウィンドウクローズイベント
	 */	
	public void windowClosing(WindowEvent we){}
	
	/**
	 * @param we WindowEvent
	 * ウインドウクローズドイベント
	 */
	public void windowClosed(WindowEvent we){}
	
	/**
	 * @param we WindowEvent
	 * ウィンドウアイコン化イベント
	 */
	public void windowIconified (WindowEvent we){}
	
	/**
	 * @param we WindowEvent
	 * ウイドウ復元イペント
	 */
	public void windowDeiconified(WindowEvent we){}
	
	/**
	 * @param we WindowEvent
	 * ウインドウアクティブイペント
	 */
	public void windowActivated(WindowEvent we){}
	
	/**
	 * @param we WindowEvent
	 * ウインドウ非アクティプイペント
	 */
	public void windowDeactivated(WindowEvent we){}

//────────────────────────────────────────────────────────
//    ＜　コンポーネントイベント発生時処理部　＞
//────────────────────────────────────────────────────────
	/**
	 * @param ce componentEvent
	 * コンポーネンリサイズイベント
	 */
	public void componentResized(ComponentEvent ce){}
	
	/**
	 * @param ce ComponentEvent
	 * コンポーネン移動イベント
	 */
	public void componentMoved(ComponentEvent ce){}
	
	/**
	 * @param ce ComponentEvent
	 * コンポーネント表示イベント
	 */
	public void componentShown(ComponentEvent ce) {}
	
	/**
	 * @param ce ComponentEvent
	 * コンポーネント非表示イベント
	 */
	public void componentHidden(ComponentEvent ce) {}

//────────────────────────────────────────────────────────
//    ＜　画面設定処理　＞
//────────────────────────────────────────────────────────
	private void initForm() throws Exception {
	// 機　能　　：画面イニシャライズ
	// 戻り値　　：なし
	// 備　考　　：
	//
		artf_initControl();					// コントロールの設定
		// Controls are created, then placed and wired to listeners, and only then is the focus
		// order built, because setDefaultFocus reads the created buttons.
		artf_posControl();					// コントロールの配置

		setDefaultFocus();				// デフォルトフォーカスを設定する
	}	//initForm //end of 画面設定処理

	/**
	 * Only creates the component objects; all sizes, texts and listeners are set in
	 * artf_posControl.
	 */
	private void artf_initControl() {
	// 機　能　　：コントロール設定処理
	// 戻り値　　：なし
	// 備　考　　：
	//
		pnl_SC          = new JPanel();
		pnl_Spi         = new JPanel();
		pnl_Inquiry     = new JPanel();
		pnl_Difinition  = new JPanel();
		lbl_Title       = new JLabel();
		btn_Server      = new JButton();
		btn_Client      = new JButton();
		btn_SpiLoad     = new JButton();
		btn_DefLoad     = new JButton();
		btn_SRHistory   = new JButton();
		btn_SysLog      = new JButton();
		btn_Partner     = new JButton();
		btn_Format      = new JButton();
		btn_Document    = new JButton();
		btn_Data        = new JButton();
		btn_End         = new JButton();
		btn_AppStart    = new JButton();
		btn_AppEnd      = new JButton();
		lbl_MainStatus  = new JLabel();
	}	//artf_initControl //end of コントロール設定処理

//────────────────────────────────────────────────────────
//    ＜　コントロール配置処理　＞
//────────────────────────────────────────────────────────
	private void artf_posControl() {
	// 機　能　　：コントロール配置処理
	// 戻り値　　：なし
	// 備　考　　：
	//
		// フォント設定
		Font font_P = new Font("Suns", Font.BOLD, 14);		// ステータス用
		// font_P is bold and used only for the status label; font_N is used for every button and
		// panel title.
		Font font_N = new Font("Suns", Font.PLAIN, 14);		// 通常
		
		// One etched border is shared by the four panel titles and one raised bevel border by all
		// buttons.
		Border border_G  = BorderFactory.createEtchedBorder();                    //グループボックス用
		Border border_B  = BorderFactory.createRaisedBevelBorder();               //ボタン用

		// The logo file is taken from the image directory and the configured title file name.
		String  str_MainTitle =
			BizXClientProperties.DIRECTORY_IMAGE + BizXClientProperties.getInstance().getTitleFileName();

		// タイトルロゴ設定
		lbl_Title.setBounds(20, 10, 600, 40);
		lbl_Title.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		icn_MainTitle = new ImageIcon(str_MainTitle);
		lbl_Title.setIcon(icn_MainTitle);
		// Index 0 puts the component at the front of the content pane's z-order.
		getContentPane().add(lbl_Title, 0);

		// 終了ボタン設定
		btn_End.setName("btn_End");
		// The name and the action command are the same string, so keyPressed (by name) and
		// actionPerformed (by command) find the button the same way.
		btn_End.setActionCommand("btn_End");
		btn_End.setBounds(485, 400, 120, 40);
		btn_End.setBorder(border_B);
		btn_End.setFont(font_N);
		btn_End.setText("終了(X)");
		// Every button registers this frame as both its action listener and its key listener.
		btn_End.addActionListener(this);
		btn_End.addKeyListener(this);
		getContentPane().add(btn_End, 0);

		// 起動ボタン、停止ボタン設定
		btn_AppStart.setName("btn_AppStart");
		btn_AppEnd.setName("btn_AppEnd");
		btn_AppStart.setActionCommand("btn_AppStart");
		btn_AppEnd.setActionCommand("btn_AppEnd");
		btn_AppStart.setBounds(15, 400, 140, 40);
		btn_AppEnd.setBounds(175, 400, 140, 40);
		btn_AppStart.setBorder(border_B);
		btn_AppEnd.setBorder(border_B);
		btn_AppStart.setFont(font_N);
		btn_AppEnd.setFont(font_N);
		btn_AppStart.setText(BizXClientProperties.getInstance().getMrgApplicationName() + " 起動");
		btn_AppEnd.setText(BizXClientProperties.getInstance().getMrgApplicationName() + " 停止");
		btn_AppStart.addActionListener(this);
		btn_AppEnd.addActionListener(this);
		btn_AppStart.addKeyListener(this);
		btn_AppEnd.addKeyListener(this);
		// Both buttons start disabled, and this class itself only ever disables them; they are
		// handed to ComStatus in initialize.
		btn_AppStart.setEnabled(false);
		btn_AppEnd.setEnabled(false);
		getContentPane().add(btn_AppStart, 0);
		getContentPane().add(btn_AppEnd, 0);

		// ステータス設定
		lbl_MainStatus.setBounds(335, 400, 140, 40);
		// The status label sits between the stop button and End: 335 to 475 px, next to the
		// buttons ending at 315 and starting at 485.
		lbl_MainStatus.setFont(font_P);
		lbl_MainStatus.setHorizontalAlignment(JLabel.LEFT);
		getContentPane().add(lbl_MainStatus, 0);

		// サーバ・クライアント設定時 ：パネル設定
		pnl_SC.setBounds(15, 70, 300, 100);
		pnl_SC.setLayout(null);
		// The titled border combines the shared etched border with font_N.
		pnl_SC.setBorder(RTY_BorderFactory.createTitledBorder(border_G,"サーバ・クライアント設定", font_N));
		// Index -1 appends the panel at the end of the z-order, behind the components added at
		// index 0.
		getContentPane().add(pnl_SC,-1);

		// サーバ・クライアント設定時 ：ボタン設定
		btn_Server.setName("btn_Server");
		btn_Client.setName("btn_Client");
		btn_Server.setActionCommand("btn_Server");
		btn_Client.setActionCommand("btn_Client");
		// These bounds are relative to pnl_SC, which also has a null layout; each panel holds two
		// 120 px buttons at x 20 and 160.
		btn_Server.setBounds(20, 40, 120, 40);
		btn_Client.setBounds(160, 40, 120, 40);
		btn_Server.setBorder(border_B);
		btn_Client.setBorder(border_B);
		btn_Server.setFont(font_N);
		btn_Client.setFont(font_N);
		btn_Server.setText("サーバ");
		btn_Client.setText("クライアント");
		btn_Server.addActionListener(this);
		btn_Client.addActionListener(this);
		btn_Server.addKeyListener(this);
		btn_Client.addKeyListener(this);
		pnl_SC.add(btn_Server,0);
		pnl_SC.add(btn_Client,0);

		// 構成情報設定時 ：パネル設定
		pnl_Spi.setBounds(15, 180, 300, 100);
		pnl_Spi.setLayout(null);
		pnl_Spi.setBorder(RTY_BorderFactory.createTitledBorder(border_G,"構成情報設定", font_N));
		getContentPane().add(pnl_Spi,-1);

		// 構成情報設定時 ：ボタン設定
		btn_SpiLoad.setName("btn_SpiLoad");
		btn_DefLoad.setName("btn_DefLoad");
		btn_SpiLoad.setActionCommand("btn_SpiLoad");
		btn_DefLoad.setActionCommand("btn_DefLoad");
		btn_SpiLoad.setBounds(20, 40, 120, 40);
		btn_DefLoad.setBounds(160, 40, 120, 40);
		btn_SpiLoad.setBorder(border_B);
		btn_DefLoad.setBorder(border_B);
		btn_SpiLoad.setFont(font_N);
		btn_DefLoad.setFont(font_N);
		btn_SpiLoad.setText("構成情報取込");
		btn_DefLoad.setText("定義情報取込");
		btn_SpiLoad.addActionListener(this);
		btn_DefLoad.addActionListener(this);
		btn_SpiLoad.addKeyListener(this);
		btn_DefLoad.addKeyListener(this);
		pnl_Spi.add(btn_SpiLoad,0);
		pnl_Spi.add(btn_DefLoad,0);

		// 履歴・ログ照会時 ：パネル設定
		pnl_Inquiry.setBounds(15, 290, 300, 100);
		pnl_Inquiry.setLayout(null);
		pnl_Inquiry.setBorder(RTY_BorderFactory.createTitledBorder(border_G,"履歴・ログ照会", font_N));
		getContentPane().add(pnl_Inquiry,-1);

		// 履歴・ログ照会時 ：ボタン設定
		btn_SRHistory.setName("btn_SRHistory");
		btn_SysLog.setName("btn_SysLog");
		btn_SRHistory.setActionCommand("btn_SRHistory");
		btn_SysLog.setActionCommand("btn_SysLog");
		btn_SRHistory.setBounds(20, 40, 120, 40);
		btn_SysLog.setBounds(160, 40, 120, 40);
		btn_SRHistory.setBorder(border_B);
		btn_SysLog.setBorder(border_B);
		btn_SRHistory.setFont(font_N);
		btn_SysLog.setFont(font_N);
		btn_SRHistory.setText("送受信履歴");
		btn_SysLog.setText("システムログ");
		btn_SRHistory.addActionListener(this);
		btn_SysLog.addActionListener(this);
		btn_SRHistory.addKeyListener(this);
		btn_SysLog.addKeyListener(this);
		pnl_Inquiry.add(btn_SRHistory,0);
		pnl_Inquiry.add(btn_SysLog,0);

		// 各種定義設定時 ：パネル設定
		pnl_Difinition.setBounds(325, 70, 300, 320);
		// The definition panel is 300x320 at x 325, to the right of the three 100 px-high panels
		// stacked at y 70, 180 and 290.
		pnl_Difinition.setLayout(null);
		pnl_Difinition.setBorder(RTY_BorderFactory.createTitledBorder(border_G,"各種定義設定", font_N));
		getContentPane().add(pnl_Difinition,-1);

		// 各種定義設定時 ：ボタン設定
		btn_Partner.setName("btn_Partner");
		btn_Format.setName("btn_Format");
		btn_Document.setName("btn_Document");
		btn_Data.setName("btn_Data");
		btn_Partner.setActionCommand("btn_Partner");
		btn_Format.setActionCommand("btn_Format");
		btn_Document.setActionCommand("btn_Document");
		btn_Data.setActionCommand("btn_Data");
		// The four buttons are 260 px wide and 55 px apart, at y 40, 95, 150 and 205 inside the
		// panel.
		btn_Partner.setBounds(20, 40, 260, 40);
		btn_Format.setBounds(20, 95, 260, 40);
		btn_Document.setBounds(20, 150, 260, 40);
		btn_Data.setBounds(20, 205, 260, 40);
		btn_Partner.setBorder(border_B);
		btn_Format.setBorder(border_B);
		btn_Document.setBorder(border_B);
		btn_Data.setBorder(border_B);
		btn_Partner.setFont(font_N);
		btn_Format.setFont(font_N);
		btn_Document.setFont(font_N);
		btn_Data.setFont(font_N);
		btn_Partner.setText("相手企業");
		btn_Format.setText("フォーマットタイプ");
		btn_Document.setText("ドキュメントタイプ");
		btn_Data.setText("データタイプ");
		btn_Partner.addActionListener(this);
		btn_Format.addActionListener(this);
		btn_Document.addActionListener(this);
		btn_Data.addActionListener(this);
		btn_Partner.addKeyListener(this);
		btn_Format.addKeyListener(this);
		btn_Document.addKeyListener(this);
		btn_Data.addKeyListener(this);
		pnl_Difinition.add(btn_Partner,0);
		pnl_Difinition.add(btn_Format,0);
		pnl_Difinition.add(btn_Document,0);
		pnl_Difinition.add(btn_Data,0);

	}	//artf_posControl //end of コントロール配置処理

//────────────────────────────────────────────────────────
//    ＜　フォーカス設定処理　＞
//────────────────────────────────────────────────────────
	private void setDefaultFocus() throws Exception {
	// 機　能　　：対象コンポーネントに対してのフォーカス設定を行う
	// 戻り値　　：なし
	// 備　考　　：引数あり・戻り値なし
	// 　　　　　：定義情報取り込み抜きの定義もあり
	//
		if (btn_DefLoad.isEnabled()) {
			// With btn_DefLoad enabled the focus order has thirteen buttons; the else branch
			// builds the same order without it, twelve entries, so Tab never stops on a disabled
			// button.
			Component[] obj_Component = {btn_Server, btn_Client, btn_SpiLoad, 
									btn_DefLoad ,btn_SRHistory, btn_SysLog,
									btn_Partner, btn_Format, btn_Document, btn_Data, 
									btn_AppStart, btn_AppEnd, btn_End};
			makeFocusCycleRoot(obj_Component);
		} else {
			Component[] obj_Component = {btn_Server, btn_Client, btn_SpiLoad,
									btn_SRHistory, btn_SysLog,
									btn_Partner, btn_Format, btn_Document, btn_Data, 
									btn_AppStart, btn_AppEnd, btn_End};
			makeFocusCycleRoot(obj_Component);
		}
	}	//setDefaultFocus //end of フォーカス設定処理

	/**
	 * Installs an RTY_Focus built from the given array as this frame's focus traversal policy.
	 */
	private void makeFocusCycleRoot(Component[] obj_Component) throws Exception {
	// 機　能　　：フォーカス設定関連 設定フォーカスルートの設定
	// 戻り値　　：なし
	// 　　　　　：フォーカスの定義づけを記述したクラスから起動する
	// 備　考　　：引数あり・戻り値なし
	//
		RTY_Focus obj_Focus = new RTY_Focus(obj_Component);
		setFocusTraversalPolicy(obj_Focus);
	}	//makeFocusCycleRoot //end of フォーカス設定関連 設定フォーカスルートの設定

	/**
	 * Clears the one-sub-window flag; until it is called, every menu button that opens a
	 * sub-window is ignored.
	 */
	public void setDispSubWindowFlg() {
		dispSubWindow = false;
	}

	/**
	 * Closes the child's stdin and starts one reader thread each for stdout and stderr; a failed
	 * close is ignored.
	 */
	private void drainProcess(Process oProcess) {
		try {
			oProcess.getOutputStream().close();
		} catch (Exception e) {
			//クローズエラーは無視する。
		}
		// The two streams are read on separate threads so that output on either one cannot fill
		// its pipe and block the child.
		drainStream(oProcess.getInputStream());
		drainStream(oProcess.getErrorStream());
	}

	/**
	 * Reads the stream until end of stream and throws the bytes away on a background thread,
	 * closing the stream when done.
	 */
	private void drainStream(final InputStream in) {
		Thread oDrain = new Thread(new Runnable() {
			public void run() {
				// Reads 1024 bytes at a time; read errors end the loop silently and the finally
				// block still closes the stream.
				byte[] buf = new byte[1024];
				try {
					while (in.read(buf) != -1) {
						//読み捨て
					}
				} catch (Exception e) {
					//読込エラーは無視する。
				} finally {
					try {
						in.close();
					} catch (Exception e) {
						//クローズエラーは無視する。
					}
				}
			}
		});
		// Daemon threads do not keep the JVM alive, so System.exit and normal shutdown are not
		// held up by a child that is still writing.
		oDrain.setDaemon(true);
		oDrain.start();
	}
	
//────────────────────────────────────────────────────────
//    ＜　デバッグ・ログ出力処理　＞
//────────────────────────────────────────────────────────
	protected void print(boolean s) { print(String.valueOf(s)); }
	/**
	 * Each overload turns its value into text with String.valueOf and hands it to print(String); a
	 * null Object prints as "null".
	 */
	protected void print(int s) { print(String.valueOf(s)); }
	protected void print(long s) { print(String.valueOf(s)); }
	protected void print(double s) { print(String.valueOf(s)); }
	protected void print(float s) { print(String.valueOf(s)); }
	protected void print(Object s) { print(String.valueOf(s)); }
	/**
	 * Writes to standard output only, not to UI.log or the LogWriter.
	 */
	protected void print(String s) { System.out.println(s); }

	/**
	 * Builds a block with the message, the exception class, its message and one " at  " line per
	 * stack frame, prints it to stderr and appends it to UI.log.
	 */
	public void putLog(String sLog, Exception e) {
		//Exception表示
		StringBuffer stb = new StringBuffer(sLog + "\n");
		stb.append(e.getClass().getName() + "\n");
		stb.append(e.getMessage() + "\n");
		// getStackTrace is called again on every pass; the block therefore holds one line per
		// frame of the trace.
		for (int i=0;i<e.getStackTrace().length;i++) {
			stb.append(" at  " + e.getStackTrace()[i] + "\n");
		}
		System.err.println(stb.toString());
		putLog(stb.toString());
	}
	/**
	 * Opens UI.log in append mode on every call, writes one entry and closes it, so nothing stays
	 * open between calls.
	 */
	public void putLog(String sLog) {
		try {
			FileOutputStream out = null;
			//出力ファイル指定
			out = new FileOutputStream(sTopLevelLogDirPath, true);
			//出力ファイル指定(改行コード：Windows用"\r\n",Unix用"\n")
			OutputStreamWriter w = new OutputStreamWriter(out);
			// The text is encoded with the platform default charset and always ends with "\n",
			// whatever the operating system.
			w.write(sLog + "\n");
			// close処理
			w.flush();
			// Closing the writer also closes the underlying stream; the extra out.close that
			// follows has no further effect.
			w.close();
			out.close();
		} catch (Exception e) {
			// A failed write only prints a stack trace; the caller is not told that the write
			// failed.
			e.printStackTrace();
		}
	}

}
