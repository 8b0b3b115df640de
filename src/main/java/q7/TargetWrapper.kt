package q7

import android.graphics.drawable.Drawable

/**
 * Callbacks of one image load, as the Glide target wrappers forward them.
 */
interface TargetWrapper<Z> {
    fun onLoadStarted(placeholder: Drawable?) {}

    fun onLoadCleared(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onResourceReady(resource: Z)

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}
}
