// Stand-in for the logging SDK's log levels; a higher level number is more severe.
package com.didi.sdk.logging;

public enum Level {
    TRACE(1, "TRACE"),
    DEBUG(2, "DEBUG"),
    INFO(3, "INFO"),
    WARN(4, "WARN"),
    ERROR(5, "ERROR");

    public final int level;
    public final String name;

    Level(int level, String name) {
        this.level = level;
        this.name = name;
    }
}
