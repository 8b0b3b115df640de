// Stand-in for the map engine's image with its own anchor (fractions of its width and height).
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class AnchorBitmapDescriptor extends BitmapDescriptor {
    public final float anchorX;
    public final float anchorY;

    public AnchorBitmapDescriptor(Bitmap bitmap, float anchorX, float anchorY) {
        super(bitmap);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
