package com.didi.sdk.foundation.net.core.initconfig;

import java.util.List;

/**
 * Data the app gives the new request client: the signed-in user, its domains, the URL filter and the app id.
 */
public interface INetNewRequestConfig {
    String getUid();

    String getUrl();

    boolean isLogin();

    List<String> getDomains();

    List<String> getBackupDomains();

    boolean isAllowedUrl(String url);

    int getAppId();
}
