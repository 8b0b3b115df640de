package mapapi;

import android.graphics.Bitmap;

import com.didi.common.map.model.BitmapCallback;

/**
 * A bitmap layer that loads asynchronously and reports through BitmapCallback.
 */
public interface BitmapOverlay {
    public void loadBitmap(Bitmap bitmap, BitmapCallback callback);

    public void remove();

    public String getId();
}
