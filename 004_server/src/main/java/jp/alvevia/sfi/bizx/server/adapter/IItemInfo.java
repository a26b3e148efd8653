package jp.alvevia.sfi.bizx.server.adapter;

import java.util.ArrayList;

/**
 * 連携アイテム情報ADP
 * 連携アイテム情報保持のAPIです。
 */
public interface IItemInfo {

	/** 結果状態(取引データ2重送信) **/
	public static final int STATUS_DOUBLE = 0;
	/** 結果状態(OK) **/
	public static final int STATUS_OK = 1;
	/** 結果状態(異常) **/
	public static final int STATUS_NG = -1;
	/**ログ設定ファイル名**/
	public static final String LOG4J_NAME_SVRADP = "log4j_svradp.xml";
	
	/**
	 * 連携区分を取得します。
	 * @return int 連携区分　連携区分タイプの値です。
	 */
	public int getConnectType();
	/**
	 * 処理結果情報を取得します。
	 * @return int 処理結果　0(2重送信) 1(正常) -1(異常)
	 */
	public int getResultInfo();
	/**
	 * 再送要否を取得します。
	 * @return boolean true(再送要)  false(ALLOK)
	 */
	public boolean getRetryStatus();
	/**
	 * メッセージIDを取得します。
	 * @return String メッセージID:受信した取引データの管理番号です。
	 */
	public String getMessageId();
	/**
	 * 送信者識別情報を取得します。
	 * @return String 送信者:送信元のグループID或いは端末ID/ユーザーID値です。
	 */
	public String getSenderId();
	/**
	 * 受信者識別情報を取得します。
	 * @return String　受信者　送信先のグループID値です。
	 */
	public String getReceiverId();
	/**
	 * XML受信取引データを取得します。
	 * @return byte[] XML受信取引データです。 
	 */
	public byte[] getData();
	/**
	 * フォーマット形式を取得します。
	 * @return String フォーマット形式です。
	 */
	public String getFormatType();
	/**
	 * 文書名称を取得します。
	 * @return String 文書名称値です。
	 */
	public String getDocumentType();
	/**
	 * 圧縮有無フラグを取得します。
	 * @return String 圧縮有り:"1" 圧縮無し:"0"
	 */
	public String getCompressType();
	/**
	 * 転送メッセージID配列を取得します。
	 * @return String[] 受信メッセージID配列値です。
	 */
	public String[] getMessageIdList();
	/**
	 * アドバンスノーティス配列を取得する。
	 * @return ArrayList アドバンスノーティス配列値です。
	 */
	public ArrayList getAdvanceNoticeList();
	/**
	 * 処理区分タイプを設定します。
	 * @param connectType 連携区分タイプの値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setConnectType(int connectType) throws Exception;
	/**
	 * 処理結果情報を設定します。
	 * @param resultInfo	結果情報(ALL_OK,2重送信,NG)
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setResultInfo(int resultInfo) throws Exception;
	/**
	 * 再送要否を設定します。
	 * @param retryStatus	取得結果　true:再送要 false:ALL_OK
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setRetryStatus(boolean retryStatus) throws Exception;
	/**
	 * メッセージIDを設定します。
	 * @param messageId メッセージID:受信した取引データの管理番号です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setMessageId(String messageId) throws Exception;
	/**
	 * 送信者識別情報を設定します。
	 * @param senderId 送信者:送信元のグループID或いは端末ID/ユーザーID値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setSenderId(String senderId) throws Exception;
	/**
	 * 受信者識別情報を設定します。
	 * @param receiverId	受信者　送信先のグループID値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setReceiverId(String receiverId) throws Exception;
	/**
	 * XML受信取引データを設定します。
	 * @param data XML受信取引データです。 
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setData(byte[] data) throws Exception;
	/**
	 * フォーマット形式を設定します。
	 * @param formatType フォーマット形式です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setFormatType(String formatType) throws Exception;
	/**
	 * 文書名称を設定します。
	 * @param documentType 文書名称値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setDocumentType(String documentType) throws Exception;
	/**
	 * 圧縮有無フラグを設定します。
	 * @param compressType 圧縮有り:"1" 圧縮無し:"0"
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setCompressType(String compressType) throws Exception;
	/**
	 * 転送メッセージID配列を設定します。
	 * @param messageIdList 受信メッセージID配列値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setMessageIdList(String[] messageIdList) throws Exception;
	/**
	 * アドバンスノーティス配列を設定します。
	 * @param advanceNoticeList アドバンスノーティス配列値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setAdvanceNoticeList(ArrayList advanceNoticeList) throws Exception;
}
