/*
 * Holds one party record as a Hashtable keyed by upper-case column names and exposes each column
 * through a typed getter. A Party keeps the Agent it was built with, for DAO lookup and
 * configuration, and its record stays null until one of the two getPartyInformation overloads
 * fills it, so any getter called earlier throws NullPointerException. The keyed overload loads the
 * record through a DAO and returns false when nothing is found. Otherwise it runs
 * validatePartyInfo, which throws a CustomException at the first failed check. The no-argument
 * overload builds a placeholder record without any validation.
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
import jp.alvevia.sfi.bizx.server.polymorphism.IPartyDao;

/**
 * <p>タイトル: Partyクラス</p>
 * <p>説明: 企業クラス</p>
 */
public class Party extends BizXBase {
	/**
	 * Static, so each construction overwrites the one value shared by all instances; it is set
	 * from the runtime class, so a subclass instance would store its own simple name.
	 */
	private static String className = "";
	
	
	
	private Agent agent = null;
	/**
	 * Values come from the DAO or from the placeholder builder; a getter returns null for an
	 * absent String or Date key, and throws ClassCastException when the stored value is of another
	 * type.
	 */
	private Hashtable partyInfo = null;
	
	
	
	/**
	 * 企業プロパティ(partyId)を取得する
	 * 
	 * @return partyId 企業プロパティ
	 */
	public String getPartyId() {
		return (String)this.partyInfo.get("PARTY_ID");
	}
	
	/**
	 * 企業プロパティ(nameKj)を取得する
	 * 
	 * @return nameKj 企業プロパティ
	 */
	public String getNameKj() {
		return (String)this.partyInfo.get("NAME_KJ");
	}
	
	/**
	 * 企業プロパティ(nameKn)を取得する
	 * 
	 * @return nameKn 企業プロパティ
	 */
	public String getNameKn() {
		return (String)this.partyInfo.get("NAME_KN");
	}
	
	/**
	 * 企業プロパティ(description)を取得する
	 * 
	 * @return description 企業プロパティ
	 */
	public String getDescription() {
		return (String)this.partyInfo.get("DESCRIPTION");
	}
	
	/**
	 * 企業プロパティ(address)を取得する
	 * 
	 * @return address 企業プロパティ
	 */
	public String getAddress() {
		return (String)this.partyInfo.get("ADDRESS");
	}
	
	/**
	 * 企業プロパティ(phone)を取得する
	 * 
	 * @return phone 企業プロパティ
	 */
	public String getPhone() {
		return (String)this.partyInfo.get("PHONE");
	}
	
	/**
	 * 企業プロパティ(fax)を取得する
	 * 
	 * @return fax 企業プロパティ
	 */
	public String getFax() {
		return (String)this.partyInfo.get("FAX");
	}
	
	/**
	 * 企業プロパティ(email)を取得する
	 * 
	 * @return email 企業プロパティ
	 */
	public String getEmail() {
		return (String)this.partyInfo.get("EMAIL");
	}
	
	/**
	 * 企業プロパティ(tantoKj)を取得する
	 * 
	 * @return tantoKj 企業プロパティ
	 */
	public String getTantoKj() {
		return (String)this.partyInfo.get("TANTO_KJ");
	}
	
	/**
	 * 企業プロパティ(tantoKn)を取得する
	 * 
	 * @return tantoKn 企業プロパティ
	 */
	public String getTantoKn() {
		return (String)this.partyInfo.get("TANTO_KN");
	}
	
	/**
	 * 企業プロパティ(messageBoxName)を取得する
	 * 
	 * @return messageBoxName 企業プロパティ
	 */
	public String getMessageBoxName() {
		return (String)this.partyInfo.get("MESSAGE_BOX_NAME");
	}
	
	/**
	 * 企業プロパティ(fromId)を取得する
	 * 
	 * @return fromId 企業プロパティ
	 */
	public String getFromId() {
		return (String)this.partyInfo.get("FROM_ID");
	}
	
	/**
	 * 企業プロパティ(loginId)を取得する
	 * 
	 * @return loginId 企業プロパティ
	 */
	public String getLoginId() {
		return (String)this.partyInfo.get("LOGIN_ID");
	}
	
