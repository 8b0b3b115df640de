package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** The activity on top. */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getTopActivity() {
        return AppHub.topFragmentActivity();
    }

    public FragmentActivity getFragmentActivity() {
        return AppHub.topFragmentActivity();
    }
}
