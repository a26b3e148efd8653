/*
 * Static helpers that wrap java.io.File and streams for splitting paths, checking existence,
 * creating directories and files, copying, moving, renaming, deleting, and reading or writing
 * text, bytes and serialized objects. Most operations first call isFileExists or isDirectoryExists
 * to check their preconditions, and they report failure by throwing IOWrapperException with a
 * numeric code rather than by returning a status. In most methods the catch blocks pass an
 * IOWrapperException through unchanged, wrap SecurityException with code 2 and wrap anything else
 * with code 1, each time with a message built from the arguments. Paths are joined through
 * getFilePathWithSeparator, and streams are released through closeQuietly in finally blocks. The
 * class holds no fields, so no state is shared between calls.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.file;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;

import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapperException;

public class IOWrapper {

	// セパレータ
	public static String getSeparator(){
		// File.separator is the platform's single-character name separator, so the scan in
		// getFileName can compare it one character at a time.
		return File.separator;
	}

	// ファイルパスからファイル名を取り出して返す
	public static String getFileName(String filePath) {

		// Null is handed back as is rather than raising, so callers must check the result.
		if (filePath == null) {
			return filePath;
		}

		// Surrounding spaces are dropped before the search, so " /a/b.txt " gives "b.txt".
		filePath = filePath.trim();

		int filePathLen = filePath.length();

		if (filePathLen == 0) {
			return filePath;
		}

		int i = 0;
		String tempString = null;

		String fileName = "";
		// Scans backwards from the last character and prepends each one until the first separator;
		// "/a/b.txt" gives "b.txt", a path with no separator comes back whole, and a path ending
		// in a separator gives an empty string.
		for (i = 0; i < filePathLen; i++) {
			tempString = String.valueOf(filePath.charAt(filePathLen - 1 - i));
			
			if (tempString.equals(File.separator)) {
				break;
			}
			else{
				fileName = tempString + fileName;
			}
		}

		return fileName;
	}

	// ファイルパスからディレクトリ名を取り出して返す
	public static String getDirectoryName(String filePath) {

		if( filePath == null ){
			return filePath;
		}

		int i = 0, separetorIndex = 0;

		String dirPath = null;

		filePath = filePath.trim();

		if (filePath.length() == 0) {
			return filePath;
		}

		// The last separator splits directory from name: "/a/b.txt" gives "/a", "/b.txt" gives an
		// empty string, and "a/b/" gives "a/b".
		separetorIndex = filePath.lastIndexOf(File.separator);

		// ファイルパスにセパレータを含まない場合はディレクトリパスは存在しないものとして、
		// filePathの値をそのままdirPathにして返す
		if( separetorIndex < 0 ){
			return filePath;
		}
		else{
			dirPath = filePath.substring(0, separetorIndex);
		}

		return dirPath;
	}

	// ファイルパスからセパレータを加えて返す
	public static String getFilePathWithSeparator(String filePath) {

		if (filePath == null) {
			return filePath;
		}

		filePath = filePath.trim();

		int filePathLen = filePath.length();

		if (filePathLen == 0) {
			return filePath;
		}

		// Only the final character is checked, so with "/" as separator "dir" becomes "dir/" while
		// "dir/" is unchanged; null and blank input come back unchanged, so joining a file name to
		// them yields a bare relative name.
		String last1Letter = filePath.substring(filePathLen - 1);

		if (last1Letter.equals(File.separator)) {
			return filePath;
		}
		else{
			return filePath + File.separator;
		}
	}

	// 親ディレクトリパスの取得
	public static String getParentDirectory() throws IOWrapperException {

		File currentFile = null, parentFile = null;

		// 実行時のエラーメッセージ
		String message = "in getParentDirectory.";

		try {
			currentFile = new File(".");
			// The absolute form of "." ends in "." itself, so the first getParentFile gives the
			// working directory and the second its parent: working directory "/opt/app/bin" gives
			// "/opt/app". At the file system root the second call yields null, and the
			// NullPointerException that follows is wrapped with code 1.
			parentFile = currentFile.getAbsoluteFile().getParentFile().getParentFile();
			return parentFile.toString().trim();
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// ファイルがアクセス可能な状態かを返す
	// String filePath：アクセスを調べたいファイルのパス
	public static boolean isAccessable(String filePath) throws IOWrapperException {

		File fileObject = null;

		// 実行時のエラーメッセージ
		String message = "filePath=["+filePath+"] in isAccessable.";

		try {
			fileObject = new File(filePath);

			// Both read and write permission are required, so a readable but read-only file gives
			// false; a path that does not exist also gives false because canRead is false for it.
			if( fileObject.canRead() == false ){
				return false;
			}

			if( fileObject.canWrite() == false ){
				return false;
			}

			return true;

			// セキュリティ違反のみトラップ
		} catch (SecurityException e) {
			// Unlike the other checks, a SecurityException here becomes a plain false instead of
			// being thrown.
			return false;
		} catch (Exception e) {
			// A null filePath makes the File constructor throw NullPointerException, which ends up
			// here with code 1.
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// ディレクトリの存在を確認する
	// String dirPath：存在を確認するディレクトリのパス
	public static boolean isDirectoryExists(String dirPath) throws IOWrapperException {

		File directory = null;

		// 実行時のエラーメッセージ
		String message = "dirPath=["+dirPath+"] in isDirectoryExists.";

		try {
			directory = new File(dirPath);

			if( directory.exists() == false ){
				return false;
			}

			// A regular file at dirPath gives false, so createDirectory, getFileLists and the
			// writers treat it as a missing directory.
			if( directory.isDirectory() == false ){
				return false;
			}

			return true;
		} catch (SecurityException e) {
			// A SecurityException from exists or isDirectory is thrown with code 2 rather than
			// turned into false as in isAccessable.
			throw new IOWrapperException(
				2, message, e);
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// ファイルの存在を確認する
	// String filePath：存在を確認するファイル名
	public static boolean isFileExists(String filePath) throws Exception {

		// The method declares Exception, but its body only throws IOWrapperException, so callers'
		// IOWrapperException catch passes its code 2 or 1 through unchanged.
		File file = null;

		// 実行時のエラーメッセージ
		String message = "filePath=["+filePath+"] in isFileExists.";

		try {
			file = new File(filePath);

			if( file.exists() == false ){
				return false;
			}

			// A directory at filePath gives false, so deleteFile, the readers and the copy and
			// move source checks refuse directories.
			if( file.isFile() == false ){
				return false;
			}

			return true;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}


	// ディレクトリ内のファイルのリストを取得する
	// （サブディレクトリは取得しない）
	// String dirPath：ファイルリストを取り出すディレクトリ
	public static String[] getFileLists(String dirPath) throws IOWrapperException {

		File directory = null;

		// 実行時のエラーメッセージ
		String message = "dirPath=["+dirPath+"] in getFileLists.";

		try {

			// Checking first turns a missing directory into code 4 instead of a null from list();
			// an IOWrapperException from inside isDirectoryExists, such as code 2, is passed
			// through below with that method's message.
			if( isDirectoryExists(dirPath) == false ){
				throw new IOWrapperException(4,
												message);
			}

			directory = new File(dirPath);

			// The array holds bare names of both files and subdirectories directly under dirPath,
			// not full paths, in no guaranteed order; list() returns null if the directory cannot
			// be read, and that null reaches the caller.
			return directory.list();
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// ファイルの最終更新日時をミリ秒で取得する
	// String filePath：最終更新日時を取り出すファイル
	public static long getFileLastModifiedDateTime(String filePath) throws IOWrapperException {

		File file = null;
		long modifiedTime = 0L;

		// 実行時のエラーメッセージ
		String message = "filePath=["+filePath+"] in getFileLastModifiedDateTime.";

		try{
			// A missing path or a directory gives code 3 before lastModified is consulted.
			if( isFileExists(filePath) == false ){
				throw new IOWrapperException(3,
												message);
			}

			file = new File(filePath);

			// The value is milliseconds since the epoch as File.lastModified reports it, which is
			// 0 when the time cannot be read.
			modifiedTime = file.lastModified();

			return modifiedTime;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// ファイルサイズをバイト単位で取得する
	// String filePath：サイズを知りたいファイル名
	public static long getFileSize(String filePath) throws IOWrapperException {

		File file = null;
		long size = 0L;

		// 実行時のエラーメッセージ
		String message = "filePath=["+filePath+"] in getFileSize.";

		try{
			// As above, a missing path or a directory gives code 3.
			if( isFileExists(filePath) == false ){
				throw new IOWrapperException(3,
												message);
			}

			file = new File(filePath);
			size = file.length();

			return size;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// ディレクトリが存在しない場合に作成する
	// String dirPath：作成するディレクトリ名
	public static void createDirectory(String dirPath) throws IOWrapperException {

		File directory = null;

		// 実行時のエラーメッセージ
		String message = "dirPath=["+dirPath+"] in createDirectory.";

		try {
			// An existing directory is reported with code 5 instead of being accepted, so a caller
			// wanting repeatable creation must check isDirectoryExists first.
			if (isDirectoryExists(dirPath) == true) {
				throw new IOWrapperException(5,
												message);
			}

			directory = new File(dirPath);

			// mkdirs also creates missing parent directories; it returns false, giving code 6,
			// when creation fails, including when a regular file already occupies dirPath.
			if( directory.mkdirs() == false ){
				throw new IOWrapperException(6,
												message);
			}

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// ファイルが存在しない場合に作成する
	// String filePath：作成するファイル名
	public static void createFile(String filePath) throws IOWrapperException {

		File file = null;

		// 実行時のエラーメッセージ
		String message = "filePath=["+filePath+"] in createFile.";

		try {
			if (isFileExists(filePath) == true) {
				throw new IOWrapperException(7,
												message);
			}

			file = new File(filePath);

			try{
				// createNewFile returns false if something such as a directory exists at the path
				// even though isFileExists said no; that case and an IOException both give code 8,
				// and the IOException is not attached as a cause.
				if( file.createNewFile() == false ){
					throw new IOWrapperException(8,
													message);
				}
			} catch (IOException e) {
				throw new IOWrapperException(8,
												message);
			}

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// 移動元をそのままに指定されたフォルダにファイルをコピーする
	// String fromDirPath：コピーするファイルをもつ元のディレクトリパス（絶対パス）
	// String fromFileName：コピーするファイルの元のファイル名
	// String toDirPath：コピー先のディレクトリパス（絶対パス）
	// String toFileName：コピー先のファイル名
	public static void copyFile(String fromDirPath, String fromFileName, String toDirPath, String toFileName) throws IOWrapperException {

		String fromFilePath, toFilePath = null;
		byte[] byteArray = null;

		// 実行時のエラーメッセージ
		String message = "fromDirPath=["+fromDirPath+"] fromFileName=["+fromFileName+"] " +
				"toDirPath=["+toDirPath+"] toFileName=["+toFileName+"] in copyFile.";

		try {
			// Joining through getFilePathWithSeparator makes "/in" and "a.csv" give "/in/a.csv"
			// whether or not the directory ends in a separator.
			fromFilePath = IOWrapper.getFilePathWithSeparator(fromDirPath) + fromFileName;
			toFilePath = IOWrapper.getFilePathWithSeparator(toDirPath) + toFileName;

			if( isFileExists(fromFilePath) == false ){
				throw new IOWrapperException(9,
												message);
			}

			// Source, target directory and target absence are checked in that order, so the first
			// failing condition decides the code: 9, 10 or 11.
			if( isDirectoryExists(toDirPath) == false ){
				throw new IOWrapperException(10,
											message);
			}

			if( isFileExists(toFilePath) == true ){
				throw new IOWrapperException(11,
												message);
			}

			// The whole source is read into memory and then written as a new file, leaving the
			// source in place; writeFileFromByteArray repeats the directory and target checks.
			byteArray = readFileToByteArray(fromFilePath);
			writeFileFromByteArray(toDirPath, toFileName, byteArray);

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// 指定のファイルを移動し、必要ならリネームする
	// String fromDirPath：移動するファイルをもつ元のディレクトリパス（絶対パス）
	// String fromFileName：移動するファイルの元のファイル名
	// String toDirPath：移動先のディレクトリパス（絶対パス）
	// String toFileName：移動先のファイル名
	public static void moveFile(String fromDirPath, String fromFileName, String toDirPath, String toFileName) throws IOWrapperException {

		boolean retBool = false;
		String fromFilePath, toFilePath = null;

		// 実行時のエラーメッセージ
		String message = "fromDirPath=["+fromDirPath+"] fromFileName=["+fromFileName+"] " +
				"toDirPath=["+toDirPath+"] toFileName=["+toFileName+"] in moveFile.";

		try{
			fromFilePath = IOWrapper.getFilePathWithSeparator(fromDirPath) + fromFileName;
			toFilePath = IOWrapper.getFilePathWithSeparator(toDirPath) + toFileName;

			if( isFileExists(fromFilePath) == false ){
				throw new IOWrapperException(12,
												message);
			}

			if( isDirectoryExists(toDirPath) == false ){
				throw new IOWrapperException(13,
												message);
			}

			// An existing target gives code 14, so a file found at the target is reported rather
			// than replaced.
			if( isFileExists(toFilePath) == true ){
				throw new IOWrapperException(14,
												message);
			}

			// renameTo reports failure by returning false rather than throwing, which becomes code
			// 15.
			retBool = new File(fromFilePath).renameTo(new File(toFilePath));

			if( retBool == false ){
				throw new IOWrapperException(15,
												message);
			}

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// 指定のファイル名を変更する
	// String dirPath：ディレクトリ
	// String oldFileName：変更元のファイル名
	// String newFileName：変更先のファイル名
	public static void renameFile(String dirPath, String oldFileName, String newFileName) throws IOWrapperException {

		boolean retBool = false;
		String oldFilePath, newFilePath = null;

		// 実行時のエラーメッセージ
		String message = "dirPath=["+dirPath+"] oldFileName=["+oldFileName+"] " +
				"newFileName=["+newFileName+"] in renameFile.";

		try {
			oldFilePath = IOWrapper.getFilePathWithSeparator(dirPath) + oldFileName;
			// Both names are joined to the same directory, so only the name changes, never the
			// location.
			newFilePath = IOWrapper.getFilePathWithSeparator(dirPath) + newFileName;

			if( isFileExists(oldFilePath) == false ){
				throw new IOWrapperException(16,
												message);
			}
			// An existing file under the new name gives code 17 instead of being replaced.
			if( isFileExists(newFilePath) == true ){
				throw new IOWrapperException(17,
												message);
			}

			retBool = new File(oldFilePath).renameTo(new File(newFilePath));

			if( retBool == false ){
				throw new IOWrapperException(18,
												message);
			}

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// 指定のファイルを削除する
	// String filePath：削除するファイル
	public static void deleteFile(String filePath) throws IOWrapperException {

		boolean retBool = false;

		// 実行時のエラーメッセージ
		String message = "filePath=["+filePath+"] in deleteFile.";

		try {
			// Because isFileExists is false for directories, asking to delete a directory fails
			// with code 19.
			if( isFileExists(filePath) == false ){
				throw new IOWrapperException(19,
												message);
			}

			// delete reports failure by returning false, which becomes code 20.
			retBool = new File(filePath).delete();

			if( retBool == false ){
				throw new IOWrapperException(20,
												message);
			}

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		}
	}

	// テキストの中身を指定のファイルに追記する
	// String dirPath：出力するファイルをもつディレクトリ
	// String fileName：出力するファイルのファイル名
	// String str：ファイルに出力する文字列（末尾に追加）
	public static void writeString(String dirPath, String fileName, String str) throws IOWrapperException {

		String filePath;
		OutputStreamWriter out = null;

		// 実行時のエラーメッセージ
		String message = "dirPath=["+dirPath+"] fileName=["+fileName+"] " +
				"str=["+str+"] in writeString.";

		try {
			if( isDirectoryExists(dirPath) == false ){
				throw new IOWrapperException(21,
												message);
			}

			filePath = IOWrapper.getFilePathWithSeparator(dirPath) + fileName;

			// Append mode creates the file when it is missing and otherwise adds to its end; the
			// writer uses the platform default charset.
			out = new OutputStreamWriter(new FileOutputStream(filePath, true));
			// A platform line separator follows each string, so repeated calls give one line per
			// call.
			out.write(str + System.getProperty("line.separator"));
			out.flush();
			out.close();

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		} finally {
			// On success the writer was already closed above and closing it again has no effect;
			// on failure this releases the file handle.
			closeQuietly(out);
		}
	}

	// バイト配列をファイルに出力する
	// String dirPath：出力するファイルをもつディレクトリ
	// String fileName：出力するファイルのファイル名
	// byte[] byte_array：ファイルに出力したいバイト配列
	public static void writeFileFromByteArray(String dirPath, String fileName, byte[] byte_array)
	                                                                    throws IOWrapperException {

		String filePath;
		FileOutputStream out = null;
		BufferedOutputStream bos = null;

		// 実行時のエラーメッセージ
		String message = "dirPath=["+dirPath+"] fileName=["+fileName+"] " +
				"in writeFileFromByteArray.";

		try {
			// A null array is rejected with code 24 before any file is touched; an empty array
			// yields a zero-length file.
			if( byte_array == null ){
				throw new IOWrapperException(24, message);
			}

			if( isDirectoryExists(dirPath) == false ){
				throw new IOWrapperException(21, message);
			}

			filePath = IOWrapper.getFilePathWithSeparator(dirPath) + fileName;

			// An existing target gives code 22, so this method does not overwrite a file it finds.
			if( isFileExists(filePath) == true ){
				throw new IOWrapperException(22, message);
			}

			out = new FileOutputStream(filePath);
			bos = new BufferedOutputStream(out);

			bos.write(byte_array);

			bos.flush();
			bos.close();
			out.flush();
			out.close();

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2, message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1, message, e);
		} finally {
			// Closing the buffered stream also closes out; the second call covers a failure before
			// bos was created.
			closeQuietly(bos);
			closeQuietly(out);
		}
	}

	// 指定のファイルをバイト配列として取り出す
	// String filePath：入力するファイル
	public static byte[] readFileToByteArray(String filePath)
	                                    throws IOWrapperException {

		File file = null;
		long fileSize = 0L;
		byte[] byte_array = null;

		FileInputStream in = null;

		// 実行時のエラーメッセージ
		String message = "filePath=["+filePath+"] in readFileToByteArray.";

		try {
			if( isFileExists(filePath) == false ){
				throw new IOWrapperException(23, message);
			}

			file = new File(filePath);
			fileSize = file.length();
			// The array is sized from length() taken before the file is opened, with the long cast
			// to int.
			byte_array = new byte[(int)fileSize];

			in = new FileInputStream(filePath);
			int off = 0, n = 0;
			// read may return fewer bytes than asked, so the loop keeps filling from offset off
			// until the array is full or read returns 0 or less; a 10-byte file read as 6 then 4
			// ends with off at 10.
			while( off < byte_array.length && (n = in.read(byte_array, off, byte_array.length - off)) > 0 ){
				off += n;
			}
			// If the file shrank after its length was taken, off stops short and this IOException
			// is wrapped with code 1; bytes added after sizing are not read.
			if( off < byte_array.length ){
				throw new IOException("file size changed during read");
			}
			in.close();

			return byte_array;
		} catch (SecurityException e) {
			throw new IOWrapperException(2, message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1, message, e);
		} finally {
			closeQuietly(in);
		}
	}

	// SerializableなオブジェクトをFileにOutputする
	// String dirPath：オブジェクトをFileとして出力する出力元のディレクトリパス
	// String fileName：オブジェクトをFileとして出力する出力するファイル
	// Serializable obj：オブジェクトをFileとして出力するSerializableな入力元オブジェクト
	public static void writeFileFromSerializable(String dirPath, String fileName, Serializable obj)
	                                  throws IOWrapperException {

		String filePath = null;
		FileOutputStream out = null;
		ObjectOutputStream objOut = null;

		// 実行時のエラーメッセージ
		String message = "dirPath=["+dirPath+"] fileName=["+fileName+"] " +
				"in writeFileFromSerializable.";

		try {
			if( obj == null ){
				throw new IOWrapperException(25, message);
			}
			if( isDirectoryExists(dirPath) == false ){
				throw new IOWrapperException(21, message);
			}

			filePath = IOWrapper.getFilePathWithSeparator(dirPath) + fileName;

			if( isFileExists(filePath) == true ){
				throw new IOWrapperException(22, message);
			}

			// Once the output file is opened, any failure leaves out non-null, so the finally
			// block removes the partial file.
			out = new FileOutputStream(filePath);
			objOut = new ObjectOutputStream(out);

			objOut.writeObject(obj);

			objOut.flush();
			objOut.close();
			out.flush();
			out.close();
			// Clearing out after the successful closes marks success, so the finally block keeps
			// the written file; it must stay after the closes.
			out = null;

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2, message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1, message, e);
		} finally {
			// out is still null when the failure came before the file was opened, such as code 22
			// for an existing file, so a file that was already there is not deleted.
			if( out != null ){
				closeQuietly(objOut);
				closeQuietly(out);
				new File(filePath).delete();
			}
		}
	}

	// ファイルからオブジェクトをInputする
	// String filePath：入力元ファイル
	public static Serializable readFileToSerializable(String filePath)
	                                  throws IOWrapperException {

		FileInputStream in = null;
		ObjectInputStream objIn = null;
		Serializable obj = null;

		// 実行時のエラーメッセージ
		String message = "filePath=["+filePath+"] in readFileToSerializable.";

		try {
			if( isFileExists(filePath) == false ){
				throw new IOWrapperException(23, message);
			}

			in = new FileInputStream(filePath);
			objIn = new ObjectInputStream(in);

			// The object read is cast to Serializable; a class that cannot be found or a corrupt
			// stream surfaces as an exception wrapped with code 1.
			obj = (Serializable)objIn.readObject();

			objIn.close();
			in.close();

			return obj;
		} catch (SecurityException e) {
			throw new IOWrapperException(2, message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1, message, e);
		} finally {
			closeQuietly(objIn);
			closeQuietly(in);
		}
	}

	// テキストの中身を指定のファイルに上書きする
	// String dirPath：出力するファイルをもつディレクトリ
	// String fileName：出力するファイルのファイル名
	// String str：ファイルに出力する文字列（ファイルの中身を上書き）
	public static void overWriteString(String dirPath, String fileName, String str) throws IOWrapperException {

		String filePath;
		OutputStreamWriter out = null;

		// 実行時のエラーメッセージ
		String message = "dirPath=["+dirPath+"] fileName=["+fileName+"] " +
				"str=["+str+"] in overWriteString.";

		try {
			if( isDirectoryExists(dirPath) == false ){
				throw new IOWrapperException(21,
												message);
			}

			filePath = IOWrapper.getFilePathWithSeparator(dirPath) + fileName;

			// Opening without append truncates an existing file or creates a new one, so
			// afterwards only str and one line separator remain.
			out = new OutputStreamWriter(new FileOutputStream(filePath, false));
			out.write(str + System.getProperty("line.separator"));
			out.flush();
			out.close();

			return;
		} catch (SecurityException e) {
			throw new IOWrapperException(2,
											message, e);
		} catch (IOWrapperException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrapperException(1,
											message, e);
		} finally {
			closeQuietly(out);
		}
	}

	// ストリームを閉じる（例外は無視する）
	private static void closeQuietly(Closeable c) {
		// Null is accepted so finally blocks can pass streams that were never opened.
		if (c == null) {
			return;
		}
		try {
			// Only IOException is swallowed; a runtime exception from close still propagates.
			c.close();
		} catch (IOException e) {
			// Ignored; the original outcome is already being reported.
		}
	}
}
