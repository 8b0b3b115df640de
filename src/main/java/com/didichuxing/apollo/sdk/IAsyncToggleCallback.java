package com.didichuxing.apollo.sdk;

/**
 * Receives a toggle asked for with getToggleAsync.
 */
public interface IAsyncToggleCallback {
    void onToggle(IToggle toggle);
}
