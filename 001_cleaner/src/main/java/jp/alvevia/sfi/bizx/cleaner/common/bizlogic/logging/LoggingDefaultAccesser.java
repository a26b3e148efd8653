/*
 * Default accessor whose deleteLogs does nothing.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.logging;

public class LoggingDefaultAccesser  extends LoggingAccesser{

    protected LoggingDefaultAccesser() {
    }

    @Override
    public void deleteLogs() {
    }

}
