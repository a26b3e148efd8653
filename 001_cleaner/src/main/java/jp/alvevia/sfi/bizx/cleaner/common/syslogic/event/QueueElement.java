/*
 * Queue entry pairing an event source with a kind and an optional Message. ThreadBase passes
 * NORMAL entries to getEvent and stops its loop on END. The copy constructor is what
 * ThreadBase.putEvent enqueues, so the queue holds its own message.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.event;

import java.io.IOException;
import java.util.EventObject;

/**
 * キュー要素クラス。
 *
 */
public class QueueElement extends EventObject {

    /**
     * Any kind other than these two also ends the ThreadBase loop.
     */
    public static final int ELEMENTKIND_NORMAL = 0;

    public static final int ELEMENTKIND_END = 1;


    private int elementKind_ = ELEMENTKIND_NORMAL;

    private Message message_ = null;



    public void setElementKind(int elementKind) {

        elementKind_ = elementKind;

    }


    public void setMessage(Message message) {

        message_ = message;

    }


    public int getElementKind() {

        return elementKind_;

    }


    public Message getMessage() {

        return message_;

    }


    public QueueElement(Object source,
                        Message message) {

        this(source,
             ELEMENTKIND_NORMAL,
             message);

    }


    public QueueElement(Object source,
                        int elementKind,
                        Message message) {

        super(source);

        elementKind_ = elementKind;

        message_ = message;

    }


    /**
     * The source is shared, but the message is deep-copied through Message.copy, so later changes
     * to the original message do not reach the queued copy; a null message stays null.
     */
    public QueueElement(QueueElement queueElement)
                 throws IOException,
                        ClassNotFoundException {

        super(queueElement.getSource());

        elementKind_ = queueElement.getElementKind();

        if (queueElement.getMessage() == null) {
            message_ = null;
        } else {
            message_ = (Message)queueElement.getMessage().copy();
        }

    }

}
