/*
 * Defines the catalogue of log messages for the common client logic as public static final
 * constants. Each LogInfo pairs a numeric first argument, an ID string and a Japanese message
 * template whose {n} slots the caller fills in. The constants are grouped by ID: program
 * lifecycle, fatal start-up and processing failures, send and receive warnings, per-call outcomes
 * of PutDocument, GetDocument and ConfirmDocument with their retries, and manual-start handling.
 * The class holds no state beyond these constants, which are built once when the class initialises
 * and are shared by every caller.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

/**
 * ログID(Common)。
 */
public class CommLogDef extends LogDef {

	public static final LogInfo CI001 = new LogInfo(3, "CI001", "プログラムを開始します。");

	public static final LogInfo CI002 = new LogInfo(3, "CI002", "プログラムを終了します。");

	public static final LogInfo CI010 = new LogInfo(3, "CI010", "プログラムの終了処理中にエラーが発生しました。");

	/**
	 * {0} is the first argument slot; here it takes the name of the error file that could not be
	 * created.
	 */
	public static final LogInfo CI011 = new LogInfo(3, "CI011", "エラーファイルの作成に失敗しました。ファイル=[{0}]");

	/**
	 * CF901 to CF915 report fatal start-up failures. They cover reading the property, base,
	 * application data, server, scheduling and compression-type files, and initialising
	 * monitoring, the database, logging, history and communication settings; the file-based ones
	 * take the path as {0}.
	 */
	public static final LogInfo CF901 = new LogInfo(0, "CF901", "プロパティファイルの読み込みに失敗しました。ファイル=[{0}]");

	public static final LogInfo CF902 = new LogInfo(0, "CF902", "コマンドの引数が不正です。");

	public static final LogInfo CF903 = new LogInfo(0, "CF903", "既にプログラムが起動しています。");

	public static final LogInfo CF904 = new LogInfo(0, "CF904", "起動監視の初期化処理に失敗しました。");

	public static final LogInfo CF905 = new LogInfo(0, "CF905", "アプリケーション基本設定ファイルの読み込みに失敗しました。ファイル=[{0}]");

	public static final LogInfo CF906 = new LogInfo(0, "CF906", "データベース接続の初期化処理に失敗しました。");

	public static final LogInfo CF907 = new LogInfo(0, "CF907", "ログ出力の初期化処理に失敗しました。");

	public static final LogInfo CF908 = new LogInfo(0, "CF908", "アプリケーションデータ設定ファイルの読み込みに失敗しました。ファイル=[{0}]");

	public static final LogInfo CF909 = new LogInfo(0, "CF909", "接続先サーバ設定ファイルの読み込みに失敗しました。ファイル=[{0}]");

	public static final LogInfo CF910 = new LogInfo(0, "CF910", "スケジューリング設定ファイルの読み込みに失敗しました。ファイル=[{0}]");

	public static final LogInfo CF911 = new LogInfo(0, "CF911", "設定内容妥当性チェックエラーが発生しました。ファイル=[{0}]");

	public static final LogInfo CF912 = new LogInfo(0, "CF912", "履歴アクセスの初期化処理に失敗しました。");

	public static final LogInfo CF913 = new LogInfo(0, "CF913", "手動起動監視の初期化処理に失敗しました。");

	public static final LogInfo CF914 = new LogInfo(0, "CF914", "圧縮タイプ設定ファイルの読み込みに失敗しました。ファイル=[{0}]");

	public static final LogInfo CF915 = new LogInfo(0, "CF915", "通信接続設定の初期化に失敗しました。");

	/**
	 * CF931 to CF939 cover send-side failures, from taking a sequential number through listing
	 * files, duplicate checks, moving to work and result directories, history updates and
	 * recovery.
	 */
	public static final LogInfo CF931 = new LogInfo(0, "CF931", "シーケンシャル番号の取得に失敗しました。");

	public static final LogInfo CF932 = new LogInfo(0, "CF932", "送信ファイル一覧の取得中にエラーが発生しました。");

	public static final LogInfo CF933 = new LogInfo(0, "CF933", "送信ファイル情報の取得中にエラーが発生しました。");

