/*
 * Builds the per-request server context: each Agent loads the logger and framework properties,
 * makes sure a JVM-wide connection manager exists, borrows one database connection and creates the
 * Algorithm holder that Crypt later reads. The two static flags are shared by every instance.
 * isConnEstablishStatus makes only the first constructor, or the first one after the flag is
 * reset, configure and look up the manager. isAccident records a failed construction so that the
 * next successful one can log a recovery message. isKeepConn tells callers whether this Agent
 * still holds its connection.
 */
package jp.alvevia.sfi.bizx.server.communication;

import java.sql.Connection;

import jp.alvevia.sfi.bizx.server.commons.BizXBase;
import jp.alvevia.sfi.bizx.server.commons.CustomException;
import jp.alvevia.sfi.bizx.server.commons.LogMgr;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionDataSource;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionFactory;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionManager;
import jp.alvevia.sfi.bizx.server.dac.base.ConnectionPool;

/**
 * Agent(代理店)クラス。<br>
 *
 * システムの基本情報、基本機能を保持する上位クラス。<br>
 *
 */
public class Agent extends BizXBase
{
    /** 自分自身(ソースクラス)のクラス名(リフレクションAPIで動的に取得) */
    private static String className = "";
    /** DBに接続状態にあるかフラグ(true:接続、false:未接続) */
    private static boolean isConnEstablishStatus;
    /** システムが障害状態にあるかフラグ(true:障害発生中、false:正常) */
    private static boolean isAccident;
    /** 基本属性値群コンテナ */
    private Config config;
    /** システムエラーログファイル出力クラス */
    private LogMgr logMgr;
    /** DB接続 */
    private Connection cn;
    /** 暗号化/ハッシュ化アルゴリズム */
    private Algorithm algorithm;
    /** リクエストのメソッドタイプ */
    private int rpcType;
    /** 接続維持フラグ(true:顧客都合等を加味し、引き続き接続を維持させる(接続開放しない)、false:接続を開放する) */
    private boolean isKeepConn;

    /**
     * 基本属性値群コンテナの値を返す。
     *
     * @return 基本属性値群コンテナ
     */
    public Config getConfig()
    {
        return this.config;
    }

    /**
     * ログ出力クラスの値を返す。
     *
     * @return ログ出力クラス
     */
    public LogMgr getLogMgr()
    {
        return this.logMgr;
    }

    /**
     * DB接続の値を返す。
     *
     * @return DB接続
     */
    public Connection getConnection()
    {
        return this.cn;
    }

    /**
     * 暗号化/ハッシュ化アルゴリズムの値を返す。
     *
     * @return 暗号化/ハッシュ化アルゴリズム
     */
    public Algorithm getAlgorithm()
    {
        return this.algorithm;
    }

    /**
     * リクエストのメソッドタイプの値を返す。
     *
     * @return リクエストのメソッドタイプ
     */
    public int getRpcType()
    {
        return this.rpcType;
    }

    /**
     * 接続維持フラグの値を返す。
     *
     * @return 接続維持フラグ（true:顧客都合等を加味し、引き続き接続を維持させる（接続開放しない）、false:接続を開放する）
     */
    public boolean getIsKeepConn()
    {
        return this.isKeepConn;
    }

    /**
     * システムが障害状態にあるかフラグの値を返す。
     *
     * @return システムが障害状態にあるかフラグ（true:障害発生中、false:正常）
     */
    public static boolean getIsAccident()
    {
        return Agent.isAccident;
    }

    /**
     * 接続維持フラグに値をセットする(顧客都合等を加味し、引き続き接続を維持させる：DB接続の開放を行わない)。
     *
     * @param isGotConn
     *          接続維持フラグ（true:顧客都合等を加味し、引き続き接続を維持させる（接続開放しない）、false:接続を開放する）
     * @throws Exception
     */
    public synchronized void setIsKeepConn(boolean isGotConn) throws Exception
    {
        try {
            this.isKeepConn = isGotConn;
        }
        catch (Exception ex) {
            throw new CustomException(2, ex);
        }
    }

