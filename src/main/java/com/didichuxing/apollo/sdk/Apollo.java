package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.dataprovider.IDataProvider;
import com.didichuxing.apollo.sdk.jsbridge.IJson;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.log.LogUtils;
import com.didichuxing.apollo.sdk.net.HttpRequest;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.util.HashMap;

import org.json.JSONObject;

import common.SystemInfo;

/**
 * Static facade that forwards every call to one shared IApollo instance.
 */
public class Apollo {
    /**
     * The field is public and mutable; init casts it to ApolloImpl, so replacing it with another
     * IApollo type makes init throw ClassCastException.
     */
    public static IApollo apollo = new ApolloImpl();

    /**
     * Synchronized so concurrent init calls do not interleave context setup with SystemInfo setup.
     */
    public static synchronized void init(Context context) {
        ((ApolloImpl) apollo).initContext(context);
        SystemInfo.init(context);
    }

    /**
     * 初始化Apollo
     */
    public static void initialize(Context app) {
        init(app);
    }

    public static void start(boolean fetchOnStart) {
        apollo.start(fetchOnStart, null);
    }

    public static void start(boolean fetchOnStart, IStartupCallback callback) {
        apollo.start(fetchOnStart, callback);
    }

    public static void shutdown() {
        apollo.shutdown();
    }

    public static boolean isInitialized() {
        return apollo.isInitialized();
    }

    public static IToggle getToggle(String toggleName, HashMap<String, String> variables) {
        return apollo.getToggle(toggleName, variables);
    }

    public static IToggle getToggle(String toggleName, HashMap<String, String> variables, int messageId, int binaryVersionCode) {
        return apollo.getToggle(toggleName, variables, messageId, binaryVersionCode);
    }

    public static void getToggleAsync(String toggleName, HashMap<String, String> variables, int messageId, int binaryVersionCode, IAsyncToggleCallback callback) {
        apollo.getToggleAsync(toggleName, variables, messageId, binaryVersionCode, callback);
    }

    public static IToggle getToggle(String toggleName) {
        return apollo.getToggle(toggleName);
    }

    public static void addToggleStateChangeListener(OnToggleStateChangeListener listener) {
        apollo.addToggleStateChangeListener(listener);
    }

    public static void removeToggleStateChangeListener(OnToggleStateChangeListener listener) {
        apollo.removeToggleStateChangeListener(listener);
    }

    public static void clearCache() {
        apollo.clearCache();
    }

    public static void setLogDelegate(ILogDelegate delegate) {
        apollo.setLogDelegate(delegate);
    }

    public static void setUserInfoDelegate(IUserInfoDelegate delegate) {
        apollo.setUserInfoDelegate(delegate);
    }

    public static void setAppInfoDelegate(IAppInfoDelegate delegate) {
        apollo.setAppInfoDelegate(delegate);
    }

    public static void setDataProvider(IDataProvider provider) {
        apollo.setDataProvider(provider);
    }

    /**
     * Sets a static flag in LogUtils directly, so the change applies process-wide and does not go
     * through the IApollo instance.
     */
    public static void setDebug(boolean isDebug) {
        LogUtils.DEBUG = isDebug;
    }

    public static void setRequestHandler(RequestHandler handler) {
        apollo.setRequestHandler(handler);
    }

    public static void setUploadInterval(boolean isWiFiReported, long interval) {
        apollo.setUploadInterval(isWiFiReported, interval);
    }

    public static void pause() {
        apollo.pause();
    }

    public static void flushLogs() {
        apollo.flushLogs();
    }

    public static void setNamespace(String namespace) {
        apollo.setNamespace(namespace);
    }

    public static String getNamespace() {
        return apollo.getNamespace();
    }


    public static void addCacheLoadedListener(OnCacheLoadedListener listener) {
        apollo.addCacheLoadedListener(listener);
    }

    public static void removeCacheLoadedListener(OnCacheLoadedListener listener) {
        apollo.removeCacheLoadedListener(listener);
    }

    public static void setEnabled(boolean isEnabled) {
        apollo.setEnabled(isEnabled);
    }

    public static void refresh() {
        apollo.refresh();
    }

    /**
     * The URL settings live in HttpRequest statics, so they apply whatever apollo instance is
     * installed.
     */
    public static void setProxyUrl(String url) {
        HttpRequest.setProxyUrl(url);
    }

    public static String getBaseUrl() {
        return HttpRequest.getBaseUrl();
    }

    public static void setBaseUrl(String url) {
        HttpRequest.setBaseUrl(url);
    }

    public static void setUseTestServer(boolean isUse) {
        HttpRequest.setUseTestServer(isUse);
    }

    public static IToggle getToggle(String toggleName, boolean needLog) {
        return apollo.getToggle(toggleName, needLog);
    }

    public static String getString(String toggleName) {
        return apollo.getString(toggleName);
    }

    /**
     * Always returns a JSONObject; a missing toggle gives an empty object, never null.
     */
    public static JSONObject getJsonToggle(String toggleName) {
        // IJson is assigned from getToggle, so the returned IToggle must be usable as IJson.
        IJson json = apollo.getToggle(toggleName);
        if (json != null) {
            return json.toJsonObject();
        }
        return new JSONObject();
    }

    public static void addToggleStateListener(OnToggleStateChangeListener listener) {
        addToggleStateChangeListener(listener);
    }

    public static void removeToggleStateListener(OnToggleStateChangeListener listener) {
        removeToggleStateChangeListener(listener);
    }
}
