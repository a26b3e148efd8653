/*
 * Holds the client's basic settings as one shared, lazily created object whose values are all kept
 * as raw strings. parseDocument copies values out of a clientBasicConfig XML node into the fields,
 * and constructDocument writes the same fields back as child elements and attributes under the
 * same names, so a read followed by a write keeps the same shape. createRootNode builds the root
 * element with its namespace declarations. Setters and getters let other code inspect or change
 * values between a read and a write, and putLog_Config dumps every value to LogWriter with both
 * passwords masked. initialize discards the shared object so the next getInstance starts from
 * all-null fields.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLDocument;

import org.w3c.dom.Node;

/**
 * <b>クライアント基本情報クラス</b>
 */
public class ClientBasicConfig extends XMLDocument {

	/**
	 * String forms of the flag values that the enable fields are documented to carry; the fields
	 * are never turned into booleans here, so a check against these constants is a string
	 * comparison, and a field still at its initial null matches neither.
	 */
	public static final String		D_TRUE						  = "true";
	public static final String		D_FALSE						  = "false";
	/**
	 * Values that the setter docs give for the type attribute of the history and logging elements;
	 * nothing in this class compares against them or rejects other strings.
	 */
	public static final String		D_HISTORY_TYPE_DB			  = "database";
	public static final String		D_HISTORY_TYPE_FILE			  = "file";
	// シングルトンのインスタンス
	private static ClientBasicConfig	clientBasicConfig_ = null;

	/**
	 * Every setting is a String that starts as null and is filled only by parseDocument or a
	 * setter; numeric settings such as the terms, proxy port and maxPoolCount stay as text, so any
	 * parsing or range check is left to the code that reads them.
	 */
	private String					lastUpdateTime_							= null;
	private String					applBaseDirectory_						= null;
	private String					workBaseDirectory_						= null;
	/**
	 * The three save flags and the scheduling flag come from the enable attribute of an element
	 * with the matching name, not from element text.
	 */
	private String					saveOutOkFile_enable_					= null;
	private String					saveOutErrFile_enable_					= null;
	private String					saveInErrFile_enable_					= null;
	private String					scheduling_enable_						= null;
	/**
	 * The five double-send fields mirror one applValidateDoubleSend element: the first is that
	 * element's own enable attribute, and the other four are the enable attributes of its
	 * fileName, fileLength, lastWriteTime and dataHash children.
	 */
	private String					applValidateDoubleSend_enable_			= null;
	private String					applValidateDoubleSend_fileName_enable_	= null;
	private String					applValidateDoubleSend_fileLength_enable_		= null;
	private String					applValidateDoubleSend_lastWriteTime_enable_	= null;
	private String					applValidateDoubleSend_dataHash_enable_			= null;
	/**
	 * History and logging each take type and term from attributes of their own element, while the
	 * file path sits two levels deeper, as the text of a path element inside a file element.
	 */
	private String					history_type_							= null;
	private String					history_term_							= null;
	private String					history_file_path_						= null;
	private String					logging_type_							= null;
	private String					logging_term_							= null;
	private String					logging_file_path_						= null;
	/**
	 * The database settings are plain element text under a database element, the password
	 * included; putLog_Config is the only place in this class that replaces it with asterisks.
	 */
	private String					database_driver_						= null;
	private String					database_url_							= null;
	private String					database_userId_						= null;
	private String					database_password_						= null;
	private String					database_maxPoolCount_					= null;
	/**
	 * Proxy enable is an attribute of the proxy element, while host, port, userId and password are
	 * the text of its child elements.
	 */
	private String					proxy_enable_							= null;
	private String					proxy_host_								= null;
	private String					proxy_port_								= null;
	private String					proxy_userId_							= null;
	private String					proxy_password_							= null;

	/**
	 * コンストラクタ
	 * 
	 */
	private ClientBasicConfig() {
	}

	/**
	 * クライアント基本情報を取得します。
	 * 
	 * @return クライアント基本情報
	 * 
	 */
	public static ClientBasicConfig getInstance() {
		// Creates the instance on the first call only; later calls return that same object until
		// initialize clears the reference, so all callers share one set of field values.
		if (clientBasicConfig_ == null) {
			clientBasicConfig_ = new ClientBasicConfig();
		}
		return clientBasicConfig_;
	}

