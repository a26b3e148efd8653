/*
 * Each public operation reads the request's children through text, fills a fresh ItemInfoImpl,
 * calls the matching JXMSTransferSoap method and builds the reply with response and add. A missing
 * request element arrives as null, and a null result field is left out of the reply. Document
 * bytes travel as Base64, decoded on PutDocument and encoded on GetDocument, and any exception
 * becomes an AxisFault that keeps its message and cause.
 */
package jp.alvevia.sfi.bizx.server.communication;

import java.util.Base64;

import javax.xml.namespace.QName;

import jp.alvevia.sfi.bizx.server.adapter.ItemInfoImpl;
import jp.alvevia.sfi.bizx.server.commons.Constant;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;

/**
 * BizXトランスファーSOAPサービスクラス
 *
 * Axis2 (RawXMLINOutMessageReceiver) から操作ごとに呼ばれ、リクエストメッセージを
 * ItemInfoImpl に詰めて JXMSTransferSoap を呼び出し、その結果をレスポンスメッセージで返します。
 * レスポンスの要素はリクエストと同じ名前空間に属します。
 */
public class JXMSTransferService {

  /**
   * コンストラクタ
   * 設定ファイルのパスを既定値（作業ディレクトリ jakarta-tomcat-5.0.28/bin からの相対パス）に設定します。
   *
   * @throws   Exception  予期せぬエラーが発生したとき
   */
  public JXMSTransferService() throws Exception {
    // The paths are static on ItemInfoImpl, so each new service instance sets the same values
    // again for every ItemInfoImpl.
    ItemInfoImpl.setInitConfFilePath(Constant.DEF_CONF_FILE_PATH);
    ItemInfoImpl.setInitLogConfFilePath(Constant.DEF_LOG_CONF_FILE_PATH);
  }

  /**
   * PutDocument
   *
   * @param    request  PutDocument{messageId, data, senderId, receiverId, formatType, documentType, compressType}
   * @return            PutDocumentResponse{PutDocumentResult}
   * @throws   AxisFault  システムエラーが発生したとき（SOAPフォールト）
   */
  public OMElement PutDocument(OMElement request) throws AxisFault {
    try {
      ItemInfoImpl iteminfo = new ItemInfoImpl();
      iteminfo.setMessageId(text(request, "messageId"));
      String data = text(request, "data");
      // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
      // wrapped data decodes; a missing data element passes null, not an empty array.
      iteminfo.setData(data == null ? null : Base64.getMimeDecoder().decode(data));
      iteminfo.setSenderId(text(request, "senderId"));
      iteminfo.setReceiverId(text(request, "receiverId"));
      iteminfo.setFormatType(text(request, "formatType"));
      iteminfo.setDocumentType(text(request, "documentType"));
      iteminfo.setCompressType(text(request, "compressType"));
      // The boolean from putDocument becomes the text "true" or "false" inside PutDocumentResult.
      return response(request, "PutDocument", new JXMSTransferSoap().putDocument(iteminfo));
    } catch (Exception e) {
      throw new AxisFault(e.getMessage(), e);
    }
  }

  /**
   * GetDocument
   *
   * @param    request  GetDocument{receiverId}
   * @return            GetDocumentResponse{GetDocumentResult, messageId, data, senderId, formatType, documentType, compressType}
   * @throws   AxisFault  システムエラーが発生したとき（SOAPフォールト）
   */
  public OMElement GetDocument(OMElement request) throws AxisFault {
    try {
      ItemInfoImpl iteminfo = new ItemInfoImpl();
      iteminfo.setReceiverId(text(request, "receiverId"));
      boolean rc = new JXMSTransferSoap().getDocument(iteminfo);
      OMElement response = response(request, "GetDocument", rc);
      // Document fields are added only when rc is true; on false the reply holds GetDocumentResult
      // false alone.
      if (rc) {
        add(response, "messageId", iteminfo.getMessageId());
        // A null getData here makes encodeToString throw, and the catch below turns that into an
        // AxisFault.
        add(response, "data", Base64.getEncoder().encodeToString(iteminfo.getData()));
        add(response, "senderId", iteminfo.getSenderId());
        add(response, "formatType", iteminfo.getFormatType());
        add(response, "documentType", iteminfo.getDocumentType());
        add(response, "compressType", iteminfo.getCompressType());
      }
      return response;
    } catch (Exception e) {
      throw new AxisFault(e.getMessage(), e);
    }
  }

  /**
   * ConfirmDocument
   *
   * @param    request  ConfirmDocument{messageId, senderId, receiverId}
   * @return            ConfirmDocumentResponse{ConfirmDocumentResult}
   * @throws   AxisFault  システムエラーが発生したとき（SOAPフォールト）
   */
  public OMElement ConfirmDocument(OMElement request) throws AxisFault {
    try {
      ItemInfoImpl iteminfo = new ItemInfoImpl();
      iteminfo.setMessageId(text(request, "messageId"));
      iteminfo.setSenderId(text(request, "senderId"));
      iteminfo.setReceiverId(text(request, "receiverId"));
      // ConfirmDocument fills only the three ids; data and document fields stay unset.
      return response(request, "ConfirmDocument", new JXMSTransferSoap().confirmDocument(iteminfo));
    } catch (Exception e) {
      throw new AxisFault(e.getMessage(), e);
    }
  }

  /** リクエストの子要素の値（要素がなければnull） */
  private static String text(OMElement request, String name) {
    // The lookup uses the request's own namespace, so a child in another or no namespace reads as
    // null; only the first child of that name counts.
    OMElement e = request.getFirstChildWithName(new QName(request.getNamespaceURI(), name));
    return (e == null) ? null : e.getText();
  }

  /** レスポンス要素 {operation}Response{{operation}Result} を作成します。 */
  private static OMElement response(OMElement request, String operation, boolean result) {
    // The reply reuses the request's namespace object, so the reply and its children share its URI
    // and prefix; operation PutDocument gives PutDocumentResponse holding PutDocumentResult.
    OMElement response = request.getOMFactory().createOMElement(operation + "Response", request.getNamespace());
    add(response, operation + "Result", String.valueOf(result));
    return response;
  }

  /** 値がnullでなければ子要素を追加します。 */
  private static void add(OMElement parent, String name, String value) {
    if (value != null) {
      // Passing the parent as the third argument attaches the new element as its last child, so
      // children appear in call order.
      parent.getOMFactory().createOMElement(name, parent.getNamespace(), parent).setText(value);
    }
  }
}
