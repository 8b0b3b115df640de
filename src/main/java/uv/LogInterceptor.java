package uv;

public interface LogInterceptor {

    class Type {
        public static final int LOG = 1;
        public static final int REPLACE = 2;
    }

    /**
     * Receives a log line tagged with one of the Type constants.
     */
    void onLog(int type, String log);

    /**
     * Returns a replacement string for the given host and payload; NONE always returns null.
     */
    String onReplace(int type, String host, byte[] log);

    /**
     * No-op default: logs nothing and never supplies a replacement.
     */
    LogInterceptor NONE = new LogInterceptor() {
        @Override
        public void onLog(int type, String log) {
        }

        @Override
        public String onReplace(int type, String host, byte[] log) {
            return null;
        }
    };

}
