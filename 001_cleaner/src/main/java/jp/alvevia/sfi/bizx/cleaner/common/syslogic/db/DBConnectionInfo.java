/*
 * Holds the JDBC driver class name, URL, user name and password for the connection classes.
 * Subclasses assign the protected fields directly as well as through the setters. The user-name
 * and password getters drop the Con prefix that their setters use.
 */
package jp.alvevia.sfi.bizx.cleaner.common.syslogic.db;

/**
 * データベース接続情報設定クラス。
 *
 */
public class DBConnectionInfo {


    protected String driver_ = null;

    protected String conUrl_ = null;

    protected String conUserName_ = null;

    protected String conPassword_ = null;


    public void setDriver(String driver) {

        driver_ = driver;

    }


    public String getDriver() {

        return driver_;

    }


    public void setConUrl(String conUrl) {

        conUrl_ = conUrl;

    }


    public String getConUrl() {

        return conUrl_;

    }


    public void setConUserName(String conUserName) {

        conUserName_ = conUserName;

    }


    public String getUserName() {

        return conUserName_;

    }


    public void setConPassword(String conPassword) {

        conPassword_ = conPassword;

    }


    public String getPassword() {

        return conPassword_;

    }

}
