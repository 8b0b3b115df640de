// Stand-in for the map engine's image holder (obfuscated name): a bitmap, or a resource decoded when asked.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class hundredsixtyninepjvdafsd_2 extends BitmapDescriptor {
    public hundredsixtyninepjvdafsd_2(Bitmap bitmap, int resource) {
        super(bitmap, resource);
    }
}
