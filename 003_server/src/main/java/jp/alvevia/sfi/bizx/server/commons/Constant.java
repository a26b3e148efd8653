/*
 * Holds the framework's shared constants: relative config and log paths, character codes and byte
 * widths for string conversion, log levels and log field indexes, numeric codes for
 * authentication, encryption, validation, delivery status and request types, DAO type codes and
 * class-name suffixes, date patterns, and SOAP and HTTP header names. Every field is static, so
 * callers read them without an instance. Creating an instance runs BizXBase's constructor first
 * and then this one, and each sets its own private static className. CustomException reads
 * LOG_EMERGENCY_PATH and LOG_EMERGENCY_FILE when it writes its fallback log.
 */
package jp.alvevia.sfi.bizx.server.commons;

/**
 * 定数定義クラス<BR>
 * businessFramework上で使用する定数の定義
 * 
 */
public class Constant extends BizXBase {
	
	/**
	 * クラス名
	 */
	private static String className = "";
	
	/**
	 * システム名
	 */
	public static final String SYSTEM_NAME = "BIZX";
	
	/**
	 * データベースコネクションプール：ロギング用
	 */
	public static final String LOG_CON_POOL_NAME = "LOGGING";

	// ------------------------------
	// バージョン情報
	//
	public static final String AppVer = "ver2.0.1";
	
	// ------------------------------
	// フレームワークのコンフィギュレーションファイル
	//
	public static final String DEF_CONF_FILE_PATH = "../conf/bizxsvr.properties";	
	
	// ------------------------------
	// ロギング用のファイルのパス
	//
	public static final String DEF_LOG_CONF_FILE_PATH = "../conf/log4j_server.xml";

	// ------------------------------
	// DB接続情報関連コンフィギュレーションファイル
	//
	public static final String DEF_DB_CONF_FILE_PATH = "../conf/db_info.properties";

	// ------------------------------
	// 文字列変換に使用する文字コード
	//
	public static final char CHAR_U007E = 0x007E; // チルダチェック用
	/**
	 * These two and CHAR_U007E are the single code points for tilde, yen sign and overline, kept
	 * as char so they compare directly against characters of a string.
	 */
	public static final char CHAR_U00A5 = 0x00A5; // 円記号チェック用
	public static final char CHAR_U203E = 0x203E; // バーチェック用
	/**
	 * Inclusive bounds of the halfwidth katakana block, 0xFF61 to 0xFF9F, which spans 0x9F - 0x61
	 * + 1 = 63 code points.
	 */
	public static final char CHAR_UFF61 = 0xFF61; // 半角カナ開始コード
	public static final char CHAR_UFF9F = 0xFF9F; // 半角カナ終了コード
	/**
	 * Per-character byte counts: with these values, three full-width characters count 3 × 2 = 6
	 * bytes and three half-width ones count 3.
	 */
	public static final int CHAR_BYTE_WIDE = 2; // 全角時のバイト数
	public static final int CHAR_BYTE_HALF = 1; // 半角時のバイト数

	// ------------------------------
	// ロガー用定數
	//
	public static final String LOG_SERVER_DEFINE = "S";

	/**
	 * ロガーの出力文字列の定義
	 */
	public static final String LOG_SVRMGR_DEFINE = "W";

	/* ログ出力レベル(定數) */
	public static final int LOG_LEVEL_FATAL = 0;
	/**
	 * Levels rise by one from FATAL at 0 to TRACE at 5, so a larger number means a more detailed
	 * level.
	 */
	public static final int LOG_LEVEL_ERROR = 1;
	public static final int LOG_LEVEL_WARN = 2;
	public static final int LOG_LEVEL_INFO = 3;
	public static final int LOG_LEVEL_DEBUG = 4;
	public static final int LOG_LEVEL_TRACE = 5;

