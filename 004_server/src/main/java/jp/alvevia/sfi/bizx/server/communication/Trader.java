/*
 * Checks that the sending and receiving parties of a document exchange exist and are allowed to
 * trade, then sends, finds, hands out or confirms a Message for them. A constructor loads one or
 * both Party records according to the agent's RPC type (0 for a put, 2 for a get). verify fills
 * relationshipInfo through the party DAO, and every getter reads that row. isCanReceive may also
 * set msgBoxPath, which sendMessage needs. receiveMessage returns the shared ms field set by
 * sendMessage or an isRemainedMessage overload. Every non-getter rethrows failures as
 * CustomException.
 */
package jp.alvevia.sfi.bizx.server.communication;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.commons.MyCalendar;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.polymorphism.IDocumentDao;
import jp.alvevia.sfi.bizx.server.polymorphism.IPartyDao;

public class Trader extends BizXBase {

    /**
     * Static, so each constructor reassigns it for every instance; it only ever holds the simple
     * class name.
     */
    private static String className = "";

    private Agent agent;
    /**
     * The sender in a put, and the receiver in a get or with the receiver-only constructor;
     * message lookups use its party ID.
     */
    private Party party;
    /**
     * The counterpart of party: the receiver in a put, the sender or system administrator in a
     * get, and null with the receiver-only constructor.
     */
    private Party partner;
    /**
     * Row returned by the party DAO in verify, keyed by column name; the numeric getters throw
     * NullPointerException if verify has not filled it or a column is missing, while the String
     * and Date getters then return null.
     */
    private Hashtable relationshipInfo;
    /**
     * Built in isCanReceive only when the data stock form is 1; otherwise it stays null and is
     * passed as-is to the Message in sendMessage.
     */
    private String msgBoxPath;
    /**
     * The message currently being sent or fetched, shared between the send, lookup, receive and
     * status calls.
     */
    private Message ms;

    /**
     * Numeric columns arrive as BigDecimal and are narrowed with intValue, so any fraction is
     * dropped.
     */
    public int getMessageBoxGroupNr() { return ((BigDecimal) this.relationshipInfo.get("MESSAGE_BOX_GROUP_NR")).intValue(); }
    public String getMessageBoxGroupPath() { return (String) this.relationshipInfo.get("MSG_BOX_GR_PATH"); }
    public int getCryptFlag() { return ((BigDecimal) this.relationshipInfo.get("CRYPT_FLG")).intValue(); }
    public int getCryptType() { return ((BigDecimal) this.relationshipInfo.get("CRYPT_TYPE")).intValue(); }
    public int getDocumentTypeNo() { return ((BigDecimal) this.relationshipInfo.get("DOCUMENT_TYPE_NO")).intValue(); }
    public int getFormatTypeNo() { return ((BigDecimal) this.relationshipInfo.get("FORMAT_TYPE_NO")).intValue(); }
    public String getDocumentTypeName() { return (String) this.relationshipInfo.get("DOCUMENT_TYPE_NAME"); }
    public String getFormatTypeName() { return (String) this.relationshipInfo.get("FORMAT_TYPE_NAME"); }
    /**
     * The three begin/end pairs are checked by checkValidDuration: the P_ pair when the validate
     * type is above 0, and the PDR_ and D_ pairs when it is above 1.
     */
    public Date getRelationAvaliBeginDateTime() { return (Date) this.relationshipInfo.get("P_AVAIL_BEGIN_DATETIME"); }
    public Date getRelationAvailEndDateTime() { return (Date) this.relationshipInfo.get("P_AVAIL_END_DATETIME"); }
    public Date getDocRelationAvailBeginDateTime() { return (Date) this.relationshipInfo.get("PDR_AVAIL_BEGIN_DATETIME"); }
    public Date getDocRelationAvailEndDateTime() { return (Date) this.relationshipInfo.get("PDR_AVAIL_END_DATETIME"); }
    public Date getDocAvaliBeginDateTime() { return (Date) this.relationshipInfo.get("D_AVAIL_BEGIN_DATETIME"); }
    public Date getDocAvailEndDateTime() { return (Date) this.relationshipInfo.get("D_AVAIL_END_DATETIME"); }

