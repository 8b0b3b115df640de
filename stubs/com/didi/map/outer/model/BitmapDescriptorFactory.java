// Stand-in for the map engine's marker image factory.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    /** Same as fromBitmap; the flag (engine-side texture caching) has no effect here. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap, boolean cache) {
        return fromBitmap(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }
}
