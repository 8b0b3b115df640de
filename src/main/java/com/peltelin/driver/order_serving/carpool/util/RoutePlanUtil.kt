package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ServiceLocator
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class RoutePlanUtil {

    interface RoutePlanListener {
        fun onRoutePlanResult(routeList: List<NRoutePlanData>?)
    }

    private var listener: RoutePlanListener? = null
    private var travelId: String? = null

    companion object {
        const val TAG = "RoutePlanUtil =>"
        /**
         * Shared across all instances; the most recent successful fetch replaces it, and
         * setRouteList is not synchronized while getRouteList is.
         */
        private var mRouteList: List<NRoutePlanData>? = ArrayList()

        @JvmStatic
        fun setRouteList(routePlanDatas: List<NRoutePlanData>?) {
            mRouteList = routePlanDatas
        }

        @JvmStatic
        @Synchronized
        fun getRouteList(): List<NRoutePlanData>? {
            return mRouteList
        }
    }

    fun fetchRoutes(activity: Activity, travelId: String?, listener: RoutePlanListener?) {
        this.travelId = travelId
        this.listener = listener
        requestRouteList(activity)
    }


    private fun requestRouteList(activity: Activity) {
        val timeOutUtil = TimeOutUtil()
        // With no travelId no loading indicator is shown and the listener is never called.
        if (TextUtil.isEmpty(travelId)) {
            AppLogger.l().log(TAG, "travelId == null")
            return
        }

        ServiceLocator.getInstance().showLoading()

        val callback = object : NetRequestCallback<QueryRoutePlanningResponse> {
            override fun onReceiveResponse(tag: String?, response: QueryRoutePlanningResponse?) {
                ServiceLocator.getInstance().dismissLoading()
                // A reply arriving after the timeout is dropped, so the caller never sees a late
                // result after the timeout path ran.
                if (timeOutUtil.isTimeOut()) return
                // Cancelling here keeps the timeout from firing after a response has already been
                // handled.
                timeOutUtil.cancel()

                if (!isValidResponse(response)) {
                    showRetryDialog(activity)
                    return
                }

                val list = response?.data?.nRoutePlanDataList
                setRouteList(list)
                listener?.onRoutePlanResult(list)
                AppLogger.l().log(
                    TAG, "routePlan size = ${list?.size}"
                )

            }


            override fun onReceiveError(tag: String?, response: BaseNetResponse?) {
                ServiceLocator.getInstance().dismissLoading()
                val errno = response?.errno
                val errmsg = response?.errmsg
                AppLogger.l().log(
                    TAG, "RoutePlanUtil onReceiveError： errno = $errno， errmsg = $errmsg"
                )

                // The loading indicator is dismissed before this check, so it is hidden even when
                // a late error is ignored.
                if (timeOutUtil.isTimeOut()) return
                timeOutUtil.cancel()
                showRetryDialog(activity)
            }
        }
        timeOutUtil.start(callback)
        // The non-null assertion holds because an empty travelId returned above.
        RequestHttpBiz().queryRoutePlanning(travelId!!, callback)
    }


    /**
     * Valid only when the list is non-empty, errno is 0, and the first route's orderId is an order
     * in OrderCache; any failure leads to the retry dialog.
     */
    private fun isValidResponse(response: QueryRoutePlanningResponse?): Boolean {
        val list = response?.data?.nRoutePlanDataList

        // The empty check runs first, so an empty list is logged as missing routes even when errno
        // is nonzero.
        if (list.isNullOrEmpty()) {
            AppLogger.l().log(TAG, "onReceiveResponse：routeList is null")
            return false
        }

        if (response?.errno != 0) {
            AppLogger.l().log(
                TAG, "onReceiveResponse：errno = ${response?.errno}， errmsg = ${response?.errmsg}"
            )
            return false
        }

        // Only the first entry is checked, on the assumption that every route in one response
        // belongs to the same order.
        if (OrderCache.getInstance()
                .getOrder(list.first().orderId) == null
        ) {
            AppLogger.l().log(TAG, "onReceiveResponse：routeList not same oid")
            return false
        }

        return true
    }

    private fun showRetryDialog(activity: Activity) {
        ServiceLocator.getInstance().showDialog(
            activity,
            DialogServiceProvider.DialogInfo.Builder()
                .setTitle(
                    activity.getString(R.string.hh_travel_route_plan_fail_dialog_title)
                )
                .setContent(
                    activity.getString(R.string.hh_travel_route_plan_fail_dialog_content)
                )
                .setCancelable(false)
                .addButton(
                    DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(activity.getString(R.string.retry))
                        .setHighlight(true)
                        .setId(1)
                        .build()
                )
                .build()
        ) { which, _, _ ->
            // 点了重试才要重新发请求
            if (which == 1) {
                // Retry reuses the stored travelId and listener, so a fetchRoutes call made in
                // between changes what gets retried.
                requestRouteList(activity)
            }
        }
    }

}
