package f00;

import androidx.annotation.Nullable;

public class LogUtil {
    public static final String TAG = "DiFace";

    /**
     * Only queries the debug switch; nothing is written.
     */
    public static void logDebug(String tag, String message) {
        DebugSwitch.isDebug();
    }

    /**
     * With no dot, lastIndexOf returns -1 and the whole name is kept, so "a.b.Foo" gives "Foo" and
     * "Foo" stays "Foo".
     */
    public static String getSimpleName(String className) {
        return className.substring(className.lastIndexOf(".") + 1);
    }

    public static String formatMessage(String message, StackTraceElement stackTraceElement) {
        if (stackTraceElement == null) {
            return message;
        }
        String simpleName = getSimpleName(stackTraceElement.getClassName());
        String methodName = stackTraceElement.getMethodName();
        int lineNumber = stackTraceElement.getLineNumber();
        // Example output: "msg at Foo#bar (Foo.java:12)  ", with two trailing spaces.
        return message + " at " + simpleName + "#" + methodName + " (" + stackTraceElement.getFileName() + ":" + lineNumber + ")  ";
    }

    public static void logInfo(String message) {
    }

    public static void logError(String tag, String message, Throwable th) {
        DebugSwitch.isDebug();
    }

    public static void logTrace(String message) {
    }

    public static void logWarn(String message) {
    }

    public static void logFailure(String message, Throwable th) {
    }

    public static void logException(Throwable th) {
        if (DebugSwitch.isDebug() && th != null) {
            th.printStackTrace();
        }
    }

    public static void logNotice(String tag, String message) {
        DebugSwitch.isDebug();
    }

    // Returns the first stack frame after the frames belonging to this class
    @Nullable
    public static StackTraceElement findCallerElement() {
        StackTraceElement stackTraceElement;
        boolean previousInLogUtil = false;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int length = stackTrace.length;
        int i = 0;
        while (true) {
            // Returns null when the stack holds no frame after a LogUtil frame.
            if (i >= length) {
                stackTraceElement = null;
                break;
            } else {
                stackTraceElement = stackTrace[i];
                boolean inLogUtil = stackTraceElement.getClassName().equals(LogUtil.class.getName());
                // Stops at the first non-LogUtil frame that follows a LogUtil frame, which is the
                // caller of the logging method; earlier thread and VM frames are skipped.
                if (previousInLogUtil && !inLogUtil) {
                    break;
                }
                i++;
                previousInLogUtil = inLogUtil;
            }
        }
        return stackTraceElement;
    }

    public static void logWithCaller(String tag, String message) {
        if (DebugSwitch.isDebug()) {
            // The formatted text is built and then discarded.
            formatMessage(message, findCallerElement());
        }
    }
}
