/*
 * Holds the schedule configuration in memory as one shared instance and maps it to and from XML
 * through the XMLDocument hooks parseDocument, constructDocument and createRootNode. Parsing reads
 * a last update time, the common send and receive settings, the per-API send and receive settings,
 * and two lists of reservation targets built as ScheduleConfig_Reservation objects. Construction
 * writes the same element layout back, stamping a fresh lastUpdateTime first. Every value stays a
 * string, with no numeric conversion or checks here. putLog_Config writes every field and
 * reservation through LogWriter, one line per value.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.util.ArrayList;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLDocument;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/*
 * スケジュール設定
 */
public class ScheduleConfig extends XMLDocument
{

	// ルート要素 <scheduleConfig>
	private static ScheduleConfig scheduleConfig_ = null;
	/**
	 * Send reservations, in the order their target elements were read or added. The list is
	 * created once per instance and only grows, because nothing here removes or clears entries.
	 */
	private ArrayList reservation_sends_ = null;
	private ArrayList reservation_receives_ = null;

	// 子要素
	// <lastUpdateTime>スケジュール設定ファイルの最終更新日時
	// GMT(標準時間,UTC+0000)
	private String lastUpdateTime_ = null;
	// <common>共通パラメータ
	// <send>送信共通パラメータ
	private String common_send_intervalSecond_ = null;
	private String common_send_retryMaxCount_ = null;
	private String common_send_retryInterval_ = null;

	// <receive>受信共通パラメータ
	private String common_receive_intervalSecond_ = null;
	private String common_receive_sequencialMaxCount_ = null;
	private String common_receive_retryMaxCount_ = null;
	private String common_receive_retryInterval_ = null;

	// <api>APIごとのパラメータ
	// <send>送信パラメータ
	private String api_send_sequencialMaxCount_ = null;
	private String api_send_resultInfo_ = null;
	private String api_send_type_ = null;

	// <receive>受信パラメータ
	private String api_receive_sequencialMaxCount_ = null;
	private String api_receive_resultInfo_ = null;
	private String api_receive_type_ = null;

	/**
	 * コンストラクタ
	 */
	private ScheduleConfig()
	{
		super();

		// Creating both lists here lets the count, get and add methods work on an empty
		// configuration before any document is parsed. Counts return zero rather than failing on a
		// null list.
		reservation_sends_ = new ArrayList();
		reservation_receives_ = new ArrayList();
	}

	/**
	 * スケジュール設定オブジェクト取得
	 * 
	 * @return スケジュール設定オブジェクト
	 */
	public static ScheduleConfig getInstance()
	{

		// The single instance is built lazily on the first call and returned on every later call
		// until initialize clears it, so all callers share the same fields and reservation lists.
		if (scheduleConfig_ == null)
		{
			scheduleConfig_ = new ScheduleConfig();
		}

		return scheduleConfig_;
	}

	/**
	 * スケジュール設定オブジェクト初期化
	 */
	public static void initialize()
	{

		// Dropping the reference makes the next getInstance build a new instance with empty lists
		// and null settings. Callers still holding the old instance keep seeing its values.
		scheduleConfig_ = null;
	}

	// getter//////////////////////////////////////////////////////////////////

	/**
	 * スケジュール設定/送信予約リスト取得
	 * 
	 * @return 送信予約リスト
	 */
	public ArrayList getScheduleReservation_sends()
	{

		// Returns the list field itself, so changes a caller makes to it show up in this
		// configuration and in what constructDocument writes.
		return reservation_sends_;
	}

	/**
	 * スケジュール設定/受信予約リスト取得
	 * 
	 * @return 受信予約リスト
	 */
	public ArrayList getScheduleReservation_receives()
	{

		return reservation_receives_;
	}

	/**
	 * スケジュール設定/送信予約取得
	 * 
	 * @param index 送信予約リストインデクス
	 * @return 送信予約
	 */
	public ScheduleConfig_Reservation getScheduleReservation_send(final int index)
	{

		// Elements are cast to ScheduleConfig_Reservation. An index outside 0 to
		// getScheduleReservation_sendCount() minus one makes ArrayList throw
		// IndexOutOfBoundsException.
		return (ScheduleConfig_Reservation) reservation_sends_.get(index);
	}

	/**
	 * スケジュール設定/受信予約取得
	 * 
	 * @param index 受信予約リストインデクス
	 * @return 受信予約
	 */
	public ScheduleConfig_Reservation getScheduleReservation_receive(final int index)
	{

		return (ScheduleConfig_Reservation) reservation_receives_.get(index);
	}

