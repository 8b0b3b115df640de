package com.didi.sdk.business.core.broadorder.filter.api;

/** An activity that decides itself whether new broadcast orders may be shown over it. */
public interface ListenNewOrderFilter {
    boolean acceptNewOrder();
}
