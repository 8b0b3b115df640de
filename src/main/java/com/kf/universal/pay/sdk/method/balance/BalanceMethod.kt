package com.kf.universal.pay.sdk.method.balance

import android.content.Context

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

/**
 * Pay method that accepts every request and reports completion at once, with no external payment
 * step.
 */
class BalanceMethod(context: Context) : PayMethod(context) {

    override fun <T : Any?> canPay(t: T): Boolean {
        return true
    }

    override fun <T : Any?> canProcess(t: T): Boolean {
        return true
    }

    override fun pay(payParam: PrepayInfo?) {
        // Completion is reported synchronously inside pay(); nothing is sent to the callback if it
        // is unset.
        mCallBack?.onComplete()
    }

    override fun getPayMode() = 0

    override fun getPayType() = 126
}
