/*
 * Runs the client's start-up sequence for the parent process. exec calls a fixed series of private
 * steps, each returning an int code, and stops at the first step whose code is not
 * RET_CODE_NORMAL, returning that code unchanged. The steps mostly fill shared singletons
 * (properties, log writer, command settings, basic config, database pool, config readers, history
 * accessor) that later steps and the rest of the client read. Order matters: the properties file
 * comes first because log setup reads its level and writer class names, and the client basic
 * config is read and validated before the database, log destination, history and connection steps
 * that take their values from it.
 */
package jp.alvevia.sfi.bizx.client.communication;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.CompressTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ConfigValidater;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.LogLevelCustomProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnectionManager;
import jp.alvevia.sfi.bizx.server.adapter.ItemInfoImpl;

/****************************************************************
 * <PRE>
 * <BR>
 * <P>
 * Initializerクラス<BR>
 * </PRE>
 ****************************************************************/
public class Initializer {

  /* 戻りコード */
  /** 正常終了 */
  public static final int RET_CODE_NORMAL = 0;
  /** プロパティファイル読み込みエラー */
  public static final int RET_CODE_READ_ERR_PROPERTIES = 10;
  /** 引数エラー */
  public static final int RET_CODE_PARAMETER_ERR = 20;
  /** 二重起動 */
  public static final int RET_CODE_DOUBLE_EXECUTION_CHECK_ERR = 30;
  /** 二重起動チェック初期化エラー＆起動監視スレッドスタートエラー */
  public static final int RET_CODE_INITIALIZE_ERR_BOOT_MONITOR = 31;
  /** クライアント共通設定ファイル読み込みエラー */
  public static final int RET_CODE_READ_ERR_CLIENT_BASIC_CONFIG = 40;
  /** クライアント共通設定ファイル検証エラー */
  public static final int RET_CODE_VALIDATE_BASIC_CONFIG_ERR = 50;
  /** データベース接続エラー */
  public static final int RET_CODE_CONNECT_ERR_DATABASE = 60;
  /** ログ出力初期化エラー */
  public static final int RET_CODE_INITIALIZE_ERR_LOG = 70;
  /** 可変項目ファイル読み込みエラー */
  public static final int RET_CODE_READ_ERR_APPL_DATA_CONFIG = 80;
  /** サーバファイル読み込みエラー */
  public static final int RET_CODE_READ_ERR_SERVERS_CONFIG = 81;
  /** スケジュールファイル読み込みエラー */
  public static final int RET_CODE_READ_ERR_SCHEDULE_CONFIG = 82;
  /** 圧縮タイプファイル読み込みエラー */
  public static final int RET_CODE_READ_ERR_COMPRESS_TYPE_CONFIG = 82;
  /** 可変項目検証エラー */
  public static final int RET_CODE_VALIDATE_CONFIG_ERR = 90;
  /** 履歴出力初期化エラー */
  public static final int RET_CODE_INITIALIZE_ERR_HISTORY = 100;
  /** 接続情報設定エラー */
  public static final int RET_CODE_CONNECTION_CONFIG = 110;

