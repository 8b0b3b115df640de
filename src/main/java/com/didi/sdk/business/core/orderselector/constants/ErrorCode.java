package com.didi.sdk.business.core.orderselector.constants;

/** errno values of the order list answer. */
public enum ErrorCode {
    SUCCESS(0),
    /** The driver may not see the list now. */
    DISALLOW(1);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
