package xg0;

import loctransferapi.LogInterface;

/**
 * Logging is silently skipped until setLogInterface supplies a non-null sink.
 */
public class LocLog {
    public static LogInterface sLogInterface;

    public static void log(String msg) {
        // Copied to a local so that a concurrent reassignment cannot switch sinks between the null
        // check and the call.
        LogInterface logInterface = LocLog.sLogInterface;
        if (logInterface != null) {
            logInterface.log(msg);
        }
    }

    public static void logDebug(String msg) {
        LogInterface logInterface = LocLog.sLogInterface;
        if (logInterface != null) {
            logInterface.logDebug(msg);
        }
    }
}
