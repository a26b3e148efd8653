/*
 * A first-in first-out queue of QueueElement objects over a linked list, where every method locks
 * the Queue instance so producer and consumer threads can share it.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.event;

import java.util.LinkedList;

/**
 * 要素をキューイングするキューイングオブジェクト
 *
 */
public class Queue {

	/**
	 * 
	 * 要素を保持するリンクリスト<br />
	 * 同期は各メソッドで取る<br />
	 */
	private final LinkedList 
		linkedList_ 
			= new LinkedList();

	/**
	 * 
	 * 集合の先頭からオブジェクトを取得して、削除する<br />
	 * 
	 * @return	取得した要素
	 * 
	 */
	public synchronized QueueElement getElement() {
		QueueElement
			retRes_	= null;
		
		// The check and the removal happen under one lock, so two takers cannot both receive the
		// same head; an empty queue yields null instead of an exception.
		if ( linkedList_.isEmpty() == false ) {
			retRes_ = (QueueElement) linkedList_.getFirst();
			linkedList_.removeFirst();
		}
		
		return retRes_;
	}

	/**
	 * 
	 * 集合の先頭の要素を取得する（集合から要素を削除しない）<br />
	 * 
	 * @return	参照された要素
	 * 
	 */
	public synchronized QueueElement referFirstElement() {
		QueueElement
			retRes_	= null;
		
		// Like getElement but leaves the head in place; null when empty.
		if ( linkedList_.isEmpty() == false ) {
			retRes_ = (QueueElement) linkedList_.getFirst();
		}
		
		return retRes_;
	}

	/**
	 * 
	 * 集合の末尾に要素を格納する<br />
	 * 
	 * @param Obj	格納する要素
	 * 
	 */
	public synchronized void putElement( QueueElement Obj ) {
		
		linkedList_.addLast( Obj );

		return;
		
	}

	/**
	 * 
	 * 格納されている要素数を取得する<br />
	 * 
	 * @return	取得された要素数
	 */
	public synchronized int getQueueElementCount(){

		return linkedList_.size();

	}

}
