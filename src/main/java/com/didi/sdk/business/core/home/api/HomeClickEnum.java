package com.didi.sdk.business.core.home.api;

/** The remarks of the click reports that HomeApiRequest sends (dHomeClickReport). */
public enum HomeClickEnum {
    DRIVER_RECOMMEND_PASSENGER_UNINTEREST("driver_recommend_passenger_uninterest");

    private final String value;

    HomeClickEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
