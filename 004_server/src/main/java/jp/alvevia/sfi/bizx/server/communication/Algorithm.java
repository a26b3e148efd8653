/*
 * Holds the cipher algorithm name, the cipher transformation string and the hash algorithm name
 * that Crypt reads through its Agent. Agent creates one instance with all three values null.
 * loadAlgorithm then fills them from the Agent's Config, and the synchronized setters can override
 * them with non-null values. Crypt needs the cipher values for key generation, key conversion and
 * Cipher creation, and the hash name for MessageDigest, so loadAlgorithm or the setters must run
 * before those operations.
 */
package jp.alvevia.sfi.bizx.server.communication;

import jp.alvevia.sfi.bizx.server.commons.CustomException;

/**
 * Algorithm(暗号化・ハッシュ化アルゴリズム)クラス。<br>
 *
 * Agentから委譲される暗号化・ハッシュ化アルゴリズム情報を保持するクラス。<br>
 *
 */
public class Algorithm
{
    /** 自分自身(ソースクラス)のクラス名(リフレクションAPIで動的に取得) */
    private static String className = "";

    /** 基本属性値群コンテナ */
    private Agent agent;

    /** 暗号化アルゴリズム名 */
    private String cipherAlgo;
    /** 暗号化アルゴリズム詳細詳細情報 */
    private String cipherInfo;
    /** ハッシュ化アルゴリズム名 */
    private String hashAlgo;

    /** 暗号化アルゴリズム名を取得する。 */
    public String getCipherAlgo()
    {
        return this.cipherAlgo;
    }

    /**
     * 暗号化アルゴリズム名をセットする。
     *
     * @param cipherAlgo
     *          暗号化アルゴリズム名
     * @throws Exception
     */
    public synchronized void setCipherAlgo(String cipherAlgo) throws Exception
    {
        try {
            if (cipherAlgo == null) {
                // null is rejected with SW201 and wrapped as CustomException code 2, leaving the
                // previous value in place; the other two setters follow the same pattern.
                throw new Exception("SW201\tセットしようとしたプロパティ[cipherAlgo]は引数がnullです。");
            }
            this.cipherAlgo = cipherAlgo;
        }
        catch (Exception ex) {
            throw new CustomException(2, ex);
        }
    }

    /** 暗号化アルゴリズム詳細情報を取得する。 */
    public String getCipherInfo()
    {
        return this.cipherInfo;
    }

    /**
     * 暗号化アルゴリズム詳細情報をセットする。
     *
     * @param cipherInfo
     *          暗号化アルゴリズム詳細情報
     * @throws Exception
     */
    public synchronized void setCipherInfo(String cipherInfo) throws Exception
    {
        try {
            if (cipherInfo == null) {
                throw new Exception("SW202\tセットしようとしたプロパティ[cipherInfo]は引数がnullです。");
            }
            this.cipherInfo = cipherInfo;
        }
        catch (Exception ex) {
            throw new CustomException(2, ex);
        }
    }

    /** ハッシュ化アルゴリズム名を取得する。 */
    public String getHashAlgo()
    {
        return this.hashAlgo;
    }

    /**
     * ハッシュ化アルゴリズム名をセットする。
     *
     * @param hashAlgo
     *          ハッシュ化アルゴリズム名（例：MD5、SHA-256、SHA-384、SHA-512）
     * @throws Exception
     */
    public synchronized void setHashAlgo(String hashAlgo) throws Exception
    {
        try {
            if (hashAlgo == null) {
                throw new Exception("SW203\tセットしようとしたプロパティ[hashAlgo]は引数がnullです。");
            }
            this.hashAlgo = hashAlgo;
        }
        catch (Exception ex) {
            throw new CustomException(2, ex);
        }
    }

    /**
     * コンストラクター。<br>
     * 以下の処理を順次行う。<br>
     * 1. クラス名の取得。<br>
     * 2. Agentの保持と、各プロパティの初期化。<br>
     * <br>
     * ＜引数について＞<br>
     * ・[agent]<br>
     * 　基本属性値群コンテナ。<br>
     * <br>
     * @param agent
     *          基本属性値群コンテナ
     * @throws
     *       Exception 未定の為
     */
    public Algorithm(Agent agent) throws Exception
    {
        String methodName = "Constructor";

        try {
            // The simple class name, e.g. "Algorithm", goes into a static field shared by all
            // instances.
            Algorithm.className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") +1);

            this.agent = agent;

            // All three start null, so Crypt's SE207 and SE208 checks fail until loadAlgorithm or
            // a setter supplies values.
            this.cipherAlgo = null;
            this.cipherInfo = null;
            this.hashAlgo = null;
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
    }

    /**
     * 暗号化アルゴリズム情報を読み取り、フィールドにセットする。<br>
     * <br>
     * ＜引数1について＞<br>
     * ・[cryptType]<br>
     * 　添付ファイルにセットされたバイトからの添付ファイルデータにおける暗号化有無のフラグ<br>
     * <br>
     * ＜異常系＞<br>
     * ・ 未実装の取得方式 ・・・・・・・・・・・・・・・・・・・・ 制御番号(SE201)<br>
     * ・ 未サポートの取得方式 ・・・・・・・・・・・・・・・・・・ 制御番号(SE202)<br>
     *
     * @param cryptType
     *          暗号化有無フラグ（0:暗号化なし、0以外:暗号化あり）
     * @throws
     *       Exception 未定の為
     */
    public void loadAlgorithm(int cryptType) throws Exception
    {
        String methodName = "loadAlgorithm";

        try {
            // The getter form from Config selects the source: 1 reads from Config, 2 fails with
            // SE201, any other value fails with SE202, and every failure is wrapped as
            // CustomException code 1.
            switch (this.agent.getConfig().getAlgoGetterForm()) {
                // 基本属性値群コンテナから取得
                case 1:
                    // Cipher values are copied only for a non-zero cryptType; with 0 they keep
                    // what they held before (null on a fresh instance), while the hash name is
                    // always refreshed. For example, loadAlgorithm(0) on a new instance leaves
                    // cipherAlgo null, so a later encryptData fails with SE207.
                    if (cryptType != 0) {
                        this.cipherAlgo = this.agent.getConfig().getCipherAlgo();
                        this.cipherInfo = this.agent.getConfig().getCipherInfo();
                    }
                    this.hashAlgo = this.agent.getConfig().getHashAlgo();
                    break;

                // 未実装の取得方式
                case 2:
                    throw new Exception("SE201\t現在実装されてない暗号化アルゴリズム取得方式です。");

                // 暗号化アルゴリズム取得方式不明
                default:
                    throw new Exception("SE202\tシステムでサポートされてない暗号化アルゴリズム取得方式です。");

            }
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }

    }
}
