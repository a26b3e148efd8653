package jp.alvevia.sfi.bizx.client.management;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLException;

/**
 * Settings window for the client: loads four config files and dispatches button actions for
 * editing them.
 */
public class ClientProperty extends ResizeDisableFrame {
    private JButton btn_Renew                        = null;
    private JButton btn_Return                       = null;
    private JLabel bs_lblv_app_IF_Directory          = null;
    private JLabel bs_lblv_working_Directory         = null;
    private JButton bs_btn_app_IF_Directory          = null;
    private JButton bs_btn_working_Directory         = null;
    private JLabel sslKeyStoreValueLabel             = new JLabel();
    private JButton sslKeyStoreButton                = new JButton();
    private JLabel clientKeyStoreValueLabel          = new JLabel();
    private JButton clientKeyStoreButton             = new JButton();
    private JButton ss_btn_Add                       = null;
    private JButton ss_btn_Set                       = null;
    private JButton ss_btn_Del                       = null;
    private ScrollableTable ss_sbt_Schedule          = null;
    private JButton rs_btn_Add                       = null;
    private JButton rs_btn_Set                       = null;
    private JButton rs_btn_Del                       = null;
    private ScrollableTable rs_sbt_Schedule          = null;
    private JLabel hl_lblv_HistoryManaDirectory      = null;
    private JLabel hl_lblv_LogManaDirectory          = null;
    private JButton hl_btn_HistoryMana               = null;
    private JButton hl_btn_LogMana                   = null;

    private ClientBasicConfig clientBasicConfig         = null;
    private ScheduleConfig scheduleConfig               = null;
    private ServersConfig serversConfig                 = null;
    private ApplDataConfig applDataConfig               = null;
    private boolean dispDialog                          = false;

    /**
     * Steps run in a fixed order: base frame, form, key mapping, then the four configs. Any
     * failure shows its own message code and returns false at once. Config fields not yet reached
     * stay null.
     */
    public boolean initialize() {
        try {
            if(!super.initialize()) {
                // The base frame failed to initialize, so the frame is disposed before reporting
                // failure.
                super.disposeFrame();
                return false;
            }

            initForm();
            
            mapKeyControl();
            
            /**
             **    client_basic_config.xmlの読出し
             **/
            try {
                // Each config calls initialize before getInstance and readFile. The other three
                // blocks follow the same sequence.
                ClientBasicConfig.initialize();
                clientBasicConfig = ClientBasicConfig.getInstance();
                clientBasicConfig.readFile(BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME);
            } catch(Exception e) {
                handleException(e,"MF026","client_basic_config.xmlの読込みに失敗しました。");
                return false;
            }
            
            try {
            	// A logging failure also aborts startup. It has its own code, separate from the
            	// read failure.
            	clientBasicConfig.putLog_Config(1, 3, "MI452", "読出し 【client_basic_config】");
            } catch(Exception e) {
                handleException(e,"MF031","client_basic_config.xmlのログ出力に失敗しました。");
                return false;
            }

            /**
             **    schedule_config.xmlの読出し
             **/
            try {
                ScheduleConfig.initialize();
                scheduleConfig = ScheduleConfig.getInstance();
                scheduleConfig.readFile(BizXClientProperties.CONF_SCHEDULE_CONFIG_FILE_NAME);
            } catch(Exception e) {
                handleException(e,"MF028","schedule_config.xmlの読込みに失敗しました。");
                return false;
            }
            
            try {
            	scheduleConfig.putLog_Config(1, 3, "MI454", "読出し 【schedule_config】");
            } catch(Exception e) {
                handleException(e,"MF033","schedule_config.xmlのログ出力に失敗しました。");
                return false;
            }

            /**
             **    servers_config.xmlの読出し
             **/
            try {
                ServersConfig.initialize();
                serversConfig = ServersConfig.getInstance();
                serversConfig.readFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
            } catch(Exception e) {
                handleException(e,"MF029","servers_config.xmlの読込みに失敗しました。");
                return false;
            }
            
            try {
            	serversConfig.putLog_Config(1, 3, "MI450", "読出し 【servers_config】");
            } catch(Exception e) {
                handleException(e,"MF034","servers_config.xmlのログ出力に失敗しました。");
                return false;
            }

            /**
             **    appl_data_config.xmlの読出し
             **/
            try {
                ApplDataConfig.initialize();
                applDataConfig = ApplDataConfig.getInstance();
                applDataConfig.readFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
            } catch(Exception e) {
                handleException(e,"MF025","appl_data_config.xmlの読込みに失敗しました。");
                return false;
            }
            try {
            	applDataConfig.putLog_Config(1, 3, "MI456", "読出し 【appl_data_config.xml】");
            } catch(Exception e) {
                handleException(e,"MF030","appl_data_config.xmlのログ出力に失敗しました。");
                return false;
            }

            // Reached only after all four configs have been read and logged.
            dispClientProperties();

            return true;
        } catch(Exception e) {
            // Catches anything else, including failures in initForm or mapKeyControl.
            handleException(e,"MF099","予期せぬエラーが発生しました。\n");
            return false;
        }
    }
    
