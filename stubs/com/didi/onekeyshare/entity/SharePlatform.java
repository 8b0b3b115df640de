// Stand-in for the one-key share SDK's share targets (the ones the app's files name).
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM,
    WXMOMENTS_PLATFORM,
    ALIPAY_FRIEND_PLAFORM,
    ALIPAY_CIRCLE_PLAFORM
}
