/*
 * Selects files by a date embedded in the name: the text starting at dateStrFirstPos_, as long as
 * the pattern string, is parsed with formatter_ and compared with pastDateTime_, which exec sets
 * up through getPastDateTime() before delete(). Names that are too short, unparsable or outside
 * the accepted range are kept.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;

public class TargetType4Cleaner extends TargetCleaner {

	public TargetType4Cleaner(String folder, String dateStrFirstPos, String formatterString, String unit, String keepDate) {
		folder_ = getFolderPathWithSeparator(folder);
		dateStrFirstPos_ = Integer.parseInt(dateStrFirstPos);
		formatterString_ = formatterString;
		formatter_ = new SimpleDateFormat(formatterString);
		unit_ = Integer.parseInt(unit);
		keepDate_ = Integer.parseInt(keepDate);
	}

	public void exec() {
		LogWriter.getInstance().putLog(CleanerLogDef.DI204, new String[] {folder_, String.valueOf(dateStrFirstPos_), formatterString_, String.valueOf(unit_), String.valueOf(keepDate_)});
		getPastDateTime();
		LogWriter.getInstance().putLog(CleanerLogDef.DI294, new String[] {String.valueOf(delete())});
		return;
	}

	protected boolean isFileDeletable(String fileName) {
		boolean canDelete = false;
		int dateStrLength = formatterString_.length();
		String targetFileName = null;
		Date parseDate = null;
		long fileNameDateTime = 0;
		long canDeleteDateTime = 0;
		int beginIndex = dateStrFirstPos_;
		int endIndex = beginIndex + dateStrLength;

		// ファイル名の長さを確認する。
		if (fileName.length() < endIndex) {
			return canDelete;
		}

		try {
			targetFileName = fileName.substring(beginIndex, endIndex);
			// 削除対象を取得してキーワード指定した位置から日付が存在しているかを判定する。
			parseDate = formatter_.parse(targetFileName);

			// 日時文字列の先頭文字と桁数を確認する。
			String strFileNameDateTime = String.valueOf( Long.parseLong(CommonFunctions.getTimeString(parseDate, "yyyyMMddHH")) );
			// Only a ten-digit yyyyMMddHH value starting with 2 passes; any other parsed date is
			// kept rather than compared.
			if (strFileNameDateTime.charAt(0) != '2' || strFileNameDateTime.length() != 10) {
				return canDelete;
			}

			// Both the name's time and pastDateTime_ go through getTargetDateTime with the same
			// pattern, so the compared longs share one conversion; the strict > keeps a file whose
			// value equals the limit.
			fileNameDateTime = Long.parseLong(CommonFunctions.getTargetDateTime(formatterString_, strFileNameDateTime));
			canDeleteDateTime = Long.parseLong(CommonFunctions.getTargetDateTime(formatterString_, String.valueOf(pastDateTime_)));

			if(canDeleteDateTime > fileNameDateTime) {
				LogWriter.getInstance().putLog(5, "DT999", "｜判定：pastDateTime=["+canDeleteDateTime+"] ＞ fileNameDateTime=["+fileNameDateTime+"]");
				canDelete = true;
			} else {
				LogWriter.getInstance().putLog(5, "DT999", "｜判定：pastDateTime=["+canDeleteDateTime+"] ≦ fileNameDateTime=["+fileNameDateTime+"]");
			}
		} catch (ParseException e) {
			// Only ParseException is caught here; a NumberFormatException from the conversions
			// leaves the method.
			canDelete = false;
		}
		
		return canDelete;
	}
}
