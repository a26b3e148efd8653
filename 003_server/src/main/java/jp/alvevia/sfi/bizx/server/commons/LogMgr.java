/*
 * Keeps one process-wide logger that writes leveled messages to a log4j file logger and, when
 * enabled, also to a pluggable database logger. getInstance creates the single instance.
 * createFileLogger must succeed before anything is written, because writeLog drops every message
 * while fileLog is null, and createDBLogger adds the database path. Both putLog overloads and both
 * putExceptionLog overloads build the same eight-slot array (numeric level, system id, pc code, ip
 * address, class, method, code, message) and hand it to writeLog. Message codes such as "SI001"
 * carry the level in their second letter, and getLogMessage fills "{n}" placeholders in them.
 */
package jp.alvevia.sfi.bizx.server.commons;

import java.io.File;

import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.polymorphism.IDBLogger;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.joran.JoranConfigurator;
import org.apache.log4j.xml.DOMConfigurator;

public class LogMgr extends BizXBase {
/**************************************************************************
*  [機能]      Loggerオブジェクトを生成する
**************************************************************************/
	
	private static String className = "";
	/**
	 * Lazily created single instance handed out by getInstance.
	 */
	private static LogMgr me = null; 
	/**
	 * Static, so all callers share it; createFileLogger assigns it once and later calls reuse it.
	 */
	protected static Logger fileLog = null;
	private IDBLogger dbLog = null;

	
	private String filePath = null;
	private String pgName = null;
	private boolean traceMode = false;
	
	private boolean isDBLogging = false;
	/**
	 * Static flag set when a write throws; the next write then skips the database logger and
	 * clears the flag again.
	 */
	private static boolean isDBAccident = false;
	/**
	 * Selects the configurator in createFileLogger: 12 uses DOMConfigurator and 13 uses
	 * JoranConfigurator. Any other value leaves fileLog null, so createFileLogger fails with
	 * SF002. It only matters if it is set before fileLog is first created.
	 */
	private static int logVersion = 12;
	
	/**
	 * Static guard so the configuration file is parsed at most once.
	 */
	private static boolean isConfigure = false;
	
	public static void setLogVersion(int version){
		logVersion = version;
	}
	
	public boolean getIsDBLogging(){
		return isDBLogging;
	}
	
	
	
	public synchronized void  setIsDBLogging(boolean value) throws Exception{
		try{
			this.isDBLogging = value;
		}catch(Exception ce){
			throw new CustomException(2,ce);
		}
	}
	
	
	
	public synchronized void  setFilePath(String value) throws Exception{
		try{
			this.filePath = value;
		}catch(Exception ce){
			throw new CustomException(2,ce);
		}
	}
	
	public synchronized void  setPgName(String value) throws Exception{
		try{
			this.pgName = value;
		}catch(Exception ce){
			throw new CustomException(2,ce);
		}
	}
	
	

	public synchronized void  setTraceMode(boolean value) throws Exception{
		try{
			this.traceMode = value;
		}catch(Exception ce){
			throw new CustomException(2,ce);
		}
	}
	
	public synchronized void  setIsDBAccident(boolean value) throws Exception{
		try{
			LogMgr.isDBAccident = value;
		}catch(Exception ce){
			throw new CustomException(2,ce);
		}
	}
	
	/**
	 * コンストラクタ
	 */
	private LogMgr(){
		// Stores the simple class name, e.g. "LogMgr", which this class passes as the source class
		// of its own log lines.
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);
		
