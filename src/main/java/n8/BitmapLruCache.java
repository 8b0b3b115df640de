package n8;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从 assets 加载 Bitmap，并缓存在 LruCache 中的工具类
 */
public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public final AssetManager assets;

    /**
     * Returns null when the asset is missing or cannot be decoded; LruCache then stores nothing
     * and get returns null.
     */
    public final Bitmap loadBitmap(String name) {
        InputStream is = null;
        Bitmap result = null;
        try {
            is = assets.open(name);
            result = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public Bitmap create(String name) {
        return loadBitmap(name);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Size is in kilobytes to match the capacity unit; a 100x100 ARGB bitmap counts as 39.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    public BitmapLruCache(Context context) {
        // Capacity is about one sixty-fourth of max heap in KB; note the divisor 1034, not 1024.
        super((int) (Runtime.getRuntime().maxMemory() / 1034L / 64L));
        this.assets = context.getAssets();
    }
}
