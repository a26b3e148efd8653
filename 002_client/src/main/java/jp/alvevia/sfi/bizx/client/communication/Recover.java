package jp.alvevia.sfi.bizx.client.communication;

import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryCollection;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryInfo;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;

/**
 * Holds no fields, so each call works only from the singletons it reaches (CommCommandCommon,
 * HistoryAccesser, LogWriter) and the records it fetches.
 */
public class Recover
{
	/**
	 * 処理モードに従ってリカバリ処理を実行する。
	 * <p>
	 * スケジュール起動の場合、コマンド起動の場合のそれぞれで、受信/送信処理に対するリカバリ処理を行う。
	 * 
	 * @throws BizXClientException
	 */
	public void exec() throws BizXClientException
	{
		// Receive recovery always runs before send recovery. If the receive pass throws, the send
		// pass is never reached.
		switch(CommCommandCommon.getInstance().getCommandMode())
		{
			// Mode 0 recovers only statuses 50 to 54 (send) and 55 to 59 (receive). Any mode other
			// than 0, 1 or 2 matches no case, so exec returns without recovering anything.
			case 0:
				// スケジュール起動
				LogWriter.getInstance().putLog(5  ,"CT999" ,"◆受信履歴のリカバリ開始（スケジュール起動）。");
				recoveryReceiveSchedule();
				LogWriter.getInstance().putLog(5  ,"CT999" ,"◆送信履歴のリカバリ開始（スケジュール起動）。");
				recoverySendSchedule();
				break;
				
			// Modes 1 and 2 share one path, which also picks up the earlier statuses that the
			// command passes fold into an error status.
			case 1:
			case 2:
				// コマンド起動
				LogWriter.getInstance().putLog(5  ,"CT999" ,"◆受信履歴のリカバリ開始（コマンド起動）。");
				recoveryReceiveCommand();
				LogWriter.getInstance().putLog(5  ,"CT999" ,"◆送信履歴のリカバリ開始（コマンド起動）。");
				recoverySendCommand();
				break;
		}
	}

	/**
	 * スケジュール起動で送信リカバリ処理を行う。
	 * 送信リカバリ対象のファイルを結果格納ディレクトリに移動し、ステータスをリカバリ済みに更新する。
	 * 
	 * @throws BizXClientException
	 */
	public void recoverySendSchedule() throws BizXClientException
	{
		HistoryCollection	histories		= null;	
		HistoryInfo			history			= null;
		
		// リカバリ対象の送信ステータス
		int statuses[] = {
			50	,
			51	,
			52	,
			53	,
			54
			};

		// The fetch, the count log and the whole loop share one try block. A failure on any record
		// wraps the error as CF939 and skips every record after it, while records already handled
		// stay updated in the history store.
		try
		{
			// 1.送信処理リカバリ対象の履歴取得する。
			// →送信処理リカバリなのでファイルタイプに「送信」(1)を指定。
			histories = HistoryAccesser.getInstance().getHistories(
					1,
					statuses);

			LogWriter.getInstance().putLog(
					5,"CT999" ,
					"｜リカバリ件数：" + histories.getSize() + "件");

			// 2.リカバリ対象の履歴分、送信リカバリ処理。
			for(int i = 0 ; i < histories.getSize();i++)
			{
				history = histories.get(i);

				// 2－1.送信処理リカバリ。
				moveSendFileToResultDirectory(history);
			}
		}
		catch(Exception e)
		{
			// Every exception is wrapped, including a BizXClientException thrown by a callee. The
			// wrapper is logged here before it is rethrown, so exec's caller receives CF939 with
			// the cause attached.
			BizXClientException e1 = new BizXClientException(
					CommLogDef.CF939,
					e);
			LogWriter.getInstance().putLog(e1);
			throw e1;
		}
	}

