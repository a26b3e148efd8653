package jp.alvevia.sfi.bizx.client.management;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.SwingConstants;

/**
 * Settings screen laid out with fixed pixel bounds. The frame itself is registered as the change,
 * action and key listener, so events from the tab pane and both buttons all arrive at this one
 * object.
 */
public class ClientProperty extends ResizeDisableFrame {

    /**
     * The buttons and the tab pane start null and are assigned only in set_tab.
     */
    private javax.swing.JButton btn_Renew = null;
    private javax.swing.JButton btn_Return = null;
    private javax.swing.JTabbedPane tab = null;

    /**
     * All spinner fields start null. set_SpinnerVal dereferences every one of them, so each must
     * be assigned before it runs, or it throws NullPointerException.
     */
    private javax.swing.JSpinner sc_spn_SendInterval_h = null;
    private javax.swing.JSpinner sc_spn_SendInterval_m = null;
    private javax.swing.JSpinner sc_spn_SendInterval_s = null;
    private javax.swing.JSpinner sc_spn_RetryInterval_h = null;
    private javax.swing.JSpinner sc_spn_RetryInterval_m = null;
    private javax.swing.JSpinner sc_spn_RetryInterval_s = null;
    private javax.swing.JSpinner sc_spn_RetryMaxCount = null;
    private javax.swing.JSpinner rc_spn_ReceiveInterval_h = null;
    private javax.swing.JSpinner rc_spn_ReceiveInterval_m = null;
    private javax.swing.JSpinner rc_spn_ReceiveInterval_s = null;
    private javax.swing.JSpinner rc_spn_RetryInterval_h = null;
    private javax.swing.JSpinner rc_spn_RetryInterval_m = null;
    private javax.swing.JSpinner rc_spn_RetryInterval_s = null;
    private javax.swing.JSpinner rc_spn_ReceiveMaxCount = null;
    private javax.swing.JSpinner rc_spn_RetryMaxCount = null;
    private javax.swing.JSpinner ss_spn_SendTime_Start_h = null;
    private javax.swing.JSpinner ss_spn_SendTime_Start_m = null;
    private javax.swing.JSpinner ss_spn_SendTime_End_h = null;
    private javax.swing.JSpinner ss_spn_SendTime_End_m = null;
    private javax.swing.JSpinner rs_spn_SendTime_Start_h = null;
    private javax.swing.JSpinner rs_spn_SendTime_Start_m = null;
    private javax.swing.JSpinner rs_spn_SendTime_End_h = null;
    private javax.swing.JSpinner rs_spn_SendTime_End_m = null;
    private javax.swing.JSpinner hl_spn_HistoryManaLogKeep = null;
    private javax.swing.JSpinner hl_spn_LogManaLogKeep = null;
    private javax.swing.JSpinner hl_spn_DataBase_PoolingCount = null;

