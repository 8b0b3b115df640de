// Stand-in for the on-device AI engine's timing of a model run: the duration of each step in ms.
package com.didi.aoe.model;

public class PerformanceData {
    private long[] durations;

    public void setDurations(long[] durationsMs) {
        this.durations = durationsMs;
    }
}
