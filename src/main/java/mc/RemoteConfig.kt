package mc

import com.didichuxing.apollo.sdk.Apollo

/** The container's remote settings: a parameter of an Apollo toggle's experiment, or the default when the toggle is off. */
object RemoteConfig {
    @JvmStatic
    fun getParam(toggle: String, key: String, defaultValue: Any): Any {
        val t = Apollo.getToggle(toggle)
        return if (t.allow()) t.experiment.getParam(key, defaultValue) ?: defaultValue else defaultValue
    }
}
