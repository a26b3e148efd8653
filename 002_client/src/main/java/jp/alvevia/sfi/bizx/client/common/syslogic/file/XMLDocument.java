/*
 * Base for classes that map an XML file to and from their own data. readFile parses a file into a
 * DOM, trims text and attribute values, and hands the root element to the subclass's
 * parseDocument. writeFile creates an empty DOM, obtains a root from createRootNode, lets
 * constructDocument fill it, trims it, and serializes it as indented UTF-8. document_ is the
 * shared state: it is set only during writeFile and cleared on every exit path, so createNode
 * works only when called from createRootNode or constructDocument. The protected XPath and DOM
 * helpers serve subclasses on either path.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>タイトル: XMLDocument</p>
 * <p>説明: XMLファイル操作の基底クラス</p>
 */
public abstract class XMLDocument {

  /** パスの区切り文字 */
  private final String PATH_SEP = "/";

  /**
   * SPIファイルかどうかの判定情報
   */
  protected static final String IS_SPI_FILE = "SPI";

  /** Document */
  private org.w3c.dom.Document document_ = null;

  /** 読み込み */
  public static final int READ = 1;
  /** 書き込み */
  public static final int WRITE = READ + 1;

  /** 読み込みエラー文字列 */
  public static final String S_READ = "read ";
  /** 書き込みエラー文字列 */
  public static final String S_WRITE = "write ";

  /** XMLエンコード */
  private static final String XML_ENCODING = "UTF-8";

  // コンストラクタ //

  public XMLDocument() {
  }

  /**
   * XMLファイルを読み込み、必要な要素のみ取り出す
   * @param fileName String
   * @throws Exception
   */
  public void readFile(String fileName) throws Exception {

    org.w3c.dom.Document inDoc = null;
    org.w3c.dom.Element rootElement = null;

    // Built before the try so any wrapped failure names the file, for example "fileName=[a.xml] in
    // readFile.".
    String errInfo = "fileName=[" + fileName + "] in readFile.";

    try {
      // factoryを取得
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // 外部エンティティを解決しない
      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // Turning off both external entity features keeps the parser from fetching content that
      // entity references in the file point to. If the parser does not support a feature,
      // setFeature throws, and that failure is reported below as a read failure.
      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // documentBuilderを取得
      DocumentBuilder db = dbf.newDocumentBuilder();
      // ファイルで読み込む
      inDoc = db.parse(new File(fileName));
      // テキストノードの値をtrimする
      trimTextNode(inDoc);

    } catch (Exception ex) {
      // Parse, builder or trim errors are all reported as XMLDE_READ_XML_FAILED with the original
      // exception as cause.
      inDoc = null;
      throw new XMLDocumentException(XMLDocumentException.XMLDE_READ_XML_FAILED, errInfo, ex);
    }
    
    // Exceptions thrown here, including those from the subclass's parseDocument, are rethrown
    // unwrapped, so callers see the subclass's own exception type.
    try {

      // ルートエレメントの取得
      rootElement = inDoc.getDocumentElement();
      
      // DOMのパース
      parseDocument(rootElement);

    } catch (Exception ex) {
      throw ex;
    } finally {
      rootElement = null;
      inDoc = null;
    }
  }

  /**
   * XMLファイルを作成する
   * @param fileName String
   * @throws Exception
   */
  public void writeFile(String fileName) throws Exception {

    // 出力file
    org.w3c.dom.Node docElement = null;
    FileOutputStream fos = null;

    // Built before the first try so every wrapped write failure carries the target file name.
    String errInfo = "fileName=[" + fileName + "] in writeFile.";
    
    // A fresh document is created on every call, so nothing from an earlier write carries over.
    try {

      // factoryを取得
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // documentBuilderを取得
      DocumentBuilder db = dbf.newDocumentBuilder();
      // ドキュメントを取得
      document_ = db.newDocument();

    } catch (Exception ex) {
      document_ = null;
      throw new XMLDocumentException(XMLDocumentException.XMLDE_WRITE_XML_FAILED, errInfo, ex);
    }

    // createRootNode and constructDocument run while document_ is live, which is what lets
    // createNode build elements. Their exceptions clear document_ and propagate unwrapped.
    try {
      
      // ルート要素書き込み
      docElement = createRootNode();
      // DOM構築
      this.constructDocument(docElement);

    } catch (Exception ex) {
      document_ = null;
      throw ex;
    }

    try {
      
      // The root is attached only after constructDocument has filled it, so the subclass builds a
      // detached subtree.
      document_.appendChild(docElement);
      // テキストノードの値をtrimする
      trimTextNode(document_);

      // A Transformer created without a stylesheet copies the DOM unchanged to the result.
      Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      DOMSource ds = new DOMSource();
      
      ds.setNode(document_);

      javax.xml.transform.stream.StreamResult sr = new javax.xml.transform.stream.StreamResult();
      fos = new FileOutputStream(fileName);
      // The writer encodes UTF-8, matching the ENCODING output property set below, so the XML
      // declaration agrees with the actual bytes.
      BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos, XML_ENCODING));

      sr.setWriter(bw);

