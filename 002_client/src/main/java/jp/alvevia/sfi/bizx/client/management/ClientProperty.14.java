package jp.alvevia.sfi.bizx.client.management;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class ClientProperty extends ResizeDisableFrame
{

	private JButton     btn_Renew               = null;
	private JButton     btn_Return              = null;

		
	private JTabbedPane tab                     = null;


	
	private JPanel       hl_tab_HistoryLog         = null;
	private JPanel       hl_pnl_HistoryMana        = null;
	private JPanel       hl_pnl_LogMana            = null;
	private JPanel       hl_pnl_DataBase           = null;
	private JLabel       hl_lbl_HistoryManaDirectory   = null;
	private JLabel       hl_lbl_LogManaDirectory   = null;			
	private JLabel       hl_lbl_HistoryManaLogKeep   = null;
	private JLabel       hl_lbl_LogManaLogKeep   = null;
	private JLabel       hl_lbl_HistoryManaLogKeep_s   = null;
	private JLabel       hl_lbl_LogManaLogKeep_s   = null;
	private JLabel       hl_lblv_HistoryManaDirectory   = null;
	private JLabel       hl_lblv_LogManaDirectory   = null;
	private JLabel       hl_lbl_DataBase_DriverName       = null;
	private JLabel       hl_lbl_DataBase_URL           = null;
	private JLabel       hl_lbl_DataBase_UserID           = null;
	private JLabel       hl_lbl_DataBase_Password           = null;
	private JLabel       hl_lbl_DataBase_PoolingCount      = null;
	private JLabel       hl_lbl_DataBase_PoolingCount_s    = null;
	private JButton      hl_btn_HistoryMana        = null;
	private JButton      hl_btn_LogMana            = null;
	private JSpinner     hl_spn_HistoryManaLogKeep          = null;
	private JSpinner     hl_spn_LogManaLogKeep          = null;
	private JSpinner     hl_spn_DataBase_PoolingCount      = null;
	private JTextField   hl_txt_DataBase_DriverName            = null;
	private JTextField   hl_txt_DataBase_URL                      = null;
	private JTextField   hl_txt_DataBase_UserID                    = null;
	private JTextField   hl_txt_DataBase_Password              = null;
	private JRadioButton hl_rdo_HistoryMana_File              = null;
	private JRadioButton hl_rdo_HistoryMana_DB            = null;
	private JRadioButton hl_rdo_LogMana_File              = null;
	private JRadioButton hl_rdo_LogMana_DB            = null;	
	private ButtonGroup  hl_btg_HistoryMana           = null;
	private ButtonGroup  hl_btg_LogMana               = null;

	/**
	 * Builds the history/log tab. tab must already exist before this is called. Every panel uses a
	 * null layout, so all positions are the absolute pixel bounds given here. The three panels are
	 * stacked at y 20, 115 and 210 with heights 90, 90 and 155. Moving one means moving the ones
	 * below it.
	 */
	private void set_tab_HistoryLog()
	{
	
		hl_tab_HistoryLog = new JPanel();
		
		hl_tab_HistoryLog.setFont(f_plain_10);
		hl_tab_HistoryLog.setLayout(null);
		tab.addTab("履歴/ログ管理", hl_tab_HistoryLog);		
		
		hl_pnl_HistoryMana = new JPanel();
		hl_pnl_LogMana = new JPanel();
		hl_pnl_DataBase = new JPanel();
		
		hl_lbl_HistoryManaDirectory = new JLabel();
		hl_lbl_LogManaDirectory = new JLabel();
		hl_lbl_HistoryManaLogKeep = new JLabel();
		hl_lbl_LogManaLogKeep = new JLabel();
		hl_lbl_HistoryManaLogKeep_s = new JLabel();
		hl_lbl_LogManaLogKeep_s = new JLabel();
		hl_lblv_HistoryManaDirectory = new JLabel();
		hl_lblv_LogManaDirectory = new JLabel();
		hl_lbl_DataBase_DriverName = new JLabel();
		hl_lbl_DataBase_URL = new JLabel();
		hl_lbl_DataBase_UserID = new JLabel();
		hl_lbl_DataBase_Password = new JLabel();	
		hl_lbl_DataBase_PoolingCount = new JLabel();
		hl_lbl_DataBase_PoolingCount_s = new JLabel();
		
		hl_btn_HistoryMana = new JButton();
		hl_btn_LogMana = new JButton();
		
		hl_spn_HistoryManaLogKeep = new JSpinner();
		hl_spn_LogManaLogKeep = new JSpinner();
		hl_spn_DataBase_PoolingCount = new JSpinner();
		
		hl_txt_DataBase_DriverName = new JTextField();		
		hl_txt_DataBase_URL = new JTextField();	
		hl_txt_DataBase_UserID = new JTextField();	
		hl_txt_DataBase_Password = new JTextField();	
		
		hl_rdo_HistoryMana_File = new JRadioButton();
		hl_rdo_HistoryMana_DB = new JRadioButton();
		hl_rdo_LogMana_File = new JRadioButton();
		hl_rdo_LogMana_DB = new JRadioButton();
		
		hl_btg_HistoryMana = new ButtonGroup();
		hl_btg_LogMana = new ButtonGroup();
		
		/*履歴管理方式*/
		hl_pnl_HistoryMana.setLayout(null);
		hl_pnl_HistoryMana.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "送受信履歴管理方式", f_default));
		hl_pnl_HistoryMana.setBounds(10, 20, 595, 90);
		
		hl_tab_HistoryLog.add(hl_pnl_HistoryMana);

		// The name and action command are the same string, and one listener receives all
		// components. Events are told apart by this string, so renaming it changes how the event
		// is routed.
		hl_rdo_HistoryMana_File.setName("hl_rdo_HistoryMana_File");
		hl_rdo_HistoryMana_File.setActionCommand("hl_rdo_HistoryMana_File");
		hl_rdo_HistoryMana_File.addActionListener(this);
		hl_rdo_HistoryMana_File.addKeyListener(this);
		hl_rdo_HistoryMana_File.addItemListener(this);
		hl_rdo_HistoryMana_File.setText("ファイル管理");	
		hl_rdo_HistoryMana_File.setBounds(20, 25, 110, 20);
		hl_rdo_HistoryMana_File.setFont(f_default);
		// File management for history starts disabled, so only the database option can be chosen
		// here at first. The directory label and browse button below also start disabled.
		hl_rdo_HistoryMana_File.setEnabled(false);
		hl_pnl_HistoryMana.add(hl_rdo_HistoryMana_File);
		
		hl_rdo_HistoryMana_DB.setName("hl_rdo_HistoryMana_DB");
		hl_rdo_HistoryMana_DB.setActionCommand("hl_rdo_HistoryMana_DB");
		hl_rdo_HistoryMana_DB.addActionListener(this);
		hl_rdo_HistoryMana_DB.addKeyListener(this);
		hl_rdo_HistoryMana_DB.addItemListener(this);
		hl_rdo_HistoryMana_DB.setText("データベース管理");	
		hl_rdo_HistoryMana_DB.setBounds(150, 25, 140, 20);
		hl_rdo_HistoryMana_DB.setFont(f_default);
		hl_pnl_HistoryMana.add(hl_rdo_HistoryMana_DB);
		
		// The ButtonGroup makes the file and database choices exclusive. Neither is selected until
		// code selects one.
		hl_btg_HistoryMana.add(hl_rdo_HistoryMana_File);
		hl_btg_HistoryMana.add(hl_rdo_HistoryMana_DB);
		
		hl_lbl_HistoryManaLogKeep.setText("履歴保存期間");	
		hl_lbl_HistoryManaLogKeep.setBounds(340, 25, 90, 20);
		hl_lbl_HistoryManaLogKeep.setFont(f_default);
		hl_pnl_HistoryMana.add(hl_lbl_HistoryManaLogKeep);
		
		hl_spn_HistoryManaLogKeep.setBounds(440, 25, 60, 20);
		hl_spn_HistoryManaLogKeep.setFont(f_default);
		hl_pnl_HistoryMana.add(hl_spn_HistoryManaLogKeep);
		
		hl_lbl_HistoryManaLogKeep_s.setText("日");	
		hl_lbl_HistoryManaLogKeep_s.setBounds(500, 25, 90, 20);
		hl_lbl_HistoryManaLogKeep_s.setFont(f_default);
		hl_pnl_HistoryMana.add(hl_lbl_HistoryManaLogKeep_s);		

		hl_lbl_HistoryManaDirectory.setText("対象ディレクトリ");		
		hl_lbl_HistoryManaDirectory.setBounds(20, 55, 120, 20);
		hl_lbl_HistoryManaDirectory.setFont(f_default);
		hl_lbl_HistoryManaDirectory.setEnabled(false);
		hl_pnl_HistoryMana.add(hl_lbl_HistoryManaDirectory);		

		hl_lblv_HistoryManaDirectory.setBorder(bdr_Text);		
		hl_lblv_HistoryManaDirectory.setBounds(150, 55, 330, 20);
		hl_lblv_HistoryManaDirectory.setFont(f_default); 
		hl_pnl_HistoryMana.add(hl_lblv_HistoryManaDirectory);		
		
		hl_btn_HistoryMana.addActionListener(this);
		hl_btn_HistoryMana.addKeyListener(this);
		hl_btn_HistoryMana.setActionCommand( "hl_btn_HistoryMana" );
		hl_btn_HistoryMana.setText("参照");
		hl_btn_HistoryMana.setBounds(500, 55, 80, 20);
		hl_btn_HistoryMana.setFont(f_default);
		hl_btn_HistoryMana.setEnabled(false);
		hl_pnl_HistoryMana.add(hl_btn_HistoryMana);		
		
		/* ログ管理方式 */	
		
		hl_pnl_LogMana.setLayout(null);
		hl_pnl_LogMana.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "ログ管理方式", f_default));
		hl_pnl_LogMana.setBounds(10, 115, 595, 90);
		
		hl_tab_HistoryLog.add(hl_pnl_LogMana);
		
		hl_rdo_LogMana_File.setName("hl_rdo_LogMana_File");
		hl_rdo_LogMana_File.setActionCommand("hl_rdo_LogMana_File");
		hl_rdo_LogMana_File.addActionListener(this);
		hl_rdo_LogMana_File.addKeyListener(this);
		hl_rdo_LogMana_File.addItemListener(this);
		hl_rdo_LogMana_File.setText("ファイル管理");	
		hl_rdo_LogMana_File.setBounds(20, 25, 110, 20);
		hl_rdo_LogMana_File.setFont(f_default);
		hl_pnl_LogMana.add(hl_rdo_LogMana_File);
		
		hl_rdo_LogMana_DB.setName("hl_rdo_LogMana_DB");
		hl_rdo_LogMana_DB.setActionCommand("hl_rdo_LogMana_DB");
		hl_rdo_LogMana_DB.addActionListener(this);
		hl_rdo_LogMana_DB.addKeyListener(this);
		hl_rdo_LogMana_DB.addItemListener(this);
		hl_rdo_LogMana_DB.setText("データベース管理");	
		hl_rdo_LogMana_DB.setBounds(150, 25, 140, 20);
		hl_rdo_LogMana_DB.setFont(f_default);
		// The database choice for logs starts disabled, so at first only file management can be
		// chosen for logs.
		hl_rdo_LogMana_DB.setEnabled(false);
		hl_rdo_LogMana_DB.setEnabled(false);
		hl_pnl_LogMana.add(hl_rdo_LogMana_DB);

		hl_btg_LogMana.add(hl_rdo_LogMana_File);
		hl_btg_LogMana.add(hl_rdo_LogMana_DB);

		hl_lbl_LogManaLogKeep.setText("履歴保存期間");	
		hl_lbl_LogManaLogKeep.setBounds(340, 25, 90, 20);
		hl_lbl_LogManaLogKeep.setFont(f_default);
		hl_pnl_LogMana.add(hl_lbl_LogManaLogKeep);
		
		hl_spn_LogManaLogKeep.setBounds(440, 25, 60, 20);
		hl_spn_LogManaLogKeep.setFont(f_default);
		hl_spn_LogManaLogKeep.setEnabled(false);
		hl_pnl_LogMana.add(hl_spn_LogManaLogKeep);
		
		hl_lbl_LogManaLogKeep_s.setText("日");	
		hl_lbl_LogManaLogKeep_s.setBounds(500, 25, 90, 20);
		hl_lbl_LogManaLogKeep_s.setFont(f_default);
		hl_pnl_LogMana.add(hl_lbl_LogManaLogKeep_s);		

		hl_lbl_LogManaDirectory.setText("対象ディレクトリ");		
		hl_lbl_LogManaDirectory.setBounds(20, 55, 120, 20);
		hl_lbl_LogManaDirectory.setFont(f_default);
		hl_lbl_LogManaDirectory.setEnabled(false);
		// The log directory label, value and browse button are created but hidden, unlike the
		// history row, which is only disabled.
		hl_lbl_LogManaDirectory.setVisible(false);
		hl_pnl_LogMana.add(hl_lbl_LogManaDirectory);		

		hl_lblv_LogManaDirectory.setBorder(bdr_Text);		
		hl_lblv_LogManaDirectory.setBounds(150, 55, 330, 20);
		hl_lblv_LogManaDirectory.setFont(f_default); 
		hl_lblv_LogManaDirectory.setVisible(false);
		hl_pnl_LogMana.add(hl_lblv_LogManaDirectory);		
		
		hl_btn_LogMana.addActionListener(this);
		hl_btn_LogMana.addKeyListener(this);
		hl_btn_LogMana.setActionCommand( "hl_btn_LogMana" );
		hl_btn_LogMana.setText("参照");
		hl_btn_LogMana.setBounds(500, 55, 80, 20);
		hl_btn_LogMana.setFont(f_default);
		hl_btn_LogMana.setVisible(false);
		hl_pnl_LogMana.add(hl_btn_LogMana);		
		
		/* データベース接続情報 */	
		
		hl_pnl_DataBase.setLayout(null);
		hl_pnl_DataBase.setBorder(RTY_BorderFactory.createTitledBorder(bdr_Panel, "データベース接続情報", f_default));
		hl_pnl_DataBase.setBounds(10, 210, 595, 155);
		
		hl_tab_HistoryLog.add(hl_pnl_DataBase);		
		
		hl_lbl_DataBase_DriverName.setText("接続ドライバ名称");	
		hl_lbl_DataBase_DriverName.setBounds(20, 20, 120, 20);
		hl_lbl_DataBase_DriverName.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_DriverName);		

		hl_txt_DataBase_DriverName.setBounds(220, 20, 300, 20);
		hl_txt_DataBase_DriverName.setFont(f_default); 
		hl_pnl_DataBase.add(hl_txt_DataBase_DriverName);
		
		hl_lbl_DataBase_URL.setText("接続ＵＲＬ");	
		hl_lbl_DataBase_URL.setBounds(20, 45, 120, 20);
		hl_lbl_DataBase_URL.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_URL);		

		hl_txt_DataBase_URL.setBounds(220, 45, 300, 20);
		hl_txt_DataBase_URL.setFont(f_default); 
		hl_pnl_DataBase.add(hl_txt_DataBase_URL);
		
		hl_lbl_DataBase_UserID.setText("ユーザＩＤ");	
		hl_lbl_DataBase_UserID.setBounds(20, 70, 120, 20);
		hl_lbl_DataBase_UserID.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_UserID);		

		hl_txt_DataBase_UserID.setBounds(220, 70, 300, 20);
		hl_txt_DataBase_UserID.setFont(f_default); 
		hl_pnl_DataBase.add(hl_txt_DataBase_UserID);		
		
		hl_lbl_DataBase_Password.setText("パスワード");	
		hl_lbl_DataBase_Password.setBounds(20, 95, 120, 20);
		hl_lbl_DataBase_Password.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_Password);		

		hl_txt_DataBase_Password.setBounds(220, 95, 300, 20);
		hl_txt_DataBase_Password.setFont(f_default); 
		hl_pnl_DataBase.add(hl_txt_DataBase_Password);	
		
		hl_lbl_DataBase_PoolingCount.setText("最大コネクションプーリング数");	
		hl_lbl_DataBase_PoolingCount.setBounds(20, 120, 210, 20);
		hl_lbl_DataBase_PoolingCount.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_PoolingCount);		

		// The spinner is created with the default model, so it has no minimum or maximum here.
		// Zero and negative counts are not blocked by this control.
		hl_spn_DataBase_PoolingCount.setBounds(220, 120, 60, 20);
		hl_spn_DataBase_PoolingCount.setFont(f_default);
		hl_pnl_DataBase.add(hl_spn_DataBase_PoolingCount);
		
		hl_lbl_DataBase_PoolingCount_s.setText("個");	
		hl_lbl_DataBase_PoolingCount_s.setBounds(280, 120, 210, 20);
		hl_lbl_DataBase_PoolingCount_s.setFont(f_default);
		hl_pnl_DataBase.add(hl_lbl_DataBase_PoolingCount_s);


	}
	

	
	
	/**
	 * Checks run in this order and stop at the first failure, so later checks are not run once one
	 * fails.
	 */
	private boolean check_inputVal() throws Exception
	{
		if (!checkBlank())
		{
			return false;
		}
		
		if (!checkWordLength())
		{
			return false;
		}
		
		if (!checkWordKind())
		{
			return false;
		}	
		
		if (!checkWordBan())
		{
			return false;
		}			

		if (!checkExistenceOfDirectory())
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Turns HH:mm into HHmmss with zero seconds, e.g. "09:30" gives "093000". Input without ':'
	 * throws ArrayIndexOutOfBoundsException, and null throws NullPointerException.
	 */
	private String getTimeString(String time)
	{
		String[] timeChange = null;
		String rtnTime = null;
		
		timeChange = time.split(":");
		rtnTime = timeChange[0] + timeChange[1] + "00";
		
		return rtnTime;
	}
	
	/*
	 * HH:mm形式の時刻をHHmmss形式に変換します。
	 * 開始時刻が000000で終了時刻が235900の場合は秒を59にします。
	 * 
	 */
	private String  getTimeString(String startTime ,String time)
	{
		String[] timeChange = null;
		String rtnTime = null;
		String initTime = "000000";
		String lastTime = "235900";
		timeChange = time.split(":");
		rtnTime = timeChange[0] + timeChange[1] + "00";
		
		
		// Seconds are set to 59 only for the exact range 000000 to 23:59. That way a whole-day
		// range ends at "235959" and covers the last minute. Any other start time keeps "00"
		// seconds.
		if (startTime.equals(initTime))
		{
			if (rtnTime.equals(lastTime))
			{
				rtnTime = timeChange[0] + timeChange[1] + "59";
			}
		}
		return rtnTime;
	}
	
	/**
	 * WHEN_IN_FOCUSED_WINDOW lets Alt+U and Alt+X fire whichever component in the window has
	 * focus. Each action object is also its own key in the action map.
	 */
	private void mapKeyControl()
	{
		ActionUpdate actionUpdate = new ActionUpdate();			
		ActionExit actionExit = new ActionExit();
		JPanel panel = (JPanel) getContentPane();					
		InputMap buttonInput2 = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap buttonAction2 = panel.getActionMap();		
		buttonInput2.put(KeyStroke.getKeyStroke("alt U"), actionUpdate);
		buttonAction2.put(actionUpdate,actionUpdate);
		buttonInput2.put(KeyStroke.getKeyStroke("alt X"), actionExit);
		buttonAction2.put(actionExit,actionExit);	
	}
	
	/*
	* @kindSort
	  1:昇順
	  2：降順
	  
	* @descriptions
	  スケジュール時間順に並べ替えを行います。
	  
	*/	
	
	private void sort_ScheduleTime(int kindSort,Vector v_SendEdiID ,Vector v_SendEdiIDSort)
	{
		String oldEdiID = null;
		
		Vector nowVec = null;
		int nowVecRow = 0;
		
		int i = 0;
		int j = 0;
		int l = 0;
		
		
		//未ソートリスト件数分までループ
		while (i < v_SendEdiID.size())
		{	
			//for文ループ回数カウンターを初期化
			l = 0;
			
			//未ソートリストからnull以外のデータがくるまでループ
			if (null == v_SendEdiID.get(j))
			{
				j++;
				continue;
			}

			// Times are compared as text, so they sort in time order only when every value has the
			// same fixed width, as the HHmmss strings do.
			oldEdiID = ((Vector) v_SendEdiID.get(j)).get(1).toString();
			nowVec = (Vector) v_SendEdiID.get(j);
			nowVecRow = j;
			
			for (l = j + 1;l < v_SendEdiID.size();l++)
			{
				//NULL以外の場合
				if (null != v_SendEdiID.get(l))
				{
					
					//昇順が選択された場合
					if (1 == kindSort)
					{
						
						//現ループのスケジュール実施時間が、既存と比べて
						//既存より小さい場合
						if (0 > ((Vector) v_SendEdiID.get(l)).get(1).toString().compareToIgnoreCase(oldEdiID))
						{
							oldEdiID = ((Vector) v_SendEdiID.get(l)).get(1).toString();
							nowVec = (Vector) v_SendEdiID.get(l);
							nowVecRow = l;
						}
					}
					else if (2 == kindSort)
					{
						//現ループのスケジュール実施時間が、既存と比べて
						//既存より大きい場合
						if (0 < ((Vector) v_SendEdiID.get(l)).get(1).toString().compareToIgnoreCase(oldEdiID))
						{
							oldEdiID = ((Vector) v_SendEdiID.get(l)).get(1).toString();
							nowVec = (Vector) v_SendEdiID.get(l);
							nowVecRow = l;
						}
					}					
				}
			}
			
			// This writes into the row object itself, which is shared by both vectors. Element 0
			// becomes the 1-based position in the sorted result, e.g. "1", "2", "3".
			nowVec.set(0, String.valueOf(i + 1));
			v_SendEdiIDSort.add(nowVec);		
			//実際データのあるList削除
			v_SendEdiID.set(nowVecRow ,null);
		
			//メイン処理カウント
			i++;
		}	
	}

	
	
	/*
	 * @descriptions
	   前後の空白を除いた2つの文字列が一致するか判定します。
	   	  
	*/	
	
	private boolean stringcomp(String ediID, String connectediID)
	{
		// trim() and compareTo throw NullPointerException when either argument is null. Strings
		// that differ only in case do not match.
		boolean ret = false;

		if (0 == ediID.trim().compareTo(connectediID.trim()))
		{
			ret = true;
		}
		else
		{
			ret = false;
		}
		
		return ret;

	}
	
	
	class ScrollableTable extends JTable
	{
	}	
	
	/**
	 * Shortcut for the return button. It does nothing while btn_Return is disabled, so the key
	 * cannot get round a disabled button.
	 */
	class ActionExit extends AbstractAction 
	{
        ActionExit() 
        {
            super();
            putValue(Action.NAME, "Exit");
        }

        public void actionPerformed(ActionEvent ae) 
        {
        	try
        	{
        		if (btn_Return.isEnabled())
        		{
        			endProcess();
        		}
        	}
        	catch (Exception e)
        	{
        		// Exceptions are caught here because an exception thrown out of a key binding
        		// would not reach the screen's own error handling.
        		handleException(e,"MF099","予期せぬエラーが発生しました。\n");
        	}

        }
    }		
	
	/**
	 * Shortcut for the renew button, tied to the same enabled state as btn_Renew.
	 */
	class ActionUpdate extends AbstractAction 
	{
        ActionUpdate() 
        {
            super();
            putValue(Action.NAME, "Update");
        }

        public void actionPerformed(ActionEvent ae) 
        {
        	try
        	{
        		//ボタンが有効の場合のみ実行
        		if (btn_Renew.isEnabled())
        		{
        			setClient();
        		}
        	}
        	catch (Exception e)
        	{
        		handleException(e,"MF099","予期せぬエラーが発生しました。\n");
        	}
        }
    }	



	
}
