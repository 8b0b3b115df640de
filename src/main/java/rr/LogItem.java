package rr;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Level;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class LogItem {

    public Level level;

    public LogSource source;

    public Level getLevel() {
        return this.level;
    }

    public abstract byte[] toBytes();

    public abstract String format();

    public abstract String getLoggerName();

    public abstract String getMessage();
}
