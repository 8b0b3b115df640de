// Stand-in for the analytics SDK's toggle service interface, which the app answers with its toggles.
package com.didichuxing.omega.sdk.init.impl;

public interface IOmegaToggleService {

    void addToggleStateChangeListener(ToggleStateChangeListener listener);

    void removeToggleStateChangeListener(ToggleStateChangeListener listener);

    boolean allow(String toggleKey);

    <T> T getParams(String toggleKey, String paramKey, T defVal);

    interface ToggleStateChangeListener {
        void onStateChanged();
    }
}