	/**
	 * コマンド起動で送信リカバリ処理を行う。
	 * 送信リカバリ対象のファイルを結果格納ディレクトリに移動し、ステータスをリカバリ済みに更新する。
	 * 
	 * @throws BizXClientException
	 */
	public void recoverySendCommand() throws BizXClientException
	{
		HistoryCollection	histories	= null;
		HistoryInfo				history	= null;

		// リカバリ対象の送信ステータス
		int statuses[] = {
			0	,
			10	,
			20	,
			30	,
			40	,
			50	,
			51	,
			52	,
			53	,
			54
			};

		try
		{
			// 1.送信処理リカバリ対象の履歴取得する。
			// →送信処理リカバリなのでファイルタイプに「送信」(1)を指定。
			histories = HistoryAccesser.getInstance().getHistories(
					1 ,
					statuses);

			LogWriter.getInstance().putLog(
					5,"CT999" ,
					"｜リカバリ件数：" + histories.getSize() + "件");

			// 2.リカバリ対象の履歴分、送信リカバリ処理。
			for(int i = 0 ; i < histories.getSize();i++)
			{
				history = histories.get(i);

				// 2－1.送信処理リカバリ
				// ステータス 0, 10, 20, 30, 40 はステータス 54 として扱う。
				switch(history.getStatus())
				{
					case 0:
					case 10:
					case 20:
					case 30:
					case 40:
						// Statuses 0, 10, 20, 30 and 40 are rewritten in memory to 54 before the
						// mover runs. For example, a record at 30 is moved to the error directory
						// and ends at 94, not 30.
						history.setStatus(54);
						break;
				}

				// 2－2.送信処理リカバリ
				moveSendFileToResultDirectory(history);
			}
		}
		catch(Exception e)
		{
			BizXClientException e1 = new BizXClientException(
					CommLogDef.CF939,
					e);
			LogWriter.getInstance().putLog(e1);
			throw e1;
		}
	}

	/**
	 * 送信ファイルを結果格納ディレクトリに移動する。
	 * 
	 * @param history
	 * @throws Exception
	 */
	private void moveSendFileToResultDirectory(HistoryInfo history) throws Exception
	{
		DocumentSender sender = null;
		
		// A new DocumentSender is built for every record rather than shared across the loop.
		sender = new DocumentSender();
		
		LogWriter.getInstance().putLog(
				5,"CT999",
				"｜リカバリ対象の送信履歴" +
				" messageId=[" + history.getMessagaId()	+ "] " +
				"senderId=["	+ history.getSenderId()	+ "] " +
				"status=["		+ history.getStatus()		+ "] " +
				"currentFilePath=["	+ history.getCurrentFilePath()	+ "]");

		// 1.リカバリ対象の履歴のステータスに応じて、ファイルを移動し、リカバリ済みステータスを設定。
		switch(history.getStatus())
		{
			case 50:
				sender.moveToOutokDirectoryForRecovery(history);
				history.setStatus(90);
				break;
				
			case 51:
				sender.moveToOutokDirectoryForRecovery(history);
				history.setStatus(91);
				break;
				
			case 52:
				sender.moveToOuterrDirectoryForRecovery(history);
				history.setStatus(92);
				break;

			case 53:
				sender.moveToOuterrDirectoryForRecovery(history);
				history.setStatus(93);
				break;

			case 54:
				sender.moveToOuterrDirectoryForRecovery(history);
				history.setStatus(94);
				break;
		}

		// 2.送信履歴のステータス更新。
		String updDateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
		// The 17-character stamp is split in two. The first 8 characters (yyyyMMdd) become the
		// update date, and the remaining 9 (HHmmssSSS, including milliseconds) become the update
		// time.
		history.setUpdDate(updDateTime.substring(0,8));
		history.setUpdTime(updDateTime.substring(8));

		// The record is written back even when the status switch matched nothing, so an unmatched
		// record still gets a fresh update date and time.
		HistoryAccesser.getInstance().updateHistoryData(history);

		// 3.リカバリログ出力。
		switch(history.getStatus())
		{
			// The log message follows the final status: 90 and 91 log the info messages CI141 and
			// CI142, and 92 to 94 log the error messages CE143 to CE145. These send-side messages
			// include the server id, while the receive side logs the sender id.
			case 90:
				LogWriter.getInstance().putLog(
							CommLogDef.CI141,
							new String[]{
								history.getCurrentFilePath(),
								history.getMessagaId(),
								history.getServerId()
									}
									);

				break;
			case 91:
				LogWriter.getInstance().putLog(
							CommLogDef.CI142, 
							new String[]{
								history.getCurrentFilePath(),
								history.getMessagaId(),
								history.getServerId()
									}
									);

				break;
			case 92:
				LogWriter.getInstance().putLog(
						CommLogDef.CE143,
						new String[]{
							history.getCurrentFilePath(),
							history.getMessagaId(),
							history.getServerId()
								}
								);

				break;
			case 93:
				LogWriter.getInstance().putLog(
						CommLogDef.CE144,
						new String[]{
							history.getCurrentFilePath(),
							history.getMessagaId(),
							history.getServerId()
								}
								);
				
				break;
			case 94:
				LogWriter.getInstance().putLog(
						CommLogDef.CE145,
						new String[]{
							history.getCurrentFilePath(),
							history.getMessagaId(),
							history.getServerId()
								}
								);

				break;
		}
	}

