package jp.alvevia.sfi.bizx.client.management;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

/**
 * <p>
 * クライアント設定画面を表現します。
 * </p>
 * 
 * <br />
 */
public class ClientProperty extends ResizeDisableFrame {

	private JComboBox ss_cmb_ConnectServer = null; 
	private JComboBox ss_cmb_SendMessage = null;
	private JSpinner ss_spn_SendTime_Start_h = null;
	private JSpinner ss_spn_SendTime_Start_m = null;
	private JSpinner ss_spn_SendTime_End_h = null;
	private JSpinner ss_spn_SendTime_End_m = null;
	private ScrollableTable ss_sbt_Schedule = null;
	private DefaultTableModel ss_mdl_Schedule = null;
	private JRadioButton ss_rdo_SpecificationAtTime = null;

	/**
	 * <p>
	 * スケジュールのテーブルを表現します。
	 * </p>
	 * 
	 * <br />
	 */
	@SuppressWarnings("serial")
	class ScrollableTable extends JTable{
	}

	private JComboBox rs_cmb_ConnectServer = null;
	private JComboBox rs_cmb_SendMessage = null;
	private JSpinner rs_spn_SendTime_Start_h = null;
	private JSpinner rs_spn_SendTime_Start_m = null;
	private JSpinner rs_spn_SendTime_End_h = null;
	private JSpinner rs_spn_SendTime_End_m = null;
	private ScrollableTable rs_sbt_Schedule = null;
	private DefaultTableModel rs_mdl_Schedule = null;
	private JRadioButton rs_rdo_SpecificationAtTime = null;


	/**
	 * スケジュールグリッドにセットします。<br>
	 * 時間重複チェックをします。<br>
	 * 追加する際にはソートアルゴリズムが走ります。
	 * 
	 * 
	 * @param nRow		行位置
	 */
	private void set_ss_Schedule(int nRow){

		String No=null;
		String startTime=null;
		String endTime=null;
		String connectServer=null;
		String message=null;

		// No is the one-based display number of row nRow.
		No = String.valueOf(nRow+1);
		// The casts require spinner models that hold String values; any other value type throws
		// ClassCastException.
		startTime = (String)ss_spn_SendTime_Start_h.getValue()+":"+(String)ss_spn_SendTime_Start_m.getValue();
		if(ss_rdo_SpecificationAtTime.isSelected()==true){
			endTime = "無し";
		}else{
			endTime = (String)ss_spn_SendTime_End_h.getValue()+":"+(String)ss_spn_SendTime_End_m.getValue();
		}
		// A selected item is required. "全てを選択" is stored as null.
		connectServer = ss_cmb_ConnectServer.getSelectedItem().toString().trim();
		if(stringcomp(connectServer, "全てを選択")==true){
			connectServer = null;
		}
		message = ss_cmb_SendMessage.getSelectedItem().toString().trim();
		if(stringcomp(message, "全てを選択")==true)
			message = null;

		//重複チェック
		Result re = check_TimeDuplication(nRow, ss_sbt_Schedule, startTime, endTime);
		// A nonzero code means a conflict, so the dialog is shown and the table is left unchanged.
		if(0!=re.getRet_i()){
			showDialog(re.getRet_s(), 1);
			return;
		}

		//テーブルに追加
		setGrid(nRow, No, startTime, endTime, connectServer, message,ss_mdl_Schedule,ss_sbt_Schedule);

		//ソートのためVectorに格納。
		Vector v_Schedule = new Vector();
		for (int j = 0; j < ss_mdl_Schedule.getRowCount(); j++) {
			Vector row = (Vector)ss_mdl_Schedule.getDataVector().elementAt(j);
			v_Schedule.add(row);
		}
		Vector sorted = new Vector(v_Schedule.size());
		sortScheduleConfigData(1,v_Schedule,sorted);

		//Vectorから通常テーブルへ格納。
		for(int j=0; j<sorted.size(); j++){
			// Each row is replaced in place, so the row count never changes; sorted holds exactly
			// the model's rows.
			ss_mdl_Schedule.removeRow(j);
			ss_mdl_Schedule.insertRow(j, (Vector)sorted.get(j));
		}
		ss_sbt_Schedule.setModel(ss_mdl_Schedule);
	}

