/*
 * Provides a Swing screen for adding, updating and deleting document types under a chosen format
 * type in the document-type configuration file. initialize() loads the shared DocumentTypeConfig
 * instance from its file, fills the format-type combo box, then builds the data-type combo box for
 * the selected format, whose index 0 is always the new-registration entry. Choosing an existing
 * data type copies it into the identifier, name and description fields and switches the buttons to
 * update/delete mode; choosing entry 0 or another format type resets to register mode.
 * setDocumentType validates the fields, applies the change, logs it, writes the file back and
 * rebuilds the list, and the buttons and the Alt+E/U/D/X shortcuts share these paths.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig_DocumentType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig_FormatType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
 * Every listener method below is reached through the addXxxListener(this) calls in initForm; this
 * class declares no interfaces of its own, so the listener types come from ResizeDisableFrame or
 * its ancestors and these methods supply the handlers.
 */
class EditDocument extends ResizeDisableFrame {

    //=============================================
    // フィールド
    //=============================================
    //パネル
    private JPanel pnl_Separator = new JPanel();

    //ラベル
    private JLabel lbl_FormatType = new JLabel();
    /**
     * Label beside the data-type combo box at the top of the frame, outside the separator panel.
     */
    private JLabel lbl_Distinction = new JLabel();
    /**
     * Label inside the panel for the identifier field; its text is also inserted into each
     * validation dialog that concerns the identifier.
     */
    private JLabel lbl_Distinct = new JLabel();
    private JLabel lbl_Name = new JLabel();
    private JLabel lbl_Explanation = new JLabel();

    //テキストフィールド
    private JTextField txf_Distinct = new JTextField();
    private JTextField txf_Name = new JTextField();

    //ボタン
    private JButton btn_Register = new JButton();
    /**
     * Update and delete are enabled only while an existing data type is shown, and register only
     * in new-entry mode; the Alt shortcut actions test these enabled flags, so the flags gate the
     * keyboard path too.
     */
    private JButton btn_Renew = new JButton();
    private JButton btn_Delete = new JButton();
    private JButton btn_Return = new JButton();

    //テキストエリア
    private JTextArea txa_Explanation = new JTextArea();

    //スクロールペイン
    private JScrollPane scp_Explanation = new JScrollPane();

    //コンボボックス
    private JComboBox cmb_FormatType = new JComboBox();
    /**
     * Index 0 of this list always holds the new-registration entry added by makeDistModel, so an
     * index above 0 means a stored document type; the handlers depend on this offset.
     */
    private JComboBox cmb_DataType = new JComboBox();

    //-構成定義
    private DocumentTypeConfig documentTypeConfig = null;

    //=============================================
    // 状態定数
    //=============================================
    /**
     * ドキュメントタイプの区別
     */
    //　登録
    private final int REGISTER_STATE = 1;
    //　更新
    private final int RENEW_STATE = 2;
    //　削除
    private final int DELETE_STATE = 3;

    /**
     * コンストラクタ
     * 
     * @param mm
     *            ManagementMenu
     * @param title
     *            タイトル文字列
     */
    EditDocument(ManagementMenu mm, String title) {
        // The constructor only passes the owner menu and title on; no component, listener or
        // configuration is set up until initialize() runs, and every handler uses
        // documentTypeConfig, which stays null before then.
        super(mm, title);

    }

    /**
     * Dispatches by comparing the event's action command with each button's component name; this
     * works only because initForm gives every button the same string for setName and
     * setActionCommand. A command that matches no button is ignored.
     */
    public void actionPerformed(ActionEvent ae) {

        // XMLException is caught ahead of the general Exception so configuration errors go to
        // handleXMLException with false, whereas initialize passes true.
        try {

            //　登録ボタン押下時
            if (ae.getActionCommand().equals(btn_Register.getName()))
                setDocumentType(REGISTER_STATE);

            //　更新ボタン押下時
            else if (ae.getActionCommand().equals(btn_Renew.getName()))
                setDocumentType(RENEW_STATE);

            //　削除ボタン押下時
            else if (ae.getActionCommand().equals(btn_Delete.getName()))
                setDocumentType(DELETE_STATE);

            //　戻るボタン押下時
            else if (ae.getActionCommand().equals(btn_Return.getName()))
                endProcess();

        } catch (XMLException xem) {
            //XMLのエラーを処理する。
            handleXMLException(xem, false);
        } catch (Exception ex) {
            //予期せぬエラーが発生した場合
            handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }

    }

