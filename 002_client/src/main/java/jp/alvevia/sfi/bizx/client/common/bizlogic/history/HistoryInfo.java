package jp.alvevia.sfi.bizx.client.common.bizlogic.history;

import jp.alvevia.sfi.bizx.client.common.bizlogic.document.DocumentInfo;

/**
 * One row of history data for a sent or received message. Send and receive statuses share the
 * single status field but never reuse a value: send uses 0, 10, 20, 30, 40, 50 to 54, 80 and 90 to
 * 94, and receive uses 15, 25, 35, 45, 55 to 59 and 95 to 99. That is why getStatusString needs no
 * direction. A fresh instance has direction 0, which matches neither DIRECTION_ID_SEND nor
 * DIRECTION_ID_RECEIVE. Its status is also 0, which already reads as SEND_STATUS_MOVING_TO_WORK.
 */
public class HistoryInfo extends DocumentInfo
{
	//==================================================================
	// Attribute(public)
	//==================================================================
	/** OutBound */
	public final static int DIRECTION_ID_SEND = 1;

	/** InBound */
	public final static int DIRECTION_ID_RECEIVE = 2;

	//==================================================================
	// Attribute(private)
	//==================================================================
	/** Direction ID(SND/RCV) */
	private int directionId_ = 0;

	//==================================================================
	// Status(SND)
	//==================================================================
	/** 送：準備中 */
	public final static int SEND_STATUS_MOVING_TO_WORK = 0;

	/** 送：実行待ち */
	public final static int SEND_STATUS_WAITING_PUT = 10;

	/** 送：実行中 */
	public final static int SEND_STATUS_PUTTING = 20;

	/** 送：リトライ待ち */
	public final static int SEND_STATUS_WAITING_PUT_RETRY = 30;

	/** 送：リトライ実行中 */
	public final static int SEND_STATUS_PUTTING_RETRY = 40;

	/** 送：リターンコードOK（移動中） */
	public final static int SEND_STATUS_PUT_OK_MOVING_TO_OK = 50;

	/** 送：二重送信（リターンコードOK）（移動中）*/
	public final static int SEND_STATUS_PUT_OK_DOUBLE_MOVING_TO_OK = 51;

	/** 送：SOAP例外（移動中） */
	public final static int SEND_STATUS_PUT_SOAPEXCP_MOVING_TO_ERR = 52;

	/** 送：その他例外（移動中） */
	public final static int SEND_STATUS_PUT_EXCP_MOVING_TO_ERR = 53;

	/** 送：リターンコードNG（移動中） */
	public final static int SEND_STATUS_PUT_ERR_MOVING_TO_ERR = 54;

	/** 送：リターンコードOK（完了） */
	public final static int SEND_STATUS_PUT_OK_COMPLETE = 90;

	/** 送：二重送信（リターンコードOK）（完了） */
	public final static int SEND_STATUS_PUT_OK_DOUBLE_COMPLETE = 91;

	/** 送：SOAP例外（完了） */
	public final static int SEND_STATUS_PUT_SOAPEXCP_COMPLETE = 92;

	/** 送：その他例外（完了） */
	public final static int SEND_STATUS_PUT_EXCP_COMPLETE = 93;

	/** 送：ステータスNG（完了） */
	public final static int SEND_STATUS_PUT_ERR_COMPLETE = 94;

	/** 送：到達確認完了 */
	public final static int SEND_STATUS_RECV_CONFIRMATION_COMPLETE = 80;

	//==================================================================
	// Status(RCV)
	//==================================================================
	/** 受：確定待ち */
	public final static int RECV_STATUS_WAITING_CONFIRM = 15;

	/** 受：確定中 */
	public final static int RECV_STATUS_CONFIRMING = 25;

	/** 受：リトライ待ち */
	public final static int RECV_STATUS_WAITING_CONFIRM_RETRY = 35;

	/** 受：リトライ実行中 */
	public final static int RECV_STATUS_CONFIRMING_RETRY = 45;

	/** 受：リターンコードOK（移動中） */
	public final static int RECV_STATUS_CONFIRM_OK_MOVING_TO_OK = 55;

	/** 受：二重送信（リターンコードOK）（移動中）*/
	public final static int RECV_STATUS_CONFIRM_OK_DOUBLE_MOVING_TO_OK = 56;

	/** 受：SOAP例外（移動中） */
	public final static int RECV_STATUS_CONFIRM_SOAPEXCP_MOVING_TO_ERR = 57;

	/** 受：その他例外（移動中） */
	public final static int RECV_STATUS_CONFIRM_EXCP_MOVING_TO_ERR = 58;

