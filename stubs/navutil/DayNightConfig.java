// Stand-in for the navigation SDK's day/night config: the sunrise/sunset offsets (minutes) from the remote switch, off when unset.
package navutil;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public final class DayNightConfig {
    public static final String TOGGLE_SUN_TIME_EXTRA = "hawaii_daynight_sun_time_extra";

    private DayNightConfig() {
    }

    public static boolean isSunTimeExtraEnabled() {
        IToggle toggle = Apollo.getToggle(TOGGLE_SUN_TIME_EXTRA);
        return toggle != null && toggle.allow();
    }

    /** Minutes added to the sunrise (may be negative), as text. */
    public static String getSunriseExtra() {
        return param("sunrise_extra");
    }

    /** Minutes added to the sunset (may be negative), as text. */
    public static String getSunsetExtra() {
        return param("sunset_extra");
    }

    private static String param(String key) {
        IToggle toggle = Apollo.getToggle(TOGGLE_SUN_TIME_EXTRA);
        return toggle == null ? "0" : String.valueOf(toggle.getExperiment().getParam(key, "0"));
    }
}