	/**
	 * スケジュール設定/送信予約数取得
	 * 
	 * @return 送信予約数取得
	 */
	public int getScheduleReservation_sendCount()
	{

		return reservation_sends_.size();
	}

	/**
	 * スケジュール設定/受信予約数取得
	 * 
	 * @return 受信予約数取得
	 */
	public int getScheduleReservation_receiveCount()
	{

		return reservation_receives_.size();
	}

	public String getApi_receive_resultInfo()
	{

		return api_receive_resultInfo_;
	}

	public String getApi_receive_sequencialMaxCount()
	{

		return api_receive_sequencialMaxCount_;
	}

	public String getApi_receive_type()
	{

		return api_receive_type_;
	}

	public String getApi_send_resultInfo()
	{

		return api_send_resultInfo_;
	}

	public String getApi_send_sequencialMaxCount()
	{

		return api_send_sequencialMaxCount_;
	}

	public String getApi_send_type()
	{

		return api_send_type_;
	}

	public String getCommon_receive_intervalSecond()
	{

		return common_receive_intervalSecond_;
	}

	public String getCommon_receive_retryInterval()
	{

		return common_receive_retryInterval_;
	}

	public String getCommon_receive_retryMaxCount()
	{

		return common_receive_retryMaxCount_;
	}

	public String getCommon_receive_sequencialMaxCount()
	{

		return common_receive_sequencialMaxCount_;
	}

	public String getCommon_send_intervalSecond()
	{

		return common_send_intervalSecond_;
	}

	public String getCommon_send_retryInterval()
	{

		return common_send_retryInterval_;
	}

	public String getCommon_send_retryMaxCount()
	{

		return common_send_retryMaxCount_;
	}

	/**
	 * Holds whichever came last: the value read by parseDocument or the value stamped by
	 * constructDocument. It is null before either has run, unless setLastUpdateTime was called.
	 */
	public String getLastUpdateTime()
	{

		return lastUpdateTime_;
	}

	// setter//////////////////////////////////////////////////////////////////

	/**
	 * スケジュール設定/送信予約リスト設定
	 * 
	 * @param sendReservation 送信予約オブジェクト
	 */
	public void addReservation_send(final ScheduleConfig_Reservation sendReservation)
	{

		// Appends at the end, so the order of target elements written follows the order of calls.
		// Duplicate reservations are kept as separate entries.
		reservation_sends_.add(sendReservation);
	}

	/**
	 * スケジュール設定/受信予約リスト設定
	 * 
	 * @param receiveReservation 受信予約オブジェクト
	 */
	public void addReservation_receive(final ScheduleConfig_Reservation receiveReservation)
	{

		reservation_receives_.add(receiveReservation);
	}

	public void setApi_receive_resultInfo(final String resultInfo)
	{

		api_receive_resultInfo_ = resultInfo;
	}

	public void setApi_receive_sequencialMaxCount(final String sequencialMaxCount)
	{

		api_receive_sequencialMaxCount_ = sequencialMaxCount;
	}

	public void setApi_receive_type(final String type)
	{

		api_receive_type_ = type;
	}

	public void setApi_send_resultInfo(final String resultInfo)
	{

		api_send_resultInfo_ = resultInfo;
	}

	public void setApi_send_sequencialMaxCount(final String sequencialMaxCount)
	{

		api_send_sequencialMaxCount_ = sequencialMaxCount;
	}

	public void setApi_send_type(final String type)
	{

		api_send_type_ = type;
	}

	public void setCommon_receive_intervalSecond(final String intervalSecond)
	{

		common_receive_intervalSecond_ = intervalSecond;
	}

	public void setCommon_receive_retryInterval(final String retryInterval)
	{

		common_receive_retryInterval_ = retryInterval;
	}

	public void setCommon_receive_retryMaxCount(final String retryMaxCount)
	{

		common_receive_retryMaxCount_ = retryMaxCount;
	}

	public void setCommon_receive_sequencialMaxCount(final String sequencialMaxCount)
	{

		common_receive_sequencialMaxCount_ = sequencialMaxCount;
	}

	public void setCommon_send_intervalSecond(final String intervalSecond)
	{

		common_send_intervalSecond_ = intervalSecond;
	}

	public void setCommon_send_retryInterval(final String retryInterval)
	{

		common_send_retryInterval_ = retryInterval;
	}

