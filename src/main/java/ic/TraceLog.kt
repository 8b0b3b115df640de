package ic

/** Debug lines of the container's helpers, to the Fusion log. */
object TraceLog {
    @JvmStatic
    fun debug(message: String) {
        FusionLog.log("TraceLog", message)
    }
}
