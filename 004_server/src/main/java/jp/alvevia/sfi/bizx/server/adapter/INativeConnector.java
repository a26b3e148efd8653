package jp.alvevia.sfi.bizx.server.adapter;

/**
 * 本クラスは、アダプタのNativeAPIです。
 * 取引データの送受信および取引データの一覧を取得する機能を提供します。
 */
public interface INativeConnector {

	/** 連携区分タイプ(データなし) **/
	public static final int NO_DOCUMENT = 0;
	/** 連携区分タイプ(データ送信) **/
	public static final int PUT_DOCUMENT = 10;
	/** 連携区分タイプ(データ受信) **/
	public static final int GET_DOCUMENT = 20;
	/** 連携区分タイプ(受信メッセージリスト取得) **/
	public static final int GET_DOCUMENT_LIST = 30;
	/** 連携区分タイプ(受信確定) **/
	public static final int CONFIRM_DOCUMENT = 40;
	/** 連携区分タイプ(受信取消) **/
	public static final int CANCEL_DOCUMENT = 50;

	/**
	 * [取引データ]を送信します。
	 * 
	 * @param itemInf
	 *            連携アイテム情報です。
	 * @throws Exception
	 *             送信要求に基づく処理がうまくいかない場合はExceptionが発行されます。
	 */
	public void putDocument(IItemInfo itemInf) throws Exception;

	/**
	 * 受信対象となる [取引データ] の一覧を取得します。
	 * 
	 * @param itemInf
	 *            連携アイテム情報ADPです。
	 * @throws Exception
	 *             受信対象となるメッセージがない場合など予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void getDocumentList(IItemInfo itemInf) throws Exception;

	/**
	 * [取引データ]を受信します。
	 * 
	 * @param itemInf
	 *            連携アイテム情報です。
	 * @throws Exception
	 *             受信要求に基づく処理がうまくいかない場合はExceptionが発行されます。
	 */
	public void getDocument(IItemInfo itemInf) throws Exception;

	/**
	 * [取引データ]および [課金データ] を受信した結果、正常な取引として受け付ける場合に呼び出します。 この処理の後、[取引データ]および [課金データ]
	 * は再送対象でなくなります。 また、このメソッドの戻りをもって[取引データ][課金データ]に応じた処理の正常完了とします。
	 * 
	 * @param itemInf
	 *            連携アイテム情報です。
	 * @throws Exception
	 *             送信要求に基づく処理がうまくいかない場合はExceptionが発行されます。
	 */
	public void confirmDocument(IItemInfo itemInf) throws Exception;

	/**
	 * [取引データ]および[課金データ]を受信した結果、正常な取引として受け付けない場合に呼び出します。 この処理の後、[取引データ]および[課金データ]は再送対象となります。
	 * また、このメソッドの戻りをもって[取引データ][課金データ]に応じた処理の正常完了とします。
	 * 
	 * @param itemInf
	 *            連携アイテム情報です。
	 * @throws Exception
	 *             リトライすべきエラーであると判断したときなどに発行されます。
	 */
	public void cancelDocument(IItemInfo itemInf) throws Exception;

	/**
	 * プロパティファイルの内容を動的に再読込します。
	 * 
	 * @return 処理結果。true=正常完了 false=異常
	 * @throws Exception
	 *             予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public boolean reloadConfigure() throws Exception;
}
