package rr;

import com.didi.sdk.logging.HeaderType;

import java.util.Map;

/** The logger contract the file loggers implement: each level as args, map or throwable. */
public interface ILogger {
    String getName();

    void setName(String name);

    HeaderType getHeaderType();

    void setHeaderType(HeaderType headerType);

    boolean isTraceEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void trace(String msg, Object... args);

    void debug(String msg, Object... args);

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void error(String msg, Object... args);

    void traceArgs(String msg, Object... args);

    void debugArgs(String msg, Object... args);

    void infoArgs(String msg, Object... args);

    void warnArgs(String msg, Object... args);

    void errorArgs(String msg, Object... args);

    void traceMap(String msg, Map<?, ?> map);

    void debugMap(String msg, Map<?, ?> map);

    void infoMap(String msg, Map<?, ?> map);

    void warnMap(String msg, Map<?, ?> map);

    void errorMap(String msg, Map<?, ?> map);

    void traceThrowable(String msg, Throwable t);

    void debugThrowable(String msg, Throwable t);

    void infoThrowable(String msg, Throwable t);

    void warnThrowable(String msg, Throwable t);

    void errorThrowable(String msg, Throwable t);

    void println(String line);

    void write(byte[] bytes);
}
