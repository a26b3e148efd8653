package jp.alvevia.sfi.bizx.client.common.bizlogic.log;

/**
 * ログ出力を行うクラスが実装するインターフェースです。
 * <ul>
 *  <li>ログデータについて共通的に使用する定数が定義されています。</li>
 * </ul>
 */
public interface LogAccessible 
{    
    /** ログレベル(FATAL NUM) */
    public static final int FATAL = 0;
    
    /** ログレベル(ERROR NUM) */    
    public static final int ERROR = 1;
    
    /** ログレベル(WARN NUM) */    
    public static final int WARN = 2;
    
    /** ログレベル(INFO NUM) */    
    public static final int INFO = 3;
    
    /** ログレベル(DEBUG NUM) */    
    public static final int DEBUG = 4;

	/** ログレベル(TRACE NUM) */
    public static final int TRACE = 5;

    /** 通信用システムログを指定(CommSysLog) */
    public static final int SYSTEMLOG_TYPE_COM = 1;
    
    /** 管理用システムログを指定(MgrSysLog) */
    public static final int SYSTEMLOG_TYPE_MGR = 2;    
    
    /** 通信用プログラム */
    public static final int PROGRAM_TYPE_COMM = 0;

    /** 管理用プログラム */
    public static final int PROGRAM_TYPE_MGR = 1;
    
    /** ファイル削除プログラム */
    public static final int PROGRAM_TYPE_DEL = 2;    
    
}
