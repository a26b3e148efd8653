/*
 * One slot of the DBConnectionManager pool, backed by its own Commons DBCP StackObjectPool and
 * PoolingDataSource. The manager constructs it, calls connect to build the pool, and sets inUse
 * when handing it out. getConnection then borrows a connection only while inUse is set, and
 * closeConnection rolls back, returns the connection to the pool by closing it, and clears inUse
 * so the manager can reuse the slot.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.db;

import java.sql.Connection;

import javax.sql.DataSource;

import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.StackObjectPool;

/**
 * プーリングデータベースコネクション実現クラス。
 *
 */
public class DBPooledConnection
    extends DBNonPooledConnection
    implements DBConnection {

    /**
     * PoolingDataSource over objectPool_; close on a connection it returns puts that connection
     * back into the pool.
     */
    private DataSource ds_ = null;

    private ObjectPool objectPool_ = null;


    /**
     * Label given by the manager, "1" up to its slot count.
     */
    private String conId_ = null;

    /**
     * Set by the manager's getDBConnection and cleared by closeConnection.
     */
    private boolean inUse_ = false;


    public DBPooledConnection(String driver,
                              String conUrl,
                              String conUserName,
                              String conPassword)
                                  throws Exception {

        super(driver,
              conUrl,
              conUserName,
              conPassword);

    }


    /**
     * コネクションプールを初期化します。
     * @param conId コネクションID
     * @exception Exception データベース接続要求に失敗した場合
     */
    public void connect(String conId) throws Exception {

        // The factory arguments are no statement pool, no validation query, read-only false and
        // auto-commit true; getConnection then turns auto-commit off for each connection it hands
        // out.
        objectPool_ = new StackObjectPool();

        DriverManagerConnectionFactory connFactory =
            new DriverManagerConnectionFactory(conUrl_,
                                               conUserName_,
                                               conPassword_);

        // コンストラクタ内でプールにファクトリとして登録される
        new PoolableConnectionFactory(connFactory,
                                      objectPool_,
                                      null,
                                      null,
                                      false,
                                      true);

        ds_ = new PoolingDataSource(objectPool_);

        conId_ = conId;

    }


    @Override
    public Connection getConnection() throws Exception {

        Connection ret = null;

        // Returns null unless the manager has checked this slot out, so a caller must obtain the
        // slot through getDBConnection first.
        if (inUse_) {
            ret = ds_.getConnection();

            ret.setAutoCommit(false);
        }

        return ret;

    }


    @Override
    public void closeConnection(Connection con) throws Exception {

        try {
            if (con != null) {
                try {
                    con.rollback();
                } finally {
                    con.close(); con = null;
                }
            }
        } finally {
            // The slot is freed even when con is null, and also when rollback or close throws.
            setInUse(false);
        }

    }


    public String getConId() {

        return conId_;

    }


    public boolean isInUse() {

        return inUse_;

    }


    public synchronized void setInUse(boolean inUse) {

        inUse_ = inUse;

    }


    /**
     * Closing the object pool releases the connections it holds; the manager calls this during
     * finalizeDBConnection.
     */
    protected void closePooling() throws Exception {

        if (objectPool_ != null) {
            objectPool_.close();
        }

    }

}
