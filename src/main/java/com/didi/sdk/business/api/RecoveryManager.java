package com.didi.sdk.business.api;

import com.didi.sdk.tools.utils.Schedulers;

/**
 * Runs what the business parts restore from a former process: each registered recovery runs once, on the
 * main thread after the registering code has returned.
 */
public final class RecoveryManager {

    private static final RecoveryManager INSTANCE = new RecoveryManager();

    public interface Recovery {
        void recover();
    }

    public static RecoveryManager getInstance() {
        return INSTANCE;
    }

    public void register(final Recovery recovery) {
        Schedulers.post(recovery::recover);
    }
}
