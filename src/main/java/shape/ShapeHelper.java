package shape;

import android.view.View;

import theme.BackgroundHelper;

/**
 * Shape backgrounds for buttons: the same work as {@link BackgroundHelper}, under the name the
 * button styles call.
 */
public final class ShapeHelper {

    private ShapeHelper() {
    }

    public static void applyBackground(View view, int drawableRes, boolean keepPadding, int radiusDp) {
        BackgroundHelper.applyBackground(view, drawableRes, keepPadding, radiusDp);
    }
}
