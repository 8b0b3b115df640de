package com.didi.sdk.business.core.orderselector.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.PageTracker;

/**
 * The order-selector business, registered by its implementation (META-INF/services).
 */
public interface OrderSelectorBusinessServiceProvider {

    /** The selector's grab state, as its page publishes it. */
    final class StrivingStatus {
    }

    /** The diversion the selector page was opened with. */
    final class CyborgDiversionInfo {
    }

    void setStrivingStatus(@NonNull LiveData<StrivingStatus> strivingStatus);

    @Nullable
    LiveData<StrivingStatus> getStrivingStatus();

    void setCyborgDiversionInfo(@NonNull LiveData<CyborgDiversionInfo> cyborgDiversionInfo);

    @Nullable
    LiveData<CyborgDiversionInfo> getCyborgDiversionInfo();

    /** True while the selector page in front is grabbing an order. */
    boolean isStrivingOrder();

    /** Names the selector's pages. */
    @NonNull
    PageTracker.PageNameResolver getPages();

    void openOrderSelector(int type, Context context, String module, @Nullable String orderId, @Nullable String userId,
                           @Nullable String phone);

    void closeOrderSelector(Activity activity);
}
