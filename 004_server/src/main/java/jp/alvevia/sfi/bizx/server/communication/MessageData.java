/*
 * Holds one message's payload together with its length, hash, encryption type and file paths, and
 * moves that payload either to a file or into an encrypted in-memory buffer and back. The
 * constructors fill the fields through the validating setters; the five-argument form derives the
 * length and hash from the data itself. setMessageData checks with isEquippedProperty that the
 * fields match the agent's mode, then either writes to a newly created unique file or encrypts in
 * place. getMessageData and unpersist reverse this and compare the result against the stored
 * length and hash.
 */
package jp.alvevia.sfi.bizx.server.communication;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;

/**
 * メッセージデータ管理クラス
 *
 */
public class MessageData extends BizXBase {

    	/**
    	 * Static, so all instances share it; every constructor and both message methods overwrite
    	 * it with the simple class name, e.g.
    	 * "jp.alvevia.sfi.bizx.server.communication.MessageData" becomes "MessageData".
    	 */
    	private static String className = "";
	
	private Agent agent;
    private String filePath;					// ファイルパス
    private String currentFilePath;				// カレントファイルパス
    private int dataLength;						// データ長
    private byte[] data;						// データ
	private byte[] dataHash;					// ハッシュ値
	private int cryptType;						// 暗号化タイプ
    private Crypt crypt;
	private FileMgr fileMgr;					// ファイル制御クラス

	synchronized public void setFilePath(String filePath) throws Exception {
		
		try {
			if (filePath == null) {
				throw new Exception("SW225" + "\t" + "セットしようとしたプロパティ[filePath]は引数がnullです。");
			}
			this.filePath = filePath;
		}
		catch(Exception ex) {
			throw new CustomException(2, ex);
		}
	}
	
	public String getFilePath() {
		return this.filePath;
	}
	
	synchronized public void setCurrentFilePath(String currentFilePath) throws Exception {
		
		try {
			if (currentFilePath == null) {
				throw new Exception("SW226" + "\t" + "セットしようとしたプロパティ[currentFilePath]は引数がnullです。");
			}
			this.currentFilePath = currentFilePath;
		}
		catch(Exception ex) {
			throw new CustomException(2, ex);
		}
	}
	
	public String getCurrentFilePath() {
		return this.currentFilePath;
	}
	
	synchronized public void setDataLength(int dataLength) throws Exception {
		
		try {
			// Only negative values are rejected, so an empty payload with length 0 is accepted.
			if (dataLength <= -1) {
				throw new Exception("SW227" + "\t" + "セットしようとしたプロパティ[dataLength]は引数がマイナスの値です。");
			}
			this.dataLength = dataLength;
		}
		catch(Exception ex) {
			throw new CustomException(2, ex);
		}
	}
	
	public int getDataLength() {
		return this.dataLength;
	}
	
	synchronized public void setData(byte[] data) throws Exception {
		
		try {
			if (data == null) {
				throw new Exception("SW228" + "\t" + "セットしようとしたプロパティ[data]は引数がnullです。");
			}
			this.data = data;
		}
		catch(Exception ex) {
			throw new CustomException(2, ex);
		}
	}
	
	public byte[] getData() {
		return this.data;
	}