	public void setCommon_send_retryMaxCount(final String retryMaxCount)
	{

		common_send_retryMaxCount_ = retryMaxCount;
	}

	public void setLastUpdateTime(final String lastUpdateTime)
	{

		this.lastUpdateTime_ = lastUpdateTime;
	}

	/**
	 * xml解析
	 * 
	 * @param node ルートノード
	 * @exception Exception
	 */
	protected void parseDocument(final Node node) throws Exception
	{

		// Each setting is read by a path relative to the root node. Same-named children such as
		// intervalSecond under common/send and under common/receive therefore land in different
		// fields.
		lastUpdateTime_ = getNodeValue(node, "lastUpdateTime");
		common_send_intervalSecond_ = getNodeValue(getNode(node, "common/send"), "intervalSecond");
		common_send_retryMaxCount_ = getNodeValue(getNode(node, "common/send"), "retryMaxCount");
		common_send_retryInterval_ = getNodeValue(getNode(node, "common/send"), "retryInterval");
		common_receive_intervalSecond_ = getNodeValue(getNode(node, "common/receive"), "intervalSecond");
		common_receive_sequencialMaxCount_ = getNodeValue(getNode(node, "common/receive"),
				"sequencialMaxCount");
		common_receive_retryMaxCount_ = getNodeValue(getNode(node, "common/receive"), "retryMaxCount");
		common_receive_retryInterval_ = getNodeValue(getNode(node, "common/receive"), "retryInterval");
		api_send_sequencialMaxCount_ = getNodeValue(getNode(node, "api/send"), "sequencialMaxCount");
		api_send_resultInfo_ = getNodeValue(getNode(node, "api/send"), "resultInfo");
		// The API type comes from a type attribute on the api/send element, not from a child
		// element. This matches how constructDocument writes it with createAttribute.
		api_send_type_ = getAttribute(getNode(node, "api/send"), "type");
		api_receive_sequencialMaxCount_ = getNodeValue(getNode(node, "api/receive"), "sequencialMaxCount");
		api_receive_resultInfo_ = getNodeValue(getNode(node, "api/receive"), "resultInfo");
		api_receive_type_ = getAttribute(getNode(node, "api/receive"), "type");

		// Both reservation lists are read from beneath one reservation element: send targets
		// first, then receive targets, each appended to what its list already holds.
		Node node_ = getNode(node, "reservation");
		Node targetNode = null;
		ScheduleConfig_Reservation reservation = null;

		NodeIterator nodeIter = getNodeIterator(node_, "send/target");

		// One ScheduleConfig_Reservation is created per target element, in document order. Each of
		// its four values is read from the child element of the same name.
		while ((targetNode = nodeIter.nextNode()) != null)
		{
			reservation = new ScheduleConfig_Reservation();
			reservation.setStartTime(getNodeValue(targetNode, "startTime"));
			reservation.setEndTime(getNodeValue(targetNode, "endTime"));
			reservation.setServerId(getNodeValue(targetNode, "serverId"));
			reservation.setMessage(getNodeValue(targetNode, "message"));
			addReservation_send(reservation);
		}

		// The iterator variable is reused for the receive targets. The loop below mirrors the send
		// loop but fills the receive list.
		nodeIter = getNodeIterator(node_, "receive/target");

		while ((targetNode = nodeIter.nextNode()) != null)
		{
			reservation = new ScheduleConfig_Reservation();
			reservation.setStartTime(getNodeValue(targetNode, "startTime"));
			reservation.setEndTime(getNodeValue(targetNode, "endTime"));
			reservation.setServerId(getNodeValue(targetNode, "serverId"));
			reservation.setMessage(getNodeValue(targetNode, "message"));
			addReservation_receive(reservation);
		}
	}

