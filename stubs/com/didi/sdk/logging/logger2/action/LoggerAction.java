// Stand-in for the logging SDK's queued log action: its kind, level, tag, file kind and text.
package com.didi.sdk.logging.logger2.action;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.Type;

public class LoggerAction {

    public enum Action {
        WRITE_FORMAT, WRITE_BYTES, WRITE_MAP, WRITE_CONTENT, FLUSH
    }

    private final Action action;
    private final Level level;
    private final String tag;
    private final String content;
    private final Type type = Type.LOGBACK;

    public LoggerAction(Action action, Level level, String tag, String content) {
        this.action = action;
        this.level = level;
        this.tag = tag;
        this.content = content;
    }

    public Action getAction() {
        return action;
    }

    public Level getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public Type getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /** A flush is always valid; any other action needs its kind. */
    public boolean isValid() {
        return action != null;
    }
}
