package jp.alvevia.sfi.bizx.server.commons;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/**
 * エラーハンドリング用カスタム例外<BR>
 * 実行時に業務用の例外メッセージを設定可能
 * 
 */
public class CustomException extends Exception {

	/**
	 * クラス名
	 */
	private static String className = "";

	/**
	 * ログ出力用オブジェクト
	 */
	private LogMgr log;

	/**
	 * コンストラクター
	 * 
	 * @param message
	 *            エラーメッセージ
	 * @throws Exception
	 *             例外
	 */
	public CustomException(String message) throws Exception {
		// This constructor writes no log, so rethrowing an already logged error with it does not
		// log it twice.
		super(message);
	}

	/**
	 * パブリックコンストラクター
	 * 
	 * @param errCd
	 *            内部用のエラーコード
	 * @param ex
	 *            発生した例外
	 * @throws Exception
	 *             ログ出力時に発生する例外
	 */
	public CustomException(int errCd,
						   Exception ex) throws Exception {
		
		// 親のコンストラクタの呼び出し
		super(ex);

		// クラス名をセット
		className = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

		// ログオブジェクトの生成
		log = LogMgr.getInstance();

		// A logging failure does not escape the constructor; it is written to the emergency file
		// instead.
		try {
			
			// ログ出力
			log.putExceptionLog(errCd,
								ex);
			
		} catch(Exception txe){
			
			// 緊急でテキストファイルにログを出力する
			this.putEmergencyLogging(log.combineStackTrace(txe));
			
		}

	}

	/**
	 * 業務例外用のコンストラクター
	 * <ul>
	 * <li>業務処理のエラーログ出力を行う
	 * </ul>
	 * 
	 * @param errCd
	 *            エラーコード(内部定数の利用を想定)
	 * @param mesId
	 *            メッセージID
	 * @param mesIntId
	 *            メッセージ内部ID
	 * @param errDscr
	 *            エラー詳細（業務ユーザーへのメッセージ）
	 * @param ex
	 *            発生した例外
	 * @throws Exception
	 *             ロガーの呼び出しに伴い発生する例外
	 */
	public CustomException(int errCd,
						   String mesId,
						   String mesIntId,
						   String errDscr,
						   Exception ex) throws Exception {

		// 親のコンストラクタの呼び出し
		super(errDscr, ex);

		// クラス名をセット
		className = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

		// ロガーオブジェクトの生成
		log = LogMgr.getInstance();

		// The cause and description are passed to the superclass; the details also go to the log.
		try {
			
			// ログ出力
			log.putExceptionLog(errCd,
								mesId,
								mesIntId,
								errDscr,
								ex);
			
		} catch(Exception txe) {
			
			// 緊急でテキストファイルにログを出力する
			this.putEmergencyLogging(log.combineStackTrace(txe));
			
		}
	}

	/**
	 * 緊急用ログ
	 * <ul>
	 * <li>エラー発生時にログの出力に失敗した場合に、フェイルセーフ用で出力する
	 * </ul>
	 * 
	 * @param ret
	 *            出力内容
	 * @return 出力に成功した場合はtrue
	 * @throws Exception
	 *             ファイルアクセス時に伴い発生する例外
	 */
	private boolean putEmergencyLogging(String ret) throws Exception {
		
		// 結果
		boolean bRet = false;
		
		// 出力ファイルパス
		String filePath = null;
		
		// 出力ファイルハンドラ
		File file = null;
		
		// ディレクトリエラー
		boolean bDirErr = false;
		
		// ファイルライター
		FileWriter fw = null;
		
		// ファイルバッファーライター
		BufferedWriter bw = null;

		try {

			// ログの出力ディレクトリを取得
			filePath = Constant.LOG_EMERGENCY_PATH;
			
			// ファイルの作成
			file = new File(filePath);
			
			// 出力ディレクトリを作成
			if( (!file.exists()) && (!file.mkdirs())){
				
				// mkdirs also returns false when the directory appeared meanwhile; canWrite is
				// true only if it now exists and is writable.
				if(file.canWrite()){
					
					// 書き込み権限があれば、処理続行
					;
					
				}else{
					
					// ディレクトリの作成ができずにエラーが発生
					bDirErr = true;
					
				}
				
			}
			
			// Relative paths, so both locations depend on the process working directory.
			if(bDirErr){
				
				// ディレクトリエラーの場合は、カレントディレクトリ直下に出力
				filePath = "./" + Constant.LOG_EMERGENCY_FILE;
				
			}else{
				
				// ディレクトリが正常な場合は、ディレクトリ下にファイルを作成
				filePath = Constant.LOG_EMERGENCY_PATH + "/"
					+ Constant.LOG_EMERGENCY_FILE;
				
			}
			
			
			// ファイルの作成
			file = new File(filePath);
			
			// ログの出力ファイルが存在しない
			if(!file.exists()){
				
				// 新規ファイルの生成に失敗した場合
				if(!file.createNewFile()){
					
					System.out.println(LogMgr.getLogMessage(
							"SC001\t{0}ファイルの生成中にエラーが発生しました。臨時ログの出力を中止します",
							filePath));
					
					return false;
					
				} // end if ログファイルが新規作成に失敗
				
			} // end if ファイルが存在するのチェック
			
			// 書き込み権限をチェック
			if(!file.canWrite()){
				
				// 書き込み権限がない場合
				System.out.println(LogMgr.getLogMessage(
						"SC002\t{0}ファイルに書き込み権限がありません。臨時ログの出力を中止します。",
						filePath));
				
				return false;
				
			} // end if ログファイルの書き込み権限チェック
			
			// ライターオブジェクト生成
			fw = new FileWriter(file, true);
			// FileWriter in append mode keeps earlier entries in the file.
			bw = new BufferedWriter(fw);

			// ログファイルへの書き込み
			bw.write(ret);

			// 結果フラグを設定
			bRet = true;
			
		} catch (Exception ex) {
			
			// Failures are only printed; the method then returns false.
			System.out.println(log.combineStackTrace(ex));
			
		} finally {
			
			// Closing bw flushes its buffer; without it the text may never reach the file.
			try {
				
				if (bw != null) {
					// バッファーライターを閉じる
					bw.close();
				}
				
				if (fw != null) {
					// ライターを閉じる
					fw.close();
				}
				
				bw = null;
				fw = null;
				
			} catch(Exception txe) {
				
				System.out.println(log.combineStackTrace(txe));
				
				bw = null;
				fw = null;
				
			}

		}
		
		return bRet;
	}

}
