package jp.alvevia.sfi.bizx.client.common.syslogic.db;

import java.sql.Connection;

/**
 * DBへの接続インターフェース
 *
 */
public interface DBConnection {

	/**
	 * 
	 * DBへのConnectionを取得する
	 * 
	 * @return
	 * @throws Exception
	 */
	public Connection getConnection() throws Exception;

	/**
	 * 
	 * DBへの接続を閉じる
	 * @param con
	 * @throws Exception
	 */
	public void closeConnection(Connection con) throws Exception;

}
