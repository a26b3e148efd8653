/*
 * Sybase subclass of the base DBLogger. It prepares an INSERT into SYSTEM_LOG on a pooled
 * connection and fills the inherited log, cn, fieldsMaxByte and stmt fields for the base class to
 * use. If no connection is available, it logs SW605 and returns early, leaving the byte sizes and
 * the statement unset.
 */
package jp.alvevia.sfi.bizx.server.dac.sybase;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionManager;
import jp.alvevia.sfi.bizx.server.polymorphism.IDBLogger;

/**
 * DBLogger(Sybase)
 */
public class DBLogger	extends jp.alvevia.sfi.bizx.server.dac.base.DBLogger
						implements IDBLogger {

	public DBLogger()
			throws Exception {
		className = getClass().getName().substring(
				getClass().getName().lastIndexOf(".") + 1);
		String methodName = "Constructor";

		StringBuffer query = new StringBuffer();
		
		ConnectionManager cm = null;
		
		try {
			// Log
			log = LogMgr.getInstance();
			// インスタンス作成
			cm = ConnectionFactory.getInstance().getConnectionPool();
			cn = cm.getConnection();
			if(cn == null) {
				String msg = "SW605\tConnectionが取得できませんでした。";
				log.putLog(className, methodName, msg);
				return;
			}

			// レコードごとのバイト数を設定
			fieldsMaxByte = new int[8];
			// The eight sizes follow the order of the eight placeholders in the INSERT: index 0 is
			// the byte size for LOG_LEVEL (2) and index 7 is the byte size for DESCRIPTION (512).
			fieldsMaxByte[0]=2;		//LOG_LEVEL
			fieldsMaxByte[1]=50;	//SENDER_ID
			fieldsMaxByte[2]=50;	//RECEIVER_ID
			fieldsMaxByte[3]=50;	//MESSAGE_ID
			fieldsMaxByte[4]=64;	//CLASS_NAME
			fieldsMaxByte[5]=64;	//PROCEDURE_NAME
			fieldsMaxByte[6]=10;	//CODE
			fieldsMaxByte[7]=512;	//DESCRIPTION

			// DB用SQL生成
			query.append("INSERT INTO ");
			query.append("SYSTEM_LOG ");
			query.append("(");
			query.append("REG_DATETIME, ");
			query.append("LOG_LEVEL, ");
			query.append("SENDER_ID, ");
			query.append("RECEIVER_ID, ");
			query.append("MESSAGE_ID, ");
			query.append("CLASS_NAME, ");
			query.append("PROCEDURE_NAME, ");
			query.append("CODE, ");
			query.append("DESCRIPTION");
			query.append(") ");
			query.append("VALUES ");
			query.append("(");
			// The server's GETDATE() fills REG_DATETIME rather than a parameter, so the statement
			// takes eight values, not nine.
			query.append("GETDATE(), ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?");
			query.append(")");

			// PreparedStatementオブジェクト作成
			stmt = cn.prepareStatement(query.toString());

		} catch (CustomException ce) {
			throw new CustomException(ce.getMessage());
		} catch (Exception e) {
			// If the pool could not be reached, cn is still null and nothing is released.
			// Otherwise the connection is passed to the manager's closeConnection before the error
			// is wrapped.
			if(cn != null)
				cm.closeConnection(cn);
			throw new CustomException(1, e);
		} finally {
		}
	}
}
