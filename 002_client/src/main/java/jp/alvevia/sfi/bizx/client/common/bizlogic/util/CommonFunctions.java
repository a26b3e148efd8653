package jp.alvevia.sfi.bizx.client.common.bizlogic.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapperException;

/**
 * 共通ユーティリティロジック
 */
public class CommonFunctions {

	/********** 定数 *************************************************************************/
	/** 全角スペース */
	private static final String ZENKAKU_SPACE = "\u3000";

	/** 半角スペース x 2 */
	private static final String HANKAKU_SPACE = "  ";

	/** Shift_JIS */
	public static final String E_SHIFT_JIS                   = "Shift_JIS";

	/** UTF-8 */
	public static final String E_UTF_8                       = "UTF-8";

	/** MS932 */
	public static final String E_MS932                       = "MS932";

	/** ISO_2022_JP */
	public static final String E_ISO_2022_JP                 = "ISO-2022-JP";

    /** EUC-JP **/
    public static final String E_EUE_JP                      = "EUC-JP";

	/** 文字種類:半角すべて */
	public static final int W_HALF_CHAR = 10;

	/** 文字種類:ハンカク文字 */
	public static final int W_HALF_LETTER = 11;

	/** 文字種類:半角英数 */
	public static final int W_HALF_NUMBER_AND_ALPHABET   = 12;

	/** 文字種類:半角数字 */
	public static final int W_HALF_NUMBER                = 13;

	/** 文字種類:半角英字(小文字・大文字の区別はしない) */
	public static final int W_HALF_ALPHABET              = 14;

	/** 正規表現:半角すべて */
	public static final String R_HALF_CHAR                          = "[\\u0000-\\u007F]";

	/** 正規表現:ハンカク文字 */
	public static final String R_HALF_LETTER                        = "[\\u0020-\\u007F]";

	/** 正規表現:半角英数 */
	public static final String R_HALF_NUMBER_AND_ALPHABET           = "[\\u0030-\\u0039[\\u0041-\\u005A][\\u0061-\\u007A]]";

	/** 正規表現:半角数字 */
	public static final String R_HALF_NUMBER                        = "[\\u0030-\\u0039]";

	/** 正規表現:半角英字(小文字・大文字の区別はしない) */
	public static final String R_HALF_ALPHABET                      = "[\\u0041-\\u005A[\\u0061-\\u007A]]";

	/** 正規表現:単語構成文字 */
	public static final String R_A_WORD_CHARACTOR                   = "[\\w]";

	/** 正規表現:半角カナ */
	public static final String R_HALF_KANA                          = "[\\uFF5F-\\uFF9F]";

	/** 正規表現:半角カナ(カナ以外に"<">">"も許可) */
	public static final String R_HALF_KANA_PLUS                     = "[\\uFF5F-\\uFF9F<>]";

	/** HTTP Proxy Host */
	public static final String HTTP_PROXY_HOST_PROP = "http.proxyHost";

	/** HTTP Proxy Port */
	public static final String HTTP_PROXY_PORT_PROP = "http.proxyPort";

	/** HTTP Proxy User */
	public static final String HTTP_PROXY_USER_PROP = "http.proxyUser";

	/** HTTP Proxy Password */
	public static final String HTTP_PROXY_PW_PROP   = "http.proxyPassword";

	/** HTTPS Proxy Host */
	public static final String HTTPS_PROXY_HOST_PROP = "https.proxyHost";

	/** HTTPS Proxy Port */
	public static final String HTTPS_PROXY_PORT_PROP = "https.proxyPort";

	/** HTTPS Proxy User */
	public static final String HTTPS_PROXY_USER_PROP = "https.proxyUser";

	/** HTTPS Proxy Password */
	public static final String HTTPS_PROXY_PW_PROP   = "https.proxyPassword";

	/** HTTPS Trust Store */
	public static final String HTTPS_TRUST_STORE_PROP = "javax.net.ssl.trustStore";

	/** HTTPS Trust Store Password */
	public static final String HTTPS_TRUST_STORE_PASSWORD_PROP = "javax.net.ssl.trustStorePassword";

	/** HTTPS Trust Store Type */
	public static final String HTTPS_TRUST_STORE_TYPE_PROP = "javax.net.ssl.trustStoreType";

	/** HTTPS Key Store */
	public static final String HTTPS_KEY_STORE_PROP = "javax.net.ssl.keyStore";

	/** HTTPS Key Store Password */
	public static final String HTTPS_KEY_STORE_PASSWORD_PROP = "javax.net.ssl.keyStorePassword";

	/** HTTPS Key Store Type */
	public static final String HTTPS_KEY_STORE_TYPE_PROP = "javax.net.ssl.keyStoreType";