	synchronized public void setDataHash(byte[] dataHash) throws Exception {
		
		try {
			if (dataHash == null) {
				throw new Exception("SW229" + "\t" + "セットしようとしたプロパティ[dataHash]は引数がnullです。");
			}
			this.dataHash = dataHash;
		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}
	
	public byte[] getDataHash() {
		return this.dataHash;
	}
	
	synchronized public void setCryptType(int cryptType) throws Exception {
		
		try {
			if (cryptType <= -1) {
				throw new Exception("SW230" + "\t" + "セットしようとしたプロパティ[cryptType]は引数がマイナスの値です。");
			}
			this.cryptType = cryptType;
		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}
	
	public int getCryptType() {
		return this.cryptType;
	}
	
	synchronized public void setCryptKey(byte[] cryptKey) throws Exception {
		
		try {
			if (cryptKey == null) {
				throw new Exception("SW231" + "\t" + "セットしようとしたプロパティ[cryptKey]は引数がnullです。");
			}
			// crypt is only assigned in the constructors, so a key or IV can only be set on an
			// object built with a non-null Crypt.
			if (this.crypt == null) {
				throw new Exception("SW232" + "\t" + "Cryptオブジェクトが生成されておりません。プロパティ[cryptKey]はセットできません。");
			}
			this.crypt.setCryptKey(cryptKey);
		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}
	
	public byte[] getCryptKey() {
		return this.crypt.getCryptKey().getEncoded();
	}
	
	synchronized public void setCryptIV(byte[] cryptIV) throws Exception {
		
		try {
			if (cryptIV == null) {
				throw new Exception("SW233" + "\t" + "セットしようとしたプロパティ[cryptIV]は引数がnullです。");
			}
			if (this.crypt == null) {
				throw new Exception("SW234" + "\t" + "Cryptオブジェクトが生成されておりません。プロパティ[cryptIV]はセットできません。");
			}
			this.crypt.setCryptIV(cryptIV);
		} catch (Exception ex) {
			throw new CustomException(2, ex);
		}
	}
	
	public byte[] getCryptIV() {
		return this.crypt.getCryptIV();
	}
	
	public MessageData(Agent agent, int cryptType, Crypt crypt, String filePath, byte[] data) throws Exception {
		
		final String methodName = "Constructor";
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		
		try {
			this.agent = agent;
			this.crypt = crypt;
			setCryptType(cryptType);
			// A null path is stored directly because setFilePath would reject it; in-memory
			// messages need both paths null to pass isEquippedProperty.
			if (filePath == null) {
				this.filePath = filePath;
				this.currentFilePath = filePath;
			} else {
				setFilePath(filePath);
				setCurrentFilePath(filePath);
			}
			setData(data);
			// The length comes from the payload itself, so this constructor needs non-null data;
			// setData has already thrown on null before this line runs.
			setDataLength(this.data.length);
			// The hash is taken over the plaintext before setMessageData can encrypt it, which is
			// why unpersist compares the hash only after decrypting or reading back.
			setDataHash(this.crypt.getDataHash(this.data));
			this.fileMgr = null;
		}
		catch(CustomException ce) {
			throw new CustomException(ce.getMessage());
		}
		catch(Exception ex) {
			throw new CustomException(0, ex);
		}
	}
	public MessageData(Agent agent, int cryptType, Crypt crypt, String filePath, byte[] data, int dataLength, byte[] dataHash) throws Exception {
		
		final String methodName = "Constructor";
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		
		try {
			this.agent = agent;
			this.crypt = crypt;
			setCryptType(cryptType);
			if (filePath == null) {
				this.filePath = filePath;
				this.currentFilePath = filePath;
			} else {
				setFilePath(filePath);
				setCurrentFilePath(filePath);
			}
			// Null data is allowed here so a message whose payload is still in a file can be
			// built; its length and hash come from the caller instead of being computed.
			if (data == null) {
				this.data = data;
			} else {
				setData(data);
			}
			setDataLength(dataLength);
			setDataHash(dataHash);
			this.fileMgr = null;
		}
		catch(CustomException ce) {
			throw new CustomException(ce.getMessage());
		}
		catch(Exception ex) {
			throw new CustomException(0, ex);
		}
	}
	
	public void setMessageData() throws Exception {
		
		final String methodName = "setMessageData";
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		
		try {
			if(!isEquippedProperty()) {
				throw new Exception("SF220" + "\t" + "メッセージデータを格納するためのプロパティ情報が正しくセットされておりません。");
			}
			
			// With stock form 1 the path returned by createUniqueFile replaces filePath while
			// currentFilePath keeps the value given at construction, and persist then writes
			// through FileMgr. Otherwise the data is encrypted in memory, and only when cryptType
			// is non-zero.
			if (this.agent.getConfig().getDataStockForm() == 1) {
				this.fileMgr = new FileMgr(this.agent);
				setFilePath(fileMgr.createUniqueFile(this.filePath));
                persist();
			} else if(cryptType != 0) {
                this.data = crypt.encryptData(this.data);
            }
		}
		catch(CustomException ce) {
			throw new CustomException(ce.getMessage());
		}
		catch(Exception ex) {
			throw new CustomException(0, ex);
		}
	}
	
	public void getMessageData() throws Exception {
		
		final String methodName = "getMessageData";
		className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") + 1);
		
		try {
			if(!isEquippedProperty()) {
				throw new Exception("SF221" + "\t" + "メッセージデータを取得するためのプロパティ情報が正しくセットされておりません。");
			}
			
			// Constructors leave fileMgr null, so a fresh FileMgr is made here before unpersist,
			// whose file branch depends on it.
			this.fileMgr = new FileMgr(this.agent);
			unpersist();
		}
		catch(CustomException ce) {
			throw new CustomException(ce.getMessage());
		}
		catch(Exception ex) {
			throw new CustomException(0, ex);
		}
	}

	// データ永続化処理（ファイル書き込み）
	private void persist() throws CustomException, Exception {
		
		final String methodName = "persist";
		
		try {
			fileMgr.writeMessageData(this.data, this.cryptType, this.crypt);						
		} catch(CustomException ce) {
			throw new CustomException(ce.getMessage());
		} catch(Exception ex) {
			throw new CustomException(1, ex);
		}
	}
	
	// データ取得処理（復号化・改竄チェック）
	public void unpersist() throws Exception {
		
		final String methodName = "persist";
		
		try {
			// The in-memory branch runs only when data is present and no path is set; any other
			// combination reads the file at filePath and replaces data with its contents.
			if ((data != null) && (filePath == null)) {
                if(cryptType != 0) {
                    data = crypt.decryptData(this.data);
                }
			} else {
                data = fileMgr.readMessageData(filePath, this.cryptType, this.crypt);
			}
			
			// Both checks must pass: e.g. reading back 120 bytes when dataLength is 128 throws
			// SE220, which is rewrapped as CustomException code 1.
			if((data.length != this.dataLength) || (!crypt.compareHash(data, this.dataHash))) {
				throw new Exception("SE220" + "\t" + "取得したメッセージデータは改竄されている可能性があります。取得メッセージのデータ長もしくはハッシュ値が送信されたメッセージのそれらと一致しません。");
			}
			
		} catch(CustomException ce) {
			throw new CustomException(ce.getMessage());
		} catch(Exception ex) {
			throw new CustomException(1, ex);
		}
	}
	
	// プロパティセット確認用メソッド
	private boolean isEquippedProperty() throws Exception {

		final String methodName = "isEquippedProperty";
		
		boolean rc = false;
		
		try {
			// For rpcType 0 the stock form decides: file mode needs every field set, memory mode
			// needs both paths null. For other rpcTypes the presence of data decides: null data
			// requires the paths, non-null data forbids them.
			if (this.agent.getRpcType() == 0) {
				if (this.agent.getConfig().getDataStockForm() == 1) {
					if( 	(this.filePath == null)
							||	(this.currentFilePath == null)
							||	(this.dataLength <= -1)
							||	(this.data == null)
							||	(this.dataHash == null)) {
						return rc;
					}
				} else {
					if( 	(this.filePath != null)
							||	(this.currentFilePath != null)
							||	(this.dataLength <= -1)
							||	(this.data == null)
							||	(this.dataHash == null)) {
						return rc;
					}
				}
			} else {
				if (this.data == null) {
					if( 	(this.filePath == null)
							||	(this.currentFilePath == null)
							||	(this.dataLength <= -1)
							||	(this.dataHash == null)) {
						return rc;
					}
				} else {
					if( 	(this.filePath != null)
							||	(this.currentFilePath != null)
							||	(this.dataLength <= -1)
							||	(this.dataHash == null)) {
						return rc;
					}
				}
			}
			// Encrypted messages also need the agent's cipher algorithm and info; rpcType 1
			// further needs a key and IV already set on crypt.
			if(this.cryptType != 0) {
				// 暗号アルゴリズム情報が無いと処理中断
				if((this.agent.getAlgorithm().getCipherAlgo() == null) ||
						(this.agent.getAlgorithm().getCipherInfo() == null)) {
					return rc;			
				}
				// rpcTypeが1の場合は共通鍵暗号用のプロパティに値が無いと処理中断
				if(this.agent.getRpcType() == 1) {
					if((this.crypt.getCryptKey() == null) || (this.crypt.getCryptIV() == null)) {
						return rc;
					}
				}
			}
		}
		catch(Exception ex) {
			throw new CustomException(1, ex);
		}
		
		// Reached only when no check above returned false early.
		rc = true;
		return rc;
	}
}
