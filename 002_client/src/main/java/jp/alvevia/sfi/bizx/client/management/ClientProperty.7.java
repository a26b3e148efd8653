package jp.alvevia.sfi.bizx.client.management;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig_Reservation;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

public class ClientProperty extends ResizeDisableFrame {

	private JButton btn_Return = null;
	private JSpinner sc_spn_SendInterval_h = null;
	private JSpinner sc_spn_SendInterval_m = null;
	private JSpinner sc_spn_SendInterval_s = null;
	private JSpinner sc_spn_RetryInterval_h = null;
	private JSpinner sc_spn_RetryInterval_m = null;
	private JSpinner sc_spn_RetryInterval_s = null;
	private JSpinner sc_spn_RetryMaxCount = null;
	private JCheckBox sc_chk_NormalTermination = null;
	private JCheckBox sc_chk_ErrorTermination = null;
	private JCheckBox sc_chk_Duplication = null;
	private JCheckBox sc_chk_DetectFileName = null;
	private JCheckBox sc_chk_DetectFileLength = null;
	private JCheckBox sc_chk_DetectFileUpdateTime = null;
	private JCheckBox sc_chk_DetectDataHash = null;
	private JSpinner rc_spn_ReceiveInterval_h = null;
	private JSpinner rc_spn_ReceiveInterval_m = null;
	private JSpinner rc_spn_ReceiveInterval_s = null;
	private JSpinner rc_spn_RetryInterval_h = null;
	private JSpinner rc_spn_RetryInterval_m = null;
	private JSpinner rc_spn_RetryInterval_s = null;
	private JSpinner rc_spn_ReceiveMaxCount = null;
	private JSpinner rc_spn_RetryMaxCount = null;
	private JCheckBox rc_chk_ErrorTermination = null;
	private ScrollableTable ss_sbt_Schedule = null;
	private ScrollableTable rs_sbt_Schedule = null;
	private JLabel hl_lblv_HistoryManaDirectory = null;
	private JLabel hl_lblv_LogManaDirectory = null;
	private JSpinner hl_spn_HistoryManaLogKeep = null;
	private JSpinner hl_spn_LogManaLogKeep = null;
	private JSpinner hl_spn_DataBase_PoolingCount = null;
	private JTextField hl_txt_DataBase_DriverName = null;
	private JTextField hl_txt_DataBase_URL = null;
	private JTextField hl_txt_DataBase_UserID = null;
	private JTextField hl_txt_DataBase_Password = null;
	private JRadioButton hl_rdo_HistoryMana_File = null;
	private JRadioButton hl_rdo_HistoryMana_DB = null;
	private JRadioButton hl_rdo_LogMana_File = null;
	private JRadioButton hl_rdo_LogMana_DB = null;
	/**
	 * Holds the ScheduleConfig whose API values are carried into each save by
	 * set_Schedule_api_val.
	 */
	private ScheduleConfig scheduleConfig = null;


	/**
	 * Adds nothing to JTable. It serves as the type of both schedule tables.
	 */
	class ScrollableTable extends JTable {}

	/**
	 * Reports whether the input range collides with the start time of one table row. Ret_i is 0
	 * with no message when there is no collision, 20 when the starts are equal, 21 when the input
	 * end equals the row start, and 22 when the row start lies strictly inside the input range.
	 * Only the row start is compared, never the row end. Times are seconds since midnight.
	 */
	private Result check_InputZone_TableTime(int addLineNum, int inpTime_s, int inpTime_e, int tblTime_s, int tblTime_e) {
		Result ret = new Result(0, null);

		boolean check = false;

		// The equality tests come first, so a shared boundary gets code 20 or 21 rather than 22.
		if (inpTime_s == tblTime_s) {
			ret.setRet_i(20);
			// The row number in the message is 1-based, so addLineNum + 1 is used.
			ret.setRet_s(new StringBuffer().append("入力（開始時刻）").append("が").append("テーブル（開始時刻）").append("と重複しています。").append("\n").append("テーブル：").append(addLineNum + 1).append("行目").toString());
		} else if (inpTime_e == tblTime_s) {
			ret.setRet_i(21);
			ret.setRet_s(new StringBuffer().append("入力（終了時刻）").append("が").append("テーブル（開始時刻）").append("と重複しています。").append("\n").append("テーブル：").append(addLineNum + 1).append("行目").toString());
		} else if (inpTime_s < inpTime_e) {
			if (inpTime_s < tblTime_s && tblTime_s < inpTime_e) {
				check = true;
			}
		} else if (inpTime_s > inpTime_e) {
			// The input range wraps past midnight (86400 seconds)
			if (inpTime_s < tblTime_s && tblTime_s < 86400) {
				if (inpTime_s < tblTime_s && tblTime_s < inpTime_e + 86400) {
					check = true;
				}
			} else if (0 <= tblTime_s && tblTime_s < inpTime_e) {
				if (inpTime_s < tblTime_s + 86400 && tblTime_s + 86400 < inpTime_e + 86400) {
					check = true;
				}
			}
		}
		if (check) {
			ret.setRet_i(22);
			ret.setRet_s(new StringBuffer().append("入力（開始終了時刻）").append("が").append("テーブル（開始時刻）").append("と重複しています。").append("\n").append("テーブル：").append(addLineNum + 1).append("行目").toString());
		}
		return ret;
	}

