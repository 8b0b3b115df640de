package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/**
 * Application lifecycle callbacks, each with the process it runs in.
 */
public interface ApplicationLifecycleListener {

    void onCreate(@NonNull ProcessContext ctx);

    /**
     * Called before the process ends, ahead of {@link #onTerminate}.
     */
    void onProcessExit(@NonNull ProcessContext ctx);

    void onTerminate(@NonNull ProcessContext ctx);
}
