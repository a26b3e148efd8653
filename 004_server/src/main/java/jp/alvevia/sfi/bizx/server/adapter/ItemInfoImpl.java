package jp.alvevia.sfi.bizx.server.adapter;

import java.util.ArrayList;

/**
 * 連携アイテム情報(ItemInfoImpl)
 * 
 * ＜内容＞
 *   ・連携区分<br>
 *   　取引データの送受信のタイプです。<br>
 *   ・ログ設定ファイル名<br>
 *   　ロガーの設定情報を管理しているファイル名です。<br>
 *   ・処理結果状態<br>
 *   　処理の結果を格納します。<br>
 * 		　以下のタイプがあります(定数で定義)<br>
 * 		　　・取引データ2重送信<br>
 * 		　　・OK<br>
 * 		　　・異常<br>
 * 	 ・再送<br>
 *   　再送が必要かどうかを保持します。<br>
 * 	
 * <br>　・使い方：<br>
 * <br>　連携アイテム情報を提供します。
 *  <br>  値を保持するメンバごとに現状値を取得するgetメソッドがあるので、
 *  <br>  それで値を取得できます。
 * <br>　また、値を保持するメンバごとに値をセットするsetメソッドがあるので、
 * <br>　それを通して、値をセットしてください
 * <br>　設定ファイルのパス・送信元・ホスト名・実行コマンド等はstaticで保持します。
 *  */
