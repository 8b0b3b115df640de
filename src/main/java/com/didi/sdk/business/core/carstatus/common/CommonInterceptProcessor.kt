package com.didi.sdk.business.core.carstatus.common

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityHolder
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.FaceVerifyKit
import com.didi.sdk.business.api.FaceVerifyManager
import com.didi.sdk.business.api.InterceptRouter
import com.didi.sdk.business.api.UnifiedTracker
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.TextUtil

/**
 * Maps an intercept model's type code to one handler: 1–3 route, 4 opens an H5 URL, 5 runs face
 * verification, 7 shows the microphone dialog.
 */
object CommonInterceptProcessor {
    @JvmStatic
    fun intercept(param: InterceptParam?): Boolean {
        var hasProcessed = false
        if (param != null) {
            val interceptModel = param.getInterceptModel()
            if (interceptModel != null) {
                var topActivity = BusinessContext.getInstance().getCurrentActivity()
                // Falls back to the holder's top activity when the business context has none.
                topActivity = topActivity ?: ActivityHolder.getInstance().getTopActivity()
                when (interceptModel.getType()) {
                    // route-based intercepts
                    1, 2, 3 -> {
                        // Routing needs both route info and a usable activity, otherwise nothing
                        // is routed and false is returned.
                        if (interceptModel.getRouteInfo() != null
                            && !ActivityUtils.isInvalid(
                                topActivity
                            )
                        ) {
                            hasProcessed = true
                            InterceptRouter.getInstance()
                                .route(
                                    topActivity!!,
                                    interceptModel.getRouteInfo(),
                                    param.getExtra()
                                )
                        }
                    }

                    // H5 page intercept
                    4 -> {
                        val h5IntercpetData = interceptModel.getOtherData()
                        // An empty or null URL skips the page, so the fallback empty string below
                        // is never opened.
                        if (!TextUtil.isEmpty(h5IntercpetData?.interruptUrl)
                            && !ActivityUtils.isInvalid(topActivity)
                        ) {
                            hasProcessed = true
                            UnifiedTracker.getInstance()
                                .openUrl(topActivity!!, h5IntercpetData?.interruptUrl ?: "")
                        }
                    }

                    // face verification intercept
                    5 -> {
                        val faceInterceptData = interceptModel.getOtherData()
                        // Unlike the other types, this one does not check the activity before
                        // starting.
                        faceInterceptData?.let { it ->
                            hasProcessed = true
                            FaceVerifyManager.getInstance().verify(
                                FaceVerifyKit.Params.Builder().bizCode(if (it.bizCode > 0) it.bizCode else 80000)
                                    .faceSession(it.faceSession).build()
                            ) { result ->
                                onFaceVerifyResult(param, result)
                            }
                        }
                    }

                    // microphone permission dialog intercept
                    7 -> {
                        // The activity is passed as a FragmentActivity, or null if it is not one.
                        if (!ActivityUtils.isInvalid(topActivity)) {
                            hasProcessed = true
                            AudioRecordService.getInstance()
                                .showMicPermissionDialog(topActivity as? FragmentActivity, null)
                        }
                    }

                    else -> {
                    }
                }
            }
        }
        return hasProcessed
    }

    /**
     * Runs when verification finishes; does nothing if the param has no callback.
     */
    private fun onFaceVerifyResult(param: InterceptParam, result: FaceVerifyKit.Result) {
        //通过face判断
        if (null != param.getCallback()) {
            param.getCallback()?.onResult(result.isSuccess())
        }
    }
}
