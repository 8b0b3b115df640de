package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * The first-choice loader: decodes local sources (drawable, bitmap, resource id, file, content or
 * file uri, bytes) on the calling thread. A remote url or a source it cannot decode throws, so
 * {@link ImageLoader} falls back to {@link GlideLoader}.
 */
public class PrimaryImageLoader {

    private final Context context;
    private Object source;
    private Object placeholder;
    private Object error;

    public PrimaryImageLoader(Context context) {
        this.context = context;
    }

    public static PrimaryImageLoader create(Context context) {
        return new PrimaryImageLoader(context);
    }

    public PrimaryImageLoader load(Object source) {
        this.source = source;
        return this;
    }

    public PrimaryImageLoader placeholder(Object placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public PrimaryImageLoader error(Object error) {
        this.error = error;
        return this;
    }

    /** Shows the placeholder, then the decoded source; an empty source shows the error image. */
    public void into(ImageView target) {
        show(target, placeholder);
        Object src = source;
        if (src == null) {
            show(target, error);
            return;
        }
        if (src instanceof Drawable) {
            target.setImageDrawable((Drawable) src);
        } else if (src instanceof Bitmap) {
            target.setImageBitmap((Bitmap) src);
        } else if (src instanceof Integer) {
            target.setImageResource((Integer) src);
        } else {
            target.setImageBitmap(decode(src));
        }
    }

    private Bitmap decode(Object src) {
        Bitmap bitmap;
        if (src instanceof byte[]) {
            byte[] bytes = (byte[]) src;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else if (src instanceof File) {
            bitmap = BitmapFactory.decodeFile(((File) src).getAbsolutePath());
        } else if (src instanceof Uri || src instanceof String || src instanceof URL) {
            Uri uri = Uri.parse(src.toString());
            String scheme = uri.getScheme();
            if (scheme == null) {
                bitmap = BitmapFactory.decodeFile(src.toString());
            } else if ("file".equals(scheme)) {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read " + uri, e);
                }
            } else {
                throw new UnsupportedOperationException("remote source: " + uri);
            }
        } else {
            throw new UnsupportedOperationException("source type " + src.getClass().getName());
        }
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode " + src);
        }
        return bitmap;
    }

    private static void show(ImageView target, Object image) {
        if (image instanceof Integer) {
            target.setImageResource((Integer) image);
        } else if (image instanceof Drawable) {
            target.setImageDrawable((Drawable) image);
        }
    }
}
