package bh

interface OfflineListener {
    /**
     * Receives the new offline state each time it changes.
     */
    fun onOfflineChanged(isOffline: Boolean)
}
