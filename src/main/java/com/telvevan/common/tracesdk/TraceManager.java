package com.telvevan.common.tracesdk;

/** The trace SDK's session handle; the location manager keeps a reference to one while it traces. */
public class TraceManager {
}
