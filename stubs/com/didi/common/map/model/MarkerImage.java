// Stand-in for the map SDK's marker image (obfuscated name) with its factory methods.
package com.didi.common.map.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class MarkerImage extends BitmapDescriptor {
    public MarkerImage(Bitmap bitmap) {
        super(bitmap);
    }

    /** From a bitmap; null for null. */
    public static MarkerImage fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new MarkerImage(bitmap);
    }

    /** From a drawable resource; null when it does not decode. */
    public static MarkerImage fromResource(Context context, int resId) {
        return context == null ? null : fromBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
