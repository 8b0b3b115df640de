// Stand-in for the on-device AI engine's model response: the result of a run and its timing.
package com.didi.aoe.model;

public class ModelResponse<T> {
    private T result;
    private PerformanceData performance;

    public void setResult(T result) {
        this.result = result;
    }

    public void setPerformanceData(PerformanceData performanceData) {
        this.performance = performanceData;
    }
}
