package com.sdk.address.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Cached once a positive height is read; 0 means not yet known.
     */
    public static int status_bar_height = 0;

    /**
     * Looks up the platform status_bar_height dimen; returns 0 when the resource is not found, and
     * retries on the next call.
     */
    public static int getStatusBarHeight(Context context) {
        if (status_bar_height > 0) { return status_bar_height; }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            status_bar_height = context.getResources().getDimensionPixelSize(resourceId);
        }

        return status_bar_height;
    }

    /**
     * changeToDarkIcon clears the light status bar flag and false sets it; isImmerse only adds
     * layout fullscreen and never removes it.
     */
    public static void setStatusBarFlags(View decorView, boolean changeToDarkIcon, boolean isImmerse) {
        if (null != decorView) {
            int flags = decorView.getSystemUiVisibility();
            if (isImmerse) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            if (changeToDarkIcon) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static void setTransparentStatusBar(Activity activity, boolean changeToDarkIcon) {
        if(null == activity) {
            return;
        }
        setTransparentStatusBarInternal(activity, changeToDarkIcon);
    }

    public static void setWhiteStatusBar(Activity activity) {
        if(null == activity) {
            return;
        }
        Window window = activity.getWindow();
        if(null != window) {
            window.setStatusBarColor(Color.WHITE);
            setStatusBarFlags(window.getDecorView(), false, false);
        }
    }

    @TargetApi(19)
    public static void setTransparentStatusBarInternal(Activity activity, boolean changeToDarkIcon) {
        Window window = activity.getWindow();
        if(null == window) {
            return;
        }
        // Translucent status must be cleared and system bar backgrounds drawn for the transparent
        // colour below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This overwrites all existing visibility flags before the light or dark flag is applied
        // again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        setStatusBarFlags(window.getDecorView(), changeToDarkIcon, true);
    }

    public static void setDefaultStatusBar(Activity mActivity) {
        setTransparentStatusBar(mActivity, false);
    }
}