    /**
     * システムがデータベースに接続した状態かフラグに値をセットする
     *
     * @param flag
     *          データベースに接続した状態かフラグ（true:データベース接続済み、false:データベース未接続）
     * @throws Exception
     */
    public static void setIsConnEstablishStatus(boolean flag) throws Exception
    {
        try {
            // Setting false makes the next Agent constructor set up and look up the connection
            // manager again.
            Agent.isConnEstablishStatus = flag;
        }
        catch (Exception ex) {
            throw new CustomException(2, ex);
        }
    }

    /**
     * コンストラクター。<br>
     * 以下の処理を順次行う。（但し引数等との整合性チェックは無し。）<br>
     * 1. フィールド値の初期設定。<br>
     * 2. ログ出力クラスのインスタンス化。<br>
     * 3. 基本情報を行うフレームワークプロパティーファイルから基本属性値群コンテナ設定を取得。<br>
     * 4. 必要に応じてログ出力用DBログ出力環境を構築。<br>
     * 5. アルゴリズム抽出クラスのインスタンス化。<br>
     * 6. システムに障害フラグが立っている場合、フラグを折った上でフレームワークエラーログファイルに事故復旧メッセージを出力。<br>
     * <br>
     * ＜引数について＞<br>
     * ・[logConfFilePath]<br>
     * 　所定の絶対パスが得られているか、システム環境変数に WEB-INF/lib ディレクトリが直に読まれる形で構築されている事を前提とする。
     * log4j（log4j.jar）の設定ファイルが読まれるパスを指定する。<br>
     * <br>
     * ・[pgName]<br>
     * 　エラーログファイル出力クラスによるエラーログファイル出力のファイル名用に指定する。<br>
     * <br>
     * ・[propsFilePath]<br>
     * 　所定の絶対パスが得られているか、システム環境変数に WEB-INF/lib ディレクトリが直に読まれる形で構築されている事を前提とする。
     * フレームワークプロパティーファイルが読まれるパスを指定する。<br>
     * <br>
     * ＜異常系＞<br>
     * ・ log4j の生成に失敗 ・・・・・・・・・・・・・・・・・・・・ 制御番号(SF201) システムが使用不可能<br>
     * ・ config の生成に失敗 ・・・・・・・・・・・・・・・・・・・・ 制御番号(SF202) システムが使用不可能<br>
     * ・ DBLoggerの生成に失敗 ・・・・・・・・・・・・・・・・・・・ 制御番号(SF203) システムが使用不可能<br>
     * <br>
     * @param logConfFilePath
     *          log4jの設定ファイルが読まれるパスを指定
     * @param pgName
     *          システムエラーログファイル出力クラスによるエラーログファイル出力のファイル名を指定
     * @param propsFilePath
     *          フレームワークプロパティーファイルが読まれるパスを指定
     * @param rpcType
     *          リクエストのメソッドタイプ
     * @throws
     *       Exception 未定の為
     */
    public Agent(String logConfFilePath, String pgName, String propsFilePath, int rpcType) throws Exception
    {
        String methodName = "Constructor";
        String msg = null;

        // Keeps only the simple class name for log calls, e.g.
        // jp.alvevia.sfi.bizx.server.communication.Agent gives "Agent"; getClass() is the runtime
        // class and the field is static, so the last constructed instance decides the value.
        Agent.className = this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".") +1);

        try {
            this.isKeepConn = false;
            this.rpcType = rpcType;
            this.logMgr = LogMgr.getInstance();
            // Logging is set up first so that later failures can be logged; a false result aborts
            // with SF201 and, through the outer catch, marks the accident flag.
            if (this.logMgr.createFileLogger(logConfFilePath, pgName) == false) {
                throw new Exception("SF201\tlog4jの生成に失敗しました。");
            }
            this.config = Config.getInstance();
            if (this.config.getInitParameter(propsFilePath) == false) {
                throw new Exception("SF202\t初期設定情報の取得に失敗しました。");
            }
            // Trace mode can only be applied after the properties file has been read, so this must
            // follow the SF202 check.
            this.logMgr.setTraceMode(this.config.getTraceMode());

            // The connection package name is handed to the shared factory before any manager below
            // is created or looked up.
            ConnectionFactory.getInstance().setPackageName(this.config.getConnPackageName());

            // 同一ＶＭ内の接続プールが未取得の場合のみ取得
            synchronized (Agent.class) {
                // The check runs under the class lock so concurrent constructors do not both build
                // a manager; after a successful lookup, later Agents skip this block and reuse
                // what the factory holds.
                if (Agent.isConnEstablishStatus == false) {
                    ConnectionManager cnmgr = null;
                    if (this.config.getConnPoolMode()) {
                        cnmgr = ConnectionFactory.getInstance().getConnectionPool();
                        // When the factory already holds a pool while the flag is false (e.g.
                        // after a failed getConnection or setIsConnEstablishStatus(false)), that
                        // same object is destroyed and reused; only a new pool gets the pooling
                        // type, wait time and min/max counts, while both paths then get URL, user
                        // and password.
                        if (cnmgr == null) {
                            cnmgr = new ConnectionPool();
                            ((ConnectionPool)cnmgr).setCaseOfPoolLimit(this.config.getConnPoolingType());
                            ((ConnectionPool)cnmgr).setWaitTime(this.config.getConnWaitTime());
                            ((ConnectionPool)cnmgr).setLeastPoolingCount(this.config.getConnMinPoolingCount());
                            ((ConnectionPool)cnmgr).setLimitPoolingCount(this.config.getConnMaxPoolingCount());
                        }
                        else {
                            ((ConnectionPool)cnmgr).destroy();
                        }
                    }
                    else {
                        // Without pool mode the data-source manager comes from its own getInstance
                        // instead of being built here.
                        cnmgr = ConnectionDataSource.getInstance();
                    }
                    cnmgr.setUrl(this.config.getConnUrl());
                    cnmgr.setUserId(this.config.getConnUserId());
                    cnmgr.setPassword(this.config.getConnPassword());
                    try {
                        // Only a successful lookup registers the manager in the factory and sets
                        // the flag; on failure the flag stays false so the next Agent retries the
                        // whole setup.
                        cnmgr.lookup(this.config.getConnDriverName(), this.config.getConnMinPoolingCount());
                        ConnectionFactory.getInstance().setConnectionPool(cnmgr);
                        Agent.isConnEstablishStatus = true;
                    }
                    catch (Exception ex) {
                        Agent.isConnEstablishStatus = false;
                        throw ex;
                    }
                }
            }
            // DBコネクションを取得
            try {
                // A failure here clears the shared flag so the next constructor rebuilds the
                // manager, releases the DB logger, logs the exception and rethrows it to the outer
                // handler.
                this.cn = ConnectionFactory.getInstance().getConnection();
            }
            catch (Exception ex) {
                Agent.isConnEstablishStatus = false;
                this.isKeepConn = false;
                this.logMgr.releaseDBLogger();
                this.logMgr.putExceptionLog(0, ex);
                throw ex;
            }
            // From here on this Agent holds an open connection, so the keep flag stays true unless
            // a later step fails.
            this.isKeepConn = true;

            try {
                // The DB logger is created only once a connection exists, and Algorithm receives
                // this partly built Agent whose config and logger are already set.
                if (this.config.getDBLogput()) {
                    if (this.logMgr.createDBLogger() == false) {
                        throw new Exception("SF203\tDBLoggerの生成に失敗しました。");
                    }
                }
                this.algorithm = new Algorithm(this);
            }
            catch (Exception ex) {
                // If DB logging or Algorithm setup fails, the borrowed connection is closed
                // through the pool before rethrowing; an error while closing is dropped so the
                // original exception reaches the caller.
                this.isKeepConn = false;
                try {
                    ConnectionFactory.getInstance().getConnectionPool().closeConnection(this.cn);
                }
                catch (Exception closeEx) {
                    // 元の例外を優先する
                }
                this.cn = null;
                throw ex;
            }

            synchronized (Agent.class) {
                // Every successful construction clears a recorded accident, but only the first one
                // after a failure writes the SI002 message.
                if (Agent.isAccident) {
                    Agent.isAccident = false;
                    this.logMgr.putLog(className, methodName, "SI002\t障害発生状態から回復しました。エラーログ出力を再開します。");
                }
            }
        }
        catch (CustomException ce) {
            // Any failure sets the shared accident flag; a CustomException is rethrown with its
            // message alone, other exceptions are wrapped with code 0.
            synchronized (Agent.class) {
                Agent.isAccident = true;
            }
            throw new CustomException(ce.getMessage());
        }
        catch (Exception ex) {
            synchronized (Agent.class) {
                Agent.isAccident = true;
            }
            throw new CustomException(0, ex);
        }
    }
}