	/**
	 * スケジュールグリッドにセットします。<br>
	 * 時間重複チェックをします。<br>
	 * 追加する際にはソートアルゴリズムが走ります。
	 * 
	 * 
	 * @param nRow		行位置
	 */
	private void set_rs_Schedule(int nRow){

		// Same steps as set_ss_Schedule, using the rs_ controls and table.
		String No=null;
		String startTime=null;
		String endTime=null;
		String connectServer=null;
		String message=null;

		No = String.valueOf(nRow+1);
		startTime = (String)rs_spn_SendTime_Start_h.getValue()+":"+(String)rs_spn_SendTime_Start_m.getValue();
		if(rs_rdo_SpecificationAtTime.isSelected()==true){
			endTime = "無し";
		}else{
			endTime = (String)rs_spn_SendTime_End_h.getValue()+":"+(String)rs_spn_SendTime_End_m.getValue();
		}
		connectServer = rs_cmb_ConnectServer.getSelectedItem().toString().trim();
		if(stringcomp(connectServer, "全てを選択")==true){
			connectServer = null;
		}
		message = rs_cmb_SendMessage.getSelectedItem().toString().trim();
		if(stringcomp(message, "全てを選択")==true)
			message = null;

		//重複チェック
		Result re = check_TimeDuplication(nRow, rs_sbt_Schedule, startTime, endTime);
		if(0!=re.getRet_i()){
			showDialog(re.getRet_s(), 1);
			return;
		}

		//テーブルに追加
		setGrid(nRow, No, startTime, endTime, connectServer, message,rs_mdl_Schedule,rs_sbt_Schedule);

		//ソートのためVectorに格納。
		Vector v_Schedule = new Vector();
		for (int j = 0; j < rs_mdl_Schedule.getRowCount(); j++) {
			Vector row = (Vector)rs_mdl_Schedule.getDataVector().elementAt(j);
			v_Schedule.add(row);
		}
		Vector sorted = new Vector(v_Schedule.size());
		sortScheduleConfigData(1,v_Schedule,sorted);

		//Vectorから通常テーブルへ格納。
		for(int j=0; j<sorted.size(); j++){
			rs_mdl_Schedule.removeRow(j);
			rs_mdl_Schedule.insertRow(j, (Vector)sorted.get(j));
		}
		rs_sbt_Schedule.setModel(rs_mdl_Schedule);
	}

	/**
	 * 選択したスケジュールをテーブルから削除し、
	 * 空いた行を詰めます。
	 * 
	 * @param nRow		行位置
	 */
	private void del_rs_Schedule(int nRow){
		delGrid(nRow,rs_mdl_Schedule,rs_sbt_Schedule);
		//Noの再付与
		for(int j=0; j<rs_sbt_Schedule.getRowCount(); j++){
			// Renumbers column 0 so that No stays 1..n after the deleted row's gap closes.
			rs_sbt_Schedule.setValueAt(String.valueOf(j+1),j,0);
		}
	}

	/**
	 * 選択したスケジュールをテーブルから削除し、
	 * 空いた行を詰めます。
	 * 
	 * @param nRow		行位置
	 */
	private void del_ss_Schedule(int nRow){
		delGrid(nRow,ss_mdl_Schedule,ss_sbt_Schedule);
		//Noの再付与
		for(int j=0; j<ss_sbt_Schedule.getRowCount(); j++){
			// Renumbers column 0 so that No stays 1..n after the deleted row's gap closes.
			ss_sbt_Schedule.setValueAt(String.valueOf(j+1),j,0);
		}
	}

