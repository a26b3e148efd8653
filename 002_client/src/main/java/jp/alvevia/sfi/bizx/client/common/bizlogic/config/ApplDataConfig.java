/*
 * Holds the applDataConfig XML in memory as one shared instance with two ordered lists: top-level
 * data types, and parties that each carry their own data type list. Reading a file fills the lists
 * in one of two modes. In standard mode, parseDocument appends only entries whose keys are new and
 * drops clashes. In command mode, readFile_Commando and parseDocument_Commando merge into what is
 * already loaded: they replace entries with a matching id, append new ones and ignore conflicting
 * ones. constructDocument writes both lists back in the same layout after stamping the current GMT
 * time.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter;
import jp.alvevia.sfi.bizx.client.common.bizlogic.util.CommonFunctions;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLDocument;
import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLDocumentException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * applDataConfig XML の設定クラス
 */
public class  ApplDataConfig extends XMLDocument {

		public static final String S_SEND    = "send";
		public static final String S_RECEIVE = "receive";
		public static final String S_BOTH    = "both";

		/**
		 * INIT marks an index with no hit yet; it has the same value, -1, as ADD, so code that
		 * tests for -1 cannot tell them apart.
		 */
		public static final int INIT = -1;
		/**
		 * Results of checkDuplicationDataType: OK means no clash, NG_ID_EXIST an equal dataTypeId,
		 * NG_FD_ID_EXIST an equal formatType and documentType pair.
		 */
		public static final int OK             = 0;
		public static final int NG_ID_EXIST    = 1;
		public static final int NG_FD_ID_EXIST = 2;

		/**
		 * Results of checkDuplicationDataTypeC and checkDuplicationPartyC besides a
		 * zero-or-greater list index: ADD means nothing matches and DISREGARD means the entry
		 * clashes and is skipped. Both are negative, so they never collide with a real index.
		 */
		public static final int ADD = -1;
		public static final int DISREGARD = -2;


		public static final int FILE_READ_STANDARD = 1;
		public static final int FILE_READ_COMMAND  = 2;

		/** dataType_Id 重複のメッセージとして使います*/
		public static final String DUPLICATION_ID = "dataType id が重複しています。";

		/** formatType,documentType 重複のメッセージとして使います*/
		public static final String DUPLICATION_FD_ID = "formatTypeとdocumentTypeが重複しています。";

		/** singletonクラス*/
		private static ApplDataConfig applData_  = null;

		/** ApplicationDataConfig の 最終更新時刻*/
		private String lastUpdateTime_ = null;

		/** ApplicationDataConfig の DataType の ArrayList */
		private ArrayList applDataConfig_DataTypes_  = null ;
		/** ApplicationDataConfig の Party の ArrayList */
		private ArrayList applDataConfig_Partys_     = null ;

		/**
		 * Private, so instances come only from getInstance; both lists start empty and are filled
		 * by the read and add methods.
		 */
		private ApplDataConfig(){
				applDataConfig_DataTypes_  = new ArrayList();
				applDataConfig_Partys_     = new ArrayList();

		}

		/**
		 * インスタンスを生成する。
		 * @param なし
		 * @return ApplDataConfig クラスのインスタンス
		 */
		public static ApplDataConfig getInstance()
		{
				// インスタンスが存在しなければ生成
				if ( applData_ == null )
				{
						// Created on the first call after class load or after initialize; later
						// calls return the same object, so every caller shares one set of lists.
						applData_ = new ApplDataConfig();
				}
				return(applData_);
		}

		/**
		 * インスタンスを初期化する。
		 * @param なし。
		 * @return void
		 */
		public static void initialize(){
				// Drops the shared instance, so the next getInstance builds a fresh one with empty
				// lists; references already handed out keep the old data.
				applData_ = null;
		}


		/**
		 * 最終更新時刻をセットします。
		 * @param　lastUpdateTime
		 * @return void
		 */
		public void setLastUpdateTime(String lastUpdateTime){

				this.lastUpdateTime_ = lastUpdateTime;
		}



		/**
		 * Scans the list in order and stops at the first entry that matches either key. An equal
		 * dataTypeId gives NG_ID_EXIST; otherwise an equal formatType and documentType pair gives
		 * NG_FD_ID_EXIST; no match gives OK. For example, with [id x, format f1, document d1]
		 * stored, an entry y/f1/d1 returns NG_FD_ID_EXIST, and any entry with id x returns
		 * NG_ID_EXIST. The index of the match is recorded but not returned.
		 */
		public static int checkDuplicationDataType(ArrayList al , ApplDataConfig_DataType ad){
				//init
				int index = -1;
				int index_id   = -1;
				int index_fd   = -1;
				boolean flag = false;
				boolean flag_id   = false;
				boolean flag_fd   = false;
				ApplDataConfig_DataType temp = null;
				String dataTypeId = ad.getDataTypeId();
				String formatType = null;
				String documentType = null;
				String entry_formatType = null;
				String entry_documentType = null;

				int total = al.size();
				for (int i = 0; i < total; i++){
						temp = null;
						temp = (ApplDataConfig_DataType)al.get(i);
						String type = temp.getDataTypeId();

						// dataTypeIdが重複しているか。
						if( type.equals(dataTypeId) ){
								index   = i;
								flag_id = true;
								break;
						}

						// formatType,documentTypeが重複しているか。
						formatType   = temp.getFormatType();
						documentType = temp.getDocumentType();
						entry_formatType   = ad.getFormatType();
						entry_documentType = ad.getDocumentType();
						// The non-short-circuit & calls both equals methods even when the formats
						// differ. A null formatType or documentType on a stored entry therefore
						// throws NullPointerException, while a null on the new entry just fails to
						// match.
						if( (formatType.equals(entry_formatType)) & (documentType.equals(entry_documentType)) ){
								index   = i;
								flag_fd = true;
								break;
						}

				}
				int result = OK;
				if(flag_id){
						result = NG_ID_EXIST;
				}else if(flag_fd){
						result = NG_FD_ID_EXIST;
				}

				return(result);
		}


