/*
 * Imports an application definition file into the ApplDataConfig singleton and saves the result
 * back to the configuration file, logging each step. Proc_ApplData_Load logs the start, then logs
 * the definition file name taken from args[1], so args needs at least two elements. It then hands
 * off to loadApplData. That method reads the current configuration, reads the definition file into
 * the same instance, backs up the configuration file, writes the new configuration and finally
 * deletes the backup. Each step stops at its first failure after logging it through
 * handleException.
 */
package jp.alvevia.sfi.bizx.client.management;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapperException;

public class ApplDataLoadCommando {

	/**
	 * 機能概要：ApplDataConfigファイル取込コマンド <br>
	 */
	public void Proc_ApplData_Load(String[] args) {

		// ログ出力
		LogWriter.getInstance().putLog(
				3,
				"MI439",
				"BizXClient ApplDataConfig取込コマンド 開始");

		// ログ出力
		LogWriter.getInstance().putLog(3, "MI442",
				"DEFファイル名:[ " + args[1].toString() + "]");

		// DEFファイルから読み込む
		loadApplData(args);

		// ログ出力
		LogWriter.getInstance().putLog(
				3,
				"MI440",
				"BizXClient ApplDataConfig取込コマンド 終了");
	}

	/**
	 * 機能概要：共通的な例外処理 <br>
	 * 
	 * @param ex
	 *            例外
	 * @param errCd
	 *            エラーコード
	 * @param errMsg
	 *            エラーメッセージ
	 */
	private void handleException(Exception ex, String errCd, String errMsg) {

		// ログ出力（処理が異常終了している場合）
		LogWriter.getInstance().putLog(0, errCd, errMsg, ex);
	}

	/**
	 * 機能概要：定義情報ファイルからデータを読み込む。 <br>
	 */
	private void loadApplData(String args[]) {

		// 自分のインスタンス
		ApplDataConfig instance = null;

		// DEFファイル名
		String pafefileName = args[1];

		// initialize must run before getInstance. Any failure up to and including reading the
		// current configuration file ends the command with MF025.
		try {
			// 初期化
			ApplDataConfig.initialize();

			// インスタンス取得
			instance = ApplDataConfig.getInstance();

			// A leftover backup is removed before a new one is made. Any delete error other than
			// code 19 stops the command before anything is read.
			try {

				// 2:バックアップファイル削除
				IOWrapper.deleteFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE);

				// ログ出力
				LogWriter.getInstance().putLog(3, "MI466", MsgID.MI466);

				// ファイルが存在しない場合(エラーコード19)はなにもしない
			} catch (IOWrapperException e) {
				// それ以外のエラーの場合は、ログ出力して終了する
				if (e.getErrorCode() != 19) {
					handleException(e, "MF044", MsgID.MF044);
					return;
				}
			}

			// ApplDataConfigファイルの読み込み
			instance.readFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);

		} catch (Exception e) {
			// ログ出力
			handleException(e, "MF025", "appl_data_config.xmlの読込みに失敗しました。");
			return;
		}

		try {

			// ログ出力
			instance.putLog_Config(1, 3, "MI456", "読出し 【appl_data_config.xml】");

		} catch (Exception e) {
			// ログ出力
			handleException(e, "MF030", "appl_data_config.xmlのログ出力に失敗しました。");
			return;
		}

		// The definition file is read into the instance that already holds the current
		// configuration. The MI456 log above therefore records the state before this read, and the
		// MI457 log below records the state after it.
		try {
			// ApplDataConfigファイルの読み込み(コマンド)
			instance.readFile_Commando(pafefileName);

		} catch (Exception e) {
			// ログ出力
			handleException(e, "MF045", "定義情報ファイルの読出しに失敗しました。");
			return;
		}

		// The backup is copied from the still-unchanged configuration file, so this must come
		// before writeFile. The restore step after a failed write depends on this copy.
		try {
			// バックアップファイル作成
			IOWrapper.copyFile(
					BizXClientProperties.DIRECTORY_CONF,
					BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME,
					BizXClientProperties.DIRECTORY_CONF,
					BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE);

			// ログ出力
			LogWriter.getInstance().putLog(3, "MI467", MsgID.MI467);
		} catch (Exception e) {
			// ログ出力
			handleException(e, "MF046", MsgID.MF046);
			return;
		}

		try {

			// ログ出力
			instance.putLog_Config(2, 3, "MI457", "書込み 【appl_data_config.xml】");

		} catch (Exception e) {
			// ログ出力
			handleException(e, "MF030", "appl_data_config.xmlのログ出力に失敗しました。");
			return;
		}

		try {
			// ApplDataConfigファイルの書き込み
			instance.writeFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);

		} catch (Exception e) {

			// ログ出力
			handleException(e, "MF025", "appl_data_config.xmlの読込みに失敗しました。");

			// The file written in error is deleted and the backup is renamed into its place.
			try {
				// 正しく保存できなかったときは元に戻す
				IOWrapper.deleteFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
				IOWrapper.renameFile(
						BizXClientProperties.DIRECTORY_CONF,
						BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE,
						BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);

				// ログ出力
				LogWriter.getInstance().putLog(3, "MI468", MsgID.MI468);

			} catch (Exception ex) {
				// ログ出力
				handleException(ex, "MF047", MsgID.MF047);
				return;
			}

			// The command ends here whether or not the restore succeeded, so the backup deletion
			// below is skipped.
			return;
		}

		// Reached only after a successful write. Unlike the first delete, a non-19 error is only
		// logged, because the new configuration is already saved.
		try {
			// 1:バックアップファイル削除
			IOWrapper.deleteFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME_SAVE);

			// ログ出力
			LogWriter.getInstance().putLog(3, "MI466", MsgID.MI466);

			// ファイルが存在しない場合(エラーコード19)はなにもしない
		} catch (IOWrapperException e) {
			// それ以外のエラーの場合は、ログ出力する
			if (e.getErrorCode() != 19) {
				handleException(e, "MF044", MsgID.MF044);
			}
		}
	}
}
