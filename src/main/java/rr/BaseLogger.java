package rr;

import com.didi.sdk.logging.HeaderType;
import com.didi.sdk.logging.Level;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for ILogger implementations. Every level reports enabled, and each varargs method turns its
 * arguments into a map and delegates to the matching Map method.
 */
public abstract class BaseLogger implements ILogger {
    public HeaderType headerType;
    public String tag;

    public BaseLogger(String tag) {
        this.headerType = HeaderType.SHORT;
        this.tag = tag;
    }

    /**
     * The tag is the fully qualified class name, e.g. "rr.BaseLogger".
     */
    public BaseLogger(Class<?> cls) {
        this.headerType = HeaderType.SHORT;
        this.tag = cls.getName();
    }

    @Override
    public String getName() {
        return this.tag;
    }

    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    @Deprecated
    public HeaderType getHeaderType() {
        return this.headerType;
    }

    @Override
    @Deprecated
    public void setHeaderType(HeaderType headerType) {
        this.headerType = headerType;
    }

    // Pairs up alternating keys and values; a trailing unpaired element is ignored
    public static Map<?, ?> toMap(Object... keyValuePairs) {
        if (keyValuePairs == null) {
            return null;
        }
        Map<Object, Object> map = new HashMap<>();
        // Example: ("a", 1, "b") has length 3, so only i = 0 runs, giving {a=1}. A repeated key
        // keeps its last value.
        for (int i = 0; i < keyValuePairs.length - 1; i += 2) {
            map.put(keyValuePairs[i], keyValuePairs[i + 1]);
        }
        return map;
    }

    public static Map<?, ?> copyMap(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }

    /**
     * level does not affect the text. Example: "hi" with {k=v} gives " hi||k=v". A null message
     * with no args gives " _undef||_msg=null". Entry order follows HashMap iteration, not argument
     * order.
     */
    public String formatMessage(Level level, String message, Map<?, ?> args) {
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        if (message == null) {
            message = "_undef";
        }
        sb.append(message);
        if (args == null || args.isEmpty()) {
            sb.append("||");
            sb.append("_msg=null");
        } else {
            for (Map.Entry<?, ?> entry : args.entrySet()) {
                sb.append("||");
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    @Override
    public void setName(String name) {
        // A null or empty name is ignored and the current tag is kept.
        if (name != null && name.length() != 0) {
            this.tag = name;
        }
    }

    @Override
    public void warn(String message, Object... args) {
        // A null args array reaches warnMap as a null map.
        warnMap(message, toMap(args));
    }

    @Override
    public void debug(String message, Object... args) {
        debugMap(message, toMap(args));
    }

    @Override
    public void trace(String message, Object... args) {
        traceMap(message, toMap(args));
    }

    @Override
    public void info(String message, Object... args) {
        infoMap(message, toMap(args));
    }

    @Override
    public void error(String message, Object... args) {
        errorMap(message, toMap(args));
    }
}
