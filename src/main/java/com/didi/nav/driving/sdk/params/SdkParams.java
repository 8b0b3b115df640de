package com.didi.nav.driving.sdk.params;

/** What the self-driving pages know of their host: the signed-in driver. */
public final class SdkParams {
    private static final SdkParams INSTANCE = new SdkParams();

    /** The signed-in driver, as the self-driving pages see it. */
    public interface UserInfo {
        String getUserId();
    }

    private SdkParams() {
    }

    public static SdkParams getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return () -> com.didi.sdk.business.api.UserInfo.getInstance().getUid();
    }
}
