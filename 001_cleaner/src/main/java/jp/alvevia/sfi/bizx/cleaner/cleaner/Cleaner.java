/*
 * Deletes old data in one pass. It first clears send and receive histories and database logs
 * through their accessor singletons. It then walks the configured targets and hands each one to
 * the TargetTypeN cleaner that matches its type number. The accessors and CleanerConfig must
 * already be set up by Initializer before exec runs.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import java.util.ArrayList;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.CleanerConfig;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.CleanerConfig_Target;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.logging.LoggingAccesser;

public class Cleaner {
	/**
	 * 終了コード（正常）
	 */
	public static final int RET_CODE_NORMAL = 1000;
	/**
	 * 終了コード（システムエラー）
	 */
	public static final int RET_CODE_SCHEDULER_ERR = 1900;

	public Cleaner() {

	}

	public int exec() {

		// iRetValue is never changed below, so exec returns RET_CODE_NORMAL whenever it finishes;
		// file errors are counted through CleanerCommandCommon instead.
		int iRetValue = RET_CODE_NORMAL;
		LogWriter lw = null;
		HistoryAccesser eh_acc = null;
		LoggingAccesser l_acc = null;
		ArrayList aCleanerConfigTargets = null;
		CleanerConfig_Target cTarget = null;

		lw = LogWriter.getInstance();
		lw.putLog(5, "DT999",
				"◆削除処理開始--------------------------------------------------------------------------------------");

		// 送信／受信履歴
		{
			eh_acc = HistoryAccesser.getInstance();
			eh_acc.deleteHistories();
		}

		// データベースログ
		{
			l_acc = LoggingAccesser.getInstance();
			l_acc.deleteLogs();
		}

		// Targetの数だけループ
		aCleanerConfigTargets = CleanerConfig.getInstance()
				.getBizXCleanerConfigTargets();
		for (int i = 0; i < aCleanerConfigTargets.size(); i++) {
			cTarget = (CleanerConfig_Target) aCleanerConfigTargets.get(i);
			// The type string is parsed as an integer, so a non-numeric type throws
			// NumberFormatException out of exec, and a number with no case, such as 7, skips that
			// target without any log.
			switch (Integer.parseInt(cTarget.getType())) {
			// Each type is given only the settings it uses: type 1 only the folder, type 3 the
			// folder, unit and keep period, and type 6 all of the keyword, date position,
			// formatter, unit and keep period.
			case 1:
				(new TargetType1Cleaner(cTarget.getFolder())).exec();
				break;
			case 2:
				(new TargetType2Cleaner(cTarget.getFolder(), cTarget
						.getKeyWordFirstPos(), cTarget.getKeyWord())).exec();
				break;
			case 3:
				(new TargetType3Cleaner(cTarget.getFolder(), cTarget.getUnit(),
						cTarget.getKeepDate())).exec();
				break;
			case 4:
				(new TargetType4Cleaner(cTarget.getFolder(), cTarget
						.getDateStrFirstPos(), cTarget.getFormatter(),
						cTarget.getUnit(), cTarget.getKeepDate())).exec();
				break;
			case 5:
				(new TargetType5Cleaner(cTarget.getFolder(), cTarget
						.getKeyWordFirstPos(), cTarget.getKeyWord(), cTarget
						.getUnit(), cTarget.getKeepDate())).exec();
				break;
			case 6:
				(new TargetType6Cleaner(cTarget.getFolder(), cTarget
						.getKeyWordFirstPos(), cTarget.getKeyWord(), cTarget
						.getDateStrFirstPos(), cTarget.getFormatter(),
						cTarget.getUnit(), cTarget.getKeepDate())).exec();
				break;
			case 9:
				(new TargetType9Cleaner()).exec();
			}
		}

		lw = LogWriter.getInstance();
		lw.putLog(5, "DT999",
				"◆削除処理終了--------------------------------------------------------------------------------------");

		return iRetValue;
	}
}
