package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

/**
 * Settings from the wsg_time_sign toggle. Both values default to 0 if the experiment omits them.
 */
public class SignTimeApolloConfig extends SafetyApollo.ApolloConfig {

    @Override
    public String getToggleName() {
        return "wsg_time_sign";
    }

    @Override
    public String buildConfig() {
        // Stays null if building fails, so nothing is cached.
        String cfg = null;
        try {
            JSONObject json = new JSONObject();
            IToggle toggle = Apollo.getToggle(getToggleName(), false);
            if (null != toggle && toggle.allow()) {
                // allow is 1 with the toggle on even when there is no experiment.
                json.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (null != experiment) {
                    json.put("sign_time_threshold", experiment.getInt("sign_time_threshold", 0));
                    json.put("rate", experiment.getDouble("rate", 0.0));
                }
            } else {
                json.put("allow", 0);
            }
            cfg = json.toString();
        } catch (Throwable e) {
        }
        return cfg;
    }
}
