// Stand-in for the web container SDK's engine (FusionEngine): its settings, url whitelist, bridge hooks and exported JS modules, over android.webkit.
package com.didi.onehybrid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didi.sdk.business.api.AppHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FusionEngine {

    private static final String TAG = "FusionEngine";
    /** Asset the app ships: one allowed host per line ("example.com" allows it and its sub-domains). */
    static final String WHITELIST_ASSET = "fusion_whitelist.txt";

    private static final FusionEngine INSTANCE = new FusionEngine();
    private static final Map<String, Class<?>> EXPORT_MODULES = new ConcurrentHashMap<>();
    private static final EngineConfig ENGINE_CONFIG = new EngineConfig();
    private static final Hooks HOOKS = new Hooks();

    private final BusinessSetting businessSetting = new BusinessSetting();
    private final OfflineBundleSetting offlineBundleSetting = new OfflineBundleSetting();
    private final ResourceSetting resourceSetting = new ResourceSetting();
    private final BridgeInvoke bridgeInvoke = new LoggingBridgeInvoke();

    private FusionEngine() {
    }

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return AppHolder.getInstance().getApplication();
    }

    /** Exports a native class to pages as the JS module of this name. */
    public static void export(String name, Class<?> module) {
        if (name != null && module != null) {
            EXPORT_MODULES.put(name, module);
            Log.d(TAG, "export module " + name + " -> " + module.getName());
        }
    }

    /** The exported modules by name. */
    public static Map<String, Class<?>> exportModules() {
        return Collections.unmodifiableMap(EXPORT_MODULES);
    }

    /** Debug mode: the app is a debuggable build. */
    public static boolean isDebug() {
        Application app = getApplication();
        return app != null && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static EngineConfig engineConfig() {
        return ENGINE_CONFIG;
    }

    /** A page's performance payload has been sent. */
    public static void onPerformanceSent(Object payload) {
        Log.d(TAG, "performance sent: " + payload);
    }

    public static Hooks getHooks() {
        return HOOKS;
    }

    /** The url check of pages (the whitelist asset). */
    public Whitelist getWhitelist() {
        return Whitelist.INSTANCE;
    }

    public BridgeInvoke getBridgeInvoke() {
        return bridgeInvoke;
    }

    public BusinessSetting getBusinessSetting() {
        return businessSetting;
    }

    public OfflineBundleSetting getOfflineBundleSetting() {
        return offlineBundleSetting;
    }

    public ResourceSetting getResourceSetting() {
        return resourceSetting;
    }

    /** The engine's listeners. */
    public static final class EngineConfig {
        private final LoadEventListener loadEventListener = new LoadEventListener();

        public LoadEventListener loadEventListener() {
            return loadEventListener;
        }
    }

    /** Told of each page load with the url's query parameters. */
    public static final class LoadEventListener {
        public void onLoadEvent(String url, Map<String, String> params) {
            Log.d(TAG, "load " + url + " " + params);
        }
    }

    /** The engine-wide hooks: the url check and the before/after handler of bridge calls. */
    public static final class Hooks {
        private final InvokeHandler invokeHandler = new InvokeHandler();

        public Whitelist getWhitelist() {
            return Whitelist.INSTANCE;
        }

        public InvokeHandler getInvokeHandler() {
            return invokeHandler;
        }
    }

    /** Runs around each bridge call that has no page-level handler. */
    public static final class InvokeHandler {
        /** Before the call. */
        public void beforeInvoke(InvokeMessage message) {
            Log.d(TAG, "before invoke " + message);
        }

        /** After the call. */
        public void afterInvoke(InvokeMessage message) {
            Log.d(TAG, "after invoke " + message);
        }
    }

    /**
     * Pages allowed to use the bridge and native schemes: those whose host is listed in the app's
     * fusion_whitelist.txt asset (or is a sub-domain of a listed host). Without that asset, or with
     * an empty one, every page is allowed.
     */
    public static final class Whitelist {
        static final Whitelist INSTANCE = new Whitelist();

        private volatile Set<String> hosts;

        public boolean isAllowed(Activity activity, String url) {
            return isAllowed(url);
        }

        /** Whether the page at url is allowed. */
        public boolean isAllowed(String url) {
            Set<String> allowed = hosts();
            if (allowed.isEmpty()) {
                return true;
            }
            if (url == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.US);
            for (String entry : allowed) {
                if (host.equals(entry) || host.endsWith("." + entry)) {
                    return true;
                }
            }
            return false;
        }

        private Set<String> hosts() {
            Set<String> h = hosts;
            if (h == null) {
                h = readHosts(getApplication());
                hosts = h;
            }
            return h;
        }

        static Set<String> readHosts(Context context) {
            Set<String> result = new LinkedHashSet<>();
            if (context == null) {
                return result;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(WHITELIST_ASSET), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim().toLowerCase(Locale.US);
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        result.add(line);
                    }
                }
            } catch (IOException e) {
                // no whitelist shipped
            }
            return Collections.unmodifiableSet(result);
        }
    }

    /** The engine's own business settings: its headers, version and url handling. */
    public static final class BusinessSetting {
        /** A new map of the engine's request headers, which the caller may add to. */
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("X-Fusion-Version", getVersionInfo());
            return headers;
        }

        /** "versionCode versionName" of the app. */
        public String getVersionInfo() {
            PackageInfo info = packageInfo();
            return info == null ? "0 " : info.versionCode + " " + info.versionName;
        }

        /** No offline bundles are installed here, so no url is an offline one. */
        public boolean isOfflineUrl(Context context, String url) {
            return false;
        }

        public String transformUrl(String url) {
            return url;
        }
    }

    /** The offline-bundle settings; no bundles are installed here. */
    public static final class OfflineBundleSetting {
        public String getUserAgent() {
            PackageInfo info = packageInfo();
            String agent = System.getProperty("http.agent", "");
            return agent + " FusionKit/" + (info == null ? "0" : info.versionName);
        }

        public boolean shouldInterceptUrl(String url) {
            return false;
        }

        /** No bundles, so no offline interceptor. */
        public jb.ResourceInterceptor getOfflineInterceptor() {
            return null;
        }

        public int getVersionCode() {
            PackageInfo info = packageInfo();
            return info == null ? 0 : info.versionCode;
        }

        public String getChannel() {
            return "";
        }

        /** The app's package name. */
        public String getAppKey() {
            Application app = getApplication();
            return app == null ? "" : app.getPackageName();
        }
    }

    /** Resource interception settings; the engine has no interceptor and adds no MIME types of its own. */
    public static final class ResourceSetting {
        public jb.ResourceInterceptor getInterceptor() {
            return null;
        }

        public boolean shouldInterceptRequest(ya.HybridWebView view, String url) {
            return false;
        }

        public boolean isOfflineEnabled() {
            return false;
        }

        public Set<String> getMimeTypes() {
            return Collections.emptySet();
        }

        public Set<String> getDefaultMimeTypes() {
            return Collections.emptySet();
        }
    }

    private static final class LoggingBridgeInvoke implements BridgeInvoke {
        @Override
        public void onInvoke(InvokeMessage message) {
            Log.d(TAG, "invoke " + message);
        }

        @Override
        public void onInvokeResult(InvokeMessage message) {
            Log.d(TAG, "invoke result " + message);
        }
    }

    @SuppressWarnings("deprecation")
    static PackageInfo packageInfo() {
        Application app = getApplication();
        if (app == null) {
            return null;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
