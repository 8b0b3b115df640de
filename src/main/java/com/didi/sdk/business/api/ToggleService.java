package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** The app's switches by name. */
public final class ToggleService {

    private static final ToggleService INSTANCE = new ToggleService();

    private ToggleService() {
    }

    public static ToggleService getInstance() {
        return INSTANCE;
    }

    /** The switch; one the app doesn't name takes defaultValue. */
    public ToggleApi.Toggle getToggle(String name, boolean defaultValue) {
        return LocalToggles.get(name, defaultValue);
    }

    /** The switch; one the app doesn't name is off. */
    public ToggleApi.Toggle get(String name) {
        return LocalToggles.get(name, false);
    }

    /** Told a remote toggle's current state. */
    public interface ToggleObserver {
        void onToggle(IToggle toggle);
    }

    /**
     * Tells the observer the remote toggle's state now, and again each time the toggles change.
     */
    public void observeToggle(String name, ToggleObserver observer) {
        observer.onToggle(Apollo.getToggle(name));
        Apollo.addToggleStateChangeListener(() -> observer.onToggle(Apollo.getToggle(name)));
    }
}
