// Stand-in for the logging SDK's log file kinds: each kind names its files.
package com.didi.sdk.logging;

public enum Type {
    LOGBACK("logback");

    public final String fileName;

    Type(String fileName) {
        this.fileName = fileName;
    }
}
