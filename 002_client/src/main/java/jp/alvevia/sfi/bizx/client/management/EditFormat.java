/*
 * Provides a window for adding, changing and removing format-type entries in the document type
 * configuration file. initialize builds the fixed-position controls, binds Alt shortcuts, loads
 * the configuration through the DocumentTypeConfig singleton into documentTypeConfig and fills the
 * combo box, whose first item stands for a new entry. Choosing an existing item copies its id,
 * name and description into the fields and switches the buttons to Update and Delete. Choosing the
 * first item clears the fields for a new entry. Each button or shortcut goes through
 * setFormatType, which validates the fields, changes the in-memory configuration, logs and writes
 * the file, then rebuilds the combo box and resets the screen.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.event.PopupMenuEvent;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.DocumentTypeConfig_FormatType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
 * 設定ファイル管理－文書形式設定情報管理－フォーマットタイプ設定編集 パネル
 */
class EditFormat extends ResizeDisableFrame {

    /**
     * Bordered panel with a null layout; the labels, text fields and scroll pane placed in
     * initForm use coordinates relative to this panel, not to the window.
     */
    private JPanel pnl_Separator = new JPanel();
    /**
     * Caption beside the combo box at the top of the window, outside the bordered panel.
     */
    private JLabel lbl_Distinction = new JLabel();
    /**
     * The texts of this label and the next two are copied into validation messages, so renaming a
     * label changes what checkBlank, checkLength, checkKind and checkBan report.
     */
    private JLabel lbl_Distinct = new JLabel();
    private JLabel lbl_Name = new JLabel();
    private JLabel lbl_Explanation = new JLabel();
    /**
     * Identifier field; it is disabled while an existing entry is shown, so Update and Delete use
     * the id loaded from the configuration rather than an edited one.
     */
    private JTextField txf_Distinct = new JTextField();
    private JTextField txf_Name = new JTextField();
    private JButton btn_Register = new JButton();
    private JButton btn_Renew = new JButton();
    private JButton btn_Delete = new JButton();
    private JButton btn_Return = new JButton();
    private JTextArea txa_Explanation = new JTextArea();
    private JScrollPane scp_Explanation = new JScrollPane();
    /**
     * Once filled by makeFormatTypeModel, index 0 is the new-entry item and each later index holds
     * one configured format type, in the configuration's order.
     */
    private JComboBox cmb_FormatType = new JComboBox();

    /**
     * Set in initialize from DocumentTypeConfig.getInstance(); every selection and save handler
     * reads it, so they depend on initialize having reached that step.
     */
    private DocumentTypeConfig documentTypeConfig = null;

    // 画面状態定義
    private final int REGISTER_STATE = 1;
    /**
     * These three are final fields initialised with literals, so they are constant variables and
     * can serve as case labels in setFormatType.
     */
    private final int RENEW_STATE = 2;
    private final int DELETE_STATE = 3;

    /**
     * Constructor
     *
     * @param menu
     * @param title
     */
    EditFormat(ManagementMenu menu, String title) {
        // Only passes the menu and title on to the superclass; no control or configuration setup
        // happens until initialize is called.
        super(menu, title);
    }

    /**
     * 各アクションイベント処理
     *
     * @param ae
     */
    public void actionPerformed(ActionEvent ae) {
        // Buttons are matched by comparing the action command with the button's component name;
        // initForm sets both to the same string, so changing only one would make the click do
        // nothing.
        try {
            // 登録ボタン
            if (ae.getActionCommand().equals(this.btn_Register.getName())) {
                this.setFormatType(this.REGISTER_STATE);
            }
            // 更新ボタン
            else if (ae.getActionCommand().equals(this.btn_Renew.getName())) {
                this.setFormatType(this.RENEW_STATE);
            }
            // 削除ボタン
            else if (ae.getActionCommand().equals(this.btn_Delete.getName())) {
                this.setFormatType(this.DELETE_STATE);
            }
            // 戻るボタン
            else if (ae.getActionCommand().equals(this.btn_Return.getName())) {
                this.endProcess();
            }
        }
        catch (XMLException ex) {
            // XML errors from a save are passed to handleXMLException with false, while initialize
            // passes true for the same kind of error.
            this.handleXMLException(ex, false);
        }
        catch (Exception ex) {
            this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }
    }

