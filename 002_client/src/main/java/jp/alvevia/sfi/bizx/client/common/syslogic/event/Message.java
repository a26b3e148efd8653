/*
 * A serializable message carrying a kind and a timer timeout, passed through the event queues;
 * copy gives each consumer its own deep duplicate.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.event;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * アプリケーションのイベントマネージャ間に交換されるメッセージクラス
 *
 */
public class Message implements Serializable {
	
	//メッセージ種別定義
	public static final int			MESSAGEKIND_NORMAL			= -1;

	/**
	 * Both kinds are negative; ThreadBase.getTimerEvent sets MESSAGEKIND_TIMEOUT when a scheduled
	 * timeout fires.
	 */
	public static final int			MESSAGEKIND_TIMEOUT			= -2;

	//メッセージ種別(MESSAGEKIND定数を指定)
	protected int					messageKind_		= MESSAGEKIND_NORMAL;

    //タイマーイベントのタイムアウト時間（ミリ秒）
	protected int					timeoutTime_		= 0;
	
	public void setMessagaKind( int n ) {
		messageKind_ = n; 
	}

	public void setTimeoutTime( int l ) {
		timeoutTime_ = l; 
	}

	public int getMessageKind() {
		return messageKind_; 
	}

	public int getTimeoutTime() {
		return timeoutTime_; 
	}

	/**
	 * 
	 * 当インスタンスの複製を作成する
	 * 
	 * シリアライズ／デシリアライズによりオブジェクトごと複製する
	 * 
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 */
	public Object copy() 
		throws IOException,
			   ClassNotFoundException { 
	    Object 
	    	copy_	= null;
	    Object 
	    	obj_	= null;
	    //byte配列からObjectを読み込むストリームを作成
        ByteArrayOutputStream bos_ = new ByteArrayOutputStream();
        // writeObject serializes the runtime object, so fields of any subclass travel too, and
        // every object they reach must be Serializable or this throws NotSerializableException.
        new ObjectOutputStream(bos_).writeObject(this);
        ObjectInputStream ois_ = new ObjectInputStream(new ByteArrayInputStream(bos_.toByteArray()));
        obj_ = ois_.readObject();

	    // The result has the same runtime class as the original but shares none of its mutable
	    // state.
	    return obj_;
	}

}
