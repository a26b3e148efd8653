/*
 * Plain holder for one compression-type entry; all four fields stay null until set, and no value
 * is checked.
 */
package jp.alvevia.sfi.bizx.client.common.bizlogic.config;

public class CompressTypeConfig_ConpressType {

	/**
	 * CompressTypeConfig uses this value as the key for matching, replacing and looking up
	 * entries.
	 */
	private String
		extension_ = null;

	private String
		name_ = null;

	private String
		mimeMediaType_ = null;

	private String
		serverCompressType_ = null;

	public void setExtension( String data ) { extension_ = data; }
	public void setName( String data ) { name_ = data; }
	public void setMimeMediaType( String data ) { mimeMediaType_ = data; }
	public void setServerCompressType( String data ) { serverCompressType_ = data; }

	public String getExtension() { return extension_; }
	public String getName() { return name_; }
	public String getMimeMediaType() { return mimeMediaType_; }
	public String getServerCompressType() { return serverCompressType_; }

}
