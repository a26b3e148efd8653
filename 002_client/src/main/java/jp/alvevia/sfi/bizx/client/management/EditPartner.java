/*
 * Provides the window for registering, updating and deleting partner entries in
 * appl_data_config.xml, each tied to a server taken from servers_config.xml. initialize() must run
 * first. It builds the components, binds the Alt shortcuts, loads both configuration objects and
 * fills the two combo boxes, and every later handler relies on applDataConfig and serversConfig
 * being set by it. Choosing an entry in the upper combo box either clears the form for a new entry
 * or fills it from the stored party, and switches which buttons are enabled. The buttons and the
 * shortcuts all lead to setPartner, which validates the fields, changes applDataConfig, writes the
 * file and resets the screen.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_Party;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig_Server;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**     
 * 相手先情報編集設定クラスです。(BizXクライアント(Java))
 * 各フォームのレイアウト設定、画面制御などの
 * フォームに関するクラスです。(ResizeDisableFrameの子クラス)
 */
class EditPartner extends ResizeDisableFrame {
	//「薄いパネル」
	private JPanel pnl_Separator = new JPanel();
	//ラベル「識別子」(区別コンボボックス用)
	private JLabel lbl_Distinction = new JLabel();
	//パネル内ラベル「相手先情報識別子」
	private JLabel lbl_Distinct = new JLabel();
	//パネル内ラベル「名前」
	private JLabel lbl_Name = new JLabel();
	//パネル内ラベル「説明」
	private JLabel lbl_Explanation = new JLabel();
	//パネル内ラベル「通信サーバ」
	private JLabel lbl_Server = new JLabel();
	//パネル内ラベル「相手先企業識別子」
	private JLabel lbl_Partner = new JLabel();
	//パネル内テキストフィールド「相手先情報識別子」
	private JTextField txf_Distinct = new JTextField();
	//パネル内テキストフィールド「名前」
	private JTextField txf_Name = new JTextField();
	//パネル内テキストフィールド「相手先企業識別子」
	private JTextField txf_Partner = new JTextField();
	//ボタン「登録」
	private JButton btn_Register = new JButton();
	//ボタン「更新」
	private JButton btn_Renew = new JButton();
	//ボタン「削除」
	private JButton btn_Delete = new JButton();
	//ボタン「戻る」
	private JButton btn_Return = new JButton();
	//パネル内テキストエリア「説明」
	private JTextArea txa_Explanation = new JTextArea();
	//パネル内スクロールペイン
	private JScrollPane scp_Explanation = new JScrollPane();
	//コンボボックス「区別」
	private JComboBox cbo_Distinction = new JComboBox();
	//パネル内コンボボックス「通信サーバ」
	private JComboBox cbo_Server = new JComboBox();

	//設定ファイルapplDataConfigインスタンス
	private ApplDataConfig applDataConfig = null;
	//設定ファイルserversConfigインスタンス
	private ServersConfig serversConfig = null;

	//「登録」「更新」「削除」判別用数値
	private final int REGISTER_STATE=1;
	/**
	 * setPartner branches on these values; DELETE_STATE is the only one that skips the input
	 * checks.
	 */
	private final int RENEW_STATE=2;
	private final int DELETE_STATE=3;

	/**
	 * 相手先情報編集画面コンストラクタです。
	 * (親クラスのコンストラクタを呼び出しています。)
	 * @param frame 親ウィンドウ
	 * @param title 画面名
	 */
	EditPartner(ManagementMenu frame, String title) {
		// Only the parent is set up here; the components, listeners and configuration data are
		// created later by initialize().
		super(frame, title);
	}