    /**
     * Branches on the source component's name, so only components named in initForm can match;
     * txf_Distinct and txf_Name also send key events here, but no branch names them, so their keys
     * keep the default behaviour.
     */
    public void keyPressed(KeyEvent ke) {

        try {

            //　テキストエリアが対象の場合
            if (ke.getComponent().getName().equals(txa_Explanation.getName())) {

                //　入力キーの選択
                switch (ke.getKeyCode()) {

                //　タブキー
                case KeyEvent.VK_TAB:

                    //　ShiftTabで名前設定へ移動
                    if (ke.getModifiers() == InputEvent.SHIFT_MASK)
                        txf_Name.requestFocus();
                    //　タブで次のコンポーネントへ移動
                    else
                        txa_Explanation.transferFocus();

                    // Only Shift held alone counts as Shift+Tab, because getModifiers() must equal
                    // SHIFT_MASK exactly; with another modifier also held, focus moves forward.
                    // Focus is moved by hand and the press is consumed so no other handler of this
                    // key press acts on it.
                    ke.consume();
                    break;

                //　Windowsキー
                case KeyEvent.VK_WINDOWS:

                    break;

                //　Mac用Windowsキー
                case KeyEvent.VK_META:

                    break;

                //　その他
                default:
                }

            //　コンボボックス（フォーマットタイプ）が対象の場合
            } else if (ke.getComponent().getName().equals(cmb_FormatType.getName())) {

                //　入力キーの選択
                switch (ke.getKeyCode()) {

                //　上向矢印
                case KeyEvent.VK_UP:

                    // Up and Down open the format-type drop-down list; closing it calls
                    // popupMenuWillBecomeInvisible, which rebuilds the data-type list and resets
                    // the screen.
                    cmb_FormatType.setPopupVisible(true);
                    break;

                //　下向矢印
                case KeyEvent.VK_DOWN:

                    cmb_FormatType.setPopupVisible(true);
                    break;

                //　Windowsキー
                case KeyEvent.VK_WINDOWS:

                    break;

                //　Mac用Windowsキー
                case KeyEvent.VK_META:

                    break;

                //　その他
                default:
                }

            //　コンボボックス（データタイプ）が対象の場合
            } else if (ke.getComponent().getName().equals(cmb_DataType.getName())) {

                //　入力キーの選択
                switch (ke.getKeyCode()) {

                //　上向矢印
                case KeyEvent.VK_UP:

                    // Same as the format-type case; closing this list loads the chosen entry
                    // through popupMenuWillBecomeInvisible.
                    cmb_DataType.setPopupVisible(true);
                    break;

                //　下向矢印
                case KeyEvent.VK_DOWN:

                    cmb_DataType.setPopupVisible(true);
                    break;

                //　Windowsキー
                case KeyEvent.VK_WINDOWS:

                    break;

                //　Mac用Windowsキー
                case KeyEvent.VK_META:

                    break;

                //　その他
                default:
                }

            //　登録ボタンが対象の場合
            } else if (ke.getComponent().getName().equals(btn_Register.getName())) {

                //　入力キーの選択
                switch (ke.getKeyCode()) {

                //　上向矢印
                case KeyEvent.VK_UP:

                    break;

                //　下向矢印
                case KeyEvent.VK_DOWN:

                    break;

                //　タブ
                case KeyEvent.VK_TAB:

                    break;

                //　Windowsキー
                case KeyEvent.VK_WINDOWS:

                    break;

                //　Mac用Windowsキー
                case KeyEvent.VK_META:

                    break;

                //　その他
                default:
                }
            //　削除ボタンが対象の場合
            } else if (ke.getComponent().getName().equals(btn_Delete.getName())) {

                //　入力キーの選択
                switch (ke.getKeyCode()) {

                //　上向矢印
                case KeyEvent.VK_UP:

                    break;

                //　下向矢印
                case KeyEvent.VK_DOWN:

                    break;

                //　タブ
                case KeyEvent.VK_TAB:

                    break;

                //　Windowsキー
                case KeyEvent.VK_WINDOWS:

                    break;

                //　Mac用Windowsキー
                case KeyEvent.VK_META:

                    break;

                //　その他
                default:
                }

            //　更新ボタンが対象の場合
            } else if (ke.getComponent().getName().equals(btn_Renew.getName())) {

                //　入力キーの選択
                switch (ke.getKeyCode()) {

                //　上向矢印
                case KeyEvent.VK_UP:

                    break;

                //　下向矢印
                case KeyEvent.VK_DOWN:

                    break;

                //　タブ
                case KeyEvent.VK_TAB:

                    break;

                //　Windowsキー
                case KeyEvent.VK_WINDOWS:

                    break;

                //　Mac用Windowsキー
                case KeyEvent.VK_META:

                    break;

                //　その他
                default:
                }
            //　戻るボタンが対象の場合
            } else if (ke.getComponent().getName().equals(btn_Return.getName())) {

                //　入力キーの選択
                switch (ke.getKeyCode()) {

                //　上向矢印
                case KeyEvent.VK_UP:

                    break;

                //　下向矢印
                case KeyEvent.VK_DOWN:

                    break;

                //　タブ
                case KeyEvent.VK_TAB:

                    break;

                //　Windowsキー
                case KeyEvent.VK_WINDOWS:

                    break;

                //　Mac用Windowsキー
                case KeyEvent.VK_META:

                    break;

                //　その他
                default:
                }
            }

        } catch (Exception ex) {

            //　予期せぬエラーが発生した場合
            handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");

        }

    }

