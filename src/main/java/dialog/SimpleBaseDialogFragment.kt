package dialog

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment whose window follows a [DialogConfig]: cancelable, closed by a tap outside, width and
 * height.
 */
open class SimpleBaseDialogFragment : DialogFragment() {

    private var config = DialogConfig.Builder().build()

    fun applyConfig(config: DialogConfig) {
        this.config = config
        isCancelable = config.cancelable
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
        dialog?.window?.setLayout(config.width, config.height)
    }

    class DialogConfig(
        val cancelable: Boolean,
        val canceledOnTouchOutside: Boolean,
        val width: Int,
        val height: Int
    ) {
        class Builder {
            private var cancelable = true
            private var canceledOnTouchOutside = true
            private var width = ViewGroup.LayoutParams.WRAP_CONTENT
            private var height = ViewGroup.LayoutParams.WRAP_CONTENT

            fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

            fun setCanceledOnTouchOutside(canceled: Boolean) = apply { this.canceledOnTouchOutside = canceled }

            fun setWidth(width: Int) = apply { this.width = width }

            fun setHeight(height: Int) = apply { this.height = height }

            fun build() = DialogConfig(cancelable, canceledOnTouchOutside, width, height)
        }
    }
}
