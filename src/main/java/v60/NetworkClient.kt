package v60

/**
 * The network client's settings: default request options and a config that is edited, then committed
 * (the committed copy is what requests use).
 */
object NetworkClient {
    @Volatile
    var defaultOptions: RequestOptions2 = RequestOptions2.createDefault()
        private set

    private val config = Config()

    @Volatile
    var committed: Config.Values = Config.Values()
        private set

    fun setDefaultOptions(options: RequestOptions2) {
        defaultOptions = options
    }

    fun getConfig(): Config = config

    class Config internal constructor() {
        data class Values(
            val verbose: Boolean = false,
            val retryOnFailure: Boolean = false,
            val cacheResponses: Boolean = false,
            val compressed: Boolean = false,
            val host: String? = null,
            val retryCount: Int = 0,
        )

        private var edit = Values()

        @Synchronized
        fun setVerbose(v: Boolean) { edit = edit.copy(verbose = v) }

        @Synchronized
        fun setRetryOnFailure(v: Boolean) { edit = edit.copy(retryOnFailure = v) }

        @Synchronized
        fun setCacheResponses(v: Boolean) { edit = edit.copy(cacheResponses = v) }

        @Synchronized
        fun setCompressed(v: Boolean) { edit = edit.copy(compressed = v) }

        @Synchronized
        fun setHost(host: String) { edit = edit.copy(host = host) }

        @Synchronized
        fun setRetryCount(count: Int) {
            require(count >= 0) { "negative retry count" }
            edit = edit.copy(retryCount = count)
        }

        @Synchronized
        fun commit() {
            committed = edit
        }
    }
}
