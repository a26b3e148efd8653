/*
 * Entries pass putLog's level filter, travel as LogDBWriterMessage objects of kind -1, and are
 * written by doBusyLoop on the worker thread. The worker first calls threadStarted to resume
 * uniqueId_ from the newest row in the target table. It then takes batches from the queue and
 * hands each to getEvent, which inserts every entry over one pooled connection and commits once
 * per batch. The target table, COMM_SYSLOG or MGR_SYSLOG, follows LogWriter.getSystemLogType, and
 * only MGR_SYSLOG rows also record the program type.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnection;
import jp.alvevia.sfi.bizx.client.common.syslogic.db.DBConnectionManager;
import jp.alvevia.sfi.bizx.client.common.syslogic.event.QueueElement;
import jp.alvevia.sfi.bizx.client.communication.CommCommandCommon;
import jp.alvevia.sfi.bizx.client.communication.Scheduler;

/**
 * ログをデータベースに記録するクラスです。<br>
 * putLogで受け取ったログをキューに積み、スレッドでまとめてINSERTします。<br>
 * 出力に失敗した場合、通信用プログラムではスケジューラを停止します。
 */
public class LogDBWriter extends LogWriter
{

    /**
     * Ceiling for the ten-digit id. getEvent wraps the counter back to 1 once it reaches this
     * value, so ids are unique only within one cycle.
     */
    private static final long UNIQUE_ID_MAX = 9999999999L;
    /**
     * The last id written. It is set by threadStarted and advanced only by getEvent on the worker
     * thread.
     */
    private long  uniqueId_ = 0;

    protected LogDBWriter()
    {
    }

    public void doConfigure(String argPropertiesFilePath)
    {
    }

    public void putLog(Object argObjectKey, int argLogLevel, String argLogCode, String argMessage)
    {
        int level = getOutputLogLevel();
        // Lower numbers are more severe (FATAL 0 to TRACE 5). With an output level of WARN (2), an
        // ERROR (1) entry is queued and a DEBUG (4) entry is dropped here.
        if(argLogLevel > level)
        {
            return ;
        }
        LogDBWriterMessage logDBWriterMessage = null;
        logDBWriterMessage = new LogDBWriterMessage();
        // -1: ログ出力要求
        logDBWriterMessage.setMessagaKind(-1);

        logDBWriterMessage.setLogLevel(argLogLevel);
        logDBWriterMessage.setLogId(argLogCode);
        logDBWriterMessage.setLogMessage(argMessage);

        QueueElement queueElement = new QueueElement(this, logDBWriterMessage);

        try
        {
            // Hands the element to the LogWriter instance; no database work happens in putLog
            // itself.
            LogWriter.getInstance().putEvent(queueElement);
        }
        catch(Exception exception)
        {
            // On a queuing failure, the shared logWriter_ is cleared before BF001 is logged
            // through LogWriter.getInstance(), with the exception as its cause.
            logWriter_ = null;
            BizXClientException bizxe = new BizXClientException(LogDef.BF001, exception);
            LogWriter.getInstance().putLog(bizxe);
            if(LogAccessible.PROGRAM_TYPE_COMM == getProgramType())
            {
                Scheduler.setStopScheduler();
            }
        }
    }

    public void doBusyLoop()
    {
        QueueElement queueElement = null;
        ArrayList eventList = null;
        try
        {
            // threadStarted runs before the loop so that the id counter continues from the stored
            // rows. If it throws, the catch below reports the failure and the loop never starts.
            threadStarted();
            while (this.threadRunnable_)
            {
                Thread.sleep(this.interval_);
                queueElement = queue_.getElement();
                if(queueElement == null)
                {
                    continue;
                }
                eventList = new ArrayList();
                // 種別1(終了)以外の要素は、次の終了要素の手前までまとめて取り出す
                if(queueElement.getElementKind() != 1)
                {
                    eventList.add(queueElement);
                    while(true)
                    {
                        // A kind-1 element is left in the queue here, because it is only taken
                        // later by getElement on the next pass. With kinds 0, 0, 1 queued, this
                        // pass batches both 0 elements, and the next pass takes the 1 alone and
                        // ends the loop.
                        queueElement = queue_.referFirstElement();
                        if(queueElement == null || queueElement.getElementKind() == 1)
                        {
                            break;
                        }
                        queueElement = queue_.getElement();
                        eventList.add(queueElement);
                    }
                }
                else
                {
                    eventList.add(queueElement);
                }
                // Only the first element's kind decides the action: 1 ends the loop, 0 writes the
                // whole batch, and any other kind also ends the loop.
                switch(((QueueElement)eventList.get(0)).getElementKind())
                {
                case 1:
                    threadRunnable_ = false;
                    break;

                case 0:
                    getEvent(eventList);
                    break;

                default:
                    threadRunnable_ = false;
                }
            }
            threadEnded_ = true;
            this.threadEnded();
        }
        catch (Exception exception) {
            try
            {
                threadEnded_ = true;
                exceptionInThread(exception);
            }
            catch(Exception exception2)
            {
                exception2.printStackTrace();
            }
        }
    }

