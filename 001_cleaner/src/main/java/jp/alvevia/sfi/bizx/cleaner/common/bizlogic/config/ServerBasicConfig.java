/*
 * Holds the server-side database connection settings and data storage form in one lazily created
 * shared instance. readFile loads a main properties file and takes from it the name of a second
 * properties file with the connection settings. It reads that second file from the configuration
 * directory and fills the fields, and the setters let values be replaced afterwards. A missing key
 * or a bad value ends readFile with an Exception.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config;

import java.io.FileInputStream;
import java.util.Properties;

public class ServerBasicConfig {

    private static ServerBasicConfig instance_ = null;

    private String  database_driver_  = null;
    private String  database_url_   = null;
    private String  database_userId_ = null;
    private String  database_password_ = null;

    /**
     * Holds DATA_STOCK_FORM_FILE or DATA_STOCK_FORM_DB once readFile succeeds, and stays 0 until
     * then.
     */
    private int dataStockForm_ = 0;
    public static final int DATA_STOCK_FORM_FILE    = 1;
    public static final int DATA_STOCK_FORM_DB        = 2;

    private ServerBasicConfig() {
    }
    public static ServerBasicConfig getInstance() {
        // Created on the first call; every later call returns the same object.
        if( instance_ == null ) {
            instance_ = new ServerBasicConfig();
        }
        return instance_;
    }
    public void readFile(String pFileName) throws Exception {
        String value = null;
        String dirName = null;
        String fileName = null;
        Properties props = null;
        Properties dbProps = null;
        // 設定ファイル読み込み
        props = new Properties();
        try (FileInputStream propsIn = new FileInputStream(pFileName)) {
            props.load(propsIn);
        }
        value = getStringValue(props,"DBInfoConfFilePath");
        // Only the last "/"-separated segment is kept and appended directly to the configuration
        // directory, so any directory in the setting is ignored. For example,
        // "conf/db/dbinfo.properties" becomes the directory string followed by
        // "dbinfo.properties".
        String[] valueSplit = value.split("/");
        dirName = BizXCleanerProperties.getDirectoryConf();
        fileName = valueSplit[valueSplit.length - 1];
        dirName = dirName + fileName;
        // DB接続情報ファイル読み込み
        dbProps = new Properties();
        try (FileInputStream dbPropsIn = new FileInputStream(dirName)) {
            dbProps.load(dbPropsIn);
        }
        // Driver
        database_driver_ = getStringValue(dbProps,"DriverName");
        if(database_driver_.length() == 0) {
            throw new Exception("値がありません。[DriverName]");
        }
        // URL
        database_url_ = getStringValue(dbProps,"URL");
        // URL must be non-empty after trimming, while the UserId and Password keys read next must
        // exist but may be empty.
        if(database_url_.length() == 0) {
            throw new Exception("値がありません。[URL]");
        }
        // ユーザ名
        database_userId_ = getStringValue(dbProps,"UserId");
        // パスワード
        database_password_ = getStringValue(dbProps,"Password");

        // DataStockForm comes from the main file, not the DB info file. It must parse as an int
        // and then be 1 or 2, so "3" parses but fails at the switch.
        value = getStringValue(props,"DataStockForm");
        // DBデータ格納形態フラグ名
        try {
            dataStockForm_ = Integer.parseInt(value);
        }
        catch(Exception e) {
            throw new Exception("値が不正です。[DataStockForm]");
        }
        switch(dataStockForm_) {
            case DATA_STOCK_FORM_FILE:
            case DATA_STOCK_FORM_DB:
                break;
            default:
                throw new Exception("値が不正です。[DataStockForm]");
        }
    }

    private String getStringValue(Properties pProps, String pKey) throws Exception {
        String ret = null;
        try {
            // getProperty returns null for a missing key and the trim then throws; the catch turns
            // that into a missing-key Exception that keeps the cause. Values that are present come
            // back trimmed.
            ret = pProps.getProperty(pKey).trim();
        }
        catch(Exception e) {
            throw new Exception("キーがありません。["+pKey+"]",e);
        }
        return ret;
    }

    // 設定系接続系----------------------------------------
    public void setDatabase_driver(String pDriver) {
        database_driver_ = pDriver;
    }
    public void setDatabase_url(String pUrl) {
        database_url_ = pUrl;
    }
   public void setDatabase_userId(String pUserId) {
        database_userId_ = pUserId;
    }
   public void setDatabase_password(String pPassword) {
        database_password_ = pPassword;
    }
    public void setDataStockForm(int pDataStockForm) {
        // No range check is made here, unlike the 1-or-2 test in readFile.
        dataStockForm_ = pDataStockForm;
    }
    // 取得系接続系----------------------------------------
    public String getDatabase_driver() {
        return database_driver_;
    }
    public String getDatabase_url() {
        return database_url_;
    }
    public String getDatabase_userId() {
        return database_userId_;
    }
    public String getDatabase_password() {
        return database_password_;
    }
    public int getDataStockForm() {
        return dataStockForm_;
    }

}
