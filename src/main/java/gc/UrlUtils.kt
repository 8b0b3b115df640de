package gc

/** Address checks of the container. */
object UrlUtils {
    @JvmStatic
    fun isHttp(url: String?): Boolean =
        url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))
}