	/** 受：リターンコードNG（移動中） */
	public final static int RECV_STATUS_CONFIRM_ERR_MOVING_TO_ERR = 59;

	/** 受：リターンコードOK（完了） */
	public final static int RECV_STATUS_CONFIRM_OK_COMPLETE = 95;

	/** 受：二重送信（リターンコードOK）（完了） */
	public final static int RECV_STATUS_CONFIRM_OK_DOUBLE_COMPLETE = 96;

	/** 受：SOAP例外（完了） */
	public final static int RECV_STATUS_CONFIRM_SOAPEXCP_COMPLETE = 97;

	/** 受：その他例外（完了） */
	public final static int RECV_STATUS_CONFIRM_EXCP_COMPLETE = 98;

	/** 受：ステータスNG（完了） */
	public final static int RECV_STATUS_CONFIRM_ERR_COMPLETE = 99;

	//==================================================================
	// Work field
	//==================================================================
	/** メッセージID */
	private String messageId_ = null;

	/** ステータス */
	private int status_ = 0;

	/** リトライ回数 */
	private int retryCount_ = 0;

	/** 現在のファイルパス */
	private String currentFilePath_ = null;

	/** 初回伝送日付 */
	private String firstTransferDate_ = null;

	/** 初回伝送時間 */
	private String firstTransferTime_ = null;

	/** 最終伝送日付 */
	private String lastTransferDate_ = null;

	/** 最終伝送時間 */
	private String lastTransferTime_ = null;

	/** 連番 */
	private long sequencialNo_ = 0;

	/** 次回リトライ日付 */
	private String nextRetryDate_ = null;

	/** 次回リトライ時間 */
	private String nextRetryTime_ = null;

	/** 登録日付 */
	private String regDate_ = null;

	/** 登録時間 */
	private String regTime_ = null;

	/** 更新日付 */
	private String updDate_ = null;

	/** 更新時間 */
	private String updTime_ = null;

	//==================================================================
	// Constructor
	//==================================================================
	public HistoryInfo(
	)
	{
	}

	//==================================================================
	// Public methods
	//==================================================================
	/**
	 * Set direction ID.
	 *
	 * @param directionId input
	 */
	public void setDirectionId(
		int directionId)
	{
		// Stored without checking. Only 1 (send) and 2 (receive) are defined, and nothing here
		// ties the direction to the status set in use.
		directionId_ = directionId;
	}

	/**
	 * Return an direction ID.
	 *
	 * @return An direction ID
	 */
	public int getDirectionId(
		)
	{
		return directionId_;
	}

