/*
 * Holds the cleaner's runtime settings, which are loaded from a properties file, and supplies the
 * conf, log and log4j paths for the current execution mode. The mode comes from
 * CleanerCommandCommon: 1 selects the server paths and 2 selects the client paths. Callers share
 * one lazily created instance. readFile fills that instance, and the getters then return the
 * loaded values. readFile throws an exception as soon as a required key is missing, empty or out
 * of range.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config;

import java.io.FileInputStream;
import java.util.Properties;

import jp.alvevia.sfi.bizx.cleaner.cleaner.CleanerCommandCommon;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogInfo;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.file.IOWrapper;

public class BizXCleanerProperties {
	/** サーバ起動時のルートディレクトリ */
	private static final String SERVER_ROOT_DIRECTORY_PATH = "." + IOWrapper.getSeparator() + ".." + IOWrapper.getSeparator();
	/**
	 * Paths are relative to the working directory. With "/" as the separator, the server conf path
	 * is "./../<server dir>/conf/" and the server log path is "./../logs/cleaner/".
	 */
	private static final String SERVER_DIRECTORY_CONF = SERVER_ROOT_DIRECTORY_PATH + "jakarta-tomcat-5.0.28" + IOWrapper.getSeparator() +
															"conf" + IOWrapper.getSeparator();
	private static final String SERVER_DIRECTORY_LOG = SERVER_ROOT_DIRECTORY_PATH + "logs" + IOWrapper.getSeparator() +
														"cleaner" + IOWrapper.getSeparator();

	/** クライアント起動時のルートディレクトリ */
	private static final String CLIENT_ROOT_DIRECTORY_PATH = "." + IOWrapper.getSeparator() + ".." + IOWrapper.getSeparator();
	private static final String CLIENT_DIRECTORY_CONF = CLIENT_ROOT_DIRECTORY_PATH + "conf" + IOWrapper.getSeparator();
	/**
	 * The client log path uses "log" rather than the server's "logs", giving "./../log/cleaner/"
	 * with "/" as the separator.
	 */
	private static final String CLIENT_DIRECTORY_LOG = CLIENT_ROOT_DIRECTORY_PATH + "log" + IOWrapper.getSeparator() +
														"cleaner" + IOWrapper.getSeparator();

	/** log4j.xmlの位置 */
	private static final String CONF_LOG4J_FILE_NAME_CLEANER_SERVER = SERVER_DIRECTORY_CONF + "log4j_svr_cleaner.xml";
	private static final String CONF_LOG4J_FILE_NAME_CLEANER_CLIENT = CLIENT_DIRECTORY_CONF + "log4j_cli_cleaner.xml";

	/** トップレベルエラーログファイル名 */
	public static final String TOP_LOGGER_FILE_NAME = "TopLevelError_";
	/** トップレベルエラーログファイル拡張子 */
	public static final String TOP_LOGGER_FILE_EXT = ".log";

	/** インスタンス */
	private static BizXCleanerProperties properties_ = null;

	/** クリーナログレベル */
	private int logLevel_ = 0;																// クリーナログレベル
	/** クリーナ設定ファイル名 */
	private String cleanerConfigFileName_ = null;											// クリーナ設定ファイル名
	/** 参照設定ファイル名 */
	private String referenceConfigFileName_ = null;											// 参照設定ファイル名
	/** ログ累積件数 */
	private int maxErrorNum_ = 0;															// ログ累積件数
	/** 履歴アクセスクラス名 */
	private String historyAccessClassName_ = null;											// 履歴アクセスクラス名
	/** ログ出力クラス名 */
	private String loggingAccessClassName_ = null;											// ログ出力クラス名


	/**
	 * コンフィグディレクトリ取得
	 *
	 * @return ディレクトリ
	 */
	public static String getDirectoryConf() {
		String directory = null;
		
		// 実行モード 1:サーバ 2:クライアント
		if ( CleanerCommandCommon.getInstance().getExecMode() == 1 ) {
			directory = SERVER_DIRECTORY_CONF;
		} else if ( CleanerCommandCommon.getInstance().getExecMode() == 2 ) {
			directory = CLIENT_DIRECTORY_CONF;
		}
		
		return directory;

	}

	/**
	 * ログディレクトリ取得
	 *
	 * @return ディレクトリ
	 */
	public static String getDirectoryLog() {
		String directory = null;
		
		if ( CleanerCommandCommon.getInstance().getExecMode() == 1 ) {
			directory = SERVER_DIRECTORY_LOG;
		} else if ( CleanerCommandCommon.getInstance().getExecMode() == 2 ) {
			directory = CLIENT_DIRECTORY_LOG;
		}
		
		return directory;

	}

	/**
	 * Log4j設定ファイルパス取得
	 *
	 * @return Log4j設定ファイルパス
	 */
	public static String getConfLog4jFilePath() {
		String filePath = null;
		
		if ( CleanerCommandCommon.getInstance().getExecMode() == 1 ) {
			filePath = CONF_LOG4J_FILE_NAME_CLEANER_SERVER;
		} else if ( CleanerCommandCommon.getInstance().getExecMode() == 2 ) {
			filePath = CONF_LOG4J_FILE_NAME_CLEANER_CLIENT;
		}
		
		return filePath;
	}

	/**
	 * インスタンスを取得する。
	 * @return BizXCleanerProperties
	 */
	public static BizXCleanerProperties getInstance() {
		// The instance is created on first use and shared by every caller. Values loaded through
		// readFile on it are seen by all later getInstance callers.
		if (properties_ == null) {
			properties_ = new BizXCleanerProperties();
		}
		return properties_;
	}

	/**
	 * プロパティファイルの読み込み
	 *
	 * @param fileName ファイル名（フルパス）
	 * @exception Exception 処理エラー
	 */
	public void readFile(String fileName) throws Exception {
		Properties properties = new Properties();
		// The stream is closed in the finally block even when load throws.
		FileInputStream in = new FileInputStream(fileName);
		try {
			properties.load(in);
		} finally {
			in.close();
		}

		// LogInfo.getLogLevel returning -1 is treated as an invalid level. A missing or blank key
		// fails earlier, inside getStringValue.
		logLevel_ = LogInfo.getLogLevel(getStringValue(properties, "logLevel"));
		if ( logLevel_ == -1 ) {
			throw new Exception("値が不正です。[logLevel]");
		}
		// Fields are assigned one after another. If a later key fails, the fields set before it
		// keep their new values.
		cleanerConfigFileName_ = getStringValue(properties, "cleanerConfigFileName");
		referenceConfigFileName_ = getStringValue(properties, "referenceConfigFileName");
		maxErrorNum_ = getIntValue(properties, "maxErrorNum");
		// Zero and negative counts are rejected: "0" parses to 0 and throws, while "5" is
		// accepted.
		if ( maxErrorNum_ <= 0 ) {
			throw new Exception("値が不正です。[maxErrorNum]");
		}

		historyAccessClassName_ = getStringValue(properties, "historyAccessClassName");


		// This key is optional, so it does not go through getStringValue. A missing key or an
		// empty value leaves the field null. The value is not trimmed, so a value made only of
		// spaces is kept as given.
		loggingAccessClassName_ = properties.getProperty("loggingAccessClassName");
		if ( loggingAccessClassName_ != null && loggingAccessClassName_.length() == 0 ) {
			loggingAccessClassName_ = null;
		}

	}

	private String getStringValue(Properties properties, String key) throws Exception {
		try {
			// A missing key makes getProperty return null, and trim then throws a
			// NullPointerException. That exception, and the empty-value exception thrown below,
			// are both caught here and rethrown with the missing-key message and the original as
			// cause.
			String value = properties.getProperty(key).trim();
			if ( value.length() == 0 ) {
				throw new Exception("値がありません。[" + key + "]");
			}
			return value;
		} catch (Exception e) {
			throw new Exception("キーがありません。[" + key + "]", e);
		}

	}

	private int getIntValue(Properties properties, String key) throws Exception {
		String value;
		try {
			// The missing and empty checks match getStringValue. Parsing comes afterwards, in its
			// own try, so that a non-numeric value gets its own message.
			value = properties.getProperty(key).trim();
			if ( value.length() == 0 ) {
				throw new Exception("値がありません。[" + key + "]");
			}
		} catch (Exception e) {
			throw new Exception("キーがありません。[" + key + "]", e);
		}
		try {
			// The value is trimmed before parsing: "  30 " becomes "30" and returns 30. A value
			// such as "abc" throws the not-a-number exception.
			return Integer.parseInt(value);
		} catch (Exception e) {
			throw new Exception("数値ではありません。[" + key + "]", e);
		}

	}

	/**
	 * クリーナログレベルをセットする。
	 * 
	 * @param logLevel_
	 */
	public void setLogLevel(int logLevel_) {
		// The setters skip readFile's checks. For example, setMaxErrorNum(0) is stored as given.
		this.logLevel_ = logLevel_;
	}

	/**
	 * クリーナ設定ファイル名をセットする。
	 * 
	 * @param cleanerConfigFileName_
	 */
	public void setCleanerConfigFileName(String cleanerConfigFileName_) {
		this.cleanerConfigFileName_ = cleanerConfigFileName_;
	}

	/**
	 * 参照設定ファイル名をセットする。
	 * 
	 * @param referenceConfigFileName_
	 */
	public void setReferenceConfigFileName(String referenceConfigFileName_) {
		this.referenceConfigFileName_ = referenceConfigFileName_;
	}

	/**
	 * ログ累積件数をセットする。
	 * 
	 * @param maxErrorNum_
	 */
	public void setMaxErrorNum(int maxErrorNum_) {
		this.maxErrorNum_ = maxErrorNum_;
	}

	/**
	 * 履歴アクセスクラス名をセットする。
	 * 
	 * @param historyAccessClassName_
	 */
	public void setHistoryAccessClassName(String historyAccessClassName_) {
		this.historyAccessClassName_ = historyAccessClassName_;
	}

	/**
	 * ログ出力クラス名をセットする。
	 * 
	 * @param loggingAccessClassName_
	 */
	public void setLoggingAccessClassName(String loggingAccessClassName_) {
		this.loggingAccessClassName_ = loggingAccessClassName_;
	}

	/**
	 * クリーナログレベルを取得する。
	 * 
	 * @return logLevel_
	 */
	public int getLogLevel() {
		return this.logLevel_;
	}

	/**
	 * クリーナ設定ファイル名を取得する。
	 * 
	 * @return cleanerConfigFileName_
	 */
	public String getCleanerConfigFileName() {
		return this.cleanerConfigFileName_;
	}

	/**
	 * 参照設定ファイル名を取得する。
	 * 
	 * @return referenceConfigFileName_
	 */
	public String getReferenceConfigFileName() {
		return this.referenceConfigFileName_;
	}

	/**
	 * ログ累積件数を取得する。
	 * 
	 * @return maxErrorNum_
	 */
	public int getMaxErrorNum() {
		return this.maxErrorNum_;
	}

	/**
	 * 履歴アクセスクラス名を取得する。
	 * 
	 * @return historyAccessClassName_
	 */
	public String getHistoryAccessClassName() {
		return this.historyAccessClassName_;
	}

	/**
	 * ログ出力クラス名を取得する。
	 * 
	 * @return loggingAccessClassName_
	 */
	public String getLoggingAccessClassName() {
		return this.loggingAccessClassName_;
	}

}
