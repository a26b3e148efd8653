/*
 * Defines the message kinds ManualAppointMonitor switches on; its poll kind -1 is set as a literal
 * and has no constant here.
 */
package jp.alvevia.sfi.bizx.client.communication;

import jp.alvevia.sfi.bizx.client.common.syslogic.event.Message;

/**
 * <pre>
 * 手動起動指定監視用メッセージクラスです。
 * </pre>
 *
 */

public class ManualAppointMonitorMessage extends Message{

	// メッセージ区分：マニュアル終了指示時
	public static final int MESSAGEKIND_MANUAL_EXIT			= 1;
	public static final int MESSAGEKIND_MANUAL_ALREADY_SENDING		= 2;	//指定時に送信中
	public static final int MESSAGEKIND_MANUAL_ALREADY_RECEIVING	= 3;	//指定時に受信中
}
