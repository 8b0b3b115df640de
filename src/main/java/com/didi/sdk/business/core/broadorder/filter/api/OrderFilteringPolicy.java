package com.didi.sdk.business.core.broadorder.filter.api;

/** What an activity annotated with OrderFiltering does with new broadcast orders. */
public enum OrderFilteringPolicy {
    ACCEPT,
    DISCARD
}
