/*
 * Writes one log row to a database by binding string data onto a PreparedStatement. The statement
 * is held in a static field, so every instance and subclass shares it. putLog needs that statement
 * prepared, and fieldsMaxByte filled for each data index, before it is called. Column 1 is bound
 * as an integer, and the rest are shortened with cutOffString to a byte limit per column. A failed
 * write marks the connection as not established, releases the DB logger through LogMgr and sets
 * the accident flag before the error propagates.
 */
package jp.alvevia.sfi.bizx.server.dac.base;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.communication.Agent;
import jp.alvevia.sfi.bizx.server.polymorphism.IDBLogger;

/**
 * DB専用のログ出力クラス。
 * 
 * 
 */
public abstract class DBLogger extends BizXBase implements IDBLogger
{

	/* +-----------------------------------------------------------------------+ */
	/* | フィールド 																| */
	/* +-----------------------------------------------------------------------+ */
	protected static String className = "";
	
    protected Connection cn;

	protected LogMgr log;

	protected static int[] fieldsMaxByte;

	protected static PreparedStatement stmt;

	/** 
	 * コンストラクタ
	 */
	public DBLogger() throws Exception 
    {
	}
	
	/* -------------------------------------------------------------------------
	 * 【名前】DB ログ書き込み
	 * 【機能】DB ログを書き込み
	 * 【引数】String[] data 書き込み対象データ
	 * 【戻値】なし              
	 * ------------------------------------------------------------------------*/
	public void putLog(String[] data) throws Exception
	{
		String methodName = "putLog";

		try
		{
			for(int i = 0; i < data.length; i++)
			{
				switch(i)
				{
					// 先頭項目は数値として設定
					case 0:
						if(data[i] != null && !data[i].equals(""))
						{
							// JDBC parameters count from 1, hence i + 1; a non-numeric first value
							// throws NumberFormatException, which the outer catch wraps with code
							// 1.
							stmt.setInt(i + 1, Integer.parseInt(data[i]));
							
						}else{
							stmt.setObject(i + 1, "");
							
						}
						break;
						
					// それ以外の項目は最大バイト数でカットして設定
					default:
						if(data[i] != null && !data[i].equals(""))
						{
							// For example, fieldsMaxByte[2] = 10 limits the third column to 10
							// bytes as counted by cutOffString.
							stmt.setString(i + 1, cutOffString(data[i], fieldsMaxByte[i]));
							
						}else{
							stmt.setObject(i + 1, "");
							
						}
						break;
				}
			}
			
			// DB ログ書き込み
			try
			{
				stmt.executeUpdate();
			}catch(SQLException e)
			{
				//DB ログ記録時に確立チェック
				Agent.setIsConnEstablishStatus(false);

				//DBLogのリソースを開放する
				log.releaseDBLogger();

				//DB ログ記録中の接続消失により、
				//以降の記録に失敗する可能性があるのでフラグを立てる
				log.setIsDBAccident(true);
				throw e;
			}
				
		}catch(CustomException cEx)
		{
			//DB ログ記録中の接続消失により、
			//以降の記録に失敗する可能性があるのでフラグを立てる
			log.setIsDBAccident(true);
			throw new CustomException(cEx.getMessage());
			
		}catch(Exception ex)
		{
			//DB ログ記録中の接続消失により、
			//以降の記録に失敗する可能性があるのでフラグを立てる
			log.setIsDBAccident(true);
			
			throw new CustomException(1, ex);
			
		}finally{}
		
	}
	
	public String cutOffString(String data, int maxByte) throws Exception
	{
		char tmpChr = 0;
		StringBuffer resultStrBuf = null;
		String rslt = data;
		
		try
		{
			// 内容が存在する場合のみ処理
			if(data != null && !data.equals("") && data.length() > 0)
			{
				// 最大バイト数が0以下の場合はカットしない
				if(maxByte <= 0)
				{
					return rslt;
				}
				
				// 最大桁数内に収まる場合はそのまま返す その最大値以上の場合のみ処理開始
				if(data.getBytes().length <= maxByte)
				{
					return rslt;
				}
				
				// Reached only when the default-charset byte length exceeds maxByte; the loop then
				// counts with its own estimate for each character.
				resultStrBuf = new StringBuffer();
				for(int i = 0; i < data.length(); i++)
				{
					tmpChr = data.charAt(i);
					// 2バイト文字の場合はそのバイト数分カウントを減らす（\u00A5・\u203E・半角カナは1バイト）
					if(tmpChr > 126 && tmpChr != 0x00A5 && tmpChr != 0x203E
						&& (tmpChr < 0xFF61 || tmpChr > 0xFF9F))
					{
						maxByte = maxByte - 2;
						
					}else{
						maxByte--;
						
					}
					
					// バイト数を1文字ずつカウントし文字と共に文字列に連結していく
					if(maxByte >= 0)
					{
						resultStrBuf.append(data.substring(i, i + 1));
						
					}else{
						// Trace with maxByte 5 and "あいう": あ leaves 3, い leaves 1, and う would
						// leave -1, so the result is "あい".
						break;
						
					}
				}
				
				rslt = resultStrBuf.toString();
			}else{
				// Null or empty input yields an empty string.
				rslt = "";
				
			}
			
		}catch(Exception ex)
		{
			throw new CustomException(1, ex);
			
		}finally
		{
			resultStrBuf = null;
		}
		return rslt;
	}
}
