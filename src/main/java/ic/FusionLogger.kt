package ic

/** Where FusionLog sends its lines. */
fun interface FusionLogger {
    fun log(message: String)
}
