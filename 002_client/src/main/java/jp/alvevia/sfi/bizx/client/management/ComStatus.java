/*
 * Shows the communication status on a label and two buttons that the parent screen owns, by
 * polling two files on a background thread. Each pass checks the error-exit file first, then the
 * monitoring file. It compares the monitoring file's first line with the value it read on the
 * previous pass to pick error, stopped or running. The status methods log only when the state
 * changes, tracked through iStatusID. They hand every component change to the Swing event thread
 * with invokeLater, so the polling thread never touches the components itself. The loop sleeps
 * glCheckTime milliseconds between passes and returns after a read error has been reported.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

public class ComStatus extends CentralFrame implements Runnable {

	private static final long serialVersionUID = 1L;
	
	/** 通信の監視情報ファイル */
	private String				gsMonitoringFilePath		= null;			// 監視情報ファイルパス
	/**
	 * If this file exists, the error display wins on that pass and the monitoring file is not read
	 * at all.
	 */
	private String				gsErrorExitFilePath			= null;			// 異常終了ファイルパス
	private String				gsPathRunning				= null;
	/**
	 * Image shown on alternate running passes, so the running icon blinks at the check interval.
	 */
	private String				gsPathNothing				= null;
	private String				gsPathStop					= null;
	private String				gsPathError					= null;
	private JLabel				goLabel						= null;			// 通信稼動状況ラベル
	private JButton				go_btn_Start				= null;
	private JButton				go_btn_Stop					= null;
	private Icon				icn_MainStatus				= null;
	
	/**
	 * Toggled on every running pass to pick which of the two images is shown next.
	 */
	private boolean				bFlg						= false;
	/**
	 * Read when the running image is shown and set back to true by the stop display.
	 */
	private boolean				bStopBtnEnable				= true;			// 停止ボタン活性可否
	/**
	 * Milliseconds passed straight to Thread.sleep.
	 */
	private long				glCheckTime					= 0;			// チェック間隔
	
	private int					cnt							= 0;
	/**
	 * 0 before the first display, then 1 running, 2 stopped, 3 error. Each status method compares
	 * against it so the log line is written once per state change.
	 */
	private int					iStatusID                   = 0;
	
	/**
	 * 
	 * コンストラクタ
	 * 
	 * @param parent		親フレーム
	 * @param title			タイトル
	 * @param monitorPath	監視情報ファイル
	 * @param errExitPath	異常終了ファイル
	 * @param checkTime		チェック間隔
	 * @param stsLabel		状態ラベル
	 * @param runPath		起動状態パス
	 * @param nothingPath	未起動状態パス
	 * @param stopPath		停止状態パス
	 * @param errorPath		異常終了状態パス
	 * @param uplEnable		開始ボタン
	 * @param uplDisEnable	停止ボタン
	 */
	public ComStatus(ManagementMenu parent, String title, String monitorPath, String errExitPath, long checkTime,
							JLabel stsLabel, String runPath, String nothingPath, String stopPath, String errorPath,
								JButton uplEnable, JButton uplDisEnable) {
		super(parent, title);
		
		gsMonitoringFilePath	= monitorPath;
		gsErrorExitFilePath		= errExitPath;
		glCheckTime				= checkTime;
		goLabel					= stsLabel;
		gsPathRunning			= runPath;
		gsPathNothing			= nothingPath;
		gsPathStop				= stopPath;
		gsPathError				= errorPath;
		go_btn_Start			= uplEnable;
		go_btn_Stop				= uplDisEnable;
		
		return;
	}
	
	/**
	 * コンポーネントの停止ボタンの活性・非活性を設定
	 * 
	 * @param bMode  true 活性 false 非活性
	 */
	public void setStopBtnEnable(boolean bMode) {
		// 停止ボタンイベント
	    bStopBtnEnable = bMode;
		
		return;
	}
	
	/**
	 * 通信状態監視 処理開始
	 * 
	 * {@inheritDoc}
	 * 
	 */
	public void run() {
		// LOGに通信監視開始を出力
		LogWriter.getInstance().putLog(3, "MI406", "BizXClient通信監視開始");
		
		// Holds the first line from the previous read. It starts empty, so the first successful
		// read only records a baseline and changes no display.
		String sNowtime  = "";
		String sBeftime  = "";
		
		while (true) {
			if (new File(gsErrorExitFilePath).exists()) {
				// 異常終了ファイルが存在する場合
				
				// 通信状態をエラー表示
				ChengeStatus_Error(cnt);
			}else {
				 
				try {
					if (!new File(gsMonitoringFilePath).exists()) {
						// 監視情報ファイルが存在しない場合
												
						// 通信状態を停止表示
						ChengeStatus_Stop(cnt);
					}else {
						// The first line serves as a heartbeat. For example, reading "A" stores it
						// and shows nothing; "A" again shows stopped; "B" next shows running and
						// becomes the new value to compare with.
						String sNowtime2 = CommonFunctions.getFirstLineFromFile(gsMonitoringFilePath);
						
						if (sNowtime2.equals(sNowtime))
						{
							// 前回と同じ値
							// 通信状態を停止表示
							ChengeStatus_Stop(cnt);
						}else {
							if (!sNowtime.equals("")){
								// 前回と値が変わっている (処理動作中)
								
								// 通信状態を稼働表示
								ChengeStatus_Running(cnt);
							}
							// 値を代入
							sNowtime = sNowtime2;
						}
					}
				}catch (Exception e) {
					// After any failure while reading, the user sees a dialog, the exception is
					// handled, and run returns, so the status is no longer polled.
					showDialog("通信システムのステータス読出しでエラーが発生しました。", 0);
					handleException(e, "MF043", "通信システムのステータス読出しでエラーが発生しました。");
					return;
				}
			}
			
			// An interrupt only prints a stack trace and the loop carries on, so interrupting this
			// thread does not stop the monitoring.
			try {
				// 処理待ち
				Thread.sleep(glCheckTime);
			}
			catch(InterruptedException ee) {
				ee.printStackTrace();
			}
		}
		
	}
	
	/**
	 * コンポーネントの正常表示切替
	 * 
	 * @param cnt			未使用
	 */
	public void ChengeStatus_Running(int cnt){
		
		// Unlike stop and error, the running display is redrawn on every pass to blink, but the
		// log is still written only on entry.
		if (iStatusID != 1) {
			
			LogWriter.getInstance().putLog(3, "MI407", "BizXClient通信監視 ステータス 起動中");
			
		}
		
		iStatusID = 1;
		
		// For example, with bFlg false the first pass shows the not-running image and sets the
		// flag. The next pass shows the running image and also sets the buttons, so the buttons
		// change only on every second pass.
		if (bFlg) {
			bFlg = false;
			
			final Icon icon = new ImageIcon(gsPathRunning);
			icn_MainStatus = icon;
			
			// The icon is held in a final local because the runnable executes later on the event
			// thread.
			SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    goLabel.setIcon(icon);
                    
                    // 開始ボタンイベント
                    go_btn_Start.setEnabled(false);
                    
                    // 停止ボタンイベント
                    if (bStopBtnEnable) {
                        go_btn_Stop.setEnabled(true);
                    }
                    else {
                        go_btn_Stop.setEnabled(false);
                    }
                    
                }
            });
			
		}else {
			bFlg = true;
			
			final Icon icon = new ImageIcon(gsPathNothing);
			icn_MainStatus = icon;
			SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    goLabel.setIcon(icon);
                }
            });
			
		}
		
		return;
	}
	
	/**
	 * コンポーネントの停止表示切替
	 * 
	 * @param cnt			未使用
	 */
	public void ChengeStatus_Stop(int cnt){
		
		// All updates sit inside the state check, so repeated stopped passes neither redraw nor
		// log.
		if (iStatusID != 2) {
					
			LogWriter.getInstance().putLog(3, "MI408", "BizXClient通信監視 ステータス 停止中");
			
			iStatusID = 2;
					
			final Icon icon = new ImageIcon(gsPathStop);
			icn_MainStatus = icon;
			
			SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    go_btn_Start.setEnabled(true);
                    go_btn_Stop.setEnabled(false);
                    
                    goLabel.setIcon(null);
                    goLabel.setIcon(icon);
                    
                    // This is reset inside the queued runnable, so the next running display
                    // enables the stop button again.
                    bStopBtnEnable = true;
                }
            });
		}
		
		return;
	}
	
	/**
	 * コンポーネントの異常終了表示切替
	 * 
	 * @param cnt			未使用
	 */
	public void ChengeStatus_Error(int cnt){
		
		// Like the stop display, this acts only on entry to the error state, but it leaves
		// bStopBtnEnable as it was.
		if (iStatusID != 3) {
			
			LogWriter.getInstance().putLog(3, "MI409", "BizXClient通信監視 ステータス エラー");
					
			iStatusID = 3;
					
			final Icon icon = new ImageIcon(gsPathError);
			icn_MainStatus = icon;
			
			SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    go_btn_Start.setEnabled(true);
                    go_btn_Stop.setEnabled(false);
                    goLabel.setIcon(null);
                    goLabel.setIcon(icon);
                }
            });
			
		}
		
		return;
	}
	
}