	/**
	 * クライアント基本情報を初期化します。
	 * 
	 */
	public static void initialize() {
		// Clears only the shared reference: code that still holds the old object keeps seeing its
		// values, while the next getInstance builds a new object whose fields are all null until
		// parsed or set.
		clientBasicConfig_ = null;
	}

	/**
	 * 最終更新時間を設定します。
	 * 
	 * @param String lastUpdateTime_
	 *            最終更新時間(GMT)
	 * 
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		// constructDocument overwrites this field with the current GMT time before writing, so a
		// value set here does not survive a write.
		lastUpdateTime_ = lastUpdateTime;
	}

	/**
	 * アプリケーションベースディレクトリを設定します。
	 * 
	 * @param String applBaseDirectory_
	 *            アプリケーションのベースとなるフルパス
	 * 
	 */
	public void setApplBaseDirectory(String applBaseDirectory) {
		// Like the other setters, it stores the given string as is with no check for null, empty
		// text or format; the value reaches the XML only when constructDocument runs next.
		applBaseDirectory_ = applBaseDirectory;
	}

	/**
	 * 作業ベースディレクトリを設定します。
	 * 
	 * @param String workBaseDirectory_
	 *            ワークファイルを所蔵したディレクトリのフルパス
	 * 
	 */
	public void setWorkBaseDirectory(String workBaseDirectory) {
		workBaseDirectory_ = workBaseDirectory;
	}

	/**
	 * 出力成功ファイルの保存をするかをを設定します。
	 * 
	 * @param String saveOutOkFile_enable_
	 *            true: 保存する / false: 保存しない
	 * 
	 */
	public void setSaveOutOkFile_enable(String saveOutOkFile_enable) {
		saveOutOkFile_enable_ = saveOutOkFile_enable;
	}

	/**
	 * 出力エラーファイルの保存をするかを設定します。
	 * 
	 * @param String saveOutErrFile_enable_
	 *            true: 保存する / false: 保存しない
	 * 
	 */
	public void setSaveOutErrFile_enable(String saveOutErrFile_enable) {
		saveOutErrFile_enable_ = saveOutErrFile_enable;
	}

	/**
	 * 入力エラーファイルの保存をするかを設定します。
	 * 
	 * @param String saveInErrFile_enable_
	 *            true: 保存する / false: 保存しない
	 * 
	 */
	public void setSaveInErrFile_enable(String saveInErrFile_enable) {
		saveInErrFile_enable_ = saveInErrFile_enable;
	}

	/**
	 * スケジューリング機能を有効にするかを設定します。
	 * 
	 * @param String scheduling_enable_
	 *            true: スケジューリングする / false: しない
	 * 
	 */
	public void setScheduling_enable(String scheduling_enable) {
		scheduling_enable_ = scheduling_enable;
	}

	/**
	 * アプリケーションレベルの二重送信抑止機能を有効にするかを設定します。
	 * 
	 * @param String applValidateDoubleSend_enable_
	 *            true: 有効にする / false: しない
	 * 
	 */
	public void setApplValidateDoubleSend_enable(
	        String applValidateDoubleSend_enable) {
		// Turning the overall flag off does not clear the four per-check flags below; each of the
		// five is stored, read and written on its own.
		applValidateDoubleSend_enable_ = applValidateDoubleSend_enable;
	}

	/**
	 * ファイル名のチェック機能を有効にするか設定します。
	 * 
	 * @param String applValidateDoubleSend_fileName_enable_
	 *            true: 有効にする / false: しない
	 * 
	 */
	public void setApplValidateDoubleSend_fileName_enable(
	        String applValidateDoubleSend_fileName_enable) {
		applValidateDoubleSend_fileName_enable_ = applValidateDoubleSend_fileName_enable;
	}

	/**
	 * ファイルサイズのチェック機能を有効にするか設定します。
	 * 
	 * @param String applValidateDoubleSend_fileLength_enable_
	 *            true: 有効にする / false: しない
	 * 
	 */
	public void setApplValidateDoubleSend_fileLength_enable(
	        String applValidateDoubleSend_fileLength_enable) {
		applValidateDoubleSend_fileLength_enable_ = applValidateDoubleSend_fileLength_enable;
	}

