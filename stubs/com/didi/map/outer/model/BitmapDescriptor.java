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
}
