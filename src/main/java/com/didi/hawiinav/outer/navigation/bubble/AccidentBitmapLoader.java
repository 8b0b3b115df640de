package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.map.base.bubble.BaseBubbleBitmapLoader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws an accident bubble: its background (the asset named by the options, stretched; a plain day or night
 * fill without it), the text lines and the distance under them.
 */
public class AccidentBitmapLoader extends BaseBubbleBitmapLoader {
    /** Space kept free around the bubble when bubbles collide (px). */
    public int collisionPadding = 8;
    public final Context context;

    public AccidentBitmapLoader(Context context) {
        this.context = context;
    }

    /** scale multiplies the text size (px per sp); the callback is for fetched images, none here. */
    public Bitmap loadBitmap(AccidentBitmapOpt opt, int scale, AsyncNetUtils.Callback callback) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * Math.max(1, scale));
        paint.setColor(opt.textColor);
        String[] lines = lines(opt);
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        int lineHeight = (int) Math.ceil(paint.getFontSpacing());
        int pad = 6 * Math.max(1, scale);
        Bitmap bitmap = Bitmap.createBitmap(width + 2 * pad, lineHeight * lines.length + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap background = background(opt.backgroundPath);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        } else {
            canvas.drawColor(opt.isNight() ? Color.parseColor("#2B3440") : Color.WHITE);
        }
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], pad, pad + lineHeight * (i + 1) - paint.descent(), paint);
        }
        return bitmap;
    }

    private static String[] lines(AccidentBitmapOpt opt) {
        String[] contents = opt.getContents() == null ? new String[0] : opt.getContents();
        if (opt.getDistance() == null || opt.getDistance().isEmpty()) {
            return contents.length == 0 ? new String[]{""} : contents;
        }
        String[] lines = new String[contents.length + 1];
        System.arraycopy(contents, 0, lines, 0, contents.length);
        lines[contents.length] = opt.getDistance();
        return lines;
    }

    private Bitmap background(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
