package com.didichuxing.apollo.sdk.swarm.impl;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.apollo.sdk.swarm.ToggleService;

public class ToggleServiceImpl implements ToggleService {

    @Override
    public Boolean allow(String toggleId) {
        // Dereferences the toggle directly, so if Apollo.getToggle ever returns null this throws
        // instead of returning false.
        return Apollo.getToggle(toggleId).allow();
    }

    @Override
    public IToggle getToggle(String toggleId) {
        return Apollo.getToggle(toggleId);
    }

    @Override
    public void addToggleStateListener(OnToggleStateChangeListener onToggleStateChangeListener) {
        Apollo.addToggleStateListener(onToggleStateChangeListener);
    }

    @Override
    public void removeToggleStateListener(OnToggleStateChangeListener onToggleStateChangeListener) {
        Apollo.removeToggleStateListener(onToggleStateChangeListener);
    }
}
