package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** Fluent image loading over Glide: ImageLoader.with(context).load(url).into(view). */
public final class ImageLoader {

    private final RequestManager manager;

    private ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public Request load(String url) {
        return new Request(manager.load(url));
    }

    public Request loadUrl(String url) {
        return load(url);
    }

    /** One load, started by into(). */
    public static final class Request {
        private final RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public void into(ImageView view) {
            if (view != null) {
                builder.into(view);
            }
        }
    }
}
