package com.didi.sdk.business.core.broadorder.api.model;

/**
 * Setters return the same object to allow chaining.
 */
public interface FilterOrderI {
    FilterOrderI setStatus(int status);

    FilterOrderI setBusinessId(int bizType);

    int getStatus();

    int getBusinessId();

    boolean isStatus1();

    boolean isStatus4();

    boolean isStatus2();

    boolean isStatus2011();
}
