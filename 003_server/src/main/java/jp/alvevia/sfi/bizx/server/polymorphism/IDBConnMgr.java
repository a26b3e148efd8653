package jp.alvevia.sfi.bizx.server.polymorphism;

import java.sql.Connection;

/**
 * <br>DBコネクションを管理するためのインターフェイス。
 */
public interface IDBConnMgr {
    
    /**
     * Connectionオブジェクトを生成するためのドライバを指定する。
     * @param driverName ドライバ
     */
    public void setConnDriverName(String driverName) throws Exception;
    
    /**
     * 接続する先のDB（URL）を指定する。
     * @param connURL 接続先DB（URL）
     */
    public void setConnUrl(String connURL) throws Exception;
    
    /**
     * 接続先DBにログインするためのユーザープリンシパルを指定する。
     * @param userId ユーザープリンシパル
     */
    public void setConnUserId(String userId) throws Exception;
    
    /**
     * 接続先DBにログインするためのパスワードプリンシパルを指定する。
     * @param password パスワードプリンシパル
     */
    public void setConnPassword(String password) throws Exception;

    /**
     * データソース（Connection生成のためのオブジェクト）を生成する。
     */
    public void createDataSource() throws Exception;
    
    /**
     * データベース接続を開始する。
     * @return Connectionオブジェクト
     */
    public Connection getConnection() throws Exception;
    
    /**
     * Connectionオブジェクトをリリースする。
     * @param connection コネクションオブジェクト
     */
    public void releaseConnection(Connection connection) throws Exception;

    /**
     * Connectionプールをリリースする。
     */
    public void releaseConnectionPool() throws Exception;
    
}
