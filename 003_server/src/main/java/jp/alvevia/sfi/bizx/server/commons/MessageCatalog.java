/*
 * Holds the server's message texts as public string constants, each made of a five-character ID
 * such as SF001 and a body text, grouped by a two-letter prefix and mostly split into numeric
 * bands that start at 001, 201 and 601. Bodies that need run-time values carry numbered
 * placeholders {0}, {1} and so on, which the caller must supply in the order the text expects.
 * Callers read the messages through the static fields, so no instance is needed. The constructor
 * only records the simple name of the constructed class in a static field that all instances
 * share.
 */
package jp.alvevia.sfi.bizx.server.commons;

/**
 * Every message field is a public static final String built only from literals, so each is a
 * compile-time constant that Java copies into the classes that use it; after a text or ID changes,
 * those classes must be recompiled too, or they keep the old value. The ID is repeated inside each
 * string, so a new constant's field name and leading ID have to be kept in step by hand.
 */
public class MessageCatalog extends BizXBase {
	/**
	 * Static, so one value is shared by every instance and by subclasses; each constructor call
	 * overwrites it, and the last object built decides what it holds.
	 */
	private static String className = "";

	/**
	 * メッセージマクロ
	 * STnnn：Message
	 */
	public static final String sample = "STnnn：Message";

