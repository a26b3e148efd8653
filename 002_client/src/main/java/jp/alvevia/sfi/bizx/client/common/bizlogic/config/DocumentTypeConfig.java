/*
 * Keeps one shared, in-memory catalogue of format types, each owning a list of document types, and
 * loads it from or writes it to XML through the XMLDocument base class. getInstance lazily builds
 * the single instance, and initialize discards it so the next call starts empty. Loading walks
 * formatTypes/formatType nodes and their documentTypes/documentType children. parseDocument skips
 * format types whose id is already held, while parseDocument_Commando, reached through
 * readFile_Commando, merges them into the existing entry. constructDocument writes the catalogue
 * back in the same shape, and most lookup and edit methods match entries by id.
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

public class DocumentTypeConfig extends XMLDocument{
	
	/**
	 * Single shared instance; it is null until getInstance first runs, and null again after
	 * initialize.
	 */
	private static DocumentTypeConfig documentTypeConfig_ = null;

	/**
	 * Full-width ideographic space placed between id and name in the display strings built here
	 * and in DocumentTypeConfig_FormatType.
	 */
	public static final String ListSeparator = "　";

	private String lastUpdateTime_ = null;
	/**
	 * Format types in load or insertion order; adding through addFormatTypes keeps their ids
	 * unique.
	 */
	private ArrayList formatTypes_ = null;													 //格納されるDocumentTypeConfig_FormatType
	
	private DocumentTypeConfig() {															 //初期化
		formatTypes_ = new ArrayList();
	}
	
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards, until
	 * initialize is called.
	 */
	public static DocumentTypeConfig getInstance(){	
		if( documentTypeConfig_ == null ){
			documentTypeConfig_ = new DocumentTypeConfig();
		}		
		return documentTypeConfig_;
	}
	
	/**
	 * Discards the shared instance, so the next getInstance returns a fresh, empty catalogue;
	 * references already held by callers keep the old data.
	 */
	public static void initialize(){
		documentTypeConfig_ = null;
	}
	
	public String getLastUpdateTime() {
		return lastUpdateTime_;
	}
	public void setLastUpdateTime(String val) {
		lastUpdateTime_ = val;
	}
	
	public DocumentTypeConfig_FormatType getformatTypes(int index) {					    //指定位置のフォーマットタイプを返す
		return (DocumentTypeConfig_FormatType)formatTypes_.get(index);
	}
	
	public int getFormatTypeCount() {														//フォーマットタイプ数を返す	
		return formatTypes_.size();
	}
	
	/**
	 * Returns id + full-width space + name for the first format type whose id equals the argument,
	 * or null when none matches; the name is used as is, even if empty.
	 */
	public String getFormatType_IdName(String id){
			String idname=null; 
	 	    String wk_string=null;
	 		DocumentTypeConfig_FormatType formatType = null;					 	
	 		for (int i=0; i<formatTypes_.size(); i++){
	 			formatType = (DocumentTypeConfig_FormatType)formatTypes_.get(i);	 			
	 			if (formatType.getId().equals(id))	{
	 				wk_string = (formatType.getId() +ListSeparator+ formatType.getName());
	 				idname = wk_string;
	 				break;
	 		    }
		    }
		return idname;
	}
	
	/**
	 * Returns the display string for the entry at index, or null when index is at or past the end.
	 * An empty id or name is replaced by a half-width space, so id "F1" with an empty name gives
	 * "F1", then a full-width space, then " ".
	 */
	public String getFormatType_IdName(int index){
		String idname=null; 
		String wk_string=null;
		String wk_id = null;
		String wk_name = null;
		DocumentTypeConfig_FormatType formatType = null;
		if(index+1 > formatTypes_.size()){ return null;
		}
		
 			formatType = (DocumentTypeConfig_FormatType)formatTypes_.get(index);	
 			
 			//ID・名称が空の場合は半角スペースにする
 			//ID編集
 			if (0 != formatType.getId().length()){
 				wk_id = formatType.getId();
 			}else{
 				wk_id = " ";
 			}
 			//名称編集 
 			if (0 != formatType.getName().length()){
 				wk_name = formatType.getName();
 			}else{
 				wk_name = " ";
 			}
 			 			
 			wk_string = (wk_id + ListSeparator + wk_name);
 			idname = wk_string;	
 			 				 		
		return idname;
	}
	
	/**
	 * Matches by name, not id; true as soon as any format type's name equals the argument.
	 */
	public boolean isExistformatType(String name) {												//マスタデータ存在チェック
		DocumentTypeConfig_FormatType formatType = null;
		boolean isExist = false;
		for (int i=0; i<formatTypes_.size(); i++){
			formatType = (DocumentTypeConfig_FormatType)formatTypes_.get(i);			
			if (formatType.getName().equals(name)){
				isExist = true;
				break;
			}
		}
		return isExist;
    }
	
	/**
	 * Appends only when no entry with the same id exists; a duplicate is dropped, false is
	 * returned and the stored entry is left unchanged. parseDocument relies on this, so the first
	 * occurrence of an id in a file wins.
	 */
	public boolean addFormatTypes(DocumentTypeConfig_FormatType formatType) {			    //マスタデータ新規追加（追加前の重複チェック有り）
		int ret = -1;
		boolean isNewFormatType = false;
		// A negative index from checkDuplication_FormatType means the id is new.
		if ( -1 >= ( ret = checkDuplication_FormatType(formatType) ) ){
			formatTypes_.add(formatType);
			isNewFormatType = true;
		}
        return isNewFormatType;
    }
	
	/**
	 * A new id is appended as is and true is returned. For an id already present it returns false
	 * but merges into the stored entry: name and description are overwritten, each incoming
	 * document type whose id is already listed replaces that one in place, and the rest are
	 * appended. Example: stored F1 with D1,D2 and incoming F1 with D2',D3 ends as D1,D2',D3.
	 */
	public boolean addFormatTypes_Commando(DocumentTypeConfig_FormatType formatType) {			    //マスタデータ新規追加（重複時は既存データへ統合）
		int ret = -1;
		boolean isNewFormatType = false;
		if ( -1 >= ( ret = checkDuplication_FormatType(formatType) ) ){
			formatTypes_.add(formatType);
			isNewFormatType = true;
		}else{		
			int contByHanFormatType = -1;	
			DocumentTypeConfig_FormatType formatType_temp = null;
			ArrayList documentTypes_temp = null;
			DocumentTypeConfig_DocumentType documentType = null;
			contByHanFormatType = formatType.getDocumentTypeSize();
			formatType_temp = (DocumentTypeConfig_FormatType)formatTypes_.get(ret);			//追加しようとしているデータと重複しているIDのデータを取り出し、
			formatType_temp.setName(formatType.getName());									//formatType_tempのname・descriptionに、追加しようとしているデータのnameとdescriptionを入れる
			formatType_temp.setDescription(formatType.getDescription());
			documentTypes_temp = formatType_temp.getDocumentTypes();
			for(int i=0 ; i<contByHanFormatType ; i++ ){
				int wk_exist = -1;
				documentType = null;
				documentType = formatType.getDocumentType(i);									//追加しようとしているdocumentTypeのi番目の要素を取得
				// documentTypes_temp is the stored entry's live list, so document types appended
				// in earlier iterations are seen by later checks.
				if( (wk_exist = this.isExistDocumentType(documentTypes_temp,documentType)) <= -1 ){			//i番目の要素に該当するdocumentTypeがフォーマット下にあるかチェック
					formatType_temp.addDocumentTypes(documentType);										//無かった時
				}else if (-1 < wk_exist){								//有った時
					formatType_temp.replaceDataType(documentType);
				}
			}
		}
        return isNewFormatType;
    }
	

	/**
	 * Returns the index of the first document type in the list with the argument's id, or -1 when
	 * it is absent.
	 */
	private int isExistDocumentType(ArrayList documenttypes_temp, DocumentTypeConfig_DocumentType documentType) {
		int ret = -1;
		DocumentTypeConfig_DocumentType documentType_temp = null;
		int contByDocumentType_temp = documenttypes_temp.size();
		for(int j=0; j < contByDocumentType_temp; j++){
			documentType_temp = (DocumentTypeConfig_DocumentType)documenttypes_temp.get(j);
			if(documentType.getId().equals(documentType_temp.getId())){
				ret = j;
				break;
			}
		}
		return ret;
	}
	
	//指定位置のフォーマットタイプの名称・説明・ドキュメントタイプを置き換える
	private void Replace_DocumentType(int ret, DocumentTypeConfig_FormatType formatType) {
		DocumentTypeConfig_FormatType formatType_temp = null;
		DocumentTypeConfig_DocumentType documentType = null;
		formatType_temp = (DocumentTypeConfig_FormatType)formatTypes_.get(ret);
		formatType_temp.setName(formatType.getName());
		formatType_temp.setDescription(formatType.getDescription());
		if(formatType_temp.getDocumentTypeSize() >= formatType.getDocumentTypeSize() ){
			int table1Size = formatType_temp.getDocumentTypeSize();
			int table2Size = formatType.getDocumentTypeSize();
			for(int i = 0; i < table1Size; i++){
				boolean overlap = false;								
				DocumentTypeConfig_DocumentType table1 = formatType_temp.getDocumentType(i);
				for(int j = 0; j < table2Size; j++){
					documentType = formatType.getDocumentType(j);
					if(table1.getId().toString().equals(documentType.getId().toString())){
						overlap = true; 	//ダブってる
						formatType_temp.replaceDataType(documentType);
						break;
					}					
				}
				if (!overlap) {
					formatType_temp.addDocumentTypes(documentType);
				}
			}			
		} else {
			int table2Size = formatType.getDocumentTypeSize();
			int table1Size = formatType_temp.getDocumentTypeSize();
			for (int i = 0; i < table2Size; i++) {
				boolean overlap = false;
				DocumentTypeConfig_DocumentType table2 = formatType.getDocumentType(i);
				for (int j = 0; j < table1Size; j++) {
					DocumentTypeConfig_DocumentType table1 = formatType_temp.getDocumentType(j);
					if (table2.getId().toString().equals(table1.getId().toString())) {
						overlap = true; // ダブってる
						formatType_temp.replaceDataType(table2);
						break;
					}
				}
				if (!overlap) {
					formatType_temp.addDocumentTypes(table2);
				}
			}
		}
	}
	
	/**
	 * Result is the index of the first id match, or -1; callers treat any negative value as not
	 * found.
	 */
	private int checkDuplication_FormatType(DocumentTypeConfig_FormatType formatType) {	//フォーマットタイプの重複をIDでチェックする
		int ret = -1;																		
		DocumentTypeConfig_FormatType formatType_temp = null;								
		for (int i=0; i<formatTypes_.size(); i++){											
			formatType_temp = (DocumentTypeConfig_FormatType)formatTypes_.get(i);				
			if (formatType_temp.getId().equals(formatType.getId())){
				ret = i;																	
				break;
			}
		}
		return ret;
    }
	
	/**
	 * Only name and description change; the stored document types are kept. Returns false when no
	 * id matches.
	 */
	public boolean replaceFormatType(DocumentTypeConfig_FormatType formatType) {			//フォーマットタイプの名称・説明を置き換える（IDで）
		boolean isReplacered = false;
		DocumentTypeConfig_FormatType formatType_temp = null;
		boolean res = false;
		for (int i=0; i<formatTypes_.size(); i++){
			formatType_temp = (DocumentTypeConfig_FormatType)formatTypes_.get(i);			
			if (formatType_temp.getId().equals(formatType.getId())){
				res = true;
				break;
			}
		}
		if (res){
			formatType_temp.setName(formatType.getName());
			formatType_temp.setDescription(formatType.getDescription());
			isReplacered = true;
		}
		return isReplacered;
    }
	
	
	/**
	 * Removes the first entry with a matching id; the argument's other fields are ignored.
	 */
	public boolean deleteFormatType(DocumentTypeConfig_FormatType formatType){			    //フォーマットタイプを削除する（IDで）			
		boolean isDeleted = false;
		DocumentTypeConfig_FormatType formatType_temp = null;
		boolean res = false;
		int ret = 0;
		for (int i=0; i<formatTypes_.size(); i++){
			formatType_temp = (DocumentTypeConfig_FormatType)formatTypes_.get(i);			
			if (formatType_temp.getId().equals(formatType.getId())){
				res = true;
				ret = i;
				break;
			}	
		}
		if (res){
			formatTypes_.remove(ret);
			isDeleted = true;
		}		
		return isDeleted;
	}
	
		
	/**
	 * Returns the first format type with the given id, or null.
	 */
	public DocumentTypeConfig_FormatType getFormatType(String id) {
		boolean isExist = false;
		DocumentTypeConfig_FormatType formatType = null;
		
		for (int i=0; i<formatTypes_.size(); i++){
			formatType = (DocumentTypeConfig_FormatType)formatTypes_.get(i);			
			if (formatType.getId().equals(id)){
				isExist = true;
				break;
			}	
		}
		if (isExist)
			return formatType;
		else
			return null;
	}															//IDでフォーマットデータを返す
	
	/**
	 * Returns the named document type under the named format type, or null when either id is
	 * unknown.
	 */
	public DocumentTypeConfig_DocumentType getFormatTypeUnderDocumentType(String formatId, String documentTypeId) {
		boolean isExist01 = false;
		DocumentTypeConfig_FormatType formatType = null;
		DocumentTypeConfig_DocumentType documentType = null;
		for (int i=0; i<formatTypes_.size(); i++){
			formatType = (DocumentTypeConfig_FormatType)formatTypes_.get(i);			
			if (formatType.getId().equals(formatId)){
				isExist01 = true;
				break;
			}	
		}
		if (isExist01) {
			if((documentType = formatType.getDocumentType(documentTypeId)) != null){
				return documentType;
			}else{
					return null;
			}
		}else{
				return null;
		}
	}
	
	/**
	 * One display string per document type is appended to the caller's vector; the vector is left
	 * untouched when the format id is unknown.
	 */
	public void getFormatType_documentTyupe(String id, Vector documentTyupes){			//IDで指定したフォーマットのドキュメントタイプ一覧をベクターに格納する
		DocumentTypeConfig_FormatType formatType = null;
		formatType = getFormatType(id);
		if (formatType != null){
			formatType.getDocumentType_IdName(documentTyupes);
		}
	}																													
																														
	
																							
	/**
	 * Accepts either an SPI root, from which the documentTypeConfig child is taken, or a
	 * documentTypeConfig root used as is; root names compare case-insensitively and any other root
	 * raises an exception. Entries read here go through addFormatTypes, so they are appended to
	 * whatever the catalogue already holds and duplicate ids are skipped.
	 */
	protected void parseDocument(org.w3c.dom.Node docNode) throws Exception {
		NodeIterator nodeIte = null;
		Node node = null;
		DocumentTypeConfig_FormatType formatType = null;
		DocumentTypeConfig_DocumentType documentType = null;
		if ( docNode.getNodeName().toUpperCase().equals("SPI") ) {
			docNode = getNode(docNode, "documentTypeConfig");
		}else if( docNode.getNodeName().toUpperCase().equals("DOCUMENTTYPECONFIG") ) { //ROOT_NODE
			int i = 0;
		}else{
			throw new Exception("選択したファイルはSPIファイルではありません。");
		}
		// Replaces the stored lastUpdateTime with the file's value.
		lastUpdateTime_ = getNodeValue(docNode, "lastUpdateTime");		
		//formatType選定ステップ
		for ( nodeIte=getNodeIterator(docNode, "formatTypes/formatType"); (node=nodeIte.nextNode())!=null; ) {
			formatType = new DocumentTypeConfig_FormatType();
			formatType.setId(getAttribute(node, "id"));	
			formatType.setName(getAttribute(node, "name"));				//見つかったnodeからformatTypeに対してname属性を設定する						 
			formatType.setDescription(getNodeValue(node, "description"));
			//documentType選定ステップ
			for ( NodeIterator nodeIteInfo=getNodeIterator(node, "documentTypes/documentType"); (node=nodeIteInfo.nextNode())!=null; ) {
				documentType = new DocumentTypeConfig_DocumentType();
				documentType.setId(getAttribute(node, "id"));	
				documentType.setName(getAttribute(node, "name"));	
				documentType.setDescription(getNodeValue(node, "description"));
				formatType.addDocumentTypes(documentType);
			}		
			this.addFormatTypes(formatType);
		}
		 
	}
	
	 
	
																												
																																
	/**
	 * Reads the same structure as parseDocument, except that each format type goes through
	 * addFormatTypes_Commando, so an id already in the catalogue is merged into rather than
	 * skipped.
	 */
	public void parseDocument_Commando(org.w3c.dom.Node docNode) throws Exception {
		NodeIterator nodeIte = null;
		Node node = null;
		DocumentTypeConfig_FormatType formatType = null;
		DocumentTypeConfig_DocumentType documentType = null;
		if ( docNode.getNodeName().toUpperCase().equals("SPI") ) {
			docNode = getNode(docNode, "documentTypeConfig");
		}else if( docNode.getNodeName().toUpperCase().equals("DOCUMENTTYPECONFIG") ) { //ROOT_NODE
			int i = 0;
		}else{
			throw new Exception("選択したファイルはSPIファイルではありません。");
		}
		lastUpdateTime_ = getNodeValue(docNode, "lastUpdateTime");		
		//formatType選定ステップ
		for ( nodeIte=getNodeIterator(docNode, "formatTypes/formatType"); (node=nodeIte.nextNode())!=null; ) {
			formatType = new DocumentTypeConfig_FormatType();
			formatType.setId(getAttribute(node, "id"));	
			formatType.setName(getAttribute(node, "name"));				//見つかったnodeからformatTypeに対してname属性を設定する						 
			formatType.setDescription(getNodeValue(node, "description"));
			//documentType選定ステップ
			for ( NodeIterator nodeIteInfo=getNodeIterator(node, "documentTypes/documentType"); (node=nodeIteInfo.nextNode())!=null; ) {
				documentType = new DocumentTypeConfig_DocumentType();
				documentType.setId(getAttribute(node, "id"));	
				documentType.setName(getAttribute(node, "name"));	
				documentType.setDescription(getNodeValue(node, "description"));
				formatType.addDocumentTypes(documentType);
			}		
			this.addFormatTypes_Commando(formatType);
		}
		 
	}
	
	/**
	 * Stamps lastUpdateTime with CommonFunctions.getGMT before writing, so saving also changes the
	 * in-memory value. Produces lastUpdateTime, then formatTypes holding one formatType per entry
	 * with id and name attributes, a description child and a documentTypes child listing its
	 * document types in order.
	 */
	protected void constructDocument(org.w3c.dom.Node docNode) throws Exception { 
		setLastUpdateTime(CommonFunctions.getGMT());
		appendNode(docNode, createNode("lastUpdateTime", lastUpdateTime_));
		Node formatTypesnode = createNode("formatTypes", null);
		appendNode(docNode, formatTypesnode);
		
		Node node = null;
		int contByFormatType = formatTypes_.size();
		if(contByFormatType > 0){
			
			for(int i=0; i < contByFormatType; i++){
				node = createNode("formatType", null);
				appendNode(formatTypesnode, node);
				DocumentTypeConfig_FormatType formattype = getformatTypes(i);
				createAttribute(node, "id", formattype.getId());
				createAttribute(node, "name", formattype.getName());
				appendNode(node, createNode("description", formattype.getDescription()));
				Node formatTypeNode = node;
				node = createNode("documentTypes", null);
				appendNode(formatTypeNode, node);
					
				Node dataTypesNodeInfo = node;
				int contBydataType = formattype.getDocumentTypeSize();
				for (int j=0; j < contBydataType; j++){			
					DocumentTypeConfig_DocumentType documentType = formattype.getDocumentType(j);
					node = createNode("documentType", null);
					appendNode(formatTypesnode, node);
					createAttribute(node, "id", documentType.getId());
					createAttribute(node, "name", documentType.getName());
					appendNode(node, createNode("description", documentType.getDescription()));
					appendNode(dataTypesNodeInfo, node);
				}
			}
		}
	}
	
	/**
	 * Loads a file into the existing catalogue by merging. The parser is set not to load external
	 * general or parameter entities and not to expand entity references, and trimTextNode runs on
	 * the result. Parse or I/O failures are wrapped in XMLDocumentException with code 0 and the
	 * file name; errors from parseDocument_Commando, such as a wrong root, pass through unchanged.
	 */
	public void readFile_Commando(String fileName) throws Exception {
		Document doc = null;
		String errMsg = "fileName=[" + fileName + "] in readFile.";
		try {
			// ファイルの読み込み
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 外部エンティティを読み込まない
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(new File(fileName));			
			trimTextNode(doc);
		}
		catch( Exception e ) {
			throw new XMLDocumentException(0, errMsg, e);
		}
		try{
			parseDocument_Commando(doc.getDocumentElement());
		}
		catch( Exception e ) {
			throw e;
		}
	}	

																									
	/**
	 * Builds the documentTypeConfig root with XML Schema namespace declarations; parseDocument
	 * accepts this root name when the file is read back.
	 */
	protected org.w3c.dom.Node createRootNode() throws Exception {	
		Node node = null;
		node = createNode("documentTypeConfig", null);	
		createAttribute(node, "xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		createAttribute(node, "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		return node;
	} 																														
	
	/**
	 * Writes the catalogue to LogWriter at the given level. type 1 labels lines as read and type 2
	 * as write, and each first logs methodName and lastUpdateTime; any other type skips those two
	 * lines.
	 */
	public void putLog_Config(int type, int logLevel, String className, String methodName)
			throws Exception {
		String listType = null;
		
		if( type == 1 ){
			listType = "read ";
			LogWriter.getInstance().putLog(logLevel, className, methodName );
			LogWriter.getInstance().putLog(logLevel, className, listType + " lastUpdateTime = " + this.getLastUpdateTime() );
		}else if( type == 2 ){
			listType = "write ";
			LogWriter.getInstance().putLog(logLevel, className, methodName );
			LogWriter.getInstance().putLog(logLevel, className, listType + " lastUpdateTime = " + this.getLastUpdateTime() );
		}
		
		
		// Logs one id, name and description line per format type, each followed by the same three
		// lines per document type, indexed as formatType[i]documentType[j].
		int	numFormaType = this.getFormatTypeCount();
		for( int i=0; i<numFormaType;i++ ){
			DocumentTypeConfig_FormatType formatType = this.getformatTypes(i);
			LogWriter.getInstance().putLog(logLevel, className, listType + " formatType[" + i + "] id = " + formatType.getId() );
			LogWriter.getInstance().putLog(logLevel, className, listType + " formatType[" + i + "] name = " + formatType.getName() );
			LogWriter.getInstance().putLog(logLevel, className, listType + " formatType[" + i + "] description = " + formatType.getDescription() );
			
			int numDocumentType = formatType.getDocumentTypeSize();
			
			for( int j=0; j<numDocumentType;j++ ){
				DocumentTypeConfig_DocumentType documentType = formatType.getDocumentType(j);
				LogWriter.getInstance().putLog(logLevel, className, listType + " formatType[" + i + "]" + "documentType[" + j + "] id = " + documentType.getId() );
				LogWriter.getInstance().putLog(logLevel, className, listType + " formatType[" + i + "]" + "documentType[" + j + "] name = " + documentType.getName() );
				LogWriter.getInstance().putLog(logLevel, className, listType + " formatType[" + i + "]" + "documentType[" + j + "] description = " + documentType.getDescription() );
			}	
		}
	}
	
}
