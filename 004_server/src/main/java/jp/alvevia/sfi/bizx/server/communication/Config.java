/*
 * Holds server and database connection settings as one shared instance for the process.
 * getInstance creates that instance lazily, filled with built-in defaults. A later call to
 * getInitParameter reads a global settings file and then a DB connection file whose path comes
 * from the first file, checking and logging each key in a fixed order. The values are stored in
 * private fields that the getters return, so callers see defaults or nulls until a load succeeds.
 * While appProp is non-null the settings count as loaded, and further loads are skipped. Any
 * failure clears both property handles and comes out as a CustomException, so a later call can run
 * the whole load again.
 */
package jp.alvevia.sfi.bizx.server.communication;

import jp.alvevia.sfi.bizx.server.adapter.ItemInfoImpl;
import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.commons.Property;

/**
 * サーバ設定インタフェースクラス
 *
 */
public class Config extends BizXBase {

	/**
	 * クラス名
	 */
	private static String className = "";

	/**
	 * 実行インスタンス
	 */
	private static volatile Config me;

	/**
	 * 設定情報(グローバル定義ファイル用)へのインタフェース
	 */
	private Property appProp;

	/**
	 * 設定情報(DB接続定義ファイル用)へのインタフェース
	 */
	private Property dbProp;

	/**
	 *サーバID
	 */
	private String myServerId;

	/**
	 *サーバシステム管理用会員ID
	 */
	private String serverSystemAdminId;

	/**
	 *Webサービスのサービス名
	 */
	private String wsId;

	/**
	 *Webサービスの表示名
	 */
	private String wsName;

	/**
	 * Webサービスの説明
	 */
	private String wsDescription;

	/**
	 * Webサービスのエンドポイントアドレス
	 */
	private String wsUrl;

	/**
	 *認証（暗号化／復号）モード
	 */
	private int authMode;

	/**
	 * DBログ出力フラグ
	 */
	private boolean dbLogput;

	/**
	 * メッセージヘッダのXMLネームスペース
	 */
	private String messageHeaderNS;

	/**
	 * データストックモード
	 */
	private int dataStockForm;

	/**
	 * 通信開始、終了ログ出力フラグ
	 */
	private boolean traceMode;

	/**
	 *証明書ファイル格納フォルダ名
	 */
	private String cipherInfo;

	/**
	 * 暗号化アルゴリズム
	 */
	private String cipherAlgo;

	/**
	 * ハッシュアルゴリズム
	 */
	private String hashAlgo;

	/**
	 * ゲッタフォーム
	 */
	private int algoGetterForm;

	/**
	 * ファイルアクセス時の読み込み／書き込みバッファサイズ
	 */
	private int fileBuffer;

	/**
	 * レスポンスコード応答形式
	 */
	private String rcFormatType;

	/**
	 * レスポンスコード応答ドキュメント
	 */
	private String rcDocumentType;

	/**
	 * DB接続定義ファイル名
	 */
	private String dbInfoConfFilePath;

	/**
	 * パッケージ名
	 */
	private String connPackageName;

	/**
	 * ドライバ名
	 */
	private String connDriverName;

	/**
	 * 接続先Url
	 */
	private String connUrl;

	/**
	 * 接続ユーザID
	 */
	private String connUserId;

	/**
	 * 接続パスワード
	 */
	private String connPassword;

	/**
	 * アダプタのコネクションプール使用有無
	 */
	private boolean connPoolMode;

	/**
	 * アダプタのコネクションプール形式
	 */
	private int connPoolingType;

	/**
	 * コネクションプールの最大数
	 */
	private int connMaxPoolingCount;

	/**
	 * コネクションプールの最小数
	 */
	private int connMinPoolingCount;

	/**
	 * コネクションプール取得時のタイムアウト時間
	 */
	private long connWaitTime;

	/**
	 * サーバID取得メソッド
	 * 
	 * @return String サーバID
	 */
	public String getMyServerId() {
		// Null until getInitParameter succeeds, because the constructor sets it to null; a
		// successful load always leaves the non-empty MyServerId value here.
		return myServerId;
	}

	/**
	 * Comes from ServerSystemAdminId. A load completes only if the value is non-empty and contains
	 * no '.', so after a successful load it meets both rules; before that it is null.
	 */
	public String getServerSystemAdminId() {
		// A value such as "admin.x" is rejected with SF248 before this field is ever read as
		// loaded, because indexOf('.') returns 1, which is >= 0.
		return serverSystemAdminId;
	}

	/**
	 * Webサービスのサービス名取得メソッド
	 * 
	 * @return String Webサービスのサービス名
	 */
	public String getWsId() {
		// Set from WSId. An absent or empty value aborts the load with SF205, so a successful load
		// never leaves this null.
		return wsId;
	}

	/**
	 * Webサービスの表示名取得メソッド
	 * 
	 * @return String Webサービスの表示名
	 */
	public String getWsName() {
		// Same rule as the other required strings: null or "" for WSName stops the load with
		// SF206.
		return wsName;
	}

	/**
	 * Webサービスの説明取得メソッド
	 * 
	 * @return String Webサービスの説明
	 */
	public String getWsDescription() {
		// WSDesc must be non-empty or the load fails with SF207.
		return wsDescription;
	}

