package com.didi.onefloat

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import na.FloatApi
import pa.FloatConfig
import ra.FloatLogger

internal class FloatController(val config: FloatConfig) : FloatApi {

    private var floatView: FloatView? = null

    private var dismissing: Boolean = false

    companion object {
        const val TAG = "FloatController"
    }

    override fun getParams(): Map<String, Any> {
        return config.extras
    }

    override fun setView(view: View) {
        config.customView = view
        // Pushes the change into an already created view; before create it is only stored in
        // config.
        floatView?.setFloatConfig(config)
    }

    override fun setLayoutId(layoutId: Int) {
        config.layoutId = layoutId
        floatView?.setFloatConfig(config)
    }

    override fun getFloatView(): FloatView? = floatView

    override fun isDismissing(): Boolean = dismissing


    override fun create(activity: Activity) {
        if (dismissing) {
            FloatLogger.info(TAG, "before create, dismiss has been called, activity: $activity")
            return
        }
        FloatLogger.info(TAG, "create, activity: $activity")
        val float = FloatView(activity)
        float.tag = config.tag
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // A custom view keeps its own placement; config gravity applies only to the default
        // layout.
        if (config.customView == null) {
            layoutParams.gravity = config.gravity
        }
        float.fitsSystemWindows = false
        float.layoutParams = layoutParams
        float.setFloatConfig(config)
        floatView = float
        // Auto attach needs both the flag and an activity class not in the excluded set.
        if (!config.excludedClasses.contains(activity.javaClass) && config.autoAttach) {
            attach(activity)
        }
        config.callback?.onCreate(true,"create success")
        config.events?.drag?.onCreate?.invoke(true,"create success")
    }

    override fun isExcluded(clz: Class<*>): Boolean = config.excludedClasses.contains(clz)

    override fun attach(activity: Activity) {
        if (dismissing) {
            FloatLogger.info(TAG, "before attach, dismiss has been called, activity: $activity")
            return
        }
        FloatLogger.info(TAG, "attach, activity: $activity")
        // A failed lookup or cast is logged and swallowed, leaving the view unattached.
        try {
            val rootView = activity.window.decorView
                .findViewById<View>(android.R.id.content) as FrameLayout
            floatView?.let {
                // Skips views already in this content frame, so a repeated attach neither adds it
                // twice nor calls onAttached again.
                if (rootView.indexOfChild(it) == -1) {
                    rootView.addView(it)
                    it.onAttached()
                }
            }
        } catch (e: Exception) {
            FloatLogger.error(TAG, e.toString())
        }

    }

    override fun detach(activity: Activity) {
        FloatLogger.info(TAG, "detach, activity: $activity")
        val rootView = activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
        rootView.removeView(floatView)
    }

    override fun show() {
        floatView?.let {
            it.visibility = View.VISIBLE
        }
        // Callbacks fire even when no view exists and receive null.
        config.callback?.onShow(floatView)
        config.events?.drag?.onShow?.invoke(floatView)
    }

    override fun hide() {
        floatView?.let {
            it.visibility = View.GONE
        }
        config.callback?.onHide(floatView)
        config.events?.drag?.onHide?.invoke(floatView)
    }

    override fun dismiss() {
        if (dismissing) {
            FloatLogger.info(TAG, "dismiss has been called")
            return
        }
        FloatLogger.info(TAG, "dismiss")
        // Set before the callbacks and never cleared, so later create, attach, dismiss and
        // dismissDelay calls on this controller return early.
        dismissing = true
        config.callback?.onDismiss(floatView)
        config.events?.drag?.onDismiss?.invoke(floatView)
        floatView?.dismiss()
    }

    override fun dismissDelay(delayTime: Long) {
        if (dismissing) {
            FloatLogger.info(TAG, "dismiss has been called, delay: $delayTime")
            return
        }
        FloatLogger.info(TAG, "dismiss, delay: $delayTime")
        // Marked at once rather than after the delay, so a second dismiss during the wait is
        // ignored and the callbacks fire only once.
        dismissing = true
        config.callback?.onDismiss(floatView)
        config.events?.drag?.onDismiss?.invoke(floatView)
        // swallow clicks while the view waits to be removed
        floatView?.setOnClickListener { }
        // The view is read again after the delay on the main dispatcher, so it is whatever
        // floatView holds when the delay ends.
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayTime)
            floatView?.dismiss()
        }


    }


    override fun isDraggable(): Boolean = false

    /**
     * No view counts as not showing; GONE and INVISIBLE both read as hidden.
     */
    override fun isShowing(): Boolean = floatView?.visibility == View.VISIBLE

    override fun isDragging(): Boolean = floatView?.isDragging()?:false


}