	/**
	 * 企業プロパティ(password)を取得する
	 * 
	 * @return password 企業プロパティ
	 */
	public String getPassword() {
		return (String)this.partyInfo.get("PASSWORD");
	}
	
	/**
	 * 企業プロパティ(validateTypeToSend)を取得する
	 * 
	 * @return validateTypeToSend 企業プロパティ
	 */
	public int getValidateTypeToSend() {
		// The cast needs a BigDecimal, so on the placeholder record, where this value is "", it
		// throws ClassCastException; an absent key gives NullPointerException.
		return ((BigDecimal)this.partyInfo.get("VALIDATE_TYPE_TO_SEND")).intValue();
	}
	
	/**
	 * 企業プロパティ(validateTypeToReceive)を取得する
	 * 
	 * @return validateTypeToReceive 企業プロパティ
	 */
	public int getValidateTypeToReceive() {
		return ((BigDecimal)this.partyInfo.get("VALIDATE_TYPE_TO_RECEIVE")).intValue();
	}
	
	/**
	 * 企業プロパティ(deliveryType)を取得する
	 * 
	 * @return deliveryType 企業プロパティ
	 */
	public int getDeliveryType() {
		// An empty string maps to 0, which lets the placeholder record be read; a BigDecimal never
		// equals "", so loaded values take the else branch, while an absent key makes equals throw
		// NullPointerException.
		if( this.partyInfo.get("DELIVERY_TYPE").equals("") ) {
			return 0;
		} else {
			return ((BigDecimal)this.partyInfo.get("DELIVERY_TYPE")).intValue();
		}
	}
	
	/**
	 * 企業プロパティ(priority)を取得する
	 * 
	 * @return priority 企業プロパティ
	 */
	public int getPriority() {
		// Same rule as delivery type: "" gives 0, a BigDecimal is converted, and an absent key
		// throws NullPointerException.
		if( this.partyInfo.get("PRIORITY").equals("") ) {
			return 0;
		} else {
			return ((BigDecimal)this.partyInfo.get("PRIORITY")).intValue();
		}
	}
	
	/**
	 * 企業プロパティ(availBeginDateTime)を取得する
	 * 
	 * @return availBeginDateTime 企業プロパティ
	 */
	public Date getAvailBeginDateTime() {
		// On the placeholder record this value is "", so this cast and the other Date getters
		// throw ClassCastException.
		return (Date)this.partyInfo.get("AVAIL_BEGIN_DATETIME");
	}
	
	/**
	 * 企業プロパティ(availEndDateTime)を取得する
	 * 
	 * @return availEndDateTime 企業プロパティ
	 */
	public Date getAvailEndDateTime() {
		return (Date)this.partyInfo.get("AVAIL_END_DATETIME");
	}
	
	/**
	 * 企業プロパティ(regDateTime)を取得する
	 * 
	 * @return regDateTime 企業プロパティ
	 */
	public Date getRegDateTime() {
		return (Date)this.partyInfo.get("REG_DATETIME");
	}
	
	/**
	 * 企業プロパティ(updDateTime)を取得する
	 * 
	 * @return updDateTime 企業プロパティ
	 */
	public Date getUpdDateTime() {
		return (Date)this.partyInfo.get("UPD_DATETIME");
	}
	
	
	
	/**
	 * コンストラクタ
	 * 
	 * @param agent エージェントクラス
	 * @exception Exception
	 */
	public Party( Agent agent ) throws Exception {
		final String methodName = "Constructor";
		final String msg = null;
		
		
		
		// Keeps only the text after the last dot, e.g.
		// "jp.alvevia.sfi.bizx.server.communication.Party" becomes "Party".
		Party.className = this.getClass().getName().substring( (this.getClass().getName().lastIndexOf(".") + 1 ) );
		
		// Any exception raised while storing the agent is rethrown as a CustomException with code
		// 0.
		try {
			this.agent = agent;
			
			//自身のプロパティはいったんnullクリアして、あとで設定する
			this.partyInfo = null;
			
		} catch( Exception ex ) {
			throw new CustomException( 0 /*システムエラー*/ , ex );
		}
	}
	
