package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

/**
 * Settings from the wsg_time_wsgenv toggle: keyword, field name, two thresholds and a rate.
 */
public class WsgenvTimeApolloConfig extends SafetyApollo.ApolloConfig {

    @Override
    public String getToggleName() {
        return "wsg_time_wsgenv";
    }

    @Override
    public String buildConfig() {
        String cfg = null;
        try {
            JSONObject json = new JSONObject();
            IToggle toggle = Apollo.getToggle(getToggleName(), false);

            if (null != toggle && toggle.allow()) {
                json.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (null != experiment) {
                    // String fields default to "", numbers to 0, when the experiment lacks them.
                    json.put("event_type_keyword", experiment.getString("event_type_keyword", ""));
                    json.put("wsgenv_time_threshold", experiment.getInt("wsgenv_time_threshold", 0));
                    json.put("field_time_threshold", experiment.getInt("field_time_threshold", 0));
                    json.put("field", experiment.getString("field", ""));
                    json.put("rate", experiment.getDouble("rate", 0.0));
                }
            } else {
                // When the toggle is off, only allow=0 is written, so getters fall back to their
                // defaults.
                json.put("allow", 0);
            }
            cfg = json.toString();
        } catch (Throwable e) {
        }
        return cfg;
    }

}
