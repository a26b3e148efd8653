/*
 * A Swing window that edits the server list kept in servers_config.xml. initialize builds the
 * form, loads the file through the shared ServersConfig instance, fills the identifier combo box
 * and resets the fields. Combo item 0 means a new entry; item n above 0 loads stored server n-1
 * and switches the buttons to update and delete mode. Register, update and delete arrive from
 * buttons or Alt shortcuts and all go through setServer. setServer validates the form, changes the
 * in-memory list, writes the file, then rebuilds the combo box and clears the form. Listener
 * callbacks find their source by comparing the component names and action commands set in
 * initForm.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.AbstractAction;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.PopupMenuEvent;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig_Server;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
 * サーバプロパティクラスです。
 */
class ServerProperty extends ResizeDisableFrame {
	private static final long serialVersionUID = 1L;

	// GUIコンポーネント
	private JTabbedPane tab = new JTabbedPane(); // タブ
	private JButton btn_Register = new JButton(); //ボタン_登録
	private JButton btn_Renew = new JButton(); //ボタン_更新
	private JButton btn_Delete = new JButton(); //ボタン_削除
	private JButton btn_Return = new JButton(); //ボタン_終了
	// 基本属性コンポーネント
	private JPanel tab_Basis = new JPanel(); //タブ_基本属性
	private JPanel pnl_Separator = new JPanel(); //パネル_基本属性
	private JPanel pnl_Transfer = new JPanel(); //パネル_転送情報
	private JPanel pnl_Certification = new JPanel(); //パネル_認証情報
	private JLabel lbl_Distinction = new JLabel(); //ラベル_識別子
	private JLabel lbl_Distinct = new JLabel(); //ラベル_識別子
	private JLabel lbl_Name = new JLabel(); //ラベル_名前
	private JLabel lbl_Explanation = new JLabel(); //ラベル_説明
	private JLabel lbl_URL = new JLabel(); //ラベル_URL
	private JLabel lbl_ClientID = new JLabel(); //ラベル_クライアントID
	private JLabel lbl_ServerID = new JLabel(); //ラベル_サーバID
	private JLabel lbl_Company = new JLabel(); //ラベル_クライアント企業識別子
	private JLabel lbl_LoginID = new JLabel(); //ラベル_ログインID
	private JLabel lbl_Password = new JLabel(); //ラベル_パスワード
	private JTextField txf_Distinct = new JTextField(); //テキスト_識別子
	private JTextField txf_Name = new JTextField(); //テキスト_名前
	private JTextField txf_URL = new JTextField(); //テキスト_URL
	private JTextField txf_ClientID = new JTextField(); //テキスト_クライアントID
	private JTextField txf_ServerID = new JTextField(); //テキスト_サーバID
	private JTextField txf_Company = new JTextField(); //テキスト_クライアント企業識別子
	private JTextField txf_LoginID = new JTextField(); //テキスト_ログインID
	private JPasswordField pwf_Password = new JPasswordField(); //パスワード_パスワード
	private JTextArea txa_Explanation = new JTextArea(); //テキスト_説明
	private JScrollPane scp_Explanation = new JScrollPane(); //スクロールペイン_説明
	private JComboBox cbo_Distinction = new JComboBox(); // コンボボックス_識別子
	private JRadioButton rdb_Nothing = new JRadioButton(); //ラジオボタン_認証なし
	private JRadioButton rdb_Http = new JRadioButton(); //ラジオボタン_HTTPで認証
	// 詳細属性コンポーネント
	private JPanel tab_Detail = new JPanel(); //パネル_詳細属性
	private JPanel pnl_SSL = new JPanel(); //パネル_SSL設定
	private JLabel lbl_KeyStore = new JLabel(); //ラベル_キーストア
	private JLabel lbl_StorePass = new JLabel(); //ラベル_ストアパスワード
	private JLabel lbl_StoreType = new JLabel(); //ラベル_ストアタイプ
	/**
	 * Holds the key store path picked in the file chooser, shown as label text; checkBlank reads
	 * this text when SSL is selected.
	 */
	private JLabel la_KeyStore = new JLabel(); //テキスト_キーストア
	private JButton btn_KeyStore = new JButton(); //ボタン_キーストア
	private JPasswordField pwf_StorePass = new JPasswordField(); //パスワード_ストアパスワード
	private JTextField txf_StoreType = new JTextField(); //テキスト_ストアタイプ
	private JCheckBox chk_SSL = new JCheckBox(); //チェックボックス_SSL設定

	private JLabel lbl_Message = new JLabel();
	/**
	 * Replaced in initForm by an HTML label that carries the detail-tab notice, so this initial
	 * instance is never displayed.
	 */
	private JLabel warningLabel = new JLabel();

	// サーバ設定
	private ServersConfig serversConfig = null;

	// 登録・更新・削除切替用
	private final int REGISTER_SERVER = 0;
	/**
	 * Together with REGISTER_SERVER these codes pick the branch in setServer. They are final
	 * fields with constant initializers, so they are constant expressions and can serve as case
	 * labels there.
	 */
	private final int RENEW_SERVER = 1;
	private final int DELETE_SERVER = 2;

	// ダイアログ表示制御
	private boolean dispDialog = false;

	/**
	 * サーバプロパティクラスのコンストラクタ
	 *
	 * @param button クライアント管理メニュー
	 * @param title タイトル
	 */
	ServerProperty(ManagementMenu button, String title) {
		// The constructor only hands the owner menu and title to the superclass and builds no
		// component. initialize must run before the frame is usable.
		super(button, title);
	}

