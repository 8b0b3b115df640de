// Stand-in for the logging SDK's sink interface: the calls a named log sink answers (levels, events, maps, throwables, header).
package logsink;

import com.didi.sdk.logging.HeaderType;

import java.util.Map;

public interface LogSink {
    HeaderType getHeaderType();
    String getName();
    boolean isDebugEnabled();
    boolean isErrorEnabled();
    boolean isInfoEnabled();
    boolean isTraceEnabled();
    boolean isWarnEnabled();
    void debug(String format, Object... args);
    void debugEvent(String format, Object... args);
    void debugWithMap(String msg, Map<?, ?> map);
    void debugWithThrowable(String s, Throwable throwable);
    void error(String format, Object... args);
    void errorEvent(String format, Object... args);
    void errorWithMap(String msg, Map<?, ?> map);
    void errorWithThrowable(String msg, Throwable tr);
    void info(String format, Object... args);
    void infoEvent(String format, Object... args);
    void infoWithMap(String msg, Map<?, ?> map);
    void infoWithThrowable(String msg, Throwable tr);
    void printMessage(String msg);
    void println(String message);
    void setHeaderType(HeaderType headerType);
    void trace(String format, Object... args);
    void traceEvent(String format, Object... args);
    void traceWithMap(String msg, Map<?, ?> map);
    void traceWithThrowable(String msg, Throwable tr);
    void warn(String format, Object... args);
    void warnEvent(String format, Object... args);
    void warnWithMap(String msg, Map<?, ?> map);
    void warnWithThrowable(String msg, Throwable tr);
    void write(byte[] log);
}
