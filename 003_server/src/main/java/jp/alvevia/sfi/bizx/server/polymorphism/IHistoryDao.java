package jp.alvevia.sfi.bizx.server.polymorphism;

import java.util.ArrayList;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.communication.Message;

/**
 * <br>履歴情報列のクラス
 */
public interface IHistoryDao {

// パラメータ生成種別種    
    public static final int QTYPE_ISDOUBLE_REQ = 1;         // 重複チェック用SQLを構築
    /**
     * The qType values run without gaps from 1 to 14 and must stay distinct here, because select
     * and selectMessage receive them as a plain int.
     */
    public static final int QTYPE_ISEXISTS_HIS = 2;         // 存在チェック用SQLを構築
    /**
     * The file and DB insert types each come as a plain and a CH pair: 3 with 4, and 5 with 6.
     */
    public static final int QTYPE_INSERT_HIS_FILE = 3;      // ファイル履歴往信登録用SQLを構築
    public static final int QTYPE_INSERT_HIS_FILE_CH = 4;   // CH-ファイル履歴往信登録用SQLを構築
    public static final int QTYPE_INSERT_HIS_DB = 5;        // DB履歴往信登録用SQLを構築
    public static final int QTYPE_INSERT_HIS_DB_CH = 6;     // CH-DB履歴往信登録用SQLを構築
    /**
     * These numbers overlap those of IAuthDao, IDocumentDao and IPartyDao, so they only mean
     * something to the methods of IHistoryDao.
     */
    public static final int QTYPE_UPDATE_STATUS = 7;        // 履歴ステータスの変更用SQLを構築
    public static final int QTYPE_UPDATE_BLOB = 8;          // BLOBデータ登録用SQLを構築
    public static final int QTYPE_SELECT_HIS = 9;           // BLOBデータ取得用SQLを構築
    public static final int QTYPE_SELECT_HIS_ON_MSG = 10;   // メッセージ定義から履歴情報参照用SQLを構築
    public static final int QTYPE_ISCONFIRMED = 11;         // 受信確認IDを基に受信確認済チェック用SQLを構築
    public static final int QTYPE_SELECT_MSGID_LIST = 12;   // MessageIdのリスト取得用SQLを構築
    public static final int QTYPE_SELECT_TARGET_HIS = 13;   // 通知対象から履歴取得用SQLを構築
    /**
     * Value 14 continues the sequence, so a new type would take 15; reusing a number would make
     * two queries indistinguishable to the implementation.
     */
    public static final int QTYPE_UPDATE_DELETED_STATUS = 14;

    /**
     * 履歴文書情報を取得する。
     * @param param 検索条件
     * @param qType 検索条件種別
     * @return 履歴文書情報
     * @throws Exception
     */
    public Hashtable select(Object param, int qType) throws Exception;
    /**
     * 履歴文書情報を取得する。
     * @param param 検索条件セット
     * @param qType 検索条件種別
     * @return 履歴文書情報
     * @throws Exception
     */
    public Hashtable select(Object[] param, int qType) throws Exception;
    /**
     * 履歴からメッセージ定義を作成する。
     * @param param 検索条件
     * @param qType 検索条件種別
     * @return 送受信処理で使用できる形にしたメッセージ定義
     * @throws Exception
     */
    public Hashtable selectMessage(Object param, int qType) throws Exception;
    /**
     * 履歴からメッセージ定義を作成する。
     * @param param 検索条件セット
     * @param qType 検索条件種別
     * @return 送受信処理で使用できる形にしたメッセージ定義
     * @throws Exception
     */
    public Hashtable selectMessage(Object[] param, int qType) throws Exception;
    /**
     * 事前通知情報を取得する。
     * @param param 検索条件（メッセージ定義のシーケンス）
     * @return 該当する事前通知情報
     * @throws Exception
     */
    public ArrayList selectAdvanceNoticeList(Object param) throws Exception;
    /**
     * 事前通知情報を取得する。
     * @param param 検索条件（メッセージ定義のシーケンス）
     * @return 該当する事前通知情報
     * @throws Exception
     */
    public ArrayList selectAdvanceNoticeList(Object[] param) throws Exception;
    /**
     * 受信履歴情報をINSERTする。
     * @param msg メッセージ定義
     * @return 実行結果
     * @throws Exception
     */
    public boolean insertForFile(Message msg) throws Exception;
    /**
     * チャネルのための受信履歴情報をINSERTする。
     * @param msg ファイル管理情報
     * @return 実行結果
     * @throws Exception
     */
    public boolean insertForFileCH(Message msg) throws Exception;
    /**
     * 受信履歴情報をINSERTする。
     * @param msg DB管理情報
     * @return 実行結果
     * @throws Exception
     */
    public boolean insertForDb(Message msg) throws Exception;
    /**
     * 履歴のステータスをUPDATEする。
     * @param param 採用した送受信区分
     * @param sdRevision 送受信区分（現時点ではすでに存在していれば送受信区分に関わらず再送信を許可する）
     * @return 実行結果
     */
    public int update(Object param, int sdRevision) throws Exception;
    /**
     * 履歴のステータスをUPDATEする。
     * @param param 更新条件
     * @param sdRevision 送受信区分（現時点ではすでに存在していれば送受信区分に関わらず再送信を許可する）
     * @return 実行結果
     */
    public int update(Object[] param, int sdRevision) throws Exception;
    /**
     * 受信確認に応答するためのコアロジックを記述する。
     * @param param 送信すべき受信確認に対応する履歴ID（文字列配列）
     * @param msg 送信情報を格納したMessageオブジェクト
     * @return 正常に送信された件数
     * @throws Exception
     */
    public int doReceiveConfirmation(Object[] param, Message msg) throws Exception;

}
