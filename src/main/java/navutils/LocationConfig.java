package navutils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/** How the navigation takes the current location: by the new lookup (recent fixes only) and how recent. */
public final class LocationConfig {
    public static final String TOGGLE = "nav_get_current_location_new";

    private LocationConfig() {
    }

    public static boolean isGetCurrentLocationNewEnabled() {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        return toggle != null && toggle.allow();
    }

    /** Seconds a fix stays valid (parameter valid_seconds of the switch; 30 without it). */
    public static int getLocationValidSeconds() {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        return toggle != null && toggle.allow() ? toggle.getExperiment().getParam("valid_seconds", 30) : 30;
    }
}
