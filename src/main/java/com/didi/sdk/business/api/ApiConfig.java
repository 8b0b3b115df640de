package com.didi.sdk.business.api;

import w80.BrandConfig;

/**
 * Colours of the app's highlighted items: a gradient from the brand's main colour to its first colour.
 */
public final class ApiConfig {

    private static final ApiConfig INSTANCE = new ApiConfig();

    private ApiConfig() {
    }

    public static ApiConfig instance() {
        return INSTANCE;
    }

    public String startColor() {
        return BrandConfig.getMainColor();
    }

    public String endColor() {
        return BrandConfig.getFirstColor();
    }
}