	/**
	 * 指定されたパラメータをキーにして企業情報をDBから取得し、プロパティにセットする
	 * （企業情報が存在しない場合にはfalseを返却する）
	 * @param partyId 企業の一意にわりふられたID
	 * @return booleanをつけてreturn
	 * @exception Exception
	 */
	public boolean getPartyInformation( String partyId ) throws Exception {
		final String methodName = "getPartyInformation";
		
		boolean rc = false;
		IPartyDao partyDao = null;
		
		try {
			//DAOインスタンスを取得する
			partyDao = (IPartyDao)super.getTargetInstantce( this.agent, ConnectionFactory.getInstance().getPkgNameOfPartyDao() );
			
			//DAOのselectメソッドによって企業情報を取得する
			this.partyInfo = partyDao.select( partyId , 1 /*企業*/ );
			
			// On a null or empty result the method returns false without validating;
			// this.partyInfo is left as that result, so later getters return null or throw.
			if( this.partyInfo == null || this.partyInfo.isEmpty() ) {
				return rc;
			}
			
			//正しく企業情報が取得できたかチェックする
			this.validatePartyInfo();
			
			
			// Reached only after every check in validatePartyInfo has passed.
			rc = true;	
		} catch( CustomException ce ) {
			// Caught before the general handler so that a validation failure, already a
			// CustomException, is rethrown with its message instead of being wrapped again as code
			// 1.
			throw new CustomException( ce.getMessage() );
		} catch( Exception ex ) {
			// Any other failure, including DAO lookup or select errors, becomes a CustomException
			// with code 1.
			throw new CustomException( 1 /*ミドルウェアエラー*/ , ex );
		}
		
		return rc;
	}
	
	/**
	 * 企業有効チェックの無い企業情報取得（ダミーの企業情報）
	 * 
	 * @return booleanをつけてreturn
	 * @throws Exception
	 */
	public boolean getPartyInformation() throws Exception {
		final String methodName = "getPartyInformation";
		
		boolean rc = false;
		
		try {
			// Builds a fresh table on each call, replacing any record loaded earlier.
			this.partyInfo = new Hashtable();
			// Only the party id gets a real value, taken from the agent's configuration; every
			// other column is "", so getDeliveryType and getPriority return 0 but the BigDecimal
			// and Date getters throw.
			this.partyInfo.put("PARTY_ID", this.agent.getConfig().getServerSystemAdminId());
			this.partyInfo.put("NAME_KJ", "");
			this.partyInfo.put("NAME_KN", "");
			this.partyInfo.put("DESCRIPTION", "");
			this.partyInfo.put("ADDRESS", "");
			this.partyInfo.put("PHONE", "");
			this.partyInfo.put("FAX", "");
			this.partyInfo.put("EMAIL", "");
			this.partyInfo.put("TANTO_KJ", "");
			this.partyInfo.put("TANTO_KN", "");
			this.partyInfo.put("MESSAGE_BOX_NAME", "");
			this.partyInfo.put("FROM_ID", "");
			this.partyInfo.put("LOGIN_ID", "");
			this.partyInfo.put("PASSWORD", "");
			this.partyInfo.put("VALIDATE_TYPE_TO_SEND", "");
			this.partyInfo.put("VALIDATE_TYPE_TO_RECEIVE", "");
			this.partyInfo.put("DELIVERY_TYPE", "");
			this.partyInfo.put("PRIORITY", "");
			this.partyInfo.put("AVAIL_BEGIN_DATETIME", "");
			this.partyInfo.put("AVAIL_END_DATETIME", "");
			this.partyInfo.put("REG_DATETIME", "");
			this.partyInfo.put("UPD_DATETIME", "");
			
			// Returns true unless building the table throws.
			rc = true;
			
		} catch( Exception ex ) {
			throw new CustomException( 1 /*ミドルウェアエラー*/ , ex );
		}
		
		return rc;
	}
	