  /**
   * <P>
   * 処理概要：親プロセスから呼ばれ、各種初期化処理を行う。
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：親プロセスから呼ばれ、各種初期化処理を行う。
   * </PRE>
   *
   * @param args 引数
   * @return 戻りコード
   */
  public int exec(String[] args) {
      // Holds the code of the step that just ran; each code is checked right after its step, so no
      // later step runs after a failure.
      int retCode;

      // プロパティファイル読み込み
      retCode = readPropertiesFile();
      // Later steps read the log level and writer class names from BizXClientProperties, so a
      // failure here ends start-up with 10 before logging is configured.
      if (retCode != RET_CODE_NORMAL) {
           return retCode;
      }

      // ログファイル初期化
      retCode = initializeLogFileWriter();
      // File logging is set up before argument checking so that the parameter and boot-monitor
      // checks can write their results and errors to the log.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // 引数チェック
      retCode = checkParameters(args);
      // On success CommCommandCommon holds the start mode (0 schedule, 1 send command, 2 receive
      // command) and the option values; any unsupported argument layout returns 20.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // 二重起動チェック初期化、起動監視スレッドスタート
      retCode = initializeBootMonitor();
      // Returns 30 when another instance is already running and 31 when the monitor itself fails;
      // in both cases no config file or database is touched afterwards.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // クライアント共通設定ファイル読み込み
      retCode = readBasicConfigFile();
      // The basic config must be read and validated here, because the database, log destination,
      // history and connection steps all take their settings from ClientBasicConfig.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // クライアント共通設定ファイル検証
      retCode = validateBasicConfig();
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // データベース接続初期化
      retCode = initializeDBConnect();
      // Connects with the pool settings from the basic config and tests one connection; this runs
      // before initializeLogWriter, which may switch logging to the database.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // ログ出力先設定
      retCode = initializeLogWriter();
      // May replace the file log writer with the database writer; otherwise the file writer set up
      // earlier stays in use.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // Logged only after the final log destination is chosen, so the start message goes to the
      // same place as later messages.
      LogWriter.getInstance().putLog(CommLogDef.CI001);

      // メモリチェック
      GarbageCollector gc = new GarbageCollector();
      gc.printMemory();

      // 内部設定ファイル読み込み
      retCode = readConfigFile();
      // validateConfig checks the data loaded by this step, so the read must succeed first.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // データ内容チェック
      retCode = validateConfig();
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // 履歴管理クラス初期化
      retCode = initializeHistoryAccesser();
      // Chooses a file or database history accessor from the basic config's history type.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // 接続情報設定
      retCode = initializeConnectionConfig();
      // Last step: hands the SSL and proxy settings from the basic config to CommonFunctions.
      if (retCode != RET_CODE_NORMAL) {
          return retCode;
      }

      // Reached only when every step returned RET_CODE_NORMAL, so the value here is 0.
      return retCode;
  }

