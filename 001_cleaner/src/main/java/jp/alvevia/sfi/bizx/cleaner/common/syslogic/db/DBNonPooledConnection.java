/*
 * Opens a fresh JDBC connection on each getConnection call, using the settings given to the
 * constructor. Connections have auto-commit turned off, and closeConnection rolls back uncommitted
 * work before closing. DBPooledConnection extends this class to reuse its stored settings.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.db;

import java.sql.Connection;
import java.sql.DriverManager;

public class DBNonPooledConnection
    extends DBConnectionInfo
    implements DBConnection {

    public DBNonPooledConnection(String driver,
                                 String conUrl,
                                 String conUserName,
                                 String conPassword)
                                     throws Exception {

        // Loading the driver class registers it with DriverManager; an unknown class name throws
        // ClassNotFoundException. The name is not stored in driver_.
        Class.forName(driver);

        conUrl_ = conUrl;

        conUserName_ = conUserName;

        conPassword_ = conPassword;

    }


    public Connection getConnection() throws Exception {

        Connection ret = null;

    	ret = DriverManager.getConnection(conUrl_,
                                          conUserName_,
                                          conPassword_);

        // With auto-commit off, callers must commit explicitly, or closeConnection discards their
        // changes.
        ret.setAutoCommit(false);

        return ret;

    }


    public void closeConnection(Connection con) throws Exception {

        if (con != null) {
        	try {
        	    // Rolling back first discards uncommitted work; the finally block still closes the
        	    // connection if the rollback throws.
        	    con.rollback();
        	} finally {
                con.close(); con = null;
        	}
        }

    }

}