	/**
	 * Webサービスのエンドポイントアドレス取得メソッド
	 * 
	 * @return String Webサービスのエンドポイントアドレス
	 */
	public String getWsUrl() {
		// WSUrl is stored as read, with no format check; only null or "" is rejected, with SF208.
		return wsUrl;
	}

	/**
	 * 認証（暗号化／復号）モード取得メソッド
	 * 
	 * @return int 認証（暗号化／復号）モード
	 */
	public int getAuthMode() {
		// The constructor starts this at 1. A load replaces it with Integer.parseInt of AuthMode
		// and applies no range check, so any int is kept. Non-numeric text such as "on" throws
		// NumberFormatException, which the outer catch wraps in a CustomException.
		return authMode;
	}

	/**
	 * DBログ出力フラグ取得メソッド
	 * 
	 * @return boolean DBログ出力フラグ
	 */
	public boolean getDBLogput() {
		// DBLogput is compared after toLowerCase, so "TRUE" and "False" are both accepted; any
		// other text fails the load with SF231.
		return dbLogput;
	}

	/**
	 * メッセージヘッダのXMLネームスペース取得メソッド
	 * 
	 * @return String メッセージヘッダのXMLネームスペース
	 */
	public String getMessageHeaderNS() {
		// MessageHeaderNS is required; null or "" gives SF210.
		return messageHeaderNS;
	}

	/**
	 * データストックモード取得メソッド
	 * 
	 * @return int データストックモード
	 */
	public int getDataStockForm() {
		// After a successful load this is only 1 or 2; the constructor default is 2.
		return dataStockForm;
	}

	/**
	 * 通信開始、終了ログ出力フラグ取得メソッド
	 * 
	 * @return boolean 通信開始、終了ログ出力フラグ
	 */
	public boolean getTraceMode() {
		// TraceMode follows the same case-insensitive true/false rule as DBLogput, and any other
		// text fails with SF234.
		return traceMode;
	}

	/**
	 * 証明書ファイル格納フォルダ名取得メソッド
	 * 
	 * @return String 証明書ファイル格納フォルダ名
	 */
	public String getCipherInfo() {
		// CipherInfo is required; null or "" gives SF212.
		return cipherInfo;
	}

	/**
	 * 暗号化アルゴリズム取得メソッド
	 * 
	 * @return String 暗号化アルゴリズム
	 */
	public String getCipherAlgo() {
		// CipherAlgorithm is required and is not checked against any list of names.
		return cipherAlgo;
	}

	/**
	 * ハッシュアルゴリズム取得メソッド
	 * 
	 * @return String ハッシュアルゴリズム
	 */
	public String getHashAlgo() {
		// HashAlgorithm is required and is stored as read.
		return hashAlgo;
	}

	/**
	 * Starts at 1 from the constructor; a load replaces it with the parsed AlgoGetterForm.
	 */
	public int getAlgoGetterForm() {
		// No range check is applied, and text that does not parse reaches the outer catch as a
		// NumberFormatException and is wrapped in a CustomException.
		return algoGetterForm;
	}

	/**
	 * ファイルアクセス時の読み込み／書き込みバッファサイズ取得メソッド
	 * 
	 * @return int ファイルアクセス時の読み込み／書き込みバッファサイズ
	 */
	public int getFileBuffer() {
		// Defaults to 4096; after a load it is always > 0, because 0 or a negative value fails
		// with SF236.
		return fileBuffer;
	}

	/**
	 * レスポンスコード応答形式取得メソッド
	 * 
	 * @return String レスポンスコード応答形式
	 */
	public String getRCFormatType() {
		// RCFormatType is required; null or "" gives SF249.
		return rcFormatType;
	}

	/**
	 * Comes from RCDocumentType; null before a load.
	 */
	public String getRCDocumentType() {
		// A missing or empty RCDocumentType fails the load with SF250.
		return rcDocumentType;
	}

	/**
	 * DB接続定義ファイルのパス取得メソッド
	 * 
	 * @return String DB接続定義ファイルのパス
	 */
	public String getDbInfoConfFilePath() {
		// After a load this is the combined path: the directory from
		// ItemInfoImpl.getInitConfDirectory() followed by the configured value. The SI218 log line
		// shows the value before that directory is added.
		return dbInfoConfFilePath;
	}

	/**
	 * パッケージ名取得メソッド
	 * 
	 * @return String パッケージ名
	 */
	public String getConnPackageName() {
		// PackageName is read from the DB connection file, not the global file.
		return connPackageName;
	}

	/**
	 * ドライバ名取得メソッド
	 * 
	 * @return String ドライバ名
	 */
	public String getConnDriverName() {
		// DriverName is required in the DB file; null or "" gives SF223.
		return connDriverName;
	}

	/**
	 * 接続先Url取得メソッド
	 * 
	 * @return String 接続先Url
	 */
	public String getConnUrl() {
		// URL is required in the DB file; null or "" gives SF224.
		return connUrl;
	}

	/**
	 * 接続ユーザID取得メソッド
	 * 
	 * @return String 接続ユーザID
	 */
	public String getConnUserId() {
		// UserId is required in the DB file; null or "" gives SF225.
		return connUserId;
	}

	/**
	 * 接続パスワード取得メソッド
	 * 
	 * @return String 接続パスワード
	 */
	public String getConnPassword() {
		// Returned as read, but the load logs it only as "********", so the real value never
		// reaches the SI231 log line.
		return connPassword;
	}

