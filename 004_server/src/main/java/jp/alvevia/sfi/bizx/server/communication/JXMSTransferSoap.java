/*
 * Exposes the message-transfer SOAP operations, each taking its request fields from an IItemInfo
 * and, for the retrieval operations, writing results back into that same object. Every request
 * method follows one sequence: set the log version, build an Agent with an operation-specific
 * integer, log a start message, delegate the work to a Trader or Message built on that Agent, log
 * success or a no-op outcome, and return the boolean. The finally blocks share one rule: if the
 * Agent still holds a kept connection, it is returned to the shared ConnectionFactory pool and the
 * flag is cleared before System.gc() is requested. reloadConfigure works on process-wide state
 * instead, clearing Config properties and destroying the shared pool.
 */
package jp.alvevia.sfi.bizx.server.communication;

import java.util.ArrayList;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.adapter.IItemInfo;
import jp.alvevia.sfi.bizx.server.adapter.ItemInfoImpl;
import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionPool;

/**
 * BizXトランスファーSOAPクラス
 *
 */
public class JXMSTransferSoap extends BizXBase {

  /**
   * Simple class name for log entries, taken from the text after the last '.', so
   * "jp.alvevia.sfi.bizx.server.communication.JXMSTransferSoap" becomes "JXMSTransferSoap"; with
   * no dot, lastIndexOf gives -1, +1 gives 0, and the whole name is kept.
   */
  private final String className = new String(this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1));

  /**
   * コンストラクタ
   *
   */
  public JXMSTransferSoap() {
    super();
  }

  /**
   * BizX「メッセージトランスファ」SOAPサービス（putDocument）
   *
   * @param    iteminfo (Interface)  SOAPサービスにおけるリクエストメッセージの引数として必要なプロパティが格納されたインターフェース
   * @return            boolean   true:成功
   * @throws   Exception  システムエラーが発生したとき
   */
  public boolean putDocument(IItemInfo iteminfo) throws Exception {

    // mrc holds the Trader result and rc the value returned; rc is assigned only after every step
    // completes without throwing.
    final String methodName = "putDocument";
    boolean mrc = false;
    boolean rc = false;
    Agent agent = null;
    Trader trader = null;
    String[] param = null;

    /* リクエストメッセージより */
    String senderId = iteminfo.getSenderId();
    // All request fields are read before the try block, so a null iteminfo fails here before any
    // Agent exists, and the finally cleanup never runs.
    String receiverId = iteminfo.getReceiverId();
    String messageId = iteminfo.getMessageId();
    byte[] data = iteminfo.getData();
    String formatType = iteminfo.getFormatType();
    String documentType = iteminfo.getDocumentType();
    String compressType = iteminfo.getCompressType();

    // The Agent is created inside the try so that a failure in its constructor still reaches the
    // finally block; agent is then null and the close step is skipped.
    try {
      /* ログバージョンの設定 */
      LogMgr.setLogVersion(ItemInfoImpl.getLogVersion());

      /* Agentオブジェクトの生成 (PutDocument) */
      agent = new Agent(ItemInfoImpl.getInitLogConfFilePath(), "BIZX"
          , ItemInfoImpl.getInitConfFilePath(), 0);

      /* ログを採取(処理開始） */
      param = new String[]{ItemInfoImpl.getHostName(), senderId, receiverId, messageId};
      // The start log is written before the Trader is built, so a failed verification still leaves
      // a start entry for this sender, receiver and message id.
      agent.getLogMgr().putLog(senderId, receiverId, messageId
        , className, methodName, "", LogMgr.getLogMessage("SI219\tPutDocumentを開始します。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]", param));

      /* Traderオブジェクトの生成 */
      trader = new Trader(agent, senderId, receiverId);

      /* データを検証（フォーマットタイプ/ドキュメントタイプ) */
      trader.verify(formatType, documentType);

      /* メッセージを送信 */
      mrc = trader.sendMessage(messageId, data, compressType);
      // A false result from sendMessage is not an error: it is logged as a duplicate send (ST606)
      // and returned as false instead of being thrown.
      if (mrc) {
        /* ログを採取(処理成功） */
        param = new String[]{ItemInfoImpl.getHostName(), senderId, receiverId, messageId};
        agent.getLogMgr().putLog(senderId, receiverId, messageId
          , className, methodName, "", LogMgr.getLogMessage("SI220\tPutDocumentが成功しました。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]", param));
      } else {
        /* ログを採取(メッセージ重複送信） */
        param = new String[]{ItemInfoImpl.getHostName(), senderId, receiverId, messageId};
        agent.getLogMgr().putLog(senderId, receiverId, messageId
          , className, methodName, "", LogMgr.getLogMessage("ST606\tPutDocumentで送信されたメッセージは既に登録されてます（重複送信）。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]", param));
      }
      // Exceptions from verify or sendMessage skip this assignment and propagate, so false is
      // returned only for the duplicate case.
      rc = mrc;
    } catch (CustomException cex) {
      // Both catch clauses rethrow unchanged; they exist only so the finally block below runs
      // before the exception leaves the method.
      throw cex;
    } catch (Exception e) {
      throw e;
    } finally {
      // If closing the connection throws, the failure is logged through putExceptionLog with 1 and
      // rethrown, replacing any exception already in flight from the try block.
      try {
        /* DBをクローズするかの判断 */
        if ((agent != null) && agent.getIsKeepConn()) {
          ConnectionFactory.getInstance().getConnectionPool().closeConnection(agent.getConnection());
          agent.setIsKeepConn(false);
        }
      } catch (Exception e) {
        try {
          /* 例外ログを採取 */
          agent.getLogMgr().putExceptionLog(1, e);
        } catch (Exception ex) {
          throw ex;
        }
        throw e;
      }
      // Reached only when the cleanup above did not throw.
      System.gc();
    }

    /* メソッド終了 */
    return rc;
  }

  /**
   * BizX「メッセージトランスファ」SOAPサービス（getDocument）
   *
   * @param    iteminfo (Interface)  SOAPサービスにおけるリクエストメッセージの引数として必要なプロパティが格納されたインターフェース
   * @return            boolean   true:成功
   *                              false:取得可能なメッセージがない場合
   * @throws   Exception  システムエラーが発生したとき
   */
  public boolean getDocument(IItemInfo iteminfo) throws Exception {

    // Uses the same local layout as putDocument, plus ms for the received Message.
    final String methodName = "getDocument";
    boolean mrc = false;
    boolean rc = false;
    Agent agent = null;
    Trader trader = null;
    Message ms = null;
    String[] param = null;

    /* リクエストメッセージより */
    String receiverId = iteminfo.getReceiverId();
    // A null messageId means "any pending message for this receiver"; it selects both the log
    // codes (SI221 vs SI226) and which isRemainedMessage overload is called.
    String messageId = iteminfo.getMessageId();

    try {
      /* ログバージョンの設定 */
      LogMgr.setLogVersion(ItemInfoImpl.getLogVersion());

      /* Agentオブジェクトの生成 (GetDocument) */
      agent = new Agent(ItemInfoImpl.getInitLogConfFilePath(), "BIZX"
          , ItemInfoImpl.getInitConfFilePath(), 1);

      /* ログを採取(処理開始）（パラメータごと出力するログメッセージを分ける） */
      if (messageId == null) {
        // Without a message id, only the host and receiver are formatted, so the template has two
        // placeholders.
        param = new String[]{ItemInfoImpl.getHostName(), receiverId};
        agent.getLogMgr().putLog(null, receiverId, null
          , className, methodName, "", LogMgr.getLogMessage("SI221\tGetDocumentを開始します。hostInfo=[{0}]、receiverId=[{1}]", param));
      } else {
        param = new String[]{ItemInfoImpl.getHostName(), receiverId, messageId};
        agent.getLogMgr().putLog(null, receiverId, messageId
          , className, methodName, "", LogMgr.getLogMessage("SI226\tGetDocumentを開始します。hostInfo=[{0}]、receiverId=[{1}]、messageId=[{2}]", param));
      }

      /* Traderオブジェクトの生成 */
      trader = new Trader(agent, receiverId);

      /* まだ受信側が読み込んでいない送信メッセージが存在しているか */
      if (messageId == null) {
        // Checks for any unread message addressed to receiverId.
        mrc = trader.isRemainedMessage();
      } else {
        // Checks only for the message with the requested id.
        mrc = trader.isRemainedMessage(messageId);
      }

      // receiveMessage takes no id and is called only after the presence check on the same Trader
      // instance.
      if (mrc) {
        /* メッセージを受信 */
        ms = trader.receiveMessage();

        // iteminfo doubles as the response: sender, message id, payload, format and document type
        // are overwritten from the received Message.
        iteminfo.setSenderId(ms.getSenderId());
        iteminfo.setMessageId(ms.getMessageId());
        iteminfo.setData(ms.getMessageData().getData());
        iteminfo.setFormatType(ms.getFormatTypeName());
        iteminfo.setDocumentType(ms.getDocumentTypeName());

        // The stored compress type number is resolved through CompressType; the raw number and the
        // lookup result are logged as bare values, without a message code.
        CompressType compressTypeHandler = new CompressType(agent);
        boolean ret = compressTypeHandler.getCompressTypeInfo(ms.getCompressTypeNo());
        agent.getLogMgr().putLog(null, receiverId, null
          , className, methodName, "", String.valueOf(ms.getCompressTypeNo()));
        agent.getLogMgr().putLog(null, receiverId, null
          , className, methodName, "", String.valueOf(ret));
        // When the lookup fails, the compress type field is not set and keeps whatever value
        // iteminfo held on entry.
        if (ret) {
          iteminfo.setCompressType(compressTypeHandler.getMimeMediaType());
        }
      }

      // The success log reads sender and message id back from iteminfo, so it records the received
      // message's id even when the request gave none.
      if (mrc) {
        /* ログを採取(処理成功） */
        param = new String[]{ItemInfoImpl.getHostName(), iteminfo.getSenderId(), receiverId, iteminfo.getMessageId()};
        agent.getLogMgr().putLog(iteminfo.getSenderId(), receiverId, iteminfo.getMessageId()
          , className, methodName, "", LogMgr.getLogMessage("SI222\tGetDocumentが成功しました。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]", param));
      } else {
        /* ログを採取(取得可能なメッセージがない場合）（存在しなかったメッセージの種類でログメッセージを分ける） */
        if (messageId == null) {
          // ST607 covers the case where no message id was given.
          param = new String[]{ItemInfoImpl.getHostName(), receiverId};
          agent.getLogMgr().putLog(null, receiverId, null
            , className, methodName, "", LogMgr.getLogMessage("ST607\tGetDocumentで取得可能なメッセージはありませんでした（受信メッセージなし）。hostInfo=[{0}]、receiverId=[{1}]", param));
        } else {
          // ST612 covers the case where a specific message id was requested but was not available.
          param = new String[]{ItemInfoImpl.getHostName(), receiverId, messageId};
          agent.getLogMgr().putLog(null, receiverId, messageId
            , className, methodName, "", LogMgr.getLogMessage("ST612\tGetDocumentで取得可能なメッセージはありませんでした（受信メッセージなし）。hostInfo=[{0}]、receiverId=[{1}]、messageId=[{2}]", param));
        }
      }
      // false here means nothing was available to read; exceptions are propagated rather than
      // turned into false.
      rc = mrc;

    } catch (CustomException cex) {
      throw cex;
    } catch (Exception e) {
      throw e;
    } finally {
      try {
        /* DBをクローズするかの判断 */
        if ((agent != null) && agent.getIsKeepConn()) {
          ConnectionFactory.getInstance().getConnectionPool().closeConnection(agent.getConnection());
          agent.setIsKeepConn(false);
        }
      } catch (Exception e) {
        try {
          /* 例外ログを採取 */
          agent.getLogMgr().putExceptionLog(1, e);
        } catch (Exception ex) {
          throw ex;
        }
        throw e;
      }
      System.gc();
    }

    /* メソッド終了 */
    return rc;
  }

  /**
   * BizX「メッセージトランスファ」SOAPサービス（getDocumentList）
   *
   * @param    iteminfo (Interface)  SOAPサービスにおけるリクエストメッセージの引数として必要なプロパティが格納されたインターフェース
   * @return            boolean   true:成功
   *                              false:取得可能なメッセージがない場合
   * @throws   Exception  システムエラーが発生したとき
   */
  public boolean getDocumentList(IItemInfo iteminfo) throws Exception {

    // Lists pending advance notices for a receiver and returns their message ids without receiving
    // any payload.
    final String methodName = "getDocumentList";
    boolean rc = false;
    ArrayList advanceNoticeList = null;
    Agent agent = null;
    Message ms = null;
    String[] param = null;
    // hash holds each list entry in turn while message ids are extracted.
    Hashtable hash = null;

    /* リクエストメッセージより */
    String receiverId = iteminfo.getReceiverId();

    // Stays null unless at least one notice is found.
    String[] msgIdList = null;

    try {
      /* ログバージョンの設定 */
      LogMgr.setLogVersion(ItemInfoImpl.getLogVersion());

      /* Agentオブジェクトの生成 (GetDocument) */
      agent = new Agent(ItemInfoImpl.getInitLogConfFilePath(), "BIZX"
          , ItemInfoImpl.getInitConfFilePath(), 1);

      /* ログを採取(処理開始） */
      param = new String[]{ItemInfoImpl.getHostName(), receiverId};
      // Reuses the SI221 start message of getDocument; only methodName distinguishes the entry.
      agent.getLogMgr().putLog(null, receiverId, null
        , className, methodName, "", LogMgr.getLogMessage("SI221\tGetDocumentを開始します。hostInfo=[{0}]、receiverId=[{1}]", param));

      /* Messageオブジェクトの生成 */
      ms = new Message(agent);

      /* 未送受信の送信メッセージが存在しているか */
      advanceNoticeList = ms.getAdvanceNoticeList(receiverId);
      // Null and empty lists are treated alike: the notice list is set to null, the message id
      // list is not touched, and the method returns false.
      if ((advanceNoticeList == null) || advanceNoticeList.isEmpty()) {
        //取得可能なメッセージ無し
        iteminfo.setAdvanceNoticeList(null);
      } else {
        //正しく取得


        iteminfo.setAdvanceNoticeList(advanceNoticeList);

        //メッセージID一覧を設定

        if (advanceNoticeList.size() > 0) {
          //要素の数だけ新しく配列を作ります
          msgIdList = new String[advanceNoticeList.size()];
          //配列に代入します
          for (int i = 0; i < advanceNoticeList.size(); i++) {
              // Each entry is expected to be a Hashtable whose "MESSAGE_ID" value is a String; any
              // other type throws ClassCastException. For example, three notices produce a
              // three-element id array in list order.
              hash = (Hashtable)advanceNoticeList.get(i);
              msgIdList[i] = (String)hash.get("MESSAGE_ID");
          }
        }
        iteminfo.setMessageIdList(msgIdList);
        // true only when at least one notice was found and copied.
        rc = true;
      }
    } catch (CustomException cex) {
      throw cex;
    } catch (Exception e) {
      throw e;
    } finally {
      try {
        /* DBをクローズするかの判断 */
        if ((agent != null) && agent.getIsKeepConn()) {
          ConnectionFactory.getInstance().getConnectionPool().closeConnection(agent.getConnection());
          agent.setIsKeepConn(false);
        }
      } catch (Exception e) {
        try {
          /* 例外ログを採取 */
          agent.getLogMgr().putExceptionLog(1, e);
        } catch (Exception ex) {
          throw ex;
        }
        throw e;
      }
      System.gc();
    }

    /* メソッド終了 */
    return rc;
  }

  /**
   * BizX「メッセージトランスファ」SOAPサービス（confirmDocument）
   *
   * @param    iteminfo (Interface)  SOAPサービスにおけるリクエストメッセージの引数として必要なプロパティが格納されたインターフェース
   * @return            boolean   true:成功
   * @throws   Exception  システムエラーが発生したとき
   */
  public boolean confirmDocument(IItemInfo iteminfo) throws Exception {

    // Confirms receipt of a sent message identified by sender, receiver and message id.
    final String methodName = "confirmDocument";
    boolean mrc = false;
    boolean rc = false;
    Agent agent = null;
    Trader trader = null;
    String[] param = null;

    /* リクエストメッセージより */
    String senderId = iteminfo.getSenderId();
    String receiverId = iteminfo.getReceiverId();
    String messageId = iteminfo.getMessageId();

    try {
      /* ログバージョンの設定 */
      LogMgr.setLogVersion(ItemInfoImpl.getLogVersion());

      /* Agentオブジェクトの生成 (ConfirmDocument) */
      agent = new Agent(ItemInfoImpl.getInitLogConfFilePath(), "BIZX"
          , ItemInfoImpl.getInitConfFilePath(), 2);

      /* ログを採取(処理開始） */
      param = new String[]{ItemInfoImpl.getHostName(), senderId, receiverId, messageId};
      // The start log carries all three identifiers for correlation with the matching putDocument
      // entries.
      agent.getLogMgr().putLog(senderId, receiverId, messageId
        , className, methodName, "", LogMgr.getLogMessage("SI223\tConfirmDocumentを開始します。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]", param));

      /* Traderオブジェクトの生成 */
      trader = new Trader(agent, senderId, receiverId);

      /* メッセージを受信確認 */
      mrc = trader.confirmMessage(messageId);

      // false from confirmMessage means the message was already confirmed (ST608); it is logged
      // and returned, not thrown.
      if (mrc) {
        /* ログを採取(処理成功） */
        param = new String[]{ItemInfoImpl.getHostName(), senderId, receiverId, messageId};
        agent.getLogMgr().putLog(senderId, receiverId, messageId
          , className, methodName, "", LogMgr.getLogMessage("SI224\tConfirmDocumentが成功しました。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]", param));
      } else {
        /* ログを採取(メッセージ重複受信確認） */
        param = new String[]{ItemInfoImpl.getHostName(), senderId, receiverId, messageId};
        agent.getLogMgr().putLog(senderId, receiverId, messageId
          , className, methodName, "", LogMgr.getLogMessage("ST608\tConfirmDocumentで受信確認されたメッセージは既に確認済みです（重複受信確認）。hostInfo=[{0}]、senderId=[{1}]、receiverId=[{2}]、messageId=[{3}]", param));
      }
      // Exceptions skip this assignment, so false means only the repeat-confirmation case.
      rc = mrc;

    } catch (CustomException cex) {
      throw cex;
    } catch (Exception e) {
      throw e;
    } finally {
      try {
        /* DBをクローズするかの判断 */
        if ((agent != null) && agent.getIsKeepConn()) {
          ConnectionFactory.getInstance().getConnectionPool().closeConnection(agent.getConnection());
          agent.setIsKeepConn(false);
        }
      } catch (Exception e) {
        try {
          /* 例外ログを採取 */
          agent.getLogMgr().putExceptionLog(1, e);
        } catch (Exception ex) {
          throw ex;
        }
        throw e;
      }
      System.gc();
    }

    /* メソッド終了 */
    return rc;
  }

  /**
   * BizX「メッセージトランスファ」SOAPサービス（cancelDocument）
   *
   * @param    iteminfo (Interface)  SOAPサービスにおけるリクエストメッセージの引数として必要なプロパティが格納されたインターフェース
   * @return            boolean   true:成功
   * @throws   Exception  システムエラーが発生したとき
   */
  public boolean cancelDocument(IItemInfo iteminfo) throws Exception {

    // Withdraws a sent message using only sender and message id; no receiver is read from the
    // request.
    final String methodName = "cancelDocument";
    boolean mrc = false;
    boolean rc = false;
    Agent agent = null;

    /* リクエストメッセージより */
    String senderId = iteminfo.getSenderId();
    // Because no receiver is read, every log call in this method passes null as the receiverId.
    String messageId = iteminfo.getMessageId();

    String[] param = null;
    Message ms = null;

    try {
      /* ログバージョンの設定 */
      LogMgr.setLogVersion(ItemInfoImpl.getLogVersion());

      /* Agentオブジェクトの生成 (CancelDocument) */
      agent = new Agent(ItemInfoImpl.getInitLogConfFilePath(), "BIZX"
          , ItemInfoImpl.getInitConfFilePath(), 3);

      /* ログを採取(処理開始） */
      param = new String[]{ItemInfoImpl.getHostName(), senderId, messageId};
      // The start message has three placeholders: host, sender and message id.
      agent.getLogMgr().putLog(senderId, null, messageId
        , className, methodName, "", LogMgr.getLogMessage("SI245\tCancelDocumentを開始します。hostInfo=[{0}]、senderId=[{1}]、messageId=[{2}]", param));

      /* Messageオブジェクトの作成 */
      ms = new Message(agent);

      /* 誤送信メッセージを取消 */
      mrc = ms.updateToDeletedStatus(senderId, messageId);

      // false from updateToDeletedStatus means nothing was available to cancel (ST613); it is
      // logged rather than raised.
      if (mrc) {
        /* ログを採取(処理成功） */
        param = new String[]{ItemInfoImpl.getHostName(), senderId, messageId};
        agent.getLogMgr().putLog(senderId, null, messageId
          , className, methodName, "", LogMgr.getLogMessage("SI246\tCancelDocumentが成功しました。hostInfo=[{0}]、senderId=[{1}]、messageId=[{2}]", param));
      } else {
        /* ログを採取(取消可能なメッセージがない場合） */
        param = new String[]{ItemInfoImpl.getHostName(), senderId, messageId};
        agent.getLogMgr().putLog(senderId, null, messageId
          , className, methodName, "", LogMgr.getLogMessage("ST613\tCancelDocumentで取消可能なメッセージはありませんでした（取消メッセージなし）。hostInfo=[{0}]、senderId=[{1}]、messageId=[{2}]", param));
      }
      // As in the other methods, exceptions propagate and skip this assignment.
      rc = mrc;

    } catch (CustomException cex) {
      throw cex;
    } catch (Exception e) {
      throw e;
    } finally {
      try {
        /* DBをクローズするかの判断 */
        if ((agent != null) && agent.getIsKeepConn()) {
          ConnectionFactory.getInstance().getConnectionPool().closeConnection(agent.getConnection());
          agent.setIsKeepConn(false);
        }
      } catch (Exception e) {
        try {
          /* 例外ログを採取 */
          agent.getLogMgr().putExceptionLog(1, e);
        } catch (Exception ex) {
          throw ex;
        }
        throw e;
      }
      System.gc();
    }

    /* メソッド終了 */
    return rc;
  }

  /**
   * BizX「メッセージトランスファ」SOAPサービス（reloadConfigure）
   *
   * @return            boolean   true:成功
   * @throws   Exception  システムエラーが発生したとき
   */
  public boolean reloadConfigure() throws Exception {

    final String methodName = "reloadConfigure";
    Config config = null;
    boolean rc = false;

    try {
      // Clears the properties held by the Config singleton.
      config = Config.getInstance();
      config.clearProperties();

      // The pool is fetched as an Object and cast to ConnectionPool only after the null check.
      Object connPool = ConnectionFactory.getInstance().getConnectionPool();
      // When no pool exists, only the configuration is cleared and the connection state is left as
      // it is.
      if (connPool != null) {
          //コネクションプールを消す
          ((ConnectionPool)connPool).destroy();
          // The factory's reference is cleared after destroy, so the destroyed pool is no longer
          // handed out.
          ConnectionFactory.getInstance().setConnectionPool(null);

          // Resets the static connection-established flag on Agent along with the pool.
          Agent.setIsConnEstablishStatus(false);
      }

    } catch (CustomException cex) {
      throw cex;
    } catch (Exception e) {
      throw e;
    }

    /* メソッド終了 */
    rc = true;
    // Returns true whenever no exception occurred; unlike the other operations, this path builds
    // no Agent, writes no log and has no finally cleanup.
    return rc;
  }


}
