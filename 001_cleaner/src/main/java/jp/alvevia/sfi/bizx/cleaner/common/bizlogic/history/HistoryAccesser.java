package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.history;

/**
 * <p>タイトル : 送受信履歴アクセサクラス</p>
 */
public abstract class HistoryAccesser {

  /**
   * 送受信履歴アクセサ
   */
  private static HistoryAccesser accesser_ = null;

  /**
   * コンストラクタ
   */
  protected HistoryAccesser() {
  }

  /**
   * 送受信履歴アクセサの初期化
   * @param accesserClassName 送受信履歴アクセサ クラス名称
   */
  public static void initializeAccesser(String accesserClassName) throws Exception {
      // The class needs a no-argument constructor reachable from this package, as the subclasses'
      // protected ones are. Each call replaces the instance that getInstance returns.
      accesser_ = (HistoryAccesser)(Class.forName(accesserClassName).newInstance());
  }

  /**
   * 送受信履歴アクセサのインスタンスを返す。<br>
   * initializeAccesser で生成されたインスタンスを返す。未初期化の場合は null。
   * @return 送受信履歴アクセサ
   */
  public static HistoryAccesser getInstance() {
      return accesser_;
  }

  /**
   * 送受信履歴の削除
   */
  public abstract void deleteHistories();

}
