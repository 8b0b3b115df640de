package com.didi.sdk.tools.utils.ktx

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
            LayoutInflater.from(AppContext.context)
        }
    }

    fun Int.getString(): String {
        // Non-positive ids return an empty string instead of calling Resources, so 0 works as "no
        // text".
        return if (this <= 0) "" else AppContext.context.getString(this)
    }

    fun Int.getString(vararg params: Any?): String {
        return if (this <= 0) "" else AppContext.context.resources.getString(this, *params)
    }

    @ColorInt
    fun Int.getColor(): Int {
        // Non-positive ids give color 0, fully transparent, instead of a lookup.
        return if (this <= 0) 0 else AppContext.context.resources.getColor(this)
    }

    @ColorInt
    fun String?.parseColor(@ColorInt default: Int = 0): Int {
        // A null receiver or a string Color.parseColor rejects (for example "#12") yields default
        // instead of throwing.
        return this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default) } ?: default
    }

    fun Int.getDrawable3(): Drawable {
        return AppContext.context.resources.getDrawable(this)
    }

    fun Int.getDimensionPixelSize(): Int {
        return AppContext.context.resources.getDimensionPixelSize(this)
    }

    fun Number.toPx(): Int {
        // Uses system display metrics, not the app context's, so any app-level density override is
        // ignored; 16 at density 2.0 gives 32.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        )
        // Truncates toward zero, so 0.4dp at density 2.0 gives 0 rather than 1.
        return px.toInt()
    }

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    /**
     * 快捷获取View对象
     *
     * val view = parent.inflate<View>(R.layout.item_order)
     *
     * @param layout
     * @param attachToParent
     */
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
        val view = LayoutInflater.from(context).inflate(layout, this, attachToParent)
        // Unchecked cast: a wrong T fails only where the result is used as T.
        return view as T
    }

    /**
     * 快捷获取ViewModel对象
     *
     * val viewModel = this.getSelfViewModel<SFCNopeFragViewModel>()
     */
    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
        // Returns the instance already stored for this owner and class, so configLiveData runs
        // again on every call.
        val viewModel = ViewModelProvider(this).get(T::class.java)
        viewModel.configLiveData()
        return viewModel
    }

    /**
     * 快捷获取ViewModel对象
     *
     * val viewModel = getViewModel<SFCNopeFragViewModel>(owner)
     */
    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
        val viewModel = ViewModelProvider(owner).get(T::class.java)
        viewModel.configLiveData()
        return viewModel
    }
}
