/*
 * Integer constants for log levels, system log types and program types. Levels run from FATAL 0 to
 * TRACE 5, so a larger number is less severe and more verbose.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log;

/**
 * ログ出力で使用するログレベル等の定数を定義するインタフェースです。
 */
public interface LogAccessible
{
	// ログレベル
	public static final int FATAL	= 0;
	public static final int ERROR	= 1;
	public static final int WARN	= 2;
	public static final int INFO	= 3;
	public static final int DEBUG	= 4;
	public static final int TRACE	= 5;

	// システムログ種別
	public static final int SYSTEMLOG_TYPE_COM	= 1;
	public static final int SYSTEMLOG_TYPE_MGR	= 2;

	// プログラムタイプ
	public static final int PROGRAM_TYPE_COMM	= 0;
	public static final int PROGRAM_TYPE_MGR	= 1;
	public static final int PROGRAM_TYPE_DEL	= 2;
}
