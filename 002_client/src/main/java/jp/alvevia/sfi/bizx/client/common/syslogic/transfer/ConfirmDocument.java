/*
 * Sends a confirmation for one message, identified by message ID, sender and receiver, and reports
 * whether it was accepted. exec chooses the transport on each call: when CommCommandCommon reports
 * a server adapter it calls NativeConnectorImpl directly with an ItemInfoImpl, otherwise it calls
 * the ConfirmDocument operation on the Axis2 stub from the inherited createService(), sending the
 * inherited header_ along. Both paths write a level-5 log entry before and after the call.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.transfer;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.communication.CommCommandCommon;
import jp.alvevia.sfi.bizx.server.adapter.ItemInfoImpl;
import jp.alvevia.sfi.bizx.server.adapter.NativeConnectorImpl;

import org.apache.axis2.JXMSTransferStub;

public class ConfirmDocument extends TransferDocument
{
    // 引数
    private String messageId_ = null;
    private String senderId_ = null;
    private String receiverId_ = null;

    /**
     * コンストラクタ
     *
     * @param strMessageId  メッセージID
     * @param strSenderId   送信元ユニークID
     * @param strReceiverId 送信先ユニークID
     */
    public ConfirmDocument( String strMessageId, String strSenderId, String strReceiverId )
    {
        // Values are stored unchanged; null is not rejected and is passed on to whichever
        // transport exec uses.
        messageId_ = strMessageId;
        senderId_ = strSenderId;
        receiverId_ = strReceiverId;
    }

    /**
     * <p>BizX WebAPI で公開されている ConfirmDocument メソッドを実行する。</p>
     *
     * @exception   Exception BizX WebAPI 呼び出し時に発生した例外をスローする。
     */
    public boolean exec()
        throws Exception
    {
        boolean result = false;
        JXMSTransferStub.ConfirmDocumentResponse response = null;
        
        // BizX WebAPI を実行する (ConfirmDocument)
        LogWriter.getInstance().putLog(5,
                                       "CT999", "｜ConfirmDocument直前。"
                                       + "messageId=[" + messageId_ + "] "
                                       + "senderId=[" + senderId_ + "] "
                                       + "receiverId=[" + receiverId_ + "]");

        // Checked on every exec, so two calls on the same object can take different transports.
        if(CommCommandCommon.getInstance().isServerAdapter()){
            ItemInfoImpl itemInfo = new ItemInfoImpl();
            itemInfo.setMessageId(messageId_);
            itemInfo.setSenderId(senderId_);
            itemInfo.setReceiverId(receiverId_);
            NativeConnectorImpl connector = new NativeConnectorImpl();
            connector.confirmDocument(itemInfo);
            // Only a result info of exactly 1 counts as success; any other value leaves result
            // false without an exception.
            if(itemInfo.getResultInfo() ==1 )
            {
                result =  true;
            }
            
        }else{
	        JXMSTransferStub stub = null;
	        JXMSTransferStub.ConfirmDocument document = null;
	        JXMSTransferStub.MessageHeader0 header = null;
	
	        document = new JXMSTransferStub.ConfirmDocument();
	        response = new JXMSTransferStub.ConfirmDocumentResponse();
	        header = new JXMSTransferStub.MessageHeader0();
	        // Wraps the base-class header_ value in the SOAP header object sent with the request.
	        header.setMessageHeader( header_ );
	        document.setMessageId( messageId_ );
	        document.setSenderId( senderId_ );
	        document.setReceiverId( receiverId_ );
	        stub = createService();
	        response = stub.ConfirmDocument( document, header );
	        stub = null; header = null; document = null;
	        
	        // On the remote path success is the response's boolean flag; a failed call itself
	        // surfaces as an exception from stub.ConfirmDocument, not as false.
	        result =  response.getConfirmDocumentResult();
        }
        LogWriter.getInstance().putLog(5,
                                       "CT999", "｜ConfirmDocument直後。"
                                       + "result=[" + result + "]");
        return result;
    }
}
