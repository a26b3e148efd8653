package jp.alvevia.sfi.bizx.server.polymorphism;

import java.util.Hashtable;

/**
 * Both select overloads take one of the QTYPE constants below as qType, given as a plain int.
 */
public interface IAuthDao {

// パラメータ生成種別種
    public static final int QTYPE_LOGINID = 1;  // ログインID用
    /**
     * Values 1 and 2 also occur in other DAO interfaces, so pass these only to IAuthDao.
     */
    public static final int QTYPE_FROMID = 2;   // FROM ID用
    
    /**
     * 認証情報を取得する。
     * @param param 検索条件
     * @param qType 検索条件種別
     * @return 認証情報
     * @throws Exception
     */
    public Hashtable select(Object param, int qType) throws Exception;
    /**
     * 認証情報を取得する。
     * @param param 検索条件セット
     * @param qType 検索条件種別
     * @return 認証情報
     * @throws Exception
     */
    public Hashtable select(Object[] param, int qType) throws Exception;

}
