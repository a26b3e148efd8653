/*
 * Holds fixed Japanese texts for the management screens and their logging: four dialog titles,
 * numbered dialog messages, and numbered log texts for start, stop, button presses, config file
 * reads and writes, saves, restores and failures. Every member is a public static final String and
 * the class keeps no other state, so callers read the constants directly and no call order
 * matters. Most texts are plain literals. The save, restore and delete texts are instead assembled
 * from file-name constants of BizXClientProperties, which is the only import.
 */
package jp.alvevia.sfi.bizx.client.management;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;

/**
 * All members are static, so creating an instance through the public constructor gains nothing;
 * code refers to the constants as MsgID.NAME.
 */
public class MsgID {

    /**
     * Titles for dialog windows: fatal error, warning, information and a choice prompt; unlike the
     * message texts below, they end without a newline.
     */
    public static final String T_ERROR = "致命的エラー";
    public static final String T_WARNING = "警告";
    public static final String T_INFORMATION = "情報";
    public static final String T_QUESTION = "選択";

    /**
     * File and XML access errors. Like every text from here through M904, each ends in a newline,
     * so several messages, or a message plus detail text, can be concatenated and still show on
     * separate lines.
     */
    public static final String M001 = "ファイルの読込権限がありません。\n";
    public static final String M002 = "ファイルの書込権限がありません。\n";
    public static final String M003 = "XMLの変換に失敗しました。\n";
    public static final String M004 = "ファイルアクセスに失敗しました。\n";
    public static final String M006 = "タグが見つかりません。\n";
    public static final String M007 = "入出力エラーが発生しました。\n";
    public static final String M008 = "ファイルの読込に失敗しました。\n";
    public static final String M009 = "ファイルの書込に失敗しました。\n";
    public static final String M010 = "クラス内でエラーが発生しました。\n";
    public static final String M011 = "ルートタグがファイルと違います。\n";
    public static final String M012 = "必須タグがありません。\n";

    /**
     * Identifier and registration errors; M106 to M109 each name the specific XML config file that
     * was not found, while M105 is the generic file-not-found text.
     */
    public static final String M100 = "入力された識別子は設定ファイル中にすでに存在します。\n";
    public static final String M101 = "入力された識別子が設定ファイル中に存在しません。\n";
    public static final String M102 = "指定したフォーマットタイプとドキュメントタイプの組合せは既に存在します。\n";
    public static final String M103 = "指定されたファイル名は無効です。\n";
    public static final String M105 = "ファイルが見つかりません。\n";
    public static final String M106 = "servers_config.xmlが見つかりません。\n";
    public static final String M107 = "client_basic_config.xmlが見つかりません。\n";
    public static final String M108 = "document_type_config.xmlが見つかりません。\n";
    public static final String M109 = "appl_data_config.xmlが見つかりません。\n";
    public static final String M110 = "通信サーバが登録されていません。\n";
    public static final String M111 = "フォーマットタイプが登録されていません。\n";
    public static final String M112 = "ドキュメントタイプが登録されていません。\n";
    public static final String M113 = "相手企業が登録されていません。\n";
    public static final String M114 = "データタイプが登録されていません。\n";
    public static final String M115 = "正しいパスを入力してください。\n";

    /**
     * Time-slot overlap errors that compare an entered start or end time with times already in the
     * table. Some texts are identical: M120, M121, M124 and M127; M122 and M128; and M125 and
     * M129. The text alone therefore cannot tell which check produced a message, so search by
     * constant name instead.
     */
    public static final String M120 = "入力（開始時刻）がテーブル（開始時刻）と重複しています。\n";
    public static final String M121 = "入力（開始時刻）がテーブル（開始時刻）と重複しています。\n";
    public static final String M122 = "入力（開始時刻）がテーブル（終了時刻）と重複しています。\n";
    public static final String M123 = "入力（開始時刻）がテーブル内時間帯と重複しています。\n";
    public static final String M124 = "入力（開始時刻）がテーブル（開始時刻）と重複しています。\n";
    public static final String M125 = "入力（終了時刻）がテーブル（開始時刻）と重複しています。\n";
    public static final String M126 = "入力（開始終了時刻）がテーブル（開始時刻）と重複しています。\n";
    public static final String M127 = "入力（開始時刻）がテーブル（開始時刻）と重複しています。\n";
    public static final String M128 = "入力（開始時刻）がテーブル（終了時刻）と重複しています。\n";
    public static final String M129 = "入力（終了時刻）がテーブル（開始時刻）と重複しています。\n";
    public static final String M130 = "入力（終了時刻）がテーブル（終了時刻）と重複しています。\n";
    public static final String M131 = "入力（開始時刻）がテーブル（開始終了時刻）に重複しています。\n";
    public static final String M132 = "入力（終了時刻）がテーブル（開始終了時刻）に重複しています。\n";
    public static final String M133 = "入力（開始時刻）と入力（終了時刻）が重複しています。\n";
    public static final String M134 = "入力時間帯とテーブル上の時間帯が重複しています。\n";