	/**
	 * スケジュール起動で受信リカバリ処理を行う。
	 * 受信リカバリ対象のファイルを結果格納ディレクトリに移動し、ステータスをリカバリ済みに更新する。
	 * 
	 * @throws BizXClientException
	 */
	public void recoveryReceiveSchedule() throws BizXClientException
	{
		String								orgregistNo	= null;	
		HistoryCollection					histories		= null;
		HistoryInfo							history			= null;	

		CommCommandCommon					common			= null;

		// リカバリ対象の受信ステータス
		int statuses[] = {
			55	,
			56	,
			57	,
			58	,
			59
			};

		try
		{
			// 1.受信処理リカバリ対象の履歴取得する。
			// →受信処理リカバリなのでファイルタイプに「受信」(2)を指定。
			histories = HistoryAccesser.getInstance().getHistories(
					2,
					statuses);

			LogWriter.getInstance().putLog(
					5,"CT999" ,
					"｜リカバリ件数：" + histories.getSize() + "件");

			// 2.コマンドファイル名の指定を一時的に解除する。
			common = CommCommandCommon.getInstance();
			// The current command file name is saved and then cleared to null, so each per-record
			// receiver call runs with no command file name set.
			orgregistNo = common.getCommandFileName();
			common.setCommandFileName(null);
			
			// 3.リカバリ対象の履歴分、受信リカバリ処理。
			for(int i = 0 ; i < histories.getSize();i++)
			{
				// Step 4, which restores the saved command file name, sits inside the try after
				// the loop. If any record throws, the name is left as null.
				history = histories.get(i);

				// 3－1.受信処理リカバリ。
				moveReceiveFileToResultDirectory(history);
			}

			// 4.コマンドファイル名の指定を元に戻す。
			common.setCommandFileName(orgregistNo);
		}
		catch(Exception e)
		{
			// Receive failures are wrapped as CF955, which keeps them apart from the CF939 used by
			// both send passes.
			BizXClientException e1 = new BizXClientException(
					CommLogDef.CF955,
					e);
			LogWriter.getInstance().putLog(e1);
			throw e1;
		}
	}

