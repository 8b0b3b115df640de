package v60

/**
 * Options of the network client; for the IPv6 address mapping: whether it is on, the IPv6 prefix that
 * IPv4 addresses are embedded after, the switch that produced it and the errors met while mapping.
 */
class RequestOptions2(
    private val enabled: Boolean = false,
    private val prefix: String = "",
    private val switchName: String = "no",
) {
    private val errors = StringBuffer()

    fun isEnabled(): Boolean = enabled

    fun prefix(): String = prefix

    fun urlSwitch(): String = switchName

    /** enabled/prefix and any recorded errors, for the diagnosis report. */
    fun resultInfo(): String = "enabled=$enabled,prefix=$prefix" + if (errors.isEmpty()) "" else ",errors=$errors"

    fun recordError(error: String) {
        if (errors.isNotEmpty()) errors.append(';')
        errors.append(error)
    }

    companion object {
        @JvmStatic
        fun createDefault(): RequestOptions2 = RequestOptions2()
    }
}