    /**
     * Text for an internal program error, worded as a bug having occurred in the program.
     */
    public static final String M199 = "プログラム上のバグが発生しました。\n";

    /**
     * Input-check messages. Texts beginning with 以下の ("the following") end in a newline, so field
     * or directory names appended after them start on a fresh line.
     */
    public static final String M200 = "以下の必須項目が入力されていません。\n";
    public static final String M201 = "以下の項目はカッコ内の文字数で入力してください。\n";
    public static final String M202 = "以下の項目はカッコ内の文字種別で入力してください。\n";
    /**
     * The forbidden characters (angle brackets and half-width katakana) are part of the text
     * itself, on an indented second line, so anything appended to this message comes after that
     * line.
     */
    public static final String M203 = "以下の項目で以下の文字は使用しないでください。\n  < > 半角カナ\n";
    public static final String M204 = "正しいディレクトリ名を指定してください。\n";
    public static final String M205 = "以下のディレクトリは存在しません。\n";
    public static final String M206 = "以下のディレクトリは読込権限がありません。\n";
    public static final String M207 = "以下のディレクトリは書込権限がありません。\n";
    public static final String M208 = "以下の項目のうち一つ以上を選択してください。\n";
    /**
     * Here too the banned characters, < and >, sit on their own line before the final newline.
     */
    public static final String M209 = "ディレクトリ名に以下の文字が使用されているディレクトリは指定できません。\n<,>\n";
    /**
     * A success notice placed among the input checks: processing completed normally.
     */
    public static final String M210 = "処理は正常に行われました。\n";
    public static final String M211 = "指定されたファイルは存在しません。\n";
    public static final String M212 = "指定されたファイルは読込権限がありません。\n";
    public static final String M213 = "指定されたファイルは書込み権限がありません。\n";
    public static final String M214 = "以下の項目のうちどちらか一つを選択してください。\n";

    /**
     * Yes/no questions: create a missing file, quit with no identifier registered, quit with
     * format types lacking identifiers, or delete the chosen identifier.
     */
    public static final String M300 = "ファイルが見つかりません。新規に作成しますか？\n";
    public static final String M301 = "識別子が登録されていません。このまま終了しますか？\n";
    public static final String M302 = "以下のフォーマットタイプに識別子が登録されていません。このまま終了しますか？\n";
    public static final String M303 = "指定された識別子を削除しますか？\n";

    /**
     * General screen texts: the screen cannot start, the screen will close, continue processing,
     * create new, and format type not defined.
     */
    public static final String M900 = "この画面は起動できません。\n";
    public static final String M901 = "この画面を終了します。\n";
    public static final String M902 = "処理を続けますか？\n";
    public static final String M903 = "新規に作成しますか？\n";
    public static final String M904 = "フォーマットタイプが定義されていません。\n";