	/**
	 * xml構築
	 * 
	 * @param node ルートノード
	 * @exception Exception
	 */
	protected void constructDocument(final Node node) throws Exception
	{

		ScheduleConfig_Reservation reservation = null;
		int n = 0;

		// The timestamp is refreshed before anything is written, so the document records the time
		// of this construction. Any value parsed or set earlier is also overwritten in the field.
		setLastUpdateTime(CommonFunctions.getGMT());
		appendNode(node, createNode("lastUpdateTime", lastUpdateTime_));

		// Container elements are created with a null value and then filled. The layout
		// common/send, common/receive, api/send, api/receive and reservation mirrors the paths
		// parseDocument reads.
		Node commonNode = createNode("common", null);
		Node commonSendNode = null;
		Node commonReceiveNode = null;

		appendNode(node, commonNode);
		commonSendNode = createNode("send", null);
		appendNode(commonNode, commonSendNode);
		appendNode(commonSendNode, createNode("intervalSecond", common_send_intervalSecond_));
		appendNode(commonSendNode, createNode("retryMaxCount", common_send_retryMaxCount_));
		appendNode(commonSendNode, createNode("retryInterval", common_send_retryInterval_));

		commonReceiveNode = createNode("receive", null);
		appendNode(commonNode, commonReceiveNode);
		appendNode(commonReceiveNode, createNode("intervalSecond", common_receive_intervalSecond_));
		appendNode(commonReceiveNode, createNode("sequencialMaxCount",
				common_receive_sequencialMaxCount_));
		appendNode(commonReceiveNode, createNode("retryMaxCount", common_receive_retryMaxCount_));
		appendNode(commonReceiveNode, createNode("retryInterval", common_receive_retryInterval_));

		Node apiNode = createNode("api", null);
		Node apiSendNode = null;
		Node apiReceiveNode = null;

		appendNode(node, apiNode);
		apiSendNode = createNode("send", null);
		appendNode(apiNode, apiSendNode);
		appendNode(apiSendNode, createNode("sequencialMaxCount", api_send_sequencialMaxCount_));
		appendNode(apiSendNode, createNode("resultInfo", api_send_resultInfo_));
		// type is written as an attribute of the api send element rather than as a child, so
		// parseDocument reads it back with getAttribute.
		createAttribute(apiSendNode, "type", api_send_type_);

		apiReceiveNode = createNode("receive", null);
		appendNode(apiNode, apiReceiveNode);
		appendNode(apiReceiveNode, createNode("sequencialMaxCount", api_receive_sequencialMaxCount_));
		appendNode(apiReceiveNode, createNode("resultInfo", api_receive_resultInfo_));
		createAttribute(apiReceiveNode, "type", api_receive_type_);

		// The send and receive containers are always written. An empty list still yields an empty
		// send or receive element under reservation.
		Node reservationNode = createNode("reservation", null);
		Node reservationSendNode = null;
		Node reservationReceiveNode = null;

		appendNode(node, reservationNode);
		reservationSendNode = createNode("send", null);
		appendNode(reservationNode, reservationSendNode);

		n = getScheduleReservation_sendCount();
		Node targetNode = null;

		// Each send reservation becomes a target element with four children in the fixed order
		// startTime, endTime, serverId, message. For example, two reservations produce two target
		// elements under reservation/send.
		for (int i = 0; i < n; i++)
		{
			targetNode = createNode("target", null);
			appendNode(reservationSendNode, targetNode);
			reservation = getScheduleReservation_send(i);
			appendNode(targetNode, createNode("startTime", reservation.getStartTime()));
			appendNode(targetNode, createNode("endTime", reservation.getEndTime()));
			appendNode(targetNode, createNode("serverId", reservation.getServerId()));
			appendNode(targetNode, createNode("message", reservation.getMessage()));
		}

		reservationReceiveNode = createNode("receive", null);
		appendNode(reservationNode, reservationReceiveNode);

		n = getScheduleReservation_receiveCount();

		// Receive targets use the same four-child layout, placed under reservation/receive.
		for (int i = 0; i < n; i++)
		{
			targetNode = createNode("target", null);
			appendNode(reservationReceiveNode, targetNode);
			reservation = getScheduleReservation_receive(i);
			appendNode(targetNode, createNode("startTime", reservation.getStartTime()));
			appendNode(targetNode, createNode("endTime", reservation.getEndTime()));
			appendNode(targetNode, createNode("serverId", reservation.getServerId()));
			appendNode(targetNode, createNode("message", reservation.getMessage()));
		}
	}

