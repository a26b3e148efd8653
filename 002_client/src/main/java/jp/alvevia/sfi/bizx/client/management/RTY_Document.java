/*
 * A plain text document that sets its lineLimit property to 64.
 */
package jp.alvevia.sfi.bizx.client.management;

import javax.swing.text.PlainDocument;

class RTY_Document extends PlainDocument {

	private static final long serialVersionUID = 1L;

	RTY_Document() {
		//____  最大バイト数
		putProperty("lineLimit",new Integer(64));
	}
}