	/**
	 * アダプタのコネクションプール使用有無取得メソッド
	 * 
	 * @return boolean アダプタのコネクションプール使用有無
	 */
	public boolean getConnPoolMode() {
		// Defaults to true; after a load it holds the case-insensitive true/false value of
		// AdapterConnPoolMode.
		return connPoolMode;
	}

	/**
	 * アダプタのコネクションプール形式取得メソッド
	 * 
	 * @return int アダプタのコネクションプール形式
	 */
	public int getConnPoolingType() {
		// Defaults to 2; after a load it is within 1 to 4 inclusive.
		return connPoolingType;
	}

	/**
	 * コネクションプールの最大数取得メソッド
	 * 
	 * @return int コネクションプールの最大数
	 */
	public int getConnMaxPoolingCount() {
		// Defaults to 8; after a load it is at least 2 and never below connMinPoolingCount.
		return connMaxPoolingCount;
	}

	/**
	 * コネクションプールの最小数取得メソッド
	 * 
	 * @return int コネクションプールの最小数
	 */
	public int getConnMinPoolingCount() {
		// Defaults to 2; after a load it is at least 2 and at most connMaxPoolingCount.
		return connMinPoolingCount;
	}

	/**
	 * コネクションプール取得時のタイムアウト時間取得メソッド
	 * 
	 * @return long コネクションプール取得時のタイムアウト時間
	 */
	public long getConnWaitTime() {
		// Defaults to 30 * 1000 = 30000; after a load it is the non-negative int value of
		// AdapterConnWaitTime, widened to long.
		return connWaitTime;
	}

	/**
	 * コンストラクタ
	 */
	private Config() {

		//クラス名設定
		className = this.getClass().
						getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

		// A null appProp means not loaded, so the first getInitParameter call will read the
		// settings file.
		appProp = null;
		
		////////////////////////////////////////
		//デフォルト(未設定)値の設定
		////////////////////////////////////////
		//サーバID
		myServerId = null;
		//サーバシステム管理用会員ID
		serverSystemAdminId = null;
		//Webサービスのサービス名
		wsId = null;
		//Webサービスの表示名
		wsName = null;
		//Webサービスの説明
		wsDescription = null;
		//Webサービスのエンドポイントアドレス
		wsUrl = null;
		//認証（暗号化／復号）モード
		authMode = 1;
		//DBログ出力フラグ
		dbLogput = false;
		//メッセージヘッダのXMLネームスペース
		messageHeaderNS = null;
		//データストックモード
		dataStockForm = 2;
		//通信開始、終了ログ出力フラグ
		traceMode = false;

		//証明書ファイル格納フォルダ名
		cipherInfo = null;
		//暗号化アルゴリズム
		cipherAlgo = null;
		//ハッシュアルゴリズム
		hashAlgo = null;

		//ゲッタフォーム
		algoGetterForm = 1;
		//ファイルアクセス時のバッファサイズ
		fileBuffer = 4096;
		//レスポンスコード応答形式
		rcFormatType = null; 
		//レスポンスコード応答ドキュメント
		rcDocumentType = null;
		
		//DB接続定義ファイル名
		dbInfoConfFilePath = null;

		//DB接続定義ファイル
		dbProp = null;
		//パッケージ名
		connPackageName = null;
		//ドライバ名
		connDriverName = null;
		//接続先Url
		connUrl = null;
		//接続ユーザID
		connUserId = null;
		//接続パスワード
		connPassword = null;
		//アダプタのコネクションプール使用有無
		connPoolMode = true;
		//コネクションプール形式
		connPoolingType = 2;
		//コネクションプール最大数
		connMaxPoolingCount = 8;
		//コネクションプール最小数
		connMinPoolingCount = 2;
		//コネクションプール取得時のタイムアウト時間
		connWaitTime = 30 * 1000;
	}

	/**
	 * シングルトンパターンのアクセスメソッド
	 * @return Config 実行インスタンス
	 */
	public static Config getInstance() throws Exception {
		
		// Any exception while creating the instance is wrapped below, so callers only ever see a
		// CustomException.
		try {
			// The first check runs without a lock, so calls after creation pay no synchronization
			// cost; this relies on me being volatile.
			if (me == null) {

				// Only one thread at a time can enter creation, because the lock is on
				// Config.class.
				synchronized (Config.class) {

					// The check is repeated under the lock: a second thread that was waiting finds
					// me already set and does not build another instance.
					if (me == null) {
						// Writing to the volatile field makes the fully built instance, with all
						// its defaults, visible to threads that read me without the lock.
						me = new Config();
					} 
				}
			} 
		} catch (Exception ex) {

			// Error code 0 is passed along with the original exception as its cause.
			throw new CustomException(0, ex);
		}

		// Returns the same instance on every call; it is never replaced once set.
		return me;
	}