	/**
	 * ボタンが押下された時
	 */
	public void actionPerformed(ActionEvent e) {
		// Events are matched on action commands, which initForm sets equal to the component names.
		// The combo box also sends action events, but its command matches no branch here, so they
		// are ignored. Radio clicks fall into empty branches because enabling the login fields is
		// done in itemStateChanged.
		try {
			// ラジオボタンの押下
			if (e.getActionCommand().equals(rdb_Nothing.getActionCommand()))
			{
			}
			else if (e.getActionCommand().equals(rdb_Http.getActionCommand()))
			{
			}
			else if (e.getActionCommand().equals(btn_KeyStore.getActionCommand()))	{
				// ファイルを指定
				if (!dispDialog) {
					// The flag stays true while the modal chooser is open, so a second key store
					// request is skipped. Cancel returns an empty string, which clears any path
					// chosen before.
					dispDialog = true;
					la_KeyStore.setText(showFileChooser());
					dispDialog = false;
				}
				// 登録
			} else if (e.getActionCommand().equals(btn_Register.getActionCommand())) {
				// The action is logged before setServer runs, so the log entry is written even
				// when validation rejects the form.
				LogWriter.getInstance().putLog(3, "MI423", "ボタン押下 【登録】");
				setServer(REGISTER_SERVER);
				// 削除
			} else if (e.getActionCommand().equals(btn_Delete.getActionCommand())) {
				LogWriter.getInstance().putLog(3, "MI425", "ボタン押下 【削除】");
				setServer(DELETE_SERVER);
				// 更新
			} else if (e.getActionCommand().equals(btn_Renew.getActionCommand())) {
				LogWriter.getInstance().putLog(3, "MI424", "ボタン押下 【更新】");
				setServer(RENEW_SERVER);
				// 閉じる
			} else if (e.getActionCommand().equals(btn_Return.getActionCommand())) {
				LogWriter.getInstance().putLog(3, "MI426", "ボタン押下 【戻る】");
				// Closing asks for confirmation first, the same path the window close button
				// takes.
				endProcess();
			}
		} catch (XMLException ex) {
			handleXMLException(ex, false);
		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 *　キーボードのいずれかがが押下された時
	 */
	public void keyPressed(KeyEvent e) {
		// The source is found by component name, so every component given this key listener in
		// initForm needs a name there.
		try {
			// 識別子コンボボックスにおける処理
			if (e.getComponent().getName().equals(cbo_Distinction.getName())) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					// Up or Down opens the list, so the user browses entries in the popup. When
					// the popup closes, popupMenuWillBecomeInvisible loads the chosen entry.
					cbo_Distinction.setPopupVisible(true);
					break;
				default:
				}
				// 説明テキストエリアにおける処理
			} else if (e.getComponent().getName().equals(txa_Explanation.getName())) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_TAB:
					// A modifier mask equal to 1 means Shift alone (InputEvent.SHIFT_MASK), and it
					// sends focus back to the name field. Any other modifier set, including Shift
					// with Ctrl, moves focus forward. The event is consumed so the text area does
					// not insert a tab character.
					if (e.getModifiers() == 1) {
						txf_Name.requestFocus();
					} else {
						txa_Explanation.transferFocus();
					}
					e.consume();
					break;
				default:
				}
				// 認証なしラジオボタンにおける処理
			} else if (e.getComponent().getName().equals(rdb_Nothing.getName())) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					// The group has only two buttons, so Up or Down moves focus to the other one
					// without changing the selection.
					rdb_Http.requestFocus();
					break;
				default:
				}
				// HTTP基本認証ラジオボタンにおける処理
			} else if (e.getComponent().getName().equals(rdb_Http.getName())) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_UP:
				case KeyEvent.VK_DOWN:
					rdb_Nothing.requestFocus();
					break;
				default:
				}
				// SSLチェックボックスにおける処理
			} else if (e.getComponent().getName().equals(chk_SSL.getName())) {
				switch (e.getKeyCode()) {
				default:
				}
				// 登録ボタン押下
			} else if (e.getComponent().getName().equals(btn_Register.getName()))	{
				switch (e.getKeyCode()) {
				default:
				}
				// 削除ボタン押下
			} else if (e.getComponent().getName().equals(btn_Delete.getName())) {
				switch (e.getKeyCode()) {
				default:
				}
				// 更新ボタン押下
			} else if (e.getComponent().getName().equals(btn_Renew.getName())) {
				switch (e.getKeyCode()) {
				default:
				}
				// 閉じるボタン押下
			} else if (e.getComponent().getName().equals(btn_Return.getName())) {
				switch (e.getKeyCode()) {
				default:
				}
			}
		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * コンボボックスのリストが閉じた時
	 *
	 */
	@SuppressWarnings("unused")
	public void popupMenuWillBecomeInvisible(PopupMenuEvent ev) {
		try {
			// Combo index 0 is the fixed new-entry item, so index n maps to server n-1. For
			// example, the third item, index 2, loads server 1. itemStateChanged applies the same
			// mapping, so a selection from the popup is loaded by both handlers.
			int nSelectIndex = cbo_Distinction.getSelectedIndex();

			if (nSelectIndex > 0) {
				getServerProperties(nSelectIndex -1);
				// In edit mode the identifier of the loaded entry is locked and Register is
				// disabled. Only update or delete can then act on it.
				txf_Distinct.setEnabled(false);
				btn_Register.setEnabled(false);
				btn_Delete.setEnabled(true);
				btn_Renew.setEnabled(true);
			} else if (cbo_Distinction.getSelectedIndex()==0) {
				setInitialize();
			}
		} catch (XMLException ex) {
			handleXMLException(ex, false);
		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 *フォーカスが当たった時
	 *
	 */
	public void focusGained(FocusEvent e) {
		// Selecting all text on focus lets typing replace the whole value. The combo box branch
		// does nothing.
		try {
			if (e.getComponent().getName().equals(cbo_Distinction.getName()))
			{
			}
			else if (e.getComponent().getName().equals(txf_Distinct.getName())) {
				txf_Distinct.selectAll();
			} else if (e.getComponent().getName().equals(txf_Name.getName())) {
				txf_Name.selectAll();
				//  説明テキストエリアにおける処理
			} else if (e.getComponent().getName().equals(txa_Explanation.getName())) {
				txa_Explanation.selectAll();
			} else if (e.getComponent().getName().equals(txf_URL.getName())) {
				txf_URL.selectAll();
			} else if (e.getComponent().getName().equals(txf_ClientID.getName())) {
				txf_ClientID.selectAll();
			} else if (e.getComponent().getName().equals(txf_ServerID.getName())) {
				txf_ServerID.selectAll();
			} else if (e.getComponent().getName().equals(txf_Company.getName())) {
				txf_Company.selectAll();
			} else if (e.getComponent().getName().equals(txf_LoginID.getName())) {
				txf_LoginID.selectAll();
			} else if (e.getComponent().getName().equals(pwf_Password.getName())) {
				pwf_Password.selectAll();
			} else if (e.getComponent().getName().equals(pwf_StorePass.getName())) {
				pwf_StorePass.selectAll();
			} else if (e.getComponent().getName().equals(txf_StoreType.getName())) {
				txf_StoreType.selectAll();
			}
		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 *　フォーカスが当たらなくなった時、説明テキストエリアのスクロールペインを再描画する
	 *
	 */
	public void focusLost(FocusEvent e) {
		// Every component with this focus listener triggers the repaint, not only the text area.
		scp_Explanation.repaint();
	}

	/**
	 * ラジオボタンの、チェックボックスの変更が行われた時
	 *
	 */
	public void itemStateChanged(ItemEvent ev) {
		// The login ID and password enabled state is resynced on every item event, including combo
		// changes. getServerProperties and setInitialize set the radios, and those changes land
		// here, which toggles these fields.
		try	{
			if (rdb_Nothing.isSelected()) {
				txf_LoginID.setEnabled(false);
				pwf_Password.setEnabled(false);
			} else if (rdb_Http.isSelected()) {
				txf_LoginID.setEnabled(true);
				pwf_Password.setEnabled(true);
			}

			if (ev.getSource().equals(chk_SSL)) {
				if (chk_SSL.isSelected()) {
					btn_KeyStore.setEnabled(true);
					pwf_StorePass.setEnabled(true);
					txf_StoreType.setEnabled(true);
				} else {
					btn_KeyStore.setEnabled(false);
					pwf_StorePass.setEnabled(false);
					txf_StoreType.setEnabled(false);
				}
			}

			// Same index-to-server mapping as popupMenuWillBecomeInvisible. Index 0 resets the
			// form for a new registration.
			if (ev.getSource().equals(cbo_Distinction)) {
				int nSelectIndex = cbo_Distinction.getSelectedIndex();

				if (nSelectIndex > 0) {
					getServerProperties(nSelectIndex -1);
					txf_Distinct.setEnabled(false);
					btn_Register.setEnabled(false);
					btn_Delete.setEnabled(true);
					btn_Renew.setEnabled(true);
				} else if (cbo_Distinction.getSelectedIndex()==0) {
					setInitialize();
				}
			}
		} catch (XMLException ex) {
			handleXMLException(ex, false);
		} catch (Exception ex)	{
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * タブで切り替えが行われた時
	 *
	 */
	public void stateChanged(ChangeEvent e) {
		try {
			// After a tab switch, focus moves to the tab strip.
			tab.requestFocus();
		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * Windows終了ボタンを押したとき
	 *
	 */
	public void windowClosing(WindowEvent ev) {
		try {
			// The frame is disposed only if the confirmation in endProcess returns 0. Otherwise
			// the window stays open.
			endProcess();
		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * パスワードテキストフィールドが編集可、不可の変更が行われた時
	 */
	public void propertyChange(PropertyChangeEvent ev)
	{
		{
			// initForm registers this listener only for the "enabled" property, so the new value
			// is a Boolean. equals(true) compares it with the autoboxed Boolean.TRUE. The field is
			// white when enabled and grey when disabled.
			if (ev.getSource().equals(pwf_Password)) {
				if (ev.getNewValue().equals(true)) {
					pwf_Password.setBackground(new Color(255, 255, 255));
				}
				else	{
					pwf_Password.setBackground(new Color(235, 235, 227));
				}
			} else if (ev.getSource().equals(pwf_StorePass)) {
				if (ev.getNewValue().equals(true)) {
					pwf_StorePass.setBackground(new Color(255, 255, 255));
				}
				else	{
					pwf_StorePass.setBackground(new Color(235, 235, 227));
				}
			}
		}
	}

	/**
	 * ショートカットを設定します。
	 *
	 */
	private void mapKeyControl()
	{
		// アクション実装クラス
		ActionEntry AE = new ActionEntry();
		ActionUpdate AU = new ActionUpdate();
		ActionDelete AD = new ActionDelete();
		ActionExit AX = new ActionExit();

		JPanel cp = (JPanel) getContentPane();
		// WHEN_IN_FOCUSED_WINDOW makes the Alt shortcuts fire whichever component inside the frame
		// has focus.
		InputMap im = cp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap am = cp.getActionMap();

		im.put(KeyStroke.getKeyStroke("alt E"), AE);
		// Each action object is both the input map value and the action map key, so every
		// keystroke resolves straight to its own action.
		am.put(AE, AE);

		im.put(KeyStroke.getKeyStroke("alt U"), AU);
		am.put(AU, AU);

		im.put(KeyStroke.getKeyStroke("alt D"), AD);
		am.put(AD, AD);

		im.put(KeyStroke.getKeyStroke("alt X"), AX);
		am.put(AX, AX);
	}

	/**
	 * ファイル選択ダイアログを表示します。
	 *
	 */
	private String showFileChooser() throws Exception
	{
		// The chooser opens in the application root directory and accepts files only.
		JFileChooser chooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);
		chooser.setDialogTitle("キーストアファイルの選択");
		chooser.setApproveButtonText("OK");
		chooser.setApproveButtonToolTipText("選択したﾌｧｲﾙを指定する");
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		String strDirectory = "";
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			try {
				// The canonical path resolves relative parts. An IOException while resolving it is
				// reported as an invalid path.
				String strSelectFile = chooser.getSelectedFile().getCanonicalPath();
				File file = new File(strSelectFile);
				// Checks run in the order exists, readable, writable. The first failure shows its
				// message and returns an empty string, which clears the key store label.
				if (!file.exists()) {
					showDialog("指定されたファイルは存在しません。\n");
					return "";
				}
				if (!file.canRead()) {
					showDialog("指定されたファイルは読込権限がありません。\n");
					return "";
				}
				if (!file.canWrite()) {
					showDialog("指定されたファイルは書込み権限がありません。\n");
					return "";
				}
				else {
					// A result of true from checkWordBan accepts the path. Otherwise a path
					// containing < or > is rejected and an empty string is returned.
					if(CommonFunctions.checkWordBan(strSelectFile, "[<>]")){
						return strSelectFile;
					} else {
						showDialog("ディレクトリ名に以下の文字が使用されている" +
								"ディレクトリは指定できません。\n" +
								"<,>\n");
						return "";
					}

				}
			} catch (SecurityException ex) {
				showDialog("ファイルアクセスに失敗しました。\n");
				return "";
			} catch (IOException ex) {
				showDialog("正しいパスを入力してください。\n");
				return "";
			}
		} else {
			// キャンセル
			return "";
		}
	}

	/**
	 *
	 * 初期化処理
	 * @return 異常終了時false
	 */
	public boolean initialize() {
		try {
			// スーパークラスの初期化
			if (!super.initialize()) { //初期化失敗時
				super.disposeFrame();
				return false;
			}

			// initForm ends with setInitialize. That call does not touch serversConfig, so it can
			// run before the file is read.
			initForm(); //画面コンポーネント設定

			mapKeyControl(); //ショートカット設定

			try {
				// ServersConfig.initialize runs before getInstance, and the instance returned is
				// the one setServer later changes and writes back. A read failure returns false
				// without disposing the frame, unlike the superclass failure above.
				ServersConfig.initialize();
				serversConfig = ServersConfig.getInstance();
				serversConfig.readFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME); //読込処理
			} catch (Exception ex) {
				handleException(ex, "MF029", "servers_config.xmlの読込みに失敗しました。");
				return false;
			}

			try {
				serversConfig.putLog_Config(1, 3 ,"MI450", "読出し 【servers_config】");
			} catch (Exception ex) {
				handleException(ex, "MF034", "servers_config.xmlのログ出力に失敗しました。");
				return false;
			}

			// The combo model is built only after the file is read, because its items come from
			// the loaded servers. A DefaultComboBoxModel built from a non-empty Vector selects its
			// first element, the new-entry item.
			setDistinctionModel();

			setInitialize(); //初期化値を設定

		} catch (XMLException ex) {
			handleXMLException(ex, true);
			return false;
		} catch (Exception ex) {
			handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
			return false;
		}
		return true;
	}

	/**
	 *  サーバ設定から対象サーバのプロパティを取得し、画面に設定します。
	 *
	 * @param nSelectIndex 選択されたIndex
	 */
	private void getServerProperties(int nSelectIndex) throws Exception {
		String strAuth_Type = "";

		// Each value is read through getServer with the zero-based index worked out from the combo
		// selection.
		txf_Distinct.setText(serversConfig.getServer(nSelectIndex).getServer_id_());
		txf_Name.setText(serversConfig.getServer(nSelectIndex).getServer_name_());
		txa_Explanation.setText(serversConfig.getServer(nSelectIndex).getDescription_());
		txf_URL.setText(serversConfig.getServer(nSelectIndex).getUrl_());
		txf_ClientID.setText(serversConfig.getServer(nSelectIndex).getFrom_());
		txf_ServerID.setText(serversConfig.getServer(nSelectIndex).getTo_());
		txf_Company.setText(serversConfig.getServer(nSelectIndex).getPartyId_());
		strAuth_Type = serversConfig.getServer(nSelectIndex).getAuth_type_();

		// An auth type other than "none" or "HTTPBasic" leaves both radios as they were. Key store
		// fields are not loaded here and keep their current contents.
		if (strAuth_Type.equals("none")) {
			rdb_Nothing.setSelected(true);
			rdb_Http.setSelected(false);
		} else if (strAuth_Type.equals("HTTPBasic")) {
			rdb_Nothing.setSelected(false);
			rdb_Http.setSelected(true);
		}

		txf_LoginID.setText(serversConfig.getServer(nSelectIndex).getAuth_loginId_());
		pwf_Password.setText(serversConfig.getServer(nSelectIndex).getAuth_password_());

		// Setting the bar to 10 and then 0 leaves the new description shown from its first line.
		scp_Explanation.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		scp_Explanation.getVerticalScrollBar().setValue(10);
		scp_Explanation.getVerticalScrollBar().setValue(0);
	}

	/**
	 * 識別子コンボボックスの内容を設定します。
	 *
	 */
	private void setDistinctionModel() throws Exception {
		String strDistinct = null;
		String strName = null;
		String strDisplay = null;
		// Item 0 is the fixed new-entry label, so server i always sits at combo index i+1.
		// setServer and the selection handlers rely on that offset.
		Vector<String> vctDisplays = new Vector<String>(0);
		vctDisplays.add("新規サーバ情報登録");
		int len = serversConfig.getServersCount();
		for (int i = 0; i < len; i++) {
			strDistinct = serversConfig.getServer(i).getServer_id_();
			strName = serversConfig.getServer(i).getServer_name_();
			if (strName == null) {
				strDisplay = strDistinct;
			} else {
				strDisplay = strDistinct + "　" + strName;

			}
			vctDisplays.add(strDisplay);
		}

		DefaultComboBoxModel model = new DefaultComboBoxModel(vctDisplays);
		cbo_Distinction.setModel(model);
	}

	/**
	 * 全ての項目が正しく入力されているかチェックします。
	 *
	 * @return true 全て正しく入力されている場合、false 1つでも不備がある場合
	 * @throws Exception 処理中に発生したエラーは上位へ渡す。
	 */

	private boolean checkBlank() throws Exception {
		// 成否
		boolean result = true;
		// エラーメッセージ
		String errMessage = "以下の必須項目が入力されていません。\n";

		// Every missing field is added to one message, so the user sees all gaps at once.
		if (!CommonFunctions.checkBlank(txf_Distinct.getText())) {
			result = false;
			errMessage += "・" + lbl_Distinct.getText() + "\n";
		}
		if (!CommonFunctions.checkBlank(txf_URL.getText())) {
			result = false;
			errMessage += "・" + lbl_URL.getText() + "\n";
		}
		if (!CommonFunctions.checkBlank(txf_ClientID.getText())) {
			result = false;
			errMessage += "・" + lbl_ClientID.getText() + "\n";
		}
		if (!CommonFunctions.checkBlank(txf_ServerID.getText())) {
			result = false;
			errMessage += "・" + lbl_ServerID.getText() + "\n";
		}
		if (!CommonFunctions.checkBlank(txf_Company.getText())) {
			result = false;
			errMessage += "・" + lbl_Company.getText() + "\n";
		}
		// Login ID and password are required only under HTTP Basic authentication, which
		// setInitialize selects by default.
		if (rdb_Http.isSelected()) {

			if (!CommonFunctions.checkBlank(txf_LoginID.getText())) {
				result = false;
				errMessage += "・" + lbl_LoginID.getText() + "\n";
			}
			if (!CommonFunctions.checkBlank(new String(pwf_Password.getPassword()))) {
				result = false;
				errMessage += "・認証情報の" + lbl_Password.getText() + "\n";
			}
		}

		// Key store fields are required only when the SSL box is ticked.
		if (chk_SSL.isSelected()) {

			if (!CommonFunctions.checkBlank(la_KeyStore.getText())) {
				result = false;
				errMessage += "・" + lbl_KeyStore.getText() + "\n";
			}
			if (!CommonFunctions.checkBlank(new String(pwf_StorePass.getPassword()))) {
				result = false;
				errMessage += "・" + lbl_StorePass.getText() + "\n";
			}
			if (!CommonFunctions.checkBlank(txf_StoreType.getText())) {
				result = false;
				errMessage += "・" + lbl_StoreType.getText() + "\n";
			}
		}
		if (result == false) {
			showDialog(errMessage, 1);
			return false;
		} else {
			return true;
		}
	}

	/**
	 *  全ての項目が各文字数で正しく入力されているか
	 *
	 * @return true 全て正しく入力されている場合、false 1つでも不備がある場合
	 * @throws Exception 処理中に発生したエラーは上位へ渡す。
	 */

	private boolean checkWordLength() throws Exception	{
		// 成否
		boolean result = true;
		// エラーメッセージ
		String errMessage = "以下の項目はカッコ内の文字数で入力してください。\n";

		// Limits are 256 for identifier, name and description, 1024 for the URL, and 50 for IDs,
		// passwords and store type.
		if (!CommonFunctions.checkWordLength(txf_Distinct.getText(), 256, false)) {
			errMessage += "・" + lbl_Distinct.getText() + ":" + "(256)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(txf_Name.getText(), 256, false)) {
			errMessage += "・" + lbl_Name.getText() + ":" + "(256)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(txa_Explanation.getText(), 256, false)) {
			errMessage += "・" + lbl_Explanation.getText() + ":" + "(256)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(txf_URL.getText(), 1024, false)) {
			errMessage += "・" + lbl_URL.getText() + ":" + "(1024)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(txf_ClientID.getText(), 50, false)) {
			errMessage += "・" + lbl_ClientID.getText() + ":" + "(50)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(txf_ServerID.getText(), 50, false)) {
			errMessage += "・" + lbl_ServerID.getText() + ":" + "(50)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(txf_Company.getText(), 50, false)) {
			errMessage += "・" + lbl_Company.getText() + ":" + "(50)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(txf_LoginID.getText(), 50, false)) {
			errMessage += "・" + lbl_LoginID.getText() + ":" + "(50)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(new String(pwf_Password.getPassword()), 50, false)) {
			errMessage += "・" + lbl_Password.getText() + ":" + "(50)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(lbl_KeyStore.getText(), 1024, false)) {
			errMessage += "・" + lbl_KeyStore.getText() + ":" + "(1024)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(new String(pwf_StorePass.getPassword()), 50, false)) {
			errMessage += "・" + lbl_StorePass.getText() + ":" + "(50)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordLength(txf_StoreType.getText(), 50, false)) {
			errMessage += "・" + lbl_StoreType.getText() + ":" + "(50)\n";
			result = false;
		}
		if (result == false) {
			showDialog(errMessage, 1);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 全ての項目が各文字種別で正しく入力されているか
	 *
	 * @return true 全て正しく入力されている場合、false 1つでも不備がある場合
	 * @throws Exception 処理中に発生したエラーは上位へ渡す。
	 */

	private boolean checkWordKind() throws Exception {
		// 成否
		boolean result = true;
		// エラーメッセージ
		String errMessage = "以下の項目はカッコ内の文字種別で入力してください。\n";

		// The class covers U+0020 to U+007F, which is printable ASCII plus DEL. Name and
		// description are not checked here, so they may hold any characters, such as Japanese
		// text.
		if (!CommonFunctions.checkWordKind(txf_Distinct.getText(), "[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_Distinct.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordKind(txf_URL.getText(), "[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_URL.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordKind(txf_ClientID.getText(), "[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_ClientID.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordKind(txf_ServerID.getText(), "[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_ServerID.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordKind(txf_Company.getText(), "[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_Company.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordKind(txf_LoginID.getText(), "[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_LoginID.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordKind(new String(pwf_Password.getPassword()),
				"[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_Password.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordKind(new String(pwf_StorePass.getPassword()),
				"[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_StorePass.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}
		if (!CommonFunctions.checkWordKind(txf_StoreType.getText(), "[\\u0020-\\u007F]")) {
			errMessage += "・" + lbl_StoreType.getText() + ":" + "(半角英数字記号)\n";
			result = false;
		}

		if (result == false) {
			showDialog(errMessage, 1);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 禁止文字は使用していないかのチェックを行います。
	 *
	 * @return true 正しく入力されている場合、false 1つでも不備がある場合
	 * @throws Exception 処理中に発生したエラーは上位へ渡す。
	 */

	private boolean checkWordBan() throws Exception {
		// 禁則文字列
		String LOGIN_BAN = "[\\uFF5F-\\uFF9F<>[:]]";
		// Same as the login pattern, but with a space instead of the colon, so identifiers may not
		// contain half-width spaces.
		String DISTIN_BAN = "[\\uFF5F-\\uFF9F<>[ ]]";

		// 成否
		boolean result = true;
		// エラーメッセージ
		String errMessage = "以下の項目で以下の文字は使用しないでください。\n  < > 半角カナ\n";

		if (!CommonFunctions.checkWordBan(txf_Distinct.getText(), DISTIN_BAN)) {
			errMessage += "・" + lbl_Distinct.getText() + "　※半角スペースも不可" + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(txf_Name.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			errMessage += "・" + lbl_Name.getText() + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(txa_Explanation.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			errMessage += "・" + lbl_Explanation.getText() + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(txf_URL.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			errMessage += "・" + lbl_URL.getText() + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(txf_ClientID.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			errMessage += "・" + lbl_ClientID.getText() + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(txf_ServerID.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			errMessage += "・" + lbl_ServerID.getText() + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(txf_Company.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			errMessage += "・" + lbl_Company.getText() + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(txf_LoginID.getText(), LOGIN_BAN)) {
			errMessage += "・" + lbl_LoginID.getText() + "　※コロンも不可" + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(new String(pwf_Password.getPassword()), LOGIN_BAN)) {
			errMessage += "・" + lbl_Password.getText() + "　※コロンも不可" + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(new String(pwf_StorePass.getPassword()), "[\\uFF5F-\\uFF9F<>]")) {
			errMessage += "・" + lbl_StorePass.getText() + "\n";
			result = false;
		}
		if (!CommonFunctions.checkWordBan(txf_StoreType.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			errMessage += "・" + lbl_StoreType.getText() + "\n";
			result = false;
		}

		if (result == false) {
			showDialog(errMessage, 1);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * サーバーを登録、削除、更新します。
	 *
	 * @param nInstruction 0は登録、1は更新、2は削除
	 */
	private void setServer(int nInstruction) throws Exception {
		// 登録時のチェック
		if (!checkBlank()) {
			return;
		}
		if (!checkWordLength()) {
			return;
		}
		if (!checkWordKind()) {
			return;
		}
		if (!checkWordBan()) {
			return;
		}

		boolean bReload = false;

		String distinct = "";
		// Only the basic-tab fields are copied. Key store values are not stored in the server
		// entry.
		ServersConfig_Server newServer = new ServersConfig_Server();
		// 変数に値をセット
		newServer.setServer_id_(txf_Distinct.getText());
		newServer.setServer_name_(txf_Name.getText());
		newServer.setDescription_(txa_Explanation.getText());
		newServer.setUrl_(txf_URL.getText());
		newServer.setFrom_(txf_ClientID.getText());
		newServer.setTo_(txf_ServerID.getText());
		newServer.setPartyId_(txf_Company.getText());
		// If neither radio is selected, the auth type is written as an empty string.
		if (rdb_Nothing.isSelected()) {
			distinct = "none";
		} else if (rdb_Http.isSelected()) {
			distinct = "HTTPBasic";
		}
		newServer.setAuth_type_(distinct);
		newServer.setAuth_loginId_(txf_LoginID.getText());
		newServer.setAuth_password_(String.valueOf(pwf_Password.getPassword()));
		// The combo index minus one gives the list index, so the new-entry item gives -1. That
		// value is used only by the update and delete branches.
		int nSelectedIndex = cbo_Distinction.getSelectedIndex() - 1;

		try {
			switch (nInstruction)	{
			case REGISTER_SERVER:
				serversConfig.addServers(newServer);
				bReload = true;
				break;
			case RENEW_SERVER:
				serversConfig.replaceServer(nSelectedIndex, newServer);
				bReload = true;
				break;
			case DELETE_SERVER:
				// Any return but 0 leaves the server list and the file unchanged.
				int nReturn = showDialog("指定された識別子を削除しますか？\n", 3);
				if (nReturn != 0)
					return;
				serversConfig.deleteServer(nSelectedIndex);
				bReload = true;
				break;
			}

			// The write is logged before the file is written. If either step fails, the method
			// returns before the combo box is rebuilt, so the form keeps showing what it showed.
			if (bReload) {
				try {
					serversConfig.putLog_Config(2, 3, "MI451", "書込み 【servers_config】");
				} catch (Exception ex) {
					handleException(ex, "MF034", "servers_config.xmlのログ出力に失敗しました。");
					return; // 異常終了
				}

				try {
					serversConfig.writeFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME); //書込み処理
				} catch (Exception ex) {
					handleException(ex, "MF029", "servers_config.xmlの読込みに失敗しました。");
					return;
				}
				showDialog("servers_config.xmlを更新しました。", 1);
				LogWriter.getInstance().putLog(3, "MI431", "servers_config.xmlを更新しました。");
				// The combo box is rebuilt so its items match the changed list, and setInitialize
				// then returns the form to new-entry mode.
				setDistinctionModel(); //コンボボックス再設定
				setInitialize(); //初期化値を設定
			}
		} catch (Exception ex) {
			handleException(ex, "MF024", "servers_config.xmlの書込みに失敗しました。");
			return;

		}
	}

	/**
	 * [終了(X)]ボタンクリックまたは、[X]ボタンクリックによって終了の確認を行います。
	 *
	 */
	private void endProcess() throws Exception {
		// Option 0 confirms and disposes the frame. Any other answer leaves the screen open.
		int result = showDialog("この画面を終了しますか？","終了確認",3);
		if (result == 0)
			super.disposeFrame();
	}
	/**
	 * 初期化値を設定します。
	 *
	 */
	private void setInitialize() throws Exception {
		// Clears every field, including the key store label, and returns to new-entry mode: HTTP
		// Basic selected, identifier editable, SSL unticked, only Register enabled. The combo
		// selection is left as it is.
		la_KeyStore.setText("");
		txf_Distinct.setText("");
		txf_Name.setText("");
		txa_Explanation.setText("");
		txf_URL.setText("");
		txf_ClientID.setText("");
		txf_ServerID.setText("");
		txf_Company.setText("");
		txf_LoginID.setText("");
		pwf_Password.setText("");
		pwf_StorePass.setText("");
		txf_StoreType.setText("");
		tab.setSelectedIndex(0);
		rdb_Nothing.setSelected(false);
		// Because this runs at the end of initForm, it overrides the initial "none" selection
		// there with HTTP Basic.
		rdb_Http.setSelected(true);
		txf_Distinct.setEnabled(true);
		txf_LoginID.setEnabled(true);
		pwf_Password.setEnabled(true);
		chk_SSL.setSelected(false);
		btn_KeyStore.setEnabled(false);
		pwf_StorePass.setEnabled(false);
		txf_StoreType.setEnabled(false);
		btn_Register.setEnabled(true);
		btn_Delete.setEnabled(false);
		btn_Renew.setEnabled(false);
		cbo_Distinction.requestFocus();
	}

	/**
	 *  画面コンポーネントを初期化します。
	 *
	 */
	private void initForm() throws Exception {
		// ■■■■ タブ ■■■■
		tab.setName("tab");
		tab.setBounds(10, 0, 620, 400);
		tab.setFont(f_default);
		tab.addChangeListener(this);
        getContentPane().add(tab);

		// ■■■■ ボタン ■■■■
		// 登録・更新・削除・戻るボタン
		btn_Register.setName("btn_Register");
		btn_Renew.setName("btn_Renew");
		btn_Delete.setName("btn_Delete");
		btn_Return.setName("btn_Return");
		// Action commands equal the names, so actionPerformed matches on command while keyPressed
		// and focusGained match on name for the same buttons.
		btn_Register.setActionCommand("btn_Register");
		btn_Renew.setActionCommand("btn_Renew");
		btn_Delete.setActionCommand("btn_Delete");
		btn_Return.setActionCommand("btn_Return");
        btn_Register.setBounds(220, 410, 90, 30);
        btn_Renew.setBounds(320, 410, 90, 30);
        btn_Delete.setBounds(420, 410, 90, 30);
        btn_Return.setBounds(530, 410, 90, 30);
		btn_Register.setBorder(bdr_Button);
		btn_Renew.setBorder(bdr_Button);
		btn_Delete.setBorder(bdr_Button);
		btn_Return.setBorder(bdr_Button);
		btn_Register.setFont(f_default);
		btn_Renew.setFont(f_default);
		btn_Delete.setFont(f_default);
		btn_Return.setFont(f_default);
		btn_Register.setText("登録(E)");
		btn_Renew.setText("更新(U)");
		btn_Delete.setText("削除(D)");
		btn_Return.setText("戻る(X)");
		btn_Register.addActionListener(this);
		btn_Renew.addActionListener(this);
		btn_Delete.addActionListener(this);
		btn_Return.addActionListener(this);
		btn_Register.addKeyListener(this);
		btn_Renew.addKeyListener(this);
		btn_Delete.addKeyListener(this);
		btn_Return.addKeyListener(this);
        getContentPane().add(btn_Register);
        getContentPane().add(btn_Renew);
        getContentPane().add(btn_Delete);
        getContentPane().add(btn_Return);

		// ■■■■ 基本属性 ■■■■
		tab_Basis.setLayout(null);
		tab.addTab("基本属性", tab_Basis);
		// フレーム直下の追加
		lbl_Distinction.setBounds(70, 15, 50, 20);
		lbl_Distinction.setFont(f_default);
		lbl_Distinction.setText("識別子");
		// Index 0 puts each control first in its parent's child list, which Swing paints on top.
		// The bordered panels are added with -1 and stay underneath.
		tab_Basis.add(lbl_Distinction, 0);
		cbo_Distinction.setName("cbo_Distinction");
		cbo_Distinction.setActionCommand("cbo_Distinction");
		cbo_Distinction.setBounds(130, 15, 410, 30);
		cbo_Distinction.setBackground(Color.white);
		cbo_Distinction.setFont(f_default);
		cbo_Distinction.addActionListener(this);
		cbo_Distinction.addKeyListener(this);
		cbo_Distinction.addItemListener(this);
		// The popup listener and the item listener both react to a selection, so an entry picked
		// from the list is loaded by both.
		cbo_Distinction.addPopupMenuListener(this);
		cbo_Distinction.addFocusListener(this);
		tab_Basis.add(cbo_Distinction, 0);
		// パネル
		pnl_Separator.setBounds(10, 50, 600, 310);
		pnl_Separator.setBorder(bdr_Panel);
		pnl_Separator.setLayout(null);
		tab_Basis.add(pnl_Separator, -1);
		// パネル_基本属性上での追加
		// 1行目
		lbl_Distinct.setBounds(10, 10, 90, 20);
		lbl_Name.setBounds(10, 35, 90, 20);
		lbl_Explanation.setBounds(10, 60, 90, 20);
		lbl_Company.setBounds(10, 200, 180, 20);
		lbl_Distinct.setFont(f_default);
		lbl_Name.setFont(f_default);
		lbl_Explanation.setFont(f_default);
		lbl_Company.setFont(f_default);
		lbl_Distinct.setText("識別子");
		lbl_Name.setText("名前（任意）");
		lbl_Explanation.setText("説明（任意）");
		lbl_Company.setText("クライアント企業識別子");
		pnl_Separator.add(lbl_Distinct, 0);
		pnl_Separator.add(lbl_Name, 0);
		pnl_Separator.add(lbl_Explanation, 0);
		pnl_Separator.add(lbl_Company, 0);
		txf_Distinct.setName("txf_Distinct");
		txf_Name.setName("txf_Name");
		txf_Company.setName("txf_Company");
		txf_Distinct.setBounds(120, 10, 410, 20);
		txf_Name.setBounds(120, 35, 410, 20);
		txf_Company.setBounds(200, 200, 330, 20);
		txf_Distinct.setBorder(bdr_Text);
		txf_Name.setBorder(bdr_Text);
		txf_Company.setBorder(bdr_Text);
		txf_Distinct.setFont(f_default);
		txf_Name.setFont(f_default);
		txf_Company.setFont(f_default);
		txf_Distinct.addKeyListener(this);
		txf_Name.addKeyListener(this);
		txf_Company.addKeyListener(this);
		txf_Distinct.addFocusListener(this);
		txf_Name.addFocusListener(this);
		txf_Company.addFocusListener(this);
		pnl_Separator.add(txf_Distinct, 0);
		pnl_Separator.add(txf_Name, 0);
		pnl_Separator.add(txf_Company, 0);
		// 2行目
		txa_Explanation.setName("txa_Explanation");
		txa_Explanation.setFont(f_default);
		txa_Explanation.setTabSize(0);
		txa_Explanation.setLineWrap(true);
		txa_Explanation.addKeyListener(this);
		txa_Explanation.addFocusListener(this);
		scp_Explanation.setBounds(120, 60, 444, 40);
		// The vertical bar is always shown, and making it unfocusable keeps Tab from stopping on
		// it.
		scp_Explanation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scp_Explanation.getVerticalScrollBar().setFocusable(false);
		scp_Explanation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scp_Explanation.setViewportView(txa_Explanation);
		scp_Explanation.setBorder(bdr_Text);
		pnl_Separator.add(scp_Explanation, 0);
		// パネル
		// ############ 転送情報 ############
		pnl_Transfer.setBounds(10, 95, 580, 100);
		pnl_Transfer.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "転送情報", f_default));
		pnl_Transfer.setLayout(null);
		pnl_Separator.add(pnl_Transfer, -1);
		// パネル_転送情報上での追加
		lbl_URL.setBounds(20, 20, 90, 20);
		lbl_ClientID.setBounds(20, 45, 170, 20);
		lbl_ServerID.setBounds(20, 70, 170, 20);
		lbl_URL.setFont(f_default);
		lbl_ClientID.setFont(f_default);
		lbl_ServerID.setFont(f_default);
		lbl_URL.setText("URL");
		lbl_ClientID.setText("クライアントID(From)");
		lbl_ServerID.setText("サーバID(To)");
		pnl_Transfer.add(lbl_URL, 0);
		pnl_Transfer.add(lbl_ClientID, 0);
		pnl_Transfer.add(lbl_ServerID, 0);
		txf_URL.setName("txf_URL");
		txf_ClientID.setName("txf_ClientID");
		txf_ServerID.setName("txf_ServerID");
		txf_URL.setBounds(110, 20, 452, 20);
		txf_ClientID.setBounds(190, 45, 330, 20);
		txf_ServerID.setBounds(190, 70, 330, 20);
		txf_URL.setBorder(bdr_Text);
		txf_ClientID.setBorder(bdr_Text);
		txf_ServerID.setBorder(bdr_Text);
		txf_URL.setFont(f_default);
		txf_ClientID.setFont(f_default);
		txf_ServerID.setFont(f_default);
		txf_URL.addKeyListener(this);
		txf_ClientID.addKeyListener(this);
		txf_ServerID.addKeyListener(this);
		txf_URL.addFocusListener(this);
		txf_ClientID.addFocusListener(this);
		txf_ServerID.addFocusListener(this);
		pnl_Transfer.add(txf_URL, 0);
		pnl_Transfer.add(txf_ClientID, 0);
		pnl_Transfer.add(txf_ServerID, 0);
		// ############ 認証情報 ############
		pnl_Certification.setBounds(10, 225, 580, 75);
		pnl_Certification.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "認証情報", f_default));
		pnl_Certification.setLayout(null);
		pnl_Separator.add(pnl_Certification, -1);
		// パネル_認証情報上での追加
		lbl_LoginID.setBounds(20, 20, 90, 20);
		lbl_Password.setBounds(20, 45, 90, 20);
		lbl_LoginID.setFont(f_default);
		lbl_Password.setFont(f_default);
		lbl_LoginID.setText("ログインID");
		lbl_Password.setText("パスワード");
		pnl_Certification.add(lbl_LoginID, 0);
		pnl_Certification.add(lbl_Password, 0);
		txf_LoginID.setName("txf_LoginID");
		txf_LoginID.setBounds(110, 20, 280, 20);
		txf_LoginID.setBorder(bdr_Text);
		txf_LoginID.setFont(f_default);
		txf_LoginID.addKeyListener(this);
		txf_LoginID.addFocusListener(this);
		pnl_Certification.add(txf_LoginID, 0);
		pwf_Password.setName("pwf_Password");
		pwf_Password.setBounds(110, 45, 280, 20);
		pwf_Password.setBorder(bdr_Text);
		pwf_Password.setFont(f_default);
		pwf_Password.addKeyListener(this);
		pwf_Password.addFocusListener(this);
		// Limiting the listener to "enabled" means propertyChange only sees enable toggles from
		// this field.
		pwf_Password.addPropertyChangeListener("enabled", this);
		pnl_Certification.add(pwf_Password, 0);
		// ラジオボタン
		rdb_Nothing.setName("rdb_Nothing");
		rdb_Http.setName("rdb_Http");
		rdb_Nothing.setActionCommand("rdb_Nothing");
		rdb_Http.setActionCommand("rdb_Http");
		rdb_Nothing.setBounds(400, 18, 150, 22);
		rdb_Http.setBounds(400, 43, 150, 22);
		rdb_Nothing.setSelected(true);
		rdb_Http.setSelected(false);
		rdb_Nothing.setFont(f_default);
		rdb_Http.setFont(f_default);
		rdb_Nothing.setText("認証なし");
		rdb_Http.setText("HTTP基本認証");
		rdb_Nothing.addActionListener(this);
		rdb_Http.addActionListener(this);
		rdb_Nothing.addKeyListener(this);
		rdb_Http.addKeyListener(this);
		rdb_Nothing.addItemListener(this);
		rdb_Http.addItemListener(this);
		pnl_Certification.add(rdb_Nothing, 0);
		pnl_Certification.add(rdb_Http, 0);
		//グルーピング
		ButtonGroup buttongroup = new ButtonGroup();
        buttongroup.add(rdb_Nothing);
		buttongroup.add(rdb_Http);

		// ■■■■ 詳細属性 ■■■■
		tab_Detail.setLayout(null);
		tab.addTab("詳細属性", tab_Detail);

		// フレーム直下の追加
		chk_SSL.setName("chk_SSL");
		chk_SSL.setActionCommand("chk_SSL");
		chk_SSL.setBounds(30, 15, 80, 22);
		chk_SSL.setFont(f_default);
		chk_SSL.setText("SSL設定");
		// The SSL box and its panel are created disabled. The warning label below tells the user
		// that SSL is set on the client property screen.
		chk_SSL.setEnabled(false);
		tab_Detail.add(chk_SSL, 0);
		// パネル
		pnl_SSL.setBounds(10, 25, 600, 110);
		pnl_SSL.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "", f_default));
		pnl_SSL.setLayout(null);
		pnl_SSL.setEnabled(false);
		tab_Detail.add(pnl_SSL, -1);
		// パネル_SSL設定上での追加
		lbl_KeyStore.setBounds(20, 18, 200, 24);
		lbl_KeyStore.setFont(f_default);
		lbl_KeyStore.setText("キーストア");
		lbl_StorePass.setBounds(20, 43, 200, 24);
		lbl_StorePass.setFont(f_default);
		lbl_StorePass.setText("ストアパスワード");
		lbl_StoreType.setBounds(20, 68, 200, 24);
		lbl_StoreType.setFont(f_default);
		lbl_StoreType.setText("ストアタイプ");
		pnl_SSL.add(lbl_KeyStore);
		pnl_SSL.add(lbl_StorePass);
		pnl_SSL.add(lbl_StoreType);
		la_KeyStore.setBounds(150, 20, 350, 20);
		la_KeyStore.setBorder(bdr_Text);
		la_KeyStore.setFont(f_default);
		la_KeyStore.setEnabled(false);
		pnl_SSL.add(la_KeyStore);
		// The HTML wrapper lets the <br> split the notice over two lines inside one label.
		warningLabel = new JLabel("<html>" +
				"　SSL設定は、クライアント設定に移動しました。<br>" +
				"　クライアントプロパティ画面の詳細属性タブで設定して下さい。" +
				"</html>");
		warningLabel.setBounds(20, 160, 580, 60);
		warningLabel.setFont(f_default);
		warningLabel.setBorder(bdr_Text);
		tab_Detail.add(warningLabel);
		lbl_Message.setBounds(100, 100, 350, 20);
		lbl_Message.setBorder(bdr_Text);
		tab_Detail.add(lbl_Message);
		btn_KeyStore.setName("btn_KeyStore");
		btn_KeyStore.setActionCommand("btn_KeyStore");
		btn_KeyStore.setBounds(510, 17, 70, 26);
		btn_KeyStore.setBorder(bdr_Button);
		btn_KeyStore.setFont(f_default);
		btn_KeyStore.setText("参照");
		btn_KeyStore.setEnabled(false);
		pnl_SSL.add(btn_KeyStore);
		txf_StoreType.setName("txf_StoreType");
		txf_StoreType.setBounds(150, 68, 250, 24);
		txf_StoreType.setBorder(bdr_Text);
		txf_StoreType.setFont(f_default);
		txf_StoreType.setEnabled(false);
		pnl_SSL.add(txf_StoreType);
		pwf_StorePass.setName("pwf_StorePass");
		pwf_StorePass.setBounds(150, 43, 250, 24);
		pwf_StorePass.setBorder(bdr_Text);
		pwf_StorePass.setFont(f_default);
		pwf_StorePass.setEnabled(false);
		pnl_SSL.add(pwf_StorePass);

		/* 初期化値を設定 */
		setInitialize();
	}

	// アクション実装クラス
	class ActionEntry extends AbstractAction {
		private static final long serialVersionUID = 1L;
		ActionEntry() {
			putValue(NAME, "Entry");
		}

		public void actionPerformed(ActionEvent ev) {
			try {
				// Checking the button's enabled state makes the Alt shortcut follow the current
				// mode. For example, Alt+E does nothing while an existing entry is loaded.
				if (btn_Register.isEnabled()) {
					setServer(REGISTER_SERVER);
				}
			} catch (Exception ex) {
				handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

	/**
	 * Alt+U runs this only while the Update button is enabled, which is only after an existing
	 * entry has been picked.
	 */
	class ActionUpdate extends AbstractAction {
		private static final long serialVersionUID = 1L;
		ActionUpdate() {
			putValue(NAME, "Update");
		}

		public void actionPerformed(ActionEvent ev) {
			try {
				if (btn_Renew.isEnabled()) {
					setServer(RENEW_SERVER);
				}
			} catch (Exception ex) {
				handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

	/**
	 * Alt+D goes through the same validation and confirmation as the Delete button, since both
	 * call setServer with DELETE_SERVER.
	 */
	class ActionDelete extends AbstractAction {
		private static final long serialVersionUID = 1L;
		ActionDelete() {
			putValue(NAME, "Delete");
		}

		public void actionPerformed(ActionEvent ev) {
			try {
				if (btn_Delete.isEnabled()) {
					setServer(DELETE_SERVER);
				}
			} catch (Exception ex) {
				handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

	/**
	 * Alt+X asks for the same exit confirmation as the 戻る button and the window close button.
	 */
	class ActionExit extends AbstractAction {
		private static final long serialVersionUID = 1L;
		ActionExit() {
			putValue(NAME, "Exit");
		}

		public void actionPerformed(ActionEvent ev) {
			try {
				if (btn_Return.isEnabled()) {
					endProcess();
				}
			} catch (Exception ex) {
				handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}
}
