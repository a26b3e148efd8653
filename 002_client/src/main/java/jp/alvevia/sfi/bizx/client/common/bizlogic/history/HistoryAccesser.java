package jp.alvevia.sfi.bizx.client.common.bizlogic.history;

import java.util.Vector;

/**
 * This class accesses history data.
 */
public abstract class HistoryAccesser
{
	/** 本クラスのオブジェクト */
	private static HistoryAccesser accesser_ = null;

	//**********************************************************************
	// Constructor
	//**********************************************************************
	/**
	 * This constructor must be called only inner class.
	 */
	protected HistoryAccesser(
	)
	{
	}
	
	/**
	 * Initialize this class.
	 *
	 * @param className input
	 *
	 * @exception Exception
	 */
	public static void initializeAccesser(
		String className)
		throws Exception
	{
		// Create instance
		accesser_ = (HistoryAccesser)Class.forName(className).newInstance();
	}

	/**
	 * Return the accesser.
	 *
	 * @return History accesser
	 */
	public static HistoryAccesser getInstance(
		)
	{
		// Returns null until initializeAccesser has succeeded once. Each successful call replaces
		// the shared instance, so a reference fetched earlier still points to the old accesser.
		// The class is created by name through Class.forName and newInstance, so it must be a
		// concrete subclass with an accessible no-argument constructor. If the class is missing,
		// its construction fails, or it is not a HistoryAccesser, initializeAccesser throws and
		// the instance held before is left unchanged.
		return accesser_;
	}

	//**********************************************************************
	// ByInterface
	//**********************************************************************
	/**
	 * Return an list of transaction date.
	 *
	 * @param directionId input
	 * @param conditions input
	 * @return An list of transaction date
	 *
	 * @exception Exception
	 */
	public abstract
	Vector getDateList(int directionId, Vector conditions)
		throws Exception;

	/**
	 * Return an list of details information.
	 *
	 * @param directionId input
	 * @param dateTime input
	 * @return An list of transaction details information
	 *
	 * @exception Exception
	 */
	public abstract
	Vector getHistoryDetails(int directionId, String dateTime)
		throws Exception;

	/**
	 * Return an history information.
	 *
	 * @param directionId input
	 * @param beforeMessageId input
	 * @param messageId input
	 *
	 * @return An history information instance.
	 *
	 * @exception Exception 
	 */
	public abstract
	HistoryInfo getHistoryInformation(int directionId, String beforeMessageId, String messageId)
		throws Exception;

	/**
	 * Insert an history data to History table.
	 *
	 * @param historyInfo input
	 * @return TRUE:success FALSE:failure
	 *
	 * @exception Exception 
	 */
	public abstract
	boolean insertHistoryData(HistoryInfo historyInfo)
		throws Exception;

	/**
	 * Update an history data to History table.
	 *
	 * @param historyInfo input
	 * @return TRUE:success FALSE:failure
	 *
	 * @exception Exception 
	 */
	public abstract
	boolean updateHistoryData(HistoryInfo historyInfo)
		throws Exception;

	/**
	 * Return history information in specified order.
	 *
	 * @param directionId input
	 * @param statuses input
	 *
	 * @return A HistoryCollection instance.
	 *
	 * @exception Exception 
	 */
	public abstract
	HistoryCollection getHistories(int directionId, int[] statuses)
		throws Exception;

	/**
	 * Return specified history information.
	 *
	 * @param directionId input
	 * @param serverId input
	 * @param okFlg input
	 * @param ngFlg input
	 * @param retryFlg input
	 * @param movingFlg input
	 * @param dataParty input
	 * @param sequencialNumber input
	 * @param firstTransferDate input
	 * @param lastTransferDate input
	 * @param messagaId input
	 *
	 * @return A HistoryCollection instance.
	 *
	 * @exception Exception 
	 */
	public abstract
	HistoryCollection getHistoriesDoubleSend(int directionId, String serverId, boolean okFlg, boolean ngFlg, boolean retryFlg, boolean movingFlg, String dataParty, long sequencialNumber, String firstTransferDate, String lastTransferDate, String messagaId)
		throws Exception;

	/**
	 * Return history information in specified order.
	 *
	 * @param directionId input
	 * @param statuses input
	 *
	 * @return A HistoryCollection instance.
	 *
	 * @exception Exception 
	 */
	public abstract
	HistoryCollection getHistoriesOrderBySequencialNo(int directionId, int[] statuses)
		throws Exception;

	/**
	 * Return history information in specified order.
	 *
	 * @param directionId input
	 * @param statuses input
	 *
	 * @return A HistoryCollection instance.
	 *
	 * @exception Exception 
	 */
	public abstract
	HistoryCollection getHistoriesGroupByServerId(int directionId, int[] statuses)
		throws Exception;

	/**
	 * Return history information in specified order.
	 *
	 * @param directionId input
	 * @param serverId input
	 * @param statuses input
	 *
	 * @return A HistoryCollection instance.
	 *
	 * @exception Exception 
	 */
	public abstract
	HistoryCollection getHistoriesSpecifiedServerIdGroupByDataParty(int directionId, String serverId, int[] statuses)
		throws Exception;

	/**
	 * Return history information in specified order.
	 *
	 * @param directionId input
	 * @param serverId input
	 * @param dataParty input
	 * @param statuses input
	 *
	 * @return A HistoryCollection instance.
	 *
	 * @exception Exception 
	 */
	public abstract
	HistoryCollection getHistoriesSpecifiedServerIdAndDataPartyOrderBySequencialNo(int directionId, String serverId, String dataParty, int[] statuses)
		throws Exception;

	/**
	 * Return history information in specified order.
	 *
	 * @param directionId input
	 * @param serverId input
	 * @param statuses input
	 *
	 * @return A HistoryCollection instance.
	 *
	 * @exception Exception 
	 */
	public abstract
	HistoryCollection getHistoriesSpecifiedServerIdOrderByFirstTransferDateTime(int directionId, String serverId, int[] statuses)
		throws Exception;

	/**
	 * Return maximum sequencial number in this history table.
	 *
	 * @return maximum sequencial number
	 *
	 * @exception Exception 
	 */
	public abstract
	long getMaxSequencialNo(int directionId)
		throws Exception;
}
