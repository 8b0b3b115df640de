package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** The activity on top. */
public final class ActivityProvider {

    private static final ActivityProvider INSTANCE = new ActivityProvider();

    private ActivityProvider() {
    }

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getTopActivity() {
        return AppHub.topFragmentActivity();
    }
}
