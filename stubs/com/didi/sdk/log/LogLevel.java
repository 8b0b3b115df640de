// Stand-in for the logging SDK's level of detail: FULL writes every line, NONE writes nothing.
package com.didi.sdk.log;

public enum LogLevel {
    NONE,
    FULL
}