	/**
	 * 履歴IDフォーマット
	 * ミリ秒単位まで対応
	 */
	public static final String DATETIMEFORMAT_HISTORY              = "yyyyMMddHHmmssSSS";

	/**
	 * システムログフォーマット
	 */
	public static final String DATETIMEFORMAT_SYSTEMLOG            = "yyyyMMddHHmmssSSS";

	/**
	 * 業務エラーファイル用タイムスタンプフォーマット
	 */
	public static final String DATETIMEFORMAT_ERRORFILE            = "yyyyMMdd,HHmmss";

	/**
	 * ワークファイル用タイムスタンプフォーマット
	 */
	public static final String DATETIMEFORMAT_WORKFILE             = "yyyyMMdd.HHmmss.SSS";

	/**
	 * ログ表示タイムスタンプフォーマット
	 */
	public static final String DATETIMEFORMAT_LOG_DISP             = "yyyy/MM/dd HH:mm:ss SSS";

	/**
	 * 日付フォーマット
	 */
	public static final String DATEFORMAT                          = "yyyyMMdd";

	/**
	 * 日付フォーマット  (yyyy/MM/dd)
	 */
	public static final String DATEFORMAT_DISP                     = "yyyy/MM/dd";

    /**
     * 日付時刻フォーマット(ミリ秒なし)
     */
    public static final String DATETIMEFORMAT_NONMILLI             = "yyyyMMddHHmmss";

	/**
	 * 日付時刻フォーマット
	 */
	public static final String DATETIMEFORMAT                      = "yyyyMMddHHmmssSSS";

	/**
	 * 時刻編集種別(秒あり)
	 */
	public static final int SECOND_WITH = 1;

	/**
	 * 時刻編集種別(秒なし)
	 */
	public static final int SECOND_NOTHING = 2;

	/********** 公開メソッド (static) *************************************************************************/

	/**
	 * パターンを指定してタイムスタンプを取得する。
	 * @param pattern 日付パターン
	 * @return String 日付文字列
	 */
	public static String getTimeString(String pattern){
		Calendar date = null;
		Date d = null;
		SimpleDateFormat sdf = null;

		d = Calendar.getInstance().getTime();
		sdf = new SimpleDateFormat(pattern);
		return sdf.format(d);
	}

	/**
	 * パターンを指定してタイムスタンプを取得する。
	 * @param milliTime ミリ秒
	 * @param pattern 日付パターン
	 * @return String 日付文字列
	 */
	public static String getTimeString(long milliTime , String pattern){
		Calendar date = null;
		Date d = null;
		SimpleDateFormat sdf = null;

		d = new Date(milliTime);
		sdf = new SimpleDateFormat(pattern);
		return sdf.format(d);
	}

	/**
	 * パターンを指定してタイムスタンプを取得する。
	 * @param date 日付
	 * @param pattern 日付パターン
	 * @return String 日付文字列
     * <pre>
     * util.CommonFunctions.getTimeString(new Date(),
     *                                    util.CommonFunctions.DATETIMEFORMAT_ERRORFILE);
     * </pre>
	 */
	public static String getTimeString(Date date , String pattern){
		SimpleDateFormat sdf = null;

		sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}

