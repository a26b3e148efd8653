package jp.alvevia.sfi.bizx.client.common.bizlogic.util;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DESによる文字列の暗号化／復号化をおこなう。
 * 
 * Base64変換には java.util.Base64 の MIME エンコーダ、MIME デコーダを使用する。
 *
 */
public class CryptUtil {

	private static Base64.Encoder base64Encoder = Base64.getMimeEncoder();

	private static Base64.Decoder base64Decoder = Base64.getMimeDecoder();

	private static final String KEY = "bizxcrpt";

	private CryptUtil() {
	}

	/**
	 * 暗号化をおこなう<br />
	 * 
	 * @param str
	 * @return
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException 
	 * @throws InvalidKeyException 
	 * @throws IllegalBlockSizeException 
	 * @throws BadPaddingException 
	 * @throws InvalidKeySpecException 
	 */
	public static String encrypt(String str) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException {

		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, generateSecretKey());

		return base64Encoder.encodeToString(cipher.doFinal(str.getBytes()));

	}

	/**
	 * 復号化をおこなう<br />
	 * 
	 * @param str
	 * @return
	 * @throws IllegalBlockSizeException 
	 * @throws BadPaddingException 
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeySpecException
	 * @throws IOException
	 */
	public static String decrypt(String str) throws IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, InvalidKeySpecException,
			IOException {

		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, generateSecretKey());
		
		return new String(cipher.doFinal(base64Decoder.decode(str)));

	}

	/**
	 * DESの暗号化鍵を生成する<br />
	 * 
	 * @return
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	private static SecretKey generateSecretKey() throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException {
		
		DESKeySpec desKeySpec = new DESKeySpec(KEY.getBytes());
		
		return SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
	}

}
