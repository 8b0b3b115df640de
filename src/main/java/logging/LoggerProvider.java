package logging;

/** Named loggers of the logging SDK. */
public final class LoggerProvider {
    private LoggerProvider() {
    }

    public static logger.Logger getLogger(String name) {
        return com.didi.sdk.logging.LoggerFactory.getLogger(name);
    }
}
