package cutout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;

import callback.OnInsetsChangedListener;

/** Follows the display cutout of an activity's window: each time insets are applied, the listener gets the cutout's safe insets. */
public final class CutoutHelper {
    private CutoutHelper() {
    }

    public static void register(Activity activity, OnInsetsChangedListener listener) {
        View decor = activity.getWindow().getDecorView();
        decor.setOnApplyWindowInsetsListener((v, insets) -> {
            DisplayCutout cutout = insets.getDisplayCutout();
            listener.onInsetsChanged(cutout == null ? new Rect()
                    : new Rect(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom()));
            return v.onApplyWindowInsets(insets);
        });
        decor.requestApplyInsets();
    }
}
