/*
 * A reader with no log source: both methods always return an empty Vector, whatever their
 * arguments.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.util.Vector;

public class LogDefaultReader extends LogReader
{
	public Vector getDateStrings() throws Exception
	{
		return new Vector(0);
	}


	public Vector getLog(String date_message, int event_Level) throws Exception
	{
		return new Vector(0);
	}
}
