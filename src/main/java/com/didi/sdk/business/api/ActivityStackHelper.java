package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** The activity on top. */
public final class ActivityStackHelper {

    private static final ActivityStackHelper INSTANCE = new ActivityStackHelper();

    private ActivityStackHelper() {
    }

    public static ActivityStackHelper getInstance() {
        return INSTANCE;
    }

    public static ActivityStackHelper get() {
        return INSTANCE;
    }

    public FragmentActivity getTopActivity() {
        return AppHub.topFragmentActivity();
    }
}
