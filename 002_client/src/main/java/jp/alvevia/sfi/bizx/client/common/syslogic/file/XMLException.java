/*
 * Carries a file or XML-processing failure as a checked exception holding a numeric error code,
 * the class and method names where it arose, optional extra text and an optional underlying
 * exception. The three shorter constructors all delegate to the five-argument one and leave the
 * parts they lack null. Nothing is passed to the Exception superclass, so the standard message and
 * cause stay unset and callers read these values through the getters. getErrorString combines the
 * stored fields into one readable message whose fixed Japanese description is chosen by the code.
 */
package jp.alvevia.sfi.bizx.client.common.syslogic.file;

public class XMLException extends Exception
{
    /**
     * Expected to be one of the ERR_ constants below; any other int is still accepted and falls to
     * the generic message in getErrorString.
     */
    private final int errorCode;
    private final String className;
    private final String methodName;
    private final String addtional;
    /**
     * Held in a separate field rather than as the Throwable cause, so it appears only through
     * getException.
     */
    private final Exception exception;

    /**
     * The codes run consecutively from 1000 to 1018, and getErrorString has one case for each;
     * ERR_NON is the code for "no error has occurred".
     */
    public static final int ERR_NON = 1000;
    public static final int ERR_IN_CLASS = 1001;
    public static final int ERR_FILE_NOT_FOUND = 1002;
    public static final int ERR_FILE_CANNOT_READ = 1003;
    public static final int ERR_FILE_CANNOT_WRITE = 1004;
    public static final int ERR_FILE_CANNOT_PARSE = 1005;
    public static final int ERR_PROPERTIES_NOT_READ = 1006;
    public static final int ERR_VIOLATION_SECURITY = 1007;
    public static final int ERR_XPATH_CANNOT_TRANSFORM = 1008;
    public static final int ERR_NODE_NOT_FOUND = 1009;
    public static final int ERR_IO_EXCEPTION = 1010;
    public static final int ERR_SERVER_NOT_FOUND = 1011;
    public static final int ERR_FORMATTYPE_NOT_FOUND = 1012;
    public static final int ERR_DOCUMENTTYPE_NOT_FOUND = 1013;
    public static final int ERR_PARSER_CONFIGURATION = 1014;
    public static final int ERR_TRANSFORMER_CONFIGURATION = 1015;
    public static final int ERR_TRANSFORMER = 1016;
    public static final int ERR_DIFFERENT_ROOT_NODE = 1017;
    public static final int ERR_ESSENTIAL_NODE_NOT_FOUND = 1018;

    public XMLException(int errorCode, String className, String methodName) {
        this(errorCode, className, methodName, null, null);
    }

    public XMLException(int errorCode, String className, String methodName, String addtional) {
        this(errorCode, className, methodName, addtional, null);
    }

    public XMLException(int errorCode, String className, String methodName, Exception exception) {
        this(errorCode, className, methodName, null, exception);
    }

    /**
     * No argument is checked, so any of the four object arguments may be null.
     */
    public XMLException(int errorCode, String className, String methodName, String addtional, Exception exception) {
        this.errorCode = errorCode;
        this.className = className;
        this.methodName = methodName;
        this.addtional = addtional;
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getAdditional() {
        return addtional;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Example: code 1002, class "Reader", method "load" and extra text "x" give "1002:" plus the
     * file-not-found text, then "\nReader.load\nx\n".
     */
    public String getErrorString() {
        // The leading newline puts the class.method location on its own line after the
        // description; a null class or method name is printed as "null".
        StringBuffer buffer = new StringBuffer("\n" + className + "." + methodName + "\n");
    	// Null or empty extra text adds no line, so the message then ends right after the location
    	// line.
    	if(addtional != null && !addtional.equals("")) buffer.append(addtional + "\n");
    	switch (errorCode) {
    		case ERR_NON: return errorCode + ":" + "エラーは発生していません。" + buffer.toString();
    		case ERR_IN_CLASS: return errorCode + ":" + "クラス内でエラーが発生しました。" + buffer.toString();
    		case ERR_FILE_NOT_FOUND: return errorCode + ":" + "ファイルが見つかりません。" + buffer.toString();
    		case ERR_FILE_CANNOT_READ: return errorCode + ":" + "ファイルが読込不可能です" + buffer.toString();
    		case ERR_FILE_CANNOT_WRITE: return errorCode + ":" + "ファイルが書込不可能です。" + buffer.toString();
    		case ERR_FILE_CANNOT_PARSE: return errorCode + ":" + "ファイルがXMLとして読込めません。" + buffer.toString();
    		case ERR_PROPERTIES_NOT_READ: return errorCode + ":" + "プロパティファイルの読込に失敗しました。" + buffer.toString();
    		case ERR_VIOLATION_SECURITY: return errorCode + ":" + "セキュリティに違反しました。" + buffer.toString();
    		case ERR_XPATH_CANNOT_TRANSFORM: return errorCode + ":" + "XPathで指定されたタグがありません。" + buffer.toString();
    		case ERR_NODE_NOT_FOUND: return errorCode + ":" + "タグが見つかりません。" + buffer.toString();
    		case ERR_IO_EXCEPTION: return errorCode + ":" + "入出力エラーが発生しました。" + buffer.toString();
    		case ERR_SERVER_NOT_FOUND: return errorCode + ":" + "サーバが登録されていません。" + buffer.toString();
    		case ERR_FORMATTYPE_NOT_FOUND: return errorCode + ":" + "フォーマットタイプが登録されていません。" + buffer.toString();
    		case ERR_DOCUMENTTYPE_NOT_FOUND: return errorCode + ":" + "ドキュメントタイプが登録されていません。" + buffer.toString();
    		case ERR_PARSER_CONFIGURATION: return errorCode + ":" + "要求された構成を満たすDocumentBuilderを生成できません。" + buffer.toString();
    		case ERR_TRANSFORMER_CONFIGURATION: return errorCode + ":" + "Templates オブジェクトの構築に失敗しました。" + buffer.toString();
    		case ERR_TRANSFORMER: return errorCode + ":" + "変換中に回復不能なエラーが発生しました。" + buffer.toString();
    		case ERR_DIFFERENT_ROOT_NODE: return errorCode + ":" + "ルートノードがファイルと違います。" + buffer.toString();
    		case ERR_ESSENTIAL_NODE_NOT_FOUND: return errorCode + ":" + "必須ノードがありません。" + buffer.toString();
    		// Any code outside 1000–1018 gets a generic unexpected-error text but still shows its
    		// raw number first.
    		default: return errorCode + ":" + "予期せぬエラーが発生しました" + buffer.toString();
    	}
    }
    
}
