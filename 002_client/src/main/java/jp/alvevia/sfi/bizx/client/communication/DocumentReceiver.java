package jp.alvevia.sfi.bizx.client.communication;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_DataType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_Party;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.CompressTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig_Server;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryInfo;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.transfer.ConfirmDocument;
import jp.alvevia.sfi.bizx.client.common.syslogic.transfer.GetDocument;

import org.apache.axis2.AxisFault;

/**
 * <pre>
 * 文書受信管理クラス 1文書に対応するインスタンスを生成
 *
 * </pre>
 */
public class DocumentReceiver {
	/** エラーステータス：非エラー */
	public static final int ERROR_STATUS_NON = 0;
	/** エラーステータス：受信 例外 */
	public static final int ERROR_STATUS_EXCEPTION = 100;
	/** エラーステータス：受信 SOAP例外 */
	public static final int ERROR_STATUS_SOAP_EXCEPTION = 200;
	/** エラーステータス：受信 その他エラー */
	public static final int ERROR_STATUS_OTHER_ERROR = 300;
	/** エラーメッセージ：受信 例外 */
	public static final String ERROR_MESSAGE_EXCEPTION = "受信 例外：";
	/** エラーメッセージ：受信 SOAP例外 */
	public static final String ERROR_MESSAGE_SOAP_EXCEPTION = "受信 SOAP例外：";
	/** エラーメッセージ：受信 その他エラー */
	public static final String ERROR_MESSAGE_OTHER_ERROR = "受信 その他エラー：";

	//インスタンス変数定義
	// 履歴データ
	private HistoryInfo			historyInfo_					= null;

	// 受信サーバ情報
	private ServersConfig_Server	serversInfo_					= null;

	// エラーステータス
	private int					errorStatus_					= 0;

	// エラーメッセージ
	private String				errorMessage_					= null;

	// 例外
	private Throwable			exception_						= null;

	// 重複受信 フラグ
	private boolean				isDoubleReceive_				= false;

	// 文書の受信 再送フラグ
	private boolean				isRetry_						= false;

	// ファイル名
	private String				fileNamePartyId_				= null;

	/**
	 * Holds the data type id resolved by checkAndSetFileInfo and is used as the first part of IN
	 * and INERR file names. The constructor's "XXXXXX" is a sentinel meaning no data type matched,
	 * and while it stays so the history record's data type is left untouched.
	 */
	private String				fileNameDataType_				= null;

	/**
	 * Holds the extension of the resolved data type, without a dot; null means no extension.
	 * moveToInerrDirectory rewrites this field in place to "" or to a value with a leading dot.
	 */
	private String				fileNameExtension_				= null;

	// 到達確認情報クラス
	private ReceiveConfirmationInfo	receiveConfirmationInfo_	= null;
	/**
	 * <pre>
	 * 文書受信管理クラスコンストラクタ
	 *
	 * </pre>
	 */
	public DocumentReceiver() {
		// エラーステータス
		errorStatus_ = ERROR_STATUS_NON;
		// 企業コード
		fileNamePartyId_ = "000000";
		// データ種別コード
		fileNameDataType_ = "XXXXXX";
		// 拡張子
		fileNameExtension_ = null;

	}

	/**
	 * <pre>
	 * 再送フラグ設定
	 *
	 * </pre>
	 */
	public void setIsRetry() {
		// Only changes which log codes are written (for example CI156 instead of CI151, CE159
		// instead of CE154); the receive, confirm and status logic does not read this flag.
		isRetry_ = true;
	}

	/**
	 * <pre>
	 * 非再送フラグ設定
	 *
	 * </pre>
	 */
	public void setIsNotRetry() {
		// Restores the first-attempt log codes (CI151, CI161 and the like) for the calls that
		// follow.
		isRetry_ = false;
	}

