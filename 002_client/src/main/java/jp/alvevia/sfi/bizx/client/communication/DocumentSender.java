/*
 * Sends one queued outbound document to a configured server and moves its history record through
 * the transfer statuses. The record is saved before the send, again once the result is known, and
 * again after the file is moved. doPutDocument builds a PutDocument from the record and server
 * settings and sorts the outcome into success, a false return, a SOAP fault or another exception.
 * It then either schedules a retry or finishes the record. Finishing goes through the two private
 * move methods, which move the document to the outok or outerr directory (outerr also gets a .EST
 * error file) and rewrite the record's current file path. Those methods read historyInfo_,
 * errorStatus_, errorMessage_ and exception_ from the instance, so each public entry point assigns
 * historyInfo_ first, and the error fields must be set before an outerr move.
 */
package jp.alvevia.sfi.bizx.client.communication;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.alvevia.sfi.bizx.client.common.bizlogic.config.BizXClientProperties;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ClientBasicConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ScheduleConfig;
import jp.alvevia.sfi.bizx.client.common.bizlogic.config.ServersConfig_Server;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryAccesser;
import jp.alvevia.sfi.bizx.client.common.bizlogic.history.HistoryInfo;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.BizXClientException;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.CommLogDef;
import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.IOWrapper;
import jp.alvevia.sfi.bizx.client.common.syslogic.transfer.PutDocument;

import org.apache.axis2.AxisFault;

/*************************************************************************
 * Sends a document to a server.<br>
 * <br>
 * Updates the history record before and after sending and, depending on
 * the result, moves the sent file to the outok or outerr directory.
 ************************************************************************/
public class DocumentSender {

    /** Error status: no error. */
    public static final int ERROR_STATUS_NON = 0;

    /** Error status: exception. */
    public static final int ERROR_STATUS_EXCEPTION = 100;

    /** Error status: SOAP exception. */
    public static final int ERROR_STATUS_SOAP_EXCEPTION = 200;

    /** Error status: other error. */
    public static final int ERROR_STATUS_OTHER_ERROR = 300;

    /** Error message (exception). */
    public static final String ERROR_MESSAGE_EXCEPTION = "送信 例外：";

    /** Error message (SOAP exception). */
    public static final String ERROR_MESSAGE_SOAP_EXCEPTION = "送信 SOAP例外：";

    /** Error message (other error). */
    public static final String ERROR_MESSAGE_OTHER_ERROR = "送信 その他エラー：";

    /** History record being processed. */
    private HistoryInfo historyInfo_ = null;

    /** Destination server settings. */
    private ServersConfig_Server serversInfo_ = null;

    /** Error status written to the error file. */
    private int errorStatus_ = ERROR_STATUS_NON;

    /** Error message written to the error file. */
    private String errorMessage_ = null;

    /**
     * Exception raised while sending.<br>
     * Its stack trace is appended to the error file when not null.
     */
    private Throwable exception_ = null;

    /**
     * True when the record already has a first transfer date,
     * so the first transfer date is not overwritten.
     */
    private boolean isDoubleSend_ = false;

    /**
     * True when the send is a retry (selects the retry log messages).
     */
    private boolean isRetry_ = false;

    /***********************************************************************
     * Constructor.
     **********************************************************************/
    public DocumentSender() {
        // Only the error status is set here; exception_ starts as null, so an outerr move on a
        // fresh instance writes no stack trace into the error file.
        errorStatus_ = ERROR_STATUS_NON;
    }

    /***********************************************************************
     * Marks the send as a retry.
     **********************************************************************/
    public void setIsRetry() {
        // The retry flag only chooses the log codes: CI136, CI137, CI138, CE139 and CE140 instead
        // of CI131, CI132, CI133, CE134 and CE135. Whether a send counts as a retry for the status
        // and retry count depends on the record's stored status, not on this flag.
        isRetry_ = true;
    }

    /***********************************************************************
     * Marks the send as not a retry.
     **********************************************************************/
    public void setIsNotRetry() {
        // The flag stays set between calls, so a caller that reuses one instance for first sends
        // and retries should call one of these two setters before each doPutDocument.
        isRetry_ = false;
    }

