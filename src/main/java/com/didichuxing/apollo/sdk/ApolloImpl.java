package com.didichuxing.apollo.sdk;

import android.content.Context;
import android.util.Log;

import com.didichuxing.apollo.sdk.dataprovider.IDataProvider;
import com.didichuxing.apollo.sdk.log.ILogDelegate;
import com.didichuxing.apollo.sdk.net.RequestHandler;
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Toggle store that holds the config server's switches, as the app's config load fetches them (business.api
 * LocalToggles, at the start and on each config load) and hands them to {@link #update}:
 * <pre>{"toggle_name": {"allow": true, "params": {"key": "value"}}, "other_toggle": true}</pre>
 * A toggle that no answer names, or asked for before the first answer, answers "off".
 */
public class ApolloImpl implements IApollo {
    public static final String TAG = "Apollo";

    public Context context;
    public volatile Map<String, ToggleImpl> toggles = new HashMap<>();
    public volatile String loadedContent;
    public volatile boolean cacheLoaded = false;
    public volatile boolean enabled = true;
    public volatile boolean started = false;
    public String namespace = "";
    public final List<OnToggleStateChangeListener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<OnCacheLoadedListener> cacheListeners = new CopyOnWriteArrayList<>();
    public ILogDelegate logDelegate;
    public IUserInfoDelegate userInfoDelegate;
    public IAppInfoDelegate appInfoDelegate;
    public IDataProvider dataProvider;
    public RequestHandler requestHandler;

    /** No cache is kept on disk: the cache-loaded listeners are told at once. */
    public synchronized void initContext(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!cacheLoaded) {
            cacheLoaded = true;
            for (OnCacheLoadedListener l : cacheListeners) {
                l.onCacheLoaded();
            }
        }
    }

    /** Takes the config server's last answer; the state listeners are told when it changed. */
    public void update(String content) {
        boolean changed;
        synchronized (this) {
            changed = !content.equals(loadedContent);
            toggles = parse(content);
            loadedContent = content;
        }
        if (changed) {
            notifyStateChanged();
        }
    }

    public static Map<String, ToggleImpl> parse(String content) {
        Map<String, ToggleImpl> result = new HashMap<>();
        try {
            JSONObject root = new JSONObject(content);
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                Object v = root.opt(name);
                boolean allow;
                JSONObject params = null;
                if (v instanceof JSONObject) {
                    JSONObject o = (JSONObject) v;
                    allow = isOn(o.opt("allow"));
                    params = o.optJSONObject("params");
                } else {
                    allow = isOn(v);
                }
                result.put(name, new ToggleImpl(name, allow, params));
            }
        } catch (Exception e) {
            Log.w(TAG, "toggle settings not valid JSON", e);
        }
        return result;
    }

    public static boolean isOn(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        return v != null && ("1".equals(v.toString()) || "true".equalsIgnoreCase(v.toString()));
    }

    @Override
    public void start(boolean fetchOnStart, IStartupCallback callback) {
        started = true;
        if (callback != null) {
            callback.onStarted();
        }
    }

    @Override
    public void shutdown() {
        started = false;
    }

    @Override
    public boolean isInitialized() {
        return context != null;
    }

    @Override
    public IToggle getToggle(String toggleName) {
        if (!enabled || toggleName == null) {
            return ToggleImpl.off(toggleName);
        }
        ToggleImpl t = toggles.get(toggleName);
        return t != null ? t : ToggleImpl.off(toggleName);
    }

    @Override
    public IToggle getToggle(String toggleName, boolean needLog) {
        IToggle t = getToggle(toggleName);
        if (needLog) {
            Log.d(TAG, "toggle " + toggleName + " = " + t.allow());
        }
        return t;
    }

    @Override
    public IToggle getToggle(String toggleName, HashMap<String, String> variables) {
        return getToggle(toggleName);
    }

    @Override
    public IToggle getToggle(String toggleName, HashMap<String, String> variables, int messageId, int binaryVersionCode) {
        return getToggle(toggleName);
    }

    @Override
    public void getToggleAsync(String toggleName, HashMap<String, String> variables, int messageId, int binaryVersionCode, IAsyncToggleCallback callback) {
        if (callback != null) {
            callback.onToggle(getToggle(toggleName));
        }
    }

    @Override
    public String getString(String toggleName) {
        return getToggle(toggleName).toJsonObject().toString();
    }

    @Override
    public void addToggleStateChangeListener(OnToggleStateChangeListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void removeToggleStateChangeListener(OnToggleStateChangeListener listener) {
        stateListeners.remove(listener);
    }

    /** A listener added after the cache was loaded (at init) is told at once. */
    @Override
    public void addCacheLoadedListener(OnCacheLoadedListener listener) {
        if (listener == null || cacheListeners.contains(listener)) {
            return;
        }
        cacheListeners.add(listener);
        if (cacheLoaded) {
            listener.onCacheLoaded();
        }
    }

    @Override
    public void removeCacheLoadedListener(OnCacheLoadedListener listener) {
        cacheListeners.remove(listener);
    }

    @Override
    public synchronized void clearCache() {
        toggles = new HashMap<>();
        loadedContent = null;
    }

    @Override
    public void setLogDelegate(ILogDelegate delegate) {
        this.logDelegate = delegate;
    }

    @Override
    public void setUserInfoDelegate(IUserInfoDelegate delegate) {
        this.userInfoDelegate = delegate;
    }

    @Override
    public void setAppInfoDelegate(IAppInfoDelegate delegate) {
        this.appInfoDelegate = delegate;
    }

    @Override
    public void setDataProvider(IDataProvider provider) {
        this.dataProvider = provider;
    }

    @Override
    public void setRequestHandler(RequestHandler handler) {
        this.requestHandler = handler;
    }

    /** Nothing is uploaded: the switches come with the app's config load. */
    @Override
    public void setUploadInterval(boolean isWiFiReported, long interval) {
    }

    @Override
    public void pause() {
        started = false;
    }

    /** Nothing is buffered: toggle reads are logged as they happen. */
    @Override
    public void flushLogs() {
    }

    @Override
    public void setNamespace(String namespace) {
        this.namespace = namespace == null ? "" : namespace;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean changed = enabled != isEnabled;
        enabled = isEnabled;
        if (changed) {
            notifyStateChanged();
        }
    }

    /** Nothing to fetch here: the app's config load fetches the switches and hands them to update. */
    @Override
    public void refresh() {
    }

    public void notifyStateChanged() {
        for (OnToggleStateChangeListener l : stateListeners) {
            l.onStateChanged();
        }
    }
}
