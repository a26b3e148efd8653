package jp.alvevia.sfi.bizx.client.management;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

public class ClientProperty extends ResizeDisableFrame {

    private static final int LENGTH_PATH = 256;
    /**
     * Also caps the database user ID, so changing it changes that limit too. The proxy host and
     * proxy user ID use a literal 50 and are unaffected.
     */
    private static final int LENGTH_PASSWORD = 50;
    /**
     * Six characters is a length cap on the proxy port text, not a numeric port range. No range is
     * checked here.
     */
    private static final int LENGTH_PORT_NUMBER = 6;

    /**
     * Printable ASCII range, space through DEL. The kind check applies it to every free-text field
     * except the port, so full-width or other non-ASCII input is rejected there.
     */
    private static final String WORD_KIND_help = "[\\u0020-\\u007F]";
    private static final String NUMBER_kind = "[\\u0030-\\u0039]";
    /**
     * Half-width katakana block plus the angle brackets, matching the "< > 半角カナ" list in the ban
     * message header. If this set changes, that message text must change with it.
     */
    private static final String WORD_BAN = "[\\uFF5F-\\uFF9F<>]";

    //================== クライアントプロパティ 変数定義
    private JLabel bs_lblv_app_IF_Directory = null;
    private JLabel bs_lblv_working_Directory = null;
    private JLabel bs_lbl_app_IF_Directory = null;
    private JLabel bs_lbl_working_Directory = null;
    private JLabel bs_lbl_host_Name = null;
    private JLabel bs_lbl_port_Number = null;
    private JLabel bs_lbl_userID = null;
    private JLabel bs_lbl_password = null;
    private JCheckBox bs_chk_Proxy = null;
    private JTextField bs_txt_host_Name = null;
    private JTextField bs_txt_port_Number = null;
    private JTextField bs_txt_userID = null;
    private JTextField bs_txt_password = null;

    private JLabel sslKeyStoreLabel = new JLabel();
    private JLabel sslStorePassLabel = new JLabel();
    private JLabel sslStoreTypeLabel = new JLabel();
    private JLabel sslKeyStoreValueLabel = new JLabel();
    private JPasswordField sslStorePassField = new JPasswordField();
    private JTextField sslStoreTypeTextField = new JTextField();
    private JCheckBox sslSslCheckBox = new JCheckBox();

    private JLabel clientKeyStoreLabel = new JLabel();
    private JLabel clientStorePassLabel = new JLabel();
    private JLabel clientStoreTypeLabel = new JLabel();
    private JLabel clientKeyStoreValueLabel = new JLabel();
    private JPasswordField clientStorePassField = new JPasswordField();
    private JTextField clientStoreTypeTextField = new JTextField();
    private JCheckBox clientSslCheckBox = new JCheckBox();

    //================== データベースプロパティ 変数定義
    private JLabel hl_lbl_DataBase_DriverName = null;
    private JLabel hl_lbl_DataBase_URL = null;
    private JLabel hl_lbl_DataBase_UserID = null;
    private JLabel hl_lbl_DataBase_Password = null;

    private JTextField hl_txt_DataBase_DriverName = null;
    private JTextField hl_txt_DataBase_URL = null;
    private JTextField hl_txt_DataBase_UserID = null;
    private JTextField hl_txt_DataBase_Password = null;

