package com.didi.sdk.business.core.orderselector.constants;

/** The driver's (or the page's) action that led to a list request. */
public enum OperationType {
    FIRST_IN(0),
    PULL_TO_REFRESH(1),
    PULL_TO_LOAD_MORE(2),
    AUTO_REFRESH(3),
    ORDER_GRAB_FAIL(4),
    SORT_TYPE_CHANGED(5);

    public final int value;

    OperationType(int value) {
        this.value = value;
    }
}
