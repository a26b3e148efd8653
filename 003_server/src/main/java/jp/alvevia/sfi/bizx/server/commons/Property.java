/*
 * Loads a properties file into an in-memory table when it is constructed, after checking that the
 * file exists and is readable. It then serves case-insensitive lookups and in-place updates from
 * that table. Updates stay in memory until writeAllItems reloads the file, lays every in-memory
 * entry over it and stores the result, so keys that exist only in the file survive the write. The
 * temporary Properties object is created and cleared inside each read or write, so only the table
 * persists between calls. Two further methods read and set JVM system properties, and each outcome
 * is logged through LogMgr.
 */
package jp.alvevia.sfi.bizx.server.commons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * 構成ロード クラス
 * 
 */
public class Property extends BizXBase
{

	/* +-----------------------------------------------------------------------+ */
	/* | フィールド 																| */
	/* +-----------------------------------------------------------------------+ */
	private static String className = "";
	/**
	 * Scratch Properties used only inside readAllItems and writeAllItems; both set it back to null
	 * in their finally blocks.
	 */
	private Properties props;
	/**
	 * Key-to-value table that holds the file's contents between calls; it stays null after
	 * construction when the file had no entries, and the getters then build it lazily.
	 */
	private Hashtable propsItems;
	private String filePath;
	private LogMgr log;

    public Property(String file_path) throws Exception //コンストラクタ
	{
    	// The simple name of the runtime class goes into the static className, so all instances
    	// share it; for a.b.Property it yields Property.
    	className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		String methodName = "Constructor";

		try
		{
			// 初期化
			props = null;
			propsItems = null;
			filePath = file_path;
			
			log = LogMgr.getInstance();
			
			// 対象となるプロパティーファイルの存在チェック
			File propertyFile = new File(filePath);
			if(! propertyFile.exists())
			{
				// These plain Exceptions are not CustomException, so the generic catch below wraps
				// them with code 0.
				throw new Exception(
					LogMgr.getLogMessage(
						"SF003\t読み込み対象ファイル[{0}]が存在しません。"
						, propertyFile.getAbsolutePath()));
			}
			else if(! propertyFile.canRead())
			{
				throw new Exception(
					LogMgr.getLogMessage(
						"SF004\t対象ファイル[{0}]には読み込み権限がありません。"
						, propertyFile.getAbsolutePath()));
			}
			
			// すべての項目をプロパティーファイルから読み込む
			readAllItems();

			// ログを出力
			log.putLog(
				className
				, methodName
				, "SI003\tPropetyオブジェクトのコンストラクタを読み込みました。");
		}
		catch(CustomException cEx)
		{
			// Only the message of a CustomException is carried over into the new one.
			throw new CustomException(cEx.getMessage());
		}
		catch(Exception ex)
		{
			throw new CustomException(0, ex);
		}
		finally{}
		
	}

	private void readAllItems() throws Exception
	{
		String methodName = "readAllItems";
		
		try
		{
			// プロパティーファイルからすべての項目を読み込む
			props = new Properties();
			FileInputStream in = new FileInputStream(filePath);
			try
			{
				props.load(in);
			}
			finally
			{
				in.close();
			}
			// An empty file leaves propsItems as it was: null when called from the constructor, an
			// empty table when called from the getters.
			if(props.isEmpty())
			{
				props.clear();
				props = null;
				return;
			}
			else
			{
				// Clearing an existing table means a reload replaces, rather than merges with,
				// what is held in memory.
				if(propsItems == null)
				{
					propsItems = new Hashtable();
				}
				else
				{
					propsItems.clear();
				}
				
				for(Enumeration enu = props.keys(); enu.hasMoreElements();)
				{
					String key = enu.nextElement().toString();					
					String item = props.getProperty(key);

					propsItems.put(key, item);
				}
			}
		}
		catch(Exception ex)
		{
			throw new CustomException(0, ex);
		}
		finally
		{
			// Runs on success and failure alike, so the parsed Properties never outlives the call.
			if(props != null)
			{
				props.clear();
				props = null;
			}
		}
	}
	
	// オブジェクトのメモリー上から指定Keyの値を検索・取得（Keyの大文字小文字は区別しない）
	public String getTargetProperty(String key) throws Exception
	{
		String methodName = "getTargetProperty";
		
		String item = null;

		try
		{
			// propsItems is null only when the file was empty at construction; the file is then
			// read again, so entries added to it since then become visible.
			if(propsItems == null)
			{
				propsItems = new Hashtable();
				// すべての項目をプロパティーファイルから読み込む
				readAllItems();
			}

			// Linear scan with equalsIgnoreCase: for key "db.url", a stored "DB.URL" matches; if
			// several keys differ only in case, whichever the enumeration reaches first wins.
			for(Enumeration enu = propsItems.keys(); enu.hasMoreElements();)
			{
				String trgKey = enu.nextElement().toString();

				if(trgKey.equalsIgnoreCase(key))
				{
					item = (String)propsItems.get(trgKey);
					// ログを出力
					String[] params = { filePath, key, item };
					log.putLog(
						className
						, methodName
						, LogMgr.getLogMessage(
							"SI004\t{0}ファイルから値を取得：key={1}、item={2}"
							, params));

					break;
				}
			}
			
			// A missing key is logged as a warning and returns null rather than throwing.
			if(item == null)
			{
				// ログを出力
				String[] params = { filePath, key };
				log.putLog(
					className
					, methodName
					, LogMgr.getLogMessage("SW001\t{0}ファイルに該当のKeyがありません：key={1}" 
						, params));
			}
		}
		catch(CustomException cEx)
		{
			throw new CustomException(cEx.getMessage());
		}
		catch(Exception ex)
		{
			throw new CustomException(0, ex);
		}
		finally{}
		
		return item;
	}
	
