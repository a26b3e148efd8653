/*
 * Static helpers that wrap java.io.File operations and stream reads and writes, reporting failures
 * as IOWrapperException with the numeric codes from the class table. Most operations first check
 * preconditions through isFileExists or isDirectoryExists, then act through File or a stream. Each
 * public method that declares IOWrapperException maps a SecurityException to code 2 and any other
 * unexpected exception to code 1. An IOWrapperException raised inside, including one from a nested
 * helper call, is rethrown unchanged, so codes 1 and 2 from an inner check surface as they are.
 * The class holds no state, and paths are built by joining getFilePathWithSeparator with a file
 * name; copyFile chains readFileToByteArray into writeFileFromByteArray.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.file;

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

/**
 * IOクラスのラッパー.<br />
 * IOWrapperExceptionがthrow されるとき、causeを含んでいる場合がある.<br />
 * 具体的意味は、便宜上、以下とする.<br />
 * +------------+--------------+-----------------------------------
 * | Error Code |     Cause    | Message
 * +============+==============+===================================
 * |      1     | Exception    | 何らかの異常エラー.
 * +------------+--------------+-----------------------------------
 * |      2     | SecurityExep | アクセス権限によるエラー.
 * +------------+--------------+-----------------------------------
 * |      3     | None         | ファイル/ディレクトリが存在しない.
 * +------------+--------------+-----------------------------------
 * |      4     | None         | ディレクトリが存在しない.
 * +------------+--------------+-----------------------------------
 * |      5     | None         | すでにディレクトリが存在する.
 * +------------+--------------+-----------------------------------
 * |      6     | None         | ディレクトリの作成に失敗.
 * +------------+--------------+-----------------------------------
 * |      7     | None         | すでにファイルが存在する.
 * +------------+--------------+-----------------------------------
 * |      8     | None         | ファイルの作成に失敗.
 * +------------+--------------+-----------------------------------
 * |      9     | None         | コピー元ファイルが存在しない.
 * +------------+--------------+-----------------------------------
 * |     10     | None         | コピー先ディレクトリが存在しない.
 * +------------+--------------+-----------------------------------
 * |     11     | None         | コピー先ファイルが既に存在する.
 * +------------+--------------+-----------------------------------
 * |     12     | None         | 移動元ファイルが存在しない.
 * +------------+--------------+-----------------------------------
 * |     13     | None         | 移動先ディレクトリが存在しない.
 * +------------+--------------+-----------------------------------
 * |     14     | None         | 移動先ファイルが既に存在する.
 * +------------+--------------+-----------------------------------
 * |     15     | None         | ファイルの移動に失敗.
 * +------------+--------------+-----------------------------------
 * |     16     | None         | 名変更元ファイルが存在しない.
 * +------------+--------------+-----------------------------------
 * |     17     | None         | 名称変更先ファイルが既に存在する.
 * +------------+--------------+-----------------------------------
 * |     18     | None         | ファイルの名称変更に失敗.
 * +------------+--------------+-----------------------------------
 * |     19     | None         | 削除対象のファイルが存在しない.
 * +------------+--------------+-----------------------------------
 * |     20     | None         | ファイルの削除に失敗.
 * +------------+--------------+-----------------------------------
 * |     21     | None         | 指定したディレクトリが存在しない.
 * +------------+--------------+-----------------------------------
 * |     22     | None         | ファイルが既に存在する.
 * +------------+--------------+-----------------------------------
 * |     23     | None         | 指定したファイルが存在しない.
 * +------------+--------------+-----------------------------------
 * |     24     | None         | 書き出し対象のデータがnull.
 * +------------+--------------+-----------------------------------
 * |     25     | None         | オブジェクトがnull.
 * +------------+--------------+-----------------------------------
 */
public class IOWrapper
{
    /**
     * 区切り文字を返します.
     * @return 現在のシステムにおけるファイルの区切り文字.
     */
    public static String getSeparator()
    {
        // File.separator is the platform name separator as a one-character string, for example "/"
        // on Unix-like systems; the path helpers below split and join only on this character.
        return File.separator;
    }

