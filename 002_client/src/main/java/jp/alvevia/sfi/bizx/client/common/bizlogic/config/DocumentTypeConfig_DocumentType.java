package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

/**
 * One document type of a format type: id, name and description.
 */
public class DocumentTypeConfig_DocumentType {
	
	private String id_ = null;
	private String name_ = null;
	private String description_ = null;
	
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
}
