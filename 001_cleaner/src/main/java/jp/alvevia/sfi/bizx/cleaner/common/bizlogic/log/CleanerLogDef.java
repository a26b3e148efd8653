package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

/**
 * BizXCleanerのログコードを定義するクラス。
 */
public class CleanerLogDef
{
	/**
	 * Program start and end messages; DI001 takes one replacement string, shown in the
	 * parentheses.
	 */
	public static final LogInfo	DI001 = new LogInfo(LogAccessible.INFO,		"DI001",	"プログラムを開始します（{0}）。");
	public static final LogInfo	DI002 = new LogInfo(LogAccessible.INFO,		"DI002",	"プログラムを終了します。");
	public static final LogInfo	DI010 = new LogInfo(LogAccessible.INFO,		"DI010",	"プログラムの終了処理中にエラーが発生しました。");

	/**
	 * Fatal failures while starting up: arguments, property, setting and reference files, and
	 * logging, database and history access initialisation. The file variants take the file name as
	 * {0}.
	 */
	public static final LogInfo	DF901 = new LogInfo(LogAccessible.FATAL,	"DF901",	"コマンドの引数が不正です。");
	public static final LogInfo	DF902 = new LogInfo(LogAccessible.FATAL,	"DF902",	"プロパティファイルの読み込みに失敗しました。ファイル=[{0}]");
	public static final LogInfo	DF903 = new LogInfo(LogAccessible.FATAL,	"DF903",	"ログ出力の初期化処理に失敗しました。");
	public static final LogInfo	DF904 = new LogInfo(LogAccessible.FATAL,	"DF904",	"設定ファイルの読み込みに失敗しました。ファイル=[{0}]");
	public static final LogInfo	DF905 = new LogInfo(LogAccessible.FATAL,	"DF905",	"設定内容妥当性チェックエラーが発生しました。ファイル=[{0}]");
	public static final LogInfo	DF906 = new LogInfo(LogAccessible.FATAL,	"DF906",	"参照ファイルの読み込みに失敗しました。ファイル=[{0}]");
	public static final LogInfo	DF907 = new LogInfo(LogAccessible.FATAL,	"DF907",	"参照ファイルの設定内容妥当性チェックエラーが発生しました。ファイル=[{0}]");
	public static final LogInfo	DF908 = new LogInfo(LogAccessible.FATAL,	"DF908",	"データベース接続の初期化処理に失敗しました。");
	public static final LogInfo	DF909 = new LogInfo(LogAccessible.FATAL,	"DF909",	"履歴アクセスの初期化処理に失敗しました。");
	
	/**
	 * Warning that database log deletion needs both the log access class and the retention days to
	 * be set.
	 */
	public static final LogInfo	DW912 = new LogInfo(LogAccessible.WARN,		"DW912",	"ログ（データベース）を削除するためには、ログアクセスクラスとログ保存日数の両方を指定する必要があります。");
	/**
	 * Fatal stop once the error count reaches the configured maximum; {0} is the count reached.
	 */
	public static final LogInfo	DF910 = new LogInfo(LogAccessible.FATAL,	"DF910",	"エラー発生数がエラー出力最大件数に達したため、プログラムを終了します。エラー発生数=[{0}]");

	public static final LogInfo	DF911 = new LogInfo(LogAccessible.FATAL,	"DF911",	"ログアクセスの初期化処理に失敗しました。");