	/**
	 * ファイルの最終書込み時刻をチェックする機能を有効にするか設定します。
	 * 
	 * @param String applValidateDoubleSend_lastWriteTime_enable_
	 *            true: 有効にする / false: しない
	 * 
	 */
	public void setApplValidateDoubleSend_lastWriteTime_enable(
	        String applValidateDoubleSend_lastWriteTime_enable) {
		applValidateDoubleSend_lastWriteTime_enable_ = applValidateDoubleSend_lastWriteTime_enable;
	}

	/**
	 * ファイルのハッシュ値をチェックする機能を有効にするか設定します。
	 * 
	 * @param String applValidateDoubleSend_dataHash_enable_
	 *            true: 有効にする / false: しない
	 * 
	 */
	public void setApplValidateDoubleSend_dataHash_enable(
	        String applValidateDoubleSend_dataHash_enable) {
		applValidateDoubleSend_dataHash_enable_ = applValidateDoubleSend_dataHash_enable;
	}

	/**
	 * ヒストリ出力の種類を設定します。
	 * 
	 * @param String history_type_
	 *            database: データベースに出力 / file: ファイルに出力
	 * 
	 */
	public void setHistory_type(String history_type) {
		// Any string is stored; there is no check against D_HISTORY_TYPE_DB or
		// D_HISTORY_TYPE_FILE.
		history_type_ = history_type;
	}

	/**
	 * ヒストリ情報の保持期間を設定します。
	 * 
	 */
	public void setHistory_term(String history_term) {
		// The term is kept as text, so a value such as "30" is only a string until some caller
		// converts it.
		history_term_ = history_term;
	}

	/**
	 * ヒストリファイルのパスを設定します。
	 * 
	 */
	public void setHistory_file_path(String history_file_path) {
		history_file_path_ = history_file_path;
	}

	/**
	 * ログ出力の種類を設定します。
	 * 
	 * @param String logging_type_
	 *            database: データベースに出力 / file: ファイルに出力
	 * 
	 */
	public void setLogging_type(String logging_type) {
		logging_type_ = logging_type;
	}

	/**
	 * ログ情報の保持期間を設定します。
	 * 
	 */
	public void setLogging_term(String logging_term) {
		logging_term_ = logging_term;
	}

	/**
	 * ログファイルのパスを設定します。
	 * 
	 */
	public void setLogging_file_path(String logging_file_path) {
		logging_file_path_ = logging_file_path;
	}

	/**
	 * データベースのドライバを設定します。
	 * 
	 */
	public void setDatabase_driver(String database_driver) {
		database_driver_ = database_driver;
	}

	/**
	 * データベースURLを設定します。
	 * 
	 */
	public void setDatabase_url(String database_url) {
		database_url_ = database_url;
	}

	/**
	 * データベースのユーザーIDを設定します。
	 * 
	 */
	public void setDatabase_userId(String database_userId) {
		database_userId_ = database_userId;
	}

	/**
	 * データベースのパスワードを設定します。
	 * 
	 */
	public void setDatabase_password(String database_password) {
		// Stored in readable form and written back in that form by constructDocument; only the log
		// output hides it.
		database_password_ = database_password;
	}

	/**
	 * データベース接続の最大数を設定します。
	 * 
	 */
	public void setDatabase_maxPoolCount(String database_maxPoolCount) {
		database_maxPoolCount_ = database_maxPoolCount;
	}

	/**
	 * プロキシの有無を設定します。
	 * 
	 * @param String proxy_enable_
	 *            true: しようする / false: しない
	 * 
	 */
	public void setProxy_enable(String proxy_enable) {
		proxy_enable_ = proxy_enable;
	}

	/**
	 * プロキシのホスト名を設定します。
	 * 
	 * @param String proxy_host_
	 *            IPアドレスもしくはホスト名
	 * 
	 */
	public void setProxy_host(String proxy_host) {
		proxy_host_ = proxy_host;
	}

