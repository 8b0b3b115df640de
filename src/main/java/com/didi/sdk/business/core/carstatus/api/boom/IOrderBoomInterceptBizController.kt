package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

interface IOrderBoomInterceptBizController {

    companion object {
        const val BUNDLE_KEY_CALENDAR_NOTICE_INFO = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"
    }

    /**
     * Returns whether an intercept applies; callers decide what to do with the result.
     */
    fun hasIntercept(): Boolean

    /**
     * Passing null clears the listener.
     */
    fun setOnDialogListener(onDialogListener: OnDialogListener?)

    // 弹窗对外接口
    interface OnDialogListener {
        fun onDialogEvent(type: Int, bundle: Bundle)
    }
}
