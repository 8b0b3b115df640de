package pa

import com.didi.onefloat.FloatView

class FloatViewBuilder {

    /**
     * Unset until build() has run; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var builder: Callbacks

    fun build(builder: Callbacks.() -> Unit) {
        val callbacks = Callbacks()
        // The DSL lambda runs with this Callbacks as receiver, so each call inside it stores one
        // handler; a second call to the same setter replaces the first.
        callbacks.apply(builder)
        this.builder = callbacks
    }

    /**
     * Inner, so every Callbacks holds a reference to its FloatViewBuilder.
     */
    inner class Callbacks {
        /**
         * Handlers left unregistered stay null, so callers need safe calls.
         */
        internal var touchDown: ((floatView: FloatView?) -> Unit)? = null
        internal var createdResult: ((ok: Boolean, msg: String) -> Unit)? = null
        internal var show: ((floatView: FloatView?) -> Unit)? = null
        internal var beforeDismiss: ((floatView: FloatView?) -> Unit)? = null
        internal var drag: ((floatView: FloatView?) -> Unit)? = null
        internal var dragEnd: ((floatView: FloatView?) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var hide: ((floatView: FloatView?) -> Unit)? = null

        fun touchDown(action: (floatView: FloatView?) -> Unit) {
            touchDown = action
        }

        fun createdResult(action: (ok: Boolean, msg: String) -> Unit) {
            createdResult = action
        }

        fun show(action: (floatView: FloatView?) -> Unit) {
            show = action
        }

        fun beforeDismiss(action: (floatView: FloatView?) -> Unit) {
            beforeDismiss = action
        }

        fun dragEnd(action: (floatView: FloatView?) -> Unit) {
            dragEnd = action
        }

        fun dismiss(action: () -> Unit) {
            dismiss = action
        }

        fun hide(action: (floatView: FloatView?) -> Unit) {
            hide = action
        }

        /**
         * Stores into drag; its name differs from the other setters.
         */
        fun setDragListener(action: (floatView: FloatView?) -> Unit) {
            drag = action
        }
    }
}
