package fu

import android.content.Context
import com.didichuxing.apollo.sdk.Apollo
import hu.ExecutorLog

/**
 * 配置存储
 */
object ExecutorConfigStore {
    /**
     * SP key
     */
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"

    const val SP_CONFIG_NAME = "the_one_executors_config"

    /**
     * Reads the remote toggle of the same name as the prefs file. When the toggle is off or any
     * lookup throws, the values from defaultConfig are returned, so callers never get null.
     */
    fun fromApollo(): ExecutorConfig {
        try {
            val toggle = Apollo.getToggle("the_one_executors_config")
            if (toggle.allow()) {
                val experiment = toggle.getExperiment()

                val cpuCoreOpt: Int = experiment.getParam("cpuCoreOpt", -1)
                val ioMaxSize: Int = experiment.getParam("ioMaxSize", 128)
                val cpuCacheSize: Int = experiment.getParam("cpuCacheSize", 128)
                val keepAliveTime: Long = experiment.getParam("keepAliveTime", 15000L)
                // Kept nullable so that a missing trace value counts as enabled. Only an explicit
                // 0 turns tracing off.
                val trace: Int? = experiment.getParam("trace", 0)
                val cpuPriority: Int = experiment.getParam("cpuPriority", -1)
                val ioPriority: Int = experiment.getParam("ioPriority", -1)
                val strategy: Int = experiment.getParam("strategy", -1)

                return ExecutorConfig(
                    cpuCoreOpt,
                    ioMaxSize,
                    cpuCacheSize,
                    keepAliveTime,
                    trace == null || trace != 0,
                    cpuPriority,
                    ioPriority,
                    strategy
                )
            }
        } catch (e: Exception) {
            ExecutorLog.error("Apollo getConfig error: ${e.message}")
        }
        return defaultConfig()
    }

    /**
     * These values must match the fallbacks in fromApollo and loadFromPrefs, or a cold start would
     * differ from a failed fetch.
     */
    fun defaultConfig(): ExecutorConfig {
        return ExecutorConfig(
            -1,
            128,
            128,
            15000,
            false,
            -1,
            -1,
            -1
        )
    }

    /**
     * Saves the remote values so that loadFromPrefs can rebuild the config without calling Apollo.
     * apply() writes in the background, so a read straight after may still see the old values.
     */
    fun saveToPrefs(context: Context) {
        val config = fromApollo()
        ExecutorLog.info("save to sp : " + config)
        val prefs = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        with(prefs.edit()) {
            putInt(KEY_CPU_CORE_OPT, config.cpuCoreOpt)
            putInt(KEY_IO_MAX_SIZE, config.ioMaxSize)
            putInt(KEY_CPU_CACHE_SIZE, config.cpuCacheSize)
            putLong(KEY_KEEP_ALIVE_TIME, config.keepAliveTime)
            putBoolean(KEY_TRACE, config.trace)
            putInt(KEY_CPU_P, config.cpuPriority)
            putInt(KEY_IO_P, config.ioPriority)
            putInt(KEY_STRATEGY, config.strategy)
            apply()
        }
    }

    /**
     * Each key missing from storage falls back to its value in defaultConfig. Any exception, such
     * as a type mismatch on a key, returns the whole default config.
     */
    fun loadFromPrefs(context: Context): ExecutorConfig {
        return try {
            val prefs = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            ExecutorConfig(
                prefs.getInt(KEY_CPU_CORE_OPT, -1),
                prefs.getInt(KEY_IO_MAX_SIZE, 128),
                prefs.getInt(KEY_CPU_CACHE_SIZE, 128),
                prefs.getLong(KEY_KEEP_ALIVE_TIME, 15000),
                prefs.getBoolean(KEY_TRACE, false),
                prefs.getInt(KEY_CPU_P, -1),
                prefs.getInt(KEY_IO_P, -1),
                prefs.getInt(KEY_STRATEGY, -1)
            ).apply { ExecutorLog.info("readFromSp: $this") }
        } catch (e: Exception) {
            ExecutorLog.error("getConfigSP failed ${e.message}")
            defaultConfig()
        }
    }
}
