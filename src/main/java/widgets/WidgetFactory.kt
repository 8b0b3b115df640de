package widgets

import android.content.Context

interface WidgetFactory {
    /**
     * dimEnable is passed through to the created widget.
     */
    fun create(context: Context, dimEnable: Boolean): Widget
}
