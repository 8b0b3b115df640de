package theme;

import android.view.View;

/** Button backgrounds under the name the serving card calls; the work is {@link BackgroundHelper}'s. */
public final class ViewStyleUtil {

    private ViewStyleUtil() {
    }

    public static void applyBackground(View view, int drawableRes, boolean keepPadding, int radiusDp) {
        BackgroundHelper.applyBackground(view, drawableRes, keepPadding, radiusDp);
    }
}
