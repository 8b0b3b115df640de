// Stand-in for the on-device AI engine's recognition result: the model's output for one image.
package com.didi.aoe.model;

public class RecognitionResult {
    private final Object result;

    public RecognitionResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