	/**
	 * ルートノード作成
	 * 
	 * @return ルートノード
	 * @exception Exception
	 */
	protected Node createRootNode() throws Exception
	{

		// The root element is named scheduleConfig and carries the xsd and xsi prefix declarations
		// for the XML Schema and XML Schema instance namespaces.
		final Node node = createNode("scheduleConfig", null);
		createAttribute(node, "xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		createAttribute(node, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		return node;
	}

	/**
	 * スケジュール設定ログ出力
	 * 
	 * @param logType ログ種別 1:getした値　2:setして書き込み前の値
	 * @param logLevel ログレベル
	 * @param threadId スレッドID
	 * @param logString idオブジェクトのこと
	 * @exception Exception
	 */
	public void putLog_Config(final int logType, final int logLevel, String threadId,
			final String logString) throws Exception
	{

		// pTable is the prefix of every logged line: "read " for logType 1 and "write " for
		// logType 2.
		String pTable = null;
		ScheduleConfig_Reservation reservation = null;

		// Only logType 1 or 2 logs the logString line and lastUpdateTime. For any other value
		// those lines are skipped and pTable stays null, so Java string concatenation starts every
		// later line with "null".
		if (logType == 1)
		{
			pTable = "read ";
			LogWriter.getInstance().putLog(logLevel, threadId, logString);
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " lastUpdateTime = " + getLastUpdateTime());
		}
		else if (logType == 2)
		{
			pTable = "write ";
			LogWriter.getInstance().putLog(logLevel, threadId, logString);
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " lastUpdateTime = " + getLastUpdateTime());
		}

		// The prefix ends in a space and each label starts with one. With logType 1 and a stored
		// value of 30, this line reads "read  common_send_intervalSecond = 30", with two spaces.
		LogWriter.getInstance().putLog(logLevel, threadId,
				pTable + " common_send_intervalSecond = " + getCommon_send_intervalSecond());
		LogWriter.getInstance().putLog(logLevel, threadId,
				pTable + " common_send_retryMaxCount = " + getCommon_send_retryMaxCount());
		LogWriter.getInstance().putLog(logLevel, threadId,
				pTable + " common_send_retryInterval = " + getCommon_send_retryInterval());
		LogWriter.getInstance().putLog(
				logLevel,
				threadId,
				pTable + " common_receive_intervalSecond = "
						+ getCommon_receive_intervalSecond());
		LogWriter.getInstance().putLog(
				logLevel,
				threadId,
				pTable + " common_receive_sequencialMaxCount = "
						+ getCommon_receive_sequencialMaxCount());
		LogWriter.getInstance().putLog(
				logLevel,
				threadId,
				pTable + " common_receive_retryMaxCount = "
						+ getCommon_receive_retryMaxCount());
		LogWriter.getInstance().putLog(
				logLevel,
				threadId,
				pTable + " common_receive_retryInterval = "
						+ getCommon_receive_retryInterval());
		LogWriter.getInstance().putLog(
				logLevel,
				threadId,
				pTable + " api_send_sequencialMaxCount = "
						+ getApi_send_sequencialMaxCount());
		LogWriter.getInstance().putLog(logLevel, threadId,
				pTable + " api_send_resultInfo = " + getApi_send_resultInfo());
		LogWriter.getInstance().putLog(logLevel, threadId,
				pTable + " api_send_type = " + getApi_send_type());
		LogWriter.getInstance().putLog(
				logLevel,
				threadId,
				pTable + " api_receive_sequencialMaxCount = "
						+ getApi_receive_sequencialMaxCount());
		LogWriter.getInstance().putLog(logLevel, threadId,
				pTable + " api_receive_resultInfo = " + getApi_receive_resultInfo());
		LogWriter.getInstance().putLog(logLevel, threadId,
				pTable + " api_receive_type = " + getApi_receive_type());

		// Each send reservation logs four lines tagged with its list index; for example, the
		// second entry logs "send target[1] startTime = ...". An empty list logs nothing here.
		int n = getScheduleReservation_sendCount();

		for (int i = 0; i < n; i++)
		{
			reservation = getScheduleReservation_send(i);
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " send target[" + i + "] startTime = " + reservation.getStartTime());
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " send target[" + i + "] endTime = " + reservation.getEndTime());
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " send target[" + i + "] serverId = " + reservation.getServerId());
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " send target[" + i + "] message = " + reservation.getMessage());
		}

		// Receive reservations follow, indexed from zero again and tagged "receive target[i]".
		n = getScheduleReservation_receiveCount();

		for (int i = 0; i < n; i++)
		{
			reservation = getScheduleReservation_receive(i);
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " receive target[" + i + "] startTime = " + reservation.getStartTime());
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " receive target[" + i + "] endTime = " + reservation.getEndTime());
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " receive target[" + i + "] serverId = " + reservation.getServerId());
			LogWriter.getInstance().putLog(logLevel, threadId,
					pTable + " receive target[" + i + "] message = " + reservation.getMessage());
		}
	}
}
