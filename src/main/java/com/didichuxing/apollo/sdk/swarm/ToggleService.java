package com.didichuxing.apollo.sdk.swarm;

import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

/**
 * Toggle lookup and state listener registration, behind an interface so callers need not depend on
 * Apollo's static API.
 */
public interface ToggleService {
    /**
     * Boxed return type, so implementations may yield null instead of false.
     */
    Boolean allow(String toggleId);

    IToggle getToggle(String toggleId);


    void addToggleStateListener(OnToggleStateChangeListener onToggleStateChangeListener);


    void removeToggleStateListener(OnToggleStateChangeListener onToggleStateChangeListener);
}
