/*
 * Stand-in for Sybase jConnect's result set, which no registry serves: only the member that
 * dac.sybase calls, so that the package compiles. dac.sybase runs only with the real driver
 * against a Sybase server.
 */
package com.sybase.jdbc3.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import com.sybase.jdbcx.TextPointer;

public interface SybResultSet extends ResultSet {

	TextPointer getSybTextPointer(String columnName) throws SQLException;
}
