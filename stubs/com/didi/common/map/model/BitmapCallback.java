// Stand-in for the map model's bitmap callback: told when an overlay's bitmap has been loaded.
package com.didi.common.map.model;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
