package l;

/**
 * BT 协议日志入口，当前不输出任何内容
 */
public class BtProtocolLog {

    /**
     * Every method has an empty body, so no message reaches any log regardless of level.
     */
    public static final String TAG = "BT Protocol";

    public static void logInfo(String format) {
    }

    public static void logWarn(String format) {
    }

    public static void logDebug(String format) {
    }

    public static void logError(String format) {
    }
}
