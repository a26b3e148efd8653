/*
 * Singleton that owns a fixed list of DBPooledConnection slots and hands out DBConnection objects.
 * initializeDBConnection stores the settings and builds conMax slots, each connected with its own
 * pool. getDBConnection returns the first slot not marked in use, or a new unpooled connection
 * when every slot is busy. Callers return a slot by calling its closeConnection, which clears the
 * in-use flag. finalizeDBConnection closes every slot's pool and empties the list.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.db;

import java.util.ArrayList;

/**
 * データベース接続確立、プーリング管理クラス。
 *
 */
public class DBConnectionManager extends DBConnectionInfo {

    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    private static DBConnectionManager instance_ = null;

    /**
     * Number of pooled slots; 0, the value before initialization or after the four-argument
     * initializer, makes every request unpooled.
     */
    private int conMax_ = 0;

    private static ArrayList pooledConList_ = null;


    private DBConnectionManager() {
    }


    /**
     * コネクションクラスのインスタンスを取得します。
     * @return コネクションクラス
     */

    public static DBConnectionManager getInstance() {

        if (instance_ == null) {

            instance_ = new DBConnectionManager();

        }

        return instance_;

    }


    /**
     * 指定されたデータベース接続情報に
     * プーリングなしでデータベース接続できるように初期化します。
     * @param driver データベースドライバ
     * @param conUrl 接続文字列
     * @param conUserName 接続ユーザ名
     * @param conPassword 接続パスワード
     * @exception Exception データベース接続要求に失敗した場合
     */
    public void initializeDBConnection(String driver,
                                       String conUrl,
                                       String conUserName,
                                       String conPassword)
                                           throws Exception {

        // Passing 0 slots means getDBConnection always returns a new DBNonPooledConnection.
        initializeDBConnection(driver,
                               conUrl,
                               conUserName,
                               conPassword,
                               0);

    }


    /**
     * 指定されたデータベース接続情報に
     * 指定された条件でデータベース接続できるように初期化します。
     * @param driver データベースドライバ
     * @param conUrl 接続文字列
     * @param conUserName 接続ユーザ名
     * @param conPassword 接続パスワード
     * @param conMax 最大コネクション数
     * @exception Exception データベース接続要求に失敗した場合
     */
    public void initializeDBConnection(String driver,
                                       String conUrl,
                                       String conUserName,
                                       String conPassword,
                                       int conMax)
                                           throws Exception {

        driver_ = driver;

        conUrl_ = conUrl;

        conUserName_ = conUserName;

        conPassword_ = conPassword;

        conMax_ = conMax;


        // Replaces any earlier list of slots with a new one before the slots are built.
        pooledConList_ = new ArrayList();

        for (int i = 0; i < conMax_; i++) {
            DBPooledConnection dbPooledConnection
                = new DBPooledConnection(driver_,
                                         conUrl_,
                                         conUserName_,
                                         conPassword_);

            // Slot ids run from 1 to conMax, so a pool of 3 gets ids 1, 2 and 3; if a connect call
            // throws, the remaining slots are not built.
            dbPooledConnection.connect(String.valueOf(i + 1));

            pooledConList_.add(dbPooledConnection);
        }

    }


    /**
     * データベースのコネクションを生成します。
     * @return DBコネクションインスタンス
     * @exception Exception データベース接続要求に失敗した場合
     */

    public synchronized DBConnection getDBConnection()
                                               throws Exception {

        DBConnection conn = null;


        // While conMax_ is 0 the loop body never runs, so the list is not read before
        // initialization.
        for (int i = 0; i < conMax_; i++) {
            DBPooledConnection dbPooledConnection
                = (DBPooledConnection)pooledConList_.get(i);

            if (dbPooledConnection.isInUse() == false) {
                // Marking the slot inside this synchronized method keeps two callers from
                // receiving the same free slot.
                dbPooledConnection.setInUse(true);

                conn = dbPooledConnection;

                break;
            }
        }


        // Overflow example: with conMax 2 and two slots in use, a third caller gets a
        // DBNonPooledConnection that the manager does not track, and its closeConnection closes
        // the physical connection.
        if (conn == null) {
            conn  = new DBNonPooledConnection(driver_,
                                              conUrl_,
                                              conUserName_,
                                              conPassword_);
        }

        return conn;

    }


    /**
     * 設定されたデータベースのコネクションを解除します。
     * @exception Exception データベース接続解除要求に失敗した場合
     */

    public void finalizeDBConnection()
                               throws Exception {

        DBPooledConnection dbPooledConnection = null;


        if (pooledConList_ != null) {

            for (int i = 0; i < pooledConList_.size(); i++) {
                dbPooledConnection =
                    (DBPooledConnection)pooledConList_.get(i);

                // Each slot's pool is closed first; the list is then emptied one entry at a time.
                dbPooledConnection.closePooling();
            }


            while (pooledConList_.size() > 0) {
                pooledConList_.remove(0);
            }

        }


    }

}
