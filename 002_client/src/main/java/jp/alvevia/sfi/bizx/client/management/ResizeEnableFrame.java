/*
 * A resizable CentralFrame whose content pane uses a BorderLayout and which never gets smaller
 * than 640 by 480. Each call to validate first enlarges any width or height below that minimum,
 * then runs the normal validation.
 */
package jp.alvevia.sfi.bizx.client.management;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;

class ResizeEnableFrame extends CentralFrame {

	private static final long serialVersionUID = 1L;

	protected BorderLayout lay_Border = new BorderLayout();
	/**
	 * A grid of one row and six columns with a 5-pixel horizontal gap, set up for subclasses. This
	 * class does not install it.
	 */
	protected GridLayout lay_Grid = new GridLayout(1, 6);

	final Dimension minDim = new Dimension(640, 480);

	/**
	 * ResizeEnableFrame 生成子
	 */
	protected ResizeEnableFrame(ManagementMenu aMain, String Surface) {

		super(aMain, Surface);
		this.setResizable(true);
		getContentPane().setLayout(lay_Border);
		lay_Grid.setHgap(5);
	}

	/**
	 * ウインドウの再描画
	 */
	public void validate() {

		final Rectangle bounds = getBounds();
		int orgWidth = bounds.width;
		int orgHeight = bounds.height;

		// For example, a 500 by 600 window becomes 640 by 600 and keeps its x and y position.
		if (minDim.width > orgWidth || minDim.height > orgHeight) {
			int nowWidth = minDim.width > orgWidth ? minDim.width : orgWidth;
			int nowHeight = minDim.height > orgHeight ? minDim.height : orgHeight;
			setBounds(bounds.x, bounds.y, nowWidth, nowHeight);
		}
		super.validate();
	}
}
