// Stand-in for the one-key share SDK's share targets (the ones the app's files name).
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM("wechat"),
    WXMOMENTS_PLATFORM("timeline"),
    ALIPAY_FRIEND_PLAFORM("alipay_friend"),
    ALIPAY_CIRCLE_PLAFORM("alipay_circle");

    private final String platformName;

    SharePlatform(String platformName) {
        this.platformName = platformName;
    }

    /** The target's name as the share trackers report it. */
    public String getPlatformName() {
        return platformName;
    }
}
