package com.didi.sdk.tools.imageloader.display

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.Schedulers
import glideutil.GlideHelper

/**
 * The entry points are inline with a reified ResType, so the resource type is known at each call
 * site when GlideHelper.load picks the source.
 */
class Display {
    companion object {
        private const val USE_FADE_ANIM = true
        private val DEFAULT_CACHE_MODE = ImageLoader.CacheMode.DISK

        internal inline fun <reified ResType : Any> displayInFragment(
            fragment: Fragment, view: ImageView, res: ResType, @DrawableRes @RawRes placeHolder: Int = 0,
            @DrawableRes @RawRes errorHolder: Int = 0, callback: ImageLoader.Callback? = null,
            cacheMode: ImageLoader.CacheMode? = null, useFadeAnim: Boolean? = null, shape: ImageLoader.Shape? = null
        ) {
            // If GlideHelper.dataSource returns null for this fragment, nothing is loaded, and the
            // placeholder, error image and callback are all skipped without any signal.
            val manager = GlideHelper.dataSource(fragment)
            manager?.let {
                displayWithManager(manager, view, res, placeHolder, errorHolder, callback,
                    cacheMode ?: DEFAULT_CACHE_MODE, useFadeAnim ?: USE_FADE_ANIM, shape)
            }
        }

        internal inline fun <reified ResType : Any> display(
            context: Context, view: ImageView, res: ResType, @DrawableRes @RawRes placeHolder: Int = 0,
            @DrawableRes @RawRes errorHolder: Int = 0, callback: ImageLoader.Callback? = null,
            cacheMode: ImageLoader.CacheMode? = null, useFadeAnim: Boolean? = null, shape: ImageLoader.Shape? = null
        ) {
            // A null manager from the context makes the call a silent no-op, so the callback is
            // never invoked.
            val manager = GlideHelper.requestManager(context)
            manager?.let {
                displayWithManager(manager, view, res, placeHolder, errorHolder, callback,
                    cacheMode ?: DEFAULT_CACHE_MODE, useFadeAnim ?: USE_FADE_ANIM, shape)
            }
        }

        internal inline fun <reified ResType : Any> display(
            view: ImageView, res: ResType, @DrawableRes @RawRes placeHolder: Int = 0,
            @DrawableRes @RawRes errorHolder: Int = 0, callback: ImageLoader.Callback? = null,
            cacheMode: ImageLoader.CacheMode? = null, useFadeAnim: Boolean? = null, shape: ImageLoader.Shape? = null
        ) {
            // The manager is resolved from the view itself, and a null result drops the request
            // without notice.
            val manager = GlideHelper.requestManager(view)
            manager?.let {
                displayWithManager(manager, view, res, placeHolder, errorHolder, callback,
                    cacheMode ?: DEFAULT_CACHE_MODE, useFadeAnim ?: USE_FADE_ANIM, shape)
            }
        }

        private inline fun <reified ResType : Any> displayWithManager(
            manager: RequestManager, view: ImageView, res: ResType, @DrawableRes @RawRes placeHolder: Int,
            @DrawableRes @RawRes errorHolder: Int, callback: ImageLoader.Callback?, cacheMode: ImageLoader.CacheMode,
            useFadeAnim: Boolean, shape: ImageLoader.Shape?
        ) {
            val wrap = GlideHelper.load(manager, res)
            // A value of 0 is passed straight through as the resource id for both the placeholder
            // and the error image, since both default to 0.
            wrap.error(errorHolder).placeholder(placeHolder)
            Configurer.applyCallback(wrap, callback)
            if (useFadeAnim) {
                wrap.transition(DrawableTransitionOptions().crossFade())
            }
            Configurer.applyShape(wrap, shape)
            // The request is started into the view through the scheduler
            DisplayCompanionDisplayClosure4x1(wrap, view).let {
                // The load is handed to Schedulers.runOnMain, so it runs through that scheduler
                // rather than inline on whatever thread called display.
                Schedulers.runOnMain(it)
            }
        }
    }
}
