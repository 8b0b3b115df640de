package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** The activity on top. */
public final class ActivityService {

    private static final ActivityService INSTANCE = new ActivityService();

    private ActivityService() {
    }

    public static ActivityService getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getTopActivity() {
        return AppHub.topFragmentActivity();
    }
}