    /**
     *画面コントロールに設定値を設定
     */
    @SuppressWarnings("unchecked")
    private void set_SpinnerVal() {

        // Every spinner gets a SpinnerListModel of Strings, not numbers, so getValue returns a
        // String such as "07". setValue accepts only a value equal to a list entry, so "7" for an
        // hour or minute field is rejected with IllegalArgumentException. Reading back with
        // Integer.parseInt is plain decimal, so "07" gives 7.
        Object o = null;
        Object o1 = null;

        //送信 送信間隔(時)
        List<String> sc_spn_h = new ArrayList<>();
        // Interval hours run 0 to 24 inclusive, 25 entries, so one interval can reach 24:59:59.
        // The time-of-day hour lists further down stop at 23.
        for (int i = 0; i <= 24; i++) {
            // Values 0 to 9 get a leading zero so every entry has two characters: 5 becomes "05",
            // while 10 stays "10".
            if (i >= 0 && i <= 9) {
                sc_spn_h.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_h.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_h = new SpinnerListModel(sc_spn_h);
        // The model is set before the editor is fetched because setModel replaces a default editor
        // with a new one. Alignment applied to the old text field would be lost.
        this.sc_spn_SendInterval_h.setModel(sc_spn_model_h);
        // The cast holds because a list model gets a ListEditor, which extends DefaultEditor. An
        // editor set explicitly on the spinner that is not a DefaultEditor would make this cast
        // throw ClassCastException.
        JTextField txtfield_sc_spn_sendinterval_h = ((DefaultEditor) this.sc_spn_SendInterval_h.getEditor()).getTextField();
        txtfield_sc_spn_sendinterval_h.setHorizontalAlignment(SwingConstants.CENTER);
        //送信 送信間隔(分)
        List<String> sc_spn_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_m.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_m.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_m = new SpinnerListModel(sc_spn_m);
        this.sc_spn_SendInterval_m.setModel(sc_spn_model_m);
        JTextField txtfield_sc_spn_sendinterval_m = ((DefaultEditor) this.sc_spn_SendInterval_m.getEditor()).getTextField();
        txtfield_sc_spn_sendinterval_m.setHorizontalAlignment(SwingConstants.CENTER);
        //送信 送信間隔(秒)
        List<String> sc_spn_s = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_s.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_s.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_s = new SpinnerListModel(sc_spn_s);
        this.sc_spn_SendInterval_s.setModel(sc_spn_model_s);
        JTextField txtfield_sc_spn_sendinterval_s = ((DefaultEditor) this.sc_spn_SendInterval_s.getEditor()).getTextField();
        txtfield_sc_spn_sendinterval_s.setHorizontalAlignment(SwingConstants.CENTER);

        //送信 再送間隔(時)
        List<String> sc_spn_h_retry = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_h_retry.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_h_retry.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_h_retry = new SpinnerListModel(sc_spn_h_retry);
        this.sc_spn_RetryInterval_h.setModel(sc_spn_model_h_retry);
        JTextField txtfield_sc_spn_retryinterval_h = ((DefaultEditor) this.sc_spn_RetryInterval_h.getEditor()).getTextField();
        txtfield_sc_spn_retryinterval_h.setHorizontalAlignment(SwingConstants.CENTER);
        //送信 再送間隔(分)
        List<String> sc_spn_m_retry = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_m_retry.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_m_retry.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_m_retry = new SpinnerListModel(sc_spn_m_retry);
        this.sc_spn_RetryInterval_m.setModel(sc_spn_model_m_retry);
        JTextField txtfield_sc_spn_retryinterval_m = ((DefaultEditor) this.sc_spn_RetryInterval_m.getEditor()).getTextField();
        txtfield_sc_spn_retryinterval_m.setHorizontalAlignment(SwingConstants.CENTER);
        //送信 再送間隔(秒)
        List<String> sc_spn_s_retry = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                sc_spn_s_retry.add("0" + String.valueOf(i));
                continue;
            }
            sc_spn_s_retry.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_s_retry = new SpinnerListModel(sc_spn_s_retry);
        this.sc_spn_RetryInterval_s.setModel(sc_spn_model_s_retry);

        //送信 再送間隔最大回数
        List<String> sc_spn_retrymaxcount = new ArrayList<>(20);
        // Retry counts run 0 to 20, 21 entries without zero padding, so 0 is a valid choice and
        // appears as "0", not "00".
        for (int i = 0; i <= 20; i++) {
            sc_spn_retrymaxcount.add(String.valueOf(i));
        }
        SpinnerListModel sc_spn_model_retrymaxcount = new SpinnerListModel(sc_spn_retrymaxcount);
        this.sc_spn_RetryMaxCount.setModel(sc_spn_model_retrymaxcount);
        JTextField txtfield_sc_spn_retrymaxcount = ((DefaultEditor) this.sc_spn_RetryMaxCount.getEditor()).getTextField();
        txtfield_sc_spn_retrymaxcount.setHorizontalAlignment(SwingConstants.CENTER);


        //受信 受信間隔(時)
        List<String> rc_spn_h = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_h.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_h.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_h = new SpinnerListModel(rc_spn_h);
        this.rc_spn_ReceiveInterval_h.setModel(rc_spn_model_h);
        JTextField txtfield_rc_spn_receiveinterval_h = ((DefaultEditor) this.rc_spn_ReceiveInterval_h.getEditor()).getTextField();
        txtfield_rc_spn_receiveinterval_h.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 受信間隔(分)
        List<String> rc_spn_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_m.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_m.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_m = new SpinnerListModel(rc_spn_m);
        this.rc_spn_ReceiveInterval_m.setModel(rc_spn_model_m);
        JTextField txtfield_rc_spn_receiveinterval_m = ((DefaultEditor) this.rc_spn_ReceiveInterval_m.getEditor()).getTextField();
        txtfield_rc_spn_receiveinterval_m.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 受信間隔(秒)
        List<String> rc_spn_s = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_s.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_s.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_s = new SpinnerListModel(rc_spn_s);
        this.rc_spn_ReceiveInterval_s.setModel(rc_spn_model_s);
        JTextField txtfield_rc_spn_receiveinterval_s = ((DefaultEditor) this.rc_spn_ReceiveInterval_s.getEditor()).getTextField();
        txtfield_rc_spn_receiveinterval_s.setHorizontalAlignment(SwingConstants.CENTER);

        //受信 再送間隔(時)
        List<String> rc_spn_h_retry = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_h_retry.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_h_retry.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_h_retry = new SpinnerListModel(rc_spn_h_retry);
        this.rc_spn_RetryInterval_h.setModel(rc_spn_model_h_retry);
        JTextField txtfield_rc_spn_retryinterval_h = ((DefaultEditor) this.rc_spn_RetryInterval_h.getEditor()).getTextField();
        txtfield_rc_spn_retryinterval_h.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 再送間隔(分)
        List<String> rc_spn_m_retry = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_m_retry.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_m_retry.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_m_retry = new SpinnerListModel(rc_spn_m_retry);
        this.rc_spn_RetryInterval_m.setModel(rc_spn_model_m_retry);
        JTextField txtfield_rc_spn_retryinterval_m = ((DefaultEditor) this.rc_spn_RetryInterval_m.getEditor()).getTextField();
        txtfield_rc_spn_retryinterval_m.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 再送間隔(秒)
        List<String> rc_spn_s_retry = new ArrayList<>(60);
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rc_spn_s_retry.add("0" + String.valueOf(i));
                continue;
            }
            rc_spn_s_retry.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_s_retry = new SpinnerListModel(rc_spn_s_retry);
        this.rc_spn_RetryInterval_s.setModel(rc_spn_model_s_retry);
        JTextField txtfield_rc_spn_retryinterval_s = ((DefaultEditor) this.rc_spn_RetryInterval_s.getEditor()).getTextField();
        txtfield_rc_spn_retryinterval_s.setHorizontalAlignment(SwingConstants.CENTER);

        //受信 受信最大回数
        List<String> rc_spn_mrecivemaxcount = new ArrayList<>(100);
        // The receive count starts at 1, not 0, giving 100 entries from "1" to "100".
        for (int i = 1; i <= 100; i++) {
            rc_spn_mrecivemaxcount.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_recivemaxcount = new SpinnerListModel(rc_spn_mrecivemaxcount);
        this.rc_spn_ReceiveMaxCount.setModel(rc_spn_model_recivemaxcount);
        JTextField txtfield_rc_spn_mrecivemaxcount = ((DefaultEditor) this.rc_spn_ReceiveMaxCount.getEditor()).getTextField();
        txtfield_rc_spn_mrecivemaxcount.setHorizontalAlignment(SwingConstants.CENTER);
        //受信 再送間隔最大回数
        List<String> rc_spn_retrymaxcount = new ArrayList<>(20);
        for (int i = 0; i <= 20; i++) {
            rc_spn_retrymaxcount.add(String.valueOf(i));
        }
        SpinnerListModel rc_spn_model_retrymaxcount = new SpinnerListModel(rc_spn_retrymaxcount);
        this.rc_spn_RetryMaxCount.setModel(rc_spn_model_retrymaxcount);
        JTextField txtfield_rc_spn_retrymaxcount = ((DefaultEditor) this.rc_spn_RetryMaxCount.getEditor()).getTextField();
        txtfield_rc_spn_retrymaxcount.setHorizontalAlignment(SwingConstants.CENTER);

        //送信可能時間帯 開始(時)
        List<String> ss_spn_sendtime_start_h = new ArrayList<>();
        // Time-of-day hours are 0 to 23, 24 entries, so the latest selectable time is 23:59.
        // Unlike the interval hour lists, 24 is not offered here.
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i <= 9) {
                ss_spn_sendtime_start_h.add("0" + String.valueOf(i));
                continue;
            }
            ss_spn_sendtime_start_h.add(String.valueOf(i));
        }
        SpinnerListModel ss_spn_sendtime_model_start_h = new SpinnerListModel(ss_spn_sendtime_start_h);
        this.ss_spn_SendTime_Start_h.setModel(ss_spn_sendtime_model_start_h);
        JTextField txtfield_ss_spn_ss_spn_sendtime_start_h = ((DefaultEditor) this.ss_spn_SendTime_Start_h.getEditor()).getTextField();
        txtfield_ss_spn_ss_spn_sendtime_start_h.setHorizontalAlignment(SwingConstants.CENTER);
        //送信可能時間帯 開始(分)
        List<String> ss_spn_sendtime_start_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                ss_spn_sendtime_start_m.add("0" + String.valueOf(i));
                continue;
            }
            ss_spn_sendtime_start_m.add(String.valueOf(i));
        }
        SpinnerListModel ss_spn_sendtime_model_start_m = new SpinnerListModel(ss_spn_sendtime_start_m);
        this.ss_spn_SendTime_Start_m.setModel(ss_spn_sendtime_model_start_m);
        JTextField txtfield_ss_spn_ss_spn_sendtime_start_m = ((DefaultEditor) this.ss_spn_SendTime_Start_m.getEditor()).getTextField();
        txtfield_ss_spn_ss_spn_sendtime_start_m.setHorizontalAlignment(SwingConstants.CENTER);
        //送信可能時間帯 終了(時)
        List<String> ss_spn_sendtime_end_h = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i <= 9) {
                ss_spn_sendtime_end_h.add("0" + String.valueOf(i));
                continue;
            }
            ss_spn_sendtime_end_h.add(String.valueOf(i));
        }
        SpinnerListModel ss_spn_sendtime_model_end_h = new SpinnerListModel(ss_spn_sendtime_end_h);
        this.ss_spn_SendTime_End_h.setModel(ss_spn_sendtime_model_end_h);
        JTextField txtfield_ss_spn_ss_spn_sendtime_end_h = ((DefaultEditor) this.ss_spn_SendTime_End_h.getEditor()).getTextField();
        txtfield_ss_spn_ss_spn_sendtime_end_h.setHorizontalAlignment(SwingConstants.CENTER);
        //送信可能時間帯 終了(分)
        List<String> ss_spn_sendtime_end_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                ss_spn_sendtime_end_m.add("0" + String.valueOf(i));
                continue;
            }
            ss_spn_sendtime_end_m.add(String.valueOf(i));
        }
        SpinnerListModel ss_spn_sendtime_model_end_m = new SpinnerListModel(ss_spn_sendtime_end_m);
        this.ss_spn_SendTime_End_m.setModel(ss_spn_sendtime_model_end_m);
        JTextField txtfield_ss_spn_ss_spn_sendtime_end_m = ((DefaultEditor) this.ss_spn_SendTime_End_m.getEditor()).getTextField();
        txtfield_ss_spn_ss_spn_sendtime_end_m.setHorizontalAlignment(SwingConstants.CENTER);

        //受信可能時間帯 開始(時)
        List<String> rs_spn_sendtime_start_h = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i <= 9) {
                rs_spn_sendtime_start_h.add("0" + String.valueOf(i));
                continue;
            }
            rs_spn_sendtime_start_h.add(String.valueOf(i));
        }
        SpinnerListModel rs_spn_sendtime_model_start_h = new SpinnerListModel(rs_spn_sendtime_start_h);
        this.rs_spn_SendTime_Start_h.setModel(rs_spn_sendtime_model_start_h);
        JTextField txtfield_rs_spn_rs_spn_sendtime_start_h = ((DefaultEditor) this.rs_spn_SendTime_Start_h.getEditor()).getTextField();
        txtfield_rs_spn_rs_spn_sendtime_start_h.setHorizontalAlignment(SwingConstants.CENTER);
        //受信可能時間帯 開始(分)
        List<String> rs_spn_sendtime_start_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rs_spn_sendtime_start_m.add("0" + String.valueOf(i));
                continue;
            }
            rs_spn_sendtime_start_m.add(String.valueOf(i));
        }
        SpinnerListModel rs_spn_sendtime_model_start_m = new SpinnerListModel(rs_spn_sendtime_start_m);
        this.rs_spn_SendTime_Start_m.setModel(rs_spn_sendtime_model_start_m);
        JTextField txtfield_rs_spn_rs_spn_sendtime_start_m = ((DefaultEditor) this.rs_spn_SendTime_Start_m.getEditor()).getTextField();
        txtfield_rs_spn_rs_spn_sendtime_start_m.setHorizontalAlignment(SwingConstants.CENTER);
        //受信可能時間帯 終了(時)
        List<String> rs_spn_sendtime_end_h = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i >= 0 && i <= 9) {
                rs_spn_sendtime_end_h.add("0" + String.valueOf(i));
                continue;
            }
            rs_spn_sendtime_end_h.add(String.valueOf(i));
        }
        SpinnerListModel rs_spn_sendtime_model_end_h = new SpinnerListModel(rs_spn_sendtime_end_h);
        this.rs_spn_SendTime_End_h.setModel(rs_spn_sendtime_model_end_h);
        JTextField txtfield_rs_spn_rs_spn_sendtime_end_h = ((DefaultEditor) this.rs_spn_SendTime_End_h.getEditor()).getTextField();
        txtfield_rs_spn_rs_spn_sendtime_end_h.setHorizontalAlignment(SwingConstants.CENTER);
        //受信可能時間帯 終了(分)
        List<String> rs_spn_sendtime_end_m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i >= 0 && i <= 9) {
                rs_spn_sendtime_end_m.add("0" + String.valueOf(i));
                continue;
            }
            rs_spn_sendtime_end_m.add(String.valueOf(i));
        }
        SpinnerListModel rs_spn_sendtime_model_end_m = new SpinnerListModel(rs_spn_sendtime_end_m);
        this.rs_spn_SendTime_End_m.setModel(rs_spn_sendtime_model_end_m);
        JTextField txtfield_rs_spn_rs_spn_sendtime_end_m = ((DefaultEditor) this.rs_spn_SendTime_End_m.getEditor()).getTextField();
        txtfield_rs_spn_rs_spn_sendtime_end_m.setHorizontalAlignment(SwingConstants.CENTER);

        //履歴ログ ログ保存期間(日)履歴管理
        List<String> hl_spn_history_b2bmesslog_keepperiod = new ArrayList<>();
        // The list stores i + 1, so 90 iterations give "1" to "90" days, and 0 days cannot be
        // chosen.
        for (int i = 0; i < 90; i++) {
            hl_spn_history_b2bmesslog_keepperiod.add(String.valueOf(i + 1));
        }
        SpinnerListModel hl_spn_modelhistory_b2bmesslog_keepperiod = new SpinnerListModel(hl_spn_history_b2bmesslog_keepperiod);
        this.hl_spn_HistoryManaLogKeep.setModel(hl_spn_modelhistory_b2bmesslog_keepperiod);
        JTextField txtfield_hl_spn_history_b2bmesslog_keepperiod = ((DefaultEditor) this.hl_spn_HistoryManaLogKeep.getEditor()).getTextField();
        txtfield_hl_spn_history_b2bmesslog_keepperiod.setHorizontalAlignment(SwingConstants.CENTER);
        //履歴ログ ログ保存期間(日)ログ管理
        List<String> hl_spn_log_keepperiod = new ArrayList<>();
        for (int i = 0; i < 90; i++) {
            hl_spn_log_keepperiod.add(String.valueOf(i + 1));
        }
        SpinnerListModel hl_spn_model_log_keepperiod = new SpinnerListModel(hl_spn_log_keepperiod);
        this.hl_spn_LogManaLogKeep.setModel(hl_spn_model_log_keepperiod);
        JTextField txtfield_hl_spn_log_keepperiod = ((DefaultEditor) this.hl_spn_LogManaLogKeep.getEditor()).getTextField();
        txtfield_hl_spn_log_keepperiod.setHorizontalAlignment(SwingConstants.CENTER);
        //履歴ログ DataBase プーリングカウント
        List<String> hl_spn_pooling_count = new ArrayList<>();
        // i runs 0 to 9 and i + 1 is stored, so the pooling count offers "1" to "10".
        for (int i = 0; i <= 9; i++) {
            hl_spn_pooling_count.add(String.valueOf(i + 1));
        }
        SpinnerListModel hl_spn_model_pooling_count = new SpinnerListModel(hl_spn_pooling_count);
        this.hl_spn_DataBase_PoolingCount.setModel(hl_spn_model_pooling_count);
        JTextField txtfield_hl_spn_pooling_count = ((DefaultEditor) this.hl_spn_DataBase_PoolingCount.getEditor()).getTextField();
        txtfield_hl_spn_pooling_count.setHorizontalAlignment(SwingConstants.CENTER);

    }

    /**
     *画面フォーム初期化
     */
    private void initForm() throws Exception {

        // set_tab runs first because it assigns this.tab and both buttons, which start null.
        set_tab();

        set_tab_BasicSetting();
        setTabDetailSetting();
        set_tab_SendCommon();
        set_tab_ReceiveCommon();
        set_tab_SendSchedule();
        set_tab_ReceiveSchedule();
        set_tab_HistoryLog();

        // Runs last because it dereferences every spinner field, so it has to stay after the steps
        // that assign them.
        set_SpinnerVal();
    }

    /**
     *タブ生成
     */
    private void set_tab() {

        this.tab = new javax.swing.JTabbedPane();
        this.tab.setName("tab");
        // Absolute bounds place the tab pane from x 10 to 630 and y 0 to 400. The buttons at y 410
        // sit 10 pixels below it.
        this.tab.setBounds(new java.awt.Rectangle(10, 0, 620, 400));
        this.tab.setFont(f_plain_12);
        // addChangeListener takes a ChangeListener, so this class must be one for this line to
        // compile. Tab switches are delivered to the frame.
        this.tab.addChangeListener(this);
        // Added straight to the content pane, next to the buttons rather than containing them.
        this.getContentPane().add(this.tab);

        this.btn_Renew = new javax.swing.JButton();
        this.btn_Return = new javax.swing.JButton();
        this.btn_Renew.setName("btn_Renew");
        // The action command is the string the shared listener gets from getActionCommand. It has
        // to stay equal to whatever value the handler compares against.
        this.btn_Renew.setActionCommand("btn_Renew");
        // Renew spans x 420 to 510 and Return spans 530 to 620, 20 pixels apart. Return's right
        // edge is 10 pixels inside the tab pane's right edge at 630.
        this.btn_Renew.setBounds(new java.awt.Rectangle(420, 410, 90, 30));
        this.btn_Renew.setBorder(bdr_Button);

        this.btn_Renew.setFont(f_default);
        // The "(U)" in the label is only text, since no setMnemonic call is made on either button
        // here. Key input from the button reaches the frame through addKeyListener(this).
        this.btn_Renew.setText("更新(U)");
        this.btn_Renew.addActionListener(this);
        this.btn_Renew.addKeyListener(this);
        this.btn_Return.setName("btn_Return");
        this.btn_Return.setActionCommand("btn_Return");
        this.btn_Return.setBounds(new java.awt.Rectangle(530, 410, 90, 30));
        this.btn_Return.setBorder(bdr_Button);

        this.btn_Return.setFont(f_default);
        this.btn_Return.setText("戻る(X)");
        this.btn_Return.addActionListener(this);
        this.btn_Return.addKeyListener(this);
        // Both buttons sit on the content pane, outside the tab pane, so they stay visible
        // whichever tab is selected.
        this.getContentPane().add(this.btn_Renew);
        this.getContentPane().add(this.btn_Return);

    }

}
