// Stand-in for the map engine's marker image holder (a bitmap, or a resource id read when drawn).
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resource;

    public BitmapDescriptor(Bitmap bitmap) {
        this(bitmap, 0);
    }

    public BitmapDescriptor(Bitmap bitmap, int resource) {
        this.bitmap = bitmap;
        this.resource = resource;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResource() {
        return resource;
    }

    /** The resource id of the image (the context the image would be read through is not needed for it). */
    public int getResource(android.content.Context context) {
        return resource;
    }

    /** The bitmap; a resource image is decoded through the context. Null when neither gives one. */
    public Bitmap getBitmap(android.content.Context context) {
        if (bitmap != null) return bitmap;
        if (resource == 0 || context == null) return null;
        return android.graphics.BitmapFactory.decodeResource(context.getResources(), resource);
    }
}
