/*
 * Hashes, encrypts and decrypts attachment data using the algorithm names held by the Agent's
 * Algorithm, and keeps the current secret key and IV in instance fields. Encryption, whether
 * through encryptData or createCipherFileWriter, generates a new key, initialises a Cipher and
 * stores the key and the IV chosen at init. Decryption, through decryptData or
 * createCipherFileReader, builds a Cipher from the stored key and IV. A caller that decrypts must
 * therefore supply the key and IV first, through the constructor or setters, unless the same
 * instance has just encrypted. The key and IV from an encryption can only be read afterwards
 * through the getters.
 */
package jp.alvevia.sfi.bizx.server.communication;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;

/**
 * Crypt(暗号クラス)クラス。<br>
 *
 * Agentから委譲された暗号化/ハッシュ化処理を行うクラス。<br>
 *
 */
public class Crypt extends BizXBase
{
    /** 自分自身(ソースクラス)のクラス名(リフレクションAPIで動的に取得) */
    private static String className = "";

    /** 基本属性値群コンテナ */
    private Agent agent;

    /** 暗号化IV */
    private byte[] cryptIV;

    /** 暗号化鍵 */
    private Key cryptKey;

    /** 暗号化IV値を取得する。 */
    public byte[] getCryptIV()
    {
        return this.cryptIV;
    }

    /**
     * 暗号化IVをセットする。
     *
     * @param cryptIV
     *        暗号化IV
     * @throws Exception
     */
    public synchronized void setCryptIV(byte[] cryptIV) throws Exception
    {
        try {
            if (cryptIV == null) {
                throw new Exception("SW206\tセットしようとしたプロパティ[cryptIV]は引数がnullです。");
            }
            // The array is stored as given, not copied.
            this.cryptIV = cryptIV;
        }
        catch (Exception ex) {
            throw new CustomException(2, ex);
        }
    }

    /** 暗号化鍵値を取得する。 */
    public Key getCryptKey()
    {
        return this.cryptKey;
    }

    /**
     * 暗号化鍵をセットする。
     *
     * @param cryptKey
     *          バイト型暗号化鍵
     * @throws Exception
     */
    public synchronized void setCryptKey(byte[] cryptKey) throws Exception
    {
        try {
            if (cryptKey == null) {
                throw new Exception("SW207\tセットしようとしたプロパティ[cryptKey]は引数がnullです。");
            }
            // The raw bytes pass through convertCryptKey, so the Agent's cipher algorithm name
            // must already be loaded and the array must hold at least 24 bytes for DESedeKeySpec;
            // failures are wrapped as code 2.
            this.cryptKey = convertCryptKey(cryptKey);
        }
        catch (Exception ex) {
            throw new CustomException(2, ex);
        }
    }

    /**
     * コンストラクター。<br>
     * 以下の処理を順次行う。<br>
     * 1. クラス内共通プロパティの初期化。<br>
     * 2. 基本属性値群コンテナセット。<br>
     * <br>
     * ＜引数について＞<br>
     * ・[agent]<br>
     * 　基本属性値群コンテナ。<br>
     * <br>
     * @param agent
     *          基本属性値群コンテナ
     * @param cryptIV
     *          暗号化IV（null可）
     * @param cryptKey
     *          バイト型暗号化鍵（null可）
     * @throws
     *       Exception 未定の為
     */
    public Crypt(Agent agent, byte[] cryptIV, byte[] cryptKey) throws Exception
    {
        String methodName = "Constructor";
        String msg = null;

        Crypt.className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") +1);

        try {
            // agent must be assigned before convertCryptKey runs below, because that method reads
            // the cipher algorithm through it; a null IV or key leaves the field null until a
            // setter or an encryption fills it.
            this.agent = agent;
            if (cryptIV == null) {
                this.cryptIV = null;
            }
            else {
                this.cryptIV = cryptIV;
            }
            if (cryptKey == null) {
                this.cryptKey = null;
            }
            else {
                this.cryptKey = convertCryptKey(cryptKey);
            }
        }
        catch (Exception ex) {
            throw new CustomException(0, ex);
        }
    }

