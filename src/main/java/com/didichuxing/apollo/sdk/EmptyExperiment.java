package com.didichuxing.apollo.sdk;

/**
 * Experiment of a toggle that is off or not set: it has no parameters.
 */
public class EmptyExperiment extends ExperimentImpl {
    public EmptyExperiment() {
        super(null);
    }

    /** No parameters: the JSON view has no "params". */
    @Override
    public org.json.JSONObject toJsonObject() {
        return new org.json.JSONObject();
    }
}
