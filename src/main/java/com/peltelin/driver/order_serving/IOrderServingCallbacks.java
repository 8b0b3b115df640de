package com.peltelin.driver.order_serving;

import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;

/** What the end-charge and finish-order steps report back to the page that started them. */
public interface IOrderServingCallbacks {

    interface IChargeEndCallback {
        /** The server stopped the meter of the order. */
        void onChargeEnd(String orderId);

        void onChargeEndFailed(String orderId, String errmsg);
    }

    interface ITripEndCallback {
        /** The order is finished (or pre-finished, see the response). */
        void onTripEnd(NOrderFinishResponse response);

        void onTripEndFailed(String errmsg);
    }
}
