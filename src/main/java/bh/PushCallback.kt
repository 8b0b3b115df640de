package bh

interface PushCallback {
    fun onMessage(msg: String?)
    /**
     * Message type whose payloads this callback receives.
     */
    fun msgType(): Int
}
