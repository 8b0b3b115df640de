package ic

/**
 * Messages are dropped silently until setFusionLogger is called; each line reads "[ Fusion ] tag :
 * message".
 */
object FusionLog {
    private var fusionLogger: FusionLogger? = null

    fun setFusionLogger(fusionLogger: FusionLogger) {
        this.fusionLogger = fusionLogger
    }

    @JvmStatic
    fun log(tag: String = "", message: String = "") {
        output(tag, message)
    }

    @JvmStatic
    fun log(message: String = "") {
        output("", message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        output(tag, message)
    }

    @JvmStatic
    fun w(message: String) {
        output("W", message)
    }

    private fun output(tag: String = "", message: String = "") {
        val s = StringBuilder()
        s.append("[ Fusion ] ")
        s.append(tag)
        s.append(" : ")
        s.append(message)
        fusionLogger?.log(s.toString())
        s.clear()
    }
}
