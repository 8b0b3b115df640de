// Stand-in for the navigation SDK's bitmap helper: decodes a resource image, copies a bitmap.
package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap getBitmap(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), true);
    }
}
