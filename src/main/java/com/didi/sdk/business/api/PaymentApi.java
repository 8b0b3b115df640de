package com.didi.sdk.business.api;

import java.io.Serializable;

/** The payment contract of the serving flow. */
public interface PaymentApi {

    /** Payment state of the order being served, as the serving service gives it. */
    class PaymentInfo implements Serializable {
    }
}
