/*
 * Edits the data-type entries of the application data configuration in a Swing frame, either in
 * the shared list (the first entry of the company combo) or under one selected party. initialize
 * reads the document-type and application-data XML files, fills the company and identifier combos,
 * then resets the form. After that, the item and popup listeners load a chosen entry into the form
 * or clear it. The register, update and delete paths validate the form, change the in-memory
 * configuration and write it back to the file. Combo items carry the text id, full-width space,
 * name, and the id is recovered by splitting on that space.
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
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_DataType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig_DocumentType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig_FormatType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
 * Receives button, key, item, popup, focus and window events through the listener methods below,
 * since initForm registers this instance as the listener on each component; every handler reads
 * component fields that stay null until initialize has run initForm.
 */
class EditData extends ResizeDisableFrame {

    private static final long serialVersionUID = 1L;

    // コンポーネント

	private JLabel lbl_Company = null;
	private JLabel lbl_Distinction = null;

	/**
	 * Item 0 stands for the shared data types; item n (n ≥ 1) is party n − 1 of the application
	 * data configuration, as built by setCmb_ConpanyId.
	 */
	private JComboBox cmb_ConpanyId = null;
	/**
	 * Items 0 and 1 are the two fixed new-entry choices; items from index 2 onward are the data
	 * types of the current company selection, in configuration order.
	 */
	private JComboBox cmb_DataTypeId = null;

	private JButton btn_Register = null;
	private JButton btn_Renew = null;
	private JButton btn_Delete = null;
	private JButton btn_Return = null;

	private JPanel pnl_Separator = null;

	private JLabel lbl_Distinct = null;
	private JLabel lbl_Name = null;
	private JLabel lbl_Explanation = null;
	private JLabel lbl_Transfer = null;
	private JLabel lbl_Format = null;
	private JLabel lbl_Document = null;
	private JLabel lbl_Extension = null;

	/**
	 * Holds the data-type identifier that setDataType validates and saves; it is disabled while an
	 * existing entry is shown, so the key cannot be edited for update or delete.
	 */
	private JTextField txt_ConpanyId = null;
	private JTextField txf_Name = null;
	private JTextField txf_Extension = null;
	private JTextArea txa_Explanation = null;
	private JScrollPane scp_Explanation = null;

	private JComboBox cmb_FormatType = null;
	/**
	 * Its list depends on the format type selected in cmb_FormatType and is rebuilt by
	 * makeDocumentTypeModel whenever that selection changes.
	 */
	private JComboBox cbo_Document = null;

	private JCheckBox chk_Send = null;
	private JCheckBox chk_Receive = null;

	/**
	 * Both configurations are obtained and read in initialize; the other methods only use these
	 * references afterward.
	 */
	private DocumentTypeConfig documentTypeConfig = null;
	private ApplDataConfig applDataConfig = null;

	/**
	 * Mode codes passed to setDataType; the delete mode skips the input checks and asks for
	 * confirmation instead.
	 */
	private final int REGISTER_STATE = 1;// 登録
	private final int RENEW_STATE = 2; // 更新
	private final int DELETE_STATE = 3;// 削除

	/**
	 * コンストラクター
	 * @param tMenu 呼び出し元メニュー
	 * @param title タイトル
	 */
	EditData(ManagementMenu tMenu, String title) {
		// Only passes the menu and title on; no component exists until initialize calls initForm.
		super(tMenu, title);
	}