	/**
	 * ログファイルの項目対応
	 */
	public static final int LOG_IDX_LEVEL = 0;
	/**
	 * Indexes 0 to 7 name the eight log fields in order, and LOG_IDX_CNT = 8 is one past the last
	 * index, the length an array of all fields needs.
	 */
	public static final int LOG_IDX_SNDID = 1;
	public static final int LOG_IDX_RCVID = 2;
	public static final int LOG_IDX_MSGID = 3;
	public static final int LOG_IDX_CLSNM = 4;
	public static final int LOG_IDX_MTDNM = 5;
	public static final int LOG_IDX_CODE = 6;
	public static final int LOG_IDX_DESC = 7;
	public static final int LOG_IDX_CNT = 8;

	// ------------------------------
	// 緊急時ログの出力パス(ロガーの問題が発生している場合に、利用)
	//
	public static final String LOG_EMERGENCY_PATH = "../logs";
	/**
	 * CustomException joins these as "../logs/emergencyinfo.log", or uses "./emergencyinfo.log"
	 * when the directory can't be made. Both paths are relative to the process's working
	 * directory.
	 */
	public static final String LOG_EMERGENCY_FILE = "emergencyinfo.log";

	// ------------------------------
	/** 認証の種別 */
	public static final int AUTHMODE_NONE = 0; // なし
	/**
	 * Authentication codes run consecutively from 0 (none) to 4.
	 */
	public static final int AUTHMODE_HTTPBASIC = 1; // ベーシック認証
	public static final int AUTHMODE_DIGEST = 2; // ダイジェスト認証
	public static final int AUTHMODE_CLIENT = 3; // クライアント認証
	public static final int AUTHMODE_WINBASIC = 4; // WindowsBasic認証
	
	// ------------------------------
	// 暗号化フラグ
	public static final int CRYPTFLG_NONE = 9; // 暗号化なし
	/**
	 * The "none" flag here is 9, not 0 as in CRYPTTYPE_NONE, so the flag and the type can't be
	 * compared against each other's values.
	 */
	public static final int CRYPTFLG_CRYPT = 1; // 暗号化あり

	// ------------------------------
	// 暗号化種別
	public static final int CRYPTTYPE_NONE = 0; // 暗号化なし
	public static final int CRYPTTYPE_TRIPLEDES = 1; // ﾄﾘﾌﾟﾙDES

	// ------------------------------
	// バリデーション種別
	public static final int VALIDATETYPE_NOCHECK = 0; // チェックしない
	/**
	 * 0 turns validation off, and 1 and 2 choose the unit that is validated.
	 */
	public static final int VALIDATETYPE_RELATION = 1; // 連文書対応
	public static final int VALIDATETYPE_MESSAGE = 2; // メッセージ単位

	// 優先度
	public static final int PRIORITY_LOW = 0; // 低
	public static final int PRIORITY_HIGHT = 1; // 高

	// 送達確認フラグ
	public static final int DELIVERY_NOTHING = 0; // 不要

	// ------------------------------
	// 送達確認のステータス
	//
	public static final int STATUS_NOTYET = 0; // 未送信状態
	/**
	 * Delivery states 0 to 3 are consecutive; CANCELED is 9, so 4 to 8 are unused.
	 */
	public static final int STATUS_RECEIVE = 1; // 受信状態
	public static final int STATUS_CONFIRMED = 2; // 受信確認済み状態
	public static final int STATUS_RC = 3; // トラブル（RC返却）状態

	public static final int STATUS_CANCELED = 9; // キャンセル

	/**
	 * 再送処理の初期値
	 */
	public static final int RETRY_INIT_COUNT = 0;

	// ------------------------------
	// 履歴検索の1回の検索数
	//
	public static final int MAX_SELECT_HISTORY_COUNT = 1;

	// ------------------------------
	// ファイルの終了を意味する値
	//
	public static final int FILE_EOF = -1;

