package com.didi.sdk.business.api;

import androidx.annotation.NonNull;

/**
 * Server hosts and URLs of the app; the app registers its implementation. The default methods
 * derive the further names callers use from the registered values.
 */
public interface HostConfig {

    static HostConfig getInstance() {
        return Services.require(HostConfig.class);
    }

    String getPassportAuthHost();

    String getHostByKey(String key);

    int getPushPort();

    String getCdnHost();

    String getCallAlarmUrl();

    String getBizApiHost();

    String getHdHost();

    String getSoterPath();

    String getSoterUrl();

    String getApmHost();

    String getEnvTag();

    String getDriverV2Path();

    String getDriverV2Url();

    String getOtherPath();

    String getDriverV1Path();

    String getDriverV1Url();

    String getHermesV2Path();

    String getHermesV2Url();

    String getHermesV1Path();

    String getHermesV1Url();

    String getOtherUrl();

    String getMapHost();

    String getHdUrl();

    String getApiHost();

    String getTestEnvName();

    String buildUrl(@NonNull String host);

    String getPassportLoginUrl();

    String getShareTripsUrl();

    String getPassportLoginPath();

    String getOmegaUploadHost();

    String getLinkHost();

    String getPassportPath();

    String getPassportUrl();

    String getPushHost();

    String getLogUploadHost();

    String getImHost();

    String getSecurityHost();

    String getGuardHost();

    String getPassportHost();

    String getUpdateHost();

    String getPayHost();

    String getMsgGateHost();

    String getTraceHost();

    String getFeedbackHost();

    String getSceneUrl(@NonNull String scene);

    String getStaticHost();

    default String getHost() {
        return getApiHost();
    }

    default String getHost(String key) {
        return getHostByKey(key);
    }

    default String getDefaultHost() {
        return getApiHost();
    }

    /** Base URL (scheme and host) of the API host. */
    default String getBaseUrl() {
        return buildUrl(getApiHost());
    }

    default String getApiV1DriverUrl() {
        return getDriverV1Url();
    }

    default String getCommonApiHost() {
        return getBizApiHost();
    }

    default String getRecommendHost() {
        return getBizApiHost();
    }

    default String getHeatMapHost() {
        return getBizApiHost();
    }

    default String getOperationUrl() {
        return getHdUrl();
    }

    default String getMasHost() {
        return getApmHost();
    }

    default String getOmegaHost() {
        return getOmegaUploadHost();
    }
}