    /**
     * ファイルパスからファイル名を取得します.
     * @param filePath ファイルパス.
     * @return ファイル名.
     */
    public static String getFileName(String filePath)
    {
        int     length = 0;
        String  path = null;
        String  ret = null;
        char c;

        // A null path is returned as null, and a blank path as an empty string, so callers get no
        // exception from these pure string helpers.
        if (filePath == null)
        {
            return filePath;
        }

        // Surrounding whitespace is dropped before scanning, so "  /a/b.txt " is handled as
        // "/a/b.txt".
        path = filePath.trim();
        length = path.length();

        if ( length == 0)
        {
            return path;
        }

        ret = "";
        // The scan walks backwards from the last character and prepends each one until it meets
        // the separator, so "/a/b.txt" yields "b.txt". A path ending in the separator, such as
        // "/a/", yields an empty string, and a path with no separator yields the whole trimmed
        // string.
        for (int index = 0; index < length; index++)
        {
            c = path.charAt(length - 1 - index);
            // Only File.separator ends the name, so on a platform whose separator is a backslash a
            // forward slash stays inside the returned name.
            if (String.valueOf(c).equals(File.separator))
            {
                break;
            }
            ret = String.valueOf(c) + ret;
        }
        return ret;
    }

    /**
     * ファイルパスからパス部分を取得します.
     * @param filePath ファイルパス.
     * @return ディレクトリパス.
     */
    public static String getDirectoryName(String filePath)
    {
        String ret = null;
        int    pos = 0;

        if (filePath == null)
        {
            return filePath;
        }

        ret = filePath.trim();
        if( ret.length() == 0)
        {
            return ret;
        }

        // The cut is at the last separator: "/a/b.txt" gives "/a", and "/b.txt" gives an empty
        // string because the separator sits at index 0.
        pos = ret.lastIndexOf(File.separator);
        if( pos < 0)
        {
            // With no separator the whole trimmed input comes back unchanged, so "b.txt" is
            // returned as its own directory name rather than as an empty string.
            return ret;
        }

        ret = ret.substring( 0, pos);

        return ret;
    }

    /**
     * ファイルパスを修正します.
     * ファイルパスにファイルセパレータがない場合、ファイルセパレータを付与します.
     * @param filePath ファイルパス.
     * @return ファイルパス.
     */
    public static String getFilePathWithSeparator(String filePath)
    {
        int    length = 0;
        String ret = null;

        if (filePath == null)
        {
            return filePath;
        }

        // Trimming here means every path built by the callers below starts from the trimmed
        // directory followed by the untrimmed file name.
        ret = filePath.trim();
        length = ret.length();

        // An empty directory stays empty, so a later concatenation with a file name yields a bare
        // name that File resolves against the working directory.
        if (length == 0)
        {
            return ret;
        }

        // Only a trailing File.separator counts: "/tmp" becomes "/tmp/" and "/tmp/" is returned as
        // given, so joining with a name never doubles the separator.
        if (ret.substring(length - 1).equals(File.separator))
        {
            return ret;
        }

        return ret + File.separator;
    }

