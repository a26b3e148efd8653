/*
 * Represents one message history record: the scalar fields mirror the history table columns, and a
 * MessageData instance carries the payload, its length and hash, the file path and the crypt type,
 * key and IV. Send-side code builds a fresh instance from bytes, fills it through validating
 * setters and calls entryHistory, which chooses file or database storage from the agent's config;
 * isDoubleRequest looks up the same sender, receiver and message ID. Receive-side code loads a row
 * into historyInfo through a getMessage overload or the lookup constructor, and AssignMessageItem
 * turns that row back into fields and a new MessageData. Each persistence step obtains an
 * IHistoryDao afresh and passes it numbered query ids. Errors leave as CustomException: an
 * existing one is rebuilt from its message text, and anything else is wrapped with level 0, 1 or
 * 2.
 */
package jp.alvevia.sfi.bizx.server.communication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.polymorphism.IHistoryDao;

public class Message extends BizXBase {

	// --- for log
	private static String className = "";

	// --- エージェント情報
	private Agent agent;

	// --- プロパティ
	private String sernderId; 				// SENDER_IDと対応するプロパティ
	/**
	 * Each scalar field from here to updDateTime holds one history column. AssignMessageItem
	 * copies the values in from historyInfo. The setters reject null strings and dates, and they
	 * reject numbers below their stated bounds.
	 */
	private String receiverId; 				// RECEIVER_IDと対応するプロパティ
	private String messageId;				// MESSAGE_IDと対応するプロパティ
	private int messageBoxGroupNr; 		// MESSAGE_BOX_GROUP_NRと対応するプロパティ
	private int status;					// STATUSと対応するプロパティ
	private int retryCount;				// RETRY_COUNTと対応するプロパティ
	private Date sendDateTime;				// SEND_DATETIMEと対応するプロパティ
	private Date receiveDateTime;			// RECEIVE_DATETIMEと対応するプロパティ
	private String serverName;				// SERVER_NAMEと対応するプロパティ
	private int formatTypeNo;				// FORMAT_TYPE_NOと対応するプロパティ
	private String formatTypeName;			// FORMAT_TYPE_NAMEと対応するプロパティ
	private int documentTypeNo;			// DOCUMENT_TYPE_NOと対応するプロパティ
	private String documentTypeName;		// DOCUMENT_TYPE_NAMEと対応するプロパティ
	private int compressType;				// COMPRESS_TYPEと対応するプロパティ
	/**
	 * Owns the payload, its length and hash, the file paths and the crypt settings. The delegating
	 * getters, setCryptType and entryHistory fail while it is null. It is null after the
	 * Message(Agent) constructor and after the sender/receiver/message-id constructor, until a
	 * getMessage call builds it through AssignMessageItem.
	 */
	private MessageData msgData; 			// メッセージデータのアクセッサ
	private Date regDateTime;				// REG_DATETIMEと対応するプロパティ
	private Date updDateTime;				// UPD_DATETIMEと対応するプロパティ
	/**
	 * Holds one row from the history DAO as a map from column name to value. The lookup
	 * constructor and each getMessage overload replace it, even with an empty table. isConfirmed
	 * and AssignMessageItem read it, so one of those loads must run first.
	 */
	private Hashtable historyInfo;				// 履歴管理情報

	// --- Log用プロパティ
	private String _rcvId = "";				// 受信者ＩＤ
	/**
	 * These log-only copies of the getMessage arguments (_rcvId above, _ftype and _dtype below)
	 * start as empty strings. Only putLog_ERR_info reads them, so its output shows the arguments
	 * of the latest getMessage call on this instance.
	 */
	private String _msgId = "";				// メッセージＩＤ
	private String _ftype = "";				// フォーマットタイプ
	private String _dtype = "";				// ドキュメントタイプ