    /**
     * キーダウン処理
     *
     * @param ke
     */
    public void keyPressed(KeyEvent ke) {
        try {
            // Dispatch is by getName(), so every component registered with this listener needs a
            // name set in initForm, otherwise the equals call has no name to work on.
            if (ke.getComponent().getName().equals(this.txa_Explanation.getName())) {
                switch (ke.getKeyCode()) {
                    case KeyEvent.VK_TAB:
                        // SHIFT+Tabでテキストフィールドに移動
                        if (ke.getModifiers() == 1) {
                            // getModifiers() equal to 1 is the Shift mask alone, so Shift+Tab
                            // moves back to the name field; Shift together with another modifier
                            // falls to the else branch.
                            this.txf_Name.requestFocus();
                        } else {
                            this.txa_Explanation.transferFocus();
                        }
                        // Consuming the event keeps the JTextArea from inserting a tab character,
                        // which it would otherwise do for the Tab key.
                        ke.consume();
                        break;
                }
                return;
            } else if (ke.getComponent().getName().equals(this.cmb_FormatType.getName())) {
                switch (ke.getKeyCode()) {
                    case KeyEvent.VK_UP:
                    case KeyEvent.VK_DOWN:
                        // Up and Down open the popup list, so closing it afterwards runs
                        // popupMenuWillBecomeInvisible, which loads the chosen entry.
                        this.cmb_FormatType.setPopupVisible(true);
                        break;
                }
                return;
            } else if (ke.getComponent().getName().equals(this.btn_Register.getName())) {
                switch (ke.getKeyCode()) {
                }
                return;
            } else if (ke.getComponent().getName().equals(this.btn_Delete.getName())) {
                switch (ke.getKeyCode()) {
                }
                return;
            } else if (ke.getComponent().getName().equals(this.btn_Renew.getName())) {
                switch (ke.getKeyCode()) {
                }
                return;
            } else if (ke.getComponent().getName().equals(this.btn_Return.getName())) {
                switch (ke.getKeyCode()) {
                }
                return;
            }
        }
        catch (Exception ex) {
            this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }
    }

    /**
     * コンボボックスが非表示になった時の処理
     *
     * @param ple
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent ple) {
        // Index 0 is the new-entry item and resets the screen; an index of -1, when nothing is
        // selected, matches neither branch and leaves the screen as it is.
        try {
            // 新規以外
            if (this.cmb_FormatType.getSelectedIndex() > 0) {
                // 選択項目を表示
                String id = this.cmb_FormatType.getSelectedItem().toString().split("　")[0];
                this.dispFormatType(this.documentTypeConfig.getFormatType(id));

                // コントロール制御
                this.txf_Distinct.setEnabled(false);
                // With the identifier and Register locked, only Update and Delete can act on the
                // entry just displayed.
                this.btn_Register.setEnabled(false);
                this.btn_Delete.setEnabled(true);
                this.btn_Renew.setEnabled(true);
            }
            // 新規
            else if (this.cmb_FormatType.getSelectedIndex() == 0) {
                // Clearing the fields also re-enables the identifier and Register for a new entry.
                this.initScreen();
            }
        }
        catch (XMLException ex) {
            this.handleXMLException(ex, false);
        }
        catch (Exception ex) {
            this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }
    }

    /**
     * コンボボックス選択変更時の処理.
     *
     * @param ie
     */
    public void itemStateChanged(ItemEvent ie) {
        // Does the same work as popupMenuWillBecomeInvisible, and since getStateChange() is not
        // checked, a change that fires both a deselect and a select event runs this body twice
        // with the same selected index and the same result.
        try {
            // 項目選択イベントの場合
            if (ie.getSource().equals(this.cmb_FormatType)) {
                // 新規以外
                if (this.cmb_FormatType.getSelectedIndex() > 0) {
                    // 選択項目を表示
                    String id = this.cmb_FormatType.getSelectedItem().toString().split("　")[0];
                    this.dispFormatType(this.documentTypeConfig.getFormatType(id));

                    // コントロール制御
                    this.txf_Distinct.setEnabled(false);
                    this.btn_Register.setEnabled(false);
                    this.btn_Delete.setEnabled(true);
                    this.btn_Renew.setEnabled(true);
                }
                // 新規
                else if (this.cmb_FormatType.getSelectedIndex() == 0) {
                    this.initScreen();
                }
            }

        }
        catch (XMLException ex) {
            this.handleXMLException(ex, false);
        }
        catch (Exception ex) {
            this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }
    }

