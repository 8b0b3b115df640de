package com.telvevan.common.tracesdk;

/** Log sink of the Wi-Fi hotspot trace. */
public interface TraceLogListener {
    void log(String msg);
}
