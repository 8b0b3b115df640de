package callback;

import android.graphics.Rect;

/** Told the insets (px from each edge) that the screen's cutout takes. */
public interface OnInsetsChangedListener {
    void onInsetsChanged(Rect rect);
}
