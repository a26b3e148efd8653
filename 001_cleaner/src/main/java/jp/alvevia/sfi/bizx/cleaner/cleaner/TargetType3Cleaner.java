/*
 * Selects files by age: the constructor parses the unit and keep values as integers, exec calls
 * getPastDateTime() before delete() so pastDateTime_ is in place, and isFileDeletable compares
 * each file's last-modified hour with it.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.BizXCleanerException;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.file.IOWrapper;

public class TargetType3Cleaner extends TargetCleaner {

	public TargetType3Cleaner(String folder, String unit, String keepDate) {
		folder_ = getFolderPathWithSeparator(folder);
		unit_ = Integer.parseInt(unit);
		keepDate_ = Integer.parseInt(keepDate);
	}

	public void exec() {
		LogWriter.getInstance().putLog(CleanerLogDef.DI203, new String[] {folder_, String.valueOf(unit_), String.valueOf(keepDate_)});
		getPastDateTime();
		LogWriter.getInstance().putLog(CleanerLogDef.DI293, new String[] {String.valueOf(delete())});
		return;
	}

	protected boolean isFileDeletable(String fileName) {
		boolean canDelete = false;
		long lastUpdateDateTime = 0;

		try {
			if (!IOWrapper.isFileExists(folder_ + fileName)) {
				//ファイル・ディレクトリが存在しないので、実行しない。
				return canDelete;
			}

			// The modification time is formatted as yyyyMMddHH and read as a long, so numeric
			// order is time order at hour precision; a file changed in the same hour as
			// pastDateTime_ compares equal and is kept.
			lastUpdateDateTime = Long.parseLong(CommonFunctions.getTimeString(IOWrapper.getFileLastModifiedDateTime(folder_ + fileName), "yyyyMMddHH"));
			// 最終更新日時判定
			if(pastDateTime_ > lastUpdateDateTime) {
				LogWriter.getInstance().putLog(5, "DT999", "｜判定：pastDateTime=["+pastDateTime_+"] ＞ lastUpdateDateTime=["+lastUpdateDateTime+"]");
				canDelete = true;
			} else {
				LogWriter.getInstance().putLog(5, "DT999", "｜判定：pastDateTime=["+pastDateTime_+"] ≦ lastUpdateDateTime=["+lastUpdateDateTime+"]");
			}
		} catch (Exception e) {
			// Any failure logs DE503 with the full path, flags the command through happeningToT,
			// and returns false, since canDelete is still unset.
			BizXCleanerException wwe = new BizXCleanerException(CleanerLogDef.DE503, new String[]{folder_ + fileName} , e);
			LogWriter.getInstance().putLog(wwe);
			CleanerCommandCommon.getInstance().happeningToT();
		}
		
		return canDelete;
	}
}
