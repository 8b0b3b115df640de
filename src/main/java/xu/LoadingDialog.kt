package xu

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small loading dialog: a spinner over a message line; the screen behind is dimmed only when asked. */
open class LoadingDialog(context: Context, dimEnable: Boolean = true) :
    Dialog(context, android.R.style.Theme_Material_Light_Dialog) {

    val messageView: TextView = TextView(context)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.argb(0xCC, 0, 0, 0))
                cornerRadius = 8 * density
            }
        }
        box.addView(ProgressBar(context))
        messageView.setTextColor(Color.WHITE)
        messageView.gravity = Gravity.CENTER
        box.addView(messageView)
        setContentView(box)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (!dimEnable) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /** An empty message hides the message line. */
    fun setMessage(msg: CharSequence?) {
        messageView.text = msg
        messageView.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun isDialogShowing(): Boolean = isShowing

    companion object {
        @JvmStatic
        fun create(context: Context, msg: CharSequence?, cancelable: Boolean, dimEnable: Boolean,
                   factory: DialogFactory): LoadingDialog {
            return factory.create(context, dimEnable).apply {
                setMessage(msg)
                setCancelable(cancelable)
                setCanceledOnTouchOutside(false)
            }
        }
    }
}
