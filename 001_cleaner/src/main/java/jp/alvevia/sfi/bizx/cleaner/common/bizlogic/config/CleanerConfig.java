/*
 * Holds the cleaner's XML settings in one shared instance. The inherited XMLDocument logic calls
 * parseDocument with the root node. That method reads the optional database/logging keepDay
 * attribute as a retention period. It also turns each files/target element into a
 * CleanerConfig_Target, in document order, and appends it to the target list. The values on each
 * target are kept as raw attribute strings. Document construction does nothing, so only parsing
 * fills this object.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config;

import java.util.ArrayList;

import jp.alvevia.sfi.bizx.client.common.syslogic.file.XMLDocument;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeIterator;

/**
 * クリーナ設定
 *
 */
public class CleanerConfig extends XMLDocument {

	/** インスタンス */
	private static CleanerConfig config_ = null;

	/** 処理対象リスト */
	private ArrayList bizXCleanerConfig_Targets_ = null;

	/** 保管期間 */
	private int database_logging_keepDay_ = -1;


	/**
	 * インスタンスを取得する。
	 * @return CleanerConfig
	 */
	public static CleanerConfig getInstance() {
		// The instance is created on first use. Every caller shares the same keepDay and target
		// list.
		if (config_ == null) {
			config_ = new CleanerConfig();
		}
		return config_;
	}

	/**
	 * インスタンス構築
	 *
	 */
	private CleanerConfig() {
		// The list is created once. parseDocument appends to it without clearing it, so parsing
		// twice on this instance accumulates targets.
		bizXCleanerConfig_Targets_ = new ArrayList();
	}

	/**
	 * 処理対象クラスのリストを設定
	 *
	 * @param bizXCleanerConfig_Targets ArrayList
	 */
	public void setBizXCleanerConfigTargets(ArrayList bizXCleanerConfig_Targets) {
		bizXCleanerConfig_Targets_ = bizXCleanerConfig_Targets;
	}

	/**
	 * 処理対象クラスのリストを取得
	 *
	 * @return ArrayList
	 */
	public ArrayList getBizXCleanerConfigTargets() {
		return bizXCleanerConfig_Targets_;
	}

	/**
	 * 保管期間を設定
	 *
	 * @param keepDay 設定する保管期間
	 */
	public void setDatabaseLoggingKeepDay(int keepDay) {
		database_logging_keepDay_ = keepDay;
	}

	/**
	 * 保管期間を取得
	 *
	 * @return 保管期間
	 */
	public int getDatabaseLoggingKeepday() {
		return database_logging_keepDay_;
	}


	/**
	 * XMLドキュメントを解析して、内部データに変換します。
	 * @param rootNode ルートノード
	 * @throws Exception 解析エラー
	 */
	@Override
	protected void parseDocument(Node rootNode) throws Exception {
		Node node = null;
		String attribute = null;

		Node nodeDaselogging = null;

		/** 保管期間取得 */
		nodeDaselogging = getNode(rootNode, "database");
		// If the database or logging element or the keepDay attribute is absent, keepDay keeps its
		// previous value, which is -1 initially.
		if ( nodeDaselogging != null ) {
			node = getNode(nodeDaselogging, "logging");
			if ( node != null ) {
				attribute = getAttribute(node, "keepDay");
				if ( attribute != null ) {
					// parseInt throws a NumberFormatException for non-numeric text. Zero is
					// accepted, and only negative values are rejected below.
					database_logging_keepDay_ = Integer.parseInt(attribute);
					if ( database_logging_keepDay_ < 0 ) {
						throw new Exception("keepDay に負数を指定");
					}
				}
			}
		}

		/** 処理対象設定タグ取得 */
		CleanerConfig_Target target = null;
		NodeIterator iterator = getNodeIterator(rootNode, "files/target");
		while ((node = iterator.nextNode()) != null) {
			target = new CleanerConfig_Target();
			// Attributes are copied as strings without conversion or checks. Interpreting type,
			// positions, unit and keepDate is left to the code that reads the targets.
			target.setType(getAttribute(node, "type"));
			target.setFolder(getAttribute(node, "folder"));
			target.setKeyWordFirstPos(getAttribute(node, "keyWordFirstPos"));
			target.setKeyWord(getAttribute(node, "keyWord"));
			target.setDateStrFirstPos(getAttribute(node, "dateStrFirstPos"));
			target.setFormatter(getAttribute(node, "formatter"));
			target.setUnit(getAttribute(node, "unit"));
			target.setKeepDate(getAttribute(node, "keepDate"));
			bizXCleanerConfig_Targets_.add(target);
		}

	}

	/**
	 * XMLドキュメントを構築します。（処理なし）
	 * @param rootNode ルートノード
	 * @throws Exception 構築エラー
	 */
	@Override
	protected void constructDocument(Node rootNode) throws Exception {
	}

	/**
	 * ルートノードを生成します。（未使用のため null を返します。）
	 * @return Node ノード
	 * @throws Exception 生成エラー
	 */
	@Override
	protected Node createRootNode() throws Exception {
		// No root node is created here, which matches constructDocument building nothing.
		return null;
	}
}
