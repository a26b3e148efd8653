/*
 * Holds one shared log-deleting accessor created from a class name through reflection, defaulting
 * to LoggingDefaultAccesser. Callers then invoke deleteLogs on the subclass.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.logging;

public abstract class LoggingAccesser {
    private static LoggingAccesser accesser_ = null;

    protected LoggingAccesser() {
    }
    /**
     *
     * @param accesserClassName
     * @throws Exception
     */
    public static void initializeAccesser(String accesserClassName) throws Exception {

        Class cls = null;

        // デフォルトクラス名設定
        if(accesserClassName == null){
            accesserClassName = "jp.alvevia.sfi.bizx.cleaner.common.bizlogic.logging.LoggingDefaultAccesser";
        }

        // 生成
        cls = Class.forName(accesserClassName);
        accesser_ = (LoggingAccesser) cls.newInstance();

        return;
 }

    public static LoggingAccesser getInstance(){
        // This is null until initializeAccesser has succeeded.
        return accesser_;
    }

    public abstract void deleteLogs(); 
}
