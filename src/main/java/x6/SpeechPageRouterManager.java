package x6;

import android.app.Activity;

import serviceloader.ServiceLoaderHelper;

public class SpeechPageRouterManager {

    public static final String SERVICE_NAME = "SpeechPageRouterSPI";
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    public static volatile SpeechPageRouterManager instance;

    public SpeechPageRouter router;

    public static SpeechPageRouterManager getInstance() {
        if (instance == null) {
            synchronized (SpeechPageRouterManager.class) {
                if (instance == null) {
                    instance = new SpeechPageRouterManager();
                }
            }
        }
        return instance;
    }

    public SpeechPageRouterManager() {
        loadRouter();
    }

    // The last implementation found by the loader is the one kept
    public final void loadRouter() {
        Iterable<SpeechPageRouter> services = ServiceLoaderHelper.load(SpeechPageRouter.class);
        for (SpeechPageRouter service : services) {
            router = service;
        }
    }

    /**
     * Retries the lookup while no router is known; with none, the call silently does nothing.
     */
    public void route(Activity activity, String pageId, String params) {
        if (router == null) {
            loadRouter();
        }
        if (router != null) {
            router.route(activity, pageId, params);
        }
    }
}
