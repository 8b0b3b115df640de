package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.AsyncNetUtils;

/** Draws the single-direction accident bubble of the newer ("noting") style, the same way. */
public class NotingAccidentBitmapLoader extends AccidentBitmapLoader {
    public NotingAccidentBitmapLoader(Context context) {
        super(context);
    }

    public Bitmap loadNotingBitmap(AccidentBitmapOpt opt, int scale, AsyncNetUtils.Callback callback) {
        return loadBitmap(opt, scale, callback);
    }
}
