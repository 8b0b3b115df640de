package pa

import android.view.Gravity
import android.view.View
import com.didi.onefloat.FloatView

/** Settings of one floating window: its content, placement, the activities it skips and its listeners. */
class FloatConfig {
    var tag: String? = null
    /** Layout inflated as content when no custom view is set. */
    var layoutId: Int = 0
    var customView: View? = null
    var gravity: Int = Gravity.END or Gravity.CENTER_VERTICAL
    /** Attach on create (and to each activity that is not excluded). */
    var autoAttach: Boolean = true
    val excludedClasses: MutableSet<Class<*>> = LinkedHashSet()
    val extras: MutableMap<String, Any> = LinkedHashMap()
    var callback: FloatCallback? = null
    var events: FloatEvents? = null
}

/** Listener of a floating window's life. */
interface FloatCallback {
    fun onCreate(ok: Boolean, msg: String)
    fun onShow(floatView: FloatView?)
    fun onHide(floatView: FloatView?)
    fun onDismiss(floatView: FloatView?)
}

/** The handlers that a FloatViewBuilder collected, by event. */
class FloatEvents(val drag: DragEvents?) {
    constructor(builder: FloatViewBuilder) : this(DragEvents(builder.builder))
}

class DragEvents(callbacks: FloatViewBuilder.Callbacks) {
    val onCreate: ((Boolean, String) -> Unit)? = callbacks.createdResult
    val onShow: ((FloatView?) -> Unit)? = callbacks.show
    val onHide: ((FloatView?) -> Unit)? = callbacks.hide
    /** Called before the view goes away. */
    val onDismiss: ((FloatView?) -> Unit)? = callbacks.beforeDismiss
    /** Called once the view has left its parent. */
    val onDismissed: (() -> Unit)? = callbacks.dismiss
    val onTouchDown: ((FloatView?) -> Unit)? = callbacks.touchDown
    val onDrag: ((FloatView?) -> Unit)? = callbacks.drag
    val onDragEnd: ((FloatView?) -> Unit)? = callbacks.dragEnd
}