    /**
     * Runs when a combo box's drop-down list closes, so a choice made with the list open is
     * applied here; itemStateChanged applies the same logic to selection changes. Closing the
     * format-type list rebuilds the data-type list and resets to new-entry mode even when the
     * selection did not change.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {

        try {

            //　コンボボックス（フォーマットタイプ）が対象の場合
            if (pme.getSource().equals(cmb_FormatType)) {

                //　データタイプコンボボックスの作成
                makeDistModel();
                //　画面の初期化
                initScreen();

            //　コンボボックス（データタイプ）が対象の場合
            } else if (pme.getSource().equals(cmb_DataType)) {

                //　選択位置の取得
                int numData = cmb_DataType.getSelectedIndex();
                if (numData > 0) {
                    //　選択されたフォーマットタイプの取得
                    String strSelectedDistinct = cmb_FormatType.getSelectedItem().
                            toString().split("　")[0];

                    //　選択されたデータタイプの取得
                    String strSelectedData = cmb_DataType.getSelectedItem().toString()
                            .split("　")[0];

                    //　ドキュメントタイプ
                    DocumentTypeConfig_DocumentType data = null;

                    //　ドキュメントタイプ取得
                    data = documentTypeConfig.getFormatTypeUnderDocumentType(strSelectedDistinct, strSelectedData);

                    //　画面の表示
                    dispDocumentType(data);

                    //　コンポーネントの有効/無効設定
                    txf_Distinct.setEnabled(false);

                    // Edit mode for an existing entry: the identifier is locked so that update and
                    // delete act on the identifier that was loaded, register is disabled, and
                    // update and delete are enabled.
                    btn_Register.setEnabled(false);

                    btn_Delete.setEnabled(true);
                    btn_Renew.setEnabled(true);

                //　新規登録が選択された場合
                } else if (numData == 0) {

                    //　画面の初期化
                    initScreen();

                }

            }

        } catch (XMLException xem) {
            //XMLのエラーを処理する。
            handleXMLException(xem, false);
        } catch (Exception ex) {
            //予期せぬエラーが発生した場合
            handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }
    }

    /**
     * Swing sends one item event for the deselected item and one for the newly selected item, so
     * each branch here can run twice per change; getSelectedIndex already returns the new index on
     * both runs, so both end in the same state.
     */
    public void itemStateChanged(ItemEvent ie) {

        try {

            //　コンボボックス（フォーマットタイプ）が対象の場合
            if (ie.getSource().equals(cmb_FormatType)) {

                // Does everything initScreen does except requesting focus for the data-type combo
                // box.
                makeDistModel();
                txf_Distinct.setText("");
                txf_Name.setText("");
                txa_Explanation.setText("");
                //　コンポーネントの有効/無効設定
                txf_Distinct.setEnabled(true);

                btn_Register.setEnabled(true);

                btn_Renew.setEnabled(false);
                btn_Delete.setEnabled(false);

            }

            //　コンボボックス（データタイプ）が対象の場合
            if (ie.getSource().equals(cmb_DataType)) {

                //　コンボボックス（フォーマットタイプ）が対象の場合
                if (ie.getSource().equals(cmb_FormatType)) {

                    //　データタイプコンボボックスの作成
                    makeDistModel();
                    //　画面の初期化
                    initScreen();

                }

                //　コンボボックス（データタイプ）が対象の場合
                if (ie.getSource().equals(cmb_DataType)) {

                    //　選択位置の取得
                    int numData = cmb_DataType.getSelectedIndex();
                    // Same rule as in popupMenuWillBecomeInvisible: index 0 resets to register
                    // mode, an index above 0 loads the stored document type, and -1 does nothing.
                    if (numData > 0) {
                        //　選択されたフォーマットタイプの取得
                        String strSelectedDistinct = cmb_FormatType.getSelectedItem()
                                .toString().split("　")[0];

                        //　選択されたデータタイプの取得
                        String strSelectedData = cmb_DataType.getSelectedItem().toString()
                                .split("　")[0];

                        //　ドキュメントタイプ
                        DocumentTypeConfig_DocumentType data = null;

                        //　ドキュメントタイプ取得
                        data = documentTypeConfig.getFormatTypeUnderDocumentType
                                (strSelectedDistinct, strSelectedData);

                        //　画面の表示
                        dispDocumentType(data);
                        //　コンポーネントの有効/無効設定
                        txf_Distinct.setEnabled(false);

                        btn_Register.setEnabled(false);

                        btn_Delete.setEnabled(true);
                        btn_Renew.setEnabled(true);
                    //　新規登録が選択された場合
                    } else if (numData == 0) {

                        //　画面の初期化
                        initScreen();

                    }

                }

            }

        } catch (XMLException xem) {
            //XMLのエラーを処理する。
            handleXMLException(xem, false);
        } catch (Exception ex) {
            //予期せぬエラーが発生した場合
            handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }

    }

    /**
     * Selecting all text on focus lets typing replace the whole field. Only the three text
     * components register this class as their focus listener, and a name that matches none of them
     * falls through with no action.
     */
    public void focusGained(FocusEvent fe) {

        try {

            //　データタイプ以外を対象とする
            if (!fe.getComponent().getName().equals(cmb_DataType.getName())) {

                //　テキストフィールド：識別子が対象の場合
                if (fe.getComponent().getName().equals(txf_Distinct.getName())) {

                    //　テキスト選択
                    txf_Distinct.selectAll();
    
                //　テキストフィールド：名前が対象の場合
                } else if (fe.getComponent().getName().equals(txf_Name.getName())) {
    
                    //　テキスト選択
                    txf_Name.selectAll();
    
                //　テキストエリア：説明が対象の場合
                } else if (fe.getComponent().getName().equals(txa_Explanation.getName())) {
    
                    //　テキスト選択
                    txa_Explanation.selectAll();
    
                }

            }

        } catch (Exception ex) {
            //予期せぬエラーが発生した場合
            handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }

    }

    /**
     * Runs when any of the three text components loses focus, not only the description area.
     */
    public void focusLost(FocusEvent fe) {
        //　スクロールペインの再描画
        scp_Explanation.repaint();
    }

