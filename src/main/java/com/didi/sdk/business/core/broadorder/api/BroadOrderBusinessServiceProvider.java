package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;

/** The broadcast-order business, registered by its implementation. */
public interface BroadOrderBusinessServiceProvider {

    IBroadOrderCache getBroadOrderCache();

    /** Reports an order that a filter dropped, with the filter's type value. */
    void reportFilteredOrder(BroadOrderI order, int filterType);

    boolean isInBroadOrderPage(Activity activity);

    /** True when the page may listen for orders. */
    boolean isBlockedPage(Activity activity);

    boolean isBroadcasting();

    @Nullable
    BroadOrderI getCurrentBroadOrder();

    PageNameResolver getPageNameResolver();

    PageTypeResolver getPageTypeResolver();

    interface RecoveryCallback {
        void onFound();

        void onNotFound();

        void onError();
    }

    /** Names this business's fragments; null for others. */
    interface PageNameResolver {
        @Nullable
        String resolvePageName(@Nullable Fragment fragment);
    }

    /** Page type of this business's screens; null for others. */
    interface PageTypeResolver {
        @Nullable
        String getActivityPageType(Activity activity);

        @Nullable
        String getFragmentPageType(Fragment fragment);
    }
}
