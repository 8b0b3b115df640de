package rr;

import com.didi.sdk.logging.HeaderType;

import java.util.Map;

import sr.Public;

/**
 * Most levels come in three forms: varargs arguments, a Map payload, or a Throwable.
 */
@Public
public interface Logger {

    void warnThrowable(String msg, Throwable t);
    void setHeaderType(HeaderType type);
    void verbose(String msg, Object... args);
    void warnMap(String msg, Map<?, ?> t);
    void errorMap(String msg, Map<?, ?> t);
    void trace(String msg, Object... args);
    void logLine(String line);
    void debugMap(String msg, Map<?, ?> t);
    void info(String msg, Object... args);
    void warn(String msg, Object... args);
    String getName();
    HeaderType getHeaderType();
    void critical(String msg, Object... args);
    void wtf(String msg, Object... args);
    void debug(String msg, Object... args);
    void error(String message, Object... args);
    void println(String line);
    void debugThrowable(String msg, Throwable t);
    @Deprecated
    void write(byte[] bytes);
    void verboseThrowable(String msg, Throwable t);
    void verboseMap(String msg, Map<?, ?> t);
    void fatal(String msg, Object... args);
    void infoMap(String msg, Map<?, ?> t);
    /**
     * Enabled checks exist only for info, debug, warn, error and verbose, not for trace, notice,
     * critical, fatal or wtf.
     */
    boolean isInfoEnabled();
    boolean isDebugEnabled();
    void notice(String msg, Object... args);
    boolean isWarnEnabled();
    void errorThrowable(String msg, Throwable t);
    boolean isErrorEnabled();
    void infoThrowable(String msg, Throwable t);
    boolean isVerboseEnabled();
}
