package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {
    companion object {
        @JvmStatic
        private val layoutInflater by lazy {
            // Created once from the application context, so inflated views carry app-level theming
            // rather than an activity theme.
            LayoutInflater.from(AppConfig.context)
        }
    }

    fun Number.dpToPx(): Int {
        // Uses system display metrics, not the app context's, so app-level density overrides are
        // ignored; toInt truncates, e.g. 1.5dp at density 3.0 gives 4.5, then 4.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun Int.getFormattedString(vararg params: Any?): String {
        // Ids of zero or below yield an empty string instead of a resource lookup that would
        // throw.
        return if (this <= 0) "" else AppConfig.context.resources.getString(this, *params)
    }

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
            layoutInflater.inflate(this, parent, attachToParent)

    @ColorInt
    fun String?.parseColor(
            @ColorInt default: Int = 0
    ): Int {
        return this?.let {
            // runCatching turns a malformed color string (Color.parseColor throws
            // IllegalArgumentException) into the default; a null receiver also yields the default,
            // 0 unless given.
            kotlin.runCatching {
                Color.parseColor(it)
            }.getOrNull()
        } ?: default
    }

    fun Int.getDimenPixelSize() = AppConfig.context.resources.getDimensionPixelSize(this)

    @ColorInt
    fun Int.getColor(): Int {
        // Ids of zero or below return 0, which as a color int is fully transparent.
        return if (this <= 0) {
            0
        } else {
            AppConfig.context.resources.getColor(this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> ViewGroup.inflate(
            @LayoutRes layout: Int,
            attachToParent: Boolean = false
    ) = LayoutInflater.from(context).inflate(layout, this, attachToParent) as T

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
            configLiveData: (mViewModel: T) -> Unit = {}
    ): T {
        val vm = ViewModelProvider(this).get(T::class.java)
        configLiveData(vm)
        return vm
    }

    inline fun <reified T : ViewModel> getViewModel(
            owner: ViewModelStoreOwner,
            configLiveData: (mViewModel: T) -> Unit = {}
    ): T {
        val vm = ViewModelProvider(owner).get(T::class.java)
        configLiveData(vm)
        return vm
    }

    fun Int.getString(): String {
        return if (this <= 0) {
            ""
        } else {
            AppConfig.context.getString(this)
        }
    }

    fun Int.getDrawable2(): Drawable {
        return AppConfig.context.resources.getDrawable(this)
    }
}
