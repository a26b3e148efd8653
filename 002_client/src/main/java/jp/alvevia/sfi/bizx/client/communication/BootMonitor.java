/*
 * A singleton monitor thread keeps a heartbeat file current and turns a stop-flag file into a
 * scheduler stop. initializeBootMonitor must run first, because it fills the static paths and
 * interval from the properties. checkDoubleExecution then uses the heartbeat file to decide
 * whether another client is running, and startBootMonitor starts the thread. threadStarted posts a
 * timer event, and each timer event rewrites the heartbeat with the current time, checks for the
 * stop file and posts the next timer event. finalizeBootMonitor posts a stop request, waits for
 * the thread to end and removes the stop file.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.Message;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.QueueElement;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.ThreadBase;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapperException;

public class BootMonitor extends ThreadBase
{
  /**
   * All state is static, so the instance setters and the static methods share the same values.
   */
  private static BootMonitor bootMonitor_              = null; // BootMonitor(SingletonInstance)
  private static String      executingFilePath_        = null; // 起動中を表すフラグファイルパス
  private static String      stopFilePath_             = null; // 起動停止を表すフラグファイルパス
  private static String      errorFilePath_            = null; // ERRORファイルパス
  /**
   * Passed with the heartbeat path to CommonFunctions.isBizXClientExecuting in
   * checkDoubleExecution.
   */
  private static long        executingFileUpdateCheckTime_ = 0; // 起動中フラグファイルの更新チェック時間

  // コンストラクタ
  private BootMonitor()
  {
  }

  /**
   * setExecutingFilePath()は起動中を表すフラグファイルパスを設定します。
   * @param    path   フルパスのフラグファイル名
   */
  public void setExecutingFilePath(String path)
  {
    // Writes the shared static field; a later initializeBootMonitor call overwrites it with the
    // path built from the properties.
    executingFilePath_ = path;
  }

  /**
   * setStopFilePath()は起動停止を表すフラグファイルパスを設定します。
   * @param    path   フルパスのフラグファイル名
   */
  public void setStopFilePath(String path)
  {
    stopFilePath_ = path;
  }

  /**
   * initializeBootMonitor()関数はBootMonitorの初期化処理を行います。<br>
   *
   * @exception Exception 各種エラー
   */
  public static void initializeBootMonitor() throws Exception
  {
    // BootMonitor(SingletonInstance)
    bootMonitor_            = BootMonitor.getInstance();

    // 起動中を表すフラグファイルパス設定
    executingFilePath_      = BizXClientProperties.DIRECTORY_PROC
                              + BizXClientProperties.getInstance().getExecutingFile();

    // 起動停止を表すフラグファイルパス設定
    stopFilePath_           = BizXClientProperties.DIRECTORY_PROC
                              + BizXClientProperties.getInstance().getStopFile();

    // ERRORファイル
    errorFilePath_          = BizXClientProperties.DIRECTORY_PROC
                              + BizXClientProperties.getInstance().getErrorFile();

    // 二重起動で前回BootMonitor起動フラグを過ぎているかを判断し、起動可否を決める
    executingFileUpdateCheckTime_
                            = BizXClientProperties.getInstance().getExecutingFileUpdateCheckTime();

    // スレッド起動間隔設定
    bootMonitor_.setInterval(BizXClientProperties.getInstance().getExecutingFileUpdateInterval());

    // 起動中を表すフラグファイルが存在し中身がない場合はファイルを削除
    clearExecutingFile(executingFilePath_);

    // ERRORファイルが存在する場合は削除しておく
    if (IOWrapper.isFileExists(errorFilePath_) == true)
    {
      // The run starts without an ERROR file; BizXClientMain writes a new one only on failure.
      IOWrapper.deleteFile(errorFilePath_);
    }
  }

  /**
   * checkDoubleExecution()関数は二重起動時のチェックを行います。<br>
   * 起動中を表すフラグファイルが存在しなければBootMonitorを初回起動と見なし、
   * フラグファイルに現在時刻を書き込みます。<br>
   * フラグファイルが存在し、BizXClientが起動中と判断される場合は
   * 二重起動されたものとみなします。
   *
   * @return 起動可否(true:起動可、false:二重起動)
   * @exception Exception 各種エラー
   */
  public static boolean checkDoubleExecution() throws Exception
  {
    // Starting is allowed by default; only an existing heartbeat judged current returns false.
    // Example: if the file exists but is judged not current, the result is true and the file is
    // left for the timer event to overwrite.
    boolean ret = true;

    // 起動中を表すフラグファイルが存在する場合
    if (IOWrapper.isFileExists(executingFilePath_) == true)
    {
      // BizXClientの起動中と判断される場合
      // 前回BootMonitorの起動時刻＋スレッド実行間隔を過ぎているか
      // 過ぎている場合はクライアントがダウンしているとみなし次に進む
      if (CommonFunctions.isBizXClientExecuting(
           executingFilePath_,
           executingFileUpdateCheckTime_) == true)
      {
        // BizXClientの起動中と判断された場合
        ret = false;
      }
    }
    else
    {
      // 起動フラグファイル作成先ディレクトリがない場合は新規に作成
      if (IOWrapper.isDirectoryExists(BizXClientProperties.DIRECTORY_PROC) == false)
      {
        // The heartbeat file lives in this directory, so the directory is created before the first
        // write, which stores System.currentTimeMillis() as decimal text.
        IOWrapper.createDirectory(BizXClientProperties.DIRECTORY_PROC);
      }

      // 起動を表すフラグファイルに現在時刻を書き込む
      IOWrapper.overWriteString(
                  IOWrapper.getDirectoryName(executingFilePath_),
                  IOWrapper.getFileName(executingFilePath_),
                  String.valueOf(System.currentTimeMillis()));
    }

    // True both for a first start and when an existing file was judged not current.
    return ret;
  }

  /**
   * startBootMonitor()関数はBootMonitor(スレッド)の開始処理を行います。<br>
   */
  public static void startBootMonitor()
  {
    // BootMonitor(SingletonInstance)
    bootMonitor_ = BootMonitor.getInstance();

    // BootMonitor(スレッド)が停止している場合は、起動する
    if (bootMonitor_.isThreadEnded() == true)
    {
      // Starts the listener only when the thread reports ended, so repeated calls do not start it
      // again while it runs.
      bootMonitor_.startEventListening();
    }
  }

  /**
   * finalizeBootMonitor()関数はBootMonitor(スレッド)の終了処理を行います。<br>
   *
   * @exception Exception 各種エラー
   */
  public static void finalizeBootMonitor() throws Exception
  {
    QueueElement element = null;

    // BootMonitor(SingletonInstance)
    bootMonitor_ = BootMonitor.getInstance();

    // BootMonitor(スレッド)が起動している場合は、処理を行う
    if (bootMonitor_.isThreadEnded() == false)
    {
      // The stop request carries no message. The wait below ends only once isThreadEnded reports
      // true.
      element = new QueueElement(BootMonitor.class,
                                   null);

      // 停止要求
      element.setElementKind(1);

      bootMonitor_.putEvent(element);

      // スレッド終了確認
      while (true)
      {
        if (bootMonitor_.isThreadEnded() == true)
        {
          break;
        }
        else
        {
          // Polls at the heartbeat interval with no upper bound on the total wait.
          Thread.sleep(BizXClientProperties.getInstance().getExecutingFileUpdateInterval());
          ;
        }
      }
    }

    // 停止を表すフラグファイルが存在する場合
    if ((stopFilePath_ != null) &&
        (IOWrapper.isFileExists(stopFilePath_) == true))
    {
      // Guarded for null because stopFilePath_ is set only by initializeBootMonitor or
      // setStopFilePath, and finalization may run without either.
      IOWrapper.deleteFile(stopFilePath_);
    }
  }

  /**
   * getInstance()関数はBootMonitorのユニークインスタンスを取得します。<br>
   * 既にユニークインスタンスが存在しない場合は、新規にインスタンスを取得します。
   *
   * @return BootMonitorオブジェクト
   */
  public static BootMonitor getInstance()
  {
    // ユニークインスタンスがない場合に作成
    if (bootMonitor_ == null)
    {
      // Created on first use; the private constructor keeps every caller on this one instance.
      bootMonitor_ = new BootMonitor();
    }

    return bootMonitor_;
  }

  /**
   * getEvent()関数はBootMonitorのイベントを取得します。<br>
   *
   * @param element イベントの中身
   * @exception Exception 各種エラー
   */
  public void getEvent(QueueElement element) throws Exception
  {
    BootMonitorMessage    message       = null;

    // The cast requires a BootMonitorMessage; any kind other than -1 is ignored by the switch.
    message = (BootMonitorMessage)element.getMessage();

    switch (message.getMessageKind())
    {
      // タイマーイベント
      case -1:
        {
          // 起動中を表すフラグファイル作成先ディレクトリがない場合は新規に作成
          if (IOWrapper.isDirectoryExists(BizXClientProperties.DIRECTORY_PROC) == false)
          {
            IOWrapper.createDirectory(BizXClientProperties.DIRECTORY_PROC);
          }

          // 起動を表すフラグファイルに現在時刻を書き込む(書き込み不可の間は再試行)
          while(true)
          {
            try
            {
              // The heartbeat value is the current time in milliseconds as decimal text, the same
              // format that checkDoubleExecution writes.
              IOWrapper.overWriteString(
                IOWrapper.getDirectoryName(executingFilePath_),
                IOWrapper.getFileName(executingFilePath_),
                String.valueOf(System.currentTimeMillis()));
            }
            catch(IOWrapperException ex)
            {
              // Only a FileNotFoundException cause is retried, every 10 ms with no limit on
              // attempts; any other write error propagates out of getEvent.
              if (ex.getCause() != null && (ex.getCause() instanceof FileNotFoundException))
              {
                LogWriter.getInstance().putLog(
                  5,
                  "CT999",
                  "◆ファイル書き込み不可",
                  ex);
                Thread.sleep(10);
                continue;
              }
              else
              {
                throw ex;
              }
            }
            // Reached only after a successful write.
            break;
          }

          // 停止を表すフラグファイルが存在する場合
          if (IOWrapper.isFileExists(stopFilePath_) == true)
          {
            // スケジュール停止フラグON
            Scheduler.setStopScheduler();
          }

          // タイマーイベントを発行する
          message = new BootMonitorMessage();
          // Reposting from the handler keeps the heartbeat cycle running; without this step the
          // file would be written once and never refreshed.
          message.setMessagaKind(-1);
          element = new QueueElement(this, message);
          BootMonitor.getInstance().putEvent(element);
        }

        break;
      default:
        break;
    }
  }

  /**
   * threadStarted()関数は、スレッド開始時に呼び出されます。<br>
   * タイマーイベントを発行します。
   *
   * @exception Exception 各種エラー
   */
  public void threadStarted() throws Exception
  {
    BootMonitorMessage    message       = null;
    QueueElement element = null;

    // タイマーイベントを発行する
    message = new BootMonitorMessage();
    // Seeds the cycle; without this first event getEvent would never run a timer step.
    message.setMessagaKind(-1);
    element = new QueueElement(this, message);
    BootMonitor.getInstance().putEvent(element);

    LogWriter.getInstance().putLog(
      5,
      "CT999",
      "◆起動監視スレッドを開始。");
  }

  /**
   * threadEnded()関数は、スレッド終了時に呼び出されます。<br>
   *
   * @exception Exception 各種エラー
   */
  public void threadEnded() throws Exception
  {
    LogWriter.getInstance().putLog(
      5,
      "CT999",
      "◆起動監視スレッドを終了。");
  }

  /**
   * exceptionInThread()関数は、イベント処理中に例外エラーが発生した場合に呼び出されます。<br>
   * エラーログを記録しBizXClientを異常停止します。
   *
   * @param ex 例外
   */
  public void exceptionInThread(Exception ex) throws Exception
  {
    BizXClientException exception = null;

    // スケジュール停止フラグON
    Scheduler.setStopScheduler();

    // The scheduler is told to stop before logging. The return code is then set to the send error
    // value whatever the command mode is.
    exception = new BizXClientException(CommLogDef.CF971, ex);

    LogWriter.getInstance().putLog(exception);

    CommCommandCommon.getInstance().setRetCode(
         CommCommandCommon.RET_CODE_SEND_ERR_EXIT);

    LogWriter.getInstance().putLog(
      5,
      "CT999",
      "◆起動監視スレッドを終了。");
  }

  /**
   * exceptionInTimerThread()関数は、タイマースレッドで内部例外発生時に呼び出されます。<br>
   * 何もしません。
   *
   * @param ex 例外クラス
   */
  public void exceptionInTimerThread(Exception ex)
  {
  }

  ////////////////////////////////////////////////////////////////////////////
  // 起動中ファイル初期化処理
  ////////////////////////////////////////////////////////////////////////////
  public static void clearExecutingFile(String filePath)
  {
    try
    {
      // 起動中ファイル存在チェック
      if (IOWrapper.isFileExists(filePath) == true)
      {
        // 中身のチェック
        String firstLine = getFirstLineFromFile(filePath);
        // An empty file makes readLine return null, and a zero-length first line is treated the
        // same way; a file with any content, such as a timestamp, is kept.
        if ((firstLine == null) || (firstLine.equals("")))
        {
          // 中身がない場合はファイルを削除
          IOWrapper.deleteFile(filePath);
        }
      }
    }
    catch(Exception ex)
    {
      // Errors are printed and swallowed, so initialization continues even if the check or the
      // deletion fails.
      ex.printStackTrace();
    }
  }

  private static String getFirstLineFromFile(String filePath) throws Exception
  {
    FileReader reader = null;
    BufferedReader bufReader = null;
    try
    {
      reader = new FileReader(filePath);
      bufReader = new BufferedReader(reader);
      // Reads only up to the first line terminator.
      return bufReader.readLine();
    }
    catch(Exception ex)
    {
      throw ex;
    }
    finally
    {
      if (bufReader != null)
      {
        // Closing in finally releases the file even when readLine throws.
        bufReader.close();
      }
      if (reader != null)
      {
        reader.close();
      }
    }
  }
}
