package com.didi.sdk.tools.utils;

import android.graphics.Bitmap;

/** Bitmap hand-over contract. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** Receives a loaded bitmap. */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