	/*
	 * 追加しようとするデータの時間を判断し、行位置を返します。
	 * 
	 * 例1
	 * すでにテーブルに8:00のデータが入っている。
	 * 8:00以前のデータを追加すれば、行位置に0が返ってくるので、グリッドの先頭に挿入される。
	 * 8:00以降のデータを追加すれば、行位置に1が返ってくるので、グリッドの2行目に追加される。
	 * 
	 * 例2
	 * 9:00,11:00,13:00,15:00のデータが既にテーブル上に入っている。
	 * 10:00のデータを入れようとすれば1。（11:00の行へ挿入されるから）
	 * 12:00のデータを入れようとすれば2。（13:00の行へ挿入されるから）
	 */
	private int getAdded_row(ScrollableTable scrollableTable,String addTime){

		int addRow = -1;		//返り値
		int rowCount = -1;		//テーブルの行数
		rowCount = scrollableTable.getRowCount();
		int addTimeSeconds = -1;
		// Times are compared as seconds since midnight, converted from the H:M strings; column 1
		// holds each row's start time.
		addTimeSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(addTime));
		
		if(rowCount==0){
			//データがまだ無ければ 入力データの場所は0行目
			addRow = -1;
		}else if( rowCount==1){
			if(addTimeSeconds < Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(scrollableTable.getValueAt(0, 1).toString()))){
				//入力データが1つ目のデータの以前だったら 0行目に追加
				addRow = 0;
			}else{
				//二つ以降だったら 1行目に追加
				addRow = 1;
			}
		}else if( 1<rowCount){
			//2つ以上のデータがあるとき
			for (int i = 0; i < rowCount; i++) {
				// If the last row is reached without a match, the new row goes after it. With
				// 9:00, 11:00, 13:00 and 15:00 in the table, 16:00 gives 4.
				if(i+1>=rowCount){
					//ループ中で最後の行
					addRow = i+1;
					break;
				}
				int beforeTime = 0;
				int afterTime = 0;
				beforeTime = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(scrollableTable.getValueAt(i, 1).toString()));
				afterTime = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(scrollableTable.getValueAt(i+1, 1).toString()));

				// This can only be true at i=0 because the method assumes rows are already in
				// ascending order of column 1.
				if(beforeTime > addTimeSeconds){
					//入力データが、リストの一番先頭以前だったら。
					addRow =0;
					break;
				}
				if(beforeTime < addTimeSeconds && addTimeSeconds < afterTime){
					//入力データが、二つのデータ間に位置する場合
					addRow = i+1;
					break;
				}

			}
		}
		
		// An empty table leaves -1, which becomes row 0.
		if(addRow == -1){
			addRow = 0;
		}
		
		return addRow;
	}
		

	/**
	 * 時刻指定の入力と、テーブル上のデータとの重複チェックを行う。
	 */
	private Result check_InputTime(int nRow,ScrollableTable scrollableTable,int addtime,int endtime){
		
		Result re = new Result(0,null);
		
		int rowcount = 0;
		int rowNo =nRow;
		String tablestartTime=null;
		String tableendTime=null;
		int tablestartSeconds=0;
		int tableendSeconds=0;
		rowcount = scrollableTable.getRowCount();
		
		for (int i = 0; i < rowcount; i++) {
			// Skips row nRow, if present, so a row being re-set is not compared with itself.
			if(i!=rowNo){
				tablestartTime = scrollableTable.getValueAt(i, 1).toString().trim();
				tableendTime = scrollableTable.getValueAt(i, 2).toString().trim();		//i行目の開始時刻、終了時刻

				tablestartSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(tablestartTime));

				// "無し" in column 2 marks a point-in-time row, so only its start is compared.
				if(tableendTime.equals("無し")){
					re = check_InputTime_TableTime(i,addtime,tablestartSeconds);
					if(0!=re.getRet_i()){
						// The scan stops at the first conflict, and the message names that row
						// one-based.
						return re;
					}
				}else{
					tableendSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(tableendTime));
					re = check_InputTime_TableZone(i,addtime,tablestartSeconds,tableendSeconds);
					if(0!=re.getRet_i()){
						return re;
					}
				}
			}
		}

		return re;
	}
	
	/*
	 * テーブル上のデータが期間指定のとき
	 * 
	 * (例)          11:00 〜 15:00
	 * 入力データの開始時刻が 13:00 なら？
	 * 
	 */
	private Result check_InputTime_TableZone(int i,int addtime,int tablestartSeconds,int tableendSeconds){
		
		Result re = new Result(0,null);
		
		// An input time equal to either end of a window is a conflict (codes 11 and 12), checked
		// before the strict in-window test.
		if(tablestartSeconds==addtime){
			//入力データの開始時刻が、テーブルデータの開始時刻と重複している場合
			re.setRet_i(11);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(tableendSeconds==addtime){
			//入力データの開始時刻が、テーブルデータの終了時刻と重複している場合
			re.setRet_i(12);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u7d42\u4e86\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(tablestartSeconds<tableendSeconds){
			//テーブル時間帯が 6:00  〜 22:00 など
			if(tablestartSeconds<addtime && addtime<tableendSeconds){
				//入力データの開始時刻が、テーブルデータ時間帯内に重複している場合
				re.setRet_i(13);
				re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\u5185\u6642\u9593\u5e2f\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
			}
		}else if(tablestartSeconds>tableendSeconds){
			//テーブル時間帯が 22:00  〜 6:00 など
			boolean addTime_IsDulplication = false;
			// The table window wraps past midnight here, e.g. 22:00〜6:00 is 79200〜21600 seconds;
			// 86400 is one day in seconds. An input at 23:00 (82800) lies after the start and
			// before end+86400 (108000), so it is flagged.
			if(tablestartSeconds<addtime && addtime<86400){
				if(tablestartSeconds<addtime && addtime<tableendSeconds+86400){
					addTime_IsDulplication = true;		//入力時間が重複
				}
			}else if(0<=addtime && addtime<tableendSeconds){
				if(tablestartSeconds<addtime+86400 && addtime+86400<tableendSeconds+86400){
					addTime_IsDulplication = true;		//入力時間が重複
				}
			}

			
			
			if(addTime_IsDulplication==true){
				re.setRet_i(13);
				re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\u5185\u6642\u9593\u5e2f\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
			}
		}
		
		return re;
	}
	
	/*
	 * テーブル上のデータの実行時刻が時分指定のとき
	 * 
	 * (例)          11:00
	 * 入力データの開始時刻が 11:00 なら？
	 * 
	 */
	private Result check_InputTime_TableTime(int i,int addtime,int tableTimeSeconds){
		
		Result re = new Result(0,null);
		
		// A point-in-time row conflicts only on an exactly equal second (code 10).
		if(addtime == tableTimeSeconds){
			//入力データの開始時刻が、テーブルの時刻と重複する場合。
			re.setRet_i(10);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}
		
		return re;
	}

	

	/**
	 * 同じ開始、あるいは同じ終了時刻のデータのチェックを行う。
	 */
	private Result check_TimeDuplication(int nRow,ScrollableTable scrollableTable, String startTime,String endTime){
		
		Result re = new Result(0,null);

		int startSeconds = 0;	//追加しようとするデータの時刻を秒に直したもの
		int endSeconds = 0;
		startSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(startTime));
		// For point-in-time input, endSeconds stays 0; check_InputTime receives it but does not
		// use it.
		if(endTime.equals("無し")==false){
			endSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(endTime));
		}
		
		// A zero-length window is rejected with code 29 before any table row is read.
		if (endTime.equals("無し")==false && startSeconds == endSeconds) {
			//入力した開始時刻、終了時刻が同じである場合
			re = new Result(0,null);
			re.setRet_i(29);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u5165\u529b\uff08\u7d42\u4e86\u6642\u523b\uff09\u304c\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n");
		}else{
			if(endTime.equals("無し")){
				re = check_InputTime(nRow,scrollableTable,startSeconds,endSeconds);
			}else if(endTime.equals("無し")==false){
				re = check_InputZone(nRow,scrollableTable,startSeconds,endSeconds);
			}
		}

		return re;
	}

	/**
	 * 時間帯の重複チェックを行う。
	 */
	private Result check_InputZone(int nRow,ScrollableTable scrollableTable,int addTime1,int addTime2){
		
		Result re = new Result(0,null);
		
		int rowcount = 0;
		int rowNo = nRow;
		String tablestartTime=null;
		String tableendTime=null;
		int tablestartSeconds=0;
		int tableendSeconds=0;
		rowcount = scrollableTable.getRowCount();
		
		for (int i = 0; i < rowcount; i++) {
			if(i!=rowNo){
				tablestartTime = scrollableTable.getValueAt(i, 1).toString().trim();
				tableendTime = scrollableTable.getValueAt(i, 2).toString().trim();		//i行目の開始時刻、終了時刻

				tablestartSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(tablestartTime));

				if(tableendTime.equals("無し")){
					//テーブル上のデータが時刻指定のとき
					re = check_InputZone_TableTime(i,addTime1,addTime2,tablestartSeconds,tableendSeconds);
					if(0!=re.getRet_i()){
						return re;
					}
				}else if(tableendTime.equals("無し")==false){
					//テーブル上のデータが期間指定のとき
					tableendSeconds = Integer.parseInt(CommonFunctions.getSecondVal_ToTimeString(tableendTime));
					re = check_InputZone_TableZone(i,addTime1,addTime2,tablestartSeconds,tableendSeconds);
					if(0!=re.getRet_i()){
						return re;
					}
				}
			}
		}

		return re;
	}
	
	/*
	 * 入力した期間指定が テーブル上の期間と時間帯が競合しているか。
	 */
	private Result check_InputZone_TableZone(int i,int addtime1,int addtime2,int tablestartSeconds,int tableendSeconds){
	

		Result re = new Result(0,null);

		// Pattern example: table 9:00〜10:00 (32400〜36000) with input 8:00〜9:30 (28800〜34200) is
		// the case where the end falls inside the table window, which is pattern 1 and code 28.
		int zone_pattern = -1;
		// Exact boundary matches are tested first and take priority over the pattern tests, giving
		// codes 23 to 26. Because of this, the pattern tests below need only strict comparisons.
		if (addtime1 == tablestartSeconds) {
			//テーブル上の開始時刻と、入力した開始時刻が同じ場合
			re.setRet_i(23);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(addtime1==tableendSeconds){
			//テーブル上の終了時刻と、入力した開始時刻が同じ場合
			re.setRet_i(24);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u7d42\u4e86\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(addtime2 == tablestartSeconds){
			//テーブル上の開始時刻と、入力した終了時刻が同じ場合
			re.setRet_i(25);
			re.setRet_s("\u5165\u529b\uff08\u7d42\u4e86\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(addtime2 == tableendSeconds){
			//テーブル上の終了時刻と、入力した終了時刻が同じ場合
			re.setRet_i(26);
			re.setRet_s("\u5165\u529b\uff08\u7d42\u4e86\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u7d42\u4e86\u6642\u523b\uff09\u3068\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(tablestartSeconds<tableendSeconds){
			//テーブル上 日付をまたがない時間帯のとき (9:00 〜 10:00) など
			if(addtime1<addtime2){
				//入力時間帯も日付をまたがないとき
				if(addtime1<tablestartSeconds && addtime1<tableendSeconds &&
						addtime2<tablestartSeconds && addtime2<tableendSeconds ){
					//全く重複しない
					zone_pattern = 0;
				}else if(addtime1<tablestartSeconds && tablestartSeconds<addtime2 && addtime2<tableendSeconds ){
					//終了時刻がテーブル時間帯の中に入る
					zone_pattern = 1;
				}else if(addtime1<tablestartSeconds && tableendSeconds<addtime2 ){
					//外まで含む
					zone_pattern = 2;
				}else if(tablestartSeconds<addtime1 && addtime2<tableendSeconds){
					//内包
					zone_pattern = 2;
				}else if(tablestartSeconds<addtime1 && addtime1<tableendSeconds && tableendSeconds<addtime2){
					//後ろのはみ出し
					zone_pattern = 3;
				}else if(tablestartSeconds<addtime1 && tableendSeconds<addtime1 && tablestartSeconds<addtime2 && tableendSeconds<addtime2){
					//テーブル時間帯より後ろ
					zone_pattern = 4;
				}
			}else{
				//入力時間帯が日付をまたぐとき
				if(addtime1<tablestartSeconds && tableendSeconds<addtime2+86400){
					//内包
					zone_pattern = 2;
				}else if(tablestartSeconds<addtime1 && addtime1<tableendSeconds && tableendSeconds<addtime2+86400){
					//開始時刻がテーブル時間帯の中に入る
					zone_pattern = 3;
				}else if(tableendSeconds<addtime1 && tableendSeconds<addtime2+86400){
					//テーブル時間帯より後ろから開始
					zone_pattern = 4;
				}
			}
		}else if(tablestartSeconds>tableendSeconds){
			//テーブル上 日付をまたぐ時間帯のとき(17:30 〜 7:00) など
			if(addtime1 < addtime2){
				//入力時間帯は日付をまたがないとき　(9:00 〜 18:00)など
				if(addtime1<tablestartSeconds && addtime1<86400
						&& tablestartSeconds<addtime2 && addtime2<86400
				){
					//終了時刻のみはみ出し
					zone_pattern = 1;
				}else if(tablestartSeconds<addtime1 && addtime2<86400){
					//テーブル時間帯の中に入れてくるパターン(18:00〜19:40)
					zone_pattern = 2;
				}else if(0<=addtime1 && addtime1<tableendSeconds
						&& 0<=addtime2 && addtime2<tableendSeconds ){ 
					//テーブル時間帯の中に入れてくるパターン(4:00〜5:00)
					zone_pattern = 2;
				}else if(0<= addtime1 && addtime1<tableendSeconds
						&& tableendSeconds < addtime2
						){
					//テーブル時間帯の終了時刻をまたぐパターン(4:00〜19:00 など)
					zone_pattern = 1;
				}
			}else{
				//入力時間帯も日付をまたぐとき
				if(addtime1 < tablestartSeconds
						&& 0 <= addtime2 && addtime2 < tableendSeconds){
					// Input wraps midnight, starts before the table start and ends before the
					// table end, so its end falls inside the table window.
					zone_pattern = 1;
				}else if(addtime1 < tablestartSeconds && tableendSeconds < addtime2){
					//入力時間帯がテーブル時間帯を含む
					zone_pattern = 2;
				}else if(tablestartSeconds < addtime1
						&& 0 <= addtime2 && addtime2 < tableendSeconds ){
					//入力時間帯がテーブル時間帯に含まれる
					zone_pattern = 2;
				}else if(tablestartSeconds < addtime1 && tableendSeconds < addtime2){
					// Both windows wrap midnight and the input starts after the table start and
					// ends after the table end.
					zone_pattern = 3;
				}
				
			}
		}

		// Patterns 0 and 4 mean the input lies wholly before or after the table window and leave
		// the code at 0. Pattern 1 gives code 28, pattern 2 (contains or is contained) gives 30,
		// and pattern 3 gives 27. A case that matches no branch keeps -1 and also passes.
		if(zone_pattern == 0){
			//なにもしない
		}else if(zone_pattern == 1){
			re.setRet_i(28);
			re.setRet_s("\u5165\u529b\uff08\u7d42\u4e86\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u7d42\u4e86\u6642\u523b\uff09\u306b\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(zone_pattern == 2){
			re.setRet_i(30);
			re.setRet_s("\u5165\u529b\u6642\u9593\u5e2f\u3068\u30c6\u30fc\u30d6\u30eb\u4e0a\u306e\u6642\u9593\u5e2f\u304c\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(zone_pattern == 3){
			re.setRet_i(27);
			re.setRet_s("\u5165\u529b\uff08\u958b\u59cb\u6642\u523b\uff09\u304c\u30c6\u30fc\u30d6\u30eb\uff08\u958b\u59cb\u7d42\u4e86\u6642\u523b\uff09\u306b\u91cd\u8907\u3057\u3066\u3044\u307e\u3059\u3002\n\u30c6\u30fc\u30d6\u30eb\uff1a" + (i+1) + "\u884c\u76ee");
		}else if(zone_pattern == 4){
			//なにもしない
		}


		return re;
	}
}
