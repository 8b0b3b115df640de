package o70;

import android.app.Activity;
import android.content.Intent;

import com.fin.pay.pay.FinPayPageSDK;

import page.Page;
import r70.ViewProvider;

/**
 * A pay page kept by a PageManager: it reaches its activity through the host it is bound to,
 * drives the view it binds and gets the results of the activities it starts.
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

    /** The result of the web page comes back to this page (its request code is registered). */
    @Override
    public void openWebPage(Activity activity, String url, int requestCode) {
        register(requestCode);
        super.openWebPage(activity, url, requestCode);
    }

    @Override
    public void openWebPageWithCallback(Activity activity, String url, int requestCode, FinPayPageSDK.WebPageCallback callBack) {
        register(requestCode);
        super.openWebPageWithCallback(activity, url, requestCode, callBack);
    }

    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        register(requestCode);
        super.startActivityForResult2(intent, requestCode);
    }

    private void register(int requestCode) {
        if (manager != null) {
            manager.register(this, requestCode);
        }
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
