package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

/** Image view that shows a picture from a URL (Glide). */
public class NetImageView extends AppCompatImageView {

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts loading url into this view; null when nothing was started (empty url, or a host
     * activity that is already destroyed).
     */
    public ViewTarget<?, Drawable> loadUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        try {
            return Glide.with(this).load(url).into(this);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setImageUrl(String url) {
        loadUrl(url);
    }

    public void loadImage(String url) {
        loadUrl(url);
    }
}
