/*
 * Loads the property file and then acts on the script's argument. For "start" it removes any
 * leftover stop-flag and ERROR files. For "stop" it creates the stop-flag file, waits until the
 * client is no longer judged to be executing, and removes the flag. The stop request reaches the
 * running client only through that file, which BootMonitor's timer event checks. The process exits
 * with 0 in every case, including load failures and errors, which are only logged.
 */
package jp.alvevia.sfi.bizx.client.communication;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;

/**
 * BizXClientのStartStopScriptのエントリーです。<br>
 */
public class BizXClientSSMain
{
  public static void main(String[] args)
  {
    BizXClientSSMain ssMain = null;

    ssMain = new BizXClientSSMain();
    ssMain.exec(args);
    System.exit(0);
  }

  public void exec(String[] args)
  {
    // プロパティファイル取得
    if (readPropertiesFile() == false)
    {
      // The property failure has already been logged, and no argument is examined.
      return;
    }

    if (args == null || args.length == 0)
    {
      return;
    }

    try
    {
      // Only args[0] is read; anything other than exactly "start" or "stop" is ignored.
      if (args[0].equals("start"))
      {
        // クライアント起動
        startClient();
      }
      else if (args[0].equals("stop"))
      {
        // クライアント終了指示
        stopClient();
      }
    }
    catch (Exception e)
    {
      BizXClientException exception = null;

      // Any exception from starting or stopping, including file errors, is logged under CF990 and
      // not rethrown.
      exception = new BizXClientException(CommLogDef.CF990, e);

      LogWriter.getInstance().putLog(exception);
    }
  }

  /**
   * readPropertiesFile()関数はプロパティファイルの読み込みを行います。
   *
   * @return 結果(true - 正常、false - 異常)
   */
  private boolean readPropertiesFile()
  {
    BizXClientException exception  = null;
    String configFileName = null;
    String errorFileName  = null;

    try
    {
      // プロパティファイル設定ファイル名取得
      configFileName = System.getProperty("ConfigFileName");
      // Both names come from JVM -D options.
      errorFileName  = System.getProperty("ErrorFileName");

      // プロパティファイル読み込み
      BizXClientProperties.getInstance().readFile(
        BizXClientProperties.DIRECTORY_CONF + configFileName);
    }
    catch (Exception e)
    {
      exception = new BizXClientException(
                    CommLogDef.CF901,
                    new String[]{BizXClientProperties.DIRECTORY_CONF + configFileName},
                    e);

      LogWriter.getInstance().putLog(exception);

      // The finally block still stores the ERROR file name, so later steps can build its path even
      // when reading fails.
      return false;
    }
    finally
    {
      // システムプロパティのERRORファイル名を設定
      BizXClientProperties.getInstance().setErrorFile(errorFileName);
    }

    return true;
  }

  /**
   * startClient()関数はクライアント起動処理を行います。
   *
   * @exception Exception 各種エラー
   */
  private void startClient() throws Exception
  {
    String stopFilePath  = null;
    String errorFilePath = null;

    // The paths join the process directory with names from the loaded properties, so
    // readPropertiesFile must have succeeded first.
    stopFilePath = BizXClientProperties.DIRECTORY_PROC
                   + BizXClientProperties.getInstance().getStopFile();

    errorFilePath = BizXClientProperties.DIRECTORY_PROC
                   + BizXClientProperties.getInstance().getErrorFile();

    // 停止フラグファイルが存在する場合は削除しておく
    if (IOWrapper.isFileExists(stopFilePath) == true)
    {
      // A leftover stop file must go, because BootMonitor's timer stops the scheduler as soon as
      // it sees one.
      IOWrapper.deleteFile(stopFilePath);
    }

    // ERRORファイルが存在する場合は削除しておく
    if (IOWrapper.isFileExists(errorFilePath) == true)
    {
      IOWrapper.deleteFile(errorFilePath);
    }
  }

  /**
   * stopClient()関数はクライアント停止処理を行います。
   *
   * @exception Exception 各種エラー
   */
  private void stopClient() throws Exception
  {
    String stopFilePath  = null;

    // If the client is not judged to be executing, nothing below runs and any existing flag file
    // is left in place.
    stopFilePath = BizXClientProperties.DIRECTORY_PROC
                   + BizXClientProperties.getInstance().getStopFile();

    // クライアントが起動中の場合は停止する
    if (CommonFunctions.isBizXClientExecuting() == true)
    {
      // An existing flag file is reused rather than recreated.
      if (IOWrapper.isFileExists(stopFilePath) == false)
      {
        // 停止フラグファイルが存在しない場合は停止フラグファイルを作成
        // BootMonitor.getEvent()関数によってこのファイルが検出されるとクライアントが停止する
        IOWrapper.createFile(stopFilePath);
      }

      // クライアントが停止するまでループ
      while (true)
      {
        // Polls with no pause until the executing check turns false; this call returns only once
        // the client has stopped.
        if (CommonFunctions.isBizXClientExecuting() == true)
        {
          ;
        }
        else
        {
          break;
        }
      }

      // 停止フラグファイルを削除
      if (IOWrapper.isFileExists(stopFilePath) == true)
      {
        // Removed so that the next run's timer does not stop the scheduler at once because of a
        // leftover flag.
        IOWrapper.deleteFile(stopFilePath);
      }
    }
  }
}