	public static final LogInfo CF934 = new LogInfo(0, "CF934", "重複送信チェック中にエラーが発生しました。");

	public static final LogInfo CF935 = new LogInfo(0, "CF935", "作業ディレクトリへの移動中にエラーが発生しました。");

	public static final LogInfo CF936 = new LogInfo(0, "CF936", "送信履歴の参照中にエラーが発生しました。");

	public static final LogInfo CF937 = new LogInfo(0, "CF937", "送信履歴の追加、更新中にエラーが発生しました。");

	public static final LogInfo CF938 = new LogInfo(0, "CF938", "送信結果ディレクトリへの移動中にエラーが発生しました。");

	public static final LogInfo CF939 = new LogInfo(0, "CF939", "送信のリカバリ処理中にエラーが発生しました。");

	/**
	 * CF951 to CF955 are the receive-side counterparts of the send block; numbers 940 to 950 are
	 * not used.
	 */
	public static final LogInfo CF951 = new LogInfo(0, "CF951", "受信履歴の参照中にエラーが発生しました。");

	public static final LogInfo CF952 = new LogInfo(0, "CF952", "受信履歴の追加、更新中にエラーが発生しました。");

	public static final LogInfo CF953 = new LogInfo(0, "CF953", "受信結果ディレクトリへの移動中にエラーが発生しました。");

	public static final LogInfo CF954 = new LogInfo(0, "CF954", "作業ディレクトリへの書き込み中にエラーが発生しました。");

	public static final LogInfo CF955 = new LogInfo(0, "CF955", "受信のリカバリ処理中にエラーが発生しました。");

	/**
	 * Covers a failure during arrival confirmation; like the monitoring entries below, it takes no
	 * arguments.
	 */
	public static final LogInfo CF961 = new LogInfo(0, "CF961", "到達確認中にエラーが発生しました。");

	public static final LogInfo CF971 = new LogInfo(0, "CF971", "起動監視中にエラーが発生しました。");

	public static final LogInfo CF981 = new LogInfo(0, "CF981", "手動起動指定監視中にエラーが発生しました。");

	/**
	 * Catch-all fatal entry with no slots, for errors that no more specific CF code describes.
	 */
	public static final LogInfo CF990 = new LogInfo(0, "CF990", "BizXClientでエラーが発生しました。");

	/**
	 * CI031 logs each file found for sending, and the CW03x warnings that follow give reasons a
	 * file is held back or overwritten, with the file in {0}.
	 */
	public static final LogInfo CI031 = new LogInfo(3, "CI031", "送信対象ファイルを発見しました。ファイル=[{0}]");

	/**
	 * {1} carries the validation detail without brackets, unlike {0}.
	 */
	public static final LogInfo CW032 = new LogInfo(2, "CW032", "ファイル送信妥当性チェックエラーです。ファイル=[{0}] 内容={1}");

	public static final LogInfo CW033 = new LogInfo(2, "CW033", "ファイルサイズチェックエラーです。ファイル=[{0}]");

	/**
	 * {1} names the message ID of the earlier file that this one duplicates.
	 */
	public static final LogInfo CW034 = new LogInfo(2, "CW034", "重複送信チェックエラーです。ファイル=[{0}] 重複したファイルのメッセージID=[{1}]");

	public static final LogInfo CW035 = new LogInfo(2, "CW035", "同名の送信完了データファイルが存在するため、上書きします。ファイル=[{0}]");

	/**
	 * Used when a server identifier read back from history is missing from the current server
	 * settings; {0} is the message ID and {1} the identifier.
	 */
	public static final LogInfo CW036 = new LogInfo(2, "CW036", "履歴から取得したサーバ識別子が、接続先サーバ設定情報に存在しません。メッセージID=[{0}] サーバ識別子=[{1}]");

	/**
	 * CW051 to CW054 are receive-side warnings keyed by message ID or server identifier rather
	 * than by file.
	 */
	public static final LogInfo CW051 = new LogInfo(2, "CW051", "ファイル受信妥当性チェックエラーです。メッセージID=[{0}] 内容={1}");

	public static final LogInfo CW052 = new LogInfo(2, "CW052", "同名の受信完了データファイルが存在するため、上書きします。ファイル=[{0}]");

