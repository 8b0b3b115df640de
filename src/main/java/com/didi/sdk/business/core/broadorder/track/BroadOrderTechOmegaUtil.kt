package com.didi.sdk.business.core.broadorder.track

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.TextUtil
import com.didichuxing.apollo.sdk.IToggle

import com.didi.sdk.business.api.PageChecker

import assistwindow.AssistWindowManager

class BroadOrderTechOmegaUtil {

    companion object : Application.ActivityLifecycleCallbacks,
        ToggleService.ToggleObserver {
        private const val TAG = "HhBroadOrderTechOmegaUtil -> "
        private var trackingBroadOrderPageOid: String? = null
        private var trackingOrderCacheOid: String? = null
        private var trackingBroadOrderPageAssistWindowShowing: Boolean = false
        private var trackingBroadOrderPageAppOnBackground: Boolean = false
        private var trackingOrderServingPageOid: String? = null
        private var trackingOrderServingPageAssistWindowShowing: Boolean = false
        private var trackingOrderServingPageAppOnBackground: Boolean = false
        private var orderCacheTimeout: Long = 0L
        private var orderCacheTimeoutV2: Long = 0L
        private var broadOrderPageShowTimeout: Long = 0L
        private var orderServingPageShowTimeout: Long = 0L

        override fun onToggle(toggle: IToggle) {
            applyToggleConfig(toggle)
        }

        /**
         * This runs on first use of the companion. It reads the toggle once and passes this object
         * as the change listener, so later toggle updates go through onToggleChanged. The !!
         * throws if the toggle center returns null.
         */
        init {
            ToggleService.getInstance().observeToggle("kfdriver_mixing_err_report", this)
        }

        /**
         * When the toggle is off, all four timeouts are reset to 0. That disables every monitor,
         * and later start calls return without posting anything.
         */
        private fun applyToggleConfig(toggle: IToggle) {
            if (toggle.allow()) {
                // Toggle values are in seconds and are stored in milliseconds. Example: 30 becomes
                // 30000. A missing parameter object or key gives 0, which turns that monitor off.
                orderCacheTimeout =
                    (toggle.experiment
                        ?.getInt(
                            "broadorder_cache_timeout",
                            0
                        ) ?: 0) * 1000L
                orderCacheTimeoutV2 =
                    (toggle.experiment
                        ?.getInt(
                            "broadorder_cache_timeout_v2",
                            0
                        ) ?: 0) * 1000L
                // V2 is switched off when it equals V1, because both would fire at the same moment
                // and report the same order twice. Example: both values set to 30 give 30000 ms
                // each, so V2 becomes 0.
                if (orderCacheTimeoutV2 > 0 && orderCacheTimeoutV2 == orderCacheTimeout) {
                    orderCacheTimeoutV2 = 0L
                    AppLogger.l().info("${TAG}播单缓存清理超时监控V2因超时时间与V1相同，已禁用！！！")
                }
                broadOrderPageShowTimeout =
                    (toggle.experiment
                        ?.getInt(
                            "broadorder_show_timeout",
                            0
                        ) ?: 0) * 1000L
                orderServingPageShowTimeout =
                    (toggle.experiment
                        ?.getInt(
                            "orderserving_show_timeout",
                            0
                        ) ?: 0) * 1000L
            } else {
                orderCacheTimeout = 0L
                orderCacheTimeoutV2 = 0L
                broadOrderPageShowTimeout = 0L
                orderServingPageShowTimeout = 0L
            }
            if (orderCacheTimeout > 0) {
                AppLogger.l().info("${TAG}播单缓存清理超时监控已开启，超过${orderCacheTimeout}毫秒未清理时上报")
            } else {
                AppLogger.l().info("${TAG}播单缓存清理超时监控已禁用")
            }
            if (orderCacheTimeoutV2 > 0) {
                AppLogger.l().info("${TAG}播单缓存清理超时监控V2已开启，超过${orderCacheTimeoutV2}毫秒未清理时上报")
            } else {
                AppLogger.l().info("${TAG}播单缓存清理超时监控V2已禁用")
            }
            if (broadOrderPageShowTimeout > 0) {
                AppLogger.l()
                    .info("${TAG}播单页拉起异常监控已开启，超过${broadOrderPageShowTimeout}毫秒未打开时上报")
            } else {
                AppLogger.l().info("${TAG}播单页拉起异常监控已禁用")
            }
            if (orderServingPageShowTimeout > 0) {
                AppLogger.l()
                    .info("${TAG}行程中页拉起异常监控已开启，超过${orderServingPageShowTimeout}毫秒未打开时上报")
            } else {
                AppLogger.l().info("${TAG}行程中页拉起异常监控已禁用")
            }
        }

        @JvmStatic
        fun onAssistWindowStateChanged(
            isFloatWindowVisible: Boolean,
            isAppBackGround: Boolean
        ) {
        }

        @JvmStatic
        fun onOpenFromBackground(isOpenFromBackground: Boolean) {
        }

        @JvmStatic
        fun startOrderCacheTimeoutMonitor(oid: String?) {
            if (TextUtil.isEmpty(oid)) {
                return
            }
            // The old oid is cleared first. If both timeouts are 0, the oid stays null, and any
            // runnable still posted will find it empty and skip the report.
            trackingOrderCacheOid = null
            if (orderCacheTimeout > 0) {
                AppLogger.l().info("${TAG}开始监控：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = oid
                // Both cache runnables read the same trackingOrderCacheOid, so V1 and V2 report
                // the same order. A repeated start posts the runnable again without removing the
                // earlier post, so one order can be reported twice.
                Schedulers.postDelayed(trackOrderCacheTask, orderCacheTimeout)
            } else {
                AppLogger.l().info("${TAG}播单缓存清理超时监控未启用")
            }
            if (orderCacheTimeoutV2 > 0) {
                AppLogger.l().info("${TAG}开始监控V2：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTaskV2, orderCacheTimeoutV2)
            } else {
                AppLogger.l().info("${TAG}播单缓存清理超时监控V2未启用")
            }
        }

        @JvmStatic
        fun stopOrderCacheTimeoutMonitor(oid: String?) {
            AppLogger.l().info("${TAG}停止监控：播单缓存清理超时异常")
            // Both runnables are removed but trackingOrderCacheOid is kept. A runnable posted
            // afterwards by another start will still see a value.
            Schedulers.removeCallbacks(trackOrderCacheTask)
            Schedulers.removeCallbacks(trackOrderCacheTaskV2)
        }

        @JvmStatic
        fun startBroadOrderPageMonitor(oid: String?) {
            if (broadOrderPageShowTimeout <= 0) {
                AppLogger.l().info("${TAG}播单页拉起异常监控未启用")
                return
            }
            // The enabled check comes before the oid check, so a disabled monitor always logs,
            // while an empty oid returns silently.
            if (TextUtil.isEmpty(oid)) {
                return
            }
            AppLogger.l().info("${TAG}开始监控：播单页拉起异常 $oid")
            trackingBroadOrderPageOid = oid
            // The background and assist-window state is captured now, at start time, so the report
            // describes the moment the page was requested and not the moment the timeout fires. A
            // failure here leaves the values from the previous run in place.
            runCatching {
                val appContext = BusinessContext.getInstance().appContext
                trackingBroadOrderPageAppOnBackground =
                    s40.DeviceInfo.isBackgroundFor(appContext)
                trackingBroadOrderPageAssistWindowShowing =
                    AssistWindowManager.getAssistWindow().isShowing
            }
            Schedulers.postDelayed(trackBroadOrderPageShowTask, broadOrderPageShowTimeout)
        }

        @JvmStatic
        fun stopBroadOrderPageMonitor(oid: String?) {
            AppLogger.l().info("${TAG}停止监控：播单页拉起异常")
            trackingBroadOrderPageOid = null
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
        }

        @JvmStatic
        fun startOrderServingPageMonitor(oid: String?) {
            if (orderServingPageShowTimeout <= 0) {
                AppLogger.l().info("${TAG}行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            AppLogger.l().info("${TAG}开始监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = oid
            runCatching {
                val appContext = BusinessContext.getInstance().appContext
                trackingOrderServingPageAppOnBackground =
                    s40.DeviceInfo.isBackgroundFor(appContext)
                trackingOrderServingPageAssistWindowShowing =
                    AssistWindowManager.getAssistWindow().isShowing
            }
            Schedulers.postDelayed(
                trackOrderServingPageShowTask,
                orderServingPageShowTimeout
            )
            // The Activity callbacks are registered only while a serving-page monitor runs.
            // onActivityCreated then stops the monitor once a serving page appears. Each start
            // registers again, and there is no check for a registration already in place.
            registerLifecycleCallbacks()
        }

        @JvmStatic
        private fun stopOrderServingPageMonitor(oid: String?) {
            AppLogger.l().info("${TAG}停止监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = null
            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
            unregisterLifecycleCallbacks()
        }

        private val trackOrderCacheTask = Runnable {
            runOrderCacheTimeoutTask()
        }

        private val trackOrderCacheTaskV2 = Runnable {
            runOrderCacheTimeoutV2Task()
        }

        private val trackBroadOrderPageShowTask = Runnable {
            runBroadOrderPageShowTimeoutTask()
        }

        private val trackOrderServingPageShowTask = Runnable {
            runOrderServingPageShowTimeoutTask()
        }

        private fun runOrderCacheTimeoutTask() {
            reportOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeout)
        }

        private fun runOrderCacheTimeoutV2Task() {
            reportOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeoutV2)
        }

        private fun runBroadOrderPageShowTimeoutTask() {
            reportBroadOrderPageFailure(trackingBroadOrderPageOid, broadOrderPageShowTimeout)
        }

        private fun runOrderServingPageShowTimeoutTask() {
            reportOrderServingPageFailure(trackingOrderServingPageOid, orderServingPageShowTimeout)
        }

        private fun reportOrderCacheTimeout(oid: String?, timeoutLimit: Long) {
            if (timeoutLimit <= 0) {
                AppLogger.l().info("${TAG}播单缓存清理超时监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            AppLogger.l().info("${TAG}播单缓存超时（${timeoutLimit}）未清理!!!")
            val trackParams = mapOf(
                "oid" to oid,
                "type" to 1, //1:播单缓存清理耗时过长
                "bo_cache_timeout" to timeoutLimit
            )
            BusinessTrackerHub.getInstance().trackEvent("tech_broadorder_err", trackParams)
            BusinessTrackerHub.getInstance().trackEvent("hh_broadorder_err_bt", trackParams)
            // Only the V1 runnable is removed here. A pending V2 runnable can still fire and
            // report the same oid with the V2 limit.
            Schedulers.removeCallbacks(trackOrderCacheTask)
        }

        @JvmStatic
        fun reportBroadOrderPageFailure(oid: String?, timeoutLimit: Long) {
            // This checks the configured timeout and not timeoutLimit. Callers outside this class
            // may pass 0 or less to report an immediate failure, which still runs when the monitor
            // is enabled.
            if (broadOrderPageShowTimeout <= 0) {
                AppLogger.l().info("${TAG}播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            AppLogger.l().info("${TAG}播单页拉起失败!!!（oid：${oid}，超时时间：${timeoutLimit}）")
            runCatching {
                // A timeoutLimit of 0 or less means the report was not triggered by the posted
                // runnable. The snapshot is taken now because no start call filled it in.
                if (timeoutLimit <= 0) {
                    val appContext = BusinessContext.getInstance().appContext
                    trackingBroadOrderPageAppOnBackground =
                        s40.DeviceInfo.isBackgroundFor(appContext)
                    trackingBroadOrderPageAssistWindowShowing =
                        AssistWindowManager.getAssistWindow().isShowing
                }
            }
            val trackParams = mapOf(
                "oid" to oid,
                "type" to 2, //2:播单页拉起异常
                "bo_show_timeout" to timeoutLimit,
                "is_background" to trackingBroadOrderPageAppOnBackground,
                "is_as_window_showing" to trackingBroadOrderPageAssistWindowShowing
            )
            BusinessTrackerHub.getInstance().trackEvent("tech_broadorder_err", trackParams)
            BusinessTrackerHub.getInstance().trackEvent("hh_broadorder_err_bt", trackParams)
            // The oid is cleared and the runnable removed, so one failure is reported at most once
            // per start.
            trackingBroadOrderPageOid = null
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
        }

        @JvmStatic
        private fun reportOrderServingPageFailure(oid: String?, timeoutLimit: Long) {
            // The callbacks are unregistered before the enabled check, so a disabled or empty-oid
            // timeout still stops listening for Activities.
            unregisterLifecycleCallbacks()
            if (orderServingPageShowTimeout <= 0) {
                AppLogger.l().info("${TAG}行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            AppLogger.l().info("${TAG}行程中页拉起失败!!!（oid：${oid}，超时时间：${timeoutLimit}）")
            val trackParams = mapOf(
                "oid" to oid,
                "type" to 3, //3:行程中页拉起异常
                "os_show_timeout" to timeoutLimit,
                "is_background" to trackingOrderServingPageAppOnBackground,
                "is_as_window_showing" to trackingOrderServingPageAssistWindowShowing
            )
            BusinessTrackerHub.getInstance().trackEvent("tech_broadorder_err", trackParams)
            BusinessTrackerHub.getInstance().trackEvent("hh_broadorder_err_bt", trackParams)
            trackingOrderServingPageOid = null
            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Either matcher counts as the serving page having opened. The oid is passed only for
            // logging, because the stop clears state whatever oid is given.
            if (PageChecker.getInstance().isOrderServingPage(activity)) {
                stopOrderServingPageMonitor(trackingOrderServingPageOid)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        /**
         * this@Companion is the listener object. The same instance must be passed to unregister
         * for the removal to take effect.
         */
        private fun registerLifecycleCallbacks() {
            BusinessContext.getInstance().application.apply {
                registerActivityLifecycleCallbacks(this@Companion)
            }
        }

        private fun unregisterLifecycleCallbacks() {
            BusinessContext.getInstance().application.apply {
                unregisterActivityLifecycleCallbacks(this@Companion)
            }
        }
    }
}