	//==================================================================
	// Public(static) methods
	//==================================================================
	/**
	 * Return a display string of the status.
	 *
	 * @param status input
	 */
	public static String getStatusString(
		int status)
	{
		// Each stage has its own code, but the display text is coarser. All five moving-file codes
		// of one direction show the same text, and the completed codes collapse to one OK text and
		// one NG text, so 90 and 91 look alike. The text cannot be turned back into a status.
		switch(status)
		{
		case SEND_STATUS_MOVING_TO_WORK:
			return "送：準備中";
		case SEND_STATUS_WAITING_PUT:
			return "送：実行待ち";
		case SEND_STATUS_PUTTING:
			return "送：実行中";
		case SEND_STATUS_WAITING_PUT_RETRY:
			return "送：ﾘﾄﾗｲ実行待ち";
		case SEND_STATUS_PUTTING_RETRY:
			return "送：ﾘﾄﾗｲ実行中";
		case SEND_STATUS_PUT_OK_MOVING_TO_OK:
			return "送：ﾌｧｲﾙ移動中";
		case SEND_STATUS_PUT_OK_DOUBLE_MOVING_TO_OK:
			return "送：ﾌｧｲﾙ移動中";
		case SEND_STATUS_PUT_SOAPEXCP_MOVING_TO_ERR:
			return "送：ﾌｧｲﾙ移動中";
		case SEND_STATUS_PUT_EXCP_MOVING_TO_ERR:
			return "送：ﾌｧｲﾙ移動中";
		case SEND_STATUS_PUT_ERR_MOVING_TO_ERR:
			return "送：ﾌｧｲﾙ移動中";
		// Unlike every other send code, this text has no send prefix. The case sits among the 9x
		// codes although its value is 80; case order does not change the result.
		case SEND_STATUS_RECV_CONFIRMATION_COMPLETE:
			return "到達確認完了";
		case SEND_STATUS_PUT_OK_COMPLETE:
			return "送：完了（OK)";
		case SEND_STATUS_PUT_OK_DOUBLE_COMPLETE:
			return "送：完了（OK)";
		case SEND_STATUS_PUT_SOAPEXCP_COMPLETE:
			return "送：完了（NG)";
		case SEND_STATUS_PUT_EXCP_COMPLETE:
			return "送：完了（NG)";
		case SEND_STATUS_PUT_ERR_COMPLETE:
			return "送：完了（NG)";
		case RECV_STATUS_WAITING_CONFIRM:
			return "受：確定待ち";
		case RECV_STATUS_CONFIRMING:
			return "受：確定中";
		case RECV_STATUS_WAITING_CONFIRM_RETRY:
			return "受：ﾘﾄﾗｲ確定待ち";
		case RECV_STATUS_CONFIRMING_RETRY:
			return "受：ﾘﾄﾗｲ確定中";
		case RECV_STATUS_CONFIRM_OK_MOVING_TO_OK:
			return "受：ﾌｧｲﾙ移動中";
		case RECV_STATUS_CONFIRM_OK_DOUBLE_MOVING_TO_OK:
			return "受：ﾌｧｲﾙ移動中";
		case RECV_STATUS_CONFIRM_SOAPEXCP_MOVING_TO_ERR:
			return "受：ﾌｧｲﾙ移動中";
		case RECV_STATUS_CONFIRM_EXCP_MOVING_TO_ERR:
			return "受：ﾌｧｲﾙ移動中";
		case RECV_STATUS_CONFIRM_ERR_MOVING_TO_ERR:
			return "受：ﾌｧｲﾙ移動中";
		case RECV_STATUS_CONFIRM_OK_COMPLETE:
			return "受：完了（OK)";
		case RECV_STATUS_CONFIRM_OK_DOUBLE_COMPLETE:
			return "受：完了（OK)";
		case RECV_STATUS_CONFIRM_SOAPEXCP_COMPLETE:
			return "受：完了（NG)";
		case RECV_STATUS_CONFIRM_EXCP_COMPLETE:
			return "受：完了（NG)";
		case RECV_STATUS_CONFIRM_ERR_COMPLETE:
			return "受：完了（NG)";
		// Any unlisted code, such as a negative value, yields an empty string rather than null.
		// The result can be displayed without a null check, but an unknown status looks blank.
		default:
			return "";
		}
	}

	//==================================================================
	// Setter
	//==================================================================
	/**
	 * Set message ID.
	 *
	 * @param messageId input
	 */
	public void setMessagaId(
		String messageId)
	{
		// Every String setter in this class follows this rule: surrounding whitespace is trimmed,
		// null stays null, and an all-blank value becomes an empty string, not null.
		if (messageId != null)
		{
			messageId = messageId.trim();
		}
		messageId_ = messageId;
	}

	/**
	 * Set status.
	 *
	 * @param status input
	 */
	public void setStatus(
		int status)
	{
		// Any int is accepted; it is not checked against the constants above or against the
		// direction.
		status_ = status;
	}

	/**
	 * Set retry count.
	 *
	 * @param retryCount input
	 */
	public void setRetryCount(
		int retryCount)
	{
		// No range check; zero and negative counts are stored as given.
		retryCount_ = retryCount;
	}

	/**
	 * Set current file path.
	 *
	 * @param currentFilePath input
	 */
	public void setCurrentFilePath(
		String currentFilePath)
	{
		if (currentFilePath != null)
		{
			currentFilePath = currentFilePath.trim();
		}
		currentFilePath_ = currentFilePath;
	}

	/**
	 * Set first transfer date.
	 *
	 * @param firstTransferDate input
	 */
	public void setFirstTransferDate(
		String firstTransferDate)
	{
		// Date and time are kept in separate strings, and their format is not checked here.
		if (firstTransferDate != null)
		{
			firstTransferDate = firstTransferDate.trim();
		}
		firstTransferDate_ = firstTransferDate;
	}

	/**
	 * Set first transfer time.
	 *
	 * @param firstTransferTime input
	 */
	public void setFirstTransferTime(
		String firstTransferTime)
	{
		if (firstTransferTime != null)
		{
			firstTransferTime = firstTransferTime.trim();
		}
		firstTransferTime_ = firstTransferTime;
	}

	/**
	 * Set last transfer date.
	 *
	 * @param lastTransferDate input
	 */
	public void setLastTransferDate(
		String lastTransferDate)
	{
		if (lastTransferDate != null)
		{
			lastTransferDate = lastTransferDate.trim();
		}
		lastTransferDate_ = lastTransferDate;
	}

	/**
	 * Set last transfer time.
	 *
	 * @param lastTransferTime input
	 */
	public void setLastTransferTime(
		String lastTransferTime)
	{
		if (lastTransferTime != null)
		{
			lastTransferTime = lastTransferTime.trim();
		}
		lastTransferTime_ = lastTransferTime;
	}

