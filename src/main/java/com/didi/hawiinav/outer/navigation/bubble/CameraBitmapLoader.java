package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;

import java.io.IOException;
import java.io.InputStream;

/** The camera icons of the navigation, from the app's assets. */
public class CameraBitmapLoader extends BaseBubbleBitmapLoader {
    public final Context context;

    public CameraBitmapLoader(Context context) {
        this.context = context;
    }

    /** Width and height (px) of the asset's image; 0, 0 when it is missing. */
    public int[] getBitmapWH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new int[]{0, 0};
        }
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }
}
