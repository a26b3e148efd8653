package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.history;

/**
 * <p>タイトル : 送受信履歴情報クラス</p>
 */
public class HistoryInfo {

  /** 送受信区分(送信) */
  public static final int DIRECTION_ID_SEND = 1;

  /** 送受信区分(受信) */
  public static final int DIRECTION_ID_RECEIVE = 2;

  // ■■■ 送信処理用の状態&異常完了状態 ■■■
  /** 作業ディレクトリへ移動中 */
  public static final int SEND_STATUS_MOVING_TO_WORK = 0;

  /** 送信待ち */
  public static final int SEND_STATUS_WAITING_PUT = 10;

  /** 送信中 */
  public static final int SEND_STATUS_PUTTING = 20;

  /** リトライ送信待ち */
  public static final int SEND_STATUS_WAITING_PUT_RETRY = 30;

  /** リトライ送信中 */
  public static final int SEND_STATUS_PUTTING_RETRY = 40;

  /** 送信成功・正常完了移動中 */
  public static final int SEND_STATUS_PUT_OK_MOVING_TO_OK = 50;

  /** 送信成功・二重送信異常完了移動中 */
  public static final int SEND_STATUS_PUT_OK_DOUBLE_MOVING_TO_OK = 51;

  /** 送信失敗・SOAP例外エラー完了移動中 */
  public static final int SEND_STATUS_PUT_SOAPEXCP_MOVING_TO_ERR = 52;

  /** 送信失敗・例外エラー完了移動中 */
  public static final int SEND_STATUS_PUT_EXCP_MOVING_TO_ERR = 53;

  /** 送信失敗・エラー完了移動中 */
  public static final int SEND_STATUS_PUT_ERR_MOVING_TO_ERR = 54;

  /** 送信完了・正常(正常・送信OK) */
  public static final int SEND_STATUS_PUT_OK_COMPLETE = 90;

  /** 送信完了・異常(二重送信・送信OK) */
  public static final int SEND_STATUS_PUT_OK_DOUBLE_COMPLETE = 91;

  /** 送信完了・異常(SOAP例外エラー) */
  public static final int SEND_STATUS_PUT_SOAPEXCP_COMPLETE = 92;

  /** 送信完了・異常(例外エラー) */
  public static final int SEND_STATUS_PUT_EXCP_COMPLETE = 93;

  /** 送信完了・異常(送信NG) */
  public static final int SEND_STATUS_PUT_ERR_COMPLETE = 94;

  /** 送達通知受信完了(異常) */
  public static final int SEND_STATUS_RECV_CONFIRMATION_COMPLETE = 80;

  // ■■■ 受信処理用の状態&異常完了状態 ■■■
  /** 送達通知待ち */
  public static final int RECV_STATUS_WAITING_CONFIRM = 15;

  /** 送達通知中 */
  public static final int RECV_STATUS_CONFIRMING = 25;

  /** リトライ送達通知待ち */
  public static final int RECV_STATUS_WAITING_CONFIRM_RETRY = 35;

  /** リトライ送達通知中 */
  public static final int RECV_STATUS_CONFIRMING_RETRY = 45;

  /** 送達通知成功・正常完了移動中 */
  public static final int RECV_STATUS_CONFIRM_OK_MOVING_TO_OK = 55;

  /** 送達通知成功・二重受信完了移動中 */
  public static final int RECV_STATUS_CONFIRM_OK_DOUBLE_MOVING_TO_OK = 56;

  /** 送達通知失敗・SOAP例外エラー完了移動中 */
  public static final int RECV_STATUS_CONFIRM_SOAPEXCP_MOVING_TO_ERR = 57;

  /** 送達通知失敗・例外エラー完了移動中 */
  public static final int RECV_STATUS_CONFIRM_EXCP_MOVING_TO_ERR = 58;

  /** 送達通知失敗・エラー完了移動中 */
  public static final int RECV_STATUS_CONFIRM_ERR_MOVING_TO_ERR = 59;

  /** 送達通知受信完了・正常 */
  public static final int RECV_STATUS_CONFIRM_OK_COMPLETE = 95;

  /** 送達通知受信完了・異常(二重受信) */
  public static final int RECV_STATUS_CONFIRM_OK_DOUBLE_COMPLETE = 96;

  /** 送達通知受信完了・異常(SOAP例外エラー) */
  public static final int RECV_STATUS_CONFIRM_SOAPEXCP_COMPLETE = 97;

  /** 送達通知受信完了・異常(例外エラー) */
  public static final int RECV_STATUS_CONFIRM_EXCP_COMPLETE = 98;

  /** 送達通知受信完了・異常(送達通知NG) */
  public static final int RECV_STATUS_CONFIRM_ERR_COMPLETE = 99;

  /** コンストラクタ  */
  public HistoryInfo() {
  }
}
