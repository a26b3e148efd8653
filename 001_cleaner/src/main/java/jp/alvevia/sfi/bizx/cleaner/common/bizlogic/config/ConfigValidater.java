/*
 * Checks the values held by the configuration objects and stops at the first bad one by throwing
 * an Exception whose message names the setting. The public validate methods read CleanerConfig or
 * ClientBasicConfig through getInstance, so those must already hold their values, and they pass
 * each value to the private checks, which build on each other: checkUnit runs the required and
 * non-negative checks before its own range test. Required values that pass are written to the log
 * at level 5, so a run shows the settings checked up to the point of failure.
 */
package jp.alvevia.sfi.bizx.cleaner.common.bizlogic.config;

import java.util.ArrayList;

import jp.alvevia.sfi.bizx.cleaner.common.bizlogic.log.LogWriter;

public class ConfigValidater {

    // ================================================================
    // 検査用 private メソッド（スタティック）
    // ================================================================

    // 必須値入力チェック
    private static void checkRequiredValue(String pStr, String pPropName) throws Exception {
        // Null and the empty string both fail; a string of blanks passes, since the length is
        // tested without trimming.
        if(pStr == null || pStr.length() == 0) {
            throw new Exception("値が設定されていません。"+pPropName);
        }
        // Logged only after the check passes, with level 5 and code DT999, so each accepted value
        // appears in the log next to its setting name.
        LogWriter.getInstance().putLog(5,"DT999","｜"+pPropName+"=["+pStr+"]");
    }

    // 数値入力チェック
    private static void checkNumValue0(String pStr, String pPropName) throws Exception {
        // Accepts any int from 0 up. A null, non-numeric or out-of-int-range string makes parseInt
        // throw, and the catch also takes the negative-value exception thrown inside the try, so
        // both cases give one message. For example, "-1" and "abc" both fail and "0" passes.
        int value = 0;
        try {
            value = Integer.parseInt(pStr);
            if(value < 0) {
                throw new Exception("値が不正です。["+pStr+"] "+pPropName);
            }
        }
        catch(Exception e) {
            throw new Exception("値が不正です。["+pStr+"] "+pPropName);
        }
    }
    /**
     * Same as checkNumValue0 except that 0 is also rejected, so only values of 1 and above pass;
     * it is used for keepDate.
     */
    private static void checkNumValue1(String pStr, String pPropName) throws Exception {
        int value = 0;
        try {
            value = Integer.parseInt(pStr);
            if(value <= 0) {
                throw new Exception("値が不正です。["+pStr+"] "+pPropName);
            }
        }
        catch(Exception e) {
            throw new Exception("値が不正です。["+pStr+"] "+pPropName);
        }
    }

    // 単位チェック
    private static void checkUnit(String pStr, String pPropName) throws Exception {
        // These run first so the parseInt in the switch can no longer throw; after that only 1 to
        // 4 pass, so "5" fails at the switch while "-2" already fails in checkNumValue0.
        checkRequiredValue(pStr,pPropName);
        checkNumValue0(pStr,pPropName);
        switch(Integer.parseInt(pStr)) {
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                throw new Exception("値が不正です。["+pStr+"] "+pPropName);
        }
    }

    // フォーマッタ形式チェック
    public static void checkFormatter(String pStr, String pPropName) throws Exception {
        // Requires "yyyy"; "dd" is allowed only with "MM", and "HH" only with both "MM" and "dd".
        // Only these substrings are tested, so other characters are not checked. For example,
        // "yyyyMMddHH" and "yyyyMM" pass, "yyyyHH" fails at the HH test, and "MMdd" fails for
        // lacking "yyyy".
        checkRequiredValue(pStr,pPropName);
        boolean bolm = false;
        boolean bold = false;
        // bolm can only become true inside this yyyy branch, so the later dd and HH tests also
        // depend on yyyy being present.
        if(pStr.indexOf("yyyy") >= 0) {
            if(pStr.indexOf("MM") >= 0) {
                bolm = true;
            }
        }
        else  {
            throw new Exception("値が不正です。["+pStr+"] "+pPropName);
        }
        if(pStr.indexOf("dd") >= 0) {
            if(bolm == false) {
                throw new Exception("値が不正です。["+pStr+"] "+pPropName);
            }
            bold = true;
        }
        if(pStr.indexOf("HH") >= 0) {
            if(bolm == false || bold == false) {
                throw new Exception("値が不正です。["+pStr+"] "+pPropName);
            }
        }
    }

