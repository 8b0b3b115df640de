package com.didi.sdk.business.api;

/** The map contract of the heat-map page. */
public interface MapApi {

    /** Settings of a map page, as its service gives them. */
    class Config {
    }
}
