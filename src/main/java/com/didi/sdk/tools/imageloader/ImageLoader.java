package com.didi.sdk.tools.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.concurrent.ExecutionException;

/** Image loading over Glide. The blocking loaders must not run on the main thread. */
public final class ImageLoader {

    /** Where a loaded image is kept. */
    public enum CacheMode {
        NONE, MEMORY, DISK, ALL
    }

    /** Outline the image is cut to. */
    public enum Shape {
        RECTANGLE, CIRCLE, ROUND_CORNER
    }

    /** Result of a display request. */
    public interface Callback {
        void onSuccess();

        void onFailed();
    }

    private ImageLoader() {
    }

    /** Downloads (or reads from Glide's disk cache) and decodes to at most width x height; null on failure. */
    public static Bitmap loadBitmapFromUrl(Context context, String url, int width, int height) {
        if (context == null || url == null || url.isEmpty()) {
            return null;
        }
        try {
            return Glide.with(context.getApplicationContext()).asBitmap().load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .submit(width, height).get();
        } catch (ExecutionException | RuntimeException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Decodes a local image file to at most width x height; null when missing or unreadable. */
    public static Bitmap loadBitmapFromFile(Context context, File file, int width, int height) {
        if (context == null || file == null || !file.isFile()) {
            return null;
        }
        try {
            return Glide.with(context.getApplicationContext()).asBitmap().load(file)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit(width, height).get();
        } catch (ExecutionException | RuntimeException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
