package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.FaceVerifyService

/**
 * Holds no state; each call to invoke asks getInstance afresh.
 */
internal object PassportSpiDepsCompanionFaceVerifyServiceClosure2 : (() -> FaceVerifyService) {
    override fun invoke(): FaceVerifyService = FaceVerifyService.getInstance()
}
