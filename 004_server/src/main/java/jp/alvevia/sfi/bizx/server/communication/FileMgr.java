/*
 * Manages message data files on disk. createUniqueFile picks a free name of the form
 * MSDATA.<timestamp>.<nnn> inside an existing message box directory, creates the file and stores
 * its path in this instance's msgFilePath. writeMessageData writes to that stored path, so it must
 * be called after createUniqueFile on the same instance. readMessageData takes an explicit path
 * and, like the write, optionally passes the stream through Crypt. A static root directory, set
 * from a system property by setAppRootDir, is prefixed to paths by getTargetPath. Failures are
 * rethrown as CustomException.
 */
package jp.alvevia.sfi.bizx.server.communication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.commons.MyCalendar;

/**
 * <b> ファイルマネージャー </b><br>
 * <br>
 * <p>
 * ファイルクラスのラッパークラスです.<br>
 * <br>
 */
public class FileMgr extends BizXBase
{
	/**
	 * セパレータキャラクタを取得.<br>
	 * 
	 * @return charSeparatorChar
	 */
	public char getSeparator()
	{
		char charSeparatorChar;
		charSeparatorChar = File.separatorChar;
		return charSeparatorChar;
	}

	/**
	 * クラス名.<br>
	 */
	private static String className = "";
	/**
	 * エージェント.<br>
	 */
	private Agent agent;
	/**
	 * メッセージファイル・パス.<br>
	 */
	private StringBuffer msgFilePath;
	/**
	 * アプリケーションのルートディレクトリ.<br>
	 */
	private static String appRootDir = null;

	/**
	 * コンストラクタ.<br>
	 * 
	 * @param agent
	 * @throws CustomException
	 */
	public FileMgr(Agent agent) throws Exception
	{
		String methodName = "Constructor";
		String msg = null;
		// className is static, so each construction overwrites it for all instances with the
		// simple class name, e.g. "jp.alvevia.sfi.bizx.server.communication.FileMgr" becomes
		// "FileMgr".
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		try
		{
			this.agent = agent;
			// メッセージファイル・パス.
			this.msgFilePath = null;
		} catch (Exception ex)
		{
			throw new CustomException(1, ex);
		}
	}

	/**
	 * 指定されたパスが存在するかチェックする.<br>
	 * [引数] <br>
	 * path：チェック対象ファイル<br>
	 * [処理概要]<br>
	 * ファイルの存在チェックを行う.<br>
	 * 
	 * @param path
	 * @return true：存在する、false：存在しない
	 * @throws Exception
	 * @throws CustomException
	 */
	public boolean isExistsFilePath(String path) throws Exception
	{
		String methodName = "isExistsFilePath";
		boolean rc = false;
		String msg = null;
		try
		{
			// A null path is rejected rather than treated as missing, and the catch below wraps
			// the exception in CustomException.
			if (path == null)
			{
				msg = "SE209\t引数[path]の値がNULLです。";
				throw new Exception(msg);
			}

			File file = new File(path);
			if (!file.exists())
			{
				// ファイルは存在しない.
				return rc;
			}
			rc = true;
		} catch (Exception ex)
		{
			throw new CustomException(1, ex);
		}
		return rc;
	}

