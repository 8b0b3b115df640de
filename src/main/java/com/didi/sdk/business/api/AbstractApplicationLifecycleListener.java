package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/**
 * Lifecycle module that does nothing; subclasses override the callbacks they need.
 */
public abstract class AbstractApplicationLifecycleListener implements LifecycleModule {

    @Override
    public void onCreate(@NonNull ProcessContext ctx) {
    }

    @Override
    public void onProcessExit(@NonNull ProcessContext ctx) {
    }

    @Override
    public void onTerminate(@NonNull ProcessContext ctx) {
    }
}
