/*
 * Static helpers for batch code: they compute a past instant relative to now, format dates with
 * SimpleDateFormat patterns, build a GMT timestamp string, quote a value as an SQL string literal,
 * and cut a yyyyMMddHHmmss string down to a format's precision. The getPast methods each start
 * from the current local time, step back with Calendar.add and write the result to LogWriter at
 * level 5, using getTimeString for that message. The class keeps no mutable state, and each call
 * builds its own formatter.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;

/** 
* 共通関数  
*  
*/

public class CommonFunctions {
	/**
	 * DATEFORMAT_HISTORY_SERVER and DATEFORMAT_SYSTEM_LOG_SERVER hold the same pattern, so
	 * changing one does not change the other.
	 */
	public static final String DATEFORMAT_HISTORY_SERVER = "yyyy/MM/dd";
	
	public static final String DATEFORMAT_HISTORY_CLIENT = "yyyyMMdd";
	
	/**
	 * システムログ用日付書式
	 */
	public static final String DATEFORMAT_SYSTEM_LOG_SERVER = "yyyy/MM/dd";
	
	/**
	 * yyyymmddhh
	 */
	public static final String DATETIMEFORMAT_YYYYMMDDHH = "yyyyMMddHH";
	
	/** 
	* システムログ用日付時刻書式
	*/
	public static final String DATETIMEFORMAT_SYSTEMLOG = "yyyyMMddHHmmssSSS";
	
	/** 
	* システムログ用日付時刻書式
	*/
	public static final String DATETIMEFORMAT_NONMILLI = "yyyyMMddHHmmss";
	
	/**
	 * 現在時刻[hours]時間前を取得します
	 * @param hours
	 * @return
	 */
	public static Date getPastHour(int hours){


		Date ret = null;
		
		Calendar calRet = null;
		
		
		calRet = Calendar.getInstance();

		// Negating the argument makes a positive count move back in time, and a negative count
		// gives a future time; for example, 3 subtracts three hours, and Calendar rolls the day
		// back when needed.
		calRet.add( Calendar.HOUR_OF_DAY , (hours * -1));
		
		ret = calRet.getTime();
		
		//★デバッグ用の処理（start）
        LogWriter.getInstance().putLog(
                5,
                "DT999"
                ,"｜★現在時刻の["+hours+"]時間前=["+CommonFunctions.getTimeString(ret, DATETIMEFORMAT_YYYYMMDDHH)+"]"
            );
		//★デバッグ用の処理（end）
		
		
		return ret;		
	}
	
	
	/**
	 * 現在時刻[days]日前を取得します
	 * @param days
	 * @return
	 */
	public static Date getPastDay(int days){

		Date ret = null;
		
		Calendar calRet = null;
		
		
		calRet = Calendar.getInstance();

		// DAY_OF_MONTH with add moves across month and year boundaries, so 40 days back lands in
		// an earlier month.
		calRet.add( Calendar.DAY_OF_MONTH , (days * -1));
		
		ret = calRet.getTime();
		
		//★デバッグ用の処理（start）
        LogWriter.getInstance().putLog(
                5,
                "DT999"
                ,"｜★現在時刻の["+days+"]日前=["+CommonFunctions.getTimeString(ret, DATETIMEFORMAT_YYYYMMDDHH)+"]"
            );
		//★デバッグ用の処理（end）
		
		
		return ret;		
	}
	
	
	/**
	 * 現在時刻[months]月前を取得します
	 * @param months
	 * @return
	 */	
	public static Date getPastMonth(int months){

		Date ret = null;
		
		Calendar calRet = null;
		
		
		calRet = Calendar.getInstance();

		// When the current day of month does not exist in the target month, Calendar clamps it to
		// that month's last day; the time of day is kept.
		calRet.add( Calendar.MONTH , (months * -1));
		
		ret = calRet.getTime();

		//★デバッグ用の処理（start）
        LogWriter.getInstance().putLog(
                5,
                "DT999"
                ,"｜★現在時刻の["+months+"]ヶ月前=["+CommonFunctions.getTimeString(ret, DATETIMEFORMAT_YYYYMMDDHH)+"]"
            );
		//★デバッグ用の処理（end）
		
		
		return ret;		
	}
	
	
	/**
	 * 現在時刻[years]年前を取得します 
	 * @param years
	 * @return
	 */	
	public static Date getPastYear(int years){
		
		Date ret = null;
		
		Calendar calRet = null;
		
		
		calRet = Calendar.getInstance();

		calRet.add( Calendar.YEAR , (years * -1));
		
		ret = calRet.getTime();
		
		//★デバッグ用の処理（start）
        LogWriter.getInstance().putLog(
                5,
                "DT999"
                ,"｜★現在時刻の["+years+"]年前=["+CommonFunctions.getTimeString(ret, DATETIMEFORMAT_YYYYMMDDHH)+"]"
            );
		//★デバッグ用の処理（end）
		
		
		return ret;		
	}

	
	
	
	/**
	 * 引数で渡された日付時刻書式の文字列を返します
	 * @param date
	 * @param dateTimeFormat
	 * @return
	 */
	public static String getTimeString(Date date,String dateTimeFormat){

		String ret = null;
		
		// A new formatter is made on every call because SimpleDateFormat is not thread-safe; it
		// uses the JVM default time zone, and an invalid pattern throws IllegalArgumentException.
		ret = new SimpleDateFormat(dateTimeFormat).format(date);
		
		
		return ret;
	}
	