      t.setOutputProperty(OutputKeys.INDENT, "yes");
      // INDENT only switches line breaking on; this property sets the indentation width to two
      // spaces per level.
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.setOutputProperty(OutputKeys.ENCODING, XML_ENCODING);
      t.transform(ds, sr);

      fos.close();
      bw.close();
    } catch (Exception ex) {
      // Failures while appending, trimming or serializing are reported as XMLDE_WRITE_XML_FAILED
      // with the cause attached.
      throw new XMLDocumentException(XMLDocumentException.XMLDE_WRITE_XML_FAILED, errInfo, ex);
    } finally {
      docElement = null;
      document_ = null;
      // Closes the stream on failure paths as well; a FileOutputStream that is already closed
      // ignores a second close.
      if (fos != null) {
        fos.close();
      }
    }
  }

  /**
   * テキストノードの値をtrimする
   * @param node Node
   */
  public void trimTextNode(Node node) {
    NodeList nl = null;
    Node n = null;
    NamedNodeMap nnm = null;
    Node a = null;

    // The walk trims the attributes of each child node and each text child, then recurses into
    // element children. The starting node's own attributes are not touched, but readFile and
    // writeFile pass the Document, so the root element is trimmed as a child. Example: the text
    // "\n  abc  \n" becomes "abc", and whitespace-only text between elements becomes an empty text
    // node that stays in the tree.
    nl = node.getChildNodes();

    for (int i = 0; i < nl.getLength(); i++) {
      n = nl.item(i);

      if (n.hasAttributes()) {
        nnm = n.getAttributes();
        for (int z = 0; z < nnm.getLength(); z++) {
          a = nnm.item(z);
          a.setNodeValue(a.getNodeValue().trim());
        }
      }

      // Only TEXT_NODE is trimmed; CDATA sections and comments keep their whitespace.
      if (n.getNodeType() == Node.TEXT_NODE) {
        n.setNodeValue(n.getNodeValue().trim());
      } else if (n.getNodeType() == Node.ELEMENT_NODE) {
        // Recursion depth equals the element nesting depth of the document.
        trimTextNode(n);
      }
    }

    nl = null;
    n = null;
    nnm = null;
    a = null;
  }

  /** ******************************************************* */
  /** ******************************************************* */
  /** ******************************************************* */
  /** 仮想関数 */
  /** ******************************************************* */
  /** ******************************************************* */
  /** ******************************************************* */
  /**
   * DOMを元にXMLファイルをパースする　仮想関数
   * @param root Node
   * @throws Exception
   */
  protected abstract void parseDocument(org.w3c.dom.Node root) throws Exception;

  /**
   * DOMからXMLファイルを構築する　仮想関数
   * @param root Node
   * @throws Exception
   */
  protected abstract void constructDocument(org.w3c.dom.Node root) throws Exception;

  /**
   * XMLのドキュメントルートエレメントを作成する 仮想関数
   * @return org.w3c.dom.Node
   * @throws Exception
   */
  protected abstract org.w3c.dom.Node createRootNode() throws Exception;

  /** ******************************************************* */
  /** ******************************************************* */
  /** ******************************************************* */
  /** 基底クラス関数 */
  /** ******************************************************* */
  /** ******************************************************* */
  /** ******************************************************* */
  /**
   * 指定したXPathの指すノードリストを返す
   * @param org.w3c.dom.Node root Node
   * @param String path
   * @return NodeIterator
   * @throws XMLDocumentException
   */
  protected org.w3c.dom.traversal.NodeIterator getNodeIterator(org.w3c.dom.Node root, String path)
      throws XMLDocumentException {

    org.w3c.dom.traversal.NodeIterator childNI = null;

    String errInfo = "path=[" + path + "] in getNodeIterator.";
    
    try {
      // The path is evaluated with root as the context node, so relative paths resolve beneath it.
      // Errors such as invalid XPath syntax are wrapped as XMLDE_ITERATOR_FAILED.
      childNI = XPathAPI.selectNodeIterator(root, path);
      return childNI;

    } catch (Exception ex) {
      throw new XMLDocumentException(XMLDocumentException.XMLDE_ITERATOR_FAILED, errInfo, ex);
    } finally {
      // This runs after the return value has been taken, so the caller still receives the
      // iterator.
      childNI = null;
    }
  }

  /**
   * 指定したXPathの指すノードを返す
   * @param org.w3c.dom.Node root Node
   * @param String path
   * @return Node
   * @throws XMLDocumentException
   */
  protected org.w3c.dom.Node getNode(org.w3c.dom.Node root, String path)
      throws XMLDocumentException {
    org.w3c.dom.Node node = null;
    org.w3c.dom.traversal.NodeIterator childNI = null;

    childNI = getNodeIterator(root, path);
    // Returns the first node in document order, or null when the path matches nothing, because
    // nextNode returns null once the iterator is exhausted.
    node = childNI.nextNode();
    return node;
  }

  /**
   * 指定したXPathの指すノード群より、同一の属性を持つノードを返す
   * @param ntItr NodeIterator
   * @param attribute String
   * @param compareValue String
   * @return Node
   */
  protected org.w3c.dom.Node getNodeSameAttribute(org.w3c.dom.traversal.NodeIterator ntItr,
                                            String attribute, String compareValue) {
    org.w3c.dom.Node n = null;
    org.w3c.dom.Node rtnNd = null;

    // Consumes the iterator and stops at the first match, leaving it positioned just after that
    // node. Returns null if nothing matches. Every node visited must be an Element because of the
    // cast in getAttribute. A missing attribute reads as "", so a compareValue of "" matches nodes
    // that lack the attribute, and a null compareValue never matches.
    while ((n = ntItr.nextNode()) != null) {

      // 指定したattributeの値と一致したらそのノードを返す（最初に一致したノード）
      if ( (getAttribute(n, attribute)).equals(compareValue)) {
        rtnNd = n;
        break;
      }
    }
    n = null;

    return rtnNd;
  }

  /**
   * 指定したXPathの指すノードの値を返す
   * @param org.w3c.dom.Node n Node
   * @param String path
   * @return String
   * @throws XMLDocumentException
   */
  protected String getNodeValue(org.w3c.dom.Node n, String path) throws XMLDocumentException {

    String nodeValue = null;
    org.w3c.dom.traversal.NodeIterator childNI = null;
    org.w3c.dom.Node childNode = null;
    org.w3c.dom.Node childText = null;

    String errInfo = "path=[" + path + "] in getNodeValue.";
    
    // A path containing "/" is evaluated as XPath. Otherwise the path is taken as a tag name and
    // getElementsByTagName searches all descendants of n at any depth, not only its direct
    // children. Example: "item" finds the first nested <item> anywhere below n, while "a/item"
    // finds an item under an a child.
    if (path.indexOf(PATH_SEP) >= 0) {
      try {
        childNI = getNodeIterator(n, path);
      } catch (Exception e) {
        // getNodeIterator already throws XMLDocumentException; wrapping it again adds this
        // method's path text and nests the original exception as the cause.
        throw new XMLDocumentException(XMLDocumentException.XMLDE_ITERATOR_FAILED, errInfo, e);
      }

      childNode = childNI.nextNode();

      if (childNode != null) {
        // Only the first child's value is used. For <v>abc</v> this gives "abc". For <v/> it gives
        // null, and it also gives null when the first child is an element, because elements have
        // no node value.
        childText = childNode.getFirstChild();
        if (childText != null) {
          nodeValue = childText.getNodeValue();
        }
      }

      childNI = null;
      childNode = null;
      childText = null;

    } else {

      // ノードはElementでないとgetElementsByTagNameを使用できない

      try {
        // Any failure here collapses to a null result: n not being an Element (ClassCastException)
        // or no element with that name existing (item(0) is null).
        childText = ( (org.w3c.dom.Element) n).getElementsByTagName(path).item(0).getFirstChild();
      } catch (Exception e) {
        childText = null;
      }

      if (childText != null) {
        nodeValue = childText.getNodeValue();
      }

      childText = null;
    }

    return nodeValue;
  }

  /**
   * 指定した属性の値を返す
   * @param Node n
   * @param String name
   * @return String
   */
  protected String getAttribute(Node n, String name) {
    // n must be an Element. Per DOM, a missing attribute returns "" rather than null.
    return ( (Element) n).getAttribute(name);
  }

  /**
   * 要素を作成する
   * @param String tagName
   * @param String textNodeValue
   * @return Node
   */
  protected Node createNode(String tagName, String textNodeValue) {

    org.w3c.dom.Element ele = null;
    org.w3c.dom.Text txt = null;

    // document_ is non-null only while writeFile is building, so this must be called from
    // createRootNode or constructDocument.
    ele = document_.createElement(tagName);

    // A null value gives an element with no children, while "" adds an empty text node child.
    if (textNodeValue != null) {
      txt = document_.createTextNode(textNodeValue);
      ele.appendChild(txt);
    }

    return ele;
  }

  /**
   * 属性を作成する
   * @param Node node
   * @param String attributeName
   * @param String attributeValue
   */
  protected void createAttribute(Node node, String attributeName, String attributeValue) {
    ( (Element) node).setAttribute(attributeName, attributeValue);
  }

  /**
   * 要素を追加する
   * @param Node parentNode
   * @param Node appendNode
   */
  protected void appendNode(Node parentNode, Node appendNode) {
    parentNode.appendChild(appendNode);
  }

  /**
   * 要素を変更する
   * @param Node parentNode
   * @param Node orgChild
   * @param Node newChild
   */
  protected void modifyNode(Node parentNode, Node orgChild, Node newChild) {
    // DOM's replaceChild takes the new node first and the old node second, the reverse of this
    // method's parameter order.
    parentNode.replaceChild(newChild, orgChild);
  }

  /**
   * 要素を削除する
   * @param Node parentNode
   * @param Node removeNode
   */
  protected void removeNode(Node parentNode, Node removeNode) {
    // Per DOM, this throws DOMException if removeNode is not a child of parentNode.
    parentNode.removeChild(removeNode);
  }
}
