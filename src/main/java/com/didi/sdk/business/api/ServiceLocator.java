package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/** Loading and info dialogs for the order screens. */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public void showLoading() {
        Loadings.show(null, null, false, 0, null);
    }

    public void dismissLoading() {
        Loadings.hide();
    }

    public DialogFragment showDialog(Activity activity, DialogServiceProvider.DialogInfo info,
                                     DialogServiceProvider.OnButtonClickListener listener) {
        return DialogManager.getInstance().show(activity, info, listener);
    }
}
