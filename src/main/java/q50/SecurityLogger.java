package q50;

/**
 * Each log method only calls isEnabled and discards the result, so nothing is written and the tag
 * and message go unused.
 */
public class SecurityLogger {

  public static final String TAG = "SecurityChecker";

  public static void error(String tag, String msg) {
    // Passes a null throwable to the three-argument form.
    SecurityLogger.error(tag, msg, null);
  }

  public static void info(String msg) {
    SecurityLogger.log(TAG, msg);
  }

  public static void log(String tag, String msg) {
    CommonUtils.isEnabled();
  }

  public static void warn(String tag, String msg) {
    CommonUtils.isEnabled();
  }

  public static void trace(String tag, String msg) {
    CommonUtils.isEnabled();
  }

  public static void trace(String msg) {
    trace(TAG, msg);
  }

  public static void verbose(String msg) {
    verbose(TAG, msg);
  }

  public static void verbose(String tag, String msg) {
    CommonUtils.isEnabled();
  }

  public static void error(String tag, String msg, Throwable throwable) {
    CommonUtils.isEnabled();
  }

}