	/**
	 * ボタンの押下、またはチェックボックスの選択・解除を処理します
	 * @param event イベント
	 */
	public void actionPerformed(ActionEvent event) {
		try {
			// Action commands match component names because initForm sets both to the same string;
			// checkbox actions match no branch and do nothing here.
			if (event.getActionCommand().equals(btn_Register.getName())) {
				// [登録(E)]ボタン
				setDataType(REGISTER_STATE);
			} else if (event.getActionCommand().equals(btn_Renew.getName())) {
				// [更新(U)]ボタン
				setDataType(RENEW_STATE);
			} else if (event.getActionCommand().equals(btn_Delete.getName())) {
				// [削除(D)]ボタン
				setDataType(DELETE_STATE);
			} else if (event.getActionCommand().equals(btn_Return.getName())) {
				// [戻る(X)]ボタン
				endProcess();
			}
		} catch (XMLException e) {
			// An XMLException raised while saving is reported with the false flag, whereas
			// initialize passes true to the same handler.
			handleXMLException(e, false);
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * キーが押されたときに呼ばれます
	 * @param event イベント
	 */
	public void keyPressed(KeyEvent event) {
		// The source is identified by comparing its name with each field's own getName, so every
		// component given this key listener needs a non-null name, which initForm sets; otherwise
		// the equals call throws and ends in the MF099 dialog.
		try {
			/* テキストエリアでのキー操作 */
			if (event.getComponent().getName()
					.equals(txa_Explanation.getName())) {
				switch (event.getKeyCode()) {
				case KeyEvent.VK_TAB:
					// [Tab]
					if (event.getModifiers() == 1) {
						// [Shift(SHIFT_MASK)]が同時に押された場合は前のアイテムへ移動します。
						txf_Name.requestFocus();
					} else {
						// 次のアイテムへ移動します。
						txa_Explanation.transferFocus();
					}
					// Tab inside a JTextArea would otherwise insert a tab character; consuming the
					// event after moving focus keeps it out of the description text.
					event.consume();
					break;

				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			} else if (event.getComponent().getName()
					.equals(cmb_ConpanyId.getName())) {
				/* 「企業識別子」コンボボックス */
				switch (event.getKeyCode()) {
				case KeyEvent.VK_UP:// [↑]
					// Up or Down on this combo only opens its list; the choice itself is processed
					// by the item listener or when the popup closes.
					cmb_ConpanyId.setPopupVisible(true);
					break;
				case KeyEvent.VK_DOWN:// [↓]
					cmb_ConpanyId.setPopupVisible(true);
					break;
				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			} else if (event.getComponent().getName()
					.equals(cmb_DataTypeId.getName())) {
				/* 「識別子」コンボボックス */
				switch (event.getKeyCode()) {
				case KeyEvent.VK_UP:// [↑]
					cmb_DataTypeId.setPopupVisible(true);
					break;
				case KeyEvent.VK_DOWN:// [↓]
					cmb_DataTypeId.setPopupVisible(true);
					break;
				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			} else if (event.getComponent().getName()
					.equals(cmb_FormatType.getName())) {
				/* 「フォーマットタイプ」コンボボックス */
				switch (event.getKeyCode()) {
				case KeyEvent.VK_UP:// [↑]
					cmb_FormatType.setPopupVisible(true);
					break;
				case KeyEvent.VK_DOWN:// [↓]
					cmb_FormatType.setPopupVisible(true);
					break;
				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			} else if (event.getComponent().getName()
					.equals(cbo_Document.getName())) {
				/* 「ドキュメントタイプ」コンボボックス */
				switch (event.getKeyCode()) {
				case KeyEvent.VK_UP:// [↑]
					cbo_Document.setPopupVisible(true);
					break;
				case KeyEvent.VK_DOWN:// [↓]
					cbo_Document.setPopupVisible(true);
					break;
				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			} else if (event.getComponent().getName()
					.equals(btn_Register.getName())) {
				/* [登録(E)]ボタン */
				switch (event.getKeyCode()) {
				// Key presses on the four buttons are received but no key is acted on; the Alt
				// shortcuts go through mapKeyControl instead.
				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			} else if (event.getComponent().getName()
					.equals(btn_Delete.getName())) {
				/* [削除(D)]ボタン */
				switch (event.getKeyCode()) {
				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			} else if (event.getComponent().getName()
					.equals(btn_Renew.getName())) {
				/* [更新(U)]ボタン */
				switch (event.getKeyCode()) {
				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			} else if (event.getComponent().getName()
					.equals(btn_Return.getName())) {
				/* [戻る(X)]ボタン */
				switch (event.getKeyCode()) {
				default:
					// 現状ではこのcase文に入っている処理はありません
					break;
				}
			}
		} catch (Exception e) {
			// Any runtime error during key handling is shown with code MF099 rather than
			// propagated to the event thread.
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * コンボボックスのポップアップが閉じられたときに、選択内容に応じて画面を更新するメソッドです
	 * @param event イベント
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
		try {
			// Runs the same selection logic as itemStateChanged when a combo's list closes, so one
			// mouse choice can pass through both handlers; each pass rebuilds the form from the
			// current selection.
			if (event.getSource().equals(cmb_ConpanyId)) {

				// Clearing the form before refilling the identifier list keeps the fields of an
				// entry from the old company from staying on screen.
				initScreen();
				setcmb_DataTypeId();
			} else if (event.getSource().equals(cmb_DataTypeId)) {
				// [識別子]
				int index1 = cmb_DataTypeId.getSelectedIndex();
				/*
				 * 0 : 新規データタイプ登録
				 * 1 : 新規データタイプ登録（項目継承）
				 * 2.. : 各データタイプ
				 */

				if (index1 == 0) {
					// 新規データタイプ登録
					initScreen();
				} else if (index1 == 1) {
					// 新規データタイプ登録（項目継承）
					txt_ConpanyId.setText("");// 登録ボタンは活性の時、初期化
					// Only the identifier is cleared and unlocked here; name, description,
					// direction, types and extension stay as shown, so they are reused for the new
					// entry.
					txt_ConpanyId.setEnabled(true);

					btn_Register.setEnabled(true);
					btn_Delete.setEnabled(false);
					btn_Renew.setEnabled(false);
				} else if (index1 > 1) {
					// For an existing entry, the lookup depends on the company selection: index 0
					// reads the shared list, and any other index reads under the party whose id is
					// the first token of the company item.
					int selectCompany = cmb_ConpanyId.getSelectedIndex();
					String strPartyId = null;

					String strDataTypeId = cmb_DataTypeId.getSelectedItem()
							.toString();

					/* 再取得 */
					ApplDataConfig_DataType dataType = null;
					if (selectCompany == 0) {
						// 全企業共通のデータタイプ情報の取得です
						strPartyId = cmb_DataTypeId.getSelectedItem()
								.toString().split("　")[0];
						dataType = applDataConfig.getDataType(strPartyId);
					} else {
						// 各企業配下のデータタイプ情報の取得です
						strPartyId = cmb_ConpanyId.getSelectedItem().toString()
								.split("　")[0];
						strDataTypeId = cmb_DataTypeId.getSelectedItem()
								.toString().split("　")[0];
						dataType = applDataConfig.getPartyUnderDataType(
								strPartyId, strDataTypeId);
					}
					// dispDataType does not read its second argument, so the string passed here
					// has no effect on what is shown.
					dispDataType(dataType, strDataTypeId);

					// Locking the identifier and enabling only update and delete means setDataType
					// later acts on the key that was loaded.
					txt_ConpanyId.setEnabled(false);
					btn_Register.setEnabled(false);
					btn_Delete.setEnabled(true);
					btn_Renew.setEnabled(true);
				}
			} else if (event.getSource().equals(cmb_FormatType)) {
				// Closing the format-type list rebuilds the document-type list with no header
				// item, unless index 0 is selected, in which case makeDocumentTypeModel adds its
				// own prompt.
				makeDocumentTypeModel("");
			} else if (event.getSource().equals(cbo_Document)) {

			}
		} catch (XMLException e) {
			handleXMLException(e, false);
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * JComboBoxの項目の選択/選択解除によって呼び出されるメソッドです
	 * @param event イベント
	 * @see java.awt.event.ItemEvent
	 */
	public void itemStateChanged(ItemEvent event) {
		// 選択解除のイベントは処理しません
		try {
			// A selection change fires DESELECTED for the old item and SELECTED for the new one;
			// returning on the first keeps each change from being processed twice. Checkbox item
			// events also arrive here and match no branch.
			if(event.getStateChange() != ItemEvent.SELECTED) {
				return;
			}
			if (event.getSource().equals(cmb_ConpanyId)) {

				// Performs the same reset as initScreen except for the focus request, then
				// rebuilds the identifier list because the company changed.
				txt_ConpanyId.setText("");
				txt_ConpanyId.setEnabled(true);
				txf_Name.setText("");
				txa_Explanation.setText("");
				txf_Extension.setText("");

				chk_Send.setSelected(false);
				chk_Receive.setSelected(false);

				// フォーマットタイプの変更時にドキュメントタイプの初期化が必要です
				// 親コンボボックスの変更時に子コンボボックスは初期化されます
				setCmb_FormatType("選択してください");

				// Built after the format-type model, which starts on its prompt at index 0, so the
				// document list gets the prompt header and is then disabled.
				makeDocumentTypeModel("フォーマットタイプを選択してください");
				cbo_Document.setEnabled(false);

				// ボタンの初期状態です
				btn_Register.setEnabled(true);
				btn_Renew.setEnabled(false);
				btn_Delete.setEnabled(false);

				// 識別子コンボボックスの再設定(企業IDが変わったため)
				setcmb_DataTypeId();

			} else if (event.getSource().equals(cmb_DataTypeId)) {
				// [識別子]
				int index1 = cmb_DataTypeId.getSelectedIndex();
				/*
				 * 0 : 新規データタイプ登録
				 * 1 : 新規データタイプ登録（項目継承）
				 * 2.. : 各データタイプ
				 */
				if (index1 == 0) {
					// 新規データタイプ登録
					initScreen();
				} else if (index1 == 1) {
					// 新規データタイプ登録（項目継承）
					txt_ConpanyId.setText("");// 登録ボタンは活性の時、初期化
					txt_ConpanyId.setEnabled(true);

					btn_Register.setEnabled(true);
					btn_Delete.setEnabled(false);
					btn_Renew.setEnabled(false);
				} else if (index1 > 1) {
					// Same lookup as in popupMenuWillBecomeInvisible, except that strPartyId stays
					// null for the shared list and the data-type id is always the first token
					// before the full-width space.
					int selectCompany = cmb_ConpanyId.getSelectedIndex();
					String strDataTypeId = cmb_DataTypeId.getSelectedItem()
							.toString();
					String strPartyId = null;

					/* 再取得 */
					ApplDataConfig_DataType dataType = null;
					if (selectCompany == 0) {
						// 全企業共通のデータタイプ情報の取得です
						strDataTypeId = cmb_DataTypeId.getSelectedItem()
								.toString().split("　")[0];
						dataType = applDataConfig.getDataType(strDataTypeId);
					} else {
						// 各企業配下のデータタイプ情報の取得です
						strPartyId = cmb_ConpanyId.getSelectedItem().toString()
								.split("　")[0];
						strDataTypeId = cmb_DataTypeId.getSelectedItem()
								.toString().split("　")[0];
						dataType = applDataConfig.getPartyUnderDataType(
								strPartyId, strDataTypeId);
					}
					dispDataType(dataType, strPartyId);

					txt_ConpanyId.setEnabled(false);
					btn_Register.setEnabled(false);
					btn_Delete.setEnabled(true);
					btn_Renew.setEnabled(true);
				}
			} else if (event.getSource().equals(cmb_FormatType)) {
				// A programmatic selection, such as setSelectedItem in dispDataType, also lands
				// here and rebuilds the document-type list.
				makeDocumentTypeModel("");
			} else if (event.getSource().equals(cbo_Document)) {

			}
		} catch (XMLException e) {
			handleXMLException(e, false);
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * テキストフィールドなどの入力コンポーネントがフォーカスされたとき、入力内容を選択させる処理です
	 * @param event イベント
	 */
	public void focusGained(FocusEvent event) {
		try {
			// The identifier combo is excluded first; the remaining branches select all text, so
			// typing replaces the old value. Because sources are compared with each field's own
			// getName, the names set in initForm only need to be distinct.
			if (!event.getComponent().getName().equals(cmb_DataTypeId.getName())) {
				if (event.getComponent().getName().equals(txt_ConpanyId.getName())) {
					txt_ConpanyId.selectAll();
				} else if (event.getComponent().getName().equals(
						txf_Name.getName())) {
					txf_Name.selectAll();
				} else if (event.getComponent().getName().equals(
						txa_Explanation.getName())) {
					txa_Explanation.selectAll();
				} else if (event.getComponent().getName().equals(
						txf_Extension.getName())) {
					txf_Extension.selectAll();
				}
			}
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * 説明欄のスクロールペインを再描画します
	 * @param event イベント
	 */
	public void focusLost(FocusEvent event) {
		// Each text component that registers this focus listener triggers this repaint of the
		// description's scroll pane when it loses focus.
		scp_Explanation.repaint();
	}

	/**
	 * 編集画面を閉じるときに呼ばれます
	 * ユーザの意思を確認して、終了する処理です。
	 * @param event イベント
	 */
	public void windowClosing(WindowEvent event) {
		try {
			// Closing the window goes through the same confirmation as the return button; the
			// frame is disposed only when the user confirms.
			endProcess();
		} catch (Exception e) {
			handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
		}
	}

	/**
	 * Altキーとの組み合わせによるショートカットキーを設定します
	 * (キーボードからの操作を許可します)
	 */
	private void mapKeyControl() {
		// Each action checks its button's enabled state before acting, so the shortcuts follow the
		// same enabling rules as the buttons.
		ActionEntry entry = new ActionEntry();
		ActionUpdate update = new ActionUpdate();
		ActionDelete delete = new ActionDelete();
		ActionExit exit = new ActionExit();

		JPanel content = (JPanel) getContentPane();

		// WHEN_IN_FOCUSED_WINDOW makes the Alt shortcuts work whichever component has focus; each
		// action object serves as its own ActionMap key, linking the key stroke to the action.
		InputMap map = content.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap action = content.getActionMap();
		map.put(KeyStroke.getKeyStroke("alt E"), entry);
		action.put(entry, entry);
		map.put(KeyStroke.getKeyStroke("alt U"), update);
		action.put(update, update);
		map.put(KeyStroke.getKeyStroke("alt D"), delete);
		action.put(delete, delete);
		map.put(KeyStroke.getKeyStroke("alt X"), exit);
		action.put(exit, exit);
	}

	/**
	 * 初期化処理です。
	 * XMLの読み込みを行います。
	 * @return 初期化に成功したか
	 */
	public boolean initialize() {
		// The steps must run in this order: components must exist before key mapping and combo
		// filling; the document-type configuration must be read before initScreen builds the
		// format-type list; and the company combo must be filled before setcmb_DataTypeId reads
		// its selected index.
		try {
			// A failed base initialization disposes the frame; the later failure paths only report
			// the error and return false.
			if (!super.initialize()) {
				super.disposeFrame();
				return false;
			}

			// コンポーネント初期化
			initForm();
			// キーコントロール
			mapKeyControl();

			/* ドキュメントタイプコンフィグ */
			try {
				DocumentTypeConfig.initialize();
				documentTypeConfig = DocumentTypeConfig.getInstance();
				documentTypeConfig
						.readFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
			} catch (Exception e) {
				// ファイルの読み取り権限・ファイルの存在
				handleException(
						e,
						"MF027",
						"document_type_config.xmlの読込みに失敗しました。");
				return false;
			}
			// A logging failure aborts initialization just like a read failure, each with its own
			// message code.
			try {
				// ログ出力：document_type_config
				documentTypeConfig.putLog_Config(
						1,
						3,
						"MI458", "読出し 【document_type_config.xml】");
			} catch (Exception e) {
				// ログ出力XML異常
				handleException(
						e,
						"MF032",
						"document_type_config.xmlのログ出力に失敗しました。");
				return false;
			}

			/* アプリケーションデータコンフィグ */
			try {
				ApplDataConfig.initialize();
				applDataConfig = ApplDataConfig.getInstance();
				applDataConfig
						.readFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
			} catch (Exception e) {
				// ファイルの読み取り権限・ファイルの存在
				handleException(
						e,
						"MF025",
						"appl_data_config.xmlの読込みに失敗しました。");
				return false;
			}
			try {
				// ログ出力：読出し_appl_data_config
				applDataConfig.putLog_Config(
						1,
						3,
						"MI456", "読出し 【appl_data_config.xml】");
			} catch (Exception e) {
				handleException(
						e,
						"MF030",
						"appl_data_config.xmlのログ出力に失敗しました。");
				return false;
			}
			/* 初期化 */
			// 企業識別子コンボボックスの設定
			setCmb_ConpanyId();
			// データタイプコンボボックスの設定
			setcmb_DataTypeId();

			initScreen();

			return true;
		} catch (XMLException e) {
			// XML処理例外の場合
			switch (e.getErrorCode()) {
			// Error code 1002 is only written to the log through putLogAtXMLException; every other
			// code goes to handleXMLException with the true flag, and either way initialization
			// reports failure.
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
	}

	/**
	 * 企業識別子コンボボックスの設定
	 */
	private void setCmb_ConpanyId() {
		/* 「企業識別子」コンボボックス */
		Vector partyList = new Vector(0);
		// Party i is stored at combo index i + 1 after this fixed shared entry; setcmb_DataTypeId
		// and setDataType rely on that offset.
		partyList.add("全企業共通");

		int count = applDataConfig.getPartyCount();
		for (int i = 0; i < count; i++) {
			StringBuffer strBuf = new StringBuffer();
			// partyIdは必須項目のためNULLチェックはしない
			// nameは任意項目のため、NULLでない場合のみ表示する
			strBuf.append(applDataConfig.getParty(i).getId());
			if (null != applDataConfig.getParty(i).getName()) {
				strBuf.append("　" + applDataConfig.getParty(i).getName());
			}
			partyList.add(strBuf.toString());
		}

		// A DefaultComboBoxModel built from a non-empty vector selects its first element, so after
		// this call the shared entry is selected.
		DefaultComboBoxModel partyListModel = new DefaultComboBoxModel(
				partyList);
		cmb_ConpanyId.setModel(partyListModel);
	}

	/**
	 * データタイプコンボボックスの設定
	 * @throws Exception 
	 */
	private void setcmb_DataTypeId() throws Exception {

		/* 「識別子」コンボボックス */
		Vector dataTypeList = new Vector(0);
		dataTypeList.addElement("新規データタイプ登録");
		dataTypeList.addElement("新規データタイプ登録（項目継承）");

		// With company index 0 the shared data types are listed; otherwise index − 1 gives the
		// party, so company item 3 maps to party 2.
		int index1 = cmb_ConpanyId.getSelectedIndex();
		if (index1 == 0) {
			// 全企業共通のデータタイプを取得
			int count = applDataConfig.getDataTypeCount();
			for (int i = 0; i < count; i++) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(applDataConfig.getDataType(i).getDataTypeId());
				if (null != applDataConfig.getDataType(i).getName()) {
					strBuf.append("　" + applDataConfig.getDataType(i).getName());
				}
				dataTypeList.add(strBuf.toString());
			}
		} else {
			// 各企業配下のデータタイプを取得
			index1 = index1 - 1;
			int count = applDataConfig.getParty(index1).getDataTypeCount();
			for (int i = 0; i < count; i++) {
				StringBuffer strBuf = new StringBuffer();
				strBuf.append(applDataConfig.getParty(index1).getDataType(i)
						.getDataTypeId());
				if (null != applDataConfig.getParty(index1).getDataType(i)
						.getName()) {
					strBuf.append("　"
							+ applDataConfig.getParty(index1).getDataType(i)
									.getName());
				}
				dataTypeList.add(strBuf.toString());
			}
		}

		DefaultComboBoxModel dataTypelist = new DefaultComboBoxModel(
				dataTypeList);
		// The new model starts on item 0, the plain new-entry choice, which the handlers treat as
		// a blank form.
		cmb_DataTypeId.setModel(dataTypelist);
	}

	/**
	 * フォーマットタイプコンボボックスの設定
	 * @param firstItem フォーマットタイプでの先頭に表示する固定文字列
	 */
	private void setCmb_FormatType(String firstItem) {
		/* 「フォーマットタイプ」コンボボックス */
		Vector formatTypeList = new Vector(0);
		// The list always begins with this prompt at index 0; the firstItem argument is not read
		// in this method.
		formatTypeList.addElement("選択してください");

		cmb_ConpanyId.getSelectedIndex();

		int count = documentTypeConfig.getFormatTypeCount();
		for (int i = 0; i < count; i++) {
			// Each format type is shown with the text getFormatType_IdName returns; a null text
			// still adds an entry, a marker message containing the word null.
			String temp = documentTypeConfig.getFormatType_IdName(i);
			// NULLはない想定
			if (temp != null) {
				formatTypeList.add(temp);
			} else {
				formatTypeList
						.add("debug フォーマットタイプ文字列がありません ["
								+ temp + "]");
			}
		}

		DefaultComboBoxModel formatTypelist = new DefaultComboBoxModel(
				formatTypeList);
		cmb_FormatType.setModel(formatTypelist);
	}

	/**
	 * ドキュメントタイプコンボボックスの内容を作成します
	 * @param firstItem 先頭に表示する固定文字列（空の場合は追加しない）
	 * @throws Exception 
	 */
	private void makeDocumentTypeModel(String firstItem) throws Exception {
		Vector ducumentTypeList = new Vector(0);
		boolean bEmpty = false;

		// Index 0 of the format-type combo is the prompt, so in that case the header is forced to
		// the prompt whatever the caller passed.
		if (cmb_FormatType.getSelectedIndex() == 0) {
			firstItem = "フォーマットタイプを選択してください";
		}
		// A null or empty header adds nothing, so the list then holds only document types.
		if (firstItem != null && !firstItem.equals("")) {
			ducumentTypeList.addElement(firstItem);
		}
		// The format-type id is the first token before the full-width space, trimmed; when the
		// prompt is selected, the whole prompt text is used as the id, and a null lookup result
		// adds no document types.
		String formatTypeId = cmb_FormatType.getSelectedItem().toString()
				.split("　")[0].toString().trim();
		DocumentTypeConfig_FormatType ftype = documentTypeConfig
				.getFormatType(formatTypeId);
		if (ftype != null) {
			// ID + NameのフォーマットでVectorに詰めてもらう
			ftype.getDocumentType_IdName(ducumentTypeList);
		}
		// Size 0 happens only when no header was added and no document types were appended; the
		// placeholder then fills the list and bEmpty marks it.
		if (ducumentTypeList.size() == 0) {
			bEmpty = true;
			// ドキュメントタイプが登録されていません
			ducumentTypeList.addElement("ドキュメントタイプが登録されていません");
		}
		DefaultComboBoxModel documentTypelist = new DefaultComboBoxModel(
				ducumentTypeList);
		cbo_Document.setModel(documentTypelist);
		// The list is never empty here because of the placeholder above, so the combo is always
		// enabled at this point and disabled below when needed.
		if (documentTypelist.getSize() > 0) {
			// 要素を選択可能に設定
			cbo_Document.setEnabled(true);
		}
		// フォーマットタイプの先頭or空の場合グレーアウトにします
		if (cmb_FormatType.getSelectedIndex() == 0 || bEmpty) {
			// With the format prompt selected, the combo ends disabled even if entries were added.
			// With a real format type and two document types, it holds those two entries and stays
			// enabled.
			cbo_Document.setEnabled(false);
		}
	}

	/**
	 * データタイプ情報の選択表示設定
	 * @param dataType データタイプ
	 * @param dataTypeId 未使用
	 * @throws Exception 
	 */
	private void dispDataType(ApplDataConfig_DataType dataType,
			String dataTypeId) throws Exception {
		// dataType must be non-null, since its fields are read without a check; the caller's
		// lookup result is passed straight in.
		DocumentTypeConfig_FormatType f_type = null;
		DocumentTypeConfig_DocumentType d_type = null;

		String combo = "";

		// コンポーネントに情報を設定する
		txt_ConpanyId.setText(dataType.getDataTypeId());
		txf_Name.setText(dataType.getName());
		txa_Explanation.setText(dataType.getDescription());

		// データタイプ方向
		String direction = dataType.getDataTypeDirection();
		// The values "both", "send" and "receive" set the two checkboxes; any other value leaves
		// them as they were.
		if (direction.equals("both")) {
			chk_Send.setSelected(true);
			chk_Receive.setSelected(true);
		} else if (direction.equals("send")) {
			chk_Send.setSelected(true);
			chk_Receive.setSelected(false);
		} else if (direction.equals("receive")) {
			chk_Send.setSelected(false);
			chk_Receive.setSelected(true);
		}


		// フォーマットタイプ コンボボックス
		combo = dataType.getFormatType();
		// If the stored format type is not in the document-type configuration, both lists fall
		// back to their prompt states and the document list is disabled.
		f_type = documentTypeConfig.getFormatType(combo);
		if (f_type == null) {
			setCmb_FormatType("該当なし");
			makeDocumentTypeModel("該当なし");
			cbo_Document.setEnabled(false);
		} else {
			setCmb_FormatType("");

			String  formatId = (0 != f_type.getId().length()) ? f_type.getId().toString() : " ";
			String formatName = (0 != f_type.getName().length()) ? f_type.getName().toString() : " ";
			StringBuffer formatTypeBuff = new StringBuffer(formatId);
			formatTypeBuff.append("　");
			formatTypeBuff.append(formatName);

			// setSelectedItem fires the item listener, so itemStateChanged also rebuilds the
			// document-type list for this format type.
			cmb_FormatType.setSelectedItem(formatTypeBuff.toString());
			String documentTypeId = dataType.getDocumentType();
			d_type  = documentTypeConfig.getFormatTypeUnderDocumentType(combo, documentTypeId);
			if(d_type == null) {
				// ドキュメントタイプが登録されていません
				makeDocumentTypeModel("ドキュメントタイプが登録されていません");
				cbo_Document.setEnabled(false);
			} else {
				// ドキュメントタイプの選択
				String  docId = (0 != d_type.getId().length()) ? d_type.getId().toString() : " ";
				String docName = (0 != d_type.getName().length()) ? d_type.getName().toString() : " ";

				StringBuffer docustBuff = new StringBuffer(docId);
				docustBuff.append("　");
				docustBuff.append(docName);

				makeDocumentTypeModel("");// 有効なドキュメントタイプがあるため
				cbo_Document.setSelectedItem(docustBuff.toString());
				cbo_Document.setEnabled(true);
			}
		}
		// 拡張子
		txf_Extension.setText(dataType.getExtension());
	}

	/**
	 * 必須項目チェック
	 * @return 判定結果
	 */
	private boolean checkBlank() throws Exception {
		// Checks every required item and collects all missing ones into a single message, so the
		// user sees every problem in one dialog.
		boolean bResult = true;
		String checkResult = "以下の必須項目が入力されていません。\n";

		if (!CommonFunctions.checkBlank(txt_ConpanyId.getText())) {
			bResult = false;
			checkResult += "・" + lbl_Distinct.getText() + "\n";
		}

		if (!chk_Send.isSelected() && !chk_Receive.isSelected()) {
			bResult = false;
			checkResult += "・" + lbl_Transfer.getText() + "（項目が選択されていません）" + "\n";
		}

		// フォーマットタイプ ｺﾝﾎﾞﾎﾞｯｸｽ
		String formatTypeStr = cmb_FormatType.getSelectedItem().toString();
		if (formatTypeStr.split("　").length == 1) {
			// "選択してください"を想定
			bResult = false;
			checkResult += "・" + lbl_Format.getText() + "（項目が選択されていません）" + "\n";
		}

		// ドキュメントタイプ ｺﾝﾎﾞﾎﾞｯｸｽ
		String documentTypeStr = cbo_Document.getSelectedItem().toString();
		if (documentTypeStr.split("　").length == 1) {
			// "フォーマットタイプを選択してください","ドキュメントタイプが登録されていません"を想定
			bResult = false;
			checkResult += "・" + lbl_Document.getText() + "（項目が選択されていません）" + "\n";
		}

		if (!CommonFunctions.checkBlank(txf_Extension.getText())) {
			bResult = false;
			checkResult += "・" + lbl_Extension.getText() + "\n";
		}

		if (!bResult) {
			// 必須入力項目エラー
			showDialog(checkResult, 1);
			return false;
		}
		return true;
	}

	/**
	 * 文字数チェック
	 * @return 判定結果
	 */
	private boolean checkLength() throws Exception {
		boolean bResult = true;
		String checkResult = "以下の項目はカッコ内の文字数で入力してください。\n";

		// Limits are 50 for the identifier, 256 for the name and the description, and 10 for the
		// extension; all failures are listed in one dialog.
		if (!CommonFunctions.checkWordLength(txt_ConpanyId.getText(), 50, false)) {
			bResult = false;
			checkResult += "・" + lbl_Distinct.getText() + ":(50)\n";
		}

		if (!CommonFunctions.checkWordLength(txf_Name.getText(), 256, false)) {
			bResult = false;
			checkResult += "・" + lbl_Name.getText() + ":(256)\n";
		}

		if (!CommonFunctions.checkWordLength(txa_Explanation.getText(), 256, false)) {
			bResult = false;
			checkResult += "・" + lbl_Explanation.getText() + ":(256)\n";
		}

		if (!CommonFunctions.checkWordLength(txf_Extension.getText(), 10, false)) {
			bResult = false;
			checkResult += "・" + lbl_Extension.getText() + ":(10)\n";
		}

		if (!bResult) {
			// 文字数エラー
			showDialog(checkResult, 1);
			return false;
		}
		return true;
	}

	/**
	 * 文字種別チェック
	 * @return 判定結果
	 */
	private boolean checkKind() throws Exception {
		boolean bResult = true;
		String checkResult = "以下の項目はカッコ内の文字種別で入力してください。\n";

		/* 半角英数字,アンダースコア */
		if (!CommonFunctions.checkWordKind(txt_ConpanyId.getText(), "[\\w]")) {
			bResult = false;
			checkResult += "・" + lbl_Distinct.getText() + ":(半角英数字,アンダースコア)\n";
		}

		/* 半角英数字記号 */
		if (!CommonFunctions.checkWordKind(txf_Extension.getText(),
				"[\\u0020-\\u007F]")) {
			bResult = false;
			checkResult += "・" + lbl_Extension.getText() + ":(半角英数字記号)\n";
		}

		if (!bResult) {
			// 文字種別エラー
			showDialog(checkResult, 1);
			return false;
		}
		return true;
	}

	/**
	 * 文字禁止チェック
	 * @return 判定結果
	 */
	private boolean checkBan() throws Exception {
		boolean bResult = true;
		String checkResult
			= "以下の項目で以下の文字は使用しないでください。\n"
				+ "  < > 半角カナ\n";

		// 半角不等号・半角カナ
		if (!CommonFunctions.checkWordBan(txt_ConpanyId.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			bResult = false;
			checkResult += "・" + lbl_Distinct.getText() + "\n";
		}

		if (!CommonFunctions.checkWordBan(txf_Name.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			bResult = false;
			checkResult += "・" + lbl_Name.getText() + "\n";
		}

		if (!CommonFunctions.checkWordBan(txa_Explanation.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			bResult = false;
			checkResult += "・" + lbl_Explanation.getText() + "\n";
		}

		if (!CommonFunctions.checkWordBan(txf_Extension.getText(), "[\\uFF5F-\\uFF9F<>]")) {
			bResult = false;
			checkResult += "・" + lbl_Extension.getText() + "\n";
		}

		if (!bResult) {
			// 禁止文字エラー
			showDialog(checkResult, 1);
			return false;
		}
		return true;
	}

	/**
	 * データタイプを登録・更新・削除します
	 * @param type 処理区分(登録・更新・削除)
	 * @throws Exception 
	 */
	private void setDataType(int type) throws Exception {
		// 企業識別子コンボボックスindex
		// 0 : 全企業共通
		// 1.. : 各企業

		// 削除以外
		if (type != DELETE_STATE) {
			// 入力内容の必須チェック、文字数チェック、文字種別チェック、禁止文字チェックを行う
			if (!checkBlank()) {
				// Only register and update are validated. The groups run in order and stop at the
				// first failure, so at most one validation dialog appears per press.
				return;
			}
			if (!checkLength()) {
				return;
			}
			if (!checkKind()) {
				return;
			}
			if (!checkBan()) {
				return;
			}
		}

		// The entry is built from the form for all three modes, so delete also passes the shown
		// values, including the locked identifier, to the configuration.
		ApplDataConfig_DataType dtype = null;

		/* データタイプの設定 */
		dtype = new ApplDataConfig_DataType();
		// データタイプID(識別子) 必須項目
		dtype.setDataTypeId(txt_ConpanyId.getText());
		// 名前
		dtype.setName(txf_Name.getText());
		// 説明
		dtype.setDescription(txa_Explanation.getText());

		/* データタイプ方向 */
		if (chk_Send.isSelected() && chk_Receive.isSelected()) {
			// Neither box selected can only reach here on delete, since checkBlank rejects it
			// otherwise; the direction is then left unset.
			dtype.setDataTypeDirection("both");
		} else {
			if (chk_Send.isSelected()) {
				dtype.setDataTypeDirection("send");
			} else if (chk_Receive.isSelected()) {
				dtype.setDataTypeDirection("receive");
			}
		}

		// フォーマットタイプ
		String formatId = cmb_FormatType.getSelectedItem().toString()
				.split("　")[0];
		// The ids are the first tokens of the combo texts, the same convention the lists are built
		// with.
		dtype.setFormatType(formatId);
		// ドキュメントタイプ
		String docId = cbo_Document.getSelectedItem().toString().split("　")[0];
		dtype.setDocumentType(docId);

		// 拡張子 必須項目
		dtype.setExtension(txf_Extension.getText());

		// 企業IDがデフォルト(0)であれば全企業共通のデータタイプとなる
		int index = cmb_ConpanyId.getSelectedIndex();
		// Company index 0 writes to the shared list; any higher index writes under the party named
		// by the first token of the company item.
		boolean bDefaultZone = true;
		if (index > 0) {
			bDefaultZone = false;
		}
		int ret = -1;
		boolean isSettled = false;
		switch (type) {
		// 登録
		case REGISTER_STATE:
			// データタイプ設定 全企業（デフォルトゾーン）
			if (bDefaultZone) {
				ret = applDataConfig.addDataType(dtype);
			} else {// 企業配下
				String strPartyId = cmb_ConpanyId.getSelectedItem().toString()
						.split("　")[0];
				ret = applDataConfig.addFormatTypeUnderDataType(strPartyId,
						dtype);
			}
			// As the dialogs state, register returns 0 for success, 1 for an identifier that
			// already exists and 2 for an existing format and document type pair; any other value
			// leaves isSettled false with no message.
			if (ret == 0) {
				isSettled = true;
			} else if (ret == 1) {
				showDialog("入力された識別子は設定ファイル中にすでに存在します。\n");
				isSettled = false;
			} else if (ret == 2) {
				showDialog("指定したフォーマットタイプとドキュメントタイプの組合せは既に存在します。\n");
				isSettled = false;
			}
			break;

		// 更新
		case RENEW_STATE:
			if (bDefaultZone) {
				// Update and delete report success as a boolean; false shows the dialog saying the
				// identifier is not in the file.
				isSettled = applDataConfig.replaceDataType(dtype);
			} else {
				String strPartyId = cmb_ConpanyId.getSelectedItem().toString()
						.split("　")[0];
				isSettled = applDataConfig.replaceFormatTypeUnderDataType(
						strPartyId, dtype);
			}
			if (!isSettled) {
				// 更新されていない場合はエラーダイアログを表示
				showDialog("入力された識別子が設定ファイル中に存在しません。\n");
			}
			break;

		// 削除
		case DELETE_STATE:
			// 削除確認メッセージ
			if (showDialog("指定された識別子を削除しますか？\n", 3) != 0) {
				// 削除しない場合は処理なし
				return;
			}
			// Reached only after the confirmation dialog returned 0.
			if (bDefaultZone) {
				isSettled = applDataConfig.deleteDataType(dtype);
			} else {
				String strPartyId = cmb_ConpanyId.getSelectedItem().toString()
						.split("　")[0];
				isSettled = applDataConfig.deleteFormatTypeUnderDataType(
						strPartyId, dtype);
			}
			// 削除されなかった場合、エラーダイアログを表示
			if (!isSettled) {
				showDialog("入力された識別子が設定ファイル中に存在しません。\n");
			}
			break;
		}

		// On success the change is logged first and then written; a logging failure returns before
		// writeFile, leaving the change only in memory.
		if (isSettled) {
			try {
				// ログ出力：書込み_appl_data_config
				applDataConfig
						.putLog_Config(
								2,
								3,
								"MI457",
								"書込み 【appl_data_config.xml】");
			} catch (Exception e) {
				// ログ出力XML異常
				handleException(e, "MF030",
						"appl_data_config.xmlのログ出力に失敗しました。");
				return;
			}
			try {
				// XMLに保持したデータを書き出し
				applDataConfig
						.writeFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
			} catch (Exception e) {
				// ファイルの書き込み権限
				handleException(e, "MF020",
						"appl_data_config.xmlの書込みに失敗しました。");
				return;
			}

			// After a successful write, the identifier list is rebuilt for the current company and
			// the form is reset, so the list shows the change.
			showDialog("appl_data_config.xmlを更新しました。", 1);
			setcmb_DataTypeId();
			initScreen();
		}
	}

	/**
	 * 終了処理
	 * @throws Exception 
	 */
	private void endProcess() throws Exception {
		// The frame is disposed only when the dialog returns 0; any other answer keeps the screen
		// open.
		if (showDialog("この画面を終了しますか？", "終了確認",
				3) == 0) {
			super.disposeFrame();
		}
	}

	/**
	 * 画面の初期化
	 * @throws Exception 
	 */
	private void initScreen() throws Exception {
		// Resets the form to the new-entry state; the format-type list is rebuilt before the
		// document-type list, so the latter sees index 0 and stays disabled.
		txt_ConpanyId.setText("");// 登録ボタンは活性の時、初期化
		txt_ConpanyId.setEnabled(true);
		txf_Name.setText("");
		txa_Explanation.setText("");
		txf_Extension.setText("");

		chk_Send.setSelected(false);
		chk_Receive.setSelected(false);

		// フォーマットタイプの変更時にドキュメントタイプの初期化が必要です
		// 親コンボボックスの変更時に子コンボボックスは初期化されます
		setCmb_FormatType("選択してください");

		makeDocumentTypeModel("フォーマットタイプを選択してください");
		cbo_Document.setEnabled(false);

		// ボタンの初期状態です
		btn_Register.setEnabled(true);
		btn_Renew.setEnabled(false);
		btn_Delete.setEnabled(false);

		// Focus goes to the identifier combo, so the next key press can choose an entry.
		cmb_DataTypeId.requestFocus();
	}

	/**
	 * 編集画面の初期化をします
	 * (それぞれのコンポーネントの設定)
	 * @throws Exception 
	 */
	private void initForm() throws Exception {
		/* インスタンス生成 */
		lbl_Company = new JLabel();
		// Components are placed with setBounds, so position and size come only from these numbers;
		// pnl_Separator uses a null layout, so its children's bounds are measured from the panel's
		// corner.
		lbl_Distinction = new JLabel();
		cmb_ConpanyId = new JComboBox();
		cmb_DataTypeId = new JComboBox();
		btn_Register = new JButton();
		btn_Renew = new JButton();
		btn_Delete = new JButton();
		btn_Return = new JButton();
		pnl_Separator = new JPanel();
		lbl_Distinct = new JLabel();
		lbl_Name = new JLabel();
		lbl_Explanation = new JLabel();
		lbl_Transfer = new JLabel();
		lbl_Format = new JLabel();
		lbl_Document = new JLabel();
		lbl_Extension = new JLabel();
		txt_ConpanyId = new JTextField();
		txf_Name = new JTextField();
		txf_Extension = new JTextField();
		txa_Explanation = new JTextArea();
		scp_Explanation = new JScrollPane();

		cmb_FormatType = new JComboBox();
		cbo_Document = new JComboBox();

		chk_Send = new JCheckBox();
		chk_Receive = new JCheckBox();

		/* ラベル */
		lbl_Company.setBounds(10 + 10, 10, 130, 20);
		lbl_Distinction.setBounds(10 + 10, 39, 130, 20);

		lbl_Company.setFont(f_default);
		lbl_Distinction.setFont(f_default);

		lbl_Company.setText("企業識別子");
		lbl_Distinction.setText("識別子");

		getContentPane().add(lbl_Company);
		getContentPane().add(lbl_Distinction);

		/* ボタン */
		// コンポーネント名
		btn_Register.setName("btn_Register");
		// Names and action commands are the same strings because actionPerformed compares the
		// action command, and keyPressed compares the component name, with getName.
		btn_Renew.setName("btn_Renew");
		btn_Delete.setName("btn_Delete");
		btn_Return.setName("btn_Return");

		// アクション名
		btn_Register.setActionCommand("btn_Register");
		btn_Renew.setActionCommand("btn_Renew");
		btn_Delete.setActionCommand("btn_Delete");
		btn_Return.setActionCommand("btn_Return");

		// 位置・大きさ
		btn_Register.setBounds(220, 410, 90, 30);
		// The four buttons share one row at y 410, each 90 pixels wide.
		btn_Renew.setBounds(320, 410, 90, 30);
		btn_Delete.setBounds(420, 410, 90, 30);
		btn_Return.setBounds(530, 410, 90, 30);

		// ボーダー
		btn_Register.setBorder(bdr_Button);
		btn_Renew.setBorder(bdr_Button);
		btn_Delete.setBorder(bdr_Button);
		btn_Return.setBorder(bdr_Button);

		// フォント
		btn_Register.setFont(f_default);
		btn_Renew.setFont(f_default);
		btn_Delete.setFont(f_default);
		btn_Return.setFont(f_default);

		// テキスト
		btn_Register.setText("登録(E)");
		btn_Renew.setText("更新(U)");
		btn_Delete.setText("削除(D)");
		btn_Return.setText("戻る(X)");

		// アクションリスナーの追加
		btn_Register.addActionListener(this);
		btn_Renew.addActionListener(this);
		btn_Delete.addActionListener(this);
		btn_Return.addActionListener(this);

		// キーリスナの追加
		btn_Register.addKeyListener(this);
		btn_Renew.addKeyListener(this);
		btn_Delete.addKeyListener(this);
		btn_Return.addKeyListener(this);

		getContentPane().add(btn_Register);
		getContentPane().add(btn_Renew);
		getContentPane().add(btn_Delete);
		getContentPane().add(btn_Return);

		/* コンボボックス */
		// コンポーネント名
		cmb_ConpanyId.setName("cmb_ConpanyId");
		cmb_DataTypeId.setName("cmb_DataTypeId");

		// アクション名
		cmb_ConpanyId.setActionCommand("cmb_ConpanyId");
		cmb_DataTypeId.setActionCommand("cmb_DataTypeId");

		// 位置・大きさ
		cmb_ConpanyId.setBounds(150, 8, 400, 24);
		cmb_DataTypeId.setBounds(150, 37, 400, 24);

		// 背景色・フォント
		cmb_ConpanyId.setBackground(Color.white);
		cmb_DataTypeId.setBackground(Color.white);
		cmb_ConpanyId.setFont(f_default);
		cmb_DataTypeId.setFont(f_default);

		// キーリスナの追加
		cmb_ConpanyId.addKeyListener(this);
		cmb_DataTypeId.addKeyListener(this);
		// アイテムリスナーの追加
		cmb_ConpanyId.addItemListener(this);
		cmb_DataTypeId.addItemListener(this);
		// ポップアップリスナーの追加
		cmb_ConpanyId.addPopupMenuListener(this);
		cmb_DataTypeId.addPopupMenuListener(this);

		getContentPane().add(cmb_ConpanyId);
		getContentPane().add(cmb_DataTypeId);

		// セパレータ
		pnl_Separator.setBounds(10, 66, 610, 330);
		// Fields from the identifier down to the extension live inside this bordered panel, below
		// the two selector combos.
		pnl_Separator.setBorder(bdr_Panel);// ボーダーの設定
		pnl_Separator.setLayout(null);
		getContentPane().add(pnl_Separator);

		// ラベル
		lbl_Distinct.setBounds(10, 10, 120, 20);
		lbl_Name.setBounds(10, 44, 120, 20);
		lbl_Explanation.setBounds(10, 78, 120, 20);
		lbl_Transfer.setBounds(10, 131, 120, 20);
		lbl_Format.setBounds(10, 160, 150, 20);
		lbl_Document.setBounds(10, 194, 150, 20);
		lbl_Extension.setBounds(10, 228, 120, 20);

		lbl_Distinct.setFont(f_default);
		lbl_Name.setFont(f_default);
		lbl_Explanation.setFont(f_default);
		lbl_Transfer.setFont(f_default);
		lbl_Format.setFont(f_default);
		lbl_Document.setFont(f_default);
		lbl_Extension.setFont(f_default);

		lbl_Distinct.setText("識別子");
		lbl_Name.setText("名前（任意）");
		lbl_Explanation.setText("説明（任意）");
		lbl_Transfer.setText("転送方向");
		lbl_Format.setText("フォーマットタイプ");
		lbl_Document.setText("ドキュメントタイプ");
		lbl_Extension.setText("拡張子");

		pnl_Separator.add(lbl_Distinct);
		pnl_Separator.add(lbl_Name);
		pnl_Separator.add(lbl_Explanation);
		pnl_Separator.add(lbl_Transfer);
		pnl_Separator.add(lbl_Format);
		pnl_Separator.add(lbl_Document);
		pnl_Separator.add(lbl_Extension);

		/* テキストフィールド */
		// コンポーネント名
		txt_ConpanyId.setName("txf_Distinct");
		// These names need not match the field names; the handlers compare each event source with
		// the field's own getName.
		txf_Name.setName("txf_Name");
		txf_Extension.setName("txt_Extension");

		// 位置・大きさ
		txt_ConpanyId.setBounds(140, 8, 400, 24);
		txf_Name.setBounds(140, 42, 400, 24);
		txf_Extension.setBounds(140, 226, 200, 24);

		// ボーダー・フォント
		txt_ConpanyId.setBorder(bdr_Text);
		txf_Name.setBorder(bdr_Text);
		txf_Extension.setBorder(bdr_Text);

		txt_ConpanyId.setFont(f_default);
		txf_Name.setFont(f_default);
		txf_Extension.setFont(f_default);

		// キーリスナー
		txt_ConpanyId.addKeyListener(this);
		txf_Name.addKeyListener(this);
		txf_Extension.addKeyListener(this);
		// フォーカスリスナー
		txt_ConpanyId.addFocusListener(this);
		txf_Name.addFocusListener(this);
		txf_Extension.addFocusListener(this);

		pnl_Separator.add(txt_ConpanyId);
		pnl_Separator.add(txf_Name);
		pnl_Separator.add(txf_Extension);

		/* テキストエリア */
		// コンポーネント名
		txa_Explanation.setName("txa_Explanation");

		txa_Explanation.setFont(f_default);
		txa_Explanation.setLineWrap(true);// 折り返し
		// キーリスナーの追加
		txa_Explanation.addKeyListener(this);
		txa_Explanation.addFocusListener(this);

		// The text area is shown through the scroll pane, which gets the bounds and border; line
		// wrapping with no horizontal bar keeps long text within the 444-pixel width.
		scp_Explanation.setBounds(140, 76, 444, 48);
		scp_Explanation
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// ScrollBarにフォーカスが移らないようにする
		scp_Explanation.getVerticalScrollBar().setFocusable(false);
		scp_Explanation
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scp_Explanation.setViewportView(txa_Explanation);
		scp_Explanation.setBorder(bdr_Text);
		pnl_Separator.add(scp_Explanation);

		/* 「フォーマットタイプ」コンボボックス */
		// コンポーネント名
		cmb_FormatType.setName("cmb_FormatType");
		cbo_Document.setName("cbo_Document");

		// アクション名
		cmb_FormatType.setActionCommand("cmb_FormatType");
		cbo_Document.setActionCommand("cbo_Document");

		// 位置・大きさ
		cmb_FormatType.setBounds(140, 158, 400, 24);
		cbo_Document.setBounds(140, 192, 400, 24);

		// 背景色・フォント
		cmb_FormatType.setBackground(Color.white);
		cbo_Document.setBackground(Color.white);
		cmb_FormatType.setFont(f_default);
		cbo_Document.setFont(f_default);

		// キーリスナの追加
		cmb_FormatType.addKeyListener(this);
		cbo_Document.addKeyListener(this);
		// アイテムリスナーの追加
		cmb_FormatType.addItemListener(this);
		// cbo_Document's item and popup events reach the handlers but fall into an empty branch.
		cbo_Document.addItemListener(this);
		// ポップアップリスナーの追加
		cmb_FormatType.addPopupMenuListener(this);
		cbo_Document.addPopupMenuListener(this);

		pnl_Separator.add(cmb_FormatType);
		pnl_Separator.add(cbo_Document);

		/* チェックボックス */
		// コンポーネント名
		chk_Send.setName("chk_Send");
		chk_Receive.setName("chk_Receive");

		// アクション名
		chk_Send.setActionCommand("chk_Send");
		chk_Receive.setActionCommand("chk_Receive");

		// 位置・大きさ
		chk_Send.setBounds(140, 130, 100, 22);
		chk_Receive.setBounds(250, 130, 100, 22);

		// フォント
		chk_Send.setFont(f_default);
		chk_Receive.setFont(f_default);

		// テキスト
		chk_Send.setText("送信");
		chk_Receive.setText("受信");

		// アクションリスナーの追加
		chk_Send.addActionListener(this);
		// Checkbox actions and item events go to the shared handlers and match no branch; their
		// state is read only by checkBlank and setDataType.
		chk_Receive.addActionListener(this);

		// キーリスナの追加
		chk_Send.addKeyListener(this);
		chk_Receive.addKeyListener(this);

		// アイテムリスナー
		chk_Send.addItemListener(this);
		chk_Receive.addItemListener(this);

		pnl_Separator.add(chk_Send);
		pnl_Separator.add(chk_Receive);
	}

	/**
	 * メニュー操作(AltキーとEキーを押したときに実行されます)
	 */
	class ActionEntry extends AbstractAction {
		/**
		 * コンストラクタ
		 */
		ActionEntry() {
			// Action.NAME only labels the action; the key binding is made in mapKeyControl.
			putValue(Action.NAME, "Entry");
		}

		/**
		 * AltキーとEキーが同時に押された際に呼び出されます
		 * @param event イベント
		 */
		public void actionPerformed(ActionEvent event) {
			try {
				// The enabled check keeps Alt+E from registering while an existing entry is shown,
				// matching the disabled button.
				if (btn_Register.isEnabled()) {
					setDataType(REGISTER_STATE);
				}
			} catch (Exception e) {
				handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

	/**
	 * メニュー操作(AltキーとUキーを押したときに実行されます)
	 */
	class ActionUpdate extends AbstractAction {

		/**
         * コンストラクタ
         */
        ActionUpdate() {
			putValue(Action.NAME, "Update");
		}

		/**
		 * AltキーとUキーが同時に押された際に呼び出されます
		 * @param event イベント
		 */
		public void actionPerformed(ActionEvent event) {
			try {
				// Same guard: update runs only while an existing entry is loaded and the button is
				// enabled.
				if (btn_Renew.isEnabled()) {
					setDataType(RENEW_STATE);
				}
			} catch (Exception e) {
				handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

	/**
	 * メニュー操作(AltキーとDキーを押したときに実行されます)
	 */
	class ActionDelete extends AbstractAction {

		/**
         * コンストラクタ
         */
        ActionDelete() {
			putValue(Action.NAME, "Delete");
		}

		/**
		 * AltキーとDキーが同時に押された際に呼び出されます
		 * @param event イベント
		 */
		public void actionPerformed(ActionEvent event) {
			try {
				// Same guard for delete, which also asks for confirmation inside setDataType.
				if (btn_Delete.isEnabled()) {
					setDataType(DELETE_STATE);
				}
			} catch (Exception e) {
				handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

	/**
	 * メニュー操作(AltキーとXキーを押したときに実行されます)
	 */
	class ActionExit extends AbstractAction {

		/**
         * コンストラクタ
         */
        ActionExit() {
			putValue(Action.NAME, "Exit");
		}

		/**
		 * AltキーとXキーが同時に押された際に呼び出されます
		 * @param event イベント
		 */
		public void actionPerformed(ActionEvent event) {
			try {
				// Goes through the same confirmation as the button and window close.
				if (btn_Return.isEnabled()) {
					endProcess();
				}
			} catch (Exception e) {
				handleException(e, "MF099", "予期せぬエラーが発生しました。\n");
			}
		}
	}

}
