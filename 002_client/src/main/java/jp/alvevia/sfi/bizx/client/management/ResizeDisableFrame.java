/*
 * A CentralFrame built from the menu and the given string, which the user cannot resize.
 */
package jp.alvevia.sfi.bizx.client.management;

class ResizeDisableFrame extends CentralFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * ResizeDisableFrame 生成子
	 */
	protected ResizeDisableFrame(ManagementMenu aMain, String Surface) {

		super(aMain, Surface);
		this.setResizable(false);
	}
}
