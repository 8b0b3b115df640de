package com.didi.sdk.foundation.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.biz.CommonReqHandle;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;
import com.didi.sdk.foundation.net.biz.NetKVStorage;
import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.NetNewRequestClient;
import com.didi.sdk.foundation.net.core.NetRequestClient;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;

import delegate.HostDelegate;
import delegate.HostDelegateHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import netbase.IdProvider;
import netbase.UrlFilter;

import netlog.NetLogLevel;

import user.UserInfo;

/**
 * Process-wide holder of the legacy and new request clients; both stay null until init runs, and
 * every request path checks its client first and returns null instead of throwing.
 */
public final class NetRequestManager {
    public static final NetRequestManager INSTANCE = new NetRequestManager();
    public NetRequestClient requestClient = null;
    public NetNewRequestClient newRequestClient = null;
    public final NetKVStorage kvStorage = new NetKVStorage();

    @Nullable
    public NetInitCallBack initCallback;

    public HostDelegate hostDelegate;


    public NetKVStorage getKvStorage() {
        return kvStorage;
    }

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public NetInitCallBack getInitCallback() {
        return initCallback;
    }

    public void enableBackgroundNet() {
        BackgroundNetInterceptor.Companion.setEnabled(true);
    }

    public void disableBackgroundNet() {
        BackgroundNetInterceptor.Companion.setEnabled(false);
    }

    public boolean isIdcEnabled() {
        if (getInstance().getInitCallback() == null) {
            return false;
        }
        INetIDCConfig idcConfig = getInstance().getInitCallback().getIdcConfig();

        if (idcConfig == null) {
            return false;
        }
        return idcConfig.isEnabled();
    }

    // 此方法判断调用初始化的端内是否具有requestConfig，判断方式可能比较粗泛
    public boolean hasRequestConfig() {
        NetInitCallBack initCallback = getInstance().getInitCallback();
        if (initCallback == null) {
            return false;
        }
        // Only checks that a request config object exists, not its contents.
        return getInstance().getInitCallback().getRequestConfig() != null;
    }

    public synchronized void init(@NonNull NetInitCallBack initCallback) {
        this.initCallback = initCallback;
        // Debuggable builds log at level 3, all others at level 8; only these two values are ever
        // set here.
        NetLogLevel.setLevel(initCallback.isDebuggable() ? 3 : 8);
        // The legacy client is always rebuilt on init, so calling init again drops the previous
        // client and any calls tied to it.
        requestClient = new NetRequestClient(initCallback.getAppContext());
        initNewRequestClient(initCallback);
        NetRequestLogInterceptor.init();
    }

    public final void initNewRequestClient(@NonNull NetInitCallBack initCallback) {
        // Without a data source the new client is cleared, so requestNew warns and returns null
        // rather than using a client from an earlier init.
        if (initCallback.getDataSource() == null) {
            newRequestClient = null;
            return;
        }
        // The host delegate is created and registered only once; later inits reuse it, and it
        // reads the current init callback on each call, so it still sees updated configuration.
        if (hostDelegate == null) {
            hostDelegate = createHostDelegate();
            HostDelegateHolder.set(hostDelegate);
        }
        newRequestClient = new NetNewRequestClient(initCallback.getAppContext());
    }

    public <T> Object request(NetParam netParam, NetRequestCallback<T> callback) {
        return sendRequest(null, netParam, callback);
    }

    public <T> Object requestNew(NetParam netParam, NetRequestCallback<T> callback) {
        if (newRequestClient == null) {
            NetSpiDepsApi.warn("Unsupported New Client！！！");
            return null;
        }

        if (netParam == null || netParam.isIllegal()) {
            NetSpiDepsApi.warn("Illegal request NetParam was found: " + (netParam == null ? "" : netParam.getPath()));
            return null;
        }

        // The same key feeds headers, params and the client call, so they must all come from one
        // buildRequestKey result.
        String key = buildRequestKey(netParam);

        return newRequestClient.request(netParam.getUrl(), key, CommonReqHandle.buildHeaders(key),
                CommonReqHandle.buildParams(netParam, key),
                CommonRequestCallback.wrap(callback, netParam.getRequestTag()));
    }

    /**
     * Host plus path, with an empty path adding nothing; for host "a.com" and path "/v1/x" the key
     * is "a.com/v1/x". A null host yields "null" through string concatenation.
     */
    public final String buildRequestKey(@NonNull NetParam netParam) {
        return netParam.getHost() + (TextUtils.isEmpty(netParam.getPath()) ? "" : netParam.getPath());
    }

    /**
     * Execute a request
     *
     * @param netParam Request NetParam
     * @param callback Callback
     */

