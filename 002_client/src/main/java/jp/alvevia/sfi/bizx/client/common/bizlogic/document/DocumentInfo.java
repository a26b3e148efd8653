/*
 * Carries the metadata of one document to send or receive: the four parts of its file name, its
 * path and length, its last-update date and time, and server, data, document, format, compression,
 * sender, receiver and hash values. Setters for the path, date, time and the other string values
 * trim surrounding whitespace and pass null through, while the four file-name part setters and
 * setDataLength store their argument untouched. DocumentList orders entries by getServerId,
 * getFileNameDataParty and getFileNameUniqNum, so those three must be non-null before a document
 * is added there.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.document;

//==============================================================================
//
// DocumentInfo ドキュメント情報を格納する領域
//
//------------------------------------------------------------------------------
public class DocumentInfo
{
    // 送受信するドキュメントの情報
    protected String    fileName_dataType_          = null;
    /**
     * The fileName_ fields are separate from dataType_ and dataParty_; setting one never changes
     * the other.
     */
    protected String    fileName_dataParty_         = null;
    protected String    fileName_uniqNum_           = null;
    protected String    fileName_extension_         = null;
    protected String    filePath_                   = null;
    /**
     * Starts at 0 until setDataLength is called; no sign or range check is made.
     */
    protected long      dataLength_                 = 0;
    protected String    fileLastUpdateDate_         = null;
    protected String    fileLastUpdateTime_         = null;
    protected String    serverId_                   = null;
    protected String    dataType_                   = null;
    protected String    dataParty_                  = null;
    protected String    documentType_               = null;
    protected String    formatType_                 = null;
    protected String    compressType_               = null;
    protected String    senderId_                   = null;
    protected String    receiverId_                 = null;
    protected String    dataHash_                   = null;

    
    /**
     * Stored without trimming, unlike most setters below; the same holds for the other three
     * file-name part setters, so a leading space in the party or unique number changes where
     * DocumentList places the document.
     */
    public void setFileNameDataType( String param_fileName_dataType )
    {
        fileName_dataType_ = param_fileName_dataType;
    }
    public void setFileNameDataParty( String param_fileName_dataParty )
    {
        fileName_dataParty_ = param_fileName_dataParty;
    }
    public void setFileNameUniqNum( String param_fileName_uniqNum )
    {
        fileName_uniqNum_ = param_fileName_uniqNum;
    }
    public void setFileNameExtension( String param_fileName_extension )
    {
        fileName_extension_ = param_fileName_extension;
    }
    /**
     * Trims before storing, so " /data/a.xml " is kept as /data/a.xml, and an all-blank path
     * becomes the empty string rather than null.
     */
    public void setFilePath( String param_filePath )
    {
        if ( param_filePath != null) {
            param_filePath = param_filePath.trim();
        }
        filePath_ = param_filePath;
    }
    public void setDataLength( long param_dataLength )
    {
        dataLength_ = param_dataLength;
    }
    /**
     * Date and time are kept as two separate trimmed strings; nothing here checks their format or
     * combines them.
     */
    public void setFileLastUpdateDate( String param_fileLastUpdateDate )
    {
        if ( param_fileLastUpdateDate != null) {
            param_fileLastUpdateDate = param_fileLastUpdateDate.trim();
        }
        fileLastUpdateDate_ = param_fileLastUpdateDate;
    }
    public void setFileLastUpdateTime( String param_fileLastUpdateTime )
    {
        if ( param_fileLastUpdateTime != null) {
            param_fileLastUpdateTime = param_fileLastUpdateTime.trim();
        }
        fileLastUpdateTime_ = param_fileLastUpdateTime;
    }
    /**
     * Trimmed like the path; this is the first key DocumentList sorts on, so the trimmed form
     * decides where the document is placed.
     */
    public void setServerId( String param_serverId )
    {
        if ( param_serverId != null) {
            param_serverId = param_serverId.trim();
        }
        serverId_ = param_serverId;
    }
    public void setDataType( String param_dataType )
    {
        if ( param_dataType != null) {
            param_dataType = param_dataType.trim();
        }
        dataType_ = param_dataType;
    }
    public void setDataParty( String param_dataParty )
    {
        if ( param_dataParty != null) {
            param_dataParty = param_dataParty.trim();
        }
        dataParty_ = param_dataParty;
    }
    public void setDocumentType( String param_documentType )
    {
        if ( param_documentType != null) {
            param_documentType = param_documentType.trim();
        }
        documentType_ = param_documentType;
    }
    public void setFormatType( String param_formatType )
    {
        if ( param_formatType != null) {
            param_formatType = param_formatType.trim();
        }
        formatType_ = param_formatType;
    }
    public void setCompressType( String param_compressType )
    {
        if ( param_compressType != null) {
            param_compressType = param_compressType.trim();
        }
        compressType_ = param_compressType;
    }
    public void setSenderId( String param_senderId )
    {
        if ( param_senderId != null) {
            param_senderId = param_senderId.trim();
        }
        senderId_ = param_senderId;
    }
    public void setReceiverId( String param_receiverId )
    {
        if ( param_receiverId != null) {
            param_receiverId = param_receiverId.trim();
        }
        receiverId_ = param_receiverId;
    }
    /**
     * Trims the hash text only; the value is not checked or recomputed here.
     */
    public void setDataHash( String param_dataHash )
    {
        if ( param_dataHash != null) {
            param_dataHash = param_dataHash.trim();
        }
        dataHash_ = param_dataHash;
    }
        

    /**
     * Getters return fields exactly as stored, or null when the matching setter was never called.
     */
    public String   getFileNameDataType()
    {
        return ( fileName_dataType_ );
    }
    public String   getFileNameDataParty()
    {
        return ( fileName_dataParty_ );
    }
    public String   getFileNameUniqNum()
    {
        return ( fileName_uniqNum_ );
    }
    public String   getFileNameExtension()
    {
        return ( fileName_extension_ );
    }
    public String   getFilePath()
    {
        return ( filePath_ );
    }
    public long   getDataLength()
    {
        return ( dataLength_ );
    }
    public String   getFileLastUpdateDate()
    {
        return ( fileLastUpdateDate_ );
    }
    public String   getFileLastUpdateTime()
    {
        return ( fileLastUpdateTime_ );
    }
    public String   getServerId()
    {
        return ( serverId_ );
    }
    public String   getDataType()
    {
        return ( dataType_ );
    }
    public String   getDataParty()
    {
        return ( dataParty_ );
    }
    public String   getDocumentType()
    {
        return ( documentType_ );
    }
    public String   getFormatType()
    {
        return ( formatType_ );
    }
    public String   getCompressType()
    {
        return ( compressType_ );
    }
    public String   getSenderId()
    {
        return ( senderId_ );
    }
    public String   getReceiverId()
    {
        return ( receiverId_ );
    }
    public String   getDataHash()
    {
        return ( dataHash_ );
    }

}
