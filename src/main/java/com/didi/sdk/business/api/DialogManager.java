package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

/** Shows info dialogs as fragments of an activity, and the loading dialog. */
public final class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /** Null when the dialog could not be shown. */
    public DialogFragment show(Activity activity, DialogServiceProvider.DialogInfo info,
                               DialogServiceProvider.OnButtonClickListener listener) {
        return InfoDialogs.showFragment(activity, info, button -> {
            if (listener != null) {
                listener.onButtonClick(button.resultId(), button.operationType, button.callbackId);
            }
        });
    }

    public DialogFragment showDialog(Activity activity, DialogServiceProvider.DialogInfo info,
                                     DialogServiceProvider.OnButtonClickListener listener) {
        return show(activity, info, listener);
    }

    public void showLoading() {
        Loadings.show(null, null, false, 0, null);
    }

    public void hideLoading() {
        Loadings.hide();
    }
}
