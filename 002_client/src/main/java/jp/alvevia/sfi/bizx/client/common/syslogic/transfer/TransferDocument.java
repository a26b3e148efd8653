/*
 * Sets up one SOAP document exchange. A subclass fills in the server URL, optional basic-auth
 * credentials, a timeout, a proxy switch and message-header fields through the setters, and then
 * its exec() calls createService() to get a JXMSTransferStub built from that state. The single
 * MessageHeader made in the constructor lives as long as the object, so header values from earlier
 * setMessageHeader calls stay until they are overwritten. createService only reads the fields, so
 * setters must run before it; a setter called later affects only stubs built afterwards. Proxy
 * host, port and credentials come from JVM system properties, not from fields.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.transfer;

import javax.xml.rpc.ServiceException;
import javax.xml.soap.SOAPException;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;

import org.apache.axis2.AxisFault;
import org.apache.axis2.JXMSTransferStub;

/**
 * 転送文書抽象クラスです。
 */
public abstract class TransferDocument
{
  /**
   * Keys of JVM system properties; createService reads the four http.* keys when the proxy switch
   * is on.
   */
  protected static final String HTTP_PROXY_HOST_PROP  = "http.proxyHost";
  protected static final String HTTP_PROXY_PORT_PROP  = "http.proxyPort";
  protected static final String HTTP_PROXY_USER_PROP  = "http.proxyUser";
  protected static final String HTTP_PROXY_PW_PROP    = "http.proxyPassword";

  protected static final String HTTPS_PROXY_HOST_PROP = "https.proxyHost";
  protected static final String HTTPS_PROXY_PORT_PROP = "https.proxyPort";
  protected static final String HTTPS_PROXY_USER_PROP = "https.proxyUser";
  protected static final String HTTPS_PROXY_PW_PROP   = "https.proxyPassword";

  protected String serverURL_            = null;  // サーバURL
  /**
   * Set only by sethttpAuthInfo; no method in this class turns it back off once it is true.
   */
  protected boolean doHttpAuth_          = false; // HTTP基本認証を行うかどうか
  protected String httpAuthUserName_     = null;  // HTTP認証＞ユーザ名
  protected String httpAuthPassword_     = null;  // HTTP認証＞パスワード
  protected JXMSTransferStub.MessageHeader header_
                                         = null;  // SOAPヘッダ情報(JXMSTransferStub)
  /**
   * Zero or a negative value leaves the stub's own timeout in place, because createService passes
   * this value on only when it is greater than zero.
   */
  protected long   timeOut_              = 0;     // 処理タイムアウト時間(ミリ秒)
  protected boolean   isProxyEnable_     = false; // プロキシはあるか
  protected boolean   isSslEnable_       = false; // SSL通信を行うか

  /**
   * exec()は実際の処理を実行します。
   * @return 実行結果(true:成功
   *                 false:失敗)
   * @exception Exception 各種例外
   */
  public abstract boolean exec() throws Exception;

  /**
   * コンストラクタです。
   */
  public TransferDocument()
  {
    // Created once per object; both setMessageHeader overloads write into this same instance, and
    // createService logs its fields.
    header_ = new JXMSTransferStub.MessageHeader();

    // The credentials start as non-null strings. They are passed to the stub only after
    // sethttpAuthInfo has replaced them.
    httpAuthUserName_ = "";
    httpAuthPassword_ = "";
  }

  /**
   * setServerURL()はサーバURLを設定します。
   * @param serverURL サーバURL
   */
  public void setServerURL(String serverURL)
  {
    this.serverURL_ = serverURL;
  }

  /**
   * sethttpAuthInfo()はHTTP基本認証情報を設定します。
   * @param httpAuthUserName    HTTP基本認証_ユーザ名
   * @param httpAuthPassword    HTTP基本認証_パスワード
   */
  public void sethttpAuthInfo(String httpAuthUserName,
                              String httpAuthPassword)
  {
    // Any call turns basic authentication on, even with null or empty arguments; createService
    // then hands the pair to the stub.
    doHttpAuth_ = true;

    this.httpAuthUserName_ = httpAuthUserName;
    this.httpAuthPassword_ = httpAuthPassword;
  }

  /**
   * setTimeOutInMilliSeconds()は、処理タイムアウト時間の設定を行います。
   * @param timeOut 処理タイムアウト時間(ミリ秒)
   */
  public void setTimeOutInMilliSeconds(long timeOut)
  {
    this.timeOut_ = timeOut;
  }

  /**
   * setProxyEnable()は、プロキシ接続するか、プロキシ接続するならSSL通信するかを設定します。
   * @param isProxyEnable プロキシ有効か
   * @param isSslEnable   SSL接続するか
   */
  public void setProxyEnable(boolean isProxyEnable,
                             boolean isSslEnable)
  {
    this.isProxyEnable_ = isProxyEnable;
    this.isSslEnable_   = isSslEnable;
  }