	/**
	 * 引数で渡された時刻（ミリ秒）の日付時刻書式の文字列を返します
	 * @param localTime
	 * @param dateTimeFormat
	 * @return
	 */
	public static String getTimeString(long localTime,String dateTimeFormat){
		
		String ret = null;

		Date date = null;
		
		// localTime is read as milliseconds since the epoch, as returned by
		// System.currentTimeMillis.
		date = new Date(localTime);
		
		ret = getTimeString(date,dateTimeFormat);

		return ret;
	}
	
	/**
	 * 現在時刻の日付時刻書式の文字列を返します
	 * @param dateTimeFormat
	 * @return
	 */
	
	public static String getTimeString(String dateTimeFormat){
		
		String ret = null;
		
		ret = getTimeString(Calendar.getInstance().getTime(),dateTimeFormat);
		
		return ret;
	}
	
    /**
     * Builds an ISO 8601-style UTC timestamp from one formatter whose pattern is swapped between
     * the offset, the date and the time parts.
     */
    public static String getGMT () {
       
    	String gmtDateTime = null;
    	
    	String gmtDate = null;
    	
    	String gmtTime = null;
    	
    	String nowGmtTime = null;
    	
    	
    	// One Calendar snapshot feeds all three format calls, so the date, time and offset all
    	// describe the same instant, even across midnight.
    	Calendar nowTime = Calendar.getInstance();
    	
    	TimeZone tz = TimeZone.getTimeZone("GMT");
    	
        SimpleDateFormat sdf = new SimpleDateFormat();
        
        // With the zone set to GMT, both HH and the date come out in UTC rather than in the local
        // zone.
        sdf.setTimeZone(tz);
        
        sdf.applyPattern("Z");
        
        // The offset is read in GMT, like the date and time below, so "Z" yields +0000.
        nowGmtTime = sdf.format(nowTime.getTime());
        
        // This inserts a colon after the sign and hours, so +0000 becomes +00:00.
        nowGmtTime = nowGmtTime.substring(0,3)+":"+nowGmtTime.substring(3);
        
        sdf.applyPattern("yyyy-MM-dd");
        
        gmtDate = sdf.format(nowTime.getTime());
       
        // Digits are not pattern letters, so "0000" is copied literally, giving seven fraction
        // digits. The result looks like yyyy-MM-ddTHH:mm:ss.SSS0000+00:00.
        sdf.applyPattern("HH:mm:ss.SSS0000");
        
        gmtTime = sdf.format(nowTime.getTime());
        
        gmtDateTime = gmtDate+"T"+gmtTime+nowGmtTime;
        
        return gmtDateTime;
    
    }

    	
	
    /**
     * Turns a value into an SQL string literal by doubling each single quote and then wrapping the
     * value in quotes, so it's becomes 'it''s'; null is returned unchanged and is not wrapped.
     */
    public static String addSingleQuotation(String queryBuff){
    
    	if(queryBuff != null) {
    		
    		queryBuff = queryBuff.replaceAll("'", "''");
    		
    		queryBuff = "'"+queryBuff+"'";
    	}
    
    	return queryBuff;
    }		
    
    
    /**
     * 
     * @param dateTimeFormat 日付時刻のフォーマット
     * @param dateTime 日付時刻（yyyyMMddHHmmss）
     */
    public static String getTargetDateTime(String dateTimeFormat,String dateTime) {
    	
    	String ret = null;
    	
    	// The checks run from the finest field to the coarsest, and the first match decides; they
    	// are case-sensitive, so lowercase hh or mm does not count.
    	int ind = dateTimeFormat.indexOf("HH");
    	if(ind >= 0) {
    		// A format with hours returns the input whole, including any minutes and seconds.
    		ret = dateTime;
    	}
    	else if(dateTimeFormat.indexOf("dd") >= 0) {
    		// A day-level format keeps the first 8 characters (yyyyMMdd); a month-level one keeps
    		// 6 and any other keeps 4. An input shorter than the kept length throws
    		// StringIndexOutOfBoundsException.
    		ret = dateTime.substring(0,8);
    	}
    	else if(dateTimeFormat.indexOf("MM") >= 0) {
    		ret = dateTime.substring(0,6);
    	}
    	else {
    		ret = dateTime.substring(0,4);
    	}
    	
    	
    	return ret;    	
    }


}
