package com.didi.sdk.business.view.dialog;

import android.app.Dialog;
import android.content.Context;

/** The app's plain dialog type. */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