    public <T> Object sendRequest(@Nullable final Lifecycle lifecycle,
                                  final NetParam netParam,
                                  final NetRequestCallback<T> callback) {
        if (requestClient == null) {
            NetSpiDepsApi.warn("Client not init！！！");
            return null;
        }

        if (netParam == null || netParam.isIllegal()) {
            NetSpiDepsApi.warn("Illegal request NetParam was found: " + (netParam == null ? "" : netParam.getPath()));
            return null;
        }


        // With a lifecycle, an observer tied to this request is registered and handed to the
        // callback wrapper; with no lifecycle the observer stays null.
        NetRequestObserver observer = null;
        if (lifecycle != null) {
            observer = new NetRequestObserver(lifecycle, netParam);
            lifecycle.addObserver(observer);
        }

        String key = buildRequestKey(netParam);
        // The returned call is stored on the NetParam, so reusing one NetParam for a second
        // request replaces the first call.
        netParam.call = requestClient.request(netParam.getUrl(), key, CommonReqHandle.buildHeaders(key),
                CommonReqHandle.buildParams(netParam, key),
                CommonRequestCallback.wrap(callback, netParam.getRequestTag(), netParam.getSerialId(), observer));
        return netParam.call;
    }

    // Names callers use for sendRequest and cancel.
    public <T> Object sendRequest(NetParam netParam, NetRequestCallback<T> callback) {
        return sendRequest(null, netParam, callback);
    }

    public <T> Object send(NetParam netParam, NetRequestCallback<T> callback) {
        return sendRequest(null, netParam, callback);
    }

    public <T> Object execute(NetParam netParam, NetRequestCallback<T> callback) {
        return sendRequest(null, netParam, callback);
    }

    public void cancelRequest(Object tag) {
        cancel(tag);
    }

    /** A URL from a host: kept as is when it has a scheme, else https is put in front; null or "" gives "". */
    public static String buildUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return host.contains("://") ? host : "https://" + host;
    }

    public static String resolveToHttpsUrl(String host) {
        return buildUrl(host);
    }

    public static String formatBaseUrl(String host) {
        return buildUrl(host);
    }

    public static String buildHostDelegate(String host) {
        return buildUrl(host);
    }

    /**
     * Cancels only through the legacy client; requests sent with requestNew are not reached here.
     */
    public void cancel(Object tag) {
        if (requestClient == null) {
            NetSpiDepsApi.warn("Client not init！！！");
            return;
        }
        requestClient.cancel(tag);
    }

    public static String addHttpsScheme(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "";
        }

        int schemeLen = domain.indexOf("://");
        String url;
        if (schemeLen >= 0) {
            url = String.format("%s://%s", "https", domain.substring(schemeLen + 3));
        } else {
            url = String.format("%s://%s", "https", domain);
        }
        return url;
    }

    public final HostDelegate createHostDelegate() {
        return new HostDelegate() {
            @Override
            public Context getContext() {
                // These delegate methods assume init has set a callback; they dereference it
                // without a null check.
                return getInitCallback().getAppContext();
            }

            @Override
            public UserInfo getUserInfo() {
                return new UserInfo() {
                    @Override
                    public String getUid() {
                        if (getInitCallback().getDataSource() == null) {
                            return "";
                        }
                        return getInitCallback().getDataSource().getUid();
                    }

                    @Override
                    public String getUrl() {
                        if (getInitCallback().getDataSource() == null) {
                            return "";
                        }
                        return getInitCallback().getDataSource().getUrl();
                    }

                    @Override
                    public boolean isLogin() {
                        if (getInitCallback().getDataSource() == null) {
                            return false;
                        }
                        return getInitCallback().getDataSource().isLogin();
                    }

                    @NonNull
                    @Override
                    public List<String> getDomains() {
                        INetNewRequestConfig dataSource = getInitCallback().getDataSource();
                        if (dataSource == null) {
                            return new ArrayList<String>();
                        }
                        // Null domain lists become new empty lists, which keeps the NonNull
                        // contract.
                        return dataSource.getDomains() == null ? new ArrayList<String>() : dataSource.getDomains();
                    }

                    @NonNull
                    @Override
                    public List<String> getBackupDomains() {
                        INetNewRequestConfig dataSource = getInitCallback().getDataSource();
                        if (dataSource == null) {
                            return new ArrayList<String>();
                        }
                        return dataSource.getBackupDomains() == null ? new ArrayList<String>() : dataSource.getBackupDomains();
                    }
                };
            }

            @Override
            public UrlFilter getUrlFilter() {
                return new UrlFilter() {
                    @Override
                    public boolean isAllowed(HttpUrl url) {
                        if (url != null) {
                            // Unlike the user info methods, this does not check for a missing data
                            // source before using it.
                            return getInitCallback().getDataSource().isAllowedUrl(url.url().toString());
                        }
                        return false;
                    }
                };
            }

            @Override
            public IdProvider getIdProvider() {
                return new IdProvider() {
                    @Override
                    public int getId() {
                        // This also requires a non-null data source when called.
                        return getInitCallback().getDataSource().getAppId();
                    }
                };
            }
        };
    }
}
