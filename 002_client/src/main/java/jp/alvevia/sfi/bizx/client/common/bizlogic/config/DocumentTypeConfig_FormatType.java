/*
 * Holds one format type's id, name and description together with an ordered list of its document
 * types. addDocumentTypes appends only ids not yet listed, replaceDataType swaps an entry with the
 * same id in place so its position is kept, and deleteDataType removes it. Lookups by id return
 * the first match or null. getDocumentTypes hands out the live list, which DocumentTypeConfig's
 * merge reads while adding to it.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.util.ArrayList;
import java.util.Vector;

public class DocumentTypeConfig_FormatType {
	
	private String id_ = null;
	private String name_ = null;
	private String description_ = null;
	/**
	 * Document types in insertion order, kept unique by id when added through addDocumentTypes.
	 */
	private ArrayList documentTypes_ = null;
    
	public DocumentTypeConfig_FormatType(){ 
		this.documentTypes_ = new ArrayList();
	}
	
	
	public String getDescription() {
		return description_;
	}
	public void setDescription(String val) {
		description_ = val;
	}
	public String getId() {
		return id_;
	}
	public void setId(String val) {
		id_ = val;
	}
	public String getName() {
		return name_;
	}
	public void setName(String val) {
		name_ = val;
	}
	public DocumentTypeConfig_DocumentType getDocumentType(int index) {
		return (DocumentTypeConfig_DocumentType)documentTypes_.get(index);
	}
															
	public DocumentTypeConfig_DocumentType getDocumentType(String id) {		//IDがidのDocumentTypeConfig_DocumentTypeを検索して返す
		boolean isExist = false;
		DocumentTypeConfig_DocumentType documentType = null;
		for (int i=0; i<documentTypes_.size(); i++){
			documentType = (DocumentTypeConfig_DocumentType)documentTypes_.get(i);			
			if (documentType.getId().equals(id)){
				isExist = true;
				break;
			}	
		}
		if (isExist)
			return documentType;
		else
			return null;
	}							
	
	/**
	 * Removes the entry and re-inserts the argument at the same index, so order is preserved;
	 * returns false and changes nothing when the id is not listed.
	 */
	public boolean replaceDataType(DocumentTypeConfig_DocumentType documentType) {
		boolean isReplacered = false;
		boolean res = false;
		int ret = 0;
		for (int i=0; i<documentTypes_.size(); i++){
			if (((DocumentTypeConfig_DocumentType) documentTypes_.get(i)).getId().equals(documentType.getId())){
				res = true;
				ret = i;
				break;
			}	
		}
		if (res){
			documentTypes_.remove(ret);
			documentTypes_.add(ret, documentType);
			isReplacered = true;
		}
		return isReplacered;													
    }
	
	public boolean deleteDataType(DocumentTypeConfig_DocumentType documentType){
		boolean isDeleted = false;
		boolean res = false;
		int ret = 0;
		for (int i=0; i<documentTypes_.size(); i++){
			if (((DocumentTypeConfig_DocumentType) documentTypes_.get(i)).getId().equals(documentType.getId())){
				res = true;
				ret = i;
				break;
			}	
		}
		if (res){
			documentTypes_.remove(ret);
			isDeleted = true;
		}		
		return isDeleted;
	}
	
	public int getDocumentTypeSize() {
		return documentTypes_.size();
	}															
	/**
	 * Returns the internal list itself, so changes made through it or through this class are
	 * visible to both.
	 */
	public ArrayList getDocumentTypes(){
		return documentTypes_;
	}
	
	public boolean addDocumentTypes(DocumentTypeConfig_DocumentType documentType){			//マスタ設定のDocumentTypeを新規追加（追加前の重複チェック有り）
		boolean isNewDocumentType = false;
		boolean res = false;
		DocumentTypeConfig_DocumentType documentType_temp = null;
		for (int i=0; i<documentTypes_.size(); i++){										
			documentType_temp = (DocumentTypeConfig_DocumentType)documentTypes_.get(i);			
			if(documentType_temp.getId().toString().equals(documentType.getId())){
			res = true;			
			break;
			}	
		}
		//先にformatType属下にdocumentTypeがあるかないかをチェックする
		//documentTypesというArrayListにdocumentType.getId()と一致するノードがあるかないかをチェック
		
		if( res == false ){
			documentTypes_.add(documentType); 
			isNewDocumentType = true;
		}

		return isNewDocumentType;
	}
	
	/**
	 * For each document type in list order, appends id + full-width space + name, showing an empty
	 * id or name as a half-width space; the vector is not cleared first.
	 */
	public void getDocumentType_IdName(Vector documentTyupes){							// ID・名称の文字列をベクターに追加する
		DocumentTypeConfig_DocumentType documentType = null;
		String idAndname_rep = null;
		String wk_id = null;
		String wk_name = null;
		
		for (int i=0; i<documentTypes_.size(); i++){
			documentType = (DocumentTypeConfig_DocumentType)documentTypes_.get(i);
			//ID・名称が空の場合は半角スペースにする
			//ID編集
			if (0 != documentType.getId().length()){
 				wk_id = documentType.getId().toString();
 			}else{
 				wk_id = " ";
 			}
 			//名称編集 
 			if (0 != documentType.getName().length()){
 				wk_name = documentType.getName().toString();
 			}else{
 				wk_name = " ";
 			}
 			idAndname_rep = (wk_id + DocumentTypeConfig.ListSeparator + wk_name);
			documentTyupes.add(idAndname_rep);
		}
		
	}
	
	
}
