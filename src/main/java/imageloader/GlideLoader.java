package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;

/** glide加载策略 */
public class GlideLoader {

    public Context context;
    public ImageView target = null;
    public Object source = null;
    public Object placeholder = null;
    public Object error = null;

    public GlideLoader(Context context) {
        this.context = context;
    }

    public static GlideLoader create(Context context) {
        return new GlideLoader(context);
    }

    public GlideLoader load(Object source) {
        this.source = source;
        return this;
    }

    /**
     * Loading starts right away; the source, placeholder and error must be set before this call.
     */
    public void into(ImageView target) {
        this.target = target;
        this.display();
    }

    public GlideLoader placeholder(Object placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public GlideLoader error(Object error) {
        this.error = error;
        return this;
    }

    public final void display() {
        // A Drawable is set on the view at once, so no placeholder, error image or disk cache is
        // used for it.
        if (this.source instanceof Drawable) {
            this.target.setImageDrawable((Drawable) source);
            return;
        }
        RequestBuilder<Drawable> builder = null;
        if (this.source instanceof String) {
            builder = Glide.with(this.context).load((String) this.source);
        } else if (this.source instanceof Integer) {
            builder = Glide.with(this.context).load((Integer) this.source);
        } else if (this.source instanceof Uri) {
            // A Uri is loaded through the MediaStore path, not as a plain URL.
            builder = Glide.with(this.context).load((Uri) this.source);
        } else if (this.source instanceof URL) {
            builder = Glide.with(this.context).load((URL) this.source);
        } else if (this.source instanceof Bitmap) {
            // A Bitmap is turned into PNG bytes so Glide can load it like any byte array. PNG is
            // lossless, so the quality value of 100 has no effect.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ((Bitmap) this.source).compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmaps = baos.toByteArray();
            builder = Glide.with(this.context).load(bitmaps);
        } else if (this.source instanceof File) {
            builder = Glide.with(this.context).load((File) this.source);
        } else if (this.source instanceof byte[]) {
            builder = Glide.with(this.context).load((byte[]) this.source);
        } else {
            // Any other source type goes to Glide's generic load, which decides how to handle it.
            builder = Glide.with(this.context).load(this.source);
        }
        if (null != builder) {
            // SOURCE keeps the original data in the disk cache, not resized copies.
            builder = builder.diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        if (null != builder) {
            // Only Integer resource ids and Drawables are used; a placeholder of any other type is
            // silently ignored.
            if (this.placeholder instanceof Integer) {
                builder.placeholder((Integer) placeholder);
            } else if (this.placeholder instanceof Drawable) {
                builder.placeholder((Drawable) this.placeholder);
            }
        }
        if (null != builder) {
            // Error images follow the same rule: only Integer ids and Drawables are applied.
            if (this.error instanceof Integer) {
                builder.error((Integer) this.error);
            } else if (this.error instanceof Drawable) {
                builder.error((Drawable) this.error);
            }
        }
        if (null != builder) {
            builder.into(this.target);
        }
    }
}
