package com.peltelin.driver.order_serving.serving.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.BusinessTrackerHub;
import com.didi.sdk.business.api.DriverInfoHelper;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.carpool.model.TravelInfo;

import order.IOrderInfo;

import common.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w80.BrandConfig;

/**
 * Equality and hash depend only on the order id, so two copies with different status compare equal
 * in sets and maps.
 */
public class NOrderInfo extends CommonNOrderInfo implements order.ServingOrder, order.BaseOrderEntity {

    @SerializedName("base_product_id")
    public String baseProductId;

    @SerializedName("order_list")
    public ArrayList<CommonNOrderInfo> orderList;

    @SerializedName("travel_detail")
    public TravelInfo travelDetail;

    @SerializedName("hh_sfc_type")
    public String hhSfcType;

    @SerializedName("general_intercept_data")
    public InterceptModel generalInterceptData;

    public LocalOrderData mLocalOrderData = new LocalOrderData();

    @Override
    public String cityId() {
        return area;
    }

    public static class LocalOrderData implements Serializable {

        public String mPlusData;
        public long mEndTime;
    }

    public static class TripEndContactBtnControlInfo extends IMServiceProvider.ContactBtnControlInfo {

        public static final int DISABLE = 0;
        public static final int ENABLE = 1;

        @SerializedName("is_im_input")
        public int imEnable = DISABLE;

        public TripEndContactBtnControlInfo() {
            super();
        }

        public TripEndContactBtnControlInfo(int showType) {
            super(showType);
        }

        public boolean isImEnabled() {
            return imEnable == ENABLE;
        }

        @Override
        public String toString() {
            return "TripEndContactBtnControlInfo{" +
                    "imEnable=" + imEnable +
                    ", showType=" + showType +
                    ", interceptMsg='" + interceptMsg + '\'' +
                    '}';
        }
    }

    @Override
    public boolean isCanceled() {
        // Status 7 and 11 both count as canceled.
        return mStatus == 7 || mStatus == 11;
    }

    @Override
    public boolean isServingStatus() {
        // Every status other than 1, 2 and 4 maps to 1025, so only those three statuses count as
        // serving.
        return getBusinessStatus() < 5;
    }

    @Override
    public boolean isBeforeStart() {
        return mStatus == 1;
    }

    @Override
    public boolean isBeforeEnd() {
        return mStatus < 4;
    }

    @Override
    public boolean isTripOver() {
        // Pending accept, 2011, is excluded together with 1, 2 and 4, so unknown statuses count as
        // trip over.
        return mStatus != 1 && mStatus != 2 && mStatus != 4 && mStatus != 2011;
    }

    @Override
    public boolean isNewOrderData() {
        return true;
    }

    @Override
    public boolean isPendingAccept() {
        return mStatus == 2011;
    }

    @Override
    public boolean isBooking() {
        return false;
    }

    @Override
    public boolean isTravelStarted() {
        if (isTravelOrder()) {
            return travelDetail != null && travelDetail.getTravelStatus() != null && travelDetail.getTravelStatus() == 2;
        }
        return false;
    }

    @Override
    public boolean isInTrip() {
        if (isTravelOrder()) {
            // A travel order counts as in trip only at travel status 3 with at least one
            // sub-order.
            return travelDetail != null && travelDetail.getTravelStatus() != null && travelDetail.getTravelStatus() == 3 && !CollectionUtil.isEmpty(orderList);
        }
        return isServingStatus();
    }

    @Override
    public boolean needRecord() {
        return mRecordInfo != null && mRecordInfo.isNeedRecord();
    }

    @Override
    public boolean isRecordable() {
        return needRecord();
    }

    /** Hitch (sfc) orders record for a fixed time after the trip. */
    @Override
    public boolean isFixedRecordTime() {
        return !TextUtil.isEmpty(hhSfcType);
    }

    public boolean isInProgress() {
        return mStatus == 4;
    }

    @Deprecated
    public boolean isValidStatus() {
        return mStatus != 8 && mStatus != 11 && mStatus != 12;
    }

    @Override
    public boolean isTravelFinished() {
        if (isTravelOrder()) {
            // Travel status 4 or higher counts as finished; a missing travel status counts as not
            // finished.
            return travelDetail != null && travelDetail.getTravelStatus() != null && travelDetail.getTravelStatus() >= 4;
        }

        return isTripOver();
    }

    @Override
    public boolean isTravelOrder() {
        return travelDetail != null && !TextUtil.isEmpty(travelDetail.getTravelId());
    }

    @Override
    public String getBaseProductId() {
        return baseProductId;
    }

