/*
 * Deletes nothing: exec logs DI209 and then a count of 0 under DI299 without calling delete(), and
 * isFileDeletable rejects every file name.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;

public class TargetType9Cleaner extends TargetCleaner {

	public void exec() {
		LogWriter.getInstance().putLog(CleanerLogDef.DI209);
		LogWriter.getInstance().putLog(CleanerLogDef.DI299, new String[] {"0"});
		return;
	}

	protected boolean isFileDeletable(String fileName) {
		return false;
	}
}
