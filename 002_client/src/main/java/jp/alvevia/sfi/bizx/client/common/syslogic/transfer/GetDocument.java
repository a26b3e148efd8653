/*
 * Fetches a document waiting for a given receiver and exposes its contents through getters once
 * exec has returned true. The results live in JAX-RPC holder objects shared between exec and the
 * getters: the constructor fills only the receiver ID, and a successful exec writes the message
 * ID, file bytes, sender, format, document and compression types. Like the other transfer classes,
 * exec goes through NativeConnectorImpl when a server adapter is configured and through the Axis2
 * stub otherwise. Before exec, or after it returns false, every getter except getReceiverId
 * returns null.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.transfer;

import java.io.InputStream;

import javax.activation.DataHandler;
import javax.xml.rpc.holders.ByteArrayHolder;
import javax.xml.rpc.holders.StringHolder;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.communication.CommCommandCommon;
import jp.alvevia.sfi.bizx.server.adapter.ItemInfoImpl;
import jp.alvevia.sfi.bizx.server.adapter.NativeConnectorImpl;

import org.apache.axis2.JXMSTransferStub;

public class GetDocument extends TransferDocument
{
    // 引数
    private StringHolder holder_messageId_ = null;
    private ByteArrayHolder holder_fileData_ = null;
    private StringHolder holder_senderId_ = null;
    private StringHolder holder_receiverId_ = null;
    private StringHolder holder_formatType_ = null;
    private StringHolder holder_documentType_ = null;
    private StringHolder holder_compressType_ = null;

    /**
     * コンストラクタ
     *
     * @param strReceiverId 送信先ユニークID
     */
    public GetDocument(  String strReceiverId )
    {
        holder_messageId_ = new StringHolder();
        holder_fileData_ = new ByteArrayHolder();
        holder_senderId_ = new StringHolder();
        // The receiver holder is the request input; on the adapter path a successful exec also
        // overwrites it with the receiver ID returned by the connector.
        holder_receiverId_ = new StringHolder( strReceiverId );
        holder_formatType_ = new StringHolder();
        holder_documentType_ = new StringHolder();
        holder_compressType_ = new StringHolder();
    }

    /**
     * <p>メッセージIDを返却する。</p>
     *
     * @return      メッセージID
     */
    public String getMessageId()
    {
        return holder_messageId_.value;
    }

    /**
     * <p>ファイルデータを返却する。</p>
     *
     * @return      ファイルデータ
     */
    public byte[] getFileData()
    {
        // Returns the array held by the holder itself; it is null until a successful exec and
        // empty when the remote response carried no attachment.
        return holder_fileData_.value;
    }
    /**
     * <p>送信元ユニークIDを返却する。</p>
     *
     * @return      送信元ユニークID
     */
    public String getSenderId()
    {
        return holder_senderId_.value;
    }

    /**
     * <p>送信先ユニークIDを返却する。</p>
     *
     * @return      送信先ユニークID
     */
    public String getReceiverId()
    {
        return holder_receiverId_.value;
    }

    /**
     * <p>フォーマットタイプを返却する。</p>
     *
     * @return      フォーマットタイプ
     */
    public String getFormatType()
    {
        return holder_formatType_.value;
    }

    /**
     * <p>ドキュメントタイプを返却する。</p>
     *
     * @return      ドキュメントタイプ
     */
    public String getDocumentType()
    {
        return holder_documentType_.value;
    }

    /**
     * <p>圧縮タイプを返却する。</p>
     *
     * @return      圧縮タイプ
     */
    public String getCompressType()
    {
        return holder_compressType_.value;
    }

    /**
     * <p>BizX WebAPI で公開されている GetDocument メソッドを実行する。</p>
     *
     * @exception   Exception BizX WebAPI 呼び出し時に発生した例外をスローする。
     */
    public boolean exec()
        throws Exception
    {
        boolean result = false;
        JXMSTransferStub.GetDocumentResponse response = null;

        // BizX WebAPI を実行する (GetDocument)
        LogWriter.getInstance().putLog(5,
                                       "CT999", "｜GetDocument直前。"
                                       + "receiverId=[" + holder_receiverId_.value + "]");
        // The same server-adapter switch as in ConfirmDocument and PutDocument decides the
        // transport on each call.
        if(CommCommandCommon.getInstance().isServerAdapter()){
            ItemInfoImpl itemInfo = new ItemInfoImpl();
            itemInfo.setReceiverId(holder_receiverId_.value);
            NativeConnectorImpl connector = new NativeConnectorImpl();
            connector.getDocument(itemInfo);
            // Only result info 1 counts as success; then every field is copied from the connector,
            // otherwise the holders keep their previous values.
            if(itemInfo.getResultInfo() ==1 )
            {
                result =  true;
                holder_messageId_.value = itemInfo.getMessageId();
                holder_fileData_.value = itemInfo.getData();
                holder_senderId_.value = itemInfo.getSenderId();
                // Only this path refreshes the receiver ID; the remote path leaves the
                // constructor's value in place.
                holder_receiverId_.value = itemInfo.getReceiverId();
                holder_formatType_.value = itemInfo.getFormatType();
                holder_documentType_.value = itemInfo.getDocumentType();
                holder_compressType_.value = itemInfo.getCompressType();
            }
            
        }else{
	        JXMSTransferStub stub = null;
	        JXMSTransferStub.GetDocument document = null;
	        JXMSTransferStub.MessageHeader0 header = null;
	
	        document = new JXMSTransferStub.GetDocument();
	        response = new JXMSTransferStub.GetDocumentResponse();
	        header = new JXMSTransferStub.MessageHeader0();
	        header.setMessageHeader( header_ );
	        document.setReceiverId( holder_receiverId_.value );
	        stub = createService();
	        response = stub.GetDocument( document, header );
	        // When the response flag is false the response's other fields are not read at all.
	        result = response.getGetDocumentResult();
	        if( result )
	        {
	            byte data[] = null;
	            // The file contents arrive as a DataHandler attachment rather than inline bytes.
	            DataHandler dh = response.getData();
	            if( dh != null )
	            {
	                // The whole attachment is read into memory; try-with-resources closes the
	                // stream even if readAllBytes throws.
	                try( InputStream in = dh.getInputStream() )
	                {
	                    data = in.readAllBytes();
	                }
	            }
	            else
	            {
	                // A missing attachment becomes an empty array, so a successful result never
	                // leaves fileData null on this path and the length logged below is 0.
	                data = new byte[ 0 ];
	            }
	
	            holder_messageId_.value = response.getMessageId();
	            holder_fileData_.value = data;
	            holder_senderId_.value = response.getSenderId();
	            holder_formatType_.value = response.getFormatType();
	            holder_documentType_.value = response.getDocumentType();
	            holder_compressType_.value = response.getCompressType();
	        }
        }
        // The success entry logs the file size rather than its bytes, along with every returned
        // field; the failure entry logs only the flag.
        if( result )
        {
            LogWriter.getInstance().putLog(5,
                                           "CT999", "｜GetDocument直後。"
                                           + "result=[" + result + "] "
                                           + "messageId=[" + holder_messageId_.value + "] "
                                           + "fileData.size=[" + holder_fileData_.value.length + "] "
                                           + "senderId=[" + holder_senderId_.value + "] "
                                           + "receiverId=[" + holder_receiverId_.value + "] "
                                           + "formatType=[" + holder_formatType_.value + "] "
                                           + "documentType=[" + holder_documentType_.value + "]"
                                           + "compressType=[" + holder_compressType_.value + "]");
        }
        else
        {
            LogWriter.getInstance().putLog(5,
                                           "CT999", "｜GetDocument直後。"
                                           + "result=[" + result + "]");
        }

        return result;
    }
}