	/**
	 * サーバ・システム設定情報を取得し、保存する。<br>
	 * 設定ファイルが読み込めない可能性もあるので
	 *同期をとっておき、異常が発生した場合リセットし再度実行可能
	 * @param filePath 設定ファイルへのパス
	 * @return 設定ファイルの読み込み結果 true:成功
	 * @throws Exception 実行時の例外
	 */
	public synchronized boolean getInitParameter(String filePath) throws Exception {

		//本メソッドの名称
		String methodName = "getInitParameter";
		//転記用
		String wk = null;

		//ログ出力
		LogMgr log = null;
		//メッセージ編集配列
		String[] msgParams = null;
		//戻り値
		boolean rc = false;

		// The method is synchronized, so only one load runs at a time. It returns true on success
		// and never returns false, because every failure throws. If settings are already loaded,
		// filePath is ignored and true is returned without rereading.
		try {
	
			// LogMgr is fetched inside the try, so a failure here also clears the property handles
			// and is wrapped in a CustomException.
			log = LogMgr.getInstance();

			//取得済みの場合、スキップ
			if (appProp == null){

				//インターフェースの取得
				appProp = new Property(filePath);

				////////////////////////////////////////
				//サーバID
				////////////////////////////////////////
				//設定値を取得
				this.myServerId = appProp.getTargetProperty("MyServerId");
				//サーバIDが取得できない場合は例外
				if (myServerId == null
						|| myServerId.equalsIgnoreCase("")) {

					//例外をスロー
					throw new Exception("SF204\t\u8a2d\u5b9a\u60c5\u5831[MyServerId]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI203\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[MyServerId={0}]", this.myServerId));

				////////////////////////////////////////
				//会員の管理者のID
				////////////////////////////////////////
				//設定値を取得
				this.serverSystemAdminId = appProp.getTargetProperty("ServerSystemAdminId");
				//サーバシステム管理用会員IDが取得できない場合は例外
				if (serverSystemAdminId == null
						|| serverSystemAdminId.equalsIgnoreCase("")) {
					//例外をスロー
					throw new Exception("SF247\t\u8a2d\u5b9a\u60c5\u5831[ServerSystemAdminId]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}

				//会員IDにピリオドを含むことは認めていません。
				if(serverSystemAdminId.indexOf('.')>=0){

					//例外をスロー：設定情報[ServerSystemAdminId]に
					//ピリオドを含むことが認められません。
					throw new Exception(LogMgr.getLogMessage("SF248\t\u8a2d\u5b9a\u60c5\u5831[ServerSystemAdminId]\u306b\u306f\u30d4\u30ea\u30aa\u30c9\u3092\u542b\u3080\u3053\u3068\u304c\u8a8d\u3081\u3089\u308c\u307e\u305b\u3093\u3002\u8a2d\u5b9a\u5024=[{0}]", this.serverSystemAdminId));
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI237\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[ServerSystemAdminId={0}]", this.serverSystemAdminId));

				////////////////////////////////////////
				//Webサービスのサービス名
				////////////////////////////////////////
				//設定値を取得
				this.wsId = appProp.getTargetProperty("WSId");
				//サービス名が取得できない場合は例外
				if (wsId == null
						|| wsId.equalsIgnoreCase("")) {

					//例外をスロー
					throw new Exception("SF205\t\u8a2d\u5b9a\u60c5\u5831[WSId]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI204\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[WSId={0}]", this.wsId));

				////////////////////////////////////////
				//Webサービスの表示名
				////////////////////////////////////////
				//設定値を取得
				this.wsName = appProp.getTargetProperty("WSName");
				//表示名が取得できない場合は例外
				if (wsName == null
						|| wsName.equalsIgnoreCase("")) {

					//例外をスロー
					throw new Exception("SF206\t\u8a2d\u5b9a\u60c5\u5831[WSName]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI205\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[WSName={0}]", this.wsName));

				////////////////////////////////////////
				//Webサービスの説明
				////////////////////////////////////////
				//設定値を取得
				this.wsDescription = appProp.getTargetProperty("WSDesc");
				//説明が取得できない場合は例外
				if (wsDescription == null
						 || wsDescription.equalsIgnoreCase("")) {

					//例外をスロー
					throw new Exception("SF207\t\u8a2d\u5b9a\u60c5\u5831[WSDesc]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI206\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[WSDesc={0}]", this.wsDescription));

				////////////////////////////////////////
				//Webサービスのエンドポイントアドレス
				////////////////////////////////////////
				//設定値を取得
				this.wsUrl = appProp.getTargetProperty("WSUrl");
				//エンドポイントアドレスが取得できない場合は例外
				if (wsUrl == null || wsUrl.equalsIgnoreCase("")) {
					
					//例外をスロー
					throw new Exception("SF208\t\u8a2d\u5b9a\u60c5\u5831[WSUrl]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI207\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[WSUrl={0}]", this.wsUrl));

				////////////////////////////////////////
				//認証（暗号化／復号）モード
				////////////////////////////////////////
				//設定値を取得
				wk = appProp.getTargetProperty("AuthMode");
				//未設定の場合は例外
				if (wk == null
						|| wk.equalsIgnoreCase("")) {

					//例外をスロー
					throw new Exception("SF209\t\u8a2d\u5b9a\u60c5\u5831[AuthMode]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				} else {

					//数値に変換
					this.authMode = Integer.parseInt(wk);
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI208\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[AuthMode={0}]", wk));

				////////////////////////////////////////
				//DBログ出力フラグ
				////////////////////////////////////////
				//設定値を取得
				wk = appProp.getTargetProperty("DBLogput");
				//true、false以外が設定されている場合はエラー
				if (wk.toLowerCase().equals("true")) {

					//tureを設定
					this.dbLogput = true;
				} else if (wk.toLowerCase().equals("false")) {

					//falseを設定
					this.dbLogput = false;
				} else {

					//例外をスロー：true/false以外の値は設定不可
					throw new Exception(LogMgr.getLogMessage("SF231\t\u8a2d\u5b9a\u60c5\u5831[DBLogput]\u306f\u300ctrue\u300d\u304b\u300cfalse\u300d\u306e\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI209\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[DBLogput={0}]", String.valueOf(dbLogput)));

				////////////////////////////////////////
				//メッセージヘッダのXMLネームスペース
				////////////////////////////////////////
				//設定値を取得
				this.messageHeaderNS = appProp.getTargetProperty("MessageHeaderNS");
				//XMLネームスペースが取得できない場合は例外
				if (messageHeaderNS == null || messageHeaderNS.equalsIgnoreCase("")) {
					
					//例外をスロー
					throw new Exception("SF210\t\u8a2d\u5b9a\u60c5\u5831[MessageHeaderNS]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI210\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[MessageHeaderNS={0}]", this.messageHeaderNS));

				////////////////////////////////////////
				//データストックモード
				////////////////////////////////////////
				//設定値を取得
				wk = appProp.getTargetProperty("DataStockForm");
				//未設定の場合は例外
				if (wk == null  || wk.equalsIgnoreCase("")) {
					
					//例外をスロー
					throw new Exception("SF211\t\u8a2d\u5b9a\u60c5\u5831[DataStockForm]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				} else {
					
					//スローされた例外をキャッチ
					try{
						
						//数値に変換
						this.dataStockForm = Integer.parseInt(wk);
					} catch (NumberFormatException nfe) {

						//例外をスロー：キャストに失敗すると例外になるので仕様限界値設定のメッセージ
						throw new Exception(LogMgr.getLogMessage("SF232\t\u8a2d\u5b9a\u60c5\u5831[DataStockForm]\u306f\u30b7\u30b9\u30c6\u30e0\u3067\u898f\u5b9a\u306e\u5024\u3092\u8d85\u904e\u3057\u3066\u304a\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
				}
				// The range check runs after parsing, so a number outside 1 or 2 is rejected here
				// with SF233; for example "3" parses to 3, which is greater than 2. The message
				// reports the raw text in wk.
				if(this.dataStockForm < 1 || this.dataStockForm > 2){

					//例外をスロー：1/2以外の値は設定不可
					throw new Exception(LogMgr.getLogMessage("SF233\t\u8a2d\u5b9a\u60c5\u5831[DataStockForm]\u306f\u300c1\u300d\u307e\u305f\u306f\u300c2\u300d\u306e\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI211\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[DataStockForm={0}]", wk));

				////////////////////////////////////////
				//通信開始、終了ログ出力フラグ
				////////////////////////////////////////
				//設定値を取得
				wk = appProp.getTargetProperty("TraceMode");
				//true、false以外が設定されている場合はエラー
				if (wk.toLowerCase().equals("true")) {

					//tureを設定
					this.traceMode = true;
				} else if (wk.toLowerCase().equals("false")) {

					//falseを設定
					this.traceMode = false;
				} else {
					//例外をスロー：true/false以外の値は設定不可
					throw new Exception(LogMgr.getLogMessage("SF234\t\u8a2d\u5b9a\u60c5\u5831[TraceMode]\u306f\u300ctrue\u300d\u304b\u300cfalse\u300d\u306e\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI212\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[TraceMode={0}]", String.valueOf(traceMode)));

				////////////////////////////////////////
				//証明書ファイル格納フォルダ名
				////////////////////////////////////////
				//設定値を取得
				this.cipherInfo = appProp.getTargetProperty("CipherInfo");
				//証明書ファイル格納フォルダ名が取得できない場合は例外
				if (cipherInfo == null || cipherInfo.equalsIgnoreCase("")) {
					
					//例外をスロー
					throw new Exception("SF212\t\u8a2d\u5b9a\u60c5\u5831[CipherInfo]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI213\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[CipherInfo={0}]", this.cipherInfo));

				////////////////////////////////////////
				//暗号化アルゴリズム
				////////////////////////////////////////
				//設定値を取得
				this.cipherAlgo = appProp.getTargetProperty("CipherAlgorithm");
				//暗号化アルゴリズムが取得できない場合は例外
				if (cipherAlgo == null || cipherAlgo.equalsIgnoreCase("")) {
					
					//例外をスロー
					throw new Exception("SF213\t\u8a2d\u5b9a\u60c5\u5831[CipherAlgorithm]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI214\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[CipherAlgorithm={0}]", this.cipherAlgo));

				////////////////////////////////////////
				//ハッシュアルゴリズム
				////////////////////////////////////////
				//設定値を取得
				this.hashAlgo = appProp.getTargetProperty("HashAlgorithm");
				//ハッシュアルゴリズムが取得できない場合は例外
				if (hashAlgo == null || hashAlgo.equalsIgnoreCase("")) {
					
					//例外をスロー
					throw new Exception("SF214\t\u8a2d\u5b9a\u60c5\u5831[HashAlgorithm]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI215\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[HashAlgorithm={0}]", this.hashAlgo));

				////////////////////////////////////////
				//ゲッタフォーム
				////////////////////////////////////////
				//設定値を取得
				wk = appProp.getTargetProperty("AlgoGetterForm");
				//未設定の場合は例外
				if (wk == null || wk.equalsIgnoreCase("")) {

					//例外をスロー
					throw new Exception("SF215\t\u8a2d\u5b9a\u60c5\u5831[AlgoGetterForm]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//数値に変換
				this.algoGetterForm = Integer.parseInt(wk);
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI216\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[AlgoGetterForm={0}]", wk));
				
				//ファイルアクセス時のバッファサイズ
				//設定値を取得
				wk = appProp.getTargetProperty("FileBufferSize");
				//未設定の場合は例外
				if (wk == null || wk.equalsIgnoreCase("")) {

					//例外をスロー
					throw new Exception("SF216\t\u8a2d\u5b9a\u60c5\u5831[FileBufferSize]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				// Parsing gets its own catch so that text which is not an int, such as "abc" or
				// "5000000000", produces SF235 rather than a bare NumberFormatException.
				try{
					//数値に変換
					this.fileBuffer = Integer.parseInt(wk);
				} catch (NumberFormatException nfe) {

					//例外をスロー：キャストに失敗すると例外になるので仕様限界値設定のメッセージ
					throw new Exception(LogMgr.getLogMessage("SF235\t\u8a2d\u5b9a\u60c5\u5831[FileBufferSize]\u306f\u30b7\u30b9\u30c6\u30e0\u3067\u898f\u5b9a\u306e\u5024\u3092\u8d85\u904e\u3057\u3066\u304a\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
				}
				// Rejects "0" and any negative value with SF236; for example "-1" parses to -1,
				// which is <= 0.
				if(this.fileBuffer <= 0){

					//例外をスロー：0以下の値は設定不可
					throw new Exception(LogMgr.getLogMessage("SF236\t\u8a2d\u5b9a\u60c5\u5831[FileBufferSize]\u306f\u300c0\u300d\u3088\u308a\u5927\u304d\u306a\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI217\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[FileBufferSize={0}]", wk));

				////////////////////////////////////////
				//レスポンスコード応答形式
				////////////////////////////////////////
				//設定値を取得
				this.rcFormatType = appProp.getTargetProperty("RCFormatType");
				//レスポンスコード応答形式が取得できない場合は例外
				if (rcFormatType == null || rcFormatType.equalsIgnoreCase("")) {
					
					//例外をスロー
					throw new Exception("SF249\t\u8a2d\u5b9a\u60c5\u5831[RCFormatType]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName, LogMgr.getLogMessage("SI238\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[RCFormatType={0}]", this.rcFormatType));

				////////////////////////////////////////
				//レスポンスコード応答ドキュメント
				////////////////////////////////////////
				//設定値を取得
				this.rcDocumentType = appProp.getTargetProperty("RCDocumentType");
				//レスポンスコード応答ドキュメントが取得できない場合は例外
				if (rcDocumentType == null || rcDocumentType.equalsIgnoreCase("")) {
					
					//例外をスロー
					throw new Exception("SF250\t\u8a2d\u5b9a\u60c5\u5831[RCDocumentType]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI239\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[RCDocumentType={0}]", this.rcDocumentType));
				
				////////////////////////////////////////
				//DB接続定義ファイルのパス
				////////////////////////////////////////
				//設定値を取得
				this.dbInfoConfFilePath = appProp.getTargetProperty("DBInfoConfFilePath");
				//DB接続定義ファイルのパス
				if (dbInfoConfFilePath == null
						|| dbInfoConfFilePath.equalsIgnoreCase("")) {

					//例外をスロー
					throw new Exception("SF217\t\u8a2d\u5b9a\u60c5\u5831[DBInfoConfFilePath]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
				}
				//ログ出力
				log.putLog(className, methodName,
						LogMgr.getLogMessage("SI218\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[DBInfoConfFilePath={0}]", this.dbInfoConfFilePath));

				// Adds the config directory to the front by plain concatenation, with no separator
				// added; for example "conf/" and "db.properties" give "conf/db.properties". The
				// combined path is then used to open the DB file.
				this.dbInfoConfFilePath =
					new StringBuilder().append(ItemInfoImpl.getInitConfDirectory()).append(this.dbInfoConfFilePath).toString();
		
				//DB接続定義ファイルの読み込み
				if(this.dbProp == null){
					
					//インターフェースの取得
					dbProp = new Property(this.dbInfoConfFilePath);

					////////////////////////////////////////
					//パッケージ名
					////////////////////////////////////////
					//設定値を取得
					this.connPackageName = this.dbProp.getTargetProperty("PackageName");
					//パッケージ名が取得できない場合は例外
					if (connPackageName == null || connPackageName.equalsIgnoreCase("")) {

						//例外をスロー
						throw new Exception("SF222\t\u8a2d\u5b9a\u60c5\u5831[PackageName]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI227\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[PackageName={0}]", this.connPackageName));

					////////////////////////////////////////
					//ドライバ名
					////////////////////////////////////////
					//設定値を取得
					this.connDriverName = this.dbProp.getTargetProperty("DriverName");
					//ドライバ名が取得できない場合は例外
					if (connDriverName == null || connDriverName.equalsIgnoreCase("")) {

						//例外をスロー
						throw new Exception("SF223\t\u8a2d\u5b9a\u60c5\u5831[DriverName]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI228\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[DriverName={0}]", this.connDriverName));

					////////////////////////////////////////
					//接続先Url
					////////////////////////////////////////
					//設定値を取得
					this.connUrl = this.dbProp.getTargetProperty("URL");
					//接続先Urlが取得できない場合は例外
					if (connUrl == null || connUrl.equalsIgnoreCase("")) {

						//例外をスロー
						throw new Exception("SF224\t\u8a2d\u5b9a\u60c5\u5831[URL]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI229\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[URL={0}]", this.connUrl));

					////////////////////////////////////////
					//接続ユーザID
					////////////////////////////////////////
					//設定値を取得
					this.connUserId = this.dbProp.getTargetProperty("UserId");
					//接続ユーザIDが取得できない場合は例外
					if (connUserId == null || connUserId.equalsIgnoreCase("")) {

						//例外をスロー
						throw new Exception("SF225\t\u8a2d\u5b9a\u60c5\u5831[UserId]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI230\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[UserId={0}]", this.connUserId));

					////////////////////////////////////////
					//接続パスワード
					////////////////////////////////////////
					//設定値を取得
					this.connPassword = dbProp.getTargetProperty("Password");
					//接続パスワードが取得できない場合は例外
					if (connPassword == null
							|| connPassword.equalsIgnoreCase("")) {
						//エラーメッセージ
						throw new Exception("SF226\t\u8a2d\u5b9a\u60c5\u5831[Password]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					//ログ出力（パスワードは伏せ字で出力）
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI231\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[Password={0}]", "********"));

					////////////////////////////////////////
					//アダプタのコネクションプール使用有無
					////////////////////////////////////////
					//設定値を取得
					wk = dbProp.getTargetProperty("AdapterConnPoolMode");

					// Only null is rejected here. An empty string is not caught by this check: it
					// fails both comparisons below and ends in SF257 instead.
					if(wk == null){

						//エラーメッセージ
						throw new Exception("SF252\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnPoolMode]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					//true、false以外が設定されている場合はエラー
					if (wk.toLowerCase().equals("true")) {

						//tureを設定
						this.connPoolMode = true;
					} else if (wk.toLowerCase().equals("false")) {

						//falseを設定
						this.connPoolMode = false;
					} else {
						//例外をスロー：true/false以外の値は設定不可
						throw new Exception(LogMgr.getLogMessage("SF257\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnPoolMode]\u306f\u300ctrue\u300d\u304b\u300cfalse\u300d\u306e\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI240\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[AdapterConnPoolMode={0}]", String.valueOf(connPoolMode)));

					////////////////////////////////////////
					//コネクションプール形式
					////////////////////////////////////////
					//設定値を取得
					wk = dbProp.getTargetProperty("AdapterConnPoolingType");

					// Unlike the pool-mode key, an empty string is rejected here as missing, with
					// SF253.
					if(wk == null || wk.equalsIgnoreCase("")){

						//エラーメッセージ
						throw new Exception("SF253\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnPoolingType]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					//スローされた例外をキャッチ
					try{

						//数値に変換
						this.connPoolingType = Integer.parseInt(wk);
					} catch (NumberFormatException nfe) {

						//例外をスロー：キャストに失敗すると例外になるので仕様限界値設定のメッセージ
						throw new Exception(LogMgr.getLogMessage("SF258\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnPoolingType]\u306f\u30b7\u30b9\u30c6\u30e0\u3067\u898f\u5b9a\u306e\u5024\u3092\u8d85\u904e\u3057\u3066\u304a\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					// Allows only 1, 2, 3 or 4; for example "5" parses but fails with SF259.
					if(this.connPoolingType < 1 || this.connPoolingType > 4){

						//例外をスロー：1～4以外の値は設定不可
						throw new Exception(LogMgr.getLogMessage("SF259\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnPoolingType]\u306f\u300c1\u300d\u304b\u3089\u300c4\u300d\u307e\u3067\u306e\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI241\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[AdapterConnPoolingType={0}]", wk));

					////////////////////////////////////////
					//コネクションプールの最大数
					////////////////////////////////////////
					//設定値を取得
					wk = dbProp.getTargetProperty("AdapterConnMaxPoolingCount");

					// AdapterConnMaxPoolingCount is required; null or "" gives SF254.
					if(wk == null || wk.equalsIgnoreCase("")){

						//エラーメッセージ
						throw new Exception("SF254\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnMaxPoolingCount]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					// Text that is not an int, such as "many", fails with SF260.
					try{

						//数値に変換
						this.connMaxPoolingCount = Integer.parseInt(wk);
					} catch (NumberFormatException nfe) {

						//例外をスロー：キャストに失敗すると例外になるので仕様限界値設定のメッセージ
						throw new Exception(LogMgr.getLogMessage("SF260\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnMaxPoolingCount]\u306f\u30b7\u30b9\u30c6\u30e0\u3067\u898f\u5b9a\u306e\u5024\u3092\u8d85\u904e\u3057\u3066\u304a\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					// The lower bound is 2, so "1" parses to 1 and fails with SF261.
					if(connMaxPoolingCount < 2){

						//例外をスロー：2未満の値は設定不可
						throw new Exception(LogMgr.getLogMessage("SF261\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnMaxPoolingCount]\u306f\u300c1\u300d\u3088\u308a\u5927\u304d\u306a\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI242\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[AdapterConnMaxPoolingCount={0}]", wk));

					////////////////////////////////////////
					//コネクションプールの最小数
					////////////////////////////////////////
					//設定値を取得
					wk = dbProp.getTargetProperty("AdapterConnMinPoolingCount");

					// AdapterConnMinPoolingCount is required; null or "" gives SF255.
					if(wk == null || wk.equalsIgnoreCase("")){

						//エラーメッセージ
						throw new Exception("SF255\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnMinPoolingCount]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					// Text that is not an int fails with SF262.
					try{

						//数値に変換
						this.connMinPoolingCount = Integer.parseInt(wk);
					} catch (NumberFormatException nfe) {

						//例外をスロー：キャストに失敗すると例外になるので仕様限界値設定のメッセージ
						throw new Exception(LogMgr.getLogMessage("SF262\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnMinPoolingCount]\u306f\u30b7\u30b9\u30c6\u30e0\u3067\u898f\u5b9a\u306e\u5024\u3092\u8d85\u904e\u3057\u3066\u304a\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					// The same lower bound of 2 applies as for the maximum.
					if(connMinPoolingCount < 2){

						//例外をスロー：2未満の値は設定不可
						throw new Exception(LogMgr.getLogMessage("SF263\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnMinPoolingCount]\u306f\u300c1\u300d\u3088\u308a\u5927\u304d\u306a\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI243\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[AdapterConnMinPoolingCount={0}]", wk));

					// This runs only after both counts pass their own checks. For example min=4
					// and max=3 fails here, while equal values such as 2 and 2 pass.
					if(connMaxPoolingCount < connMinPoolingCount){

						//例外をスロー：最大数が最小数より小さい場合は設定不可
						msgParams = new String[] { String.valueOf(connMinPoolingCount),
													String.valueOf(connMaxPoolingCount)};
						// msgParams is in the order min, then max, which fills {0} and {1} in the
						// message.
						throw new Exception(LogMgr.getLogMessage("SF264\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnMinPoolingCount]\u306f[ConnMaxPoolingCount]\u3068\u540c\u3058\u3067\u3042\u308b\u304b\u3001\u3088\u308a\u5c0f\u3055\u3044\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024min=[{0}]\u3001max=[{1}]", msgParams));
					}
					

					////////////////////////////////////////
					//コネクションプール取得時のタイムアウト時間
					////////////////////////////////////////
					//設定値を取得
					wk = dbProp.getTargetProperty("AdapterConnWaitTime");

					// AdapterConnWaitTime is required; null or "" gives SF256.
					if(wk == null || wk.equalsIgnoreCase("")){

						//エラーメッセージ
						throw new Exception("SF256\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnWaitTime]\u306e\u5024\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
					}
					// Parsed as an int and then widened to long, so the value must fit in an int;
					// for example "3000000000" fails with SF265 even though a long could hold it.
					try{

						//数値に変換
						this.connWaitTime = Integer.parseInt(wk);
					} catch (NumberFormatException nfe) {

						//例外をスロー：キャストに失敗すると例外になるので仕様限界値設定のメッセージ
						throw new Exception(LogMgr.getLogMessage("SF265\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnWaitTime]\u306f\u30b7\u30b9\u30c6\u30e0\u3067\u898f\u5b9a\u306e\u5024\u3092\u8d85\u904e\u3057\u3066\u304a\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					// Zero is accepted and only negative values are rejected; for example "-5"
					// gives SF266.
					if(this.connWaitTime < 0){

						//例外をスロー：0未満の値は設定不可
						throw new Exception(LogMgr.getLogMessage("SF266\t\u8a2d\u5b9a\u60c5\u5831[AdapterConnWaitTime]\u306f\u300c0\u300d\u3088\u308a\u5927\u304d\u306a\u5024\u3067\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a2d\u5b9a\u5024=[{0}]", wk));
					}
					//ログ出力
					log.putLog(className, methodName,
							LogMgr.getLogMessage("SI244\t\u8a2d\u5b9a\u60c5\u5831\u53d6\u5f97\uff1a[AdapterConnWaitTime={0}]", wk));

				}
			}
		} catch(CustomException ce){
			//取得したプロパティーをクリア
			this.clearProperties();
			//この例外はカスタム例外なので、そのまま継続
			throw new CustomException(ce.getMessage());
		} catch (Exception ex) {

			//取得したプロパティーをクリア
			this.clearProperties();
			//例外を再スロー：業務アプリケーション内で発生した例外はラッピングして再スロー
			throw new CustomException(0, ex);
		}

		//正常処理は完了
		rc = true;

		//リターン
		return rc;
	}

	/**
	 * 外部接続設定情報を保持するプロパティを使用不可にする。<br>
	 */
	public void clearProperties() {

		// Setting appProp to null makes the next getInitParameter call reload everything. The
		// other fields keep their last values until that reload overwrites them.
		if (appProp != null) {
			
			//グローバル定義ファイルの情報をクリアする。
			this.appProp = null;
		}

		// dbProp is cleared together with appProp, so a reload also rereads the DB connection
		// file.
		if (dbProp != null) {

			//DB接続情報をクリアする。
			this.dbProp = null;
		}
	}

}
