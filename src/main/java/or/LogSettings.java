package or;

import com.didi.sdk.log.LogLevel;

public final class LogSettings {
    /**
     * Defaults: 2 stack frames, thread info shown, no frame offset, full log level.
     */
    public int methodCount = 2;
    public boolean showThreadInfo = true;
    public int methodOffset = 0;
    public LogLevel logLevel = LogLevel.FULL;

    public int getMethodCount() {
        return methodCount;
    }

    public LogSettings setMethodCount(int methodCount) {
        // Negative counts clamp to zero, so -3 becomes 0.
        this.methodCount = methodCount < 0 ? 0 : methodCount;
        return this;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogSettings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    public int getMethodOffset() {
        return methodOffset;
    }

    /**
     * The offset is stored as given, with no clamping.
     */
    public LogSettings setMethodOffset(int offset) {
        methodOffset = offset;
        return this;
    }

    public LogSettings setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }
}
