/*
 * Carries one log entry's level, id and text from putLog to the worker thread. LogDBWriter sets
 * the message kind to -1 through the inherited setter, and getEvent reads these fields to fill the
 * INSERT parameters.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import jp.alvevia.sfi.bizx.client.common.syslogic.event.Message;

public class LogDBWriterMessage extends Message
{
    
    private int logLevel_ = 0;
    private String logId_ = null;
    private String logMessage_ = null;

    
    public void setLogLevel(int argLogLevel)
    {
        logLevel_ = argLogLevel;
    }
    
    public void setLogId(String argLogId)
    {
        logId_ = argLogId;
    }
    
    public void setLogMessage(String argLogMessage)
    {
        logMessage_ = argLogMessage;
    }

    
    public int getLogLevel()
    {
        return logLevel_;
    }
    
    public String getLogId()
    {
        return logId_;
    }
    
    public String getLogMessage()
    {
        return logMessage_;
    }

}
