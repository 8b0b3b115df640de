package image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCrop extends BitmapTransformation {
    public final String id = getClass().getName();
    public int paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG
            | Paint.DITHER_FLAG;
    public float borderWidth;

    public Paint maskPaint;
    public Paint strokePaint;

    public CircleCrop(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.strokePaint = new Paint(this.paintFlags);
        this.strokePaint.setColor(borderColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(borderWidth);
        this.strokePaint.setDither(true);
        this.maskPaint = new Paint(this.paintFlags);
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Cache key covers the class name, border width and border colour.
        messageDigest.update((id + borderWidth + strokePaint.getColor()).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object other) {
        // Instances are equal when border width and colour match, matching the cache key.
        return other instanceof CircleCrop
                && Float.compare(((CircleCrop) other).borderWidth, borderWidth) == 0
                && ((CircleCrop) other).strokePaint.getColor() == strokePaint.getColor();
    }

    @Override
    public int hashCode() {
        return (id.hashCode() * 31 + Float.floatToIntBits(borderWidth)) * 31 + strokePaint.getColor();
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        return cropCircle(bitmapPool, bitmap, outWidth, outHeight);
    }


    @NonNull
    public final Bitmap.Config getTargetConfig(@NonNull Bitmap bitmap) {
        // RGBA_F16 exists only from API 26; every other config is drawn as ARGB_8888.
        if (Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }

    public final Bitmap convertIfNeeded(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap) {
        Bitmap.Config targetConfig = getTargetConfig(bitmap);
        if (targetConfig.equals(bitmap.getConfig())) {
            return bitmap;
        }
        Bitmap bitmap2 = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), targetConfig);
        new Canvas(bitmap2).drawBitmap(bitmap, 0.0f, 0.0f, null);
        return bitmap2;
    }

    public final Bitmap cropCircle(@NonNull BitmapPool bitmapPool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        int min = Math.min(outWidth, outHeight);
        // Radius of the stroke circle sits half a border inside the edge, so a stroke of width
        // borderWidth ends exactly at the square's edge.
        float strokeRadius = (min - this.borderWidth) / 2.0f;
        float radius = min / 2.0f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // scale so that the source covers the whole square, centered
        float max = Math.max((float) min / width, (float) min / height);
        float scaledWidth = width * max;
        float scaledHeight = max * height;
        float left = (min - scaledWidth) / 2.0f;
        float top = (min - scaledHeight) / 2.0f;
        RectF rectF = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        Bitmap convertIfNeeded = convertIfNeeded(bitmapPool, bitmap);
        Bitmap bitmap2 = bitmapPool.get(min, min, getTargetConfig(bitmap));
        bitmap2.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap2);
        // Opaque disc drawn first; the SRC_IN mask paint then keeps source pixels only where this
        // disc is.
        canvas.drawCircle(radius, radius, radius, new Paint(this.paintFlags));
        canvas.drawBitmap(convertIfNeeded, null, rectF, this.maskPaint);
        // Border goes on last so it covers the masked edge of the image.
        canvas.drawCircle(radius, radius, strokeRadius, this.strokePaint);
        // Detaches the pooled bitmap from the canvas before it is returned.
        canvas.setBitmap(null);
        // Only a converted copy taken from the pool is handed back; the caller's source bitmap is
        // left alone.
        if (!convertIfNeeded.equals(bitmap)) {
            bitmapPool.put(convertIfNeeded);
        }

        return bitmap2;
    }
}
