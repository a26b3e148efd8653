/*
 * Shows a small fixed-size window where the user picks an SPI file and imports it into
 * servers_config.xml and document_type_config.xml. The parent class calls back into
 * actionPerformed, keyPressed and windowClosing. Refer runs showFileChooser and puts its result in
 * txf_Load, Import runs loadSpi, and Return, Alt+X or closing the window runs endProcess. The text
 * of txf_Load is the only thing passed from choosing a file to importing it. loadSpi rereads both
 * configuration files, reads the SPI file into the same config objects, and writes each file only
 * after backing it up to a _save copy that is renamed back if a later step fails. initialize must
 * run before the window is used, because it adds the components, listeners and key bindings.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapperException;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
* <code>SpiLoad.java</code>は、
* SPI取込みごとの振る舞いを定義したクラスファイルです。
* <p>
* このクラスは、{@link ResizeDisableFrame ResizeDisableFrame}を親クラスとし、
* 画面の表示、SPIファイルの読み込み・設定ファイルへの書き込みを行います。
* <p>
* @see         jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig
* @see         jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig
*/

class SpiLoad extends ResizeDisableFrame {

	private static final long						serialVersionUID			= 1L;

	/** ラベル(インフォメーション用) */
	private JLabel									lbl_Info					= new JLabel();
	/** ラベル(SPI取込パス用) */
	private JLabel									lbl_Load					= new JLabel();
	/** テキストフィールド(SPI取込パス入力用) */
	private JTextField								txf_Load					= new JTextField();

	/** 参照ボタン */
	private JButton									btn_Refer					= new JButton();
	/** 取り込みボタン */
	private JButton									btn_SpiLoad					= new JButton();
	/** 戻るボタン */
	private JButton									btn_Return					= new JButton();

	/** document_type_config.xml 格納領域 */
	private DocumentTypeConfig						documentTypeConfig			= null;
	/** servers_config.xml 格納領域 */
	private ServersConfig							serversConfig				= null;

	/** ファイル選択ダイアログ表示中フラグ */
	private boolean									dispDialog					= false;

	/**
	 * コンストラクタ
	 * <p>
	 * @param	overray			オーバーレイ
	 * @param	title			フレームタイトル
	 */
	SpiLoad(ManagementMenu overray, String title) {
		// Only hands the arguments to the parent; no component exists until initialize builds the
		// form.
		super(overray, title);
	}

