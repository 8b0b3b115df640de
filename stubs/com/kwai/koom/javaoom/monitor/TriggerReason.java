// Stand-in for the KOOM heap monitor's trigger reason: why a heap dump was taken.
package com.kwai.koom.javaoom.monitor;

public class TriggerReason {
    public enum DumpReason {
        MANUAL_TRIGGER,
        HEAP_OVER_THRESHOLD
    }

    public final DumpReason dumpReason;

    public TriggerReason(DumpReason dumpReason) {
        this.dumpReason = dumpReason;
    }
}
