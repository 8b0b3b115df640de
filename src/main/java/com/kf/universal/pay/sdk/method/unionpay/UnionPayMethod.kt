package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo?>(context: Context) : PayMethod(context) {
    private val upCallback = object : IUPPayCallBack {
        override fun onResult(s: String?) {
            // Only an exact "success" completes; "cancel" reports error 1, and any other result,
            // including null, reports error 5.
            when (s) {
                "success" -> mCallBack?.onComplete()
                "cancel" -> mCallBack?.onError(1, "")
                else -> mCallBack?.onError(5, "")
            }
        }
    }

    override fun getPayType() = 209

    override fun getSupportType() = 0

    override fun <T> checkPayParam(payParam: T) = true

    override fun <T> checkPayResult(payParam: T) = true

    override fun pay(payParam: PrepayInfo) {
        // Registered before the activity starts so its result reaches this callback.
        UnionPayTransparentActivity.registerCallback(upCallback)
        // A missing unionPayParams or orderInfo still launches the activity, with a null extra.
        val tn = payParam.unionPayParams?.orderInfo
        mContext.startActivity(Intent(mContext, UnionPayTransparentActivity::class.java).apply {
            putExtra("orderInfo", tn)
        })
    }
}
