package com.sdk.poibase.model;

/** Whether the address page shows the common-address row. */
public enum CommonAddressControlType {
    SHOW_COMMON_ADDRESS_VIEW,
    HIDE_COMMON_ADDRESS_VIEW
}
