package q70;

/**
 * 日志控制
 */
public class Logger {

	@Deprecated
	public static final String DEFAULT_TAG = "";

	public static LogPrinter logger = null;
	public static boolean enabled = false;

	/**
	 * 注入log类
	 */
	public static void setLogger(LogPrinter lg) {
		logger = lg;
	}

	/**
	 * 启用log
	 */
	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	@Deprecated
	public static void debug(String msg) {
		debug(DEFAULT_TAG, msg);
	}

	@Deprecated
	public static void info(String msg) {
		error(DEFAULT_TAG, msg);
	}

	public static void error(String tag, String msg) {
		LogPrinter current = logger;
		if(enabled && current != null) {
			current.e(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		LogPrinter current = logger;
		if(enabled && current != null) {
			current.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		LogPrinter current = logger;
		if(enabled && current != null) {
			current.i(tag, msg);
		}
	}

	public static void verbose(String tag, String msg) {
		LogPrinter current = logger;
		if(enabled && current != null) {
			current.v(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		LogPrinter current = logger;
		if(enabled && current != null) {
			current.w(tag, msg);
		}
	}
}
