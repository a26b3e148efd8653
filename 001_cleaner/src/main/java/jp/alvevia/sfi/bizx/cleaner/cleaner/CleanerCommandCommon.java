/*
 * Process-wide singleton holding the run mode taken from the first start argument and a running
 * error count. Each reported error is logged, and once the count reaches the configured maximum
 * the program finalizes and exits with code 1.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config.BizXCleanerProperties;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.CleanerLogDef;
import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;

public class CleanerCommandCommon {
	/**
	 * サーバ側で起動
	 */
	public static final int EXEC_MODE_SERVER = 1;
	/**
	 * クライアント側で起動
	 */
	public static final int EXEC_MODE_CLIENT = 2;

	private static CleanerCommandCommon instance_ = null;

	/**
	 * Stays 0 until Initializer.checkParameters sets it to 1 or 2.
	 */
	private int execMode_ = 0;
	private int errorNum_ = 0;

	private CleanerCommandCommon() {
		errorNum_ = 0;
	}

	public static CleanerCommandCommon getInstance() {

		if (instance_ == null) {
			instance_ = new CleanerCommandCommon();
		}
		return instance_;
	}

	public void setExecMode(int iExecMode) {
		execMode_ = iExecMode;
	}

	public int getExecMode() {
		return execMode_;
	}

	/**
	 * With a maximum of 3, the first two calls only log counts 1 and 2, and the third logs DF910
	 * and stops the process.
	 */
	public void happeningToT() {

		LogWriter lw = null;

		errorNum_++;
		lw = LogWriter.getInstance();
		lw.putLog(5, "DT999", "｜エラー発生回数=[" + errorNum_ + "]");
		if (errorNum_ >= BizXCleanerProperties.getInstance().getMaxErrorNum()) {
			lw.putLog(CleanerLogDef.DF910, new String[] { errorNum_ + "" });
			BizXCleanerMain.finalizeMain();
			System.exit(1);
		}
	}
}
