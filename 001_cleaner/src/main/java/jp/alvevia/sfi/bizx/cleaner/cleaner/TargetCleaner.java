/*
 * Shared base for the per-type folder cleaners. delete lists folder_, asks the abstract
 * isFileDeletable about each name, deletes the accepted files and returns how many were removed.
 * getPastDateTime turns unit_ and keepDate_ into a cutoff number for comparison. Errors in listing
 * or deleting are logged and counted through CleanerCommandCommon.happeningToT, which can end the
 * whole process.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import java.text.DateFormat;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.BizXCleanerException;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.file.IOWrapper;

public abstract class TargetCleaner {
	protected String folder_ = null;
	protected int keyWordFirstPos_ = 0;
	protected String keyWord_ = null;
	protected int dateStrFirstPos_ = 0;
	protected DateFormat formatter_ = null;
	protected String formatterString_ = null;
	protected int unit_ = 0;
	protected int keepDate_ = 0;
	/**
	 * Cutoff as a ten-digit year, month, day and hour number, so later times compare as larger
	 * values; it stays 0 until getPastDateTime sets it.
	 */
	protected long pastDateTime_ = 0;

	protected String getFolderPathWithSeparator(String folder) {

		String tmpFolder = folder;

		// Only one trailing slash is stripped, so "logs/" and "logs" reach IOWrapper as the same
		// string; an empty folder string throws StringIndexOutOfBoundsException here.
		if (tmpFolder.charAt(tmpFolder.length() - 1) == '/') {
			tmpFolder = tmpFolder.substring(0, tmpFolder.length() - 1);
		}

		return IOWrapper.getFilePathWithSeparator(tmpFolder);
	}

	protected void getPastDateTime() {

		// 1:年 2:月 3:日 4:時
		switch (unit_) {
		// Each case formats the past time as yyyyMMddHH and parses it into a long, so minutes and
		// seconds are dropped and the cutoff has hour precision. A unit outside 1 to 4 leaves
		// pastDateTime_ unchanged.
		case 1:
			pastDateTime_ = Long.parseLong(CommonFunctions.getTimeString(
					CommonFunctions.getPastYear(keepDate_), "yyyyMMddHH"));
			break;
		case 2:
			pastDateTime_ = Long.parseLong(CommonFunctions.getTimeString(
					CommonFunctions.getPastMonth(keepDate_), "yyyyMMddHH"));
			break;
		case 3:
			pastDateTime_ = Long.parseLong(CommonFunctions.getTimeString(
					CommonFunctions.getPastDay(keepDate_), "yyyyMMddHH"));
			break;
		case 4:
			pastDateTime_ = Long.parseLong(CommonFunctions.getTimeString(
					CommonFunctions.getPastHour(keepDate_), "yyyyMMddHH"));
			break;
		}
	}

	protected abstract boolean isFileDeletable(String fileName);

	protected int delete() {

		LogWriter logWriter = null;
		int iDeleteFileCount = 0;
		String[] aFileNames = null;
		String fileName = null;
		String filePath = null;

		// ファイル情報読み取り
		aFileNames = getFileLists(folder_);
		// An empty array also covers a missing folder or a failed listing, because getFileLists
		// returns an empty array in those cases too.
		if (aFileNames.length == 0) {
			logWriter = LogWriter.getInstance();
			logWriter.putLog(5, "DT999",
					"｜  ファイルなし フォルダ=[" + folder_ + "]");
		}

		// 削除ループ
		for (int i = 0; i < aFileNames.length; i++) {
			fileName = aFileNames[i];
			// The bare name is appended directly, so folder_ is expected to end with a separator,
			// as getFolderPathWithSeparator produces.
			filePath = folder_ + fileName;
			if (this.isFileDeletable(fileName)) {
				// 削除処理
				iDeleteFileCount += deleteFile(filePath);
			} else {
				logWriter = LogWriter.getInstance();
				logWriter.putLog(5, "DT999",
						"｜  ファイル削除なし ファイル=[" + filePath + "]");
			}
		}

		return iDeleteFileCount;
	}

	private String[] getFileLists(String folder) {

		String[] aFileNames = null;
		LogWriter lw = null;

		try {
			// 指定したディレクトリ配下のファイル一覧を取得する
			if (!IOWrapper.isDirectoryExists(folder)) {
				lw = LogWriter.getInstance();
				lw.putLog(CleanerLogDef.DI300, new String[] { folder });
			} else {
				aFileNames = IOWrapper.getFileLists(folder);
			}
		} catch (Exception e) {
			BizXCleanerException cfe = new BizXCleanerException(
					CleanerLogDef.DE501, new String[] { folder }, e);
			lw = LogWriter.getInstance();
			lw.putLog(cfe);
			CleanerCommandCommon.getInstance().happeningToT();
		}

		// nullの場合は空配列を返す
		if (aFileNames == null) {
			// Returning an empty array rather than null lets delete loop without a null check when
			// the folder is missing or listing failed.
			aFileNames = new String[0];
		}
		return aFileNames;
	}

	private int deleteFile(String filePath) {

		LogWriter lw = null;
		int iDeleteFileCount = 0;

		// A listed file may already be gone; it is then skipped and not counted, so each call
		// returns 0 or 1.
		try {
			// ファイルの存在確認
			if (IOWrapper.isFileExists(filePath)) {
				// 存在するファイルだけ削除する
				IOWrapper.deleteFile(filePath);
				iDeleteFileCount++;
				lw = LogWriter.getInstance();
				lw.putLog(5, "DT999",
						"｜  ファイル削除完了 ファイル=[" + filePath + "]");
			} else {
				lw = LogWriter.getInstance();
				lw.putLog(5, "DT999",
						"｜  ファイル削除なし ファイル=[" + filePath + "]");
			}
		} catch (Exception e) {
			// Exceptionが発生した場合は、一応そのログを出力して次のファイル処理に進む。
			BizXCleanerException cfe = new BizXCleanerException(
					CleanerLogDef.DE502, new String[] { filePath }, e);
			lw = LogWriter.getInstance();
			lw.putLog(cfe);
			// The error is counted, and if the count reaches the maximum the process exits here;
			// otherwise delete moves on to the next file.
			CleanerCommandCommon.getInstance().happeningToT();
		}

		return iDeleteFileCount;
	}

	public abstract void exec();

}