	public static final LogInfo CW053 = new LogInfo(2, "CW053", "指定したサーバ識別子が接続先サーバ設定ファイルに設定されていません。サーバ識別子=[{0}]");

	public static final LogInfo CW054 = new LogInfo(2, "CW054", "指定したメッセージ種別がアプリケーションデータ設定ファイルに設定されていません。サーバ識別子=[{0}] メッセージ種別=[{1}]");

	public static final LogInfo CW060 = new LogInfo(2, "CW060", "到達確認チェックエラーです。メッセージID=[{0}] 内容={1}");

	/**
	 * CI131 to CE145 share the slot order file, message ID, server identifier, so the same three
	 * values fit any of them. Entries 131 to 135 record the first PutDocument call, 136 to 140 its
	 * retry, and 141 to 145 the final outcome of the whole send.
	 */
	public static final LogInfo CI131 = new LogInfo(3, "CI131", "PutDocument開始。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CI132 = new LogInfo(3, "CI132", "PutDocument終了：成功。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CI133 = new LogInfo(3, "CI133", "PutDocument終了：２重送信。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CE134 = new LogInfo(1, "CE134", "PutDocument終了：SOAP例外。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CE135 = new LogInfo(1, "CE135", "PutDocument終了：例外。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CI136 = new LogInfo(3, "CI136", "PutDocumentリトライ開始。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CI137 = new LogInfo(3, "CI137", "PutDocumentリトライ終了：成功。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CI138 = new LogInfo(3, "CI138", "PutDocumentリトライ終了：２重送信。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CE139 = new LogInfo(1, "CE139", "PutDocumentリトライ終了：SOAP例外。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CE140 = new LogInfo(1, "CE140", "PutDocumentリトライ終了：例外。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CI141 = new LogInfo(3, "CI141", "送信処理完了：成功。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CI142 = new LogInfo(3, "CI142", "送信処理完了：成功（２重送信）。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CE143 = new LogInfo(1, "CE143", "送信処理完了：失敗（SOAP例外）。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CE144 = new LogInfo(1, "CE144", "送信処理完了：失敗（例外）。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	public static final LogInfo CE145 = new LogInfo(1, "CE145", "送信処理完了：失敗（その他エラー）。ファイル=[{0}] メッセージID=[{1}] サーバ識別子=[{2}]");

	/**
	 * Only the success entries CI152 and CI157 add message ID, sender and receiver company
	 * identifiers, document type and format type in {1} to {5}; the other GetDocument entries
	 * carry just the server identifier.
	 */
	public static final LogInfo CI151 = new LogInfo(3, "CI151", "GetDocument開始。サーバ識別子=[{0}]");

	public static final LogInfo CI152 = new LogInfo(3, "CI152", "GetDocument終了：成功。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}] ドキュメントタイプ=[{4}] フォーマットタイプ=[{5}]");

	public static final LogInfo CI153 = new LogInfo(3, "CI153", "GetDocument終了：受信ファイルなし。サーバ識別子=[{0}]");

	public static final LogInfo CE154 = new LogInfo(1, "CE154", "GetDocument終了：SOAP例外。サーバ識別子=[{0}]");

	public static final LogInfo CE155 = new LogInfo(1, "CE155", "GetDocument終了：例外。サーバ識別子=[{0}]");

	public static final LogInfo CI156 = new LogInfo(3, "CI156", "GetDocumentリトライ開始。サーバ識別子=[{0}]");

	public static final LogInfo CI157 = new LogInfo(3, "CI157", "GetDocumentリトライ終了：成功。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}] ドキュメントタイプ=[{4}] フォーマットタイプ=[{5}]");

	public static final LogInfo CI158 = new LogInfo(3, "CI158", "GetDocumentリトライ終了：受信ファイルなし。サーバ識別子=[{0}]");

	public static final LogInfo CE159 = new LogInfo(1, "CE159", "GetDocumentリトライ終了：SOAP例外。サーバ識別子=[{0}]");

	public static final LogInfo CE160 = new LogInfo(1, "CE160", "GetDocumentリトライ終了：例外。サーバ識別子=[{0}]");

	/**
	 * Every ConfirmDocument entry carries server identifier, message ID, sender and receiver
	 * company identifiers in {0} to {3}. Entries 161 to 165 cover the first call and 166 to 170
	 * the retry, with a double receipt paired with the success codes.
	 */
	public static final LogInfo CI161 = new LogInfo(3, "CI161", "ConfirmDocument開始。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CI162 = new LogInfo(3, "CI162", "ConfirmDocument終了：成功。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CI163 = new LogInfo(3, "CI163", "ConfirmDocument終了：２重受信。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CE164 = new LogInfo(1, "CE164", "ConfirmDocument終了：SOAP例外。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CE165 = new LogInfo(1, "CE165", "ConfirmDocument終了：例外。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CI166 = new LogInfo(3, "CI166", "ConfirmDocumentリトライ開始。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CI167 = new LogInfo(3, "CI167", "ConfirmDocumentリトライ終了：成功。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CI168 = new LogInfo(3, "CI168", "ConfirmDocumentリトライ終了：２重受信。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CE169 = new LogInfo(1, "CE169", "ConfirmDocumentリトライ終了：SOAP例外。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	public static final LogInfo CE170 = new LogInfo(1, "CE170", "ConfirmDocumentリトライ終了：例外。サーバ識別子=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}] 受信企業識別子=[{3}]");

	/**
	 * Receive-completion entries put the file in {0}, unlike the call-level entries above, whose
	 * first slot is the server identifier.
	 */
	public static final LogInfo CI171 = new LogInfo(3, "CI171", "受信処理完了：成功。ファイル=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}]");

	public static final LogInfo CI172 = new LogInfo(3, "CI172", "受信処理完了：成功（２重受信）。ファイル=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}]");

	public static final LogInfo CE173 = new LogInfo(1, "CE173", "受信処理完了：失敗（SOAP例外）。ファイル=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}]");

	public static final LogInfo CE174 = new LogInfo(1, "CE174", "受信処理完了：失敗（例外）。ファイル=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}]");

	public static final LogInfo CE175 = new LogInfo(1, "CE175", "受信処理完了：失敗（その他エラー）。ファイル=[{0}] メッセージID=[{1}] 送信企業識別子=[{2}]");

	public static final LogInfo CE201 = new LogInfo(1, "CE201", "手動起動指定ファイルの指定内容が不正です。direction=[{0}] serverId=[{1}] message=[{2}]");

	public static final LogInfo CE202 = new LogInfo(1, "CE202", "手動起動指定ファイルの読み込みに失敗しました。");

	public static final LogInfo CE203 = new LogInfo(1, "CE203", "手動起動指定ファイルの削除に失敗しました。");

	/**
	 * CE204 and CE205 refuse a manual start while a send or receive is already in progress.
	 */
	public static final LogInfo CE204 = new LogInfo(1, "CE204", "送信処理中のため手動起動できません。");

	public static final LogInfo CE205 = new LogInfo(1, "CE205", "受信処理中のため手動起動できません。");

	public static final LogInfo CE206 = new LogInfo(1, "CE206", "手動起動正常終了ファイルの削除に失敗しました。");

	public static final LogInfo CE207 = new LogInfo(1, "CE207", "手動起動エラー終了ファイルの削除に失敗しました。");

	/**
	 * The create-failure pair 208 and 209 mirrors the delete-failure pair 206 and 207 for the
	 * normal-end and error-end marker files.
	 */
	public static final LogInfo CE208 = new LogInfo(1, "CE208", "手動起動正常終了ファイルの作成に失敗しました。");

	public static final LogInfo CE209 = new LogInfo(1, "CE209", "手動起動エラー終了ファイルの作成に失敗しました。");

	public static final LogInfo CI201 = new LogInfo(3, "CI201", "手動起動要求を行いました。direction=[{0}] serverId=[{1}] message=[{2}]");

	public static final LogInfo CI202 = new LogInfo(3, "CI202", "手動起動処理が終了しました。");

	/**
	 * Unlike the other constants, this is a bare String, not a LogInfo, so it carries no level or
	 * message. No other constant here uses its CT prefix.
	 */
	public static final String TLOGID = "CT999";

}
