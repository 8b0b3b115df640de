package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.DialogInterface;

/** Shows and hides the app's loading dialog. */
public final class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void showLoading() {
        Loadings.show(null, null, false, 0, null);
    }

    public void showLoading(Activity activity, boolean cancelable) {
        Loadings.show(activity, null, cancelable, 0, null);
    }

    /** timeoutSeconds above 0 closes the dialog by itself. */
    public void show(Activity activity, String msg, boolean cancelable, long timeoutSeconds,
                     DialogInterface.OnCancelListener onCancel) {
        Loadings.show(activity, msg, cancelable, timeoutSeconds, onCancel);
    }

    public void hideLoading() {
        Loadings.hide();
    }

    public void hideLoading(Activity activity) {
        Loadings.hide(activity);
    }

    public void dismiss() {
        Loadings.hide();
    }
}
