/*
 * Carries a numeric error code for a failed file operation together with a message derived from
 * that code. The codes are chained constants, each one more than the last, running from 1 for
 * IOWE_EXCEPTION to 25 for IOWE_WRITE_SERIAL_INVALID. Each constructor resolves its code through
 * codeToMessage once and stores the text, optionally appending a detail string after a full-width
 * colon and optionally recording a cause. getMessage returns that stored text in place of the
 * Throwable's own message, and getErrorCode lets callers branch on the kind of failure.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.file;

/**
 * <p>タイトル: IOWrapperException</p>
 * <p>説明: ファイル操作Wrapperクラスの例外用クラス</p>
 */
public class IOWrapperException extends Exception {

  /** 例外 */
  public static final int IOWE_EXCEPTION = 1;
  /** ファイルにアクセスできない */
  public static final int IOWE_UNACCESSABLE = IOWE_EXCEPTION + 1;
  /** ファイルが存在しない */
  public static final int IOWE_FILE_NOT_FOUND = IOWE_UNACCESSABLE + 1;
  /** ファイルリスト取得のディレクトリが存在しない */
  public static final int IOWE_LIST_DIRECTORY_NOT_FOUND = IOWE_FILE_NOT_FOUND + 1;
  /** ディレクトリの作成に失敗(対象のディレクトリが既に存在する) */
  public static final int IOWE_CREATE_DIRECTORY_ALREADY_EXISTS = IOWE_LIST_DIRECTORY_NOT_FOUND + 1;
  /** ディレクトリの作成に失敗 */
  public static final int IOWE_CREATE_DIRECTORY_FAILED = IOWE_CREATE_DIRECTORY_ALREADY_EXISTS + 1;
  /** ファイルの作成に失敗(対象のファイルが既に存在する) */
  public static final int IOWE_CREATE_FILE_ALREADY_EXISTS = IOWE_CREATE_DIRECTORY_FAILED + 1;
  /** ファイルの作成に失敗 */
  public static final int IOWE_CREATE_FILE_FAILED = IOWE_CREATE_FILE_ALREADY_EXISTS + 1;
  /** ファイルのコピーに失敗(対象のファイルが存在しない) */
  public static final int IOWE_COPY_FILE_NOT_FOUND = IOWE_CREATE_FILE_FAILED + 1;
  /** ファイルのコピーに失敗(コピー先のディレクトリが存在しない) */
  public static final int IOWE_COPY_DIRECTORY_NOT_FOUND = IOWE_COPY_FILE_NOT_FOUND + 1;
  /** ファイルのコピーに失敗(コピー先のファイルが既に存在する) */
  public static final int IOWE_COPY_FILE_ALREADY_EXISTS = IOWE_COPY_DIRECTORY_NOT_FOUND + 1;
  /** ファイルの移動に失敗(対象のファイルが存在しない) */
  public static final int IOWE_MOVE_FILE_NOT_FOUND = IOWE_COPY_FILE_ALREADY_EXISTS + 1;
  /** ファイルの移動に失敗(移動先のディレクトリが存在しない) */
  public static final int IOWE_MOVE_DIRECTORY_NOT_FOUND = IOWE_MOVE_FILE_NOT_FOUND + 1;
  /** ファイルの移動に失敗(移動先のファイルが既に存在する) */
  public static final int IOWE_MOVE_FILE_ALREADY_EXISTS = IOWE_MOVE_DIRECTORY_NOT_FOUND + 1;
  /** ファイルの移動に失敗 */
  public static final int IOWE_MOVE_FILE_FAILED = IOWE_MOVE_FILE_ALREADY_EXISTS + 1;
  /** ファイル名の変更に失敗(対象のファイルが存在しない) */
  public static final int IOWE_RENAME_FILE_NOT_FOUND = IOWE_MOVE_FILE_FAILED + 1;
  /** ファイル名の変更に失敗(変更先のファイルが既に存在する) */
  public static final int IOWE_RENAME_FILE_ALREADY_EXISTS = IOWE_RENAME_FILE_NOT_FOUND + 1;
  /** ファイル名の変更に失敗 */
  public static final int IOWE_RENAME_FILE_FAILED = IOWE_RENAME_FILE_ALREADY_EXISTS + 1;
  /** ファイル削除に失敗(対象のファイルが存在しない) */
  public static final int IOWE_DELETE_FILE_NOT_FOUND = IOWE_RENAME_FILE_FAILED + 1;
  /** ファイル削除に失敗 */
  public static final int IOWE_DELETE_FILE_FAILED = IOWE_DELETE_FILE_NOT_FOUND + 1;
  /** ファイル書き込みに失敗(対象のディレクトリが存在しない) */
  public static final int IOWE_WRITE_DIRECTORY_NOT_FOUND = IOWE_DELETE_FILE_FAILED + 1;
  /** ファイル書き込みに失敗(対象のファイルが既に存在する) */
  public static final int IOWE_WRITE_FILE_ALREADY_EXISTS = IOWE_WRITE_DIRECTORY_NOT_FOUND + 1;
  /** ファイル読み込みに失敗(対象のファイルが存在しない) */
  public static final int IOWE_READ_FILE_NOT_FOUND = IOWE_WRITE_FILE_ALREADY_EXISTS + 1;
  /** ファイル書き込みに失敗(書き込み対象のバイトデータが不正) */
  public static final int IOWE_WRITE_BYTES_INVALID = IOWE_READ_FILE_NOT_FOUND + 1;
  /** ファイル書き込みに失敗(書き込み対象の直列化可能オブジェクトが不正) */
  public static final int IOWE_WRITE_SERIAL_INVALID = IOWE_WRITE_BYTES_INVALID + 1;

