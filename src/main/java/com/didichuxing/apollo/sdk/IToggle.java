package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.jsbridge.IJson;

/**
 * One named toggle: on or off, with the experiment parameters that come with it.
 */
public interface IToggle extends IJson {
    boolean allow();

    boolean isAllow();

    boolean isEnabled();

    IExperiment getExperiment();
}
