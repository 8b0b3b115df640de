package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

/** Shows a popup described by a dialog info and reports which button closed it. */
public final class PopupDialogService {

    private static final PopupDialogService INSTANCE = new PopupDialogService();

    private PopupDialogService() {
    }

    public static PopupDialogService getInstance() {
        return INSTANCE;
    }

    /** The popup goes on the activity behind the context, or the one in front; null when there is none. */
    public DialogFragment showPopup(Context context, DialogServiceProvider.DialogInfo info,
                                    DialogServiceProvider.PopupResultListener listener) {
        return InfoDialogs.showFragment(context, info, button -> {
            if (listener != null) {
                listener.onPopupResult(button.type, button.operationType, button.callbackId);
            }
        });
    }
}
