package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

/**
 * 可由子类定制布局与偏移的PopupWindow
 */
abstract class CommonPopWindow(val context: Context) {
    /**
     * Only stored here; the base class never invokes it.
     */
    protected var mCloseListener: (() -> Unit)? = null

    fun setOnCloseListener(listener: () -> Unit) {
        this.mCloseListener = listener
    }

    @SuppressLint("InflateParams")
    val mView: View
    protected var mPopupWindow: PopupWindow? = null

    @LayoutRes
    abstract fun getLayoutId(): Int
    abstract fun isOutsideTouchable(): Boolean
    abstract fun getXOffset(anchor: View): Int
    abstract fun getYOffset(anchor: View): Int
    abstract fun formatTipText(text: String): CharSequence

    init {
        // Runs during base construction, so getLayoutId() is called before any subclass properties
        // are initialised; it must not read subclass fields. Inflating with a null parent drops
        // the root's layout params.
        mView = LayoutInflater.from(context).inflate(getLayoutId(), null)
    }

    fun closePopup() {
        if (mPopupWindow != null && mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }

    fun showPopup(anchor: View): PopupWindow {
        // Repeated calls while showing return the existing window instead of stacking a second
        // popup on the anchor.
        if (mPopupWindow != null && mPopupWindow?.isShowing == true) {
            return mPopupWindow!!
        }
        val window = PopupWindow(
            mView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //设置背景，点击空白区域弹框消失
        window.setBackgroundDrawable(ColorDrawable())
        window.isOutsideTouchable = isOutsideTouchable()
        window.isTouchable = true
        // Not focusable, so the popup never takes key or focus events from the underlying window.
        window.isFocusable = false
        window.showAsDropDown(
            anchor,
            getXOffset(anchor),
            getYOffset(anchor)
        )
        mPopupWindow = window
        return window
    }

    fun setVisible(isShow: Boolean) {
        mView.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    /**
     * 关闭
     */
    fun dismiss() {
        // Unlike closePopup, this keeps the reference, so a later showPopup builds a new window
        // only once this one is no longer showing.
        mPopupWindow?.dismiss()
    }

    fun setTipText(text: String) {
        mView.findViewById<TextView>(R.id.pay_tips_text).text = formatTipText(text)
    }
}
