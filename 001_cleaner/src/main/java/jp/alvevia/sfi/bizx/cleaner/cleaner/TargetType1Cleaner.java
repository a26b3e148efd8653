/*
 * Logs the target folder, runs the inherited delete() and logs the value it returns;
 * isFileDeletable answers true for every name, so this type applies no file-name filter.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;

public class TargetType1Cleaner extends TargetCleaner {

	public TargetType1Cleaner(String folder) {
		folder_ = getFolderPathWithSeparator(folder);
	}

	public void exec() {
		LogWriter.getInstance().putLog(CleanerLogDef.DI201, new String[] {folder_});
		LogWriter.getInstance().putLog(CleanerLogDef.DI291, new String[] {String.valueOf(delete())});
		return;
	}

	protected boolean isFileDeletable(String fileName) {
		return true;
	}
}
