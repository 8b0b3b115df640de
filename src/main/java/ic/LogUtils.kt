package ic

/** Debug lines of the web container, sent through [FusionLog]. */
object LogUtils {
    @JvmStatic
    fun d(message: String) {
        FusionLog.log(message)
    }
}