	/**
	 * コマンド起動で受信リカバリ処理を行う。
	 * 受信リカバリ対象のファイルを結果格納ディレクトリに移動し、ステータスをリカバリ済みに更新する。
	 * 
	 * @throws BizXClientException
	 */
	public void recoveryReceiveCommand() throws BizXClientException
	{
		String								orgregistNo	= null;	
		HistoryCollection					histories		= null;
		HistoryInfo							history			= null;	

		CommCommandCommon					common			= null;

		// リカバリ対象の受信ステータス
		int statuses[] = {
			15	,
			25	,
			35	,
			45	,
			55	,
			56	,
			57	,
			58	,
			59
			};

		try
		{
			// 1.受信処理リカバリ対象の履歴取得する。
			// →受信処理リカバリなのでファイルタイプに「受信」(2)を指定。
			histories = HistoryAccesser.getInstance().getHistories(
					2 ,
					statuses);

			LogWriter.getInstance().putLog(
					5,"CT999" ,
					"｜リカバリ件数：" + histories.getSize() + "件");

			// 2.コマンドファイル名の指定を一時的に解除する。
			common = CommCommandCommon.getInstance();
			orgregistNo = common.getCommandFileName();
			common.setCommandFileName(null);

			// 3.リカバリ対象の履歴分、受信リカバリ処理。
			for(int i = 0 ; i < histories.getSize();i++)
			{
				history = histories.get(i);

				// 3－1.受信処理リカバリ
				// ステータス 15, 25, 35, 45 はステータス 59 として扱う。
				switch(history.getStatus())
				{
					// Statuses 15, 25, 35 and 45 become 59, so these records always go to an error
					// directory and end at status 99.
					case 15:
					case 25:
					case 35:
					case 45:
						history.setStatus(59);
						break;
				}

				// 3－2.受信処理リカバリ
				moveReceiveFileToResultDirectory(history);
			}

			// 4.コマンドファイル名の指定を元に戻す。
			common.setCommandFileName(orgregistNo);
		}
		catch(Exception e)
		{
			BizXClientException e1 = new BizXClientException(
					CommLogDef.CF955,
					e);
			LogWriter.getInstance().putLog(e1);
			throw e1;
		}
	}

