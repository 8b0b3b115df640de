package config

/** Holds the host app's page info provider for the watermark module; null until the app sets one. */
object PageInfoRegistry {
    @JvmStatic
    @Volatile
    var provider: PageInfoProvider? = null
}
