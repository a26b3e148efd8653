/*
 * Holds one receive confirmation while it is checked against send history. readRCWorkFile takes
 * three IDs from the first comma-separated line of a work file. getSendHistoryData then looks up
 * the send history by the send message ID and sets the check result. updateSendHistory and
 * createRcokFile use what those two calls stored, so they must come after them. The check result
 * is true only after a history lookup has succeeded, and updateSendHistory writes nothing
 * otherwise.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.io.BufferedReader;
import java.io.FileReader;

import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryInfo;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;

public class ReceiveConfirmationInfo {

	// フォーマットタイプ
	public static final String RECEIVE_CONFIRMATION_FORMAT_TYPE	= "JEDICOS-XML";
	// ドキュメントタイプ
	public static final String RECEIVE_CONFIRMATION_DOCUMENT_TYPE	= "ReceiveConfirmation";

	// 送信履歴情報
	private HistoryInfo historyInfo_ = null;

	// 到達確認通知レコード用メッセージID
	private String rcRecMessageId_ = null;
	// 到達確認通知レコード作成日時
	private String rcRecCreateDateTime_ = null;
	// 送信時メッセージID
	private String sendMessageId_ = null;
	// 元メッセージ送信日時
	private String lastTransferDateTime_ = null;

	// 送信ファイル名
	private String sendFileName_ = null;

	// 日時形式
	public static final String DATETIMEFORMAT_LT	= "yyyy/MM/dd HH:mm:ss SSS";

	// 配信確認チェック結果
	private boolean rcCheckResult_ = false;
	// 配信確認チェックエラー内容
	private String rcCheckErrorContents_ = null;

	/**
	 * [概要]<br>フォーマットとドキュメントタイプから、配信確認メッセージかを判別します。<br>
	 *
	 * @param formatType	フォーマットタイプ<br>
	 * @param documentType	ドキュメントタイプ<br>
	 *
	 * @return true:配信確認メッセージ、false:配信確認以外のメッセージ<br>
	 *
	 */
	public static boolean isReceiveConfirmationMessage( String formatType, String documentType ) {
		// Both values must be non-null and must match the constants exactly, case included.
		if(( formatType != null ) && (documentType != null)){
			if(( formatType.equals(RECEIVE_CONFIRMATION_FORMAT_TYPE) )
				&& (documentType.equals(RECEIVE_CONFIRMATION_DOCUMENT_TYPE) )
			){
				return true;
			}
		}
		return false;

	}

	/**
	 * [概要]<br>送信ファイル名を取得します。<br>
	 *
	 * @return 送信ファイル名[String]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public String getSendFileName() {
		return sendFileName_;
	}

	/**
	 * [概要]<br>到達確認チェック結果を取得します。<br>
	 *
	 * @return 到達確認チェック結果[boolean]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public boolean getRCCheckResult() {
		return rcCheckResult_;
	}

	/**
	 * [概要]<br>到達確認チェックエラーコンテンツを取得します。<br>
	 *
	 * @return 到達確認チェックエラーコンテンツ[String]<br>
	 *
	 * @exception なし<br>
	 *
	 */
	public String getRCCheckErrorContents() {
		return rcCheckErrorContents_;
	}

	/**
	 * [概要]<br>到達確認用ワークファイルを読み込んで、到達確認内容を設定します。<br>
	 *
	 * @param rcWorkFilePath	到達確認用ワークファイル<br>
	 *
	 * @return なし<br>
	 *
	 * @exception 例外を投げます<br>
	 *
	 */
	public void readRCWorkFile( String rcWorkFilePath ) throws Exception{
		//到達確認用ワークファイルを読み込みます。
		String[] splited = null;

		// 到達確認用ワークファイルから情報を取得する
		String firstLine = getFirstLineFromFile(rcWorkFilePath);
		// 読込んだ到達確認情報の１行目を","で区切ります。
		splited = firstLine.split(",");
		// Fields are taken by position, so a line "A,B,C" gives A, B and C, and any fields after
		// the third are ignored. A line with fewer than three fields throws
		// ArrayIndexOutOfBoundsException; "A,B," counts as two fields, because split drops the
		// trailing empty one. An empty file gives a null line, and split throws.
		rcRecMessageId_ = splited[0];
		rcRecCreateDateTime_ = splited[1];
		sendMessageId_ = splited[2];

		return;
	}

	/**
	 * [概要]<br>送信時メッセージIDから送信履歴データを読み込みます。<br>
	 *
	 * @param senderId	送信企業識別子<br>
	 *
	 * @return true:読み込み成功、false:設定誤り<br>
	 *
	 * @exception 例外を投げます<br>
	 *
	 */
	public boolean getSendHistoryData( String senderId ) throws Exception{
		// 送信時メッセージＩＤが存在するかチェックします。
		historyInfo_ =
			HistoryAccesser.getInstance().getHistoryInformation(
				1, sendMessageId_, senderId);
		// 存在しない場合エラーです。
		if (historyInfo_ == null) {
			// Stores the reason for getRCCheckErrorContents and leaves the check result false.
			rcCheckErrorContents_ = "次のメッセージIDは履歴に存在しないため、配信確認がおこなえませんでした。メッセージID=["+sendMessageId_+"] "
				+"送信企業識別子=["+senderId+"]";
			return false;
		}

		// The history's last transfer date and time are joined into one string and passed with the
		// DATETIMEFORMAT_LT pattern, for later use in the rcok file.
		lastTransferDateTime_ = CommonFunctions.setTimeString(
			historyInfo_.getLastTransferDate() + historyInfo_.getLastTransferTime(),
			ReceiveConfirmationInfo.DATETIMEFORMAT_LT);

		sendFileName_ = IOWrapper.getFileName( historyInfo_.getFilePath() );
		// Only this path sets the result to true, which updateSendHistory requires.
		rcCheckResult_ = true;
		return true;
	}

	/**
	 * [概要]<br>送信履歴をDBに更新します。<br>
	 *
	 * @return true:更新成功、false:更新失敗<br>
	 *
	 * @exception 例外を投げます<br>
	 *
	 */
	public boolean updateSendHistory() throws Exception{
		if( rcCheckResult_ ) {
			// 送信ファイルのステータスの更新
			historyInfo_.setStatus(80);
			// The 17-character timestamp is split into an 8-character date and the 9-character
			// time that follows it (HHmmssSSS).
			String curDate = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
			historyInfo_.setUpdDate(curDate.substring(0, 8));
			historyInfo_.setUpdTime(curDate.substring(8));
			// 履歴の更新
			return HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
		}
		return false;
	}

	/**
	 * [概要]<br>ファイルから１行の文字列を取得します。<br>
	 *
	 * @param filePath	ファイル<br>
	 *
	 * @return 読み込んだ文字列<br>
	 *
	 * @exception 例外を投げます<br>
	 *
	 */
	public static String getFirstLineFromFile( String filePath ) throws Exception{
		// 読み込むファイル
		BufferedReader br = null;
		FileReader fr = null;

		try {
			// ファイルの読み込み
			fr = new FileReader(filePath);
			br = new BufferedReader(fr);
			// Only the first line is read; an empty file returns null.
			return br.readLine();
		} catch (Exception ex) {
			throw ex;
		} finally {
			//close
			if( br != null){
				// The reader is closed before the underlying FileReader.
				br.close();
			}
			if( fr != null){
				fr.close();
			}
		}
	}

	/**
	 * [概要]<br>到達確認通知ファイルを作成します。<br>
	 *
	 * @param rcokFilePath	保存先ファイル情報<br>
	 * @param encoding	文字コード<br>
	 *
	 * @return なし<br>
	 *
	 * @exception 例外を投げます<br>
	 *
	 */
	public void createRcokFile( String rcokFilePath, String encoding ) throws Exception{
		// 到達確認通知ファイルに下記の情報を出力します。
		IOWrapper.overWriteString(rcokFilePath,
			encoding,
			"到達確認通知レコード用メッセージＩＤ："+rcRecMessageId_);
		IOWrapper.writeString(rcokFilePath,
			encoding,
			"到達確認通知レコード作成日時："+rcRecCreateDateTime_);

		// 送信時メッセージIDと元メッセージ送信日時を出力します。
		IOWrapper.writeString(rcokFilePath, encoding, "送信時メッセージＩＤ："+sendMessageId_);
		// If getSendHistoryData never succeeded, this field is null and the line ends with the
		// text "null".
		IOWrapper.writeString(rcokFilePath, encoding, "元メッセージ送信日時："+lastTransferDateTime_);
	}

}