    public void getEvent(ArrayList argElementArrayList)
        throws Exception
    {
        DBConnection connPool = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        String query = null;
        LogDBWriterMessage logDBWriterMessage = null;
        try
        {
            connPool = DBConnectionManager.getInstance().getDBConnection();
            conn = connPool.getConnection();

            int size = argElementArrayList.size();

            for(int i=0; i<size; i++)
            {
                logDBWriterMessage = (LogDBWriterMessage) ((QueueElement) argElementArrayList.get(i))
                    .getMessage();
                // Only kind -1, which putLog sets, produces an insert; messages of any other kind
                // in a batch are skipped.
                switch(logDBWriterMessage.getMessageKind())
                {
                case -1:
                    // The 17-character timestamp is split into its first 8 characters for the date
                    // and the remaining 9 (HHmmssSSS) for the time.
                    String dateTime =  CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
                    // Example: after 9999999999 the next id is 1, not 10000000000.
                    if(uniqueId_ < UNIQUE_ID_MAX)
                    {
                        uniqueId_ += 1;
                    }
                    else
                    {
                        uniqueId_ = 1;
                    }
                    if(LogAccessible.SYSTEMLOG_TYPE_COM == LogWriter.getSystemLogType())
                    {

	                    query = "INSERT INTO COMM_SYSLOG ("                            +
	                    				" UNIQUE_ID, "                           +
	                    				" REG_DATE, "                            +
	                    				" REG_TIME, "                              +
	                    				" LOG_LEVEL,"                      +
	                    				" CODE, "                     +
	                    				" DESCRIPTION) VALUES (?, ?, ?, ?, ?, ?)";
	                    stmt = conn.prepareStatement(query);
	                    stmt.setLong(1, uniqueId_);
	                    stmt.setString(2, dateTime.substring(0,8));
	                    stmt.setString(3, dateTime.substring(8));
	                    stmt.setString(4, LogInfo.getLogLevelString(logDBWriterMessage.getLogLevel()));
	                    stmt.setString(5, logDBWriterMessage.getLogId());
	                    stmt.setString(6, logDBWriterMessage.getLogMessage());
                    }
                    else if(LogAccessible.SYSTEMLOG_TYPE_MGR == LogWriter.getSystemLogType())
                    {

	                    query = "INSERT INTO MGR_SYSLOG ("                             +
	                    				" UNIQUE_ID, "                           +
	                    				" REG_DATE, "                            +
	                    				" REG_TIME, "                              +
	                    				" PGM_TYPE, "                           +
	                    				" LOG_LEVEL,"                      +
	                    				" CODE, "                     +
	                    				" DESCRIPTION) VALUES (?, ?, ?, ?, ?, ?, ?)";
	                    stmt = conn.prepareStatement(query);
	                    stmt.setLong(1, uniqueId_);
	                    stmt.setString(2, dateTime.substring(0,8));
	                    stmt.setString(3, dateTime.substring(8));
	                    stmt.setInt(4, LogWriter.getProgramType());
	                    stmt.setString(5, LogInfo.getLogLevelString(logDBWriterMessage.getLogLevel()));
	                    stmt.setString(6, logDBWriterMessage.getLogId());
	                    stmt.setString(7, logDBWriterMessage.getLogMessage());
                    }
                    // A statement is prepared and closed for each entry. stmt is reset to null so
                    // the finally block does not close it a second time.
                    stmt.executeUpdate();
                    stmt.close();
                    stmt = null;
                    break;

                default:
                }
            }

    		// One commit after the loop covers the whole batch. An exception in any insert skips
    		// this commit and propagates to doBusyLoop.
    		conn.commit();
        }
        catch(Exception exception)
        {
            throw exception;
        }
        finally
        {
            if(stmt != null)
            {
                stmt.close();
            }

            if(conn != null)
            {
                connPool.closeConnection(conn);
            }
        }
    }

    /**
     * Left empty, because this writer writes only through the batch overload called from
     * doBusyLoop.
     */
    public void getEvent(QueueElement argQeueElement)
        throws Exception
    {
    }

    public void threadStarted()
        throws Exception
    {
        DBConnection connPool = null;
        Connection conn = null;
        String query = null;
        Statement stmt = null;
        ResultSet rset = null;
        String tableName = null;

        try
        {
        connPool = DBConnectionManager.getInstance().getDBConnection();
        conn = connPool.getConnection();


        if(LogAccessible.SYSTEMLOG_TYPE_COM == LogWriter.getSystemLogType())
        {
        	tableName = "COMM_SYSLOG";
        }
        else if(LogAccessible.SYSTEMLOG_TYPE_MGR == LogWriter.getSystemLogType())
        {
        	tableName = "MGR_SYSLOG";
        }

        stmt = conn.createStatement();
        // Orders by date, time and id, descending, so the first row holds the most recently
        // written id. An empty table restarts the counter at 0, so the first insert uses 1.
        query = "SELECT UNIQUE_ID FROM "  + tableName + " " +
                  "ORDER BY REG_DATE DESC, REG_TIME DESC, UNIQUE_ID DESC";

        rset = stmt.executeQuery(query);

        if(rset.next())
        {
            uniqueId_ =  rset.getLong("UNIQUE_ID");
        }
        else
        {
            uniqueId_ = 0;
        }

        }
        finally
        {
            if(rset != null)
            {
                rset.close();
            }
            if(stmt != null)
            {
                stmt.close();
            }

            if(conn != null)
            {
                connPool.closeConnection(conn);
            }
        }
    }

    public void threadEnded()
        throws Exception
    {
        logWriter_ = null;
    }

    public void exceptionInThread(Exception argException)
        throws Exception
    {
        // Clears the shared logWriter_ and reports BF001 with the thread's exception as its cause.
        // In the communication program, it also stops the Scheduler and sets return code 190 on
        // CommCommandCommon.
        logWriter_ = null;
        BizXClientException bizxe = null;
        bizxe = new BizXClientException(LogDef.BF001, argException);

        LogWriter.getInstance().putLog(bizxe);
        if(LogAccessible.PROGRAM_TYPE_COMM == getProgramType())
        {
            Scheduler.setStopScheduler();
            CommCommandCommon comCommon = CommCommandCommon.getInstance();
            comCommon.setRetCode(190);
        }
    }

    public void exceptionInTimerThread(Exception argException)
    {
    }
}
