// Stand-in for the one-key share SDK's share channel: the WeChat chat and Moments targets the app shares to.
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM("wechat"),
    WXMOMENTS_PLATFORM("wechat_moments");

    private final String platformName;

    SharePlatform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
