/*
 * Provides a window for importing a definition file into appl_data_config.xml. initialize lays out
 * the form, binds Alt+X, and leaves the import button disabled until the Refer button returns a
 * path that exists and is readable and writable. loadDef then reloads the configuration from disk,
 * reads the chosen file into it, backs up the XML, writes it, and deletes the backup. A failed
 * write restores the XML from that backup. Each failed step is reported through handleException
 * and stops the import.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapperException;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
 * ＜概要＞<br>
 * 定義ファイルの取り込みを行うフレーム画面です。
 * 
 */
class DefLoad extends ResizeDisableFrame {
	private static final long serialVersionUID = 1L;

	private	JLabel            lbl_Info         = new JLabel();
	private JLabel            lbl_Load         = new JLabel();

	private JTextField        txf_Load         = new JTextField();

	private JButton           btn_Refer        = new JButton();
	private JButton           btn_DefLoad      = new JButton();
	private JButton           btn_Return       = new JButton();

	private ApplDataConfig    applDataConfig   = null;

	/**
	 * Set before the chooser opens and cleared after it closes, so a second Refer event during
	 * that time is ignored.
	 */
	private	boolean           dispDialog       = false; // ファイル選択ダイアログ表示中フラグ

	/**
	 * コンストラクタ
	 * 親画面のオブジェクトとタイトルを引数に取る
	 * 
	 * @param parent 親ウィンドウ
	 * @param title 自ウィンドウタイトル
	 */
	DefLoad(ManagementMenu parent, String title) {
		// スーパークラス
		super(parent, title);

		return;
	}

	/**
	 * ボタン押下操作時の処理を行う<br>
	 * 
	 * {@inheritDoc}
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource().equals(btn_Refer)) {
				if ( dispDialog == false ) {
					dispDialog       = true;
					// showFileChooser returns an empty string on cancel or on a failed check,
					// which disables the import button again.
					txf_Load.setText(showFileChooser());

					if ((txf_Load.getText() == null) || (txf_Load.getText().equals(""))) {
						btn_DefLoad.setEnabled(false);
					} else {
						btn_DefLoad.setEnabled(true);
						LogWriter.getInstance().putLog(3, "MI442", "DEFファイル名:[" + txf_Load.getText() + "]");
					}
					dispDialog       = false;
				}
			} else if (e.getSource().equals(btn_DefLoad)) {
				loadDef();
			} else if (e.getSource().equals(btn_Return)) {
				endProcess();
			}

		} catch (XMLException ex) {
			// XMLException is handled apart from other exceptions; initialize passes true here
			// where this passes false.
			handleXMLException(ex, false);

		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}

		return;
	}

	/**
	 * 特殊キー押下操作時の処理を行う<br>
	 * 
	 * {@inheritDoc}
	 * 
	 */
	public void keyPressed(KeyEvent key) {
		try {
			if (key.getSource().equals(btn_Refer)) {
				switch(key.getKeyCode()) {
					default:
						break;
				}
			} else if (key.getSource().equals(btn_DefLoad)) {
				switch(key.getKeyCode()) {
					default:
						break;
				}
			} else if (key.getSource().equals(btn_Return)) {
				switch(key.getKeyCode()) {
					default:
						break;
				}
			}
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
		}

		return;
	}
	
	/**
	 * 画面を閉じる前の処理を行う<br>
	 * 
	 * {@inheritDoc}
	 * 
	 */
	public void windowClosing(WindowEvent e) {
		// Closing the window runs the same end step as the Return button.
		try {
			endProcess();
		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}

		return;
	}

	/**
	 * Alt＋X で終了処理をコール
	 * 
	 */
	class ActionExit extends AbstractAction {

		private static final long serialVersionUID = 1L;

		ActionExit() {
			super();

			putValue(NAME, "Exit");

			return;
		}
		public void actionPerformed(ActionEvent ae) {
			try {
				// Alt+X ends the window only while the Return button is enabled, so the shortcut
				// follows the button's availability.
				if(btn_Return.isEnabled()) {
					endProcess();
				}
			} catch (Exception ex) {
				handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
			}

			return;
		}
	}
	
	/**
	 * 表示画面のキーマップの登録を行う。<br>
	 * 
	 */
	private void mapKeyControl() {
		// 終了アクション
		ActionExit a = new ActionExit();

		JPanel p = (JPanel)this.getContentPane();
        // WHEN_IN_FOCUSED_WINDOW makes Alt+X work whichever component in this window has focus.
        // The action object itself serves as the ActionMap key.
        InputMap im = p.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap am = p.getActionMap();

        // Alt-Xを終了とする
        im.put(KeyStroke.getKeyStroke("alt X"), a);
		am.put(a, a);

		return;
	}

