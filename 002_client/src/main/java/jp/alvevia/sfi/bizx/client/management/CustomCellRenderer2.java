/*
 * Renders a table cell with the default renderer and then centres its text horizontally. The cast
 * works because DefaultTableCellRenderer returns itself, and it is a JLabel.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * ＜概要＞<br>
 * 汎用的な表セルレンダラクラスです。（タイトル用）<br>
 * セルの内容を中央揃えで表示します。<br>
 * 
 */
public class CustomCellRenderer2 extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 
	 * コンストラクタ
	 * 
	 */
	public CustomCellRenderer2() {
		// スーパークラス
		super();
		
		return;
	}
	
	/**
	 * 表のセルをカスタマイズします。<br>
	 * 
	 * {@inheritDoc}
	 * 
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// One renderer instance is reused for every cell, so the alignment is applied again on
		// each call.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		((JLabel) c).setHorizontalAlignment(JLabel.CENTER);
		
		// 再描画
		c.repaint();
		
		return(c);
	}

}