	/**
	 * プロキシのポートを設定します。
	 * 
	 */
	public void setProxy_port(String proxy_port) {
		// The port is kept as text; no conversion to a number or range check is done here.
		proxy_port_ = proxy_port;
	}

	/**
	 * プロキシのユーザーIDを設定します。
	 * 
	 * @param String proxy_userId_
	 *            ユーザーID
	 * 
	 */
	public void setProxy_userId(String proxy_userId) {
		proxy_userId_ = proxy_userId;
	}

	/**
	 * プロキシのパスワードを設定します。
	 * 
	 * @param String proxy_password_
	 *            パスワード
	 * 
	 */
	public void setProxy_password(String proxy_password) {
		proxy_password_ = proxy_password;
	}

	/**
	 * Getters return the stored field directly with no default, so a setting that was never parsed
	 * or set comes back as null.
	 */
	public String getLastUpdateTime() {
		return lastUpdateTime_;
	}

	public String getApplBaseDirectory() {
		return applBaseDirectory_;
	}

	public String getWorkBaseDirectory() {
		return workBaseDirectory_;
	}

	public String getSaveOutOkFile_enable() {
		return saveOutOkFile_enable_;
	}

	public String getSaveOutErrFile_enable() {
		return saveOutErrFile_enable_;
	}

	public String getSaveInErrFile_enable() {
		return saveInErrFile_enable_;
	}

	public String getScheduling_enable() {
		return scheduling_enable_;
	}

	public String getApplValidateDoubleSend_enable() {
		return applValidateDoubleSend_enable_;
	}

	public String getApplValidateDoubleSend_fileName_enable() {
		return applValidateDoubleSend_fileName_enable_;
	}

	public String getApplValidateDoubleSend_fileLength_enable() {
		return applValidateDoubleSend_fileLength_enable_;
	}

	public String getApplValidateDoubleSend_lastWriteTime_enable() {
		return applValidateDoubleSend_lastWriteTime_enable_;
	}

	public String getApplValidateDoubleSend_dataHash_enable() {
		return applValidateDoubleSend_dataHash_enable_;
	}

	public String getHistory_type() {
		return history_type_;
	}

	public String getHistory_term() {
		return history_term_;
	}

	public String getHistory_file_path() {
		return history_file_path_;
	}

	public String getLogging_type() {
		return logging_type_;
	}

	public String getLogging_term() {
		return logging_term_;
	}

	public String getLogging_file_path() {
		return logging_file_path_;
	}

	public String getDatabase_driver() {
		return database_driver_;
	}

	public String getDatabase_url() {
		return database_url_;
	}

	public String getDatabase_userId() {
		return database_userId_;
	}

	/**
	 * Returns the real stored password, unlike putLog_Config, which prints only asterisks for it.
	 */
	public String getDatabase_password() {
		return database_password_;
	}

	public String getDatabase_maxPoolCount() {
		return database_maxPoolCount_;
	}

	public String getProxy_enable() {
		return proxy_enable_;
	}

	public String getProxy_host() {
		return proxy_host_;
	}

	public String getProxy_port() {
		return proxy_port_;
	}

	public String getProxy_userId() {
		return proxy_userId_;
	}

	public String getProxy_password() {
		return proxy_password_;
	}

