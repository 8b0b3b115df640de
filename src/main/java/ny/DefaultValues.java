package ny;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Current monitor settings from the remote toggles page_speed_enable, launch_speed_enable and
 * net_config (its "config" param); off and empty when unset.
 */
public final class DefaultValues {

    private DefaultValues() {
    }

    public static boolean pageSpeedEnable() {
        return allowed("page_speed_enable");
    }

    public static boolean launchSpeedEnable() {
        return allowed("launch_speed_enable");
    }

    public static String netConfig() {
        try {
            IToggle toggle = Apollo.getToggle("net_config");
            if (toggle != null && toggle.allow()) {
                return toggle.getExperiment().getParam("config", "");
            }
        } catch (RuntimeException ignored) {
            // no toggle store yet: no config
        }
        return "";
    }

    private static boolean allowed(String name) {
        try {
            IToggle toggle = Apollo.getToggle(name);
            return toggle != null && toggle.allow();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
