/*
 * Filters a text file made of units separated by lines equal to unitDelimiter, returning only the
 * units whose chosen field matches a search value. read collects the lines of each unit, indenting
 * each by two spaces and ending it with a newline. It hands every non-empty unit to writeToTmp,
 * which splits the unit's first line on elementdelimiter and compares the field at the requested
 * 1-based position. Matching units come back prefixed with the delimiter line and are concatenated
 * in file order, while non-matching units contribute nothing. Failures, from a missing file to a
 * position beyond the field count, are raised as plain Exception objects.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

public class FileAnalizer
{
    private final String originalFilePath;

    private final String unitDelimiter;

    private final String elementdelimiter;

    private final int stringBufferSize;

    public FileAnalizer(String argOriginalFilePath, String argUnitDelimiter, String argElementdelimiter,
        int argStringBufferSize)
    {
        originalFilePath = argOriginalFilePath;
        unitDelimiter = argUnitDelimiter;
        elementdelimiter = argElementdelimiter;
        stringBufferSize = argStringBufferSize;
    }

    public String read(int argPosition, String argSearchElement)
        throws Exception
    {
        if (originalFilePath == null)
        {
            throw new Exception("ファイル名が指定されていません : ");
        }

        File originalFile = new File(originalFilePath);
        if (!originalFile.exists())
        {
            throw new Exception(originalFilePath + "が見つかりません : " + originalFilePath);
        }
        else if (!originalFile.canRead())
        {
            throw new Exception(originalFilePath + "を読み込めません : " + originalFilePath);
        }

        FileReader fileReader = new FileReader(originalFile);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        try
        {
            String temp = null;

            StringBuffer unit = new StringBuffer(1024);
            StringBuffer result = new StringBuffer(stringBufferSize);
            while ((temp = bufferedReader.readLine()) != null)
            {
                // Only an exact match counts as a separator. Consecutive separators produce an
                // empty unit, which the length check skips.
                if (temp.equals(unitDelimiter))
                {
                    if (unit.length() != 0)
                    {
                        result.append(writeToTmp(unit.toString(), argPosition, argSearchElement));
                        unit.setLength(0);
                    }
                }
                else
                {
                    if (unit.length() != 0)
                    {
                        unit.append("  " + temp + "\n");
                    }
                    else
                    {
                        unit.append("  " + temp + "\n");
                    }
                }
            }

            // Flushes the last unit, which has no separator after it when the file does not end
            // with one.
            if (unit.length() != 0)
            {
                result.append(writeToTmp(unit.toString(), argPosition, argSearchElement));
            }

            bufferedReader.close();
            fileReader.close();

            return result.toString();
        }
        catch (Exception exception)
        {
            // Closes both readers before rethrowing and swallows any error from closing, so the
            // original exception is the one that propagates.
            try
            {
                bufferedReader.close();
                fileReader.close();
            }
            catch (Exception exception2)
            {
                // Do nothing.
            }

            throw exception;
        }
    }

    private String writeToTmp(String argUnit, int argPosition, String argSearchElement)
        throws Exception
    {
        StringTokenizer stringTokenizer = new StringTokenizer(argUnit, "\n");

        if (!stringTokenizer.hasMoreTokens())
        {
            throw new Exception("１行目がありません : " + originalFilePath);
        }
        else
        {
            String firstLine = stringTokenizer.nextToken();

            String elementPosition = null;

            StringTokenizer tokenizer = new StringTokenizer(firstLine, elementdelimiter);
            // The loop keeps the argPosition-th token. The first token includes the two-space
            // indent added in read: with delimiter ',' and first line 'a,ERROR', position 2 yields
            // 'ERROR' but position 1 yields '  a', not 'a'.
            for (int i = 0; i < argPosition; i++)
            {
                if (tokenizer.hasMoreTokens())
                {
                    elementPosition = tokenizer.nextToken();
                }
                else
                {
                    throw new Exception("位置の指定が大きすぎます : " + originalFilePath);
                }
            }

            // Reached when argPosition is zero or negative, since the loop above then never runs.
            if (elementPosition == null)
            {
                throw new Exception("位置の指定が大きすぎます : " + originalFilePath);
            }
            else
            {
                if (elementPosition.equals(argSearchElement))
                {
                    // Re-inserts the separator line so that the returned units keep the file's
                    // layout.
                    return new String(unitDelimiter + "\n" + argUnit);
                }
                else
                {
                    return "";
                }
            }
        }
    }

    public synchronized String getElementdelimiter()
    {
        return elementdelimiter;
    }

    public synchronized String getOriginalFilePath()
    {
        return originalFilePath;
    }

    public synchronized String getUnitDelimiter()
    {
        return unitDelimiter;
    }

}
