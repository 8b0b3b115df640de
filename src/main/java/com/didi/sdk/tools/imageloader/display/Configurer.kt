package com.didi.sdk.tools.imageloader.display

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/** Applies a display request's callback and shape to its Glide request. */
internal object Configurer {

    private const val ROUND_CORNER_DP = 8

    fun applyCallback(builder: RequestBuilder<Drawable>, callback: ImageLoader.Callback?) {
        if (callback == null) return
        builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callback.onFailed()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                callback.onSuccess()
                return false
            }
        })
    }

    fun applyShape(builder: RequestBuilder<Drawable>, shape: ImageLoader.Shape?) {
        when (shape) {
            ImageLoader.Shape.CIRCLE -> builder.circleCrop()
            ImageLoader.Shape.ROUND_CORNER -> builder.transform(CenterCrop(),
                RoundedCorners((ROUND_CORNER_DP * Resources.getSystem().displayMetrics.density).toInt()))
            else -> Unit
        }
    }
}
