package pa0;

import android.content.Context;
import android.content.DialogInterface;

import com.peltelin.driver.R;

/**
 * Keeps at most one loading dialog; each show replaces the previous one.
 */
public class LoadingDialogManager {

    public LoadingDialog dialog;
    public boolean isShowing = false;
    public Context context = null;

    public LoadingDialogManager(Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Uses the default loading text.
     */
    public void showLoading(boolean isCanCancel) {
        try {
            showLoadingWithMessage(isCanCancel, context.getString(R.string.hh_main_driver_sdk_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showLoadingWithMessage but uses the theme without a dimmed background.
     */
    public void showLoadingWithoutDim(boolean isCanCancel, String message) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoadingDialog(context, R.style.LoadingDialogWithoutDim);
            dialog.setOnCancelListener(cancelListener);
            dialog.show(isCanCancel, message);
            isShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingWithMessage(boolean isCanCancel, String message) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoadingDialog(context);
            dialog.setOnCancelListener(cancelListener);
            dialog.show(isCanCancel, message);
            isShowing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the context, so later show calls on this manager show again. isShowing is reset even
     * if dismiss throws.
     */
    public void dismissLoading() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
        }
        dialog = null;
        isShowing = false;
    }

    /**
     * Back-key cancel does not pass through dismissLoading, so the flag is reset here.
     */
    public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            isShowing = false; // 如果用户取消，需要标识Loading框已经关闭
        }
    };
}
