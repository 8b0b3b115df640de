package com.didi.sdk.business.core.safety.api;

import android.app.Activity;

/** The safety tools that a serving page carries (recording guard, safety centre entry). */
public interface SafetyBusinessServiceProvider {

    /** The page goes: the safety tools shown on it are taken off. */
    void detach(Activity activity);
}