	/***************************************************************************
	 * ＸＭＬ設定情報から各プロパティを設定します。
	 * 
	 * @return なし
	 **************************************************************************/
	protected void parseDocument(Node clientBasicConfigNode) throws Exception {
		// 最終更新時間
		lastUpdateTime_ = getNodeValue(clientBasicConfigNode, "lastUpdateTime");
		// アプリベースディレクトリ
		applBaseDirectory_ = getNodeValue(clientBasicConfigNode,
		        "applBaseDirectory");
		// ワークディレクトリ
		workBaseDirectory_ = getNodeValue(clientBasicConfigNode,
		        "workBaseDirectory");

		// 出力正常ファイル保存情報
		Node saveOutOkFileNode = getNode(clientBasicConfigNode,	"saveOutOkFile");
		// 保存可否フラグ
		saveOutOkFile_enable_ = getAttribute(saveOutOkFileNode, "enable");
		
		// 出力エラーファイル保存情報
		Node saveOutErrFileNode = getNode(clientBasicConfigNode, "saveOutErrFile");
		// 保存可否フラグ
		saveOutErrFile_enable_ = getAttribute(saveOutErrFileNode, "enable");
		
		// 入力エラーファイル保存情報
		Node saveInErrFileNode = getNode(clientBasicConfigNode, "saveInErrFile");
		// 保存可否フラグ
		saveInErrFile_enable_ = getAttribute(saveInErrFileNode, "enable");
		
		// スケジューリング情報
		Node schedulingNode = getNode(clientBasicConfigNode, "scheduling");
		// 可否フラグ
		scheduling_enable_ = getAttribute(schedulingNode, "enable");
		
		// アプリケーションレベルの２重送信チェック情報
		Node applValValidateDoubleSendNode = getNode(clientBasicConfigNode,
		        "applValidateDoubleSend");
		// 可否フラグ
		applValidateDoubleSend_enable_ = getAttribute(
		        applValValidateDoubleSendNode, "enable");
		// 取得したファイル情報からファイル名をチェックするか否か
		Node fileNameNode = getNode(applValValidateDoubleSendNode, "fileName");
		// These four lookups start from the applValidateDoubleSend node, not from the root, so the
		// sub-flags are found only when nested inside that element, the same nesting
		// constructDocument writes.
		applValidateDoubleSend_fileName_enable_ = getAttribute(fileNameNode,
		        "enable");
		// 取得したファイル情報からファイルサイズをチェックするか否か
		Node fileLengthNode = getNode(applValValidateDoubleSendNode,
		        "fileLength");
		applValidateDoubleSend_fileLength_enable_ = getAttribute(
		        fileLengthNode, "enable");
		// 取得したファイル情報の最終書き込み時刻をチェックするか否か
		Node lastWriteTimeNode = getNode(applValValidateDoubleSendNode,
		        "lastWriteTime");
		applValidateDoubleSend_lastWriteTime_enable_ = getAttribute(
		        lastWriteTimeNode, "enable");
		// 取得したファイル情報のハッシュ値をチェックするか否か
		Node dataHashNode = getNode(applValValidateDoubleSendNode, "dataHash");
		applValidateDoubleSend_dataHash_enable_ = getAttribute(dataHashNode,
		        "enable");

		// 履歴情報の出力先
		Node historyNode = getNode(clientBasicConfigNode, "history");
		// 出力タイプ
		history_type_ = getAttribute(historyNode, "type");
		// 保存期間
		history_term_ = getAttribute(historyNode, "term");
		// 出力先ファイルパス
		Node historyFileNode = getNode(historyNode, "file");
		// The history path is read as the text of a path child under history/file, matching the
		// three-level shape built in constructDocument's history block.
		history_file_path_ = getNodeValue(historyFileNode, "path");

		// ログ情報の出力先
		Node loggingNode = getNode(clientBasicConfigNode, "logging");
		// 出力タイプ
		logging_type_ = getAttribute(loggingNode, "type");
		// 保存期間
		logging_term_ = getAttribute(loggingNode, "term");
		// 出力先ファイルパス
		Node loggingFileNode = getNode(loggingNode, "file");
		// Logging uses the same file/path layout as history; both parents have a child named file,
		// and the lookup tells them apart only by starting from loggingNode.
		logging_file_path_ = getNodeValue(loggingFileNode, "path");

		// クライアント基本情報のデータベース
		Node databaseNode = getNode(clientBasicConfigNode, "database");
		// 接続ドライバ
		database_driver_ = getNodeValue(databaseNode, "driver");
		// 接続データベースURL
		database_url_ = getNodeValue(databaseNode, "url");
		// データベース接続ユーザID
		database_userId_ = getNodeValue(databaseNode, "userId");
		// データベース接続パスワード
		database_password_ = getNodeValue(databaseNode, "password");
		// データベース接続最大処理数
		database_maxPoolCount_ = getNodeValue(databaseNode, "maxPoolCount");

		// クライアント基本情報のプロキシ
		Node proxyNode = getNode(clientBasicConfigNode, "proxy");
		// プロキシーの有無
		proxy_enable_ = getAttribute(proxyNode, "enable");
		// ホスト名
		proxy_host_ = getNodeValue(proxyNode, "host");
		// ポート
		proxy_port_ = getNodeValue(proxyNode, "port");
		// ユーザID
		proxy_userId_ = getNodeValue(proxyNode, "userId");
		// パスワード
		proxy_password_ = getNodeValue(proxyNode, "password");

	}

