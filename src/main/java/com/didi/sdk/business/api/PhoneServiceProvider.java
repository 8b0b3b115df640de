package com.didi.sdk.business.api;

/** The call-the-passenger contract. */
public interface PhoneServiceProvider {

    /** What a masked call needs to know of an order. */
    interface PhoneParams {
        String orderId();

        String driverToken();

        long driverId();
    }
}
