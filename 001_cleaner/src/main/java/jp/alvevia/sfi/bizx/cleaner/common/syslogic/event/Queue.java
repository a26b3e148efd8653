/*
 * FIFO buffer of QueueElement objects that uses this object's monitor for every access. Producers
 * append with putElement from any thread. ThreadBase polls with getElement, which returns null on
 * an empty queue instead of blocking. referFirstElement peeks without removing.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.event;

import java.util.LinkedList;

/**
 * キュークラス。
 *
 */
public class Queue {

    private final LinkedList linkedList_ = new LinkedList();


    /**
     * 先頭のキュー要素を取得します。
     * @return 先頭のキュー要素
     */
    public synchronized QueueElement getElement() {

        QueueElement element = null;


        // Checking and removing inside one synchronized method keeps two consumers from taking the
        // same element.
        if (linkedList_.isEmpty() == false) {

            element = (QueueElement)linkedList_.getFirst();

            linkedList_.removeFirst();

        }

        return element;

    }


    /**
     * 先頭のキュー要素を削除せずにイベントオブジェクトを取得します。
     * @return 先頭のキュー要素
     */
    public synchronized QueueElement referFirstElement() {

        QueueElement element = null;


        if (linkedList_.isEmpty() == false) {

            element = (QueueElement)linkedList_.getFirst();

        }

        return element;

    }


    /**
     * 最後尾に新しくキュー要素を追加します。
     * @param element 追加するキュー要素
     */
    public synchronized void putElement(QueueElement element) {

        linkedList_.addLast(element);

    }


    /**
     * 現在キューに入っているキュー要素の個数を取得します。
     * @return  キューに入っているキュー要素の個数
     */
    public synchronized int getQueueElementCount() {

        return linkedList_.size();

    }

}