    /**
     * 親ディレクトリを取得します.
     * @return 親ディレクトリ.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1]).
     */
    public static String getParentDirectory() throws IOWrapperException
    {
        File file = null;
        String retStr = null;
        String errMsg = "in getParentDirectory.";

        try
        {
            // "." resolves against the working directory, so getAbsoluteFile gives for example
            // "/home/app/bin/." The first getParentFile only strips the "." entry to
            // "/home/app/bin", and the second gives "/home/app", the parent of the working
            // directory.
            file = new File( ".");
            // Near the filesystem root a getParentFile call returns null, and the resulting
            // NullPointerException is reported through the catch below as code 1.
            retStr = file.getAbsoluteFile().getParentFile().getParentFile().toString().trim();
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        return retStr;
    }

    /**
     * ファイルが読み込み,書込み可能かを判別.
     * @param filePath ファイルパス.
     * @return True : 読込み, 書込み可能（存在しているディレクトリ/ファイルである）<br /> False : それ以外.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1]).
     */
    public static boolean isAccessable(String filePath)
        throws IOWrapperException
    {
        File    file = null;
        boolean retFlg = true;
        String  errMsg = "filePath=[" + filePath + "] in isAccessable.";

        try
        {
            // The path need not exist and may name a directory; a missing path fails canRead and
            // returns false, while a null path makes the File constructor throw and ends as code
            // 1.
            file = new File(filePath);

            // Both permissions must hold; read is tested first, so an unreadable path returns
            // false without consulting canWrite.
            if (!file.canRead())
            {
                return false;
            }
            else if (!file.canWrite())
            {
                return false;
            }
        }
        catch (SecurityException se)
        {
            // A SecurityException yields false here instead of code 2, which is why the method
            // documentation lists only code 1.
            return false;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        return retFlg;
    }

    /**
     * ディレクトリが存在しているかを判別.
     * @param dirPath ディレクトリパス.
     * @return True : 存在している<br /> False : それ以外.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2]).
     */
    public static boolean isDirectoryExists(String dirPath)
        throws IOWrapperException
    {
        File    file = null;
        boolean retFlg = true;
        String  errMsg = "dirPath=[" + dirPath + "] in isDirectoryExists.";

        try
        {
            file = new File(dirPath);

            // Existence alone is not enough: a regular file at dirPath returns false through the
            // isDirectory test, which is what lets createDirectory and the writers report a plain
            // file where a directory was expected.
            if (!file.exists())
            {
                return false;
            }
            else if (!file.isDirectory())
            {
                return false;
            }
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        return retFlg;
    }

    /**
     * ファイルが存在しているかを判別.
     * @param filePath ファイルパス.
     * @return True : 存在している<br /> False : それ以外.
     * @throws Exception 例外発生時にthrowされます(errorCode=[1,2]).
     */
    public static boolean isFileExists(String filePath)
        throws Exception
    {
        File    file = null;
        boolean retFlg = true;
        String  errMsg = "filePath=[" + filePath + "] in isFileExists.";

        try
        {
            file = new File(filePath);

            // Directories and other non-regular entries return false, so operations that require a
            // source file treat a directory path as missing.
            if (!file.exists())
            {
                return false;
            }
            else if (!file.isFile())
            {
                return false;
            }
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        return retFlg;
    }

    /**
     * 引数で指定したパスのファイルのリストを配列で取得します.
     * @param dirPath ディレクトリパス.
     * @return ファイルリストの配列.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,4]).
     */
    public static String[] getFileLists(String dirPath)
        throws IOWrapperException
    {
        File      workDir = null;
        String[]  lists = null;
        String    errMsg = "dirPath=[" + dirPath + "] in getFileLists.";
        boolean   retFlg = true;

        try
        {
            // A missing path and a path that is a regular file both end in code 4; codes 1 and 2
            // raised by the check itself pass through unchanged via the IOWrapperException catch.
            retFlg = isDirectoryExists(dirPath);

            if (!retFlg)
            {
                throw new IOWrapperException(4,
                                             errMsg);
            }
            workDir = new File(dirPath);
            // File.list returns bare entry names, not full paths, in no guaranteed order; callers
            // join them with dirPath themselves.
            lists = workDir.list();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        return lists;
    }

    /**
     * ファイルの最終更新日を取得します.
     * @param filePath ファイルパス.
     * @return ファイルの最終更新日.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,3]).
     */
    public static long getFileLastModifiedDateTime(String filePath)
        throws IOWrapperException
    {
        File    aFile = null;
        boolean retFlg = true;
        long    ret = 0l;
        String  errMsg = "filePath=[" + filePath + "] in getFileLastModifiedDateTime.";

        try
        {
            // A directory path fails isFileExists and therefore reports code 3 rather than a
            // timestamp.
            retFlg = isFileExists(filePath);

            if (!retFlg)
            {
                throw new IOWrapperException(3,
                                             errMsg);
            }
            aFile = new File(filePath);
            // The value is milliseconds since the epoch, as returned by File.lastModified.
            ret = aFile.lastModified();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        return ret;
    }

    /**
     * ファイルサイズを取得します.
     * @param filePath ファイルパス.
     * @return ファイルサイズ.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,3]).
     */
    public static long getFileSize(String filePath)
        throws IOWrapperException
    {
        File    aFile = null;
        boolean retFlg = true;
        long    ret = 0l;
        String  errMsg = "filePath=[" + filePath + "] in getFileSize.";

        try
        {
            retFlg = isFileExists(filePath);

            if (!retFlg)
            {
                throw new IOWrapperException(3,
                                             errMsg);
            }
            aFile = new File(filePath);
            // The size is the length in bytes of a regular file; a directory never reaches this
            // line because of the existence check above.
            ret = aFile.length();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        return ret;
    }

    /**
     * ディレクトリの階層を一気に作成します.
     * @param dirPath ディレクトリパス.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,5,6]).
     */
    public static void createDirectory(String dirPath)
        throws IOWrapperException
    {
        File    workDir = null;
        String  errMsg = "dirPath=[" + dirPath + "] in createDirectory.";
        boolean retFlg = true;

        try
        {
            // An existing directory is code 5, so this method cannot be used as an idempotent
            // "ensure exists" call; callers must test isDirectoryExists first if that is what they
            // want.
            retFlg = isDirectoryExists(dirPath);

            if (retFlg)
            {
                throw new IOWrapperException(5,
                                             errMsg);
            }
            workDir = new File(dirPath);
            // mkdirs creates every missing parent in one call; if any level cannot be created, or
            // a regular file already occupies the path, it returns false and code 6 follows.
            retFlg = workDir.mkdirs();
            if (!retFlg)
            {
                throw new IOWrapperException(6,
                                             errMsg);
            }
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
    }

    /**
     * ファイルを作成します.
     * @param filePath ファイルパス.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,7,8]).
     */
    public static void createFile(String filePath)
        throws IOWrapperException
    {
        File    aFile = null;
        String  errMsg = "filePath=[" + filePath + "] in createFile.";
        boolean retFlg = true;

        try
        {
            // Only a regular file at the path triggers code 7; a directory at the path passes this
            // check and then fails creation as code 8.
            retFlg = isFileExists(filePath);

            if (retFlg)
            {
                throw new IOWrapperException(7,
                                             errMsg);
            }
            aFile = new File(filePath);
            try
            {
                // createNewFile creates the file only if nothing is at the path, checking and
                // creating in one step, so an entry that appears after the check above makes it
                // return false.
                retFlg = aFile.createNewFile();
            }
            catch (IOException ex)
            {
                // An IOException, for example from a missing parent directory, is reported as code
                // 8 with no cause attached.
                throw new IOWrapperException(8,
                                             errMsg);
            }
            if (!retFlg)
                {
                    throw new IOWrapperException(8,
                                                 errMsg);
                }
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
    }

    /**
     * ファイルをコピーします.
     * @param fromDirPath コピー元のディレクトリ.
     * @param fromFileName コピー元のファイル名.
     * @param toDirPath コピー先のディレクトリ.
     * @param toFileName コピー先のファイル名.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,9,10,11]).
     */
    public static void copyFile(String fromDirPath, String fromFileName,
                                String toDirPath, String toFileName)
        throws IOWrapperException
    {
        byte[]  wkByteArray = null;
        String  fromFilePath = null;
        String  toFilePath = null;
        String  errMsg = "fromDirPath=[" + fromDirPath + "] fromFileName=[" + fromFileName + "] " +
                         "toDirPath=[" + toDirPath + "] toFileName=[" + toFileName + "] " +
                         "in copyFile.";
        boolean retFlg = true;

        try
        {
            // Paths are joined as directory plus separator plus name, so for fromDirPath "/in" and
            // fromFileName "a.txt" the source is "/in/a.txt".
            fromFilePath = IOWrapper.getFilePathWithSeparator(fromDirPath);
            fromFilePath += fromFileName;
            toFilePath = IOWrapper.getFilePathWithSeparator(toDirPath);
            toFilePath += toFileName;

            // The checks run in a fixed order, source file, target directory, then target file, so
            // when several fail the caller sees the lowest of codes 9, 10 and 11.
            retFlg =  isFileExists(fromFilePath);
            if (!retFlg)
            {
                throw new IOWrapperException(9,
                                             errMsg);
            }
            retFlg = isDirectoryExists(toDirPath);
            if (!retFlg)
            {
                throw new IOWrapperException(10,
                                             errMsg);
            }
            retFlg = isFileExists(toFilePath);
            if (retFlg)
            {
                throw new IOWrapperException(11,
                                             errMsg);
            }
            // The whole source file is held in memory as one array, so copyFile is limited to
            // files readFileToByteArray can load, and a failure there is reported as code 23 or 1
            // from that method.
            wkByteArray = readFileToByteArray(fromFilePath);
            // writeFileFromByteArray repeats the directory and existence checks itself, so a
            // target file created between the check above and this call surfaces as code 22.
            writeFileFromByteArray(toDirPath, toFileName, wkByteArray);

        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
    }

    /**
     * ファイルのディレクトリを変更します.
     * @param fromDirPath 移動元のディレクトリ.
     * @param fromFileName 移動元のファイル名.
     * @param toDirPath 移動先のディレクトリ.
     * @param toFileName 移動先のファイル名.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,12,13,14,15]).
     */
    public static void moveFile(String fromDirPath, String fromFileName,
                                String toDirPath, String toFileName)
        throws IOWrapperException
    {
        File    aFile = null;
        File    dFile = null;
        String  fromFilePath = null;
        String  toFilePath = null;
        String  errMsg = "fromDirPath=[" + fromDirPath + "] fromFileName=[" + fromFileName + "] " +
                         "toDirPath=[" + toDirPath + "] toFileName=[" + toFileName + "] " +
                         "in moveFile.";
        boolean retFlg = true;

        try
        {
            fromFilePath = IOWrapper.getFilePathWithSeparator(fromDirPath);
            fromFilePath += fromFileName;
            toFilePath = IOWrapper.getFilePathWithSeparator(toDirPath);
            toFilePath += toFileName;

            retFlg =  isFileExists(fromFilePath);
            if (!retFlg)
            {
                throw new IOWrapperException(12,
                                             errMsg);
            }
            retFlg = isDirectoryExists(toDirPath);
            if (!retFlg)
            {
                throw new IOWrapperException(13,
                                             errMsg);
            }
            retFlg = isFileExists(toFilePath);
            if (retFlg)
            {
                throw new IOWrapperException(14,
                                             errMsg);
            }
            // renameTo is used as the move, so source and target need not share a directory; its
            // result depends on the platform and can be false when the move spans file systems,
            // which is reported as code 15.
            aFile =  new File(fromFilePath);
            dFile =  new File(toFilePath);
            retFlg = aFile.renameTo(dFile);
            if (!retFlg)
            {
                throw new IOWrapperException(15,
                                             errMsg);
            }
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
    }

    /**
     * ファイル名を変更します.
     * @param dirPath 対象となるディレクトリ.
     * @param oldFileName 旧ファイル名.
     * @param newFileName 新ファイル名.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,16,17,18]).
     */
    public static void renameFile(String dirPath, String oldFileName,
                                  String newFileName)
        throws IOWrapperException
    {
        File    aFile = null;
        File    dFile = null;
        String  oldFilePath = null;
        String  newFilePath = null;
        String  errMsg = "dirPath=[" + dirPath + "] oldFileName=[" + oldFileName + "] " +
                         "newFileName=[" + newFileName + "] in renameFile.";
        boolean retFlg = true;

        try
        {
            // Old and new names are joined to the same directory, so this call renames within
            // dirPath only; moving to another directory is what moveFile is for.
            oldFilePath = IOWrapper.getFilePathWithSeparator(dirPath);
            oldFilePath += oldFileName;
            newFilePath = IOWrapper.getFilePathWithSeparator(dirPath);
            newFilePath += newFileName;

            // The directory is not checked on its own: a missing dirPath simply makes the old file
            // look absent and gives code 16.
            retFlg =  isFileExists(oldFilePath);
            if (!retFlg)
            {
                throw new IOWrapperException(16,
                                             errMsg);
            }
            // The target name is tested only against regular files, so a directory with the new
            // name passes this check and the rename outcome rests on renameTo.
            retFlg = isFileExists(newFilePath);
            if (retFlg)
            {
                throw new IOWrapperException(17,
                                             errMsg);
            }
            aFile =  new File(oldFilePath);
            dFile =  new File(newFilePath);
            retFlg = aFile.renameTo(dFile);
            if (!retFlg)
            {
                throw new IOWrapperException(18,
                                             errMsg);
            }
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
    }

    /**
     * ファイルを削除します.
     * @param filePath ファイルパス.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,19,20]).
     */
    public static void deleteFile(String filePath)
        throws IOWrapperException
    {
        File    aFile = null;
        boolean retFlg = true;
        String errMsg = "filePath=[" + filePath + "] in deleteFile.";

        try
        {
            // Only regular files are deleted; a directory path fails isFileExists and reports code
            // 19 without touching it.
            retFlg = isFileExists(filePath);

            if (!retFlg)
            {
                throw new IOWrapperException(19,
                                             errMsg);
            }
            aFile = new File(filePath);
            // File.delete returns false rather than throwing when the entry cannot be removed, and
            // that false becomes code 20.
            retFlg = aFile.delete();
            if (!retFlg)
            {
                throw new IOWrapperException(20,
                                             errMsg);
            }
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
    }

    /**
     * 文字列を含んだファイルを作成します.出力ストリームをクローズします.
     * @param dirPath 対象となるディレクトリ.
     * @param fileName 作成するファイル名.
     * @param str 文字列.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,21]).
     */
    public static void writeString(String dirPath, String fileName, String str)
        throws IOWrapperException
    {
        String str1 = null;
        String filePath = null;
        String errMsg = "dirPath=[" + dirPath + "] fileName=[" + fileName + "] str=[" +
                        str + "] in writeString.";
        boolean retFlg = true;
        OutputStreamWriter  outStream = null;
        FileOutputStream    fileStream = null;

        try
        {
            // Only the directory must exist; the file itself need not, because the stream below
            // creates it when absent.
            retFlg =  isDirectoryExists(dirPath);

            if (!retFlg)
            {
                throw new IOWrapperException(21,
                                             errMsg);
            }
            // The name is appended to the trimmed, separator-terminated directory, for example
            // "/log" and "a.txt" give "/log/a.txt".
            filePath = IOWrapper.getFilePathWithSeparator(dirPath) + fileName;

            // The true flag opens the file in append mode, so each call adds a line after the
            // existing content; overWriteString uses false to truncate instead.
            fileStream = new FileOutputStream(filePath, true);
            // The writer uses the platform default character encoding, so the bytes written for
            // non-ASCII text depend on the running system.
            outStream = new OutputStreamWriter(fileStream);

            // The platform line separator is added after the text, so each call writes one
            // complete line; a null str is written as the text "null" by the concatenation.
            str1 = str + System.getProperty("line.separator");
            outStream.write(str1);
            outStream.flush();

            // Closing here, inside the try, lets a failure while closing be reported as code 1;
            // the close calls in finally then have no further effect on already closed streams.
            outStream.close();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        finally
        {
            // The writer is closed before the underlying stream so buffered characters reach the
            // file; the second close covers the case where the writer was never constructed.
            closeQuietly(outStream);
            closeQuietly(fileStream);
        }
    }

    /**
     * バイト配列を含んだファイルを作成します.ストリームを全てクローズします.
     * @param dirPath 対象となるディレクトリ.
     * @param fileName 作成するファイル名.
     * @param byteArray バイト配列.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,21,22,24]).
     */
    public static void writeFileFromByteArray(String dirPath, String fileName,
                                              byte[] byteArray)
        throws IOWrapperException
    {
        FileOutputStream  fileOutStream = null;
        BufferedOutputStream  outStream = null;
        String filePath = null;
        String errMsg = "dirPath=[" + dirPath + "] fileName=[" + fileName + "] " +
                        "in writeFileFromByteArray.";
        boolean retFlg = true;

        try
        {
            // The null check comes first, so a null array is code 24 even when the directory is
            // also missing.
            if (byteArray == null)
            {
                throw new IOWrapperException(24,
                                            errMsg);
            }

            retFlg =  isDirectoryExists(dirPath);
            if (!retFlg)
            {
                throw new IOWrapperException(21,
                                             errMsg);
            }
            filePath = IOWrapper.getFilePathWithSeparator(dirPath) + fileName;
            // An existing regular file at the target is code 22; unlike writeString, this method
            // never appends to or replaces a file.
            retFlg = isFileExists(filePath);
            if (retFlg)
            {
                throw new IOWrapperException(22,
                                             errMsg);
            }
            // The FileOutputStream is opened without append, and the check above has already
            // ensured no regular file sits at this path.
            fileOutStream = new FileOutputStream(filePath);
            outStream = new BufferedOutputStream(fileOutStream);

            // The whole array is written in one call through the buffer, and the flush pushes it
            // to the file stream before the close sequence.
            outStream.write(byteArray);
            outStream.flush();

            //ストリームを全てクローズする
            outStream.close();
            // Closing the buffered stream first has already closed the file stream beneath it, so
            // these two calls act on a closed stream.
            fileOutStream.flush();
            fileOutStream.close();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        finally
        {
            // Closing again in finally covers the early-exit paths, such as a write that throws
            // before the explicit close calls are reached.
            closeQuietly(outStream);
            closeQuietly(fileOutStream);
        }
    }

    /**
     * ファイルをバイト配列に読み込みます.
     * @param filePath ファイルパス.
     * @return ファイルから読み込んだバイト配列.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,23]).
     */
    public static byte[] readFileToByteArray(String filePath)
        throws IOWrapperException
    {
        File    aFile = null;
        byte[]  retBytes = null;
        long length = 0l;
        int offset = 0;
        int count = 0;
        FileInputStream fileInStream = null;
        String errMsg = "filePath=[" + filePath + "] in readFileToByteArray.";
        boolean retFlg = true;

        try
        {
            // A directory path counts as missing here and yields code 23, the same code as an
            // absent file.
            retFlg = isFileExists(filePath);
            if (!retFlg)
            {
                throw new IOWrapperException(23,
                                             errMsg);
            }
            aFile = new File(filePath);
            // The array is sized from the file length taken before reading, so bytes appended
            // after this point are not read.
            length = aFile.length();

            // Java arrays are indexed by int, so a file longer than Integer.MAX_VALUE bytes cannot
            // fit in one array and is reported as code 1.
            if (length > Integer.MAX_VALUE)
            {
                throw new IOWrapperException(1,
                                             errMsg);
            }
            retBytes = new byte[ (int)length ]; // intへのキャストがOKか.

            fileInStream = new FileInputStream(filePath);
            // An empty file gives a zero-length array and the loop never runs, so an empty array
            // is returned rather than null.
            while (offset < retBytes.length)
            {
                // A single read may return fewer bytes than requested, so the loop keeps asking
                // for the remainder; for a 10-byte file a first read of 6 moves offset to 6 and
                // the next call asks for 4.
                count = fileInStream.read(retBytes, offset, retBytes.length - offset);
                // A read result of -1 means end of file was reached before the array filled, for
                // example because the file shrank after its length was taken, and this is reported
                // as code 1.
                if (count < 0)
                {
                    throw new IOWrapperException(1,
                                                 errMsg);
                }
                offset += count;
            }

            //ストリームをクローズする
            fileInStream.close();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        finally
        {
            closeQuietly(fileInStream);
        }
        // The array is returned only after it is completely filled, since every shorter outcome
        // leaves through an exception above.
        return retBytes;
    }

    /**
     * シリアライズ可能なオブジェクトを含んだファイルを作成します.全ストリームをクローズします.
     * @param dirPath 対象となるディレクトリ.
     * @param fileName 作成するファイル名.
     * @param serializable Serializable.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,21,22,25]).
     */
    public static void writeFileFromSerializable(String dirPath, String fileName,
                                                 Serializable serializable)
        throws IOWrapperException
    {
        FileOutputStream  fileOutStream = null;
        ObjectOutputStream  outStream = null;
        String filePath = null;
        String errMsg = "dirPath=[" + dirPath + "] fileName=[" + fileName + "] " +
                        "in writeFileFromSerializable.";
        boolean retFlg = true;

        try
        {
            // The null check precedes the directory and file checks, so a null object is code 25
            // even when the target is also invalid.
            if (serializable == null)
            {
                throw new IOWrapperException(25,
                                             errMsg);
            }
            retFlg =  isDirectoryExists(dirPath);

            if (!retFlg)
            {
                throw new IOWrapperException(21,
                                             errMsg);
            }
            filePath = IOWrapper.getFilePathWithSeparator(dirPath) + fileName;
            // As with the byte-array writer, an existing regular file at the target is code 22 and
            // is left untouched.
            retFlg = isFileExists(filePath);

            if (retFlg)
            {
                throw new IOWrapperException(22,
                                             errMsg);
            }

            fileOutStream = new FileOutputStream(filePath);
            // Constructing the ObjectOutputStream writes the serialization stream header to the
            // file at once, before any object is written.
            outStream = new ObjectOutputStream(fileOutStream);


            // Java serialization writes the object and everything it references; a
            // non-serializable member makes this throw NotSerializableException, which is reported
            // as code 1.
            outStream.writeObject(serializable);
            outStream.flush();

            //ストリームをクローズする
            outStream.close();
            fileOutStream.flush();
            fileOutStream.close();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        finally
        {
            // The object stream is closed before the file stream; if the ObjectOutputStream was
            // never built, the file stream is still closed by the second call.
            closeQuietly(outStream);
            closeQuietly(fileOutStream);
        }
    }

    /**
     * ファイルをSerializble形式で読み込みます.
     * @param filePath ファイルパス.
     * @return ファイルから読み込んだSerializable.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,23]).
     */
    public static Serializable readFileToSerializable(String filePath)
        throws IOWrapperException
    {
        FileInputStream fileInStream = null;
        ObjectInputStream objInStream = null;
        Serializable    ret = null;
        String errMsg = "filePath=[" + filePath + "] in readFileToSerializable.";
        boolean retFlg = true;

        try
        {
            // A missing file or a directory path is code 23, raised before any stream is opened.
            retFlg = isFileExists(filePath);
            if (!retFlg)
            {
                throw new IOWrapperException(23,
                                             errMsg);
            }

            fileInStream = new FileInputStream(filePath);
            // The ObjectInputStream constructor reads and checks the stream header immediately, so
            // a file not written by writeFileFromSerializable typically fails here and is reported
            // as code 1.
            objInStream = new ObjectInputStream(fileInStream);
            // Only the first object in the file is read, and a class that cannot be found on this
            // classpath makes readObject fail with an exception reported as code 1 with its cause.
            ret = (Serializable)objInStream.readObject();
            objInStream.close();
            fileInStream.close();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        finally
        {
            closeQuietly(objInStream);
            closeQuietly(fileInStream);
        }
        return ret;
    }

    /**
     * 文字列を含んだファイルに上書きします.出力ストリームをクローズします.
     * @param dirPath 対象となるディレクトリ.
     * @param fileName 上書き対象となるファイル名.
     * @param str 文字列.
     * @throws IOWrapperException 例外発生時にthrowされます(errorCode=[1,2,21]).
     */
    public static void overWriteString(String dirPath, String fileName, String str)
        throws IOWrapperException
    {
        String str1 = null;
        String filePath = null;
        String errMsg = "dirPath=[" + dirPath + "] fileName=[" + fileName + "] str=[" +
                        str + "] in overWriteString.";
        boolean retFlg = true;
        OutputStreamWriter  outStream = null;
        FileOutputStream    fileStream = null;

        try
        {
            retFlg =  isDirectoryExists(dirPath);

            if (!retFlg)
            {
                throw new IOWrapperException(21,
                                             errMsg);
            }
            filePath = IOWrapper.getFilePathWithSeparator(dirPath) + fileName;

            // With append set to false an existing file is truncated and a missing one is created,
            // so only the directory has to exist.
            fileStream = new FileOutputStream(filePath, false); //上書き
            outStream = new OutputStreamWriter(fileStream);

            // As in writeString, the platform line separator is added, so the file ends up holding
            // exactly this one line of text.
            str1 = str + System.getProperty("line.separator");
            outStream.write(str1);
            outStream.flush();

            outStream.close();
        }
        catch (SecurityException se)
        {
            throw new IOWrapperException(2, errMsg, se);
        }
        catch (IOWrapperException ex)
        {
            throw ex;
        }
        catch (Exception e)
        {
            throw new IOWrapperException(1, errMsg, e);
        }
        finally
        {
            closeQuietly(outStream);
            closeQuietly(fileStream);
        }
    }

    /**
     * ストリームをクローズします.クローズ時の例外は無視します.
     * @param closeable クローズ対象(null可).
     */
    private static void closeQuietly(Closeable closeable)
    {
        // Null is accepted because the finally blocks pass streams that may never have been
        // constructed when an earlier step failed.
        if (closeable == null)
        {
            return;
        }
        // An IOException on close is swallowed so that it cannot replace the exception already
        // propagating out of the caller's try block; by the Closeable contract, closing an already
        // closed stream has no effect.
        try
        {
            closeable.close();
        }
        catch (IOException e)
        {
            // 無視する
        }
    }

}
