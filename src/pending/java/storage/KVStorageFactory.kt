package storage

import android.os.Build
import util.DeviceCheck
import util.LogPrinter
import com.didi.sdk.business.api.BuildEnv
import com.didi.sdk.business.api.BusinessApiHolder
import com.didi.sdk.business.api.PreferenceApi
import com.didi.sdk.business.api.StorageConfig
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.tencent.mmkv.MMKV
import kotlin.jvm.JvmStatic

class KVStorageFactory : StorageFactory {

    override fun createStorage(name: String): PreferenceApi.Storage {
        return createStorage(name, false)
    }

    override fun createStorage(name: String, systemLog: Boolean): PreferenceApi.Storage {
        ensureInit()
        // Type 2 selects MMKV; any other value falls back to SharedPreferences.
        return if (config.storageType == 2) {
            MmkvStorage(name, config.context.applicationContext, systemLog).also {
                LogPrinter.log(TAG, "create MmkvStorage: $name", systemLog)
            }
        } else {
            SharedPreferencesStorage(name, config.context.applicationContext, config.isMultiProcess, systemLog).also {
                LogPrinter.log(TAG, "create SharedPreferencesStorage: $name", systemLog)
            }
        }
    }

    companion object {
        private const val TAG = "KVStorageFactory"

        /**
         * Volatile so a flag set on one thread is seen by others; it is set inside the
         * synchronized init only after config is assigned.
         */
        @Volatile
        private var mInit = false

        /**
         * Set only by init; reading it before init throws UninitializedPropertyAccessException.
         */
        lateinit var config: StorageConfig

        private fun ensureInit() {
            if (!mInit) {
                init(createConfig())
            }
        }

        /**
         * Only the first call takes effect; later configs are ignored, including one passed after
         * a lazy ensureInit.
         */
        @JvmStatic
        @Synchronized
        fun init(config: StorageConfig) {
            if (!mInit) {
                this.config = config
                val mmkvRootDir = MMKV.initialize(config.context.applicationContext)
                "$TAG mmkv init: $mmkvRootDir"
                mInit = true
            }
        }

        @JvmStatic
        fun createConfig(): StorageConfig {
            // storage type 2 selects MMKV, 1 selects SharedPreferences
            return StorageConfig(
                    BusinessApiHolder.get().getApp(),
                    BuildEnv.get().isDebuggable,
                    if (DeviceCheck.isLowEndDevice().not() && Build.VERSION.SDK_INT in 29..30) 1 else 2,
                    true
            )
        }

    }

}
