package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;

/** Waiting indicator and answerable dialogs. */
public final class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void showWaiting() {
        Loadings.show(null, null, false, 0, null);
    }

    public void hideWaiting() {
        Loadings.hide();
    }

    public Dialog showDialog(Activity activity, DialogServiceProvider.DialogInfo info,
                             DialogServiceProvider.DialogCallback<Object> callback) {
        return DialogServiceManager.getInstance().showWithCallback(activity, info, callback);
    }
}
