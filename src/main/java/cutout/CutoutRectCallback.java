package cutout;

import android.graphics.Rect;

/** Hands over the cutout's bounds, or null when there is none. */
public interface CutoutRectCallback {
    void onResult(Rect rect);
}
