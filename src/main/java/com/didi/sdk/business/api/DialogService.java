package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

/** Shows info dialogs as fragments; the buttons answer through the info's own callback. */
public final class DialogService {

    private static final DialogService INSTANCE = new DialogService();

    private DialogService() {
    }

    public static DialogService getInstance() {
        return INSTANCE;
    }

    /** Null when the dialog could not be shown. */
    public DialogFragment showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        return InfoDialogs.showFragment(context, info, null);
    }
}
