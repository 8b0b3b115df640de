// Stand-in for the safety OneSDK's dialog helper: shows each prompt as a plain AlertDialog (code and message) whose buttons call the caller's listeners; each shown dialog is tracked through BuryPoint.
package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import dialog.DialogUtil;
import dialog.OneSdkDialog;
import zf.ConfirmDialog;

public class DialogManager {
    protected final Activity activity;
    protected BuryPoint buryPoint;
    protected int themeColor;
    protected boolean albumUploadSwitch;
    private Runnable onShowAction;
    private Runnable onDismissAction;

    public DialogManager(Activity activity) {
        this.activity = activity;
    }

    public DialogManager setBuryParams(BuryPoint.Params params) {
        this.buryPoint = new BuryPoint(params);
        return this;
    }

    public DialogManager setBuryPoint(BuryPoint.Params params) {
        return setBuryParams(params);
    }

    public DialogManager setBuryPoint(BuryPoint buryPoint) {
        this.buryPoint = buryPoint;
        return this;
    }

    public DialogManager setThemeColor(int color) {
        this.themeColor = color;
        return this;
    }

    public DialogManager setOnShowAction(Runnable action) {
        this.onShowAction = action;
        return this;
    }

    public DialogManager setOnDismissAction(Runnable action) {
        this.onDismissAction = action;
        return this;
    }

    /** With the switch on, failure prompts offer the album upload as well (tracked with the dialog). */
    public DialogManager setAlbumUploadSwitch(boolean on) {
        this.albumUploadSwitch = on;
        return this;
    }

    // ---- the three kinds of prompt; pages override them to change what a button does ----

    public void showConfirm(int code, String message, OneSdkDialog.ClickListener sureListener, OneSdkDialog.ClickListener cancelListener) {
        show(code, message, null, activity.getString(android.R.string.ok), run(sureListener),
                activity.getString(android.R.string.cancel), run(cancelListener));
    }

    public void showAlert(int code, String message, OneSdkDialog.ClickListener cancelListener) {
        show(code, message, null, null, null, activity.getString(android.R.string.ok), run(cancelListener));
    }

    public void showError(int code, String message, OneSdkDialog.ClickListener listener) {
        show(code, message, null, null, null, activity.getString(android.R.string.ok), run(listener));
    }

    public void showConfirmWithAction(int code, String message, OneSdkDialog.ClickListener action, OneSdkDialog.ClickListener cancelListener) {
        show(code, message, null, activity.getString(android.R.string.ok), run(action),
                activity.getString(android.R.string.cancel), run(cancelListener));
    }

    public void showAlertWithAction(int code, String message, OneSdkDialog.ClickListener action, OneSdkDialog.ClickListener cancelListener) {
        show(code, message, null, activity.getString(android.R.string.ok), run(action),
                activity.getString(android.R.string.cancel), run(cancelListener));
    }

    public void showErrorWithAction(int code, String message, OneSdkDialog.ClickListener action, OneSdkDialog.ClickListener listener) {
        show(code, message, null, activity.getString(android.R.string.ok), run(action),
                activity.getString(android.R.string.cancel), run(listener));
    }

    // ---- eID card reading prompts: "WithBackup" ones offer switching to the backup card ----

    public void showOpenNfc(View content, OneSdkDialog.ClickListener cancelListener) {
        show(0, null, content, null, null, activity.getString(android.R.string.cancel), run(cancelListener));
    }

    public void showOpenNfcWithBackup(View content, OneSdkDialog.ClickListener backupListener, OneSdkDialog.ClickListener cancelListener) {
        show(0, null, content, "Use another card", run(backupListener),
                activity.getString(android.R.string.cancel), run(cancelListener));
    }

    /** "Quit the verification?": the sure button goes on, the cancel button quits. */
    public void showCancelConfirm(OneSdkDialog.ClickListener sureListener, OneSdkDialog.ClickListener cancelListener) {
        show(0, "Quit the verification?", null, "Continue", run(sureListener), "Quit", run(cancelListener));
    }

    public void showTimeout(OneSdkDialog.ClickListener listener) {
        showAlert(0, "Reading the card timed out.", listener);
    }

    public void showTimeoutWithBackup(OneSdkDialog.ClickListener backupListener, OneSdkDialog.ClickListener cancelListener) {
        showConfirm(0, "Reading the card timed out.", backupListener, cancelListener);
    }