    // ================================================================
    // 各設定ファイルごと（スタティック）
    // ================================================================

    // クリーナ設定 検査
    public static void validateCleanerConfig() throws Exception {
        String            type        = null;
        CleanerConfig             cleanerConfig;
        ArrayList<CleanerConfig_Target> targetConfList;
        CleanerConfig_Target           targetConf;
        int                 i;
        // 設定取得
        cleanerConfig = CleanerConfig.getInstance();
        // The header line names the cleaner config file, so the per-value lines that
        // checkRequiredValue logs afterwards can be matched to it.
        LogWriter.getInstance().putLog(5,"DT999","◆"+BizXCleanerProperties.getInstance().getCleanerConfigFileName()+"設定値");
        // ターゲットタグ設定値 読み取り
        targetConfList = cleanerConfig.getBizXCleanerConfigTargets();
        // Targets are checked in list order and the first failure ends the whole validation; an
        // empty list passes with nothing checked.
        for(i=0;i<targetConfList.size();i++) {
            targetConf = targetConfList.get(i);
            // タイプ 読み取り/共通検査
            type = targetConf.getType();
            checkRequiredValue(type,"files/targetタグ type属性");
            // After these two checks the type is a non-negative int, so the parseInt in the switch
            // cannot throw.
            checkNumValue0(type,"files/targetタグ type属性");
            // タイプ別検査
            switch(Integer.parseInt(type)) {
                case 1:
                    checkRequiredValue(targetConf.getFolder(),"files/targetタグ type=["+type+"] folder属性");
                    break;
                // --------------------------------------------------------------------------------
                case 2:
                    checkRequiredValue(targetConf.getFolder(),"files/targetタグ type=["+type+"] folder属性");
                    checkRequiredValue(targetConf.getKeyWordFirstPos(),"files/targetタグ type=["+type+"] keyWordFirstPos属性");
                    checkNumValue0(targetConf.getKeyWordFirstPos(),"files/targetタグ type=["+type+"] keyWordFirstPos属性");
                    checkRequiredValue(targetConf.getKeyWord(),"files/targetタグ type=["+type+"] keyWord属性");
                    break;
                // --------------------------------------------------------------------------------
                case 3:
                    checkRequiredValue(targetConf.getFolder(),"files/targetタグ type=["+type+"] folder属性");
                    checkUnit(targetConf.getUnit(),"files/targetタグ type=["+type+"] unit属性");
                    checkRequiredValue(targetConf.getKeepDate(),"files/targetタグ type=["+type+"] keepDate属性");
                    // keepDate must be at least 1, unlike the position fields, which may be 0.
                    checkNumValue1(targetConf.getKeepDate(),"files/targetタグ type=["+type+"] keepDate属性");
                    break;
                case 4:
                    checkRequiredValue(targetConf.getFolder(),"files/targetタグ type=["+type+"] folder属性");
                    checkRequiredValue(targetConf.getDateStrFirstPos(),"files/targetタグ type=["+type+"] dateStrFirstPos属性");
                    checkNumValue0(targetConf.getDateStrFirstPos(),"files/targetタグ type=["+type+"] dateStrFirstPos属性");
                    // checkFormatter runs its own required check, so formatter needs no separate
                    // checkRequiredValue call.
                    checkFormatter(targetConf.getFormatter(),"files/targetタグ type=["+type+"] formatter属性");
                    checkUnit(targetConf.getUnit(),"files/targetタグ type=["+type+"] unit属性");
                    checkRequiredValue(targetConf.getKeepDate(),"files/targetタグ type=["+type+"] keepDate属性");
                    checkNumValue1(targetConf.getKeepDate(),"files/targetタグ type=["+type+"] keepDate属性");
                    break;
                case 5:
                    checkRequiredValue(targetConf.getFolder(),"files/targetタグ type=["+type+"] folder属性");
                    checkRequiredValue(targetConf.getKeyWordFirstPos(),"files/targetタグ type=["+type+"] keyWordFirstPos属性");
                    checkNumValue0(targetConf.getKeyWordFirstPos(),"files/targetタグ type=["+type+"] keyWordFirstPos属性");
                    checkRequiredValue(targetConf.getKeyWord(),"files/targetタグ type=["+type+"] keyWord属性");
                    checkUnit(targetConf.getUnit(),"files/targetタグ type=["+type+"] unit属性");
                    checkRequiredValue(targetConf.getKeepDate(),"files/targetタグ type=["+type+"] keepDate属性");
                    checkNumValue1(targetConf.getKeepDate(),"files/targetタグ type=["+type+"] keepDate属性");
                    break;
                case 6:
                    checkRequiredValue(targetConf.getFolder(),"files/targetタグ type=["+type+"] folder属性");
                    checkRequiredValue(targetConf.getKeyWordFirstPos(),"files/targetタグ type=["+type+"] keyWordFirstPos属性");
                    checkNumValue0(targetConf.getKeyWordFirstPos(),"files/targetタグ type=["+type+"] keyWordFirstPos属性");
                    checkRequiredValue(targetConf.getKeyWord(),"files/targetタグ type=["+type+"] keyWord属性");
                    checkRequiredValue(targetConf.getDateStrFirstPos(),"files/targetタグ type=["+type+"] dateStrFirstPos属性");
                    checkNumValue0(targetConf.getDateStrFirstPos(),"files/targetタグ type=["+type+"] dateStrFirstPos属性");
                    checkFormatter(targetConf.getFormatter(),"files/targetタグ type=["+type+"] formatter属性");
                    checkUnit(targetConf.getUnit(),"files/targetタグ type=["+type+"] unit属性");
                    checkRequiredValue(targetConf.getKeepDate(),"files/targetタグ type=["+type+"] keepDate属性");
                    checkNumValue1(targetConf.getKeepDate(),"files/targetタグ type=["+type+"] keepDate属性");
                    break;
                case 9:
                    break;
                // --------------------------------------------------------------------------------
                default:
                    throw new Exception("値が不正です。["+type+"] "+"files/targetタグ type属性");
            }
        }
    }