	/**
	 * 送信者IDをセットします。
	 * 
	 * @value 送信者ID
	 * @exception Exception
	 */
	public synchronized void setSenderId(String senderId) throws Exception {

		// The plain Exception from the null check is caught just below and rethrown as
		// CustomException level 2. Every validating setter in this class follows the same pattern,
		// each with its own SW code.
		try {
			if (senderId == null)
				throw new Exception("SW208\tセットしようとしたプロパティ[senderId]は"
					+ "引数がnullです。");

			this.sernderId = senderId;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 送信者IDを返します。
	 * 
	 * @return 送信者ID
	 */
	public String getSenderId() {

		return this.sernderId;
	}

	/**
	 * 受信者IDをセットします。
	 * 
	 * @value 受信者ID
	 * @exception Exception
	 */
	public synchronized void setReceiverId(String receiverId) throws Exception {

		try {
			if (receiverId == null)
				throw new Exception("SW209\tセットしようとしたプロパティ[receiverId]は"
					+ "引数がnullです。");

			this.receiverId = receiverId;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 受信者IDを返します。
	 * 
	 * @return 受信者ID
	 */
	public String getReceiverId() {

		return this.receiverId;
	}

	/**
	 * 	送信CSR毎のメッセージIDをセットします。
	 * 
	 * @value 送信CSR毎のメッセージID
	 * @exception Exception
	 */
	public synchronized void setMessageId(String messageId) throws Exception {

		try {
			if (messageId == null)
				throw new Exception("SW210\tセットしようとしたプロパティ[messageId]は"
					+ "引数がnullです。");

					this.messageId = messageId;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 送信CSR毎のメッセージIDを返します。
	 * 
	 * @return 送信CSR毎のメッセージID
	 */
	public String getMessageId() {

		return this.messageId;
	}

	/**
	 * 	メッセージボックスグループ番号をセットします。
	 * 
	 * @value メッセージボックスグループ番号
	 * @exception Exception
	 */
	public synchronized void setMessageBoxGroupNr(int messageBoxGroupNr)
			throws Exception {

		try {
			// The bound here is -1, not 0. So -1, the default the constructors assign, can be set
			// again, while -2 and lower are rejected.
			if (messageBoxGroupNr < -1)
				throw new Exception("SW211\tセットしようとしたプロパティ[messageBoxGroupNr]は"
					+ "引数がマイナスの値です。");

				this.messageBoxGroupNr = messageBoxGroupNr;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	メッセージボックスグループ番号を返します。
	 * 
	 * @return メッセージボックスグループ番号
	 */
	public int getMessageBoxGroupNr() {

		return this.messageBoxGroupNr;
	}

	/**
	 * 	処理状態をセットします。
	 * 
	 * @value 処理状態をセット
	 * @exception Exception
	 */
	public synchronized void setStatus(int status) throws Exception {

		try {
			// Zero is accepted and is the constructors' starting value. updateStatus ignores its
			// own status argument when that argument is 0 or below.
			if (status <= -1)
				throw new Exception("SW212\tセットしようとしたプロパティ[status]は"
					+ "引数がマイナスの値です。");

					this.status = status;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	処理状態を返します。
	 * 
	 * @return 処理状態
	 */
	public int getStatus() {

		return this.status;
	}

	/**
	 * 	再送回数をセットします。
	 * 
	 * @value 再送回数
	 * @exception Exception
	 */
	public synchronized void setRetryCount(int retryCount) throws Exception {

		try {
			// Accepts 0 and up. updateStatus does not write this field back; it computes the new
			// count from RETRY_COUNT in the history row.
			if (retryCount <= -1)
				throw new Exception("SW213\tセットしようとしたプロパティ[retryCount]は"
					+ "引数がマイナスの値です。");

					this.retryCount = retryCount;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	再送回数を返します。
	 * 
	 * @return 再送回数
	 */
	public int getRetryCount() {

		return this.retryCount;
	}

	/**
	 * 	メッセージデータファイルを返します。
	 * 
	 * @return メッセージデータファイル
	 */
	public String getFilePath() {

		// Delegates to msgData. See the msgData field for the cases where it is still null and
		// this throws NullPointerException.
		return this.msgData.getFilePath();
	}

	/**
	 * 	メッセージデータファイル（"_current"ファイル）を返します。
	 * 
	 * @return メッセージデータファイル("_current"ファイル)名
	 */
	public String getCurrentFilePath() {

		return this.msgData.getCurrentFilePath();
	}

	/**
	 * 	送信日時をセットします。
	 * 
	 * @value 送信日時をセットします。
	 * @exception Exception
	 */
	public synchronized void setSendDateTime(Date sendDateTime)
			throws Exception {

		try {
			if (sendDateTime == null)
				throw new Exception("SW214\tセットしようとしたプロパティ[sendDateTime]は"
					+ "引数がnullです。");

				this.sendDateTime = sendDateTime;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	送信日時を返します。
	 * 
	 * @return 送信日時
	 */
	public Date getSendDateTime() {

		return this.sendDateTime;
	}

	/**
	 * 	受信日時をセットします。
	 * 
	 * @value 受信日時をセットします。
	 * @exception Exception
	 */
	public synchronized void setReceiveDateTime(Date receiveDateTime)
			throws Exception {

		try {
			if (receiveDateTime == null)
				throw new Exception("SW215\tセットしようとしたプロパティ[receiveDateTime]は"
					+ "引数がnullです。");

				this.receiveDateTime = receiveDateTime;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	受信日時を返します。
	 * 
	 * @return 受信日時
	 */
	public Date getReceiveDateTime() {

		return this.receiveDateTime;
	}

	/**
	 * 	メッセージデータ長を返します。
	 * 
	 * @return メッセージデータ長
	 */
	public int getDataLength() {

		return this.msgData.getDataLength();
	}

	/**
	 * 	システム間接続に使用したサーバー名をセットします。
	 * 
	 * @value システム間接続に使用したサーバー名
	 * @exception Exception
	 */
	public synchronized void setServerName(String serverName)
			throws Exception {

		try {
			if (serverName == null)
				throw new Exception("SW216\tセットしようとしたプロパティ[serverName]は"
					+ "引数がnullです。");

				this.serverName = serverName;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	システム間接続に使用したサーバー名を返します。
	 * 
	 * @return システム間接続に使用したサーバー名
	 */
	public String getServerName() {

		return this.serverName;
	}

	/**
	 * 	フォーマットタイプ番号をセットします。
	 * 
	 * @value フォーマットタイプ番号
	 * @exception Exception
	 */
	public synchronized void setFormatTypeNo(int formatTypeNo) throws Exception {

		try {
			// Unlike setMessageBoxGroupNr, this rejects -1, even though the constructors use -1 as
			// the unset value. The same holds for the document type number and the compress type
			// below.
			if (formatTypeNo <= -1)
				throw new Exception("SW217\tセットしようとしたプロパティ[formatTypeNo]は"
					+ "引数がマイナスの値です。");

				this.formatTypeNo = formatTypeNo;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	フォーマットタイプ番号を返します。フォーマットタイプの詳細は、FTMSTです。
	 * 
	 * @return フォーマットタイプ番号
	 */
	public int getFormatTypeNo() {

		return this.formatTypeNo;
	}

	/**
	 * 	フォーマットタイプ名をセットします。
	 * 
	 * @value フォーマットタイプ名
	 * @exception Exception
	 */
	public synchronized void setFormatTypeName(String formatTypeName)
			throws Exception {

		try {
			if (formatTypeName == null)
				throw new Exception("SW218\tセットしようとしたプロパティ[formatTypeName]は"
					+ "引数がnullです。");

				this.formatTypeName = formatTypeName;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	フォーマットタイプ名を返します。フォーマットタイプ名の詳細は、FTMSTです。
	 * 
	 * @return フォーマットタイプ名
	 */
	public String getFormatTypeName() {

		return this.formatTypeName;
	}

	/**
	 * 	ドキュメントタイプ番号をセットします。
	 * 
	 * @value ドキュメントタイプ番号
	 * @exception Exception
	 */
	public synchronized void setDocumentTypeNo(int documentTypeNo)
			throws Exception {

		try {
			if (documentTypeNo <= -1)
				throw new Exception("SW219\tセットしようとしたプロパティ[documentTypeNo]は"
					+ "引数がマイナスの値です。");

				this.documentTypeNo = documentTypeNo;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	ドキュメントタイプ番号を返します。ドキュメントタイプの詳細は、DTMSTです。
	 * 
	 * @return ドキュメントタイプ番号
	 */
	public int getDocumentTypeNo() {

		return this.documentTypeNo;
	}

	/**
	 * 	ドキュメントタイプ名をセットします。
	 * 
	 * @value ドキュメントタイプ名
	 * @exception Exception
	 */
	public synchronized void setDocumentTypeName(String documentTypeName)
			throws Exception {

		try {
			if (documentTypeName == null)
				throw new Exception("SW220\tセットしようとしたプロパティ[documentTypeName]は"
					+ "引数がnullです。");

				this.documentTypeName = documentTypeName;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	ドキュメントタイプ名を返します。ドキュメントタイプの詳細は、DTMSTです。
	 * 
	 * @return ドキュメントタイプ名
	 */
	public String getDocumentTypeName() {

		return this.documentTypeName;
	}

	/**
	 * 	圧縮タイプ番号をセットします。
	 * 
	 * @value 圧縮タイプ番号をセットします。
	 * @exception Exception
	 */
	public synchronized void setCompressTypeNo(int compressType)
			throws Exception {

		try {
			// AssignMessageItem also stores -1 in this field directly when COMPRESS_TYPE is
			// missing, bypassing this check.
			if (compressType <= -1)
				throw new Exception("SW221\tセットしようとしたプロパティ[compressType]は"
					+ "引数がマイナスの値です。");

				this.compressType = compressType;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	圧縮タイプ番号を返します。
	 * 
	 * @return 圧縮タイプ番号を返します。
	 */
	public int getCompressTypeNo() {

		return this.compressType;
	}

	/**
	 * MessageData.classを返します。
	 * @return MessageData
	 */
	public MessageData getMessageData() {

		return this.msgData;
	}

	/**
	 * メッセージデータのハッシュ値を返します。
	 * 
	 * @return メッセージデータハッシュ値
	 */
	public byte[] getDataHash() {

		return this.msgData.getDataHash();
	}

	/**
	 * 暗号化方式をセットします。
	 * 
	 * @exception Exception
	 */
	public synchronized void setCryptType(int cryptType)throws Exception {

		try {
			if (cryptType <= -1)
				throw new Exception("SW222\tセットしようとしたプロパティ[cryptType]は"
					+ "引数がマイナスの値です。");

			// Only msgData's crypt type changes. No key, IV or algorithm is loaded here, whereas
			// AssignMessageItem calls loadAlgorithm for the type it reads.
			this.msgData.setCryptType(cryptType);

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 暗号化タイプを返します。
	 */
	public int getCryptType() {

		return this.msgData.getCryptType();
	}

	/**
	 * 暗号鍵を返します。
	 */
	public byte[] getCryptKey() {

		return this.msgData.getCryptKey();
	}

	/**
	 * 暗号初期ベクターを返します。
	 */
	public byte[] getCryptIV() {

		return this.msgData.getCryptIV();
	}

	/**
	 * 	レコードを登録した日付（再送以後もセットされる）をセットします。
	 * 
	 * @value 	レコードを登録した日付（再送以後もセットされる）をセットします。
	 * @exception Exception
	 */
	public synchronized void setRegDateTime(Date regDateTime) throws Exception {

		try {
			if (regDateTime == null)
				throw new Exception("SW223\tセットしようとしたプロパティ[regDateTime]は"
					+ "引数がnullです。");

				this.regDateTime = regDateTime;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	レコードを登録した日付を返します。
	 * 
	 * @return レコードを登録した日付
	 */
	public Date getRegDateTime() {

		return this.regDateTime;
	}

	/**
	 * 	レコードを更新した日付(再送以後もセットされる)をセットします。
	 * 
	 * @value レコードを更新した日付(再送以後もセットされる)
	 * @exception Exception
	 */
	public synchronized void setUpdDateTime(Date updDateTime) throws Exception {

		try {
			if (updDateTime == null)
				throw new Exception("SW224\tセットしようとしたプロパティ[updDateTime]は"
					+ "引数がnullです。");

				this.updDateTime = updDateTime;

		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}

	/**
	 * 	レコードを更新した日付を返します。
	 * 
	 * @return レコードを更新した日付
	 */
	public Date getUpdDateTime() {

		return this.updDateTime;
	}

	/**
	 *
	 * Message.class を生成します。
	 *
	 * @param agent エージェント情報
	 * @param cryptType 暗号化方式(0：暗号化なし)
	 * @param filePath ファイルパス  暗号化ファイル用
	 * @param data ファイル内容バイト配列
	 * @throws Exception
	 */
	public Message(Agent agent, int cryptType, String filePath, byte[] data)throws Exception {

		// --- Local Data

		final String methodName = "Constructor";
		String msg = null;
		// className is a static field shared by all instances. Every constructor,
		// getAdvanceNoticeList and each getMessage overload rewrite it. It keeps the text after
		// the last dot of the runtime class name: jp.alvevia.sfi.bizx.server.communication.Message
		// gives Message, and a subclass would store its own simple name.
		className = this.getClass().getName().substring(
				this.getClass().getName().lastIndexOf(".") + 1);

		Crypt crypt = null;		// 暗号用クラス

		try {

			// --- set agent
			this.agent = agent;

			// --- Initialize
			sernderId = null;				// SENDER_IDと対応するプロパティ
			receiverId = null;				// RECEIVER_IDと対応するプロパティ
			messageId = null;				// MESSAGE_IDと対応するプロパティ
			// The type numbers, box group and compression start at -1, and status and retry count
			// start at 0. A fresh message therefore reads as having no types assigned until the
			// setters run.
			messageBoxGroupNr = -1;		// MESSAGE_BOX_GROUP_NRと対応するプロパティ
			status = 0;					// STATUSと対応するプロパティ
			retryCount = 0;				// RETRY_COUNTと対応するプロパティ
			sendDateTime = null;			// SEND_DATETIMEと対応するプロパティ
			receiveDateTime = null;		// RECEIVE_DATETIMEと対応するプロパティ
			serverName = null;				// SERVER_NAMEと対応するプロパティ
			formatTypeNo = -1;				// FORMAT_TYPE_NOと対応するプロパティ
			formatTypeName = null;			// FORMAT_TYPE_NAMEと対応するプロパティ
			documentTypeNo = -1;			// DOCUMENT_TYPE_NOと対応するプロパティ
			documentTypeName = null;		// DOCUMENT_TYPE_NAMEと対応するプロパティ
			compressType = -1;				// COMPRESS_TYPEと対応するプロパティ
			// A Crypt with no key or IV is built first because MessageData takes it as a
			// constructor argument. cryptType, filePath and data pass through here without checks.
			crypt = new Crypt(this.agent, null, null);			// 暗号用クラス初期化
			msgData = new MessageData(this.agent, cryptType, crypt, filePath, data);
			regDateTime = null;			// REG_DATETIMEと対応するプロパティ
			updDateTime = null;			// UPD_DATETIMEと対応するプロパティ

		} catch (CustomException ce) {
			// A CustomException from Crypt or MessageData is rebuilt from its message text. Any
			// other exception is wrapped with level 0.
			throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
			throw new CustomException(0, ex);
		}
	}

	/**
	 *
	 * 送信時用の Message.class を生成します。
	 *
	 * @param agent エージェント情報
	 */
	public Message(Agent agent) throws Exception {

		// --- Local Data

		final String methodName = "Constructor";
		className = this.getClass().getName().substring(
				this.getClass().getName().lastIndexOf(".") + 1);

		try {

			// --- set agent
			this.agent = agent;


		}catch (Exception ex) {
			throw new CustomException(0, ex);
		}

	}

	/**
	 *
	 * Message.class を生成します。<br>
	 * 既に履歴(DB又はファイル)に存在するか必ずチェックしてください。<br>
	 * 
	 * @param agent エージェント情報
	 * @param sndId 送信者ＩＤ 
	 * @param rcvId 受信者ＩＤ 
	 * @param msgId メッセージＩＤ 
	 * @throws Exception
	 * @see #getMessageData()
	 * @see #isDoubleRequest()
	 */
	public Message(Agent agent, String sndId, String rcvId, String msgId)throws Exception {

		// --- Local Data

		final String methodName = "Constructor";
		String msg = null;
		className = this.getClass().getName().substring(
				this.getClass().getName().lastIndexOf(".") + 1);

		Crypt crypt = null;		// 暗号用クラス
		IHistoryDao historyDao = null;

        Object[] params = new Object[3];
        int idx = 0;


		try {

			// --- set agent
			this.agent = agent;


			// --- Initialize
			sernderId = sndId;				// SENDER_IDと対応するプロパティ
			receiverId = rcvId;				// RECEIVER_IDと対応するプロパティ
			messageId = msgId;				// MESSAGE_IDと対応するプロパティ

			// The DAO implementation is looked up through the BizXBase helper by the package name
			// ConnectionFactory reports. Every DAO-using method in this class repeats this lookup
			// on each call.
			historyDao = (IHistoryDao) super.getTargetInstantce(
			        this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());

            // The parameters for query 11 go in the order sender, receiver, message id, matching
            // the three fields just assigned from the arguments.
            params[idx] = this.getSenderId();
            idx++;
            params[idx] = this.getReceiverId();
            idx++;
            params[idx] = this.getMessageId();
            
            // Only historyInfo is filled from the row. The other fields keep their Java defaults
            // and msgData stays null, because AssignMessageItem is not called here.
            historyInfo = historyDao.select(params, 11);
            
            // If no row matches, SF218 is raised. This plain Exception reaches the last catch and
            // becomes CustomException level 0.
            if (historyInfo.isEmpty() ) {
				throw new Exception(
					    LogMgr.getLogMessage("SF218\t該当メッセージ[{0}]が存在しません。",
					    this.getMessageId()));
			}
			
			// 受信処理が行われているかをチェックする
            if (((BigDecimal)historyInfo.get("STATUS")).intValue() < 1) {
            	// Reached when STATUS is below 1, for example a row still at 0. A row at 1 passes,
            	// and isConfirmed later treats any STATUS above 1 as already confirmed.
            	throw new Exception(
					    LogMgr.getLogMessage("SF219\t該当メッセージ[{0}]は受信処理が行われておりません。",
			                    this.getMessageId()));
            }

		} catch (CustomException ce) {

			throw new CustomException(ce.getMessage());

		}catch (Exception ex) {

			throw new CustomException(0, ex);
		}
	}

	/**
	 *
	 * 受信時用の Message.class を生成します。<br>
	 * 既に履歴(DB又はファイル)に存在するか必ずチェックしてください。<br>
	 * 
	 * @param agent エージェント情報
	 * @param data ファイル内容バイト配列  暗号化ファイル用
	 * @throws Exception
	 * @see #getMessageData()
	 */
	public Message(Agent agent, byte[] data)throws Exception {

		// --- Local Data

		final String methodName = "Constructor";
		String msg = null;
		className = this.getClass().getName().substring(
				this.getClass().getName().lastIndexOf(".") + 1);

		Crypt crypt = null;		// 暗号用クラス

		try {

			// --- set agent
			this.agent = agent;


			// --- Initialize
			sernderId = null;				// SENDER_IDと対応するプロパティ
			receiverId = null;				// RECEIVER_IDと対応するプロパティ
			messageId = null;				// MESSAGE_IDと対応するプロパティ
			messageBoxGroupNr = -1;		// MESSAGE_BOX_GROUP_NRと対応するプロパティ
			status = 0;					// STATUSと対応するプロパティ
			retryCount = 0;				// RETRY_COUNTと対応するプロパティ
			sendDateTime = null;			// SEND_DATETIMEと対応するプロパティ
			receiveDateTime = null;		// RECEIVE_DATETIMEと対応するプロパティ
			serverName = null;				// SERVER_NAMEと対応するプロパティ
			formatTypeNo = -1;				// FORMAT_TYPE_NOと対応するプロパティ
			formatTypeName = null;			// FORMAT_TYPE_NAMEと対応するプロパティ
			documentTypeNo = -1;			// DOCUMENT_TYPE_NOと対応するプロパティ
			documentTypeName = null;		// DOCUMENT_TYPE_NAMEと対応するプロパティ
			compressType = -1;				// COMPRESS_TYPEと対応するプロパティ
			crypt = new Crypt(this.agent, null, null);			// 暗号用クラス初期化
			// The receive-side message is always built with crypt type 0 and no file path, holding
			// only the bytes given.
			msgData = new MessageData(this.agent, 0, crypt, null, data);		
			regDateTime = null;			// REG_DATETIMEと対応するプロパティ
			updDateTime = null;			// UPD_DATETIMEと対応するプロパティ

		} catch (CustomException ce) {
			throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
			throw new CustomException(0, ex);
		}
	}

	/**
	 *
	 * 履歴を登録します。<br>
	 * 一連の処理終了後には必ず実行しなければなりません(ｺﾝｾﾌﾟﾄ)。<br>
	 *
	 * @return true 成功、false 失敗
	 * @exception Exception
	 */
	public boolean entryHistory() throws Exception {

		// --- Local Data

		final String methodName = "entryHistory";
		IHistoryDao historyDao = null;

		boolean rc = false;

		try {

			// msgData.setMessageData runs before the DAO is even created. A failure there stops
			// the method before any history is written.
			msgData.setMessageData();

			// --- HistoryMaintenanceDaoの生成
			historyDao = (IHistoryDao) super.getTargetInstantce(
					this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());

			// DataStockForm 1 selects file storage, split by whether msgData's crypt type is 0.
			// Any other value writes to the database through insertForDb. In every branch the DAO
			// receives this whole Message and reads its fields itself.
			if( agent.getConfig().getDataStockForm()==1 ){
				// 非暗号化
				if( msgData.getCryptType()==0 ){
					rc = historyDao.insertForFile(this);
					// 暗号化
				}else{
					rc = historyDao.insertForFileCH(this);
				}
			}else{
				rc = historyDao.insertForDb(this);
			}

		} catch (CustomException ce) {

			throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
			throw new CustomException(1, ex);
		}

		// The DAO's boolean is returned unchanged; a false result is not turned into an exception.
		return rc;
	}

	/**
	 * 2重処理をチェックします。<br>
	 * コンセプトとして、履歴を登録した後にこのチェックをしなければなりません。<br>
	 * 
	 * @return true 重複の可能性が高い、false 重複は発生していないはずです。
	 * @exception Exception
	 */
	public boolean isDoubleRequest() throws Exception {

		// --- Local Data

		final String methodName = "isDoubleRequest";
		IHistoryDao historyDao = null;

		boolean rc = false;

        Object[] params = new Object[3];
        int idx = 0;
        Hashtable items = null;

		try {

			// --- HistoryMaintenanceDaoの生成
			historyDao = (IHistoryDao) super.getTargetInstantce(
					this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());


            // Uses the same sender, receiver, message-id order as the lookup constructor, but with
            // query 1. A non-empty result means at least one row came back, and that is reported
            // as a double request.
            params[idx] = this.getSenderId();
            idx++;
            params[idx] = this.getReceiverId();
            idx++;
            params[idx] = this.getMessageId();
            items = historyDao.select(params, 1);
            
            if (!items.isEmpty() ) {
				rc = true;
            }


		} catch (CustomException ce) {

			throw new CustomException(ce.getMessage());

		}catch (Exception ex) {

			throw new CustomException(1, ex);
		}

		return rc;
	}

	/**
	 * 既に受信確認処理が終了しているかチェックします。
	 * 
	 * @return true 重複の可能性が高い、false 重複は発生していないはずです。
	 * @exception Exception
	 */
	public boolean isConfirmed() throws Exception {

		// --- Local Data

		final String methodName = "isConfirmed";

		boolean rc = false;

		try {
			// ２重確認処理チェック
            if (((BigDecimal)historyInfo.get("STATUS")).intValue() > 1) {                
				// Only STATUS above 1 counts as confirmed: 2 returns true and logs SI225, while 1
				// returns false without logging. historyInfo must already hold a row with STATUS;
				// otherwise the lookup or unboxing fails and is wrapped with level 1.
				rc = true;
				agent.getLogMgr().putLog(this.getSenderId(), this.getReceiverId(), this
					.getMessageId(), className, methodName, "", LogMgr
					.getLogMessage("SI225\t該当メッセージ[{0}]は受信確認処理（ConfirmDocument）が重複しております。",
					this.getMessageId()));
            }	

		} catch (CustomException ce) {

			throw new CustomException(ce.getMessage());

		}catch (Exception ex) {

			throw new CustomException(1, ex);
		}
		
		return rc;
	}			

	/**
	 * 相手システムＣＳＲに対する予告メッセージのリストを取得します。
	 * @return  ArrayList 該当する予告レコード
	 */
	public ArrayList getAdvanceNoticeList(String rcvId)throws Exception {

		// --- Local Data

		final String methodName = "getAdvanceNoticeList";
		className = this.getClass().getName().substring(
			            this.getClass().getName().lastIndexOf(".") + 1);

		IHistoryDao historyDao = null;
		ArrayList advanceNoticeList = null;

		try {

			// --- HistoryMaintenanceDaoの生成.
			historyDao = (IHistoryDao) super.getTargetInstantce(
			        this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());


            // The receiver ID goes straight to the DAO. This Message's own fields are neither used
            // nor changed, apart from the shared className.
            advanceNoticeList = historyDao.selectAdvanceNoticeList(rcvId);

		} catch (CustomException ce) {
	
				throw new CustomException(ce.getMessage());
	
		}catch (Exception ex) {
				throw new CustomException(0, ex);
		}
	
		return advanceNoticeList;
	}

	/**
	 * 応答確認用メッセージを取得します。
	 * @param rcvId 受信者ＩＤ
	 * @return boolean true -->取得成功、false -->データ件数０件
	 */
	public boolean getMessage(String rcvId)throws Exception {

		// --- Local Data

		final String methodName = "getMessage";
		className = this.getClass().getName().substring(
			            this.getClass().getName().lastIndexOf(".") + 1);

		IHistoryDao historyDao = null;
		boolean rc = false;

		try {
			// --- for log param
			_rcvId = rcvId;

			// --- HistoryMaintenanceDaoの生成.
			historyDao = (IHistoryDao) super.getTargetInstantce(
			        this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());

            // Query 9 looks up by receiver ID alone. The returned table replaces historyInfo even
            // when it is empty.
            historyInfo = historyDao.selectMessage(rcvId, 9);

            // データ件数０件の場合はメッセージデータを設定しない
			if (historyInfo.isEmpty() ) {
				// On no row, false is returned and the fields from any earlier load stay as they
				// were. However, historyInfo is now empty, so a following isConfirmed call fails
				// inside its STATUS lookup.
				return rc;
			}

			// Copies the row into the fields and rebuilds msgData. An SE220 tamper error raised
			// there is logged in detail before it propagates.
			AssignMessageItem();

			rc = true;

		} catch (CustomException ce) {

				throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
				throw new CustomException(0, ex);
		}

		return rc;
	}

	/**
	 * アプリケーションごとのメッセージを取得します。
	 * @param rcvId 受信者ＩＤ
	 * @param ftype フォーマットタイプ
	 * @param dtype ドキュメントタイプ
	 * @return boolean true -->取得成功、false -->データ件数０件
	 */
	public boolean getMessage(String rcvId, String ftype, String dtype)throws Exception {

		// --- Local Data

		final String methodName = "getMessage";
		className = this.getClass().getName().substring(
			            this.getClass().getName().lastIndexOf(".") + 1);

		IHistoryDao historyDao = null;

		boolean rc = false;

		Object[] params = null;
		int idx = 0;

		try {
			// --- for log param
			_rcvId = rcvId;
			_ftype = ftype;
			_dtype = dtype;

			// --- HistoryMaintenanceDaoの生成.
			historyDao = (IHistoryDao) super.getTargetInstantce(
			        this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());

			// フォーマットタイプ固定 or ドキュメントタイプ固定の設定
			params = new Object[3];
			// The parameter order for query 10 is receiver, format type, document type. idx starts
			// at 0, and the pre-increments place the last two at 1 and 2.
			params[idx] = rcvId;
			params[++idx] = ftype;
			params[++idx] = dtype;

            historyInfo = historyDao.selectMessage(params, 10);

            // データ件数０件の場合はメッセージデータを設定しない
			if (historyInfo.isEmpty() ) {
				return rc;
			}

			AssignMessageItem();

			rc = true;

		} catch (CustomException ce) {

				throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
				throw new CustomException(0, ex);
		}

		return rc;
	}

	/**
	 * 応答確認用者用と対応するメッセージを取得します。
	 * @param rcvId 受信者ＩＤ
	 * @param msgId メッセージＩＤ
	 * @return boolean true -->取得成功、false -->データ件数０件
	 */
	public boolean getMessage(String rcvId, String msgId)throws Exception {

		// --- Local Data

		final String methodName = "getMessage";
		className = this.getClass().getName().substring(
			            this.getClass().getName().lastIndexOf(".") + 1);

		IHistoryDao historyDao = null;

		boolean rc = false;

		Object[] params = null;
		int idx = 0;

		try {
			// --- for log param
			_rcvId = rcvId;
			_msgId = msgId;

			// --- HistoryMaintenanceDaoの生成.
			historyDao = (IHistoryDao) super.getTargetInstantce(
			        this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());

			// メッセージID固定の設定
			params = new Object[2];
			// Query 13 takes the message ID first and the receiver ID second, the reverse of this
			// method's argument order.
			params[idx] = msgId;
			params[++idx] = rcvId;

            historyInfo = historyDao.selectMessage(params, 13);

            // データ件数０件の場合は以後処理実行しない
			if (historyInfo.isEmpty() ) {
				return rc;
			}

			AssignMessageItem();

			rc = true;

		} catch (CustomException ce) {

				throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
				throw new CustomException(0, ex);
		}

		return rc;
	}

	/**
	 * メッセージ情報を設定します。
	 * @throws Exception
	 *
	 */
	private void AssignMessageItem()throws Exception {

		// --- Local Data

		int cryptType = 0;          // 暗号化タイプ
		String filePath = null;
		byte[] data = null;

		int dataLength=0;
		byte[] dataHash = null;
		Crypt crypt = null;				// 暗号もどし用クラス


		try {

			// The DAO must return strings, Date and BigDecimal by column. A value of another type
			// fails its cast and surfaces as CustomException level 0.
			this.sernderId = (String)historyInfo.get("SENDER_ID");	// PK
			this.receiverId = (String)historyInfo.get("RECEIVER_ID");	// PK
			this.messageId = (String)historyInfo.get("MESSAGE_ID");	// PK
			// MESSAGE_BOX_GROUP_NR and STATUS are read without a null check, as are
			// FORMAT_TYPE_NO, DOCUMENT_TYPE_NO and DATA_LENGTH below. The row must carry all of
			// them or the call fails.
			this.messageBoxGroupNr = ((BigDecimal)historyInfo.get("MESSAGE_BOX_GROUP_NR")).intValue();
			this.status = ((BigDecimal)historyInfo.get("STATUS")).intValue();

			// The optional columns treat both null and an empty string as absent. A missing
			// RETRY_COUNT becomes 0.
			if( historyInfo.get("RETRY_COUNT")==null || historyInfo.get("RETRY_COUNT").equals("") ){
					retryCount = 0;
			}else{
                retryCount = ((BigDecimal)historyInfo.get("RETRY_COUNT")).intValue();
			}
			// With no FILE_PATH, the local filePath stays null and MessageData is built without a
			// path.
			if( historyInfo.get("FILE_PATH")==null || historyInfo.get("FILE_PATH").equals("") ){
				// なにもしない
			}else{
				filePath = (String)historyInfo.get("FILE_PATH");
			}
			// A missing SEND_DATETIME or RECEIVE_DATETIME clears the field to null. This replaces
			// any value left from an earlier load.
			if( historyInfo.get("SEND_DATETIME")==null || historyInfo.get("SEND_DATETIME").equals("") ){
					this.sendDateTime = null;
			}else{
					this.sendDateTime = (Date)historyInfo.get("SEND_DATETIME");
			}
			if( historyInfo.get("RECEIVE_DATETIME")==null || historyInfo.get("RECEIVE_DATETIME").equals("") ){
					this.receiveDateTime = null;
			}else{
					this.receiveDateTime = (Date)historyInfo.get("RECEIVE_DATETIME");
			}

			this.serverName = (String)historyInfo.get("SERVER_NAME");
			this.formatTypeNo = ((BigDecimal)historyInfo.get("FORMAT_TYPE_NO")).intValue();
			this.formatTypeName = (String)historyInfo.get("FORMAT_TYPE_NAME");
			this.documentTypeNo = ((BigDecimal)historyInfo.get("DOCUMENT_TYPE_NO")).intValue();
			this.documentTypeName = (String)historyInfo.get("DOCUMENT_TYPE_NAME");
			// A missing COMPRESS_TYPE falls back to -1, the same unset value the constructors use.
			if( historyInfo.get("COMPRESS_TYPE")==null || historyInfo.get("COMPRESS_TYPE").equals("") ){
					this.compressType = -1;
			}else{
					this.compressType = ((BigDecimal)historyInfo.get("COMPRESS_TYPE")).intValue();
			}
			this.regDateTime = (Date)historyInfo.get("REG_DATETIME");
			this.updDateTime = (Date)historyInfo.get("UPD_DATETIME");
			// メッセージデータ取得
			dataLength = ((BigDecimal)historyInfo.get("DATA_LENGTH")).intValue();
			// When DATA is absent and DATA_LENGTH is 0, an empty array is used. When DATA is
			// absent and DATA_LENGTH is not 0, data stays null and is passed on as null.
			if( historyInfo.get("DATA")==null || historyInfo.get("DATA").equals("") ){
	                if( dataLength==0 ) {
	                	data = new byte[dataLength] ;
	                }
			}else{
	                data = (byte[])historyInfo.get("DATA");
			}


			// DATA_HASH is taken without a null check. It goes to MessageData and, on an SE220
			// error, into putLog_ERR_info.
			dataHash = (byte[])historyInfo.get("DATA_HASH");

			// A missing CRYPT_TYPE means 0. In that case the key and IV columns below are not read
			// at all.
			if( historyInfo.get("CRYPT_TYPE")==null || historyInfo.get("CRYPT_TYPE").equals("") ){
					cryptType = 0;
			}else{
					cryptType = ((BigDecimal)historyInfo.get("CRYPT_TYPE")).intValue();
			}

			// アルゴリズムの設定。
			this.agent.getAlgorithm().loadAlgorithm(cryptType);

			// The agent loads the algorithm for this row's crypt type before the Crypt and the new
			// MessageData are created. The stored length and hash travel with the data into
			// MessageData.
			crypt = new Crypt(this.agent, null, null);			// 暗号もどし用クラス初期化
			
			//new MessageDataをここでつくる
			msgData = new MessageData(this.agent, cryptType, crypt, filePath, data,dataLength,dataHash);

			// 暗号化されている場合のみ鍵情報をセット
			if( cryptType!=0 ){

				// 暗号鍵があればセット
				if( historyInfo.get("CRYPT_KEY")==null || historyInfo.get("CRYPT_KEY").equals("") ){
					// なにもしない
				}else{
					// The key and IV are copied onto msgData only for encrypted rows, and each
					// only when its column is present. Both are set before msgData.getMessageData
					// runs at the end of the try block.
					msgData.setCryptKey((byte[])historyInfo.get("CRYPT_KEY"));
				}
	
				// 暗号初期ベクターがあればセット
				if( historyInfo.get("CRYPT_IV")==null || historyInfo.get("CRYPT_IV").equals("") ){
					// なにもしない
				}else{
					msgData.setCryptIV((byte[])historyInfo.get("CRYPT_IV"));
				}

			}

			// データ設定
			msgData.getMessageData();


		} catch (CustomException ce) {

			// ストレージ上のデータ改竄チェック
			if( ce.getMessage().indexOf("SE220\t取得したメッセージデータは改竄されている可能性があります。" +
					"取得メッセージのデータ長もしくはハッシュ値が送信されたメッセージのそれらと一致しません。") > 1 )
			{
				// The detail log is written only when the caught text contains the SE220 message,
				// which says the stored length or hash does not match, at position 2 or later.
				// Other CustomExceptions are rebuilt without extra logging. putLog_ERR_info needs
				// dataHash, data and crypt to be non-null.
				putLog_ERR_info( dataHash, dataLength, data, crypt );

			}
			throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
				throw new CustomException(0, ex);
		}
	}

	/**
	 * メッセージ処理状態を更新します。（通常用）<br>
	 * 更新するメッセージは、自分自身で特定。プロパティの項目を利用すること。<br>
	 * 更新リトライ処理は行わない。
	 *
	 * @param status 処理状態
	 * @exception Exception
	 */
	public void updateStatus(int status)throws Exception {

        // --- Local Data

        final String methodName = "updateStatus";
        IHistoryDao historyDao = null;
        
        Object[] params = null;
        Hashtable items = null;
		int reflectCount = -1;
        int idx = 0;

		try {

			// A status of 0 or below skips the whole update and returns without error.
			if( status > 0 ){

				// --- HistoryMaintenanceDaoの生成.
				historyDao = (IHistoryDao) super.getTargetInstantce(
				        this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());

	            params = new Object[2];
	            // The existence check uses query 2 keyed on sender and message ID only; the
	            // receiver ID takes no part.
	            params[idx] = this.getSenderId();
	            idx++;
	            params[idx] = this.getMessageId();
	            items = historyDao.select(params, 2);

                if (items.isEmpty()) {
                	// 該当するメッセージが履歴に存在しない場合、例外処理を投げる。
    			    String[] logprms = {
    	                             this.getSenderId(),
    	                             this.getMessageId(),
    	                             String.valueOf(status -1)};
    				// The log shows status - 1, not the requested status: a call with status 3
    				// logs 2.
    				throw new Exception(LogMgr.getLogMessage(
    						"SE218\t更新対象となるメッセージが履歴に存在しません。" +
    						"senderId=[{0}]、" +
    						"messageId=[{1}]、" +
    						"status=[{2}]", logprms));
    		    }
    		    
    		    // 存在が確認できたので、更新処理
    		    params = new Object[4];
    		    idx =0;
                params[idx] = String.valueOf(status);
    		    idx ++;
                // The new retry count comes from the row just read, not from the field. For
                // example, RETRY_COUNT 2 with status 3 gives the parameters "3", "3", sender,
                // message ID for update 7. RETRY_COUNT must be a non-null BigDecimal here.
                params[idx] = String.valueOf(((BigDecimal)items.get("RETRY_COUNT")).intValue() + 1);
                idx ++;
                params[idx] = this.getSenderId();
                idx ++;
                params[idx] = this.getMessageId();
                reflectCount = historyDao.update(params, 7);
    		    // Any count other than exactly 1 raises SE219, whether that is 0 rows or several.
    		    if (reflectCount != 1) {
	    			// DBに対する更新に失敗したときは、エラーとする。
	    			String[] logprms = {
	                             this.getSenderId(),
	                             this.getMessageId(),
	                             String.valueOf(status)};
	    			throw new Exception(LogMgr.getLogMessage(
	    					"SE219\t条件に合致するメッセージに対しての履歴更新に失敗しました。" +
	    					"senderId=[{0}]、" +
	    					"messageId=[{1}]、" +
	    					"status=[{2}]", logprms));
	    		}
            }

		} catch (CustomException ce) {

				throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
				throw new CustomException(1 , ex);
		}
	}
    
	/**
	 * メッセージの受信処理状態を更新します。（通常用）<br>
	 * 更新するメッセージは、自分自身で特定。プロパティの項目を利用すること。<br>
	 * 更新リトライ処理は行わない。
	 *
	 * @param status メッセージ処理状態
	 * @param rcms 返信メッセージクラス
	 * @exception Exception
	 */
	public void updateStatus(int status, Message rcms)throws Exception {

        // --- Local Data

        final String methodName = "updateStatus";
        IHistoryDao historyDao = null;
        
        Object[] params = null;
        Hashtable items = null;
		int reflectCount = -1;
        int idx = 0;

		try {

			// Uses the same guard and existence check as updateStatus(int). The difference is that
			// the not-found log shows status - 2, so a call with status 4 logs 2.
			if( status > 0 ){

				// --- HistoryMaintenanceDaoの生成.
				historyDao = (IHistoryDao) super.getTargetInstantce(
				        this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());

	            params = new Object[2];
	            params[idx] = this.getSenderId();
	            idx++;
	            params[idx] = this.getMessageId();
	            items = historyDao.select(params, 2);

                if (items.isEmpty()) {
                	// 該当するメッセージが履歴に存在しない場合、例外処理を投げる。
    			    String[] logprms = {
    	                             this.getSenderId(),
    	                             this.getMessageId(),
    	                             String.valueOf(status - 2)};
    				throw new Exception(LogMgr.getLogMessage(
    						"SE218\t更新対象となるメッセージが履歴に存在しません。" +
    						"senderId=[{0}]、" +
    						"messageId=[{1}]、" +
    						"status=[{2}]", logprms));
    		    }
    		    
    		    // 存在が確認できたので、更新処理
    		    params = new Object[4];
    		    idx =0;
                params[idx] = String.valueOf(status);
    		    idx ++;
                params[idx] = String.valueOf(((BigDecimal)items.get("RETRY_COUNT")).intValue() + 1);
                idx ++;
                params[idx] = this.getSenderId();
                idx ++;
                params[idx] = this.getMessageId();
                // The status update and the reply message rcms go to doReceiveConfirmation
                // together in one call. Its returned count decides the outcome below.
                reflectCount = historyDao.doReceiveConfirmation(params, rcms);
                String[] logprms = null;
                // A count of 0 raises SE219 with this message's sender, message ID and requested
                // status. A count of 1 raises SE219 with the reply's sender, receiver and status.
                // Any other count, such as 2, ends the method normally.
                switch (reflectCount)
                {
                    case 0:
                        logprms = new String[] {
                        this.getSenderId(), 
                        this.getMessageId(), 
                        String.valueOf(status)
                    };
                    throw new Exception(LogMgr.getLogMessage("SE219\t\u6761\u4EF6\u306B\u5408\u81F4\u3059\u308B\u30E1\u30C3\u30BB\u30FC\u30B8\u306B\u5BFE\u3057\u3066\u306E\u5C65\u6B74\u66F4\u65B0\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002senderId=[{0}]\u3001messageId=[{1}]\u3001status=[{2}]", logprms));

                    case 1:
                        logprms = new String[] {
                        rcms.getSenderId(), 
                        rcms.getReceiverId(), 
                        String.valueOf(rcms.getStatus())
                    };
                    throw new Exception(LogMgr.getLogMessage("SE219\t\u6761\u4EF6\u306B\u5408\u81F4\u3059\u308B\u30E1\u30C3\u30BB\u30FC\u30B8\u306B\u5BFE\u3057\u3066\u306E\u5C65\u6B74\u66F4\u65B0\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002senderId=[{0}]\u3001messageId=[{1}]\u3001status=[{2}]", logprms));

                    default:
                        break;
                }

            }

		} catch (CustomException ce) {

				throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
				throw new CustomException(1 , ex);
		}
    }

	/**
	 * メッセージの処理状態（履歴）を最終的にステータスを９（終了処理）に更新します。<br>
	 * 
	 * 特定条件の受信メッセージの受信者IDが不正な場合（見つからない場合）に更新処理を行なうメソッド<br>
	 *
	 * @param senderId 送信者ID
	 * @param messageId メッセージID
	 * 
	 * @return ステータス更新の成否を返却する。成功=true、失敗=false
	 * @exception Exception
	 */
	public boolean updateToDeletedStatus(String senderId, String messageId)throws Exception {

        // --- Local Data

        final String methodName = "updateToDeletedStatus";
        IHistoryDao historyDao = null;
        
        Object[] params = null;
	    int idx = 0;
	    int updNum = 0;

	    boolean retCode = false;

		try {

			// --- HistoryMaintenanceDaoの生成.
			historyDao = (IHistoryDao) super.getTargetInstantce(
			        this.agent, ConnectionFactory.getInstance().getPkgNameOfHistoryDao());

            params = new Object[4];
            // Update 14 receives "9", sender, message ID and "0". All of these come from the
            // arguments or constants, not from this object's fields.
            params[idx] = String.valueOf(9);
            idx++;
            params[idx] = senderId;
            idx++;
            params[idx] = messageId;
            idx++;
            params[idx] = String.valueOf(0);
            updNum = historyDao.update(params, 14);

            // 更新件数が０件の場合は、失敗扱いとして返却する。
		    if (updNum == 0) {
                // Any nonzero count is treated as success, not only 1.
                retCode = false;
			} else {
				retCode = true;
			}

		} catch (CustomException ce) {

				throw new CustomException(ce.getMessage());

		}catch (Exception ex) {
				throw new CustomException(1 , ex);
		}

		return retCode;
	}

	/**
	 * 取得したメッセージデータの不正を指摘する詳細情報を元に
	 * 受信及び、履歴管理IFのログに出力します。
	 *
	 * @param dataHash 履歴から取得したハッシュ値
	 * @param dataLength 履歴から取得したデータ長
	 * @param data 履歴から取得した総データ
	 * @param crypt ハッシュ値計算用の暗号クラス
	 *
	 */
	private void putLog_ERR_info(byte[] dataHash, int dataLength, byte[] data, Crypt crypt)throws Exception{

		// Writes four SI920 log lines, each under this message's sender and message ID with _rcvId
		// as receiver. The first gives the request arguments with the connection hash code; the
		// second gives the history keys and status. The third gives the stored length and hash;
		// the fourth gives the length and hash recomputed from data.
		String msg= String.format("RQ  receiverId=[%s]  messageId=[%s] ftype=[%s] dtype=[%s] cn.hashCode=%d",
				                                                        _rcvId, _msgId, _ftype, _dtype, agent.getConnection().hashCode());
		// 相手、自分経由が判明しているので、それぞれのメッセージボックスに分けてログを残す。
	    agent.getLogMgr().putLog(
			                        this.sernderId ,       // 送信者ＩＤ
			                        this._rcvId ,          // 受信者ＩＤ(受信者は自分自身なので呼び出し時にしか判らない。)
			                        this.messageId ,       // CSR毎にユニークなメッセージＩＤ
			                        this.className ,       // クラス名
	            			        "AssignMessageItem" ,  // メソッド名
			                        "SI920" ,              // ログコード
			                        msg);


		msg= String.format("HT RECEIVER_ID=[%s] MESSAGE_ID=[%s] SENDER_ID=[%s] STATUS=%d",
				                                                        this.receiverId, this.messageId, this.sernderId, this.status);
		// 相手、自分経由が判明しているので、それぞれのメッセージボックスに分けてログを残す。
	    agent.getLogMgr().putLog(
			                        this.sernderId ,       // 送信者ＩＤ
			                        this._rcvId ,          // 受信者ＩＤ(受信者は自分自身なので呼び出し時にしか判らない。)
			                        this.messageId ,       // CSR毎にユニークなメッセージＩＤ
			                        this.className ,       // クラス名
	            			        "AssignMessageItem" ,  // メソッド名
			                        "SI920" ,              // ログコード
			                        msg);

		// ハッシュ値は16進数表記
		String strHex = "0x";
		byte[] dhash = dataHash;
		// Each byte is formatted with %x and no padding, so bytes 0x0A and 0xFF give 0xaff, and
		// 0x0F 0x01 gives 0xf1. A negative byte prints as its two-digit two's-complement form, so
		// -1 becomes ff.
		for(int i=0; i<dhash.length; i++) {
			 strHex += String.format("%x", dhash[i]);
		}

		msg= String.format("HT DATA_LENGTH=%d DATA_HASH=%s",
				                                                        dataLength, strHex);
		// 相手、自分経由が判明しているので、それぞれのメッセージボックスに分けてログを残す。
	    agent.getLogMgr().putLog(
			                        this.sernderId ,       // 送信者ＩＤ
			                        this._rcvId ,          // 受信者ＩＤ(受信者は自分自身なので呼び出し時にしか判らない。)
			                        this.messageId ,       // CSR毎にユニークなメッセージＩＤ
			                        this.className ,       // クラス名
	            			        "AssignMessageItem" ,  // メソッド名
			                        "SI920" ,              // ログコード
			                        msg);

		// The hash is recomputed from the bytes actually read, so the HT and RL lines can be
		// compared side by side. data.length needs data to be non-null.
		dhash = crypt.getDataHash(data);
		strHex = "0x";
		for(int i=0; i<dhash.length; i++) {
			 strHex += String.format("%x", dhash[i]);
		}
		msg= String.format("RL data.length=%d data.hash=%s",
				                                                        data.length, strHex);
		// 相手、自分経由が判明しているので、それぞれのメッセージボックスに分けてログを残す。
	    agent.getLogMgr().putLog(
			                        this.sernderId ,       // 送信者ＩＤ
			                        this._rcvId ,          // 受信者ＩＤ(受信者は自分自身なので呼び出し時にしか判らない。)
			                        this.messageId ,       // CSR毎にユニークなメッセージＩＤ
			                        this.className ,       // クラス名
	            			        "AssignMessageItem" ,  // メソッド名
			                        "SI920" ,              // ログコード
			                        msg);

	}

}
