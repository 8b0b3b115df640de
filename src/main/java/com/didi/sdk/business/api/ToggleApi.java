package com.didi.sdk.business.api;

import org.json.JSONObject;

/** The app's switches. */
public interface ToggleApi {

    /** One switch: whether it is on, and its params. */
    final class Toggle {

        private final String name;
        private final boolean allow;
        private final Params params;

        Toggle(String name, boolean allow, JSONObject params) {
            this.name = name;
            this.allow = allow;
            this.params = new Params(params);
        }

        public String getName() {
            return name;
        }

        public boolean isEnabled() {
            return allow;
        }

        public boolean isAllowed() {
            return allow;
        }

        public boolean allow() {
            return allow;
        }

        public boolean isOn() {
            return allow;
        }

        public boolean isOpen() {
            return allow;
        }

        public Params getParams() {
            return params;
        }
    }

    /** Params of a switch. */
    final class Params {

        private final JSONObject values;

        Params(JSONObject values) {
            this.values = values;
        }

        public int getIntParam(String key, int defaultValue) {
            return values.has(key) ? values.optInt(key, defaultValue) : defaultValue;
        }

        public String getStringParam(String key, String defaultValue) {
            return values.has(key) ? values.optString(key, defaultValue) : defaultValue;
        }
    }
}