	/**
	 * ボタンイベントリスナー
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource().equals(btn_Refer)) {
				// The flag is set before the modal chooser opens and cleared in finally, so a
				// second Refer event during the dialog is ignored, and an exception cannot leave
				// the Refer button permanently unresponsive.
				if (dispDialog == false) {
					dispDialog = true;
					try {

					// showFileChooser returns an empty string on cancel or on a failed check, so a
					// bad choice clears any earlier path rather than keeping it.
					txf_Load.setText(showFileChooser()); // SPIファイル選択

					// The Import button is enabled only while a path is shown, and the chosen path
					// is logged only when it is non-empty.
					if (txf_Load.getText() == null || txf_Load.getText().equals("")) {
						btn_SpiLoad.setEnabled(false);
					} else {
						btn_SpiLoad.setEnabled(true);

						// ┌────┐
						// │　ログ出力　│
						// └────┘
						LogWriter.getInstance().putLog(3, "MI433", "SPIファイル名:[" + txf_Load.getText() + "]");
					}

					} finally {
						dispDialog = false;
					}
				}
			} else if (e.getSource().equals(btn_SpiLoad)) {
				loadSpi();
			} else if (e.getSource().equals(btn_Return)) {
				endProcess();
			}
		} catch (XMLException e1) {
			// XML errors from the button handlers go to handleXMLException with false, whereas
			// initialize passes true for the same kind of error.
			handleXMLException(e1, false);
		} catch (Exception e1) {
			handleException(e1, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * キーイベントリスナー
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		try {
			if (e.getSource().equals(btn_Refer)) {
				switch (e.getKeyCode()) {
				default:
				}
			} else if (e.getSource().equals(btn_SpiLoad)) {
				switch (e.getKeyCode()) {
				default:
				}
			} else if (e.getSource().equals(btn_Return)) {
				switch (e.getKeyCode()) {
				default:
				}
			}
		} catch (Exception e1) {
			handleException(e1, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * ウィンドウクローズイベントリスナー
	 */
	public void windowClosing(WindowEvent e) {
		try {
			endProcess();
		} catch (Exception e1) {
			handleException(e1, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * キーストロークの定義
	 */
	private void mapKeyControl() {
		Action act_Exit = new ActionExit();
		JPanel jv = (JPanel)getContentPane();
		// Binds in WHEN_IN_FOCUSED_WINDOW on the content pane, so Alt+X works whichever component
		// in the window has focus.
		InputMap im = jv.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap am = jv.getActionMap();
		KeyStroke kstroke_btn_Return = KeyStroke.getKeyStroke("alt X");
		im.put(kstroke_btn_Return, act_Exit);
		// The action object itself is the key that joins the InputMap entry to the ActionMap
		// entry.
		am.put(act_Exit, act_Exit);
	}

	/**
	 * アクションActionExit
	 * <p>
	 * <code>ActionExit</code>クラスは、
	 * キーストローク(Alt + X)をActionオブジェクトデータとして定義し、
	 * {@link SpiLoad#mapKeyControl() mapKeyControl()}メソッドで使用します。
	 * <p>
	 * @see mapKeyControl()
	 */
	class ActionExit extends AbstractAction {

		private static final long	serialVersionUID	= 1L;

		/**
		 * デフォルトコンストラクタ
		 */
		ActionExit() {
			super();
			putValue(Action.NAME, "Exit");
		}

		/**
		 * Alt + X キーリスナー
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				// The shortcut closes the window only while the Return button is enabled, so it
				// follows the same state as the button.
				if (btn_Return.isEnabled()) endProcess();
			} catch (Exception e1) {
				handleException(e1, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

	/**
	 * ファイルセレクタ
	 * <p>
	 * フォームに「参照」ボタンが押された場合に、
	 * ファイル選択・ファイル選択ダイアログを表示し、
	 * ユーザーによって入力された絶対パスを返します。
	 * <p>
	 * @return		ファイルパス文字列
	 */
	private String showFileChooser() throws Exception {
		String path = "";
		File file;

		// ファイルチューザー作成
		JFileChooser fileChooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);
		// The chooser opens in ROOT_DIRECTORY_PATH, and FILES_ONLY keeps directories from being
		// approved.
		fileChooser.setDialogTitle("SPIファイルの選択");
		fileChooser.setApproveButtonText("OK");
		fileChooser.setApproveButtonToolTipText("選択したﾌｧｲﾙを指定する");
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		// showOpenDialog blocks until the dialog closes; any result other than APPROVE_OPTION,
		// such as cancel or an error, falls through to the empty return.
		int id = fileChooser.showOpenDialog(this);
		if (id == JFileChooser.APPROVE_OPTION) {

			try {

				// 選択したファイルの存在と読込・書込み権限を確認
				path = fileChooser.getSelectedFile().getCanonicalPath();
				// getCanonicalPath resolves relative parts like "..", and it throws IOException
				// for a path it cannot resolve, which leads to the "enter a correct path" message.
				file = new File(path);
				// Checks run in the order exists, readable, writable. The first one that fails
				// shows its message and returns "", so the caller disables Import; write
				// permission is required as well as read.
				if (!file.exists()) {
					showDialog("指定されたファイルは存在しません。\n");
					return "";
				} else if (!file.canRead()) {
					showDialog("指定されたファイルは読込権限がありません。\n");
					return "";
				} else if (!file.canWrite()) {
					showDialog("指定されたファイルは書込み権限がありません。\n");
					return "";
				}

			} catch (SecurityException se) {
				showDialog("ファイルアクセスに失敗しました。\n");
				return "";
			} catch (IOException ie) {
				showDialog("正しいパスを入力してください。\n");
				return "";
			}

			return path; // 絶対パスを返す

		}
		// A cancelled dialog returns "" without any message.
		return "";
	}

	/**
	 * 初期化メソッド
	 * @return 初期化成功か否かを表す論理値
	 * <p>
	 * 初期化に成功すれば true<br>
	 * 初期化に失敗すれば false<br>
	 */
	public boolean initialize() {
		try {
			// If the parent's initialization fails, the frame is disposed and no component is
			// built. initScreen runs after initForm because it sets the starting state of
			// components that initForm creates and adds.
			if (!super.initialize()) {
				super.disposeFrame();
				return false;
			}

			initForm();
			mapKeyControl();
			initScreen();
			return true;

		} catch (XMLException e) {
			handleXMLException(e, true);
			return false;
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
			return false;
		}
	}

	/**
	 * servers_config定義読込メソッド
	 * <p>
	 * ●サーバー設定ファイルの読込を行います。
	 * <p>
	 * @return		関数の成否
	 */
	private boolean loadServersDef() {
		try {
			// ┌─────────────┐
			// │●サーバー設定ファイルの読込　　　　　　　  │
			// └─────────────┘
			serversConfig = ServersConfig.getInstance();
			serversConfig.readFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);

		} catch (XMLException e) {
			// Error code 1002 is only logged through putLogAtXMLException, while every other code
			// goes through handleXMLException; in both cases the method returns false.
			switch (e.getErrorCode()) {
			case 1002:
				putLogAtXMLException(e);
				break;
			default:
				handleXMLException(e, true);
				break;
			}
			return false;
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
			return false;
		}

		return true;
	}

	/**
	 * document_type_config定義読込メソッド
	 * <p>
	 * ●文書タイプ設定ファイルの読込を行います。
	 * <p>
	 * @return		関数の成否
	 */
	private boolean loadDocumentTypeDef() {
		try {
			// ┌─────────────┐
			// │●文書タイプ設定ファイルの読込　　　　　　  │
			// └─────────────┘
			documentTypeConfig = DocumentTypeConfig.getInstance();
			documentTypeConfig.readFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);

		} catch (XMLException e) {
			// Same split as loadServersDef: code 1002 is only logged, other codes are handled and
			// shown, and both return false.
			switch (e.getErrorCode()) {
			case 1002:
				putLogAtXMLException(e);
			break;
			default:
				handleXMLException(e, true);
			break;
			}
			return false;
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
			return false;
		}

		return true;
	}

	/**
	 * SPI取り込みメソッド
	 * <p>
	 * 指定されたSPIファイルからデータを抽出し、
	 * servers_config.xml及びdocument_type_config.xmlを更新します。
	 */
	private void loadSpi() throws Exception {
		String spiPath; // SPIファイルのパス

		// An empty field makes the import a silent no-op; normally the disabled button already
		// prevents this.
		if (txf_Load.getText() == null || txf_Load.getText().equals("")) return;

		// Surrounding blanks are trimmed from the path before the SPI file is read.
		spiPath = txf_Load.getText().trim();

		try {

			// ┌───────────────┐
			// │●servers_config.xmlの読込      │
			// └───────────────┘
			ServersConfig.initialize();
			// The instance fetched after initialize is first loaded from the current file on disk,
			// and the SPI file is later read into this same object.
			this.serversConfig = ServersConfig.getInstance();

			// ┌─────────┐
			// │●_saveファイル削除      │
			// └─────────┘
			try {
				// Any leftover backup is removed before a new one is made. IOWrapperException code
				// 19 is tolerated and the import goes on, while any other code stops the import
				// before anything on disk has changed.
				IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE);
				LogWriter.getInstance().putLog(3, "MI464", MsgID.MI464);
			} catch (IOWrapperException e) {
				if (e.getErrorCode() != 19) {
					handleException(e, "MF041", MsgID.MF041);
					return;
				}
			}

			this.serversConfig.readFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
		} catch (Exception e) {
			handleException(e, "MF029", "servers_config.xmlの読込みに失敗しました。");
			return;
		}

		try {
			// Logs the contents just read; the later call with 2 logs them again just before they
			// are written.
			this.serversConfig.putLog_Config(1, 3, "MI450", "読出し 【servers_config】");
		} catch (Exception e) {
			handleException(e, "MF034", "servers_config.xmlのログ出力に失敗しました。");
			return;
		}

		try {

			// ┌─────────────────────┐
			// │●document_type_config.xmlの読込        │
			// └─────────────────────┘
			DocumentTypeConfig.initialize();
			// Follows the same steps as servers_config: reinitialize, delete the stale backup
			// (tolerating code 19), then read the current file.
			this.documentTypeConfig = DocumentTypeConfig.getInstance();

			// ┌─────────┐
			// │●_saveファイル削除      │
			// └─────────┘
			try {
				IOWrapper.deleteFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE);
				LogWriter.getInstance().putLog(3, "MI465", MsgID.MI465);
			} catch (IOWrapperException e) {
				if (e.getErrorCode() != 19) {
					handleException(e, "MF042", MsgID.MF042);
					return;
				}
			}

			this.documentTypeConfig.readFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
		} catch (Exception e) {
			handleException(e, "MF027", "document_type_config.xmlの読込みに失敗しました。");
			return;
		}

