package com.didi.sdk.business.api;

/** Settings the business modules share: the host and app id of the verification services, and their tracker. */
public final class BusinessHub {

    private static final BusinessHub INSTANCE = new BusinessHub();

    private volatile Config config = new Config();

    private BusinessHub() {
    }

    public static BusinessHub getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config == null ? new Config() : config;
    }

    /** Reports verification outcomes; set by the app, may be absent. */
    public interface Tracker {
        void onFaceError(int bizCode, int code, String sessionId);

        void onVerifyFailed(int bizCode, String sessionId, FaceApi.ResultModel result);

        void onFaceResult(int bizCode, int code, String sessionId);
    }

    public static class Config {
        private String host;
        private String appId;
        private Tracker tracker;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public Tracker getTracker() {
            return tracker;
        }

        public void setTracker(Tracker tracker) {
            this.tracker = tracker;
        }
    }
}
