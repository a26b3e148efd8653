/*
 * Runs client shutdown in a fixed order: it logs the start, stops the manual-appoint and boot
 * monitors, finalizes the log writer, then releases the DB connection, returning 2000 on success
 * or 2900 if any step throws. createErrorFile is separate and makes sure the configured error file
 * exists under the proc directory.
 */
package jp.alvevia.sfi.bizx.client.communication;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnectionManager;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;

/**
 * 終了処理クラス
 */
public class Finalizer {

	/** 終了正常時のリターンコード */
	public static final int RET_CODE_NORMAL			= 2000;

	/** 終了異常時のリターンコード */
	public static final int RET_CODE_FINALIZE_ERR	= 2900;

	/**
	 * 終了処理を行う。
	 * <p>
	 *
	 * @return int				リターンコード
	 */
	public int exec() {

		BizXClientException	bizEx	= null;

		try {

			// The start messages are written here, before the log writer is finalized further
			// down.
			LogWriter.getInstance().putLog(CommLogDef.CI002);
			LogWriter.getInstance().putLog(5, "CT999"
					, "◆終了処理開始--------------------------------------------------------------------------------------");

			// 監視の終了処理
			ManualAppointMonitor.finalizeManualAppointMonitor();
			BootMonitor.finalizeBootMonitor();

			// ログ出力の終了処理
			LogWriter.finalizeLogWriter();

			// DB接続解除
			DBConnectionManager.getInstance().finalizeDBConnection();

			// Reached only if every step returns without throwing; a failure skips the later
			// steps, so an exception from a monitor leaves the DB connection open.
			return RET_CODE_NORMAL;

		} catch(Exception e) {

			// Any exception becomes a CI010 error.
			bizEx = new BizXClientException(
					CommLogDef.CI010, e);

			LogWriter.getInstance().putLog(bizEx);

			return RET_CODE_FINALIZE_ERR;
		}
	}

	/**
	 * エラーファイルの生成を行う。
	 * <p>
	 *
	 */
	public static void createErrorFile() {

		BizXClientException	bizEx	= null;
		String				path	= null;

		try {

			// The configured name is joined to DIRECTORY_PROC by plain concatenation, with no
			// separator added.
			path = BizXClientProperties.getInstance().getErrorFile();

			// ファイルの存在を確認する。
			if( !IOWrapper.isFileExists(
					BizXClientProperties.DIRECTORY_PROC + path) ) {
				// ファイル生成
				IOWrapper.createFile(BizXClientProperties.DIRECTORY_PROC + path);
			}

		} catch(Exception e) {

			// The path is read again from the properties rather than taken from path, which is
			// still null if getErrorFile threw.
			bizEx = new BizXClientException(
					CommLogDef.CI011, new String[] {BizXClientProperties.DIRECTORY_PROC + BizXClientProperties.getInstance().getErrorFile()}, e);

			LogWriter.getInstance().putLog(bizEx);
		}
	}
}
