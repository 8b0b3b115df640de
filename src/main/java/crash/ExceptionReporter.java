package crash;

/**
 * Handles uncaught exceptions and can also turn a throwable into a text report.
 */
public interface ExceptionReporter extends Thread.UncaughtExceptionHandler {

    String buildReport(Throwable ex);
}
