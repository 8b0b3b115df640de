package gi

/**
 * Receives the new title bar height whenever it changes.
 */
interface TitleBarHeightListener {
    fun onTitleBarHeightChanged(height: Int)
}