    /**
     * フォーカス取得時の処理
     *
     * @param fe
     */
    public void focusGained(FocusEvent fe) {
        // The combo box gets no focus listener in initForm; for the two text fields and the
        // explanation area all text is selected, so typing replaces the current value.
        try {
            // コンボボックス以外は内容をセレクトする
            if (!fe.getComponent().getName().equals(this.cmb_FormatType.getName())) {
                if (fe.getComponent().getName().equals(this.txf_Distinct.getName())) {
                    this.txf_Distinct.selectAll();
                } else if (fe.getComponent().getName().equals(this.txf_Name.getName())) {
                    this.txf_Name.selectAll();
                } else if (fe.getComponent().getName().equals(this.txa_Explanation.getName())) {
                    this.txa_Explanation.selectAll();
                }
            }
        }
        catch (Exception ex) {
            this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }
    }

    /**
     * フォーカスを失った時の処理
     *
     * @param fe
     */
    public void focusLost(FocusEvent fe) {
        // Repaints the scroll pane around the explanation area whenever any field registered with
        // this listener loses focus.
        this.scp_Explanation.repaint();
    }

    /**
     * ウィンドウクロージング処理
     *
     * @param we
     */
    public void windowClosing(WindowEvent we) {

        try {
            // Closing the window asks for confirmation the same way as the Return button, through
            // endProcess.
            this.endProcess();
        } catch (Exception ex) {
            this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
        }

    }

    /**
     * アクセラレータキー設定を行う
     */
    private void mapKeyControl() {
        ActionEntry ent = new ActionEntry();
        ActionUpdate upd = new ActionUpdate();
        ActionDelete del = new ActionDelete();
        ActionExit ext = new ActionExit();

        JPanel pnlCnt = (JPanel) this.getContentPane();
        // WHEN_IN_FOCUSED_WINDOW makes the Alt shortcuts work whichever control in this window has
        // focus.
        InputMap inm = pnlCnt.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap acm = pnlCnt.getActionMap();

        // 【登録】ボタン
        inm.put(KeyStroke.getKeyStroke("alt E"), ent);
        // Each action instance is both the input-map value and the action-map key, which ties the
        // keystroke to that action without a separate string key.
        acm.put(ent, ent);

        //【更新】ボタン
        inm.put(KeyStroke.getKeyStroke("alt U"), upd);
        acm.put(upd, upd);

        //【削除】ボタン
        inm.put(KeyStroke.getKeyStroke("alt D"), del);
        acm.put(del, del);

        //【戻る】ボタン
        inm.put(KeyStroke.getKeyStroke("alt X"), ext);
        acm.put(ext, ext);

    }

