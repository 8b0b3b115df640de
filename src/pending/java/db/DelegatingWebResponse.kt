package db

import java.io.InputStream

/**
 * Forwards every property and call to the wrapped delegate, keeping no state of its own.
 */
class DelegatingWebResponse(private val delegate: WebResponse) : WebResponse {

    override var data: InputStream?
        get() = delegate.data
        set(value) {
            // Writes go straight through, so the delegate sees the new stream at once.
            delegate.data = value
        }

    override val statusCode: Int
        get() = delegate.statusCode

    /**
     * Status is only changed via this call; statusCode reads the delegate's value back.
     */
    override fun setStatus(code: Int, message: String) = delegate.setStatus(code, message)

    override var mimeType: String?
        get() = delegate.mimeType
        set(value) {
            delegate.mimeType = value
        }

    override var encoding: String?
        get() = delegate.encoding
        set(value) {
            delegate.encoding = value
        }

    override val tag: Any?
        get() = delegate.tag

    override var headers: Map<String, String>?
        get() = delegate.headers
        set(value) {
            delegate.headers = value
        }

    override val url: String?
        get() = delegate.url
}
