package theme;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * Sets a drawable resource as a view's background, with its corners rounded to the given radius.
 */
public final class BackgroundHelper {

    private BackgroundHelper() {
    }

    /**
     * keepPadding restores the view's padding, which a new background may reset; a shape drawable
     * gets radiusDp as its corner radius when radiusDp is above 0.
     */
    public static void applyBackground(View view, int drawableRes, boolean keepPadding, int radiusDp) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getContext().getResources().getDrawable(drawableRes, view.getContext().getTheme());
        if (drawable instanceof GradientDrawable && radiusDp > 0) {
            drawable = drawable.mutate();
            ((GradientDrawable) drawable).setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, radiusDp, view.getResources().getDisplayMetrics()));
        }
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        if (keepPadding) {
            view.setPadding(left, top, right, bottom);
        }
    }
}
