/*
 * Prepares, in its constructor, the SQL Server INSERT into SYSTEM_LOG along with the byte limits
 * for its fields, all kept in fields inherited from the base DBLogger. It fetches the shared
 * LogMgr and a connection from the pool manager, then prepares the statement on that connection.
 * If no connection is available, it logs a warning and returns without preparing a statement. On
 * any other exception it passes the connection to the pool manager's closeConnection and throws
 * CustomException with code 1.
 */
package jp.alvevia.sfi.bizx.server.dac.sqlserver;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionManager;
import jp.alvevia.sfi.bizx.server.polymorphism.IDBLogger;

/**
 * このクラスは、sqlServerに対するDBLoggerを提供するクラスです。
 *
 ************************************************************/
public class DBLogger extends jp.alvevia.sfi.bizx.server.dac.base.DBLogger
	implements IDBLogger {

	/**
	 * DBLoggerのコンストラクタです。<BR>
	 * リソースのオープンを行います。<BR>
	 *
	 * @throws Exception システムエラー発生時
	 *
	 ************************************************************/
	public DBLogger() throws Exception {
		// クラス名（メソッドの呼び出し元のクラス名を保持する）
		className = this.getClass().getName().
			substring(this.getClass().getName().lastIndexOf(".") + 1);
		String method = "Constructor";
		StringBuffer sbSql = new StringBuffer();
		ConnectionManager cm = null;

		try {
			//ロガ－の設定
			log = LogMgr.getInstance();
			//コネクション取得
			cm = ConnectionFactory.getInstance().getConnectionPool();
			cn = cm.getConnection();
			if (cn == null) {
				log.putLog(className, method, "SW605\tConnectionが取得できませんでした。");
				// The constructor still completes normally here, leaving the insert statement
				// unprepared, so construction alone does not prove that logging to the table is
				// possible.
				return;
			}

			//各カラムの最大バイト数設定
			fieldsMaxByte = new int[8];
			// Eight limits, one for each ? placeholder in the INSERT below and in the same order:
			// index 0 (2 bytes) for LOG_LEVEL through index 7 (512 bytes) for DESCRIPTION.
			fieldsMaxByte[0] = 2;
			fieldsMaxByte[1] = 50;
			fieldsMaxByte[2] = 50;
			fieldsMaxByte[3] = 50;
			fieldsMaxByte[4] = 64;
			fieldsMaxByte[5] = 64;
			fieldsMaxByte[6] = 10;
			fieldsMaxByte[7] = 512;

			//insert文の組み立て
			sbSql.append("INSERT INTO ");
			sbSql.append("SYSTEM_LOG ");
			sbSql.append("(");
			sbSql.append("REG_DATETIME, ");
			sbSql.append("LOG_LEVEL, ");
			sbSql.append("SENDER_ID, ");
			sbSql.append("RECEIVER_ID, ");
			sbSql.append("MESSAGE_ID, ");
			sbSql.append("CLASS_NAME, ");
			sbSql.append("PROCEDURE_NAME, ");
			sbSql.append("CODE, ");
			sbSql.append("DESCRIPTION");
			sbSql.append(") ");
			sbSql.append("VALUES ");
			sbSql.append("(");
			// REG_DATETIME is filled by SQL Server's GETDATE() when the row is inserted, so it has
			// no placeholder and no byte limit.
			sbSql.append("GETDATE(), ");
			sbSql.append("?, ");
			sbSql.append("?, ");
			sbSql.append("?, ");
			sbSql.append("?, ");
			sbSql.append("?, ");
			sbSql.append("?, ");
			sbSql.append("?, ");
			sbSql.append("?");
			sbSql.append(")");
			stmt = cn.prepareStatement(sbSql.toString());
		}
		catch (CustomException e) {
			throw new CustomException(e.getMessage());
		}
		catch (Exception e) {
			// Only a connection that was actually obtained is handed back to the pool manager
			// before the exception is wrapped.
			if (cn != null) {
				cm.closeConnection(cn);
			}
			// システムエラー出力
			throw new CustomException(1, e);
		}
		finally {
		}
	}
}
