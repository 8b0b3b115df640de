package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

/**
 * Delay values from the wsg_init_report_delay_switcher toggle, cached as JSON by SafetyApollo.
 */
public class InitDelayTimeApolloConfig extends SafetyApollo.ApolloConfig {
    public static final String NAME = "wsg_init_report_delay_switcher";
    public static final String CONFIG_DELAY = "config_delay";
    public static final String INIT_DELAY = "init_delay";

    @Override
    public String getToggleName() {
        return NAME;
    }

    @Override
    public String buildConfig() {
        String cfg = null;
        try {
            JSONObject json = new JSONObject();
            IToggle toggle = Apollo.getToggle(getToggleName(), false);
            if (null != toggle && toggle.allow()) {
                // allow is 1 whenever the toggle is on, even without an experiment; in that case
                // the two delays are simply absent.
                json.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (null != experiment) {
                    json.put(CONFIG_DELAY, experiment.getInt(CONFIG_DELAY, 0));
                    json.put(INIT_DELAY, experiment.getInt(INIT_DELAY, 0));
                }
            } else {
                json.put("allow", 0);
            }

            cfg = json.toString();
        } catch (Throwable e) {
        }
        // Returns null on failure; scheduleSave then skips the write.
        return cfg;
    }
}
