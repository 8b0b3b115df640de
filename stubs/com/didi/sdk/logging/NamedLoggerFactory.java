// Stand-in for the logging SDK's logger factory of any logger type: named loggers that write to android.util.Log.
package com.didi.sdk.logging;

import android.util.Log;

import java.util.Locale;
import java.util.Map;

import rr.SdkLogger;

public final class NamedLoggerFactory {

    private NamedLoggerFactory() {
    }

    /** The logger of this name, typed as the caller's logger interface (one NamedLogger implements) or as the logging.Logger class it extends. */
    @SuppressWarnings("unchecked")
    public static <T> T getLogger(String name) {
        return (T) new NamedLogger(name);
    }

    /** The logger of a name within a module; its lines carry "module/name". */
    @SuppressWarnings("unchecked")
    public static <T> T getModuleLogger(String module, String name) {
        return (T) new NamedLogger(module == null || module.isEmpty() ? name : module + "/" + name);
    }

    static final class NamedLogger extends logging.Logger implements SdkLogger, logapi.Logger, logger.FormatLogger, logging.LogWriter, logging.AppLogger, rr.LogPrinter {
        private final String name;

        NamedLogger(String name) {
            super(name);
            this.name = name == null ? "" : name;
        }

        private void print(int priority, String msg, Object... args) {
            String text = msg;
            if (msg != null && args != null && args.length > 0) {
                try {
                    text = String.format(Locale.US, msg, args);
                } catch (RuntimeException e) {
                    text = msg;
                }
            }
            Log.println(priority, name, String.valueOf(text));
        }

        private void print(int priority, String msg, Throwable t) {
            Log.println(priority, name, msg + (t == null ? "" : "\n" + Log.getStackTraceString(t)));
        }

        private void print(int priority, String msg, Map<?, ?> map) {
            Log.println(priority, name, msg + " " + map);
        }

        @Override public void logFormat(String format, Object... args) { print(Log.INFO, format, args); }
        @Override public void debug(String msg) { print(Log.DEBUG, msg); }
        @Override public void info(String msg) { print(Log.INFO, msg); }
        @Override public void warn(String msg) { print(Log.WARN, msg); }
        @Override public void error(String msg, Throwable t) { print(Log.ERROR, msg, t); }
        @Override public void error(String msg) { print(Log.ERROR, msg); }
        @Override public String getName() { return name; }
        @Override public boolean hundredsixtyninesageglwf() { return true; }
        @Override public boolean hundredsixtyninecnmae() { return true; }
        @Override public boolean hundredsixtyninegszafuonv() { return true; }
        @Override public boolean hundredsixtyninefpcud() { return true; }
        @Override public HeaderType getHeaderType() { return HeaderType.SHORT; }
        @Override public boolean hundredsixtyninegrxuuixte() { return true; }
        @Override public void hundredsixtyninedshpfys(String msg) { print(Log.VERBOSE, msg); }
        @Override public void hundredsixtyninedzmouzegt(String msg, Object... args) { print(Log.VERBOSE, msg, args); }
        @Override public void hundredsixtynineebxvodf(String msg, Object... args) { print(Log.DEBUG, msg, args); }
        @Override public void hundredsixtynineqgqelbf(String msg, Map<?, ?> map) { print(Log.VERBOSE, msg, map); }
        @Override public void infoArgs(String msg, Object... args) { print(Log.INFO, msg, args); }
        @Override public void hundredsixtynineqpvnmb(String msg, Throwable t) { print(Log.VERBOSE, msg, t); }
        @Override public void warnArgs(String msg, Object... args) { print(Log.WARN, msg, args); }
        @Override public void warnThrowable(String msg, Throwable t) { print(Log.WARN, msg, t); }
        @Override public void hundredsixtyninevekowqbrk(String msg, Map<?, ?> map) { print(Log.WARN, msg, map); }
        @Override public void hundredsixtynineakwkx(String msg, Object... args) { print(Log.DEBUG, msg, args); }
        @Override public void hundredsixtynineaonjhzzal(String msg, Object... args) { print(Log.VERBOSE, msg, args); }
        @Override public void errorArgs(String msg, Object... args) { print(Log.ERROR, msg, args); }
        @Override public void errorThrowable(String msg, Throwable t) { print(Log.ERROR, msg, t); }
        @Override public void hundredsixtynineddhvr(String msg, Throwable t) { print(Log.DEBUG, msg, t); }
        @Override public void hundredsixtyninegunjitn(String msg, Object... args) { print(Log.VERBOSE, msg, args); }
        @Override public void hundredsixtynineymxpzymyc(String msg, Object... args) { print(Log.INFO, msg, args); }
        @Override public void hundredsixtyninesrujz(String msg, Throwable t) { print(Log.INFO, msg, t); }
        @Override public void hundredsixtyninepmbrnhue(String msg, Map<?, ?> map) { print(Log.INFO, msg, map); }
        @Override public void hundredsixtyninelpkfoal(String msg, Map<?, ?> map) { print(Log.DEBUG, msg, map); }
        @Override public void hundredsixtyninexymaon(String msg, Map<?, ?> map) { print(Log.ERROR, msg, map); }
        @Override public void setHeaderType(HeaderType type) { }
        @Override public void hundredsixtyninejvswl(String msg, Object... args) { print(Log.ASSERT, msg, args); }
    }
}