	/**
	 * Each deletion phase logs a 1xx start message and a 19x end message, and the end message
	 * takes the number of deleted records.
	 */
	public static final LogInfo	DI101 = new LogInfo(LogAccessible.INFO,		"DI101",	"送受信履歴の削除処理を開始します。");
	public static final LogInfo	DI191 = new LogInfo(LogAccessible.INFO,		"DI191",	"送受信履歴の削除処理が終了しました。削除履歴件数=[{0}]");
	public static final LogInfo	DI102 = new LogInfo(LogAccessible.INFO,		"DI102",	"ログ（データベース）の削除処理を開始します。");
	public static final LogInfo	DI192 = new LogInfo(LogAccessible.INFO,		"DI192",	"ログ（データベース）の削除処理が終了しました。削除ログ件数=[{0}]");
	/**
	 * File deletion for target type n pairs DI20n at the start with DI29n at the end, whose {0} is
	 * the deleted file count. The start messages list that type's settings in order; for example,
	 * DI202 needs three strings: folder, keyWordFirstPos and keyWord.
	 */
	public static final LogInfo	DI201 = new LogInfo(LogAccessible.INFO,		"DI201",	"削除対象タイプ１のファイル削除処理を開始します。folder=[{0}]");
	public static final LogInfo	DI291 = new LogInfo(LogAccessible.INFO,		"DI291",	"削除対象タイプ１のファイル削除処理が終了しました。削除ファイル数=[{0}]");
	public static final LogInfo	DI202 = new LogInfo(LogAccessible.INFO,		"DI202",	"削除対象タイプ２のファイル削除処理を開始します。folder=[{0}] keyWordFirstPos=[{1}] keyWord=[{2}]");
	public static final LogInfo	DI292 = new LogInfo(LogAccessible.INFO,		"DI292",	"削除対象タイプ２のファイル削除処理が終了しました。削除ファイル数=[{0}]");
	public static final LogInfo	DI203 = new LogInfo(LogAccessible.INFO,		"DI203",	"削除対象タイプ３のファイル削除処理を開始します。folder=[{0}] unit=[{1}] keepDate=[{2}]");
	public static final LogInfo	DI293 = new LogInfo(LogAccessible.INFO,		"DI293",	"削除対象タイプ３のファイル削除処理が終了しました。削除ファイル数=[{0}]");
	public static final LogInfo	DI204 = new LogInfo(LogAccessible.INFO,		"DI204",	"削除対象タイプ４のファイル削除処理を開始します。folder=[{0}] dateStrFirstPos=[{1}] formatter=[{2}] unit=[{3}] keepDate=[{4}]");
	public static final LogInfo	DI294 = new LogInfo(LogAccessible.INFO,		"DI294",	"削除対象タイプ４のファイル削除処理が終了しました。削除ファイル数=[{0}]");
	public static final LogInfo	DI205 = new LogInfo(LogAccessible.INFO,		"DI205",	"削除対象タイプ５のファイル削除処理を開始します。folder=[{0}] keyWordFirstPos=[{1}] keyWord=[{2}] unit=[{3}] keepDate=[{4}]");
	public static final LogInfo	DI295 = new LogInfo(LogAccessible.INFO,		"DI295",	"削除対象タイプ５のファイル削除処理が終了しました。削除ファイル数=[{0}]");
	public static final LogInfo	DI206 = new LogInfo(LogAccessible.INFO,		"DI206",	"削除対象タイプ６のファイル削除処理を開始します。folder=[{0}] keyWordFirstPos=[{1}] keyWord=[{2}] dateStrFirstPos=[{3}] formatter=[{4}] unit=[{5}] keepDate=[{6}]");
	public static final LogInfo	DI296 = new LogInfo(LogAccessible.INFO,		"DI296",	"削除対象タイプ６のファイル削除処理が終了しました。削除ファイル数=[{0}]");
	public static final LogInfo	DI209 = new LogInfo(LogAccessible.INFO,		"DI209",	"削除対象タイプ９のファイル削除処理を開始します。");
	public static final LogInfo	DI299 = new LogInfo(LogAccessible.INFO,		"DI299",	"削除対象タイプ９のファイル削除処理が終了しました。削除ファイル数=[{0}]");
	/**
	 * Informational, not an error: the configured folder does not exist.
	 */
	public static final LogInfo	DI300 = new LogInfo(LogAccessible.INFO,		"DI300",	"指定されたフォルダは存在しません。フォルダ=[{0}]");

	/**
	 * Errors during history deletion; DE452 and DE454 take four key values, and DE455 takes the
	 * sender, receiver and message ids.
	 */
	public static final LogInfo	DE401 = new LogInfo(LogAccessible.ERROR,	"DE401",	"送信履歴の削除に失敗しました。");
	public static final LogInfo	DE402 = new LogInfo(LogAccessible.ERROR,	"DE402",	"受信履歴の削除に失敗しました。");

	public static final LogInfo	DE451 = new LogInfo(LogAccessible.ERROR,	"DE451",	"メッセージ保存期間の取得に失敗しました。");
	public static final LogInfo	DE452 = new LogInfo(LogAccessible.ERROR,	"DE452",	"削除対象の送受信履歴の取得に失敗しました。messageBoxGroupNr=[{0}] formatTypeNo=[{1}] documentTypeNo=[{2}] dateTime=[{3}]");
	public static final LogInfo	DE453 = new LogInfo(LogAccessible.ERROR,	"DE453",	"送受信履歴の削除に失敗しました。");
	public static final LogInfo	DE454 = new LogInfo(LogAccessible.ERROR,	"DE454",	"送受信履歴の削除に失敗しました。messageBoxGroupNr=[{0}] formatTypeNo=[{1}] documentTypeNo=[{2}] dateTime=[{3}]");
	public static final LogInfo	DE455 = new LogInfo(LogAccessible.ERROR,	"DE455",	"送受信履歴の削除に失敗しました。senderId=[{0}] receiverId=[{1}] messageId=[{2}]");
	public static final LogInfo	DE460 = new LogInfo(LogAccessible.ERROR,	"DE460",	"ログ（データベース）の削除に失敗しました。");

	/**
	 * Takes four strings: the file name first, then the sender, receiver and message ids.
	 */
	public static final LogInfo	DE456 = new LogInfo(LogAccessible.ERROR,	"DE456",	"ファイルの削除に失敗しました。ファイル=[{0}] senderId=[{1}] receiverId=[{2}] messageId=[{3}]");

	/**
	 * Errors during file cleanup, each naming the folder or file as {0}.
	 */
	public static final LogInfo	DE501 = new LogInfo(LogAccessible.ERROR,	"DE501",	"ファイル一覧の取得に失敗しました。フォルダ=[{0}]");
	public static final LogInfo	DE502 = new LogInfo(LogAccessible.ERROR,	"DE502",	"ファイルの削除に失敗しました。ファイル=[{0}]");
	public static final LogInfo	DE503 = new LogInfo(LogAccessible.ERROR,	"DE503",	"ファイルの最終更新日時の取得に失敗しました。ファイル=[{0}]");

	/**
	 * A bare id string with no level or message, unlike every other member here.
	 */
	public static final String TLOGID = "DT999";
}
