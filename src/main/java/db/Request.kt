package db

import android.net.Uri

/** A page request as the wrappers pass it on: method, address, headers both ways and body. */
interface Request {
    fun getMethod(): String?

    fun getUrl(): Uri?

    fun isFormSubmission(): Boolean

    fun requestHeaders(): Map<String, String>?

    fun tag(): Any?

    fun isRedirect(): Boolean

    fun responseHeaders(): Map<String, String>?

    fun body(): bb.RequestBody?

    fun iconLoader(): String?

    fun isUserGesture(): Boolean
}
