package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Builds and shows the dialog that a {@link DialogServiceProvider.DialogInfo} describes. */
public final class InfoDialogs {

    /** Told which button was pressed. */
    public interface ButtonHandler {
        void onButton(DialogServiceProvider.DialogInfo.DialogButtonInfo button);
    }

    private InfoDialogs() {
    }

    /** The activity behind a context, or the activity in front when the context has none. */
    public static Activity activityOf(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return BusinessContext.getInstance().getCurrentActivity();
    }

    static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Shows the dialog as a fragment of the given activity; null when it cannot be shown there. */
    public static DialogFragment showFragment(Context context, DialogServiceProvider.DialogInfo info,
                                              ButtonHandler handler) {
        DialogFragment fragment = createFragment(context, info, handler);
        Activity activity = activityOf(context);
        if (fragment == null || !(activity instanceof FragmentActivity) || !usable(activity)) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm.isStateSaved()) {
            return null;
        }
        fragment.show(fm, "InfoDialog");
        trackShow(info);
        return fragment;
    }

    /** Builds the fragment without showing it. */
    public static DialogFragment createFragment(Context context, DialogServiceProvider.DialogInfo info,
                                                ButtonHandler handler) {
        if (info == null) {
            return null;
        }
        InfoDialogFragment f = new InfoDialogFragment();
        f.info = info;
        f.handler = handler;
        f.setCancelable(info.cancelable);
        return f;
    }

    /** Shows a plain dialog on the activity behind the context; null when there is none. */
    public static Dialog showDialog(Context context, DialogServiceProvider.DialogInfo info, ButtonHandler handler) {
        Activity activity = activityOf(context);
        if (info == null || !usable(activity)) {
            return null;
        }
        Dialog d = build(activity, info, handler, null);
        d.show();
        trackShow(info);
        return d;
    }

    static void trackShow(DialogServiceProvider.DialogInfo info) {
        if (info.trackEvent != null && info.trackEvent.eventId != null) {
            BusinessTrackerHub.getInstance().trackEvent(info.trackEvent.eventId, info.trackEvent.params);
        }
    }

    static Dialog build(Context context, final DialogServiceProvider.DialogInfo info, final ButtonHandler handler,
                        final DialogFragment owner) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        if (info.title != null) {
            b.setTitle(info.title);
        }
        if (info.message != null) {
            b.setMessage(info.message);
        }
        b.setCancelable(info.cancelable);
        List<DialogServiceProvider.DialogInfo.DialogButtonInfo> buttons = info.getButtons();
        int n = Math.min(buttons.size(), 3);
        // One button is positive; with two the first is negative; with three the middle one is neutral.
        for (int i = 0; i < n; i++) {
            final DialogServiceProvider.DialogInfo.DialogButtonInfo button = buttons.get(i);
            DialogInterface.OnClickListener l = (dialog, which) -> {
                if (handler != null) {
                    handler.onButton(button);
                }
                if (info.btnClickCallback != null) {
                    info.btnClickCallback.onButtonClick(button.resultId(), button.schemeType, button.callbackId);
                }
            };
            if (i == n - 1) {
                b.setPositiveButton(button.text, l);
            } else if (i == 0) {
                b.setNegativeButton(button.text, l);
            } else {
                b.setNeutralButton(button.text, l);
            }
        }
        AlertDialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(info.cancelable);
        return dialog;
    }

    /** The fragment form of the dialog. */
    public static class InfoDialogFragment extends DialogFragment {
        DialogServiceProvider.DialogInfo info;
        ButtonHandler handler;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (info == null) {
                // Re-created by the system without its content: nothing left to show.
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return new Dialog(requireContext());
            }
            return build(requireContext(), info, handler, this);
        }
    }
}