	/**
	 * ファイル選択ダイアログを表示する<br>
	 * 
	 * 1. ファイル選択ダイアログを表示する。<br>
	 * 2. 選択したファイルの正規パス名を取得する。<br>
	 * 3. ファイルの存在、読込権限、書込み権限を確認する。<br>
	 * ＊＊＊ 例外処理 ＊＊＊<br>
	 * ・確認に失敗した場合や例外が発生した場合、その旨のダイアログを表示し、空文字を返す。<br>
	 * 
	 * @return 選択したファイルのファイル名(フルパス)
	 * @throws Exception DEF取込処理異常
	 * 
	 */
	private String showFileChooser() throws Exception {
		JFileChooser         fileChooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);

		fileChooser.setDialogTitle("DEFファイルの選択");
		fileChooser.setApproveButtonText("OK");
		fileChooser.setApproveButtonToolTipText("選択したﾌｧｲﾙを指定する");
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		
		String fileName = "";

		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) { 
			try {
				// getCanonicalPath can throw IOException, which is reported as an invalid path
				// below.
				String filePath = fileChooser.getSelectedFile().getCanonicalPath();

				File f = new File(filePath);
				if (!f.exists()) {
					showDialog("指定されたファイルは存在しません。\n");

					return "";
				} else if (!f.canRead()) {
					showDialog("指定されたファイルは読込権限がありません。\n");

					return "";
				} else if (!f.canWrite()) {
					// Write permission is also required, so a read-only file is rejected before
					// the import can start.
					showDialog("指定されたファイルは書込み権限がありません。\n");

					return "";
				}

				return filePath;

			} catch (SecurityException e) {
				showDialog("ファイルアクセスに失敗しました。\n");
				return "";

			} catch (IOException io) {
				showDialog("正しいパスを入力してください。\n");
				return "";
			}

		} else {
			return "";
		}

	}
	/**
	 * フレームを初期化する<br>
	 * 
	 * フォームの初期化、キーマップの登録、画面の初期表示を行う<br>
	 * 
	 * {@inheritDoc}
	 * 
	 */
	public boolean initialize() {
		try {
			// If the base initialisation fails, the frame is disposed and nothing below runs.
			if (!super.initialize()) {
				super.disposeFrame();
				return false;
			} 

			// フォームを初期化する
			initForm();

			// キーマップを登録する
			mapKeyControl();

			// 表示したい情報を書き込む
			initScreen();

		} catch (XMLException e) {
			handleXMLException(e, true);
			return false;
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
			return false;
		}

		return true;
	}

	/**
	 * DEF取込み処理を行う<br>
	 * 
	 * ＋＋＋ 正常時 ＋＋＋<br>
	 * 1.appl_data_config.xmlの読込み<br>
	 * 2.DEFファイルの読出し<br>
	 * 3.appl_data_config.xmlのバックアップ作成<br>
	 * 4.appl_data_config.xmlの書込み<br>
	 * 5.バックアップの削除<br>
	 * 6.完了メッセージの表示<br>
	 * 7.参照フォーカス位置セット<br>
	 * 
	 * ＊＊＊ 異常時(例外処理) ＊＊＊<br>
	 * エラーが発生した旨を出力して、処理を中断する。<br>
	 * 書込みに失敗した場合はバックアップから元に戻す。<br>
	 * 
	 * @throws Exception DEF取込処理異常
	 * 
	 */
	private void loadDef() throws Exception {
		// With no selected path the import does nothing; the import button is normally disabled in
		// that case anyway.
		if ((txf_Load.getText() == null) || (txf_Load.getText().equals(""))) {
			return;
		}

		String defPath = txf_Load.getText().trim();

		try {
			// The configuration singleton is re-initialised and then read from the file currently
			// on disk at the readFile step, so the import starts from the saved state rather than
			// from memory.
			ApplDataConfig.initialize();
			applDataConfig = ApplDataConfig.getInstance();
			try {
				// This removes a backup left by an earlier run. An IOWrapperException with error
				// code 19 is ignored; any other code stops the import.
				IOWrapper.deleteFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE);
				LogWriter.getInstance().putLog(3, "MI466", MsgID.MI466);
			} catch (IOWrapperException ii) {
				if (ii.getErrorCode() != 19) {
					handleException(ii, "MF044", MsgID.MF044);
					return;
				}
			}
			applDataConfig.readFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);

		} catch (Exception e) {
			handleException(e, "MF025", "appl_data_config.xmlの読込みに失敗しました。");
			return;
		}

		try {
			applDataConfig.putLog_Config(1, 3, "MI456", "読出し 【appl_data_config.xml】");
		} catch (Exception e) {
			handleException(e, "MF030", "appl_data_config.xmlのログ出力に失敗しました。");
			return;
		}

		try {
			// A failure here leaves the XML on disk untouched, because nothing has been written
			// yet.
			applDataConfig.readFile_Commando(defPath);
		} catch (Exception e) {
			handleException(e, "MF045", "定義情報ファイルの読出しに失敗しました。");
			return;
		}

		try {
			// 定義情報ファイルのバックアップを取る
			IOWrapper.copyFile(BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME, BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI467", MsgID.MI467);
		} catch (Exception e) {
			handleException(e, "MF046", MsgID.MF046);
			return;
		}

		try {
			applDataConfig.putLog_Config(2, 3, "MI457", "書込み 【appl_data_config.xml】");
		} catch (Exception e) {
			handleException(e, "MF030", "appl_data_config.xmlのログ出力に失敗しました。");
			return;
		}

		try {
			applDataConfig.writeFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
		} catch (Exception e) {
			handleException(e, "MF025", "appl_data_config.xmlの読込みに失敗しました。");

			// The partly written file is deleted first so the rename can put the backup under the
			// original name.
			try {
				// エラーが発生した場合、appl_data_config.xmlを元に戻す。
				IOWrapper.deleteFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
				IOWrapper.renameFile(BizXClientProperties.DIRECTORY_CONF, BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE, BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
				LogWriter.getInstance().putLog(3, "MI468", MsgID.MI468);
			} catch (Exception ii) {
				handleException(ii, "MF047", MsgID.MF047);
				return;
			}
			return;
		}

		try {
			// The backup is removed only after a successful write; code 19 is again ignored.
			IOWrapper.deleteFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE);
			LogWriter.getInstance().putLog(3, "MI466", MsgID.MI466);
		} catch (IOWrapperException ii) {
			if (ii.getErrorCode() != 19) {
				handleException(ii, "MF044", MsgID.MF044);
			}
		}

		showDialog("\tDEFの取り込みに成功しました。", 1);
		btn_Refer.requestFocus();

		return;
	}

	/**
	 * 画面を閉じる<br>
	 * 
	 */
	private void endProcess() throws Exception {
		super.disposeFrame();
	}

	/**
	 * 画面の初期表示を行う initForm()の後処理を行う<br>
	 * 
	 * @throws Exception DEF取込処理異常
	 * 
	 */
	private void initScreen() throws Exception {
		// With the field not editable and, in initForm, not focusable, a path can only come from
		// the file chooser.
		txf_Load.setEditable(false);
		btn_DefLoad.setEnabled(false);

		return;
	}

	/**
	 * フォームを初期化し、ラベル、入力欄、ボタンを配置する<br>
	 * 
	 * @throws Exception DEF取込処理異常
	 * 
	 */
	private void initForm() throws Exception {
		// ラベル情報設定
		lbl_Info.setBounds(10, 20, 620, 30);
		lbl_Load.setBounds(10, 80, 100, 30);

		lbl_Info.setFont(f_default);
		lbl_Load.setFont(f_default);

		lbl_Info.setHorizontalAlignment(JLabel.CENTER);
		lbl_Load.setHorizontalAlignment(JLabel.CENTER);

		lbl_Info.setText("参照ボタンでDEFファイルを選択し、取り込みボタンを押してください");
		lbl_Load.setText("DEF取込パス：");

		this.getContentPane().add(lbl_Info);
		this.getContentPane().add(lbl_Load);

		// 入力欄情報設定
		txf_Load.setName("txf_Load");
		txf_Load.setBounds(110, 80, 430, 30);
		txf_Load.setBorder(bdr_Text);
		txf_Load.setFont(f_default);
		txf_Load.setFocusable(false);
		txf_Load.addKeyListener(this);

		this.getContentPane().add(txf_Load);

		// ボタン情報設定
		btn_Refer.setName("btn_Refer");
		btn_DefLoad.setName("btn_DefLoad");
		btn_Return.setName("btn_Return");

		// The action commands are set, but actionPerformed dispatches by comparing event sources.
		btn_Refer.setActionCommand("btn_Refer");
		btn_DefLoad.setActionCommand("btn_DefLoad");
		btn_Return.setActionCommand("btn_Return");

		btn_Refer.setBounds(550, 80, 70, 30);
		btn_DefLoad.setBounds(275, 120, 90, 30);
		btn_Return.setBounds(530, 160, 90, 30);

		btn_Refer.setBorder(bdr_Button);
		btn_DefLoad.setBorder(bdr_Button);
		btn_Return.setBorder(bdr_Button);

		btn_Refer.setFont(f_default);
		btn_DefLoad.setFont(f_default);
		btn_Return.setFont(f_default);

		btn_Refer.setText("参照");
		btn_DefLoad.setText("取り込み");
		btn_Return.setText("戻る(X)");

		// リスナーの設定
		btn_Refer.addActionListener(this);
		btn_DefLoad.addActionListener(this);
		btn_Return.addActionListener(this);
		btn_Refer.addKeyListener(this);
		btn_DefLoad.addKeyListener(this);
		btn_Return.addKeyListener(this);

		this.getContentPane().add(btn_Refer);
		this.getContentPane().add(btn_DefLoad);
		this.getContentPane().add(btn_Return);
		
		return;
	}
}