    // RPC種別に応じて送信企業・受信企業の情報を取得する
    public Trader(Agent agent, String sender, String receiver) throws Exception {

        final String methodName = "Constructor";
        String msg = null;

        // Keeps only the part after the last dot, so
        // "jp.alvevia.sfi.bizx.server.communication.Trader" becomes "Trader".
        className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

        try {
            this.agent = agent;
            this.ms = null;
            this.msgBoxPath = null;

            // Type 0 checks the sender and then the receiver; type 2 checks the receiver and then
            // the sender; any other type loads nothing and leaves party and partner null.
            switch (this.agent.getRpcType()) {
            // Putメッセージ：送信企業と受信企業の正当性チェック
            case 0:
                // getPartyInformation returning false for the ID aborts construction with SE234
                // before partner is created.
                this.party = new Party(this.agent);
                if (!this.party.getPartyInformation(sender))  // 送信企業の存在チェック
                    // "SE234：送信企業[{0}]が企業マスタに存在しません。"
                    throw new Exception(LogMgr.getLogMessage("SE234\t\u9001\u4fe1\u4f01\u696d[{0}]\u304c\u4f01\u696d\u30de\u30b9\u30bf\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002", sender));

                this.partner = new Party(this.agent);
                if (!this.partner.getPartyInformation(receiver))  // 受信企業の存在チェック
                    // "SE235：受信企業[{0}]が企業マスタに存在しません。"
                    throw new Exception(LogMgr.getLogMessage("SE235\t\u53d7\u4fe1\u4f01\u696d[{0}]\u304c\u4f01\u696d\u30de\u30b9\u30bf\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002", receiver));
                break;
            // Getメッセージ：受信企業とシステム管理者の正当性チェック
            case 2:
                // In a get the roles flip: party is the receiver whose messages are later looked
                // up, and partner is the sender.
                this.party = new Party(this.agent);
                if (!this.party.getPartyInformation(receiver))  // 受信企業の存在チェック
                    // "SE235：受信企業[{0}]が企業マスタに存在しません。"
                    throw new Exception(LogMgr.getLogMessage("SE235\t\u53d7\u4fe1\u4f01\u696d[{0}]\u304c\u4f01\u696d\u30de\u30b9\u30bf\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002", receiver));

                this.partner = new Party(this.agent);
                // The comparison ignores case, so an ID that differs from the configured admin ID
                // only in letter case takes the administrator branch.
                if (!sender.equalsIgnoreCase(this.agent.getConfig().getServerSystemAdminId())) {       // システム管理者？
                    if (!this.partner.getPartyInformation(sender)) {  // 送信企業の存在チェック
                        // "SE234：送信企業[{0}]が企業マスタに存在しません。"
                        throw new Exception(LogMgr.getLogMessage("SE234\t\u9001\u4fe1\u4f01\u696d[{0}]\u304c\u4f01\u696d\u30de\u30b9\u30bf\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002", sender));
                    }
                } else {                                                                         // システム管理者の場合
                    if (!this.partner.getPartyInformation()) {        // システム管理者情報の生成
                        // "SE249：システム管理者情報の生成に失敗しました。管理者ID=[{0}]"
                        throw new Exception(LogMgr.getLogMessage("SE249\t\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406\u8005\u60c5\u5831\u306e\u751f\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002\u7ba1\u7406\u8005ID=[{0}]", sender));
                    }
                }
                break;
            default:
                break;
            }

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            // The SE messages above are thrown as plain Exception, so they land here and are
            // wrapped with code 1 and the cause.
            throw new CustomException(1, ex);
        }
    }

    // 受信企業の情報のみを取得する
    public Trader(Agent agent, String receiver) throws Exception {

        final String methodName = "Constructor";
        String msg = null;

        className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);

