// Stand-in for the on-device AI engine's model response: the result of a run and its timing.
package com.didi.aoe.model;

public class hundredsixtyninelzbzc_2<T> {
    private T result;
    private PerformanceData performance;

    public void hundredsixtyninepjvdafsd(T result) {
        this.result = result;
    }

    public void hundredsixtynineymxpzymyc(PerformanceData performanceData) {
        this.performance = performanceData;
    }
}