    /**
     * Log texts, none ending in a newline: application start and end, log setup and teardown,
     * start-up arguments, communication monitoring status, and one entry per main-menu or form
     * button.
     */
    public static final String MI400 = "BizXClient管理アプリケーション 開始";
    public static final String MI401 = "BizXClient管理アプリケーション 終了";
    public static final String MI402 = "ログ初期化処理完了";
    public static final String MI403 = "ログ終期化処理完了";
    public static final String MI404 = "起動引数";
    /**
     * Holds only a name, BizXClientProperties, rather than a sentence; MI432 likewise holds just
     * the file name bizxcli.properties.
     */
    public static final String MI405 = "BizXClientProperties";
    public static final String MI406 = "BizXClient通信監視開始";
    public static final String MI407 = "BizXClient通信監視 ステータス 起動中";
    public static final String MI408 = "BizXClient通信監視 ステータス 停止中";
    public static final String MI409 = "BizXClient通信監視 ステータス エラー";
    public static final String MI410 = "メインメニュー ボタン押下 【サーバ】";
    public static final String MI411 = "メインメニュー ボタン押下 【クライアント】";
    public static final String MI412 = "メインメニュー ボタン押下 【構成情報取込】";
    public static final String MI413 = "メインメニュー ボタン押下 【定義情報取込】";
    public static final String MI414 = "メインメニュー ボタン押下 【送受信履歴】";
    public static final String MI415 = "メインメニュー ボタン押下 【システムログ】";
    public static final String MI416 = "メインメニュー ボタン押下 【相手企業】";
    public static final String MI417 = "メインメニュー ボタン押下 【フォーマットタイプ】";
    public static final String MI418 = "メインメニュー ボタン押下 【ドキュメントタイプ】";
    public static final String MI419 = "メインメニュー ボタン押下 【データタイプ】";
    public static final String MI420 = "メインメニュー ボタン押下 【BizXClient起動】";
    public static final String MI421 = "メインメニュー ボタン押下 【BizXClient停止】";
    public static final String MI422 = "メインメニュー ボタン押下 【終了】";
    public static final String MI423 = "ボタン押下 【登録】";
    public static final String MI424 = "ボタン押下 【更新】";
    public static final String MI425 = "ボタン押下 【削除】";
    public static final String MI426 = "ボタン押下 【戻る】";
    public static final String MI427 = "appl_data_config.xmlを更新しました。";
    public static final String MI428 = "client_basic_config.xmlを更新しました。";
    public static final String MI429 = "document_type_config.xmlを更新しました。";
    public static final String MI430 = "schedule_config.xmlを更新しました。";
    public static final String MI431 = "servers_config.xmlを更新しました。";
    public static final String MI432 = "bizxcli.properties";
    /**
     * MI433 and MI442 end with a colon, so a file name concatenated after them reads as label and
     * value. MI438 and MI441 carry the label without a colon.
     */
    public static final String MI433 = "SPIファイル名:";
    /**
     * The only log text with an embedded newline. It reports that two config files were updated
     * and asks for a restart if database connection settings on the history-log tab were changed.
     */
    public static final String MI434 = "client_basic_config.xmlとschedule_config.xmlを更新しました。\n履歴ログ管理タブのデータベース接続情報を更新した場合は本アプリケーションを再起動してください。";
    /**
     * Starts with a tab, so when appended after another text it appears indented; MI443 does the
     * same for DEF files.
     */
    public static final String MI435 = "\tSPIの取り込みに成功しました。";
    public static final String MI436 = "BizXClient SPI取込コマンド 開始";
    public static final String MI437 = "BizXClient SPI取込コマンド 終了";
    public static final String MI438 = "SPIファイル名";
    public static final String MI439 = "BizXClient ApplDataConfig取込コマンド 開始";
    public static final String MI440 = "BizXClient ApplDataConfig取込コマンド 終了";
    public static final String MI441 = "ApplDataConfigファイル名";
    public static final String MI442 = "DEFファイル名:";
    public static final String MI443 = "\tDEFの取り込みに成功しました。";

    /**
     * Read and write markers for each config file, paired so that the even number is the read and
     * the following odd number is the write.
     */
    public static final String MI450 = "読出し 【servers_config】";
    public static final String MI451 = "書込み 【servers_config】";
    public static final String MI452 = "読出し 【client_basic_config】";
    public static final String MI453 = "書込み 【client_basic_config】";
    public static final String MI454 = "読出し 【schedule_config】";
    public static final String MI455 = "書込み 【schedule_config】";
    public static final String MI456 = "読出し 【appl_data_config.xml】";
    public static final String MI457 = "書込み 【appl_data_config.xml】";
    public static final String MI458 = "読出し 【document_type_config.xml】";
    public static final String MI459 = "書込み 【document_type_config.xml】";
    /**
     * Built by concatenation with BizXClientProperties file-name constants, giving the form
     * [name]を[save name]にセーブしました. If those are compile-time constants, the whole text is a
     * constant expression: it is fixed when MsgID is compiled and inlined into callers. Changing a
     * file name there then means recompiling this class and its users. Otherwise the text is fixed
     * when MsgID is initialized.
     */
    public static final String MI460 = "["+ BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME +"]を["+ BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE +"]にセーブしました。";
    public static final String MI461 = "["+ BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME +"]を["+ BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE +"]にセーブしました。";
    public static final String MI462 = "[" + BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE + "]を[" + BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME + "]にリストアしました。";
    public static final String MI463 = "[" + BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE + "]を[" + BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME + "]にリストアしました。";
    public static final String MI464 = "["+ BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE +"]を削除しました。";
    public static final String MI465 = "["+ BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE +"]を削除しました。";
    public static final String MI466 = "["+ BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE +"]を削除しました。";
    public static final String MI467 = "[" + BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME + "]を[" + BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE + "]にセーブしました。";
    public static final String MI468 = "[" + BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE + "]を[" + BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME + "]にリストアしました。";
    /**
     * MI469 reports no duplicate, the counterpart of MW005, which reports that a duplicate exists.
     */
    public static final String MI469 = "重複なし。";

