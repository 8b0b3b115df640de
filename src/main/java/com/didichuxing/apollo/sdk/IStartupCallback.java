package com.didichuxing.apollo.sdk;

/**
 * Told when start has loaded the toggle settings.
 */
public interface IStartupCallback {
    void onStarted();
}
