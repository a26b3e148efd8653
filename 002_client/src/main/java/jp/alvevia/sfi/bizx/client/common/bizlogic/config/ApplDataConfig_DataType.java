/*
 * Holds the descriptive strings of one data type: id, direction, name, description, document type,
 * format type and extension, each set and read through a plain setter and getter pair.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

public class ApplDataConfig_DataType{
	private String dataType_id_;
	private String dataType_direction_;
	private String name_;
	private String description_;
	private String documentType_;
	private String formatType_;
	private String extension_;

	/**
	 * Every field starts as null, so a getter returns null until its setter runs; the id in
	 * particular must be set before the instance goes into a party's list, because the party's
	 * lookups call equals on it.
	 */
	public ApplDataConfig_DataType(){
		this.dataType_id_ = null;
		this.dataType_direction_ = null;
		this.name_ = null;
		this.description_ = null;
		this.documentType_ = null;
		this.formatType_ = null;
		this.extension_ = null;
	}
	public void setDataTypeId(String id)
	{	this.dataType_id_ = id; }
	public void setDataTypeDirection(String direction)
	{	this.dataType_direction_ = direction; }

	public void setName(String name)
	{	this.name_ = name; }
	public void setDescription(String desc)
	{	this.description_ = desc; }

	public void setDocumentType(String document)
	{	this.documentType_ = document; }

	public void setFormatType(String format)
	{	this.formatType_ = format; }
	public void setExtension(String extension)
	{	this.extension_ = extension; }

	public String getDataTypeId()
	{	return this.dataType_id_; }
	public String getDataTypeDirection()
	{	return this.dataType_direction_; }
	public String getName()
	{	return this.name_ ; }
	public String getDescription()
	{	return this.description_; }
	public String getDocumentType()
	{	return this.documentType_; }
	public String getFormatType()
	{	return this.formatType_; }
	public String getExtension()
	{	return this.extension_; }
}
