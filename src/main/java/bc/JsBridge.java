package bc;

/** The page's bridge: calls from the page into exported native methods, and calls and answers back into the page. */
public interface JsBridge {

    /** Runs the page's call (an invoke message); the method's result, or null. */
    Object invokeNativeMethod(String msg, String invokeFrom);

    void executeCallJs(String jsCommond);

    void callJs(String targetNamespace, String targetMethod, Object... args);

    void callbackJs(String callbackId, String callbackValue);

    /** The page's answer to an earlier callJs with a callback. */
    void handleResponse(String callbackString);
}
