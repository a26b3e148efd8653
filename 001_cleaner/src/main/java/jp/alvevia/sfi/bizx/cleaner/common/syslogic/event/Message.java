/*
 * Serializable payload carried by QueueElement through a ThreadBase queue. It records a kind,
 * which ThreadBase sets to TIMEOUT for timer deliveries, and a timeout in milliseconds that
 * putTimerEvent uses to schedule the delivery. copy makes a deep copy through an in-memory
 * serialization round trip, so subclasses can add state that is copied along with it.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.event;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * メッセージクラス。
 *
 */
public class Message implements Serializable {

    /**
     * Both kinds are negative, so they stay distinct from non-negative values a subclass may
     * define.
     */
    public static final int MESSAGEKIND_NORMAL   = -1;
    public static final int MESSAGEKIND_TIMEOUT  = -2;


    protected int messageKind_ = MESSAGEKIND_NORMAL;

    /**
     * Delay in milliseconds for putTimerEvent; 0 or less means no timer is scheduled.
     */
    protected int timeoutTime_ = 0;




    public void setMessagaKind(int messageKind) {

        messageKind_ = messageKind;

    }


    public void setTimeoutTime(int timeoutTime) {

        timeoutTime_ = timeoutTime;

    }


    public int getMessageKind() {

        return messageKind_;

    }


    public int getTimeoutTime() {

        return timeoutTime_;

    }


    /**
     * The copy has the runtime class of this object; a field that is not serializable makes
     * writeObject throw NotSerializableException.
     */
    public Object copy()
                 throws IOException,
                        ClassNotFoundException {

        ByteArrayOutputStream byteArrayOutputStream = null;

        ObjectOutputStream objectOutputStream = null;

        ByteArrayInputStream byteArrayInputStream = null;

        ObjectInputStream objectInputStream = null;


        byteArrayOutputStream = new ByteArrayOutputStream();

        objectOutputStream =
            new ObjectOutputStream(byteArrayOutputStream);

        objectOutputStream.writeObject(this);


        byteArrayInputStream =
            new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

        objectInputStream =
            new ObjectInputStream(byteArrayInputStream);

        return objectInputStream.readObject();

    }

}
