// Stand-in for the map engine's second image factory (images made straight from bitmaps).
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor2 {
    private BitmapDescriptor2() {
    }

    /** Null for null. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /** The image with the point of it that sits on the position (fractions of width and height). */
    public static AnchorBitmapDescriptor fromBitmapWithAnchor(Bitmap bitmap, float anchorX, float anchorY) {
        return bitmap == null ? null : new AnchorBitmapDescriptor(bitmap, anchorX, anchorY);
    }
}
