// Stand-in for the map engine's image holder (the type its image factory makes): a bitmap, or a resource decoded when asked.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class ImageDescriptor extends BitmapDescriptor {
    public ImageDescriptor(Bitmap bitmap, int resource) {
        super(bitmap, resource);
    }
}
