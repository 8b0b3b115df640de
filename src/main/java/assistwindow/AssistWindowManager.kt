package assistwindow

import cysanix.CysaNixManager

/** The app's floating assistant window (held by the assistant manager); null without a context to draw in. */
object AssistWindowManager {
    @JvmStatic
    fun getAssistWindow() = CysaNixManager.getInstance().windowAdapter
}
