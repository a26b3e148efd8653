/*
 * Supplies current-time formatting and a date-range check built on Calendar and SimpleDateFormat,
 * wrapping any failure as CustomException with code 1. getCurDateString and getUTC take the
 * current instant and format it through the getTargetDateString overloads. validateFromToDate
 * checks the current instant against a start and end date. The Agent passed to the constructor is
 * kept in a field.
 */
package jp.alvevia.sfi.bizx.server.commons;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import jp.alvevia.sfi.bizx.server.communication.Agent;

public class MyCalendar extends jp.alvevia.sfi.bizx.server.commons.BizXBase {
/**************************************************************************
 *  [システム] BizX用 インターフェース
 *  [機能]
 *    カレンダー編集クラス
 **************************************************************************/
	
	private static String className = "";
	private Agent agent;

	public MyCalendar(Agent parent) throws Exception {
		final String methodName = "Constructor";
		// className is static, so every construction overwrites it with the simple name
		// "MyCalendar".
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);
		try{
			this.agent = parent;
		}catch(Exception ce){
			throw new CustomException(1,ce);
		}finally{
			;
		}
	}

	/**
	 * 今日の日付を返す
	 * @return 今日 Date
	 */
	public Date getNowDate() throws java.lang.Exception {
		// =================================================================
		
		final String methodName = "getNowDate";
		Calendar cal = null;
		Date d = null;
		try{
			// The full current instant, time of day included, with nothing truncated.
			cal = Calendar.getInstance();
			d = cal.getTime();
		}catch(Exception ce){
			d = null;
			throw new CustomException(1,ce);
			
		}finally{
			cal = null;
			
		}
		return d;
	}

	/**
	 * 今日の日付を返す
	 * 指定フォーマットに従って文字列として返す
	 * @param cgiFmt 指定フォーマット
	 * @return curDateStr 日付の文字列
	 */
	public String getCurDateString(String cgiFmt) throws java.lang.Exception {
		// =================================================================
		
		final String methodName = "getCurDateString";
		Calendar cal = null;
		String curDateStr = null;
		Date d = null;
		try{
			cal = Calendar.getInstance();
			d = cal.getTime();
			curDateStr = getTargetDateString(cgiFmt,d);
		}catch(Exception ce){
			curDateStr = null;
			throw new CustomException(1,ce);
		}finally{
			cal = null;
			d = null;
			
		}
		return curDateStr;
	}

	/**
	 * 指定フォーマットの設定で日付文字列を返す
	 * @param cgiFmt 指定フォーマット
	 * @param date 処理対象日付
	 * @return String 日付の文字列
	 */
	public String getTargetDateString(String cgiFmt, Date date) throws java.lang.Exception {
		// =================================================================
		final String methodName = "getTargetDateString";
		SimpleDateFormat mySimpleDateFormat = null;
		String targets = null;
		try{
			// A new formatter on each call, so callers share no formatter state; it uses the
			// default locale and time zone.
			mySimpleDateFormat = new SimpleDateFormat();
			mySimpleDateFormat.applyPattern(cgiFmt);
			targets = mySimpleDateFormat.format(date);
		}catch(Exception ce){
			mySimpleDateFormat = null;
			targets = null;
			throw new CustomException(1,ce);
			
		}finally{
			
		}
		return targets;
	}


	/**
	 * 指定フォーマットの設定で日付文字列を返す<br>
	 * @param dateFormat 使用するDateFormatオブジェクト
	 * @param cgiFmt 指定フォーマット
	 * @param date 処理対象日付
	 * @return String 日付の文字列
	 */
	public String getTargetDateString(SimpleDateFormat dateFormat,String cgiFmt, Date date) throws java.lang.Exception {
		// =================================================================
		final String methodName = "getTargetDateString";
		String targets = null;
		try{
			// Overwrites the caller's pattern but keeps its time zone, and the formatter keeps the
			// new pattern after the call returns.
			dateFormat.applyPattern(cgiFmt);
			targets = dateFormat.format(date);
		}catch(Exception ce){
			targets = null;
			throw new CustomException(1,ce);
		}finally{
			
		}
		return targets;
	}

	/**
	 * Coordinated Universal Timeを返す。
	 * @return
	 * @throws java.lang.Exception
	 */
	public String getUTC() throws java.lang.Exception {
		final String methodName = "getUTC";
		Calendar cal = null;
		String strDate = null;
		String formatDate = null;
		TimeZone timeZone = null;
		SimpleDateFormat simpleDateFormat = null;
		try{
			// システム時刻のミリ秒を除く秒単位までの情報取得
			cal = Calendar.getInstance();
			timeZone = TimeZone.getTimeZone("UTC");
			simpleDateFormat = new SimpleDateFormat();
			// The "Z" pattern is replaced by each getTargetDateString call; only the UTC time zone
			// set next carries over.
			simpleDateFormat.applyPattern("Z");
			simpleDateFormat.setTimeZone(timeZone);

			Date dt = cal.getTime();
			// Both parts come from the same instant, giving "yyyy-MM-ddTHH:mm:ss" in UTC with no
			// zone suffix; e.g. 18:00:00 local time at UTC+9 is rendered as 09:00:00.
			String strDays = getTargetDateString(simpleDateFormat,"yyyy-MM-dd",dt);
			String strTimes = getTargetDateString(simpleDateFormat,"HH:mm:ss",dt);
			formatDate = strDays + "T" + strTimes;
			strDate = "" + formatDate;

		}catch(Exception ce){
			strDate = null;
			simpleDateFormat = null;
			timeZone = null;
			cal = null;
			throw new CustomException(1,ce);
		}finally{

		}
		return strDate;
	}

	/**
	 * 出庫計画日と現在日付の比較を行う<br>
	 * 現在日付が含まれていればtrueを返す。<br>
	 *     開始　含まれる　終了
	 *     =====================
	 * @param startDate 比較開始(Roundupしていない)
	 * @param endDate 比較終了(Roundupしていない)
	 * @throws java.lang.Exception
	 * @return boolean (true:現在日の出庫計画書の使用が許可)
	 */
	public boolean validateFromToDate(Date startDate,Date endDate) throws java.lang.Exception {
			
		final String methodName = "validateFromToDate";
		Calendar cal = null;
		Date cnd = null;
		Date td = null;
		boolean ret = false;
		try{
			cal = Calendar.getInstance();
			cnd = cal.getTime();

			cal.setTime(endDate);
			// Adding one day makes the end day inclusive when endDate is at midnight: the limit
			// becomes the next midnight, so any time on the end day passes.
			cal.add(Calendar.DAY_OF_MONTH,1);
			td = cal.getTime();

			// 出庫執行時システム日付が出庫計画日に含まれていなかった場合
			if (startDate.after(cnd) || td.before(cnd)){
				return ret;
			}
			return true;

		}catch(Exception ce){
			cnd = null;
			td = null;
			throw new CustomException(1,ce);
		}finally{
			ret = false;
		}
	}
}