	/**
	 * 取得した企業情報の正当性をチェックする
	 * 
	 * @throws Exception
	 */
	private void validatePartyInfo() throws Exception {
		final String methodName = "validatePartyInfo";

		MyCalendar mycal = null;


		try {
			// Checks run in this order and stop at the first failure; each throws a plain
			// Exception whose message is the code, a tab, then the text, and the catch at the end
			// wraps it as a CustomException with code 1.
			if( this.getPartyId() == null || this.getPartyId().equalsIgnoreCase("") ) {
				throw new Exception( "SE223" + "\t" + "必須項目[企業識別子：partyId]の値がセットされておりません。" ); 
			}

			if( this.getMessageBoxName() == null || this.getMessageBoxName().equalsIgnoreCase("") ) {
				throw new Exception( "SE224" + "\t" + "必須項目[メッセージボックス名称：messageBoxName]の値がセットされておりません。" ); 
			}
			
			if( this.getFromId() == null || this.getFromId().equalsIgnoreCase("") ) {
				throw new Exception( "SE225" + "\t" + "必須項目[クライアント識別子：fromId]の値がセットされておりません。" ); 
			}

			if( this.getLoginId() == null || this.getLoginId().equalsIgnoreCase("") ) {
				throw new Exception( "SE226" + "\t" + "必須項目[ユーザ識別子：loginId]の値がセットされておりません。" ); 
			}

			if( this.getPassword() == null || this.getPassword().equalsIgnoreCase("") ) {
				throw new Exception( "SE227" + "\t" + "必須項目[パスワード：password]の値がセットされておりません。" ); 
			}
			
			// The getter returns a Date, so in practice only a null value fails this check.
			if( this.getAvailBeginDateTime() == null || this.getAvailBeginDateTime().equals("") ) {
				throw new Exception( "SE228" + "\t" + "必須項目[有効開始日：availBeginDateTime]の値がセットされておりません。" ); 
			}

			if( this.getAvailEndDateTime() == null || this.getAvailEndDateTime().equals("") ) {
				throw new Exception( "SE229" + "\t" + "必須項目[有効終了日：availEndDateTime]の値がセットされておりません。" ); 
			}

			// Accepted range is 0 to 2 inclusive; for example a stored 3 fails with SE230, with
			// "3" substituted for {0} by LogMgr.getLogMessage.
			if( this.getValidateTypeToSend() < 0 || this.getValidateTypeToSend() > 2 ) {
				throw new Exception( LogMgr.getLogMessage( "SE230" + "\t" + "送信検証タイプの値が正しくありません。取得した送信検証タイプの値[{0}]" , new String[]{ String.valueOf( this.getValidateTypeToSend() ) } ) );
			}

			// Same 0 to 2 range as the send type, reported under SE231.
			if( this.getValidateTypeToReceive() < 0 || this.getValidateTypeToReceive() > 2 ) {
				throw new Exception( LogMgr.getLogMessage( "SE231" + "\t" + "受信検証タイプの値が正しくありません。取得した受信検証タイプの値[{0}]" , new String[]{ String.valueOf( this.getValidateTypeToReceive() ) } ) );
			}

			// Only 0 or 1 pass; an empty PRIORITY value reads as 0 and so passes.
			if( this.getPriority() < 0 || this.getPriority() > 1 ) {
				throw new Exception( LogMgr.getLogMessage( "SE232" + "\t" + "優先フラグの値が正しくありません。取得した優先フラグの値[{0}]" , new String[]{ String.valueOf( this.getPriority() ) } ) );
			}
			
			//有効開始日、有効終了日の有効チェックを行う
			mycal = new MyCalendar(this.agent);
			// A new MyCalendar is built for each call; when validateFromToDate returns false the
			// party id, begin and end fill {0}, {1} and {2} of SE233.
			if( mycal.validateFromToDate( this.getAvailBeginDateTime() , this.getAvailEndDateTime() ) == false ) {
				String[] params = new String[3];
				params[0] = this.getPartyId();
				params[1] = String.valueOf(this.getAvailBeginDateTime());
				params[2] = String.valueOf(this.getAvailEndDateTime());

				throw new Exception( LogMgr.getLogMessage( "SE233" + "\t" + "企業[{0}]はマスタ内で現在、有効と認められない状態です。有効開始日[{1}]、有効終了日[{2}]" , params ) );
			}
		} catch( CustomException ce ) {
			// A CustomException raised inside this method is rethrown with only its message kept.
			throw new CustomException( ce.getMessage() );
		} catch( Exception ex ) {
			// A failed check, or a getter that throws on a missing or mistyped value, ends here
			// and becomes a CustomException with code 1.
			throw new CustomException( 1 /*ミドルウェアエラー*/ , ex );
		}
	}
}
