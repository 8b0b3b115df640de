package com.didi.sdk.business.api.serving;

import android.content.Context;

/** Handles order cancel messages of the serving flow; the serving service implements it. */
public interface CancelProcessor {

    void onPassengerCancel(PassengerCancelOrderMsg msg);

    void onDriverCancel(DriverCancelOrderMsg msg);

    void addCancelMsgConsumer(OrderCancelMsgConsumer consumer);

    void removeCancelMsgConsumer(OrderCancelMsgConsumer consumer);

    void onCancelClosed(Context context, String orderId);

    /** Takes cancel messages of orders. */
    interface OrderCancelMsgConsumer {
        void onOrderCancel(String orderId);
    }

    /** The passenger cancelled an order. */
    class PassengerCancelOrderMsg {
        public String orderId;
        public String travelId;

        public String getOrderId() {
            return orderId;
        }
    }

    /** The driver's cancel of an order and whether it went through. */
    class DriverCancelOrderMsg {
        public String orderId;
        public String travelId;
        public boolean isSuccess;

        public String getOrderId() {
            return orderId;
        }
    }
}
