package com.didi.sdk.business.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The chat-with-passenger contract: the order a chat belongs to and how its contact button shows. */
public interface IMServiceProvider {

    /** An order that can have a chat. */
    interface IMOrder {
        String getOrderId();
    }

    /** Callbacks of the chat service to an order (none are required). */
    interface ServiceCallback {
    }

    /** What a chat needs to know of an order. */
    interface OrderParams {
        boolean isSpecialOrder();

        String passengerName();

        String passengerAvatar();

        String orderId();

        String extraInfo();

        int businessId();

        String cityId();

        int sid();

        int orderStatus();

        int extraType();

        String extraTitle();

        String driverToken();

        long driverId();

        long imPassengerId();

        String imSecretKey();

        int imProductId();

        String secondColor();

        String firstColor();

        int textBackgroundRes();

        String extraUrl();

        String striveCarLevel();
    }

    /** How a contact (chat or phone) button shows; server answers carry it. */
    class ContactBtnControlInfo implements Serializable {
        public static final int SHOW = 1;

        @SerializedName("show_type")
        public int showType = SHOW;
        @SerializedName("intercept_msg")
        public String interceptMsg;

        public ContactBtnControlInfo() {
        }

        public ContactBtnControlInfo(int showType) {
            this.showType = showType;
        }
    }
}
