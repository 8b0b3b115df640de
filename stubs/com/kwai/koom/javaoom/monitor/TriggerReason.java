// Stand-in for the OOM monitor library's trigger reason: why a heap dump was taken (no served version of the library with this 1.x API was found).
package com.kwai.koom.javaoom.monitor;

public class TriggerReason {
    public enum DumpReason {
        MANUAL_TRIGGER,
        HEAP_OVER_THRESHOLD,
        FD_OVER_THRESHOLD,
        THREAD_OVER_THRESHOLD,
        FAST_HUGE_MEMORY_ALLOC
    }
}
