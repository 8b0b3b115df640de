package com.didi.sdk.foundation.net.core;

/**
 * HTTP method of a NetParam request.
 */
public enum NetRequestType {
    GET,
    POST;

    public static NetRequestType defaultType() {
        return POST;
    }
}
