package com.didi.sdk.business.api;

import java.util.Map;

/** Contracts of the server-sent config. */
public interface ConfigServiceProvider {

    /** The config entries, each read as the given type. */
    interface ConfigStore {

        <T> T getConfig(String key, Class<T> type);

        /** Told when the config changes. */
        interface ConfigObserver {
            void onConfigChanged(ConfigStore configStore);
        }
    }

    /** A callback the server asks the app to call: its URL and params. */
    final class ApiCallbackInfo {
        private final String callbackUrl;
        private final Map<String, Object> callbackParam;

        public ApiCallbackInfo(String callbackUrl, Map<String, Object> callbackParam) {
            this.callbackUrl = callbackUrl;
            this.callbackParam = callbackParam;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public Map<String, Object> getCallbackParam() {
            return callbackParam;
        }
    }
}