	/**
	 * 現在時刻を用いてユニークなメッセージデータ保存ファイルの作成（作業用）.<br>
	 * <br>
	 * <MSDATA.yyyyMMddHHmmssSSS.nnn><br>
	 * <br>
	 * [引数] <br>
	 * msgBoxPath：メッセージボックスパス<br>
	 * [処理概要]<br>
	 * フォルダ内にユニークなメッセージデータ保存ファイルを作成する.<br>
	 * 
	 * @param msgBoxPath
	 * @return msgFilePath
	 * @throws CustomException
	 */
	public String createUniqueFile(String msgBoxPath) throws Exception
	{
		String methodName = "createUniqueFilePath";
		String msgFilePath = null;
		String msg = null;
		String now = null;
		File file = null;
		MyCalendar mycal = null;
		try
		{
			// 引数の未設定チェック.
			if (msgBoxPath == null)
			{
				msg = "SE210\t引数[msgBoxPath]の値がNULLです。";
				throw new Exception(msg);
			}

			mycal = new MyCalendar(agent);
			now = mycal.getCurDateString("yyyyMMddHHmmssSSS");

			StringBuffer baseFilePath = new StringBuffer("");
			// The box directory must already exist; the separator check below keeps exactly one
			// separator between the directory and the "MSDATA." prefix.
			if (this.isExistsFilePath(msgBoxPath))
			{
				if (msgBoxPath.endsWith(File.separator))
				{
					baseFilePath.append(msgBoxPath).append("MSDATA.").append(now);
				} else
				{
					baseFilePath.append(msgBoxPath).append(File.separator).append("MSDATA.").append(now);
				}
			} else
			{
				throw new Exception(LogMgr.getLogMessage("SE211\t指定されたメッセージボックスパス[{0}]は存在しません。", msgBoxPath));
			}
			this.msgFilePath = new StringBuffer();
			this.msgFilePath.append(baseFilePath).append(".");
			// Locking on the class object serializes name selection across every FileMgr in this
			// JVM, so two calls within the same millisecond cannot choose the same sequence number
			// before either file is created.
			synchronized (FileMgr.class)
			{
				// ユニークなファイル名を取得.
				for (int i = 0; i < 1000; i++)
				{
					// 連番を生成.
					String seq = new DecimalFormat("000").format(i).toString();
					// The stored prefix is only extended once a free name is found, so each
					// skipped iteration tests the same prefix plus a new three-digit suffix: if
					// prefix.000 and prefix.001 exist, i reaches 2 and prefix.002 is created.
					if (this.isExistsFilePath(this.msgFilePath.toString() + seq))
					{
						// すでに存在しているので、続きのループへ.
						continue;
					}

					// ファイル名を取得.
					this.msgFilePath.append(seq);
					msgFilePath = this.msgFilePath.toString();
					// ファイル作製.
					file = new File(msgFilePath);
					file.createNewFile();
					// 通知ログ.
					String[] params =
					{ msgFilePath };
					this.agent.getLogMgr().putLog(className, methodName, LogMgr.getLogMessage("ST609\t保存用メッセージファイルを作成：[{0}]", params));

					break;
				}
			}
			// If all 1000 suffixes are taken, the loop ends without assigning, null is returned
			// and this.msgFilePath keeps the prefix ending in ".".
			return msgFilePath;
		} catch (CustomException ce)
		{
			// A CustomException is rethrown as a new one carrying only its message.
			throw new CustomException(ce.getMessage());
		} catch (Exception ex)
		{
			throw new CustomException(1, ex);
		}
	}

	/**
	 * メッセージデーターファイルに書き込む.<br>
	 * <br>
	 * [引数] <br>
	 * data：メッセージデータ<br>
	 * isCrypt：暗号化オプション<br>
	 * crypt：暗号化クラスインスタンス<br>
	 * [処理概要]<br>
	 * オプションに応じて暗号化し、ファイルに書き込む.<br>
	 * 
	 * @param data
	 * @param isCrypt
	 * @param crypt
	 * @throws CustomException
	 */
	public void writeMessageData(byte[] data, int isCrypt, Crypt crypt) throws Exception
	{

		String methodName = "writeMessageData";
		File file = null;
		FileOutputStream fos = null;
		OutputStream os = null;
		// Reads the path stored by createUniqueFile; this method has no path argument of its own.
		String msgFilePath = this.msgFilePath.toString();
		try
		{
			file = new File(msgFilePath);
			// Recreates the file if it no longer exists after createUniqueFile, then checks again
			// that creation succeeded.
			if (!file.exists())
			{
				file.createNewFile();
				if (!file.exists())
				{
					throw new Exception(LogMgr.getLogMessage("SE212\t指定されたメッセージデータファイル[{0}]が生成できませんでした。", msgFilePath));
				}
			}
			if (!file.canWrite())
			{
				throw new Exception(LogMgr.getLogMessage("SE213\t指定されたメッセージデータファイル[{0}]への書き込み権限がありません。", msgFilePath));
			}

			// Opening a FileOutputStream this way truncates the file, so any earlier content is
			// replaced, not appended to.
			fos = new FileOutputStream(file);
			os = fos;

			// 書き込み用にストリームを設定.
			if (isCrypt != 0)
			{
				// crypt is only used when isCrypt is nonzero, so it may be null for plain writes.
				os = crypt.createCipherFileWriter(fos);
			}
			synchronized (FileMgr.class)
			{
				// ファイル書き込み.
				os.write(data, 0, data.length);
				// Writing and flushing run under the same class-wide lock used for name selection.
				os.flush();
			}
			String[] params =
			{ msgFilePath };
			this.agent.getLogMgr().putLog(className, methodName,
					LogMgr.getLogMessage("ST610\tメッセージの書き込みが完了しました。ファイル名：[{0}]", params));
		} catch (CustomException ce)
		{
			throw new CustomException(ce.getMessage());
		} catch (Exception ex)
		{
			throw new CustomException(1, ex);
		} finally
		{
			if (os != null)
			{
				os.close();
			}
		}
	}

