package sink

interface EventSink {
    /**
     * Implementations receive the event key and its field map.
     */
    fun send(key: String, info: Map<String, Any>)
}
