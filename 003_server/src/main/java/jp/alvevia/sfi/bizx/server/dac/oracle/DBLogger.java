/*
 * Sets up the Oracle side of the inherited database logger: it takes a pooled connection, records
 * the byte limit of each logged text column, and prepares an INSERT into SYSTEM_LOG kept in the
 * inherited stmt field. Sequence number and timestamp come from the database, and the eight
 * remaining columns are bind parameters.
 */
package jp.alvevia.sfi.bizx.server.dac.oracle;

import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionManager;
import jp.alvevia.sfi.bizx.server.polymorphism.IDBLogger;

/**
 * <b>ログ出力データアクセスクラス</b>
 */
public class DBLogger extends jp.alvevia.sfi.bizx.server.dac.base.DBLogger implements IDBLogger{


    /**
     * コンストラクタ
     * 
     * @exception Exception
     */
    public DBLogger() throws Exception {

		// クラス名を保持
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

		String methodName = "Constructor";
		
		StringBuffer query = new StringBuffer();

		ConnectionManager manager = null;

		try {
			log = LogMgr.getInstance();
	
			manager = ConnectionFactory.getInstance().getConnectionPool();
			cn = manager.getConnection();
			// With no connection the constructor logs SW605 and returns without setting
			// fieldsMaxByte or preparing stmt.
			if(cn == null) {
				log.putLog(className, methodName,"SW605"+"\t"+"Connectionが取得できませんでした。");
				return;
			}

			// Limits follow the order of the eight ? placeholders below, so index 0 sizes the
			// first bind value, LOG_LEVEL, at 2 bytes, and index 7 sizes DESCRIPTION at 512.
			fieldsMaxByte = new int[8];
			fieldsMaxByte[0] = 2;		//LOG_LEVEL 
			fieldsMaxByte[1] = 50;		//SENDER_ID 
			fieldsMaxByte[2] = 50;		//RECEIVER_ID 
			fieldsMaxByte[3] = 50;		//MESSAGE_ID 
			fieldsMaxByte[4] = 64;		//CLASS_NAME 
			fieldsMaxByte[5] = 64;		//PROCEDURE_NAME 
			fieldsMaxByte[6] = 10;		//CODE 
			fieldsMaxByte[7] = 512;		//DESCRIPTION 

			query.append("INSERT INTO ");
			query.append("SYSTEM_LOG ");
			query.append("(");
			query.append("SEQ_NO, ");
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
			// SEQ_NO and REG_DATETIME are filled by the sequence and the database clock, so
			// callers bind only the eight remaining values.
			query.append("seqNo_auto.nextVal, ");
			query.append("SysDate, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?, ");
			query.append("?");
			query.append(")");

			stmt = cn.prepareStatement(query.toString());
			
		} catch(CustomException e) {
			throw new CustomException(e.getMessage());
		} catch(Exception e) {
			// If a connection was obtained before the failure, it is handed back to the pool
			// before the exception is wrapped with code 1.
			if(cn != null) {
				// コネクションを返却する。
				manager.closeConnection(cn);
			}
			throw new CustomException(1,e);
		} finally {
		}
    }
}