    /**
     * Closing the window goes through the same confirmation as the Return button; if the user
     * declines, disposeFrame is not called here.
     */
    public void windowClosing(WindowEvent we) {

        try { //例外処理を開始

            endProcess();       //画面終了時の処理（戻る）

        } catch (Exception ex) {       //例外発生時
            //予期せぬエラーが発生
            handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }

    }

    /**
     * ショートカットキー制御を行う。
     */
    private void mapKeyControl() {
        //-<Action>
        ActionEntry menu1 = new ActionEntry();
        ActionUpdate menu2 = new ActionUpdate();
        ActionDelete menu3 = new ActionDelete();
        ActionExit menu4 = new ActionExit();

        //-<MenuKey>
        JPanel panel = (JPanel) this.getContentPane();
        // WHEN_IN_FOCUSED_WINDOW makes the Alt shortcuts fire whichever component in the frame has
        // focus. Each action object serves as its own key in both maps, which links the key stroke
        // to the action.
        InputMap map = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap action = panel.getActionMap();

        //-<RegisterKey>
        map.put(KeyStroke.getKeyStroke("alt E"), menu1);
        // Alt+E, U, D and X match the letters in the button labels set in initForm; each action
        // runs only if its button is enabled at that moment.
        action.put(menu1, menu1);

        //-<RenewKey>
        map.put(KeyStroke.getKeyStroke("alt U"), menu2);
        action.put(menu2, menu2);

        //-<DeleteKey>
        map.put(KeyStroke.getKeyStroke("alt D"), menu3);
        action.put(menu3, menu3);

        //-<ReturnKey>
        map.put(KeyStroke.getKeyStroke("alt X"), menu4);
        action.put(menu4, menu4);
    }

    /**
     * Steps run in a fixed order, and each failure returns false at once: superclass setup,
     * layout, shortcuts, reading the configuration, logging the read, filling the format list,
     * then building the data-type list and resetting. The configuration must be loaded before
     * makeFormatTypeModel, which reads counts and names from it.
     */
    public boolean initialize() {

        int int_Class = 0;

        try {

            //システムの初期化処理に失敗した時
            if (!super.initialize()) {
                // Only this failure disposes the frame inside this method; the later failures just
                // return false.
                super.disposeFrame();
                return false;
            }

            //　画面の初期化
            initForm();
            //　ボタンキー制御設定
            mapKeyControl();

            //　構成定義ファイルの読み込み
            try {

                // DocumentTypeConfig.initialize() runs before getInstance(), and the instance it
                // returns is kept in documentTypeConfig for every later handler; readFile then
                // fills it from the configured file name.
                DocumentTypeConfig.initialize();
                documentTypeConfig = DocumentTypeConfig.getInstance();
                documentTypeConfig.readFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);

            } catch (Exception ie) {
                //予期せぬエラーが発生した場合
                handleException(ie, "MF027", "document_type_config.xml" + "の読込みに失敗しました。");
                return false;
            }

            //　コンフィグファイルの読み込み時のログ出力
            try {

                //　ログ出力
                documentTypeConfig.putLog_Config(1, 3, "MI458", "読出し 【document_type_config.xml】");
            } catch (Exception ie) {
                //予期せぬエラーが発生した場合
                handleException(ie, "MF032", "document_type_config.xml" + "のログ出力に失敗しました。");
                return false;
            }

            // フォーマットタイプコンボボックスの作成
            boolean res_Status = makeFormatTypeModel();

            // False means the configuration holds no format types; the data-type list and screen
            // reset are then skipped, since makeDistModel needs a selected format type.
            if (!res_Status) {
                // エラーダイアログの表示
                String message = "フォーマットタイプが定義されていません。\n";
                showDialog(message, 1);
                return false;
            }

            //　データタイプコンボボックスの作成
            makeDistModel();
            //　画面の初期化
            initScreen();

        } catch (XMLException xem) {
            // Error code 1002 is only logged, with no call to handleXMLException, while any other
            // code goes to handleXMLException with true; both paths return false.
            int_Class = xem.getErrorCode();
            switch(int_Class) {
                    //　エラーコード1002の場合はログ出力のみ
                    case 1002:
    
                        putLogAtXMLException(xem);
                        break;
    
                    //　その他のエラーの場合
                    default:
    
                        //XMLのエラーを処理する。
                        handleXMLException(xem, true);
                }
            return false;
        }catch (Exception ex) {       //例外発生時

            //予期せぬエラーが発生した場合
            handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            return false;
        }