    // RefefenceServer検査
    public static void validateReferenceServerConfig() throws Exception {
        // なにもせず終わり。
    }

    // RefefenceClient検査
    public static void validateReferenceClientConfig() throws Exception {
        // Unlike the cleaner checks, these tests are written inline and log nothing; they use the
        // same messages as checkRequiredValue and checkNumValue0.
        String             value     = null;
        ClientBasicConfig basicConf = ClientBasicConfig.getInstance();
        // データベース設定値 読み取り
        value = basicConf.getDatabase_driver();
        // Driver and URL must be non-empty, while the user ID and password below may be absent.
        if(basicConf.getDatabase_driver() == null || basicConf.getDatabase_driver().length() == 0) {
            throw new Exception("値が設定されていません。database/driverタグ");
        }
        value = basicConf.getDatabase_url();
        if(basicConf.getDatabase_url() == null || basicConf.getDatabase_url().length() == 0) {
            throw new Exception("値が設定されていません。database/urlタグ");
        }
        // A missing user ID or password is replaced with an empty string on the config object
        // itself, so later readers of ClientBasicConfig get "" instead of null.
        if(basicConf.getDatabase_userId() == null) {
            basicConf.setDatabase_userId("");
        }
        if(basicConf.getDatabase_password() == null) {
            basicConf.setDatabase_password("");
        }
        value = basicConf.getDatabase_maxPoolCount();
        if(value == null || value.length() == 0) {
            throw new Exception("値が設定されていません。database/maxPoolCountタグ");
        }
        // As in checkNumValue0, the catch also takes the negative-value exception and rethrows it
        // with the same message, so "-1" and "x" give one error; 0 is accepted.
        try {
            if(Integer.parseInt(value) < 0) {
                throw new Exception("値が不正です。["+value+"] "+"database/maxPoolCountタグ");
            }
        }
        catch(Exception e) {
            throw new Exception("値が不正です。["+value+"] "+"database/maxPoolCountタグ");
        }
        // 履歴設定値 読み取り
        value = basicConf.getHistory_term();
        // term follows the same rule as maxPoolCount: it must be present and be a non-negative
        // int.
        if(value == null || value.length() == 0) {
            throw new Exception("値が設定されていません。historyタグ term属性");
        }
        try {
            if(Integer.parseInt(value) < 0) {
                throw new Exception("値が不正です。["+value+"] "+"historyタグ term属性");
            }
        }
        catch(Exception e) {
            throw new Exception("値が不正です。["+value+"] "+"historyタグ term属性");
        }
    }

}
