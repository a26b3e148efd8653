package jp.alvevia.sfi.bizx.server.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.communication.JXMSTransferSoap;

/**
 * アダプタのNativeAPIの実装クラスです。
 * 連携アイテム情報をJXMSTransferSoapの同名メソッドに渡し、その結果を連携アイテム情報に設定します。
 */
public class NativeConnectorImpl implements INativeConnector {

	/**前回採番したメッセージIDの日時部**/
	private static String lastIdTime = "";

	/**
	 * [取引データ]を送信します。
	 * メッセージIDが未設定の場合は新しいメッセージIDを採番します。
	 * @param itemInf 連携アイテム情報です。
	 * @throws Exception 送信要求に基づく処理がうまくいかない場合はExceptionが発行されます。
	 */
	public void putDocument(IItemInfo itemInf) throws Exception {
		itemInf.setConnectType(PUT_DOCUMENT);
		if (itemInf.getMessageId() == null || itemInf.getMessageId().equals("")) {
			itemInf.setMessageId(newMessageId() + "@" + itemInf.getSenderId());
		}
		if (itemInf.getCompressType() == null) {
			itemInf.setCompressType("");
		}
		try {
			setResult(itemInf, new JXMSTransferSoap().putDocument(itemInf));
		} catch (Exception ex) {
			setError(itemInf, ex);
			throw ex;
		}
	}

	/**
	 * 受信対象となる [取引データ] の一覧を取得します。
	 * @param itemInf 連携アイテム情報です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void getDocumentList(IItemInfo itemInf) throws Exception {
		itemInf.setConnectType(GET_DOCUMENT_LIST);
		try {
			setResult(itemInf, new JXMSTransferSoap().getDocumentList(itemInf));
		} catch (Exception ex) {
			setError(itemInf, ex);
			throw ex;
		}
	}

	/**
	 * [取引データ]を受信します。
	 * @param itemInf 連携アイテム情報です。
	 * @throws Exception 受信要求に基づく処理がうまくいかない場合はExceptionが発行されます。
	 */
	public void getDocument(IItemInfo itemInf) throws Exception {
		itemInf.setConnectType(GET_DOCUMENT);
		try {
			setResult(itemInf, new JXMSTransferSoap().getDocument(itemInf));
		} catch (Exception ex) {
			setError(itemInf, ex);
			throw ex;
		}
	}

	/**
	 * [取引データ]の受信を確定します。
	 * @param itemInf 連携アイテム情報です。
	 * @throws Exception 送信要求に基づく処理がうまくいかない場合はExceptionが発行されます。
	 */
	public void confirmDocument(IItemInfo itemInf) throws Exception {
		itemInf.setConnectType(CONFIRM_DOCUMENT);
		try {
			setResult(itemInf, new JXMSTransferSoap().confirmDocument(itemInf));
		} catch (Exception ex) {
			setError(itemInf, ex);
			throw ex;
		}
	}

	/**
	 * [取引データ]の受信を取り消します。
	 * @param itemInf 連携アイテム情報です。
	 * @throws Exception リトライすべきエラーであると判断したときなどに発行されます。
	 */
	public void cancelDocument(IItemInfo itemInf) throws Exception {
		itemInf.setConnectType(CANCEL_DOCUMENT);
		try {
			setResult(itemInf, new JXMSTransferSoap().cancelDocument(itemInf));
		} catch (Exception ex) {
			setError(itemInf, ex);
			throw ex;
		}
	}

	/**
	 * プロパティファイルの内容を動的に再読込します。
	 * @return 処理結果。true=正常完了 false=異常
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public boolean reloadConfigure() throws Exception {
		return new JXMSTransferSoap().reloadConfigure();
	}

	/**
	 * 現在日時を指定の書式で返します。
	 * @param pattern 日時の書式
	 * @return 現在日時の文字列
	 */
	public static String getCurDateString(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**
	 * 呼び出しごとに異なる日時部(yyyyMMddHHmmssSSS)を採番します。
	 * @return メッセージIDの日時部
	 */
	private static synchronized String newMessageId() {
		String time = getCurDateString("yyyyMMddHHmmssSSS");
		while (time.equals(lastIdTime)) {
			time = getCurDateString("yyyyMMddHHmmssSSS");
		}
		lastIdTime = time;
		return time;
	}

	/**
	 * 処理結果を設定します。
	 * @param itemInf 連携アイテム情報です。
	 * @param result true:正常 false:異常(2重送信、受信メッセージなし、受信確認済み)
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	private void setResult(IItemInfo itemInf, boolean result) throws Exception {
		itemInf.setResultInfo(result ? IItemInfo.STATUS_OK : IItemInfo.STATUS_NG);
		itemInf.setRetryStatus(false);
	}

	/**
	 * 例外時の処理結果と再送要否を設定します。サーバが要求を拒否した場合(CustomException)は再送不要です。
	 * @param itemInf 連携アイテム情報です。
	 * @param ex 発生した例外
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	private void setError(IItemInfo itemInf, Exception ex) throws Exception {
		itemInf.setResultInfo(IItemInfo.STATUS_NG);
		itemInf.setRetryStatus(!(ex instanceof CustomException));
	}
}
