package ik;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * App-wide feature flags read from the remote toggles.
 */
public final class AppFlags {

    public static final AppFlags INSTANCE = new AppFlags();

    public static final String TOGGLE_CALL_MODULE = "hhdriver_call_module";

    private AppFlags() {
    }

    /**
     * Whether the call module is on, so the app's own service holder is registered; off when the
     * toggle is unset.
     */
    public boolean isCallModuleEnabled() {
        return Apollo.getToggle(TOGGLE_CALL_MODULE).allow();
    }
}
