// Stand-in for the safety OneSDK detect session: holds its config and the last result handed to it.
package com.didi.safety.onesdk.business;

import org.json.JSONObject;

public class DetectSession {
    private final Config config;
    public ye.ResultCode lastResult;
    public JSONObject lastData;

    public DetectSession(Config config) {
        this.config = config != null ? config : new Config();
    }

    public Config getConfig() {
        return config;
    }

    public void onDetectResult(ye.ResultCode resultCode, JSONObject data) {
        this.lastResult = resultCode;
        this.lastData = data;
    }

    /** Screen orientation of the capture. */
    public static class Config {
        public boolean vertical;

        public boolean isVertical() {
            return vertical;
        }
    }
}
