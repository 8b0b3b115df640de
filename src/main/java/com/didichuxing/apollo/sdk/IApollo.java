package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.dataprovider.IDataProvider;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import java.util.HashMap;

/**
 * The toggle store behind the static Apollo facade.
 */
public interface IApollo {
    void start(boolean fetchOnStart, IStartupCallback callback);

    void shutdown();

    boolean isInitialized();

    IToggle getToggle(String toggleName);

    IToggle getToggle(String toggleName, boolean needLog);

    IToggle getToggle(String toggleName, HashMap<String, String> variables);

    IToggle getToggle(String toggleName, HashMap<String, String> variables, int messageId, int binaryVersionCode);

    void getToggleAsync(String toggleName, HashMap<String, String> variables, int messageId, int binaryVersionCode, IAsyncToggleCallback callback);

    String getString(String toggleName);

    void addToggleStateChangeListener(OnToggleStateChangeListener listener);

    void removeToggleStateChangeListener(OnToggleStateChangeListener listener);

    void addCacheLoadedListener(OnCacheLoadedListener listener);

    void removeCacheLoadedListener(OnCacheLoadedListener listener);

    void clearCache();

    void setLogDelegate(ILogDelegate delegate);

    void setUserInfoDelegate(IUserInfoDelegate delegate);

    void setAppInfoDelegate(IAppInfoDelegate delegate);

    void setDataProvider(IDataProvider provider);

    void setRequestHandler(RequestHandler handler);

    void setUploadInterval(boolean isWiFiReported, long interval);

    void pause();

    void flushLogs();

    void setNamespace(String namespace);

    String getNamespace();

    void setEnabled(boolean isEnabled);

    void refresh();
}
