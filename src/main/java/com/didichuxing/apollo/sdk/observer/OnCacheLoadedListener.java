package com.didichuxing.apollo.sdk.observer;

/**
 * Callback fired once cached configuration has been loaded; the interface carries no data, so
 * listeners must query state themselves.
 */
public interface OnCacheLoadedListener {
    void onCacheLoaded();
}