	// ------------------------------
	// ファイル1回のI/O単位
	//
	public static final int DEF_FILE_BUFF = 4096;

	// ------------------------------
	// 文字列　共通
	//
	public static final String TAB = "\t";

	/**
	 * 文字列　共通<BR>
	 * 半角スペース 定数：文字列
	 */
	public static final String HFSPACE = " ";

	/**
	 * 文字列　共通<BR>
	 * 全角スペース 定数：文字列
	 */
	public static final String WDSPACE = "　";

	/**
	 * 文字列　共通<BR>
	 * 改行( 文字列 )
	 */
	public static final String CRLF = "\n";

	/**
	 * 文字列　共通<BR>
	 * 空文字列 定数：文字列
	 */
	public static final String BLANK = "";

	/**
	 * 文字列　共通<BR>
	 * 定数：＠
	 */
	public static final String ATMARK = "@";

	/**
	 * 文字列　共通<BR>
	 * 定数：:
	 */
	public static final String CORON = ":";

	/**
	 * 文字列　共通<BR>
	 * 定数：，
	 */
	public static final String COMMA = ",";

	/**
	 * 文字列　共通<BR>
	 * 定数：.
	 */
	public static final String PERIOD = ".";

	// ------------------------------
	// その他
	//
	public static final int NUTRAL = -1;

	// ------------------------------
	// ファイルサイズ
	//
	public static final int ZERO_BYTE_FILE = 0;

	// ------------------------------
	// イメージ型初期化用　hex値
	//
	public static final String IMAGE_INIT_STR = "0x00";

	// ------------------------------
	// 業務パラメータ格納
	//
	// ファイルに格納
	public static final int DATA_STOCK_FILE = 1;
	// テーブルに格納
	public static final int DATA_STOCK_DB = 2;

	// 処理別アルゴリズム
	public static final int ALGO_GET_PROPFILE = 1; // ファイル取得
	/**
	 * These use the same numbers as DATA_STOCK_FILE (1) and DATA_STOCK_DB (2), file first and
	 * database second.
	 */
	public static final int ALGO_GET_DB = 2; // DB取得

	// リクエストタイプ
	public static final int RPCTYPE_PUT = 0; // メッセージ受信
	/**
	 * Request kinds 0 to 3 cover put, get, confirm and cancel.
	 */
	public static final int RPCTYPE_GET = 1; // メッセージ要求
	public static final int RPCTYPE_CONFIRM = 2; // 送達確認
	public static final int RPCTYPE_CANCEL = 3; // データキャンセル

	// ------------------------------
	// DAOデータ型定義
	//
	public static final int DAO_TYPE_OBJECT = 0;
	/**
	 * Type codes 0 to 11: one per Java primitive type plus Object and String, then BLOB and CLOB
	 * for large database values.
	 */
	public static final int DAO_TYPE_CHAR = 1;
	public static final int DAO_TYPE_BOOLEAN = 2;
	public static final int DAO_TYPE_BYTE = 3;
	public static final int DAO_TYPE_SHORT = 4;
	public static final int DAO_TYPE_INTEGER = 5;
	public static final int DAO_TYPE_LONG = 6;
	public static final int DAO_TYPE_FLOAT = 7;
	public static final int DAO_TYPE_DOUBLE = 8;
	public static final int DAO_TYPE_STRING = 9;
	public static final int DAO_TYPE_BLOB = 10;
	public static final int DAO_TYPE_CLOB = 11;

	// ------------------------------
	// DAOクラス名
	//
	public static final String DAO_DBCONNMGR = ".DBConnMgr";
	/**
	 * Each name starts with a period, so appending it to a package name gives a fully qualified
	 * name, e.g. "a.b" + ".AuthDao" gives "a.b.AuthDao". This is the form that
	 * BizXBase.getTargetInstantce passes to Class.forName.
	 */
	public static final String DAO_AUTH = ".AuthDao";
	public static final String DAO_BASE = ".BaseDao";
	public static final String DAO_DBLOGGER = ".DBLogger";
	public static final String DAO_HISTORY = ".HistoryDao";
	public static final String DAO_PARTY = ".PartyDao";
	public static final String DAO_DOCUMENT = ".DocumentDao";

