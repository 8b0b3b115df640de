package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.net.URL;

/** 图片加载器：先用上次成功的加载器（{@link PrimaryImageLoader} 或 {@link GlideLoader}），失败时换用另一个 */
public final class ImageLoader {

    // 为 true 时先尝试 PrimaryImageLoader
    public static boolean useGlide = true;
    /**
     * A builder holding one request: the load, placeholder and error calls just fill these fields,
     * and into starts the load.
     */
    public Context context;
    public ImageView target = null;
    public Object source = null;
    public Object placeholder = null;
    public Object error = null;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader create(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(Context context) {
        return create(context);
    }

    public ImageLoader load(String url) {
        this.source = url;
        return this;
    }

    public ImageLoader load(Bitmap bitmap) {
        this.source = bitmap;
        return this;
    }

    public ImageLoader loadUrl(String url) {
        return load(url);
    }

    public ImageLoader loadUri(Uri uri) {
        return load(uri);
    }

    public ImageLoader load(Uri uri) {
        this.source = uri;
        return this;
    }

    public ImageLoader load(URL url) {
        this.source = url;
        return this;
    }

    public ImageLoader load(File file) {
        this.source = file;
        return this;
    }

    public ImageLoader load(Drawable drawable) {
        this.source = drawable;
        return this;
    }

    @Deprecated
    public ImageLoader loadObject(Object object) {
        this.source = object;
        return this;
    }

    public ImageLoader loadResource(int resId) {
        this.source = resId;
        return this;
    }

    public ImageLoader placeholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImageLoader placeholder(int placeholderId) {
        this.placeholder = placeholderId;
        return this;
    }

    public ImageLoader error(Drawable error) {
        this.error = error;
        return this;
    }

    public ImageLoader error(int error) {
        this.error = error;
        return this;
    }

    public void into(ImageView target) {
        this.target = target;
        // The flag is static, so the loader that last worked is tried first by every instance.
        // Despite its name, true means PrimaryImageLoader goes first.
        if (useGlide) {
            try {
                loadWithPrimary();
            } catch (Throwable throwable) {
                try {
                    loadWithSecondary();
                    // The flag changes only when the fallback succeeds. If both loaders throw, the
                    // error is swallowed, the image stays unset and the flag is kept.
                    useGlide = false;
                } catch (Throwable ignore) {
                }
            }
        } else {
            try {
                loadWithSecondary();
            } catch (Throwable throwable) {
                try {
                    loadWithPrimary();
                    // Same rule in reverse: the flag goes back to true only after the primary
                    // loader succeeds as the fallback.
                    useGlide = true;
                } catch (Throwable ignore) {
                }
            }
        }
    }

    /**
     * Each call builds a new loader from the current fields, so changing them between calls
     * affects the next load.
     */
    public final void loadWithPrimary() {
        PrimaryImageLoader.create(context)
            .load(source)
            .placeholder(placeholder)
            .error(error)
            .into(target);
    }

    public final void loadWithSecondary() {
        GlideLoader.create(context)
            .load(source)
            .placeholder(placeholder)
            .error(error)
            .into(target);
    }
}
