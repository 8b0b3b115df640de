package com.didi.security.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/** The security SDK's remote switches: a toggle's state and its parameters, from the app's Apollo toggles. */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /** Whether toggle key is on; def when the toggle can't be read. */
    public static boolean getBoolean(String key, boolean def) {
        IToggle toggle = Apollo.getToggle(key);
        return toggle == null ? def : toggle.allow();
    }

    /** Parameter param of toggle key when it is on; def otherwise. */
    public static String getString(String key, String param, String def) {
        IToggle toggle = Apollo.getToggle(key);
        if (toggle == null || !toggle.allow()) {
            return def;
        }
        IExperiment experiment = toggle.getExperiment();
        return experiment == null ? def : experiment.getString(param, def);
    }
}