	// ------------------------------
	// コネクション設定
	//
	public static final int ORACACHE_NOTHING = 0;
	/**
	 * 0 stands for no cache, and 1 and 8 are the default lower and upper limits.
	 */
	public static final int DEF_ORACACHE_MIN_LIMIT = 1;
	public static final int DEF_ORACACHE_MAX_LIMIT = 8;

	// ------------------------------
	// DateTime形式（ISO標準）と書式
	//
	public static final String TIME_STR_UTC = "UTC"; // タイムゾーン（協定世界時）
	/**
	 * Patterns use Java date-format letters: MM is month and mm minute, HH is the 24-hour clock
	 * and SSS milliseconds. T and Z are the ISO 8601 date-time separator and the UTC marker.
	 */
	public static final String TIME_STR_Z = "Z"; // タイムゾーンマーク（z大文字）
	public static final String TIME_STR_YYYYhMMhDD = "yyyy-MM-dd"; // 年月日
	public static final String TIME_STR_YYYYMMDD = "yyyyMMdd"; // 年月日
	public static final String TIME_STR_HHcMMcSS = "HH:mm:ss"; // 時分秒
	public static final String TIME_STR_T = "T"; // 日付と時刻の連結文字

	/**
	 * Compact forms with no separators: 14 characters, or 17 with the milliseconds.
	 */
	public static final String TIME_STR_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
	public static final String TIME_STR_YYYYMMDDHHMMSSFFF = "yyyyMMddHHmmssSSS";

	// ------------------------------
	// ファイル名の標準
	//
	public static final String FILE_NAME_ID = "MSDATA."; // ファイルID
	/**
	 * Joined, the ID and the sequence give "MSDATA.000"; the trailing period in FILE_NAME_ID
	 * separates the two parts.
	 */
	public static final String FILE_NAME_SEQ = "000"; // シーケンス加算値

	// --------------------------------------------------
	// SOAPヘッダ共通タグ
	//
	// フロム
	public static final String SOAPH_TAG_FROM = "From";
	// トウ
	public static final String SOAPH_TAG_TO = "To";

	// メッセージID
	public static final String SOAPH_TAG_MESSAGEID = "MessageId";
	// タイムスタンプ
	public static final String SOAPH_TAG_TIMESTAMP = "Timestamp";
	// フォーマットタイプ
	public static final String SOAPH_TAG_OPT_FTYPE = "OptionalFormatType";
	// 業務タイプ
	public static final String SOAPH_TAG_OPT_DTYPE = "OptionalDocumentType";

	// ------------------------------
	// SOAPヘッダ　共通情報
	//
	// SOAPヘッダ　タグ名(共通)
	public static final String SOAPH_TAG_MESSAGEHEADER = "MessageHeader";
	// SOAPヘッダ　アクター属性
	public static final String SOAPH_ATTR_ACTOR = "actor";
	// SOAPヘッダ　アクター属性の値
	public static final String SOAPH_ACTOR_URL = "http://schemas.xmlsoap.org/soap/actor/next";
	// SOAPヘッダ　QNAME
	public static final String SOAPH_QNAME = "MessageHeader";

	// --------------------------------------------
	// HTTPヘッダー共通定義
	// AUTHORIZATION
	public static final String HTTP_AUTH = "Authorization";

	// --------------------------------------------------
	// その他
	//
	public static final int QTYPE_NONE = 0;
	
	/**
	 * コンストラクター
	 */
	public Constant() {
		
		// クラス名の取得
		className = getClass()
				.getName()
				.substring(getClass().getName().lastIndexOf(".") + 1);

	}

}
