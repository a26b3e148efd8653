/*
 * Runs the client once from the command line. It records the start time, initializes, runs the
 * scheduler, finalizes, and then exits with the return code held in the CommCommandCommon
 * singleton. If initialization or scheduling fails, it runs the finalizer, sets an error code and
 * exits at once, so the later steps in main are reached only on success.
 */
package jp.alvevia.sfi.bizx.client.communication;

public class BizXClientMain
{
  public static void main(String[] args)
  {
    // 起動・終了日付に現在日付を設定
    Scheduler.setExecutingDateTime();

    // 初期処理を行う
    initializeMain(args);

    // スケジュール処理始動
    scheduleMain();

    // 終了処理を行う
    finalizeMain();

    // 戻り値をセットしReturn
    System.exit(CommCommandCommon.getInstance().getRetCode());
  }

  // 初期処理を行う
  private static void initializeMain(String[] args)
  {
    int initializeRet = 0;

    // 初期処理起動
    initializeRet = new Initializer().exec(args);

    // 初期処理エラー時("0"以外)
    if (initializeRet != 0)
    {
      // 終了処理を行う
      finalizeMain();

      // 初期処理の戻り値が30の場合ERRORファイルを出力しない
      if (initializeRet == 30)
      {
        setErrorExitCode(false);
      }
      else
      {
        setErrorExitCode(true);
      }

      // 戻り値をセットしReturn
      System.exit(CommCommandCommon.getInstance().getRetCode());
    }
  }

  // スケジュール処理
  private static void scheduleMain()
  {
    int scheduleRet = 0;

    // スケジュール処理起動
    scheduleRet = new Scheduler().exec();

    // スケジュール処理異常の場合
    if (scheduleRet != 1000)
    {
      // 終了処理を行う
      finalizeMain();
      // 戻り値をセットしReturn
      setErrorExitCode(true);
      // Exits here, so the finalizeMain call in main does not run a second time.
      System.exit(CommCommandCommon.getInstance().getRetCode());
    }
    else
    {
      setOkExitCode();
    }
  }

  // 終了処理を行う
  private static void finalizeMain()
  {
    // 終了処理起動
    new Finalizer().exec();
  }

  // 処理エラー時戻り値、ERRORファイル設定
  private static void setErrorExitCode(boolean fileFlag)
  {
    // All three mode-specific codes equal 190. A mode outside the three constants leaves the
    // stored code as it is.
    CommCommandCommon comCommon = CommCommandCommon.getInstance();

    // 送信戻り値
    if (comCommon.getCommandMode() == CommCommandCommon.COMMAND_MODE_SEND )
    {
      comCommon.setRetCode(CommCommandCommon.RET_CODE_SEND_ERR_EXIT);
    }

    // 取込戻り値
    if (comCommon.getCommandMode() == CommCommandCommon.COMMAND_MODE_RECV )
    {
      comCommon.setRetCode(CommCommandCommon.RET_CODE_RECV_ERR_EXIT);
    }

    // スケジュール起動の場合
    if (comCommon.getCommandMode() == CommCommandCommon.COMMAND_MODE_NONE )
    {
      comCommon.setRetCode(CommCommandCommon.RET_CODE_SCHEDULE_ERR_EXIT);
    }

    // In both callers the ERROR file is written after finalizeMain has already run.
    if (fileFlag == true)
    {
      // ERRORファイルを出力する
      Finalizer.createErrorFile();
    }
  }

  // 処理正常終了時戻り値のセット
  private static void setOkExitCode()
  {
    // Only schedule mode is set to 0 here; send and receive modes keep whatever code was stored
    // during processing.
    CommCommandCommon comCommon = CommCommandCommon.getInstance();

    // スケジュール起動の場合
    if (comCommon.getCommandMode() == CommCommandCommon.COMMAND_MODE_NONE )
    {
      comCommon.setRetCode(CommCommandCommon.RET_CODE_SCHEDULE_OK_EXIT);
    }
  }
}