        try {
            this.agent = agent;
            this.ms = null;
            this.msgBoxPath = null;

            this.party = new Party(this.agent);
            if (!this.party.getPartyInformation(receiver))  // 受信企業の存在チェック
                // "SE235：受信企業[{0}]が企業マスタに存在しません。"
                throw new Exception(LogMgr.getLogMessage("SE235\t\u53d7\u4fe1\u4f01\u696d[{0}]\u304c\u4f01\u696d\u30de\u30b9\u30bf\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002", receiver));

            // verify and confirmMessage dereference partner, so an instance built this way only
            // supports the receiver-side calls.
            this.partner = null;

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }
    }

    /**
     * Selects the relationship row twice with the same four keys: first using the sender's
     * validate type and checking it with isCanSend, then using the receiver's validate type and
     * checking it with isCanReceive. Only allowed for RPC type 0, and sendMessage depends on the
     * row and msgBoxPath it leaves behind.
     */
    public void verify(String formatType, String documentType) throws Exception {

        final String methodName = "verify";

        IPartyDao partyDao = null;
        String params[] = new String[4];
        StringBuffer msg = null;
        // The DAO selector is the validate type shifted by 2; for example, a sender validate type
        // of 1 passes 3 to select, while isCanSend still receives the unshifted 1.
        int validSend = party.getValidateTypeToSend() + 2;     // 検証タイプ
        int validReceive = partner.getValidateTypeToReceive() + 2;
        int idx = 0;

        try {
            // Checked first so a non-put call fails before any DAO is created.
            if (agent.getRpcType() != 0) {
                // "SE236：「verify」メソッドがPutDocument以外のSoapRPCで呼び出されています。"
                throw new Exception("SE236\t\u300cverify\u300d\u30e1\u30bd\u30c3\u30c9\u304cPutDocument\u4ee5\u5916\u306eSoapRPC\u3067\u547c\u3073\u51fa\u3055\u308c\u3066\u3044\u307e\u3059\u3002");
            }

            // The DAO implementation is obtained through the base class from the package name
            // ConnectionFactory supplies.
            partyDao = (IPartyDao) super.getTargetInstantce(agent, ConnectionFactory.getInstance().getPkgNameOfPartyDao());

            // params is filled in fixed order: sender ID, receiver ID, format type, document type;
            // idx only runs from 0 to 3.
            params[idx] = party.getPartyId();                  // 送信企業用取引関係存在チェック
            idx++;
            params[idx] = partner.getPartyId();
            idx++;
            params[idx] = formatType;
            idx++;
            params[idx] = documentType;
            relationshipInfo = partyDao.select(params, validSend);
            isCanSend(party.getValidateTypeToSend());          // 0:なし、1:企業、2:取引関係、3:ドキュメント

            // Overwrites the sender-side row, so isCanReceive and all later getter calls see the
            // receive-side row.
            relationshipInfo = partyDao.select(params, validReceive);  // 受信企業用業務取引関係存在チェック
            isCanReceive(partner.getValidateTypeToReceive());

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }
    }

    // 送信企業に対する検証
    private void isCanSend(int validType) throws Exception {

        final String methodName = "isCanSend";
        StringBuffer msg = null;
        MyCalendar mycal = null;

        // A null or empty row means no relationship matched the four keys, which fails with SE239
        // whatever the validate type; otherwise the date checks depend on validType.
        try {
            // 今回送信しようとしている企業と企業グループ単位の情報が取得できているかのチェック
            if ((this.relationshipInfo == null) || (this.relationshipInfo.isEmpty())) {
                // 取引関係情報が取得できない場合は送信できない
                String params[] = { party.getPartyId(), partner.getPartyId() };
                // "SE239：送信検証タイプによる検証でエラーが発生しました。送信企業[{0}]と受信企業[{1}]の取引関係情報が適切でありません。両者のマスタ上の関連を確認してください。"
                throw new Exception(LogMgr.getLogMessage("SE239\t\u9001\u4fe1\u691c\u8a3c\u30bf\u30a4\u30d7\u306b\u3088\u308b\u691c\u8a3c\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u9001\u4fe1\u4f01\u696d[{0}]\u3068\u53d7\u4fe1\u4f01\u696d[{1}]\u306e\u53d6\u5f15\u95a2\u4fc2\u60c5\u5831\u304c\u9069\u5207\u3067\u3042\u308a\u307e\u305b\u3093\u3002\u4e21\u8005\u306e\u30de\u30b9\u30bf\u4e0a\u306e\u95a2\u9023\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002", params));
            }

            checkValidDuration(validType);   // 検証タイプに応じて有効期限をチェック

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }
    }

    /**
     * Applies the date windows cumulatively by validate type: 0 checks nothing, 1 checks the party
     * relationship window, and 2 or more also checks the document relationship window and then the
     * document type window, so validType 3 runs all three. The first window that
     * validateFromToDate rejects throws SE240, SE241 or SE242. The dates appear through
     * String.valueOf, which prints "null" for a missing date.
     */
    private void checkValidDuration(int validType) throws Exception {

        final String methodName = "checkValidDuration";

        MyCalendar mycal = null;

        try {
            if (validType > 0) { // 0 なし 1 企業 2 取引関係 3 ドキュメント
                // 企業と企業グループの取引関係単位で有効期限の確認
                if (mycal == null) mycal = new MyCalendar(this.agent);
                if (!mycal.validateFromToDate(this.getRelationAvaliBeginDateTime(), this.getRelationAvailEndDateTime())) {
                    String params[] = { party.getPartyId(), partner.getPartyId(), String.valueOf(this.getRelationAvaliBeginDateTime()),
                                                                                  String.valueOf(this.getRelationAvailEndDateTime()) };
                    // "SE240：送信企業[{0}]と受信企業[{1}]はマスタ内で現在、取引関係が有効と認められない状態です。有効開始日[{2}]、有効終了日[{3}]"
                    throw new Exception(LogMgr.getLogMessage("SE240\t\u9001\u4fe1\u4f01\u696d[{0}]\u3068\u53d7\u4fe1\u4f01\u696d[{1}]\u306f\u30de\u30b9\u30bf\u5185\u3067\u73fe\u5728\u3001\u53d6\u5f15\u95a2\u4fc2\u304c\u6709\u52b9\u3068\u8a8d\u3081\u3089\u308c\u306a\u3044\u72b6\u614b\u3067\u3059\u3002\u6709\u52b9\u958b\u59cb\u65e5[{2}]\u3001\u6709\u52b9\u7d42\u4e86\u65e5[{3}]", params));
                }
            }

            if (validType > 1) { // 0 なし 1 企業 2 取引関係 3 ドキュメント
                // 企業間のドキュメントの取引関係マスタで有効期限の確認
                if (mycal == null) mycal = new MyCalendar(this.agent);
                if (!mycal.validateFromToDate(this.getDocRelationAvailBeginDateTime(), this.getDocRelationAvailEndDateTime())) {
                    String params[] = { party.getPartyId(), partner.getPartyId(), this.getFormatTypeName(), this.getDocumentTypeName(), 
                                                                                  String.valueOf(this.getDocRelationAvailBeginDateTime()),
                                                         String.valueOf(this.getDocRelationAvailEndDateTime()) };
                    // "SE241：送信企業[{0}]と受信企業[{1}]間で、指定のフォーマットタイプ[{2}]と指定ドキュメントタイプ[{3}]は有効と認められないメッセージ種別です。有効開始日[{4}]、有効終了日[{5}]"
                    throw new Exception(LogMgr.getLogMessage("SE241\t\u9001\u4fe1\u4f01\u696d[{0}]\u3068\u53d7\u4fe1\u4f01\u696d[{1}]\u9593\u3067\u3001\u6307\u5b9a\u306e\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u30bf\u30a4\u30d7[{2}]\u3068\u6307\u5b9a\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30bf\u30a4\u30d7[{3}]\u306f\u6709\u52b9\u3068\u8a8d\u3081\u3089\u308c\u306a\u3044\u30e1\u30c3\u30bb\u30fc\u30b8\u7a2e\u5225\u3067\u3059\u3002\u6709\u52b9\u958b\u59cb\u65e5[{4}]\u3001\u6709\u52b9\u7d42\u4e86\u65e5[{5}]", params));
                }

                // 指定ドキュメント単位で有効期限の確認
                if (!mycal.validateFromToDate(this.getDocAvaliBeginDateTime(), this.getDocAvailEndDateTime())) {
                    String params[] = { this.getFormatTypeName(), this.getDocumentTypeName(), String.valueOf(this.getDocAvaliBeginDateTime()),
                                         String.valueOf(this.getDocAvailEndDateTime()) };
                    // "SE242：指定のフォーマットタイプ[{0}]と指定ドキュメントタイプ[{1}]はマスタ内で現在、有効と認められないメッセージ種別です。有効開始日[{2}]、有効終了日[{3}]"
                    throw new Exception(LogMgr.getLogMessage("SE242\t\u6307\u5b9a\u306e\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u30bf\u30a4\u30d7[{0}]\u3068\u6307\u5b9a\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30bf\u30a4\u30d7[{1}]\u306f\u30de\u30b9\u30bf\u5185\u3067\u73fe\u5728\u3001\u6709\u52b9\u3068\u8a8d\u3081\u3089\u308c\u306a\u3044\u30e1\u30c3\u30bb\u30fc\u30b8\u7a2e\u5225\u3067\u3059\u3002\u6709\u52b9\u958b\u59cb\u65e5[{2}]\u3001\u6709\u52b9\u7d42\u4e86\u65e5[{3}]", params));
                }
            }

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }
    }

    // 受信企業に対する検証
    private void isCanReceive(int validType) throws Exception {

        final String methodName = "isCanReceive";

        StringBuffer msg = null;
        String messageBoxPath = null;

        // Same emptiness test as isCanSend but failing with SE243; the row checked here comes from
        // the receive-side select.
        try {
            // 今回送信しようとしている企業と企業グループ単位の情報が取得できているかのチェック
            if ((this.relationshipInfo == null) || (this.relationshipInfo.isEmpty())) {
                // 取引関係情報が取得できない場合は送信できない
                String params[] = { party.getPartyId(), partner.getPartyId() };
                // "SE243：受信検証タイプによる検証でエラーが発生しました。送信企業[{0}]と受信企業[{1}]の取引関係情報が適切でありません。両者のマスタ上の関連を確認してください。"
                throw new Exception(LogMgr.getLogMessage("SE243\t\u53d7\u4fe1\u691c\u8a3c\u30bf\u30a4\u30d7\u306b\u3088\u308b\u691c\u8a3c\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u9001\u4fe1\u4f01\u696d[{0}]\u3068\u53d7\u4fe1\u4f01\u696d[{1}]\u306e\u53d6\u5f15\u95a2\u4fc2\u60c5\u5831\u304c\u9069\u5207\u3067\u3042\u308a\u307e\u305b\u3093\u3002\u4e21\u8005\u306e\u30de\u30b9\u30bf\u4e0a\u306e\u95a2\u9023\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002", params));
            }

            // Runs the same cumulative date checks, using the receiver's unshifted validate type.
            checkValidDuration(validType);

            // メッセージボックスフォルダの存在チェック
            if (this.agent.getConfig().getDataStockForm() == 1) {
                FileMgr fileMgr = new FileMgr(this.agent);
                if (!fileMgr.isExistsFilePath(this.getMessageBoxGroupPath())) {
                    // "SE244：メッセージボックスグループフォルダ[{0}]が存在しません。"
                    throw new Exception(LogMgr.getLogMessage("SE244\t\u30e1\u30c3\u30bb\u30fc\u30b8\u30dc\u30c3\u30af\u30b9\u30b0\u30eb\u30fc\u30d7\u30d5\u30a9\u30eb\u30c0[{0}]\u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002", this.getMessageBoxGroupPath()));
                }

                // The box path joins the group folder and the receiver's box name; for example,
                // /data/g1 and boxA with a "/" separator give /data/g1/boxA, kept for sendMessage.
                this.msgBoxPath =  this.getMessageBoxGroupPath() + fileMgr.getSeparator() + this.partner.getMessageBoxName();
                if (!fileMgr.isExistsFilePath(this.msgBoxPath)) {
                    // "SE245：受信企業[{0}]のメッセージボックス[{1}]が存在しません。"
                    String params[] = { this.partner.getPartyId(), this.msgBoxPath };
                    throw new Exception(LogMgr.getLogMessage("SE245\t\u53d7\u4fe1\u4f01\u696d[{0}]\u306e\u30e1\u30c3\u30bb\u30fc\u30b8\u30dc\u30c3\u30af\u30b9[{1}]\u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002", params));
                }
            }

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }
    }

    /**
     * Builds a Message from the verified relationship, stores it in ms, and records it unless it
     * is a duplicate. Returns false when isDoubleRequest is true, and otherwise whatever
     * entryHistory returns. Needs verify to have filled relationshipInfo and, for file storage,
     * msgBoxPath.
     */
    public boolean sendMessage(String messageId, byte[] data, String compressType) throws Exception {

        final String methodName = "sendMessage";

        boolean rc = false;
        int cryptType = 0;
        MyCalendar mycal = null;

        try {
            // A crypt flag of 9 leaves cryptType at 0; any other flag takes the relationship's
            // crypt type, so flag 1 with crypt type 2 loads algorithm 2 on the agent before the
            // Message is built.
            if (getCryptFlag() != 9) {  // 9 以外は暗号化タイプを使用
                cryptType = getCryptType();
            }
            agent.getAlgorithm().loadAlgorithm(cryptType);

            this.ms = new Message(agent, cryptType, msgBoxPath, data);
            ms.setSenderId(party.getPartyId());
            ms.setReceiverId(partner.getPartyId());
            ms.setMessageId(messageId);
            ms.setMessageBoxGroupNr(getMessageBoxGroupNr());
            // New messages start at status 0 with no retries; receiveMessage later sets 1, and
            // confirmMessage sets 2 or 3.
            ms.setStatus(0);
            ms.setRetryCount(0);
            mycal = new MyCalendar(agent);
            ms.setSendDateTime(mycal.getNowDate());
            ms.setServerName(agent.getConfig().getMyServerId());
            ms.setFormatTypeNo(this.getFormatTypeNo());
            ms.setDocumentTypeNo(this.getDocumentTypeNo());

            CompressType compressType_ = new CompressType(agent);
            // An unrecognised compress type name leaves the compress type number unset instead of
            // failing.
            boolean ret = compressType_.getCompressTypeInfo(compressType);
            if (ret) {
                ms.setCompressTypeNo(compressType_.getServerCompressType());
            }

            // A duplicate returns false before entryHistory is called.
            if (ms.isDoubleRequest()) return rc;
            rc = ms.entryHistory();

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }

        return rc;
    }

    /**
     * Looks up a waiting message for party and keeps it in ms. Returns false when none is found;
     * otherwise it loads that message's crypt algorithm on the agent and returns true, so
     * receiveMessage can then be called.
     */
    public boolean isRemainedMessage() throws Exception {

        final String methodName = "isRemainedMessage";

        boolean rc = false;
        Message ms = null;

        try {
            this.ms = new Message(agent);

            if (!this.ms.getMessage(party.getPartyId())) return rc;

            agent.getAlgorithm().loadAlgorithm(this.ms.getCryptType());

            rc = true;

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }

        return rc;
    }

    /**
     * Same lookup as the no-argument form, limited to the given format and document types.
     */
    public boolean isRemainedMessage(String ftype, String dtype) throws Exception {

        final String methodName = "isRemainedMessage";

        boolean rc = false;
        Message ms = null;

        try {
            this.ms = new Message(agent);

            if (!this.ms.getMessage(party.getPartyId(), ftype, dtype)) return rc;

            agent.getAlgorithm().loadAlgorithm(this.ms.getCryptType());

            rc = true;

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }

        return rc;
    }

    /**
     * Same lookup, limited to one message ID.
     */
    public boolean isRemainedMessage(String msgId) throws Exception {

        final String methodName = "isRemainedMessage";

        boolean rc = false;
        Message ms = null;

        try {
            this.ms = new Message(agent);
            if (!this.ms.getMessage(party.getPartyId(), msgId)) return rc;

            agent.getAlgorithm().loadAlgorithm(this.ms.getCryptType());

            rc = true;

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }

        return rc;
    }

    /**
     * Sets status 1 on the message held in ms and returns that same object; if no earlier call has
     * set ms, updateStatus fails and the error is rethrown as CustomException.
     */
    public Message receiveMessage() throws Exception {

        final String methodName = "receiveMessage";

        Message ms = null;

        try {
            this.ms.updateStatus(1);
            ms = this.ms;

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }

        return ms;
    }

    /**
     * Confirms a message that partner sent to party. Returns false without changes if it is
     * already confirmed. Otherwise it returns true after setting either status 2, or status 3
     * together with a receipt message addressed back to partner.
     */
    public boolean confirmMessage(String messageId) throws Exception {

        final String methodName = "confirmMessage";

        boolean rc = false;
        Message ms = null, rcms = null;
        MyCalendar mycal = null;
        byte rcdata[] = null;
        String rcMessageId = null;
        IDocumentDao documentDao = null;
        Object params[] = new Object[2];
        int idx = 0;
        Hashtable numbersInfo = null;

        try {
            ms = new Message(agent, partner.getPartyId(), party.getPartyId(), messageId);
            if (ms.isConfirmed()) return rc;  // 既にRCを作成済

            // Delivery type 0 needs only a status change; any other type gets a receipt built
            // below.
            if (partner.getDeliveryType() == 0) {
                ms.updateStatus(2);
            } else {
                agent.getAlgorithm().loadAlgorithm(0);  // 宛先となる企業がPUSH型の場合は、RC＋暗号化しない

                mycal = new MyCalendar(agent);
                // The receipt ID is a millisecond timestamp followed by "@" and the administrator
                // ID.
                rcMessageId = mycal.getCurDateString("yyyyMMddHHmmssSSS") + "@" + agent.getConfig().getServerSystemAdminId();
                // The receipt body is the comma-separated line "receipt ID,current time,original
                // message ID", encoded with the platform default charset.
                rcdata = (rcMessageId + "," + mycal.getCurDateString("yyyy/MM/dd HH:mm:ss") + "," + messageId).getBytes();  // RCトラッカー
                rcms = new Message(agent, rcdata);
                rcms.setSenderId(agent.getConfig().getServerSystemAdminId());
                rcms.setReceiverId(partner.getPartyId());
                rcms.setMessageId(rcMessageId);
                // Uses -1 instead of a group number from relationshipInfo, since the receipt is
                // built without a relationship row.
                rcms.setMessageBoxGroupNr(-1);
                rcms.setStatus(0);
                rcms.setRetryCount(0);
                rcms.setSendDateTime(mycal.getNowDate());
                rcms.setServerName(agent.getConfig().getMyServerId());

                documentDao = (IDocumentDao) super.getTargetInstantce(agent, ConnectionFactory.getInstance().getPkgNameOfDocumentDao());
                params[idx] = agent.getConfig().getRCFormatType();
                idx++;
                params[idx] = agent.getConfig().getRCDocumentType();
                // Turns the configured receipt format and document type names into their numeric
                // IDs; a null or empty result fails with SE248.
                numbersInfo = documentDao.select(params, 1);
                if ((numbersInfo == null) || (numbersInfo.isEmpty())) {
                    // "SE248：フォーマットタイプ・ドキュメントタイプの各識別子情報が取得できませんでした。"
                    throw new Exception("SE248\t\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u30bf\u30a4\u30d7\u30fb\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30bf\u30a4\u30d7\u306e\u5404\u8b58\u5225\u5b50\u60c5\u5831\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002");
                }
                // Values go through toString and parseInt, so any DAO value type works as long as
                // it prints as an integer.
                rcms.setFormatTypeNo(Integer.parseInt(numbersInfo.get("FORMAT_TYPE_NO").toString()));
                rcms.setDocumentTypeNo(Integer.parseInt(numbersInfo.get("DOCUMENT_TYPE_NO").toString()));

                // The receipt is passed together with status 3 in a single updateStatus call.
                ms.updateStatus(3, rcms);

            }

        } catch (CustomException ce) {
            // メッセージをそのままユーザーに返す
            throw new CustomException(ce.getMessage());
        } catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        // Reached only when no exception occurred and the message was not already confirmed.
        rc = true;
        return rc;
    }

}
