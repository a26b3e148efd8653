/*
 * Deletes only files that pass both a keyword-position check and a last-modified age check, by
 * delegating to a TargetType2Cleaner and a TargetType3Cleaner built in exec; isFileDeletable
 * therefore requires exec to have run first.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;

public class TargetType5Cleaner extends TargetCleaner {
	private TargetType2Cleaner targetType2Cleaner_ = null;
	private TargetType3Cleaner targetType3Cleaner_ = null;

	public TargetType5Cleaner(String folder, String keyWordFirstPos, String keyWord, String unit, String keepDate) {
		folder_ = getFolderPathWithSeparator(folder);
		keyWordFirstPos_ = Integer.parseInt(keyWordFirstPos);
		keyWord_ = keyWord;
		unit_ = Integer.parseInt(unit);
		keepDate_ = Integer.parseInt(keepDate);
	}

	public void exec() {
		LogWriter.getInstance().putLog(CleanerLogDef.DI205, new String[] {folder_, String.valueOf(keyWordFirstPos_), keyWord_, String.valueOf(unit_), String.valueOf(keepDate_)});
		targetType2Cleaner_ = new TargetType2Cleaner(folder_, String.valueOf(keyWordFirstPos_), keyWord_);
		targetType3Cleaner_ = new TargetType3Cleaner(folder_, String.valueOf(unit_), String.valueOf(keepDate_));
		getPastDateTime();
		// The inner age checker never runs its own exec, so it gets pastDateTime_ copied here
		// before delete().
		targetType3Cleaner_.pastDateTime_ = pastDateTime_;
		LogWriter.getInstance().putLog(CleanerLogDef.DI295, new String[] {String.valueOf(delete())});
		return;
	}

	protected boolean isFileDeletable(String fileName) {
		boolean canDelete = false;

		// && short-circuits, so the file-system check runs only for names that already match the
		// keyword.
		if (targetType2Cleaner_.isFileDeletable(fileName) && targetType3Cleaner_.isFileDeletable(fileName)) {
			canDelete = true;
		}
		return canDelete;
	}
}
