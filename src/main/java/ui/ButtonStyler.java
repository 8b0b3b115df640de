package ui;

import android.view.View;

/** Button backgrounds under the name the trip-end and sort dialogs call; the work is theme.BackgroundHelper's. */
public final class ButtonStyler {

    private ButtonStyler() {
    }

    public static void applyStyle(View view, int drawableRes, boolean keepPadding, int radiusDp) {
        theme.BackgroundHelper.applyBackground(view, drawableRes, keepPadding, radiusDp);
    }
}