	//オブジェクトのメモリー上からあるKeyのValueを更新
	public void setTargetProperty(String key, String item) throws Exception
	{
		String methodName = "setTargetProperty";

		try
		{
			if(propsItems == null)
			{
				propsItems = new Hashtable();
				// すべての項目をプロパティーファイルから読み込む
				readAllItems();
			}

			// The key is stored exactly as given, so setting "DB.URL" when "db.url" exists adds a
			// second entry instead of replacing it.
			propsItems.put(key, item);
			// ログを出力
			String[] params = { filePath, key, item };
			log.putLog(
				className
				, methodName
				, LogMgr.getLogMessage(
					"SI005\t{0}ファイルに値を設定：key={1}、item={2}"
					, params));
		}
		catch(CustomException cEx)
		{
			throw new CustomException(cEx.getMessage());
		}
		catch(Exception ex)
		{
			throw new CustomException(0, ex);
		}
		finally {}
	}
	
	//propsItemsに更新した項目をプロパティーファイルに書き込む。
	public void writeAllItems() throws Exception
	{
		String methodName = "writeAllItems";
		
		String key;
		String item;

		try
		{
			// 対象となるプロパティーファイルの書き込み権限チェック
			File propertyFile = new File(filePath);
			// Checked before anything is read, so a read-only file fails with SF005, wrapped by
			// the generic catch with code 1.
			if(! propertyFile.canWrite())
			{
				throw new Exception(
					LogMgr.getLogMessage(
						"SF005\t対象ファイル[{0}]には書き込み権限がありません。"
						, propertyFile.getAbsolutePath()));
			}

			// The file is reloaded rather than rebuilt from memory, so keys present only in the
			// file are written back unchanged.
			props = new Properties();
			FileInputStream in = new FileInputStream(filePath);
			try
			{
				props.load(in);
			}
			finally
			{
				in.close();
			}
			
			// With an empty table nothing is stored and the file is left as it was.
			if(! propsItems.isEmpty())
			{
				for(Enumeration enu = propsItems.keys(); enu.hasMoreElements();)
				{
					key = enu.nextElement().toString();

					item = (String)propsItems.get(key);
					props.setProperty(key, item);
					// ログを出力
					String[] params = { filePath, key, item };
					log.putLog(
						className
						, methodName
						, LogMgr.getLogMessage(
							"SI006\t{0}ファイルに右のプロパティを書き込み：key={1}、item={2}"
							, params));
				}
				FileOutputStream out = new FileOutputStream(filePath);
				try
				{
					// store rewrites the whole file and uses the file path as its header comment.
					props.store(out, filePath);
				}
				finally
				{
					out.close();
				}
				// ログを出力
				log.putLog(
					className
					, methodName
					, LogMgr.getLogMessage("SI007\t{0}ファイルにプロパティ書き込み完了", filePath));
			}
		}
		catch(CustomException cEx)
		{
			throw new CustomException(cEx.getMessage());
		}
		catch(Exception ex)
		{
			throw new CustomException(1, ex);
		}
		finally
		{
			if(props != null)
			{
				props.clear();
				props = null;
			}
		}
		
	}
	
	//  システム変数のKeyの存在確認・値を取得
	public String getSystemProperty(String key) throws Exception
	{
		String methodName = "getSystemProperty";
				
		String item = null;

		try
		{
			// Same case-insensitive scan as getTargetProperty, but over the live JVM system
			// properties on every call, so no cache is involved.
			for(Enumeration enu = System.getProperties().keys(); enu.hasMoreElements();)
			{
				String trgKey = enu.nextElement().toString();
				
				if(trgKey.equalsIgnoreCase(key))
				{
					item = System.getProperty(trgKey);
					// ログを出力
					String[] params = { key, item };
					log.putLog(
						className
						, methodName
						, LogMgr.getLogMessage(
							"SI008\tSystemPropertyから値を取得：key={0}、item={1}"
							, params));
					break;
				}
			}
			
			if(item == null)
			{
				// ログを出力
				log.putLog(
					className
					, methodName
					, LogMgr.getLogMessage(
						"SW002\tSystemPropertyに該当のKeyがありません：key={0}"
						, key));
			}
		}
		catch(CustomException cEx)
		{
			throw new CustomException(cEx.getMessage());
		}
		catch(Exception ex)
		{
			throw new CustomException(0, ex);
		}
		finally{}
		
		return item;
	}
	
	// システム変数のkeyに対応するvalueを設定
	public void setSystemProperty(String key, String item) throws Exception
	{
		String methodName = "setSystemProperty";

		try
		{
			// Changes the property for the whole JVM, not only for this object, and nothing is
			// written to the file.
			System.setProperty(key, item);
			// ログを出力
			String[] params = { key, item };
			log.putLog(
				className
				, methodName
				, LogMgr.getLogMessage(
					"SI009\tSystemPropertyに値を設定：key={0}、item={1}"
					, params));
		}
		catch(CustomException cEx)
		{
			throw new CustomException(cEx.getMessage());
		}
		catch(Exception ex)
		{
			throw new CustomException(1, ex); 
		}
		finally {}
	}
	
}
