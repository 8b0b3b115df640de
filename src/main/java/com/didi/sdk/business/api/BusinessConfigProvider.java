package com.didi.sdk.business.api;

/** Business settings: the share settings. */
public final class BusinessConfigProvider {

    /** Share settings. */
    public static final class ShareConfig {
        /** The WeChat key of the registered {@link AppInfo}. */
        public String getWxAppId() {
            return AppInfo.getInstance().getWxKey();
        }
    }

    private static final BusinessConfigProvider INSTANCE = new BusinessConfigProvider();

    private final ShareConfig shareConfig = new ShareConfig();

    private BusinessConfigProvider() {
    }

    public static BusinessConfigProvider getInstance() {
        return INSTANCE;
    }

    public ShareConfig getShareConfig() {
        return shareConfig;
    }
}
