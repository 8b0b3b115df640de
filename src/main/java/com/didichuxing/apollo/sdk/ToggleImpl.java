package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A toggle of the config server's answer; an unset toggle is off with an empty experiment.
 */
public class ToggleImpl implements IToggle {
    public final String name;
    public final boolean allow;
    public final IExperiment experiment;
    public final JSONObject params;

    public ToggleImpl(String name, boolean allow, JSONObject params) {
        this.name = name;
        this.allow = allow;
        this.params = params;
        this.experiment = (allow && params != null) ? new ExperimentImpl(params) : new EmptyExperiment();
    }

    public static ToggleImpl off(String name) {
        return new ToggleImpl(name, false, null);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allow;
    }

    @Override
    public boolean isAllow() {
        return allow;
    }

    @Override
    public boolean isEnabled() {
        return allow;
    }

    @Override
    public IExperiment getExperiment() {
        return experiment;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject o = new JSONObject();
        try {
            o.put("name", name);
            o.put("allow", allow);
            if (allow && params != null) {
                o.put("params", params);
            }
        } catch (JSONException ignored) {
            // keys are non-null strings
        }
        return o;
    }
}
