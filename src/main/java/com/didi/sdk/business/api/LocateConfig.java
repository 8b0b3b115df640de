package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.SourceType;

/** What the location engine is started with: app, user, business and coordinate system. */
public final class LocateConfig {

    private final String appId;
    private final String userToken;
    private final String bizId;
    @LocationHolder.CoordinateTypeCode
    private final int coordinateTypeCode;

    public LocateConfig(String appId, String userToken, String bizId,
                        @LocationHolder.CoordinateTypeCode int coordinateTypeCode) {
        this.appId = appId;
        this.userToken = userToken;
        this.bizId = bizId;
        this.coordinateTypeCode = coordinateTypeCode;
    }

    /** The driver source the session belongs to: this app's own, Honghu. */
    public SourceType getSourceType() {
        return SourceType.SourceTypeHonghu;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getBizId() {
        return bizId;
    }

    @LocationHolder.CoordinateTypeCode
    public int getCoordinateTypeCode() {
        return coordinateTypeCode;
    }
}