	/**
	 * アクションイベント処理メソッドです。
	 * 「登録」ボタンが押された場合に、setPartner()メソッドを
	 * 「更新」ボタンが押された場合に、setPartner()メソッドを
	 * 「削除」ボタンが押された場合に、setPartner()メソッドを
	 * 「戻る」ボタンが押された場合に、endProcess()メソッドを
	 * 呼び出します。
	 * @param e イベント
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// Buttons are told apart by action command, which initForm sets to each button's field
			// name; an event with any other command does nothing.
			if (e.getActionCommand().equals(btn_Register.getActionCommand()))
				setPartner(REGISTER_STATE);
			else if (e.getActionCommand().equals(btn_Renew.getActionCommand()))
				setPartner(RENEW_STATE);
			else if (e.getActionCommand().equals(btn_Delete.getActionCommand()))
				setPartner(DELETE_STATE);
			else if (e.getActionCommand().equals(btn_Return.getActionCommand()))
				endProcess();
		}
		catch (XMLException xe) {
			// Configuration errors go to the XML-specific handler with false, while every other
			// exception gets the generic MF099 message.
			handleXMLException(xe, false);
		}
		catch (Exception ie) {
			handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}
	/**
	 * キー入力イベント処理メソッドです。(KeyListenerインターフェースの実装)
	 * どのコンポーネントに対してキー入力イベントが発生しているか判断し、
	 * 必要に応じてある処理を行います。
	 * テキストエリアでは「Tab」キーで次のコンポーネントへ、
	 * 「Shift＋Tab」キーで名前テキストフィールドへフォーカスを移動し、
	 * キー入力を消費(Consume)します。
	 * コンボボックスでは上下キーでコンボボックス内のリストを表示します。
	 * ボタンに対しては特に処理を行いません。
	 * @param e イベント
	 */
	public void keyPressed(KeyEvent e) {
		try {
			// Components are identified by the names set in initForm, so a component added later
			// needs setName before its key events can be routed here.
			if (e.getComponent().getName().equals(txa_Explanation.getName())) {
				switch(e.getKeyCode()){
			//テキストエリアではTabキーで自前のフォーカス移動を行う
					case KeyEvent.VK_TAB:
						// The exact equality means only Shift alone moves focus back to the name
						// field; Tab with Shift plus another modifier moves forward like plain
						// Tab.
						if(e.getModifiers() == KeyEvent.SHIFT_MASK) {
							txf_Name.requestFocus();
						}
						else {
							txa_Explanation.transferFocus();
						}
				// Only VK_TAB reaches consume(), so other keys fall through to the text area and
				// typing works normally; consuming Tab stops it being inserted as a character.
				e.consume();
				}
			}
			else if (e.getComponent().getName().equals(cbo_Distinction.getName())) {
				switch(e.getKeyCode()){
				//コンボボックスでは上下キーでリストを表示
					case KeyEvent.VK_UP:
					case KeyEvent.VK_DOWN:
						// Up and Down open the list instead of only stepping the selection, so the
						// user sees the choices before moving.
						cbo_Distinction.setPopupVisible(true);
				}
			}
			else if (e.getComponent().getName().equals(cbo_Server.getName())) {
				switch(e.getKeyCode()){
					case KeyEvent.VK_UP:
					case KeyEvent.VK_DOWN:
						cbo_Server.setPopupVisible(true);
				}
			}
			else if (e.getComponent().getName().equals(btn_Register.getName())) {
				// The button branches take no action and only keep button key events away from the
				// other branches.
				switch(e.getKeyCode()){
					default:
				}
			}
			else if (e.getComponent().getName().equals(btn_Renew.getName())) {
				switch(e.getKeyCode()){
					default:
				}
			}
			else if (e.getComponent().getName().equals(btn_Delete.getName())) {
				switch(e.getKeyCode()){
					default:
				}
			}
			else if (e.getComponent().getName().equals(btn_Return.getName())) {
				switch(e.getKeyCode()){
					default:
				}
			}
		}
		catch (Exception ie) {
			handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}
	/**
	 * コンボボックスのポップアップが閉じた時のイベント処理メソッドです。
	 * まず、区別コンボボックスで選択されているアイテムのインデックス値を取得します。
	 * インデックス値0と1のアイテムは
	 * 「新規相手先情報登録」「新規相手先情報登録（項目継承）」になっているので、
	 * インデックス2以降を相手先識別子に対応したものと判断します。
	 * インデックス値が0のアイテムが選択された場合は、新規に情報を
	 * 入力できるようにするため、入力項目を初期化し、
	 * 通信サーバコンボボックスのモデルを再設定します。
	 * インデックス値が1のアイテムが選択された場合は、識別子のみを初期化し、
	 * その他の項目は継承します。
	 * いずれの場合も「登録」ボタンのみ押下可能にし、それ以外を抑止します。
	 * インデックス値が2以降のアイテムが選択された場合は、
	 * ヘルパー関数getPartnerProperties( )で値を取得して、それぞれテキストフィールドや
	 * 通信サーバコンボボックスにセットします。
	 * また、識別子テキストフィールドは変更できないようにし、
	 * 「更新」「削除」ボタンを押下可にし、「登録」ボタンを抑止します。
	 * @param e イベント
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Runs whenever the list closes, even if the selection did not change, so reopening and
		// closing the list on an existing party reloads its stored values over any unsaved edits.
		try {
			//コンボボックスからアイテムのインデックス値をゲット
			int selIndex = cbo_Distinction.getSelectedIndex();
			// Index 0 and 1 are the two fixed entries added by makeDistModel, so a stored party
			// starts at index 2.
			if(selIndex == 0){
				//インデックス値が0のアイテムが選択された場合
				//separatorのテキストフィールドを空行にする
				txf_Distinct.setText("");
				txf_Distinct.setEnabled(true);
				txf_Name.setText("");
				txa_Explanation.setText("");
				// The server model is rebuilt just below with the placeholder first, and a rebuilt
				// DefaultComboBoxModel selects its first item, so the placeholder ends up selected
				// either way.
				cbo_Server.setSelectedIndex(0);
				txf_Partner.setText("");

				//新規登録なので「登録」のみ許可する。
				btn_Register.setEnabled(true);
				btn_Renew.setEnabled(false);
				btn_Delete.setEnabled(false);

				//通信サーバコンボボックスモデル再設定
				makeSvrModel("選択してください");
			}
			else if(selIndex == 1){
				//インデックス値が1のアイテムが選択された場合
				//識別子のみ空にし、その他の項目は継承する
				txf_Distinct.setText("");
				// The other fields keep whatever the previously shown party held, so a new entry
				// can copy an existing one and only needs a new identifier.
				txf_Distinct.setEnabled(true);

				//新規登録なので「登録」のみ許可する。
				btn_Register.setEnabled(true);
				btn_Renew.setEnabled(false);
				btn_Delete.setEnabled(false);
			}
			else {
				//インデックス値が2以降のアイテムが選択された場合
				getPartnerProperties(selIndex-2);
				txf_Distinct.setEnabled(false);

				//既存の相手先が選択された場合は、更新と削除を許可する。
				btn_Register.setEnabled(false);
				// Only update and delete are allowed for a stored party, since adding one with the
				// same identifier would be rejected by addParty.
				btn_Renew.setEnabled(true);
				btn_Delete.setEnabled(true);

			}
		}
		catch (XMLException xe) {
			handleXMLException(xe, false);
		}
		catch (Exception ie) {
			handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}
	/**
	 * コンボボックスアイテム状態変化イベント処理メソッドです。
	 * イベントの発生元が区別コンボボックスの場合のみ処理します。
	 * 処理内容はpopupMenuWillBecomeInvisible()と同じです。
	 * @param e イベント
	 */
	public void itemStateChanged(ItemEvent e) {
		try {
			// cbo_Server also registers this listener, so its selection changes arrive here and
			// must be filtered out.
			if (e.getSource().equals(cbo_Distinction)) {
				//区別コンボボックスのイベントの時だけ
				//処理する。
				int selIndex = cbo_Distinction.getSelectedIndex();
				// Same branches as popupMenuWillBecomeInvisible. A Swing item change fires a
				// deselect and a select event, so this block can run twice for one change and set
				// the same state twice.
				if(selIndex == 0){
					//インデックス値が0のアイテムが選択された場合
					//separatorのテキストフィールドを空行にする
					txf_Distinct.setText("");
					txf_Distinct.setEnabled(true);
					txf_Name.setText("");
					txa_Explanation.setText("");
					cbo_Server.setSelectedIndex(0);
					txf_Partner.setText("");

					//新規登録なので「登録」のみ許可する。
					btn_Register.setEnabled(true);
					btn_Renew.setEnabled(false);
					btn_Delete.setEnabled(false);

					//通信サーバコンボボックスモデル再設定
					makeSvrModel("選択してください");
				}
				else if(selIndex == 1){
					//インデックス値が1のアイテムが選択された場合
					//識別子のみ空にし、その他の項目は継承する
					txf_Distinct.setText("");
					txf_Distinct.setEnabled(true);

					//新規登録なので「登録」のみ許可する。
					btn_Register.setEnabled(true);
					btn_Renew.setEnabled(false);
					btn_Delete.setEnabled(false);
				}
				else {
					//インデックス値が2以降のアイテムが選択された場合
					getPartnerProperties(selIndex-2);
					txf_Distinct.setEnabled(false);

					//既存の相手先が選択された場合は、更新と削除を許可する。
					btn_Register.setEnabled(false);
					btn_Renew.setEnabled(true);
					btn_Delete.setEnabled(true);

				}
			}
		}
		catch (XMLException xe) {
			handleXMLException(xe, false);
		}
		catch (Exception ie) {
			handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}
	/**
	 * フォーカス獲得イベント処理関数です。
	 * どのコンポーネントがイベントを生じているかを
	 * 判断したあと、そのテキストが全選択されるようにします。
	 * 区別コンボボックスではこれを行いません。
	 * @param e イベント
	 */
	public void focusGained(FocusEvent e) {
		try {
			// The distinction combo box has no focus listener, so this check only matters if one
			// is added; each text component selects its whole text on entry so typing replaces it.
			if(!e.getComponent().getName().equals(cbo_Distinction.getName())){
				if (e.getComponent().getName().equals(txf_Distinct.getName())) {
					txf_Distinct.selectAll();
				}
				else if (e.getComponent().getName().equals(txf_Name.getName())) {
					txf_Name.selectAll();
				}
				else if (e.getComponent().getName().equals(txa_Explanation.getName())) {
					txa_Explanation.selectAll();
				}
				else if (e.getComponent().getName().equals(txf_Partner.getName())) {
					txf_Partner.selectAll();
				}
			}
		}
		catch (Exception ie) {
			handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}
	/**
	 * フォーカス喪失イベント処理メソッドです。
	 * 説明のスクロールペインを再描画します。
	 * @param e イベント
	 */
	public void focusLost(FocusEvent e) {
		// Any of the text components that registered this listener triggers a redraw of the
		// explanation's scroll pane when it loses focus.
		scp_Explanation.repaint();
	}
	
	/**
	 * ウィンドウ「x」ボタン終了イベントです。
	 * endProcess()メソッドを呼び出します。
	 * @param e イベント
	 */
	public void windowClosing(WindowEvent e) {
		try {
			// Closing with the window button goes through the same confirmation as the Return
			// button, so declining keeps the window open.
			endProcess();
		}
		catch (Exception ie) {
			handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * キーアサインコントロールメソッドです。
	 */
	private void mapKeyControl(){

	//ActionMapでのアクション定義(インナークラス)
		ActionEntry ActionEntry = new ActionEntry();
		// Each action object serves as both the input-map key and the action-map value, which
		// links a keystroke to its action without separate string names.
		ActionUpdate ActionUpdate = new ActionUpdate();
		ActionDelete ActionDelete = new ActionDelete();
		ActionExit ActionExit = new ActionExit();

		JPanel panel = (JPanel)this.getContentPane();
		// WHEN_IN_FOCUSED_WINDOW makes the Alt shortcuts work wherever focus sits in this window,
		// not only on the panel itself.
		InputMap inputMap = panel.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW );
		ActionMap actionMap = panel.getActionMap();

	//Entryキー操作用キーアサイン
		inputMap.put(KeyStroke.getKeyStroke("alt E"), ActionEntry);
		actionMap.put(ActionEntry, ActionEntry);

	//Updateキー操作用キーアサイン
		inputMap.put(KeyStroke.getKeyStroke("alt U"), ActionUpdate);
		actionMap.put(ActionUpdate, ActionUpdate);
	//Deleteキー操作用キーアサイン
		inputMap.put(KeyStroke.getKeyStroke("alt D"), ActionDelete);
		actionMap.put(ActionDelete, ActionDelete);
	//Exitキー操作用キーアサイン
		inputMap.put(KeyStroke.getKeyStroke("alt X"), ActionExit);
		actionMap.put(ActionExit, ActionExit);

	}


	/**
	 * 初期化インターフェースです。親クラスにも定義されています。
	 * まず、親クラスの初期化(initialize)を呼び出します。
	 * その後、ヘルパー関数を呼び出して各コンポーネントの
	 * 初期値をセットします。(ここではApplDataConfig,ServersConfig)
	 * @return 処理を中断して復帰する場合にはfalseを返し、そうでなければtrueを返します。
	 */
	public boolean initialize() {
		try {
			// If the parent fails to initialize, the frame is disposed and nothing below runs, so
			// no configuration is read.
			if (!(super.initialize())) {
				super.disposeFrame();
				return false;
			}
			//フォームの部品を初期化
			initForm();

			//一部コンポーネントへのキーバインディングコントロール
			mapKeyControl();

			//設定ファイルappl_data_configを読み込み
			try {
				// The configuration object is fetched from getInstance only after
				// ApplDataConfig.initialize(), then filled from the file; any failure stops
				// initialization with MF025.
				ApplDataConfig.initialize();
				applDataConfig = ApplDataConfig.getInstance();
				applDataConfig.readFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
			}
			catch (Exception e){
				handleException(e, "MF025", "appl_data_config.xmlの読込みに失敗しました。");
				return false;
			}

			//設定ファイルオープンのログを設定
			try {
				// The read is logged on the configuration object with code MI456; a logging
				// failure also aborts initialization.
				applDataConfig.putLog_Config(1,
											3,
											"MI456",
											"読出し 【appl_data_config.xml】");
			}
			catch (Exception e){
				handleException(e, "MF030", "appl_data_config.xmlのログ出力に失敗しました。");
				return false;
			}

			//設定ファイルservers_configを読み込み
			try {
				// servers_config.xml is loaded the same way, because makeSvrModel and
				// getPartnerProperties both read server lists from serversConfig.
				ServersConfig.initialize();
				serversConfig = ServersConfig.getInstance();
				serversConfig.readFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
			}
			catch (Exception e){
				handleException(e, "MF029", "servers_config.xmlの読込みに失敗しました。");
				return false;
			}

			//設定ファイルオープンのログを設定
			try {
				serversConfig.putLog_Config(1,
											3,
											"MI450",
											"読出し 【servers_config】");
			}
			catch (Exception e){
				handleException(e, "MF034", "servers_config.xmlのログ出力に失敗しました。");
				return false;
			}

			//コンボボックスのモデルを初期化
			makeDistModel();
			makeSvrModel("選択してください");

			//画面の初期化ルーチン
			initScreen();

			return true;
		}
		catch (XMLException xe) {
			// Error code 1002 is only written to the client log through putLogAtXMLException,
			// while any other code goes to handleXMLException with true; both paths return false.
			switch (xe.getErrorCode()) {
				case 1002:
					//エラー内容クライアントログ出力
					putLogAtXMLException(xe);
					break;
				default:
					handleXMLException(xe, true);
					break;
			}
			return false;
		}
		catch (Exception ie) {
			handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
			return false;
		}

	}

	/**
	 * 区別コンボボックスにセットするモデルを設定するメソッドです。
	 * 新規登録用の二つのアイテムに続けて、ApplDataConfigインスタンスから
	 * 相手先識別子一覧を追加します。
	 * 区別コンボボックスをこのDefaultComboBoxModelでセットします。
	 */
	private void makeDistModel() throws Exception {
		// The two fixed entries go first so that stored parties start at index 2, which is the
		// offset the selection handlers subtract.
		Vector model = new Vector(0);
		model.addElement("新規相手先情報登録");
		model.addElement("新規相手先情報登録（項目継承）");
		// The party entries are appended to the same Vector, which then backs the new model; an
		// empty configuration leaves only the two fixed entries.
		applDataConfig.getPartyeIdNames(model);
		DefaultComboBoxModel cboModel = new DefaultComboBoxModel(model);
		cbo_Distinction.setModel(cboModel);
	}

	/**
	 * 通信サーバコンボボックスにセットするモデルを設定するメソッドです。
	 * 引数が空でなければ先頭アイテムとして設定します。
	 * 続けて、ServersConfigインスタンスから通信サーバ一覧を
	 * 追加します。
	 * 通信サーバコンボボックスをこのDefaultComboBoxModelでセットします。
	 * @param str_svrid 先頭に表示するアイテム
	 */
	private void makeSvrModel(String str_svrid) throws Exception {
		// A null or empty argument adds no leading item, so the first real server becomes the
		// selected entry. For example, makeSvrModel("該当なし") yields the notice followed by the
		// servers, with the notice selected.
		Vector model = new Vector(0);
		if((str_svrid != null) && (!str_svrid.equals("")))
			model.addElement(str_svrid);
		serversConfig.getServerIdNames(model);
		DefaultComboBoxModel cboModel = new DefaultComboBoxModel(model);
		cbo_Server.setModel(cboModel);
	}

	/**
	 * 選択された相手先の各種情報（識別子、名前、説明、相手先企業識別子、通信サーバ）を
	 * 取得し、各コンポーネントに設定するメソッドです。
	 * 区別コンボボックスの選択アイテムから識別子を切り出し、
	 * ApplDataConfigから相手先情報を取得します。
	 * 通信サーバは、ServersConfigから該当するサーバを取得し、
	 * 通信サーバコンボボックスで選択状態にします。
	 * 該当するサーバがなければ「該当なし」を表示します。
	 * @param index_Tokenized 相手先情報インデックス値
	 */
	private void getPartnerProperties(int index_Tokenized) throws Exception {
		ApplDataConfig_Party party;
		String tmp_dc = "";
		String distinct = "";
		ServersConfig_Server srv = null;

		//全角空白をスプリット文字としてコンボボックス設定アイテムを
		//セパレートして、二分割された内の
		//識別子をゲット（左側のパラメータ）
		tmp_dc = (cbo_Distinction.getSelectedItem().toString()).split("　")[0];
		
		party = applDataConfig.getParty(tmp_dc);
		distinct = party.getId();
		//パネルの相手先情報識別子を選択した相手先の
		//情報識別子情報に変更する。
		txf_Distinct.setText(distinct);

		//名前をパネルにセット
		txf_Name.setText(party.getName());
		
		//説明をパネルにセット
		txa_Explanation.setText(party.getDescription());
		
		//相手先企業識別子をパネルにセットする
		txf_Partner.setText(party.getPartyId());
		
		//通信サーバ識別子からサーバ情報をゲット
		String serverId = party.getServerId();
		
		// The party's server id is resolved against servers_config.xml, and the null branch below
		// covers an id no longer listed there.
		srv = serversConfig.getServer(serverId);
			
		//サーバコンボボックスモデル再設定
		if(srv != null){
			// Rebuilt without a placeholder so the matching server can be selected directly from
			// the real entries.
			makeSvrModel("");

			//サーバIDが空白なら" "
			String str_ServerId = (srv.getServer_id_().length()==0 ?" " :srv.getServer_id_());
			//サーバ名称が空白なら" "
			String str_ServerName = (srv.getServer_name_().length()==0 ?" " :srv.getServer_name_());

			//コンボボックス設定用に、サーバIDとサーバ名称を
			//「　」セパレートで再結合
			StringBuffer sb = new StringBuffer();
			sb.append(str_ServerId);
			sb.append("　");
			sb.append(str_ServerName);
			String set = sb.toString();

			// JComboBox only changes the selection when an equal item exists in the model, so this
			// text must match the format getServerIdNames uses; otherwise the first server stays
			// selected.
			cbo_Server.setSelectedItem(set);
		}
		else {
			//サーバコンボボックスモデル再設定
			makeSvrModel("該当なし");
		}
	}

	/**
	 * フォーム上部品の必須項目の入力有無をチェックするメソッドです。
	 * 相手先情報識別子と相手先企業識別子が空白でないかを
	 * ヘルパー関数CommonFunctions.checkBlank()でチェックし、
	 * 通信サーバコンボボックスでサーバが選択されているかをチェックします。
	 * エラーがあれば該当項目を一覧にしたダイアログを表示します。
	 * @return エラーがあった場合(再入力待ち)はfalse、ない場合(次処理に進む)はtrue
	 */
	private boolean checkBlank() throws Exception {
		// Every check runs even after a failure, so the dialog lists all missing fields at once
		// rather than only the first one.
		boolean exFunc=true;
		String exMsg = "以下の必須項目が入力されていません。\n";

		//相手先情報識別子が空白文字ではないかをチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkBlank(txf_Distinct.getText())){
			exFunc=false;
			exMsg += "・" + lbl_Distinct.getText() + "\n";
		}

		//通信サーバが選択されているかチェックし、
		//エラーであればメッセージに項目名を追加する。
		
		String wk = (String)cbo_Server.getSelectedItem().toString();
	
		if(wk.split("　").length == 1){
			exFunc=false;
			exMsg += "・" + lbl_Server.getText() + "（項目が選択されていません）\n";
		}
		
		//相手先企業識別子が空白文字ではないかをチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkBlank(txf_Partner.getText())){
			exFunc=false;
			exMsg += "・" + lbl_Partner.getText() + "\n";
		}

		//エラーがあればポップアップダイアログ表示。
		if(!exFunc){
			showDialog(exMsg, 1);
			return false;
		}

		//何事もなければtrue
		return true;
	}

	/**
	 * フォーム上部品の入力文字数をチェックするメソッドです。
	 * 各テキストフィールドに対して、ヘルパー関数
	 * CommonFunctions.checkWordLength()でチェックを行います。
	 * 相手先企業識別子は「50」、その他の項目は「256」が上限です。
	 * エラーがあれば該当項目を一覧にしたダイアログを表示します。
	 * @return エラーがあった場合(再入力待ち)はfalse、ない場合(次処理に進む)はtrue
	 */
	private boolean checkLength() throws Exception {
		// The limits are 256 for the identifier, name and description and 50 for the partner
		// company identifier; the dialog repeats each limit in parentheses.
		boolean exFunc=true;
		String exMsg = "以下の項目はカッコ内の文字数で入力してください。\n";

		//相手先情報識別子が指定文字数内かどうかチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordLength(txf_Distinct.getText(),256,false)){
			exFunc=false;
			exMsg += "・" + lbl_Distinct.getText() + ":(256)\n";
		}

		//名前が指定文字数内かどうかチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordLength(txf_Name.getText(),256,false)){
			exFunc=false;
			exMsg += "・" + lbl_Name.getText() + ":(256)\n";
		}

		//説明が指定文字数内かどうかチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordLength(txa_Explanation.getText(),256,false)){
			exFunc=false;
			exMsg += "・" + lbl_Explanation.getText() + ":(256)\n";
		}

