package utils;

import android.view.Window;

import androidx.core.content.ContextCompat;

/** Colours a window's status bar with a colour resource. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Window window, int colorResId) {
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), colorResId));
    }
}
