package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ActivityService
import com.didi.sdk.business.api.AppContext
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.PreferenceFactory
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.business.api.UnifiedTracker
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

/**
 * The services the mode-settings pages use, each looked up once on first use, and their log.
 */
class SpiDepsApi private constructor() {
    companion object {
        val activityService: ActivityService by lazy(SpiDepsApiCompanionActivityServiceClosure2)
        val appInfo: AppInfo by lazy(SpiDepsApiCompanionAppInfoClosure2)
        val broadOrderService: BroadOrderBusinessService by lazy(SpiDepsApiCompanionBroadOrderServiceClosure2)
        val context: AppContext by lazy(SpiDepsApiCompanionContextClosure2)
        val dialogService: DialogService by lazy(SpiDepsApiCompanionDialogServiceClosure2)
        val kvStorage: PreferenceFactory by lazy(SpiDepsApiCompanionKvStorageClosure2)
        val locReportService: LocationReportBusinessService by lazy(SpiDepsApiCompanionLocReportServiceClosure2)
        val locService: CityInfo by lazy(SpiDepsApiCompanionLocServiceClosure2)
        val logger: AppLogger by lazy(SpiDepsApiCompanionLoggerClosure2)
        val reqEnv: HostConfig by lazy(SpiDepsApiCompanionReqEnvClosure2)
        val toastService: ErrorToaster by lazy(SpiDepsApiCompanionToastServiceClosure2)
        val tracker: BusinessTrackerHub by lazy(SpiDepsApiCompanionTrackerClosure2)
        val ttsService: TtsService by lazy(SpiDepsApiCompanionTtsServiceClosure2)
        val webService: UnifiedTracker by lazy(SpiDepsApiCompanionWebServiceClosure2)

        @JvmStatic
        fun log(msg: String) = logger.d(TAG, msg)

        @JvmStatic
        fun logInfo(msg: String) = logger.info(TAG, msg)

        private const val TAG = "ModeSettings"
    }
}
