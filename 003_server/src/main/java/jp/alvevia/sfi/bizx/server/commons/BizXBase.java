package jp.alvevia.sfi.bizx.server.commons;

import java.lang.reflect.Constructor;

import jp.alvevia.sfi.bizx.server.communication.Agent;

/**
 * BizXApplicationが想定するJavaBeanクラスの基底クラス
 */
public class BizXBase {

	/**
	 * クラス名（インスタンス化したクラスの名称を設定する）
	 */
	private static String className = "";

	/**
	 * 業務的エラーの有無を示すフラグ
	 */
	protected boolean errExists;

	/**
	 * 業務エラーの場合に設定するエラー説明文
	 */
	protected String errDescription;

	/**
	 * コンストラクター
	 */
	public BizXBase() {
		
		// クラス名の取得
		className = getClass()
				.getName()
				.substring(getClass().getName().lastIndexOf(".") + 1);
		
		// 業務的エラーの有無を示すフラグを初期化
		errExists = false;
		
		// 業務エラーの説明を初期化
		errDescription = "";
		
	}
	
	/**
	 * 処理のスケルトンを定義するメソッド
	 * 
	 * @throws CustomException
	 *             カスタム例外
	 * @throws Exception
	 *             無条件に発生させる例外
	 */
	private void procedureSkelton() throws CustomException, Exception {
		
		// メソッド名
		final String method_name = "procedureSkelton";
		
		try {
			
			// 業務的なエラーの場合
			throw new Exception("業務的なエラーはExceptionを投げる");
			
		} catch (CustomException cex) {
			
			// カスタム例外の場合はメッセージだけを再作成して上位に投げる
			throw new CustomException(cex.getMessage());
			
		} catch (Exception ex) {
			
			// 上記以外の例外の場合は、カスタム例外を発生
			throw new CustomException(1,ex);
			
		}
		
	}
	
	/**
	 * クラス名を引数にオブジェクトインスタンスを返す
	 * <ul>
	 * <li>クラス名を文字列で指定すること
	 * <li>引数なしのコンストラクタでインスタンス化する
	 * </ul>
	 * 
	 * @param name
	 *            完全クラス名
	 * @return オブジェクトインスタンス
	 * @throws Exception
	 *             クラスの取得時に発生する例外
	 */
	protected Object getTargetInstantce(String name) throws Exception {
		
		Class cls = null;
		Constructor con = null;
		Object param[] = null;
		// An empty type array selects the public no-argument constructor; the null argument array
		// is accepted for it.
		Class argsCls[] = {};
		Object obj = null;
		Object ret = null;
		
		// Any failure, including a missing class or a constructor that throws, leaves as
		// CustomException with code 1, whose construction logs the cause.
		try {
			
			// クラスを取得
			cls = Class.forName(name);
			
			// インスタンス化するためのコンストラクタを取得
			con = cls.getConstructor(argsCls);
			
			// インスタンス化
			ret = con.newInstance(param);
			
		} catch (Exception ex) {
			throw new CustomException(
					1,
					ex);
		}
		
		return ret;
	}
	
	/**
	 * クラス名を引数にオブジェクトインスタンスを返す。
	 * <ul>
	 * <li>クラス名を文字列で指定すること
	 * <li>Agentを引数に取るコンストラクタでインスタンス化する
	 * </ul>
	 * 
	 * @param agent
	 *            エージェントオブジェクト
	 * @param name
	 *            完全クラス名
	 * @return オブジェクトインスタンス
	 * @throws Exception
	 *             クラス取得時に発生する例外
	 */
	protected Object getTargetInstantce(Object agent, String name) throws Exception {
		
		Class cls = null;
		Constructor con = null;
		Object param[] = null;
		// getConstructor matches exact parameter types, so the target class needs a public
		// constructor declared with Agent itself; agent must be an Agent at run time or
		// newInstance fails.
		Class argsCls[] = { Agent.class};
		Object obj = null;
		Object ret = null;
		
		// Same wrapping as the no-argument variant; null is never returned on failure.
		try {
			
			// クラスを取得
			cls = Class.forName(name);
			
			// インスタンス化するためのコンストラクタを取得
			con = cls.getConstructor(argsCls);
			
			// エージェントを引数にインスタンス化
			ret = con.newInstance(new Object[] { agent });
			
		} catch (Exception ex) {
			throw new CustomException(
					1,
					ex);
		}
		
		return ret;
	}
	
}
