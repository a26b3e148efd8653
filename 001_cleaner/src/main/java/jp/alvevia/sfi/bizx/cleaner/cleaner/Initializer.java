/*
 * Prepares all the shared state the cleaner needs, one step after another: run mode from the
 * arguments, resource properties, logging, the cleaner config and its validation, the server or
 * client reference config and its validation, the database connection, and the history and
 * database-log accessors. exec stops at the first step that fails and returns that step's code, so
 * the singletons of later steps stay uninitialized. Each step logs its own failure through
 * LogWriter before returning, including the steps that run before logging is configured.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.BizXCleanerProperties;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.CleanerConfig;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.ConfigValidater;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.ServerBasicConfig;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.BizXCleanerException;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.logging.LoggingAccesser;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnectionManager;

public class Initializer {
	/**
	 * 終了コード（正常）
	 */
	public static final int RET_CODE_NORMAL = 0;
	/**
	 * 終了コード（起動パラメータエラー）
	 */
	public static final int RET_CODE_PARAMETER_ERR = 10;
	/**
	 * 終了コード（プロパティ読み込みエラー）
	 */
	public static final int RET_CODE_READ_ERR_PROPERTIES = 20;
	/**
	 * 終了コード（ログ初期化エラー）
	 */
	public static final int RET_CODE_INITIALIZE_ERR_LOG = 30;
	/**
	 * 終了コード（設定ファイル読み込みエラー）
	 */
	public static final int RET_CODE_CONFIG_FILE_READ_ERR = 40;
	/**
	 * 終了コード（設定ファイル検証エラー）
	 */
	public static final int RET_CODE_CONFIG_FILE_VALIDATE_ERR = 50;
	/**
	 * 終了コード（サーバリファレンス設定ファイル読み込みエラー）
	 */
	public static final int RET_CODE_REFERENCE_CONFIG_FILE_READ_ERR = 60;
	/**
	 * 終了コード（サーバリファレンス設定ファイル検証エラー）
	 */
	public static final int RET_CODE_REFERENCE_CONFIG_FILE_VALIDATE_ERR = 70;
	/**
	 * 終了コード（データベース接続エラー）
	 */
	public static final int RET_CODE_DATABASE_CONNECT_ERR = 80;
	/**
	 * 終了コード（EdiHistoryの初期化エラー）
	 */
	public static final int RET_CODE_HISTORY_INITIALIZE_ERR = 100;
	/**
	 * 終了コード（Loggingの初期化エラー）
	 */
	public static final int RET_CODE_LOGGING_INITIALIZE_ERR = 110;

	public Initializer() {

	}

	public int exec(String[] aargs) {

		LogWriter logWriter = null;
		int iRetValue = RET_CODE_NORMAL;

		// 起動パラメータのチェック
		iRetValue = checkParameters(aargs);
		if (iRetValue != RET_CODE_NORMAL) {
			return iRetValue;
		}

		// 資源プロパティファイル読み込み
		iRetValue = readPropertiesFile();
		if (iRetValue != RET_CODE_NORMAL) {
			return iRetValue;
		}

		// ロギング・ログファイル出力の初期化
		iRetValue = initializeLogFileWriter();
		if (iRetValue != RET_CODE_NORMAL) {
			return iRetValue;
		}

		// 開始ログ
		logWriter = LogWriter.getInstance();
		// The start message is chosen from the mode stored by checkParameters; any mode other than
		// server prints the client-side text.
		logWriter
				.putLog(
						CleanerLogDef.DI001,
						new String[] { (CleanerCommandCommon.getInstance()
								.getExecMode() == CleanerCommandCommon.EXEC_MODE_SERVER) ? "サーバ側削除"
								: "クライアント側削除" });

		logWriter
				.putLog(
						5,
						"DT999",
						"◆起動モード："
								+ ((CleanerCommandCommon.getInstance()
										.getExecMode() == CleanerCommandCommon.EXEC_MODE_SERVER) ? "サーバ起動"
										: "クライアント起動"));

		// 設定ファイル読み込み
		{
			iRetValue = readCleanerConfigFile();
			if (iRetValue != RET_CODE_NORMAL) {
				return iRetValue;
			}
		}

		// 設定ファイル検証
		{
			iRetValue = validateCleanerConfig();
			if (iRetValue != RET_CODE_NORMAL) {
				return iRetValue;
			}
		}

		// サーバリファレンス設定ファイル読み込み
		{
			iRetValue = readReferenceConfigFile();
			if (iRetValue != RET_CODE_NORMAL) {
				return iRetValue;
			}
		}

		// サーバリファレンス設定ファイル検証
		{
			iRetValue = validateReferenceConfig();
			if (iRetValue != RET_CODE_NORMAL) {
				return iRetValue;
			}
		}

		// データベース接続
		{
			// The database step follows reference validation because the driver, URL, user ID and
			// password come from that reference config.
			iRetValue = initializeDBConnect();
			if (iRetValue != RET_CODE_NORMAL) {
				return iRetValue;
			}
		}

		// History システムへのログ（HistoryAccess）の初期化
		{
			iRetValue = initializeHistoryAccesser();
			if (iRetValue != RET_CODE_NORMAL) {
				return iRetValue;
			}
		}

		// データベースログ（LoggingAccess）の初期化
		{
			iRetValue = initializeLoggingAccesser();
			if (iRetValue != RET_CODE_NORMAL) {
				return iRetValue;
			}
		}

		// Reaching this line means every step returned RET_CODE_NORMAL, so the value is 0.
		return iRetValue;
	}

	// 操作モード関連処理
	private int checkParameters(String[] aargs) {

		LogWriter logWriter = null;
		BizXCleanerException cfe = null;
		CleanerCommandCommon ccc = CleanerCommandCommon.getInstance();

		// 起動パラメータがない場合
		if (aargs == null || aargs.length == 0) {
			// A null or empty argument array logs DF901 and returns code 10; aargs[0] below is
			// read only after this guard.
			cfe = new BizXCleanerException(CleanerLogDef.DF901);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_PARAMETER_ERR;
		}

		// 起動パラメータ指定による操作モード設定
		if (aargs[0].equals("1")) {
			// Only the exact strings "1" and "2" are accepted, so " 1" or "01" fall to the else
			// branch and give code 10. Arguments after the first are ignored.
			ccc.setExecMode(CleanerCommandCommon.EXEC_MODE_SERVER);
		} else if (aargs[0].equals("2")) {
			ccc.setExecMode(CleanerCommandCommon.EXEC_MODE_CLIENT);
		} else {
			cfe = new BizXCleanerException(CleanerLogDef.DF901);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_PARAMETER_ERR;
		}

		return RET_CODE_NORMAL;
	}

	// 資源プロパティ読み込み
	private int readPropertiesFile() {

		String configName = null;
		LogWriter logWriter = null;
		BizXCleanerException cfe = null;

		try {

			// 資源プロパティファイル読み込み
			configName = System.getProperty("ConfigFileName");
			// The file name comes from the ConfigFileName system property and is appended to the
			// conf directory. If the property is not set, configName is null and concatenation
			// gives a path ending in "null", which is also what DF902 reports.
			BizXCleanerProperties.getInstance().readFile(
					BizXCleanerProperties.getDirectoryConf() + configName);

		} catch (Exception e) {
			// configName is declared outside the try so this message can name the path that was
			// attempted.
			cfe = new BizXCleanerException(CleanerLogDef.DF902, new String[] {
					BizXCleanerProperties.getDirectoryConf() + configName }, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_READ_ERR_PROPERTIES;
		}
		return RET_CODE_NORMAL;
	}

	// ロギングファイル初期化
	private int initializeLogFileWriter() {

		LogWriter logWriter = null;
		BizXCleanerException cfe = null;
		BizXCleanerProperties cp = BizXCleanerProperties.getInstance();

		// The log types and level are set before initializeLogWriter, and doConfigure is then
		// called on the LogWriter instance obtained after that initialization, so this order has
		// to be kept.
		try {

			// システムログのタイプを設定する
			LogWriter.setSystemLogType(2);
			// プログラムログのタイプを設定する
			LogWriter.setProgramType(2);
			// 出力するログレベル範囲を設定する
			LogWriter.setOutputLogLevel(cp.getLogLevel());

			// ログタイプを初期化する(初期化の派生クラスを指定）
			LogWriter
					.initializeLogWriter("jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogFileWriter");

			// Log4Jの初期化
			LogWriter.getInstance().doConfigure(
					BizXCleanerProperties.getConfLog4jFilePath());

			logWriter = LogWriter.getInstance();
			logWriter
					.putLog(5, "DT999",
							"◆ログ初期化処理完了。Log4Jによるログ出力可能。");

		} catch (Exception e) {
			// A failure here returns code 30, and its DF903 entry is written through LogWriter
			// even though logging setup did not finish.
			cfe = new BizXCleanerException(CleanerLogDef.DF903, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_INITIALIZE_ERR_LOG;
		}

		return RET_CODE_NORMAL;
	}

	// 設定ファイル読み込み処理
	private int readCleanerConfigFile() {

		String sFilePath = null;
		LogWriter logWriter = null;
		BizXCleanerException cfe = null;

		try {

			// sFilePath is declared outside the try so DF904 can show it; if building the name
			// itself throws, the message shows null.
			sFilePath = BizXCleanerProperties.getDirectoryConf()
					+ BizXCleanerProperties.getInstance()
							.getCleanerConfigFileName();

			// 設定ファイルを読み込む
			CleanerConfig.getInstance().readFile(sFilePath);

		} catch (Exception e) {
			cfe = new BizXCleanerException(CleanerLogDef.DF904,
					new String[] { sFilePath }, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_CONFIG_FILE_READ_ERR;
		}

		return RET_CODE_NORMAL;
	}

	// 設定ファイル検証処理
	private int validateCleanerConfig() {

		LogWriter logWriter = null;
		BizXCleanerException cfe = null;

		try {
			// 設定ファイルの検証
			ConfigValidater.validateCleanerConfig();
		} catch (Exception e) {

			// The path is rebuilt here only for the DF905 message, because validation takes no
			// path argument.
			String sFilePath = BizXCleanerProperties.getDirectoryConf()
					+ BizXCleanerProperties.getInstance()
							.getCleanerConfigFileName();
			cfe = new BizXCleanerException(CleanerLogDef.DF905,
					new String[] { sFilePath }, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_CONFIG_FILE_VALIDATE_ERR;
		}

		return RET_CODE_NORMAL;
	}

	// サーバリファレンス設定ファイル読み込み処理
	private int readReferenceConfigFile() {

		String sFilePath = null;
		LogWriter logWriter = null;
		BizXCleanerException cfe = null;

		try {

			// The same reference file is read as a server or a client config depending on the run
			// mode. checkParameters has already limited the mode to one of these two, so exactly
			// one branch runs.
			sFilePath = BizXCleanerProperties.getDirectoryConf()
					+ BizXCleanerProperties.getInstance()
							.getReferenceConfigFileName();

			// サーバリファレンス設定ファイルの読み込み
			switch (CleanerCommandCommon.getInstance().getExecMode()) {
			case CleanerCommandCommon.EXEC_MODE_SERVER:
				ServerBasicConfig.getInstance().readFile(sFilePath);
				break;
			case CleanerCommandCommon.EXEC_MODE_CLIENT:
				ClientBasicConfig.getInstance().readFile(sFilePath);
				break;
			}

		} catch (Exception e) {
			cfe = new BizXCleanerException(CleanerLogDef.DF906,
					new String[] { sFilePath }, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_REFERENCE_CONFIG_FILE_READ_ERR;
		}

		return RET_CODE_NORMAL;
	}

	// サーバリファレンス設定ファイル検証処理
	private int validateReferenceConfig() {

		// Validation uses the same mode switch as the read step, so a server run validates the
		// server reference config and a client run validates the client one.
		LogWriter logWriter = null;
		BizXCleanerException cfe = null;

		try {

			// サーバリファレンス設定ファイルの検証
			switch (CleanerCommandCommon.getInstance().getExecMode()) {
			case CleanerCommandCommon.EXEC_MODE_SERVER:
				ConfigValidater.validateReferenceServerConfig();
				break;
			case CleanerCommandCommon.EXEC_MODE_CLIENT:
				ConfigValidater.validateReferenceClientConfig();
				break;
			}

		} catch (Exception e) {
			// リファレンス共通設定ファイルのパス取得
			String sFilePath = BizXCleanerProperties.getDirectoryConf()
					+ BizXCleanerProperties.getInstance()
							.getReferenceConfigFileName();
			cfe = new BizXCleanerException(CleanerLogDef.DF907,
					new String[] { sFilePath }, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_REFERENCE_CONFIG_FILE_VALIDATE_ERR;
		}

		return RET_CODE_NORMAL;
	}

	// データベース接続処理
	private int initializeDBConnect() {

		LogWriter logWriter = null;
		BizXCleanerException cfe = null;
		DBConnection con = null;

		try {

			switch (CleanerCommandCommon.getInstance().getExecMode()) {
			case CleanerCommandCommon.EXEC_MODE_SERVER:
				// Both branches pass the same kinds of settings from the reference config loaded
				// for their mode, with the same final argument.
				ServerBasicConfig sconfig = ServerBasicConfig.getInstance();
				DBConnectionManager.getInstance().initializeDBConnection(
						sconfig.getDatabase_driver(),
						sconfig.getDatabase_url(),
						sconfig.getDatabase_userId(),
						sconfig.getDatabase_password(), 1);
				break;
			case CleanerCommandCommon.EXEC_MODE_CLIENT:
				ClientBasicConfig cconfig = ClientBasicConfig.getInstance();
				DBConnectionManager.getInstance().initializeDBConnection(
						cconfig.getDatabase_driver(),
						cconfig.getDatabase_url(),
						cconfig.getDatabase_userId(),
						cconfig.getDatabase_password(), 1);
				break;
			}

			// DBがちゃんと接続出来ているかを確認する。
			{
				// Opening one connection and closing it at once checks the settings, so a bad URL
				// or password fails at startup with code 80.
				con = DBConnectionManager.getInstance().getDBConnection();
				con.closeConnection(con.getConnection());
			}

		} catch (Exception e) {
			cfe = new BizXCleanerException(CleanerLogDef.DF908, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_DATABASE_CONNECT_ERR;
		}

		return RET_CODE_NORMAL;
	}

	// EdiHistoryの初期化処理
	private int initializeHistoryAccesser() {

		LogWriter logWriter = null;
		BizXCleanerException cfe = null;
		// The history accessor implementation is named by a property, and Cleaner later obtains it
		// through HistoryAccesser.getInstance.
		BizXCleanerProperties cp = BizXCleanerProperties.getInstance();

		try {

			// 履歴アクセサを初期化する(派生クラスを指定）
			HistoryAccesser
					.initializeAccesser(cp.getHistoryAccessClassName());

		} catch (Exception e) {
			cfe = new BizXCleanerException(CleanerLogDef.DF909, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_HISTORY_INITIALIZE_ERR;
		}

		return RET_CODE_NORMAL;
	}

	// Loggingの初期化処理
	private int initializeLoggingAccesser() {

		LogWriter logWriter = null;
		BizXCleanerException cfe = null;
		int iDbKeepday = 0;
		String sPropertyValue = null;
		BizXCleanerProperties cp = BizXCleanerProperties.getInstance();

		// A class name and a keep period of zero or more must come together. A class with a
		// negative period, or no class with a period of 0 or more, logs DW912 and disables
		// database logging. No class with a negative period disables it without a warning. Only a
		// class with, say, 30 days keeps its name. In every disabling case initializeAccesser
		// receives null.
		try {

			// DBログを取り扱うクラス名
			sPropertyValue = cp.getLoggingAccessClassName();
			// DBログ保持期間
			iDbKeepday = CleanerConfig.getInstance()
					.getDatabaseLoggingKeepday();

			// 保持期間と出力クラス名の整合性のチェックをする
			if ((sPropertyValue != null && iDbKeepday < 0)
					|| (sPropertyValue == null && iDbKeepday >= 0)) {
				// 不整合の場合は警告を出し、DBログを出力しないようにする
				logWriter = LogWriter.getInstance();
				logWriter.putLog(CleanerLogDef.DW912);
				sPropertyValue = null;

			} else if (sPropertyValue == null && iDbKeepday < 0) {
				// DBログなし（保持期間が負の値）
				// DBログを出力しないようにする
				sPropertyValue = null;
			}

			// ログアクセサを初期化する
			LoggingAccesser.initializeAccesser(sPropertyValue);

		} catch (Exception e) {
			// Exceptions from reading the class name or keep period, as well as from
			// initializeAccesser, all end as DF911 and code 110.
			cfe = new BizXCleanerException(CleanerLogDef.DF911, e);
			logWriter = LogWriter.getInstance();
			logWriter.putLog(cfe);
			return RET_CODE_LOGGING_INITIALIZE_ERR;
		}

		return RET_CODE_NORMAL;
	}
}
