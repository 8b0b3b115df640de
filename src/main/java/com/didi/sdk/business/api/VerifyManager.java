package com.didi.sdk.business.api;

/**
 * Runs the check before going online for the configured scene: the driver must be signed in
 * (a valid driver info in the session).
 */
public final class VerifyManager {

    private static final VerifyManager INSTANCE = new VerifyManager();

    private final Config config = new Config("start_off");

    private VerifyManager() {
    }

    public static VerifyManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void verify(String scene, Verify.Callback callback) {
        if (SessionManager.getInstance().getDriverInfo() != null
                && SessionManager.getInstance().getDriverInfo().isValid()) {
            callback.onSuccess(new Verify.Result(scene, true, null));
        } else {
            callback.onFailure(new Verify.Result(scene, false, "not signed in"));
        }
    }

    /** Which scene the check runs for. */
    public static final class Config {
        private final String scene;

        Config(String scene) {
            this.scene = scene;
        }

        public String getScene() {
            return scene;
        }
    }
}
