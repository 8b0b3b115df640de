package config;

/** The listener that receives every line c30.MasLogger logs (null: none). */
public final class LogListenerHolder {
    public static volatile PrintLogListener iPrintLogListener;

    public interface PrintLogListener {
        void printLog(int priority, String message, Throwable throwable);
    }

    private LogListenerHolder() {
    }
}
