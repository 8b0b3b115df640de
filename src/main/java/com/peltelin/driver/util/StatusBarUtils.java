package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Status bar utils.
 */
public final class StatusBarUtils {

    /**
     * Zero means not yet read; getStatusBarHeight fills it on the first call that finds the system
     * dimension, and any positive value is reused after that.
     */
    public static int cachedStatusBarHeight;

    /**
     * Always keeps LAYOUT_FULLSCREEN set; true clears LIGHT_STATUS_BAR so the icons draw light,
     * false sets it so they draw dark. A null view is ignored.
     */
    public static void applyLightStatusIcon(View decorView, boolean isTextLight) {
        if (decorView == null) {
            return;
        }
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(
                isTextLight ? (systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setDarkStatusBar(Activity activity) {
        setTransparentStatusBar(activity, false);
    }

    /**
     * Returns without touching the window when the activity is null, finishing or destroyed.
     */
    public static void setLightStatusIcon(Activity activity, boolean isTextLight) {
        if (AppStateUtils.isActivityFinished(activity)) {
            return;
        }
        applyLightStatusIcon(activity.getWindow().getDecorView(), isTextLight);
    }

    public static void setLightTransparentStatusBar(Activity activity) {
        applyTransparentStatusBar(activity, true);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // A lookup that finds no resource leaves the cache at 0, so later calls try again and 0 is
        // returned meanwhile.
        if (cachedStatusBarHeight <= 0) {
            int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                cachedStatusBarHeight = resources.getDimensionPixelSize(resId);
            }
        }
        return cachedStatusBarHeight;
    }

    public static void setTransparentStatusBar(Activity activity, boolean isTextLight) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Translucent status must be cleared and system bar backgrounds enabled, or the
        // transparent color set below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Adds to the existing flags with OR so other system UI flags already on the decor view
        // stay set.
        int flags = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Runs after the flags above so the icon color choice is applied on top of the fullscreen
        // layout.
        applyLightStatusIcon(window.getDecorView(), isTextLight);
    }

    public static void applyTransparentStatusBar(Activity activity, boolean isTextLight) {
        setTransparentStatusBar(activity, isTextLight);
    }

    /**
     * The view must already have layout params; its height becomes the status bar height, which
     * may be 0 if the lookup failed.
     */
    public static void setStatusBarPlaceholder(View placeHolderView) {
        placeHolderView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(HHDriverApplication.getInstance());
        placeHolderView.setVisibility(View.VISIBLE);
    }
}
