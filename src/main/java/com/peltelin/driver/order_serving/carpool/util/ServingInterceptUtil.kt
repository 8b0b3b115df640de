package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.business.core.carstatus.common.CommonInterceptProcessor

/** Runs the order's general intercept (route, H5 page, face check, microphone) when the serving page opens. */
class ServingInterceptUtil {
    companion object {
        /** False when the order carries no intercept or nothing handled it. */
        fun attach(activity: Activity?, interceptModel: InterceptModel?): Boolean {
            if (activity == null || interceptModel == null) {
                return false
            }
            return CommonInterceptProcessor.intercept(InterceptParam(interceptModel, null, null))
        }
    }
}
