package viewutil;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/** Sets a view's background from a resource; a colour becomes a shape with rounded corners when asked. */
public final class BackgroundLoader {

    private BackgroundLoader() {
    }

    public static void loadBackground(View view, int resId, boolean rounded, int radiusDp) {
        if (view == null || resId == 0) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        if (rounded && drawable instanceof android.graphics.drawable.ColorDrawable) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(((android.graphics.drawable.ColorDrawable) drawable).getColor());
            shape.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
            drawable = shape;
        }
        view.setBackground(drawable);
    }
}
