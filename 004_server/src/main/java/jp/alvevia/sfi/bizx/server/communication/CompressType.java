/*
 * Maps a compression format, given either as a numeric code 1 to 4 or as its MIME type, to a
 * four-entry Hashtable of code, display name, extension and MIME type. The last match is kept for
 * the getters to read. Both lookups return false for an unknown key and then leave any earlier
 * table unchanged. A lookup must therefore have returned true at least once before any getter is
 * called.
 */
package jp.alvevia.sfi.bizx.server.communication;

import java.math.BigDecimal;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;

public class CompressType extends BizXBase
{
    private Agent agent_ = null;

    /** 取得したサーバー圧縮形式情報の値を格納 */
    private java.util.Hashtable compressTypeInfo_ = null;

    /** サーバー側圧縮形式コード */
    public int getServerCompressType() {
        // The code is stored as a BigDecimal and converted back here, e.g. after a lookup with
        // "application/gzip" this returns 4; before any successful lookup the table is null and
        // this call throws NullPointerException.
        return ((BigDecimal) compressTypeInfo_.get("SERVER_COMPRESS_TYPE")).intValue();
    }

    /** サーバー側圧縮形式名称 */
    public String getName()
    {
        return (String) compressTypeInfo_.get("NAME");
    }

    /** 圧縮形式拡張子 */
    public String getExtension()
    {
        return (String) compressTypeInfo_.get("EXTENSION");
    }

    /** 圧縮形式を識別するためのMIME Media Type */
    public String getMimeMediaType()
    {
        return (String) compressTypeInfo_.get("MIME_MEDIA_TYPE");
    }

    /**
     * コンストラクター。<br>
     *
     */
    public CompressType(Agent agent) throws Exception
    {
        try	{
            agent_ = agent;
        }
        catch (Exception ex) {
            throw new CustomException(0, ex);
        }
    }

    /**
     * キー（サーバー側圧縮形式コード）からサーバー側圧縮形式情報を取得する。
     *
     * @param serverCompressType
     *        圧縮形式コード
     * @return
     *        結果
     * @throws
     *       Exception
     */
    public boolean getCompressTypeInfo(int serverCompressType) throws Exception
    {
        boolean ret = true;

        try	{
            // Codes 1 to 4 select zip, jar, tar and gz; any other code returns false without
            // touching the stored table.
            switch (serverCompressType) {
                case 1:
                    compressTypeInfo_ = createCompressTypeInfo(1, "Zigzag In line Package 形式", "zip", "application/zip");
                    break;
                case 2:
                    compressTypeInfo_ = createCompressTypeInfo(2, "Java Archiver 形式", "jar", "application/java-archiver");
                    break;
                case 3:
                    compressTypeInfo_ = createCompressTypeInfo(3, "Tape Archiver 形式", "tar", "application/x-tar");
                    break;
                case 4:
                    compressTypeInfo_ = createCompressTypeInfo(4, "GNU ZIP 形式", "gz", "application/gzip");
                    break;

                default:
                    ret = false;
                    break;
            }
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return (ret);
    }

    /**
     * キー（MIME Media Type）からサーバー側圧縮形式情報を取得する。
     *
     * @param mimeMediaType
     *        MIME Media Type
     * @return
     *        結果
     * @throws
     *       Exception
     */
    public boolean getCompressTypeInfo(String mimeMediaType) throws Exception
    {
        boolean ret = true;

        try	{

            // Matching uses equals, so it is exact and case-sensitive: "Application/Zip" returns
            // false. A null argument raises a NullPointerException, which is wrapped as
            // CustomException code 1.
            if (mimeMediaType.equals("application/zip")) {
                compressTypeInfo_ = createCompressTypeInfo(1, "Zigzag In line Package 形式", "zip", "application/zip");
            }
            else if (mimeMediaType.equals("application/java-archiver")) {
                compressTypeInfo_ = createCompressTypeInfo(2, "Java Archiver 形式", "jar", "application/java-archiver");
            }
            else if (mimeMediaType.equals("application/x-tar")) {
                compressTypeInfo_ = createCompressTypeInfo(3, "Tape Archiver 形式", "tar", "application/x-tar");
            }
            else if (mimeMediaType.equals("application/gzip")) {
                compressTypeInfo_ = createCompressTypeInfo(4, "GNU ZIP 形式", "gz", "application/gzip");
            }
            else {
                ret = false;
            }
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return (ret);
    }

    /**
     * サーバー側圧縮形式情報を格納する。<br>
     *
     * @return
     *        サーバー側圧縮形式情報
     */
    private Hashtable createCompressTypeInfo(int serverCompressType, String name,
                                             String extension, String mimeMediaType)
    {
        // Keys here must match the getter keys exactly; the code goes in as a BigDecimal because
        // getServerCompressType casts it back from that type.
        Hashtable c = new Hashtable();

        c.put("SERVER_COMPRESS_TYPE", BigDecimal.valueOf(serverCompressType));
        c.put("NAME", name);
        c.put("EXTENSION", extension);
        c.put("MIME_MEDIA_TYPE", mimeMediaType);

        return (c);
    }
}