	/**
	 * メッセージデーターファイルからの読み込み.<br>
	 * <br>
	 * [引数] <br>
	 * msgFilePath：メッセージデータファイルパス<br>
	 * isCrypt：暗号化オプション<br>
	 * crypt：暗号化クラスインスタンス<br>
	 * [処理概要]<br>
	 * ファイルを読み込み、オプションに応じて復号する.<br>
	 * 
	 * @param msgFilePath
	 * @param isCrypt
	 * @param crypt
	 * @return byte[]
	 * @throws CustomException
	 */
	public byte[] readMessageData(String msgFilePath, int isCrypt, Crypt crypt) throws Exception
	{
		String methodName = "readMessageData";
		String msg = null;
		File file = null;
		FileInputStream fis = null;
		InputStream is = null;
		byte[] data = (byte[]) null;
		int fileSize = 0;
		ByteArrayOutputStream bos = null;
		byte[] buff = (byte[]) null;
		int wkData = 0;
		try
		{
			// 引数の未設定チェック.
			if (msgFilePath == null)
			{
				msg = "SE214\t引数[msgFilePath]の値がNULLです。";
				throw new Exception(msg);
			}
			file = new File(msgFilePath);
			if (!file.exists())
			{
				throw new Exception(LogMgr.getLogMessage("SE215\t保存メッセージデータファイル[{0}]が存在しません。", msgFilePath));
			}
			if (!file.canRead())
			{
				throw new Exception(LogMgr.getLogMessage("SE216\t保存メッセージデータファイル[{0}]への読み込み権限がありません。", msgFilePath));
			}
			fis = new FileInputStream(file);
			is = fis;
			// Decrypted length is not known from the file size, so the stream is read in chunks of
			// the configured buffer size until -1: with a buffer of 4096 and 10000 decrypted
			// bytes, reads return 4096, 4096 and 1808, then -1.
			if (isCrypt != 0)
			{
				is = crypt.createCipherFileReader(fis);
				bos = new ByteArrayOutputStream();
				buff = new byte[this.agent.getConfig().getFileBuffer()];
				for (;;)
				{
					wkData = is.read(buff);
					if (wkData == -1)
					{
						break;
					}
					bos.write(buff, 0, wkData);
				}
				data = bos.toByteArray();
				bos.close();
			} else
			{
				// For plain files the array is sized from the file length and filled by one read
				// call; an empty file yields an empty array.
				fileSize = (int) file.length();
				data = new byte[fileSize];
				is.read(data, 0, fileSize);
			}
			String[] params =
			{ msgFilePath };
			this.agent.getLogMgr().putLog(className, methodName,
					LogMgr.getLogMessage("ST611\tメッセージの読み込みが完了しました。ファイル名：[{0}]", params));
		} catch (CustomException ce)
		{
			throw new CustomException(ce.getMessage());
		} catch (Exception ex)
		{
			throw new CustomException(1, ex);
		} finally
		{
			// bos may already be closed in the encrypted branch; closing a ByteArrayOutputStream
			// has no effect, so closing it again here is harmless.
			if (bos != null)
			{
				bos.close();
			}
			if (is != null)
			{
				is.close();
			}
		}
		return data;
	}

	/**
	 * プロパティからシステムのルートディレクトリを取得し設定する.<br>
	 * 
	 * @param key
	 * @throws Exception
	 */
	public static void setAppRootDir(String key) throws Exception
	{
		String methodName = "getCurrentDirectory";
		try
		{
			// Appends the platform separator to the property value, e.g. "/opt/app" becomes
			// "/opt/app/" on Unix; an unset property stores "" so getTargetPath adds no prefix.
			appRootDir = System.getProperty(key);
			if (appRootDir != null)
			{
				appRootDir += File.separatorChar;
			}
			else
			{
				appRootDir = "";
			}
		} catch (Exception ex)
		{
			throw new CustomException(1, ex);
		}
	}

	/**
	 * プロパティで設定された一時ファイル保存先が未設定時はデフォルトを返す.<br>
	 * <br>
	 * [引数] <br>
	 * tmpDir：一時ファイル保存先ディレクトリ<br>
	 * defFilePath：デフォルトのファイルパス<br>
	 * [処理概要]<br>
	 * 一時ファイル保存先ディレクトリにデフォルト値を設定する.<br>
	 * @param tmpDir
	 * @param defFilePath
	 * @return 一時ファイル保存先
	 * @throws CustomException
	 */
	public static String getTargetPath(String tmpDir, String defFilePath) throws Exception
	{
		String methodName = "getTargetDir";
		try
		{
			// A null or empty tmpDir falls back to defFilePath.
			if (tmpDir == null || tmpDir.equalsIgnoreCase(""))
			{
				tmpDir = defFilePath;
			}
		} catch (Exception ex)
		{
			throw new CustomException(1, ex);
		}

		// ルートディレクトリの末尾にセパレータを付与する.
		String rootDir = appRootDir;
		// appRootDir is still null if setAppRootDir was never called; both null and empty give no
		// prefix. Otherwise a missing trailing separator is added, so a root of "/opt/app/" and
		// tmpDir "tmp" give "/opt/app/tmp".
		if (rootDir == null || rootDir.equalsIgnoreCase(""))
		{
			rootDir = "";
		}
		else if (!rootDir.endsWith(File.separator))
		{
			rootDir += File.separatorChar;
		}
		return rootDir + tmpDir;
	}
}