    /***********************************************************************
     * Sends the document of the given history record.<br>
     * <br>
     * On an error below the retry limit the record is set to wait for a
     * retry and false is returned. Otherwise the file is moved to the
     * outok or outerr directory and the history record is updated.
     * 
     * @param historyInfo history record to send
     * @param serversInfo destination server settings
     * @throws BizXClientException when the history update or file move fails
     * @return true when the send was finished, false when waiting for a retry
     **********************************************************************/
    public boolean doPutDocument(
            HistoryInfo historyInfo, ServersConfig_Server serversInfo)
            throws BizXClientException {

        // The send_ok, send_err, err_soap and err_exception flags record which branch of the send
        // try block ran, and the status decision after the send reads only these flags.
        ClientBasicConfig basicConfig   = null;
        PutDocument    putDoc      = null;
        int            retryCount  = 0;
        boolean        isend       = false;
        int            send_ok     = 0;
        int            send_err    = 0;
        int            err_soap    = 0;
        int            err_exception = 0;
        int            err_otherErr  = 0;
        int            retryInterval = 0;
        String         dtime = null;

        // Kept in fields because the private move methods and the logging below read the record
        // and server from the instance.
        historyInfo_ = historyInfo;
        serversInfo_ = serversInfo;

        /* Before sending: update status and transfer dates */
        if (null != historyInfo.getFirstTransferDate() &&
            historyInfo.getFirstTransferDate().length() != 0) {
            // A non-empty first transfer date means the record was already sent once, so both
            // places below that stamp the first transfer date leave the existing value untouched.
            isDoubleSend_ = true;
        }
        // The 17-character stamp is split the same way throughout this method: the first 8
        // characters are the yyyyMMdd date and the remaining 9 are HHmmssSSS, so each stored time
        // keeps milliseconds.
        dtime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");

        // Only two statuses advance here: 10 becomes the first-send status 20, and 30 (waiting for
        // retry) becomes the retry-send status 40. Any other status is sent unchanged and does not
        // raise the retry count afterwards.
        switch (historyInfo_.getStatus()) {
        case 10:
            if (isDoubleSend_ == false) {
                historyInfo_.setFirstTransferDate(dtime.substring(0, 8));
                historyInfo_.setFirstTransferTime(dtime.substring(8));
            }
            historyInfo_.setStatus(20);
            break;
        case 30:
            historyInfo_.setStatus(40);
            break;
        default:
            break;
        }
        historyInfo_.setLastTransferDate(dtime.substring(0, 8));
        historyInfo_.setLastTransferTime(dtime.substring(8));
        historyInfo_.setUpdDate(dtime.substring(0, 8));
        historyInfo_.setUpdTime(dtime.substring(8));
        try{
            // The in-progress status is saved before any network work, so if the method is left
            // early, as on the OutOfMemoryError path below, the stored record stays at 20 or 40.
            HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
        }catch(Exception e){
            BizXClientException ex = new BizXClientException(CommLogDef.CF937,
                    e);
            LogWriter.getInstance().putLog(ex);
            // A failed update ends the call before anything is sent, and the stored record keeps
            // its previous status.
            throw ex;
        }

        /* Send */
        try {
            // The constructor arguments all come from the history record; an exception raised
            // while building or configuring the request is caught below and treated like any other
            // exception failure.
            putDoc = new PutDocument(historyInfo_.getMessagaId(),
                                     historyInfo_.getCurrentFilePath(),
                                     historyInfo_.getSenderId(),
                                     historyInfo_.getReceiverId(),
                                     historyInfo_.getFormatType(),
                                     historyInfo_.getDocumentType(),
                                     historyInfo_.getCompressType());
            putDoc.setServerURL(serversInfo_.getUrl_());
            // The socket timeout comes from the global client properties, not from the server
            // entry.
            putDoc.setTimeOutInMilliSeconds(
                    BizXClientProperties.getInstance().getSocketTimeOut());
            /* HTTP Basic authentication */
            if (serversInfo_.getAuth_type_().toLowerCase().equals(
                    "HTTPBasic".toLowerCase())) {
                // sethttpAuthInfo is called only when the server's auth type equals HTTPBasic,
                // ignoring case; for any other auth type no credentials are set on the request.
                putDoc.sethttpAuthInfo(serversInfo_.getAuth_loginId_(),
                        serversInfo_.getAuth_password_());
            }
            //Proxy setting
            basicConfig = ClientBasicConfig.getInstance();
            if (serversInfo_.getUrl_()
                    .substring(0, 8)
                    .equalsIgnoreCase("https://")) {
                putDoc.setProxyEnable(Boolean.valueOf(basicConfig.getProxy_enable()), Boolean.valueOf(true));
            } else {
                putDoc.setProxyEnable(Boolean.valueOf(basicConfig.getProxy_enable()), Boolean.valueOf(false));
            }

            // The message header reuses the record's message id, and CommonFunctions.getUTC
            // supplies the timestamp at the moment of sending.
            putDoc.setMessageHeader(serversInfo_.getTo_(),
                                    serversInfo_.getFrom_(),
                                    historyInfo_.getMessagaId(),
                                    CommonFunctions.getUTC());
            // Start-of-send log with the original file path, message id and server id; the same
            // three values are used by every send log below.
            if(isRetry_ == false){
                LogWriter.getInstance().putLog(
                    CommLogDef.CI131, new String[]{historyInfo_.getFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
            } else {
                LogWriter.getInstance().putLog(
                    CommLogDef.CI136, new String[]{historyInfo_.getFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
            }
            // GarbageCollector.exec is called just before the transfer and again in the finally
            // block, so it runs on both sides of every send attempt.
            GarbageCollector.exec();
            // A false return from exec, unlike a thrown exception, is recorded as send_err. It
            // maps to status 51 below and is never retried.
            if(putDoc.exec()){
                isend = true;
                send_ok = 1;
                if(isRetry_ == false){
                    LogWriter.getInstance().putLog(
                        CommLogDef.CI132, new String[]{historyInfo_.getFilePath(),
                        historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
                } else {
                    LogWriter.getInstance().putLog(
                        CommLogDef.CI137, new String[]{historyInfo_.getFilePath(),
                        historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
                }
            }else{
                /* send returned failure */
                isend = false;
                send_err = 1;
                if(isRetry_ == false){
                    LogWriter.getInstance().putLog(
                            CommLogDef.CI133, new String[]{historyInfo_.getFilePath(),
                            historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
                } else {
                    LogWriter.getInstance().putLog(
                            CommLogDef.CI138, new String[]{historyInfo_.getFilePath(),
                            historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
                }
            }

        } catch(OutOfMemoryError e) {
            // OutOfMemoryError is rethrown instead of being recorded, so no retry is scheduled and
            // the stored record keeps the 20 or 40 written above; Errors of other kinds are not
            // caught and leave the method the same way.
            BizXClientException ex = new BizXClientException(CommLogDef.CF990,
                    e);
            LogWriter.getInstance().putLog(ex);
            throw ex;
        } catch (AxisFault axis) {
            // AxisFault is caught before the general Exception handler, so SOAP faults get error
            // status 200 and codes CE134 or CE139 rather than the generic 100.
            if(isRetry_ == false){
                BizXClientException ex = new BizXClientException(CommLogDef.CE134,
                    new String[]{historyInfo_.getFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()},axis);
                LogWriter.getInstance().putLog(ex);
            } else {
                BizXClientException ex = new BizXClientException(CommLogDef.CE139,
                    new String[]{historyInfo_.getFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()},axis);
                LogWriter.getInstance().putLog(ex);
            }
            /* keep error information */
            isend = false;
            // The fault is kept in exception_ so that a later outerr move can append its stack
            // trace to the .EST file.
            err_soap = 1;
            errorStatus_ = ERROR_STATUS_SOAP_EXCEPTION;
            errorMessage_ = ERROR_MESSAGE_SOAP_EXCEPTION;
            exception_ = axis;

        } catch (Exception e) {
            if(isRetry_ == false){
                BizXClientException ex = new BizXClientException(CommLogDef.CE135,
                    new String[]{historyInfo_.getFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()},e);
                LogWriter.getInstance().putLog(ex);
            } else {
                BizXClientException ex = new BizXClientException(CommLogDef.CE140,
                    new String[]{historyInfo_.getFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()},e);
                LogWriter.getInstance().putLog(ex);
            }
            /* keep error information */
            isend = false;
            // Any other exception, including failures while preparing the request, gets error
            // status 100 and follows the same retry rules as a SOAP fault.
            err_exception = 1;
            errorStatus_ = ERROR_STATUS_EXCEPTION;
            errorMessage_ = ERROR_MESSAGE_EXCEPTION;
            exception_ = e;

        } finally {
            // This block runs for success, a false return and both handled exceptions, and also
            // before the OutOfMemoryError is rethrown.
            putDoc = null;
            GarbageCollector.exec();
        }


        // The retry count counts retry sends only: a record at status 40 adds one, while a first
        // send at status 20 leaves the count unchanged.
        retryCount = historyInfo_.getRetryCount();
        dtime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
        if(historyInfo_.getStatus() == 40){
            /* retry sending */
            retryCount++;
        }else if(historyInfo_.getStatus() == 20){
            /* first sending */
            if (isDoubleSend_ == false) {
                // The first transfer stamp is written again after the send, so a first send stores
                // the time after the attempt; isDoubleSend_ still protects a date set by an
                // earlier send.
                historyInfo_.setFirstTransferDate(dtime.substring(0, 8));
                historyInfo_.setFirstTransferTime(dtime.substring(8));
            }
        }
        historyInfo_.setLastTransferDate(dtime.substring(0, 8));
        historyInfo_.setLastTransferTime(dtime.substring(8));
        // The last transfer stamp and the new count are set for every outcome, including success.
        historyInfo_.setRetryCount(retryCount);

        /* After sending: set the status from the result */
        if(err_soap == 1 || err_exception == 1 || err_otherErr == 1){
            // Example with a maximum of 3: the first send fails at count 0 and waits at 30. The
            // retries raise the count to 1, 2 and 3, and the third failed retry reaches the limit,
            // which makes four attempts in all. With a maximum of 0, the first failure is already
            // final.
            if (retryCount >=
                    Integer.parseInt(ScheduleConfig.getInstance().
                            getCommon_send_retryMaxCount())) {
                // The trace log records the configured limit that was reached.
                LogWriter.getInstance().putLog(
                        5, "CT999",
                        "｜リトライ回数が設定値[" + ScheduleConfig.getInstance().
                        getCommon_send_retryMaxCount() + "]に達した。");

                // The kind of failure selects the final error status, which later decides both the
                // finished status and the command return code.
                if(err_soap == 1){
                    historyInfo_.setStatus(52);
                }else if(err_exception == 1){
                    historyInfo_.setStatus(53);
                }else if(err_otherErr == 1){
                    historyInfo_.setStatus(54);
                }

            }else{
                // Below the limit the record waits at status 30 with a next retry time set; the
                // next doPutDocument call on it moves it to 40 before sending.
                historyInfo_.setStatus(30);
                // The current time is passed to Scheduler as a yyyyMMddHHmmss number together with
                // the interval. The first eight characters of the returned value become the next
                // retry date and the rest become the time, without milliseconds.
                retryInterval = Integer.parseInt(ScheduleConfig.getInstance().
                        getCommon_send_retryInterval());
                String nextDateTime = String.valueOf(
                        Scheduler.getDateTimeProgressSecond(
                        Long.parseLong(CommonFunctions.getTimeString(
                        "yyyyMMddHHmmss")),
                        retryInterval));
                historyInfo_.setNextRetryDate(nextDateTime.substring(0, 8));
                historyInfo_.setNextRetryTime(nextDateTime.substring(8));
            }
        } else if(send_ok == 1){
            // Success and a false return from exec are final immediately, whatever the retry
            // count.
            historyInfo_.setStatus(50);
        }else if(send_err == 1){
            historyInfo_.setStatus(51);
        }
        dtime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
        historyInfo_.setUpdDate(dtime.substring(0, 8));
        historyInfo_.setUpdTime(dtime.substring(8));
        try{
            // This second update saves the result status, 30 or 50 to 54, before any file is
            // touched, so if the move fails the stored status shows which move was pending.
            HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
        }catch(Exception e){
            BizXClientException ex = new BizXClientException(CommLogDef.CF937,
                    e);
            LogWriter.getInstance().putLog(ex);
            throw ex;
        }

        //Waiting for a retry
        if(historyInfo_.getStatus() == 30){
            // A record waiting for a retry keeps its file where it is; files are moved only once
            // the result is final.
            return false;
        }
        //Move the sent file
        try{
            // Statuses 50 and 51 both go to outok, while the error statuses go to outerr using the
            // error fields set in the catch blocks. Each matched status is then raised by 40 to
            // its finished form, for example 52 becomes 92.
            switch (historyInfo_.getStatus()) {
            case 50:
                moveToOutokDirectory();
                historyInfo_.setStatus(90);
                isend = true;
                break;
            case 51:
                moveToOutokDirectory();
                historyInfo_.setStatus(91);
                isend = true;
                break;
            case 52:
                moveToOuterrDirectory();
                historyInfo_.setStatus(92);
                isend = true;
                break;
            case 53:
                moveToOuterrDirectory();
                historyInfo_.setStatus(93);
                isend = true;
                break;
            case 54:
                moveToOuterrDirectory();
                historyInfo_.setStatus(94);
                isend = true;
                break;
            default:
                break;
            }
        }catch(Exception e){
            // A failed move throws CF938 while the stored record is still at its 5x result status.
            BizXClientException ex = new BizXClientException(CommLogDef.CF938,
                    e);
            LogWriter.getInstance().putLog(ex);
            throw ex;
        }

        // This third update saves the finished 9x status together with the current file path the
        // move method set.
        dtime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
        historyInfo_.setUpdDate(dtime.substring(0, 8));
        historyInfo_.setUpdTime(dtime.substring(8));
        try{
            HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
        }catch(Exception e){
            BizXClientException ex = new BizXClientException(CommLogDef.CF937,
                    e);
            LogWriter.getInstance().putLog(ex);
            throw ex;
        }

        // When the command mode is 1, each finished status sets a return code and ends the
        // command: 1 for 90 and 91, 120 for 92, 110 for 93 and 130 for 94. The logs use the
        // current path, which is now the outok or outerr location, or null when an outerr move
        // deleted the file.
        switch (historyInfo_.getStatus()) {
        case 90:
            LogWriter.getInstance().putLog(CommLogDef.CI141,
                    new String[]{historyInfo_.getCurrentFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
            if (CommCommandCommon.getInstance().getCommandMode() == 1) {
                CommCommandCommon.getInstance().setRetCode(1);
                CommCommandCommon.getInstance().setEnd();
            }
            break;
        case 91:
            LogWriter.getInstance().putLog(CommLogDef.CI142,
                    new String[]{historyInfo_.getCurrentFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
            if (CommCommandCommon.getInstance().getCommandMode() == 1) {
                CommCommandCommon.getInstance().setRetCode(1);
                CommCommandCommon.getInstance().setEnd();
            }
            break;
        case 92:
            LogWriter.getInstance().putLog(CommLogDef.CE143,
                    new String[]{historyInfo_.getCurrentFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
            if (CommCommandCommon.getInstance().getCommandMode() == 1) {
                CommCommandCommon.getInstance().setRetCode(120);
                CommCommandCommon.getInstance().setEnd();
            }
            break;
        case 93:
            LogWriter.getInstance().putLog(CommLogDef.CE144,
                    new String[]{historyInfo_.getCurrentFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
            if (CommCommandCommon.getInstance().getCommandMode() == 1) {
                CommCommandCommon.getInstance().setRetCode(110);
                CommCommandCommon.getInstance().setEnd();
            }
            break;
        case 94:
            LogWriter.getInstance().putLog(CommLogDef.CE145,
                    new String[]{historyInfo_.getCurrentFilePath(),
                    historyInfo_.getMessagaId(), serversInfo.getServer_id_()});
            if (CommCommandCommon.getInstance().getCommandMode() == 1) {
                CommCommandCommon.getInstance().setRetCode(130);
                CommCommandCommon.getInstance().setEnd();
            }
            break;
        default:
            break;
        }
        // The move switch sets isend to true in each of its five cases, so a finished send returns
        // true and only the retry wait above returns false.
        return isend;
    }

    /***************************************************************************
     * Finishes a document with an other error without sending it.<br>
     * <br>
     * Writes the error file, moves the file to the outerr directory and
     * updates the history record.
     * @param history   history record
     * @param severId   server id written to the log
     * @param message   error detail appended to the error message
     * @throws BizXClientException when the history update or file move fails
     **************************************************************************/
    public void doErrorFinishDocument(HistoryInfo history, String severId,
                                      String message)
            throws BizXClientException {

        // No server settings are needed here; severId is used only in the final log line.
        historyInfo_ = history;

        // 54 is saved first, so if the move below fails the stored record already shows the
        // other-error result.
        historyInfo_.setStatus(54);

        String dtime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
        historyInfo_.setUpdDate(dtime.substring(0, 8));
        historyInfo_.setUpdTime(dtime.substring(8));
        try{
            HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
        }catch(Exception e){
            BizXClientException ex = new BizXClientException(CommLogDef.CF937,
                    e);
            LogWriter.getInstance().putLog(ex);
            throw ex;
        }

        // The caller's detail is appended to the fixed other-error prefix. exception_ is left
        // unchanged, so on a fresh instance the .EST file holds only the single error line.
        errorStatus_ = ERROR_STATUS_OTHER_ERROR;
        errorMessage_ = ERROR_MESSAGE_OTHER_ERROR + message;

        /* Write the error file and move the file */
        try {
            // The move writes the .EST file and then keeps or deletes the document, depending on
            // the outerr save setting.
            moveToOuterrDirectory();
        } catch (Exception e) {
            BizXClientException ex = new BizXClientException(CommLogDef.CF938,
                    e);
            LogWriter.getInstance().putLog(ex);
            throw ex;
        }

        // After the move the status takes its finished form 94, the same 54 to 94 step
        // doPutDocument uses.
        historyInfo_.setStatus(94);

        dtime = CommonFunctions.getTimeString("yyyyMMddHHmmssSSS");
        historyInfo_.setUpdDate(dtime.substring(0, 8));
        historyInfo_.setUpdTime(dtime.substring(8));
        try{
            HistoryAccesser.getInstance().updateHistoryData(historyInfo_);
        }catch(Exception e){
            BizXClientException ex = new BizXClientException(CommLogDef.CF937,
                    e);
            LogWriter.getInstance().putLog(ex);
            throw ex;
        }

        // The log uses the current path, which is the outerr location, or null when the save
        // setting caused the file to be deleted.
        LogWriter.getInstance().putLog(CommLogDef.CE145,
                new String[]{historyInfo_.getCurrentFilePath(),
                historyInfo_.getMessagaId(), severId});
    }

    /***************************************************************************
     * Recovery: moves the current file to the outok directory if it still exists.<br>
     * 
     * @param history   history record
     * @throws Exception when the file move fails
     **************************************************************************/
    public void moveToOutokDirectoryForRecovery(HistoryInfo history)
            throws Exception {
        // Only the record is needed, because the outok move reads no error fields.
        historyInfo_ = history;

        // If the file no longer exists, nothing is moved and the stored current path is left as it
        // is.
        if(IOWrapper.isFileExists(historyInfo_.getCurrentFilePath())){
            moveToOutokDirectory();
        }
    }

    /***************************************************************************
     * Moves the current file to the outok directory, or deletes it and
     * creates an empty file there when saving is disabled.<br>
     * 
     * @throws Exception when a file operation fails
     **************************************************************************/
    private void moveToOutokDirectory()
            throws Exception {

        ClientBasicConfig basicConfig = null;
        String origDir  = null;
        String origFile = null;
        String targeDir  = null;
        String filePath  = null;
        String fileName  = null;

        basicConfig = ClientBasicConfig.getInstance();
        /* source file */
        origDir  = IOWrapper.getFilePathWithSeparator(
                   IOWrapper.getDirectoryName(historyInfo_.getCurrentFilePath()));
        origFile = IOWrapper.getFileName(historyInfo_.getCurrentFilePath());

        /* destination directory */
        filePath = basicConfig.getApplBaseDirectory();
        // The destination is the outok directory under the application base directory, joined
        // after making sure the base ends with a separator.
        targeDir = IOWrapper.getFilePathWithSeparator(filePath) +
                   BizXClientProperties.DIRECTORY_OUTOK;

        //Destination name is taken from the original file path
        fileName = IOWrapper.getFileName(historyInfo_.getFilePath());

        //Delete an existing destination file
        if (IOWrapper.isFileExists(targeDir + fileName)) {
            // An existing outok file with the same name is deleted first, so the new file takes
            // its place; CW035 records this. The name comes from the original file path, not the
            // current one, so the outok file keeps the original name.
            LogWriter.getInstance().putLog(CommLogDef.CW035,
                new String[]{targeDir + fileName});
            LogWriter.getInstance().putLog(
                    5, "CT999",
                    "｜ファイル削除。ファイル=[" + targeDir + fileName + "]");
            try {
                IOWrapper.deleteFile(targeDir + fileName);
            } catch (Exception e) {
                throw e;
            }
        }

        // Boolean.valueOf on the setting string gives true only for "true" in any letter case; any
        // other value, or null, selects the delete-and-placeholder branch.
        if (Boolean.valueOf(ClientBasicConfig.getInstance().
                            getSaveOutOkFile_enable()).booleanValue() == true) {
            /* keep the sent file: move it */
            LogWriter.getInstance().putLog(
                    5, "CT999",
                    "｜ファイル移動。移動前ファイル=[" + origDir + origFile + "] " +
                    "移動後ファイル=[" + targeDir + fileName + "]");

            if (IOWrapper.isDirectoryExists(targeDir) == false) {
                IOWrapper.createDirectory(targeDir);
            }

            try {
                // moveFile takes the directory and the file name separately, so the source and
                // target names are passed apart from their directories.
                IOWrapper.moveFile(origDir, origFile, targeDir, fileName);
            } catch (Exception e) {
                throw e;
            }

        } else {
            /* do not keep the sent file: delete it and create an empty file */
            LogWriter.getInstance().putLog(
                    5, "CT999",
                    "｜ファイル削除。ファイル=[" + origDir + origFile + "]");
            try {
                // When saving is disabled the source is deleted first, and an empty file with the
                // destination name is then created in outok.
                IOWrapper.deleteFile(origDir + origFile);
            } catch (Exception e) {
                throw e;
            }

            LogWriter.getInstance().putLog(
                    5, "CT999",
                    "｜ファイル作成。ファイル=[" + targeDir + fileName + "]");
            try {
                if (IOWrapper.isDirectoryExists(targeDir) == false) {
                    IOWrapper.createDirectory(targeDir);
                }
                // The directory is checked again here because only the save branch above created
                // it.
                IOWrapper.createFile(targeDir + fileName);
            } catch (Exception e) {
                throw e;
            }
        }

        // In both branches the current path ends at the outok file, whether it is the moved
        // document or the empty placeholder.
        historyInfo_.setCurrentFilePath(targeDir + fileName);
    }

    /***************************************************************************
     * Recovery: sets the error information from the status and moves the
     * current file to the outerr directory if it still exists.<br>
     * 
     * @param history     history record
     * @throws Exception when a file operation fails
     **************************************************************************/
    public void moveToOuterrDirectoryForRecovery(HistoryInfo history)
            throws Exception {

        // As in the other entry points, the record is stored before the private move reads it.
        historyInfo_ = history;

        // When the file is already gone nothing is changed; otherwise the error fields are chosen
        // from the stored status. A status other than 52, 53 or 54 leaves them at their current
        // values.
        if (IOWrapper.isFileExists(historyInfo_.getCurrentFilePath())) {
            switch (historyInfo_.getStatus()) {
            case 52:
                errorStatus_ = ERROR_STATUS_SOAP_EXCEPTION;
                errorMessage_ = ERROR_MESSAGE_SOAP_EXCEPTION;
                break;
            case 53:
                errorStatus_ = ERROR_STATUS_EXCEPTION;
                errorMessage_ = ERROR_MESSAGE_EXCEPTION;
                break;
            case 54:
                errorStatus_ = ERROR_STATUS_OTHER_ERROR;
                errorMessage_ = ERROR_MESSAGE_OTHER_ERROR;
                break;
            }

            // exception_ is not set on this path, so the .EST file gets a stack trace only if this
            // instance already holds one from an earlier send.
            moveToOuterrDirectory();
        }
    }

    /***************************************************************************
     * Writes an error file (.EST) to the outerr directory and moves the
     * current file there, or deletes it when saving is disabled.<br>
     * <br>
     * The error file holds date, time, message id, error status and error
     * message, followed by the stack trace when an exception is kept.
     * 
     * @throws Exception when a file operation fails
     **************************************************************************/
    private void moveToOuterrDirectory()
            throws Exception {

        ClientBasicConfig basicConfig = null;
        String origDir      = null;
        String origFile     = null;
        String targeBaseDir = null;
        String targeDir     = null;
        String targeOutName = null;
        String targeErrName = null;
        String errContent   = null;
        String[] contentLines = null;
        StringWriter sw = null;
        String   fileName  = null;

        basicConfig = ClientBasicConfig.getInstance();
        targeBaseDir = basicConfig.getApplBaseDirectory();

        /* source file */
        origDir  = IOWrapper.getFilePathWithSeparator(
                   IOWrapper.getDirectoryName(historyInfo_.getCurrentFilePath()));
        origFile = IOWrapper.getFileName(historyInfo_.getCurrentFilePath());

        // The outerr directory is built the same way as outok: the base directory with a trailing
        // separator, followed by the outerr name.
        targeDir = IOWrapper.getFilePathWithSeparator(targeBaseDir) +
                   BizXClientProperties.DIRECTORY_OUTERR;
        // The base name comes from the original file path, as in the outok move.
        fileName = IOWrapper.getFileName(historyInfo_.getFilePath());

        /* unique destination name in the outerr directory */
        targeOutName = CommonFunctions.getFileNameSequencial(targeDir, fileName);
        // getFileNameSequencial picks the name used in outerr for this base name; a null result
        // aborts the move before any file is written.
        if (targeOutName == null) {
            throw new Exception("ファイル名取得エラー");
        }
        // The error file takes that chosen name with .EST appended, so the document and its error
        // file share one name stem.
        targeErrName = targeOutName + ".EST";

        /* error file content */
        errContent =
                /* date,time */
                CommonFunctions.getTimeString("yyyyMMdd,HHmmss")
                + ","
                /* message id */
                + historyInfo_.getMessagaId()
                + ","
                /* error status */
                + String.valueOf(errorStatus_)
                + ","
                /* error message */
                + errorMessage_;

        // The error line has five comma-separated fields: date, time, message id, error status and
        // message. A SOAP fault, for example, gives 200 in the fourth field and the SOAP message
        // prefix in the fifth.
        LogWriter.getInstance().putLog(
                5, "CT999",
                "｜エラーファイル作成。ファイル=[" + targeDir + targeErrName + "] ");
        LogWriter.getInstance().putLog(5, "CT999", "｜  " + errContent);

        // The directory is ensured before the error file, because the error file is written
        // whether or not the document itself is kept.
        if (IOWrapper.isDirectoryExists(targeDir) == false) {
            IOWrapper.createDirectory(targeDir);
        }

        /* create the error file */
        try {
            // overWriteString creates or replaces the .EST file with the single error line; stack
            // trace lines are then added with writeString.
            IOWrapper.overWriteString(targeDir, targeErrName, errContent);
        } catch (Exception e) {
            throw e;
        }

        /* append the stack trace when an exception is kept */
        if (exception_ != null) {
            sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception_.printStackTrace(pw);
            // The trace is split on the platform line separator so that each line is logged and
            // written on its own.
            contentLines = sw.toString().split(
                    System.getProperty("line.separator"));
            for (int i = 0; i < contentLines.length; i++) {
                LogWriter.getInstance().putLog(5, "CT999", "｜  " +
                                               contentLines[i]);
                try {
                    IOWrapper.writeString(targeDir, targeErrName, contentLines[i]);
                } catch (Exception e) {
                    throw e;
                }
            }
        }

        // The document is moved under the chosen name only when saving is enabled. Otherwise it is
        // deleted and the current path becomes null, and in both cases the .EST file stays in
        // outerr.
        if (Boolean.valueOf(ClientBasicConfig.getInstance().
                            getSaveOutErrFile_enable()).booleanValue() == true) {
            /* keep the file: move it to the outerr directory */
            LogWriter.getInstance().putLog(
                    5, "CT999",
                    "｜ファイル移動。移動前ファイル=[" + origDir + origFile + "] " +
                    "移動後ファイル=[" + targeDir + targeOutName + "]");

            if (IOWrapper.isDirectoryExists(targeDir) == false) {
                IOWrapper.createDirectory(targeDir);
            }

            try {
                // The target name is the chosen name without .EST, so the document does not
                // replace its error file.
                IOWrapper.moveFile(origDir, origFile, targeDir, targeOutName);
            } catch (Exception e) {
                throw e;
            }

            historyInfo_.setCurrentFilePath(targeDir + targeOutName);

        } else {
            /* do not keep the file: delete it */
            LogWriter.getInstance().putLog(
                    5, "CT999",
                    "｜ファイル削除。ファイル=[" + origDir + origFile + "]");
            try {
                IOWrapper.deleteFile(origDir + origFile);
            } catch (Exception e) {
                throw e;
            }

            historyInfo_.setCurrentFilePath(null);
        }
    }

}