    /**
     * 第1引数のバイト配列からハッシュ化を行ったバイト配列を返す。<br>
     *
     * ＜引数1について＞<br>
     * ・[data]<br>
     * 　添付ファイルにセットされたバイトからの添付ファイルデータ<br>
     *
     * @param data
     *          添付ファイルデータ
     * @return
     *       ハッシュ化データ
     * @throws
     *       Exception 未定の為
     */
    public byte[] getDataHash(byte[] data) throws Exception
    {
        String methodName = "getDataHash";

        byte[] dataHash = (byte[])null;

        // The hash name comes from the Agent's Algorithm, so loadAlgorithm must have run first.
        // Because digest(data) feeds the data again after update, the result is the hash of the
        // data followed by itself; for data {1,2} it is the digest of {1,2,1,2}. compareHash can
        // only match hashes produced the same way.
        try {
            // アルゴリズムを取得する。
            MessageDigest md = MessageDigest.getInstance(this.agent.getAlgorithm().getHashAlgo());
            // アルゴリズムを再初期化する。
            md.reset();
            // データを投入する。
            md.update(data, 0, data.length);
            // ハッシュ化する（digestでもう一度データが投入される）。
            dataHash = md.digest(data);
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return(dataHash);
    }

    /**
     * 第1引数のデータから求めたハッシュと、第2引数のハッシュが同じであるかどうかを示す論理値を返す。<br>
     *
     * ＜引数1について＞<br>
     * ・[curData]<br>
     * 　添付ファイルにセットされたバイトからの添付ファイルデータ<br>
     * <br>
     * ＜引数2について＞<br>
     * ・[curDataHash]<br>
     * 　添付ファイルにセットされたバイトからのハッシュ値<br>
     *
     * @param curData
     *         ファイル添付から取得したメッセージデータのバイト
     * @param curDataHash
     *         ファイル添付から取得したメッセージハッシュ値のバイト
     * @return
     *       メッセージのダイジェスト値比較結果（true:同じ、false:異なる）
     * @throws
     *       Exception 未定の為
     */
    public boolean compareHash(byte[] curData, byte[] curDataHash) throws Exception
    {
        String methodName = "compareHash";

        // 生成したダイジェスト値。
        byte[] newDataHash = (byte[])null;
        // 終了フラグ。
        boolean rc = false;;

        try {
            // ファイル添付から取得したメッセージデータをもとに生成したダイジェスト値を取得。
            newDataHash = this.getDataHash(curData);

            // 双方のダイジェストを長さも含めて比較する。
            rc = MessageDigest.isEqual(newDataHash, curDataHash);

        }
        catch (CustomException ce) {
            // getDataHash already throws CustomException, so that is passed on with its message
            // only instead of being wrapped again as code 1.
            throw new CustomException(ce.getMessage());
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return(rc);
    }

    /**
     * 第1引数のバイト配列から暗号化を行ったバイト配列を返す。<br>
     *
     * ＜引数1について＞<br>
     * ・[data]<br>
     * 　添付ファイルにセットされたバイトからの添付ファイルデータ<br>
     *
     * @param data
     *          添付ファイルデータ
     * @return
     *       暗号化データ
     * @throws
     *       Exception 未定の為
     */
    public byte[] encryptData(byte[] data) throws Exception
    {
        String methodName = "encryptData";

        byte[] encryptedData = (byte[])null;
        Cipher ch = null;

        try {
            // The helper generates a fresh key and IV on every call and overwrites the stored
            // ones, so each encryptData result needs the key and IV read right after that call.
            if ((ch = this.getInitializedEncryptCipher()) == null) {
                return(encryptedData);
            }
            // 暗号化を実行する。
            encryptedData = ch.doFinal(data);
        }
        catch (CustomException ce) {
            throw new CustomException(ce.getMessage());
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return(encryptedData);
    }

    /**
     * 新たに生成した暗号鍵で暗号化モードに初期化された暗号エンジンの取得を行う。<br>
     * 生成した暗号鍵とIVはフィールドに保持する。
     * <br>
     * ＜異常系＞<br>
     * ・ 暗号化に必要な情報が取得できない ・・・・・・・・・・・・ 制御番号(SE207)<br>
     *
     * @return
     *            利用可能な暗号エンジン
     * @throws Exception
     */
    private Cipher getInitializedEncryptCipher() throws Exception
    {
        String methodName = "getInitializedCipher";
        KeyGenerator keyG = null;
        Cipher ch = null;
        java.security.AlgorithmParameters iv = null;

        try {
            // cipherAlgo (for KeyGenerator) and cipherInfo (for Cipher) are both required;
            // Algorithm leaves them null when loaded with cryptType 0, and that case ends here
            // with SE207.
            if (agent.getAlgorithm().getCipherAlgo() == null || agent.getAlgorithm().getCipherInfo() == null) {
                throw new Exception("SE207\tメッセージデータ暗号化に必要な情報が取得できません。");
            }

            // キージェネレータを作成
            keyG = KeyGenerator.getInstance(agent.getAlgorithm().getCipherAlgo());
            // 暗号鍵を生成
            cryptKey = keyG.generateKey();

            // Initialising with only a key lets the provider choose the IV that getIV returns; for
            // a transformation without an IV, such as ECB, getIV returns null and a later
            // decryption fails with SE208.
            ch = Cipher.getInstance(agent.getAlgorithm().getCipherInfo());
            iv = ch.getParameters();
            // 暗号化モードを選択して、Cipherを初期化する。
            ch.init(Cipher.ENCRYPT_MODE, cryptKey);
            // 初期化時に決定されたIVを得る。
            cryptIV = ch.getIV();
        }
        catch (CustomException ce) {
            throw new CustomException(ce.getMessage());
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return (ch);
    }

    /**
     * 暗号化された添付ファイルデータの復号化を行う。<br>
     *
     * ＜引数1について＞<br>
     * ・[data]<br>
     * 　添付ファイルにセットされたバイトからの添付ファイルデータ<br>
     *
     * @param data
     *          添付ファイルデータ
     * @return
     *       暗号化バイト配列復号後の添付ファイルデータ
     * @throws
     *       Exception 未定の為
     */
    public byte[] decryptData(byte[] data) throws Exception
    {
        String methodName = "decryptData";

        byte[] decryptedData = (byte[])null;
        Cipher ch = null;

        try {
            if ((ch = this.getInitializedDecryptCipher()) == null) {
                return(decryptedData);
            }
            // 復号を実行する。
            decryptedData = ch.doFinal(data);
        }
        catch (CustomException ce) {
            throw new CustomException(ce.getMessage());
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return(decryptedData);
    }

    /**
     * 保持している暗号鍵とIVで復号モードに初期化された暗号エンジンの取得を行う。
     * <br>
     * ＜異常系＞<br>
     * ・ 復号化に必要な情報が取得できない ・・・・・・・・・・・・ 制御番号(SE208)<br>
     *
     * @return
     *            利用可能な暗号エンジン
     * @throws Exception
     */
    private Cipher getInitializedDecryptCipher() throws Exception
    {
        String methodName = "decryptData";

        byte[] decryptedData = (byte[])null;
        IvParameterSpec ivSpec = null;
        Cipher ch = null;

        try {
            if (agent.getAlgorithm().getCipherInfo() == null
                    || cryptIV == null
                    || cryptKey == null) {
                throw new Exception("SE208\tメッセージデータ復号化に必要な情報が取得できません。");
            }

            // The stored IV and key must be the ones used for encryption, and cipherInfo must name
            // the same transformation; otherwise doFinal fails or yields different bytes.
            ivSpec = new IvParameterSpec(cryptIV);
            ch = Cipher.getInstance(agent.getAlgorithm().getCipherInfo());
            // 復号モードを選択して、Cipherを初期化する。
            ch.init(Cipher.DECRYPT_MODE, cryptKey, ivSpec);
        }
        catch (CustomException ce) {
            throw new CustomException(ce.getMessage());
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return (ch);
    }

    /**
     * 出力ストリームに暗号化を行うストリームを被せて返す。<br>
     *
     * @param fos
     *            出力先ストリーム
     * @return
     *            暗号化出力ストリーム
     * @throws
     *       Exception 未定の為
     */
    public OutputStream createCipherFileWriter(OutputStream fos) throws Exception
    {
        String methodName = "createCipherFileWriter";
        CipherOutputStream cos = null;

        try {
            // The stream carries a freshly generated key and IV, so getCryptKey and getCryptIV
            // must be read after this call; the final padded block is written only when the
            // returned stream is closed.
            cos = new CipherOutputStream(fos, getInitializedEncryptCipher());
        }
        catch (CustomException ce) {
            throw new CustomException(ce.getMessage());
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return (cos);
    }

    /**
     * 入力ストリームに復号を行うストリームを被せて返す。<br>
     *
     * @param fis
     *            入力元ストリーム
     * @return
     *            復号入力ストリーム
     * @throws
     *       Exception 未定の為
     */
    public InputStream createCipherFileReader(InputStream fis) throws Exception
    {
        String methodName = "createCipherFileReader";
        CipherInputStream cis = null;

        try {
            // Uses the stored key and IV, so these must be set before the call, and an SE208
            // failure is thrown here rather than on the first read.
            cis = new CipherInputStream(fis, getInitializedDecryptCipher());
        }
        catch (CustomException ce) {
            throw new CustomException(ce.getMessage());
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return (cis);
    }

    /**
     * 暗号鍵のコンバートを行う。<br>
     *
     * @param oldCryptKey
     *            バイト型暗号鍵
     * @return
     *            変換後の暗号鍵
     * @throws
     *       Exception 未定の為
     */
    public Key convertCryptKey(byte[] oldCryptKey) throws Exception
    {
        String methodName = "convertCryptKey";

        Key newCryptKey = null;

        // Every byte key is treated as Triple-DES key material: DESedeKeySpec takes the first 24
        // bytes and rejects shorter arrays. The factory is chosen by the Agent's cipher algorithm
        // name, so the two have to agree.
        try {
            // バイト型暗号鍵をDESedeKeySpecに変換
            DESedeKeySpec keySpec = new DESedeKeySpec(oldCryptKey);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(agent.getAlgorithm().getCipherAlgo());
            newCryptKey = keyFactory.generateSecret(keySpec);
        }
        catch (Exception ex) {
            throw new CustomException(1, ex);
        }
        return (newCryptKey);
    }
}
