package v60

import com.didichuxing.apollo.sdk.Apollo

/** The Apollo toggle that turns the IPv6 address mapping on, with its "prefix" parameter. */
internal object ApolloSwitch {
    @Volatile
    private var enabled = false

    @Volatile
    private var prefix = ""

    @Volatile
    private var name = ""

    fun isEnabled(): Boolean = enabled

    fun prefix(): String = prefix

    fun name(): String = name

    fun loadConfig(apolloName: String) {
        val toggle = Apollo.getToggle(apolloName, false)
        name = apolloName
        enabled = toggle != null && toggle.allow()
        prefix = if (enabled) toggle.experiment?.getString("prefix", "") ?: "" else ""
    }
}
