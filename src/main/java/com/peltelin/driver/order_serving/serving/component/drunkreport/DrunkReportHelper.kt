package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The private constructor means all access goes through the companion functions.
 */
class DrunkReportHelper private constructor() {

    companion object {

        // 醉驾举报结果显示的时长（秒）
        const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3

        /**
         * 醉驾举报加载Loading的超时时间
         */
        const val REPORT_LOADING_TIMEOUT = 60 * 100L

        /**
         * 醉驾举报成功后发送的广播
         */
        const val ACTION_TRIP_DRUNK_REPORT_SUCCEED =
            "com.didi.sdk.business.api.action.drunk_report_succeed"

        /**
         * 行程信息页的举报入口
         */
        @JvmStatic
        fun reportTripInfo(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback)
        }

        fun report(
            orderId: String?,
            questionId: String?,
            answerType: String?,
            callback: ReportCallback
        ) {
            // An empty or null orderId, questionId or answerType fails immediately without a
            // network call, and the callback still gets onReportFailed, so callers always hear
            // back exactly once.
            if (TextUtil.isEmpty(orderId) || TextUtil.isEmpty(questionId) ||
                TextUtil.isEmpty(answerType)
            ) {
                AppLogger.get().log("", "report cancel")
                callback.onReportFailed()

                return
            }

            DrunkReportBiz.report(
                orderId!!,
                questionId!!,
                answerType!!,
                object :
                    NetRequestCallback<DrunkReportResult> {
                    override fun onReceiveResponse(
                        id: String?,
                        result: DrunkReportResult?
                    ) {
                        // Success requires all three: a non-null result, errno 0 and a non-null
                        // data. Any other combination, including errno 0 with no data, is treated
                        // as a failure, so callers never receive a null Data.
                        if (result != null && result.errno == 0 && result.data != null) {
                            callback.onReportSucceeded(result.data)
                        } else {
                            callback.onReportFailed()
                        }
                    }

                    // A transport error is reported the same way as a rejected response, so
                    // callers cannot tell the two apart.
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback.onReportFailed()
                    }
                })
        }

        /**
         * 等待乘客时，请求醉驾举报数据
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportBiz.requestReportInfo(orderId, object :
                NetRequestCallback<DrunkReportInfo> {
                override fun onReceiveResponse(
                    id: String?,
                    result: DrunkReportInfo?
                ) {
                    // Same success rule as report: errno 0 with non-null data, otherwise
                    // onRequestFailed.
                    if (result != null && result.errno == 0 && result.data != null) {
                        callback.onRequestSucceeded(result.data)
                    } else {
                        callback.onRequestFailed()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onRequestFailed()
                }
            })
        }
    }

    interface ReportCallback {
        fun onReportSucceeded(info: DrunkReportResult.Data)
        fun onReportFailed()
    }

    /**
     * The trip info page variant fills in onReportSucceeded to send
     * ACTION_TRIP_DRUNK_REPORT_SUCCEED. Subclasses that override it must call super, or the
     * broadcast is lost.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onReportSucceeded(info: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    interface RequestReportInfoCallback {
        fun onRequestSucceeded(info: DrunkReportInfo.Data)
        fun onRequestFailed()
    }
}
