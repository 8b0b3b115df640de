// Stand-in for the logging SDK's queued write actions: each knows its level, tag and command and gives the text line it writes.
package com.didi.sdk.logging.logger2.action;

import com.didi.sdk.logging.Level;

public abstract class LoggerAction {
    public Level level = Level.INFO;
    public String tag;
    public String cmd;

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
    public abstract String format();

    protected String header() {
        return level.name + " " + (tag == null ? "" : tag) + (cmd == null ? "" : "/" + cmd) + ": ";
    }
}
