/*
 * Prepares the database side of system logging by taking a pooled connection and readying an
 * INSERT into SYSTEM_LOG. The database fills in the sequence number and the timestamp, and eight
 * values are bound per entry. The log manager, connection, statement, byte limits and className it
 * assigns are fields inherited from the base DBLogger.
 */
package jp.alvevia.sfi.bizx.server.dac.db2;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionManager;
import jp.alvevia.sfi.bizx.server.polymorphism.IDBLogger;

/**
 * システムログをデータベースに書き出ための処理を行います。
 *
 */
public class DBLogger extends jp.alvevia.sfi.bizx.server.dac.base.DBLogger implements IDBLogger{

	/**
	 * コンストラクタです。
	 *
	 * @throws Exception 例外発生
	 */
	public DBLogger() throws Exception {
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		String methodName = "Constructor";
		StringBuffer buf = new StringBuffer();
		ConnectionManager cnm = null;

		try {
			log = LogMgr.getInstance();

			cnm = ConnectionFactory.getInstance().getConnectionPool();
			cn = cnm.getConnection();

			// With no connection, the constructor logs SW605 and returns normally, leaving the
			// statement and byte limits unset.
			if (cn == null) {
				log.putLog(className, methodName, "SW605\tConnectionが取得できませんでした。");

				return;
			}

			// ログレベル、送信者ID、受信者ID、メッセージID、クラス名、メソッド名、コード、内容の最大バイト数
			fieldsMaxByte = new int[8];
			fieldsMaxByte[0] = 2;
			fieldsMaxByte[1] = 50;
			fieldsMaxByte[2] = 50;
			fieldsMaxByte[3] = 50;
			fieldsMaxByte[4] = 64;
			fieldsMaxByte[5] = 64;
			fieldsMaxByte[6] = 10;			// 10byte
			fieldsMaxByte[7] = 512;

			// システムログ挿入
			buf.append("INSERT INTO ");
			buf.append("SYSTEM_LOG ");
			buf.append("(");
			buf.append("SEQ_NO, ");
			buf.append("REG_DATETIME, ");
			buf.append("LOG_LEVEL, ");
			buf.append("SENDER_ID, ");
			buf.append("RECEIVER_ID, ");
			buf.append("MESSAGE_ID, ");
			buf.append("CLASS_NAME, ");
			buf.append("PROCEDURE_NAME, ");
			buf.append("CODE, ");
			buf.append("DESCRIPTION");
			buf.append(") ");

			buf.append("VALUES ");
			buf.append("(");
			// SEQ_NO comes from the DB2 sequence SEQNO_AUTO and REG_DATETIME from CURRENT
			// TIMESTAMP, so only the remaining eight columns are bound by the caller.
			buf.append("NEXTVAL FOR SEQNO_AUTO, ");
			buf.append("CURRENT TIMESTAMP, ");
			buf.append("?, ");
			buf.append("?, ");
			buf.append("?, ");
			buf.append("?, ");
			buf.append("?, ");
			buf.append("?, ");
			buf.append("?, ");
			buf.append("?");
			buf.append(")");

			stmt = cn.prepareStatement(buf.toString());

		} catch (CustomException ce) {
			// システム共通例外
			throw new CustomException(ce.getMessage());

		} catch (Exception e) {
			// Connectionを閉じる
			if (cn != null) {
				// Hands the connection back to the pool so a failed preparation does not keep it.
				cnm.closeConnection(cn);
			}
			throw new CustomException(1, e);
		}
	}
}