	/**
	 * 受信ファイルを結果格納ディレクトリに移動する。
	 * 
	 * @param history
	 * @throws Exception
	 */
	private void moveReceiveFileToResultDirectory(HistoryInfo history) throws Exception
	{
		DocumentReceiver							receiver	= null;
		ReceiveConfirmationInfo					rcInfo		= null;
		
		// As on the send side, a fresh DocumentReceiver is created for each record.
		receiver = new DocumentReceiver();

		LogWriter.getInstance().putLog(
				5,"CT999",
				"｜リカバリ対象の受信履歴" +
				" messageId=["		+ history.getMessagaId()	+ "] " +
				"senderId=["	+ history.getSenderId()	+ "] " +
				"status=["		+ history.getStatus()		+ "] " +
				"currentFilePath=["	+ history.getCurrentFilePath()	+ "]");

		// 1.ファイル情報チェック。
		// リカバリ対象が到達確認の受信の場合、到達確認の情報も設定する。
		if(ReceiveConfirmationInfo.isReceiveConfirmationMessage(
				history.getFormatType(),
				history.getDocumentType()))
		{
			
			LogWriter.getInstance().putLog(5  ,"CT999" ,
						"｜到達確認の受信 " +
						"フォーマットタイプ=[" + history.getFormatType()	+ "] " +
						"ドキュメントタイプ=[" + history.getDocumentType()	+ "]");

			// rcInfo stays null for ordinary documents. Later steps use that null to choose the
			// plain IN/INERR directories over the RC ones.
			rcInfo = new ReceiveConfirmationInfo();

			// ステータス 55, 56 の場合、RCチェックを行う。
			if(history.getStatus() == 55	||
				history.getStatus() == 56)
			{
				// 到達確認の情報を設定し、チェックを行う。
				receiver.checkAndSetReceiveConfirmationInfo(history, rcInfo);

				LogWriter.getInstance().putLog(5  ,"CT999" ,
							"｜到達確認のチェック結果=[" + rcInfo.getRCCheckResult() + "]");
			}
		}
		else
		{
			// 到達確認の受信ではない場合、ファイル情報を設定する。
			receiver.checkAndSetFileInfo(history, new StringBuffer());
		}

		// 2.受信ファイルを適切な結果格納ディレクトリへ移動。
		switch(history.getStatus())
		{
			// For statuses 55 and 56, a receive confirmation goes to RCOK or RCERROR based on the
			// check result filled in above. Any other document goes to the IN directory. They end
			// at 95 and 96.
			case 55:
				if(rcInfo == null)
				{
					// 到達確認の受信ではない場合、受信ディレクトリへ移動。
					receiver.moveToInDirectoryForRecovery(history);

				}
				else if(rcInfo.getRCCheckResult())
				{
					// 到達確認の受信で、なおかつチェックOKの場合、RCOKディレクトリへ。
					receiver.moveToRcokDirectoryForRecovery(history);
				}
				else
				{
					// 到達確認の受信で、なおかつチェックNGの場合、RCエラーディレクトリへ。
					receiver.moveToRcerrorDirectoryForRecovery(history);
				}
				
				history.setStatus(95);
				break;
				
			case 56:
				if(rcInfo == null)
				{
					// 到達確認の受信ではない場合、受信ディレクトリへ移動。
					receiver.moveToInDirectoryForRecovery(history);

				}
				else if(rcInfo.getRCCheckResult())
				{
					// 到達確認の受信で、なおかつチェックOKの場合、RCOKディレクトリへ。
					receiver.moveToRcokDirectoryForRecovery(history);

				}
				else
				{
					// 到達確認の受信で、なおかつチェックNGの場合、RCエラーディレクトリへ。
					receiver.moveToRcerrorDirectoryForRecovery(history);
				}

				history.setStatus(96);
				break;

			// For statuses 57 to 59 no RC check ever ran, so a receive confirmation always goes to
			// RCERROR. These records end at 97, 98 and 99.
			case 57:
				if(rcInfo == null)
				{
					// 到達確認の受信ではない場合、受信エラーディレクトリへ移動。
					receiver.moveToInerrDirectoryForRecovery(history);
				}
				else
				{
					// 到達確認の受信の場合、RCエラーディレクトリへ移動。
					receiver.moveToRcerrorDirectoryForRecovery(history);
				}
				
				history.setStatus(97);
				break;

			case 58:
				// 到達確認の場合もそれ以外の場合も、エラーディレクトリへ移動させる。
				if(rcInfo == null)
					receiver.moveToInerrDirectoryForRecovery(history);
				else
					receiver.moveToRcerrorDirectoryForRecovery(history);

				history.setStatus(98);
				break;

			case 59:
				// 到達確認の場合もそれ以外の場合も、エラーディレクトリへ移動させる。
				if(rcInfo == null)
					receiver.moveToInerrDirectoryForRecovery(history);
				else
					receiver.moveToRcerrorDirectoryForRecovery(history);

				history.setStatus(99);
				break;
		}

		// 3.受信履歴のステータス更新。
		String updDateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
		// The same 8 + 9 split of the yyyyMMddHHmmssSSS stamp is used as on the send side.
		history.setUpdDate(updDateTime.substring(0,8));
		history.setUpdTime(updDateTime.substring(8));

		HistoryAccesser.getInstance().updateHistoryData(history);

		// 4.リカバリログ出力。
		switch(history.getStatus())
		{
			// 95 and 96 log the info messages CI171 and CI172, and 97 to 99 log the error messages
			// CE173 to CE175. A status left unmapped by the earlier switch logs nothing here.
			case 95:
				LogWriter.getInstance().putLog(
							CommLogDef.CI171,
							new String[]{
								history.getCurrentFilePath(),
								history.getMessagaId(),
								history.getSenderId()
									}
									);
				break;
			case 96:
				LogWriter.getInstance().putLog(
							CommLogDef.CI172, 
							new String[]{
								history.getCurrentFilePath(),
								history.getMessagaId(),
								history.getSenderId()
									}
									);
				break;
			case 97:
				LogWriter.getInstance().putLog(
						CommLogDef.CE173, 
						new String[]{
							history.getCurrentFilePath(),
							history.getMessagaId(),
							history.getSenderId()
								}
								);
				break;
			case 98:
				LogWriter.getInstance().putLog(
						CommLogDef.CE174, 
						new String[]{
							history.getCurrentFilePath(),
							history.getMessagaId(),
							history.getSenderId()
								}
								);
				break;
			case 99:
				LogWriter.getInstance().putLog(
						CommLogDef.CE175, 
						new String[]{
							history.getCurrentFilePath(),
							history.getMessagaId(),
							history.getSenderId()
								}
								);
				break;
		}
	}
}
