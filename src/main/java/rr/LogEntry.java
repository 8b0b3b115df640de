package rr;

import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Level;

import java.util.Date;
import java.util.Locale;

import zr.DateFormatter;

/**
 * A text log record; only format() and the accessors work, while toBytes() throws.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogEntry extends LogItem {

    public static final class Builder {

        public String tag;

        /**
         * Defaults to true, so message formatting and the header apply unless turned off.
         */
        public boolean parameterized = true;

        public String message;

        public Date timestamp;

        public Object[] args;

        public Level level;

        public int threadId;

        public String loggerName;

        public static Builder create() {
            return new Builder();
        }

        /**
         * Fields are copied once; later builder changes don't affect the entry, but the args array
         * is shared, not copied.
         */
        public LogEntry build() {

            final LogEntry logEntry = new LogEntry();

            logEntry.timestamp = this.timestamp;
            logEntry.level = this.level;
            logEntry.threadId = this.threadId;
            logEntry.message = this.message;
            logEntry.loggerName = this.loggerName;
            logEntry.tag = this.tag;
            logEntry.args = this.args;
            logEntry.parameterized = this.parameterized;

            return logEntry;
        }

        public Builder setParameterized(boolean parameterized) {
            this.parameterized = parameterized;
            return this;
        }

        public Builder setArgs(Object[] args) {
            this.args = args;
            return this;
        }

        public Builder setLoggerName(String loggerName) {
            this.loggerName = loggerName;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTimestamp(Date timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setThreadId(int id) {
            this.threadId = id;
            return this;
        }
    }

    public Date timestamp;

    public int threadId;

    public String message;

    public String loggerName;

    public String tag;

    public Object[] args;

    public boolean parameterized;


    public LogEntry() {
    }

    @Override
    public byte[] toBytes() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String format() {

        String format;
        // Arguments are applied only when parameterized and non-empty; a bad format string or
        // mismatched args falls back to the raw message instead of throwing.
        if (parameterized && args != null && args.length > 0) {
            try {
                format = String.format(Locale.getDefault(), message, args);
            } catch (Exception e) {
                format = message;
            }
        } else {
            format = message;
        }

        // Header: time, pid-thread, tag, level/logger, then the message
        String write;
        // An empty or null text gets no header and is returned as is; unparameterized entries are
        // also emitted bare.
        if (parameterized && !TextUtils.isEmpty(format)) {
            write = DateFormatter.format(timestamp)
                    + " "
                    + Process.myPid()
                    + "-"
                    + threadId
                    + " "
                    + tag
                    + " "
                    + level.name
                    + "/"
                    + loggerName
                    + ": "
                    + format;
        }

        else {
            write = format;
        }

        return write;
    }

    @Override
    public String getLoggerName() {
        return loggerName;
    }

    @Override
    public String getMessage() {
        // Unlike format(), this applies args even when parameterized is false, and it never adds
        // the header.
        if (args == null || args.length <= 0) {
            return message;
        }

        try {
            return String.format(Locale.getDefault(), message, args);
        } catch (Exception e) {
            return message;
        }
    }
}