	private void setGrid(int addLineNum, String col1, String col2, String col3, String col4, String col5, DefaultTableModel model, ScrollableTable table ) {
		Vector<String> vec = new Vector<String>();
		vec.add(col1);
		vec.add(col2);
		vec.add(col3);
		vec.add(col4);
		vec.add(col5);
		// Replaces the row in place, so addLineNum must be an existing row index. Column 0 is not
		// renumbered here, so col1 is stored as given.
		model.removeRow(addLineNum);
		model.insertRow(addLineNum, vec);
		table.setModel(model);
	}

	private void addGrid(int addLineNum, String col1, String col2, String col3, String col4, String col5, DefaultTableModel model, ScrollableTable table ) {
		Vector<String> vec = new Vector<String>();
		vec.add(col1);
		vec.add(col2);
		vec.add(col3);
		vec.add(col4);
		vec.add(col5);
		// addLineNum may range from 0 to the row count. After the insert, every row's column 0 is
		// rewritten as its 1-based position, so col1 is always overwritten.
		model.insertRow(addLineNum, vec);
		table.setModel(model);
		for (int i = 0; i < table.getRowCount(); i++) {
			table.setValueAt(String.valueOf(i + 1), i, 0);
		}
	}

	/**
	 * Returns the chosen canonical directory. On cancel, on closing the dialog, or on any rejected
	 * choice it returns the caller's path unchanged, so the result can be assigned
	 * unconditionally. A null path is treated as empty.
	 */
	private String showDirectoryChooser(String current_directory_path) throws Exception {

		if(current_directory_path == null) current_directory_path = "";

		JFileChooser chooser = null;
		// An empty path, or one that does not exist, opens the chooser at ROOT_DIRECTORY_PATH
		// instead.
		if (current_directory_path.equals("")) {
			chooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);
		} else {
			File initdirectory = new File(current_directory_path);
			if (initdirectory.exists()) {
				chooser = new JFileChooser(initdirectory);
			} else {
				chooser = new JFileChooser(BizXClientProperties.ROOT_DIRECTORY_PATH);
			}
		}
		chooser.setDialogTitle("ディレクトリの参照");
		chooser.setApproveButtonText("OK");
		chooser.setApproveButtonToolTipText("選択したディレクトリを指定する");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); //ディレクトリ名のみを取得する
		int selected = chooser.showOpenDialog(this);
		if (selected == JFileChooser.APPROVE_OPTION) {
			try {
				String path = chooser.getSelectedFile().getCanonicalPath();
				File file = new File(path);
				// Rejection order: missing, not a directory, not readable, not writable, then
				// containing < or >. Only the first failure is reported.
				if(!file.exists()) { // 存在すること
					showDialog("以下のディレクトリは存在しません。" + "\n");
					return current_directory_path;
				} else if (!file.isDirectory()) { // ディレクトリを正しく指定すること
					showDialog("正しいディレクトリ名を指定してください。" + "\n");
					return current_directory_path;
				} else if (!file.canRead()) { //読み込み権限があること
					showDialog("以下のディレクトリは読込権限がありません。" + "\n");
					return current_directory_path;
				} else if (!file.canWrite()) { //書き込み権限があること
					showDialog("以下のディレクトリは書込権限がありません。" + "\n");
					return current_directory_path;
				}
				// 禁止文字チェック
				if (!CommonFunctions.checkWordBan(path, "[<>]")) {
					showDialog("ディレクトリ名に以下の文字が使用されているディレクトリは指定できません。" + "\n" + "<,>" + "\n");
					return current_directory_path;
				}
				return file.getCanonicalPath();

			} catch (SecurityException s) {
				showDialog("ファイルアクセスに失敗しました。" + "\n");
				return current_directory_path;
			} catch (IOException exception) {
				showDialog("正しいパスを入力してください。" + "\n");
				return current_directory_path;
			}
		} else if (selected == JFileChooser.CANCEL_OPTION) {
			return current_directory_path;
		} else {
			return current_directory_path;
		}
	}

	private void endProcess() throws Exception {
		// Only a return of 0 from the dialog disposes the frame. Any other answer leaves it open.
		if (showDialog("この画面を終了しますか？", "終了確認", 3) == 0) {
			super.disposeFrame();
		}
	}

	/**
	 * Returns without saving when check_inputVal rejects the input.
	 */
	private void setClient() throws Exception {

		// Variable value check
		if (!check_inputVal()) {
			return;
		}

		// Get the instance file of config information
		ClientBasicConfig.initialize();
		ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();
		ScheduleConfig.initialize();
		ScheduleConfig scheduleConfig = ScheduleConfig.getInstance();

		// Set BasicSettingsTab
		set_BasicSetting_Tab(clientBasicConfig);
		// Set DetailSettingsTab
		set_DetailSetting_Tab(clientBasicConfig);
		// Set SendCommonTab
		set_SendCommon_Tab(scheduleConfig,clientBasicConfig);
		// Set ReceiveCommonTab
		set_ReceiveCommon_Tab(scheduleConfig,clientBasicConfig);
		// Set SendScheduleTab
		set_SendSchedule_Tab(scheduleConfig);
		// Set ReceiveScheduleTab
		set_ReceiveSchedule_Tab(scheduleConfig);
		// Set HistoryLogTab
		set_HistoryLog_Tab(clientBasicConfig);
		// Set api data
		set_Schedule_api_val(scheduleConfig);

		// Write log files
		try {
			scheduleConfig.putLog_Config(2, 3, "MI455","書込み 【schedule_config】");
		} catch (Exception ex)	{
			handleException(ex, "MF033", "schedule_config.xmlのログ出力に失敗しました。");
			return;
		}

		// Write to schedule_config.xml
		try {
			scheduleConfig.writeFile(BizXClientProperties.CONF_SCHEDULE_CONFIG_FILE_NAME);
		} catch (Exception ex)	{
			handleException(ex, "MF023", "schedule_config.xmlの書込みに失敗しました。");
			return;
		}

		// Write log files
		try {
			clientBasicConfig.putLog_Config(2, 3, "MI453","書込み 【client_basic_config】");
		} catch (Exception ex)	{
			handleException(ex, "MF031", "client_basic_config.xmlのログ出力に失敗しました。");
			return;
		}

		// Write to client_basic_config.xml
		try {
			clientBasicConfig.writeFile(BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME);
		} catch (Exception ex)	{
			handleException(ex, "MF026", "client_basic_config.xmlの読込みに失敗しました。");
			return;
		}

		// Finished updating configuration information
		showDialog(new StringBuffer()
				.append("client_basic_config.xmlと").append("schedule_config.xmlを更新しました。").append("\n")
				.append("履歴ログ管理タブのデータベース接続情報を更新した場合は").append("本アプリケーションを再起動してください。").toString(),
				1);
		// Focus returns to the return button only after both files were saved.
		btn_Return.requestFocus();
	}

	private void  set_Schedule_api_val(ScheduleConfig scheduleConfig) {
		scheduleConfig.setApi_send_sequencialMaxCount(this.scheduleConfig.getApi_send_sequencialMaxCount());
		scheduleConfig.setApi_send_resultInfo(this.scheduleConfig.getApi_send_resultInfo());
		scheduleConfig.setApi_send_type(this.scheduleConfig.getApi_send_type());
		scheduleConfig.setApi_receive_sequencialMaxCount(this.scheduleConfig.getApi_receive_sequencialMaxCount());
		scheduleConfig.setApi_receive_resultInfo(this.scheduleConfig.getApi_receive_resultInfo());
		scheduleConfig.setApi_receive_type(this.scheduleConfig.getApi_receive_type());
	}

	private void set_HistoryLog_Tab(ClientBasicConfig clientBasicConfig) {

		// If neither radio button is selected, the history type is left as the loaded instance has
		// it. The same holds for the logging type below.
		if (hl_rdo_HistoryMana_File.isSelected()) {
			clientBasicConfig.setHistory_type("file");
		}

		if (hl_rdo_HistoryMana_DB.isSelected()) {
			clientBasicConfig.setHistory_type("database");
		}

		clientBasicConfig.setHistory_file_path(		hl_lblv_HistoryManaDirectory.getText());
		clientBasicConfig.setHistory_term(			hl_spn_HistoryManaLogKeep.getValue().toString());

		if (hl_rdo_LogMana_File.isSelected()) {
			clientBasicConfig.setLogging_type("file");
		}

		if (hl_rdo_LogMana_DB.isSelected()) {
			clientBasicConfig.setLogging_type("database");
		}
		clientBasicConfig.setLogging_file_path(		hl_lblv_LogManaDirectory.getText());
		clientBasicConfig.setLogging_term(			hl_spn_LogManaLogKeep.getValue().toString());

		clientBasicConfig.setDatabase_driver(		hl_txt_DataBase_DriverName.getText());
		clientBasicConfig.setDatabase_url(			hl_txt_DataBase_URL.getText());
		clientBasicConfig.setDatabase_userId(		hl_txt_DataBase_UserID.getText());
		clientBasicConfig.setDatabase_password(		hl_txt_DataBase_Password.getText());
		clientBasicConfig.setDatabase_maxPoolCount(	hl_spn_DataBase_PoolingCount.getValue().toString());
	}

	private void set_ReceiveSchedule_Tab(ScheduleConfig scheduleConfig) {

		String tbl_ReceiveSchedule_row_startTime = null;	//tmp
		String tbl_ReceiveSchedule_row_endTime = null;		//tmp
		String tbl_ReceiveSchedule_row_serverID = null;		//tmp
		String tbl_ReceiveSchedule_row_message = null;		//tmp

		// Set ReceiveSchedule Config
		int receiveRowCount = rs_sbt_Schedule.getRowCount();
		for (int i = 0; i < receiveRowCount; i++) {
			tbl_ReceiveSchedule_row_startTime = 						getTimeString((String)rs_sbt_Schedule.getValueAt(i, 1));

			// "無し" means no end time and is stored as an empty string. Any other end is converted
			// together with the row's start time.
			if (rs_sbt_Schedule.getValueAt(i, 2).toString().equals("無し")) {
				tbl_ReceiveSchedule_row_endTime = new StringBuffer().append("").toString();
			} else {
				tbl_ReceiveSchedule_row_endTime = 							getTimeString(tbl_ReceiveSchedule_row_startTime, (String)rs_sbt_Schedule.getValueAt(i, 2));
			}

			// A null server ID or message cell is stored as an empty string.
			if (null == rs_sbt_Schedule.getValueAt(i, 3)) {
				tbl_ReceiveSchedule_row_serverID = 						"";
			} else {
				tbl_ReceiveSchedule_row_serverID = 							(String)rs_sbt_Schedule.getValueAt(i, 3);
			}

			if (null == rs_sbt_Schedule.getValueAt(i, 4)) {
				tbl_ReceiveSchedule_row_message = 							"";
			} else {
				tbl_ReceiveSchedule_row_message = 							(String)rs_sbt_Schedule.getValueAt(i, 4);
			}

			ScheduleConfig_Reservation sccrv = new ScheduleConfig_Reservation();
			sccrv.setStartTime(tbl_ReceiveSchedule_row_startTime);
			sccrv.setEndTime(tbl_ReceiveSchedule_row_endTime);
			sccrv.setServerId(tbl_ReceiveSchedule_row_serverID);
			sccrv.setMessage(tbl_ReceiveSchedule_row_message);
			scheduleConfig.addReservation_receive(sccrv);
		}
	}

	private void set_SendSchedule_Tab(ScheduleConfig scheduleConfig) {

		String tbl_SendSchedule_row_startTime = null; 		//tmp
		String tbl_SendSchedule_row_endTime = null;   		//tmp
		String tbl_SendSchedule_row_serverID = null;  		//tmp
		String tbl_SendSchedule_row_message = null;   		//tmp

		//Set SendSchedule Config
		int sendRowCount = ss_sbt_Schedule.getRowCount();
		for (int i = 0; i < sendRowCount; i++) {
			tbl_SendSchedule_row_startTime = 						getTimeString((String) ss_sbt_Schedule.getValueAt(i, 1));

			if (ss_sbt_Schedule.getValueAt(i, 2).toString().equals("無し")) {
				tbl_SendSchedule_row_endTime = new StringBuffer().append("").toString();
			} else {
				tbl_SendSchedule_row_endTime = 							getTimeString(tbl_SendSchedule_row_startTime, (String) ss_sbt_Schedule.getValueAt(i, 2));
			}

			if (null == ss_sbt_Schedule.getValueAt(i, 3)) {
				tbl_SendSchedule_row_serverID = 						"";
			} else {
				tbl_SendSchedule_row_serverID = 							(String) ss_sbt_Schedule.getValueAt(i, 3);
			}

			if (null == ss_sbt_Schedule.getValueAt(i, 4)) {
				tbl_SendSchedule_row_message = 							"";
			} else {
				tbl_SendSchedule_row_message = 							(String) ss_sbt_Schedule.getValueAt(i, 4);
			}

			ScheduleConfig_Reservation sscrv = new ScheduleConfig_Reservation();
			sscrv.setStartTime(tbl_SendSchedule_row_startTime);
			sscrv.setEndTime(tbl_SendSchedule_row_endTime);
			sscrv.setServerId(tbl_SendSchedule_row_serverID);
			sscrv.setMessage(tbl_SendSchedule_row_message);
			scheduleConfig.addReservation_send(sscrv);
		}
	}

	private void set_ReceiveCommon_Tab(ScheduleConfig scheduleConfig,ClientBasicConfig clientBasicConfig) {

		String receive_intervalSecond = null; 		//tmp
		String receive_retryInterval = null;  		//tmp

		// Set ReceiveCommon Config
		receive_intervalSecond = CommonFunctions.getSecondVal_ToTimeString(
				new StringBuffer()
					.append(rc_spn_ReceiveInterval_h.getValue().toString())
					.append(":")
					.append(rc_spn_ReceiveInterval_m.getValue().toString())
					.append(":")
					.append(rc_spn_ReceiveInterval_s.getValue().toString()).toString()
					);

		receive_retryInterval = CommonFunctions.getSecondVal_ToTimeString(
				new StringBuffer()
					.append(rc_spn_RetryInterval_h.getValue().toString())
					.append(":")
					.append(rc_spn_RetryInterval_m.getValue().toString())
					.append(":")
					.append(rc_spn_RetryInterval_s.getValue().toString()).toString()
					);

		scheduleConfig.setCommon_receive_intervalSecond(receive_intervalSecond);
		scheduleConfig.setCommon_receive_retryInterval(receive_retryInterval);

		// Counts are stored as the spinner value's string form.
		scheduleConfig.setCommon_receive_sequencialMaxCount(	rc_spn_ReceiveMaxCount.getValue().toString());
		scheduleConfig.setCommon_receive_retryMaxCount(			rc_spn_RetryMaxCount.getValue().toString());

		// Check boxes are stored as the strings "true" and "false".
		if (rc_chk_ErrorTermination.isSelected()) {
			clientBasicConfig.setSaveInErrFile_enable("true");
		} else {
			clientBasicConfig.setSaveInErrFile_enable("false");
		}
	}

	private void set_SendCommon_Tab(ScheduleConfig scheduleConfig,ClientBasicConfig clientBasicConfig) {
		String send_intervalSecond = null;		//tmp
		String send_retryInterval = null;		//tmp

		// Set SendCommon Config
		send_intervalSecond = CommonFunctions.getSecondVal_ToTimeString(
				new StringBuffer().append(
						sc_spn_SendInterval_h.getValue().toString())
							.append(":")
							.append(sc_spn_SendInterval_m.getValue().toString())
							.append(":")
							.append(sc_spn_SendInterval_s.getValue().toString()).toString()
							);

		send_retryInterval = CommonFunctions.getSecondVal_ToTimeString(
				new StringBuffer().append(
						sc_spn_RetryInterval_h.getValue().toString())
								.append(":")
								.append(sc_spn_RetryInterval_m.getValue().toString())
								.append(":")
								.append(sc_spn_RetryInterval_s.getValue().toString()).toString()
								);

		scheduleConfig.setCommon_send_intervalSecond(send_intervalSecond);
		scheduleConfig.setCommon_send_retryInterval(send_retryInterval);
		scheduleConfig.setCommon_send_retryMaxCount(sc_spn_RetryMaxCount.getValue().toString());

		if (sc_chk_NormalTermination.isSelected()) {
			clientBasicConfig.setSaveOutOkFile_enable("true");
		} else {
			clientBasicConfig.setSaveOutOkFile_enable("false");
		}

		if (sc_chk_ErrorTermination.isSelected()) {
			clientBasicConfig.setSaveOutErrFile_enable("true");
		} else {
			clientBasicConfig.setSaveOutErrFile_enable("false");
		}

		if (sc_chk_Duplication.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_enable("false");
		}

		if (sc_chk_DetectFileName.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_fileName_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_fileName_enable("false");
		}

		if (sc_chk_DetectFileLength.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_fileLength_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_fileLength_enable("false");
		}

		if (sc_chk_DetectFileUpdateTime.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_lastWriteTime_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_lastWriteTime_enable("false");
		}

		if (sc_chk_DetectDataHash.isSelected()) {
			clientBasicConfig.setApplValidateDoubleSend_dataHash_enable("true");
		} else {
			clientBasicConfig.setApplValidateDoubleSend_dataHash_enable("false");
		}
	}
}
