/*
 * Renders table cells with a bottom and right black border. It colours a whole row when the row
 * number is listed in goRowInfo, using the error colour for type 1 and the running colour for type
 * 2. Cells in unlisted rows are painted white unless they are selected.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * ＜概要＞<br>
 * 汎用的な表セルレンダラクラスです。<br>
 * 表の行を指定して背景色を変更することができます。<br>
 * 
 */
public class CustomCellRenderer3 extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	
	private Color				goErrColor			= null;
	private Color				goRunColor			= null;
	
	/**
	 * A Vector of Vectors, each holding an Integer type at index 0 and an Integer row number at
	 * index 1. The first entry whose row matches is used.
	 */
	private Vector				goRowInfo			= null;
	private Integer				type				= null;
	private Integer				rowNumber			= null;
	/**
	 * The type, the row number and this flag are fields overwritten on each call, and the flag is
	 * reset on every loop pass. Only the values from the matching entry, or from the last entry
	 * checked, reach the colour choice.
	 */
	private boolean				gbFlg				= false;						// フラグ
	
	/**
	 * 
	 * コンストラクタ
	 * 
	 * @param goRowInfo		行情報
	 * @param goErrColor	エラーカラー
	 * @param goRunColor	処理中カラー
	 * 
	 */
	public CustomCellRenderer3(Vector goRowInfo, Color goErrColor, Color goRunColor) {
		// 行情報クラス
		this.goRowInfo		= goRowInfo;
		
		// エラー表示カラー
		this.goErrColor		= goErrColor;
		
		// 処理中表示カラー
		this.goRunColor		= goRunColor;
		
		return;
	}

	/**
	 * コンストラクタ
	 * 
	 */
	public CustomCellRenderer3() {
		return;
	}
	
	/**
	 * 表のセルをカスタマイズします。<br>
	 * 
	 * {@inheritDoc}
	 * 
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// スーパークラス
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// 境界線描画
		((JLabel) c).setOpaque(true);
        ((JLabel) c).setBorder(BorderFactory.createMatteBorder(0,0,1,1,Color.black));
        
        /**  行情報設定  **/
		for (int i=0; i < goRowInfo.size(); i++) {
			// フラグを戻す
			gbFlg = false;
			
			// 行情報
			Vector vt		= (Vector) goRowInfo.get(i);
			// type
			type			= (Integer) vt.get(0);
			// 行番号
			rowNumber		= (Integer) vt.get(1);
			
			// 行が含まれている場合
			if (row == rowNumber) {
				// フラグをたてる
				gbFlg = true;
				
				// For example, with entries [1,3] and [2,5], row 5 fails the first entry, matches
				// the second, stops here with type 2, and gets the running colour.
				break;
			}
		}
		
		// 行色が存在する場合
		if (gbFlg) {
			// Type毎の色を指定
			if (type == 1) {
				// 背景色の設定(Error)
				c.setBackground(goErrColor);
				
				// 再描画
				c.repaint();
				
			} else if (type == 2) {
				// 背景色の設定(Running)
				c.setBackground(goRunColor);

				// 再描画
				c.repaint();
				
			}
			
		} else {
			// 非選択時は背景色を白に戻す
			if (!isSelected) {
				// The renderer is one shared component, so a colour set for a listed row would
				// carry over to later cells without this reset. Selected cells keep the selection
				// colour set by the super call.
				c.setBackground(Color.white);
			}
			
			// 再描画
			c.repaint();
		}
				
		return(c);
	}

}