public class ItemInfoImpl implements IItemInfo {
	//メンバ変数
	/**連携区分タイプ**/
	private int connectType = 0;
	/**処理結果**/
	private int resultInfo = STATUS_OK;
	/**取引状態**/
	private boolean retryStatus = false;
	/**メッセージID**/
	private String messageId = null;
	/**送信者**/
	private String sernderId = null;
	/**受信者**/
	private String receiverId = null;
	/**取引データ**/
	private byte[] data = null;
	/**フォーマット種別**/
	private String formatType = null;
	/**文書名称**/
	private String documentType = null;
	/**圧縮種別**/
	private String compressType = null;
	/**メッセージID配列**/
	private String[] messageIdList = null;
	/**アドバンス配列**/
	private ArrayList advanceNoticeList = null;
	/**連携設定ファイルの保存先パス**/
	private static String initConfDirectory = "";
	/**ログ設定ファイル名**/
	private static String initLogConfFileName = LOG4J_NAME_SVRADP;
	/**連携設定ファイルのフルパス**/
	private static String initConfFilePath = null;
	/**ログ設定ファイルのフルパス**/
	private static String initLogConfFilePath = null;
	/**送信元**/
	private static String fromId = null;
	/**ホスト名**/
	private static String hostName = null;
	/**実行環境**/
	private static boolean refEnvInfoFlag = true;
	/**ログバージョン**/
	private static int logVersion = 12;
	//実行コマンド　Windows
	/**Windows実行コマンド**/
	private static String winDoCommand = "cmd.exe";
	/**Windowsスイッチ**/
	private static String winArgSwitch = "/c";
	/**Windowsコマンド**/
	private static String winArgLine = "echo %CATALINA_HOME%";
	//実行コマンド　UNIX,LINUX
	/**unix実行コマンド**/
	private static String unixDoCommand = "/bin/sh";
	/**unixスイッチ**/
	private static String unixArgSwitch = "-c";
	/**unixコマンド**/
	private static String unixArgLine = "echo $CATALINA_HOME";
	/**
	 * デフォルトコンストラクタ。
	 */
	public ItemInfoImpl(){
	
	}
	/**
	 * 連携区分を取得します。
	 * @return int	連携区分　連携区分タイプの値です。
	 */
	public int getConnectType(){
		return connectType ;
	}
	/**
	 * 処理結果情報を取得します。
	 * @return int	結果情報(ALL_OK,2重送信,NG)　0(2重送信) 1(正常) -1(異常)
	 */
	public int getResultInfo(){
		return resultInfo;
	}
	/**
	 * 再送要否を取得します。
	 * @return boolean	true(再送要)  false(ALLOK)
	 */
	public boolean getRetryStatus(){
		return retryStatus;
	}
	/**
	 * メッセージIDを取得します。
	 * @return String	メッセージID:受信した取引データの管理番号です。
	 */
	public String getMessageId(){
		return messageId;
	}
	/**
	 * 送信者識別情報を取得します。
	 * @return String	送信者:送信元のグループID或いは端末ID/ユーザーID値です。
	 */
	public String getSenderId(){
		return sernderId;
	}
	/**
	 * 受信者識別情報を取得します。
	 * @return String	受信者　送信先のグループID値です。
	 */
	public String getReceiverId(){
		return receiverId;
	}
	/**
	 * XML受信取引データを取得します。
	 * @return byte[]	XML受信取引データです。
	 */
	public byte[] getData(){
		return data;
	}
	/**
	 * フォーマット形式を取得します。
	 * @return String	フォーマット形式です。
	 */
	public String getFormatType(){
		return formatType;
	}
	/**
	 * 文書名称を取得します。
	 * @return String	文書名称値です。
	 */
	public String getDocumentType(){
		return documentType;
	}
	/**
	 * 圧縮有無フラグを取得します。
	 * @return String	圧縮有り:"1" 圧縮無し:"0"
	 */
	public String getCompressType(){
		return compressType;
	}
	/**
	 * 転送メッセージID配列を取得します。
	 * @return java.lang.String[]	 受信メッセージID配列値です。
	 */
	public String[] getMessageIdList(){
		return messageIdList;
	}
	/**
	 * アドバンスノーティス配列を取得する。
	 * @return java.util.ArrayList	 アドバンスノーティス配列値です。 
	 */
	public ArrayList getAdvanceNoticeList(){
		return advanceNoticeList;
	}
	/**
	 * 初期化設定ファイル保存先ディレクトリ保持変数を取得します。
	 * @return initConfDirectory
	 */
	public static String getInitConfDirectory(){
		return initConfDirectory;
	}
	/**
	 * ログ設定ファイル名保持変数を取得します。
	 * @return initLogConfFileName
	 */
	public static String getInitLogConfFileName(){
		return initLogConfFileName;
	}
	/**
	 * 連携設定ファイルの保存先パスの保持変数を取得します。
	 * @return initConfFilePath
	 */
	public static String getInitConfFilePath(){
		return initConfFilePath;
	}
	/**
	 * ログ設定ファイルの保存先パスの保持変数を取得します。
	 * @return initLogConfFilePath
	 */
	public static String getInitLogConfFilePath(){
		return initLogConfFilePath;
	}
	/**
	 * 送信元の保持変数
	 * @return fromId
	 */
	public static String getFromId(){
		return fromId;
	}
	/**
	 * ホスト名の保持変数
	 * @return hostName
	 */
	public static String getHostName(){
		return hostName;
	}
	/**
	 * 環境依存のフラグ
	 * @return refEnvInfoFlag
	 */
	public static boolean getRefEnvInfoFlag(){
		return refEnvInfoFlag;
	}
	/**
	 * Windows実行コマンド保持変数を取得
	 * @return winDoCommand
	 */
	public static String getWinDoCommand(){
		return winDoCommand;
	}
	/**
	 * Windowsスイッチの保持変数を取得
	 * @return winArgSwitch
	 */
	public static String getWinArgSwitch(){
		return winArgSwitch;
	}
	/**
	 * WindowsコマンドラインのＯＳ変数の保持変数を取得
	 * @return winArgLine
	 */
	public static String getWinArgLine(){
		return winArgLine;
	}
	/**
	 * UNIX実行コマンドの保持変数を取得
	 * @return unixDoCommand
	 */
	public static String getUnixDoCommand(){
		return unixDoCommand;
	}
	/**
	 * unixスイッチの保持変数を取得
	 * @return unixArgSwitch
	 */
	public static String getUnixArgSwitch(){
		return unixArgSwitch;
	}
	/**
	 * UNIXコマンドラインのＯＳの変数の保持変数を取得
	 * @return unixArgLine
	 */
	public static String getUnixArgLine(){
		return unixArgLine;
	}
	/**
	 * ログバージョンを取得する。
	 * @return logVersion
	 */
	public static int getLogVersion(){
		return logVersion;
	}
	/**
	 * 処理区分タイプを設定します。
	 * @param conntype	連携区分タイプの値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setConnectType(int conntype) throws Exception{
		try {
			connectType = conntype;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 処理結果情報を設定します。
	 * @param result	結果情報(ALL_OK,2重送信,NG)
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setResultInfo(int result) throws Exception{
		try {
			resultInfo = result;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 再送要否を設定します。
	 * @param retry	取得結果　true:再送要 false:ALL_OK
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setRetryStatus(boolean retry) throws Exception{
		try {
			retryStatus = retry;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * メッセージIDを設定します。
	 * @param msgId	メッセージID:受信した取引データの管理番号です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setMessageId(String msgId) throws Exception{
		try {
			messageId = msgId;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 送信者識別情報を設定します。
	 * @param sender	送信者:送信元のグループID或いは端末ID/ユーザーID値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setSenderId(String sender) throws Exception{
		try {
			sernderId = sender;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 受信者識別情報を設定します。
	 * @param receiver	受信者　送信先のグループID値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setReceiverId(String receiver) throws Exception{
		try {
			receiverId = receiver;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * XML受信取引データを設定します。
	 * @param data	XML受信取引データです。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setData(byte[] data) throws Exception{
		try {
			this.data = data;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * フォーマット形式を設定します。
	 * @param ftype	フォーマット形式です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setFormatType(String ftype) throws Exception{
		try {
			formatType = ftype;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 文書名称を設定します。
	 * @param dtype	文書名称値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setDocumentType(String dtype) throws Exception{
		try {
			documentType = dtype;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 圧縮有無フラグを設定します。
	 * @param comptype	圧縮有り:"1" 圧縮無し:"0"
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setCompressType(String comptype) throws Exception{
		try {
			compressType = comptype;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 転送メッセージID配列を設定します。
	 * @param idlist	受信メッセージID配列値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setMessageIdList(String[] idlist) throws Exception{
		try {
			messageIdList = idlist;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * アドバンスノーティス配列を設定します。
	 * @param list	アドバンスノーティス配列値です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public void setAdvanceNoticeList(ArrayList list) throws Exception{
		try {
			advanceNoticeList = list;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 初期化設定ファイル保存先ディレクトリ保持変数を設定します。
	 * @param	confdir	初期化設定ファイル保存先ディレクトリ保持変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setInitConfDirectory(String confdir)throws Exception{
		try {
			initConfDirectory = confdir;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * ログ設定ファイル名保持変数を設定します。
	 * @param	filenm	ログ設定ファイル名保持変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setInitLogConfFileName(String filenm) throws Exception{
		try {
			initLogConfFileName = filenm;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 連携設定ファイルの保存先パスの保持変数を設定します。
	 * @param	filepath	連携設定ファイルの保存先パスの保持変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setInitConfFilePath(String filepath) throws Exception{
		try {
			initConfFilePath = filepath;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * ログ設定ファイルの保存先パスの保持変数を設定します。
	 * @param	filepath	ログ設定ファイルの保存先パスの保持変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setInitLogConfFilePath(String filepath) throws Exception{
		try {
			initLogConfFilePath = filepath;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 送信元の保持変数を設定します。
	 * @param	fid	送信元の保持変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setFromId(String fid) throws Exception{
		try {
			fromId = fid;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * ホスト名の保持変数を設定します。
	 * @param	hostnm	ホスト名の保持変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setHostName(String hostnm) throws Exception{
		try {
			hostName = hostnm;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * 環境依存のフラグを設定します。
	 * @param	flag	環境依存のフラグ
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setRefEnvInfoFlag(boolean flag) throws Exception{
		try {
			refEnvInfoFlag = flag;
		} catch (Exception ex) {
			throw ex;
		}

	}
	/**
	 * Windows実行コマンド保持変数を設定します。
	 * @param	wincmd	Windows実行コマンド保持変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setWinDoCommand(String wincmd) throws Exception{
		try {
			winDoCommand = wincmd;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * Windowsスイッチ保持変数を設定します。
	 * @param	winswitch	Windowsスイッチ保持変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setWinArgSwitch(String winswitch) throws Exception{
		try {
			winArgSwitch = winswitch;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * WindowsコマンドラインのＯＳ変数を設定します。
	 * @param	winline	WindowsコマンドラインのＯＳ変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setWinArgLine(String winline) throws Exception{
		try {
			winArgLine = winline;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * UNIX実行コマンドを設定します。
	 * @param	unixcmd	UNIX実行コマンドです。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setUnixDoCommand(String unixcmd) throws Exception{
		try {
			unixDoCommand = unixcmd;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * unixスイッチを設定します。
	 * @param	unixswitch	unixスイッチです。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setUnixArgSwitch(String unixswitch) throws Exception{
		try {
			unixArgSwitch = unixswitch;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * UNIXコマンドラインのＯＳの変数を設定します。
	 * @param	unixline	UNIXコマンドラインのＯＳの変数です。
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setUnixArgLine(String unixline) throws Exception{
		try {
			unixArgLine = unixline;
		} catch (Exception ex) {
			throw ex;
		}
	}
	/**
	 * ログバージョンを設定します。
	 * @param logver ログバージョン
	 * @throws Exception 予期せぬエラーが発生した場合はExceptionが発行されます。
	 */
	public static void setLogVersion(int logver) throws Exception{
		try {
			logVersion = logver;
		} catch (Exception ex) {
			throw ex;
		}
	}
}
