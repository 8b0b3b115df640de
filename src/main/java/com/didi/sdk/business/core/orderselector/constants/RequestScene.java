package com.didi.sdk.business.core.orderselector.constants;

/** Why the order list is requested; value is what the request sends. */
public enum RequestScene {
    FIRST_IN(0),
    REFRESH_MANUAL(1),
    REFRESH_AUTO(2);

    public final int value;

    RequestScene(int value) {
        this.value = value;
    }
}
