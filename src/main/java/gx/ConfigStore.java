package gx;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/** Reads the remote toggles: whether one is on, and its params. */
public class ConfigStore {

    public static boolean isEnabled(String toggleName) {
        IToggle toggle = Apollo.getToggle(toggleName);
        return toggle != null && toggle.allow();
    }

    /** The toggle's param {@code key}, or {@code def} when the toggle is off or the param unset. */
    public static Object getParam(String toggleName, String key, Object def) {
        IToggle toggle = Apollo.getToggle(toggleName);
        if (toggle == null || !toggle.allow()) {
            return def;
        }
        IExperiment experiment = toggle.getExperiment();
        return experiment == null ? def : experiment.getParam(key, def);
    }
}
