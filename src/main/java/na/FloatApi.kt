package na

import android.app.Activity
import android.view.View
import com.didi.onefloat.FloatView

/** What one floating window offers its owner: content, placement on activities, visibility. */
interface FloatApi {
    fun getParams(): Map<String, Any>
    fun setView(view: View)
    fun setLayoutId(layoutId: Int)
    fun getFloatView(): FloatView?
    fun isDismissing(): Boolean
    fun create(activity: Activity)
    fun isExcluded(clz: Class<*>): Boolean
    fun attach(activity: Activity)
    fun detach(activity: Activity)
    fun show()
    fun hide()
    fun dismiss()
    fun dismissDelay(delayTime: Long)
    fun isDraggable(): Boolean
    fun isShowing(): Boolean
    fun isDragging(): Boolean
}