    /**
     * 初期化
     *
     * @return boolean 真理値
     */
    public boolean initialize() {
        try {
            // If the superclass setup fails, the frame is disposed at once and none of the steps
            // below run.
            if (!super.initialize()) {
                super.disposeFrame();
                return false;
            }

            // フォーム初期化
            this.initForm();

            // アクセラレータキーの設定
            this.mapKeyControl();

            // DocumentTypeConfig読み込み
            try {
                // Initialises the configuration singleton, takes the instance and reads the file
                // into it; any failure here is reported as MF027 and initialize returns false
                // before the combo box is filled.
                DocumentTypeConfig.initialize();

                this.documentTypeConfig = DocumentTypeConfig.getInstance();

                this.documentTypeConfig.readFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);

            }
            catch (Exception ex) {
                this.handleException(ex, "MF027", "document_type_config.xmlの読込みに失敗しました。");
                return false;
            }

            // DocumentTypeConfigログ出力
            try {
                // Logging the loaded configuration is treated as a hard failure: if it throws,
                // MF032 is reported and initialize returns false.
                this.documentTypeConfig.putLog_Config(1, 3,
                        "MI458", "読出し 【document_type_config.xml】");
            }
            catch (Exception ex) {
                this.handleException(ex, "MF032", "document_type_config.xmlのログ出力に失敗しました。");
                return false;
            }

            // フォーマットタイプコンボの生成
            this.makeFormatTypeModel();

            // 後処理
            this.initScreen();

        }
        catch (XMLException ex1) {
            // Error code 1002 is only logged through putLogAtXMLException; other codes go to
            // handleXMLException with true. In every case initialize returns false.
            switch (ex1.getErrorCode()) {
                case 1002:
                    this.putLogAtXMLException(ex1);
                    break;
                default:
                    this.handleXMLException(ex1, true);
                    break;
            }
            return false;
        }
        catch (Exception ex) {
            this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            return false;
        }
        // Reached only when every step, including building the combo model and resetting the
        // screen, finished without an exception.
        return true;
    }

    /**
     * コンボボックスのアイテムを生成する
     *
     * @throws Exception
     */
    private void makeFormatTypeModel() throws Exception {
        // ベクターの宣言
        Vector vctWk = new Vector(0);
        // Index 0 holds the new-entry caption, so configuration entry n lands at combo index n +
        // 1; with three format types the model has four items.
        String strWk = null;

        // 新規項目を設定
        vctWk.addElement("新規フォーマットタイプ登録");

        // リスト取得
        final int LOC_LST_CNT = this.documentTypeConfig.getFormatTypeCount();
        for (int nCntLoop = 0; nCntLoop < LOC_LST_CNT; nCntLoop++) {
            vctWk.add(this.documentTypeConfig.getFormatType_IdName(nCntLoop));
        }

        // コンボボックスモデルの生成
        DefaultComboBoxModel model = new DefaultComboBoxModel(vctWk);
        // A DefaultComboBoxModel built from a non-empty Vector selects its first element, so
        // replacing the model leaves the new-entry item showing.
        this.cmb_FormatType.setModel(model);
    }

    /**
     * 選択されたフォーマットタイプを画面上に表示する.
     *
     * @param formatType フォーマットタイプインスタンス
     * @throws Exception
     */
    private void dispFormatType(DocumentTypeConfig_FormatType formatType) throws Exception {
        // Copies the entry's id, name and description into the fields; the caller sets the button
        // states afterwards.
        this.txf_Distinct.setText(formatType.getId());
        this.txf_Name.setText(formatType.getName());
        this.txa_Explanation.setText(formatType.getDescription());

    }

    /**
     * 必須項目のチェック
     *
     * @return チェック結果
     * @throws Exception
     */
    private boolean checkBlank() throws Exception {
        // blnError stays true while no check has failed and turns false once one does. Only the
        // identifier is checked here; name and description are optional.
        boolean blnError = true;
        String errString = "以下の必須項目が入力されていません。\n";

        // 識別子の入力チェック
        if (!CommonFunctions.checkBlank(this.txf_Distinct.getText())) {
            blnError = false;
            errString += "・" + this.lbl_Distinct.getText() + "\n";
        }

        // エラーがあるとき
        if (!blnError) {
            this.showDialog(errString, 1);
            return false;
        }
        return true;
    }

    /**
     * 項目毎の文字数チェック
     *
     * @return チェック結果
     * @throws Exception
     */
    private boolean checkLength() throws Exception {
        boolean blnError = true;
        String errString = "以下の項目はカッコ内の文字数で入力してください。\n";

        // 識別子
        if (!CommonFunctions.checkWordLength(this.txf_Distinct.getText(), 50, false)) {
            // Each field is checked on its own and each failure appends one line with its limit,
            // so an over-long identifier and description give one dialog listing both, marked
            // :(50) and :(256).
            blnError = false;
            errString += "・" + this.lbl_Distinct.getText() + ":(50)\n";
        }
        // 名前
        if (!CommonFunctions.checkWordLength(this.txf_Name.getText(), 256, false)) {
            blnError = false;
            errString += "・" + this.lbl_Name.getText() + ":(256)\n";
        }
        // 説明
        if (!CommonFunctions.checkWordLength(this.txa_Explanation.getText(), 256, false)) {
            blnError = false;
            errString += "・" + this.lbl_Explanation.getText() + ":(256)\n";
        }

        // エラーがあるとき
        if (!blnError) {
            this.showDialog(errString, 1);
            return false;
        }
        return true;
    }

    /**
     * 項目毎の文字種別チェック
     *
     * @return チェック結果
     * @throws Exception
     */
    private boolean checkKind() throws Exception {
        boolean blnError = true;
        String errString = "以下の項目はカッコ内の文字種別で入力してください。\n";

        // 識別子：半角英数字記号
        if (!CommonFunctions.checkWordKind(this.txf_Distinct.getText(), "[\\u0020-\\u007F]")) {
            // The character class spans U+0020 to U+007F, the ASCII range from space upward; the
            // identifier is the only field with a character-kind rule.
            blnError = false;
            errString += "・" + this.lbl_Distinct.getText() + ":(半角英数字記号)\n";
        }

        // エラーがあるとき
        if (!blnError) {
            this.showDialog(errString, 1);
            return false;
        }
        return true;
    }

    /**
     * 利用禁止文字チェック
     *
     * @return チェック結果
     * @throws Exception
     */
    private boolean checkBan() throws Exception {
        boolean blnError = true;
        String errString = "以下の項目で以下の文字は使用しないでください。\n  < > 半角カナ\n";

        // 識別子
        if (!CommonFunctions.checkWordBan(this.txf_Distinct.getText(), "[\\uFF5F-\\uFF9F<>]")) {
            // The banned class covers U+FF5F to U+FF9F, the range holding half-width katakana,
            // plus < and >; all three fields are checked against the same class.
            blnError = false;
            errString += "・" + this.lbl_Distinct.getText() + "\n";
        }

        // 名前
        if (!CommonFunctions.checkWordBan(this.txf_Name.getText(), "[\\uFF5F-\\uFF9F<>]")) {
            blnError = false;
            errString += "・" + this.lbl_Name.getText() + "\n";
        }

        // 説明
        if (!CommonFunctions.checkWordBan(this.txa_Explanation.getText(), "[\\uFF5F-\\uFF9F<>]")) {
            blnError = false;
            errString += "・" + this.lbl_Explanation.getText() + "\n";
        }

        // エラーがあるとき
        if (!blnError) {
            this.showDialog(errString, 1);
            return false;
        }
        return true;
    }

    /**
     * フォーマットタイプの登録、更新又は削除
     *
     * @param reg 処理種別（1：登録、2：更新、3：削除）
     * @throws Exception
     */
    private void setFormatType(int reg) throws Exception {

        /* 入力チェック */

        if (!this.checkBlank()) {
            // The four checks run in a fixed order and stop at the first failure, so the user sees
            // one dialog at a time: blanks, then lengths, then character kinds, then banned
            // characters.
            return;
        }
        if (!this.checkLength()) {
            return;
        }
        if (!this.checkKind()) {
            return;
        }
        if (!this.checkBan()) {
            return;
        }

        // フォーマットタイプインスタンス設定
        DocumentTypeConfig_FormatType formatType = new DocumentTypeConfig_FormatType();
        // A new instance is built from the fields alone; Update and Delete pass this instance, so
        // they act on whatever id the identifier field holds.
        formatType.setId(this.txf_Distinct.getText());
        formatType.setName(this.txf_Name.getText());
        formatType.setDescription(this.txa_Explanation.getText());

        // 更新処理
        boolean blnRes = false;
        switch (reg) {
            case REGISTER_STATE:
                // A false result shows the duplicate-identifier message and leaves blnRes false,
                // so nothing is logged or written.
                blnRes = this.documentTypeConfig.addFormatTypes(formatType);
                if (!blnRes) {
                    this.showDialog("入力された識別子は設定ファイル中にすでに存在します。\n");
                }
                break;
            case RENEW_STATE:
                blnRes = this.documentTypeConfig.replaceFormatType(formatType);
                if (!blnRes) {
                    this.showDialog("入力された識別子が設定ファイル中に存在しません。\n");
                }
                break;
            case DELETE_STATE:
                // Only a dialog result of 0 goes on to delete; any other result cancels.
                if (this.showDialog("指定された識別子を削除しますか？\n", 3) != 0) {
                    return;
                }
                // A false result shows the not-found message and skips the log and write steps
                // below.
                blnRes = this.documentTypeConfig.deleteFormatType(formatType);
                if (!blnRes) {
                    this.showDialog("入力された識別子が設定ファイル中に存在しません。\n");
                }
                break;
        }

        // 成功したら
        if (blnRes) {
            // DocumentTypeConfigログ出力
            try {
                // Logging runs before the write; if logging throws, the method returns and the
                // file is not written, although the in-memory configuration has already been
                // changed above.
                this.documentTypeConfig.putLog_Config(2, 3, "MI459",
                        "書込み 【document_type_config.xml】");
            }
            catch (Exception ex) {
                this.handleException(ex, "MF032", "document_type_config.xmlのログ出力に失敗しました。");
                return;
            }

            // A write failure returns before the success dialog, leaving the combo box and fields
            // as they are; on success the combo box is rebuilt from the changed configuration, so
            // a newly registered id shows up as a new item.
            try {
                // ドキュメントタイプ設定ファイルを書込む
                this.documentTypeConfig.writeFile(BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME);
            }
            catch (Exception ex) {
                this.handleException(ex, "MF027", "document_type_config.xmlの読込みに失敗しました。");
                return;
            }

            // 正常終了メッセージ
            this.showDialog("document_type_config.xmlを更新しました。", 1);

            // フォーマットタイプコンボの生成
            this.makeFormatTypeModel();

            // 画面初期化
            this.initScreen();
        }
    }

    /**
     * 画面終了時の処理
     *
     * @throws Exception
     */
    private void endProcess() throws Exception {
        // The frame is disposed only when the confirmation returns 0; any other answer keeps the
        // screen open.
        if (this.showDialog("この画面を終了しますか？", "終了確認",
                3) == 0) {
            super.disposeFrame();
        }
    }

    /**
     * 画面を初期化する
     *
     * @throws Exception
     */
    private void initScreen() throws Exception {
        // Resets the screen to new-entry mode without touching the combo box, whose callers have
        // either selected index 0 or just rebuilt the model.
        this.txf_Distinct.setText("");
        this.txf_Name.setText("");
        this.txa_Explanation.setText("");

        this.txf_Distinct.setEnabled(true);
        this.btn_Register.setEnabled(true);
        this.btn_Renew.setEnabled(false);
        this.btn_Delete.setEnabled(false);

        // Focus returns to the combo box so the next entry can be picked from the keyboard.
        this.cmb_FormatType.requestFocus();
    }

    /**
     * フィールドの初期化.
     *
     * @throws Exception
     */
    private void initForm() throws Exception {

        // 上部のラベル【識別子】
        this.lbl_Distinction.setBounds(90, 20, 50, 20);
        // Bounds are absolute (x, y, width, height); components added to pnl_Separator below are
        // measured from the panel's corner, not the window's.
        this.lbl_Distinction.setFont(this.f_default);
        this.lbl_Distinction.setText("識別子");
        this.getContentPane().add(this.lbl_Distinction);

        // Each button's name and action command are set to the same string because actionPerformed
        // compares the command with getName().
        this.btn_Register.setName("btn_Register");
        this.btn_Renew.setName("btn_Renew");
        this.btn_Delete.setName("btn_Delete");
        this.btn_Return.setName("btn_Return");
        this.btn_Register.setActionCommand("btn_Register");
        this.btn_Renew.setActionCommand("btn_Renew");
        this.btn_Delete.setActionCommand("btn_Delete");
        this.btn_Return.setActionCommand("btn_Return");
        this.btn_Register.setBounds(220, 410, 90, 30);
        this.btn_Renew.setBounds(320, 410, 90, 30);
        this.btn_Delete.setBounds(420, 410, 90, 30);
        this.btn_Return.setBounds(530, 410, 90, 30);
        this.btn_Register.setBorder(this.bdr_Button);
        this.btn_Renew.setBorder(this.bdr_Button);
        this.btn_Delete.setBorder(this.bdr_Button);
        this.btn_Return.setBorder(this.bdr_Button);
        this.btn_Register.setFont(this.f_default);
        this.btn_Renew.setFont(this.f_default);
        this.btn_Delete.setFont(this.f_default);
        this.btn_Return.setFont(this.f_default);
        this.btn_Register.setText("登録(E)");
        this.btn_Renew.setText("更新(U)");
        this.btn_Delete.setText("削除(D)");
        this.btn_Return.setText("戻る(X)");
        // Clicks and key presses on the buttons are both routed to this frame's handlers.
        this.btn_Register.addActionListener(this);
        this.btn_Renew.addActionListener(this);
        this.btn_Delete.addActionListener(this);
        this.btn_Return.addActionListener(this);
        this.btn_Register.addKeyListener(this);
        this.btn_Renew.addKeyListener(this);
        this.btn_Delete.addKeyListener(this);
        this.btn_Return.addKeyListener(this);
        this.getContentPane().add(this.btn_Register);
        this.getContentPane().add(this.btn_Renew);
        this.getContentPane().add(this.btn_Delete);
        this.getContentPane().add(this.btn_Return);

        // 【識別子】コンボボックス
        this.cmb_FormatType.setName("cmb_FormatType");
        this.cmb_FormatType.setActionCommand("cmb_FormatType");
        this.cmb_FormatType.setBounds(150, 18, 400, 24);
        this.cmb_FormatType.setBackground(Color.WHITE);
        this.cmb_FormatType.setFont(this.f_default);
        // The combo box is wired for keys, item changes and popup closing but not for focus, so
        // focusGained never receives it.
        this.cmb_FormatType.addKeyListener(this);
        this.cmb_FormatType.addItemListener(this);
        this.cmb_FormatType.addPopupMenuListener(this);
        this.getContentPane().add(this.cmb_FormatType);

        // 仕切り線
        this.pnl_Separator.setBounds(10, 52, 610, 350);
        this.pnl_Separator.setBorder(this.bdr_Panel);
        // A null layout means the setBounds calls below alone decide placement inside the panel.
        this.pnl_Separator.setLayout(null);
        this.getContentPane().add(this.pnl_Separator);

        // 【識別子】
        this.lbl_Distinct.setBounds(10, 20, 120, 20);
        // 【名前】
        this.lbl_Name.setBounds(10, 54, 120, 20);
        // 【説明】
        this.lbl_Explanation.setBounds(10, 88, 120, 20);

        this.lbl_Distinct.setFont(this.f_default);
        this.lbl_Name.setFont(this.f_default);
        this.lbl_Explanation.setFont(this.f_default);

        this.lbl_Distinct.setText("識別子");
        this.lbl_Name.setText("名前（任意）");
        this.lbl_Explanation.setText("説明（任意）");

        this.pnl_Separator.add(this.lbl_Distinct);
        this.pnl_Separator.add(this.lbl_Name);
        this.pnl_Separator.add(this.lbl_Explanation);

        // 【識別子】フィールド
        this.txf_Distinct.setName("txf_Distinct");
        this.txf_Name.setName("txf_Name");

        // テキストフィールド
        this.txf_Distinct.setBounds(140, 18, 400, 24);
        this.txf_Name.setBounds(140, 52, 400, 24);

        this.txf_Distinct.setBorder(this.bdr_Text);
        this.txf_Name.setBorder(this.bdr_Text);
        this.txf_Distinct.setFont(this.f_default);
        this.txf_Name.setFont(this.f_default);
        this.txf_Distinct.addKeyListener(this);
        this.txf_Name.addKeyListener(this);
        // Only the two text fields and the explanation area get focus listeners, matching the
        // three selectAll branches in focusGained.
        this.txf_Distinct.addFocusListener(this);
        this.txf_Name.addFocusListener(this);

        this.pnl_Separator.add(this.txf_Distinct);
        this.pnl_Separator.add(this.txf_Name);

        // スクロールTextArea
        // リスナー設定
        this.txa_Explanation.setName("txa_Explanation");
        this.txa_Explanation.setFont(this.f_default);
        // Line wrap combined with the never-shown horizontal scroll bar keeps long descriptions
        // inside the 444-pixel-wide pane, scrolling only vertically.
        this.txa_Explanation.setLineWrap(true);
        this.txa_Explanation.addKeyListener(this);
        this.txa_Explanation.addFocusListener(this);
        this.scp_Explanation.setBounds(140, 86, 444, 48);
        this.scp_Explanation.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // Keeps the vertical scroll bar from taking keyboard focus, so Tab from the text area does
        // not stop on it.
        this.scp_Explanation.getVerticalScrollBar().setFocusable(false);
        this.scp_Explanation.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.scp_Explanation.setViewportView(this.txa_Explanation);
        this.scp_Explanation.setBorder(this.bdr_Text);
        this.pnl_Separator.add(this.scp_Explanation);
    }

    /**
     * アクセラレータアクション（画面終了）
     */
    class ActionExit extends AbstractAction {
        ActionExit() {
            // NAME only labels the action; the keystroke binding is made in mapKeyControl.
            putValue(NAME, "Exit");
        }

        public void actionPerformed(ActionEvent ae) {
            try {
                // Each accelerator action checks its button's enabled state first, so Alt+E, U, D
                // and X do nothing whenever initScreen or a selection has disabled the matching
                // button.
                if (EditFormat.this.btn_Return.isEnabled()) {
                    EditFormat.this.endProcess();
                }
            } catch (Exception ex) {
                EditFormat.this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            }
        }
    }

    /**
     * アクセラレータアクション（項目削除）
     */
    class ActionDelete extends AbstractAction {
        ActionDelete() {
            putValue(NAME, "Delete");
        }

        public void actionPerformed(ActionEvent ae) {
            try {
                // Alt+D goes through the same validation and confirmation dialog as the Delete
                // button.
                if (EditFormat.this.btn_Delete.isEnabled()) {
                    EditFormat.this.setFormatType(EditFormat.this.DELETE_STATE);
                }
            } catch (Exception ex) {
                EditFormat.this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            }
        }
    }

    /**
     * アクセラレータアクション（項目更新）
     */
    class ActionUpdate extends AbstractAction {
        ActionUpdate() {
            putValue(NAME, "Update");
        }

        public void actionPerformed(ActionEvent ae) {
            try {
                // Alt+U is ignored in new-entry mode, where initScreen disables Update.
                if (EditFormat.this.btn_Renew.isEnabled()) {
                    EditFormat.this.setFormatType(EditFormat.this.RENEW_STATE);
                }
            } catch (Exception ex) {
                EditFormat.this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            }
        }
    }

    /**
     * アクセラレータアクション（項目登録）
     */
    class ActionEntry extends AbstractAction {
        ActionEntry() {
            putValue(NAME, "Entry");
        }

        public void actionPerformed(ActionEvent ae) {
            try {
                // Alt+E works only in new-entry mode, the one state in which Register is enabled.
                if (EditFormat.this.btn_Register.isEnabled()) {
                    EditFormat.this.setFormatType(EditFormat.this.REGISTER_STATE);
                }
            } catch (Exception ex) {
                EditFormat.this.handleException(ex, "MF099", "予期せぬエラーが発生しました。\n");
            }
        }
    }
}
