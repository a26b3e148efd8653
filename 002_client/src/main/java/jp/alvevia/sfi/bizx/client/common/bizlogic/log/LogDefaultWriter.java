/*
 * Writes each log entry immediately to a TopLevelLogger on the log directory, with no queue or
 * worker thread, and its thread callbacks are empty. putLog drops entries less severe than the
 * output level and writes the rest as one comma-separated line of date, time, level, code and
 * message.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.QueueElement;

public class LogDefaultWriter extends LogWriter
{
    protected LogDefaultWriter()
    {
    }

    public void doConfigure(String argPropertiesFilePath)
    {
    }

    public void putLog(Object argObjectKey, int argLogLevel, String argLogCode, String argMessage)
    {
        int level = LogWriter.getOutputLogLevel();
        if(argLogLevel > level)
        {
            return ;
        }

        // A null code becomes empty, so the line shows an empty field instead of the text "null".
        if(argLogCode == null)
        {
            argLogCode = "";
        }

        // The yyyyMMddHHmmssSSS timestamp is split into an 8-character date field and a
        // 9-character time field.
        String dateTime =  CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
        TopLevelLogger topLevelLogger = new TopLevelLogger(BizXClientProperties.DIRECTORY_LOG);
        topLevelLogger.putLog(dateTime.substring(0,8)+
        					  "," + dateTime.substring(8) +
        					  "," + LogInfo.getLogLevelString(argLogLevel) +
        					  "," + argLogCode +
        					  "," + argMessage);
    }

    public void getEvent(QueueElement argQeueElement)
        throws Exception
    {
    }

    public void threadStarted()
        throws Exception
    {
    }

    public void threadEnded()
        throws Exception
    {
    }

    public void exceptionInThread(Exception argException)
        throws Exception
    {
    }

    public void exceptionInTimerThread(Exception argException)
    {
    }
}
