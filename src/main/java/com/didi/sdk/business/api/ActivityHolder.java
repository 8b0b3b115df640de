package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** The activity on top. */
public final class ActivityHolder {

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getCurrentActivity() {
        return AppHub.topFragmentActivity();
    }

    public FragmentActivity getTopActivity() {
        return AppHub.topFragmentActivity();
    }
}
