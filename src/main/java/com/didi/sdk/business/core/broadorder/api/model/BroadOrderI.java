package com.didi.sdk.business.core.broadorder.api.model;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

public interface BroadOrderI {
    /**
     * Bit flag value 2, meant to be combined with other flags by bitwise OR and tested with AND.
     */
    int FLAG_FORCE_BROAD = 1 << 1;

    String getCityId();

    String getOrderId();

    String getOid();

    int getBroadcastType();

    int getHistoryNum();

    String getPushToken();

    boolean isSpecialOrder();

    String getOrderTag();

    int getOrderType();

    String getOrderTitle();

    int getBusinessId();

    @NonNull
    MapServiceProvider.Poi getStartPoi();

    @NonNull
    MapServiceProvider.Poi getEndPoi();

    /**
     * May be null or empty when the order has no stops; callers should check before iterating.
     */
    List<MapServiceProvider.Poi> getPassPois();

    boolean isRealTime();

    int getDistance();

    boolean isListening();

    int getCountdown();

    boolean isUrgent();

    int getPrice();

    boolean isShowMap();

    boolean isSerial();

    boolean isCarpool();

    boolean isAssignable();
    boolean isForceBroad();

    boolean isExpected();
}
