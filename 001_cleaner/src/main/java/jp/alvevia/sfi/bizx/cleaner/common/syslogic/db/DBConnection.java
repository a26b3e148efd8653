/*
 * Contract for obtaining a JDBC Connection and handing it back afterwards.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.db;

import java.sql.Connection;

public interface DBConnection {

    public Connection getConnection() throws Exception;

    public void closeConnection(Connection con) throws Exception;

}
