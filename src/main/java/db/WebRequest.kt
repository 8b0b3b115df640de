package db

import android.net.Uri

/** One request of a page. */
interface WebRequest {
    val url: Uri?

    val method: String?

    fun getRequestHeaders(): Map<String, String>?

    fun isForMainFrame(): Boolean
}
