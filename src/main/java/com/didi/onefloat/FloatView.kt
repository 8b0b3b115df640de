package com.didi.onefloat

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import pa.FloatConfig

/**
 * The floating window's view: holds the configured content, follows the finger inside its parent
 * (a still tap is a click) and removes itself on dismiss.
 */
class FloatView(context: Context) : FrameLayout(context) {

    private var config: FloatConfig? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTx = 0f
    private var startTy = 0f
    private var dragging = false
    private var lastDownTime = -1L

    /** Shows the custom view when set, else the layout; an unchanged content is kept. */
    fun setFloatConfig(config: FloatConfig) {
        this.config = config
        val content = config.customView
            ?: if (config.layoutId != 0) LayoutInflater.from(context).inflate(config.layoutId, this, false) else null
        if (content == null || (childCount == 1 && getChildAt(0) === content)) return
        removeAllViews()
        (content.parent as? ViewGroup)?.removeView(content)
        addView(content)
    }

    fun isDragging(): Boolean = dragging

    /** Called once the view is in an activity's content frame: it stays above the page's views. */
    fun onAttached() {
        dragging = false
        bringToFront()
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        config?.events?.drag?.onDismissed?.invoke()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) down(ev)
        return ev.actionMasked == MotionEvent.ACTION_MOVE && moved(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> down(event)
            MotionEvent.ACTION_MOVE -> if (dragging || moved(event)) drag(event)
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    dragging = false
                    config?.events?.drag?.onDragEnd?.invoke(this)
                } else {
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    /** Takes each gesture's down once, whether the intercept or the touch handler sees it first. */
    private fun down(event: MotionEvent) {
        if (event.downTime == lastDownTime) return
        lastDownTime = event.downTime
        downX = event.rawX
        downY = event.rawY
        startTx = translationX
        startTy = translationY
        dragging = false
        config?.events?.drag?.onTouchDown?.invoke(this)
    }

    private fun moved(event: MotionEvent): Boolean =
        Math.abs(event.rawX - downX) > touchSlop || Math.abs(event.rawY - downY) > touchSlop

    /** Moves by the finger's offset, kept inside the parent. */
    private fun drag(event: MotionEvent) {
        dragging = true
        var tx = startTx + event.rawX - downX
        var ty = startTy + event.rawY - downY
        val p = parent as? View
        if (p != null && p.width > 0 && p.height > 0) {
            tx = tx.coerceIn(-left.toFloat(), (p.width - right).toFloat().coerceAtLeast(-left.toFloat()))
            ty = ty.coerceIn(-top.toFloat(), (p.height - bottom).toFloat().coerceAtLeast(-top.toFloat()))
        }
        translationX = tx
        translationY = ty
        config?.events?.drag?.onDrag?.invoke(this)
    }
}
