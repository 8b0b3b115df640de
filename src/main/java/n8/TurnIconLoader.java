package n8;

import android.content.Context;
import android.graphics.Bitmap;

public final class TurnIconLoader {
    public static final String TAG = "TurnIcon ";
    public final BitmapLruCache cache;
    /**
     * The shared builder makes this loader unsafe for concurrent calls.
     */
    public final StringBuilder builder = new StringBuilder(50);

    public static final String LARGE_ICON_DIR = "didi_nav_sdk/directions_large/";
    public static final String SMALL_ICON_DIR = "didi_nav_sdk/directions_small/";
    public static final String ICON_SUFFIX = "@3x.png";

    public TurnIconLoader(Context context) {
        cache = new BitmapLruCache(context);
    }

    /**
     * "Normal" reads the large directory and "Big" reads the small one; the cache key is the full
     * path.
     */
    public Bitmap getNormalTurnIcon(String name) {
        MapRouterLogger.info(TAG, "getNormalTurnIcon " + name);
        builder.setLength(0);
        builder.append(LARGE_ICON_DIR).append(name).append(ICON_SUFFIX);
        return cache.get(builder.toString());
    }

    public Bitmap getBigTurnIcon(String name) {
        MapRouterLogger.info(TAG, "getBigTurnIcon " + name);
        builder.setLength(0);
        builder.append(SMALL_ICON_DIR).append(name).append(ICON_SUFFIX);
        return cache.get(builder.toString());
    }
}
