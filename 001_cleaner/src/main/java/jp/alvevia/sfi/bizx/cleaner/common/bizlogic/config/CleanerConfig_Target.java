package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config;

/**
 * クリーナ設定の Target
 *
 */
public class CleanerConfig_Target {
	/** クリーナの処理種別項目 */

	/** タイプ フォルダ直下のファイルがファイル名の検索対象 */
	public static final int TYPE_1 = 1;
	/** タイプ フォルダ直下のフォルダがフォルダ名の検索対象 */
	public static final int TYPE_2 = 2;
	/** タイプ フォルダ直下のファイルが更新日付の検索対象 */
	public static final int TYPE_3 = 3;
	/** タイプ フォルダ直下のフォルダの更新日付が検索対象  */
	public static final int TYPE_4 = 4;
	/** タイプ フォルダ内部のファイルがファイル名の検索対象 */
	public static final int TYPE_5 = 5;
	/** タイプ フォルダ内部のファイルが更新日付の検索対象  */
	public static final int TYPE_6 = 6;
	/** タイプ 保守用業務ログ */
	public static final int TYPE_9 = 9;

	/** フォーマット単位（年） */
	public static final int UNIT_YEAR = 1;
	/** フォーマット単位（月） */
	public static final int UNIT_MONTH = 2;
	/** フォーマット単位（日） */
	public static final int UNIT_DAY = 3;
	/** フォーマット単位（時間） */
	public static final int UNIT_HOUR = 4;

	/** 対象種別 */
	private String type_ = null;
	/** クリーン対象のフォルダ */
	private String folder_ = null;
	/** 対象文字列の位置 */
	private String keyWordFirstPos_ = null;
	/** 対象文字列 */
	private String keyWord_ = null;
	/** 日付文字列の位置 */
	private String dateStrFirstPos_ = null;
	/** 日付文字列のフォーマット */
	private String formatter_ = null;
	/** 日付文字列のフォーマット単位 */
	private String unit_ = null;
	/** 保管期間 */
	private String keepDate_ = null;


	/**
	 * タイプを設定
	 *
	 * @param type 設定するタイプ
	 */
	public void setType(String type) {
		// The type is kept as the attribute text, while the TYPE_ constants are ints. The value
		// must be converted before comparing.
		type_ = type;
	}

	/**
	 * フォルダを設定
	 *
	 * @param folder 設定するフォルダ
	 */
	public void setFolder(String folder) {
		folder_ = folder;
	}

	/**
	 * キー位置を設定
	 *
	 * @param keyWordFirstPos 設定するキー位置
	 */
	public void setKeyWordFirstPos(String keyWordFirstPos) {
		// Positions are held as strings. Parsing them, and handling a missing value, is up to the
		// caller.
		keyWordFirstPos_ = keyWordFirstPos;
	}

	/**
	 * キーを設定
	 *
	 * @param keyWord 設定するキー
	 */
	public void setKeyWord(String keyWord) {
		keyWord_ = keyWord;
	}

	/**
	 * 日付文字列位置を設定
	 *
	 * @param dateStrFirstPos 設定する日付文字列位置
	 */
	public void setDateStrFirstPos(String dateStrFirstPos) {
		dateStrFirstPos_ = dateStrFirstPos;
	}

	/**
	 * 日付文字列フォーマットを設定
	 *
	 * @param formatter 設定する日付文字列フォーマット
	 */
	public void setFormatter(String formatter) {
		formatter_ = formatter;
	}

	/**
	 * 日付単位を設定
	 *
	 * @param unit 設定する日付単位
	 */
	public void setUnit(String unit) {
		// The unit is held as text, while the UNIT_ constants are ints from year (1) to hour (4).
		// It must be converted before comparing.
		unit_ = unit;
	}

	/**
	 * 保管日を設定
	 *
	 * @param keepDate 設定する保管日
	 */
	public void setKeepDate(String keepDate) {
		// This per-target keep period is separate from the keepDay set on CleanerConfig, and it is
		// not checked for negatives here.
		keepDate_ = keepDate;
	}


	/**
	 * タイプを取得
	 *
	 * @return タイプ
	 */
	public String getType() {
		// This returns exactly what was set, with no default applied.
		return type_;
	}

	/**
	 * フォルダを取得
	 *
	 * @return フォルダ
	 */
	public String getFolder() {
		return folder_;
	}

	/**
	 * キー位置を取得
	 *
	 * @return キー位置
	 */
	public String getKeyWordFirstPos() {
		return keyWordFirstPos_;
	}

	/**
	 * キーを取得
	 *
	 * @return キー
	 */
	public String getKeyWord() {
		return keyWord_;
	}

	/**
	 * 日付文字列位置を取得
	 *
	 * @return 日付文字列位置
	 */
	public String getDateStrFirstPos() {
		return dateStrFirstPos_;
	}

	/**
	 * 日付文字列フォーマットを取得
	 *
	 * @return 日付文字列フォーマット
	 */
	public String getFormatter() {
		return formatter_;
	}

	/**
	 * 日付単位を取得
	 *
	 * @return 日付単位
	 */
	public String getUnit() {
		return unit_;
	}

	/**
	 * 保管日を取得
	 *
	 * @return 保管日
	 */
	public String getKeepDate() {
		return keepDate_;
	}

}
