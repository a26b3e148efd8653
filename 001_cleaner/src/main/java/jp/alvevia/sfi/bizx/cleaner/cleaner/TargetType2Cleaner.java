package jp.alvevia.sfi.bizx.cleaner.cleaner;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;

public class TargetType2Cleaner extends TargetCleaner {

	public TargetType2Cleaner(String folder, String keyWordFirstPos, String keyWord) {
		folder_ = getFolderPathWithSeparator(folder);
		// Non-numeric input throws NumberFormatException.
		keyWordFirstPos_ = Integer.parseInt(keyWordFirstPos);
		keyWord_ = keyWord;
	}

	public void exec() {
		LogWriter.getInstance().putLog(CleanerLogDef.DI202, new String[] {folder_, String.valueOf(keyWordFirstPos_), keyWord_});
		LogWriter.getInstance().putLog(CleanerLogDef.DI292, new String[] {String.valueOf(delete())});
		return;
	}

	protected boolean isFileDeletable(String fileName) {
		boolean canDelete = false;
		String targetFileName = fileName.toLowerCase();
		String targetKeyWord = keyWord_.toLowerCase();

		// 削除対象を取得してキーワード指定した位置から同じ文字列が存在しているかを判定する。
		int index = targetFileName.indexOf(targetKeyWord, keyWordFirstPos_);
		// The first case-insensitive occurrence at or after the position counts. Keyword "ab" at
		// position 3 accepts "xabab", since indexOf returns 3. An absent keyword gives -1.
		if (index == keyWordFirstPos_) {
			canDelete = true;
		}
		return canDelete;
	}
}