  /** 例外エラーコード */
  private int errorCode_ = 0;
  /** メッセージ */
  private String message_ = null;

  // コンストラクタ //

  public IOWrapperException(int errorCode) {
    // The message is computed once from the code; with no setters, errorCode_ and message_ keep
    // the values set here for the object's life.
    message_ = codeToMessage(errorCode);
    errorCode_ = errorCode;
  }

  public IOWrapperException(int errorCode, String detail) {
    // Example: IOWE_FILE_NOT_FOUND (3) with detail "a.txt" yields the code-3 text, a full-width
    // colon, then "a.txt". A null detail is concatenated as the text "null".
    message_ = codeToMessage(errorCode) + "：" + detail;
    errorCode_ = errorCode;
  }

  public IOWrapperException(int errorCode, Exception ex) {
    // The cause goes to Exception(Throwable), so getCause and stack traces show it, but none of
    // its text enters message_.
    super(ex);
    message_ = codeToMessage(errorCode);
    errorCode_ = errorCode;
  }

  public IOWrapperException(int errorCode, String detail, Exception ex) {
    super(ex);
    message_ = codeToMessage(errorCode) + "：" + detail;
    errorCode_ = errorCode;
  }

  /**
   * Callers compare this with the IOWE_ constants; it is exactly what the constructor received,
   * even a number outside 1 to 25.
   */
  public int getErrorCode() {
    return errorCode_;
  }

  /**
   * Overrides Throwable.getMessage, so toString and logging show the code-derived text. The
   * message that Exception(Throwable) builds from the cause is never returned.
   */
  public String getMessage() {
    return message_;
  }

  private String codeToMessage(int code) {

    // Each chained constant is a compile-time value and so a valid case label. Because every code
    // is defined as the previous code plus one, inserting a constant in the middle renumbers every
    // later code.
    switch (code) {
      case IOWE_EXCEPTION:
        return "例外が発生しました。";
      case IOWE_UNACCESSABLE:
        return "アクセスできません。";
      case IOWE_FILE_NOT_FOUND:
        return "ファイルが存在しません。";
      case IOWE_LIST_DIRECTORY_NOT_FOUND:
        return "ファイルリスト取得対象のディレクトリが存在しません。";
      case IOWE_CREATE_DIRECTORY_ALREADY_EXISTS:
        return "作成対象のディレクトリが既に存在します。";
      case IOWE_CREATE_DIRECTORY_FAILED:
        return "ディレクトリの作成に失敗しました。";
      case IOWE_CREATE_FILE_ALREADY_EXISTS:
        return "作成対象のファイルが既に存在します。";
      case IOWE_CREATE_FILE_FAILED:
        return "ファイルの作成に失敗しました。";
      case IOWE_COPY_FILE_NOT_FOUND:
        return "コピー対象のファイルが存在しません。";
      case IOWE_COPY_DIRECTORY_NOT_FOUND:
        return "コピー先のディレクトリが存在しません。";
      case IOWE_COPY_FILE_ALREADY_EXISTS:
        return "コピー先のファイルが既に存在します。";
      case IOWE_MOVE_FILE_NOT_FOUND:
        return "移動対象のファイルが存在しません。";
      case IOWE_MOVE_DIRECTORY_NOT_FOUND:
        return "移動先のディレクトリが存在しません。";
      case IOWE_MOVE_FILE_ALREADY_EXISTS:
        return "移動先のファイルが既に存在します。";
      case IOWE_MOVE_FILE_FAILED:
        return "ファイルの移動に失敗しました。";
      case IOWE_RENAME_FILE_NOT_FOUND:
        return "名称変更対象のファイルが存在しません。";
      case IOWE_RENAME_FILE_ALREADY_EXISTS:
        return "名称変更先のファイルが既に存在します。";
      case IOWE_RENAME_FILE_FAILED:
        return "ファイルの名称変更に失敗しました。";
      case IOWE_DELETE_FILE_NOT_FOUND:
        return "削除対象のファイルが存在しません。";
      case IOWE_DELETE_FILE_FAILED:
        return "ファイルの削除に失敗しました。";
      case IOWE_WRITE_DIRECTORY_NOT_FOUND:
        return "書き込み対象のディレクトリが存在しません。";
      case IOWE_WRITE_FILE_ALREADY_EXISTS:
        return "書き込み対象のファイルが既に存在します。";
      case IOWE_READ_FILE_NOT_FOUND:
        return "読み込み対象のファイルが存在しません。";
      case IOWE_WRITE_BYTES_INVALID:
        return "書き込み対象のバイトデータが不正です。";
      case IOWE_WRITE_SERIAL_INVALID:
        return "書き込み対象の直列化可能オブジェクトが不正です。";
    }

    // An unknown code yields an empty string, so the one-argument constructor produces an empty
    // message, and a constructor with a detail produces a message that starts with the colon.
    return "";
  }
}