  /**
   * <P>
   * 処理概要：接続情報設定処理
   * </P>
   * <P>
   * 処理概要：接続情報設定処理
   * </P>
   *
   * @return 戻り値
   */
  private int initializeConnectionConfig() {
      // Boolean.valueOf(String) yields true only for "true" in any letter case, so any other text
      // or null turns off SSL, client certificates or the proxy respectively; store paths,
      // passwords, host and port are passed on as read.
      ClientBasicConfig basicConfig = ClientBasicConfig.getInstance();
      try {
          CommonFunctions.setConnectionConfig(
            Boolean.valueOf(basicConfig.getSslEnable()),
            basicConfig.getSslTrustStore(),
            basicConfig.getSslTrustStorePassword(),
            basicConfig.getSslTrustStoreType(),
            Boolean.valueOf(basicConfig.getSslClientCertEnable()),
            basicConfig.getSslClientKeyStore(),
            basicConfig.getSslClientKeyStorePassword(),
            basicConfig.getSslClientKeyStoreType(),
            Boolean.valueOf(basicConfig.getProxy_enable()),
            basicConfig.getProxy_host(),
            basicConfig.getProxy_port(),
            basicConfig.getProxy_userId(),
            basicConfig.getProxy_password());
      } catch (Exception ex) {
          // Any exception raised while applying the settings is logged as CF915 and mapped to 110;
          // there is no partial-success code.
          BizXClientException eb = new BizXClientException(CommLogDef.CF915, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_CONNECTION_CONFIG;
      }
      // 0 is the same value as RET_CODE_NORMAL.
      return 0;
  }


  /**
   * <P>
   * 処理概要：プロパティファイル読み込み
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：プロパティファイル読み込み
   * </PRE>
   *
   * @return 戻りコード
   */
  private int readPropertiesFile() {
      // Both file names come from JVM system properties; for example
      // -DConfigFileName=client.properties makes the read path DIRECTORY_CONF followed by
      // client.properties.
      BizXClientException eb = null;
      String configFileName = null;
      String errorFileName = null;
      try {
          // システムプロパティより読み込み対象ファイル名を取得
          configFileName = System.getProperty("ConfigFileName");
          // If ConfigFileName is not set, string concatenation turns the null into the text
          // "null", and that path is also the parameter of the CF901 message.
          errorFileName = System.getProperty("ErrorFileName");
          // プロパティファイル読み込み
          BizXClientProperties.getInstance()
                  .readFile(BizXClientProperties.DIRECTORY_CONF + configFileName);
      } catch (Exception ex) {
          // プロパティファイル読み込みエラー
          eb = new BizXClientException(CommLogDef.CF901,
                  new String[]{BizXClientProperties.DIRECTORY_CONF + configFileName}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_READ_ERR_PROPERTIES;
      } finally {
          // Runs on success and on failure, so the name from the ErrorFileName property is stored
          // even when the properties file cannot be read; an unset property passes null.
          BizXClientProperties.getInstance().setErrorFile(errorFileName);
      }

      return 0;

  }
  /**
   * <P>
   * 処理概要：ログファイル初期化
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：ログファイル初期化
   * </PRE>
   *
   * @return 戻りコード
   */
  private int initializeLogFileWriter() {
      // Configures logging in a fixed order: custom per-message log levels, the log definition
      // class, then LogWriter's type, level, writer class and Log4J config; any Exception along
      // the way returns 70.
      BizXClientException eb = null;
      String[][] prop = null;
      Class logDefClass = null;
      String className = null;
      BizXClientProperties bizXClientProperties = BizXClientProperties.getInstance();
      try {
          // カスタムログレベル設定ファイル読み込み
          LogLevelCustomProperties.getInstance()
                  .readFile(BizXClientProperties.PROPERTIES_LOGLEVEL_CUSTOM);
          // Each row of prop is used as a pair: [0] is the name and [1] the level handed to
          // LogDef.setLogLevel below.
          prop = LogLevelCustomProperties.getInstance().getProperties();

          // ログ定義クラスを取得
          className = "jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef";
          // The loaded class is cached in the static commLogDefClass, so a second exec in the same
          // JVM skips the reflective lookup.
          if (commLogDefClass != null) {
              logDefClass = commLogDefClass;
          } else {
              // classForName rethrows ClassNotFoundException as NoClassDefFoundError, an Error
              // that the catch (Exception) below does not catch, so it propagates out of exec.
              logDefClass = classForName(className);
              commLogDefClass = logDefClass;
          }
          // The definition class is registered before the custom levels are applied in the loop
          // below.
          LogDef.setLogDefClass(logDefClass);

          // カスタムログレベルを設定ファイルより直接セット
          for (int i = 0; i < prop.length; i++) {
              LogDef.setLogLevel(prop[i][0], prop[i][1]);
          }

          // ログ出力設定
          LogWriter.setSystemLogType(1);
          LogWriter.setProgramType(0);
          // Level and writer class come from the properties file read in the previous exec step,
          // which is why that step runs first.
          LogWriter.setOutputLogLevel(bizXClientProperties.getLogLevel());
          // The writer is initialized from the named class first; doConfigure then loads the
          // common Log4J config into that instance.
          LogWriter.initializeLogWriter(bizXClientProperties.getLogFileWriteClassName());
          LogWriter.getInstance()
                  .doConfigure(BizXClientProperties.CONF_LOG4J_FILE_NAME_COMM);

          LogWriter.getInstance().putLog(5, "CT999",
                  "◆ログ初期化処理完了。Log4Jによるログ出力可能。");


          return 0;
      } catch (Exception ex) {
          // ログファイル初期化エラー
          eb = new BizXClientException(CommLogDef.CF907, ex);
          // CF907 is also used by initializeLogWriter; both paths map to 70.
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_INITIALIZE_ERR_LOG;
      }
  }

  /**
   * <P>
   * 処理概要：引数チェック
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：引数チェック
   * </PRE>
   *
   * @param args 引数
   * @return 戻りコード
   */
  private int checkParameters(String[] args) {
      // Validates args and records the start mode and option values in the CommCommandCommon
      // singleton for later use; returns 0 or 20.
      BizXClientException eb = null;
      BizXClientProperties bizXClientProperties = BizXClientProperties.getInstance();
      int retCode = this.RET_CODE_NORMAL;
      boolean isServerAdapter = false;
      CommCommandCommon commComCommnon = CommCommandCommon.getInstance();
      // サーバアダプタで実行されたかシステムプロパティの値をチェック
      try{
          // Boolean.valueOf returns true only for "true" in any case, so an unset IsServerAdapter
          // property leaves the flag false.
          isServerAdapter = (Boolean.valueOf(System.getProperty("IsServerAdapter"))).booleanValue();
      }catch(Exception e){
          isServerAdapter = false;
      }
      if(isServerAdapter){
          // Marks the run as started from the server adapter before ItemInfoImpl is configured
          // with the adapter's config and Log4J file paths.
          commComCommnon.setIsServerAdapter(true);
          // サーバアダプタパッチの初期化
          try{
              //パッチのための初期化メソッド
              ItemInfoImpl.setRefEnvInfoFlag(false);

              // Exceptions from these static setters are ignored by the empty catch, so argument
              // checking continues either way.
              ItemInfoImpl.setInitConfFilePath(bizXClientProperties.CONF_SERVER_ADAPTER);
              //ログバージョンをセット
              ItemInfoImpl.setLogVersion(13);
              ItemInfoImpl.setInitLogConfFilePath(bizXClientProperties.CONF_LOG4J_FILE_SERVER_ADAPTER);
          }catch(Exception e){
          }
      }

      LogWriter.getInstance().putLog(5, "CT999", "◆IsServerAdapter=["+commComCommnon.isServerAdapter()+"]");
      // 引数が無い場合：スケジュール起動方式
      if (args == null || args.length == 0) {
          // No arguments means schedule mode (0); no options are read and retCode stays 0.
          commComCommnon.setCommandMode(0);
          LogWriter.getInstance().putLog(5, "CT999",
                  "◆引数チェック完了。起動タイプ：スケジュール起動");


      // 第1引数が「1」の場合：“送信コマンド起動”
      } else if (args[0].equals("1")) {
          // コマンド名を設定
          commComCommnon.setCommandMode(1);

          // 引数数判定 (1だけ又は3つ)
          if (args.length == 1 || args.length == 3) {

              // 引数に「-f」がある場合：ファイルを指定
              if (args.length == 3) {
                  // 第2引数が「-f」でない場合はエラー
                  if (!args[1].equals("-f")) {
                      // Example: ["1", "-x", "a.txt"] has the right count but the wrong flag, so
                      // it returns 20 here before any file name is stored.
                      eb = new BizXClientException(CommLogDef.CF902);
                      LogWriter.getInstance().putLog(eb);
                      retCode = this.RET_CODE_PARAMETER_ERR;
                      return retCode;
                  }
                  // Example: ["1", "-f", "send.txt"] stores send.txt; with only ["1"] no file name
                  // is set here and getCommandFileName is logged as is.
                  commComCommnon.setCommandFileName(args[2]);
              }
              // チェックＯＫの為、戻りコードを設定
              commComCommnon.setRetCode(retCode);

              LogWriter.getInstance().putLog(5, "CT999",
                      "◆引数チェック完了。起動タイプ：送信コマンド"
                      + " fileName=[" + commComCommnon.getCommandFileName() + "]");


          // 引数数判定エラー
          } else {
              // Counts other than 1 or 3, e.g. ["1", "-f"], end here with CF902 and 20.
              eb = new BizXClientException(CommLogDef.CF902);
              LogWriter.getInstance().putLog(eb);
              retCode = this.RET_CODE_PARAMETER_ERR;
              return retCode;
          }

      // 第1引数が「2」の場合：“受信コマンド起動”
      } else if (args[0].equals("2")) {
          // コマンド名を設定
          commComCommnon.setCommandMode(2);

          // 引数数判定 (3,5,7つ)
          if (args.length == 3 || args.length == 5 || args.length == 7) {
              // オプションと値の組を順に解析
              for (int i = 1; i < args.length; i += 2) {
                  //指示サーバ名
                  if (args[i].equals("-s")) {
                      // Option/value pairs start at index 1, and the allowed counts 3, 5 and 7
                      // make args.length odd, so args[i + 1] always exists. Example: ["2", "-s",
                      // "SV1", "-m", "MSG"] sets server SV1 at i = 1 and message MSG at i = 3. A
                      // repeated option keeps the later value.
                      commComCommnon.setCommandServer(args[i + 1]);
                  //指示メッセージ
                  } else if (args[i].equals("-m")) {
                      commComCommnon.setCommandMessage(args[i + 1]);
                  //ファイル指定
                  } else if (args[i].equals("-f")) {
                      commComCommnon.setCommandFileName(args[i + 1]);
                  }
                 //パラメータの値が記号以外はエラー
                  else {
                      // Any flag other than -s, -m or -f in an option position, e.g. ["2", "SV1",
                      // "-s"], returns 20; values stored by earlier pairs stay in
                      // CommCommandCommon.
                      eb = new BizXClientException(CommLogDef.CF902);
                      LogWriter.getInstance().putLog(eb);
                      retCode = this.RET_CODE_PARAMETER_ERR;
                      return retCode;
                  }
              }
              //サーバ名の指定は必須なので未設定ならエラー処理
              if (commComCommnon.getCommandServer() == null) {
                  // -s is required: ["2", "-m", "MSG"] passes the count check but returns 20 here
                  // when getCommandServer is null.
                  eb = new BizXClientException(CommLogDef.CF902);
                  LogWriter.getInstance().putLog(eb);
                  retCode = this.RET_CODE_PARAMETER_ERR;
                  return retCode;
              }
              // チェックＯＫの為、戻りコードを設定
              commComCommnon.setRetCode(retCode);

              LogWriter.getInstance().putLog(5, "CT999",
                      "◆引数チェック完了。起動タイプ：受信コマンド"
                      + " server=[" + commComCommnon.getCommandServer() + "] "
                      + "message=[" + commComCommnon.getCommandMessage() + "] "
                      + "fileName=[" + commComCommnon.getCommandFileName() + "]");

          // 引数数判定エラー
          } else {
              // Even counts or more than three pairs, e.g. ["2", "-s"] or nine arguments, fail
              // here.
              eb = new BizXClientException(CommLogDef.CF902);
              LogWriter.getInstance().putLog(eb);
              retCode = this.RET_CODE_PARAMETER_ERR;
              return retCode;
          }
      // 第1引数が「1」「2」以外の場合はエラー
      } else {
          // Any first argument other than "1" or "2", e.g. "3", is an error.
          eb = new BizXClientException(CommLogDef.CF902);
          LogWriter.getInstance().putLog(eb);
          retCode = this.RET_CODE_PARAMETER_ERR;
          return retCode;
      }

      // Only a valid argument set reaches this point, with RET_CODE_NORMAL.
      return retCode;
  }

  /**
   * <P>
   * 処理概要：クライアント共通設定読み込み
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：クライアント共通設定読み込み
   * </PRE>
   *
   * @return 戻りコード
   */
  private int readBasicConfigFile() {
      BizXClientException eb = null;

      // Loads the file named by the BizXClientProperties constant into the ClientBasicConfig
      // singleton that later steps read; the file name is the parameter of the CF905 error
      // message.
      try {
          // クライアント共通設定読み込み
          ClientBasicConfig.getInstance()
                  .readFile(BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME);
          return this.RET_CODE_NORMAL;
      } catch (Exception ex) {
          // クライアント共通設定読み込みエラー
          eb = new BizXClientException(CommLogDef.CF905,
                  new String[]{BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_READ_ERR_CLIENT_BASIC_CONFIG;
      }
  }

  /**
   * <P>
   * 処理概要：クライアント共通設定検証
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：クライアント共通設定検証
   * </PRE>
   *
   * @return 戻りコード
   */
  private int validateBasicConfig() {
      BizXClientException eb = null;

      try {
          // Checks the ClientBasicConfig values just read; any exception is logged as CF911 with
          // the basic config file name and returns 50.
          ConfigValidater.validateClientBasicConfig();
          return this.RET_CODE_NORMAL;
      } catch (Exception ex) {
          // クライアント共通設定検証エラー
          eb = new BizXClientException(CommLogDef.CF911,
                  new String[]{BizXClientProperties.CONF_CLIENT_BASIC_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_VALIDATE_BASIC_CONFIG_ERR;
      }
  }

  /**
   * <P>
   * 処理概要：二重起動チェック初期化、起動監視スレッドスタート
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：二重起動チェック初期化、起動監視スレッドスタート
   * </PRE>
   *
   * @return 戻りコード
   */
  private int initializeBootMonitor() {
      BizXClientException eb = null;

      try {
          // 二重起動チェック初期化
          BootMonitor.initializeBootMonitor();

          // 二重起動チェック
          if (!BootMonitor.checkDoubleExecution()) {
              // A second running instance stops here with 30; startBootMonitor is not reached, so
              // this process starts no monitor thread.
              eb = new BizXClientException(CommLogDef.CF903);
              LogWriter.getInstance().putLog(eb);
              return this.RET_CODE_DOUBLE_EXECUTION_CHECK_ERR;
          }

          // 起動監視スレッドスタート
          BootMonitor.startBootMonitor();

          return this.RET_CODE_NORMAL;
      } catch (Exception ex) {
          // 二重起動チェック初期化、起動監視スレッドスタートでエラー発生
          eb = new BizXClientException(CommLogDef.CF904, ex);
          // Exceptions from initialization, the check or the thread start all map to 31.
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_INITIALIZE_ERR_BOOT_MONITOR;
      }
  }

  /**
   * <P>
   * 処理概要：データベース接続初期化
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：データベース接続初期化
   * </PRE>
   *
   * @return 戻りコード
   */
  private int initializeDBConnect() {
      BizXClientException eb = null;
      ClientBasicConfig basicConfig = null;
      DBConnectionManager dBConMan = null;
      DBConnection dBCon = null;

      basicConfig = ClientBasicConfig.getInstance();
      try {
          // データベース接続初期化
          dBConMan = DBConnectionManager.getInstance();

          // The pool size is read as text; a non-numeric value such as "ten" makes
          // Integer.parseInt throw NumberFormatException, which is caught below and returns 60.
          dBConMan.initializeDBConnection(
                  basicConfig.getDatabase_driver(),
                  basicConfig.getDatabase_url(),
                  basicConfig.getDatabase_userId(),
                  basicConfig.getDatabase_password(),
                  Integer.parseInt(basicConfig.getDatabase_maxPoolCount()));

          // 接続テスト実行
          dBCon = dBConMan.getDBConnection();
          // Opens and closes one connection as a test, so a bad driver, URL or credentials surface
          // during start-up as code 60.
          dBCon.closeConnection(dBCon.getConnection());

          return this.RET_CODE_NORMAL;
      } catch (Exception ex) {
          // データベース接続初期化でエラー発生
          eb = new BizXClientException(CommLogDef.CF906, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_CONNECT_ERR_DATABASE;
      }
  }

  /**
   * <P>
   * 処理概要：ログ出力先設定(クライアント共通設定内で指定されたもの)
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：ログ出力先設定(クライアント共通設定内で指定されたもの)
   * </PRE>
   *
   * @return 戻りコード
   */
  private int initializeLogWriter() {
      BizXClientException eb = null;
      ClientBasicConfig basicConfig = null;
      BizXClientProperties bizXClientProperties = BizXClientProperties.getInstance();
      String type = null;
      String className = null;

      try {
          basicConfig = ClientBasicConfig.getInstance();

          // A null logging type makes toLowerCase throw; the exception is caught below and returns
          // 70.
          type = basicConfig.getLogging_type();
          type = type.toLowerCase();

          // DBに出力する場合のみ、既にファイル出力に設定されたものを再設定
          if (type.toLowerCase().equals("database")) {
              // ログ出力設定(DBクラスを設定)
              className = bizXClientProperties.getLogDBWriteClassName();
              // The file writer is finalized before the database writer class replaces it, and
              // then the same common Log4J config is loaded again.
              LogWriter.finalizeLogWriter();
              LogWriter.initializeLogWriter(className);
              LogWriter.getInstance().doConfigure(BizXClientProperties.CONF_LOG4J_FILE_NAME_COMM);
              LogWriter.getInstance().putLog(5, "CT999",
                      "◆ログ初期化処理完了。データベースへのログ出力可能。");
          }
          return this.RET_CODE_NORMAL;
      } catch (Exception ex) {
          // ログ出力先設定でエラー発生
          eb = new BizXClientException(CommLogDef.CF907, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_INITIALIZE_ERR_LOG;
      }
  }

  /**
   * <P>
   * 処理概要：内部設定ファイル読み込み
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：内部設定ファイル読み込み
   * </PRE>
   *
   * @return 戻りコード
   */
  private int readConfigFile() {
      BizXClientException eb = null;

      // 可変項目設定を読み込む
      try {
          // The four files are read in order; the first failing read returns its own code and the
          // remaining files are not read.
          ApplDataConfig.getInstance().readFile(BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME);
      } catch (Exception ex) {
          // 可変項目ファイル読み込みエラー
          eb = new BizXClientException(CommLogDef.CF908,
                  new String[]{BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_READ_ERR_APPL_DATA_CONFIG;
      }

      // 接続先サーバ動的情報を読み込む
      try {
          ServersConfig.getInstance().readFile(BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME);
      } catch (Exception ex) {
          // サーバファイル読み込みエラー
          eb = new BizXClientException(CommLogDef.CF909,
                  new String[]{BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_READ_ERR_SERVERS_CONFIG;
      }

      // 動的スケジュール情報を読み込む
      try {
          ScheduleConfig.getInstance().readFile(BizXClientProperties.CONF_SCHEDULE_CONFIG_FILE_NAME);
      } catch (Exception ex) {
          // スケジュールファイル読み込みエラー
          eb = new BizXClientException(CommLogDef.CF910,
                  new String[]{BizXClientProperties.CONF_SCHEDULE_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_READ_ERR_SCHEDULE_CONFIG;
      }


      // 圧縮タイプファイルを読み込む
      try {
          CompressTypeConfig.getInstance().readFile(BizXClientProperties.CONF_COMPRESS_TYPE_CONFIG_FILE_NAME);
      } catch (Exception ex) {
          // 圧縮タイプファイル読み込みエラー
          eb = new BizXClientException(CommLogDef.CF914,
                  new String[]{BizXClientProperties.CONF_COMPRESS_TYPE_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_READ_ERR_COMPRESS_TYPE_CONFIG;
      }

      return this.RET_CODE_NORMAL;
  }

  /**
   * <P>
   * 処理概要：データ内容チェック
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：データ内容チェック
   * </PRE>
   *
   * @return 戻りコード
   */
  private int validateConfig() {
      BizXClientException eb = null;

      // 可変設定データ検証
      try {
          // All three checks use CF911 and return 90; only the file name parameter in the message
          // tells which config failed, and checks after a failure are skipped.
          ConfigValidater.validateApplDataConfig();
      } catch (Exception ex) {
          // 可変項目検証エラー
          eb = new BizXClientException(CommLogDef.CF911,
                  new String[]{BizXClientProperties.CONF_APPL_DATA_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_VALIDATE_CONFIG_ERR;
      }
      //接続先サーバ動的情報検証
      try {
          ConfigValidater.validateServersConfig();
      } catch (Exception ex) {
          // サーバファイル検証エラー
          eb = new BizXClientException(CommLogDef.CF911,
                  new String[]{BizXClientProperties.CONF_SERVERS_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_VALIDATE_CONFIG_ERR;
      }

      //スケジュール動的情報検証
      try {
          ConfigValidater.validateScheduleConfig();
      } catch (Exception ex) {
          // スケジュールファイル検証エラー
          eb = new BizXClientException(CommLogDef.CF911,
                  new String[]{BizXClientProperties.CONF_SCHEDULE_CONFIG_FILE_NAME}, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_VALIDATE_CONFIG_ERR;
      }

      return this.RET_CODE_NORMAL;
  }

  /**
   * <P>
   * 処理概要：履歴Accesser
   * </P>
   *
   * <PRE>
   * <BR>
   * 処理概要：履歴Accesser
   * </PRE>
   *
   * @return 戻りコード
   */
  private int initializeHistoryAccesser() {
      BizXClientException eb = null;
      ClientBasicConfig basicConfig = null;
      BizXClientProperties bizXClientProperties = BizXClientProperties.getInstance();
      String type = "file";
      String className = null;

      basicConfig = ClientBasicConfig.getInstance();

      try {
          // 設定ファイルより、履歴出力タイプを取得
          type = basicConfig.getHistory_type();
          type = type.toLowerCase();

          // DBに出力する場合
          if (type.toLowerCase().equals("database")) {
              className = bizXClientProperties.getHistoryDBAccessClassName();

          // ファイルに出力する場合
          } else if (type.toLowerCase().equals("file")) {
              className = bizXClientProperties.getHistoryFileAccessClassName();
          }
          // 履歴ファイル初期化
          HistoryAccesser.initializeAccesser(className);

          return this.RET_CODE_NORMAL;
      } catch (Exception ex) {
          // 履歴出力先設定でエラー発生
          eb = new BizXClientException(CommLogDef.CF912, ex);
          LogWriter.getInstance().putLog(eb);
          return this.RET_CODE_INITIALIZE_ERR_HISTORY;
      }
  }

  /**
   * Loads a class by name with Class.forName; a missing class becomes a NoClassDefFoundError whose
   * cause is the ClassNotFoundException, so callers need no checked-exception handling.
   */
  static Class classForName(String x0) {
    try {
      return Class.forName(x0);
    } catch (ClassNotFoundException x1) {
      throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(x1);
    }
  }

  /**
   * Cache of the CommLogDef class shared by all Initializer instances; set by the first
   * initializeLogFileWriter call that loads it and reused afterwards.
   */
  static Class commLogDefClass = null;
}
