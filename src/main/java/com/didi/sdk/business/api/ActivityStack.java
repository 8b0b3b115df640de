package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** The activity on top. */
public final class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public FragmentActivity getTopActivity() {
        return AppHub.topFragmentActivity();
    }
}
