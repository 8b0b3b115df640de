// Stand-in for the map engine's image factory that makes ImageDescriptors (otherwise as BitmapDescriptorFactory).
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class ImageDescriptorFactory {
    private ImageDescriptorFactory() {
    }

    /** From a bitmap; null for null. */
    public static ImageDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new ImageDescriptor(bitmap, 0);
    }

    /** From a bitmap; the flag (engine-side texture caching) has no effect here. */
    public static ImageDescriptor fromBitmap(Bitmap bitmap, boolean cache) {
        return fromBitmap(bitmap);
    }

    /** From a drawable resource, decoded when the bitmap is asked for. */
    public static ImageDescriptor fromResource(int resId) {
        return new ImageDescriptor(null, resId);
    }
}