	/**
	 * タイムスタンプを設定する。
	 * @param dateTime yyyyMMddHHmmssSSS形式の日時文字列
	 * @param format   ユーザフォーマット ex)yyyyMMddHHmmssSSS
	 * @return String 日付文字列
	 */
	public static String setTimeString(String dateTime, String format) {
		Calendar date = null;
		SimpleDateFormat sdf = null;

		date = Calendar.getInstance();

		date.set(Calendar.YEAR, Integer.parseInt(dateTime.substring(0,4)));
		date.set(Calendar.MONTH, Integer.parseInt(dateTime.substring(4,6))-1);
		date.set(Calendar.DATE, Integer.parseInt(dateTime.substring(6,8)));
		date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dateTime.substring(8,10)));
		date.set(Calendar.MINUTE, Integer.parseInt(dateTime.substring(10,12)));
		date.set(Calendar.SECOND, Integer.parseInt(dateTime.substring(12,14)));
		date.set(Calendar.MILLISECOND, Integer.parseInt(dateTime.substring(14)));

		sdf = new SimpleDateFormat(format);
		return sdf.format(date.getTime());
	}

	/**
	 * パターンを指定して日付を編集する。
	 * @param date       日付(yyyyMMdd ex:20091205)
	 * @param dateFormat ユーザフォーマット
	 * @return String 日付文字列
	 */
	public static String getDateString(String date, String dateFormat) {
		Calendar c = null;
		SimpleDateFormat sdf = null;
		Date d = null;

		c = Calendar.getInstance();

		c.set(Integer.parseInt(date.substring(0, 4)),
				Integer.parseInt(date.substring(4, 6)) - 1,
				Integer.parseInt(date.substring(6, 8)));

		sdf = new SimpleDateFormat(dateFormat);
		return sdf.format(c.getTime());
	}

	/**
	 * GMT時間取得
	 *
	 * 現在の日付と時間のGMTタイムゾーンでのタイムスタンプを返す。 　yyyy-mm-ddThh:mi:ss.sssssss+hh:mm
	 * 末尾にはGMTのタイムゾーンオフセットを付加する。
	 *
	 *  @return タイムスタンプ
	 */
	public static String getGMT()
	{
		Calendar date = null;
		SimpleDateFormat sdf = null;

		date = Calendar.getInstance();

		TimeZone timeZone_japan = TimeZone.getTimeZone("GMT");

		sdf = new SimpleDateFormat();
		sdf.setTimeZone(timeZone_japan);
		sdf.applyPattern("Z");
		String _gmt = sdf.format(date.getTime());
		String gmtTime = _gmt.substring(0, 3) + ":" + _gmt.substring(3);

		sdf.applyPattern("yyyy-MM-dd");
		String _date = sdf.format(date.getTime());
		sdf.applyPattern("HH:mm:ss.SSS0000");
		String _time = sdf.format(date.getTime());

		//to GMT
		return _date + "T" + _time + gmtTime;
	}

	/**
	 * UTCを取得
	 *
	 *  @return タイムスタンプ
	 */
	public static String getUTC()
	{

		Calendar date = null;
		SimpleDateFormat sdf = null;

		date = Calendar.getInstance();

		TimeZone timeZone_japan = TimeZone.getTimeZone("UTC");

		sdf = new SimpleDateFormat();
		sdf.applyPattern("Z");
		String _gmt = sdf.format(date.getTime());

		sdf.setTimeZone(timeZone_japan);
		sdf.applyPattern("yyyy-MM-dd");
		String _date = sdf.format(date.getTime());
		sdf.applyPattern("HH:mm:ss");
		String _time = sdf.format(date.getTime());

		//to UTC
		return _date + "T" + _time;
	}

	/**
	 *  時間の文字列を秒に変換する例： 1:00 → 3600
	 * @param in_string 時間の文字列(hh:mm又はhh:mm:ss)
	 * @return 秒数の文字列
	 */
	public static String getSecondVal_ToTimeString(String in_string){

		String work_string=null;
		int timmer=0;
		String return_value=null;

		if(in_string==null || in_string.equals("")){
			return return_value;
		}

		if(0 < in_string.indexOf('.')){
			StringTokenizer st = new StringTokenizer(in_string, ".");
			work_string=new String(st.nextToken().trim());
		}
		else {
			work_string=in_string;
		}
		for(int i=0;i<work_string.length();i++){
			if(':'==work_string.charAt(i)){
				timmer++;
			}
		}

		if(1==timmer){
			String hm_string[]=work_string.split(":");
			int h_m_string=Integer.parseInt(hm_string[0])*3600+Integer.parseInt(hm_string[1])*60;
			return_value=String.valueOf(h_m_string);
		}
		else if(2==timmer){
			String hms_string[]=work_string.split(":");
			int h_m_s_string=Integer.parseInt(hms_string[0])*3600+Integer.parseInt(hms_string[1])*60+Integer.parseInt(hms_string[2]);
			return_value=String.valueOf(h_m_s_string);
		}
		return return_value;
	}

	/**
	 * 整数(秒)からhh:mm:ssの文字列を作成する。
	 * @param in_String	整数(秒)
	 * @return			作成された文字列
	 */
	public static String[] getTimeStringFromNumberString(String in_String)
	{

		String[] work_string;
		int out_sec=0;
		int out_minute=0;
		int out_hour=0;
		String sec_string=null;
		String minute_string=null;
		String hour_string=null;

		if(in_String==null || in_String.equals("")){
			return null;
		}
		work_string=new String[3];

		out_sec=Integer.parseInt(in_String);

		// 時間
		out_hour = out_sec/3600;
		if(out_hour<=0){
			hour_string="00";
		}
		else {
			if(out_hour>0 & out_hour<10){
				hour_string="0"+String.valueOf(out_hour);
			}
			else {
				hour_string=String.valueOf(out_hour);
			}
		}

		//分
		out_minute = (out_sec-(out_hour*3600))/60;
		if(out_minute<=0){
			minute_string="00";
		}
		else {
			if(out_minute>0 & out_minute<10){
				minute_string="0"+String.valueOf(out_minute);
			}
			else {
				minute_string=String.valueOf(out_minute);
			}
		}

		//秒
		out_sec = out_sec-(out_hour*3600+out_minute*60);
		if(out_sec<=0){
			sec_string="00";
		}
		else {
			if(out_sec>0 & out_sec<10){
				sec_string="0"+String.valueOf(out_sec);
			}
			else {
				sec_string=String.valueOf(out_sec);
			}
		}
		work_string[0]=hour_string;
		work_string[1]=minute_string;
		work_string[2]=sec_string;

		return work_string;
	}

	/***
	 * スケジュール時刻を編集する。
	 * @param src     String  編集前hhmmss又はhhmm形式
	 * @param kind    int     種別(1=hhmmss形式、2=hhmm形式)
	 * @return String         編集後の文字列
	 */
	public static String getScheduleString(String src, int kind)
	{
		if(null == src){
			return null;
		}
		// 文字数チェック
		if(src.length() == 6 || src.length() == 9){
		}else{
			return null;
		}
		String hh = null;
		String mm = null;
		String ss = null;
		String output = null;

		hh = src.substring(0, 2);
		mm = src.substring(2, 4);
		ss = src.substring(4, 6);

		if(kind == CommonFunctions.SECOND_WITH)
		{
			output = hh + ":" + mm + ":" + ss;
		}
		else if(kind == CommonFunctions.SECOND_NOTHING)
		{
			output = hh + ":" + mm;
		}
		return output;
	}

	/***
	 * 日付文字列を編集する。
	 * @param src     String  yyyymmdd のフォーマット
	 * @return String         対象データに対するフォーマット変換後の文字列
	 */
	public static String getDateString(String src)
	{
		if(null == src){
			return null;
		}
		// 文字数チェック
		if(src.length() != 8){
			return null;
		}
		String yyyy = null;
		String mm = null;
		String dd = null;
		String output = null;

		yyyy = src.substring(0, 4);
		mm = src.substring(4, 6);
		dd = src.substring(6, 8);

		output = yyyy + "/" + mm + "/" + dd;

		return output;
	}

	/***
	 * 時間文字列を編集する。
	 * @param src     String hh:mm を想定
	 * @return String 対象データに対するフォーマット変換後の文字列
	 */
	public static String[] getFormatedTimeString(String src)
	{
		if(null == src || src.equals(""))
		{
			return null;
		}

		// 文字数チェック
		if(src.indexOf(":") != 2)
		{
			return null;
		}
		else
		{
			return src.split(":");
		}
	}

	/**
	 * SQL文において、引数がnullだと副問い合わせを省略できないので、ブランクに置き換える。
	 * @param check 変換対象
	 * @return ブランク変換済み文字列
	 */
	public static String nullToBlank(String check){
		if(check==null){
			check="";
		}
		return check;
	}

	/**
	 * SQL文において、引数の両端にシングルクォーテーションを付ける。
	 * @param check 変換対象
	 * @return クォーテーション変換済み文字列
	 */
	public static String addSingleQuotation(String check){
		if(check!=null){
			check = check.replaceAll("'", "''"); //シングルクォーテーション補填処理。
			check = "'"+check+"'";
		}
		return check;
	}

	/**
	 * 引数の最後に付加されている半角スペース、全角スペースの余計なI無駄文字列を除去する。
	 * @param clean 対象文字列。
	 * @return スペース除去後の文字列。
	 */
	public static String rightTrim(String clean) {
		StringBuffer sb = null;

		//結果が格納されるStringBufferオブジェクトのインスタンス化
		sb = new StringBuffer(clean);

		//文字列の後ろから(length-1から0まで)実行
		for(int i = (sb.length() - 1); i >= 0; i--){

			//文字列の要素位置にある文字コードが半角スペース以外の文字が出現したら
			if((sb.charAt(i) > 0x20) && (sb.charAt(i) != 0x3000))
			{
				//処理を終了
				break;
			}
			else{
				//半角スペースはindexで指定された位置の文字を削る
				sb.deleteCharAt(i);
			}
		}

		return sb.toString();
	}

	/**
	 * 文字列が null か空白(半角スペース・全角スペース)のみかチェックする。
	 * nullもしくは空白のみの場合は、falseを返す。
	 *
	 * @param check チェック対象の文字列
	 * @return nullもしくは空白のみの場合【false】。それ以外は【true】。
	 */
	public static boolean checkBlank(String check) {
		if(check == null)
		{
			return false;
		}
		else{
			String s0 = check.replaceAll(ZENKAKU_SPACE, HANKAKU_SPACE);
			if(!s0.trim().equals("")){
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * 文字列の長さが、引数で指定された長さ以下かどうかをチェックする。isForByteがtrueの場合は、バイト単位でチェックする。
	 * 引数がnullの場合は、falseを返す。
	 * 後続の半角スペースは除去してチェックする。
	 * @param check チェック対象の文字列。
	 * @param len チェック長さ。
	 * @param isForByte バイト単位で処理する場合はtrue、文字単位で処理する場合はfalse。
	 * @return nullもしくは、文字列の長さが指定された長さより長い場合【false】。
	 * それ以外は【true】。
	 */
	public static boolean checkWordLength(String check,int len,boolean isForByte)
	{
		boolean ret = true;

		try{
			if(check == null)
			{
				return false;
			}
			else{
				check = rightTrim(check);//後続の半角スペースを除去
				if(isForByte){
					int length = check.getBytes(E_SHIFT_JIS).length;
					if(length <= len){
						return true;
					}
					else{
						return false;
					}
				}
				else{
					if(check.length()>len){
						return false;
					}
					else{
						return true;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 文字種類チェックの為に文字種類チェック処理を呼び出す。
	 * @param str チェック対象文字列
	 * @param kindOfWord 文字種類
	 * @return true → 文字種類チェックOK
	 * 　　　 false→ 文字種類チェックNG
	 * 　　　 指定されたチェックパターンが存在しない場合はfalse
	 */
	public static boolean checkWordKind(String str,int kindOfWord)
	{
		String pattern="";
		switch (kindOfWord)
		{
		case W_HALF_CHAR:
			pattern = R_HALF_CHAR;
			break;
		case W_HALF_LETTER:
			pattern = R_HALF_LETTER;
			break;
		case W_HALF_NUMBER_AND_ALPHABET:
			pattern = R_HALF_NUMBER_AND_ALPHABET;
			break;
		case W_HALF_NUMBER:
			pattern = R_HALF_NUMBER;
			break;
		case W_HALF_ALPHABET:
			pattern = R_HALF_ALPHABET;
			break;
		default:
			pattern = "";
			break;
		}
		return checkWordKind(str, pattern);
	}

	/**
	 * 引数の文字列の文字種類をチェックする。
	 * 正規表現で文字種類チェック処理を行うために正規表現と組み合わせる。
	 * @param str チェック対象文字列
	 * @param pattern チェックパターンの正規表現文字列(ex:ucc.CommonFunctions.R_HALF_NUMBER)
	 * @return  true → 文字種類チェックOK,
	 * 　　　　 false→ 文字種類チェックNG,
	 * 　　　　 指定されたチェックパターンの正規表現を使った処理でエラーが発生した場合はfalse
	 */
	public static boolean checkWordKind(String str,String pattern)
	{
		Pattern p = null;
		Matcher m = null;

		try
		{
			if(str == null)
			{
				return false;
			}
			else{
				pattern = pattern + "{"+str.length()+"}";
				p = Pattern.compile(pattern);
			    m = p.matcher(str);
			    if(m.matches()){
			    	return true;
			    }
			    else{
			    	return false;
			    }
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 入力禁止文字種類チェックの為に入力禁止文字種類チェック処理を呼び出す。
	 * @param str チェック対象文字列
	 * @param kindOfWordBan 入力禁止文字種類
	 * @return true → 入力禁止文字種類チェックOK
	 * 　　　 　false→ 入力禁止文字種類チェックNG
	 * 　　　   指定されたチェックパターンが存在しない場合は例外が発生する
	 */
	public static boolean checkWordBan(String str,int kindOfWordBan){
		String pattern="";
		switch (kindOfWordBan)
		{
		case W_HALF_CHAR:
			pattern = R_HALF_CHAR;
			break;
		case W_HALF_LETTER:
			pattern = R_HALF_LETTER;
			break;
		case W_HALF_NUMBER_AND_ALPHABET:
			pattern = R_HALF_NUMBER_AND_ALPHABET;
			break;
		case W_HALF_NUMBER:
			pattern = R_HALF_NUMBER;
			break;
		case W_HALF_ALPHABET:
			pattern = R_HALF_ALPHABET;
			break;
		default:
			pattern = "";
			break;
		}
		return checkWordBan(str,pattern);
	}

	/**
	 * 引数の文字列の入力禁止文字種類をチェックする。
	 * @param str チェック対象文字列
	 * @param wordBanPattern チェックパターンの入力禁止文字種類正規表現文字列
	 *        (ex:ucc.CommonFunctions.R_HALF_NUMBER)
	 * @return true → 文字種類入力禁止チェックOK,
	 * 　　　false→ 文字種類入力禁止チェックNG,
	 * 指定されたチェックパターンの正規表現が不正な場合は例外が発生する
	 */
	public static boolean checkWordBan(String str,String wordBanPattern)
	{
		Pattern p = null;
		Matcher m = null;

		if(str == null)
		{
			return false;
		}
		else{
			//指定した入力禁止文字が一文字でも文字列に存在すればエラーなので、
			//1文字以上の繰り返し文字を付加する
			wordBanPattern = wordBanPattern + "+";
			p = Pattern.compile(wordBanPattern); //コンパイルパターンがエラーの場合は、例外発生。
		    m = p.matcher(str);
		    if(m.find()){
		    	return false;
		    }
		    else{
		    	return true;
		    }
		}
	}

	/**
	 * 周期性のある番号を返す。
	 * @param arraySeq 循環シーケンスNo.
	 * @return String 循環シーケンス文字列
	 */
	public static String getCyclicSeqNoWithMax2000(int arraySeq) {
		int maxLoopNum = 0;
		// 循環的な構造を実現【0001→0002→0003・・・2000→0000→0001→・・・】
		maxLoopNum = 2000;

		String seqNoStr = null;
		int seqno = 0;

		if (arraySeq >= maxLoopNum) {
			seqno = 0;
		} else {
			seqno = arraySeq + 1;
		}

		switch (String.valueOf(seqno).trim().length()) {
		case 1:
			seqNoStr = "000" + String.valueOf(seqno);
			break;
		case 2:
			seqNoStr = "00" + String.valueOf(seqno);
			break;
		case 3:
			seqNoStr = "0" + String.valueOf(seqno);
			break;
		default:
			seqNoStr = String.valueOf(seqno);
			break;
		}
		return seqNoStr;
	}

	/**
	 * 周期性のある番号を返す。
	 * @param arraySeq 循環シーケンスNo.
	 * @return String 循環シーケンス文字列
	 */
	public static String getCyclicSeqNoFrom1To9999(int arraySeq) {
		int maxLoopNum = 0;
		// 循環的な構造を実現【0001→0002→0003・・・9999→0001→0002→・・・】
		maxLoopNum = 9999;

		String seqNoStr = null;
		int seqno = 0;

		if (arraySeq >= maxLoopNum) {
			seqno = 1;
		} else {
			seqno = arraySeq + 1;
		}
		seqNoStr = "000" + String.valueOf(seqno);
		seqNoStr = seqNoStr.substring(seqNoStr.length() - 4);
		return seqNoStr;
	}


	/**
	 * ファイル名をチェック
	 * 　書込先ファイルが存在する場合は、枝番号(.001～.999)をファイル名に付加して返却する
	 * 　空きが無い場合はnullを返却する
	 *
	 * @param filePath　ファイル名を付加するパス
	 * @param filename  枝番号付加前のファイル名
	 * @return ファイル名
	 */
	public static String getFileName(String filePath, String filename)
	{
		String work = null;
		int printcount = 0;
		try {

			// 書込先ファイルが存在する場合は、枝番号をファイル名に付加する
			work = filename;

			if (IOWrapper.isFileExists(filePath + work))
			{
				printcount = 1;
				while(printcount <= 999)
				{
					if(printcount < 10)
					{
						work = filename + ".00" + printcount;
					}
					else if(printcount >= 10 && printcount < 100)
					{
						work = filename + ".0" + printcount;
					}
					else
					{
						work = filename + "." + printcount;
					}
					if(IOWrapper.isFileExists(filePath + work))
					{
						printcount++;
						work = null;
					}
					else
					{
						return work;
					}
				}
			}
		}
		catch (IOWrapperException e)
		{
			return null;
		}
		catch (Exception e)
		{
			return null;
		}
		return work;
	}


	/**
	 * ファイル名をチェック
	 * 　書込先ファイルが存在する場合は、存在しないファイル名になるまで連番をファイル名に付加する
	 *
	 * @param filePath　ファイル名を付加するパス
	 * @param filename  連番付加前のファイル名
	 * @return ファイル名
	 */
	public static String getFileNameSequencial(String filePath, String filename)
	{
		String work = null;
		int printcount = 0;
		try {

			// 書込先ファイルが存在する場合は、連番をファイル名に付加する
			work = filename;

			if (IOWrapper.isFileExists(filePath + work))
			{
				printcount = 1;
				while(printcount <= Integer.MAX_VALUE)
				{
					work = filename + "." + printcount;
					if(IOWrapper.isFileExists(filePath + work))
					{
						printcount++;
						work = null;
					}
					else
					{
						return work;
					}
				}
			}
		}
		catch (IOWrapperException e)
		{
			return null;
		}
		catch (Exception e)
		{
			return null;
		}
		return work;
	}

	/**
	 * ファイル名をチェック
	 * 　枝番号(.001～.999)と指定された文字列を付加した、存在しないファイル名を返却する
	 * 　空きが無い場合はnullを返却する
	 *
	 * @param filePath　ファイル名を付加するパス
	 * @param filename  枝番号付加前のファイル名
	 * @param seqnostr 枝番号の後ろに付加する文字列
	 * @return ファイル名
	 */
	public static String getFileNameWithSeq(String filePath, String filename, String seqnostr)
	{
		String work = null;
		int printcount = 0;
		try{
			work = filename;

			// ファイル名をチェックし、同一ファイルがある場合はファイル名に枝番号を付加する
			String _path = filePath;

			printcount = 1;
			while(printcount <= 999)
			{
				if(printcount < 10)
				{
					work = filename + ".00" + printcount + seqnostr;
				}
				else if(printcount >= 10 && printcount < 100)
				{
					work = filename + ".0" + printcount + seqnostr;
				}
				else
				{
					work = filename + "." + printcount + seqnostr;
				}
				if (IOWrapper.isFileExists(_path + work))
				{
					printcount++;
					work = null;
				}
				else
				{
					return work;
				}
			}
		}
		catch (IOWrapperException e)
		{
			return null;
		}
		catch (Exception e)
		{
			return null;
		}
		return work;
	}

	/**
	 * byte[]のSHA1ハッシュ値を16進文字列で作成する。
	 * @param content 対象データ
	 * @return ハッシュ値
	 * @throws NoSuchAlgorithmException
	 */
	public static String getHashValue(byte[] content) throws NoSuchAlgorithmException{
		String		method = "SHA1";			// ハッシュアルゴリズム
		MessageDigest	instance = null;		// ハッシュ値生成オブジェクト
		byte[]		pBuff					= null;
		String		Hash_Val				= null;
		StringBuffer	Session_Key			= null;

		instance = MessageDigest.getInstance(method);
		instance.reset();
		instance.update(content, 0, content.length);
		pBuff = instance.digest();

		Session_Key	= new StringBuffer();
		for (int i = 0; i < pBuff.length; i++) {
			Hash_Val = Integer.toHexString(pBuff[i] & 0xFF);
			if (Hash_Val.length() == 1) {
				Session_Key.append('0').append(Hash_Val);
			} else {
				Session_Key.append(Hash_Val);
			}
		}
		return Session_Key.toString();
	}

	public static boolean isDateBeforeGoBackDateFromNow(String checkDate, int goBackDate) throws ParseException{
		Date date = null;
	    SimpleDateFormat sdf = null;
	    Date sysDate = null;
		long sysdays = 0;

		//調査対象日付をDateに書式変換する
		date = DateFormat.getDateInstance().parse(checkDate);

		//現在日付をDateに変換する
		sysDate = Calendar.getInstance().getTime();

		//調査対象日付から現在日付までの経過日数を算出して比較を行う
		sysdays = (sysDate.getTime() - date.getTime()) / (1000L * 60 * 60 * 24);

		if(goBackDate > sysdays){
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * BizXClientが実行中かどうかの判定を行う。<br>
	 *     起動確認ファイルの1行目が設定された確認時間の間に更新されていれば、実行中と判定する。<br>
	 * @return true＝起動中・false＝起動していない
	 * @throws Exception
	 */
	public static boolean isBizXClientExecuting() throws Exception{
		BizXClientProperties prop = null;
		String		fileName				= null;
		long		checkTime				= 0;

		prop = BizXClientProperties.getInstance();
		fileName = BizXClientProperties.DIRECTORY_PROC + prop.getExecutingFile();
		checkTime = prop.getExecutingFileUpdateCheckTime();
		return isBizXClientExecuting(fileName, checkTime);
	}

	/**
	 * BizXClientが実行中かどうかの判定を行う。<br>
	 *     指定したファイルの1行目が指定した時間(ms)の間に更新されていれば、実行中と判定する。<br>
	 *     ファイルが存在しない場合はfalseを返す。<br>
	 * @return true＝起動中・false＝起動していない
	 * @throws Exception
	 */
	public static boolean isBizXClientExecuting(String fileName, long checkTime) throws Exception{
		boolean isExecuting = false;

		//Client起動確認ファイル＜bizx.executing＞が有効な場合行うチェック。
		String firstLineThisBizXClientAppExecutingData1st = null;
		String firstLineThisBizXClientAppExecutingData2nd = null;
		String firstLineBizXClientAppExecutingData1st = null;
		String firstLineBizXClientAppExecutingData2nd = null;

		if(IOWrapper.isFileExists(fileName)){
			firstLineThisBizXClientAppExecutingData1st = CommonFunctions.getFirstLineFromFile(fileName);
			Thread.sleep(checkTime);
			firstLineThisBizXClientAppExecutingData2nd = CommonFunctions.getFirstLineFromFile(fileName);
			if(!firstLineThisBizXClientAppExecutingData1st.equals(firstLineThisBizXClientAppExecutingData2nd)){
				isExecuting = true;
			}
		}
		return isExecuting;
	}

	/**
	 * ファイルの1行目の内容を取得する。<br>
	 * 0文字のデータはファイルが存在しているがまだできていないと判断し、
	 * データを取得するまで10ミリ秒の間隔でデータを取得する。<br>
	 * データが取得できるまで待ち続けるので、注意。<br>
	 *
	 * @return 1行目の内容
	 * @throws Exception
	 */
	public static String getFirstLineFromFile(String filePathName) throws Exception{
		FileReader fr = null;
		BufferedReader br = null;
		String line = null;

		while (true) {
			try {
				fr = new FileReader(filePathName);
				br = new BufferedReader(fr);
				line = br.readLine();
			} catch (Exception e) {
				throw e;
			} finally {
				if (br != null)
					br.close();
				if (fr != null)
					fr.close();
			}
			if(line == null || line.equals("")){
				//データが取得できるまで待ち続ける。
			}
			else{
				break;
			}
			Thread.sleep(10);
		}
		return line;
	}

	/**
	 * HTTP over SSL及びHTTPプロキシの設定を行う。
	 */
	public static void setConnectionConfig(boolean isUseTrustStore,
			String trustStore,
			String trustStorePassword,
			String trustStoreType,
			boolean isUseKeyStore,
			String keyStore,
			String keyStorePassword,
			String keyStoreType,
			boolean isUseProxy,
			String proxyHost,
			String proxyPort,
			String proxyUser,
			String proxyPassword){

		boolean	isUseKeyStore_X = isUseKeyStore;
		String	keyStore_X		= null;
		String	keyStorePw_X	= null;
		String	keyStoreType_X	= null;

		String	httpProxyHost_X	= null;
		String	httpProxyPort_X	= null;
		String	httpProxyUser_X	= null;
		String	httpProxyPw_X	= null;

		//TrustStore
		if(isUseTrustStore){
			System.setProperty( HTTPS_TRUST_STORE_PROP, trustStore);
			System.setProperty( HTTPS_TRUST_STORE_PASSWORD_PROP, trustStorePassword);
			System.setProperty( HTTPS_TRUST_STORE_TYPE_PROP, trustStoreType);

			//KeyStore
			//クライアント認証を行う場合はtrustStoreと合わせて設定する
			if(isUseKeyStore){
				isUseKeyStore_X = true;
				keyStore_X = keyStore;
				keyStorePw_X = keyStorePassword;
				keyStoreType_X = keyStoreType;
				System.setProperty( HTTPS_KEY_STORE_PROP, keyStore_X);
				System.setProperty( HTTPS_KEY_STORE_PASSWORD_PROP, keyStorePw_X);
				System.setProperty( HTTPS_KEY_STORE_TYPE_PROP, keyStoreType_X);
			}
		}

		// Proxy
		// Proxy をHTTPに設定する。
		httpProxyHost_X = HTTP_PROXY_HOST_PROP;
		httpProxyPort_X = HTTP_PROXY_PORT_PROP;
		httpProxyUser_X = HTTP_PROXY_USER_PROP;
		httpProxyPw_X   = HTTP_PROXY_PW_PROP;
		if(isUseProxy){
			System.setProperty(httpProxyHost_X, proxyHost);
			System.setProperty(httpProxyPort_X, proxyPort);
			if(proxyUser != null && !proxyUser.trim().equals("")){
				System.setProperty(httpProxyUser_X, proxyUser);
				System.setProperty(httpProxyPw_X, proxyPassword);
			}
		}
	}

	public static String ReplaceWithoutFileNameChar(String filename){
		if(filename.indexOf('\\') >= 0)
		{
			filename = filename.replace('\\', '_');
		}
		if(filename.indexOf('/') >= 0)
		{
			filename = filename.replace('/', '_');
		}
		if(filename.indexOf(':') >= 0)
		{
			filename = filename.replace(':', '_');
		}
		if(filename.indexOf('*') >= 0)
		{
			filename = filename.replace('*', '_');
		}
		if(filename.indexOf('?') >= 0)
		{
			filename = filename.replace('?', '_');
		}
		if(filename.indexOf('"') >= 0)
		{
			filename = filename.replace('"', '_');
		}
		if(filename.indexOf('<') >= 0)
		{
			filename = filename.replace('<', '_');
		}
		if(filename.indexOf('>') >= 0)
		{
			filename = filename.replace('>', '_');
		}
		if(filename.indexOf('|') >= 0)
		{
			filename = filename.replace('|', '_');
		}

		return filename;
	}

}
