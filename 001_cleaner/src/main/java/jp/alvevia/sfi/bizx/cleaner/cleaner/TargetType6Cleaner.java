/*
 * Deletes only files whose names pass both the keyword-position check and the embedded-date check,
 * delegating to a TargetType2Cleaner and a TargetType4Cleaner that exec builds from this object's
 * parsed settings; calling isFileDeletable before exec would dereference null fields.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import java.text.SimpleDateFormat;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;

public class TargetType6Cleaner extends TargetCleaner {
	private TargetType2Cleaner targetType2Cleaner_ = null;
	private TargetType4Cleaner targetType4Cleaner_ = null;

	public TargetType6Cleaner(String folder, String keyWordFirstPos, String keyWord, String dateStrFirstPos, String formatterString, String unit, String keepDate) {
		folder_ = getFolderPathWithSeparator(folder);
		keyWordFirstPos_ = Integer.parseInt(keyWordFirstPos);
		keyWord_ = keyWord;
		dateStrFirstPos_ = Integer.parseInt(dateStrFirstPos);
		formatterString_ = formatterString;
		formatter_ = new SimpleDateFormat(formatterString);
		unit_ = Integer.parseInt(unit);
		keepDate_ = Integer.parseInt(keepDate);
	}

	public void exec() {
		LogWriter.getInstance().putLog(CleanerLogDef.DI206, new String[] {folder_, String.valueOf(keyWordFirstPos_), keyWord_, String.valueOf(dateStrFirstPos_), formatterString_, String.valueOf(unit_), String.valueOf(keepDate_)});
		targetType2Cleaner_ = new TargetType2Cleaner(folder_, String.valueOf(keyWordFirstPos_), keyWord_);
		// The inner constructors take strings, so the parsed settings are converted back.
		targetType4Cleaner_ = new TargetType4Cleaner(folder_, String.valueOf(dateStrFirstPos_), formatterString_, String.valueOf(unit_), String.valueOf(keepDate_));
		getPastDateTime();
		// The inner date checker's exec is never called, so pastDateTime_ must be copied into it
		// before delete() runs.
		targetType4Cleaner_.pastDateTime_ = pastDateTime_;
		LogWriter.getInstance().putLog(CleanerLogDef.DI296, new String[] {String.valueOf(delete())});
		return;
	}

	protected boolean isFileDeletable(String fileName) {
		boolean canDelete = false;

		// Short-circuit order means the date is only parsed for names whose keyword sits at
		// keyWordFirstPos_.
		if (targetType2Cleaner_.isFileDeletable(fileName) && targetType4Cleaner_.isFileDeletable(fileName)) {
			canDelete = true;
		}
		return canDelete;
	}
}
