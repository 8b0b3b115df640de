package com.didiglobal.watermark.lifecycle

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.didichuxing.omega.sdk.Omega
import com.didiglobal.watermark.utils.Logger
import com.didiglobal.watermark.view.WatermarkViewManager
import config.PageInfoRegistry

/**
 * Runs on the main looper's handler, so onChange and the shared latestUrlPath are only touched
 * from the main thread.
 */
class ScreenShotObserver : ContentObserver(Handler(Looper.getMainLooper())) {

    companion object {
        const val TAG = "ScreenShotObserver"
        const val EVENT_SCREEN_SHOT = "tech_watermark_takescreen_en"

        private var latestUrlPath: String? = null
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Logger.d(TAG, "onChanged: uri: $uri")
        if (uri == null) return
        val urlPath = uri.path ?: return
        // One screenshot can fire several changes for the same path; matching the last path
        // reports it once.
        if (!WatermarkViewManager.isEnabled() || urlPath == latestUrlPath) return
        latestUrlPath = urlPath

        val shortCode = WatermarkViewManager.watermarkResponse?.data?.shortCode ?: ""
        // Seconds since epoch, not milliseconds.
        val operationTime = System.currentTimeMillis() / 1000
        val topActivity = TopActivityLifecycleManager.getTopActivity()
        val pageInfo = if (topActivity == null) {
            null
        } else {
            PageInfoRegistry.provider?.getPageId(topActivity)
        }

        val event = Omega.newEvent(EVENT_SCREEN_SHOT).also {
            it.putAttr("short_code", shortCode)
            it.putAttr("operation_time", operationTime)
            it.putAttr("page_id", pageInfo ?: "")
        }

        // Only a rate strictly between 0 and 1 samples; null, 0, 1 or out-of-range values track
        // every event.
        var sampleRate = PageInfoRegistry.provider?.getSampleRate()
        if (sampleRate != null && sampleRate > 0 && sampleRate < 1) {
            Logger.d(TAG, "trackEventSampled: sampling: $sampleRate event: $event")
            Omega.trackEventSampled(event, sampleRate)
        } else {
            Logger.d(TAG, "trackEvent: $event")
            Omega.trackEvent(event)
        }
    }

}
