package jp.alvevia.sfi.bizx.client.common.bizlogic.util;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * DESによる文字列の暗号化／復号化をおこなう。
 * 
 * Base64変換には sun.misc.BASE64Encoder、sun.misc.BASE64Decoder を使用する。
 *
 */
public class CryptUtil {

	private static BASE64Encoder base64Encoder = new BASE64Encoder();

	private static BASE64Decoder base64Decoder = new BASE64Decoder();

	private static final String KEY = "";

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

		return base64Encoder.encode(cipher.doFinal(str.getBytes()));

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
		
		return new String(cipher.doFinal(base64Decoder.decodeBuffer(str)));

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
