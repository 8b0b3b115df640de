package com.peltelin.driver.order_serving.serving.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One serving order as the server sends it. NOrderInfo adds the travel-wide fields; a travel's
 * sub-orders arrive as plain CommonNOrderInfo items.
 * Status: 1 going to pick up, 2 waiting for the passenger, 4 in trip, 5 completed, 7/11 canceled,
 * 8/12 closed, 2011 pending accept.
 */
public class CommonNOrderInfo implements Serializable {

    @SerializedName("oid")
    public String mOrderId;

    @SerializedName("status")
    public int mStatus;

    @SerializedName("serial_oid")
    public String serialOid;

    @SerializedName("order_type")
    public int mOrderType;

    @SerializedName("business_id")
    public int business_id;

    @SerializedName("area")
    public String area;

    @SerializedName("sid")
    public int mSid;

    @SerializedName("strive_car_level")
    public String strive_car_level;

    @SerializedName("car_id")
    public String carId;

    @SerializedName("is_carpool")
    public int carpool;

    @SerializedName("is_special")
    public int special;

    @SerializedName("description")
    public String description;

    @SerializedName("is_pay")
    public int is_pay;

    @SerializedName("price_type")
    public int priceType;

    @SerializedName("price_type_text")
    public String priceTypeText;

    @SerializedName("passenger_id")
    public long passenger_id;

    @SerializedName("nick_name")
    public String mNickName;

    @SerializedName("head_url")
    public String mPsgHeadUrl;

    @SerializedName("phone")
    public String mPhone;

    @SerializedName("im_product_id")
    public String mImProductId;

    @SerializedName("im_secret_key")
    public String imSecretKey;

    @SerializedName("im_passenger_id")
    public long im_passenger_id;

    @SerializedName("drv_bind_data")
    public String mDrvBindData;

    @SerializedName("from_lat")
    public double mFromLat;

    @SerializedName("from_lng")
    public double mFromLng;

    @SerializedName("from_addr")
    public String mFromAddr;

    @SerializedName("from_poi_id")
    public String mFromPoiId;

    @SerializedName("to_lat")
    public double mToLat;

    @SerializedName("to_lng")
    public double mToLng;

    @SerializedName("to_addr")
    public String mToAddr;

    @SerializedName("to_poi_id")
    public String mToPoiId;

    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;

    @SerializedName("record_info")
    public RecordInfo mRecordInfo;

    @SerializedName("late_control")
    public OrderLateControl lateControl;

    /** Key of the order in the order cache. */
    public String getOrderKey() {
        return mOrderId;
    }

    public int getOrderStatus() {
        return mStatus;
    }

    public int getServingStatus() {
        return mStatus;
    }

    /** 1 pick up, 2 wait, 4 send off; 0 when the order is not under way. */
    public int getNaviStage() {
        switch (mStatus) {
            case 1:
            case 2:
            case 4:
                return mStatus;
            default:
                return 0;
        }
    }

    public String getCarId() {
        return carId;
    }

    public boolean isCarpool() {
        return carpool == 1;
    }

    public boolean isSpecial() {
        return special == 1;
    }

    public String getDescription() {
        return description;
    }

    /** Finished: no longer going to pick up, waiting, in trip or pending accept. */
    public boolean isFinished() {
        return mStatus != 1 && mStatus != 2 && mStatus != 4 && mStatus != 2011;
    }

    /** A sub-order still belongs to its travel unless it was canceled or closed. */
    public boolean isRelevant() {
        return mStatus != 7 && mStatus != 8 && mStatus != 11 && mStatus != 12;
    }

    @Override
    public String toString() {
        return "CommonNOrderInfo{oid=" + mOrderId + ", status=" + mStatus + ", serialOid=" + serialOid + '}';
    }
}
