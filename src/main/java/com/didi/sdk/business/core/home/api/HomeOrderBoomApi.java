package com.didi.sdk.business.core.home.api;

/** The order-boom reminder's answer: whether the reminder was set. */
public interface HomeOrderBoomApi {

    interface ResultCallback {
        void onResult(boolean isSuccess);
    }
}
