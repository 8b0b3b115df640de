package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

/** Page tracking contract. */
public interface PageTracker {

    /** Names the fragments of one business; null for fragments it does not know. */
    interface PageNameResolver {
        String getFragmentPageName(Fragment fragment);
    }
}