	/***************************************************************************
	 * 設定ファイル情報を組み立てます。
	 * 
	 **************************************************************************/
	protected void constructDocument(Node clientBasicConfigNode)
	        throws Exception {
		// 最終更新時間
		setLastUpdateTime(CommonFunctions.getGMT());
		// The write time is recorded before the tree is built, so both the saved lastUpdateTime
		// and the in-memory field show when the document was last constructed, not when it was
		// last read.
		appendNode(clientBasicConfigNode, createNode("lastUpdateTime",
		        lastUpdateTime_));
		// アプリベースディレクトリ
		appendNode(clientBasicConfigNode, createNode("applBaseDirectory",
		        applBaseDirectory_));
		// 作業ディレクトリ
		appendNode(clientBasicConfigNode, createNode("workBaseDirectory",
		        workBaseDirectory_));

		// 出力正常ファイル保存
		Node saveOutOkFileNode = createNode("saveOutOkFile", null);
		// The appendNode calls on the root run in this order: lastUpdateTime, applBaseDirectory,
		// workBaseDirectory, saveOutOkFile, saveOutErrFile, saveInErrFile, scheduling,
		// applValidateDoubleSend, history, logging, database, proxy. These are the same names that
		// parseDocument looks up.
		appendNode(clientBasicConfigNode, saveOutOkFileNode);
		// 可否フラグ
		createAttribute(saveOutOkFileNode, "enable", saveOutOkFile_enable_);

		// 出力エラーファイル保存
		Node saveOutErrFileNode = createNode("saveOutErrFile", null);
		appendNode(clientBasicConfigNode, saveOutErrFileNode);
		// 可否フラグ
		createAttribute(saveOutErrFileNode, "enable", saveOutErrFile_enable_);

		// 入力エラーファイル保存
		Node saveInErrFileNode = createNode("saveInErrFile", null);
		appendNode(clientBasicConfigNode, saveInErrFileNode);
		// 可否フラグ
		createAttribute(saveInErrFileNode, "enable", saveInErrFile_enable_);

		// スケジューリング
		Node schedulingNode = createNode("scheduling", null);
		appendNode(clientBasicConfigNode, schedulingNode);
		// 可否フラグ
		createAttribute(schedulingNode, "enable", scheduling_enable_);

		// アプリケーションレベルの２重送信チェック
		Node applValValidateDoubleSendNode = createNode(
		        "applValidateDoubleSend", null);
		// The four check elements below are appended to this node rather than to the root, so they
		// come out nested inside applValidateDoubleSend, where parseDocument looks for them.
		appendNode(clientBasicConfigNode, applValValidateDoubleSendNode);
		// 可否フラグ
		createAttribute(applValValidateDoubleSendNode, "enable",
		        applValidateDoubleSend_enable_);

		// 取得したファイル情報からファイル名をチェックするか否か
		Node fileNameNode = createNode("fileName", null);
		// Each check element carries its flag only in an enable attribute and has no text of its
		// own; fileLength, lastWriteTime and dataHash follow the same pattern.
		appendNode(applValValidateDoubleSendNode, fileNameNode);
		createAttribute(fileNameNode, "enable",
		        applValidateDoubleSend_fileName_enable_);

		// 取得したファイル情報からファイルサイズをチェックするか否か
		Node fileLengthNode = createNode("fileLength", null);
		appendNode(applValValidateDoubleSendNode, fileLengthNode);
		createAttribute(fileLengthNode, "enable",
		        applValidateDoubleSend_fileLength_enable_);

		// 取得したファイル情報の最終書き込み時刻をチェックするか否か
		Node lastWriteTimeNode = createNode("lastWriteTime", null);
		appendNode(applValValidateDoubleSendNode, lastWriteTimeNode);
		createAttribute(lastWriteTimeNode, "enable",
		        applValidateDoubleSend_lastWriteTime_enable_);

		// 取得したファイル情報のハッシュ値をチェックするか否か
		Node dataHashNode = createNode("dataHash", null);
		appendNode(applValValidateDoubleSendNode, dataHashNode);
		createAttribute(dataHashNode, "enable",
		        applValidateDoubleSend_dataHash_enable_);

		// 履歴情報の出力先
		Node historyNode = createNode("history", null);
		// type and term go on the history element as attributes, while the path is placed two
		// levels down, under file, as element text.
		appendNode(clientBasicConfigNode, historyNode);
		// 出力タイプ
		createAttribute(historyNode, "type", history_type_);
		// 保存期間
		createAttribute(historyNode, "term", history_term_);
		// 出力先ファイルパス
		Node historyFileNode = createNode("file", null);
		appendNode(historyNode, historyFileNode);
		// The path element is created with the field's text and attached under file, so the stored
		// result is history/file/path, the shape read back at the history part of parseDocument.
		appendNode(historyFileNode, createNode("path", history_file_path_));

		// ログ情報の出力先
		Node loggingNode = createNode("logging", null);
		// The logging block repeats the history layout, with its own type, term and file/path
		// taken from the logging fields.
		appendNode(clientBasicConfigNode, loggingNode);
		// 出力タイプ
		createAttribute(loggingNode, "type", logging_type_);
		// 保存期間
		createAttribute(loggingNode, "term", logging_term_);
		// 出力先ファイルパス
		Node loggingFileNode = createNode("file", null);
		appendNode(loggingNode, loggingFileNode);
		appendNode(loggingFileNode, createNode("path", logging_file_path_));

		// クライアント基本情報のデータベース
		Node databaseNode = createNode("database", null);
		// Each database value, password included, is written as element text taken from the field
		// as it is held at this moment.
		appendNode(clientBasicConfigNode, databaseNode);
		// 接続ドライバ
		appendNode(databaseNode, createNode("driver", database_driver_));
		// 接続データベースURL
		appendNode(databaseNode, createNode("url", database_url_));
		// データベース接続ユーザID
		appendNode(databaseNode, createNode("userId", database_userId_));
		// データベース接続パスワード
		appendNode(databaseNode, createNode("password", database_password_));
		// データベース接続最大処理数
		appendNode(databaseNode, createNode("maxPoolCount",
		        database_maxPoolCount_));

		// クライアント基本情報のプロキシ
		Node proxyNode = createNode("proxy", null);
		// The proxy flag becomes an attribute of proxy, and the four connection values become
		// child elements, matching how parseDocument reads them.
		appendNode(clientBasicConfigNode, proxyNode);
		// プロキシーの有無
		createAttribute(proxyNode, "enable", proxy_enable_);
		// ホスト名
		appendNode(proxyNode, createNode("host", proxy_host_));
		// ポート
		appendNode(proxyNode, createNode("port", proxy_port_));
		// ユーザID
		appendNode(proxyNode, createNode("userId", proxy_userId_));
		// パスワード
		appendNode(proxyNode, createNode("password", proxy_password_));

	}

