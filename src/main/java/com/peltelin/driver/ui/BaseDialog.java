package com.peltelin.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.didi.sdk.business.view.dialog.KfDialog;
import com.peltelin.driver.R;
import com.peltelin.driver.util.ScreenUtils;

/**
 * Base for full-width dialogs anchored to the bottom of the screen. Subclasses supply the layout,
 * view lookup and click wiring.
 */
public abstract class BaseDialog extends Dialog {
    public KfDialog.DialogListener dialogListener;

    public abstract void findViews();

    public abstract int getLayoutId();

    public abstract void setListeners();

    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public boolean isDialogCancelable() {
        return false;
    }

    public void setDialogListener(KfDialog.DialogListener listener) {
        this.dialogListener = listener;
    }

    /**
     * Order matters: the layout must be set before findViews looks up views, and views must exist
     * before setListeners attaches handlers.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        findViews();
        setListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtils.getScreenWidth();
            // 80 is Gravity.BOTTOM, and y = 0 keeps the dialog flush with the screen edge.
            window.setGravity(Gravity.BOTTOM);
            attributes.y = 0;
            window.setAttributes(attributes);
        }
        // Applied on every start, so a subclass override of isDialogCancelable takes effect each
        // time the dialog is shown.
        setCancelable(isDialogCancelable());
    }
}
