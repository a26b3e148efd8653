package jp.alvevia.sfi.bizx.server.polymorphism;

/**
 * <br>処理の過程をDBにロギングするためのインターフェイス。
 */
public interface IDBLogger {

    /**
     * DBにログを書き込む。
     * @param logArrayDetail 書き込むログ情報の配列
     */
    public void putLog(String[] logArrayDetail) throws Exception;

    /**
     * 指定した文字列を指定したバイト数にカットする。
     * @param strWhole カットする文字列全体
     * @param cutLength カットしたい文字列のバイト数
     * @return 任意の大きさにカットされた文字列
     */
    public String cutOffString(String strWhole, int cutLength) throws Exception;

    
}