	/**
	 * <pre>
	 * 文書受信を実行する。
	 *  Axis2ライブラリ(GetDocumentクラス)を使って文書受信インターフェース(Axis2)を実行する。
	 *
	 * @param serversInfo 受信サーバ情報
	 * @return 0=異常終了
	 * 		   1=正常終了
	 * 		  -1=SOAP例外終了
	 * 		  -2=例外終了
	 * @throws BizXClientException Bizxクライアント業務例外
	 * </pre>
	 */
	public int doGetDocument(ServersConfig_Server serversInfo, String documentType,
			String formatType) throws BizXClientException {
		// Declared outside the try block because the received bytes are read from it again after
		// the try, when the work file is written.
		GetDocument getDocument = null;

		// Built as <yyyyMMddHHmmssSSS>.<counter from Receiver>@<own id>; it identifies this
		// request, while the history record later takes the message id returned by the server.
		String messageId = null;

		// 受信サーバ情報 初期化
		serversInfo_ = serversInfo;

		// Every failure in this block ends with a return code (0, -1 or -2) and leaves
		// historyInfo_ unset for this call. The exception is OutOfMemoryError, which is rethrown
		// as CF990.
		try {
			// Axis2ライブラリ(GetDocumentクラス)を使って文書受信インターフェース(Axis2)を実行する
			String currentDateTimeMilli = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

			// メッセージID採番<yyyyMMddHHmmssSSS>.<receive_messageIdのカウンタ>@<サーバ情報:自社識別子>
			messageId = currentDateTimeMilli + "." + Receiver.getMessageIdUniqNum() + "@"
					+ serversInfo_.getFrom_();

			// GetDocument：クライエント
			getDocument = new GetDocument(serversInfo_.getPartyId_());
			// サーバ URL 設定
			getDocument.setServerURL(serversInfo_.getUrl_());
			// ソケットタイムアウト
			getDocument.setTimeOutInMilliSeconds(BizXClientProperties.getInstance()
					.getSocketTimeOut());
			// Basic認証
			if (serversInfo_.getAuth_type_().toLowerCase().equals("HTTPBasic"
					.toLowerCase())) {
				// Basic credentials are attached only when the auth type equals "HTTPBasic"
				// ignoring case, so "httpbasic" also matches; any other type sends none.
				getDocument.sethttpAuthInfo(serversInfo_.getAuth_loginId_(), serversInfo_
						.getAuth_password_());
			}
			// プロキシ設定（プロキシを使用する、https接続）
			getDocument.setProxyEnable(Boolean.valueOf(ClientBasicConfig.getInstance()
					.getProxy_enable()), Boolean.valueOf(serversInfo_.getUrl_().substring(0, 8)
					.equalsIgnoreCase("https://")));

			// MessageHeader:相手先企業ID、自社ID、メッセージID、UTC日時、DocumentType、FormatType
			// サーバ情報:相手先企業ID、自社識別子
			getDocument.setMessageHeader(serversInfo_.getTo_(), serversInfo_.getFrom_(),
					messageId, CommonFunctions.getUTC(), documentType, formatType);

			// 通信ログ 文書受信（GetDocument） 実行開始
			if (!isRetry_) {
				// CI151 marks the start of a first attempt and CI156 the start of a retried one;
				// both log only the server id.
				LogWriter.getInstance().putLog(CommLogDef.CI151, new String[] {serversInfo_.getServer_id_()});
			}
			else {
				LogWriter.getInstance().putLog(CommLogDef.CI156, new String[] {serversInfo_.getServer_id_()});
			}

			// 不要なガベージを削除
			GarbageCollector.exec();

			//文書受信を実行
			if (getDocument.exec()) {
				//正常応答
				//Do_Nothing
			} else {
				//異常応答
				//通信ログ 異常応答
				if (!isRetry_) {
					// The server answered but exec() returned false. This is logged as CI153 on a
					// first attempt or CI158 on a retry.
					LogWriter.getInstance().putLog(CommLogDef.CI153, new String[] {serversInfo_.getServer_id_()});
				} else {
					LogWriter.getInstance().putLog(CommLogDef.CI158, new String[] {serversInfo_.getServer_id_()});
				}

				// Returns 0 before any history record or work file exists. The finally block still
				// runs the garbage collection step.
				return 0;
			}

			// 履歴情報作成 1/3
			historyInfo_ = new HistoryInfo();

			// メッセージID
			historyInfo_.setMessagaId(getDocument.getMessageId());
			// サーバID
			historyInfo_.setServerId(serversInfo_.getServer_id_());
			// ドキュメントタイプ
			historyInfo_.setDocumentType(getDocument.getDocumentType());
			// フォーマットタイプ
			historyInfo_.setFormatType(getDocument.getFormatType());
			// 圧縮タイプ
			historyInfo_.setCompressType(getDocument.getCompressType());
			// 送信者ID
			historyInfo_.setSenderId(getDocument.getSenderId());
			// 受信者ID
			historyInfo_.setReceiverId(getDocument.getReceiverId());
			// ファイルサイズ
			historyInfo_.setDataLength(getDocument.getFileData().length);
			// 初回送信日付・時間
			String currentDateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
			// The 17-character yyyyMMddHHmmssSSS stamp is split 8 + 9: the date part yyyyMMdd and
			// the time part HHmmssSSS including milliseconds.
			historyInfo_.setFirstTransferDate(currentDateTime.substring(0, 8));
			historyInfo_.setFirstTransferTime(currentDateTime.substring(8));
			// 最終送信日付・時間
			historyInfo_.setLastTransferDate(currentDateTime.substring(0, 8));
			// First and last transfer share one timestamp at this point. The duplicate branch
			// below puts the first-transfer values back from the stored record.
			historyInfo_.setLastTransferTime(currentDateTime.substring(8));

			// 通信ログ 文書受信（GetDocument） 正常(履歴情報)
			if (!isRetry_) {
				// CI152 on a first attempt, or CI157 on a retry, logs the six identifying values
				// the server returned.
				LogWriter.getInstance().putLog(CommLogDef.CI152, new String[] {
					historyInfo_.getServerId(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId(),
					historyInfo_.getReceiverId(),
					historyInfo_.getDocumentType(),
					historyInfo_.getFormatType()
				});
			} else {
				LogWriter.getInstance().putLog(CommLogDef.CI157, new String[] {
					historyInfo_.getServerId(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId(),
					historyInfo_.getReceiverId(),
					historyInfo_.getDocumentType(),
					historyInfo_.getFormatType()
				});
			}
		} catch (OutOfMemoryError me) {
			// Running out of memory is not turned into a return code like the other failures. It
			// is logged and thrown as CF990 so the caller stops.
			BizXClientException ex990 = new BizXClientException(CommLogDef.CF990, me);
			// ログ b
			LogWriter.getInstance().putLog(ex990);
			// Thrown from inside the catch, so the finally block still runs before the exception
			// leaves the method.
			throw ex990;
		} catch (AxisFault ae) {
			// AxisFault(SOAP例外)
			if (!isRetry_) {
				BizXClientException ce154 = new BizXClientException(CommLogDef.CE154, new String[] {
					serversInfo_.getServer_id_()
				}, ae);
				// ログ A
				LogWriter.getInstance().putLog(ce154);
			} else {

				// 通信ログ 例外情報の作成（再送用）
				BizXClientException ce159 = new BizXClientException(CommLogDef.CE159, new String[] {
					serversInfo_.getServer_id_()
				}, ae);
				// ログ A
				LogWriter.getInstance().putLog(ce159);

			}

			// -1 means a SOAP fault. This catch must stay before catch (Exception), because
			// AxisFault is an Exception subclass and Java rejects a catch that can never be
			// reached.
			return -1;
		} catch (Exception e) {
			// 例外
			if (!isRetry_) {
				BizXClientException ce155 = new BizXClientException(CommLogDef.CE155, new String[] {
					serversInfo_.getServer_id_()
				}, e);
				// ログ b
				LogWriter.getInstance().putLog(ce155);
			} else {
				// 通信ログ 例外情報の作成（再送用）
				BizXClientException ce160 = new BizXClientException(CommLogDef.CE160, new String[] {
					serversInfo_.getServer_id_()
				}, e);
				// ログ b
				LogWriter.getInstance().putLog(ce160);
			}

			// -2 covers every other exception, including failures while building the request and
			// reading the returned header values.
			return -2;
		} finally {
			// 不要なガベージを削除
			GarbageCollector.exec();
		}

		// 取得した受信データを作業ディレクトリに保存
		try {
			// Runs only when the exchange succeeded. A write failure is thrown as CF954 rather
			// than returned, and historyInfo_ is already built but has not been inserted yet.
			writeToWorkDirectory(getDocument.getFileData());
		} catch (Exception e) {
			// 例外 b
			BizXClientException ex954 = new BizXClientException(CommLogDef.CF954, e);
			// ログ b
			LogWriter.getInstance().putLog(ex954);
			throw ex954;
		}

		// 履歴データ 2/3履歴情報の登録
		// 登録・更新日付・時間
		String regUpdDateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
		// Registration and update times share one stamp, split 8 + 9 as above.
		historyInfo_.setRegDate(regUpdDateTime.substring(0, 8));
		historyInfo_.setRegTime(regUpdDateTime.substring(8));
		historyInfo_.setUpdDate(regUpdDateTime.substring(0, 8));
		// Status 15 with direction 2 is the value doConfirmDocument's first switch turns into 25.
		historyInfo_.setUpdTime(regUpdDateTime.substring(8));
		// ディレクション：2 受信
		historyInfo_.setDirectionId(2);
		// ステータス：15 文書受信(DB登録済)
		historyInfo_.setStatus(15);

		// insertHistoryData returning false is taken to mean a record with this message id already
		// exists; that triggers the duplicate path instead of a second row.
		try {
			//-- 履歴データ登録
			if (!HistoryAccesser.getInstance().insertHistoryData(historyInfo_)) {

				// Duplicate receipt: isDoubleReceive_ is set so that doConfirmDocument later keeps
				// the stored first-transfer date and time.
				LogWriter.getInstance().putLog(5, "CT999",
						"｜GetDocumentの重複受信。既に同一メッセージIDが存在するため、履歴を更新する。");

				//「同一メッセージID」のデータ在りの場合：
				// 既存のデータを読み込み、情報を更新して、履歴情報を更新する。

				isDoubleReceive_ = true;

				//「同一メッセージID」のデータを読み込み
				HistoryInfo historyInfo2 = HistoryAccesser.getInstance().getHistoryInformation(
						2, historyInfo_.getMessagaId(), historyInfo_.getSenderId());

				// 最初の受信日付・時間
				historyInfo_.setFirstTransferDate(historyInfo2.getFirstTransferDate());
				// The first-transfer and registration values come from the stored record
				// (direction 2, same message id and sender). All other fields, including the new
				// work file path, come from this receipt.
				historyInfo_.setFirstTransferTime(historyInfo2.getFirstTransferTime());
				// 登録日付・時間
				historyInfo_.setRegDate(historyInfo2.getRegDate());
				// After these values are copied back, updateHistoryData overwrites the stored
				// record with this receipt's data.
				historyInfo_.setRegTime(historyInfo2.getRegTime());

				//履歴情報更新
				HistoryAccesser.getInstance().updateHistoryData(historyInfo_);

				// 既存のファイルがある場合、削除する。
				if ((historyInfo2.getCurrentFilePath() != null)
						&& (historyInfo2.getCurrentFilePath().length() > 0)) {
					// EST無しのファイル
					if (IOWrapper.isFileExists(historyInfo2.getCurrentFilePath())) {
						LogWriter.getInstance().putLog(5, "CT999",
								"｜GetDocumentの重複受信。前回のファイル削除。currentFilePath=["
										+ historyInfo2.getCurrentFilePath() + "]");
						// Deletes the file the earlier receipt left at its recorded current path,
						// if it still exists, so only the new work file remains for this message
						// id.
						IOWrapper.deleteFile(historyInfo2.getCurrentFilePath());
					}

					// EST付きのファイル
					if (IOWrapper.isFileExists(historyInfo2.getCurrentFilePath() + ".EST")) {
						LogWriter.getInstance().putLog(5, "CT999",
								"｜GetDocumentの重複受信。前回のファイル削除。currentFilePath=["
										+ historyInfo2.getCurrentFilePath() + ".EST" + "]");
						// Also deletes the error file written beside the earlier file, whose name
						// is the same path plus ".EST".
						IOWrapper.deleteFile(historyInfo2.getCurrentFilePath() + ".EST");
					}
				}
			}

		} catch (Exception e) {
			// 例外 b
			BizXClientException ex952 = new BizXClientException(CommLogDef.CF952, e);
			// ログ b
			LogWriter.getInstance().putLog(ex952);
			// Any failure while registering, reading or updating history, or while deleting the
			// old files, is thrown as CF952. The work file already written stays in place.
			throw ex952;
		}

		// Returns 1 only after the work file is written and the record is stored with status 15,
		// which is what the one-argument doConfirmDocument expects.
		return 1;
	}

	/**
	 * <pre>
	 * 取得ファイルを作業ディレクトリに保存
	 * Receiving＝＞[MESSAGE_ID, FROM_ID, TO_ID, YYYYMMDD, HHMMSS, MILSEC]
	 * </pre>
	 */
	public void writeToWorkDirectory(byte[] fileData) throws Exception {
		String writeFilePath = null;
		String writeFileName = null;

		// Bizxクライアント基本設定クラス
		ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();

		// 作業ディレクトリ
		String destFilePath = clientBasicConfig.getWorkBaseDirectory();
		// The target directory is the configured work base directory with a separator added,
		// followed by DIRECTORY_WORK_RECEIVING.
		writeFilePath = IOWrapper
				.getFilePathWithSeparator(destFilePath)
				+ BizXClientProperties.DIRECTORY_WORK_RECEIVING;

		// ファイル名
		// MESSAGE_ID, FROM_ID, TO_ID, YYYYMMDD, HHMMSS, MILSEC
		String fileNameWoExt = historyInfo_.getMessagaId() + "."
				+ historyInfo_.getSenderId() + "." + historyInfo_.getReceiverId()
				+ "."
				+ CommonFunctions.getTimeString("yyyyMMdd.HHmmss.SSS");

		// 使用できない文字をアンダースコアに置き換え
		fileNameWoExt = CommonFunctions.ReplaceWithoutFileNameChar(fileNameWoExt);
		// 拡張子を付加する
		writeFileName = CommonFunctions.getFileName(writeFilePath, fileNameWoExt);

		// 作業ディレクトリ  存在しない場合はディレクトリを作成する。
		if (!IOWrapper.isDirectoryExists(writeFilePath)) {
			// Creates the directory on demand, so the first receipt also works when Receiving does
			// not exist yet.
			IOWrapper.createDirectory(writeFilePath);
		}

		//作業ファイル作成
		IOWrapper.writeFileFromByteArray(writeFilePath, writeFileName, fileData);

		// 履歴データ カレントファイル名
		historyInfo_.setCurrentFilePath(writeFilePath + writeFileName);

		// 履歴データ ファイル名
		String fileExt = "";
		// A compression type adds its configured extension to filePath only; currentFilePath keeps
		// the name actually written. For a type that maps to "gz", filePath would end in ".gz".
		if (historyInfo_.getCompressType() != null
				&& !historyInfo_.getCompressType().equals("")) {
			// 圧縮タイプと拡張子の変換テーブル
			CompressTypeConfig compressType = CompressTypeConfig.getInstance();
			// CompressTypeConfig supplies the extension for the type, and a dot is placed before
			// it.
			fileExt = "." + compressType.getExtension(historyInfo_.getCompressType());
		}
		// writeFileName is the name returned by getFileName, not fileNameWoExt, so both recorded
		// paths match the file on disk.
		historyInfo_.setFilePath(writeFilePath + writeFileName + fileExt);
	}

	/**
	 * <pre>
	 * 履歴データ取得
	 * </pre>
	 *
	 * @return 履歴データ
	 */
	public HistoryInfo getHistoryInfo() {
		// Returns the live record this instance keeps changing, not a copy. Later calls such as
		// doConfirmDocument change what the caller holds.
		return historyInfo_;
	}

	/**
	 * <pre>
	 * 受信文書の受信確認を実行する
	 *
	 * @param serversInfo 受信サーバ情報
	 * @return true=ファイル移動まで完了
	 * 		  false=それ以外（再送待ち等）
	 * @throws BizXClientException Bizxクライアント業務例外
	 * </pre>
	 */
	public boolean doConfirmDocument(ServersConfig_Server serversInfo)
			throws BizXClientException {
		// Uses the record built by doGetDocument. If that call did not return 1 on this instance,
		// historyInfo_ is null or stale.
		return doConfirmDocument(historyInfo_, serversInfo);
	}

	/**
	 * Replaces historyInfo_ and serversInfo_, so it can resume a stored record in any status. The
	 * status it starts from decides the transitions below.
	 */
	public boolean doConfirmDocument(HistoryInfo historyInfo, ServersConfig_Server serversInfo)
			throws BizXClientException {
		// Becomes true only when the move step below runs for status 55–59; status 35 and any
		// other status return false.
		boolean ret = false;

		ConfirmDocument confirmDocument = null;
		String messageId = null;
		historyInfo_ = historyInfo;

		// 受信サーバ情報 初期化
		serversInfo_ = serversInfo;

		// One of the four outcome flags is set by the confirm call. isOtherErrStatus is set only
		// later, by the validation checks.
		boolean isSuccessConfirm = false;
		boolean isErrorConfirm = false;
		boolean isSoapErrorStatus = false;
		boolean isExceptionStatus = false;
		boolean isOtherErrStatus = false;

		int retryCount = 0;
		int retryMaxCount = 0;

		// システム日時の取得
		String currentDateTimeSecond = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

		// 文書の受信中受信処理の途中で処理停止が発生した場合
		switch (historyInfo_.getStatus()) {
			//「15：文書受信(DB登録済)」の場合、
			// 再送用に「25：文書受信(DB登録済)受信確認準備」に更新する。
			case 15:
				// 項目[ステータス]=「25：文書受信(DB登録済)受信確認準備」に更新する。

				if (!isDoubleReceive_) {
					// The first transfer is restamped to now unless this is a duplicate receipt,
					// whose original first-transfer time was restored in doGetDocument.
					historyInfo_.setFirstTransferDate(currentDateTimeSecond.substring(0, 8));
					historyInfo_.setFirstTransferTime(currentDateTimeSecond.substring(8));
				}
				// Status 25 marks that confirmation has started and is stored before the network
				// call. A run that stops here leaves 25 in history.
				historyInfo_.setStatus(25);

				break;

			// 35 (waiting for resend) becomes 45 (resend in progress). Only 45 increments the
			// retry count later.
			case 35:
				// 再送用に「45」に更新する。
				historyInfo_.setStatus(45);

				break;

			// Other statuses, such as 25 or 45 left by an interrupted run, are kept and handled by
			// the second switch.
			default:
				break;
		}

		// 最終送信日時
		historyInfo_.setLastTransferDate(currentDateTimeSecond.substring(0, 8));
		// The last transfer time is updated for every attempt, whatever the status.
		historyInfo_.setLastTransferTime(currentDateTimeSecond.substring(8));

		// 履歴データ更新
		try {
			// The status is persisted before ConfirmDocument runs, so the stored record reflects
			// the attempt even if the process stops mid-call. Failure is thrown as CF952.
			HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
		} catch (Exception e) {
			// 例外 b
			BizXClientException ex952 = new BizXClientException(CommLogDef.CF952, e);
			// ログ b
			LogWriter.getInstance().putLog(ex952);
			throw ex952;
		}

		// 文書受信確認を実行
		try {
			// Axis2ライブラリ(ConfirmDocumentクラス)を使って文書受信確認インターフェース(Axis2)を実行する
			String currentDateTimeMilli = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

			// メッセージID採番<yyyyMMddHHmmssSSS>.<receive_messageIdのカウンタ>@<サーバ情報:自社識別子>
			messageId = currentDateTimeMilli + "." + Receiver.getMessageIdUniqNum() + "@"
					+ serversInfo_.getFrom_();

			// ConfirmDocument：クライエント
			confirmDocument = new ConfirmDocument(historyInfo_.getMessagaId(), historyInfo_
					.getSenderId(), historyInfo_.getReceiverId());

			// サーバ URL 設定
			confirmDocument.setServerURL(serversInfo_.getUrl_());
			// ソケットタイムアウト
			confirmDocument.setTimeOutInMilliSeconds(
				BizXClientProperties.getInstance().getSocketTimeOut()
			);

			// Basic認証
			if (serversInfo_.getAuth_type_().toLowerCase().equals("HTTPBasic".toLowerCase())) {
				// The same case-insensitive "HTTPBasic" rule as in doGetDocument.
				confirmDocument.sethttpAuthInfo(serversInfo_.getAuth_loginId_(), serversInfo_.getAuth_password_());
			}
			// プロキシ設定（プロキシを使用する、https接続）
			confirmDocument.setProxyEnable(
				Boolean.valueOf(ClientBasicConfig.getInstance().getProxy_enable()),
				Boolean.valueOf(serversInfo_.getUrl_().substring(0, 8).equalsIgnoreCase("https://"))
			);

			// MessageHeaderのセット:相手先企業ID、自社ID、メッセージID、UTC日時
			// サーバ情報:相手先企業ID、自社識別子
			confirmDocument.setMessageHeader(serversInfo_.getTo_(), serversInfo_.getFrom_(),
					messageId, CommonFunctions.getUTC());

			// 通信ログ 文書受信確認（ConfirmDocument） 実行開始
			if (!isRetry_) {
				// The start log carries the server id and the three values that identify the
				// document being confirmed.
				LogWriter.getInstance().putLog(CommLogDef.CI161, new String[] {
					serversInfo_.getServer_id_(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId(),
					historyInfo_.getReceiverId()
				});

			} else {
				LogWriter.getInstance().putLog(CommLogDef.CI166, new String[] {
					serversInfo_.getServer_id_(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId(),
					historyInfo_.getReceiverId()
				});

			}

			// 実行　confirmDocument.exec()
			boolean isPost = confirmDocument.exec();
			//
			if (isPost) {
				//正常応答

				if (!isRetry_) {
					// A true result from exec() is a normal answer and leads to status 55, subject
					// to the checks below.
					LogWriter.getInstance().putLog(CommLogDef.CI162, new String[] {
						serversInfo_.getServer_id_(),
						historyInfo_.getMessagaId(),
						historyInfo_.getSenderId(),
						historyInfo_.getReceiverId()
					});
				} else {
					LogWriter.getInstance().putLog(CommLogDef.CI167, new String[] {
						serversInfo_.getServer_id_(),
						historyInfo_.getMessagaId(),
						historyInfo_.getSenderId(),
						historyInfo_.getReceiverId()
					});
				}

				// 成功フラグ
				isSuccessConfirm = true;
			} else {
				//異常応答

				if (!isRetry_) {
					// 受信確認 異常応答
					LogWriter.getInstance().putLog(CommLogDef.CI163, new String[] {
						serversInfo_.getServer_id_(),
						historyInfo_.getMessagaId(),
						historyInfo_.getSenderId(),
						historyInfo_.getReceiverId()
					});
				} else {
					// false from exec() is an abnormal answer from the server. It leads to status
					// 56, not to a retry.
					LogWriter.getInstance().putLog(CommLogDef.CI168, new String[] {
						serversInfo_.getServer_id_(),
						historyInfo_.getMessagaId(),
						historyInfo_.getSenderId(),
						historyInfo_.getReceiverId()
					});

				}

				// 失敗フラグ
				isErrorConfirm = true;
			}

		} catch (AxisFault ae) {
			// AxisFault(SOAP例外)
			if (!isRetry_) {
				// 例外情報の作成
				BizXClientException ce164 = new BizXClientException(CommLogDef.CE164, new String[] {
					serversInfo_.getServer_id_(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId(),
					historyInfo_.getReceiverId()
				}, ae);

				// ログに出力すべき情報を、例外クラスから取得し、ログ格納クラスに格納
				// ログ A
				LogWriter.getInstance().putLog(ce164);
			} else {
				// 通信ログ 例外情報の作成
				BizXClientException ce169 = new BizXClientException(CommLogDef.CE169, new String[] {
					serversInfo_.getServer_id_(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId(),
					historyInfo_.getReceiverId()
				}, ae);

				// ログに出力すべき情報を、例外クラスから取得し、ログ格納クラスに格納
				// ログ A
				LogWriter.getInstance().putLog(ce169);
			}

			// SOAPエラーフラグ
			isSoapErrorStatus = true;
			// エラーステータス
			errorStatus_ = ERROR_STATUS_SOAP_EXCEPTION; //200
			// エラーメッセージ
			errorMessage_ = ERROR_MESSAGE_SOAP_EXCEPTION; //受信 SOAP例外
			// 例外
			exception_ = ae;

		} catch (Exception e) {
			// 例外
			if (!isRetry_) {
				// 例外情報の作成
				BizXClientException ce165 = new BizXClientException(CommLogDef.CE165, new String[] {
					serversInfo_.getServer_id_(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId(),
					historyInfo_.getReceiverId()
				}, e);

				// ログに出力すべき情報を、例外クラスから取得し、ログ格納クラスに格納
				// ログ A
				LogWriter.getInstance().putLog(ce165);
			} else {

				// 例外情報の作成
				BizXClientException ce170 = new BizXClientException(CommLogDef.CE170, new String[] {
					serversInfo_.getServer_id_(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId(),
					historyInfo_.getReceiverId()
				}, e);

				// ログに出力すべき情報を、例外クラスから取得し、ログ格納クラスに格納
				// ログ C
				LogWriter.getInstance().putLog(ce170);

			}

			// 例外エラーフラグ
			isExceptionStatus = true;

			// エラーステータス
			errorStatus_ = ERROR_STATUS_EXCEPTION;

			// エラーメッセージ
			errorMessage_ = ERROR_MESSAGE_EXCEPTION;

			// 例外
			exception_ = e;

		}

		// Set only when a failed confirm has used up the configured retries.
		boolean isRetryOver = false;

		// リトライ回数 本処理でのリトライ回数更新
		retryCount = historyInfo_.getRetryCount();

		// システム日時の取得
		currentDateTimeSecond = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

		switch (historyInfo_.getStatus()) {
			//「45」の場合、リトライ回数+1
			case 45:
				// Only a resend (45) counts toward the limit. With a maximum of 3, a record at 35
				// with count 2 becomes 45, its count rises to 3 here, and a failure now becomes
				// final.
				retryCount++;
				break;

			//「25：文書受信(DB登録済)受信確認準備」から処理した場合
			case 25:
				// A first confirmation (25) of a non-duplicate restamps the first transfer to
				// after the confirm call.
				if (!isDoubleReceive_) {
					historyInfo_.setFirstTransferDate(currentDateTimeSecond.substring(0, 8));
					historyInfo_.setFirstTransferTime(currentDateTimeSecond.substring(8));
				}
				break;

			default:
				break;
		}

		// 最終送信日時
		historyInfo_.setLastTransferDate(currentDateTimeSecond.substring(0, 8));
		// The new retry count is stored whatever the outcome; it only decides things in the
		// failure branch below.
		historyInfo_.setLastTransferTime(currentDateTimeSecond.substring(8));

		//リトライ回数　
		historyInfo_.setRetryCount(retryCount);

		// 例外エラーまたはSOAPエラー または 他エラー
		if (isExceptionStatus || isSoapErrorStatus || isOtherErrStatus) {
			// リトライ回数オーバー処理
			// スケジューラ_リトライ最大回数
			retryMaxCount = Integer.parseInt(ScheduleConfig.getInstance().getCommon_receive_retryMaxCount());

			// リトライ回数上限値判定
			if (retryCount >= retryMaxCount) {
				// 本処理でリトライが最大回数を超えた時点で終了処理を行う。
				isRetryOver = true;

				// With a maximum of 0 even the first failure (count 0) is final. With 3, a first
				// failure at count 0 goes to 35 and waits for a resend.
				LogWriter.getInstance().putLog(5, "CT999",
						"｜リトライ回数が設定値[" + ScheduleConfig.getInstance().getCommon_receive_retryMaxCount() + "]に達した。");
			}
		}

		// *****************************
		// ステータス設定  項目[ステータス]
		//*****************************
		if (isExceptionStatus || isSoapErrorStatus || isOtherErrStatus) {
			// 例外エラーまたはSOAPエラー

			// リトライ回数オーバーの場合
			if (isRetryOver) {
				// 項目[ステータス]=「57〜59：文書受信異常＜最終＞」に更新する。

				if (isSoapErrorStatus) {
					// 受信 SOAP例外  57
					historyInfo_.setStatus(57);

				} else if (isExceptionStatus) {
					// 受信 例外  58
					historyInfo_.setStatus(58);

				} else if (isOtherErrStatus) {
					// 受信 その他エラー  59
					historyInfo_.setStatus(59);
				}

			} else {
				// 本処理でリトライが最大回数を超えていない場合
				// 項目[ステータス]=「35：文書受信＜最終＞(再送待ち)」に更新する。
				historyInfo_.setStatus(35);

				//項目[次回再送日付][次回再送時間]に格納する「スケジューラ_再送間隔」の値を加算した日付・時間を採番し、格納する
				String nextDateTime = String.valueOf(Scheduler.getDateTimeProgressSecond(Long
						.parseLong(CommonFunctions.getTimeString("yyyyMMddHHmmss")),
						Integer.parseInt(ScheduleConfig.getInstance().getCommon_receive_retryInterval())));

				// The value from Scheduler.getDateTimeProgressSecond, which is given the current
				// yyyyMMddHHmmss and the configured interval, is split into its first 8 characters
				// for the date and the rest for the time.
				historyInfo_.setNextRetryDate(nextDateTime.substring(0, 8));
				historyInfo_.setNextRetryTime(nextDateTime.substring(8));
			}
		} else {
			// エラーなし(ステータスが45の場合を含む)

			if (isSuccessConfirm) {
				// 正常応答
				historyInfo_.setStatus(55);
			} else if (isErrorConfirm) {
				// 異常応答
				historyInfo_.setStatus(56);
			}
		}

		// 到達確認処理の必要性の判定
		if (ReceiveConfirmationInfo.isReceiveConfirmationMessage(
				historyInfo_.getFormatType(), historyInfo_.getDocumentType())) {
			// Documents with this format and document type are treated as receive confirmations.
			// They skip the file-info check and go to the RCOK or RCERROR directories.
			LogWriter.getInstance().putLog(5, "CT999",
					"｜到達確認の受信 フォーマットタイプ=[" + historyInfo_.getFormatType() + "] ドキュメントタイプ=["
							+ historyInfo_.getDocumentType() + "]");

			// A non-null receiveConfirmationInfo_ is what every later branch checks to tell a
			// confirmation from an ordinary document.
			receiveConfirmationInfo_ = new ReceiveConfirmationInfo();
		} else {
			// 上記以外は、通常
			receiveConfirmationInfo_ = null;
		}

		//送信時のファイル名のチェック
		if ((receiveConfirmationInfo_ == null) && (historyInfo_.getStatus() != 35)) {

			// Runs for ordinary documents in any status except 35. Besides validating, it fills
			// fileNameDataType_, fileNamePartyId_ and fileNameExtension_, which moveToInDirectory
			// and moveToInerrDirectory use.
			StringBuffer err = new StringBuffer();

			if (!checkAndSetFileInfo(err)) {

				// The message is "受信 その他エラー：" plus a check label and the detail from err. It ends
				// up in the .EST file that moveToInerrDirectory writes.
				StringBuffer errMsg = new StringBuffer();
				errMsg.append(ERROR_MESSAGE_OTHER_ERROR);
				errMsg.append("受信妥当性チェックエラー　");
				errMsg.append(err.toString());

				LogWriter.getInstance().putLog(CommLogDef.CW051, new String[] {
					historyInfo_.getMessagaId(), err.toString()
				});

				//既定処理として、処理を停止する
				isSuccessConfirm = false;
				// All other outcome flags are cleared, so a document the server confirmed
				// successfully still becomes final error 59 when it fails this check.
				isErrorConfirm = false;
				isSoapErrorStatus = false;
				isExceptionStatus = false;

				// exception_ is cleared below so the .EST file gets no stack trace from an earlier
				// SOAP fault or exception.
				isOtherErrStatus = true;
				// エラーステータス  300
				errorStatus_ = ERROR_STATUS_OTHER_ERROR;

				//エラーメッセージ   受信 その他エラー：受信妥当性チェックエラー　[+err]
				errorMessage_ = errMsg.toString();

				// 例外
				exception_ = null;

				// ステータス=59：文書受信異常＜最終＞(エラーファイル格納)」
				historyInfo_.setStatus(59);

			}
		}

		// 到達確認のチェック
		if (receiveConfirmationInfo_ != null && (isSuccessConfirm || isErrorConfirm)) {
			// Runs only when the server answered (55 or 56). A failed check sets the error fields
			// but does not change the status. RCOK versus RCERROR is then chosen by
			// getRCCheckResult.
			if (!checkAndSetReceiveConfirmationInfo()) {
				StringBuffer errMsg = new StringBuffer();
				errMsg.append(ERROR_MESSAGE_OTHER_ERROR);
				errMsg.append("到達確認チェックエラー　");
				errMsg.append(receiveConfirmationInfo_.getRCCheckErrorContents());

				LogWriter.getInstance().putLog(CommLogDef.CW060, new String[] {
					historyInfo_.getMessagaId(),
					receiveConfirmationInfo_.getRCCheckErrorContents()
				});

				isOtherErrStatus = true;

				// エラーステータス  300
				errorStatus_ = ERROR_STATUS_OTHER_ERROR;

				//エラーメッセージ   受信 その他エラー：到達確認チェックエラー　[+receiveConfirmationInfo_.getRCCheckErrorContents()]
				errorMessage_ = errMsg.toString();

				// 例外
				exception_ = null;

			}

			// Logged whether the check passed or failed.
			LogWriter.getInstance().putLog(5, "CT999",
					"｜到達確認のチェック結果=[" + receiveConfirmationInfo_.getRCCheckResult() + "]");
		}

		// 更新日時
		String lastDateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
		// The record is stored with its 35 or 5x status before any file is moved. A failed move
		// then leaves that status, and the ForRecovery methods can finish the move later.
		historyInfo_.setUpdDate(lastDateTime.substring(0, 8));
		historyInfo_.setUpdTime(lastDateTime.substring(8));

		// 履歴データ更新
		try {
			// Failure is thrown as CF952, and the file stays in Receiving.
			HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
		} catch (Exception e) {
			// 例外 b
			BizXClientException ex952 = new BizXClientException(CommLogDef.CF952, e);
			// ログ b
			LogWriter.getInstance().putLog(ex952);
			throw ex952;
		}

		//***********************
		// ファイル移動
		//***********************
		if (historyInfo_.getStatus() == 35) {
			// 再送待ち
			// ファイル移動なし。

			//Do_Nothing

		} else {
			try {
				// Maps 55→95, 56→96, 57→97, 58→98, 59→99. The 9x status is set only after its move
				// returns, so a failed move keeps the 5x status and is thrown as CF953.
				switch (historyInfo_.getStatus()) {
					case 55: //通常の場合
						// A normal answer for an ordinary document goes to IN. A confirmation goes
						// to RCOK or RCERROR depending on its check result.
						if (receiveConfirmationInfo_ == null) {
							//正常受信時IN_DIRECTORYに移動する
							moveToInDirectory();
						} else {
							//到達確認の結果、
							// 「結果(rcmokファイル)」、「エラー(rcmerrorファイル)」に移動する。
							if (receiveConfirmationInfo_.getRCCheckResult()) {
								// 正常
								moveToRcokDirectory();
							} else {
								// 異常
								moveToRcerrorDirectory();
							}
						}

						// ret becomes true because the document has reached its final directory.
						ret = true;
						historyInfo_.setStatus(95);

						break;
					// An abnormal server answer is filed the same way as 55, but ends as 96.
					case 56: //異常応答の場合
						if (receiveConfirmationInfo_ == null) {
							//IN_DIRECTORYに移動する
							moveToInDirectory();
						} else {
							//到達確認の結果、
							// 「結果(rcmokファイル)」、「エラー(rcmerrorファイル)」に移動する。
							if (receiveConfirmationInfo_.getRCCheckResult()) {
								// 正常
								moveToRcokDirectory();
							} else {
								// 異常
								moveToRcerrorDirectory();
							}
						}

						ret = true;
						historyInfo_.setStatus(96);

						break;

					// A SOAP fault that used up its retries sends an ordinary document to INERR. A
					// confirmation goes straight to RCERROR without looking at its check result.
					case 57:
						//SOAP異常
						if (receiveConfirmationInfo_ == null) {
							//INERR_EST_DIRECTORYに移動する
							moveToInerrDirectory();
						} else {

							// 到達確認のエラーファイルに移動する。
							moveToRcerrorDirectory();

						}

						ret = true;
						historyInfo_.setStatus(97);

						break;

					// Filed the same way as 57, but ends as 98.
					case 58:
						//例外異常

						if (receiveConfirmationInfo_ == null) {
							//INERR_EST_DIRECTORYに移動する
							moveToInerrDirectory();
						} else {

							// 到達確認のエラーファイルに移動する。
							moveToRcerrorDirectory();

						}

						ret = true;
						historyInfo_.setStatus(98);

						break;

					// Only the file-info check sets 59 here, and that check skips confirmations,
					// so this goes to INERR without a confirmation branch.
					case 59:
						//その他エラー
						moveToInerrDirectory();
						ret = true;
						historyInfo_.setStatus(99);
						break;
					// Statuses outside 55–59 move nothing and leave ret false.
					default:
						break;
				}
			} catch (Exception e) {
				// 例外 b
				BizXClientException ex953 = new BizXClientException(CommLogDef.CF953, e);
				LogWriter.getInstance().putLog(ex953);
				throw ex953;
			}

			// 更新日時
			String sysDateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
			// Second update: it records the 9x status and the new file paths that the move stored
			// in historyInfo_.
			historyInfo_.setUpdDate(sysDateTime.substring(0, 8));
			historyInfo_.setUpdTime(sysDateTime.substring(8));

			// 履歴データ更新
			try {
				// If this update fails after a successful move, the file is already moved while
				// the stored status is still 5x.
				HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
			} catch (Exception e) {
				// 例外 b
				BizXClientException ex952 = new BizXClientException(CommLogDef.CF952, e);
				LogWriter.getInstance().putLog(ex952);
				throw ex952;
			}
		}

		//コマンド-s モード
		switch (historyInfo_.getStatus()) {
			// 95 completes the run. In command mode 2 the return code is 1 for an ordinary
			// document, or 201/210 for a confirmation depending on its check result, and setEnd()
			// is then called.
			case 95: // 95 トランスファーモード正常処理
				LogWriter.getInstance().putLog(CommLogDef.CI171, new String[] {
					historyInfo_.getCurrentFilePath(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId()
				});

				// In command mode 2 this code sets the return code and calls setEnd(); other modes
				// only log.
				if (CommCommandCommon.getInstance().getCommandMode() == 2) {
					//アプリ処理結果
					if (receiveConfirmationInfo_ == null) {
						CommCommandCommon.getInstance().setRetCode(1);
					} else {
						if (receiveConfirmationInfo_.getRCCheckResult()) {
							//「201： 正常(結果）」
							CommCommandCommon.getInstance().setRetCode(201);
						} else {
							//「210： 到達確認チェック異常」
							CommCommandCommon.getInstance().setRetCode(210);
						}
					}
					// コマンド-s　最終処理
					CommCommandCommon.getInstance().setEnd();
				}

				break;
			// 96 uses the same return codes as 95 but logs CI172.
			case 96: // 96 トランスファーモード正常処理(エラーファイル作成)
				LogWriter.getInstance().putLog(CommLogDef.CI172, new String[] {
					historyInfo_.getCurrentFilePath(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId()
				});

				if (CommCommandCommon.getInstance().getCommandMode() == 2) {
					//アプリ処理結果
					if (receiveConfirmationInfo_ == null) {
						CommCommandCommon.getInstance().setRetCode(1);
					} else {
						if (receiveConfirmationInfo_.getRCCheckResult()) {
							//「201： 正常(結果）」
							CommCommandCommon.getInstance().setRetCode(201);
						} else {
							//「210： 到達確認チェック異常」
							CommCommandCommon.getInstance().setRetCode(210);
						}
					}
					// コマンド-s　最終処理
					CommCommandCommon.getInstance().setEnd();
				}

				break;
			// 97 returns 150 for an ordinary document and 250 for a confirmation.
			case 97: // 97 トランスファーモード異常処理
				LogWriter.getInstance().putLog(CommLogDef.CE173, new String[] {
					historyInfo_.getCurrentFilePath(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId()
				});

				if (CommCommandCommon.getInstance().getCommandMode() == 2) {
					//アプリ処理結果
					if (receiveConfirmationInfo_ == null) {
						CommCommandCommon.getInstance().setRetCode(150);
					} else {
						CommCommandCommon.getInstance().setRetCode(250);
					}
					// コマンド-s　最終処理
					CommCommandCommon.getInstance().setEnd();
				}

				break;

			// 98 returns 140 for an ordinary document and 240 for a confirmation.
			case 98: // 98 トランスファーモード異常処理(エラーファイル作成)
				LogWriter.getInstance().putLog(CommLogDef.CE174, new String[] {
					historyInfo_.getCurrentFilePath(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId()
				});

				if (CommCommandCommon.getInstance().getCommandMode() == 2) {
					//アプリ処理結果
					if (receiveConfirmationInfo_ == null) {
						CommCommandCommon.getInstance().setRetCode(140);
					} else {
						CommCommandCommon.getInstance().setRetCode(240);
					}
					// コマンド-s　最終処理
					CommCommandCommon.getInstance().setEnd();
				}

				break;
			// 99 returns 160. Only ordinary documents get this status, so there is no confirmation
			// branch.
			case 99: // 99 トランスファーモード異常処理(エラーファイル作成)
				LogWriter.getInstance().putLog(CommLogDef.CE175, new String[] {
					historyInfo_.getCurrentFilePath(),
					historyInfo_.getMessagaId(),
					historyInfo_.getSenderId()
				});

				if (CommCommandCommon.getInstance().getCommandMode() == 2) {
					//アプリ処理結果
					CommCommandCommon.getInstance().setRetCode(160);
					// コマンド-s　最終処理
					CommCommandCommon.getInstance().setEnd();
				}

				break;
			// Status 35, or any status no move was made for, sets no command result and does not
			// call setEnd().
			default:
				// ここの対象ありません
				break;
		}

		// true means the document reached its final directory; false means it waits for a resend
		// or was not moved.
		return ret;
	}

	/**
	 * <pre>
	 * 受信ファイル情報のチェック
	 * </pre>
	 *
	 * @return true: OK
	 *         false: Error
	 */
	public boolean checkAndSetFileInfo(HistoryInfo historyInfo, StringBuffer err) {
		// Sets historyInfo_ before checking, so that later recovery moves on this instance build
		// names from the parts this call resolves.
		historyInfo_ = historyInfo;

		return checkAndSetFileInfo(err);
	}

	/**
	 * <pre>
	 * 受信ファイル情報のチェック
	 * </pre>
	 *
	 * @return true: OK
	 *         false: Error
	 */
	private boolean checkAndSetFileInfo(StringBuffer err) {
		// Stays false unless a data type matches the document and format types and its direction
		// is "both" or "receive".
		boolean ret = false;

		ApplDataConfig_Party party = null;
		ApplDataConfig_DataType dataType = null;
		boolean isParty = false;
		boolean isDataType = false;
		boolean isDirection = false;
		String direction = null;

		// 送受者ID
		String senderId = historyInfo_.getSenderId();
		// サーバID
		String serverId = historyInfo_.getServerId();
		// ドキュメントタイプ
		String documentType = historyInfo_.getDocumentType();
		// フォーマットタイプ
		String formatType = historyInfo_.getFormatType();
		// アプリケーションデータ設定ファイルクラスを取得
		ApplDataConfig applDataConfig = ApplDataConfig.getInstance();

		// 「ApplDataConfig_Party」のインデックスループ(送受信企業情報のループ)
		for (int idxP = 0; idxP < applDataConfig.getPartyCount(); idxP++) {
			// 送受信企業情報
			party = applDataConfig.getParty(idxP);

			// 送受信企業情報.送受者IDの判定
			if (!party.getPartyId().equals(senderId)) {
				// 送受企業IDが一致しないので、次の送受信企業情報
				continue;
			}

			// 送受信企業情報.サーバIDの判定
			if (!party.getServerId().equals(serverId)) {
				// サーバIDが一致しないので、次の送受信企業情報
				continue;
			}

			// 送受企業一致、サーバIDが一致
			isParty = true;

			// ファイル名に利用する送受企業識別子
			fileNamePartyId_ = party.getId();

			// データ種別情報のループ
			for (int idxD = 0; idxD < party.getDataTypeCount(); idxD++) {
				// データ種別情報
				dataType = party.getDataType(idxD);

				// ドキュメントタイプの判定
				if (!dataType.getDocumentType().equals(documentType)) {
					// ドキュメントタイプが一致しないので、次のデータ種別
					continue;
				}

				// フォーマットタイプの判定
				if (!dataType.getFormatType().equals(formatType)) {
					// フォーマットタイプが一致しないので、次のデータ種別
					continue;
				}

				//  ドキュメントタイプ、フォーマットタイプが一致したので
				// ファイル名に利用するデータ種別情報識別子
				isDataType = true;
				// The name parts are set on every document/format match, even one whose direction
				// is then rejected. The search goes on, and the last match found supplies the
				// names.
				fileNameDataType_ = dataType.getDataTypeId();
				fileNameExtension_ = dataType.getExtension();

				// The direction is compared in lower case, so "Both" or "RECEIVE" are also
				// accepted.
				direction = dataType.getDataTypeDirection();
				// データ種別が双方向または受信か
				if (direction.toLowerCase().equals("both")
						|| direction.toLowerCase().equals("receive")) {
					isDirection = true;
					ret = true;
					break;
				}
			}

			// ドキュメントタイプ、フォーマットタイプが一致　⇒　 true
			if (ret == true) {
				// When the party's own data types gave no accepted match, the shared data types
				// below are searched for this party.
				break;
			}

			//---
			// 企業共通
			// 　「ApplDataConfig_DataType」のインデックスループ(企業共通のデータ種別)
			for (int idxC = 0; idxC < applDataConfig.getDataTypeCount(); idxC++) {
				// 企業共通のデータ種別
				dataType = applDataConfig.getDataType(idxC);

				// ドキュメントタイプの判定
				if (!dataType.getDocumentType().equals(documentType)) {
					// ドキュメントタイプが一致しないので、次のデータ種別
					continue;
				}

				// フォーマットタイプの判定
				if (!dataType.getFormatType().equals(formatType)) {
					// フォーマットタイプが一致しないので、次のデータ種別
					continue;
				}
				//  ドキュメントタイプ、フォーマットタイプが一致したので
				// ファイル名に利用するデータ種別情報識別子
				isDataType = true;
				// Same matching rules for the data types shared by all parties. This loop runs
				// again for each further party entry with the same sender and server.
				fileNameDataType_ = dataType.getDataTypeId();
				fileNameExtension_ = dataType.getExtension();

				direction = dataType.getDataTypeDirection();
				// データ種別が双方向または受信か
				if (direction.toLowerCase().equals("both")
						|| direction.toLowerCase().equals("receive")) {
					isDirection = true;
					ret = true;
					break;
				}
			}

			// ドキュメントタイプ、フォーマットタイプが一致　⇒　 true
			if (ret == true) {
				// Stops scanning parties at the first accepted match. Otherwise the next party
				// entry is tried.
				break;
			}
		}

		//　データ種別台帳 送受信企業コード
		if (!fileNamePartyId_.equals("000000")) {
			// The "000000" default means no party matched, so the history record's party is only
			// written when a party matched.
			historyInfo_.setDataParty(fileNamePartyId_); //生キーにするか、利用するコードにするか
		}

		//　データ種別台帳 コード
		if (!fileNameDataType_.equals("XXXXXX")) {
			// Also written when the direction check failed, because the data type id was still
			// resolved.
			historyInfo_.setDataType(fileNameDataType_); //生キーにするか、利用するコードにするか
		}

		// On success the error buffer is left untouched.
		if (ret == true) {
			return ret;
		}

		// 一致する送受信企業情報なし
		if (!isParty) {
			// Only the first reason that applies is appended: no party, then no data type, then
			// wrong direction.
			err.append("送信企業識別子[" + senderId
					+ "]に一致する相手先企業コードがアプリケーションデータ設定ファイルに定義されていない");

			return ret;
		}

		// 一致するデータ種別なし
		if (!isDataType) {
			// A party matched, but neither its own data types nor the shared ones matched the
			// document and format types.
			err.append("ドキュメントタイプ[" + documentType + "]とフォーマットタイプ["
					+ formatType + "]が一致するデータ種別が対象の相手先企業情報に定義されていない");

			return ret;
		}

		// 　データ種別の送受信方向が、[双方向]または、[受信]の判定
		if (!isDirection) {
			// direction holds the value of the last matching data type examined.
			err.append("データ種別の送受信方向[" + direction + "]が、[" + "both" + "]または[" + "receive" + "]でない");

			return ret;
		}

		// Reached only with ret false, because every failure case has already returned.
		return ret;
	}

	/**
	 * <pre>
	 * 受信時、到達確認ファイルをチェックし、送信履歴の到達確認項目を更新する。
	 * </pre>
	 *
	 * @param historyInfo 履歴情報
	 * @param receiveConfirmationInfo 到達確認情報
	 * @return true: 到達確認のチェック結果OK  <br>
	 *         false: 送信履歴データを取得できない
	 * @throws BizXClientException Bizxクライアント業務例外
	 */
	public boolean checkAndSetReceiveConfirmationInfo(HistoryInfo historyInfo,
			ReceiveConfirmationInfo receiveConfirmationInfo) throws BizXClientException {
		// Replaces both fields, so a stored record and its confirmation info can be checked
		// without running doConfirmDocument.
		historyInfo_ = historyInfo;
		receiveConfirmationInfo_ = receiveConfirmationInfo;

		return checkAndSetReceiveConfirmationInfo();
	}

	/**
	 * <pre>
	 * 受信時、到達確認ファイルをチェックし、送信履歴の到達確認項目を更新する。
	 * </pre>
	 *
	 * @return true: 到達確認のチェック結果OK  <br>
	 *         false: 送信履歴データを取得できない
	 * @throws BizXClientException Bizxクライアント業務例外
	 */
	private boolean checkAndSetReceiveConfirmationInfo() throws BizXClientException {
		// false means getSendHistoryData found no send record for the receiver id. Read and update
		// failures are thrown as CF961 instead.
		boolean ret = false;

		try {
			// 到達確認ファイル読み込み
			receiveConfirmationInfo_.readRCWorkFile(historyInfo_.getCurrentFilePath());

			// 受信者IDで送信履歴から、原ファイル名を取得
			if (receiveConfirmationInfo_.getSendHistoryData(historyInfo_.getReceiverId())) {
				// 送信履歴の到達確認項目を更新処理

				receiveConfirmationInfo_.updateSendHistory();
				// true only after the matching send history has been updated.
				ret = true;
			}
		} catch (Exception e) {
			// 例外 b
			BizXClientException ex961 = new BizXClientException(CommLogDef.CF961, e);
			LogWriter.getInstance().putLog(ex961);
			throw ex961;
		}

		return ret;
	}

	/**
	 * <pre>
	 * 再送処理用
	 * IN_DIRECTORYに移動する。
	 * </pre>
	 *
	 * @param  historyInfo 履歴情報
	 * @throws Exception 例外
	 */
	public void moveToInDirectoryForRecovery(HistoryInfo historyInfo) throws Exception {
		// Moves only when the work file is still present, so calling this after a completed move
		// does nothing. The name parts come from an earlier checkAndSetFileInfo on this instance.
		historyInfo_ = historyInfo;

		// ファイルの存在チェック(作業ファイル)
		if (IOWrapper.isFileExists(historyInfo_.getCurrentFilePath())) {
			//移動する
			moveToInDirectory();
		}

		//Do_Nothing
	}

	/**
	 * <pre>
	 * 履歴情報の現在のファイル名の作業ファイル(Receiving)を、IN_DIRECTORYに移動する。
	 * ファイルの移動
	 * ファイル情報の更新
	 * (例外時は、本メソッドを呼び出し元で、呼び出すこと)
	 * </pre>
	 *
	 * @throws Exception 例外
	 */
	private void moveToInDirectory() throws Exception {
		String srcFilePath = null;
		String srcFileName = null;
		String destFilePath = null;
		String destFileName = null;
		String timeStamp = null;

		//コマンド-s モードのファイル名
		String commandFileName = null;

		// Bizxクライアント基本設定クラス
		ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();

		//historyInfo_のカレントのファイル名は、作業ファイルが格納されている。
		srcFilePath = IOWrapper.getFilePathWithSeparator(IOWrapper
				.getDirectoryName(historyInfo_.getCurrentFilePath()));
		// The source directory and name come from currentFilePath, which must still point at the
		// work file in Receiving.
		srcFileName = IOWrapper.getFileName(historyInfo_.getCurrentFilePath());
		// 取得ファイル格納先
		destFilePath = clientBasicConfig.getApplBaseDirectory();
		// The target is DIRECTORY_IN under the application base directory.
		destFilePath = IOWrapper.getFilePathWithSeparator(destFilePath)
				+ BizXClientProperties.DIRECTORY_IN;

		// 文書本文
		// [データ種別識別子.企業識別子.メッセージID]
		String destFileNameWoExt = fileNameDataType_ + "." + fileNamePartyId_ + "."
				+ historyInfo_.getMessagaId();

		// 取得ファイル格納先ディレクトリーにおける、対象ファイル名取得
		destFileName = CommonFunctions.getFileNameWithSeq(destFilePath, CommonFunctions
				.ReplaceWithoutFileNameChar(destFileNameWoExt),
				fileNameExtension_ == null ? "" : "." + fileNameExtension_);

		// 圧縮形式
		String compressType = historyInfo_.getCompressType();
		// The compression extension goes after the name getFileNameWithSeq chose. With type "ORD",
		// party "001" and extension "xml", the base is "ORD.001.<messageId>" with ".xml" and then
		// the compression suffix.
		if (destFileName != null && compressType != null && !compressType.equals("")) {
			// 圧縮形式
			CompressTypeConfig compressTypeConfig = CompressTypeConfig.getInstance();
			destFileName = destFileName + "." + compressTypeConfig.getExtension(compressType);
		}

		if (destFileName == null) {
			// A null name from getFileNameWithSeq stops the move with an exception before anything
			// is changed.
			throw new Exception("ファイル名取得エラー");
		} else if ((CommCommandCommon.getInstance().getCommandMode() == 2)
				&& (CommCommandCommon.getInstance().getCommandFileName() != null)) {

			//コマンド-s モード

			commandFileName = CommCommandCommon.getInstance().getCommandFileName();

			// ディレクトリ内に、同じファイル名のファイルが存在する場合は削除する
			if (IOWrapper.isFileExists(destFilePath + commandFileName)) { // ファイルが存在？
				// With a command file name, any file already at that name is deleted and replaced.
				// The computed name, including any compression suffix, is not used.
				LogWriter.getInstance().putLog(CommLogDef.CW052, new String[] {
					destFilePath
					+ commandFileName
				});

				LogWriter.getInstance().putLog(5, "CT999",
						"｜ファイル削除。ファイル=[" + destFilePath + commandFileName + "]");

				IOWrapper.deleteFile(destFilePath + commandFileName);
			}

			// The command file name replaces the computed name as the destination.
			destFileName = commandFileName;
		}

		// ファイルの移動
		LogWriter.getInstance().putLog(5, "CT999",
				"｜ファイル移動。移動前ファイル=[" + srcFilePath + srcFileName + "] " +
						"移動後ファイル=[" + destFilePath + destFileName + "]");

		// The directory is created before the move, on demand.
		if (!IOWrapper.isDirectoryExists(destFilePath)) {
			// ディレクトリーが存在しない場合、新規に作成する
			IOWrapper.createDirectory(destFilePath);
		}

		// 現在のファイル名を更新
		historyInfo_.setCurrentFilePath(destFilePath + destFileName);

		// ファイル名 更新
		historyInfo_.setFilePath(destFilePath + destFileName);

		//移動する前のファイル更新日時
		long lastModified = IOWrapper.getFileLastModifiedDateTime(srcFilePath + srcFileName);
		// The source's modification time is read before moveFile, while the source path still
		// exists. The 14-character stamp is split 8 + 6.
		timeStamp = CommonFunctions.getTimeString(lastModified, "yyyyMMddHHmmss");
		// ファイル更新日付・時間
		historyInfo_.setFileLastUpdateDate(timeStamp.substring(0, 8));
		historyInfo_.setFileLastUpdateTime(timeStamp.substring(8));

		// ファイル移動
		IOWrapper.moveFile(srcFilePath, srcFileName, destFilePath, destFileName);
	}

	/**
	 * <pre>
	 * 再送処理用
	 *  INERR_EST_DIRECTORYに移動する。
	 * </pre>
	 *
	 * @param  historyInfo 履歴情報
	 * @throws Exception 例外
	 */
	public void moveToInerrDirectoryForRecovery(HistoryInfo historyInfo) throws Exception {
		// A new instance starts with errorStatus_ 0 and a null message, so the error fields are
		// rebuilt from the stored status. exception_ stays null, so no stack trace is written.
		historyInfo_ = historyInfo;

		// ファイルの存在チェック(作業ファイル)
		if (IOWrapper.isFileExists(historyInfo_.getCurrentFilePath())) {
			//ERR用の情報設定
			switch (historyInfo_.getStatus()) {
				// 57 maps to 200 and the SOAP message, 58 to 100 and the exception message, 59 to
				// 300 and the other-error message. Other statuses keep the current fields.
				case 57:
					errorStatus_ = ERROR_STATUS_SOAP_EXCEPTION;
					errorMessage_ = ERROR_MESSAGE_SOAP_EXCEPTION;
					break;
				case 58:
					errorStatus_ = ERROR_STATUS_EXCEPTION;
					errorMessage_ = ERROR_MESSAGE_EXCEPTION;
					break;
				case 59:
					errorStatus_ = ERROR_STATUS_OTHER_ERROR;
					errorMessage_ = ERROR_MESSAGE_OTHER_ERROR;
					break;
				default:
					break;
			}

			//移動する
			moveToInerrDirectory();
		}

		//Do_Nothing
	}

	/**
	 * <pre>
	 *  履歴情報の現在のファイル名の作業ファイル(Receiving)を、INERR_EST_DIRECTORYに移動する。
	 *  ファイルの移動
	 *  ファイル情報の更新
	 * （例外時は、本メソッドを呼び出し元で、呼び出すこと）
	 * </pre>
	 *
	 * @throws Exception 例外
	 */
	private void moveToInerrDirectory() throws Exception {
		String srcFilePath = null;
		String srcFileName = null;
		String destFilePath = null;
		String destFileName = null;
		String timeStamp = null;

		// Bizxクライアント基本設定クラス
		ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();

		//historyInfo_のカレントのファイル名は、作業ファイルが格納されている。
		srcFilePath = IOWrapper.getFilePathWithSeparator(IOWrapper
				.getDirectoryName(historyInfo_.getCurrentFilePath()));
		// As in moveToInDirectory, the source is the work file at currentFilePath.
		srcFileName = IOWrapper.getFileName(historyInfo_.getCurrentFilePath());
		// ファイル移動先ディレクトリ
		destFilePath = clientBasicConfig.getApplBaseDirectory();
		// The target is DIRECTORY_INERR under the application base directory.
		destFilePath = IOWrapper.getFilePathWithSeparator(destFilePath)
				+ BizXClientProperties.DIRECTORY_INERR;

		// 文書本文
		// [データ種別識別子.企業識別子.メッセージID]
		String destFileNameWoExt = CommonFunctions.ReplaceWithoutFileNameChar(fileNameDataType_ + "."
				+ fileNamePartyId_ + "." + historyInfo_.getMessagaId());
		// ファイル拡張子
		if (fileNameExtension_ == null) {
			// The field itself is changed here, so the dot is added once for this call.
			fileNameExtension_ = "";
		} else {
			fileNameExtension_ = "." + fileNameExtension_;
		}

		// 取得ファイル格納先ディレクトリーにおける、対象ファイル名取得
		destFileNameWoExt = CommonFunctions.getFileNameWithSeq(destFilePath,
				destFileNameWoExt, fileNameExtension_);
		// The name from getFileNameWithSeq goes on to getFileName. A null from either call stops
		// the move with an exception before the .EST file is written.
		if (destFileNameWoExt == null) {
			throw new Exception("ファイル名取得エラー");
		}

		//コマンドモード

		if (CommCommandCommon.getInstance().getCommandMode() == 2) {
			if (CommCommandCommon.getInstance().getCommandFileName() != null) {
				// In command mode 2, a command file name replaces the sequenced name before
				// getFileName runs.
				destFileNameWoExt = CommCommandCommon.getInstance().getCommandFileName();
			}
		}

		// ディレクトリ内に、同じファイル名のファイルが存在する場合は、付番したファイル名に変更する
		destFileName = CommonFunctions.getFileName(destFilePath, destFileNameWoExt);
		// destFileName is the final document name, and the error file is written next to it with
		// ".EST" added.
		if (destFileName == null) {
			throw new Exception("ファイル名取得エラー");
		}

		// エラーファイルの作成
		String estDestFilePath = destFilePath;
		// The .EST first line is "yyyyMMdd,HHmmss,<messageId>,<status>,<message>". For a SOAP
		// fault that is "<date>,<time>,<id>,200,受信 SOAP例外：".
		String estDestFileNameWoExt = destFileName + ".EST";

		//作成するエラー情報
		String errorInfo = CommonFunctions.getTimeString("yyyyMMdd,HHmmss") + "," + historyInfo_.getMessagaId() + "," + String.valueOf(errorStatus_) + "," + errorMessage_;

		//エラー情報ファイル作成
		LogWriter.getInstance().putLog(5, "CT999",
				"｜エラーファイル作成。ファイル=[" + estDestFilePath + estDestFileNameWoExt + "]");
		// The same line is also written to the log.
		LogWriter.getInstance().putLog(5, "CT999", "｜  " + errorInfo);

		//エラー情報を作成する
		// ファイル格納ディレクトリーが存在しない場合、新規に作成する
		if (!IOWrapper.isDirectoryExists(destFilePath)) {
			// Created here because the .EST file is written before the save setting is checked.
			IOWrapper.createDirectory(destFilePath);
		}

		//　ESTファイルの作成
		IOWrapper.overWriteString(estDestFilePath, estDestFileNameWoExt, errorInfo);

		// 例外のスタックトレースをESTファイルに追記する
		if (exception_ != null) {
			// Only a SOAP fault or an exception from the confirm call leaves exception_ set. Its
			// stack trace is added line by line after the first line.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);

			exception_.printStackTrace(pw);
			String stackTrace = sw.toString();

			// Split on the platform line separator, so each trace line is logged separately and
			// appended to the file separately.
			String[] trace = stackTrace.split(System.getProperty("line.separator"));
			for (int i = 0; i < trace.length; i++) {
				LogWriter.getInstance().putLog(5, "CT999", "｜  " + trace[i]);

				IOWrapper.writeString(estDestFilePath, estDestFileNameWoExt, trace[i]);
			}
		}

		// 「(設定)_エラーファイル保存有無」を判定する。
		if (Boolean.valueOf(ClientBasicConfig.getInstance().getSaveInErrFile_enable())) {
			//  エラーファイルを移動
			LogWriter.getInstance().putLog(5, "CT999",
					"｜ファイル移動。移動前ファイル=[" + srcFilePath + srcFileName + "] " +
							"移動後ファイル=[" + destFilePath + destFileName + "]");

			// This branch is taken when getSaveInErrFile_enable() is "true" ignoring case; any
			// other value, or null, is false. Otherwise the work file is deleted, only the .EST
			// file remains, and currentFilePath becomes null.
			if (!IOWrapper.isDirectoryExists(destFilePath)) {

				//ファイル格納先ディレクトリーが存在しない場合、新規に作成する
				IOWrapper.createDirectory(destFilePath);
			}

			// 現在のファイル名を更新
			historyInfo_.setCurrentFilePath(destFilePath + destFileName);

			// ファイル名取得
			historyInfo_.setFilePath(destFilePath + destFileName);

			//移動する前のファイル更新日時
			long lastModified = IOWrapper.getFileLastModifiedDateTime(srcFilePath + srcFileName);
			// The time is read from the source before moveFile and split 8 + 6, as in
			// moveToInDirectory.
			timeStamp = CommonFunctions.getTimeString(lastModified, "yyyyMMddHHmmss");
			// ファイル更新日付・時間
			historyInfo_.setFileLastUpdateDate(timeStamp.substring(0, 8));
			historyInfo_.setFileLastUpdateTime(timeStamp.substring(8));

			// ファイル移動
			IOWrapper.moveFile(srcFilePath, srcFileName, destFilePath, destFileName);
		} else {
			// ESTファイルは残し、受信文書の作業ファイルは削除する。
			LogWriter.getInstance().putLog(5, "CT999",
					"｜ファイル削除。ファイル=[" + srcFilePath + srcFileName + "]");

			// ファイル削除
			IOWrapper.deleteFile(srcFilePath + srcFileName);

			//現在のファイル名を無し
			historyInfo_.setCurrentFilePath(null);
		}
	}

	/**
	 * <pre>
	 * 再送処理用
	 *  RCOKに移動する。
	 * </pre>
	 *
	 * @param  historyInfo 履歴情報
	 * @throws Exception 例外
	 */
	public void moveToRcokDirectoryForRecovery(HistoryInfo historyInfo) throws Exception {
		// The result file name comes from receiveConfirmationInfo_, so that field must already be
		// set, for example by the public checkAndSetReceiveConfirmationInfo.
		historyInfo_ = historyInfo;

		// ファイルの存在チェック(作業ファイル)
		if (IOWrapper.isFileExists(historyInfo_.getCurrentFilePath())) {
			//移動する
			moveToRcokDirectory();

		} else {
			// ファイルがないので、
			//Do_Nothing
		}
	}

	/**
	 * <pre>
	 * 到達確認の結果ファイルをRCOKディレクトリに作成し、
	 * 履歴情報の現在のファイル名の作業ファイル(Receiving)を削除する。
	 * ファイル情報の更新
	 * (例外時は、本メソッドを呼び出し元で、呼び出すこと)
	 * </pre>
	 * @throws Exception 例外
	 */
	private void moveToRcokDirectory() throws Exception {
		String srcFilePath = null;
		String srcFileName = null;
		String destFilePath = null;
		String destFileName = null;
		String timeStamp = null;

		// Bizxクライアント基本設定クラス
		ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();

		//historyInfo_のカレントのファイル名は、作業ファイルが格納されている。
		srcFilePath = IOWrapper.getFilePathWithSeparator(IOWrapper
				.getDirectoryName(historyInfo_.getCurrentFilePath()));
		// The source is the work file at currentFilePath.
		srcFileName = IOWrapper.getFileName(historyInfo_.getCurrentFilePath());
		// 取得ファイル格納先
		destFilePath = clientBasicConfig.getApplBaseDirectory();
		// The target is DIRECTORY_RCOK under the application base directory.
		destFilePath = IOWrapper.getFilePathWithSeparator(destFilePath)
				+ BizXClientProperties.DIRECTORY_RCOK;

		// 結果ファイル名 [送信ファイル名].RCM
		destFileName = receiveConfirmationInfo_.getSendFileName();
		// The name is the send file name plus ".RCM", with characters not allowed in file names
		// replaced by underscores.
		destFileName = destFileName + ".RCM";

		// 使用できない文字をアンダースコアに置き換え
		destFileName = CommonFunctions.ReplaceWithoutFileNameChar(destFileName);

		// ディレクトリ内に、同じファイル名のファイルが存在する場合は、削除する
		if (IOWrapper.isFileExists(destFilePath + destFileName)) { // ファイルが存在？
			// An existing result file with that name is deleted and replaced rather than given a
			// sequence number, unlike the IN and INERR names.
			IOWrapper.deleteFile(destFilePath + destFileName);
		}

		LogWriter.getInstance().putLog(5, "CT999",
				"｜結果ファイル作成。結果ファイル=[" + destFilePath + destFileName + "] ");

		// The directory is created on demand before createRcokFile writes into it.
		if (!IOWrapper.isDirectoryExists(destFilePath)) {
			// ファイル格納先ディレクトリーが存在しない場合、新規に作成する
			IOWrapper.createDirectory(destFilePath);
		}

		// 到達確認ファイルを作成する (OK)
		receiveConfirmationInfo_.createRcokFile(destFilePath, destFileName);

		//作成した後、作業ファイルを削除する。
		LogWriter.getInstance().putLog(5, "CT999",
				"｜ファイル削除。ファイル=[" + srcFilePath + srcFileName + "] ");

		// The received file is not moved. createRcokFile writes a new file, and the work file is
		// then deleted if it exists.
		if (IOWrapper.isFileExists(srcFilePath + srcFileName)) { // ファイルが存在？
			IOWrapper.deleteFile(srcFilePath + srcFileName);
		}

		// 作成先の情報で履歴情報を更新する。

		// 現在のファイル名を更新
		historyInfo_.setCurrentFilePath(destFilePath + destFileName);
		// ファイル名を更新
		historyInfo_.setFilePath(destFilePath + destFileName);

		//作成したファイルの更新日時
		long lastModified = IOWrapper.getFileLastModifiedDateTime(destFilePath + destFileName);
		// The modification time is read from the newly created result file and split 8 + 6.
		timeStamp = CommonFunctions.getTimeString(lastModified, "yyyyMMddHHmmss");
		// ファイル更新日付・時間
		historyInfo_.setFileLastUpdateDate(timeStamp.substring(0, 8));
		historyInfo_.setFileLastUpdateTime(timeStamp.substring(8));
	}

	/**
	 * <pre>
	 * 再送処理用
	 *  RCERRORに移動する。
	 * </pre>
	 *
	 * @param  historyInfo 履歴情報
	 * @throws Exception 例外
	 */
	public void moveToRcerrorDirectoryForRecovery(HistoryInfo historyInfo) throws Exception {
		// Only when the work file still exists are the error fields rebuilt from the stored status
		// and the file moved.
		historyInfo_ = historyInfo;

		// ファイルの存在チェック(作業ファイル)
		if (IOWrapper.isFileExists(historyInfo_.getCurrentFilePath())) {
			//ERR用の情報設定
			switch (historyInfo_.getStatus()) {
				// 55 and 56 read getRCCheckErrorContents from receiveConfirmationInfo_, so that
				// field must be set before this call.
				case 55:
				case 56:
					errorStatus_ = ERROR_STATUS_OTHER_ERROR;
					errorMessage_ = ERROR_MESSAGE_OTHER_ERROR + "到達確認チェックエラー　"
							+ receiveConfirmationInfo_.getRCCheckErrorContents();
					exception_ = null;
					break;
				// 57–59 use the same status and message pairs as moveToInerrDirectoryForRecovery.
				case 57:
					errorStatus_ = ERROR_STATUS_SOAP_EXCEPTION;
					errorMessage_ = ERROR_MESSAGE_SOAP_EXCEPTION;
					break;
				case 58:
					errorStatus_ = ERROR_STATUS_EXCEPTION;
					errorMessage_ = ERROR_MESSAGE_EXCEPTION;
					break;
				case 59:
					errorStatus_ = ERROR_STATUS_OTHER_ERROR;
					errorMessage_ = ERROR_MESSAGE_OTHER_ERROR;
					break;
				default:
					break;
			}

			//移動する
			moveToRcerrorDirectory();

		} else {
			// ファイルがないので、
			//Do_Nothing
		}
	}

	/**
	 * <pre>
	 * 到達確認のエラーファイルをRCERRORディレクトリに作成し、
	 * 作業ファイルを削除する。
	 * </pre>
	 *
	 * @throws Exception 例外
	 */
	private void moveToRcerrorDirectory() throws Exception {
		// Holds the first line of the work file, which is kept in the error file.
		String workFileName = null;

		String srcFilePath = null;
		String srcFileName = null;
		String destFilePath = null;
		String destFileName = null;

		// Bizxクライアント基本設定クラス
		ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();

		//historyInfo_のカレントのファイル名は、作業ファイルが格納されている。
		srcFilePath = IOWrapper.getFilePathWithSeparator(IOWrapper
				.getDirectoryName(historyInfo_.getCurrentFilePath()));
		// The source is the work file at currentFilePath.
		srcFileName = IOWrapper.getFileName(historyInfo_.getCurrentFilePath());
		// 移動先
		destFilePath = clientBasicConfig.getApplBaseDirectory();
		// The target is DIRECTORY_RCERROR under the application base directory.
		destFilePath = IOWrapper.getFilePathWithSeparator(destFilePath)
				+ BizXClientProperties.DIRECTORY_RCERROR;

		// エラーファイル名 [送信者ID.メッセージID.RCM.EST]
		destFileName = historyInfo_.getSenderId() + "."
				+ historyInfo_.getMessagaId() + "."
				+ "RCM"
				+ ".EST";

		// 使用できない文字をアンダースコアに置き換え
		destFileName = CommonFunctions.ReplaceWithoutFileNameChar(destFileName);

		// ディレクトリ内に、同じファイル名のファイルが存在する場合は、削除する
		if (IOWrapper.isFileExists(destFilePath + destFileName)) { // ファイルが存在？
			// The name is "<senderId>.<messageId>.RCM.EST" with characters not allowed in file
			// names replaced. An existing file with that name is deleted, so a later error
			// replaces it.
			IOWrapper.deleteFile(destFilePath + destFileName);
		}

		// ファイル格納先ディレクトリーが存在しない場合、新規に作成する
		if (!IOWrapper.isDirectoryExists(destFilePath)) {
			// The directory is created on demand before the error file is written.
			IOWrapper.createDirectory(destFilePath);
		}

		// 到達確認ファイル(エラー)を作成する。
		// 年月日,時分秒,メッセージID,エラーステータス,エラーメッセージ

		//作成するエラー情報
		String errorInfo = CommonFunctions.getTimeString("yyyyMMdd,HHmmss") + "," + historyInfo_.getMessagaId() + "," + String.valueOf(errorStatus_) + "," + errorMessage_;

		//エラー情報ファイル作成
		LogWriter.getInstance().putLog(5, "CT999",
				"｜エラーファイル作成。エラーファイル=[" + destFilePath + destFileName + "] ");
		// The error line uses the same format as the INERR .EST file.
		LogWriter.getInstance().putLog(5, "CT999", "｜  " + errorInfo);

		//　ESTファイルの作成
		IOWrapper.overWriteString(destFilePath, destFileName, errorInfo);

		// 例外のスタックトレースをESTファイルに追記する
		if (exception_ != null) {
			// Only a SOAP fault or an exception from the confirm call leaves exception_ set; its
			// stack trace is appended to the error file.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);

			exception_.printStackTrace(pw);
			String stackTrace = sw.toString();

			// Split on the platform line separator, so each trace line is logged separately and
			// appended separately.
			String[] trace = stackTrace.split(System.getProperty("line.separator"));
			for (int i = 0; i < trace.length; i++) {
				LogWriter.getInstance().putLog(5, "CT999", "｜  " + trace[i]);

				IOWrapper.writeString(destFilePath, destFileName, trace[i]);
			}
		}

		// 元のRCMの１行目のテキストデータは、ESTファイルに記録する
		if (IOWrapper.isFileExists(srcFilePath + srcFileName)) {
			// Appended last, after the error line and any stack trace. It is the only content of
			// the received document kept in RCERROR.
			workFileName = ReceiveConfirmationInfo.getFirstLineFromFile(srcFilePath + srcFileName);
			IOWrapper.writeString(destFilePath, destFileName, workFileName);
		} else {
			// ファイルが存在しない
			//Do_Nothing
		}

		//作成した後、作業ファイルを削除する。
		LogWriter.getInstance().putLog(5, "CT999",
				"｜ファイル削除。ファイル=[" + srcFilePath + srcFileName + "] ");

		// 現在、Receivingに存在する受信文書の作業ファイルを削除する。
		if (IOWrapper.isFileExists(srcFilePath + srcFileName)) { // ファイルが存在？
			// The work file is deleted if it exists.
			IOWrapper.deleteFile(srcFilePath + srcFileName);
		}

		//　ファイル情報を履歴情報へ更新する。
		historyInfo_.setCurrentFilePath(null);
		// No file of this document is kept as its own file. The history record therefore clears
		// its paths and file times, and the error file is not recorded.
		historyInfo_.setFilePath(null);
		// ファイル更新日付・時間
		historyInfo_.setFileLastUpdateDate(null);
		historyInfo_.setFileLastUpdateTime(null);
	}
}
