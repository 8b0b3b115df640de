// Stand-in for the logging SDK's on/off log level: FULL prints everything, NONE prints nothing.
package com.didi.sdk.log;

public enum LogLevel {
    FULL,
    NONE
}
