package com.peltelin.driver.app

import android.app.Application
import android.content.pm.ApplicationInfo
import assistantapi.InitService
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.LifecycleModule
import com.didi.sdk.business.api.ProcessContext
import com.peltelin.driver.other.lang.LanguageManager
import crash.CrashReporter
import spi.ServiceLoader
import u20.LifecycleHub
import w80.ActivityLifecycleManager

/**
 * The driver application. It creates the process context and runs the registered lifecycle
 * modules (META-INF/services/com.didi.sdk.business.api.LifecycleModule).
 *
 * Kotlin, because callers use a static getApplicationContext() that gives this application:
 * Java cannot declare it next to the inherited instance method, a companion function can.
 */
class HHDriverApplication : Application() {

    lateinit var processContext: ProcessContext
        private set

    /**
     * The lifecycle modules found and created in onCreate, in services file order.
     */
    val lifecycleModules = ArrayList<LifecycleModule>()

    override fun onCreate() {
        super.onCreate()
        app = this
        // uncaught exceptions are reported from the very start
        CrashReporter.install(this)
        // the business layer's holders of the application and the activity in front
        AppHolder.getInstance().setApplication(this)
        BusinessContext.getInstance().attach(this)
        // the saved language applies to the app's resources, and again on locale changes
        LanguageManager.getInstance().registerLocaleReceiver()
        processContext = ProcessContext(this)
        // activity tracking first, so the modules' screens are tracked
        ActivityLifecycleManager.getInstance().init(this)
        LifecycleHub.init(this)
        for (module in ServiceLoader.load(LifecycleModule::class.java)) {
            lifecycleModules.add(module)
            module.onCreate(processContext)
        }
        // then the parts that set themselves up at start
        for (service in ServiceLoader.load(InitService::class.java)) {
            service.init(this)
        }
    }

    /**
     * Android's only end-of-process callback: the modules get onProcessExit, then onTerminate.
     */
    override fun onTerminate() {
        for (module in lifecycleModules) {
            module.onProcessExit(processContext)
        }
        for (module in lifecycleModules) {
            module.onTerminate(processContext)
        }
        super.onTerminate()
    }

    fun isDebuggable(): Boolean = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun getVersionName(): String? = packageManager.getPackageInfo(packageName, 0).versionName

    companion object {

        private lateinit var app: HHDriverApplication

        @JvmStatic
        fun getInstance(): HHDriverApplication = app

        @JvmStatic
        fun getApplicationContext(): HHDriverApplication = app
    }
}
