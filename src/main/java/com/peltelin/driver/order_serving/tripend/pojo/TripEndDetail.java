package com.peltelin.driver.order_serving.tripend.pojo;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Server detail of an ended (or canceled) trip. */
public class TripEndDetail implements Serializable {

    /** Order status of the trip; 0 means the server gave none. */
    @SerializedName("status")
    public int status;

    @SerializedName("page_title")
    public String pageTitle;

    @SerializedName("is_pay")
    public int isPay;

    @SerializedName("pay_type_txt")
    public String payTypeTxt;

    @SerializedName("pay_status_title")
    public String payStatusTitle;

    @SerializedName("order_list")
    public List<TripEndOrderInfo> orderList;

    @SerializedName("soter_detail")
    public SoterDetail soterDetail;

    @SerializedName("control_detail")
    public TripEndCancelControlDetail controlDetail;

    /** Format with one integer: the seconds left before the next order is taken by itself. */
    @SerializedName("countdown_title")
    public String countdownTitle;

    @SerializedName("countdown_seconds")
    public int countdownSeconds;

    @SerializedName("customer_link")
    public String customerLink;

    /** Reminder shown before continuing when the passenger has not reached the destination. */
    @SerializedName("dest_remind")
    public String destRemind;

    @SerializedName("pop_info")
    public PopInfo popInfo;

    public boolean isStatusValid() {
        return status > 0;
    }

    public List<TripEndOrderInfo> getOrderList() {
        return orderList;
    }

    public List<TripEndOrderInfo> getOrderInfos() {
        return orderList;
    }

    public static class PopInfo implements Serializable {

        @SerializedName("hook_info")
        public DialogServiceProvider.DialogInfo hookInfo;
    }
}