    /**
     * Failure texts for start-up (properties file, database connection, history access, menu
     * launch) and for menu dialog, action and key event handling.
     */
    public static final String MF000 = "プロパティファイルの読込に失敗しました。";
    public static final String MF001 = "DB接続に失敗しました。";
    public static final String MF002 = "履歴アクセス初期化処理に失敗しました。";
    public static final String MF003 = "ManagementMenu起動に失敗しました。";
    public static final String MF004 = "ManagementMenuでダイアログエラーが発生しました。";
    public static final String MF005 = "ManagementMenuアクションイベントエラー";
    public static final String MF006 = "ManagementMenuキーイベントエラー";
    public static final String MF007 = "SPI取込コマンド起動に失敗しました。";
    /**
     * Per-file failures: MF020 to MF024 for writes, MF025 to MF029 for reads and MF030 to MF034
     * for log output. Each group lists the files in the same order: appl_data, client_basic,
     * document_type, schedule, servers.
     */
    public static final String MF020 = "appl_data_config.xmlの書込みに失敗しました。";
    public static final String MF021 = "client_basic_config.xmlの書込みに失敗しました。";
    public static final String MF022 = "document_type_config.xmlの書込みに失敗しました。";
    public static final String MF023 = "schedule_config.xmlの書込みに失敗しました。";
    public static final String MF024 = "servers_config.xmlの書込みに失敗しました。";
    public static final String MF025 = "appl_data_config.xmlの読込みに失敗しました。";
    public static final String MF026 = "client_basic_config.xmlの読込みに失敗しました。";
    public static final String MF027 = "document_type_config.xmlの読込みに失敗しました。";
    public static final String MF028 = "schedule_config.xmlの読込みに失敗しました。";
    public static final String MF029 = "servers_config.xmlの読込みに失敗しました。";
    public static final String MF030 = "appl_data_config.xmlのログ出力に失敗しました。";
    public static final String MF031 = "client_basic_config.xmlのログ出力に失敗しました。";
    public static final String MF032 = "document_type_config.xmlのログ出力に失敗しました。";
    public static final String MF033 = "schedule_config.xmlのログ出力に失敗しました。";
    public static final String MF034 = "servers_config.xmlのログ出力に失敗しました。";
    public static final String MF035 = "SPIファイルのservers_config部の読出しに失敗しました。";
    public static final String MF036 = "SPIファイルのdocument_type_config部の読出しに失敗しました。";
    /**
     * Save, restore and delete failures, built from BizXClientProperties names like the MI460 to
     * MI468 texts; MF043 and MF045, which sit among them, are plain literals.
     */
    public static final String MF037 = "["+ BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME +"]のセーブに失敗しました。";
    public static final String MF038 = "["+ BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME +"]のセーブに失敗しました。";
    public static final String MF039 = "["+ BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE +"]のリストアに失敗しました。";
    public static final String MF040 = "["+ BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE +"]のリストアに失敗しました。";
    public static final String MF041 = "["+ BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME_SAVE +"]のファイル削除に失敗しました。";
    public static final String MF042 = "["+ BizXClientProperties.CONF_DOCUMENT_TYPE_CONFIG_FILE_NAME_SAVE +"]のファイル削除に失敗しました。";
    public static final String MF043 = "通信システムのステータス読出しでエラーが発生しました。";
    public static final String MF044 = "["+ BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE +"]のファイル削除に失敗しました。";
    public static final String MF045 = "定義情報ファイルの読出しに失敗しました。";
    public static final String MF046 = "["+ BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME +"]のセーブに失敗しました。";
    public static final String MF047 = "["+ BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE +"]のリストアに失敗しました。";

    /**
     * Text for invalid parameters passed when the program starts.
     */
    public static final String ME001 = "プログラム起動時のパラメータが不正です。";

    /**
     * Unlike the other failure texts, MF099 ends with a newline, as the numbered dialog messages
     * do.
     */
    public static final String MF099 = "予期せぬエラーが発生しました。\n";

    /**
     * Warnings: the start or stop file does not exist, an application start error, the chosen file
     * is not an SPI file, and a duplicate was found.
     */
    public static final String MW001 = "起動ファイルが存在しません。";
    public static final String MW002 = "停止ファイルが存在しません。";
    public static final String MW003 = "アプリケーション起動エラー";
    public static final String MW004 = "選択したファイルはSPIファイルではありません。";
    public static final String MW005 = "重複あり。";

    
    /** コンストラクタ */
    public MsgID() {

    }
}
