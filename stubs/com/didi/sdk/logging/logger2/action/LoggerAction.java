// Stand-in for the logging SDK's queued log action: its kind, level, tag, command and text, and the line it writes.
package com.didi.sdk.logging.logger2.action;

import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.Type;

public class LoggerAction {

    public enum Action {
        WRITE_FORMAT, WRITE_BYTES, WRITE_MAP, WRITE_CONTENT, FLUSH
    }

    private Action action;
    public Level level = Level.INFO;
    public String tag;
    public String cmd;
    private String content;
    private final Type type = Type.LOGBACK;

    protected LoggerAction() {
    }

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

    public void setLevel(Level level) {
        if (level != null) {
            this.level = level;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /** The line to write (without line end), or null when the action writes nothing. */
    public String format() {
        return content == null ? null : header() + content;
    }

    protected String header() {
        return level.name + " " + (tag == null ? "" : tag) + (cmd == null ? "" : "/" + cmd) + ": ";
    }
}