	// 各メッセージは「メッセージID + タブ + 本文」の形式
	public static final String SF000 = "SF000";
	/**
	 * From here on, each ID and its body are joined by one tab character, so the ID is the text
	 * before the first tab and the body is the text after it; {0} here takes the path of the log
	 * settings file.
	 */
	public static final String SF001 = "SF001" + "	" + "ログ設定ファイル[{0}]が存在しません。";
	public static final String SF002 = "SF002" + "	" + "Loggerオブジェクトが取得できません。ログ設定ファイル[{0}]のログ出力パスを確認してください。";
	public static final String SF003 = "SF003" + "	" + "読み込み対象ファイル[{0}]が存在しません。";
	public static final String SF004 = "SF004" + "	" + "対象ファイル[{0}]には読み込み権限がありません。";
	public static final String SF005 = "SF005" + "	" + "対象ファイル[{0}]には書き込み権限がありません。";
	/**
	 * SF006 through SF010 hold only the ID and the tab with no body text, so anything that reads
	 * the body of one of these gets nothing after the tab.
	 */
	public static final String SF006 = "SF006" + "	";
	public static final String SF007 = "SF007" + "	";
	public static final String SF008 = "SF008" + "	";
	public static final String SF009 = "SF009" + "	";
	public static final String SF010 = "SF010" + "	";
	/**
	 * SF201 to SF203 take no arguments and report that the log4j setup, the initial settings or
	 * the DB logger could not be created.
	 */
	public static final String SF201 = "SF201" + "	" + "log4jの生成に失敗しました。";
	public static final String SF202 = "SF202" + "	" + "初期設定情報の取得に失敗しました。";
	public static final String SF203 = "SF203" + "	" + "DBLoggerの生成に失敗しました。";
	/**
	 * SF204 through SF217 report that a named setting could not be read. The bracketed key name is
	 * fixed text, not a placeholder, so these take no arguments, and each key has its own ID.
	 */
	public static final String SF204 = "SF204" + "	" + "設定情報[MyServerId]の値が取得できませんでした。";
	public static final String SF205 = "SF205" + "	" + "設定情報[WSId]の値が取得できませんでした。";
	public static final String SF206 = "SF206" + "	" + "設定情報[WSName]の値が取得できませんでした。";
	public static final String SF207 = "SF207" + "	" + "設定情報[WSDesc]の値が取得できませんでした。";
	public static final String SF208 = "SF208" + "	" + "設定情報[WSUrl]の値が取得できませんでした。";
	public static final String SF209 = "SF209" + "	" + "設定情報[AuthMode]の値が取得できませんでした。";
	public static final String SF210 = "SF210" + "	" + "設定情報[MessageHeaderNS]の値が取得できませんでした。";
	public static final String SF211 = "SF211" + "	" + "設定情報[DataStockForm]の値が取得できませんでした。";
	public static final String SF212 = "SF212" + "	" + "設定情報[CipherInfo]の値が取得できませんでした。";
	public static final String SF213 = "SF213" + "	" + "設定情報[CipherAlgorithm]の値が取得できませんでした。";
	public static final String SF214 = "SF214" + "	" + "設定情報[HashAlgorithm]の値が取得できませんでした。";
	public static final String SF215 = "SF215" + "	" + "設定情報[AlgoGetterForm]の値が取得できませんでした。";
	public static final String SF216 = "SF216" + "	" + "設定情報[FileBufferSize]の値が取得できませんでした。";
	public static final String SF217 = "SF217" + "	" + "設定情報[DBInfoConfFilePath]の値が取得できませんでした。";
	/**
	 * SF218 and SF219 take one argument, the message identifier, and report that the message does
	 * not exist or has not been received yet.
	 */
	public static final String SF218 = "SF218" + "	" + "該当メッセージ[{0}]が存在しません。";
	public static final String SF219 = "SF219" + "	" + "該当メッセージ[{0}]は受信処理が行われておりません。";
	public static final String SF220 = "SF220" + "	" + "メッセージデータを格納するためのプロパティ情報が正しくセットされておりません。";
	public static final String SF221 = "SF221" + "	" + "メッセージデータを取得するためのプロパティ情報が正しくセットされておりません。";
	public static final String SF222 = "SF222" + "	" + "設定情報[PackageName]の値が取得できませんでした。";
	public static final String SF223 = "SF223" + "	" + "設定情報[DriverName]の値が取得できませんでした。";
	public static final String SF224 = "SF224" + "	" + "設定情報[URL]の値が取得できませんでした。";
	public static final String SF225 = "SF225" + "	" + "設定情報[UserId]の値が取得できませんでした。";
	public static final String SF226 = "SF226" + "	" + "設定情報[Password]の値が取得できませんでした。";
	public static final String SF227 = "SF227" + "	" + "設定情報[ConnPoolingType]の値が取得できませんでした。";
	public static final String SF228 = "SF228" + "	" + "設定情報[ConnMaxPoolingCount]の値が取得できませんでした。";
	public static final String SF229 = "SF229" + "	" + "設定情報[ConnMinPoolingCount]の値が取得できませんでした。";
	public static final String SF230 = "SF230" + "	" + "設定情報[ConnWaitTime]の値が取得できませんでした。";
	/**
	 * From SF231 the settings messages report an invalid value rather than a missing one, and {0}
	 * receives the configured value. For most numeric keys they come in pairs: one for a value
	 * above the system limit, one for a value outside the allowed range, for example
	 * ConnPoolingType 1 to 4 in SF238 and SF239.
	 */
	public static final String SF231 = "SF231" + "	" + "設定情報[DBLogput]は「true」か「false」の値で設定する必要があります。設定値=[{0}]";
	public static final String SF232 = "SF232" + "	" + "設定情報[DataStockForm]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF233 = "SF233" + "	" + "設定情報[DataStockForm]は「1」または「2」の値で設定する必要があります。設定値=[{0}]";
	public static final String SF234 = "SF234" + "	" + "設定情報[TraceMode]は「true」か「false」の値で設定する必要があります。設定値=[{0}]";
	public static final String SF235 = "SF235" + "	" + "設定情報[FileBufferSize]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF236 = "SF236" + "	" + "設定情報[FileBufferSize]は「0」より大きな値で設定する必要があります。設定値=[{0}]";
	public static final String SF237 = "SF237" + "	" + "設定情報[ConnPoolMode]は「true」か「false」の値で設定する必要があります。設定値=[{0}]";
	public static final String SF238 = "SF238" + "	" + "設定情報[ConnPoolingType]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF239 = "SF239" + "	" + "設定情報[ConnPoolingType]は「1」から「4」までの値で設定する必要があります。設定値=[{0}]";
	public static final String SF240 = "SF240" + "	" + "設定情報[ConnMaxPoolingCount]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF241 = "SF241" + "	" + "設定情報[ConnMaxPoolingCount]は「1」より大きな値で設定する必要があります。設定値=[{0}]";
	public static final String SF242 = "SF242" + "	" + "設定情報[ConnMinPoolingCount]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF243 = "SF243" + "	" + "設定情報[ConnMinPoolingCount]は「1」より大きな値で設定する必要があります。設定値=[{0}]";
	/**
	 * Takes two arguments in a fixed order: {0} is the minimum and {1} the maximum, so swapping
	 * them prints the pair reversed.
	 */
	public static final String SF244 = "SF244" + "	" + "設定情報[ConnMinPoolingCount]は[ConnMaxPoolingCount]と同じであるか、より小さい値で設定する必要があります。設定値min=[{0}]、max=[{1}]";
	public static final String SF245 = "SF245" + "	" + "設定情報[ConnWaitTime]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF246 = "SF246" + "	" + "設定情報[ConnWaitTime]は「0」より大きな値で設定する必要があります。設定値=[{0}]";
	public static final String SF247 = "SF247" + "	" + "設定情報[ServerSystemAdminId]の値が取得できませんでした。";
	public static final String SF248 = "SF248" + "	" + "設定情報[ServerSystemAdminId]にはピリオドを含むことが認められません。設定値=[{0}]";
	public static final String SF249 = "SF249" + "	" + "設定情報[RCFormatType]の値が取得できませんでした。";
	public static final String SF250 = "SF250" + "	" + "設定情報[RCDocumentType]の値が取得できませんでした。";
	public static final String SF251 = "SF251" + "	" + "設定情報[ConnPoolMode]の値が取得できませんでした。";
	/**
	 * SF252 through SF266 follow the same layout as SF227 through SF246 for the Adapter-prefixed
	 * connection keys: first the missing-value messages, then the invalid-value messages that take
	 * the configured value in {0}.
	 */
	public static final String SF252 = "SF252" + "	" + "設定情報[AdapterConnPoolMode]の値が取得できませんでした。";
	public static final String SF253 = "SF253" + "	" + "設定情報[AdapterConnPoolingType]の値が取得できませんでした。";
	public static final String SF254 = "SF254" + "	" + "設定情報[AdapterConnMaxPoolingCount]の値が取得できませんでした。";
	public static final String SF255 = "SF255" + "	" + "設定情報[AdapterConnMinPoolingCount]の値が取得できませんでした。";
	public static final String SF256 = "SF256" + "	" + "設定情報[AdapterConnWaitTime]の値が取得できませんでした。";
	public static final String SF257 = "SF257" + "	" + "設定情報[AdapterConnPoolMode]は「true」か「false」の値で設定する必要があります。設定値=[{0}]";
	public static final String SF258 = "SF258" + "	" + "設定情報[AdapterConnPoolingType]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF259 = "SF259" + "	" + "設定情報[AdapterConnPoolingType]は「1」から「4」までの値で設定する必要があります。設定値=[{0}]";
	public static final String SF260 = "SF260" + "	" + "設定情報[AdapterConnMaxPoolingCount]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF261 = "SF261" + "	" + "設定情報[AdapterConnMaxPoolingCount]は「1」より大きな値で設定する必要があります。設定値=[{0}]";
	public static final String SF262 = "SF262" + "	" + "設定情報[AdapterConnMinPoolingCount]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF263 = "SF263" + "	" + "設定情報[AdapterConnMinPoolingCount]は「1」より大きな値で設定する必要があります。設定値=[{0}]";
	/**
	 * Like SF244, {0} is the minimum and {1} the maximum.
	 */
	public static final String SF264 = "SF264" + "	" + "設定情報[AdapterConnMinPoolingCount]は[ConnMaxPoolingCount]と同じであるか、より小さい値で設定する必要があります。設定値min=[{0}]、max=[{1}]";
	public static final String SF265 = "SF265" + "	" + "設定情報[AdapterConnWaitTime]はシステムで規定の値を超過しております。設定値=[{0}]";
	public static final String SF266 = "SF266" + "	" + "設定情報[AdapterConnWaitTime]は「0」より大きな値で設定する必要があります。設定値=[{0}]";
	/**
	 * SF267 through SF270 carry the ID and tab only, with no body.
	 */
	public static final String SF267 = "SF267" + "	";
	public static final String SF268 = "SF268" + "	";
	public static final String SF269 = "SF269" + "	";
	public static final String SF270 = "SF270" + "	";
	/**
	 * The SF6xx band covers another group of connection settings. SF605 to SF609 name the same
	 * keys as SF222 to SF226 under different IDs, so only the ID tells apart which group of
	 * settings failed.
	 */
	public static final String SF601 = "SF601" + "	" + "設定情報[ConnMaxIdle]の値が取得できませんでした。";
	public static final String SF602 = "SF602" + "	" + "設定情報[ConnMinIdle]の値が取得できませんでした。";
	public static final String SF603 = "SF603" + "	" + "設定情報[ConnMaxWait]の値が取得できませんでした。";
	public static final String SF604 = "SF604" + "	" + "設定情報[ConnWhenExhaustedAction]の値が取得できませんでした。";
	public static final String SF605 = "SF605" + "	" + "設定情報[PackageName]の値が取得できませんでした。";
	public static final String SF606 = "SF606" + "	" + "設定情報[DriverName]の値が取得できませんでした。";
	public static final String SF607 = "SF607" + "	" + "設定情報[URL]の値が取得できませんでした。";
	public static final String SF608 = "SF608" + "	" + "設定情報[UserId]の値が取得できませんでした。";
	public static final String SF609 = "SF609" + "	" + "設定情報[Password]の値が取得できませんでした。";
	public static final String SF610 = "SF610" + "	" + "設定情報[ConnMaxLimit]の値が取得できませんでした。";
	public static final String SF611 = "SF611" + "	" + "設定情報[ConnMinLimit]の値が取得できませんでした。";
	/**
	 * SF612 through SF615 carry the ID and tab only.
	 */
	public static final String SF612 = "SF612" + "	";
	public static final String SF613 = "SF613" + "	";
	public static final String SF614 = "SF614" + "	";
	public static final String SF615 = "SF615" + "	";
	/**
	 * SE000, like SF000 and SW000, is the bare ID with no tab and no body, unlike every other
	 * ID-bearing constant, so code that splits on the tab finds no separator in these three.
	 */
	public static final String SE000 = "SE000";
	/**
	 * SE001 through SE005 carry the ID and tab only.
	 */
	public static final String SE001 = "SE001" + "	";
	public static final String SE002 = "SE002" + "	";
	public static final String SE003 = "SE003" + "	";
	public static final String SE004 = "SE004" + "	";
	public static final String SE005 = "SE005" + "	";
	/**
	 * SE201 to SE204 take no arguments and tell apart a method that is not implemented yet from
	 * one the system does not support, first for getting the encryption algorithm and then for the
	 * authentication mode.
	 */
	public static final String SE201 = "SE201" + "	" + "現在実装されてない暗号化アルゴリズム取得方式です。";
	public static final String SE202 = "SE202" + "	" + "システムでサポートされてない暗号化アルゴリズム取得方式です。";
	public static final String SE203 = "SE203" + "	" + "現バージョンでは実装されてない認証方式です。";
	public static final String SE204 = "SE204" + "	" + "システムでサポートされてない認証方式です。";
	/**
	 * SE205 reports a refused logon; SE206 reports that the hash of the retrieved data differs
	 * from the hash stored at send time.
	 */
	public static final String SE205 = "SE205" + "	" + "ログオンエラー：本システムへの認証が拒否されました。";
	public static final String SE206 = "SE206" + "	" + "送信時に格納したメッセージに対するハッシュ値と取得したデータに対するハッシュ値が異なります。データが改竄された可能性があります。";
	public static final String SE207 = "SE207" + "	" + "メッセージデータ暗号化に必要な情報が取得できません。";
	public static final String SE208 = "SE208" + "	" + "メッセージデータ復号化に必要な情報が取得できません。";
	public static final String SE209 = "SE209" + "	" + "引数[path]の値がNULLです。";
	public static final String SE210 = "SE210" + "	" + "引数[msgBoxPath]の値がNULLです。";
	/**
	 * SE211 to SE213 take a path in {0}: the message box path for SE211, the message data file for
	 * SE212 and SE213.
	 */
	public static final String SE211 = "SE211" + "	" + "指定されたメッセージボックスパス[{0}]は存在しません。";
	public static final String SE212 = "SE212" + "	" + "指定されたメッセージデータファイル[{0}]が生成できませんでした。";
	public static final String SE213 = "SE213" + "	" + "指定されたメッセージデータファイル[{0}]への書き込み権限がありません。";
	public static final String SE214 = "SE214" + "	" + "引数[msgFilePath]の値がNULLです。";
	public static final String SE215 = "SE215" + "	" + "保存メッセージデータファイル[{0}]が存在しません。";
	public static final String SE216 = "SE216" + "	" + "保存メッセージデータファイル[{0}]への読み込み権限がありません。";
	public static final String SE217 = "SE217" + "	" + "MessageHeaderに[From]タグが存在しません。";
	/**
	 * SE218 and SE219 take three arguments in the order senderId, messageId, status.
	 */
	public static final String SE218 = "SE218" + "	" + "更新対象となるメッセージが履歴に存在しません。senderId=[{0}]、messageId=[{1}]、status=[{2}]";
	public static final String SE219 = "SE219" + "	" + "条件に合致するメッセージに対しての履歴更新に失敗しました。senderId=[{0}]、messageId=[{1}]、status=[{2}]";
	public static final String SE220 = "SE220" + "	" + "取得したメッセージデータは改竄されている可能性があります。取得メッセージのデータ長もしくはハッシュ値が送信されたメッセージのそれらと一致しません。";
	public static final String SE221 = "SE221" + "	" + "このサーバ[URI={0}]宛のメッセージではありません。";
	public static final String SE222 = "SE222" + "	" + "オプション指定のフォーマットタイプ・ドキュメントタイプが一方しか指定されておりません。";
	/**
	 * SE223 through SE229 report a required item left unset; the item's label and field name are
	 * fixed text, so no arguments are passed.
	 */
	public static final String SE223 = "SE223" + "	" + "必須項目[企業識別子：partyId]の値がセットされておりません。";
	public static final String SE224 = "SE224" + "	" + "必須項目[メッセージボックス名称：messageBoxName]の値がセットされておりません。";
	public static final String SE225 = "SE225" + "	" + "必須項目[クライアント識別子：fromId]の値がセットされておりません。";
	public static final String SE226 = "SE226" + "	" + "必須項目[ユーザ識別子：loginId]の値がセットされておりません。";
	public static final String SE227 = "SE227" + "	" + "必須項目[パスワード：password]の値がセットされておりません。";
	public static final String SE228 = "SE228" + "	" + "必須項目[有効開始日：availBeginDateTime]の値がセットされておりません。";
	public static final String SE229 = "SE229" + "	" + "必須項目[有効終了日：availEndDateTime]の値がセットされておりません。";
	/**
	 * SE230 to SE232 take the value that was actually received in {0}, for the send check type,
	 * the receive check type and the priority flag.
	 */
	public static final String SE230 = "SE230" + "	" + "送信検証タイプの値が正しくありません。取得した送信検証タイプの値[{0}]";
	public static final String SE231 = "SE231" + "	" + "受信検証タイプの値が正しくありません。取得した受信検証タイプの値[{0}]";
	public static final String SE232 = "SE232" + "	" + "優先フラグの値が正しくありません。取得した優先フラグの値[{0}]";
	/**
	 * Takes three arguments: the party in {0} and its validity start and end in {1} and {2}.
	 */
	public static final String SE233 = "SE233" + "	" + "企業[{0}]はマスタ内で現在、有効と認められない状態です。有効開始日[{1}]、有効終了日[{2}]";
	public static final String SE234 = "SE234" + "	" + "送信企業[{0}]が企業マスタに存在しません。";
	public static final String SE235 = "SE235" + "	" + "受信企業[{0}]が企業マスタに存在しません。";
	public static final String SE236 = "SE236" + "	" + "「verify」メソッドがPutDocument以外のSoapRPCで呼び出されています。";
	public static final String SE237 = "SE237" + "	" + "送信検証を行うための情報が取得できません。";
	public static final String SE238 = "SE238" + "	" + "受信検証を行うための情報が取得できません。";
	/**
	 * These checks use up to six arguments. SE239, SE243 take sender and receiver; SE240 adds the
	 * start and end dates as {2} and {3}; SE241 takes sender, receiver, format type, document
	 * type, start and end as {0} to {5}; SE242 takes format type, document type, start and end.
	 */
	public static final String SE239 = "SE239" + "	" + "送信検証タイプによる検証でエラーが発生しました。送信企業[{0}]と受信企業[{1}]の取引関係情報が適切でありません。両者のマスタ上の関連を確認してください。";
	public static final String SE240 = "SE240" + "	" + "送信企業[{0}]と受信企業[{1}]はマスタ内で現在、取引関係が有効と認められない状態です。有効開始日[{2}]、有効終了日[{3}]";
	public static final String SE241 = "SE241" + "	" + "送信企業[{0}]と受信企業[{1}]間で、指定のフォーマットタイプ[{2}]と指定ドキュメントタイプ[{3}]は有効と認められないメッセージ種別です。有効開始日[{4}]、有効終了日[{5}]";
	public static final String SE242 = "SE242" + "	" + "指定のフォーマットタイプ[{0}]と指定ドキュメントタイプ[{1}]はマスタ内で現在、有効と認められないメッセージ種別です。有効開始日[{2}]、有効終了日[{3}]";
	public static final String SE243 = "SE243" + "	" + "受信検証タイプによる検証でエラーが発生しました。送信企業[{0}]と受信企業[{1}]の取引関係情報が適切でありません。両者のマスタ上の関連を確認してください。";
	public static final String SE244 = "SE244" + "	" + "メッセージボックスグループフォルダ[{0}]が存在しません。";
	public static final String SE245 = "SE245" + "	" + "受信企業[{0}]のメッセージボックス[{1}]が存在しません。";
	/**
	 * SE246 and SE247 take the missing or empty MessageHeader tag name in {0}.
	 */
	public static final String SE246 = "SE246" + "	" + "MessageHeaderに[{0}]タグが存在しません。";
	public static final String SE247 = "SE247" + "	" + "MessageHeaderの[{0}]タグに値がセットされていません。";
	public static final String SE248 = "SE248" + "	" + "フォーマットタイプ・ドキュメントタイプの各識別子情報が取得できませんでした。";
	public static final String SE249 = "SE249" + "	" + "システム管理者情報の生成に失敗しました。管理者ID=[{0}]";
	public static final String SE250 = "SE250" + "	" + "MessageHeaderタグが認識できません。";
	/**
	 * SE601 takes no arguments; SE602 takes the sender party ID, receiver party ID and message ID
	 * in that order.
	 */
	public static final String SE601 = "SE601" + "	" + "システムで許可されていない抽出条件が指定されています。";
	public static final String SE602 = "SE602" + "	" + "以下のメッセージの履歴登録に失敗しました。送信企業識別子=[{0}]、受信企業識別子=[{1}]、メッセージID=[{2}]";
	public static final String SE603 = "SE603" + "	";
	public static final String SE604 = "SE604" + "	";
	public static final String SE605 = "SE605" + "	";
	/**
	 * SW000 is the bare ID with no tab, as are SF000 and SE000.
	 */
	public static final String SW000 = "SW000";
	/**
	 * SW001 takes the file in {0} and the key in {1}; SW002 names the system properties in its
	 * text, so its key moves to {0}.
	 */
	public static final String SW001 = "SW001" + "	" + "{0}ファイルに該当のKeyがありません：key={1}";
	public static final String SW002 = "SW002" + "	" + "SystemPropertyに該当のKeyがありません：key={0}";
	public static final String SW003 = "SW003" + "	";
	public static final String SW004 = "SW004" + "	";
	public static final String SW005 = "SW005" + "	";
	/**
	 * SW201 through SW234 report a rejected property value; the text says whether the argument was
	 * null or negative, and the property name is fixed text, so none of them take arguments.
	 */
	public static final String SW201 = "SW201" + "	" + "セットしようとしたプロパティ[cipherAlgo]は引数がnullです。";
	public static final String SW202 = "SW202" + "	" + "セットしようとしたプロパティ[cipherInfo]は引数がnullです。";
	public static final String SW203 = "SW203" + "	" + "セットしようとしたプロパティ[hashAlgo]は引数がnullです。";
	public static final String SW204 = "SW204" + "	" + "HTTPヘッダに『Authorization』が設定されておりません。";
	public static final String SW205 = "SW205" + "	" + "ログインIDかパスワードのいずれかが正しくありません。";
	public static final String SW206 = "SW206" + "	" + "セットしようとしたプロパティ[cryptIV]は引数がnullです。";
	public static final String SW207 = "SW207" + "	" + "セットしようとしたプロパティ[cryptKey]は引数がnullです。";
	public static final String SW208 = "SW208" + "	" + "セットしようとしたプロパティ[senderId]は引数がnullです。";
	public static final String SW209 = "SW209" + "	" + "セットしようとしたプロパティ[receiverId]は引数がnullです。";
	public static final String SW210 = "SW210" + "	" + "セットしようとしたプロパティ[messageId]は引数がnullです。";
	public static final String SW211 = "SW211" + "	" + "セットしようとしたプロパティ[messageBoxGroupNr]は引数がマイナスの値です。";
	public static final String SW212 = "SW212" + "	" + "セットしようとしたプロパティ[status]は引数がマイナスの値です。";
	public static final String SW213 = "SW213" + "	" + "セットしようとしたプロパティ[retryCount]は引数がマイナスの値です。";
	public static final String SW214 = "SW214" + "	" + "セットしようとしたプロパティ[sendDateTime]は引数がnullです。";
	public static final String SW215 = "SW215" + "	" + "セットしようとしたプロパティ[receiveDateTime]は引数がnullです。";
	public static final String SW216 = "SW216" + "	" + "セットしようとしたプロパティ[serverName]は引数がnullです。";
	public static final String SW217 = "SW217" + "	" + "セットしようとしたプロパティ[formatTypeNo]は引数がマイナスの値です。";
	public static final String SW218 = "SW218" + "	" + "セットしようとしたプロパティ[formatTypeName]は引数がnullです。";
	public static final String SW219 = "SW219" + "	" + "セットしようとしたプロパティ[documentTypeNo]は引数がマイナスの値です。";
	public static final String SW220 = "SW220" + "	" + "セットしようとしたプロパティ[documentTypeName]は引数がnullです。";
	public static final String SW221 = "SW221" + "	" + "セットしようとしたプロパティ[compressType]は引数がマイナスの値です。";
	public static final String SW222 = "SW222" + "	" + "セットしようとしたプロパティ[cryptType]は引数がマイナスの値です。";
	public static final String SW223 = "SW223" + "	" + "セットしようとしたプロパティ[regDateTime]は引数がnullです。";
	public static final String SW224 = "SW224" + "	" + "セットしようとしたプロパティ[updDateTime]は引数がnullです。";
	public static final String SW225 = "SW225" + "	" + "セットしようとしたプロパティ[filePath]は引数がnullです。";
	public static final String SW226 = "SW226" + "	" + "セットしようとしたプロパティ[currentFilePath]は引数がnullです。";
	public static final String SW227 = "SW227" + "	" + "セットしようとしたプロパティ[dataLength]は引数がマイナスの値です。";
	public static final String SW228 = "SW228" + "	" + "セットしようとしたプロパティ[data]は引数がnullです。";
	public static final String SW229 = "SW229" + "	" + "セットしようとしたプロパティ[dataHash]は引数がnullです。";
	/**
	 * SW230, SW231 and SW233 repeat the texts of SW222, SW207 and SW206 under different IDs; SW232
	 * and SW234 instead report that no Crypt object exists yet, so the key or IV cannot be set.
	 */
	public static final String SW230 = "SW230" + "	" + "セットしようとしたプロパティ[cryptType]は引数がマイナスの値です。";
	public static final String SW231 = "SW231" + "	" + "セットしようとしたプロパティ[cryptKey]は引数がnullです。";
	public static final String SW232 = "SW232" + "	" + "Cryptオブジェクトが生成されておりません。プロパティ[cryptKey]はセットできません。";
	public static final String SW233 = "SW233" + "	" + "セットしようとしたプロパティ[cryptIV]は引数がnullです。";
	public static final String SW234 = "SW234" + "	" + "Cryptオブジェクトが生成されておりません。プロパティ[cryptIV]はセットできません。";
	public static final String SW235 = "SW235" + "	";
	/**
	 * SW601 to SW605 take no arguments and cover null connection settings and a connection that
	 * could not be obtained.
	 */
	public static final String SW601 = "SW601" + "	" + "セットしようとしたプロパティ[connDriverName]は引数がnullです。";
	public static final String SW602 = "SW602" + "	" + "セットしようとしたプロパティ[connUrl]は引数がnullです。";
	public static final String SW603 = "SW603" + "	" + "セットしようとしたプロパティ[connUserId]は引数がnullです。";
	public static final String SW604 = "SW604" + "	" + "セットしようとしたプロパティ[connPassword]は引数がnullです。";
	public static final String SW605 = "SW605" + "	" + "Connectionが取得できませんでした。";
	/**
	 * Takes no arguments; the two limits named in the text are not filled in.
	 */
	public static final String SW606 = "SW606" + "	" + "セットしようとしたプロパティ[connMaxLimit]は[connMinLimit]より小さな値となってます。";
	public static final String SW607 = "SW607" + "	";
	public static final String SW608 = "SW608" + "	";
	public static final String SW609 = "SW609" + "	";
	public static final String SW610 = "SW610" + "	";
	/**
	 * SI001 to SI003 take no arguments.
	 */
	public static final String SI001 = "SI001" + "	" + "Loggerオブジェクトが生成されました。ログ出力を開始します。";
	public static final String SI002 = "SI002" + "	" + "障害発生状態から回復しました。エラーログ出力を再開します。";
	public static final String SI003 = "SI003" + "	" + "Propetyオブジェクトのコンストラクタを読み込みました。";
	/**
	 * SI004 to SI007 take the file in {0}, then key and item in {1} and {2}; SI007 uses only {0}.
	 * SI008 and SI009 name the system properties in the text, so key and item move to {0} and {1}.
	 */
	public static final String SI004 = "SI004" + "	" + "{0}ファイルから値を取得：key={1}、item={2}";
	public static final String SI005 = "SI005" + "	" + "{0}ファイルに値を設定：key={1}、item={2}";
	public static final String SI006 = "SI006" + "	" + "{0}ファイルに右のプロパティを書き込み：key={1}、item={2}";
	public static final String SI007 = "SI007" + "	" + "{0}ファイルにプロパティ書き込み完了";
	public static final String SI008 = "SI008" + "	" + "SystemPropertyから値を取得：key={0}、item={1}";
	public static final String SI009 = "SI009" + "	" + "SystemPropertyに値を設定：key={0}、item={1}";
	public static final String SI010 = "SI010" + "	";
	/**
	 * SI201 and SI202 take two values in order: the one from the SOAP header, then the one from
	 * the party table.
	 */
	public static final String SI201 = "SI201" + "	" + "FromIdが異なります。SOAPHeader：{0}, PartyTable：{1}";
	public static final String SI202 = "SI202" + "	" + "PartyIdが異なります。SOAPHeader：{0}, PartyTable：{1}";
	/**
	 * SI203 through SI218 each log one setting, with the value read passed in {0} and the key name
	 * fixed in the text.
	 */
	public static final String SI203 = "SI203" + "	" + "設定情報取得：[MyServerId={0}]";
	public static final String SI204 = "SI204" + "	" + "設定情報取得：[WSId={0}]";
	public static final String SI205 = "SI205" + "	" + "設定情報取得：[WSName={0}]";
	public static final String SI206 = "SI206" + "	" + "設定情報取得：[WSDesc={0}]";
	public static final String SI207 = "SI207" + "	" + "設定情報取得：[WSUrl={0}]";
	public static final String SI208 = "SI208" + "	" + "設定情報取得：[AuthMode={0}]";
	public static final String SI209 = "SI209" + "	" + "設定情報取得：[DBLogput={0}]";
	public static final String SI210 = "SI210" + "	" + "設定情報取得：[MessageHeaderNS={0}]";
	public static final String SI211 = "SI211" + "	" + "設定情報取得：[DataStockForm={0}]";
	public static final String SI212 = "SI212" + "	" + "設定情報取得：[TraceMode={0}]";
	public static final String SI213 = "SI213" + "	" + "設定情報取得：[CipherInfo={0}]";
	public static final String SI214 = "SI214" + "	" + "設定情報取得：[CipherAlgorithm={0}]";
	public static final String SI215 = "SI215" + "	" + "設定情報取得：[HashAlgorithm={0}]";
	public static final String SI216 = "SI216" + "	" + "設定情報取得：[AlgoGetterForm={0}]";
	public static final String SI217 = "SI217" + "	" + "設定情報取得：[FileBufferSize={0}]";
	public static final String SI218 = "SI218" + "	" + "設定情報取得：[DBInfoConfFilePath={0}]";
	/**
	 * Start and success messages for the document operations share the argument order hostInfo,
	 * senderId, receiverId, messageId; SI221 takes only hostInfo and receiverId, and SI226 takes
	 * hostInfo, receiverId and messageId.
	 */
	public static final String SI219 = "SI219" + "	" + "PutDocumentを開始します。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]";
	public static final String SI220 = "SI220" + "	" + "PutDocumentが成功しました。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]";
	public static final String SI221 = "SI221" + "	" + "GetDocumentを開始します。hostInfo=[{0}]、receiverId=[{1}]";
	public static final String SI222 = "SI222" + "	" + "GetDocumentが成功しました。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]";
	public static final String SI223 = "SI223" + "	" + "ConfirmDocumentを開始します。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]";
	public static final String SI224 = "SI224" + "	" + "ConfirmDocumentが成功しました。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]";
	/**
	 * Takes the message identifier in {0} when a receive confirmation repeats.
	 */
	public static final String SI225 = "SI225" + "	" + "該当メッセージ[{0}]は受信確認処理（ConfirmDocument）が重複しております。";
	public static final String SI226 = "SI226" + "	" + "GetDocumentを開始します。hostInfo=[{0}]、receiverId=[{1}]、messageId=[{2}]";
	/**
	 * SI227 through SI244 log one more setting each, with the value in {0}.
	 */
	public static final String SI227 = "SI227" + "	" + "設定情報取得：[PackageName={0}]";
	public static final String SI228 = "SI228" + "	" + "設定情報取得：[DriverName={0}]";
	public static final String SI229 = "SI229" + "	" + "設定情報取得：[URL={0}]";
	public static final String SI230 = "SI230" + "	" + "設定情報取得：[UserId={0}]";
	public static final String SI231 = "SI231" + "	" + "設定情報取得：[Password={0}]";
	public static final String SI232 = "SI232" + "	" + "設定情報取得：[ConnPoolMode={0}]";
	public static final String SI233 = "SI233" + "	" + "設定情報取得：[ConnPoolingType={0}]";
	public static final String SI234 = "SI234" + "	" + "設定情報取得：[ConnMaxPoolingCount={0}]";
	public static final String SI235 = "SI235" + "	" + "設定情報取得：[ConnMinPoolingCount={0}]";
	public static final String SI236 = "SI236" + "	" + "設定情報取得：[ConnWaitTime={0}]";
	public static final String SI237 = "SI237" + "	" + "設定情報取得：[ServerSystemAdminId={0}]";
	public static final String SI238 = "SI238" + "	" + "設定情報取得：[RCFormatType={0}]";
	public static final String SI239 = "SI239" + "	" + "設定情報取得：[RCDocumentType={0}]";
	public static final String SI240 = "SI240" + "	" + "設定情報取得：[AdapterConnPoolMode={0}]";
	public static final String SI241 = "SI241" + "	" + "設定情報取得：[AdapterConnPoolingType={0}]";
	public static final String SI242 = "SI242" + "	" + "設定情報取得：[AdapterConnMaxPoolingCount={0}]";
	public static final String SI243 = "SI243" + "	" + "設定情報取得：[AdapterConnMinPoolingCount={0}]";
	public static final String SI244 = "SI244" + "	" + "設定情報取得：[AdapterConnWaitTime={0}]";
	/**
	 * SI245 and SI246 take hostInfo, senderId and messageId in that order, with no receiverId.
	 */
	public static final String SI245 = "SI245" + "	" + "CancelDocumentを開始します。hostInfo=[{0}]、senderId=[{1}]、messageId=[{2}]";
	public static final String SI246 = "SI246" + "	" + "CancelDocumentが成功しました。hostInfo=[{0}]、senderId=[{1}]、messageId=[{2}]";
	public static final String SI247 = "SI247" + "	";
	public static final String SI248 = "SI248" + "	";
	public static final String SI249 = "SI249" + "	";
	public static final String SI250 = "SI250" + "	";
	/**
	 * SI601 through SI608 and SI611 through SI616 log one connection setting each, with the value
	 * in {0}.
	 */
	public static final String SI601 = "SI601" + "	" + "設定情報取得：[ConnMaxActive={0}]";
	public static final String SI602 = "SI602" + "	" + "設定情報取得：[ConnMaxIdle={0}]";
	public static final String SI603 = "SI603" + "	" + "設定情報取得：[ConnMinIdle={0}]";
	public static final String SI604 = "SI604" + "	" + "設定情報取得：[ConnMaxWait={0}]";
	public static final String SI605 = "SI605" + "	" + "設定情報取得：[ConnTestBorrow={0}]";
	public static final String SI606 = "SI606" + "	" + "設定情報取得：[ConnTestReturn={0}]";
	public static final String SI607 = "SI607" + "	" + "設定情報取得：[ConnWhenExhaustedAction={0}]";
	public static final String SI608 = "SI608" + "	" + "設定情報取得：[PackageName={0}]";
	/**
	 * SI609, SI610 and SI617 through SI635 each print one value in {0} after the label shown in
	 * their text.
	 */
	public static final String SI609 = "SI609" + "	" + "queryLoginId={0}";
	public static final String SI610 = "SI610" + "	" + "queryFromId={0}";
	public static final String SI611 = "SI611" + "	" + "設定情報取得：[DriverName={0}]";
	public static final String SI612 = "SI612" + "	" + "設定情報取得：[URL={0}]";
	public static final String SI613 = "SI613" + "	" + "設定情報取得：[UserId={0}]";
	public static final String SI614 = "SI614" + "	" + "設定情報取得：[Password={0}]";
	public static final String SI615 = "SI615" + "	" + "設定情報取得：[ConnMaxLimit={0}]";
	public static final String SI616 = "SI616" + "	" + "設定情報取得：[ConnMinLimit={0}]";
	public static final String SI617 = "SI617" + "	" + "queryIsDoubleRequest={0}";
	public static final String SI618 = "SI618" + "	" + "queryIsExistsHistory={0}";
	public static final String SI619 = "SI619" + "	" + "queryIsConfirmed={0}";
	public static final String SI620 = "SI620" + "	" + "queryUpdateStatus={0}";
	public static final String SI621 = "SI621" + "	" + "queryInsertHistoryForFile={0}";
	public static final String SI622 = "SI622" + "	" + "queryInsertHistoryForFileCH={0}";
	public static final String SI623 = "SI623" + "	" + "queryInsertHistoryForDb={0}";
	public static final String SI624 = "SI624" + "	" + "qeuryInsertHistoryForDbCH={0}";
	public static final String SI625 = "SI625" + "	" + "queryUpdateForBLOB={0}";
	public static final String SI626 = "SI626" + "	" + "querySelectOldestHistory={0}";
	public static final String SI627 = "SI627" + "	" + "querySelectOldestHistoryOnMsg={0}";
	public static final String SI628 = "SI628" + "	" + "queryPartyId={0}";
	public static final String SI629 = "SI629" + "	" + "queryVerifyParty={0}";
	public static final String SI630 = "SI630" + "	" + "queryVerifyRelation={0}";
	public static final String SI631 = "SI631" + "	" + "queryVerifyMessage={0}";
	public static final String SI632 = "SI632" + "	" + "querySelectAdvanceNoticeList={0}";
	public static final String SI633 = "SI633" + "	" + "querySelectTargetHistory={0}";
	public static final String SI634 = "SI634" + "	" + "queryGetNumber={0}";
	public static final String SI635 = "SI635" + "	" + "queryUpdateDeletedStatus={0}";
	/**
	 * SI636 and SI637 take no arguments.
	 */
	public static final String SI636 = "SI636" + "	" + "デッドロックが発生しました。";
	public static final String SI637 = "SI637" + "	" + "コネクションプールに接続可能な空きコネクションが存在しません。";
	public static final String SI638 = "SI638" + "	";
	public static final String SI639 = "SI639" + "	";
	public static final String SI640 = "SI640" + "	";
	/**
	 * Every SD constant carries the ID and tab only, with no body.
	 */
	public static final String SD001 = "SD001" + "	";
	public static final String SD002 = "SD002" + "	";
	public static final String SD003 = "SD003" + "	";
	public static final String SD004 = "SD004" + "	";
	public static final String SD005 = "SD005" + "	";
	public static final String SD201 = "SD201" + "	";
	public static final String SD202 = "SD202" + "	";
	public static final String SD203 = "SD203" + "	";
	public static final String SD204 = "SD204" + "	";
	public static final String SD205 = "SD205" + "	";
	public static final String SD601 = "SD601" + "	";
	public static final String SD602 = "SD602" + "	";
	public static final String SD603 = "SD603" + "	";
	public static final String SD604 = "SD604" + "	";
	public static final String SD605 = "SD605" + "	";
	/**
	 * ST001 takes in {0} the name of the object that was created; ST002 takes no arguments.
	 */
	public static final String ST001 = "ST001" + "	" + "{0}オブジェクトを生成しました。";
	public static final String ST002 = "ST002" + "	" + "既存のLoggerオブジェクトをリサイクルします。";
	public static final String ST003 = "ST003" + "	";
	public static final String ST004 = "ST004" + "	";
	public static final String ST005 = "ST005" + "	";
	/**
	 * ST201 takes the user ID, ST202 the party ID then FromID, and ST203 the host address then
	 * host name.
	 */
	public static final String ST201 = "ST201" + "	" + "HTTP基本認証情報取得。ユーザID：[{0}]";
	public static final String ST202 = "ST202" + "	" + "ログイン企業情報取得（DB）。企業ID：[{0}]、FromID：[{1}]";
	public static final String ST203 = "ST203" + "	" + "接続ユーザ情報取得。ホストアドレス：[{0}]、ホスト名：[{1}]";
	public static final String ST204 = "ST204" + "	";
	public static final String ST205 = "ST205" + "	";
	/**
	 * ST601 to ST603 take the driver name or connection URL in {0}; ST604 and ST605 take no
	 * arguments.
	 */
	public static final String ST601 = "ST601" + "	" + "接続ドライバ[{0}]をロードしました。";
	public static final String ST602 = "ST602" + "	" + "接続URL[{0}]に対するDataSourceを新規に取得しました。";
	public static final String ST603 = "ST603" + "	" + "接続URL[{0}]に対するDataSourceをカレント接続としました。";
	public static final String ST604 = "ST604" + "	" + "Connectionオブジェクトを取得しました。";
	public static final String ST605 = "ST605" + "	" + "Connectionオブジェクトを返却しました。";
	/**
	 * ST606 to ST613 log results where nothing new was done, such as a repeated send, no message
	 * to get or nothing to cancel. Their arguments follow the same order as the matching start
	 * messages SI219 to SI246.
	 */
	public static final String ST606 = "ST606" + "	" + "PutDocumentで送信されたメッセージは既に登録されてます（重複送信）。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]";
	public static final String ST607 = "ST607" + "	" + "GetDocumentで取得可能なメッセージはありませんでした（受信メッセージなし）。hostInfo=[{0}]、receiverId=[{1}]";
	public static final String ST608 = "ST608" + "	" + "ConfirmDocumentで受信確認されたメッセージは既に確認済みです（重複受信確認）。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]";
	/**
	 * ST609 to ST611 take the message file name in {0}.
	 */
	public static final String ST609 = "ST609" + "	" + "保存用メッセージファイルを作成：[{0}]";
	public static final String ST610 = "ST610" + "	" + "メッセージの書き込みが完了しました。ファイル名：[{0}]";
	public static final String ST611 = "ST611" + "	" + "メッセージの読み込みが完了しました。ファイル名：[{0}]";
	public static final String ST612 = "ST612" + "	" + "GetDocumentで取得可能なメッセージはありませんでした（受信メッセージなし）。hostInfo=[{0}]、receiverId=[{1}]、messageId=[{2}]";
	public static final String ST613 = "ST613" + "	" + "CancelDocumentで取消可能なメッセージはありませんでした（取消メッセージなし）。hostInfo=[{0}]、senderId=[{1}]、messageId=[{2}]";
	public static final String ST614 = "ST614" + "	";
	public static final String ST615 = "ST615" + "	";
	public static final String ST616 = "ST616" + "	";
	public static final String ST617 = "ST617" + "	";
	public static final String ST618 = "ST618" + "	";
	public static final String ST619 = "ST619" + "	";
	public static final String ST620 = "ST620" + "	";
	/**
	 * SC001 and SC002 take the file in {0} and report that output to that file stops.
	 */
	public static final String SC001 = "SC001" + "	" + "{0}ファイルの生成中にエラーが発生しました。臨時ログの出力を中止します";
	public static final String SC002 = "SC002" + "	" + "{0}ファイルに書き込み権限がありません。臨時ログの出力を中止します。";

	/**
	 * getClass returns the runtime class, so building a subclass stores the subclass's simple
	 * name, not MessageCatalog.
	 */
	public MessageCatalog() {
		// Keeps only the text after the last '.', so
		// "jp.alvevia.sfi.bizx.server.commons.MessageCatalog" becomes "MessageCatalog". With no
		// '.', lastIndexOf gives -1, and -1 + 1 = 0 keeps the whole name.
		className = this.getClass().getName().substring(
				this.getClass().getName().lastIndexOf(".") + 1);
	}

}
