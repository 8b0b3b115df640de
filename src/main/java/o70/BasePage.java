package o70;

import android.app.Activity;
import android.content.Intent;

import page.Page;
import r70.ViewProvider;

/**
 * A pay page kept by a PageManager: it reaches its activity through the host it is bound to and
 * drives the view it binds.
 */
public abstract class BasePage<V extends ViewProvider> extends Page<V> {
    public PageManager manager;
    public V viewProvider;

    public void attachManager(PageManager pageManager) {
        this.manager = pageManager;
    }

    public void bindHost(PageHost pageHost) {
        this.host = pageHost;
    }

    /** The host's activity, or null before the page is bound. */
    public Activity getActivity() {
        return host != null ? host.getContext() : null;
    }

    public void bindView(V v) {
        viewProvider = v;
        setView(v);
    }

    /** Opens a web page of the pay server; its result comes back with requestCode. */
    public void openUrl(Activity activity, String url, int requestCode) {
        openWebPage(activity, url, requestCode);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
    }
}
