package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/** Shows the app's info and loading dialogs and closes the one it showed last. */
public final class DialogServiceManager {

    private static final DialogServiceManager INSTANCE = new DialogServiceManager();
    private static final Factory FACTORY = new Factory();

    private Dialog last;
    private DialogFragment lastFragment;

    private DialogServiceManager() {
    }

    public static DialogServiceManager getInstance() {
        return INSTANCE;
    }

    /** Builds dialogs without showing them. */
    public static Factory getDialogService() {
        return FACTORY;
    }

    public static final class Factory {
        public DialogFragment createDialog(Context context, DialogServiceProvider.DialogInfo info) {
            return InfoDialogs.createFragment(context, info, null);
        }
    }

    /** Shows the loading dialog on the activity. */
    public void show(Activity activity) {
        Loadings.show(activity, null, false, 0, null);
    }

    public Dialog show(Activity activity, DialogServiceProvider.DialogInfo info) {
        return remember(InfoDialogs.showDialog(activity, info, null));
    }

    public Dialog showWithCallback(Activity activity, DialogServiceProvider.DialogInfo info,
                                   final DialogServiceProvider.DialogCallback<Object> callback) {
        return remember(InfoDialogs.showDialog(activity, info, button -> {
            // A cancel button (type 2) closes the dialog without an answer.
            if (callback != null && button.type != 2) {
                callback.onResult(button.callbackId, button, button.text);
            }
        }));
    }

    public DialogFragment showDialog(Context context, DialogServiceProvider.DialogInfo info,
                                     final DialogServiceProvider.OnButtonClickListener listener) {
        DialogFragment f = InfoDialogs.showFragment(context, info, button -> {
            if (listener != null) {
                listener.onButtonClick(button.resultId(), button.operationType, button.callbackId);
            }
        });
        synchronized (this) {
            lastFragment = f;
        }
        return f;
    }

    /** Shows a loading dialog with the message; it closes by itself after timeoutSeconds when above 0. */
    public void showDialog(Context context, String msg, boolean cancelable, int timeoutSeconds,
                           DialogInterface.OnCancelListener onCancel) {
        Loadings.show(context, msg, cancelable, timeoutSeconds, onCancel);
    }

    /** Closes the loading dialog of the activity. */
    public void dismiss(Activity activity) {
        Loadings.hide(activity);
    }

    /** Closes the dialog shown last and the loading dialog. */
    public void dismiss() {
        Dialog d;
        DialogFragment f;
        synchronized (this) {
            d = last;
            f = lastFragment;
            last = null;
            lastFragment = null;
        }
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        if (f != null && f.isAdded()) {
            f.dismissAllowingStateLoss();
        }
        Loadings.hide();
    }

    private synchronized Dialog remember(Dialog d) {
        if (d != null) {
            last = d;
        }
        return d;
    }
}