	/**
	 * Set sequencial number.
	 *
	 * @param sequencialNo input
	 */
	public void setSequencialNo(
		long sequencialNo)
	{
		// Stored as given; a record whose number was never set reads as 0.
		sequencialNo_ = sequencialNo;
	}

	/**
	 * Set next retry date.
	 *
	 * @param nextRetryDate input
	 */
	public void setNextRetryDate(
		String nextRetryDate)
	{
		if (nextRetryDate != null)
		{
			nextRetryDate = nextRetryDate.trim();
		}
		nextRetryDate_ = nextRetryDate;
	}

	/**
	 * Set next retry time.
	 *
	 * @param nextRetryTime input
	 */
	public void setNextRetryTime(
		String nextRetryTime)
	{
		if (nextRetryTime != null)
		{
			nextRetryTime = nextRetryTime.trim();
		}
		nextRetryTime_ = nextRetryTime;
	}

	/**
	 * Set register date.
	 *
	 * @param regDate input
	 */
	public void setRegDate(
		String regDate)
	{
		if (regDate != null)
		{
			regDate = regDate.trim();
		}
		regDate_ = regDate;
	}

	/**
	 * Set register time.
	 *
	 * @param regTime input
	 */
	public void setRegTime(
		String regTime)
	{
		if (regTime != null)
		{
			regTime = regTime.trim();
		}
		regTime_ = regTime;
	}

	/**
	 * Set update date.
	 *
	 * @param updDate input
	 */
	public void setUpdDate(
		String updDate)
	{
		if (updDate != null)
		{
			updDate = updDate.trim();
		}
		updDate_ = updDate;
	}

	/**
	 * Set update time.
	 *
	 * @param updTime input
	 */
	public void setUpdTime(
		String updTime)
	{
		if (updTime != null)
		{
			updTime = updTime.trim();
		}
		updTime_ = updTime;
	}

	//==================================================================
	// Getter
	//==================================================================
	/**
	 * Return an message ID.
	 *
	 * @return An message ID.
	 */
	public String getMessagaId(
		)
	{
		// Null only when null was set or nothing was set; otherwise the trimmed value.
		return messageId_;
	}

	/**
	 * Return an status.
	 *
	 * @return An status.
	 */
	public int getStatus(
		)
	{
		return status_;
	}

	/**
	 * Return an retry count.
	 *
	 * @return An retry count.
	 */
	public int getRetryCount(
		)
	{
		return retryCount_;
	}

	/**
	 * Return an current file path.
	 *
	 * @return An current file path.
	 */
	public String getCurrentFilePath(
		)
	{
		return currentFilePath_;
	}

	/**
	 * Return an first transfer date.
	 *
	 * @return An first transfer date.
	 */
	public String getFirstTransferDate(
		)
	{
		return firstTransferDate_;
	}

	/**
	 * Return an first transfer time.
	 *
	 * @return An first transfer time.
	 */
	public String getFirstTransferTime(
		)
	{
		return firstTransferTime_;
	}

	/**
	 * Return an last transfer date.
	 *
	 * @return An last transfer date.
	 */
	public String getLastTransferDate(
		)
	{
		return lastTransferDate_;
	}

	/**
	 * Return an last transfer time.
	 *
	 * @return An last transfer time.
	 */
	public String getLastTransferTime(
		)
	{
		return lastTransferTime_;
	}

	/**
	 * Return an sequencial number.
	 *
	 * @return An sequencial number.
	 */
	public long getSequencialNo(
		)
	{
		return sequencialNo_;
	}

	/**
	 * Return an next retry date.
	 *
	 * @return An next retry date.
	 */
	public String getNextRetryDate(
		)
	{
		return nextRetryDate_;
	}

	/**
	 * Return an next retry time.
	 *
	 * @return An next retry time.
	 */
	public String getNextRetryTime(
		)
	{
		return nextRetryTime_;
	}

	/**
	 * Return an register date.
	 *
	 * @return An register date.
	 */
	public String getRegDate(
		)
	{
		return regDate_;
	}

	/**
	 * Return an register time.
	 *
	 * @return An register time.
	 */
	public String getRegTime(
		)
	{
		return regTime_;
	}

	/**
	 * Return an update date.
	 *
	 * @return An update date.
	 */
	public String getUpdDate(
		)
	{
		return updDate_;
	}

	/**
	 * Return an update time.
	 *
	 * @return An update time.
	 */
	public String getUpdTime(
		)
	{
		return updTime_;
	}
}
