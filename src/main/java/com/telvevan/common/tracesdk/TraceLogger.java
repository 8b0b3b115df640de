package com.telvevan.common.tracesdk;

/** Log sink of the Wi-Fi hotspot track. */
public interface TraceLogger {
    void log(String log);
}