		try {
			this.documentTypeConfig.putLog_Config(1, 3, "MI458", "読出し 【document_type_config.xml】");
		} catch (Exception e) {
			handleException(e, "MF032", "document_type_config.xmlのログ出力に失敗しました。");
			return;
		}

		// ┌──────────────┐
		// │　▼servers_config読出し　│
		// └──────────────┘
		try {
			// The SPI file is read into the already loaded servers config. If this read or the
			// next one fails, the method returns before any configuration file is touched.
			serversConfig.readFile(spiPath);
		} catch (Exception e) {
			handleException(e, "MF035", "SPIファイルのservers_config部の読出しに失敗しました。");
			return;
		}

		// ┌──────────────────────┐
		// │　▼documentTypeConfig読出し　│
		// └──────────────────────┘
		try {
			// The document type part of the SPI file is read with readFile_Commando, not readFile.
			documentTypeConfig.readFile_Commando(spiPath);
		} catch (Exception e) {
			handleException(e, "MF036", "SPIファイルのdocument_type_config部の読出しに失敗しました。");
			return;
		}

		// ┌──────────────┐
		// │　▼servers_config保存　　│
		// └──────────────┘
		try {
			// Copies the current servers_config.xml to its _save name inside DIRECTORY_CONF, which
			// is the restore point used by every later failure branch.
			IOWrapper.copyFile(BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME, BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI460", MsgID.MI460);
		} catch (Exception e) {
			handleException(e, "MF037", MsgID.MF037);
			return;
		}

		try {
			serversConfig.putLog_Config(2, 3, "MI451", "書込み 【servers_config】");
		} catch (Exception e) {
			handleException(e, "MF034", "servers_config.xmlのログ出力に失敗しました。");
			return;
		}

		// ┌────────────────────┐
		// │　▼servers_config.xmlに書き込み　│
		// └────────────────────┘
		try {
			// If the write fails, the file that was partly written is deleted and the _save copy
			// is renamed back. Only a failure of that restore is reported as MF039.
			serversConfig.writeFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
		} catch (Exception e1) {
			handleException(e1, "MF024", "servers_config.xmlの書込みに失敗しました。");

			// ┌─────────────┐
			// │　▼servers_config復旧　　　　│
			// └─────────────┘
			try {
				IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				IOWrapper.renameFile(BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				LogWriter.getInstance().putLog(3, "MI462", MsgID.MI462);
			} catch (Exception e2) {
				handleException(e2, "MF039", MsgID.MF039);
				return;
			}
			return;
		}

		// ┌──────────────────────────┐
		// │　▼documentTypeConfig保存　　　│
		// └──────────────────────────┘
		try {
			// When this backup fails, servers_config.xml has already been rewritten at the step
			// above, so it is restored from its own _save copy before returning.
			IOWrapper.copyFile(BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME, BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI461", MsgID.MI461);
		} catch (Exception e) {
			handleException(e, "MF038", MsgID.MF038);
			try {
				IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				IOWrapper.renameFile(BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				LogWriter.getInstance().putLog(3, "MI462", MsgID.MI462);
			} catch (Exception e2) {
				handleException(e2, "MF039", MsgID.MF039);
			}
			return;
		}

		try {
			documentTypeConfig.putLog_Config(2, 3, "MI459", "書込み 【document_type_config.xml】");
		} catch (Exception e) {
			handleException(e, "MF032", "document_type_config.xmlのログ出力に失敗しました。");
			return;
		}

		// ┌───────────────────────────┐
		// │　▼document_type_config.xmlに書き込み　│
		// └───────────────────────────┘
		try {
			// Both files must be rolled back here. For example, if the write fails,
			// servers_config.xml already holds the SPI data, so servers_config is restored first
			// and then document_type_config, each with its own error report, and both restores are
			// attempted even if the first one fails.
			documentTypeConfig.writeFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
		} catch (Exception e1) {
			handleException(e1, "MF022",	"document_type_config.xmlの書込みに失敗しました。");

			// ┌───────────┐
			// │　▼servers_config復旧　　　│
			// └───────────┘
			try {
				IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				IOWrapper.renameFile(BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE, BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
				LogWriter.getInstance().putLog(3, "MI462", MsgID.MI462);
			} catch (Exception e2) {
				handleException(e2, "MF039", MsgID.MF039);
			}

			// ┌──────────────────────┐
			// │　▼documentTypeConfig復旧　　　　│
			// └──────────────────────┘
			try {
				IOWrapper.deleteFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
				IOWrapper.renameFile(BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE, BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
				LogWriter.getInstance().putLog(3, "MI463", MsgID.MI463);
			} catch (Exception e2) {
				handleException(e2, "MF040", MsgID.MF040);
			}
			return;
		}

		// ┌──────────────────────────────┐
		// │　▼servers_config・document_type_configの_saveファイル削除　│
		// └──────────────────────────────┘
		try {
			// On success both backups are discarded. A deletion error other than code 19 is
			// reported but does not stop the success message.
			IOWrapper.deleteFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI464", MsgID.MI464);
		} catch (IOWrapperException e1) {
			if (e1.getErrorCode() != 19) {
				handleException(e1, "MF041", MsgID.MF041);
			}
		}

		try {
			IOWrapper.deleteFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI465", MsgID.MI465);
		} catch (IOWrapperException e1) {
			if (e1.getErrorCode() != 19) {
				handleException(e1, "MF042", MsgID.MF042);
			}
		}

		// The success dialog is shown only after both files are written, and focus goes back to
		// Refer for the next selection.
		showDialog("\tSPIの取り込みに成功しました。", JOptionPane.INFORMATION_MESSAGE);
		btn_Refer.requestFocus();

	}

	/**
	 * 終了処理メソッド
	 * <p>
	 * 戻るボタンが押された時と、Alt+Xが押された時、
	 * ウィンドウを閉じる×ボタンが押された時に呼び出されて終了処理を行います。
	 */
	private void endProcess() throws Exception {
		// Return, Alt+X and window closing all end here, and the window is closed only through the
		// parent's disposeFrame.
		super.disposeFrame();
	}

	/**
	 * 表示内容初期化メソッド
	 * <p>
	 * 画面に表示する値の初期値を設定します。
	 */
	private void initScreen() throws Exception {
		// テキストフィールド
		txf_Load.setEditable(false);
		// ボタン
		btn_SpiLoad.setEnabled(false);
	}

	/**
	 * フォーム構成定義メソッド
	 * <p>
	 * フォームの部品の配置・フォント・文字列などの初期設定を行います。
	 * <p>
	 */
	private void initForm() throws Exception {

		// ┌─────────────────ラベル──────────────────┐
		lbl_Info.setBounds(10, 20, 620, 30);
		// Components are placed with fixed pixel coordinates. The label covers x 10 to 110, the
		// text field 110 to 540, and Refer starts at 550, leaving a 10-pixel gap.
		lbl_Load.setBounds(10, 80, 100, 30);

		// f_default, bdr_Text and bdr_Button come from the parent frame.
		lbl_Info.setFont(f_default);
		lbl_Load.setFont(f_default);

		lbl_Info.setHorizontalAlignment(SwingConstants.CENTER);
		lbl_Load.setHorizontalAlignment(SwingConstants.CENTER);

		lbl_Info.setText("参照ボタンでSPIファイルを選択し、取り込みボタンを押してください");
		lbl_Load.setText("SPI取込パス：");

		this.getContentPane().add(lbl_Info);
		this.getContentPane().add(lbl_Load);

		// ┌─────────テキストフィールド──────────┐
		txf_Load.setName("txf_Load");
		txf_Load.setBounds(110, 80, 430, 30);
		txf_Load.setBorder(bdr_Text);
		txf_Load.setFont(f_default);

		// The field cannot take focus and initScreen makes it read-only, so a path can only arrive
		// through the file chooser.
		txf_Load.setFocusable(false);
		txf_Load.addKeyListener(this);

		this.getContentPane().add(txf_Load);

		// ┌────────────ボタン───────────────┐
		btn_Refer.setName("btn_Refer");
		btn_SpiLoad.setName("btn_SpiLoad");
		btn_Return.setName("btn_Return");

		btn_Refer.setActionCommand("btn_Refer");
		btn_SpiLoad.setActionCommand("btn_SpiLoad");
		btn_Return.setActionCommand("btn_Return");

		// Import sits centred at 275 plus half of 90, which is x 320, under the path row, and
		// Return sits right-aligned at 530 to 620 on the bottom row.
		btn_Refer.setBounds(550, 80, 70, 30);
		btn_SpiLoad.setBounds(275, 120, 90, 30);
		btn_Return.setBounds(530, 160, 90, 30);

		btn_Refer.setBorder(bdr_Button);
		btn_SpiLoad.setBorder(bdr_Button);
		btn_Return.setBorder(bdr_Button);

		btn_Refer.setFont(f_default);
		btn_SpiLoad.setFont(f_default);
		btn_Return.setFont(f_default);

		btn_Refer.setText("参照");
		btn_SpiLoad.setText("取り込み");
		btn_Return.setText("戻る(X)");

		// Every button reports to this frame, which tells them apart by comparing the event source
		// rather than the action commands set above.
		btn_Refer.addActionListener(this);
		btn_SpiLoad.addActionListener(this);
		btn_Return.addActionListener(this);

		btn_Refer.addKeyListener(this);
		btn_SpiLoad.addKeyListener(this);
		btn_Return.addKeyListener(this);

		this.getContentPane().add(btn_Refer);
		this.getContentPane().add(btn_SpiLoad);
		this.getContentPane().add(btn_Return);
	}
}
