package j30;

import android.content.Context;

/** Entry to the app's Glide loader: ImageLoader.with(context).load(url).into(view). */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static image.ImageLoader with(Context context) {
        return image.ImageLoader.with(context);
    }
}
