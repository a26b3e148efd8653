package jp.alvevia.sfi.bizx.client.common.syslogic.event;

import java.io.IOException;
import java.util.EventObject;

/**
 * フレームワークのキュー要素クラス
 *
 */
public class QueueElement extends EventObject {

	//キュー種別定義
	public static final int 		ELEMENTKIND_NORMAL	= 0x0000;
	
	public static final int 		ELEMENTKIND_END		= 0x0001;
	
	//キュー種別
	private int	elementKind_							= ELEMENTKIND_NORMAL;

	//メッセージ実体
	private Message	message_							= null;

	/**
	 * キュー種別を設定する
	 * 
	 * @param　elementKind
	 */
	public void setElementKind( int elementKind ) {
		elementKind_ = elementKind;
	} 

	/**
	 * メッセージインスタンスをセットする
	 * 
	 * @param message
	 */
	public void setMessage( Message message ) {
		message_ = message;
	} 

	/**
	 * キュー種別を取得する
	 * 
	 * @return　elementKind_
	 */
	public int getElementKind() {
		return elementKind_;
	} 

	/**
	 * メッセージインスタンスを取得する
	 * 
	 * @return	message_
	 */
	public Message getMessage() {
		return message_;
	} 

	/**
	 * QueueElementクラスのコンストラクタ
	 * 
	 * @param source
	 * @param message
	 */
	public QueueElement( 
			Object source,
			Message message ) {
		this( source, ELEMENTKIND_NORMAL, message );

	}

	/**
	 * QueueElementクラスのコンストラクタ
	 * 
	 * @param source
	 * @param elementKind
	 * @param message
	 */
	public QueueElement( 
			Object source,
			int elementKind,
			Message message ) {
		super(source);
		this.elementKind_ = elementKind;
		this.message_ = message;

	}

	/**
	 * 
	 * QueueElementの複製を作る
	 * 
	 * @param source
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 */
	public QueueElement( 
			QueueElement source ) 
		throws IOException, 
			   ClassNotFoundException {
		super(source.getSource());
		this.elementKind_ = source.getElementKind();
		if ( source.getMessage() == null ) {
			this.message_ = null;
		} else {
			this.message_ = (Message) source.getMessage().copy();
		}

	}

}
