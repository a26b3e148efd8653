package jp.alvevia.sfi.bizx.client.management;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed cyclic focus order. Tab past the last component wraps to the first, and Shift-Tab before
 * the first wraps to the last.
 */
class RTY_Focus extends FocusTraversalPolicy {

	private Component[] order;
	private List list;

	RTY_Focus(Component[] order) {
		this.order = order;
		list = Arrays.asList(order);
	}

	/**
	 * Gets the Component after <code>acomp</code>.
	 */
	public Component getComponentAfter(Container acont, Component acomp) {

		int idx = list.indexOf(acomp);
		// A component not in the order gives index -1, so focus moves to order[0]. With three
		// components, index 2 wraps to 0.
		return order[(idx + 1) % order.length];
	}

	/**
	 * Gets the Component before <code>acomp</code>.
	 */
	public Component getComponentBefore(Container acont, Component acomp) {

		int idx = list.indexOf(acomp);
		// An empty order array makes this modulo divide by zero.
		return order[(idx - 1 + order.length) % order.length];
	}

	/**
	 * Gets the first Component in the traversal cycle.
	 */
	public Component getFirstComponent(Container acont) {

		return order[0];
	}

	/**
	 * Gets the last Component in the traversal cycle.
	 */
	public Component getLastComponent(Container acont) {

		return order[order.length - 1];
	}

	/**
	 * Gets the default Component to focus.
	 */
	public Component getDefaultComponent(Container acont) {

		return order[0];
	}
}
