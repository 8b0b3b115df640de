package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/**
 * Experiment backed by the "params" object of a toggle in the config server's answer. A value is turned
 * into the type of the default; a missing or unconvertible value gives the default.
 */
public class ExperimentImpl implements IExperiment {
    public final JSONObject params;

    public ExperimentImpl(JSONObject params) {
        this.params = params == null ? new JSONObject() : params;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        if (key == null || !params.has(key) || params.isNull(key)) {
            return defaultValue;
        }
        Object raw = params.opt(key);
        if (defaultValue == null) {
            return (T) raw;
        }
        try {
            Object v;
            if (defaultValue instanceof String) {
                v = String.valueOf(raw);
            } else if (defaultValue instanceof Integer) {
                v = raw instanceof Number ? ((Number) raw).intValue() : Integer.parseInt(String.valueOf(raw).trim());
            } else if (defaultValue instanceof Long) {
                v = raw instanceof Number ? ((Number) raw).longValue() : Long.parseLong(String.valueOf(raw).trim());
            } else if (defaultValue instanceof Float) {
                v = raw instanceof Number ? ((Number) raw).floatValue() : Float.parseFloat(String.valueOf(raw).trim());
            } else if (defaultValue instanceof Double) {
                v = raw instanceof Number ? ((Number) raw).doubleValue() : Double.parseDouble(String.valueOf(raw).trim());
            } else if (defaultValue instanceof Boolean) {
                v = raw instanceof Boolean ? raw : Boolean.parseBoolean(String.valueOf(raw).trim());
            } else if (defaultValue.getClass().isInstance(raw)) {
                v = raw;
            } else {
                return defaultValue;
            }
            return (T) v;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Override
    public <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject o = new JSONObject();
        try {
            o.put("params", params);
        } catch (org.json.JSONException ignored) {
            // the key is a non-null string
        }
        return o;
    }
}
