/*
 * Queues local outbound files for sending and drives the send cycle from a shared history store
 * and per-server progress entries. startSendDocument checks each file in the out directory (name
 * layout, config lookups, size, optional duplicate check) and then records it as a history row. It
 * then moves the file into the work directory and advances the row from status 0 to 10. exec
 * retries moves left at status 0, has doSend put pending rows in sequence order per server and
 * data party, and clears progress entries that have nothing left to send. initializeSender must
 * run first, because it rebuilds the progress entries and seeds the static sequence counter that
 * every new history row draws from.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.util.ArrayList;
import java.util.StringTokenizer;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_DataType;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ApplDataConfig_Party;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.CompressTypeConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig_Server;
import jp.alvevia.sfi.bizx.client.common.bizlogic.document.DocumentInfo;
import jp.alvevia.sfi.bizx.client.common.bizlogic.document.DocumentList;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryCollection;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryInfo;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;

public class Sender {

  /**
   * Last sequence number handed out; initializeSender seeds it from the history store's maximum,
   * and setHistoryInfo increments it once per new row, so without initialization numbering
   * restarts at 1.
   */
  private static long sequencialNo_ = 0L;

  /**
   * Last counter value used in generated message ids; it is passed to the cyclic helper to get the
   * next one and then stored back.
   */
  private static int messageIdUniqNum_ = 0;

  /**
   * History statuses that count as still pending; every pending-history query in this class uses
   * this set. It includes 0, which lets doSend see rows whose file has not yet reached the work
   * directory.
   */
  private static int[] statuss_ =
      new int[] {
        0,
        10,
        20,
        30,
        40
      };

  public Sender() {}

  /**
   * Rebuilds the in-memory progress state at startup: one progress entry per server that still has
   * pending history rows, each carrying a schedule holding only that server id. It then seeds the
   * sequence counter. A failed history read is logged and rethrown as CF931.
   */
  public static void initializeSender() throws BizXClientException {

    SendProgressInfo sendProgressInfo = null;
    ScheduleInfo scheduleInfo = null;

    SendProgress sendProgress = SendProgress.getInstance();

    HistoryCollection historyCollection = getHistoryServerIdsForSendOrSendRetry();

    // One iteration per distinct server id, because the query groups pending rows by server.
    for (int i = 0; i < historyCollection.getSize(); i++) {

      HistoryInfo information = historyCollection.get(i);

      sendProgressInfo = new SendProgressInfo();
      sendProgressInfo.setServerId(information.getServerId());

      scheduleInfo = new ScheduleInfo();
      scheduleInfo.setServerId(information.getServerId());
      sendProgressInfo.setValidScheduleInfo(scheduleInfo);

      sendProgress.addProgressInfo(sendProgressInfo);

      LogWriter.getInstance()
          .putLog(
              5,
              "CT999",
              "｜  "
                  + "送信処理を開始。進捗情報追加。サーバ識別子=["
                  + sendProgressInfo.getServerId()
                  + "] "
                  + "メッセージ種別=["
                  + sendProgressInfo.getValidScheduleInfo().getMessage()
                  + "]");
    }

    try {
      // Later sequence numbers continue from the highest one already stored, which keeps the order
      // that doSend relies on.
      sequencialNo_ = HistoryAccesser.getInstance().getMaxSequencialNo(1);
    }
    catch (Exception e) {

      BizXClientException ex = new BizXClientException(CommLogDef.CF931, e);

      LogWriter.getInstance().putLog(ex);

      throw ex;
    }
  }

  /**
   * Registers progress for the requested schedule and then takes each candidate file through
   * validation, size check, optional duplicate check, history write and move to the work
   * directory. Each stage builds the list for the next one, so a file rejected early never reaches
   * the history store. Any exception in a stage is logged with that stage's code and rethrown, and
   * any files after it are left unprocessed.
   */
  public static void startSendDocument(ScheduleInfo scheduleInfo) throws BizXClientException {

    SendProgressInfo sendProgressInfo = null;
    ScheduleInfo tmpScheduleInfo = null;

    ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();

    SendProgress sendProgress = SendProgress.getInstance();

    // A null or empty server id means every configured server; each entry gets its own copy of the
    // schedule with the server id filled in, so the caller's object is never changed.
    if (scheduleInfo.getServerId() == null || scheduleInfo.getServerId().length() == 0) {

      ServersConfig serversConfig = ServersConfig.getInstance();

      ServersConfig_Server server = null;

      for (int i = 0; i < serversConfig.getServers().size(); i++) {

        server = serversConfig.getServer(i);

        sendProgressInfo = new SendProgressInfo();
        sendProgressInfo.setServerId(server.getServer_id_());

        tmpScheduleInfo = new ScheduleInfo(scheduleInfo);
        tmpScheduleInfo.setServerId(server.getServer_id_());

        sendProgressInfo.setValidScheduleInfo(tmpScheduleInfo);

        sendProgress.addProgressInfo(sendProgressInfo);

        LogWriter.getInstance()
            .putLog(
                5,
                "CT999",
                "｜  "
                    + "送信処理を開始。進捗情報追加。サーバ識別子=["
                    + sendProgressInfo.getServerId()
                    + "] "
                    + "メッセージ種別=["
                    + sendProgressInfo.getValidScheduleInfo().getMessage()
                    + "]");
      }
    }

    else {

      sendProgressInfo = new SendProgressInfo();
      sendProgressInfo.setServerId(scheduleInfo.getServerId());

      sendProgressInfo.setValidScheduleInfo(new ScheduleInfo(scheduleInfo));

      sendProgress.addProgressInfo(sendProgressInfo);

      LogWriter.getInstance()
          .putLog(
              5,
              "CT999",
              "｜  "
                  + "送信処理を開始。進捗情報追加。サーバ識別子=["
                  + sendProgressInfo.getServerId()
                  + "] "
                  + "メッセージ種別=["
                  + sendProgressInfo.getValidScheduleInfo().getMessage()
                  + "]");
    }

    String applBaseDirectory = null;

    String outDirPath = null;

    String[] directoryLists = null;
    String[] outFileLists = null;

    try {
      applBaseDirectory = clientBasicConfig.getApplBaseDirectory();

      outDirPath =
          IOWrapper.getFilePathWithSeparator(applBaseDirectory)
              + BizXClientProperties.DIRECTORY_OUT;

      // The command mode picks the candidate files. Mode 0 takes the whole out directory and
      // creates it if missing. Mode 1 takes the named file, or the whole directory when no name is
      // given. Mode 2 returns after registering progress, without touching any files.
      if (CommCommandCommon.getInstance().getCommandMode() == 0) {

        if (!IOWrapper.isDirectoryExists(outDirPath)) {

          IOWrapper.createDirectory(outDirPath);
        }

        directoryLists = IOWrapper.getFileLists(outDirPath);

        outFileLists = directoryLists;
      }

      else if (CommCommandCommon.getInstance().getCommandMode() == 1) {

        if (CommCommandCommon.getInstance().getCommandFileName() == null) {

          outFileLists = IOWrapper.getFileLists(outDirPath);
        }

        else {

          outFileLists = new String[1];

          outFileLists[0] = CommCommandCommon.getInstance().getCommandFileName();

          // A named file that is absent ends the call quietly, with no return code set.
          if (!IOWrapper.isFileExists(outDirPath + outFileLists[0])) {

            return;
          }
        }
      }

      else if (CommCommandCommon.getInstance().getCommandMode() == 2) {

        return;
      }

      // Two passes, because the array size must be known first: count the names that are still
      // existing files, then copy them. Directory entries that are not files are dropped here.
      int count = 0;

      for (int i = 0; i < outFileLists.length; i++) {

        if (IOWrapper.isFileExists(outDirPath + outFileLists[i])) {

          count++;
        }
      }

      String[] tmpFileLists = new String[count];

      count = 0;

      for (int i = 0; i < outFileLists.length; i++) {

        if (IOWrapper.isFileExists(outDirPath + outFileLists[i])) {

          tmpFileLists[count] = outFileLists[i];

          count++;
        }
      }

      outFileLists = tmpFileLists;

      // An empty out directory ends the call after progress registration, with no history change.
      if (outFileLists == null || outFileLists.length == 0) {

        return;
      }
    }
    catch (Exception e) {

      BizXClientException ex = new BizXClientException(CommLogDef.CF932, e);

      LogWriter.getInstance().putLog(ex);

      throw ex;
    }

    DocumentList documentList = new DocumentList();

    HistoryInfo historyInfo = null;

    StringBuffer errorMessage = null;

    // Each file is parsed into a fresh HistoryInfo. A rejected name is only logged with its reason
    // (CW032) and stays in the out directory, unlike the later rejections, which move or delete
    // the file.
    for (int i = 0; i < outFileLists.length; i++) {

      historyInfo = new HistoryInfo();

      errorMessage = new StringBuffer();

      try {
        if (!checkAndSetFileInfo(historyInfo, outDirPath, outFileLists[i], errorMessage)) {

          LogWriter.getInstance()
              .putLog(
                  CommLogDef.CW032,
                  new String[] {outFileLists[i], errorMessage.toString()});
        }

        else {

          documentList.addDocument(historyInfo);
        }
      }
      catch (Exception e) {

        BizXClientException ex = new BizXClientException(CommLogDef.CF933, e);

        LogWriter.getInstance().putLog(ex);

        throw ex;
      }
    }

    int size = documentList.size();

    // In mode 1, return code 170 marks that no file passed validation.
    if (size == 0) {

      if (CommCommandCommon.getInstance().getCommandMode() == 1) {

        CommCommandCommon.getInstance().setRetCode(170);
      }

      return;
    }

    // Mode 1 handles only the first valid file; any others stay where they are.
    if (CommCommandCommon.getInstance().getCommandMode() == 1) {

      size = 1;
    }

    DocumentList tmpDocumentList = new DocumentList();

    DocumentInfo documentInfo = null;

    for (int i = 0; i < size; i++) {

      documentInfo = documentList.get(i);

      try {
        LogWriter.getInstance()
            .putLog(
                CommLogDef.CI031,
                new String[] {
                  documentInfo.getFilePath(),
                });

        // Oversized files are reported, then written off through the outerr directory with an
        // error note, and never recorded in history.
        if (documentInfo.getDataLength() > BizXClientProperties.getInstance()
                .getSendFileMaxSizeInByte()) {

          LogWriter.getInstance()
              .putLog(
                  CommLogDef.CW033,
                  new String[] {IOWrapper.getFileName(documentInfo.getFilePath())});

          moveToOuterrDirectory(documentInfo, "ファイルサイズチェックエラー");

          if (CommCommandCommon.getInstance().getCommandMode() == 1) {

            CommCommandCommon.getInstance().setRetCode(170);
          }
        }

        else {

          tmpDocumentList.addDocument(documentInfo);
        }
      }
      catch (Exception e) {

        BizXClientException ex = new BizXClientException(CommLogDef.CF933, e);

        LogWriter.getInstance().putLog(ex);

        throw ex;
      }
    }

    HistoryCollection historyCollection = new HistoryCollection();

    for (int i = 0; i < tmpDocumentList.size(); i++) {

      historyInfo = (HistoryInfo)tmpDocumentList.get(i);

      boolean result = true;

      errorMessage = new StringBuffer();

      try {
        // The config flag is a string parsed by Boolean.valueOf, so anything other than "true" in
        // any letter case turns the duplicate check off and every file passes.
        if (Boolean.valueOf(ClientBasicConfig.getInstance().getApplValidateDoubleSend_enable())
            .booleanValue()) {

          result = checkDoubleSend(historyInfo, errorMessage);
        }

        if (!result) {

          LogWriter.getInstance()
              .putLog(
                  CommLogDef.CW034,
                  new String[] {
                    IOWrapper.getFileName(historyInfo.getFilePath()), errorMessage.toString()
                  });

          // A duplicate leaves the out directory the same way an oversized file does, and in mode
          // 1 it also sets return code 170.
          moveToOuterrDirectory(historyInfo, "重複送信チェックエラー");

          if (CommCommandCommon.getInstance().getCommandMode() == 1) {

            CommCommandCommon.getInstance().setRetCode(170);
          }
        }

        else {

          historyCollection.add(historyInfo);
        }
      }
      catch (Exception e) {

        BizXClientException ex = new BizXClientException(CommLogDef.CF934, e);

        LogWriter.getInstance().putLog(ex);

        throw ex;
      }
    }

    // The history row is written with status 0 before the file is moved. If the move then fails,
    // doRetryMoveToWorkDirectory, which looks for status 0 rows, can finish it in a later cycle.
    for (int i = 0; i < historyCollection.getSize(); i++) {

      historyInfo = historyCollection.get(i);

      setHistoryInfo(historyInfo);

      historyInfo.setStatus(0);

      historyInfo.setDirectionId(1);

      try {
        // A false insert result falls back to an update, so an existing row for the same key is
        // overwritten instead of failing.
        if (!HistoryAccesser.getInstance().insertHistoryData(historyInfo)) {

          HistoryAccesser.getInstance().updateHistoryData(historyInfo);
        }
      }
      catch (Exception e) {

        BizXClientException ex = new BizXClientException(CommLogDef.CF937, e);

        LogWriter.getInstance().putLog(ex);

        throw ex;
      }
    }

    for (int i = 0; i < historyCollection.getSize(); i++) {

      historyInfo = historyCollection.get(i);

      try {
        // Moving changes currentFilePath to the work copy; the update below stores that path along
        // with status 10.
        moveToWorkDirectory(historyInfo);
      }
      catch (Exception e) {

        BizXClientException ex = new BizXClientException(CommLogDef.CF935, e);

        LogWriter.getInstance().putLog(ex);

        throw ex;
      }

      String dateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

      historyInfo.setUpdDate(dateTime.substring(0, 8));

      historyInfo.setUpdTime(dateTime.substring(8));

      try {
        historyInfo.setStatus(10);

        HistoryAccesser.getInstance().updateHistoryData(historyInfo);
      }
      catch (Exception e) {

        BizXClientException ex = new BizXClientException(CommLogDef.CF937, e);

        LogWriter.getInstance().putLog(ex);

        throw ex;
      }
    }
  }

  /**
   * Parses a dot-separated file name of the form datatype.party.unique….extension[.compression]
   * and checks it against the application and server config, filling documentInfo along the way.
   * It returns false with a reason appended to errorMessage at the first failed rule. documentInfo
   * holds whatever fields were set before the failure, so callers drop it on false.
   */
  private static boolean checkAndSetFileInfo(
      DocumentInfo documentInfo, String directoryPath, String fileName, StringBuffer errorMessage)
      throws Exception {

    StringTokenizer st = null;
    ArrayList lists = null;

    int count = 0;

    ApplDataConfig applDataConfig = null;
    ApplDataConfig_Party party = null;
    ApplDataConfig_DataType dataType = null;
    ServersConfig serversConfig = null;
    ServersConfig_Server server = null;

    String filePath = directoryPath + fileName;

    documentInfo.setFilePath(filePath);

    // StringTokenizer skips empty tokens, so "A..B.C.D" still gives four tokens.
    st = new StringTokenizer(fileName, ".");

    lists = new ArrayList();

    while (st.hasMoreElements()) {

      lists.add(st.nextToken());
    }

    // At least four tokens are required: data type, party, unique part and extension.
    if (lists.size() < 4) {

      errorMessage.append("ファイル名形式が不正");

      return false;
    }

    documentInfo.setFileNameDataType((String)lists.get(0));

    documentInfo.setFileNameDataParty((String)lists.get(1));

    // Example: "DT.P1.0001.abc.xml" has five tokens and no known compression suffix, so count is
    // 4, the unique part is "0001.abc" and the extension is "xml". If the last token of
    // "DT.P1.0001.xml.gz" maps to a MIME type, count becomes 3, giving unique part "0001" and
    // extension "xml".
    count = lists.size() - 1;

    String extension = (String)lists.get(count);

    String compType =
        CompressTypeConfig.getInstance().getMimeMediaType(extension);

    // A compression suffix moves the data extension one token back
    if (compType != null) {

      count = lists.size() - 2;

      documentInfo.setCompressType(compType);
    }

    String fileNameUniqNum = "";

    // Tokens from index 2 up to, but not including, count are joined back with dots. With exactly
    // four tokens plus a compression suffix, count is 2, the unique part is empty and token 2
    // becomes the extension.
    for (int i = 2; i < count; i++) {

      if (i == 2) {

        fileNameUniqNum += (String)lists.get(i);
      }

      else {

        fileNameUniqNum += "." + (String)lists.get(i);
      }
    }

    documentInfo.setFileNameUniqNum(fileNameUniqNum);

    documentInfo.setFileNameExtension((String)lists.get(count));

    applDataConfig = ApplDataConfig.getInstance();
    serversConfig = ServersConfig.getInstance();

    boolean flag = false;

    // Party ids are matched exactly against token 1; on a match, party keeps the matching entry
    // for the checks below.
    for (int i = 0; i < applDataConfig.getPartyCount(); i++) {

      party = applDataConfig.getParty(i);

      if (party.getId().equals(documentInfo.getFileNameDataParty())) {

        flag = true;
        break;
      }
    }

    if (flag == false) {

      errorMessage.append(
          "相手先企業コード["
              + documentInfo.getFileNameDataParty()
              + "]がアプリケーションデータ設定ファイルに定義されていない");

      return false;
    }

    flag = false;

    if (party.getDataTypeCount() != 0) {

      for (int i = 0; i < party.getDataTypeCount(); i++) {

        dataType = party.getDataType(i);

        if (dataType.getDataTypeId().equals(documentInfo.getFileNameDataType())) {

          flag = true;
          break;
        }
      }
    }

    // Data types are looked up in the party's own list first, then in the global list, so a party
    // entry overrides a global one with the same id.
    if (flag == false) {

      for (int i = 0; i < applDataConfig.getDataTypeCount(); i++) {

        dataType = applDataConfig.getDataType(i);

        if (dataType.getDataTypeId().equals(documentInfo.getFileNameDataType())) {

          flag = true;
          break;
        }
      }
    }

    if (flag == false) {

      errorMessage.append(
          "データ種別["
              + documentInfo.getFileNameDataType()
              + "]が対象の相手先企業情報に定義されていない");

      return false;
    }

    // The direction must be "both" or "send" in any letter case.
    if (!dataType.getDataTypeDirection().toLowerCase().equals("both")
        && !dataType
            .getDataTypeDirection()
            .toLowerCase()
            .equals("send")) {

      errorMessage.append(
          "データ種別の送受信方向["
              + dataType.getDataTypeDirection()
              + "]が、["
              + "both"
              + "]または["
              + "send"
              + "]でない");

      return false;
    }

    // The extension comparison is case-sensitive, unlike the direction check.
    if (!dataType.getExtension().equals(documentInfo.getFileNameExtension())) {

      errorMessage.append(
          "拡張子["
              + documentInfo.getFileNameExtension()
              + "]が、設定値["
              + dataType.getExtension()
              + "]と一致しない");

      return false;
    }

    flag = false;

    // On a match, server keeps the entry whose party id becomes the sender id below.
    for (int i = 0; i < serversConfig.getServers().size(); i++) {

      server = (ServersConfig_Server)serversConfig.getServers().get(i);

      if (server.getServer_id_().equals(party.getServerId())) {

        flag = true;
        break;
      }
    }

    if (flag == false) {

      errorMessage.append(
          "相手先企業情報に紐づくサーバ識別子["
              + party.getServerId()
              + "]が接続先サーバ設定ファイルに定義されていない");

      return false;
    }

    // Size and last-modified time are read only after every name and config rule has passed; the
    // time string is split into an 8-character date and a 6-character time.
    documentInfo.setDataLength(IOWrapper.getFileSize(filePath));

    String dateTime =
        CommonFunctions.getTimeString(
            IOWrapper.getFileLastModifiedDateTime(filePath), "yyyyMMddHHmmss");

    documentInfo.setFileLastUpdateDate(dateTime.substring(0, 8));

    documentInfo.setFileLastUpdateTime(dateTime.substring(8));

    documentInfo.setServerId(party.getServerId());

    documentInfo.setDataType(dataType.getDataTypeId());

    documentInfo.setDataParty(party.getId());

    documentInfo.setDocumentType(dataType.getDocumentType());

    documentInfo.setFormatType(dataType.getFormatType());

    documentInfo.setSenderId(server.getPartyId_());

    documentInfo.setReceiverId(party.getPartyId());

    return true;
  }

  /**
   * Looks for an earlier outbound history row matching this file on the config-selected criteria:
   * file name, length, last write time and data hash. It returns false, with the earlier message
   * id in errorMessage, when that row's status marks it as a duplicate. Only the first returned
   * row is examined.
   */
  private static boolean checkDoubleSend(HistoryInfo historyInfo, StringBuffer errorMessage)
      throws Exception {

    HistoryCollection collection = null;

    String dataHash = null;

    ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();

    // The file is read and hashed only when hash comparison is on; otherwise the hash passed to
    // the query below is whatever the record already holds.
    if (Boolean.valueOf(clientBasicConfig.getApplValidateDoubleSend_dataHash_enable())
        .booleanValue()) {

      byte[] dataByte = IOWrapper.readFileToByteArray(historyInfo.getFilePath());

      dataHash = CommonFunctions.getHashValue(dataByte);

      historyInfo.setDataHash(dataHash);
    }

    collection =
        HistoryAccesser.getInstance()
            .getHistoriesDoubleSend(
                1,
                historyInfo.getSenderId(),
                Boolean.valueOf(clientBasicConfig.getApplValidateDoubleSend_fileName_enable()),
                Boolean.valueOf(clientBasicConfig.getApplValidateDoubleSend_fileLength_enable()),
                Boolean.valueOf(clientBasicConfig.getApplValidateDoubleSend_lastWriteTime_enable()),
                Boolean.valueOf(clientBasicConfig.getApplValidateDoubleSend_dataHash_enable()),
                IOWrapper.getSeparator() + IOWrapper.getFileName(historyInfo.getFilePath()),
                historyInfo.getDataLength(),
                historyInfo.getFileLastUpdateDate(),
                historyInfo.getFileLastUpdateTime(),
                historyInfo.getDataHash());

    if (collection.getSize() > 0) {

      HistoryInfo tmpHistoryInfo = collection.get(0);

      // Rows in the first status group block the new file. Rows in the second group let it through
      // but hand over their message id, first transfer time and registration time. Any other
      // status lets it through unchanged.
      switch (tmpHistoryInfo.getStatus()) {
        case 0:
        case 10:
        case 20:
        case 30:
        case 40:
        case 50:
        case 51:
        case 80:
        case 90:
        case 91:
          errorMessage.append(tmpHistoryInfo.getMessagaId());

          return false;

        case 52:
        case 53:
        case 54:
        case 92:
        case 93:
        case 94:
          // Because setHistoryInfo keeps a non-empty message id and registration date, copying
          // them here makes the resend reuse the earlier row's identity; the insert is then
          // expected to fail and fall back to an update.
          historyInfo.setMessagaId(tmpHistoryInfo.getMessagaId());

          historyInfo.setFirstTransferDate(tmpHistoryInfo.getFirstTransferDate());
          historyInfo.setFirstTransferTime(tmpHistoryInfo.getFirstTransferTime());

          historyInfo.setRegDate(tmpHistoryInfo.getRegDate());
          historyInfo.setRegTime(tmpHistoryInfo.getRegTime());
          break;
      }
    }

    return true;
  }

  /**
   * Fills the fields needed before the first history write. It generates a message id only when
   * none was carried over, then always assigns the next sequence number, keeps an existing
   * registration time, and stamps the update time.
   */
  private static void setHistoryInfo(HistoryInfo historyInfo) {

    String uniqueNum = null;
    String domainName = null;

    ServersConfig serversConfig = null;

    String messageId = historyInfo.getMessagaId();

    if (messageId == null || messageId.length() == 0) {

      // The id is built as timestamp "." counter "@" the configured from value of the matching
      // server, for example "yyyyMMddHHmmssSSS.42@" followed by that value.
      uniqueNum = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

      String seqNo = CommonFunctions.getCyclicSeqNoFrom1To9999(messageIdUniqNum_);

      // Storing the returned counter back means the next call continues from it.
      messageIdUniqNum_ = Integer.parseInt(seqNo);

      uniqueNum += "." + seqNo;

      serversConfig = ServersConfig.getInstance();

      for (int i = 0; i < serversConfig.getServers().size(); i++) {

        ServersConfig_Server server =
            (ServersConfig_Server)serversConfig.getServers().get(i);

        if (server.getServer_id_().equals(historyInfo.getServerId())) {

          domainName = server.getFrom_();

          break;
        }
      }

      messageId = uniqueNum + "@" + domainName;

      historyInfo.setMessagaId(messageId);
    }

    historyInfo.setCurrentFilePath(historyInfo.getFilePath());

    // Every row written by startSendDocument gets a new, higher sequence number, and doSend sends
    // each party's rows in that order.
    sequencialNo_ += 1L;

    historyInfo.setSequencialNo(sequencialNo_);

    String dateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

    // The 17-character timestamp splits into an 8-character date and a 9-character time that
    // includes milliseconds.
    if (historyInfo.getRegDate() == null || historyInfo.getRegDate().length() == 0) {

      historyInfo.setRegDate(dateTime.substring(0, 8));
      historyInfo.setRegTime(dateTime.substring(8));
    }

    historyInfo.setUpdDate(dateTime.substring(0, 8));
    historyInfo.setUpdTime(dateTime.substring(8));
  }

  /**
   * Moves the file at currentFilePath into the sending work directory under a name that
   * CommonFunctions.getFileName derives from the file name plus ".putting", then points
   * currentFilePath at the new location. Both startSendDocument and the status 0 retry use it, so
   * it has to cope with a move that already happened.
   */
  private static void moveToWorkDirectory(HistoryInfo historyInfo) throws Exception {

    String scrDir = null;
    String scrFileName = null;
    String desDir = null;
    String desFileName = null;

    scrDir = IOWrapper.getFilePathWithSeparator(IOWrapper.getDirectoryName(historyInfo.getCurrentFilePath()));

    scrFileName = IOWrapper.getFileName(historyInfo.getCurrentFilePath());

    String applBaseDirectory = ClientBasicConfig.getInstance().getWorkBaseDirectory();

    desDir =
        IOWrapper.getFilePathWithSeparator(applBaseDirectory)
            + BizXClientProperties.DIRECTORY_WORK_SENDING;

    desFileName =
        CommonFunctions.getFileName(
            desDir,
            IOWrapper.getFileName(historyInfo.getCurrentFilePath()) + ".putting");

    if (desFileName == null) {

      throw new Exception("ファイル名取得エラー");
    }

    // If the target already exists and the source still exists, the stale target is deleted and
    // the move is redone. If the source is gone, the earlier move is taken as complete and only
    // the path is updated.
    if (IOWrapper.isFileExists(desDir + desFileName)) {

      if (IOWrapper.isFileExists(scrDir + scrFileName)) {

        LogWriter.getInstance()
            .putLog(
                5,
                "CT999",
                "｜"
                    + "ファイル削除。ファイル=["
                    + desDir
                    + desFileName
                    + "]");

        IOWrapper.deleteFile(desDir + desFileName);

        LogWriter.getInstance()
            .putLog(
                5,
                "CT999",
                "｜"
                    + "ファイル移動。移動前ファイル=["
                    + scrDir
                    + scrFileName
                    + "] "
                    + "移動後ファイル=["
                    + desDir
                    + desFileName
                    + "]");

        if (!IOWrapper.isDirectoryExists(desDir)) {

          IOWrapper.createDirectory(desDir);
        }

        IOWrapper.moveFile(scrDir, scrFileName, desDir, desFileName);
      }
    }

    else {

      // Normal case: the target does not exist, so the directory is created if needed and the file
      // is moved.
      LogWriter.getInstance()
          .putLog(
              5,
              "CT999",
              "｜"
                  + "ファイル移動。移動前ファイル=["
                  + scrDir
                  + scrFileName
                  + "] "
                  + "移動後ファイル=["
                  + desDir
                  + desFileName
                  + "]");

      if (!IOWrapper.isDirectoryExists(desDir)) {

        IOWrapper.createDirectory(desDir);
      }

      IOWrapper.moveFile(scrDir, scrFileName, desDir, desFileName);
    }

    historyInfo.setCurrentFilePath(desDir + desFileName);
  }

  /**
   * Writes a ".EST" note next to where the rejected file would go in the outerr directory. Then
   * either moves the file there or deletes it, depending on the save-outerr-file flag. In both
   * cases the file leaves the out directory, so it is not picked up again.
   */
  private static void moveToOuterrDirectory(DocumentInfo documentInfo, String errorMessage) throws Exception {

    ClientBasicConfig clientBasicConfig = ClientBasicConfig.getInstance();

    String scrDir = null;
    String scrFileName = null;
    String desDir = null;
    String desFileName = null;

    scrDir = IOWrapper.getFilePathWithSeparator(IOWrapper.getDirectoryName(documentInfo.getFilePath()));

    scrFileName = IOWrapper.getFileName(documentInfo.getFilePath());

    String applBaseDirectory = clientBasicConfig.getApplBaseDirectory();

    desDir =
        IOWrapper.getFilePathWithSeparator(applBaseDirectory)
            + BizXClientProperties.DIRECTORY_OUTERR;

    // The target name comes from getFileNameSequencial; the note's name is that target name plus
    // ".EST".
    desFileName = CommonFunctions.getFileNameSequencial(desDir, scrFileName);

    if (desFileName == null) {

      throw new Exception("ファイル名取得エラー");
    }

    String estFileName = desFileName + ".EST";

    // The note is one comma-separated line: date, time, an empty field, 300 and the error text,
    // for example "yyyyMMdd,HHmmss,,300,<text>".
    String message =
        CommonFunctions.getTimeString("yyyyMMdd,HHmmss")
            + ","
            + ""
            + ","
            + 300
            + ","
            + "送信 その他エラー："
            + errorMessage;

    LogWriter.getInstance()
        .putLog(
            5,
            "CT999",
            "｜"
                + "エラーファイル作成。ファイル=["
                + desDir
                + estFileName
                + "] "
                + "内容=["
                + message
                + "]");

    if (!IOWrapper.isDirectoryExists(desDir)) {

      IOWrapper.createDirectory(desDir);
    }

    IOWrapper.overWriteString(desDir, estFileName, message);

    // As elsewhere, only a flag string equal to "true", ignoring case, keeps the file; anything
    // else deletes it.
    if (Boolean.valueOf(ClientBasicConfig.getInstance().getSaveOutErrFile_enable()).booleanValue()) {

      LogWriter.getInstance()
          .putLog(
              5,
              "CT999",
              "｜"
                  + "ファイル移動。移動前ファイル=["
                  + scrDir
                  + scrFileName
                  + "] "
                  + "移動後ファイル=["
                  + desDir
                  + desFileName
                  + "]");

      if (!IOWrapper.isDirectoryExists(desDir)) {

        IOWrapper.createDirectory(desDir);
      }

      IOWrapper.moveFile(scrDir, scrFileName, desDir, desFileName);
    }

    else {

      LogWriter.getInstance()
          .putLog(
              5,
              "CT999",
              "｜" + "ファイル削除。ファイル=[" + scrDir + scrFileName + "] ");

      IOWrapper.deleteFile(scrDir + scrFileName);
    }
  }

  /**
   * Runs one send cycle: first retry pending moves, then send, then settle the progress entries.
   * Entries with nothing left to send are removed and their schedule is handed to scheduleTable as
   * finished. Returns true only when no move had to be retried and every entry ended at status 2.
   */
  public static boolean exec(ScheduleTable scheduleTable) throws BizXClientException {

    HistoryCollection historyCollection = null;

    boolean result = false;
    boolean finish = true;

    SendProgressInfo sendProgressInfo = null;

    ServersConfig serversConfig = null;
    ServersConfig_Server server = null;

    LogWriter.getInstance()
        .putLog(
            5,
            "CT999",
            "｜" + "作業ディレクトリ移動のリトライ処理開始。");

    // True means there were no status 0 rows to retry.
    result = doRetryMoveToWorkDirectory();

    if (result) {

      LogWriter.getInstance()
          .putLog(
              5,
              "CT999",
              "｜"
                  + "作業ディレクトリ移動のリトライ終了。リトライ無し。");
    }

    else {

      LogWriter.getInstance()
          .putLog(
              5,
              "CT999",
              "｜"
                  + "作業ディレクトリ移動のリトライ終了。リトライ有り。");
    }

    LogWriter.getInstance()
        .putLog(
            5,
            "CT999",
            "｜"
                + "送信、送信リトライ対象の履歴に対する送信処理開始。");

    doSend();

    LogWriter.getInstance()
        .putLog(
            5,
            "CT999",
            "｜"
                + "サーバ単位の送信ファイル有無。");

    // Re-queried after doSend, so servers whose rows were all sent this cycle no longer appear.
    historyCollection = getHistoryServerIdsForSendOrSendRetry();

    serversConfig = ServersConfig.getInstance();

    for (int i = 0; i < serversConfig.getServers().size(); i++) {

      ArrayList arrayList = null;

      server = (ServersConfig_Server)serversConfig.getServer(i);

      arrayList = (ArrayList)SendProgress.getInstance().getProgressInfos(server.getServer_id_());

      for (int j = 0; j < arrayList.size(); j++) {

        sendProgressInfo = (SendProgressInfo)arrayList.get(j);

        // An entry still at 0 was not picked up by doSend in this cycle, so it is marked finished.
        if (sendProgressInfo.getStatus() == 0) {

          sendProgressInfo.setStatus(2);
        }

        else if (sendProgressInfo.getStatus() == 1) {

          // An entry doSend worked on (status 1) is finished only if its server has no pending
          // rows left; otherwise it goes back to 0 for another cycle.
          sendProgressInfo.setStatus(2);

          boolean send = false;

          for (int k = 0; k < historyCollection.getSize(); k++) {

            HistoryInfo historyInfo = historyCollection.get(k);

            if (historyInfo.getServerId().equals(server.getServer_id_())) {

              send = true;
              break;
            }
          }

          if (send) {

            sendProgressInfo.setStatus(0);
          }
        }

        // Status 2: nothing left to send for this server
        if (sendProgressInfo.getStatus() == 2) {

          LogWriter.getInstance()
              .putLog(
                  5,
                  "CT999",
                  "｜  "
                      + "送信ファイル無し。送信処理を終了。進捗情報削除。サーバ識別子=["
                      + server.getServer_id_()
                      + "]");
        }

        else {

          LogWriter.getInstance()
              .putLog(
                  5,
                  "CT999",
                  "｜  " + "送信ファイル有り。サーバ識別子=[" + server.getServer_id_() + "]");
        }
      }
    }

    // Second pass: entries still not at 2 make the cycle unfinished, and finished entries are
    // removed and reported to the schedule table.
    for (int i = 0; i < serversConfig.getServers().size(); i++) {

      ArrayList arrayList = null;

      server = (ServersConfig_Server)serversConfig.getServer(i);

      arrayList = (ArrayList)SendProgress.getInstance().getProgressInfos(server.getServer_id_());

      for (int j = 0; j < arrayList.size(); j++) {

        sendProgressInfo = (SendProgressInfo)arrayList.get(j);

        if (sendProgressInfo.getStatus() != 2) {

          finish = false;
        }

        else {

          SendProgress.getInstance().deleteProgressInfo(sendProgressInfo.getProgressUniId());
          scheduleTable.setTermScheduleInfo(sendProgressInfo.getValidScheduleInfo());
        }
      }
    }

    // A cycle that had to retry moves returns false even when everything else finished.
    if (result && finish) {

      return true;
    }

    return false;
  }

  /**
   * Re-moves files whose history rows are still at status 0, meaning an earlier move did not
   * finish, and advances each row to status 10. Returns true only when there was nothing to retry.
   */
  private static boolean doRetryMoveToWorkDirectory() throws BizXClientException {

    HistoryCollection collection = null;
    HistoryInfo historyInfo = null;

    collection = getHistoryForRetryMoveToWorkDirectory();

    if (collection.getSize() == 0) {

      return true;
    }

    for (int i = 0; i < collection.getSize(); i++) {

      historyInfo = collection.get(i);

      try {
        moveToWorkDirectory(historyInfo);
      }
      catch (Exception e) {

        BizXClientException ex = new BizXClientException(CommLogDef.CF935, e);

        LogWriter.getInstance().putLog(ex);

        throw ex;
      }

      String dateTime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

      historyInfo.setUpdDate(dateTime.substring(0, 8));
      historyInfo.setUpdTime(dateTime.substring(8));

      try {
        historyInfo.setStatus(10);

        HistoryAccesser.getInstance().updateHistoryData(historyInfo);
      }
      catch (Exception e) {

        BizXClientException ex = new BizXClientException(CommLogDef.CF937, e);

        LogWriter.getInstance().putLog(ex);

        throw ex;
      }
    }

    // False even when every retry succeeded, which makes exec report the cycle as not complete.
    return false;
  }

  private static HistoryCollection getHistoryForRetryMoveToWorkDirectory()
      throws BizXClientException {

    HistoryCollection collection = null;

    // Only status 0 rows, in sequence order.
    int[] status = new int[] {0};

    try {
      collection =
          HistoryAccesser.getInstance().getHistoriesOrderBySequencialNo(1, status);
    }
    catch (Exception e) {

      BizXClientException ex = new BizXClientException(CommLogDef.CF936, e);

      LogWriter.getInstance().putLog(ex);

      throw ex;
    }

    return collection;
  }

  /**
   * Sends pending rows for each server that has any. Each progress entry of that server is set to
   * status 1, and then each data party's rows are put in sequence order. A party's walk stops at
   * the first row that cannot go yet, so later rows are never sent ahead of an earlier one. The
   * walk runs once per progress entry of the server.
   */
  private static void doSend() throws BizXClientException {

    SendProgressInfo sendProgressInfo = null;

    DocumentSender documentSender = null;

    ServersConfig serversConfig = null;
    ServersConfig_Server server = null;

    HistoryInfo historyInfo = null;
    HistoryInfo sendHistoryInfo = null;
    HistoryCollection historyDataPartyCollection = null;
    HistoryCollection historyCollection = null;

    long nowDateTime = 0L;
    long retryDateTime = 0L;

    ArrayList arrayList = null;

    HistoryCollection historyServerIdCollection = getHistoryServerIdsForSendOrSendRetry();

    for (int i = 0; i < historyServerIdCollection.getSize(); i++) {

      String serverId = historyServerIdCollection.get(i).getServerId();

      arrayList = (ArrayList)SendProgress.getInstance().getProgressInfos(serverId);

      for (int j = 0; j < arrayList.size(); j++) {

        sendProgressInfo = (SendProgressInfo)arrayList.get(j);

        sendProgressInfo.setStatus(1);

        serversConfig = ServersConfig.getInstance();
        server = null;

        // Finds the server config entry; server stays null when the id is no longer configured.
        for (int k = 0; k < serversConfig.getServers().size(); k++) {

          ServersConfig_Server temporaryServersConfig_Server =
              (ServersConfig_Server)serversConfig.getServers().get(k);

          if (temporaryServersConfig_Server.getServer_id_().equals(serverId)) {

            server = (ServersConfig_Server)serversConfig.getServers().get(k);
            break;
          }
        }

        historyDataPartyCollection = getHistoryDataPartysForSendOrSendRetry(serverId);

        for (int k = 0; k < historyDataPartyCollection.getSize(); k++) {

          historyInfo = historyDataPartyCollection.get(k);

          try {
            // Rows for this server and party with a pending status, in ascending sequence number.
            historyCollection =
                HistoryAccesser.getInstance()
                    .getHistoriesSpecifiedServerIdAndDataPartyOrderBySequencialNo(
                        1,
                        serverId,
                        historyInfo.getDataParty(),
                        statuss_);
          }
          catch (Exception e) {

            BizXClientException ex = new BizXClientException(CommLogDef.CF936, e);

            LogWriter.getInstance().putLog(ex);

            throw ex;
          }

          for (int l = 0; l < historyCollection.getSize(); l++) {

            sendHistoryInfo = historyCollection.get(l);

            // A status 0 row has not reached the work directory yet, so neither it nor any later
            // row for this party is sent.
            if (sendHistoryInfo.getStatus() == 0) {

              break;
            }

            if (sendHistoryInfo.getNextRetryDate() != null
                && sendHistoryInfo.getNextRetryDate().length() != 0) {

              // Both sides are 14-digit yyyyMMddHHmmss numbers, so comparing them as numbers
              // matches time order; a retry time in the future stops this party's walk.
              nowDateTime =
                  Long.parseLong(
                      CommonFunctions.getTimeString("yyyyMMddHHmmss"));

              retryDateTime =
                  Long.parseLong(
                      sendHistoryInfo.getNextRetryDate() + sendHistoryInfo.getNextRetryTime());

              if (nowDateTime < retryDateTime) {

                LogWriter.getInstance()
                    .putLog(
                        5,
                        "CT999",
                        "｜"
                            + "リトライ対象の次回リトライ日付時刻が現在時刻に達していないため終了。サーバ識別子=["
                            + serverId
                            + "] "
                            + "相手先企業コード=["
                            + historyInfo.getDataParty()
                            + "]");

                break;
              }
            }

            if (server != null) {

              documentSender = new DocumentSender();

              // A non-empty next retry date marks the send as a retry.
              if (sendHistoryInfo.getNextRetryDate() != null
                  && sendHistoryInfo.getNextRetryDate().length() != 0) {

                documentSender.setIsRetry();
              }

              else {

                documentSender.setIsNotRetry();
              }

              // A failed put stops this party's walk, keeping later rows queued behind the failed
              // one.
              if (!documentSender.doPutDocument(sendHistoryInfo, server)) {

                LogWriter.getInstance()
                    .putLog(
                        5,
                        "CT999",
                        "｜"
                            + "送信（Put）処理に失敗したため終了。サーバ識別子=["
                            + serverId
                            + "] "
                            + "相手先企業コード=["
                            + historyInfo.getDataParty()
                            + "]");

                break;
              }
            }

            else {

              // Rows whose server id is not configured are error-finished one by one, and the walk
              // continues with the next row.
              LogWriter.getInstance()
                  .putLog(
                      CommLogDef.CW036,
                      new String[] {sendHistoryInfo.getMessagaId(), serverId});

              documentSender = new DocumentSender();

              documentSender.doErrorFinishDocument(sendHistoryInfo,
                  serverId,
                  "サーバ識別子が、接続先サーバ設定情報に存在しない");
            }
          }
        }
      }
    }
  }

  /**
   * Pending rows grouped by server id, so each returned row stands for one server; used to decide
   * which servers have work.
   */
  private static HistoryCollection getHistoryServerIdsForSendOrSendRetry()
      throws BizXClientException {

    HistoryCollection collection = null;

    try {
      collection = HistoryAccesser.getInstance().getHistoriesGroupByServerId(
          1,
          statuss_);
    }
    catch (Exception e) {

      BizXClientException ex = new BizXClientException(CommLogDef.CF936, e);

      LogWriter.getInstance().putLog(ex);

      throw ex;
    }

    return collection;
  }

  /**
   * Pending rows for one server grouped by data party, so each returned row stands for one party
   * whose queue doSend walks.
   */
  private static HistoryCollection getHistoryDataPartysForSendOrSendRetry(String serverId)
      throws BizXClientException {

    HistoryCollection collection = null;

    try {
      collection =
          HistoryAccesser.getInstance()
              .getHistoriesSpecifiedServerIdGroupByDataParty(
                  1,
                  serverId,
                  statuss_);
    }
    catch (Exception e) {

      BizXClientException ex = new BizXClientException(CommLogDef.CF936, e);

      LogWriter.getInstance().putLog(ex);

      throw ex;
    }

    return collection;
  }
}
