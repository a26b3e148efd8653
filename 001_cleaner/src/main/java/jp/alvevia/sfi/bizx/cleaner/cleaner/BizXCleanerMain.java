/*
 * Runs the cleaner in three phases: initialization, deletion, then finalization. A failed
 * initialization or deletion is finalized first and then ends with exit code 1, so only a run
 * where every phase returns normally reaches exit code 0.
 */
package jp.alvevia.sfi.bizx.cleaner.cleaner;

public class BizXCleanerMain {

	public static void main(String[] args) {

		// まず初期化処理をする。初期化に失敗すれば終了する。
		initializeMain(args);

		// つぎに本体処理をする。本体処理に失敗したときは正常終了しないのでExitCode!=0で終わる。
		cleanMain();

		// 終了処理をする
		finalizeMain();

		// 普通にここに来ればExitCode=0で終わることになる
		System.exit(0);
	}

	private static void initializeMain(String[] args) {

		int iRetCode = 0;
		Initializer ini = null;

		// 初期化処理をする
		ini = new Initializer();
		iRetCode = ini.exec(args);
		// Any nonzero code from Initializer, such as 10 for a bad start argument, stops the
		// process here before any deletion runs.
		if (iRetCode != 0) {
			// 初期化処理がエラーなら終了処理をした後ExitCode=1(固定)で終了する
			finalizeMain();
			System.exit(1);
		}
	}

	private static void cleanMain() {

		int iRetCode = 0;
		Cleaner cr = null;

		cr = new Cleaner();
		iRetCode = cr.exec();
		// iRetCodeが正常終了に対応する値でない場合、終了処理をし、ExitCode=1で終了する
		if (iRetCode != Cleaner.RET_CODE_NORMAL) {
			finalizeMain();
			System.exit(1);
		}
	}

	/**
	 * Public so that CleanerCommandCommon can finalize before it exits once the error limit is
	 * reached.
	 */
	public static void finalizeMain() {

		Finalizer fz = null;

		fz = new Finalizer();
		fz.exec();
	}

}