		//相手先企業識別子が指定文字数内かどうかチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordLength(txf_Partner.getText(),50,false)){
			exFunc=false;
			exMsg += "・" + lbl_Partner.getText() + ":(50)\n";
		}

		//エラーがあればポップアップダイアログ表示。
		if(!exFunc){
			showDialog(exMsg, 1);
			return false;
		}

		//何事もなければtrue
		return true;
	}

	/**
	 * フォーム上部品の入力文字種別をチェックするメソッドです。
	 * 相手先情報識別子は「\\w」半角英数+アンダースコアのみを許可します。
	 * 相手先企業識別子は「\\u0020-\\u007F」半角英数字記号のみを許可します。
	 * エラーがあれば該当項目を一覧にしたダイアログを表示します。
	 * @return エラーがあった場合(再入力待ち)はfalse、ない場合(次処理に進む)はtrue
	 */
	private boolean checkKind() throws Exception {
		// The allowed characters are given to CommonFunctions.checkWordKind as regex character
		// classes, one per field; the name and description are not checked here.
		boolean exFunc=true;
		String exMsg = "以下の項目はカッコ内の文字種別で入力してください。\n";

		//相手先情報識別子が半角英数字とアンダースコアのみかどうかチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordKind(txf_Distinct.getText(),"[\\w]")){
			exFunc=false;
			exMsg += "・" + lbl_Distinct.getText() + ":(半角英数字,アンダースコア" + "" + ")\n";
		}

		//相手先企業識別子が半角英数字記号のみかどうかチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordKind(txf_Partner.getText(),"[\\u0020-\\u007F]")){
			exFunc=false;
			exMsg += "・" + lbl_Partner.getText() + ":(半角英数字記号)\n";
		}

		//エラーがあればポップアップダイアログ表示。
		if(!exFunc){
			showDialog(exMsg, 1);
			return false;
		}

		//何事もなければtrue
		return true;
	}

	/**
	 * フォーム上部品の入力文字の禁止文字をチェックするメソッドです。
	 * 禁止文字は「<」「>」「半角カナ」です。
	 * ヘルパー関数CommonFunctions.checkWordBan()で各項目をチェックし、
	 * エラーがあれば該当項目を一覧にしたダイアログを表示します。
	 * @return エラーがあった場合(再入力待ち)はfalse、ない場合(次処理に進む)はtrue
	 */
	private boolean checkBan() throws Exception {
		// The same banned-character class is applied to all four fields, and each field that fails
		// is listed once in the dialog.
		boolean exFunc=true;
		String exMsg = "以下の項目で以下の文字は使用しないでください。\n  < > 半角カナ\n";

		//相手先情報識別子に禁止文字が含まれないかをチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordBan(txf_Distinct.getText(),"[\\uFF5F-\\uFF9F<>]")){
			exFunc=false;
			exMsg += "・" + lbl_Distinct.getText() + "\n";
		}

		//名前に禁止文字が含まれないかをチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordBan(txf_Name.getText(),"[\\uFF5F-\\uFF9F<>]")){
			exFunc=false;
			exMsg += "・" + lbl_Name.getText() + "\n";
		}

		//説明に禁止文字が含まれないかをチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordBan(txa_Explanation.getText(),"[\\uFF5F-\\uFF9F<>]")){
			exFunc=false;
			exMsg += "・" + lbl_Explanation.getText() + "\n";
		}

		//相手先企業識別子に禁止文字が含まれないかをチェックし、
		//エラーであればメッセージに項目名を追加する。
		if(!CommonFunctions.checkWordBan(txf_Partner.getText(),"[\\uFF5F-\\uFF9F<>]")){
			exFunc=false;
			exMsg += "・" + lbl_Partner.getText() + "\n";
		}

		//エラーがあればポップアップダイアログ表示。
		if(!exFunc){
			showDialog(exMsg, 1);
			return false;
		}

		//何事もなければtrue
		return true;
	}

	/**
	 * グループボタンアクションメソッド
	 * 相手先情報の登録、更新、削除に使うメソッドです。
	 * 「登録」「更新」の時だけ、各種チェックメソッドを通します。
	 * 次に入力内容からApplDataConfig_Partyインスタンスを作成し、
	 * 状態によって処理を分岐します。
	 * 「登録」では、addPartyを行って、
	 * 既存の相手先識別子と同じ場合はfalseが返ってきます。
	 * その場合、「入力された識別子は設定ファイル中にすでに存在します」と表示します。
	 * 「更新」では、replacePartyを行って、既存の相手先情報を上書きします。
	 * 該当する識別子がない場合はfalseが返ってきます。
	 * その場合、「入力された識別子が設定ファイル中に存在しません」と表示します。
	 * 「削除」では、確認ダイアログの後にdeletePartyを行います。
	 * 該当する識別子がない場合はfalseが返ってきます。
	 * その場合、「入力された識別子が設定ファイル中に存在しません」と表示します。
	 * 処理が成功した場合は、applDataConfigインスタンスに
	 * putLog_Config()でログを追加して、writeFile()で
	 * appl_data_config.xml設定ファイルに上書きを行います。
	 * その後、画面リフレッシュのため画面を初期化します。
	 * @param registerstate 処理状態(登録・更新・削除)
	 */
	private void setPartner(int registerstate) throws Exception {
		//「登録」「更新」ボタンの場合はチェック処理を行う
		if(registerstate != DELETE_STATE){
			//ボタン毎の個別項目チェック処理
			if(!checkBlank()){return;}
			//ボタン毎の個別項目チェック処理。
			if(!checkLength()){return;}
			//ボタン毎の個別項目チェック処理。
			if(!checkKind()){return;}
			//ボタン毎の個別項目チェック処理。
			if(!checkBan()){return;}
		}
		
		// The party is built from the screen even for delete, where the checks were skipped and
		// only the identifier is used for the lookup.
		ApplDataConfig_Party party = new ApplDataConfig_Party();
		party.setId(txf_Distinct.getText());
		party.setName(txf_Name.getText());
		party.setDescription(txa_Explanation.getText());
		// The server id is the text before the full-width space of the selected server item. After
		// checkBlank has passed this is a real id; on delete it can be placeholder text.
		party.setServerId(((String)cbo_Server.getItemAt(cbo_Server.getSelectedIndex())).split("　")[0]);
		party.setPartyId(txf_Partner.getText());

		// retBool stays false unless the add, replace or delete succeeds, and only true leads to
		// logging, writing the file and resetting the screen.
		boolean retBool = false;

		//処理分岐で相手先識別子の編集を仕分ける。
		//設定ファイルapplDataConfigオブジェクトを操作する。
		switch(registerstate){
			//状態が「登録」の場合
			case REGISTER_STATE:
				//指定された相手先識別子をチェックし、DOMツリーにあれば、何も変更せず、
				//falseを返します。
				//無ければ追加して戻り値trueを返します。
				retBool = applDataConfig.addParty(party);

				// On a duplicate identifier nothing is changed, and the form keeps the user's
				// input so it can be corrected.
				if(!retBool){
					//すでに指定された識別子が存在してるので、メッセージBOX
					showDialog("入力された識別子は設定ファイル中にすでに存在します。\n");
				}
				break;

			//状態が「更新」の場合
			case RENEW_STATE:
				//指定された相手先識別子をチェックし、DOMツリーに無ければ、何も変更せず、
				//falseを返します。
				//あれば上書きして戻り値trueを返します。
				// The party keeps its data types, which this screen does not show.
				ApplDataConfig_Party oldParty = applDataConfig.getParty(party.getId());
				// When no party has this identifier, nothing is copied and replaceParty's false
				// result shows the not-found message.
				if (oldParty != null) party.getDataTypes().addAll(oldParty.getDataTypes());
				retBool = applDataConfig.replaceParty(party);

				if(!retBool){
					//指定された識別子が存在してないので、メッセージBOX
					showDialog("入力された識別子が設定ファイル中に存在しません。\n");
				}
				break;

			//状態が「削除」の場合
			case DELETE_STATE:
				//選択された相手先を削除してよいか
				//確認するためメッセージ出力
				if(showDialog("指定された識別子を削除しますか？\n", 3)!=0)
					return;

				//指定された相手先識別子をチェックし、DOMツリーに無ければ、何も変更せず、
				//falseを返します。
				//あれば削除して戻り値trueを返します。
				retBool = applDataConfig.deleteParty(party);

				// Declining the confirmation dialog returns before this point with retBool still
				// false, so the file is left untouched.
				if(!retBool){
					//指定された識別子が存在してないので、メッセージBOX
					showDialog("入力された識別子が設定ファイル中に存在しません。\n");
				}
				break;
		}

		//完遂した。ログをapplDataConfigオブジェクトに出力し
		//ディスク上のファイルappl_data_config.xmlに上書きする。retBoolがだめなら
		//applDataConfig.writeFile()が呼ばれないのでファイルもそのままで良い。
		if(retBool){
			//設定ファイル上書きのログを設定
			try {
				// The write is logged with code MI457 before saving, so the log entry is part of
				// what writeFile stores.
				applDataConfig.putLog_Config(2,
											3,
											"MI457",
											"書込み 【appl_data_config.xml】");
			}
			catch (Exception e){
				handleException(e, "MF030", "appl_data_config.xmlのログ出力に失敗しました。");
				return;
			}
			//appl_data_config.xml設定ファイル上書きを行う。
			try {
				// A write failure returns here, so the screen keeps its current input and the
				// models are not rebuilt.
				applDataConfig.writeFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
			}
			catch (Exception e){
				handleException(e, "MF020", "appl_data_config.xmlの書込みに失敗しました。");
				return;
			}

			//ユーザ通知
			showDialog("appl_data_config.xmlを更新しました。", 1);

			//初期状態に戻す
			
			//コンボボックスのモデルを初期化
			makeDistModel();
			// The party list is rebuilt so an added or deleted identifier shows up in the upper
			// combo box, and the server list returns to its placeholder because initScreen does
			// not touch cbo_Server.
			makeSvrModel("選択してください");

			//画面の初期化ルーチン
			initScreen();
		}
	}

	/**
	 * 画面終了アクションメソッドです。
	 * 終了確認メッセージを出力して、肯定の応答があった場合、
	 * 画面を閉じます。
	 */
	private void endProcess() throws Exception {
		// Only a return value of 0 from the confirmation dialog disposes the frame; any other
		// answer leaves the window open.
		if (showDialog("この画面を終了しますか？", "終了確認", 3) == 0) {
		    super.disposeFrame();
		}
	}
	/**
	 * 全コンポーネント初期化ルーチンです。
	 * 各テキストフィールドを空にし、識別子テキストフィールドを入力可能にします。
	 * 「登録」ボタンを押下可、「更新」「削除」ボタンを押下不可にし、
	 * 区別コンボボックスへフォーカスを設定します。
	 */
	private void initScreen() throws Exception {
		//パネルの相手先情報識別子値部をクリア
		txf_Distinct.setText("");
		// The identifier is unlocked because the screen returns to new-entry mode, matching the
		// button states set below.
		txf_Distinct.setEnabled(true);
		//パネルの名前値部をクリア
		txf_Name.setText("");
		//パネルの説明値部をクリア
		txa_Explanation.setText("");
		//パネルの企業識別子値部をクリア
		txf_Partner.setText("");

		//初期状態では「登録」のみ許可する。
		btn_Register.setEnabled(true);
		btn_Renew.setEnabled(false);
		btn_Delete.setEnabled(false);

		// Focus goes to the distinction combo box so the next step starts with choosing an entry.
		cbo_Distinction.requestFocus();
	}

	/**
	 * 画面のコンポーネント初期化メソッドです。
	 * 「薄いパネル」のペイン貼り付けと、その上の
	 * ラベル作成を済ませたあと、各種コンポーネントに
	 * パラメータや設定(リスナーなど)を設定します。
	 * アクションコマンドとコンポーネント名は、
	 * 全てコントロール名に合わせています。
	 */
	private void initForm() throws Exception {

		//識別子ラベルを貼り付け
		lbl_Distinction.setBounds(90, 20, 50, 20);
		// Absolute bounds are used throughout, so moving one component means adjusting its
		// neighbours' coordinates by hand.
		lbl_Distinction.setFont(f_default);
		lbl_Distinction.setText("識別子");
		this.getContentPane().add(lbl_Distinction);

		//ボタンのコンポーネント名とアクションコマンドをコントロール名に合わせる。
		btn_Register.setName("btn_Register");
		btn_Renew.setName("btn_Renew");
		btn_Delete.setName("btn_Delete");
		btn_Return.setName("btn_Return");

		// Each action command equals the button's name, which is what actionPerformed compares
		// against to pick the operation.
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

		//各ボタンへのアクションリスナーとキーリスナーの設定
		btn_Register.addActionListener(this);
		btn_Renew.addActionListener(this);
		btn_Delete.addActionListener(this);
		btn_Return.addActionListener(this);
		// Buttons get key listeners only so keyPressed can see their events; the branches for them
		// do nothing.
		btn_Register.addKeyListener(this);
		btn_Renew.addKeyListener(this);
		btn_Delete.addKeyListener(this);
		btn_Return.addKeyListener(this);

		this.getContentPane().add(btn_Register);
		this.getContentPane().add(btn_Renew);
		this.getContentPane().add(btn_Delete);
		this.getContentPane().add(btn_Return);

		//コンポーネントのコンポーネント名を
		//名前に合わせる。
		cbo_Distinction.setName("cbo_Distinction");
		//コンポーネントのアクションコマンドを、名前に合わせる。
		cbo_Distinction.setActionCommand("cbo_Distinction");

		//区別コンボボックスをデザインに合わせて整形
		cbo_Distinction.setBounds(150, 18, 400, 24);
		cbo_Distinction.setBackground(Color.WHITE);
		cbo_Distinction.setFont(f_default);
		cbo_Distinction.addKeyListener(this);
		// Both the item listener and the popup listener are added, so selection by keyboard and
		// closing the list both refresh the form.
		cbo_Distinction.addItemListener(this);
		cbo_Distinction.addPopupMenuListener(this);

		//ペインに区別コンボボックスを貼り付け
		this.getContentPane().add(cbo_Distinction);

		//「薄いパネル」部を貼り付け
		pnl_Separator.setBounds(10, 52, 610, 350);
		pnl_Separator.setBorder(bdr_Panel);
		// The panel has no layout manager, so its children are placed only by their setBounds
		// values.
		pnl_Separator.setLayout(null);
		this.getContentPane().add(pnl_Separator);

		//「薄いパネル」部上ラベルの整形
		lbl_Distinct.setBounds(10, 20, 120, 20);
		lbl_Name.setBounds(10, 54, 120, 20);
		lbl_Explanation.setBounds(10, 88, 120, 20);
		lbl_Server.setBounds(10, 146, 120, 20);
		lbl_Partner.setBounds(10, 180, 120, 20);

		lbl_Distinct.setFont(f_default);
		lbl_Name.setFont(f_default);
		lbl_Explanation.setFont(f_default);
		lbl_Server.setFont(f_default);
		lbl_Partner.setFont(f_default);
		lbl_Distinct.setText("識別子");
		lbl_Name.setText("名前（任意）");
		lbl_Explanation.setText("説明（任意）");
		lbl_Server.setText("通信サーバ");
		lbl_Partner.setText("相手先企業識別子");

		//「薄いパネル」部にラベルを貼り付け
		pnl_Separator.add(lbl_Distinct);
		pnl_Separator.add(lbl_Name);
		pnl_Separator.add(lbl_Explanation);
		pnl_Separator.add(lbl_Server);
		pnl_Separator.add(lbl_Partner);

		//コンポーネントのコンポーネント名を
		//名前に合わせる。
		txf_Distinct.setName("txf_Distinct");
		txf_Name.setName("txf_Name");
		txf_Partner.setName("txf_Partner");

		//三つのテキストフィールドをデザインに合わせて整形
		txf_Distinct.setBounds(140, 18, 400, 24);
		txf_Name.setBounds(140, 52, 400, 24);
		txf_Partner.setBounds(140, 178, 400, 24);
		txf_Distinct.setBorder(bdr_Text);
		txf_Name.setBorder(bdr_Text);
		txf_Partner.setBorder(bdr_Text);
		txf_Distinct.setFont(f_default);
		txf_Name.setFont(f_default);
		txf_Partner.setFont(f_default);
		//各テキストにL/S
		txf_Distinct.addKeyListener(this);
		txf_Name.addKeyListener(this);
		txf_Partner.addKeyListener(this);
		// Focus listeners make the fields select all their text on entry and trigger the scroll
		// pane redraw on exit.
		txf_Distinct.addFocusListener(this);
		txf_Name.addFocusListener(this);
		txf_Partner.addFocusListener(this);

		//「薄いパネル」部に三つのテキストフィールドを貼り付け
		pnl_Separator.add(txf_Distinct);
		pnl_Separator.add(txf_Name);
		pnl_Separator.add(txf_Partner);

		//コンポーネントのコンポーネント名を名前に合わせる。
		txa_Explanation.setName("txa_Explanation");
		txa_Explanation.setFont(f_default);
		//テキストエリアを改行設定し、L/Sを登録
		txa_Explanation.setLineWrap(true);
		// The text area listens for keys so keyPressed can take over Tab and Shift+Tab, which
		// would otherwise be typed into the text.
		txa_Explanation.addKeyListener(this);
		txa_Explanation.addFocusListener(this);

		//スクロールペインをデザインに合わせて整形
		scp_Explanation.setBounds(140, 86, 444, 48);
		// The vertical scroll bar is always shown and horizontal scrolling is off, so long lines
		// wrap through setLineWrap instead of scrolling sideways.
		scp_Explanation.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		//縦スクロールバーにはフォーカスを移さない
		scp_Explanation.getVerticalScrollBar().setFocusable(false);
		// The vertical scroll bar is made unfocusable above, so Tab from the text area skips it
		// and reaches the next field.
		scp_Explanation.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scp_Explanation.setViewportView(txa_Explanation);
		scp_Explanation.setBorder(bdr_Text);

		//「薄いパネル」部にスクロールペインを貼り付け
		pnl_Separator.add(scp_Explanation);

		//コンポーネントのコンポーネント名を名前に合わせる。
		cbo_Server.setName("cbo_Server");
		//コンポーネントのアクションコマンドを名前に合わせる。
		cbo_Server.setActionCommand("cbo_Server");

		//通信サーバコンボボックスをデザインに合わせて整形
		cbo_Server.setBounds(140, 144, 400, 24);
		cbo_Server.setBackground(Color.WHITE);
		cbo_Server.setFont(f_default);
		cbo_Server.addKeyListener(this);
		// The item listener is attached to this combo box too, but itemStateChanged ignores events
		// from any source other than cbo_Distinction.
		cbo_Server.addItemListener(this);

		//「薄いパネル」部に通信サーバコンボボックスを貼り付け
		pnl_Separator.add(cbo_Server);
	}

	/**
	 * 登録アクションインナークラスです。
	 * キーアサインでのショートカットキー操作で
	 * 呼び出されます。「登録」ボタンと同じ処理を行います。
	 */
	class ActionEntry extends AbstractAction {
		ActionEntry(){
			// "Name" is the same key as Action.NAME, so this sets the action's display name.
			putValue("Name", "Entry");
		}
		public void actionPerformed(ActionEvent e) {
			try {
				// The button's enabled state is checked, so Alt+E follows the same rules as the
				// button and does nothing while a stored party is selected.
				if(btn_Register.isEnabled())
					setPartner(REGISTER_STATE);
			}
			catch (Exception ie) {
				handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	 }
	/**
	 * 更新アクションインナークラスです。
	 * キーアサインでのショートカットキー操作で
	 * 呼び出されます。「更新」ボタンと同じ処理を行います。
	 */
	class ActionUpdate extends AbstractAction {
		ActionUpdate(){
			putValue("Name", "Update");
		}
		public void actionPerformed(ActionEvent e) {
			try {
				// Alt+U works only while the Renew button is enabled, which is after a stored
				// party has been selected.
				if(btn_Renew.isEnabled())
					setPartner(RENEW_STATE);
			}
			catch (Exception ie) {
				handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}
	/**
	 * 削除アクションインナークラスです。
	 * キーアサインでのショートカットキー操作で
	 * 呼び出されます。「削除」ボタンと同じ処理を行います。
	 */
	class ActionDelete extends AbstractAction {
		ActionDelete(){
			putValue("Name", "Delete");
		}
		public void actionPerformed(ActionEvent e) {
			try {
				// Alt+D is ignored in new-entry mode, just like the disabled Delete button.
				if(btn_Delete.isEnabled())
					setPartner(DELETE_STATE);
			}
			catch (Exception ie) {
				handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}
	/**
	 * Exitアクションインナークラスです。
	 * キーアサインでのショートカットキー操作で
	 * 呼び出されます。「戻る」ボタンと同じ処理を行います。
	 */
	class ActionExit extends AbstractAction {
		ActionExit(){
			putValue("Name", "Exit");
		}
		public void actionPerformed(ActionEvent e) {
			try {
				// The Return button is never disabled in the code shown, so Alt+X always reaches
				// the exit confirmation.
				if(btn_Return.isEnabled())
					endProcess();
			}
			catch (Exception ie) {
				handleException(ie, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}
}
