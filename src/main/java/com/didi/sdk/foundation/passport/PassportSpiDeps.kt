package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.FaceVerifyService
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.PreferenceFactory
import com.didi.sdk.business.api.UnifiedTracker

/**
 * What the passport module takes from the app: face check, key-value storage, city, log,
 * request hosts, error toasts and tracking; each looked up once, on first use.
 */
class PassportSpiDeps private constructor() {
    companion object {
        @JvmStatic
        val faceVerifyService: FaceVerifyService by lazy(PassportSpiDepsCompanionFaceVerifyServiceClosure2)

        @JvmStatic
        val kvStorage: PreferenceFactory by lazy(PassportSpiDepsCompanionKvStorageClosure2)

        @JvmStatic
        val location: CityInfo by lazy(PassportSpiDepsCompanionLocationClosure2)

        @JvmStatic
        val logger: AppLogger by lazy(PassportSpiDepsCompanionLoggerClosure2)

        @JvmStatic
        val requestEnv: HostConfig by lazy(PassportSpiDepsCompanionRequestEnvClosure2)

        @JvmStatic
        val toastService: ErrorToaster by lazy(PassportSpiDepsCompanionToastServiceClosure2)

        @JvmStatic
        val webService: UnifiedTracker by lazy(PassportSpiDepsCompanionWebServiceClosure2)
    }
}
