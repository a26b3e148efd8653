package jp.alvevia.sfi.bizx.client.management;

import java.awt.Font;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

class RTY_BorderFactory {

	/**
	 * 外枠描画オブジェクト生成処理
	 * @param abdr Border 外枠
	 * @param ast String ラベル名
	 * @param afnt Font フォント
	 * @return TitledBorder
	 */
	static TitledBorder createTitledBorder(Border abdr, String ast, Font afnt) {

		// The title is drawn at the leading edge above the top line. A null colour leaves the
		// title colour to the look and feel.
		return new TitledBorder(abdr, ast, TitledBorder.LEADING, TitledBorder.TOP, afnt, null);
	}
}
