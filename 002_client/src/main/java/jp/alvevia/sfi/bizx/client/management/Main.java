/*
 * Entry point of the management client. It reads the config file name from the ConfigFileName
 * system property, loads the properties and configures logging. It then picks a path from the
 * command-line arguments. With no arguments it opens the ManagementMenu window. With exactly two
 * arguments whose first is -s or -d, in any letter case, it runs the SPI load or the business
 * definition load and exits with status 0. Any other argument list is written to the log and the
 * program exits with status 1.
 */
package jp.alvevia.sfi.bizx.client.management;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;

public class Main {

	public static final int ARGS_DIRECTION_INIT = -1;
	public static final int ARGS_DIRECTION_GUI = 0;
	public static final int ARGS_DIRECTION_COMMANDO = 1;
	public static final int ARGS_DIRECTION_ERROR = 2;
	public static final int ARGS_DIRECTION_SPI = 3;
	public static final int ARGS_DIRECTION_DEF = 4;

	public static final String ARGS_SPI = "-s";	//SPI共通テーブル更新処理
	public static final String ARGS_DEF = "-d";	//業務定義更新処理

	private static String sConfigFileName = null;

	public Main() {
	}

	/**
	 * コマンドラインの第一引数の値によって、処理を振り分ける。
	 * @param args String[]
	 */
	public static void main(String[] args) {

		// This must be set before LogInit, which appends it to BizXClientProperties.DIRECTORY_CONF
		// to find the properties file.
		sConfigFileName = System.getProperty("ConfigFileName");
		//ログの初期化設定
		LogInit();

		switch (checkArgs(args)) {
		case Main.ARGS_DIRECTION_INIT:
			break;
		case Main.ARGS_DIRECTION_GUI:
			ManagementMenu menu = new ManagementMenu();
			// If initialize returns false, the process ends with status 0 and no window is shown.
			if (menu.initialize()) {
				menu.setVisible(true);
			} else {
				System.exit(0);
			}
			break;
		case Main.ARGS_DIRECTION_COMMANDO:
			break;
		case Main.ARGS_DIRECTION_ERROR:
			// Each argument is wrapped in brackets, so {"-x", "a", "b"} is logged as " [-x] [a]
			// [b]".
			StringBuffer lpara = new StringBuffer();
			for (int i = 0; i < args.length; i++) {
				lpara.append(" [" + args[i] + "]");
			}
			LogWriter.getInstance().putLog(1, "ME001","プログラム起動時のパラメータが不正です。" + lpara.toString());
			// System.exit does not return, so these cases need no break to keep from falling
			// through into the next case.
			System.exit(1);
		case Main.ARGS_DIRECTION_SPI:
			new SpiLoadCommando().Proc_SPI_Load(args);
			System.exit(0);
		case Main.ARGS_DIRECTION_DEF:
			new ApplDataLoadCommando().Proc_ApplData_Load(args);
			System.exit(0);
		default:
			break;
		}
	}

	/**
	 * Zero arguments selects the GUI. Exactly two arguments go to checkCommandPrm. One argument,
	 * or three or more, are an error: {"-s"} alone gives ARGS_DIRECTION_ERROR.
	 */
	private static int checkArgs(String[] args) {
		int rtn = Main.ARGS_DIRECTION_INIT;

		// コマンドライン引数の個数の判定を行う
		if (0 == args.length) {
			// 引数が何も入っていない場合は、GUIでの実行なので、第一引数な"GUI"となる
			rtn =  Main.ARGS_DIRECTION_GUI;
		} else {
			if (2 == args.length) {
				rtn = checkCommandPrm(args);
			} else {
				rtn = Main.ARGS_DIRECTION_ERROR;
			}
		}
		return rtn;
	}

	/**
	 * コマンドラインの第1引数をチェックする
	 * @param args String[]
	 */
	private static int checkCommandPrm(String[] args) {
		int rtn = Main.ARGS_DIRECTION_INIT;

		String firstArg = null;

		// Lower-casing lets "-S" and "-D" match as well. For example, {"-S", "x"} gives
		// ARGS_DIRECTION_SPI.
		firstArg = args[0].toLowerCase();

		String spi = Main.ARGS_SPI.toLowerCase();
		String apl = Main.ARGS_DEF.toLowerCase();
		if (spi.equals(firstArg)) {
			rtn = Main.ARGS_DIRECTION_SPI;
		} else {
		if (apl.equals(firstArg)) {
			rtn = Main.ARGS_DIRECTION_DEF;
		} else {
			rtn = Main.ARGS_DIRECTION_ERROR;
		}
		}
		return rtn;
	}

	/**
	 * ログファイル初期化設定処理
	 */
	private static void LogInit(){
		//--------------------------
		// プロパティ初期化処理
		//--------------------------
		try {
			// If reading the properties fails, the error is logged and startup goes on with
			// whatever values the properties object holds.
			BizXClientProperties.getInstance().readFile(BizXClientProperties.DIRECTORY_CONF + sConfigFileName);

		} catch (Exception e) {
			LogWriter.getInstance().putLog(0, "MF000", "プロパティファイルの読込に失敗しました。", e);
		}

		//--------------------------
		// ロガー初期化
		//--------------------------
		//ログ出力レベルは通常/デバッグを設定

		//ログ出力先：SystemLogレベル
		LogWriter.setSystemLogType(2);
		// The log level and the writer class below come from the properties, so this step must run
		// after the properties file has been read.
		LogWriter.setProgramType(1);
		//ログ出力先：ファイルレベル
		LogWriter.setOutputLogLevel(BizXClientProperties.getInstance().getLogLevel());
		try {
			LogWriter.initializeLogWriter(
					BizXClientProperties.getInstance().getLogFileWriteClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Applies the manager's log4j configuration file once the writer is set up.
		LogWriter.getInstance().doConfigure(BizXClientProperties.CONF_LOG4J_FILE_NAME_MGR);
	}
}
