package jp.alvevia.sfi.bizx.server.polymorphism;

import java.util.Hashtable;

/**
 * <br>伝票情報列のクラス
 */
public interface IDocumentDao {

// パラメータ生成種別種
    public static final int QTYPE_GETNUMBER = 1;    //統合伝票用番を取得

    /**
     * 伝票情報を取得する
     * @param condition 検索条件
     * @param qType 検索条件種別
     * @return 検索条件に対する伝票情報
     * @throws Exception
     */
    public Hashtable select(Object condition, int qType) throws Exception;
    /**
     * 伝票情報を取得する
     * @param condition 検索条件セット
     * @param qType 検索条件種別
     * @return 検索条件に対する伝票情報
     * @throws Exception
     */
    public Hashtable select(Object[] condition, int qType) throws Exception;

}