	/***************************************************************************
	 * ルートノードを生成します。
	 * 
	 * @return ルートノード
	 **************************************************************************/
	protected Node createRootNode() throws Exception {
		// Builds only the clientBasicConfig element and its two namespace declaration attributes;
		// no settings are added here.
		Node tagNode = null;

		// ＸＭＬドキュメントのルート要素を生成
		tagNode = createNode("clientBasicConfig", null);

		// ＸＭＬの名前空間の設定
		createAttribute(tagNode, "xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		// The xsi prefix is declared next to xsd; no element or attribute built in this class uses
		// either prefix.
		createAttribute(tagNode, "xmlns:xsi",
		        "http://www.w3.org/2001/XMLSchema-instance");

		return tagNode;
	}

	/**
	 * type 1 labels every line "read" and type 2 labels it "write"; only these two values also log
	 * fncId and the lastUpdateTime line first. For example, type 1 after a parse gives lines such
	 * as "read  applBaseDirectory = ..." for each setting in turn.
	 */
	public void putLog_Config(int type, int logLevel, String strMethodName,
	        String fncId) throws Exception {
		// タグ情報ログ表示
		String prefix = null;
		// タイプから読み込み(1)か書き込み(2)かを判定する。
		if (type == 1) {
			prefix = "read ";
			// fncId is logged as a line of its own, ahead of the labelled setting lines.
			LogWriter.getInstance().putLog(logLevel, strMethodName, fncId);
			LogWriter.getInstance().putLog(logLevel, strMethodName,
			        prefix + " lastUpdateTime = " + getLastUpdateTime());
		} else {
			if (type == 2) {
				prefix = "write ";
				LogWriter.getInstance().putLog(logLevel, strMethodName, fncId);
				LogWriter.getInstance().putLog(logLevel, strMethodName,
				        prefix + " lastUpdateTime = " + getLastUpdateTime());
			}
		}
		// From here on, lines are logged for every type, one putLog call per setting, in the order
		// the fields are declared, each through the shared LogWriter instance at the given level
		// and method name.
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " applBaseDirectory = " + getApplBaseDirectory());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " workBaseDirectory = " + getWorkBaseDirectory());
		LogWriter.getInstance()
		        .putLog(
		                logLevel,
		                strMethodName,
		                prefix + " saveOutOkFile_enable = "
		                        + getSaveOutOkFile_enable());
		LogWriter.getInstance().putLog(
		        logLevel,
		        strMethodName,
		        prefix + " saveOutErrFile_enable = "
		                + getSaveOutErrFile_enable());
		LogWriter.getInstance().putLog(
		        logLevel,
		        strMethodName,
		        prefix + " saveInErrFile_enable = "
		                + getSaveInErrFile_enable());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " scheduling_enable = " + getScheduling_enable());
		LogWriter.getInstance().putLog(
		        logLevel,
		        strMethodName,
		        prefix + " applValidateDoubleSend_enable = "
		                + getApplValidateDoubleSend_enable());
		LogWriter.getInstance().putLog(
		        logLevel,
		        strMethodName,
		        prefix + " applValidateDoubleSend_fileName_enable = "
		                + getApplValidateDoubleSend_fileName_enable());
		LogWriter.getInstance().putLog(
		        logLevel,
		        strMethodName,
		        prefix + " applValidateDoubleSend_fileLength_enable = "
		                + getApplValidateDoubleSend_fileLength_enable());
		// The getter result is joined into the message as is, so a field that was never parsed or
		// set shows up as the text null in the log.
		LogWriter.getInstance()
		        .putLog(
		                logLevel,
		                strMethodName,
		                prefix
		                        + " applValidateDoubleSend_lastWriteTime_enable = "
		                        + getApplValidateDoubleSend_lastWriteTime_enable());
		LogWriter.getInstance().putLog(
		        logLevel,
		        strMethodName,
		        prefix + " applValidateDoubleSend_dataHash_enable = "
		                + getApplValidateDoubleSend_dataHash_enable());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " history_type = " + getHistory_type());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " history_term = " + getHistory_term());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " history_file_path = " + getHistory_file_path());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " logging_type = " + getLogging_type());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " logging_term = " + getLogging_term());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " logging_file_path = " + getLogging_file_path());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " database_driver = " + getDatabase_driver());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " database_url = " + getDatabase_url());
		// The user id is logged in clear; only the two password lines below are masked.
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " database_userId = " + getDatabase_userId());
		// パスワードはログに出力しない
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " database_password = ********");
		LogWriter.getInstance()
		        .putLog(
		                logLevel,
		                strMethodName,
		                prefix + " database_maxPoolCount = "
		                        + getDatabase_maxPoolCount());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " proxy_enable = " + getProxy_enable());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " proxy_host = " + getProxy_host());
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " proxy_port = " + getProxy_port());
		// The proxy user id is logged in clear, like the database user id.
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " proxy_userId = " + getProxy_userId());
		// A fixed run of asterisks is printed no matter what the proxy password holds, so the log
		// shows neither its value nor its length, and an empty or null password looks the same as
		// a set one.
		LogWriter.getInstance().putLog(logLevel, strMethodName,
		        prefix + " proxy_password = ********");
	}
}