    /**
     * Checks every field and gathers all failures into one message, so the user sees each
     * offending field with its limit, e.g. "・<label>:(256)". It shows one dialog and returns false
     * on any failure, or returns true with no dialog when all fields pass.
     */
    private boolean checkWordLength() throws Exception {
        boolean valid = true;
        // 「入力文字の長さが無効です」を格納
        StringBuffer msg = new StringBuffer("以下の項目はカッコ内の文字数で入力してください。\n");

        // The directory values come from labels, not text fields, yet are still held to the
        // 256-character limit.
        if (!CommonFunctions.checkWordLength(bs_lblv_app_IF_Directory.getText(), LENGTH_PATH, false)) {
            msg.append("・" + bs_lbl_app_IF_Directory.getText() + ":(" + LENGTH_PATH + ")\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordLength(bs_lblv_working_Directory.getText(), LENGTH_PATH, false)) {
            msg.append("・" + bs_lbl_working_Directory.getText() + ":(" + LENGTH_PATH + ")\n");
            valid = false;
        }

        // Proxy fields are validated only while the proxy box is ticked, so over-long values left
        // in an unticked proxy section never fail this check.
        if (bs_chk_Proxy.isSelected()) {

            if (!CommonFunctions.checkWordLength(bs_txt_host_Name.getText(), 50, false)) {
                msg.append("・" + bs_lbl_host_Name.getText() + ":(50)\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordLength(bs_txt_port_Number.getText(), LENGTH_PORT_NUMBER, false)) {
                msg.append("・" + bs_lbl_port_Number.getText() + ":(" + LENGTH_PORT_NUMBER + ")\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordLength(bs_txt_userID.getText(), 50, false)) {
                msg.append("・" + bs_lbl_userID.getText() + ":(50)\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordLength(bs_txt_password.getText(), LENGTH_PASSWORD, false)) {
                msg.append("・" + bs_lbl_password.getText() + ":(" + LENGTH_PASSWORD + ")\n");
                valid = false;
            }
        }

        if (sslSslCheckBox.isSelected()) {
            // The key store path is read from a label and allowed up to 1024 characters. It is
            // only length-checked, never kind- or ban-checked, so non-ASCII paths pass.
            if (!CommonFunctions.checkWordLength(sslKeyStoreValueLabel.getText(),
                    1024, false)) {
                msg.append("・" + sslKeyStoreLabel.getText() + ":(1024)\n");
                valid = false;
            }
            // The password field yields a char array, which is turned into a String because the
            // checker takes text.
            if (!CommonFunctions.checkWordLength(new String(sslStorePassField.getPassword()),
                    50, false)) {
                msg.append("・" + sslStorePassLabel.getText() + ":(50)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordLength(sslStoreTypeTextField.getText(), 50, false)) {
                msg.append("・" + sslStoreTypeLabel.getText() + ":(50)\n");
                valid = false;
            }
        }
        if (clientSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordLength(clientKeyStoreValueLabel.getText(),
                    1024, false)) {
                msg.append("・" + clientKeyStoreLabel.getText() + ":(1024)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordLength(new String(clientStorePassField.getPassword()),
                    50, false)) {
                msg.append("・" + clientStorePassLabel.getText() + ":(50)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordLength(clientStoreTypeTextField.getText(),
                    50, false)) {
                msg.append("・" + clientStoreTypeLabel.getText() + ":(50)\n");
                valid = false;
            }
        }

        if (!CommonFunctions.checkWordLength(hl_txt_DataBase_DriverName.getText(), LENGTH_PATH, false)) {
            msg.append("・" + hl_lbl_DataBase_DriverName.getText() + ":(" + LENGTH_PATH + ")\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordLength(hl_txt_DataBase_URL.getText(), LENGTH_PATH, false)) {
            msg.append("・" + hl_lbl_DataBase_URL.getText() + ":(" + LENGTH_PATH + ")\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordLength(hl_txt_DataBase_UserID.getText(), LENGTH_PASSWORD, false)) {
            msg.append("・" + hl_lbl_DataBase_UserID.getText() + ":(" + LENGTH_PASSWORD + ")\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordLength(hl_txt_DataBase_Password.getText(), LENGTH_PASSWORD, false)) {
            msg.append("・" + hl_lbl_DataBase_Password.getText() + ":(" + LENGTH_PASSWORD + ")\n");
            valid = false;
        }

        // A flag is used instead of an early return, so every failing field is listed before the
        // single dialog.
        if (!valid) {
            // 「入力文字の長さが無効です」を表示
            showDialog(msg.toString(), 1);

            return false;
        }

        return true;
    }

    /**
     * Same collect-then-report pattern as the length check, with the allowed character kind shown
     * per field. Directory and key store paths are not checked here.
     */
    private boolean checkWordKind() throws Exception {
        boolean valid = true;
        // 「入力文字の種別が無効です」を格納
        StringBuffer msg = new StringBuffer("以下の項目はカッコ内の文字種別で入力してください。\n");

        if (bs_chk_Proxy.isSelected()) {

            if (!CommonFunctions.checkWordKind(bs_txt_host_Name.getText(), WORD_KIND_help)) {
                msg.append("・" + bs_lbl_host_Name.getText() + ":(半角英数字記号)\n");
                valid = false;
            }

            // The port is the only field limited to ASCII digits.
            if (!CommonFunctions.checkWordKind(bs_txt_port_Number.getText(), NUMBER_kind)) {
                msg.append("・" + bs_lbl_port_Number.getText() + ":(半角数字)\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordKind(bs_txt_userID.getText(), WORD_KIND_help)) {
                msg.append("・" + bs_lbl_userID.getText() + ":(半角英数字記号)\n");
                valid = false;
            }

            if (!CommonFunctions.checkWordKind(bs_txt_password.getText(), WORD_KIND_help)) {
                msg.append("・" + bs_lbl_password.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
        }

        // As with the proxy section, SSL store fields are checked only when their box is ticked.
        if (sslSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordKind(new String(sslStorePassField.getPassword()), WORD_KIND_help)) {
                msg.append("・" + sslStorePassLabel.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordKind(sslStoreTypeTextField.getText(), WORD_KIND_help)) {
                msg.append("・" + sslStoreTypeLabel.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
        }
        if (clientSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordKind(new String(clientStorePassField.getPassword()), WORD_KIND_help)) {
                msg.append("・" + clientStorePassLabel.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordKind(clientStoreTypeTextField.getText(), WORD_KIND_help)) {
                msg.append("・" + clientStoreTypeLabel.getText() + ":(半角英数字記号)\n");
                valid = false;
            }
        }

        if (!CommonFunctions.checkWordKind(hl_txt_DataBase_DriverName.getText(), WORD_KIND_help)) {
            msg.append("・" + hl_lbl_DataBase_DriverName.getText() + ":(半角英数字記号)\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordKind(hl_txt_DataBase_URL.getText(), WORD_KIND_help)) {
            msg.append("・" + hl_lbl_DataBase_URL.getText() + ":(半角英数字記号)\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordKind(hl_txt_DataBase_UserID.getText(), WORD_KIND_help)) {
            msg.append("・" + hl_lbl_DataBase_UserID.getText() + ":(半角英数字記号)\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordKind(hl_txt_DataBase_Password.getText(), WORD_KIND_help)) {
            msg.append("・" + hl_lbl_DataBase_Password.getText() + ":(半角英数字記号)\n");
            valid = false;
        }

        if (!valid) {
            // 「入力文字の種別が無効です」を表示
            showDialog(msg.toString(), 1);

            return false;
        }

        return true;
    }

    /**
     * Flags fields containing the characters listed in the message header. The port number and all
     * path values are left out of this check.
     */
    private boolean checkWordBan() throws Exception {
        boolean valid = true;
        // 「使用できない文字が含まれています」を格納
        StringBuffer msg = new StringBuffer("以下の項目で以下の文字は使用しないでください。\n  < > 半角カナ\n");

        if (bs_chk_Proxy.isSelected()) {
            if (!CommonFunctions.checkWordBan(bs_txt_host_Name.getText(), WORD_BAN)) {
                msg.append("・" + bs_lbl_host_Name.getText() + "\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordBan(bs_txt_userID.getText(), WORD_BAN)) {
                msg.append("・" + bs_lbl_userID.getText() + "\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordBan(bs_txt_password.getText(), WORD_BAN)) {
                msg.append("・" + bs_lbl_password.getText() + "\n");
                valid = false;
            }
        }

        if (sslSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordBan(new String(sslStorePassField.getPassword()), WORD_BAN)) {
                msg.append("・" + sslStorePassLabel.getText() + "\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordBan(sslStoreTypeTextField.getText(), WORD_BAN)) {
                msg.append("・" + sslStoreTypeLabel.getText() + "\n");
                valid = false;
            }
        }
        if (clientSslCheckBox.isSelected()) {
            if (!CommonFunctions.checkWordBan(new String(clientStorePassField.getPassword()), WORD_BAN)) {
                msg.append("・" + clientStorePassLabel.getText() + "\n");
                valid = false;
            }
            if (!CommonFunctions.checkWordBan(clientStoreTypeTextField.getText(), WORD_BAN)) {
                msg.append("・" + clientStoreTypeLabel.getText() + "\n");
                valid = false;
            }
        }

        if (!CommonFunctions.checkWordBan(hl_txt_DataBase_DriverName.getText(), WORD_BAN)) {
            msg.append("・" + hl_lbl_DataBase_DriverName.getText() + "\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordBan(hl_txt_DataBase_URL.getText(), WORD_BAN)) {
            msg.append("・" + hl_lbl_DataBase_URL.getText() + "\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordBan(hl_txt_DataBase_UserID.getText(), WORD_BAN)) {
            msg.append("・" + hl_lbl_DataBase_UserID.getText() + "\n");
            valid = false;
        }

        if (!CommonFunctions.checkWordBan(hl_txt_DataBase_Password.getText(), WORD_BAN)) {
            msg.append("・" + hl_lbl_DataBase_Password.getText() + "\n");
            valid = false;
        }

        // One dialog for all banned-character hits. False means at least one field was listed.
        if (!valid) {
            // 「使用できない文字が含まれています」を表示
            showDialog(msg.toString(), 1);
            return false;
        }

        return true;
    }

}