    public void showWrongCard(int code, OneSdkDialog.ClickListener listener) {
        showAlert(code, "This is not the card asked for.", listener);
    }

    public void showWrongCardWithBackup(int code, OneSdkDialog.ClickListener backupListener, OneSdkDialog.ClickListener cancelListener) {
        showConfirm(code, "This is not the card asked for.", backupListener, cancelListener);
    }

    public void showNetError(int code, OneSdkDialog.ClickListener listener) {
        showError(code, "Network error.", listener);
    }

    public void showNetErrorWithBackup(int code, OneSdkDialog.ClickListener backupListener, OneSdkDialog.ClickListener cancelListener) {
        showConfirm(code, "Network error.", backupListener, cancelListener);
    }

    public void showMoveCard(int code, OneSdkDialog.ClickListener listener) {
        showAlert(code, "The card moved while it was read.", listener);
    }

    public void showMoveCardWithBackup(int code, OneSdkDialog.ClickListener backupListener, OneSdkDialog.ClickListener cancelListener) {
        showConfirm(code, "The card moved while it was read.", backupListener, cancelListener);
    }

    public void showNfcOpenFail(int code, OneSdkDialog.ClickListener listener) {
        showError(code, "NFC could not be opened.", listener);
    }

    public void showNfcOpenFailWithBackup(int code, OneSdkDialog.ClickListener backupListener, OneSdkDialog.ClickListener cancelListener) {
        showConfirm(code, "NFC could not be opened.", backupListener, cancelListener);
    }

    public void showInitFail(int code, OneSdkDialog.ClickListener listener) {
        showError(code, "The card reader could not start.", listener);
    }

    public void showInitFailWithBackup(int code, OneSdkDialog.ClickListener backupListener, OneSdkDialog.ClickListener cancelListener) {
        showConfirm(code, "The card reader could not start.", backupListener, cancelListener);
    }

    public void showNfcError(int code, OneSdkDialog.ClickListener sureListener, OneSdkDialog.ClickListener cancelListener) {
        showConfirm(code, "The card could not be read.", sureListener, cancelListener);
    }

    public void showNfcErrorWithBackup(int code, OneSdkDialog.ClickListener backupListener, OneSdkDialog.ClickListener cancelListener) {
        showConfirm(code, "The card could not be read.", backupListener, cancelListener);
    }

    // ---- appeal and guide pages ----

    public void showDialog(String page, int code, String message, DialogUtil.ButtonClickListener positive, DialogUtil.ButtonClickListener negative) {
        track(page, code);
        show(code, message, null, activity.getString(android.R.string.ok), positive == null ? null : positive::onClick,
                activity.getString(android.R.string.cancel), negative == null ? null : negative::onClick);
    }

    public void showErrorDialog(String page, int code, String message, DialogUtil.ButtonClickListener listener) {
        track(page, code);
        show(code, message, null, null, null, activity.getString(android.R.string.ok), listener == null ? null : listener::onClick);
    }

    /** "Quit the verification?": confirm goes on, cancel quits. */
    public void showBackDialog(ConfirmDialog.OnClickListener confirm, ConfirmDialog.OnClickListener cancel) {
        show(0, "Quit the verification?", null, "Continue", confirm == null ? null : confirm::onClick,
                "Quit", cancel == null ? null : cancel::onClick);
    }

    private static Runnable run(OneSdkDialog.ClickListener listener) {
        return listener == null ? null : listener::onClick;
    }

    private void track(String page, int code) {
        if (buryPoint != null) {
            buryPoint.track("onesdk_dialog_page", "page", page, "code", code);
        }
    }

    private void show(int code, String message, View content, String positiveText, Runnable positive,
                      String negativeText, Runnable negative) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        if (message != null) {
            builder.setMessage(code != 0 ? message + " (" + code + ")" : message);
        }
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            builder.setView(content);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (d, w) -> {
                if (positive != null) positive.run();
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, w) -> {
                if (negative != null) negative.run();
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener((DialogInterface d) -> {
            if (onDismissAction != null) onDismissAction.run();
        });
        if (onShowAction != null) {
            onShowAction.run();
        }
        dialog.show();
        if (themeColor != 0) {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) button.setTextColor(themeColor);
        }
        if (buryPoint != null) {
            buryPoint.track("onesdk_dialog_show", "code", code, "album", albumUploadSwitch ? 1 : 0);
        }
    }
}