		fileLog = null;
		dbLog = null;   // DBログはさらに後に設定する
		this.filePath = null;
		this.pgName = null;
		this.traceMode = false;
		this.isDBLogging = false;
		LogMgr.isDBAccident = false;
	}
	/**
	 * インスタンスを返す
	 * @return LogMgrのインスタンス
	 */
	public static LogMgr getInstance() throws Exception{
		
		final String methodName="getInstance";
		try{

			// The outer test avoids locking once the instance exists; the inner test stops two
			// threads that both saw null from each creating an instance.
			if ( me == null ){
				synchronized(LogMgr.class) {
					if ( me == null ){
						me = new LogMgr();
					}
				}
			}
		}catch(Exception ce){		
			throw new CustomException(0,ce);
		}finally{
		}
		
		return me;
	}

	public synchronized boolean createFileLogger(String configFileName,String fileName) throws Exception{
		// =================================================================
		final String methodName = "createFileLogger";
		String[] scmes = new String[1];
		boolean isRet = false;

		try{
			// Logマネージャオブジェクトの初期化	
			if (fileLog == null){
				
				File fl = new File(configFileName);
				// A missing configuration file fails at once with SF001, whose [{0}] is filled
				// with configFileName.
				if(fl.exists() == false) {
					throw new Exception(getLogMessage("SF001\tログ設定ファイル[{0}]が存在しません。",configFileName));
				}

				// Case 12 configures from XML and looks the logger up by fileName. Case 13
				// configures through Joran into the global repository and looks it up by this
				// class, so fileName is not used there.
				switch(logVersion){
				case 12:
					// DOMConfigurator
					if(isConfigure==false) {
						DOMConfigurator.configure(configFileName);
						isConfigure = true;
					}
					fileLog = Logger.getLogger(fileName);
					break;
				case 13:
					// JoranConfigurator
					if(isConfigure==false) {
						// xmlの読み込み指定をする
						JoranConfigurator joranConfigurator = new JoranConfigurator();
						joranConfigurator.doConfigure(
								// configuration file path
								configFileName,
								// ILoggerRepository
								LogManager.getLoggerRepository());
						isConfigure = true;
					}
					fileLog = Logger.getLogger(this.getClass());
					break;
				}
				// Reached for any logVersion other than 12 or 13, since no case assigns fileLog.
				if ( fileLog == null ){
					throw new Exception(getLogMessage("SF002\tLoggerオブジェクトが取得できません。ログ設定ファイル[{0}]のログ出力パスを確認してください。",configFileName));
				}

				isRet = true;
				putLog(className,methodName,"SI001\tLoggerオブジェクトが生成されました。ログ出力を開始します。");
			}else{		
				isRet = true;
				// A repeat call does not reread the configuration; it only logs the reuse under
				// code ST002, which is trace level and so appears only in trace mode.
				putLog(className,methodName,"ST002\t既存のLoggerオブジェクトをリサイクルします。");
			}

		}catch(CustomException ce){
				// A CustomException is rebuilt from its message alone, and other exceptions are
				// wrapped with code 0; the methods below follow the same pattern.
				throw new CustomException(ce.getMessage());
		}catch(Exception ce){
			throw new CustomException(0,ce);	
		}finally{
		}
		return isRet;
	}
	
	public synchronized boolean createDBLogger() throws Exception{
		// =================================================================
		final String methodName = "createDBLogger";
		boolean isRet = false;
		
		try{
			// DBロガーオブジェクトの初期化	
			
			isDBLogging = true;
			
			if ( dbLog == null ){
				
				// The implementing class name comes from ConnectionFactory; the base class
				// instantiates it, and the result is cast to IDBLogger.
				String pkg = ConnectionFactory.getInstance().getPkgNameOfDBLogger();
				dbLog = (IDBLogger) super.getTargetInstantce(pkg);
				
				String[] ss = new String[1];
				ss[0] = ConnectionFactory.getInstance().getPkgNameOfDBLogger();
				
				putLog(className,methodName,getLogMessage("ST001\t{0}オブジェクトを生成しました。",ss));
			}
			isRet = true;
			
		}catch(CustomException ce){
			throw new CustomException(ce.getMessage());
		}catch(Exception ce){
			throw new CustomException(0,ce);	
		}finally{
		}
		return isRet;
	}

	public synchronized void releaseDBLogger() throws Exception {
		final String methodName = "releaseDBLogger";
		try{
			// Only the reference is cleared and isDBLogging keeps its value, but writeLog skips
			// the database while dbLog is null, until createDBLogger runs again.
			this.dbLog = null;
		}catch(Exception ce){
			throw new CustomException(0,ce);	
		}finally{
			;
		}
	}
	
	private boolean writeLog(String[] logInfo) throws Exception{
		final String methodName = "writeLog";

		boolean isFileLogging = false;
		
		try{
			// Until createFileLogger succeeds, every message is dropped (the database logger
			// included) and false is returned.
			if (fileLog == null) {
				return isFileLogging;
			}
			
			// File lines carry only the code and the message, e.g. " SI001, started"; the other
			// fields reach only the database logger.
			String logstr = " " + logInfo[6] + ", " + logInfo[7];
			
			// While Agent reports an accident nothing is written, yet the method still returns
			// true.
			if (Agent.getIsAccident() == false){
				// アクシデント発生中でない時だけ下記の処理をする
				switch (Integer.parseInt(logInfo[0])){
				case 0:
					fileLog.fatal(logstr);
					if(this.dbLog != null && isDBLogging){
						if (isDBAccident == false){
							dbLog.putLog(logInfo);
						}
					}
					break;
				case 1:
					fileLog.error(logstr);
					if(this.dbLog != null && isDBLogging){
						if (isDBAccident == false){
							dbLog.putLog(logInfo);
						}
					}
					break;
				case 2:
					fileLog.warn(logstr);
					if(this.dbLog != null && isDBLogging){
						if (isDBAccident == false){
							dbLog.putLog(logInfo);
						}
					}
					break;
				case 3:
					fileLog.info(logstr);
					if(this.dbLog != null && isDBLogging){
						if (isDBAccident == false){
							dbLog.putLog(logInfo);
						}
					}
					break;
				case 4:
					fileLog.debug(logstr);
					if(this.dbLog != null && isDBLogging){
						if (isDBAccident == false){
							dbLog.putLog(logInfo);
						}
					}
					break;
				case 5:
					// Trace level is written at info level and only in trace mode; otherwise it is
					// dropped but still returns true.
					if (traceMode == true){
						fileLog.info(logstr);
						if(this.dbLog != null && isDBLogging){
							if (isDBAccident == false){
								dbLog.putLog(logInfo);
							}
						}
					}
					break;
				default:
					// An unknown numeric level writes nothing and returns false.
					return isFileLogging;
				}
				// The flag is cleared after any known level, so one failure suppresses the
				// database write for exactly one following call.
				isDBAccident = false;  // ABコントではないので、最後は必ずfalse
			}
		}catch(CustomException ce){
			// Marks the failure so that the next call writes to the file only.
			isDBAccident = true;
			throw new CustomException(ce.getMessage());
		}catch(Exception ce){
			isDBAccident = true;
			throw new CustomException(0,ce);
		}finally{
			
		}
		return true;
	}	
	// ======================================
	// =============== ログ出力 ===============
	// ======================================
	/**
	 * クラス名・メソッド名を指定してログを出力
	 * @param SourceClass
	 * @param SourceMethod
	 * @param Logstr
	 * @throws Exception
	 */
	public synchronized boolean putLog(String SourceClass,String SourceMethod, String Logstr) throws Exception{
		final String methodName = "putLog";
		String[] sl = new String[8];
		try{
			// Delegates with an empty level, so the level comes from a leading code in Logstr;
			// without a code the message is treated as trace.
			putLog(null,null,null,SourceClass,SourceMethod,"",Logstr);
		}catch(CustomException ce){
			throw new CustomException(ce.getMessage());	
		}catch(Exception ce){
			throw new CustomException(0,ce);
		}finally{
			sl = null;
		}
		
		return true;
	}
	
	/**
	 * 出力先を指定してデバッグ情報を出力
	 * @param sysId
	 * @param pcCode
	 * @param ipAddress
	 * @param SourceClass
	 * @param SourceMethod
	 * @param logLevel
	 * @param str
	 * @return
	 * @throws Exception
	 */
	public synchronized boolean putLog(String sysId,String pcCode,String ipAddress,String SourceClass,String SourceMethod
			,String logLevel
			, String str) throws Exception{
		final String methodName = "putLog";
		String[] sl = new String[8];
		int sysLv = 0;
		String pLv = null;
		boolean isFileLogging = false;
		try{

			String errCd = "";
			String logMes = "";
			// A code is split off only when the first tab sits at index 5 and the text starts with
			// S, e.g. "SW010\tdisk low" gives level "SW010" and message "disk low".
			if (logLevel == null || logLevel.equalsIgnoreCase("")) {
				int nei = str.indexOf("\t");
				// メッセージ先頭のコードをログレベルとして取り出す
				if (nei == 5 && str.substring(0,1).equalsIgnoreCase("S")) {
					errCd = str.substring(0, nei);
					logMes = str.substring(nei + 1);
					logLevel = errCd;
					str = logMes;
				}
			}
			
			
			// The second letter of the code picks the level, and a one-letter level such as "E" is
			// used as is. An empty level gives pLv "" and therefore trace (5).
			if(logLevel.length() > 1) {
				pLv = logLevel.substring(1,2);
			}else {
				pLv = logLevel;
			}
			
			// コードの2文字目からログレベルを判定する
			if(pLv.equalsIgnoreCase("F")) {
				sysLv = 0;
			}else if(pLv.equalsIgnoreCase("E")) {
				sysLv = 1;
			}else if(pLv.equalsIgnoreCase("W")) {
				sysLv = 2;
			}else if(pLv.equalsIgnoreCase("I")) {
				sysLv = 3;
			}else if(pLv.equalsIgnoreCase("D")) {
				sysLv = 4;
			}else if(pLv.equalsIgnoreCase("T")) {
				sysLv = 5;
			}else {
				// Any unrecognised letter also falls back to trace, so such messages appear only
				// in trace mode.
				sysLv = 5;				
			}

			// Slot order is what writeLog and the database logger read: 0 is the numeric level, 6
			// the code and 7 the message.
			sl[0] = Integer.toString(sysLv);
			sl[1] = sysId;
			sl[2] = pcCode;
			sl[3] = ipAddress;
			sl[4] = SourceClass;
			sl[5] = SourceMethod;
			sl[6] = logLevel;
			sl[7] = str;

			isFileLogging = writeLog(sl);
						
		}catch(CustomException ce){
			throw new CustomException(ce.getMessage());	
		}catch(Exception ce){
			throw new CustomException(0,ce);
		}finally{
			sl = null;
		}
		
		return isFileLogging;
	}

	/**
	 * 例外情報をログ出力
	 * 
	 * @param logLevel
	 * @param ce
	 * @return
	 * @throws Exception
	 */
	public synchronized boolean putExceptionLog(int logLevel,Exception ce) throws Exception{
		final String methodName = "putExceptionLog";
		String[] sl = new String[8];
		boolean isFileLogging = false;
		try{
			isFileLogging = putExceptionLog(logLevel,null,null,null,ce);
		}catch(Exception e){
			throw new CustomException(e.getMessage());
		}finally{
			sl = null;
		}
		return isFileLogging;
	}

	/**
	 * 出力先を指定して例外情報をログ出力
	 * 
	 * @param logLevel
	 * @param sysId
	 * @param pcCode
	 * @param ipAddress
	 * @param ce
	 * @return
	 * @throws Exception
	 */
	public synchronized boolean putExceptionLog(int logLevel,String sysId,String pcCode,String ipAddress,Exception ce) throws Exception{
		final String methodName = "putExceptionLog";
		String[] sl = new String[8];
		boolean isFileLogging = false;
		String code = null;
		String msg = null;

		try{
			// The numeric level is passed straight through, unlike putLog, which derives it from a
			// code.
			sl[0] = Integer.toString(logLevel);
			sl[1] = sysId;
			sl[2] = pcCode;
			sl[3] = ipAddress;
			// Source class and method come from the exception's top stack frame, not from the
			// caller.
			sl[4] = ce.getStackTrace()[0].getClassName().trim();
			sl[5] = ce.getStackTrace()[0].getMethodName().trim();


			// The combined text begins with a newline, so substring(1, ...) below is exactly the
			// first line, ce.toString().
			msg = combineStackTrace(ce);
			
			// 先頭行に':'があれば、その後ろをメッセージとする
			if (msg.substring(1, msg.indexOf("\n", 1)).indexOf(":") > -1) {
				msg = msg.substring(msg.indexOf(":")+2);
			}
			
			int nei = msg.indexOf("\t");
			// A leading S code is then split off as in putLog; otherwise level 0 gives SF000, 1
			// gives SE000, 2 gives SW000, and higher levels give an empty code.
			if (nei == 5 && msg.substring(0,1).equalsIgnoreCase("S")){
				code = msg.substring(0,nei);
				msg = msg.substring(nei + 1);
			}else {
				switch (logLevel){
				case 0:
					code = "SF000";
					break;
				case 1:
					code = "SE000";
					break;
				case 2:
					code = "SW000";
					break;
				default:
					code = "";
					break;
				}	
			}
			
			sl[6] = code;
			sl[7] = msg;
			
			isFileLogging = writeLog(sl);
			
		}catch(Exception e){
			throw new CustomException(e.getMessage());
		}finally{
			code = null;
			msg = null;
			sl = null;
		}
		return isFileLogging;
	}

	public String combineStackTrace(Exception ce) throws Exception{
		final String methodName = "combineStackTrace";
		StringBuffer msg = new StringBuffer();
		String str;
		try{
			// Builds a newline plus ce.toString(), then one newline-prefixed line per stack frame;
			// putExceptionLog relies on the leading newline.
			StackTraceElement[] ste = ce.getStackTrace();
			// 改行を行う
			msg.append("\n");
			msg.append(ce.toString());
			
			for(int i=0;i<ste.length;i++){
				// 改行する
				msg.append("\n");
				msg.append(ste[i].toString());
				
			}
		}catch(Exception ex){
			throw new CustomException(0,ex);
		}finally{
			str = msg.toString();
			msg = null;
		}
		
		return str;
		
	}
	
	/**
	 * リソースのメッセージと引数文字列を結合させる
	 * @param logmes
	 * @param str
	 * @return
	 * @throws Exception
	 */
	public static String getLogMessage(String logmes,String str) throws Exception{
		// =================================================================
		String[] replacement = new String[1];
		// Wraps the single argument so that it fills {0}.
		replacement[0] = str;
		return getLogMessage(logmes,replacement);
	}
	
	/**
	 * リソースのメッセージと引数文字列を結合させる
	 * @param logmes
	 * @param replacement
	 * @return
	 * @throws Exception
	 */
	public static String getLogMessage(String logmes,String[] replacement) throws Exception{
		// =================================================================
		
		final String methodName = "getLogMessage";
		String logm = null;
		String tmp = null;
		int prog = 0;
		int i = 0;
		int ni = 0;
		int np = 0;
		try{
		 
		 logm = logmes;
		 prog = 0;

		 	// A null or empty message, or a null or empty array, returns logmes unchanged.
		 	if (logm != null 
		 				&& !logm.equalsIgnoreCase("")
		 				&& replacement != null
		 				&& replacement.length > 0){
			 // Each {i} is found in index order and only its first occurrence is replaced, e.g.
			 // "[{0}] to [{1}]" with {"a","b"} gives "[a] to [b]". If {i} is absent, indexOf
			 // returns -1, substring throws, and the error is rethrown as CustomException with
			 // code 2.
			 for (i = 0;i < replacement.length;i++){
				 prog = 0;
				 tmp = "{" + Integer.toString(i) + "}";
		 		 ni = logm.indexOf(tmp);
		 		 // ni位置にある{i}をreplacement[i]に置換える
		 		 logm = logm.substring(0,ni) + replacement[i] + logm.substring(ni + tmp.length());
			 
		 		
			 }
		 }
		 
		}catch(Exception e){
			throw new CustomException(2,e);
		}finally{
		 prog = 0;
		 tmp = null;
		 ni = 0;
		}
		
		return logm;
		
	}
}
