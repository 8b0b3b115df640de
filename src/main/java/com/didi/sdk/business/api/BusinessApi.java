package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One entry to the business layer for the feature modules: the app context, the signed-in user,
 * brand colours, the pay settings and the online / refresh events.
 */
public final class BusinessApi {

    /** Event code given to online listeners: the online state changed. */
    public static final int EVENT_ONLINE_CHANGED = 1;
    /** Event code given to refresh listeners: the home data should be reloaded. */
    public static final int EVENT_REFRESH = 2;

    /** The signed-in user as the feature modules see it. */
    public static final class User {
        public String getPhone() {
            return DriverSession.getInstance().getPhone();
        }

        public String getUid() {
            return DriverSession.getInstance().getUid();
        }

        /** The WeChat id the app's service settings name, or null when unset. */
        public String getWechatId() {
            return LocalToggles.get(ServiceConfig.SERVICE_CONFIG, false).getParams()
                    .getStringParam("wechat_id", null);
        }
    }

    /** Whether the business layer can be used: a driver is signed in. */
    public static final class AccessService {
        public boolean isAccessible() {
            return DriverSession.getInstance().isLogin();
        }
    }

    private static final BusinessApi INSTANCE = new BusinessApi();

    private final User user = new User();
    private final AccessService accessService = new AccessService();
    private final CopyOnWriteArrayList<BusinessCallbacks.StateCallback> onlineListeners =
            new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BusinessCallbacks.StateCallback> refreshListeners =
            new CopyOnWriteArrayList<>();
    private volatile PayConfigs.Config payConfig;
    private boolean onlineBridged;

    private BusinessApi() {
    }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public static BusinessApi instance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return AppHolder.getInstance().getAppContext();
    }

    public User getUserInfo() {
        return user;
    }

    public AccessService getAccessService() {
        return accessService;
    }

    /** The brand's highlight colour. */
    public int highlightColor() {
        return ConfigManager.getInstance().getHighlightColor();
    }

    public void setPayConfigs(PayConfigs.Config config) {
        payConfig = config;
    }

    @Nullable
    public PayConfigs.Config getPayConfigs() {
        return payConfig;
    }

    /** The listener is told {@link #EVENT_ONLINE_CHANGED} on every online state change. */
    public void addOnlineListener(BusinessCallbacks.StateCallback listener) {
        if (listener == null) {
            return;
        }
        onlineListeners.addIfAbsent(listener);
        bridgeOnlineState();
    }

    public void removeOnlineListener(BusinessCallbacks.StateCallback listener) {
        onlineListeners.remove(listener);
    }

    /** The listener is told {@link #EVENT_REFRESH} by {@link #notifyRefresh()}. */
    public void addRefreshListener(BusinessCallbacks.StateCallback listener) {
        if (listener != null) {
            refreshListeners.addIfAbsent(listener);
        }
    }

    public void removeRefreshListener(BusinessCallbacks.StateCallback listener) {
        refreshListeners.remove(listener);
    }

    public void notifyRefresh() {
        for (BusinessCallbacks.StateCallback listener : refreshListeners) {
            listener.onOnlineStateChanged(EVENT_REFRESH);
        }
    }

    private synchronized void bridgeOnlineState() {
        if (onlineBridged) {
            return;
        }
        onlineBridged = true;
        OnlineStateBusinessService.getInstance().addOnlineStateListener(
                new OnlineStateBusinessServiceProvider.OnlineStateListener() {
                    @Override
                    public void onStartOff(boolean bySetOnline, @Nullable Bundle args) {
                        notifyOnline();
                    }

                    @Override
                    public void onEndOff(boolean bySetOnline, @Nullable Bundle args) {
                        notifyOnline();
                    }
                });
    }

    private void notifyOnline() {
        for (BusinessCallbacks.StateCallback listener : onlineListeners) {
            listener.onOnlineStateChanged(EVENT_ONLINE_CHANGED);
        }
    }
}
