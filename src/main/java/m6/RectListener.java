package m6;

import android.graphics.Rect;

import androidx.annotation.Nullable;

/**
 * Receives the new rectangle, which may be null.
 */
public interface RectListener {
    void onRectChanged(@Nullable Rect rect);
}
