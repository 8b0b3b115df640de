package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.didichuxing.omega.sdk.Omega

/**
 * Counts started-but-not-stopped activities in the shared ForegroundCounter, so one foreground
 * event fires when the first activity starts and one background event when the last stops.
 */
class AppLifecycleMonitor : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        val foregroundCount = ForegroundCounter.count
        Logger.log("AppLifecycleMonitor onActivityStarted foregroundCount: ${foregroundCount.get()}")
        // Checked before incrementing so only the 0 to 1 transition reports foreground; a
        // rotation's stop/start pair passes through 0 briefly.
        if (foregroundCount.get() == 0) {
            val properties = mutableMapOf<String, Any?>()
            properties["provider"] = RoomInfo.provider
            properties["room_id"] = RoomInfo.roomId
            Omega.trackEvent("tech_ava_app_foreground",properties)
        }
        foregroundCount.incrementAndGet()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        val foregroundCount = ForegroundCounter.count
        Logger.log("AppLifecycleMonitor onActivityStopped foregroundCount: ${foregroundCount.get()}")
        // Decrement first and test the returned value, so the event fires only on the 1 to 0
        // transition.
        val count = foregroundCount.decrementAndGet()
        if (count == 0) {
            val properties = mutableMapOf<String, Any?>()
            properties["provider"] = RoomInfo.provider
            properties["room_id"] = RoomInfo.roomId
            Omega.trackEvent("tech_ava_app_background",properties)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
