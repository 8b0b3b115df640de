package com.didi.sdk.business.api;

import x6.FeatureSwitchManager;

/**
 * The app's feature switch, read as {@code FeatureSwitch.get().isEnabled()}: on when the
 * registered x6.FeatureSwitch says so, off when none is registered.
 */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static FeatureSwitchManager get() {
        return FeatureSwitchManager.getInstance();
    }
}
