package com.didichuxing.apollo.sdk;

/**
 * Experiment of a toggle that is off or not set: it has no parameters.
 */
public class EmptyExperiment extends ExperimentImpl {
    public EmptyExperiment() {
        super(null);
    }
}