  /**
   * setMessageHeader()は追加メッセージヘッダー設定を行います。
   * @param to          宛先IDまたは隠蔽ID
   * @param from        送信元ID
   * @param messageId   メッセージIdヘッダ
   * @param timestamp   タイムスタンプヘッダ
   */
  public void setMessageHeader(String to,
                               String from,
                               String messageId,
                               String timestamp)
  {
    header_.setTo(to);
    header_.setFrom(from);
    header_.setMessageId(messageId);
    header_.setTimestamp(timestamp);
  }

  /**
   * setMessageHeader()は追加メッセージヘッダー設定を行います。
   * @param to          宛先IDまたは隠蔽ID
   * @param from        送信元ID
   * @param messageId   メッセージIdヘッダ
   * @param timestamp   タイムスタンプヘッダ
   * @param documentType documentTypeヘッダ
   * @param formatType  formatTypeヘッダ
   */
  public void setMessageHeader(String to,
                               String from,
                               String messageId,
                               String timestamp,
                               String documentType,
                               String formatType)
  {
    // Fills the four common fields first. Calling only the four-argument overload leaves
    // documentType and formatType at whatever an earlier call set, or at their initial values.
    setMessageHeader(to, from, messageId, timestamp);
    header_.setDocumentType(documentType);
    header_.setFormatType(formatType);
  }

  /**
   * createService()はJXMSTransferStubオブジェクトを作成します。
   * @return JXMSTransferStubオブジェクト
   * @exception ServiceException
   * @exception SOAPException
   * @exception AxisFault
   */
  protected JXMSTransferStub createService()
          throws javax.xml.rpc.ServiceException,
                 SOAPException,
                 AxisFault
  {
    JXMSTransferStub     stub          = null;
    String userName = null;
    String password = null;
    String host     = null;
    String port     = null;

    // The URL is logged before the stub is built, so the attempted value is on record even if
    // construction throws.
    LogWriter.getInstance().putLog(
                             5,
                             "CT999",
                             "｜サーバURL設定。URL=["
                             + serverURL_
                             + "]");

    // スタブを作成
    stub = new JXMSTransferStub(serverURL_);
    // タイムアウト設定
    if (timeOut_ > 0)
    {
      // Example: timeOut_ = 30000 gives a 30-second limit, while the default of 0 skips this call.
      stub.setTimeOutInMilliSeconds(timeOut_);
    }

    // HTTP基本認証設定
    if (doHttpAuth_ == true)
    {
      LogWriter.getInstance().putLog(
                               5,
                               "CT999",
                               "｜HTTP基本認証設定。UserName=["
                               + this.httpAuthUserName_
                               + "] Password=[********]");

      // The password is masked in the log line above but is passed to the stub as given.
      stub.setHttpAuthtification(this.httpAuthUserName_,
                                 this.httpAuthPassword_);
    }

    // プロキシ設定(HTTPプロキシのシステムプロパティを使用)
    if (isProxyEnable_)
    {
      // The properties are read at each call, so changes to these system properties take effect
      // for the next stub built.
      host     = System.getProperty(HTTP_PROXY_HOST_PROP);
      port     = System.getProperty(HTTP_PROXY_PORT_PROP);
      userName = System.getProperty(HTTP_PROXY_USER_PROP);
      password = System.getProperty(HTTP_PROXY_PW_PROP);

      LogWriter.getInstance().putLog(
                               5,
                               "CT999",
                               "｜プロキシ設定。Host=["
                               + host
                               + "] Port=["
                               + port
                               + "] "
                               + "User=["
                               + userName
                               + "] Password=[********]");

      // Precondition: http.proxyPort must hold a decimal integer while the proxy is enabled. A
      // missing or non-numeric value makes Integer.parseInt throw NumberFormatException out of
      // this method. Example: "8080" gives port 8080.
      stub.setProxy(host, Integer.parseInt(port), userName, password);
    }

    // header_ is only logged here and is not set on the stub, so whatever sends the request must
    // pass it separately.
    LogWriter.getInstance().putLog(
                             5,
                             "CT999",
                             "｜メッセージヘッダ設定。To=["
                             + header_.getTo()
                             + "] "
                             + "From=["
                             + header_.getFrom()
                             + "] "
                             + "messageId=["
                             + header_.getMessageId()
                             + "] "
                             + "timestamp=["
                             + header_.getTimestamp()
                             + "] "
                             + "documentType=["
                             + header_.getDocumentType()
                             + "] "
                             + "formatType=["
                             + header_.getFormatType()
                             + "]");
    // Each call builds a new stub; nothing is cached between calls.
    return stub;
  }
}
