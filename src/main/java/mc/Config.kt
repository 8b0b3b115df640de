package mc

/** A text setting of the container from its remote settings. */
object Config {
    @JvmStatic
    fun dataSource(toggle: String, key: String, defaultValue: String): String =
        RemoteConfig.getParam(toggle, key, defaultValue).toString()
}
