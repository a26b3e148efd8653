package jp.alvevia.sfi.bizx.server.polymorphism;

import java.util.Hashtable;

/**
 * <br>取引先情報列のクラス
 */
public interface IPartyDao {

// パラメータ生成種別種
    public static final int QTYPE_PARTYID = 1;              // CH用のセキュリティチェック
    /**
     * Values 1 to 4 overlap the QTYPE numbers of the other DAO interfaces, so pass these only to
     * IPartyDao.select.
     */
    public static final int QTYPE_VERIFY_PARTY = 2;         // 取引先に対応するIDを検証する
    public static final int QTYPE_VERIFY_RELATION = 3;      // 取引先とのリレーションを検証する
    public static final int QTYPE_VERIFY_MESSAGE = 4;       // メッセージIDを検証する
    

    /**
     * 該当する取引先情報を取得する
     * @param param 検索条件
     * @param qType 検索条件種別
     * @return 該当する取引先情報
     * @throws Exception 
     */
    public Hashtable select(Object param, int qType) throws Exception;
    /**
     * 該当する取引先情報を取得する
     * @param param 検索条件セット
     * @param qType 検索条件種別
     * @return 該当する取引先情報
     * @throws Exception 
     */
    public Hashtable select(Object[] param, int qType) throws Exception;

}
