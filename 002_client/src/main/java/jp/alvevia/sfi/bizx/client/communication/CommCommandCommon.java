/*
 * A process-wide singleton carries the command mode, command parameters, end flag, server-adapter
 * flag and exit code between parts of the client. BizXClientMain and BootMonitor read the mode and
 * write the code here, and main passes getRetCode to System.exit. The values are plain fields with
 * no validation: any int is accepted as a mode or a code, and the last write wins.
 */
package jp.alvevia.sfi.bizx.client.communication;

public class CommCommandCommon
{
  // 戻り値定数定義
  public static final int RET_CODE_SEND_NONE                  = 0;    // 送信なし
  /**
   * Send and receive codes share values, for example 110 and 190 exist in both, so a code can be
   * read only together with getCommandMode.
   */
  public static final int RET_CODE_SEND_NUM                   = 1;    // 送信あり
  public static final int RET_CODE_SEND_PUT_EXCEPTION         = 110;  // 送信
  public static final int RET_CODE_SEND_PUT_SOAP_EXCEPTION    = 120;  // SOAP Fault
  public static final int RET_CODE_SEND_PUT_OTHER_ERR         = 130;  // 他例外
  public static final int RET_CODE_SEND_SENDDATA_ERR          = 170;  // 送信データエラー
  /**
   * All three error-exit codes are 190, so BizXClientMain ends with 190 on error in every known
   * mode.
   */
  public static final int RET_CODE_SEND_ERR_EXIT              = 190;  // 終了用
  public static final int RET_CODE_RECV_NONE                  = 0;    // 取込なし
  public static final int RET_CODE_RECV_NUM                   = 1;    // 取込あり
  public static final int RET_CODE_RECV_GET_EXCEPTION         = 110;  // 取込例外
  public static final int RET_CODE_RECV_GET_SOAP_EXCEPTION    = 120;  // SOAP Fault
  public static final int RET_CODE_RECV_GET_OTHER_ERR         = 130;  // 他例外
  public static final int RET_CODE_RECV_CONFIRM_EXCEPTION     = 140;  // 取込確認
  public static final int RET_CODE_RECV_CONFIRM_SOAP_EXCEPTION= 150;  // SOAP Fault
  public static final int RET_CODE_RECV_CONFIRM_OTHER_ERR     = 160;  // 他例外
  public static final int RET_CODE_RECV_CONFIG_ERR            = 180;  // クライアント設定
  public static final int RET_CODE_RECV_ERR_EXIT              = 190;  // 終了用
  public static final int RET_CODE_RECV_RC_OK                 = 201;  // ＲＣ処理
  public static final int RET_CODE_RECV_RC_NG                 = 210;  // ＲＣ処理
  public static final int RET_CODE_RECV_RC_CONFIRM_EXCEPTION  = 240;  // ＲＣ処理
  public static final int RET_CODE_RECV_RC_CONFIRM_SOAP_EXCEPTION = 250;// ＲＣ処理
  /**
   * Equal to the send and receive "none" codes and to the default of retCode_, so an exit of 0
   * covers several outcomes.
   */
  public static final int RET_CODE_SCHEDULE_OK_EXIT           = 0;    // 正常終了用
  public static final int RET_CODE_SCHEDULE_ERR_EXIT          = 190;  // エラー終了用

  // コマンドモード定数定義
  public static final int    COMMAND_MODE_NONE   = 0;    // 通常モード
  /**
   * Valid values are 0 to 2; commandMode_ defaults to 0, the normal mode.
   */
  public static final int    COMMAND_MODE_SEND   = 1;    // sendオンラインモード
  public static final int    COMMAND_MODE_RECV   = 2;    // recvオンラインモード

  // メンバ変数
  private int                commandMode_        = 0;    // コマンド実行モード
  private String             commandFileName_    = null; // コマンド実行ファイル名
  private String             commandServer_      = null; // コマンドサーバ名
  private String             commandMessage_    = null; // コマンドメッセージ（アダプタ用）

  /**
   * Can only be turned on; no method resets it within the process.
   */
  private boolean            isEnd_              = false;// 終了フラグ

  /**
   * Starts at 0, so a run that never sets it exits with 0.
   */
  private int    retCode_                          = 0;    // 戻り値

