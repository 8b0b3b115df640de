package com.didi.sdk.business.core.home.model;

import androidx.annotation.Nullable;

/**
 * What the home page is given after a request: the home data (the last good one when the request
 * failed) and the error code, 0 when the data is fresh.
 */
public class HomePageInfo {
    @Nullable
    public final HomeDIndexResponse.Data data;
    public final int errorCode;

    public HomePageInfo(@Nullable HomeDIndexResponse.Data data, int errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    public boolean isFresh() {
        return errorCode == 0;
    }
}
