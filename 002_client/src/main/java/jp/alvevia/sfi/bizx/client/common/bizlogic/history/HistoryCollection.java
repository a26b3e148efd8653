package jp.alvevia.sfi.bizx.client.common.bizlogic.history;

import java.util.ArrayList;

/**
 * A collection of HistoryInfo instances.
 */
public class HistoryCollection
{
	private ArrayList historyInfos_ = null;

	/** Constructor */
	public HistoryCollection(
	)
	{
		historyInfos_ = new ArrayList();
	}

	//==================================================================
	// Public methods
	//==================================================================
	/**
	 * Return HistoryInfo instance.
	 *
	 * @param target input
	 *
	 * @return HistoryInfo instance.
	 */
	public HistoryInfo get(
		int target)
	{
		// Entries come back in the order they were added; a target outside 0 to getSize() - 1
		// throws IndexOutOfBoundsException.
		return (HistoryInfo)historyInfos_.get(target);
	}

	/**
	 * Add HistoryInfo instance.
	 *
	 * @param historyInfo input
	 */
	public void add(
		HistoryInfo historyInfo)
	{
		// Null and duplicate entries are accepted and get returns them as stored.
		historyInfos_.add(historyInfo);
	}

	public int getSize(
		)
	{
		return historyInfos_.size();
	}
}
