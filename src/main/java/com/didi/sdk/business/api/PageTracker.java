package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Page tracking contract. */
public interface PageTracker {

    /** Names the fragments and screens of one business; null for those it does not know. */
    interface PageNameResolver {
        String getFragmentPageName(Fragment fragment);

        String getActivityPageName(Activity act);
    }
}
