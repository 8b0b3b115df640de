package com.didichuxing.apollo.sdk.observer;

/**
 * Called after the toggle settings were loaded again and changed.
 */
public interface OnToggleStateChangeListener {
    void onStateChanged();
}
