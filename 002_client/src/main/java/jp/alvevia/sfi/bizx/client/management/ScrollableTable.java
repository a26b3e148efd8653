/*
 * A JTable subclass that adds no behaviour of its own.
 */
package jp.alvevia.sfi.bizx.client.management;

import javax.swing.JTable;

class ScrollableTable extends JTable {
}
