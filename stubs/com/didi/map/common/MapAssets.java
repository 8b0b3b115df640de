// Stand-in for the map SDK's asset reader: decodes an image from the app's assets (null when it is missing or unreadable).
package com.didi.map.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class MapAssets {
    private MapAssets() {
    }

    public static Bitmap bitmap(Context context, String file) {
        if (context == null || file == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
