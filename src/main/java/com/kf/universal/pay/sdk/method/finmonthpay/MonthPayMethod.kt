package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.didi.sdk.util.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebePayKfParams
import com.xiaojukeji.finance.hebe.HebeTask
import com.xiaojukeji.finance.hebe.IHebeCallBack

import org.json.JSONException
import org.json.JSONObject

class MonthPayMethod(private val context: Context) : PayMethod(context) {

    override fun <T : Any?> canPay(t: T): Boolean {
        return true
    }

    override fun <T : Any?> canProcess(t: T): Boolean {
        return true
    }

    override fun pay(payParam: PrepayInfo) {
        var chargeOrderId: String? = null
        var agreementNo: String? = null
        var actualAmount: Long? = null
        var contractParams: String? = null
        try {

            val params = payParam.monthPayParams
            // A null monthPayParams gives an empty string here, which JSONObject rejects; the catch
            // below then ends the payment without any callback.
            val jsonObject = JSONObject(params?.toJsonString() ?: "")

            chargeOrderId = jsonObject.optString("orderId")
            agreementNo = jsonObject.optString("bizInfo")
            actualAmount = jsonObject.optLong("actualAmount")
            contractParams = jsonObject.optString("contractInfo")
        } catch (exception: JSONException) {
            exception.printStackTrace()
            return
        }

        val token = extraParams?.token
        val channelId = "YOUR_CHANNEL_ID"
        // optLong returns 0 rather than null when "actualAmount" is absent, so this assertion only
        // throws if parsing failed earlier, and that path has already returned.
        val params = HebePayKfParams.Builder(token, chargeOrderId, agreementNo, actualAmount!!)
        params.setUtmSource("pigApp")
        params.setUtmMedium("pigPay")
        params.setUtmCampaign("checkstand")
        params.setUtmContent("addNewCard")
        params.setChannelId(channelId)
        params.setContractInfo(contractParams)
        HebeTask.getInstance().startPay(
            context as Activity, params.build(), object : IHebeCallBack.PayCallBack {
                override fun onFail(vararg message: String) {
                    // onPayFail is posted to the main looper, so it runs after notifyResult and
                    // the toast below.
                    postOnMainThread()
                    notifyResult(com.kf.universal.pay.sdk.model.ThirdPayResult.PAY_FAIL)
                    if (message.isNotEmpty()) {
                        ToastHelper.show(context, message[0])
                    }
                }

                override fun onCancel() {
                    notifyResult(com.kf.universal.pay.sdk.model.ThirdPayResult.PAY_CANCEL)
                }

                override fun onSuccess() {
                    // onComplete fires before the success result is reported.
                    mCallBack?.onComplete()
                    notifyResult(com.kf.universal.pay.sdk.model.ThirdPayResult.PAY_SUCCESS)
                }
            })
    }

    // Reports the failed payment to the callback on the main thread.
    fun postOnMainThread() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            mCallBack?.onPayFail()
        }
    }

    override fun getPayMode() = 0

    override fun getPayType() = 308
}
