/*
 * Holds the client's basic settings in one shared instance and maps them to and from an XML tree
 * whose root element is clientBasicConfig. parseDocument fills every field from named child
 * elements and attributes of the node it is given. constructDocument rebuilds the same element and
 * attribute layout from the fields, so a value read in is written back under the same names. Only
 * the SSL client key store password passes through CryptUtil: it is decrypted on read, encrypted
 * on write and kept as plain text in memory. putLog_Config sends every setting to LogWriter, with
 * passwords masked.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CryptUtil;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLDocument;

import org.w3c.dom.Node;

public class ClientBasicConfig extends XMLDocument {

  /**
   * These are the string forms of the flag and history type values. The class stores such values
   * only as plain strings and never converts them to booleans or enums.
   */
  public static final String D_TRUE = "true";
  public static final String D_FALSE = "false";
  public static final String D_HISTORY_TYPE_DB = "database";
  public static final String D_HISTORY_TYPE_FILE = "file";

  /**
   * The lazily created shared instance. getInstance builds it on first use, and initialize drops
   * it so that the next getInstance call starts again from an object whose fields are all null.
   */
  private static ClientBasicConfig instance = null;

  /**
   * Every setting is kept as the raw text from the XML, including numeric ones such as terms, the
   * port and the pool count. Turning them into numbers is left to whoever reads them. Each field
   * is null until parseDocument or its setter assigns it.
   */
  private String lastUpdateTime = null;
  private String applBaseDirectory = null;
  private String workBaseDirectory = null;
  private String saveOutOkFileEnable = null;
  private String saveOutErrFileEnable = null;
  private String saveInErrFileEnable = null;
  private String schedulingEnable = null;
  private String applValidateDoubleSendEnable = null;
  private String applValidateDoubleSendFileNameEnable = null;
  private String applValidateDoubleSendFileLengthEnable = null;
  private String applValidateDoubleSendLastWriteTimeEnable = null;
  private String applValidateDoubleSendDataHashEnable = null;
  private String historyType = null;
  private String historyTerm = null;
  private String historyFilePath = null;
  private String loggingType = null;
  private String loggingTerm = null;
  private String loggingFilePath = null;
  private String databaseDriver = null;
  private String databaseUrl = null;
  private String databaseUserId = null;
  private String databasePassword = null;
  private String databaseMaxPoolCount = null;
  private String proxyEnable = null;
  private String proxyHost = null;
  private String proxyPort = null;
  private String proxyUserId = null;
  private String proxyPassword = null;

  /**
   * The trust store fields map to the XML elements keyStore, keyStorePassword and keyStoreType.
   * The client key store fields map to clientKeyStore, clientKeyStorePassword and
   * clientKeyStoreType. The enable and clientCert flags are attributes of the ssl element.
   */
  private String sslEnable = null;
  private String sslTrustStore = null;
  private String sslTrustStorePassword = null;
  private String sslTrustStoreType = null;
  private String sslClientCertEnable = null;
  private String sslClientKeyStore = null;
  private String sslClientKeyStorePassword = null;
  private String sslClientKeyStoreType = null;

  /**
   * The constructor is private, so getInstance is the only way to obtain an object of this class.
   */
  private ClientBasicConfig() { }

  /**
   * The first call creates an empty instance, and later calls return that same object until
   * initialize clears it. Nothing here loads the XML, so the fields stay null until parseDocument
   * runs or the setters are used.
   */
  public static ClientBasicConfig getInstance() {
    if (instance == null) {
      instance = new ClientBasicConfig();
    }
    return instance;
  }

  /**
   * After this call, anyone still holding the old instance keeps its values, while the next
   * getInstance call returns a new, empty object.
   */
  public static void initialize() {
    instance = null;
  }

  /**
   * The setters store the value as given, with no checks. constructDocument later writes that
   * exact text out, so an invalid value set here also reaches the file.
   */
  public void setApplBaseDirectory(String applBaseDirectory) {
    this.applBaseDirectory = applBaseDirectory;
  }

  public void setApplValidateDoubleSend_dataHash_enable(String applValidateDoubleSendDataHashEnable) {
    this.applValidateDoubleSendDataHashEnable = applValidateDoubleSendDataHashEnable;
  }

  public void setApplValidateDoubleSend_enable(String applValidateDoubleSendEnable) {
    this.applValidateDoubleSendEnable = applValidateDoubleSendEnable;
  }

  public void setApplValidateDoubleSend_fileLength_enable(String applValidateDoubleSendFileLengthEnable) {
    this.applValidateDoubleSendFileLengthEnable = applValidateDoubleSendFileLengthEnable;
  }

  public void setApplValidateDoubleSend_fileName_enable(String applValidateDoubleSendFileNameEnable) {
    this.applValidateDoubleSendFileNameEnable = applValidateDoubleSendFileNameEnable;
  }

  public void setApplValidateDoubleSend_lastWriteTime_enable(String applValidateDoubleSendLastWriteTimeEnable) {
    this.applValidateDoubleSendLastWriteTimeEnable = applValidateDoubleSendLastWriteTimeEnable;
  }

  public void setDatabase_driver(String databaseDriver) {
    this.databaseDriver = databaseDriver;
  }

  public void setDatabase_maxPoolCount(String databaseMaxPoolCount) {
    this.databaseMaxPoolCount = databaseMaxPoolCount;
  }

  public void setDatabase_password(String databasePassword) {
    this.databasePassword = databasePassword;
  }

  public void setDatabase_url(String databaseUrl) {
    this.databaseUrl = databaseUrl;
  }

  public void setDatabase_userId(String databaseUserId) {
    this.databaseUserId = databaseUserId;
  }

  public void setHistory_file_path(String historyFilePath) {
    this.historyFilePath = historyFilePath;
  }

  public void setHistory_term(String historyTerm) {
    this.historyTerm = historyTerm;
  }

  public void setHistory_type(String historyType) {
    this.historyType = historyType;
  }

  public void setLastUpdateTime(String lastUpdateTime) {
    this.lastUpdateTime = lastUpdateTime;
  }

  public void setLogging_file_path(String loggingFilePath) {
    this.loggingFilePath = loggingFilePath;
  }

  public void setLogging_term(String loggingTerm) {
    this.loggingTerm = loggingTerm;
  }

  public void setLogging_type(String loggingType) {
    this.loggingType = loggingType;
  }

  public void setProxy_enable(String proxyEnable) {
    this.proxyEnable = proxyEnable;
  }

  public void setProxy_host(String proxyHost) {
    this.proxyHost = proxyHost;
  }

  public void setProxy_password(String proxyPassword) {
    this.proxyPassword = proxyPassword;
  }

  public void setProxy_port(String proxyPort) {
    this.proxyPort = proxyPort;
  }

  public void setProxy_userId(String proxyUserId) {
    this.proxyUserId = proxyUserId;
  }

  public void setSaveInErrFile_enable(String saveInErrFileEnable) {
    this.saveInErrFileEnable = saveInErrFileEnable;
  }

  public void setSaveOutErrFile_enable(String saveOutErrFileEnable) {
    this.saveOutErrFileEnable = saveOutErrFileEnable;
  }

  public void setSaveOutOkFile_enable(String saveOutOkFileEnable) {
    this.saveOutOkFileEnable = saveOutOkFileEnable;
  }

  public void setScheduling_enable(String schedulingEnable) {
    this.schedulingEnable = schedulingEnable;
  }

  public void setWorkBaseDirectory(String workBaseDirectory) {
    this.workBaseDirectory = workBaseDirectory;
  }

  /**
   * The getters return the stored text unchanged. That is null when the setting has never been
   * read or set, and possibly empty when the XML held an empty value.
   */
  public String getApplBaseDirectory() {
    return applBaseDirectory;
  }

  public String getApplValidateDoubleSend_dataHash_enable() {
    return applValidateDoubleSendDataHashEnable;
  }

  public String getApplValidateDoubleSend_enable() {
    return applValidateDoubleSendEnable;
  }

  public String getApplValidateDoubleSend_fileLength_enable() {
    return applValidateDoubleSendFileLengthEnable;
  }

  public String getApplValidateDoubleSend_fileName_enable() {
    return applValidateDoubleSendFileNameEnable;
  }

  public String getApplValidateDoubleSend_lastWriteTime_enable() {
    return applValidateDoubleSendLastWriteTimeEnable;
  }

  public String getDatabase_driver() {
    return databaseDriver;
  }

  public String getDatabase_maxPoolCount() {
    return databaseMaxPoolCount;
  }

  public String getDatabase_password() {
    return databasePassword;
  }

  public String getDatabase_url() {
    return databaseUrl;
  }

  public String getDatabase_userId() {
    return databaseUserId;
  }

  public String getHistory_file_path() {
    return historyFilePath;
  }

  public String getHistory_term() {
    return historyTerm;
  }

  public String getHistory_type() {
    return historyType;
  }

  public String getLastUpdateTime() {
    return lastUpdateTime;
  }

  public String getLogging_file_path() {
    return loggingFilePath;
  }

  public String getLogging_term() {
    return loggingTerm;
  }

  public String getLogging_type() {
    return loggingType;
  }

  public String getProxy_enable() {
    return proxyEnable;
  }

  public String getProxy_host() {
    return proxyHost;
  }

  public String getProxy_password() {
    return proxyPassword;
  }

  public String getProxy_port() {
    return proxyPort;
  }

  public String getProxy_userId() {
    return proxyUserId;
  }

  public String getSaveInErrFile_enable() {
    return saveInErrFileEnable;
  }

  public String getSaveOutErrFile_enable() {
    return saveOutErrFileEnable;
  }

  public String getSaveOutOkFile_enable() {
    return saveOutOkFileEnable;
  }

  public String getScheduling_enable() {
    return schedulingEnable;
  }

  public String getWorkBaseDirectory() {
    return workBaseDirectory;
  }


  public String getSslEnable() {
    return sslEnable;
  }

  public void setSslEnable(String sslEnable) {
    this.sslEnable = sslEnable;
  }

  public String getSslTrustStore() {
    return sslTrustStore;
  }

  public void setSslTrustStore(String sslTrustStore) {
    this.sslTrustStore = sslTrustStore;
  }

  public String getSslTrustStorePassword() {
    return sslTrustStorePassword;
  }

  public void setSslTrustStorePassword(String sslTrustStorePassword) {
    this.sslTrustStorePassword = sslTrustStorePassword;
  }

  public String getSslTrustStoreType() {
    return sslTrustStoreType;
  }

  public void setSslTrustStoreType(String sslTrustStoreType) {
    this.sslTrustStoreType = sslTrustStoreType;
  }

  public String getSslClientCertEnable() {
    return sslClientCertEnable;
  }

  public void setSslClientCertEnable(String sslClientCertEnable) {
    this.sslClientCertEnable = sslClientCertEnable;
  }

  public String getSslClientKeyStore() {
    return sslClientKeyStore;
  }

  public void setSslClientKeyStore(String sslClientKeyStore) {
    this.sslClientKeyStore = sslClientKeyStore;
  }

  public String getSslClientKeyStorePassword() {
    return sslClientKeyStorePassword;
  }

  public void setSslClientKeyStorePassword(String sslClientKeyStorePassword) {
    this.sslClientKeyStorePassword = sslClientKeyStorePassword;
  }

  public String getSslClientKeyStoreType() {
    return sslClientKeyStoreType;
  }

  public void setSslClientKeyStoreType(String sslClientKeyStoreType) {
    this.sslClientKeyStoreType = sslClientKeyStoreType;
  }

  /**
   * Reads the settings from the given node by element and attribute name. Each lookup goes through
   * the XMLDocument helpers, so how a missing element or attribute is handled depends on getNode,
   * getNodeValue and getAttribute.
   */
  protected void parseDocument(Node node)
  throws Exception {

    // lastUpdateTime is read here as stored, but constructDocument replaces it with the current
    // GMT time whenever the document is written.
    lastUpdateTime = getNodeValue(node, "lastUpdateTime");

    applBaseDirectory = getNodeValue(node, "applBaseDirectory");
    workBaseDirectory = getNodeValue(node, "workBaseDirectory");
    // Each of these four switches is the enable attribute of its own empty element, not element
    // text.
    saveOutOkFileEnable = getAttribute(getNode(node, "saveOutOkFile"), "enable");
    saveOutErrFileEnable = getAttribute(getNode(node, "saveOutErrFile"), "enable");
    saveInErrFileEnable = getAttribute(getNode(node, "saveInErrFile"), "enable");
    schedulingEnable = getAttribute(getNode(node, "scheduling"), "enable");

    // The applValidateDoubleSend element carries its own enable attribute. It also has four child
    // elements, fileName, fileLength, lastWriteTime and dataHash, and each of those has a separate
    // enable attribute.
    Node applValidateDoubleSendNode = getNode(node, "applValidateDoubleSend");
    applValidateDoubleSendEnable = getAttribute(applValidateDoubleSendNode, "enable");
    applValidateDoubleSendFileNameEnable = getAttribute(getNode(applValidateDoubleSendNode, "fileName"), "enable");
    applValidateDoubleSendFileLengthEnable = getAttribute(getNode(applValidateDoubleSendNode, "fileLength"), "enable");
    applValidateDoubleSendLastWriteTimeEnable = getAttribute(getNode(applValidateDoubleSendNode, "lastWriteTime"), "enable");
    applValidateDoubleSendDataHashEnable = getAttribute(getNode(applValidateDoubleSendNode, "dataHash"), "enable");

    // The history path sits two levels down, at history/file/path, while type and term are
    // attributes of history itself. The logging block below uses the same shape.
    Node historyNode = getNode(node, "history");
    historyType = getAttribute(historyNode, "type");
    historyTerm = getAttribute(historyNode, "term");
    historyFilePath = getNodeValue(getNode(historyNode, "file"), "path");

    Node loggingNode = getNode(node, "logging");
    loggingType = getAttribute(loggingNode, "type");
    loggingTerm = getAttribute(loggingNode, "term");
    loggingFilePath = getNodeValue(getNode(loggingNode, "file"), "path");

    // The database and proxy values are element text taken as stored, passwords included. Only
    // enable on proxy is an attribute.
    Node databaseNode = getNode(node, "database");
    databaseDriver = getNodeValue(databaseNode, "driver");
    databaseUrl = getNodeValue(databaseNode, "url");
    databaseUserId = getNodeValue(databaseNode, "userId");
    databasePassword = getNodeValue(databaseNode, "password");
    databaseMaxPoolCount = getNodeValue(databaseNode, "maxPoolCount");

    Node proxyNode = getNode(node,"proxy");
    proxyEnable = getAttribute(proxyNode, "enable");
    proxyHost = getNodeValue(proxyNode, "host");
    proxyPort = getNodeValue(proxyNode, "port");
    proxyUserId = getNodeValue(proxyNode, "userId");
    proxyPassword = getNodeValue(proxyNode, "password");

    // Under ssl, enable and clientCert are attributes, and the store locations, types and
    // passwords are child element text.
    Node sslNode = getNode(node,"ssl");
    sslEnable = getAttribute(sslNode, "enable");
    sslClientCertEnable = getAttribute(sslNode, "clientCert");
    sslClientKeyStore = getNodeValue(sslNode, "clientKeyStore");
    // The client key store password is stored encrypted; empty values are kept as they are
    String sslClientKeyStorePasswordTemp = getNodeValue(sslNode, "clientKeyStorePassword");
    // A null value is also kept as it is, so CryptUtil.decrypt is only called when there is actual
    // ciphertext to decrypt.
    if (sslClientKeyStorePasswordTemp == null) {
      sslClientKeyStorePassword = sslClientKeyStorePasswordTemp;
    } else if (sslClientKeyStorePasswordTemp.equals("")) {
      sslClientKeyStorePassword = sslClientKeyStorePasswordTemp;
    } else {
      // The decrypted plain text is what the getter returns and what constructDocument encrypts
      // again on write.
      sslClientKeyStorePassword = CryptUtil.decrypt(sslClientKeyStorePasswordTemp);
    }
    sslClientKeyStoreType = getNodeValue(sslNode, "clientKeyStoreType");
    // The trust store settings are stored in the elements named keyStore, keyStorePassword and
    // keyStoreType, not in elements named after the trust store.
    sslTrustStore = getNodeValue(sslNode, "keyStore");
    sslTrustStorePassword = getNodeValue(sslNode, "keyStorePassword");
    sslTrustStoreType = getNodeValue(sslNode, "keyStoreType");

  }

  /**
   * Writes the fields into the given node using the same element and attribute names that
   * parseDocument reads. This keeps the read and write paths paired, so renaming a name in one
   * method needs the same change in the other.
   */
  protected void constructDocument(Node node)
  throws Exception {

    // The timestamp is set before lastUpdateTime is written, so the file always records the time
    // of this write. Any value passed earlier to setLastUpdateTime is overwritten.
    setLastUpdateTime(CommonFunctions.getGMT());

    appendNode(node, createNode("lastUpdateTime", lastUpdateTime));
    appendNode(node, createNode("applBaseDirectory", applBaseDirectory));
    appendNode(node, createNode("workBaseDirectory", workBaseDirectory));

    // Flag elements are created with no text and carry their value only in the enable attribute,
    // which is where parseDocument looks for it.
    Node saveOutOkFileNode = createNode("saveOutOkFile", null);
    appendNode(node, saveOutOkFileNode);
    createAttribute(saveOutOkFileNode, "enable", saveOutOkFileEnable);

    Node saveOutErrFileNode = createNode("saveOutErrFile", null);
    appendNode(node, saveOutErrFileNode);
    createAttribute(saveOutErrFileNode, "enable", saveOutErrFileEnable);

    Node saveInErrFileNode = createNode("saveInErrFile", null);
    appendNode(node, saveInErrFileNode);
    createAttribute(saveInErrFileNode, "enable", saveInErrFileEnable);

    Node schedulingNode = createNode("scheduling", null);
    appendNode(node, schedulingNode);
    createAttribute(schedulingNode, "enable", schedulingEnable);

    Node applValidateDoubleSendNode = createNode("applValidateDoubleSend", null);
    appendNode(node, applValidateDoubleSendNode);
    createAttribute(applValidateDoubleSendNode, "enable", applValidateDoubleSendEnable);

    // These four elements are appended under applValidateDoubleSend, not under the root, matching
    // the nested getNode calls in parseDocument.
    Node applValidateDoubleSendFileNameNode = createNode("fileName", null);
    appendNode(applValidateDoubleSendNode, applValidateDoubleSendFileNameNode);
    createAttribute(applValidateDoubleSendFileNameNode, "enable", applValidateDoubleSendFileNameEnable);

    Node applValidateDoubleSendFileLengthNode = createNode("fileLength", null);
    appendNode(applValidateDoubleSendNode, applValidateDoubleSendFileLengthNode);
    createAttribute(applValidateDoubleSendFileLengthNode, "enable", applValidateDoubleSendFileLengthEnable);

    Node applValidateDoubleSendLastWriteTimeNode = createNode("lastWriteTime", null);
    appendNode(applValidateDoubleSendNode, applValidateDoubleSendLastWriteTimeNode);
    createAttribute(applValidateDoubleSendLastWriteTimeNode, "enable", applValidateDoubleSendLastWriteTimeEnable);

    Node applValidateDoubleSendDataHashNode = createNode("dataHash", null);
    appendNode(applValidateDoubleSendNode, applValidateDoubleSendDataHashNode);
    createAttribute(applValidateDoubleSendDataHashNode, "enable", applValidateDoubleSendDataHashEnable);

    Node historyNode = createNode("history", null);
    appendNode(node, historyNode);
    createAttribute(historyNode, "type", historyType);
    createAttribute(historyNode, "term", historyTerm);

    // A file element wrapping a path element reproduces the history/file/path nesting that
    // parseDocument expects. The logging block below does the same.
    Node historyFileNode = createNode("file", null);
    appendNode(historyNode, historyFileNode);
    appendNode(historyFileNode, createNode("path", historyFilePath));

    Node loggingNode = createNode("logging", null);
    appendNode(node, loggingNode);
    createAttribute(loggingNode, "type", loggingType);
    createAttribute(loggingNode, "term", loggingTerm);

    Node loggingFileNode = createNode("file", null);
    appendNode(loggingNode, loggingFileNode);
    appendNode(loggingFileNode, createNode("path", loggingFilePath));

    Node databaseNode = createNode("database", null);
    appendNode(node, databaseNode);
    appendNode(databaseNode, createNode("driver", databaseDriver));
    appendNode(databaseNode, createNode("url", databaseUrl));
    appendNode(databaseNode, createNode("userId", databaseUserId));
    appendNode(databaseNode, createNode("password", databasePassword));
    appendNode(databaseNode, createNode("maxPoolCount", databaseMaxPoolCount));

    Node proxyNode = createNode("proxy", null);
    appendNode(node, proxyNode);
    createAttribute(proxyNode, "enable", proxyEnable);
    appendNode(proxyNode, createNode("host", proxyHost));
    appendNode(proxyNode, createNode("port", proxyPort));
    appendNode(proxyNode, createNode("userId", proxyUserId));
    appendNode(proxyNode, createNode("password", proxyPassword));

    // The trust store elements are written before the client key store elements. parseDocument
    // finds each of them by name.
    Node sslNode = createNode("ssl", null);
    appendNode(node, sslNode);
    createAttribute(sslNode,"enable",sslEnable);
    createAttribute(sslNode,"clientCert",sslClientCertEnable);
    appendNode(sslNode, createNode("keyStore",sslTrustStore));
    appendNode(sslNode, createNode("keyStorePassword",sslTrustStorePassword));
    appendNode(sslNode, createNode("keyStoreType",sslTrustStoreType));
    appendNode(sslNode, createNode("clientKeyStore",sslClientKeyStore));
    // This mirrors the read path in reverse. A null password is written as an empty string instead
    // of being passed to encrypt, and an empty one stays empty. Only a non-empty password is
    // encrypted, so the text on disk is what parseDocument hands to CryptUtil.decrypt.
    String sslClientKeyStorePasswordTemp = "";
    if (sslClientKeyStorePassword == null) {
      sslClientKeyStorePasswordTemp = "";
    } else if (sslClientKeyStorePassword.equals("")) {
      sslClientKeyStorePasswordTemp = sslClientKeyStorePassword;
    } else {
      sslClientKeyStorePasswordTemp = CryptUtil.encrypt(sslClientKeyStorePassword);
    }
    appendNode(sslNode, createNode("clientKeyStorePassword",sslClientKeyStorePasswordTemp));
    appendNode(sslNode, createNode("clientKeyStoreType",sslClientKeyStoreType));

  }

  /**
   * Builds the root element clientBasicConfig and declares the xsd and xsi prefixes for the XML
   * Schema namespaces on it.
   */
  protected Node createRootNode()
  throws Exception {

    Node node = null;

    node = this.createNode("clientBasicConfig", null);
    this.createAttribute(node, "xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
    this.createAttribute(node, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

    return node;
  }

  // Hides a secret value in log output; null stays null
  private static String maskSecret(String value) {
    // The mask has a fixed length whatever the input, so the log reveals neither the secret nor
    // its length. Because null is passed through, the log still prints null and shows that the
    // setting is absent.
    return value == null ? null : "********";
  }

  /**
   * Writes one log line per setting through LogWriter at the given level and module name. opt
   * selects the label: 1 gives "read " and 2 gives "write ". With any other opt value, the header
   * and lastUpdateTime lines are skipped, and every remaining line starts with the text null
   * because prefix was never assigned.
   */
  public void putLog_Config(int opt, int logLevel, String modulNm, String preFixWord)
  throws Exception {

    String readWord = null;
    String writeWord = null;
    String prefix = null;

    // For example, with opt 1 the line becomes "read  applBaseDirectory = " followed by the value.
    // It has two spaces, because the prefix ends in a space and each label starts with one.
    if (opt == 1) {
      readWord = "read ";
      prefix = readWord;
      // preFixWord is logged once, on its own line, as a header before the settings. It is not
      // joined to each setting line.
      LogWriter.getInstance().putLog(logLevel, modulNm, preFixWord);
      LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " lastUpdateTime = " + getLastUpdateTime());
    } else if (opt == 2) {
      writeWord = "write ";
      prefix = writeWord;
      LogWriter.getInstance().putLog(logLevel, modulNm, preFixWord);
      LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " lastUpdateTime = " + getLastUpdateTime());
    }

    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " applBaseDirectory = " + getApplBaseDirectory());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " workBaseDirectory = " + getWorkBaseDirectory());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " saveOutOkFile_enable = " + getSaveOutOkFile_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " saveOutErrFile_enable = " + getSaveOutErrFile_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " saveInErrFile_enable = " + getSaveInErrFile_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " scheduling_enable = " + getScheduling_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " applValidateDoubleSend_enable = " + getApplValidateDoubleSend_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " applValidateDoubleSend_fileName_enable = " + getApplValidateDoubleSend_fileName_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " applValidateDoubleSend_fileLength_enable = " + getApplValidateDoubleSend_fileLength_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " applValidateDoubleSend_lastWriteTime_enable = " + getApplValidateDoubleSend_lastWriteTime_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " applValidateDoubleSend_dataHash_enable = " + getApplValidateDoubleSend_dataHash_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " history_type = " + getHistory_type());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " history_term = " + getHistory_term());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " history_file_path = " + getHistory_file_path());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " logging_type = " + getLogging_type());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " logging_term = " + getLogging_term());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " logging_file_path = " + getLogging_file_path());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " database_driver = " + getDatabase_driver());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " database_url = " + getDatabase_url());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " database_userId = " + getDatabase_userId());
    // Every password is logged through maskSecret, so only its presence shows in the log and never
    // its value.
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " database_password = " + maskSecret(getDatabase_password()));
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " database_maxPoolCount = " + getDatabase_maxPoolCount());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " proxy_enable = " + getProxy_enable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " proxy_host = " + getProxy_host());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " proxy_port = " + getProxy_port());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " proxy_userId = " + getProxy_userId());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " proxy_password = " + maskSecret(getProxy_password()));
    // The SSL lines use the bare XML names enable, clientCert, keyStore and so on, with no ssl
    // label. The trust store values therefore appear in the log as keyStore.
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " enable = " + getSslEnable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " clientCert = " + getSslClientCertEnable());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " keyStore = " + getSslTrustStore());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " keyStorePassword = " + maskSecret(getSslTrustStorePassword()));
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " keyStoreType = " + getSslTrustStoreType());
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " clientKeyStore = " + getSslClientKeyStore());
    // The value masked here is the decrypted password held in memory, so neither its plain text
    // nor its encrypted form reaches the log.
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " clientKeyStorePassword = " + maskSecret(getSslClientKeyStorePassword()));
    LogWriter.getInstance().putLog(logLevel, modulNm, prefix + " clientKeyStoreType = " + getSslClientKeyStoreType());

  }

}
