/*
 * Carries a numeric code for failures in the XML base class's read, write and XPath steps, with a
 * message derived from that code. The defined codes are 0, 1 and 5, and any other code maps to
 * empty text. Constructors may append a detail after a full-width colon and record a cause, and
 * getMessage returns the stored text in place of Throwable's own message.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.file;

/**
 * <p>タイトル: XMLDocumentException</p>
 * <p>説明: XMLDocument操作クラスの例外用クラス</p>
 */
public class XMLDocumentException extends Exception {

  /** XML読み込みに失敗 */
  public static final int XMLDE_READ_XML_FAILED = 0;
  /** XML書き込みに失敗 */
  public static final int XMLDE_WRITE_XML_FAILED = XMLDE_READ_XML_FAILED + 1;
  /** ノードイテレータの取得に失敗 */
  public static final int XMLDE_ITERATOR_FAILED = 5;

  /** 例外エラーコード */
  private int errorCode_ = 0;
  /** メッセージ */
  private String message_ = null;

  // コンストラクタ //

  public XMLDocumentException(int errorCode) {
    message_ = codeToMessage(errorCode);
    errorCode_ = errorCode;
  }

  public XMLDocumentException(int errorCode, String detail) {
    message_ = codeToMessage(errorCode) + "：" + detail;
    errorCode_ = errorCode;
  }

  public XMLDocumentException(int errorCode, Exception ex) {
    super(ex);
    message_ = codeToMessage(errorCode);
    errorCode_ = errorCode;
  }

  public XMLDocumentException(int errorCode, String detail, Exception ex) {
    super(ex);
    message_ = codeToMessage(errorCode) + "：" + detail;
    errorCode_ = errorCode;
  }

  public int getErrorCode() {
    return errorCode_;
  }

  /**
   * The cause's message is never included here; callers needing it must use getCause.
   */
  public String getMessage() {
    return message_;
  }

  private String codeToMessage(int code) {

    switch (code) {
      case XMLDE_READ_XML_FAILED:
        return "ファイルの読み込みに失敗しました。";
      case XMLDE_WRITE_XML_FAILED:
        return "ファイルの書き込みに失敗しました。";
      case XMLDE_ITERATOR_FAILED:
        return "ノードイテレータの取得に失敗しました。";
    }

    return "";
  }
}
