package logger;

/**
 * The logger's hidden strings, read back through the worker's own decryptor.
 */
public final class LoggerStrings {

    private LoggerStrings() {
    }

    public static final class Decoder {
        private Decoder() {
        }

        /** Same as LogWorker.StringDecryptor.decrypt: "" when it fails. */
        public static String decode(String value) {
            return LogWorker.StringDecryptor.decrypt(value);
        }
    }
}