		/**
		 * Unlike checkDuplicationDataType, this searches the two keys separately over the whole
		 * list and then combines the hits. No hit gives ADD; only a format/document hit gives
		 * DISREGARD; only an id hit gives that entry's index for replacement. Hits on both keys
		 * give the index only when they land on the same entry. For example, with [0: a, f, d] and
		 * [1: b, g, e], entry b/g/e returns 1, while b/f/d finds the id at 1 and the types at 0,
		 * so it returns DISREGARD.
		 */
		public static int checkDuplicationDataTypeC(ArrayList al , ApplDataConfig_DataType ad){
				//init
				int index = INIT;
				int index_id   = INIT;
				int index_fd   = INIT;
				int result     = DISREGARD;
				boolean flag   = false;
				boolean flag_id   = false;
				boolean flag_fd   = false;
				ApplDataConfig_DataType temp = null;
				String dataTypeId = ad.getDataTypeId();
				String formatType = null;
				String documentType = null;
				String entry_formatType = null;
				String entry_documentType = null;

				int total = al.size();

				// id 検索
				for (int i = 0; i < total; i++){
						temp = null;
						temp = (ApplDataConfig_DataType)al.get(i);
						String type = temp.getDataTypeId();

						// dataTypeIdが重複しているか。
						if( type.equals(dataTypeId) ){
								index   = i;
								index_id = i;
								flag_id = true;
								break;
						}
				}

				// format,document の重複チェック
				for (int i = 0; i < total; i++){
						temp = null;
						temp = (ApplDataConfig_DataType)al.get(i);
						// formatType,documentTypeが重複しているか。
						formatType   = temp.getFormatType();
						documentType = temp.getDocumentType();
						entry_formatType   = ad.getFormatType();
						entry_documentType = ad.getDocumentType();
						if( (formatType.equals(entry_formatType)) & (documentType.equals(entry_documentType)) ){
								index   = i;
								index_fd = i;
								flag_fd = true;
								break;
						}

				}
				// それぞれの結果から総合結果を出す。
				if( !flag_id & !flag_fd ){ 			//id format,document も入っていない場合
						result = ADD;
				}else if( !flag_id &  flag_fd){ // formatType とdocumentType だけが既存の場合
						result = DISREGARD;
				}else if(  flag_id & !flag_fd){ // id だけが既存の場合。
						result = index_id;
				}else if(  flag_id &  flag_fd){ // id も format and document も入っている場合。
						// The same index means the new entry updates one existing entry. Different
						// indexes mean replacing the id match would leave two entries with the
						// same format/document pair, so the entry is skipped.
						if(index_id == index_fd){ //入るとこは同じ。
								result = index_id;
						}else{
								result = DISREGARD;
						}
				}else{
						result = DISREGARD;
				}

				return(result);
		}



		/**
		 * Standard-mode add: appends to the top-level list only when the check returns OK.
		 * Otherwise it leaves the list unchanged and returns the clash code to the caller.
		 */
		public int addDataType( ApplDataConfig_DataType ad){
				int flag = -1;
				flag = this.checkDuplicationDataType(this.applDataConfig_DataTypes_ ,ad);
				if(flag == OK){
						this.applDataConfig_DataTypes_.add(ad);
				}
				return(flag);
		}

		/**
		 * Command-mode add: an index result replaces the entry with the same dataTypeId in place,
		 * ADD (-1) appends, and DISREGARD (-2) does nothing. The returned value is the raw check
		 * result, not a success flag.
		 */
		public int addDataType_command( ApplDataConfig_DataType ad){
				int flag = -1;
				flag = this.checkDuplicationDataTypeC(this.applDataConfig_DataTypes_ ,ad);
				if(flag >= 0){
						// replaceDataType looks the entry up by dataTypeId again and reaches the
						// same entry the check returned, because both take the first id match.
						this.replaceDataType(ad);
				}else if(flag == -1){
						this.applDataConfig_DataTypes_.add(ad);
				}
				return(flag);
		}