    /**
     * Dispatches by comparing action command strings. Each button needs a distinct command, since
     * the first matching branch wins.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            if(e.getActionCommand().equals(btn_Renew.getActionCommand())) {
                setClient();
            } else if(e.getActionCommand().equals(btn_Return.getActionCommand())) {
                endProcess();
            } else if(e.getActionCommand().equals(bs_btn_app_IF_Directory.getActionCommand())) {
            	// dispDialog is set while a chooser is open. A second chooser, or a schedule
            	// Add/Set/Del, is ignored until the chooser returns.
            	if(!dispDialog) {
            		dispDialog = true;
            		bs_lblv_app_IF_Directory.setText(showDirectoryChooser(bs_lblv_app_IF_Directory.getText()));
            		dispDialog = false;
            	}
            } else if(e.getActionCommand().equals(bs_btn_working_Directory.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	bs_lblv_working_Directory.setText(showDirectoryChooser(bs_lblv_working_Directory.getText()));
                	dispDialog = false;
            	}                	
            } else if(e.getActionCommand().equals(sslKeyStoreButton.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	// The label always takes the returned value. A cancelled or rejected choice
                	// returns "", which clears the keystore path shown.
                	sslKeyStoreValueLabel.setText(showFileChooser());
                	dispDialog = false;
            	}                	
            } else if(e.getActionCommand().equals(clientKeyStoreButton.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	clientKeyStoreValueLabel.setText(showFileChooser());
                	dispDialog = false;
            	}                	
            } else if(e.getActionCommand().equals(ss_btn_Add.getActionCommand())) {
                // Schedule buttons check the flag but do not set it themselves.
                if(!dispDialog)
                    add_ss_Schedule();
            } else if(e.getActionCommand().equals(ss_btn_Set.getActionCommand())) {
                if(!dispDialog) {
                    set_ss_Schedule(ss_sbt_Schedule.getSelectedRow());
                    // Set and Del are disabled after each use, so they cannot act again on the
                    // same selected row index without a new choice.
                    ss_btn_Set.setEnabled(false);
                    ss_btn_Del.setEnabled(false);
                }
            } else if(e.getActionCommand().equals(ss_btn_Del.getActionCommand())) {
                if(!dispDialog) {
                    del_ss_Schedule(ss_sbt_Schedule.getSelectedRow());
                    ss_btn_Set.setEnabled(false);
                    ss_btn_Del.setEnabled(false);
                }
            } else if(e.getActionCommand().equals(rs_btn_Add.getActionCommand())) {
                if(!dispDialog)
                    add_rs_Schedule();
            } else if(e.getActionCommand().equals(rs_btn_Set.getActionCommand())) {
                if(!dispDialog) {
                    set_rs_Schedule(rs_sbt_Schedule.getSelectedRow());
                    rs_btn_Set.setEnabled(false);
                    rs_btn_Del.setEnabled(false);
                }
            } else if(e.getActionCommand().equals(rs_btn_Del.getActionCommand())) {
                if(!dispDialog) {
                    del_rs_Schedule(rs_sbt_Schedule.getSelectedRow());
                    rs_btn_Set.setEnabled(false);
                    rs_btn_Del.setEnabled(false);
                }
            } else if(e.getActionCommand().equals(hl_btn_HistoryMana.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	hl_lblv_HistoryManaDirectory.setText(showDirectoryChooser(hl_lblv_HistoryManaDirectory.getText()));
                	dispDialog = false;
            	}
            } else if(e.getActionCommand().equals(hl_btn_LogMana.getActionCommand())) {
            	if(!dispDialog) {
            		dispDialog = true;
                	hl_lblv_LogManaDirectory.setText(showDirectoryChooser(hl_lblv_LogManaDirectory.getText()));
                	dispDialog = false;
            	}
            }
        } catch(XMLException xe) {
             handleXMLException(xe, false);
        } catch(Exception ne) {
            handleException(ne,"MF099","予期せぬエラーが発生しました。\n");
        }
    }
    
    /**
     * Returns the canonical path of a chosen keystore file. Returns "" when the dialog is
     * cancelled or the file is rejected.
     */
    private String showFileChooser() throws Exception {
    	// The dialog opens at ROOT_DIRECTORY_PATH. Only files can be selected, not directories.
    	JFileChooser jdirectoryChooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);
        String directoryName = "";
        jdirectoryChooser.setDialogTitle("キーストアファイルの選択");
        jdirectoryChooser.setApproveButtonText("OK");
        jdirectoryChooser.setApproveButtonToolTipText("選択したﾌｧｲﾙを指定する");
        jdirectoryChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        if(jdirectoryChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                // The canonical path can throw IOException for a path that cannot be resolved.
                // That case is reported as an invalid path.
                directoryName = jdirectoryChooser.getSelectedFile().getCanonicalPath();
                File file = new File(directoryName);
                // Checks run in order: exists, readable, writable. The first one that fails shows
                // its message and returns "". A keystore without write permission is rejected.
                if(file.exists()) {
                    if(file.canRead()) {
                        if(file.canWrite()) {
                            // The path is rejected when checkWordBan returns false for the pattern
                            // "[<>]". The message names < and > as forbidden characters.
                            if(!CommonFunctions.checkWordBan(directoryName, "[<>]")) {
                                showDialog("ディレクトリ名に以下の文字が使用されているディレクトリは指定できません。\n<,>\n");
                                return "";
                            }
                        } else {
                            showDialog("指定されたファイルは書込み権限がありません。\n");
                            return "";
                        }
                    } else {
                        showDialog("指定されたファイルは読込権限がありません。\n");
                        return "";
                    }
                } else {
                    showDialog("指定されたファイルは存在しません。\n");
                    return "";
                }
            } catch(SecurityException se) {
                showDialog("ファイルアクセスに失敗しました。\n");
                return "";
            } catch(IOException ex) {
                showDialog("正しいパスを入力してください。\n");
                return "";
            }
            return directoryName;
        }
        return "";
    }
}
