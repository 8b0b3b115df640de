// Stand-in for the logging SDK's settings: what goes to the console and what to files.
package com.didi.sdk.logging;

public class LoggerConfig {
    public Level consoleLevel = Level.INFO;
    public Level fileLevel = Level.DEBUG;
    public boolean encrypt = false;
    public boolean writeFlag = false;
    /** Unset (null): the log writer's defaults apply. */
    public Boolean fileEnabled = null;
    public Boolean consoleEnabled = null;

    public Level consoleLevel() {
        return consoleLevel;
    }

    public Level fileLevel() {
        return fileLevel;
    }

    public Level getConsoleLevel() {
        return consoleLevel;
    }

    public Level getFileLevel() {
        return fileLevel;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean getWriteFlag() {
        return writeFlag;
    }

    public Boolean getFileEnabled() {
        return fileEnabled;
    }

    public Boolean getConsoleEnabled() {
        return consoleEnabled;
    }
}
