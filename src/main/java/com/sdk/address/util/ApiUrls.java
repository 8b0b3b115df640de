package com.sdk.address.util;

public class ApiUrls {
    /**
     * Both base URLs are fixed constants; getCommonUrl returns only the first.
     */
    public static final String COMMON_URL = "https://shared.service.example";
    public static final String POI_URL = "https://places.service.example";

    public static String getCommonUrl() {
        return COMMON_URL;
    }
}
