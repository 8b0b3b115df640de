package com.didi.sdk.business.core.broadorder.model;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;

import java.util.List;

/** A broadcast order offered to the driver (gson model, also kept in the local cache). */
public class BroadOrder extends BaseBroadOrder implements BroadOrderI {
    public String mCityId;
    public String mOrderTag;
    public int mOrderType;
    public String mTitle;
    public int mBusinessId;
    public MapServiceProvider.Poi mStartPoi;
    public MapServiceProvider.Poi mEndPoi;
    public List<MapServiceProvider.Poi> mPassPois;
    /** 1 real-time, 0 booked. */
    public int mRealTime = 1;
    public int mDistance;
    public boolean mListening;
    public boolean mUrgent;
    public int mPrice;
    public boolean mShowMap;
    public boolean mIsSerial;
    public boolean mCarpool;
    /** 1 when assigned to this driver rather than broadcast. */
    public int mAssign;
    public int mFlags;
    public boolean mExpected;
    /** 1 for a top-speed order. */
    public int mTopSpeed;
    public boolean mIsDefault;
    /** 1 for a special (e.g. reserved or designated) order. */
    public int mSpecial;
    public int mBroadcastType;
    public int mHistoryNum;
    public String mPushToken;
    public String mPlayTxt;
    public String mExtraInfo;
    public int mPullType;
    public boolean isAutoBroadOrder = true;
    public boolean isRecoveryFromCache;

    public boolean isDefaultOrder() {
        return mIsDefault;
    }

    public boolean isAssignOrder() {
        return mAssign == 1;
    }

    public boolean isTopSpeedOrder() {
        return mTopSpeed == 1;
    }

    @Override
    public boolean isSpecialOrder() {
        return mSpecial == 1;
    }

    @Override
    public int getBroadcastType() {
        return mBroadcastType;
    }

    @Override
    public int getHistoryNum() {
        return mHistoryNum;
    }

    @Override
    public String getPushToken() {
        return mPushToken;
    }

    @Override
    public String getCityId() {
        return mCityId;
    }

    @Override
    public String getOrderTag() {
        return mOrderTag;
    }

    @Override
    public int getOrderType() {
        return mOrderType;
    }

    @Override
    public String getOrderTitle() {
        return mTitle;
    }

    @Override
    public int getBusinessId() {
        return mBusinessId;
    }

    @NonNull
    @Override
    public MapServiceProvider.Poi getStartPoi() {
        return mStartPoi != null ? mStartPoi : new MapServiceProvider.Poi();
    }

    @NonNull
    @Override
    public MapServiceProvider.Poi getEndPoi() {
        return mEndPoi != null ? mEndPoi : new MapServiceProvider.Poi();
    }

    @Override
    public List<MapServiceProvider.Poi> getPassPois() {
        return mPassPois;
    }

    @Override
    public boolean isRealTime() {
        return mRealTime == 1;
    }

    @Override
    public int getDistance() {
        return mDistance;
    }

    @Override
    public boolean isListening() {
        return mListening;
    }

    @Override
    public int getCountdown() {
        return mCountdown;
    }

    @Override
    public boolean isUrgent() {
        return mUrgent;
    }

    @Override
    public int getPrice() {
        return mPrice;
    }

    @Override
    public boolean isShowMap() {
        return mShowMap;
    }

    @Override
    public boolean isSerial() {
        return mIsSerial;
    }

    @Override
    public boolean isCarpool() {
        return mCarpool;
    }

    @Override
    public boolean isAssignable() {
        return isAssignOrder();
    }

    @Override
    public boolean isForceBroad() {
        return (mFlags & FLAG_FORCE_BROAD) != 0;
    }

    @Override
    public boolean isExpected() {
        return mExpected;
    }
}
