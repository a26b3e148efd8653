/*
 * Groups a party's identifying strings with an ordered list of data type entries and manages that
 * list by id or name. Entries are appended directly by addDataType or merged by
 * addDataType_commando, which asks ApplDataConfig for a duplicate check and then either replaces
 * in place or appends. Lookup and replacement match on getDataTypeId, deletion on getName, and
 * each stops at the first match.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

import java.util.ArrayList;

public class ApplDataConfig_Party {
	private static final String S_READ = "read ";
	private static final String S_WRITE = "write ";

	private String id_;
	private String name_;
	private String description_;
	private String serverId_;
	private String partyId_;
	/**
	 * Raw list holding ApplDataConfig_DataType entries; the getters cast each element back to that
	 * type.
	 */
	private ArrayList dataTypes_;



	public ApplDataConfig_Party() {
		this.id_ = null;
		this.name_ = null;
		this.description_ = null;
		this.serverId_ = null;
		this.partyId_ = null;
		this.dataTypes_ = new ArrayList();
	}

	// set 系
	public void setId(String id)
	{	this.id_ = id; }
	public void setName(String name)
	{	this.name_ = name; }
	public void setServerId(String id)
	{	this.serverId_ = id; }
	public void setPartyId(String id)
	{	this.partyId_ = id; }

	public void setDescription(String desc)
	{	this.description_ = desc; }
	public void addDataType(ApplDataConfig_DataType type)
	{
		this.dataTypes_.add(type);
	}
	
	/**
	 * Returns the checker's code unchanged: 0 or more replaces the entry with the same id, -1
	 * appends type, and any other negative value leaves the list untouched.
	 */
	public int addDataType_commando(ArrayList logicPartyList, String formerServerId, ApplDataConfig_DataType type)
	{
		int ret = -1;  // 0 : 置換 , -1 : IDが無くてdatatypesに追加, 1以上:置換可能なIDが存在 

		// リストを走査するのみで、各要素に対する処理は行わない
		for (int eachDataTypes = 0 ; eachDataTypes < logicPartyList.size() ; eachDataTypes++ ) {
		}

		ret = ApplDataConfig.checkDuplicationDataTypeC(this.dataTypes_, type) ;

		if ( 0 <= ret ) {
			this.replaceDataType(type) ;  // 置換
		}
		else if ( ret == -1 ) {
			this.dataTypes_.add(type);	// dataTypeId が見つからず追加
		}
		return ret;
	}
	
	
	public String getId()
	{	return this.id_; }
	public String getName()
	{	return this.name_; }
	public String getServerId()
	{	return this.serverId_; }
	public String getPartyId()
	{	return this.partyId_; }
	
	public String getDescription()
	{	return this.description_; }
	public ApplDataConfig_DataType getDataType(int i)
	{
		return (ApplDataConfig_DataType) this.dataTypes_.get(i) ;
	}
	/**
	 * Returns the first entry whose id equals dtID, or null when none does or the list is empty; a
	 * stored entry with a null id throws NullPointerException.
	 */
	public ApplDataConfig_DataType getDataType(String dtID)
	{
		ApplDataConfig_DataType c = null ;
		boolean  ret = false ;
		for (int eachDataType = 0 ; eachDataType < this.dataTypes_.size(); eachDataType++) {
			c = (ApplDataConfig_DataType) this.dataTypes_.get(eachDataType) ;
			if ( c.getDataTypeId().equals(dtID) ) {
				ret = true ;
				break ;
			}
		}
		if ( ret ) return c;
		else return null;
	}

	public int getDataTypeCount()
	{
		return this.dataTypes_.size(); 
	}
	
	/**
	 * Swaps the first entry with the same id for dataType at the same index, so list order is
	 * kept; returns false and changes nothing when no id matches.
	 */
	public boolean replaceDataType(ApplDataConfig_DataType dataType )
	{
		  boolean ret = false;
		  ApplDataConfig_DataType tmpDataType = null ;
		  boolean flag = false ;
		  int tmp_i = 0;
		  for (int eachDataType = 0 ; eachDataType < this.dataTypes_.size(); eachDataType++) {
		      tmpDataType = (ApplDataConfig_DataType) this.dataTypes_.get(eachDataType) ;
		      if ( tmpDataType.getDataTypeId().equals(dataType.getDataTypeId())  ) {
		    	  flag = true ;
		    	  tmp_i = eachDataType ;
		    	  break ;
		      }
		  }
		  if ( flag ) {
			  this.dataTypes_.remove(tmp_i);
			  this.dataTypes_.add(tmp_i, dataType); // remove()具合を検証すべし
			  ret = true;
		  }
	 	  return ret;
	}

	/**
	 * Returns the live list, so changes made by the caller alter this party's entries.
	 */
	public ArrayList getDataTypes()
	{
		return this.dataTypes_ ; 
	}

	/**
	 * Matches by name rather than id and removes only the first match, returning false when none
	 * matches.
	 */
	public boolean deleteDataType(ApplDataConfig_DataType dataType)
	{
		  boolean ret = false ;
		  ApplDataConfig_DataType tmpDataType = null ;
		  boolean flag = false ;
		  int tmp_i = 0;
		  for (int eachDataType= 0; eachDataType < this.dataTypes_.size(); eachDataType++) {
		      tmpDataType = (ApplDataConfig_DataType) this.dataTypes_.get(eachDataType) ; 
		      if (tmpDataType.getName().equals(dataType.getName())) {
		    	  flag = true ;
		    	  tmp_i = eachDataType ;
		    	  break ;
		      }
		  }
		  if (flag) {
			  this.dataTypes_.remove(tmp_i);
			  ret = true ;
		  }
	 	  return ret;
	}
}
