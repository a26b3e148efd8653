/*
 * Holds the client's configuration in one shared object: fixed constants and instance settings
 * read from a properties file. The constants cover the version string, log formatting, a directory
 * layout built relative to the working directory, configuration file paths and keyword strings.
 * getInstance lazily creates the one shared instance, and readFile must run on it before the
 * getters return loaded values. Until then, numeric settings stay 0 and strings stay null.
 * readFile reads each required key through getStringValue or getLongValue, which trim the value
 * and reject missing or blank ones, then checks ranges. Setters overwrite single values
 * afterwards, and two methods render the constants and the current settings as one-line strings
 * for logging.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.io.FileInputStream;
import java.util.Properties;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogInfo;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;

public class BizXClientProperties {
	// アプリケーションバージョン
	public static final String APPLICATION_VERSION = "ver 4.2.1";

	// ログ出力デリミタ
	public static final String LOG_WRITE_DELIMITER = ",";

	/**
	 * Fixed marker text exposed to log writers; getPrmString also echoes it as
	 * LOG_WRITE_FIRST_COLUMN.
	 */
	public static final String LOG_WRITE_FIRST_COLUMN = "NewLog-------------------------";

	// 文字列バッファサイズ
	public static final String STRING_BUFFER_SIZE = "1024";

	// ルートパス
	public static final String ROOT_DIRECTORY_PATH = "." +
			IOWrapper.getSeparator() + ".." +
			IOWrapper.getSeparator();

	// 送信ファイル格納
	public static final String DIRECTORY_OUT = "out" +
			IOWrapper.getSeparator();

	// 送信済みファイル格納
	public static final String DIRECTORY_OUTOK = "outok" +
			IOWrapper.getSeparator();

	// エラーファイル格納
	public static final String DIRECTORY_OUTERR = "outerror" +
			IOWrapper.getSeparator();

	// 受信ファイル格納
	public static final String DIRECTORY_IN = "in" +
			IOWrapper.getSeparator();

	// 受信失敗ファイル格納
	public static final String DIRECTORY_INERR = "inerror" +
			IOWrapper.getSeparator();

	// 受信・送信完了通知 送信済み
	public static final String DIRECTORY_RCOK = "rcok" +
						IOWrapper.getSeparator();

	// 受信・送信完了通知 エラー
	public static final String DIRECTORY_RCERROR = "rcerror" +
						IOWrapper.getSeparator();

	// 送信処理ワーク
	public static final String DIRECTORY_WORK_SENDING = "sending" +
			IOWrapper.getSeparator();

	// 受信処理ワーク
	public static final String DIRECTORY_WORK_RECEIVING = "receiving" +
			IOWrapper.getSeparator();

	// 設定情報
	public static final String DIRECTORY_CONF = ROOT_DIRECTORY_PATH +
			"conf" + IOWrapper.getSeparator();

	// プロセス起動権限確認 (PID) 配置場所
	public static final String DIRECTORY_PROC = ROOT_DIRECTORY_PATH +
			"proc" + IOWrapper.getSeparator();

	// ログ出力場所
	public static final String DIRECTORY_LOG = ROOT_DIRECTORY_PATH +
			"log" + IOWrapper.getSeparator();

	// 画像格納場所
	public static final String DIRECTORY_IMAGE = ROOT_DIRECTORY_PATH +
			"image" + IOWrapper.getSeparator();

	// クライアント接続先設定ファイル
	public static final String CONF_CLIENT_BASIC_CONFIG_FILE_NAME = DIRECTORY_CONF + "client_basic_config.xml";

	// 配信情報設定ファイル
	public static final String CONF_APPL_DATA_CONFIG_FILE_NAME = DIRECTORY_CONF + "appl_data_config.xml";

	// 配信情報設定ファイル（保存）
	public static final String CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE = DIRECTORY_CONF + "appl_data_config_save.xml";

	// 接続先ユーザ設定ファイル
	public static final String CONF_SERVERS_CONFIG_FILE_NAME = DIRECTORY_CONF + "servers_config.xml";

	// 接続先ユーザ設定ファイル（保存）
	public static final String CONF_SERVERS_CONFIG_FILE_NAME_SAVE = DIRECTORY_CONF + "servers_config_save.xml";

	// スケジュール設定ファイル
	public static final String CONF_SCHEDULE_CONFIG_FILE_NAME = DIRECTORY_CONF + "schedule_config.xml";

	// 文書タイプ設定ファイル
	public static final String CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME = DIRECTORY_CONF + "document_type_config.xml";

	// 文書タイプ設定ファイル（保存）
	public static final String CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE = DIRECTORY_CONF + "document_type_config_save.xml";

	// 圧縮設定ファイル
	public static final String CONF_COMPRESS_TYPE_CONFIG_FILE_NAME = DIRECTORY_CONF + "compress_type_config.xml";

	// log4j設定ファイル(DC)
	public static final String CONF_LOG4J_FILE_NAME_COMM = DIRECTORY_CONF + "log4j_client.xml";

	// log4j設定ファイル(MGR)
	public static final String CONF_LOG4J_FILE_NAME_MGR = DIRECTORY_CONF + "log4j_climgr.xml";

	/**
	 * Like every CONF_ path here, this resolves under DIRECTORY_CONF, which itself starts from
	 * ROOT_DIRECTORY_PATH. With a separator of "/", it becomes "./../conf/log4j_svradp.xml", so
	 * the file is found relative to the process working directory. getPrmString does not include
	 * this constant.
	 */
	public static final String CONF_LOG4J_FILE_SERVER_ADAPTER = DIRECTORY_CONF + "log4j_svradp.xml";

	// ログレベル <-> ログクラス 対応表
	public static final String PROPERTIES_LOGLEVEL_CUSTOM = DIRECTORY_CONF + "loglevel_custom.properties";

	// サーバアダプタ設定ファイル
	public static final String CONF_SERVER_ADAPTER = DIRECTORY_CONF + "adapter.properties";

	// 拡張子
	public static final String EXT_RC_FILE = ".RCM";

	// エラーファイル拡張子
	public static final String EXT_ERROR_FILE = ".EST";

	/**
	 * Six-character default data type for received files, defined beside
	 * RECV_FILE_DEFAULT_PARTYID.
	 */
	public static final String RECV_FILE_DEFAULT_DATATYPE = "XXXXXX";

	/**
	 * Six-character default party id for received files, made only of zeros and kept as a String
	 * so leading zeros survive.
	 */
	public static final String RECV_FILE_DEFAULT_PARTYID  = "000000";

	// Boolean TRUE(True) 指定文字
	public static final String XML_BOOLEAN_TRUE = "TRUE";

	// クライアント種類設定 双方向
	public static final String DIRECTION_BOTH = "both";

	// クライアント種類設定 送信専用
	public static final String DIRECTION_SEND = "send";

	// クライアント種類設定 受信専用
	public static final String DIRECTION_RECEIVE = "receive";

	// クライアント認証設定 認証しない
	public static final String AUTH_NONE = "none";

	// クライアント認証設定 基本認証
	public static final String AUTH_HTTP_BASIC = "HTTPBasic";

	// ログ記録種類設定 DB
	public static final String LOGGING_TYPE_DATABASE = "database";

	// ログ記録種類設定 ファイル
	public static final String LOGGING_TYPE_FILE = "file";

	// 受送信履歴記録種類設定 DB
	public static final String HISTORY_TYPE_DATABASE = "database";

	// 受送信履歴記録種類設定 ファイル
	public static final String HISTORY_TYPE_FILE = "file";

	// 全体ロガー ファイル名
	public static final String TOP_LOGGER_FILE_NAME = "TopLevelError_";

	// 全体ロガー ファイル拡張子
	public static final String TOP_LOGGER_FILE_EXT = ".log";

	//=============================================
	// インスタンス情報
	//=============================================
	private static BizXClientProperties properties_ = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call. Its
	 * settings hold their field defaults (0 or null) until readFile has run on it.
	 */
	public static BizXClientProperties getInstance() {
		if ( properties_ == null ) {
			properties_ = new BizXClientProperties();
		}
		return properties_;
	}

	/**
	 * Loads the given properties file and fills the settings in a fixed order, throwing on the
	 * first missing, blank, non-numeric or out-of-range value. Fields assigned before the failing
	 * key keep their new values, so after an exception the instance holds a mix of old and new
	 * settings.
	 */
	public void readFile(String propertiesFilename) throws Exception {
		Properties prop = null;
		FileInputStream inputStream = null;

		prop = new Properties();

		// Opening the stream sits outside the try, so a missing or unreadable file throws straight
		// from the constructor and there is no stream to close.
		inputStream = new FileInputStream(propertiesFilename);
		try {
			// The finally block below closes the stream whether or not load fails, and a load
			// error still propagates to the caller.
			prop.load(inputStream);
		} finally {
			inputStream.close();
		}

		// getStringValue requires a non-blank logLevel, and LogInfo.getLogLevel turns that text
		// into an int. The next line treats a result of -1 as an unrecognised level.
		logLevel_ = LogInfo.getLogLevel(getStringValue(prop, "logLevel"));
		if ( logLevel_ == -1 ) {
			throw new Exception("値が不正です。[logLevel]");
		}
		// getLongValue has already rejected missing, blank and non-numeric text, so this check
		// only adds the range rule: "0" and "-5" fail, while "1" passes.
		sendFileMaxSizeInByte_ = getLongValue(prop, "sendFileMaxSizeInByte");
		if ( sendFileMaxSizeInByte_ <= 0 ) {
			throw new Exception("値が不正です。[sendFileMaxSizeInByte]");
		}
		scheduleMonitorInterval_ = getLongValue(prop, "scheduleMonitorInterval");
		if ( scheduleMonitorInterval_ <= 0 ) {
			throw new Exception("値が不正です。[scheduleMonitorInterval]");
		}
		logDBWriteInterval_ = getLongValue(prop, "logDBWriteInterval");
		if ( logDBWriteInterval_ <= 0 ) {
			throw new Exception("値が不正です。[logDBWriteInterval]");
		}
		// Each class-name key only has to be present and non-blank after trimming; nothing here
		// checks that the named class exists.
		logDBWriteClassName_ = getStringValue(prop, "logDBWriteClassName");

		logFileWriteClassName_ = getStringValue(prop, "logFileWriteClassName");

		logDBReadClassName_ = getStringValue(prop, "logDBReadClassName");

		logFileReadClassName_ = getStringValue(prop, "logFileReadClassName");

		historyDBAccessClassName_ = getStringValue(prop, "historyDBAccessClassName");

		historyFileAccessClassName_ = getStringValue(prop, "historyFileAccessClassName");

		executingFileUpdateInterval_ = getLongValue(prop, "executingFileUpdateInterval");
		if ( executingFileUpdateInterval_ <= 0 ) {
			throw new Exception("値が不正です。[executingFileUpdateInterval]");
		}
		// This check compares against executingFileUpdateInterval_, so the interval must be read
		// just above. The check time must be strictly greater than it: with an interval of 10, a
		// check time of 10 is rejected and 11 is accepted.
		executingFileUpdateCheckTime_ = getLongValue(prop, "executingFileUpdateCheckTime");
		if ( executingFileUpdateCheckTime_ <= executingFileUpdateInterval_ ) {
			throw new Exception("値が不正です。[executingFileUpdateCheckTime]");
		}
		executingFile_ = getStringValue(prop, "executingFile");

		stopFile_ = getStringValue(prop, "stopFile");

		manualAppointMonitorInterval_ = getLongValue(prop, "manualAppointMonitorInterval");
		if ( manualAppointMonitorInterval_ <= 0 ) {
			throw new Exception("値が不正です。[manualAppointMonitorInterval]");
		}
		manualAppointFile_ = getStringValue(prop, "manualAppointFile");

		manualAppointNormalExitFile_ = getStringValue(prop, "manualAppointNormalExitFile");

		manualAppointErrorExitFile_ = getStringValue(prop, "manualAppointErrorExitFile");

		socketTimeOut_ = getLongValue(prop, "socketTimeOut");
		if ( socketTimeOut_ <= 0 ) {
			throw new Exception("値が不正です。[socketTimeOut]");
		}
		// getStringValue has trimmed the value, so " 1 " is accepted as "1". The equality test is
		// exact, so "01", "2" and "true" are rejected.
		clientType_ = getStringValue(prop, "clientType");
		if ( !clientType_.equals("0") && !clientType_.equals("1") ) {
			throw new Exception("値が不正です。[clientType]");
		}
		// Any positive long is accepted here; no upper bound is applied.
		bufferSize_ = getLongValue(prop, "bufferSize");
		if ( bufferSize_ <= 0 ) {
			throw new Exception("値が不正です。[bufferSize]");
		}
		// These two keys are optional and fall back to "". Unlike the required keys, the value is
		// not trimmed and is not rejected when blank.
		mrgApplicationTitle_ = getStringValue(prop, "mrgApplicationTitle", "");

		mrgApplicationName_ = getStringValue(prop, "mrgApplicationName", "");

		// The three file-name keys that end the method are required, like the other
		// getStringValue(prop, key) calls, but only need to be non-blank.
		comStartFileName_ = getStringValue(prop, "comStartFileName");

		comEndFileName_ = getStringValue(prop, "comEndFileName");

		titleFileName_ = getStringValue(prop, "titleFileName");
	}

	/**
	 * Properties.getProperty returns null for an absent key, so trim throws a
	 * NullPointerException. That exception is caught below and rethrown with the key name. The
	 * blank-value exception thrown inside the same try is caught by that same handler. Both cases
	 * therefore reach the caller under the "key missing" message, and the more specific exception
	 * is kept as the cause.
	 */
	private String getStringValue(Properties prop, String key) throws Exception {
		String value = null;

		try {
			// 前後の空白を削除して返す。
			value = prop.getProperty(key).trim();

			if ( value.length() == 0 ) {
				throw new Exception("値がありません。[" + key + "]");
			}
		} catch ( Exception e ) {
			throw new Exception("キーがありません。[" + key + "]", e);
		}
		return value;
	}

	/**
	 * The three-argument Properties.getProperty returns defauultValue when the key is absent. A
	 * value that is present is returned exactly as written, untrimmed, and may be empty. The catch
	 * falls back to the same default if the lookup throws.
	 */
	private String getStringValue(Properties prop, String key, String defauultValue) {
		String value;
		try {
			value = prop.getProperty(key, defauultValue);
		} catch ( Exception e ) {
			value = defauultValue;
		}
		return value;
	}

	/**
	 * Performs the same presence and blank checks as getStringValue, with the same single "key
	 * missing" message for both cases, and then parses the trimmed text. For example, " 42 " gives
	 * 42. "4.2", "1e3", "abc" and numbers outside the long range make Long.parseLong throw.
	 */
	private long getLongValue(Properties prop, String key) throws Exception {
		String value;
		try {
			// 前後の空白を削除して返す。
			value = prop.getProperty(key).trim();

			if ( value.length() == 0 ) {
				throw new Exception("値がありません。[" + key + "]");
			}
		} catch ( Exception e ) {
			throw new Exception("キーがありません。[" + key + "]", e);
		}

		// Parsing sits in its own try so that a number-format failure carries its own "not a
		// number" message, distinct from the "key missing" message above.
		try {
			return Long.parseLong(value);
		} catch ( Exception e ) {
			throw new Exception("数値ではありません。[" + key + "]", e);
		}
	}

	public String getTitleFileName() {
		return titleFileName_;
	}

	/**
	 * The setters assign values directly and skip the checks readFile applies. For example,
	 * setBufferSize(0) or setClientType("9") is stored as given, and every getter and
	 * getBizXCli_PropertiesString will then report it.
	 */
	public void setMrgApplicationName(String mrgApplicationName) {
		this.mrgApplicationName_ = mrgApplicationName;
	}

	public void setMrgApplicationTitle(String mrgApplicationTitle) {
		this.mrgApplicationTitle_ = mrgApplicationTitle;
	}

	public void setComEndFileName(String comEndFileName) {
		this.comEndFileName_ = comEndFileName;
	}

	public void setComStartFileName(String comStartFileName) {
		this.comStartFileName_ = comStartFileName;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel_ = logLevel;
	}

	public void setSendFileMaxSizeInByte(long sendFileMaxSizeInByte) {
		this.sendFileMaxSizeInByte_ = sendFileMaxSizeInByte;
	}

	public void setScheduleMonitorInterval(long scheduleMonitorInterval) {
		this.scheduleMonitorInterval_ = scheduleMonitorInterval;
	}

	public void setLogDBWriteInterval(long logDBWriteInterval) {
		this.logDBWriteInterval_ = logDBWriteInterval;
	}

	public void setLogDBWriteClassName(String logDBWriteClassName) {
		this.logDBWriteClassName_ = logDBWriteClassName;
	}

	public void setLogFileWriteClassName(String logFileWriteClassName) {
		this.logFileWriteClassName_ = logFileWriteClassName;
	}

	public void setLogDBReadClassName(String logDBReadClassName) {
		this.logDBReadClassName_ = logDBReadClassName;
	}

	public void setLogFileReadClassName(String logFileReadClassName) {
		this.logFileReadClassName_ = logFileReadClassName;
	}

	public void setHistoryDBAccessClassName(String historyDBAccessClassName) {
		this.historyDBAccessClassName_ = historyDBAccessClassName;
	}

	public void setHistoryFileAccessClassName(String historyFileAccessClassName) {
		this.historyFileAccessClassName_ = historyFileAccessClassName;
	}

	public void setExecutingFileUpdateInterval(long executingFileUpdateInterval) {
		this.executingFileUpdateInterval_ = executingFileUpdateInterval;
	}

	/**
	 * Nothing here enforces readFile's rule that the check time exceeds
	 * executingFileUpdateInterval_. Callers changing either value must keep that relation
	 * themselves.
	 */
	public void setExecutingFileUpdateCheckTime(long executingFileUpdateCheckTime) {
		this.executingFileUpdateCheckTime_ = executingFileUpdateCheckTime;
	}

	public void setExecutingFile(String executingFile) {
		this.executingFile_ = executingFile;
	}

	public void setStopFile(String stopFile) {
		this.stopFile_ = stopFile;
	}

	/**
	 * errorFile_ is not read by readFile, so this setter is the only code shown that gives it a
	 * value.
	 */
	public void setErrorFile(String errorFile) {
		this.errorFile_ = errorFile;
	}

	public void setManualAppointMonitorInterval(long manualAppointMonitorInterval) {
		this.manualAppointMonitorInterval_ = manualAppointMonitorInterval;
	}

	public void setManualAppointFile(String manualAppointFile) {
		this.manualAppointFile_ = manualAppointFile;
	}

	public void setManualAppointNormalExitFile(String manualAppointNormalExitFile) {
		this.manualAppointNormalExitFile_ = manualAppointNormalExitFile;
	}

	public void setManualAppointErrorExitFile(String manualAppointErrorExitFile) {
		this.manualAppointErrorExitFile_ = manualAppointErrorExitFile;
	}

	public void setSocketTimeOut(long socketTimeOut) {
		this.socketTimeOut_ = socketTimeOut;
	}

	public void setClientType(String clientType) {
		this.clientType_ = clientType;
	}

	public void setBufferSize(long bufferSize) {
		this.bufferSize_ = bufferSize;
	}

	// ログレベル
	private int logLevel_ = 0;

	// 送信可能ファイルサイズ(バイト）
	private long sendFileMaxSizeInByte_ = 0;

	// スケジュール 監視インターバル
	private long scheduleMonitorInterval_ = 0;

	// ログ DB書き込みインターバル
	private long logDBWriteInterval_ = 0;

	// ログ DB書き込み用クラス
	private String logDBWriteClassName_ = null;

	// ログ ファイル書き込み用クラス
	private String logFileWriteClassName_ = null;

	// ログ DB読み込み用クラス
	private String logDBReadClassName_ = null;

	// ログ ファイル読み込み用クラス
	private String logFileReadClassName_ = null;

	// 受送信履歴情報 DBアクセス用クラス
	private String historyDBAccessClassName_ = null;

	// 受送信履歴情報 ファイルアクセス用クラス
	private String historyFileAccessClassName_ = null;

	// 準備実行ファイル 更新間隔
	private long executingFileUpdateInterval_ = 0;

	// 準備実行ファイル 更新確認時間（更新間隔より大きい値）
	private long executingFileUpdateCheckTime_ = 0;

	// 準備実行ファイル 名前
	private String executingFile_ = null;

	// 停止ファイル 名前
	private String stopFile_ = null;

	// エラー発生ファイル 名前
	private String errorFile_ = null;

	// 手動予約実行情報 監視間隔
	private long manualAppointMonitorInterval_ = 0;

	// 手動予約実行情報 ファイル名
	private String manualAppointFile_ = null;

	// 手動予約実行情報 正常終了ファイル名
	private String manualAppointNormalExitFile_ = null;

	// 手動予約実行情報 エラー終了ファイル名
	private String manualAppointErrorExitFile_ = null;

	// ソケットタイムアウト
	private long socketTimeOut_ = 0;

	// クライアント種類（"0" または "1"）
	private String clientType_ = null;

	// バッファサイズ
	private long bufferSize_ = 0;

	// ターゲットアプリタイトル
	private String mrgApplicationTitle_ = null;

	// ターゲットアプリ種別
	private String mrgApplicationName_ = null;

	// 連携処理 開始ファイル名
	private String comStartFileName_ = null;

	// 連携処理 終了ファイル名
	private String comEndFileName_ = null;

	// タイトルファイル名
	private String titleFileName_ = null;

	/**
	 * Each getter returns the field as last written by readFile or a setter; nothing is copied or
	 * recomputed on read.
	 */
	public String getMrgApplicationName() {
		return mrgApplicationName_;
	}

	/**
	 * After a successful readFile this is never null: it is either the raw file value or "".
	 */
	public String getMrgApplicationTitle() {
		return mrgApplicationTitle_;
	}

	public String getComEndFileName() {
		return comEndFileName_;
	}

	public String getComStartFileName() {
		return comStartFileName_;
	}

	public int getLogLevel() {
		return logLevel_;
	}

	public long getSendFileMaxSizeInByte() {
		return sendFileMaxSizeInByte_;
	}

	public long getScheduleMonitorInterval() {
		return scheduleMonitorInterval_;
	}

	public long getLogDBWriteInterval() {
		return logDBWriteInterval_;
	}

	public String getLogDBWriteClassName() {
		return logDBWriteClassName_;
	}

	public String getLogFileWriteClassName() {
		return logFileWriteClassName_;
	}

	public String getLogDBReadClassName() {
		return logDBReadClassName_;
	}

	public String getLogFileReadClassName() {
		return logFileReadClassName_;
	}

	public String getHistoryDBAccessClassName() {
		return historyDBAccessClassName_;
	}

	public String getHistoryFileAccessClassName() {
		return historyFileAccessClassName_;
	}

	public long getExecutingFileUpdateInterval() {
		return executingFileUpdateInterval_;
	}

	public long getExecutingFileUpdateCheckTime() {
		return executingFileUpdateCheckTime_;
	}

	public String getExecutingFile() {
		return executingFile_;
	}

	public String getStopFile() {
		return stopFile_;
	}

	/**
	 * Returns null unless setErrorFile has been called, because readFile never assigns this field.
	 */
	public String getErrorFile() {
		return errorFile_;
	}

	public long getManualAppointMonitorInterval() {
		return manualAppointMonitorInterval_;
	}

	public String getManualAppointFile() {
		return manualAppointFile_;
	}

	public String getManualAppointNormalExitFile() {
		return manualAppointNormalExitFile_;
	}

	public String getManualAppointErrorExitFile() {
		return manualAppointErrorExitFile_;
	}

	public long getSocketTimeOut() {
		return socketTimeOut_;
	}

	/**
	 * After a successful readFile this is exactly "0" or "1"; a setter can replace it with any
	 * string.
	 */
	public String getClientType() {
		return clientType_;
	}

	public long getBufferSize() {
		return bufferSize_;
	}

	/**
	 * Builds one line listing a fixed set of the static constants, each as "NAME : [value];", for
	 * example "DIRECTION_SEND : [send];". All entries are constants, so the text differs between
	 * runs only through the separator returned by IOWrapper.getSeparator.
	 */
	public String getPrmString() {
		// StringBuffer gives the same output as StringBuilder here; the buffer is local and never
		// shared.
		StringBuffer buffer = new StringBuffer();
		buffer.append("APPLICATION_VERSION                 : [" + APPLICATION_VERSION + "];");
		buffer.append("LOG_WRITE_DELIMITER                 : [" + LOG_WRITE_DELIMITER + "];");
		buffer.append("LOG_WRITE_FIRST_COLUMN              : [" + LOG_WRITE_FIRST_COLUMN + "];");
		buffer.append("STRING_BUFFER_SIZE                  : [" + STRING_BUFFER_SIZE + "];");
		buffer.append("ROOT_DIRECTORY_PATH                 : [" + ROOT_DIRECTORY_PATH + "];");
		buffer.append("DIRECTORY_OUT                       : [" + DIRECTORY_OUT + "];");
		buffer.append("DIRECTORY_OUTOK                     : [" + DIRECTORY_OUTOK + "];");
		buffer.append("DIRECTORY_OUTERR                    : [" + DIRECTORY_OUTERR + "];");
		buffer.append("DIRECTORY_IN                        : [" + DIRECTORY_IN + "];");
		buffer.append("DIRECTORY_INERR                     : [" + DIRECTORY_INERR + "];");
		buffer.append("DIRECTORY_WORK_SENDING              : [" + DIRECTORY_WORK_SENDING + "];");
		buffer.append("DIRECTORY_WORK_RECEIVING            : [" + DIRECTORY_WORK_RECEIVING + "];");
		buffer.append("DIRECTORY_CONF                      : [" + DIRECTORY_CONF + "];");
		buffer.append("DIRECTORY_PROC                      : [" + DIRECTORY_PROC + "];");
		buffer.append("DIRECTORY_LOG                       : [" + DIRECTORY_LOG + "];");
		buffer.append("CONF_CLIENT_BASIC_CONFIG_FILE_NAME  : [" + CONF_CLIENT_BASIC_CONFIG_FILE_NAME + "];");
		buffer.append("CONF_APPL_DATA_CONFIG_FILE_NAME     : [" + CONF_APPL_DATA_CONFIG_FILE_NAME + "];");
		buffer.append("CONF_SERVERS_CONFIG_FILE_NAME       : [" + CONF_SERVERS_CONFIG_FILE_NAME + "];");
		buffer.append("CONF_SCHEDULE_CONFIG_FILE_NAME      : [" + CONF_SCHEDULE_CONFIG_FILE_NAME + "];");
		buffer.append("CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME : [" + CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME + "];");
		buffer.append("CONF_LOG4J_FILE_NAME_COMM           : [" + CONF_LOG4J_FILE_NAME_COMM + "];");
		buffer.append("CONF_LOG4J_FILE_NAME_MGR            : [" + CONF_LOG4J_FILE_NAME_MGR + "];");
		buffer.append("PROPERTIES_LOGLEVEL_CUSTOM          : [" + PROPERTIES_LOGLEVEL_CUSTOM + "];");
		buffer.append("EXT_ERROR_FILE                      : [" + EXT_ERROR_FILE + "];");
		buffer.append("RECV_FILE_DEFAULT_DATATYPE          : [" + RECV_FILE_DEFAULT_DATATYPE + "];");
		buffer.append("RECV_FILE_DEFAULT_PARTYID           : [" + RECV_FILE_DEFAULT_PARTYID + "];");
		buffer.append("XML_BOOLEAN_TRUE                    : [" + XML_BOOLEAN_TRUE + "];");
		buffer.append("DIRECTION_BOTH                      : [" + DIRECTION_BOTH + "];");
		buffer.append("DIRECTION_SEND                      : [" + DIRECTION_SEND + "];");
		buffer.append("DIRECTION_RECEIVE                   : [" + DIRECTION_RECEIVE + "];");
		buffer.append("AUTH_NONE                           : [" + AUTH_NONE + "];");
		buffer.append("AUTH_HTTP_BASIC                     : [" + AUTH_HTTP_BASIC + "];");
		buffer.append("LOGGING_TYPE_DATABASE               : [" + LOGGING_TYPE_DATABASE + "];");
		buffer.append("LOGGING_TYPE_FILE                   : [" + LOGGING_TYPE_FILE + "];");
		buffer.append("HISTORY_TYPE_DATABASE               : [" + HISTORY_TYPE_DATABASE + "];");
		buffer.append("HISTORY_TYPE_FILE                   : [" + HISTORY_TYPE_FILE + "];");
		buffer.append("TOP_LOGGER_FILE_NAME                : [" + TOP_LOGGER_FILE_NAME + "];");
		// The last entry has no trailing semicolon, so splitting the result on ";" yields no empty
		// final element.
		buffer.append("TOP_LOGGER_FILE_EXT                 : [" + TOP_LOGGER_FILE_EXT + "]");

		return buffer.toString();
	}

	/**
	 * Renders the current instance settings in the same one-line "name = [value];" style.
	 * String.valueOf prints a null field as "null", so errorFile = [null] appears until
	 * setErrorFile is called. Every setting shows its 0 or null default if readFile has not run.
	 */
	public String getBizXCli_PropertiesString() {
		StringBuffer buffer = new StringBuffer();
		// getLogLevel returns the int produced by LogInfo.getLogLevel, not the text from the
		// properties file, so the line shows the numeric level.
		buffer.append("logLevel =                     [" + String.valueOf(getLogLevel()) + "];");
		buffer.append("sendFileMaxSizeInByte =        [" + String.valueOf(getSendFileMaxSizeInByte()) + "];");
		buffer.append("scheduleMonitorInterval =      [" + String.valueOf(getScheduleMonitorInterval()) + "];");
		buffer.append("logDBWriteInterval =           [" + String.valueOf(getLogDBWriteInterval()) + "];");
		buffer.append("logDBWriteClassName =          [" + String.valueOf(getLogDBWriteClassName()) + "];");
		buffer.append("logFileWriteClassName =        [" + String.valueOf(getLogFileWriteClassName()) + "];");
		buffer.append("logDBReadClassName =           [" + String.valueOf(getLogDBReadClassName()) + "];");
		buffer.append("logFileReadClassName =         [" + String.valueOf(getLogFileReadClassName()) + "];");
		buffer.append("historyDBAccessClassName =     [" + String.valueOf(getHistoryDBAccessClassName()) + "];");
		buffer.append("historyFileAccessClassName =   [" + String.valueOf(getHistoryFileAccessClassName()) + "];");
		buffer.append("executingFileUpdateInterval =  [" + String.valueOf(getExecutingFileUpdateInterval()) + "];");
		buffer.append("executingFileUpdateCheckTime = [" + String.valueOf(getExecutingFileUpdateCheckTime()) + "];");
		buffer.append("executingFile =                [" + String.valueOf(getExecutingFile()) + "];");
		buffer.append("stopFile =                     [" + String.valueOf(getStopFile()) + "];");
		buffer.append("errorFile =                    [" + String.valueOf(getErrorFile()) + "];");
		buffer.append("manualAppointMonitorInterval = [" + String.valueOf(getManualAppointMonitorInterval()) + "];");
		buffer.append("manualAppointFile =            [" + String.valueOf(getManualAppointFile()) + "];");
		buffer.append("manualAppointNormalExitFile =  [" + String.valueOf(getManualAppointNormalExitFile()) + "];");
		buffer.append("manualAppointErrorExitFile =   [" + String.valueOf(getManualAppointErrorExitFile()) + "];");
		buffer.append("socketTimeOut =                [" + String.valueOf(getSocketTimeOut()) + "];");
		buffer.append("clientType =                   [" + String.valueOf(getClientType()) + "];");
		buffer.append("bufferSize =                   [" + String.valueOf(getBufferSize()) + "];");
		// These two show "" rather than null after readFile when the keys are absent, because of
		// the default passed to getStringValue.
		buffer.append("mrgApplicationTitle =          [" + String.valueOf(getMrgApplicationTitle()) + "];");
		buffer.append("mrgApplicationName =           [" + String.valueOf(getMrgApplicationName()) + "];");
		buffer.append("comStartFileName =             [" + String.valueOf(getComStartFileName()) + "];");
		buffer.append("comEndFileName =               [" + String.valueOf(getComEndFileName()) + "];");
		// As in getPrmString, the final entry omits the trailing semicolon.
		buffer.append("titleFileName =                [" + String.valueOf(getTitleFileName()) + "]");

		return buffer.toString();
	}
}
