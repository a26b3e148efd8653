package jp.alvevia.sfi.bizx.client.management;

/**
 * ＜概要＞<br>
 * システムプロパティ execFileName で指定されたプログラムを起動するクラスです。<br>
 * 
 */
public class ExecMgr {
	/**
	 * メインメソッド<br>
	 * 
	 * @param args 引数
	 */
	public static void main(String[] args) {
		Object st = null;
		
		try {
			// If the property is unset, the process start receives null and throws. The exception is printed
			// and main returns.
			String execFileName = System.getProperty("execFileName");
			
			ExecMgr.startProcess(execFileName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}

	/**
	 * 指定されたプログラムの起動を行う<br>
	 * 
	 * @param execFileName 起動するプログラムのパス名
	 * @throws Exception 起動異常
	 * 
	 */
	public static void startProcess(String execFileName) throws Exception {	
		try {
			// 起動する
			new ProcessBuilder(execFileName).inheritIO().start();
		} catch (Exception e) {
			throw e;
		}

		return;
	}
}
