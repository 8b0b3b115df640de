package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Paint;

import ca.NavigationCameraDescriptor;

/**
 * A camera's distance bubble: its icon (and the icon of a folded second camera) beside the distance text,
 * with padding around them; larger text when the map is enlarged. Sizes are in px.
 */
public class CameraDistanceBubbleBitmapLoader extends CameraBitmapLoader {
    public static final int TEXT_SIZE = 12;
    public static final int TEXT_SIZE_ENLARGED = 16;
    public static final int PADDING = 6;

    public CameraDistanceBubbleBitmapLoader(Context context) {
        super(context);
    }

    public int[] measure(NavigationCameraDescriptor ncd, boolean enlarged) {
        Paint paint = new Paint();
        paint.setTextSize(enlarged ? TEXT_SIZE_ENLARGED : TEXT_SIZE);
        int width = (int) Math.ceil(paint.measureText(ncd.describe == null ? "" : ncd.describe));
        int height = (int) Math.ceil(paint.getFontSpacing());
        for (String icon : new String[]{ncd.fileName == null ? null : "navi/" + ncd.fileName, ncd.isGroup ? ncd.subFileName : null}) {
            if (icon == null) continue;
            int[] size = getBitmapWH(icon);
            width += size[0];
            height = Math.max(height, size[1]);
        }
        return new int[]{width + 2 * PADDING, height + 2 * PADDING};
    }
}
