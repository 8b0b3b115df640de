package com.didi.hawiinav.outer.navigation.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;

/** Draws a reason bubble: its background resource stretched to the text, the text over it. Sizes are in px. */
public class ReasonBitmapLoader extends BaseBubbleBitmapLoader {
    public static final int TEXT_SIZE = 14;
    public static final int PADDING = 8;
    public final Context context;

    public ReasonBitmapLoader(Context context) {
        this.context = context;
    }

    private Paint paint(ReasonBitmapOption opt) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TEXT_SIZE);
        paint.setColor(opt.textColor);
        return paint;
    }

    /** Width and height of the image: the text and the padding around it. */
    public int[] measure(ReasonBitmapOption opt) {
        Paint paint = paint(opt);
        String text = opt.text == null ? "" : opt.text;
        return new int[]{(int) Math.ceil(paint.measureText(text)) + 2 * PADDING,
                (int) Math.ceil(paint.getFontSpacing()) + 2 * PADDING};
    }

    public Bitmap loadBitmap(ReasonBitmapOption opt) {
        int[] size = measure(opt);
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Bitmap background = opt.backgroundRes == 0 ? null : BitmapFactory.decodeResource(context.getResources(), opt.backgroundRes);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, size[0], size[1]), null);
        }
        Paint paint = paint(opt);
        canvas.drawText(opt.text == null ? "" : opt.text, PADDING, size[1] - PADDING - paint.descent(), paint);
        return bitmap;
    }
}
