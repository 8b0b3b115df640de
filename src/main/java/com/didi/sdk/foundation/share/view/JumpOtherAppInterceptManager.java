package com.didi.sdk.foundation.share.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.R;

import kotlin.Unit;

/** Asks the driver before the app hands over to another app. */
public final class JumpOtherAppInterceptManager {

    private JumpOtherAppInterceptManager() {
    }

    /**
     * On a live activity a dialog names the other app and the callback runs when the driver agrees;
     * with no screen to ask on (not an activity, or one that is gone) nothing is opened.
     */
    public static void intercept(Context context, ShareServiceProvider.JumpThirdPlatform platform,
                                 ShareServiceProvider.JumpCallback<Unit> callback) {
        if (!(context instanceof Activity) || ActivityUtils.isInvalid((Activity) context)) {
            return;
        }
        String name = platform == null || platform.name == null ? "" : platform.name;
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.hh_jump_other_app_title, name))
                .setPositiveButton(R.string.hh_jump_other_app_confirm, (dialog, which) -> {
                    if (callback != null) {
                        callback.onResult(Unit.INSTANCE);
                    }
                })
                .setNegativeButton(R.string.hh_jump_other_app_cancel, null)
                .show();
    }
}
