package com.didi.sdk.business.core.orderselector.constants;

/** Tabs of the order selector page. */
public enum OrderTabType {
    HH_SELECTOR
}
