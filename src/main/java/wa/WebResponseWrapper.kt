package wa

import android.os.Build
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import db.WebResponse
import java.io.InputStream

/**
 * Adapts a possibly null WebResourceResponse to WebResponse; with a null origin every setter does
 * nothing and every getter returns null.
 */
class WebResponseWrapper(
        private val origin: WebResourceResponse?
    ) : WebResponse {

    override fun setMimeType(mimeType: String?) {
        origin?.mimeType = mimeType
    }

    override fun getMimeType(): String? = origin?.mimeType

    override fun setEncoding(encoding: String?) {
        origin?.encoding = encoding
    }

    override fun getEncoding(): String? = origin?.encoding

    override fun setData(data: InputStream?) {
        origin?.data = data
    }

    override fun getData(): InputStream? = origin?.data

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setResponseHeaders(headers: Map<String, String>?) {
        origin?.responseHeaders = headers
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getResponseHeaders(): Map<String, String>? = origin?.responseHeaders

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setStatusCodeAndReasonPhrase(statusCode: Int, reasonPhrase: String) {
        origin?.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getStatusCode(): Int = origin?.statusCode ?: -1

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getReasonPhrase(): String? = origin?.reasonPhrase

    /**
     * Exposes the wrapped platform object, or null, so callers can hand it back to WebView.
     */
    override fun getOriginal(): Any? = origin
}
