package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Toggle access under the names its Kotlin callers use: the current state of a named toggle, and
 * an observer told again on each change of the toggle store.
 */
public final class ToggleWatcher {
    private static final ToggleWatcher INSTANCE = new ToggleWatcher();

    private ToggleWatcher() {
    }

    public static ToggleWatcher getInstance() {
        return INSTANCE;
    }

    public interface Observer {
        void onChange(Toggles.Toggle toggle);
    }

    public Toggles.Toggle getToggle(final String name, final Observer observer) {
        if (observer != null) {
            Apollo.addToggleStateChangeListener(() -> observer.onChange(Toggles.of(Apollo.getToggle(name))));
        }
        return Toggles.of(Apollo.getToggle(name));
    }
}
