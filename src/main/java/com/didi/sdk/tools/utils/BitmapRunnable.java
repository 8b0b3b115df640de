package com.didi.sdk.tools.utils;

import android.graphics.Bitmap;

/**
 * Delivers an already loaded bitmap to the callback, e.g. when posted to a thread.
 */
public class BitmapRunnable implements Runnable {
    public final BitmapUtils.BitmapCallback callback;
    public final Bitmap bitmap;

    public BitmapRunnable(BitmapUtils.BitmapCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null callback makes this a no-op.
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
