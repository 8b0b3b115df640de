package rr;

import java.util.Map;

/**
 * Every method has an empty body. Calls compile and return, but nothing is logged and no argument
 * is read.
 */
@sr.Keep
@Deprecated
public class LogFacade {
    /**
     * Each level (trace, debug, info, warn, error) has Args, Map, Throwable and Format forms, plus
     * Tag variants that take an explicit tag.
     */
    public static void traceTagThrowable(String tag, String fmt, Throwable t) {}
    public static void traceArgs(String fmt, Object... args) {}
    public static void traceTagArgs(String tag, String fmt, Object... args) {}
    public static void traceTagMap(String tag, String fmt, Map<?, ?> map) {}
    public static void traceThrowable(String fmt, Throwable t) {}
    public static void debugTagArgs(String tag, String fmt, Object... args) {}
    public static void debugTagMap(String tag, String fmt, Map<?, ?> map) {}
    public static void debugThrowable(String fmt, Throwable t) {}
    public static void debugArgs(String fmt, Object... args) {}
    public static void infoTagArgs(String tag, String fmt, Object... args) {}
    public static void warnTagArgs(String tag, String fmt, Object... args) {}
    public static void traceMap(String fmt, Map<?, ?> map) {}
    public static void debugMap(String fmt, Map<?, ?> map) {}
    public static void infoTagMap(String tag, String fmt, Map<?, ?> map) {}
    public static void infoThrowable(String fmt, Throwable t) {}
    public static void infoArgs(String fmt, Object... args) {}
    public static void infoMap(String fmt, Map<?, ?> map) {}
    public static void warnTagMap(String tag, String fmt, Map<?, ?> map) {}
    public static void warnMap(String fmt, Map<?, ?> map) {}
    public static void warnArgs(String fmt, Object... args) {}
    public static void debugTagThrowable(String tag, String fmt, Throwable t) {}
    public static void errorMap(String fmt, Map<?, ?> map) {}
    public static void infoTagThrowable(String tag, String fmt, Throwable t) {}
    public static void errorTagMap(String tag, String fmt, Map<?, ?> map) {}
    public static void warnThrowable(String fmt, Throwable t) {}
    public static void errorTagArgs(String tag, String fmt, Object... args) {}
    public static void warnTagThrowable(String tag, String fmt, Throwable t) {}
    /**
     * Format and Args variants share one signature and behave identically here, since neither has
     * a body. Callers still pay to build their arguments, because Java evaluates them before the
     * call.
     */
    public static void traceTagFormat(String tag, String fmt, Object... args) {}
    public static void debugTagFormat(String tag, String fmt, Object... args) {}
    public static void errorArgs(String fmt, Object... args) {}
    public static void errorThrowable(String fmt, Throwable t) {}
    public static void infoTagFormat(String tag, String fmt, Object... args) {}
    public static void warnTagFormat(String tag, String fmt, Object... args) {}
    public static void errorTagThrowable(String tag, String fmt, Throwable t) {}
    public static void traceFormat(String fmt, Object... args) {}
    public static void debugFormat(String fmt, Object... args) {}
    public static void infoFormat(String fmt, Object... args) {}
    public static void warnFormat(String fmt, Object... args) {}
    public static void errorTagFormat(String tag, String fmt, Object... args) {}
    public static void errorFormat(String fmt, Object... args) {}
}