		/**
		 * Appends to the caller's Vector one string per party, in list order, keeping the Vector's
		 * existing contents. Each string is the id alone when the name is null, otherwise the id,
		 * a full-width space and the name.
		 */
		public void getPartyeIdNames(Vector v){
				ApplDataConfig_Party party = null;
				String temp = "";
				String name = "";

				for(int i = 0; i < this.applDataConfig_Partys_.size(); i++){
						party = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i);
						temp = party.getId();
						name = party.getName();
						if( null != name){
								temp = temp + "　" + name;
						}
						v.add(temp);
				}
		}


		/**
		 * Finds the first top-level entry with the same dataTypeId and puts the new object at that
		 * position, so list order and size stay the same. Returns false and changes nothing when
		 * no id matches.
		 */
		public boolean replaceDataType( ApplDataConfig_DataType ad){


				ApplDataConfig_DataType temp = null;
				int index = 0;
				boolean result = false;

				boolean exist = false;

				String dataType_id = ad.getDataTypeId();

				for(int i = 0; i < this.applDataConfig_DataTypes_.size(); i++){
						ApplDataConfig_DataType config = (ApplDataConfig_DataType)this.applDataConfig_DataTypes_.get(i);
						if(config.getDataTypeId().equals(dataType_id)){
								exist = true;
								index = i;
								break;
						}
				}

				// 同じ　dataTypeID があれば、入れ替える。
				if(exist){
						this.applDataConfig_DataTypes_.remove(index);
						this.applDataConfig_DataTypes_.add(index,ad);
						result = true;
				}

				return(result);
		}


		/**
		 * Same replacement as replaceDataType, but on the list passed in rather than this
		 * instance's top-level list; commandoMode_addParty uses it on a party's data type list.
		 */
		public boolean replaceDataType_commando(ArrayList al , ApplDataConfig_DataType ad){


				ApplDataConfig_DataType temp = null;
				int index = 0;
				boolean result = false;

				boolean exist = false;

				String dataType_id = ad.getDataTypeId();

				for(int i = 0; i < al.size(); i++){
						ApplDataConfig_DataType config = (ApplDataConfig_DataType)al.get(i);
						if(config.getDataTypeId().equals(dataType_id)){
								exist = true;
								index = i;
								break;
						}
				}

				// 同じ　dataTypeID があれば、入れ替える。
				if(exist){
						al.remove(index);
						al.add(index,ad);
						result = true;
				}

				return(result);
		}


		/**
		 * Removes the first top-level entry whose dataTypeId equals the argument's; the argument's
		 * other fields are not compared. Returns false when none matches.
		 */
		public boolean deleteDataType( ApplDataConfig_DataType ad){

				ApplDataConfig_DataType temp = null;
				int index = 0;
				boolean result = false;

				boolean exist = false;

				String dataType_id = ad.getDataTypeId();

				for(int i = 0; i < this.applDataConfig_DataTypes_.size(); i++){
						temp = null;
						temp  = (ApplDataConfig_DataType)this.applDataConfig_DataTypes_.get(i);
						if(temp.getDataTypeId().equals(dataType_id)){
								exist = true;
								index = i;
								break;
						}
				}

				// 同じdataTypeIdが存在するときは、削除する
				if(exist){
						this.applDataConfig_DataTypes_.remove(index);
						result = true;
				}

				return(result);
		}


		/**
		 * Runs the standard-mode duplicate check against the data types of the party whose id
		 * equals party_id and adds the entry through that party only on OK. party_id must name an
		 * existing party: getParty returns null otherwise, and the next call dereferences that
		 * null.
		 */
		public int addFormatTypeUnderDataType(String party_id,  ApplDataConfig_DataType ad){

				int flag = -1;
				ApplDataConfig_Party party = null;
				ArrayList al = null;

				party = this.getParty(party_id);
				al = party.getDataTypes();
				flag = this.checkDuplicationDataType(al ,ad);

						if(flag == OK){
								party.addDataType(ad);
						}

				return(flag);
		}

		/**
		 * Returns true whenever the party exists. The result of the party's own replaceDataType is
		 * not passed on, so true does not mean a data type was replaced.
		 */
		public boolean replaceFormatTypeUnderDataType(String party_id,  ApplDataConfig_DataType ad){

				boolean result = false;
				ApplDataConfig_Party party = null;

				party = this.getParty(party_id);
				if(party != null){
						party.replaceDataType(ad);
						result = true;
				}
				return(result);
		}

		/**
		 * As with the replace variant, true means only that the party was found, not that a data
		 * type was removed.
		 */
		public boolean deleteFormatTypeUnderDataType(String party_id,  ApplDataConfig_DataType ad){

				boolean result = false;
				ApplDataConfig_Party party = null;

				party = this.getParty(party_id);
				if(party != null){
						party.deleteDataType(ad);
						result = true;
				}
				return(result);
		}




		/**
		 * Appends the party only when no stored party has the same id; the partyId field is not
		 * compared here. Returns true when appended, or false for a duplicate id with the list
		 * unchanged.
		 */
		public boolean addParty(ApplDataConfig_Party party){

				int index = -1;
				boolean result = false;
				ApplDataConfig_Party temp = null;
				String partyId = null;
				String entry_partyId = null;

				boolean exist = false;

				entry_partyId = party.getId();

				for(int i = 0; i < this.applDataConfig_Partys_.size(); i++){
						temp = null;
						temp = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i);
						partyId = temp.getId();
						if(partyId.equals(entry_partyId)){
								exist = true;
								index = i;
								break;
						}
				}

				// 同じpartyIdが無ければ登録
				if(!exist){
						this.applDataConfig_Partys_.add(party);
						result = true;
				}

				return(result);
		}




		/**
		 * Party counterpart of checkDuplicationDataTypeC, with id and partyId as the two keys. No
		 * hit gives ADD; only a partyId hit gives DISREGARD; only an id hit gives that index; hits
		 * on both give the index only when they are the same party. For example, with parties [0:
		 * id p1, partyId X] and [1: id p2, partyId Y], an entry p2/X returns DISREGARD.
		 */
		public static int checkDuplicationPartyC(ArrayList al , ApplDataConfig_Party p){

				int     result    = DISREGARD;
				int     index     = INIT;
				int     index_id  = INIT;
				int     index_pid = INIT;
				boolean flag 			  = false;
				boolean flag_id 		= false;
				boolean flag_pid 		= false;

				String  id 			  = null;
				String  pid         = null;

				int total = al.size();
				// ID 重複チェック
				for (int i = 0; i < total; i++){

						id = null;
						id = ((ApplDataConfig_Party)al.get(i)).getId();
						// The incoming party's id is the receiver of equals, so a null id on p
						// throws NullPointerException; a null id on a stored party just fails to
						// match.
						if( p.getId().equals(id) ){
								index   = i;
								index_id = i;
								flag_id = true;
								break;
						}

				}

				// partyId　重複チェック
				for (int i = 0; i < total; i++){
						pid = null;
						pid = ((ApplDataConfig_Party)al.get(i)).getPartyId();
						if( p.getPartyId().equals(pid) ){
								index   = i;
								index_pid = i;
								flag_pid = true;
								break;
						}
				}


				// それぞれの結果から総合結果を出す。
				if( !flag_id & !flag_pid ){ 			//id partyid も入っていない場合
						result = ADD;
				}else if( !flag_id &  flag_pid){ // partyId が既存の場合
						result = DISREGARD;
				}else if(  flag_id & !flag_pid){ // id だけが既存の場合。
						result = index_id;
				}else if(  flag_id &  flag_pid){ // id も partyId も入っている場合。
						if(index_id == index_pid){ //入るとこは同じ。
								result = index_id;
						}else{
								result = DISREGARD;
						}
				}else{
						result = DISREGARD;
				}

				return(result);
		}



		/**
		 * Command-mode merge of one party, using the same id/partyId rules as
		 * checkDuplicationPartyC. A new party is appended. A matching stored party is updated in
		 * place and the incoming data types are merged into it. An entry that clashes with a
		 * different party is ignored, with nothing reported.
		 */
		public void commandoMode_addParty(ApplDataConfig_Party party){

				int     result    = INIT;
				int     index     = INIT;
				int     index_id  = INIT;
				int     index_pid = INIT;
				boolean flag 			  = false;
				boolean flag_id 		= false;
				boolean flag_pid 		= false;

				String  id 			  = null;
				String  pid         = null;
				String  entry_id 	  = party.getId();
				String  entry_pid   = party.getPartyId();

				int flag_id_int = INIT;
				int flag_pid_int = INIT;

				ApplDataConfig_Party temp = null;
				ApplDataConfig_DataType dt = null;


				// ID 重複チェック
				for (int i = 0; i < this.applDataConfig_Partys_.size(); i++){
						temp = null;
						temp = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i);
						id = temp.getId();
						if( temp.getId().equals(entry_id) ){
								flag_id_int   = i;
								flag_id = true;
								break;
						}
				}

				// partyId　重複チェック
				for (int i = 0; i < this.applDataConfig_Partys_.size(); i++){
						temp = null;
						temp = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i);
						pid = temp.getPartyId();
						if( temp.getPartyId().equals(entry_pid) ){
								flag_pid_int = i;
								flag_pid = true;
								break;
						}
				}


				// それぞれの結果から総合結果を出す。
				if( !flag_id & !flag_pid ){ 			//id partyid も入っていない場合
						result = ADD;
				}else if( !flag_id &  flag_pid){ // partyId が既存の場合
						result = DISREGARD;
				}else if(  flag_id & !flag_pid){ // id だけが既存の場合。
						result = flag_id_int;
				}else if(  flag_id &  flag_pid){ // id も partyId も入っている場合。
						if(flag_id_int == flag_pid_int){ //入るとこは同じ。
								result = flag_id_int;
						}else{
								result = DISREGARD;
						}
				}else{
						result = DISREGARD;
				}

				// 登録先が無い場合、登録
				if(result == ADD){
						// No stored id matched in the scan above, so addParty's own id scan also
						// finds none and appends the party.
						this.addParty(party);
				}
				// 登録先が既存していた場合、
				else if(result >= 0){

						ArrayList old_al = null;

						// The stored party object is kept and edited in place, so its id and list
						// position stay the same. Name, description, serverId and partyId take the
						// incoming values, nulls included.
						temp = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(result);
						String name = party.getName();
						String  description = party.getDescription();
						String  serverId = party.getServerId();
						String  partyId = party.getPartyId();

						temp.setName(name);
						temp.setDescription(description);
						temp.setServerId(serverId);
						temp.setPartyId(partyId);

						// 既存のArrayList を獲得。

						old_al = temp.getDataTypes();

						// 指定のArrayList　をカウントする。
						int newCount = party.getDataTypeCount();
						int result_temp = -1;

						// Each incoming data type is checked against the party's list as it stands
						// after the previous merges. So when two incoming entries share an id, the
						// first is appended and the second is then normally matched to it and
						// replaces it.
						for(int i = 0; i < newCount; i++){
								dt = null;
								result_temp=INIT;
								dt  = party.getDataType(i);

								//　既存のArrayList のチェック
								result_temp = checkDuplicationDataTypeC(old_al ,dt);
								// An index replaces the entry by dataTypeId, -1 (ADD) appends, and
								// -2 (DISREGARD) leaves the list as it was.
								if(result_temp >= 0){
										replaceDataType_commando(old_al, dt);
								}else if(result_temp == -1){
										old_al.add(dt);
								}
						}
				}
		}



		/**
		 * Puts the new party at the position of the first stored party with the same id, dropping
		 * the old object together with its data types. Returns false when no id matches.
		 */
		public boolean replaceParty(ApplDataConfig_Party party){

				boolean result = false;
				ApplDataConfig_Party temp = null;
				int index = 0;

				boolean exist = false;

				String partyId = null;
				String entry_partyId = null;

				entry_partyId = party.getId();

				for(int i = 0; i < this.applDataConfig_Partys_.size(); i++){
						temp = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i);
						partyId = temp.getId();
						if(partyId.equals(entry_partyId)){
								index = i;
								exist = true;
								break;
						}
				}

				// 同じpartyIdがあれば、入れ替える。
				if(exist){
						this.applDataConfig_Partys_.remove(index);
						this.applDataConfig_Partys_.add(index,party);
						result = true;
				}

				return(result);
		}

		/**
		 * Removes the first stored party whose id matches; the argument's other fields are not
		 * compared.
		 */
		public boolean deleteParty(ApplDataConfig_Party party){

				boolean exist 				= false;
				boolean result              = false;
				String  partyId             = null;
				String  entry_partyId       = null;
				ApplDataConfig_Party temp   = null;
				int index = 0;

				entry_partyId = party.getId();

				for(int i = 0; i < this.applDataConfig_Partys_.size(); i++){

						temp = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i);
						partyId = temp.getId();

						if(partyId.equals(entry_partyId)){
								index = i;
								exist = true;
								break;
						}
				}

				// 同じpartyIdがあれば、削除する
				if(exist){
						this.applDataConfig_Partys_.remove(index);
						result = true;
				}

				return(result);
		}




		/* ======================= */
		/* ======================= */
		/* == Getter =============*/
		/* ======================= */
		/* ======================= */


		/**
		 * 最新の更新時刻を戻します。
		 * @return String lastUpdateTime_
		 */
		public String getLastUpdateTime(){
				return(this.lastUpdateTime_);
		}

		/**
		 * DataType を引数の位置からゲットします。
		 * @param　int
		 * @return ApplDataConfig_DataType
		 */
		public ApplDataConfig_DataType getDataType(int i){
				// Positional access in list order; an index outside 0 to getDataTypeCount()-1
				// makes ArrayList throw IndexOutOfBoundsException.
				return( (ApplDataConfig_DataType)this.applDataConfig_DataTypes_.get(i) );
		}

		/**
		 * DataType を引数からゲットします。
		 * @param　String
		 * @return ApplDataConfig_DataType
		 */
		public ApplDataConfig_DataType getDataType(String dataType_id){
				int index = 0;
				boolean exist = false;
				ApplDataConfig_DataType temp = null;
				String id = null;
				String entry_id = dataType_id;

				// Linear search returning the first top-level entry with an equal dataTypeId, or
				// null when none matches.
				for(int i = 0; i < this.applDataConfig_DataTypes_.size(); i++){
						temp =  (ApplDataConfig_DataType)this.applDataConfig_DataTypes_.get(i);
						id = temp.getDataTypeId();
						if(id.equals(entry_id)){
								exist = true;
								break;
						}
				}
				if(exist){
						return(temp);
				}
				return(null);
		}


		/**
		 * パーティの下のdataType を引数からゲットします。
		 * @param　String
		 * @return ApplDataConfig_DataType
		 */
		public ApplDataConfig_DataType getPartyUnderDataType(String party_id,String dataType_id){

				int index = 0;
				boolean exist = false;
				ApplDataConfig_DataType temp = null;
				ApplDataConfig_Party party = null;
				String partyId = null;
				String entry_id = party_id;

				// Returns null both when no party has the id and when the party holds no data type
				// with dataType_id.
				party = getParty(party_id);
				if(party != null){
						temp = party.getDataType(dataType_id);
						if(temp != null){
								exist = true;
						}
				}
				if(exist){
						return(temp);
				}
				return(null);
		}

		/**
		 * Party を引数の位置からゲットします。
		 * @param　int
		 * @return ApplDataConfig_Party
		 */

		public ApplDataConfig_Party getParty(int i){
				return( (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i) );
		}

		/**
		 * Looks parties up by their id attribute, not by the partyId element, and returns the
		 * first match or null.
		 */
		public ApplDataConfig_Party getParty(String party_id){

				int index = 0;
				boolean exist = false;
				ApplDataConfig_Party temp = null;
				String partyId = null;
				String entry_id = party_id;

				for(int i = 0; i < this.applDataConfig_Partys_.size(); i++){
						temp = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i);
						partyId = temp.getId();
						if(partyId.equals(entry_id)){
								exist = true;
								break;
						}
				}
				if(exist){
						return(temp);
				}
				return(null);
		}



		/**
		 * DataType の数を戻します。
		 * @return int applDataConfig_DataTypes_ の数
		 */
		public int getDataTypeCount(){
				return(this.applDataConfig_DataTypes_.size());
		}


		/**
		 * Party の数を戻します。
		 * @return int applDataConfig_Partys_ の数
		 */
		public int getPartyCount(){
				return(this.applDataConfig_Partys_.size());
		}




		/* ======================= */
		/* ======================= */
		/* ==   for XML ==========*/
		/* ======================= */
		/* ======================= */


		public void readFile_Commando(String fileName) throws Exception {

				Document doc =null;
				DocumentBuilder builder = null;
				DocumentBuilderFactory factory = null;
				String message = "fileName=[" + fileName + "] in readFile.";

				try {
						// External general and parameter entities are turned off, so entity
						// references in the file are not fetched from outside it.
						factory = DocumentBuilderFactory.newInstance();
						// 外部エンティティを読み込まない
						factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
						factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );

						//Document クラスを取得できるようにする
						builder = factory.newDocumentBuilder();
						//XMLファイルを読み込む
						doc = null;
						doc = builder.parse( new File(fileName));
						//テキストノードの余計なスペースを削除
						trimTextNode( doc );
				} catch( Exception e ) {
						doc = null;
						// Parse or I/O failures, including a missing file, are wrapped in
						// XMLDocumentException with code 0 and a message naming the file. Errors
						// from the merge step below are rethrown unchanged.
						throw new XMLDocumentException( 0, message, e );
				}

				try {
						// Merges into the lists already held instead of clearing them first, so
						// reading several files accumulates their entries; lastUpdateTime_ ends up
						// with the value from the last file read.
						parseDocument_Commando(doc.getDocumentElement());
				} catch( Exception e ) {
						throw e;
				} finally {
						doc = null;
				}
		}


		/**
		 * 【読込処理１】ドキュメントをオブジェクトに解析します。
		 * @param　document
		 * @exception    Exception
		 */
		protected void parseDocument( Node document ) throws Exception {

				// Standard-mode read: appends to the current lists without clearing them. Clashing
				// entries are dropped without notice, because the results of addDataType and
				// addParty are not checked.
				Node dataType = null;
				ApplDataConfig_DataType config_D = null;

				Node party = null;
				ApplDataConfig_Party config = null;

				NodeIterator ni = null;
				NodeIterator ni_dataType = null;

				//データの取得
				// コンフィグファイルの更新時刻を取得
				this.lastUpdateTime_ = getNodeValue( document, "lastUpdateTime" );

				//DataType の Nodeイテレータ作成
				ni = getNodeIterator( document ,"applDataTypes/dataType" );


				//DataType を順番に登録する。
				while( ( dataType = ni.nextNode() ) != null ){

						config_D = new ApplDataConfig_DataType();

						config_D.setDataTypeId(     getAttribute(dataType, "id"	          ));
						config_D.setDataTypeDirection( getAttribute(dataType, "direction"	      ));
						config_D.setName(           getNodeValue(dataType, "name"      ));
						config_D.setDescription(    getNodeValue(dataType, "description"      ));
						config_D.setDocumentType(   getNodeValue(dataType, "documentType"      ));
						config_D.setFormatType(     getNodeValue(dataType, "formatType"      ));
						config_D.setExtension(      getNodeValue(dataType, "extension"      ));

						// A dataType whose id, or whose format/document pair, is already held is
						// skipped here; the clash code is discarded.
						this.addDataType( config_D );

				}


				//Party の Nodeイテレータ作成
				ni = getNodeIterator( document ,"applParties/party" );


				//Party を順番に登録する。
				while( ( party = ni.nextNode() ) != null ){

						config = new ApplDataConfig_Party();

						config.setId(            getAttribute(party, "id"            ));
						config.setName(          getNodeValue(party, "name"          ));
						config.setDescription(   getNodeValue(party, "description"   ));
						config.setServerId(      getNodeValue(party, "serverId"      ));
						config.setPartyId(       getNodeValue(party, "partyId"       ));

						//DataType の Nodeイテレータ作成
						ni_dataType = getNodeIterator( party ,"applDataTypes/dataType" );

						//DataType を順番に登録する。
						while( ( dataType = ni_dataType.nextNode() ) != null ){

								config_D = new ApplDataConfig_DataType();
								config_D.setDataTypeId(     getAttribute(dataType, "id"	          ));
								config_D.setDataTypeDirection( getAttribute(dataType, "direction"	      ));
								config_D.setName(           getNodeValue(dataType, "name"      ));
								config_D.setDescription(    getNodeValue(dataType, "description"      ));
								config_D.setDocumentType(   getNodeValue(dataType, "documentType"      ));
								config_D.setFormatType(     getNodeValue(dataType, "formatType"      ));
								config_D.setExtension(      getNodeValue(dataType, "extension"      ));

								// Data types nested in a party go through the party's own
								// addDataType; checkDuplicationDataType is not applied to them
								// here.
								config.addDataType( config_D );
						}

						// A party whose id is already held is dropped together with all the nested
						// data types gathered for it above.
						this.addParty( config );

				}
		}



		/**
		 * 【読込処理２】ドキュメントをオブジェクトに解析します。　コマンドモード で呼び出される。
		 * @param　document
		 * @exception    Exception
		 */
		protected void parseDocument_Commando( Node document ) throws Exception {

				// Reads the same element layout as parseDocument, but merges each entry into what
				// is held: top-level data types through addDataType_command and parties through
				// commandoMode_addParty.
				Node dataType = null;
				ApplDataConfig_DataType config_D = null;

				Node party = null;
				ApplDataConfig_Party config = null;

				NodeIterator ni = null;
				NodeIterator ni_dataType = null;

				//データの取得
				// コンフィグファイルの更新時刻を取得
				this.lastUpdateTime_ = getNodeValue( document, "lastUpdateTime" );

				//DataType の Nodeイテレータ作成
				ni = getNodeIterator( document ,"applDataTypes/dataType" );


				//DataType を順番に登録する。
				while( ( dataType = ni.nextNode() ) != null ){

						config_D = new ApplDataConfig_DataType();

						config_D.setDataTypeId(     getAttribute(dataType, "id"	          ));
						config_D.setDataTypeDirection( getAttribute(dataType, "direction"	      ));
						config_D.setName(           getNodeValue(dataType, "name"      ));
						config_D.setDescription(    getNodeValue(dataType, "description"      ));
						config_D.setDocumentType(   getNodeValue(dataType, "documentType"      ));
						config_D.setFormatType(     getNodeValue(dataType, "formatType"      ));
						config_D.setExtension(      getNodeValue(dataType, "extension"      ));

						this.addDataType_command( config_D );

				}


				//Party の Nodeイテレータ作成
				ni = getNodeIterator( document ,"applParties/party" );


				//Party を順番に登録する。
				while( ( party = ni.nextNode() ) != null ){

						config = new ApplDataConfig_Party();

						config.setId(            getAttribute(party, "id"            ));
						config.setName(          getNodeValue(party, "name"          ));
						config.setDescription(   getNodeValue(party, "description"   ));
						config.setServerId(      getNodeValue(party, "serverId"      ));
						config.setPartyId(       getNodeValue(party, "partyId"       ));

						//DataType の Nodeイテレータ作成
						ni_dataType = getNodeIterator( party ,"applDataTypes/dataType" );

						//DataType を順番に登録する。
						while( ( dataType = ni_dataType.nextNode() ) != null ){

								config_D = new ApplDataConfig_DataType();
								config_D.setDataTypeId(     getAttribute(dataType, "id"	          ));
								config_D.setDataTypeDirection( getAttribute(dataType, "direction"	      ));
								config_D.setName(           getNodeValue(dataType, "name"      ));
								config_D.setDescription(    getNodeValue(dataType, "description"      ));
								config_D.setDocumentType(   getNodeValue(dataType, "documentType"      ));
								config_D.setFormatType(     getNodeValue(dataType, "formatType"      ));
								config_D.setExtension(      getNodeValue(dataType, "extension"      ));

								// Nested types are first gathered on the new party object;
								// commandoMode_addParty then decides whether they become part of a
								// new party or are merged into the stored one.
								config.addDataType( config_D );
						}

						this.commandoMode_addParty( config );

				}

		}


		/**
		 * 【書込処理１】オブジェクトをドキュメントに解析します。
		 * @param　document
		 * @exception    Exception
		 */

		protected void constructDocument( Node document ) throws Exception {

				// Writes the layout that parseDocument reads, so a write followed by a read
				// restores both lists in their order. The update time is replaced with the current
				// GMT value before writing, so every write changes it.
				Node node = null;
				Node n = null;
				Node nn = null;

				ApplDataConfig_DataType config_D = null;
				ApplDataConfig_Party config = null;

				// 処理実行時間を入れる。
				this.setLastUpdateTime(CommonFunctions.getGMT());

				//XMLに追加処理
				appendNode( document, createNode( "lastUpdateTime" , this.lastUpdateTime_ ));

				// DataType オブジェクトを書き込む
				node = createNode( "applDataTypes", null );
				// Top-level data types are written in list order, with id and direction as
				// attributes and the other five fields as child elements.
				for(int i = 0; i < this.applDataConfig_DataTypes_.size(); i++ ){
						config_D = (ApplDataConfig_DataType)this.applDataConfig_DataTypes_.get(i);

						n = createNode( "dataType", null );
						createAttribute( n, "id", 			config_D.getDataTypeId() 		);
						createAttribute( n, "direction",	config_D.getDataTypeDirection() 	);

						appendNode( n, createNode( "name"		 	, config_D.getName() 		));
						appendNode( n, createNode( "description" ,config_D.getDescription())) ;
						appendNode( n, createNode( "documentType",config_D.getDocumentType()));
						appendNode( n, createNode( "formatType"	, config_D.getFormatType())) ;
						appendNode( n, createNode( "extension"	, config_D.getExtension())) ;

						appendNode( node, n );
				}

				appendNode( document, node );


				// Partys オブジェクトを書き込む。
				node = createNode( "applParties", null );
				// Each party gets its id as an attribute, four child elements, and a nested
				// applDataTypes element holding its own data types in list order.
				for(int i = 0; i < this.applDataConfig_Partys_.size(); i++ ){

						ArrayList ald = null;
						config = (ApplDataConfig_Party)this.applDataConfig_Partys_.get(i);

						n = createNode( "party", null );

						createAttribute( n, "id", 		config.getId() 		);
						appendNode( n, createNode( "name", 			config.getName() 		));
						appendNode( n, createNode( "description", config.getDescription() 		));
						appendNode( n, createNode( "serverId", 	config.getServerId() 		));
						appendNode( n, createNode( "partyId", 	config.getPartyId() 		));

						ald = config.getDataTypes();
						nn = createNode( "applDataTypes", null );

						for(int ii = 0; ii < ald.size(); ii++ ){
								config_D = (ApplDataConfig_DataType)ald.get(ii);

								Node nnn = createNode( "dataType", null );
								createAttribute( nnn, "id", 				config_D.getDataTypeId() 		);
								createAttribute( nnn, "direction",	config_D.getDataTypeDirection() 	);

								appendNode( nnn, createNode( "name"		 	, config_D.getName() 		));
								appendNode( nnn, createNode( "description" ,config_D.getDescription())) ;
								appendNode( nnn, createNode( "documentType",config_D.getDocumentType()));
								appendNode( nnn, createNode( "formatType"	, config_D.getFormatType())) ;
								appendNode( nnn, createNode( "extension"	, config_D.getExtension())) ;

								appendNode( nn, nnn );
						}
						appendNode( n, nn );

						appendNode( node, n );
				}

				appendNode( document, node );

		}


		/**
		 * ルートノードを作成します。
		 * @param　なし
		 * @exception    Exception
		 */
		protected Node createRootNode() throws Exception {

				Node node = null;

				//ルートを作成
				node = createNode( "applDataConfig", null );
				// The root carries only namespace declarations for XML Schema; no schema location
				// attribute is added.
				createAttribute( node, "xmlns:xsd", "http://www.w3.org/2001/XMLSchema" );
				createAttribute( node, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance" );

				return( node );
		}




		/**
		 * Logs every held value for tracing. Mode 1 labels lines read and mode 2 labels them
		 * write, and each first logs the method name and the update time. Any other mode skips
		 * those two lines and leaves label null, so the detail lines begin with the text null.
		 */
		public void putLog_Config(int mode,int log_level,String log_id,String method_name) throws Exception {

			// 引数の説明
			//		mode == 1 読みこみログ
			// 	mode == 2 書き込みログ
			String label =null;

				if(mode == 1){
					label = "read ";
					jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,method_name);
					jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " lastUpdateTime = " + this.getLastUpdateTime());
				}else if(mode == 2){
					label = "write ";
					jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,method_name);
					jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " lastUpdateTime = " + this.getLastUpdateTime());
				}


				ApplDataConfig_DataType  dt = null;
				ApplDataConfig_Party     pt = null;
				int count = 0;

				// DataTypes
				count = this.getDataTypeCount();
				// One log line per field, numbered by list position, so the output follows the
				// same order as getDataType(i).
				for(int i=0;i< count;i++){
						dt = this.getDataType(i);

						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " dataType[" + i + "] id = " + dt.getDataTypeId());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " dataType[" + i + "] direction = " + dt.getDataTypeDirection());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " dataType[" + i + "] name = " + dt.getName());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " dataType[" + i + "] description = " + dt.getDescription());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " dataType[" + i + "] documentType = " + dt.getDocumentType());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " dataType[" + i + "] formatType = " + dt.getFormatType());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " dataType[" + i + "] extension = " + dt.getExtension());

				}

				// Party
				count = this.getPartyCount();
				for(int i=0;i< count;i++){
						pt = this.getParty(i);

						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "] id = " + pt.getId());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "] name = " + pt.getName());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "] description = " + pt.getDescription());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "] serverId = " + pt.getServerId());
						jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "] partyId = " + pt.getPartyId());

						// Nested data types are logged under their party's index, for example
						// party[0]dataType[1].
						int partycount = pt.getDataTypeCount();

						for(int ii=0; ii < partycount; ii++){

								dt = pt.getDataType(ii);
								jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "]dataType[" + ii + "] id = " + dt.getDataTypeId());
								jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "]dataType[" + ii + "] direction = " + dt.getDataTypeDirection());
								jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "]dataType[" + ii + "] name = " + dt.getName());
								jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "]dataType[" + ii + "] description = " + dt.getDescription());
								jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "]dataType[" + ii + "] documentType = " + dt.getDocumentType());
								jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "]dataType[" + ii + "] formatType = " + dt.getFormatType());
								jp.alvevia.sfi.bizx.client.common.bizlogic.log.LogWriter.getInstance().putLog(log_level,log_id,"" + label + " party[" + i + "]dataType[" + ii + "] extension = " + dt.getExtension());
						}
				}
		}

}