    @Override
    public int getImProductId() {
        try {
            // A null or non-numeric id gives 0 instead of throwing.
            return Integer.parseInt(mImProductId);
        } catch (Exception e) {
            // ignore
        }

        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof NOrderInfo)) {
            return false;
        }
        NOrderInfo orderInfo = (NOrderInfo) obj;
        // Unlike hashCode, this reads the id through getOrderId, so a subclass overriding
        // getOrderId could make the two disagree.
        return TextUtils.equals(orderInfo.getOrderId(), getOrderId());
    }

    @Override
    public int hashCode() {
        return mOrderId != null ? mOrderId.hashCode() : 0;
    }

    @Override
    public boolean isPaid() {
        return is_pay == 1;
    }

    @Override
    public boolean isTripFinished() {
        return mStatus == 4;
    }

    @Override
    public boolean isAutoOrder() {
        return false;
    }

    @Override
    public boolean isSpecialOrder() {
        return false;
    }

    @Override
    public boolean isImAvailable() {
        return true;
    }

    @Override
    public String getNickName() {
        return mNickName;
    }

    @Override
    public String getPassengerHeadUrl() {
        return mPsgHeadUrl;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public int getOrderType() {
        return mOrderType;
    }

    @Override
    public int getBusinessId() {
        return business_id;
    }

    @Override
    public String getStriveCarLevel() {
        return strive_car_level;
    }

    @Override
    public int getSid() {
        return mSid;
    }

    @Override
    public String getDriverBindData() {
        return mDrvBindData;
    }

    @Override
    public boolean isStarted() {
        return mStatus == 2;
    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public String getImSecretKey() {
        return imSecretKey;
    }

    @Override
    public long getImPassengerId() {
        return im_passenger_id;
    }

    @Override
    public long getDriverId() {
        return DriverInfoHelper.getDriverInfo().getId();
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public int getImTextBackground() {
        return R.drawable.hh_main_im_text_bg;
    }

    @Override
    public int getBusinessStatus() {
        switch (mStatus) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 4:
                return 4;
            default:
                return 1025;
        }
    }

    @Override
    public boolean isCrossCity() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return mStatus == 5;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public String getBrandName() {
        return BrandConfig.getAppName();
    }

    @Override
    public String getBrandColor() {
        return BrandConfig.getFirstColor();
    }

    @Override
    public String getTravelId() {
        if (travelDetail != null) {
            return travelDetail.getTravelId();
        } else {
            return "";
        }
    }

    @Override
    public MapServiceProvider.Poi getFromPoi() {
        return new MapServiceProvider.Poi(mFromLat, mFromLng, mFromAddr, mFromPoiId);
    }

    @Override
    public MapServiceProvider.Poi getToPoi() {
        return new MapServiceProvider.Poi(mToLat, mToLng, mToAddr, mToPoiId);
    }

    @Override
    public List<MapServiceProvider.Poi> getStopoverPois() {
        // Returns null, not an empty list, when there are no stopover points; callers must check
        // for null.
        if (CollectionUtil.isEmpty(stopoverPoints)) {
            return null;
        }

        List<MapServiceProvider.Poi> pois = new ArrayList<>();
        for (StopoverPoint point : stopoverPoints) {
            if (point != null) {
                // The argument order here differs from getFromPoi and getToPoi, with poiId first
                // and stopId last.
                pois.add(new MapServiceProvider.Poi(point.poiId, point.lat, point.lng, point.address, point.stopId));
            }
        }

        return pois;
    }

    @Override
    public String getDriverToken() {
        return DriverInfoHelper.getDriverInfo().getToken();
    }

    @Override
    public int getOrderCategory() {
        return isTravelOrder() ? 1 : 0;
    }

    /**
     * A travel order yields one copy per sub-order, or an empty list when it has none; any other
     * order yields a list holding only itself.
     */
    public ArrayList<NOrderInfo> splitOrders() {
        ArrayList<NOrderInfo> orders = new ArrayList<>();
        if (isTravelOrder()) {
            if (!CollectionUtil.isEmpty(orderList)) {
                for (CommonNOrderInfo orderInfo : orderList) {
                    NOrderInfo order = copyOrderInfo(this, orderInfo);
                    if (order != null) {
                        orders.add(order);
                    }
                }
            }
        } else {
            orders.add(this);
        }

        return orders;
    }

    public boolean hasMultipleOrders() {
        return isTravelOrder();
    }

    public boolean isSameTravel(String travelId) {
        if (TextUtil.isEmpty(travelId)) {
            return false;
        }
        return travelId.equals(getTravelId());
    }

    public NOrderInfo copyOrderInfo(@NonNull NOrderInfo currentInfo, CommonNOrderInfo sourceParentInfo) {
        NOrderInfo orderInfo = new NOrderInfo();
        try {
            Gson gson = new Gson();
            // The round trip through JSON makes a separate copy of the sub-order's own fields,
            // while the travel-wide fields below are assigned by reference and stay shared with
            // the parent.
            orderInfo = gson.fromJson(gson.toJson(sourceParentInfo), NOrderInfo.class);
            orderInfo.travelDetail = currentInfo.travelDetail;
            orderInfo.orderList = currentInfo.orderList;
            orderInfo.baseProductId = currentInfo.baseProductId;
            orderInfo.hhSfcType = currentInfo.hhSfcType;
            orderInfo.generalInterceptData = currentInfo.generalInterceptData;
            // All split copies share this one local-data object, so a change made through one copy
            // shows in all of them.
            orderInfo.mLocalOrderData = currentInfo.mLocalOrderData;
        } catch (Exception e) {
            // On failure a blank NOrderInfo is still returned, never null, so the null check in
            // splitOrders does not filter it out.
            AppLogger.getLogger().error("NOrderInfo copy param, errMessage = " + e);
            Map<String, Object> params = new HashMap<>();
            params.put("error_message", e);
            params.put("oid", sourceParentInfo == null ? "" : sourceParentInfo.mOrderId);
            BusinessTrackerHub.getInstance().trackEvent("hh_order_info_change_error_bt", params);
        }
        return orderInfo;
    }
}
