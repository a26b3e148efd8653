/*
 * Uploads one file as a document from a sender to a receiver, together with its message ID and its
 * format, document and compression types, and reports whether it was accepted. exec logs the
 * request, then either reads the whole file into a byte array and passes it to NativeConnectorImpl
 * in an ItemInfoImpl when a server adapter is in use, or attaches it as a DataHandler to the Axis2
 * stub request from the inherited createService(). The outcome is logged and returned as a
 * boolean.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.transfer;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.communication.CommCommandCommon;
import jp.alvevia.sfi.bizx.server.adapter.ItemInfoImpl;
import jp.alvevia.sfi.bizx.server.adapter.NativeConnectorImpl;

import org.apache.axis2.JXMSTransferStub;

public class PutDocument extends TransferDocument
{
    // 引数
    private String messageId_ = null;
    /**
     * A path on the local file system; the file is not touched until exec runs, so it must still
     * exist at that point.
     */
    private String filePath_ = null; // ファイルパスを指定すること
    private String senderId_ = null;
    private String receiverId_ = null;
    private String formatType_ = null;
    private String documentType_ = null;
    private String compressType_ = null;

    /**
     * コンストラクタ
     *
     * @param strMessageId      メッセージID
     * @param strFilePath       ファイルパス
     * @param strSenderId       送信元ユニークID
     * @param strReceiverId     送信先ユニークID
     * @param strFormatType     フォーマットタイプ
     * @param strDocumentType   ドキュメントタイプ
     * @param strCompressType   圧縮タイプ
     */
    public PutDocument( String strMessageId, String strFilePath, String strSenderId,
                        String strReceiverId, String strFormatType, String strDocumentType, String strCompressType )
    {
        messageId_ = strMessageId;
        filePath_ = strFilePath;
        senderId_ = strSenderId;
        receiverId_ = strReceiverId;
        formatType_ = strFormatType;
        documentType_ = strDocumentType;
        compressType_ = strCompressType;
        // A null compression type becomes an empty string, so both transports receive a non-null
        // value; the other arguments pass through as given, including null.
        if( compressType_ == null ) compressType_ = "";
    }

    /**
     * <p>BizX WebAPI で公開されている PutDocument メソッドを実行する。</p>
     *
     * @exception   Exception BizX WebAPI 呼び出し時に発生した例外をスローする。
     */
    public boolean exec()
        throws Exception
    {
        boolean result = false;
        JXMSTransferStub.PutDocumentResponse response = null;

        // BizX WebAPI を実行する (PutDocument)
        LogWriter.getInstance().putLog(5,
                                       "CT999", "｜PutDocument直前。"
                                       + "messageId=[" + messageId_ + "] "
                                       + "filePath=[" + filePath_ + "] "
                                       + "senderId=[" + senderId_ + "] "
                                       + "receiverId=[" + receiverId_ + "] "
                                       + "formatType=[" + formatType_ + "] "
                                       + "documentType=[" + documentType_ + "] "
                                       + "compressType=[" + compressType_ + "]");
        if(CommCommandCommon.getInstance().isServerAdapter()){
            ItemInfoImpl itemInfo = new ItemInfoImpl();
            // The entire file is loaded into memory before the connector is called, so memory use
            // grows with file size on this path.
            byte[] data = IOWrapper.readFileToByteArray(this.filePath_);
            itemInfo.setMessageId(messageId_);
            itemInfo.setData(data);
            itemInfo.setSenderId(senderId_);
            itemInfo.setReceiverId(receiverId_);
            itemInfo.setFormatType(formatType_);
            itemInfo.setDocumentType(documentType_);
            itemInfo.setCompressType(compressType_);
            
            NativeConnectorImpl connector = new NativeConnectorImpl();
            connector.putDocument(itemInfo);
            // As in the other transfer classes, only result info 1 means success; any other value
            // returns false without an exception.
            if(itemInfo.getResultInfo() ==1 )
            {
                result =  true;
            }
            itemInfo = null;
            data =null;
            
        }else{
	        JXMSTransferStub stub = null;
	        JXMSTransferStub.PutDocument document = null;
	        JXMSTransferStub.MessageHeader0 header = null;
	        DataHandler data = null;
	
	        document = new JXMSTransferStub.PutDocument();
	        response = new JXMSTransferStub.PutDocumentResponse();
	        header = new JXMSTransferStub.MessageHeader0();
	        header.setMessageHeader( header_ );
	        document.setMessageId( messageId_ );
	        // FileDataSource opens the file only when the attachment is read, so a missing or
	        // unreadable file surfaces during stub.PutDocument rather than here.
	        data = new DataHandler( new FileDataSource( this.filePath_ ) );
	        document.setData( data );
	        document.setSenderId( senderId_ );
	        document.setReceiverId( receiverId_ );
	        document.setFormatType( formatType_ );
	        document.setDocumentType( documentType_ );
	        document.setCompressType( compressType_ );
	        stub = createService();
	        response = stub.PutDocument( document, header );
	        stub = null; header = null; document = null; data = null;
	
	        // Success is the response's boolean flag; a failing call throws from stub.PutDocument
	        // instead of returning false.
	        result = response.getPutDocumentResult();
	        response = null;
        }
        LogWriter.getInstance().putLog(5,
                                       "CT999", "｜PutDocument直後。"
                                       + "result=[" + result + "]");
        return result;
    }
}
