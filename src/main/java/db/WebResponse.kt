package db

import java.io.InputStream

/** A response given to a page instead of the network's; getOriginal is the engine's own object. */
interface WebResponse {
    fun setMimeType(mimeType: String?)

    fun getMimeType(): String?

    fun setEncoding(encoding: String?)

    fun getEncoding(): String?

    fun setData(data: InputStream?)

    fun getData(): InputStream?

    fun setResponseHeaders(headers: Map<String, String>?)

    fun getResponseHeaders(): Map<String, String>?

    fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String)

    fun getStatusCode(): Int

    fun getReasonPhrase(): String?

    fun getOriginal(): Any?
}
