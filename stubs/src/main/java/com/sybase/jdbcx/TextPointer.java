/*
 * Stand-in for Sybase jConnect's text pointer, which no registry serves: only the member that
 * dac.sybase calls, so that the package compiles. It runs only with the real driver.
 */
package com.sybase.jdbcx;

import java.sql.SQLException;

public interface TextPointer {

	void sendData(byte[] data, int offset, int length, boolean log) throws SQLException;
}
