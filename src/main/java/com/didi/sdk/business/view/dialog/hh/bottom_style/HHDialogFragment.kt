package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.widgets.KfTextView

/**
 * Bottom-style dialog for a DialogInfo: an icon (when the info has an icon type), title, message
 * and one button per DialogButtonInfo. Subclasses restyle the icon and title through
 * getIconView/imageView and getTitleView/textView, which the base calls once its views exist.
 */
open class HHDialogFragment(private val dialogInfo: DialogServiceProvider.DialogInfo) : DialogFragment() {

    private var iconView: ImageView? = null
    private var titleView: KfTextView? = null
    var messageView: TextView? = null
        private set
    val buttonViews: MutableList<Button> = ArrayList()

    init {
        isCancelable = dialogInfo.cancelable
    }

    /** The icon, or null when the info has no icon. */
    open fun getIconView(): ImageView? = iconView

    open fun getTitleView(): KfTextView? = titleView

    open fun imageView(): ImageView? = getIconView()

    open fun textView(): KfTextView? = getTitleView()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        if (dialogInfo.iconType != 0) {
            iconView = ImageView(context).apply { setImageResource(android.R.drawable.ic_dialog_info) }
            val size = (64 * density).toInt()
            root.addView(iconView, LinearLayout.LayoutParams(size, size))
        }
        titleView = KfTextView(context).apply {
            text = dialogInfo.title
            textSize = 16f
            setTextColor(Color.rgb(0x33, 0x33, 0x33))
            visibility = if (dialogInfo.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        root.addView(titleView)
        messageView = TextView(context).apply {
            text = dialogInfo.message
            visibility = if (dialogInfo.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        root.addView(messageView)
        for (button in dialogInfo.getButtons()) {
            val view = Button(context).apply {
                text = button.text
                setOnClickListener { onButton(button) }
            }
            buttonViews.add(view)
            root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        imageView()
        textView()
        return root
    }

    private fun onButton(button: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        if (button.closeOnClick) dismissAllowingStateLoss()
        dialogInfo.btnClickCallback?.onButtonClick(button.resultId(), button.operationType, button.callbackId)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