  private boolean            isServerAdapter_    = false;// サーバアダプタ実行フラグ
  // staticメンバ変数
  private static CommCommandCommon instance_ = null;     // Singletonオブジェクト

  /**
   * setEnd()は終了フラグをONします。
   */
  public void setEnd()
  {
    this.isEnd_ = true;
  }

  /**
   * isEnd()は現在の終了フラグ状態を返します。
   * @return 終了フラグ状態
   */
  public boolean isEnd()
  {
    return this.isEnd_;
  }

  /**
   * setCommandMode()はコマンド実行モードをメンバ変数にセットします。
   * @param commandMode コマンド実行モード(COMMAND_MODE_NONE,
   *                                      COMMAND_MODE_SEND,COMMAND_MODE_RECV)
   */
  public void setCommandMode(int commandMode)
  {
    // Not checked against the three constants; with any other value, BizXClientMain's exit-code
    // helpers leave retCode_ unchanged.
    this.commandMode_ = commandMode;
  }

  /**
   * setCommandFileName()はコマンド実行モード取込文書ファイル名を
   * メンバ変数にセットします。
   * @param commandFileName コマンド実行モード取込文書ファイル名
   */
  public void setCommandFileName(String commandFileName)
  {
    this.commandFileName_ = commandFileName;
  }

  /**
   * setCommandServer()はコマンド実行モードサーバ名をメンバ変数にセットします。
   * @param commandServer コマンド実行モードサーバ名
   */
  public void setCommandServer(String commandServer)
  {
    this.commandServer_ = commandServer;
  }

  /**
   * setCommandMessage()はコマンド実行モードでサーバアダプタ実行の際のメッセージ
   * をメンバ変数にセットします。
   * @param commandMessage コマンドメッセージ
   */
  public void setCommandMessage(String commandMessage)
  {
    this.commandMessage_ = commandMessage;
  }

  /**
   * setRetCode()はクライアントの終了ステータスをメンバ変数にセットします。
   * @param retCode 終了ステータス
   */
  public void setRetCode(int retCode)
  {
    // The last write wins. BootMonitor.exceptionInThread and BizXClientMain's helpers can both
    // write here, and the later call decides the exit status.
    this.retCode_ = retCode;
  }

  /**
   * setIsServerAdapter()はサーバアダプタの実行をメンバ変数にセットします。
   * @param isServerAdapter サーバアダプタ実行ステータス
   */
  public void setIsServerAdapter(boolean isServerAdapter)
  {
    this.isServerAdapter_ = isServerAdapter;
  }

  /**
   * getCommandMode()はコマンド実行の結果をもとに実行モードを返します。
   * @return 実行モード(COMMAND_MODE_NONE,
   *                     COMMAND_MODE_SEND,COMMAND_MODE_RECV)
   */
  public int getCommandMode()
  {
    return this.commandMode_;
  }

  /**
   * getCommandFileName()はコマンド実行モード取込文書ファイル名を返します。
   * @return 取込文書ファイル名
   */
  public String getCommandFileName()
  {
    return this.commandFileName_;
  }

  /**
   * getCommandServer()はコマンド実行のサーバ名を返します。
   * @return サーバ名
   */
  public String getCommandServer()
  {
    return this.commandServer_;
  }

  /**
   * getCommandMessage()はコマンド実行（アダプタ）のコマンドメッセージを返します。
   * @return コマンドメッセージ
   */
  public String getCommandMessage()
  {
    return this.commandMessage_;
  }

  /**
   * getRetCode()はクライアントの終了ステータスを返します。
   * @return 終了ステータス
   */
  public int getRetCode()
  {
    return this.retCode_;
  }

  /**
   * isServerAdapter()はサーバアダプタの実行ステータスを返します。
   * @return サーバアダプタの実行ステータス
   */
  public boolean isServerAdapter()
  {
    return this.isServerAdapter_;
  }

  // コンストラクタ
  private CommCommandCommon()
  {
  }

  public static CommCommandCommon getInstance()
  {
    if(instance_ == null)
    {
      // Created lazily on the first call; every later call returns the same object for the
      // process.
      instance_ = new CommCommandCommon();
    }

    return instance_;
  }
}
