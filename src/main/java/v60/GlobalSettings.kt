package v60

/** Process-wide switches of the network client. */
object GlobalSettings {
    @Volatile
    var cachingEnabled = false
        private set

    @Volatile
    var loggingEnabled = false
        private set

    @Volatile
    var retryEnabled = false
        private set

    @Volatile
    var debugEnabled = false
        private set

    @Volatile
    var timeoutMillis = 0L
        private set

    fun enableCaching(enable: Boolean) {
        cachingEnabled = enable
    }

    fun enableLogging(enable: Boolean) {
        loggingEnabled = enable
    }

    fun enableRetry(enable: Boolean) {
        retryEnabled = enable
    }

    fun enableDebug(enable: Boolean) {
        debugEnabled = enable
    }

    fun setTimeoutMillis(millis: Long) {
        require(millis >= 0) { "negative timeout" }
        timeoutMillis = millis
    }
}
