package com.didi.sdk.foundation.net.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetRequestConfig;

import java.util.List;

/**
 * What the app gives NetRequestManager.init: context, debug flag, configs, hosts and the default base URL
 * (scheme and host, e.g. HostConfig's base URL) that requests without their own go to.
 */
public interface NetInitCallBack {
    Context getAppContext();

    boolean isDebuggable();

    @Nullable
    INetIDCConfig getIdcConfig();

    @Nullable
    INetRequestConfig getRequestConfig();

    @Nullable
    INetNewRequestConfig getDataSource();

    void showTips(String tipsMsg);

    String getEnvTag();

    List<String> getHosts();

    String getDefaultBaseUrl();
}
