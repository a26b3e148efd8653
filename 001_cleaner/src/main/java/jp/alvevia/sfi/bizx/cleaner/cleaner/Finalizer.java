/*
 * Writes the closing log entries, shuts down the log writer and then closes the database
 * connection. Any exception in these steps is logged as DI010 and reported as
 * RET_CODE_FINALIZE_ERR instead of being thrown.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.BizXCleanerException;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.cleaner.common.syslogic.db.DBConnectionManager;

public class Finalizer {
	/**
	 * 終了コード（正常）
	 */
	public static final int RET_CODE_NORMAL = 2000;
	/**
	 * 終了コード（ログ処理・DB切断エラー）
	 */
	public static final int RET_CODE_FINALIZE_ERR = 2900;

	public Finalizer() {

	}

	public int exec() {

		LogWriter logWriter = null;
		int iRetValue = RET_CODE_NORMAL;

		try {
			// 終了ログを出力する
			logWriter = LogWriter.getInstance();
			logWriter.putLog(CleanerLogDef.DI002);

			logWriter.putLog(5, "DT999",
					"◆終了処理開始--------------------------------------------------------------------------------------");

			// ログ出力の終了処理をする
			LogWriter.finalizeLogWriter();

			// DB切断する
			DBConnectionManager.getInstance().finalizeDBConnection();

		} catch (Exception e) {
			// 例外が発生したらログを出力してエラーコードを返す
			BizXCleanerException cfe = new BizXCleanerException(
					CleanerLogDef.DI010, e);
			logWriter = LogWriter.getInstance();
			// BizXCleanerMain ignores the code this method returns, so this log entry is the only
			// trace of a failed finalization.
			logWriter.putLog(cfe);

			iRetValue = RET_CODE_FINALIZE_ERR;
		}

		return iRetValue;
	}

}