        return true;
    }
    //=============================================
    // 独自メソッド
    //=============================================
    /**
     * フォーマットタイプコンボボックスを作成する。
     * @return フォーマットタイプが定義されていればtrue
     */
    private boolean makeFormatTypeModel() throws Exception {

        //要素リストの作成
        Vector v = new Vector(0);

        //　モデル
        DefaultComboBoxModel model = null;

        //　フォーマットタイプ数の取得
        int numData = documentTypeConfig.getFormatTypeCount();

        //　フォーマットタイプなし
        if (0 >= numData) {

            // A count of zero or below returns false and leaves the combo box model untouched.
            return false;

        }

        //　フォーマットタイプコンボボックスの作成
        for (int i = 0; i < numData; i++) {

            //　フォーマットタイプのIDと名前を追加
                v.add(documentTypeConfig.getFormatType_IdName(i));

        }

        //　モデルの取得
        model = new DefaultComboBoxModel(v);
        // Model index i holds getFormatType_IdName(i), so three format types give entries 0, 1 and
        // 2; DefaultComboBoxModel selects the first entry, which is the one makeDistModel then
        // reads.
        cmb_FormatType.setModel(model);

        return true;
    }

    /**
     * データタイプ（ドキュメントタイプ）コンボボックスを作成する。
     */
    private void makeDistModel() throws Exception {

        //　選択されたフォーマットタイプの識別子
        String string = null;

        //要素リストの作成
        Vector v = new Vector(0);

        //　モデル
        DefaultComboBoxModel model = null;

        //　データタイプコンボボックスの作成
            v.addElement("新規ドキュメントタイプ登録");
            // The new-registration entry is added first, so it is always index 0 and stored
            // document types start at index 1. The format-type combo box must have a selection,
            // because getSelectedItem() is dereferenced here; v, already holding entry 0, is then
            // handed to getDocumentType_IdName for the stored entries.
            string = cmb_FormatType.getSelectedItem().toString().split("　")[0];
            documentTypeConfig.getFormatType(string).
                getDocumentType_IdName(v);

        //　モデルの取得
        model = new DefaultComboBoxModel(v);
        // Replacing the model drops the previous selection; the new model selects entry 0, so the
        // screen is in new-entry state unless a caller then loads an entry.
        cmb_DataType.setModel(model);

    }

    /**
     * 設定内容表示
     * @param data
     */
    private void dispDocumentType(DocumentTypeConfig_DocumentType data) throws Exception {

        //　テキストフィールドへの設定
        txf_Distinct.setText(data.getId());
        txf_Name.setText(data.getName());
        txa_Explanation.setText(data.getDescription());

    }

    /**
     * 入力されたデータの空白チェックを行う。
     * @return status_Check チェック状態（true=OK、false=NG）
     */
    private boolean checkBlank() throws Exception {

        //　初期状態化
        boolean status_Check = true;
        //　アラート文字列
        String message = "以下の必須項目が入力されていません。\n";

        //　識別子：必須項目
        if (!CommonFunctions.checkBlank(txf_Distinct.getText())) {
            //-<Ng>
            status_Check = false;
            // Only the identifier is required here; name and description are labelled optional and
            // are not checked.
            message += "・" + lbl_Distinct.getText() + "\n";
        }

        //　未入力の項目がある場合
        if (!status_Check) {

            //　ダイアログの表示
            showDialog(message, 1);

            return false;

        }

        return true;
    }

    /**
     * 入力されたデータの文字数チェックを行う。
     * @return status_Check チェック状態（true=OK、false=NG）
     */
    private boolean checkLength() throws Exception {

        //　初期状態化
        boolean status_Check = true;
        //　アラート文字列
        String message = "以下の項目はカッコ内の文字数で入力してください。\n";

        //　識別子
        if (!CommonFunctions.checkWordLength(txf_Distinct.getText(), 50, false)) {
            //-<Ng>
            status_Check = false;
            // Each failing field adds its own line, so a single dialog lists every problem; if
            // both the identifier and the name fail, both lines appear.
            message += "・" + lbl_Distinct.getText() + ":(50)\n";
        }
        if (!CommonFunctions.checkWordLength(txf_Name.getText(), 256, false)) {
            //-<Ng>
            status_Check = false;
            message += "・" + lbl_Name.getText() + ":(256)\n";
        }
        // The numbers shown in the messages are typed separately from the limits passed to
        // checkWordLength, so each pair must change together.
        if (!CommonFunctions.checkWordLength(txa_Explanation.getText(), 256, false)) {
            //-<Ng>
            status_Check = false;
            message += "・" + lbl_Explanation.getText() + ":(256)\n";
        }

        //　不正な項目がある場合
        if (!status_Check) {

            //　ダイアログの表示
            showDialog(message, 1);

            return false;
        }

        return true;
    }

    /**
     * 入力されたデータの文字種別チェックを行う。
     * @return status_Check チェック状態（true=OK、false=NG）
     */
    private boolean checkKind() throws Exception {

        //　初期状態
        boolean status_Check = true;
        //　アラート文字列
        String message = "以下の項目はカッコ内の文字種別で入力してください。\n";

        //　識別子
        if (!CommonFunctions.checkWordKind(txf_Distinct.getText(), "[\\u0020-\\u007F]")) {
            //-<Ng>
            status_Check = false;
            // The character class spans U+0020 to U+007F, the basic ASCII range from the space
            // upward; only the identifier is limited this way.
            message += "・" + lbl_Distinct.getText() + ":(半角英数字記号)\n";
        }

        //　不正な項目がある場合
        if (!status_Check) {

            //　ダイアログの表示
            showDialog(message, 1);

            return false;
        }

        return true;
    }

    /**
     * 入力文字列の入力制限
     * @return status_Check チェック状態（true=OK、false=NG）
     */
    private boolean checkBan() throws Exception {

        //　初期状態
        boolean status_Check = true;
        //　アラート文字列
        String message = "以下の項目で以下の文字は使用しないでください。\n  < > 半角カナ\n";

        //　識別子
        if (!CommonFunctions.checkWordBan(txf_Distinct.getText(), "[\\uFF5F-\\uFF9F<>]")) {
            //-<Ng>
            status_Check = false;
            // All three fields share one forbidden-character class: U+FF5F to U+FF9F, which
            // contains the half-width katakana named in the message, plus < and >.
            message += "・" + lbl_Distinct.getText() + "\n";
        }
        //　名前
        if (!CommonFunctions.checkWordBan(txf_Name.getText(), "[\\uFF5F-\\uFF9F<>]")) {
            //-<Ng>
            status_Check = false;
            message += "・" + lbl_Name.getText() + "\n";
        }
        //　説明
        if (!CommonFunctions.checkWordBan(txa_Explanation.getText(), "[\\uFF5F-\\uFF9F<>]")) {
            //-<Ng>
            status_Check = false;
            message += "・" + lbl_Explanation.getText() + "\n";
        }

        //　不正な項目がある場合
        if (!status_Check) {

            //　ダイアログの表示
            showDialog(message, 1);

            return false;
        }

        return true;
    }

    /**
     * ドキュメントタイプの登録、更新、削除を行う。
     * @param data_Key 処理区分（1=登録、2=更新、3=削除）
     */
    private void setDocumentType(int data_Key) throws Exception {

        //　各種チェック
        if (!checkBlank()) return;
        // The checks run in this order and stop at the first group that fails, so the user sees
        // one dialog at a time; an empty identifier, for example, shows only the required-field
        // dialog even if the name is also too long.
        if (!checkLength()) return;
        if (!checkKind()) return;
        if (!checkBan()) return;

        //　新規ドキュメントタイプオブジェクトの生成
        DocumentTypeConfig_DocumentType documentType = new DocumentTypeConfig_DocumentType();
        //　オブジェクトへの値設定
        documentType.setId(txf_Distinct.getText());
        // The object is built from the screen fields in every mode; in update and delete mode the
        // identifier field is disabled, so it still holds the identifier loaded from the selected
        // entry.
        documentType.setName(txf_Name.getText());
        documentType.setDescription(txa_Explanation.getText());

        //　選択されたフォーマットタイプの識別子を取得
        String strSelectedDistinct = cmb_FormatType.getSelectedItem().toString().split("　")[0];
        String strSelectedData = cmb_DataType.getSelectedItem().toString().split("　")[0];

        //　処理結果
        boolean change = false;

        //　各種処理の選択
        switch(data_Key) {

        //　登録
        case REGISTER_STATE:

            //　フォーマットタイプの取得
            DocumentTypeConfig_FormatType dtFormatType = new DocumentTypeConfig_FormatType();

            //　指定されたＩＤのデータが設定ファイルに存在するか
            dtFormatType = documentTypeConfig.getFormatType(strSelectedDistinct);

            // A null format type means the selected identifier is not in the configuration. A
            // false result from addDocumentTypes is reported as a duplicate identifier, and in
            // both failure cases change stays false, so nothing is written.
            if (dtFormatType != null) {
                //　ドキュメントタイプの登録
                change = dtFormatType.addDocumentTypes(documentType);

                if (!change) {

                    //　ダイアログの表示
                String message = "入力された識別子は設定ファイル中にすでに存在します。\n";
                showDialog(message);
                }
            //　なければ登録されていないことを通知
            } else {
                //　ダイアログの表示
                String message = "フォーマットタイプが登録されていません。\n";
                showDialog(message);
            }

            break;

        //　更新
        case RENEW_STATE:

            //　フォーマットタイプの取得
            dtFormatType = new DocumentTypeConfig_FormatType();

            //　指定されたＩＤのデータが設定ファイルに存在するか
            dtFormatType = documentTypeConfig.getFormatType(strSelectedDistinct);

            // dtFormatType is declared in the register case but, by Java's switch scoping, is also
            // used here and in the delete case, each of which assigns it before use; removing or
            // moving the register case would break the others. A false result from replaceDataType
            // is reported as a missing document type.
            if (dtFormatType != null) {
                //　ドキュメントタイプの更新
                change = dtFormatType.replaceDataType(documentType);

                if (!change) {

                    //　ダイアログの表示
                String message = "ドキュメントタイプが登録されていません。\n";
                showDialog(message);
                }
            //　なければ登録されていないことを通知
            } else {
                //　ダイアログの表示
                String message = "フォーマットタイプが登録されていません。\n";
                showDialog(message);
            }

            break;

        //　削除
        case DELETE_STATE:

            //　削除確認ウィンドウを表示
            int int_Response = showDialog("指定された識別子を削除しますか？\n", 3);

            // Only a response of 0 goes on to delete; any other value cancels, as in endProcess.
            if (int_Response != 0)
                return;

            //　フォーマットタイプの取得
            dtFormatType = new DocumentTypeConfig_FormatType();

            //　指定されたＩＤのデータが設定ファイルに存在するか
            dtFormatType = documentTypeConfig.getFormatType(strSelectedDistinct);

            // Deletion runs only after the confirmation above returned 0; a null format type and a
            // false result both show the same not-found message.
            if (dtFormatType != null) {
                //　ドキュメントタイプの削除
                change = dtFormatType.deleteDataType(documentType);

                if (!change) {

                    //　ダイアログの表示
                String message = "入力された識別子が設定ファイル中に存在しません。\n";
                showDialog(message);
                }
            //　なければ登録されていないことを通知
            } else {
                //　ダイアログの表示
                String message = "入力された識別子が設定ファイル中に存在しません。\n";
                showDialog(message);
            }

            break;
        }

        //　設定に変更があった場合
        if (change) {

            //　構成定義ファイルの上書き時のログ出力
            try {

                //　ログ出力
                documentTypeConfig.putLog_Config(2, 3, "MI459", "書込み 【document_type_config.xml】");
            } catch (Exception ie) {
                //予期せぬエラーが発生した場合
                handleException(ie, "MF032", "document_type_config.xml" + "のログ出力に失敗しました。");
                // Returning here skips writeFile, the success dialog and the rebuild of the list.
                return;
            }

            //　構成定義ファイルへの書込み
            try {

                // The file name is the same constant that initialize() reads from, so the
                // configuration is written back to the file it was loaded from.
                documentTypeConfig.writeFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
            } catch (Exception ie) {
                //予期せぬエラーが発生した場合
                handleException(ie, "MF027", "document_type_config.xml" + "の読込みに失敗しました。");
                // A write failure also skips the success dialog and the rebuild.
                return;
            }

            //　ダイアログの表示
            showDialog("document_type_config.xml" + "を更新しました。", 1);

            //　データタイプコンボボックスの作成
            makeDistModel();

            //　画面の初期化
            initScreen();

        }

    }

    /**
     * 終了前処理を行う。
     */
    private void endProcess() throws Exception {
        //　終了確認ウィンドウを表示
        int int_Response = showDialog("この画面を終了しますか？", "終了確認", 3);

        //　終了の場合
        if (int_Response == 0) {
            //　画面を破棄
            super.disposeFrame();
        }

    }

    /**
     * 画面の初期化を行う。
     * 
     * 【モード】
     * （1）データなし
     *  入力：ON、登録：ON、更新：OFF、削除：OFF
     * （2）データ有り
     *  入力：OFF、登録：OFF、更新：ON、削除：ON
     */
    private void initScreen() throws Exception {

        //　テキスト表示
        txf_Distinct.setText("");
        txf_Name.setText("");
        txa_Explanation.setText("");

        //　コンポーネントの有効/無効設定
        txf_Distinct.setEnabled(true);

        // Register-only mode, entered at start-up, after a format-type change made through its
        // list, after choosing entry 0 and after every successful write; the identifier is
        // unlocked so a new one can be typed.
        btn_Register.setEnabled(true);

        btn_Renew.setEnabled(false);
        btn_Delete.setEnabled(false);

        //　通常モード時のフォーカス
        cmb_DataType.requestFocus();

    }

    /**
     * フォームの初期化を行う。
     */
    private void initForm() throws Exception {

        // ラベル（左寄せ）
        lbl_FormatType.setBounds(20, 20, 130, 20);
        lbl_Distinction.setBounds(20, 54, 130, 20);

        lbl_FormatType.setFont(f_default);
        lbl_Distinction.setFont(f_default);

        lbl_FormatType.setText("フォーマットタイプ");
        lbl_Distinction.setText("識別子");

        this.getContentPane().add(lbl_FormatType);
        this.getContentPane().add(lbl_Distinction);

        // ボタン
        btn_Register.setName("btn_Register");
        // These names are what actionPerformed, keyPressed and focusGained compare against, and
        // each button name must equal the action command set below; changing one without the other
        // stops that button from working.
        btn_Renew.setName("btn_Renew");
        btn_Delete.setName("btn_Delete");
        btn_Return.setName("btn_Return");

        btn_Register.setActionCommand("btn_Register");
        btn_Renew.setActionCommand("btn_Renew");
        btn_Delete.setActionCommand("btn_Delete");
        btn_Return.setActionCommand("btn_Return");

        // Bounds are absolute pixel rectangles (x, y, width, height); the four buttons share one
        // row at y 410, each 90 wide.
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

        // The frame itself is the action and key listener for every button; action events reach
        // actionPerformed, and key events reach keyPressed, whose button branches take no action.
        btn_Register.addActionListener(this);
        btn_Renew.addActionListener(this);
        btn_Delete.addActionListener(this);
        btn_Return.addActionListener(this);

        btn_Register.addKeyListener(this);
        btn_Renew.addKeyListener(this);
        btn_Delete.addKeyListener(this);
        btn_Return.addKeyListener(this);

        this.getContentPane().add(btn_Register);
        this.getContentPane().add(btn_Renew);
        this.getContentPane().add(btn_Delete);
        this.getContentPane().add(btn_Return);

        // コンボボックス
        cmb_FormatType.setName("cmb_FormatType");
        cmb_DataType.setName("cmb_DataType");

        cmb_FormatType.setActionCommand("cmb_FormatType");
        cmb_DataType.setActionCommand("cmb_DataType");

        cmb_FormatType.setBounds(150, 18, 400, 24);
        cmb_DataType.setBounds(150, 52, 400, 24);

        cmb_FormatType.setBackground(Color.WHITE);
        cmb_DataType.setBackground(Color.WHITE);

        cmb_FormatType.setFont(f_default);
        cmb_DataType.setFont(f_default);

        cmb_FormatType.addKeyListener(this);
        cmb_DataType.addKeyListener(this);

        // Both item and popup listeners are registered, so a selection can be applied by
        // itemStateChanged and again when the list closes in popupMenuWillBecomeInvisible; both
        // paths end in the same screen state.
        cmb_FormatType.addItemListener(this);
        cmb_DataType.addItemListener(this);

        cmb_FormatType.addPopupMenuListener(this);
        cmb_DataType.addPopupMenuListener(this);

        this.getContentPane().add(cmb_FormatType);
        this.getContentPane().add(cmb_DataType);

        // パネル
        pnl_Separator.setBounds(10, 86, 610, 310);
        pnl_Separator.setBorder(bdr_Panel);
        // A null layout makes the bounds given to the panel's children their final positions,
        // measured from the panel's top-left corner, which sits at (10, 86) in the frame.
        pnl_Separator.setLayout(null);

        this.getContentPane().add(pnl_Separator);

        // ラベル（パネル内）
        lbl_Distinct.setBounds(10, 20, 120, 20);
        lbl_Name.setBounds(10, 54, 120, 20);
        lbl_Explanation.setBounds(10, 88, 120, 20);

        lbl_Distinct.setFont(f_default);
        lbl_Name.setFont(f_default);
        lbl_Explanation.setFont(f_default);

        lbl_Distinct.setText("識別子");
        lbl_Name.setText("名前（任意）");
        lbl_Explanation.setText("説明（任意）");

        pnl_Separator.add(lbl_Distinct);
        pnl_Separator.add(lbl_Name);
        pnl_Separator.add(lbl_Explanation);

        // テキストフィールド
        //　識別子・名前
        txf_Distinct.setName("txf_Distinct");
        txf_Name.setName("txf_Name");

        txf_Distinct.setBounds(140, 18, 400, 24);
        txf_Name.setBounds(140, 52, 400, 24);

        txf_Distinct.setBorder(bdr_Text);
        txf_Name.setBorder(bdr_Text);

        txf_Distinct.setFont(f_default);
        txf_Name.setFont(f_default);

        txf_Distinct.addKeyListener(this);
        txf_Name.addKeyListener(this);

        // Only the three text components get focus listeners, so focusGained and focusLost only
        // ever see them.
        txf_Distinct.addFocusListener(this);
        txf_Name.addFocusListener(this);

        pnl_Separator.add(txf_Distinct);
        pnl_Separator.add(txf_Name);

        // テキストエリア
        txa_Explanation.setName("txa_Explanation");

        txa_Explanation.setFont(f_default);
        // The text area is given no bounds of its own; the scroll pane below sizes it. Line wrap
        // pairs with the never-shown horizontal scroll bar, so long lines wrap instead of
        // scrolling sideways.
        txa_Explanation.setLineWrap(true);

        txa_Explanation.addKeyListener(this);
        txa_Explanation.addFocusListener(this);

        // スクロールペイン
        //　説明
        scp_Explanation.setBounds(140, 86, 444, 48);
        scp_Explanation.setVerticalScrollBarPolicy(
            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // A non-focusable scroll bar keeps focus traversal from stopping on it.
        scp_Explanation.getVerticalScrollBar().setFocusable(false);
        scp_Explanation.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scp_Explanation.setViewportView(txa_Explanation);
        scp_Explanation.setBorder(bdr_Text);

        pnl_Separator.add(scp_Explanation);

    }

    //======================================================
    // ショートカットキー用の内部クラス
    //======================================================

    //--------------------------------------------
    // 戻るボタン用：Xキー
    //--------------------------------------------
    class ActionExit extends AbstractAction {
        ActionExit() {
            // NAME is the action's display name; the binding in mapKeyControl uses the action
            // object itself as its key.
            putValue(Action.NAME, "Exit");
        }
        public void actionPerformed(ActionEvent ae) {
            try { //　例外処理を開始

                // btn_Return is never disabled in this class, so Alt+X always reaches the
                // confirmation in endProcess.
                if (btn_Return.isEnabled()) {
                    //　メニューのキーが押された場合の処理
                    endProcess();

                }

            } catch (Exception ex) {       //　例外発生時
                //　予期せぬエラーが発生した場合
                handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            }

        }

    }

    //--------------------------------------------
    // 削除ボタン用：Dキー
    //--------------------------------------------
    class ActionDelete extends AbstractAction {
        ActionDelete() {
            putValue(Action.NAME, "Delete");
        }
        public void actionPerformed(ActionEvent ae) {
            try { //　例外処理を開始

                // Alt+D is ignored in new-entry mode, where the delete button is disabled;
                // otherwise it takes the same path as the button, confirmation included.
                if (btn_Delete.isEnabled()) {
                    //　メニューのキーが押された場合の処理
                    setDocumentType(DELETE_STATE);

                }

            } catch (Exception ex) {       //　例外発生時
                //　予期せぬエラーが発生した場合
                handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            }

        }

    }

    //--------------------------------------------
    // 更新ボタン用：Uキー
    //--------------------------------------------
    class ActionUpdate extends AbstractAction {
        ActionUpdate() {
            putValue(Action.NAME, "Update");
        }
        public void actionPerformed(ActionEvent ae) {
            try { //　例外処理を開始

                // Alt+U works only while a stored entry is shown, matching the update button.
                if (btn_Renew.isEnabled()) {
                    //　メニューのキーが押された場合の処理
                    setDocumentType(RENEW_STATE);

                }

            } catch (Exception ex) {       //　例外発生時
                //　予期せぬエラーが発生した場合
                handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            }

        }

    }

    //--------------------------------------------
    // 登録ボタン用：Eキー
    //--------------------------------------------
    class ActionEntry extends AbstractAction {
        ActionEntry() {
            putValue(Action.NAME, "Entry");
        }
        public void actionPerformed(ActionEvent ae) {
            try { //　例外処理を開始

                // Alt+E works only in new-entry mode, matching the register button.
                if (btn_Register.isEnabled()) {
                    //　メニューのキーが押された場合の処理
                    setDocumentType(REGISTER_STATE);

                }

            } catch (Exception ex) {       //　例外発生時
                //　予期せぬエラーが発生した場合
                handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            }

        }

    }

}
