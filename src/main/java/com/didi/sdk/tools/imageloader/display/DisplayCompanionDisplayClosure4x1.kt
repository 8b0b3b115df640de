package com.didi.sdk.tools.imageloader.display

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder

/**
 * Loads the configured request into the given image view when invoked.
 */
class DisplayCompanionDisplayClosure4x1(
    private val builder: RequestBuilder<Drawable>,
    private val view: ImageView
): (() -> Unit) {
    /**
     * Each call starts a new load into view; Glide requires this on the main thread.
     */
    override fun invoke() {
        builder.into(view)
    }
}
