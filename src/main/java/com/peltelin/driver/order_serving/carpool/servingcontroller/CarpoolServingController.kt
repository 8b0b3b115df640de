package com.peltelin.driver.order_serving.carpool.servingcontroller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.OrderServingClient
import com.peltelin.driver.order_serving.ServingOmegaUtil
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.statecontroller.SeatWaitPassengerState
import com.peltelin.driver.order_serving.carpool.util.RoutePlanUtil
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.BaseServingController
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState
import com.peltelin.driver.order_serving.serving.util.ServingUtil
import com.peltelin.driver.util.TextUtil

class CarpoolServingController(
    context: FragmentActivity
) : BaseServingController(context) {

    private val mRequestHttpBiz = RequestHttpBiz()

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val orderInfo = OrderCache.getInstance().getCurrentOrder()
            if (orderInfo == null || TextUtil.isEmptyText(intent.action)) {
                return
            }
            // An empty travel id counts as valid, so only a travel whose cached order count is
            // zero ends serving here.
            if (!isTravelValid(orderInfo.travelId)) {
                finishServing()
                return
            }
            val oid = intent.getStringExtra("params_oid")
            AppLogger.getLogger().info("CarpoolServingController mReceiver state = ${intent.action}， status = ${orderInfo.mStatus}")
            when (intent.action) {
                "action_route_plan_query", "action_order_change_route", "action_order_finish_success" -> {//乘客位置变更,改变路线;接其他乘客，也就是完成乘客
                    requestRoutePlan()
                }

                "action_order_canceled_by_driver", "action_order_cancel_by_passenger", "action_order_status_error" -> {//乘客取消订单，司机取消订单;订单状态变更失败
                    if (TextUtil.isEmptyText(oid)) {
                        return
                    }
                    // oid may carry several ids, so a containment check is used; a cancel for any
                    // other order only refreshes the passenger cards and keeps the current state.
                    if (!oid?.contains(orderInfo.mOrderId)!!) {//其他订单取消
                        BroadcastUtil.sendBroadcast("action_refresh_passenger_card_view")
                        return
                    }
                    // The current order itself changed, so the route plan is fetched again and
                    // decides which order to serve next.
                    requestRoutePlan()
                }

                "action.query.orderstate" -> {//查询订单状态
                    requestOrderState(orderInfo)
                }

                "action_order_bottom_click" -> {//手动点击：到达按钮
                    // The arrival click is passed to the current state; with no current state
                    // nothing happens.
                    stateManager.getCurrentState()?.onArrival(null)
                }

                else -> {}
            }
        }
    }

    override fun startServing(intent: Intent?) {
        super.startServing(intent)
        AppLogger.getLogger().info("CarpoolServingController startServing")
        val orderInfo = OrderCache.getInstance().getCurrentOrder() ?: return
        // The route plan is requested before polling and the receiver start, and its result may
        // switch the current order once it arrives.
        requestRoutePlan()
        if (OrderCache.getInstance().hasActiveOrderForTravel(orderInfo.travelId)) {
            ServingUtil.startServing(orderInfo)
        }
        if (hasUnfinishedOrders()) {
            // Polling only starts while some order in this travel is still below status 4;
            // realGoNextState stops it again once the last one leaves that range.
            CityInfo.getInstance().setRefreshDelay(1000)
            dataSource.startPolling()
        }
        // The receiver is registered last, so broadcasts are only handled after the current order
        // and polling are set up.
        registerReceiver()
    }

    override fun registerReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("action_order_bottom_click")
            addAction("action_order_canceled_by_driver")
            addAction("action_order_cancel_by_passenger")
            addAction("action_order_finish_success")
            addAction("action_order_status_error")
            addAction("action.query.orderstate")
            addAction("action_route_plan_query")
            addAction("action_order_change_route")
        }
        BroadcastUtil.registerReceiver(mReceiver, intentFilter)
    }

    override fun unregisterReceiver() {
        BroadcastUtil.unregisterReceiver(mReceiver)
    }

    override fun exitServing() {
        super.exitServing()
        AppLogger.getLogger().info("CarpoolServingController exitServing")
    }

    override fun initStates() {
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            finishServing()
            return
        }
        // Status codes 1, 2 and 4 are the only registered states; isServingStatus must list the
        // same codes.
        stateManager.run {
            registerState(1, GetPassengerState::class.java)
            registerState(
                2,
                SeatWaitPassengerState::class.java
            )
            registerState(4, SendPassengerState::class.java)
        }
    }

    override fun goNextState(obj: Any?) {
        AppLogger.getLogger().info("CarpoolServingController will goNextState")
        val currentState = stateManager.getCurrentState()
        if (currentState == null) {
            return
        }
        // The status is read before super.goNextState runs, so the branch below follows the state
        // being left, not the one entered.
        super.goNextState(obj)
        when (currentState.status) {
            // Leaving state 1 or 2 lets the route plan choose which passenger to handle next.
            1, 2 -> {
                chooseOrderByRoutePlan()
            }

            else -> {}
        }
    }

    private fun realGoNextState(nextState: Int) {
        AppLogger.getLogger().info("CarpoolServingController realGoNextState")
        stateManager.changeState(nextState, null, serviceBundle)
        // Entering state 4 with no order below status 4 left means no more pickups, so polling
        // stops.
        if (nextState == 4 && !hasUnfinishedOrders()) {
            dataSource.stopPolling()
        }
    }

    private fun hasUnfinishedOrders(): Boolean {
        var hasNext = false
        val currentOrder = OrderCache.getInstance().getCurrentOrder()
        if (currentOrder != null && !TextUtils.isEmpty(currentOrder.mOrderId)) {
            val orderList = OrderCache.getInstance().getOrdersByTravel(currentOrder.travelId)
            for (orderInfo in orderList) {
                // Any order below status 4 counts as unfinished; one is enough.
                if (orderInfo.mStatus < 4) {
                    hasNext = true
                    break
                }
            }
        }
        return hasNext
    }

    //拼车接单再取消会切换到其他单子
    private fun chooseOrderByLocalOrderStatus() {
        AppLogger.getLogger().info("CarpoolServingController choseOrderByLocalOrderStatus")
        val order = OrderCache.getInstance().getCurrentOrder()
        if (order == null) {
            return
        }
        val orderInfo = OrderCache.getInstance().getOrder(order.mOrderId)
        // The cached copy is read again by id, so a status newer than the current order's own copy
        // decides here.
        if (orderInfo != null && isServingStatus(orderInfo.mStatus)) {
            val nextStatus = orderInfo.mStatus
            val currentState = stateManager.getCurrentState()
            if (currentState == null) {
                realGoNextState(nextStatus)
                return
            }
            // The state is only changed when the status differs, so calling this again for the
            // same status does not re-enter the state.
            if (nextStatus != currentState.status) {
                realGoNextState(nextStatus)
            }
            AppLogger.getLogger().info("CarpoolServingController  choseOrderContinue:$nextStatus")
            return
        }
        // The current order is no longer in a serving status, so serving moves to the first other
        // order of the same travel, or ends when none is left.
        val list = OrderCache.getInstance().getOrdersByTravel(order.travelId)
        val nextOrder = list?.firstOrNull { !TextUtils.equals(it.mOrderId, order.mOrderId) }
        if (nextOrder != null) {
            changeToOtherOrder(nextOrder)
        } else {
            finishServing()
        }
    }

    private fun chooseOrderByRoutePlan() {
        AppLogger.getLogger().info("CarpoolServingController choseOrderByRoutePlan")
        val order = OrderCache.getInstance().getCurrentOrder()
        if (order == null) {
            return
        }
        val routePlanDataList = RoutePlanUtil.getRouteList()
        if (routePlanDataList.isNullOrEmpty()) {
            AppLogger.getLogger().info("CarpoolServingController RoutePlan list empty")
            requestRoutePlan()
            return
        }
        // The first entry of the route plan is the order to serve next; if it is not cached yet,
        // the plan is fetched again.
        val orderInfo = OrderCache.getInstance().getOrder(routePlanDataList.first().orderId)
        if (orderInfo == null) {
            AppLogger.getLogger().info("CarpoolServingController local orderList not same oid")
            requestRoutePlan()
            return
        }
        // The route plan still starts with the current order, so the next state follows that
        // order's local status.
        if (order.mOrderId != null && order.mOrderId == routePlanDataList.first().orderId) {//未变更就继续走状态
            AppLogger.getLogger().info("CarpoolServingController RoutePlan no change")
            chooseOrderByLocalOrderStatus()
            return
        }
        changeToOtherOrder(orderInfo)
    }

    private fun changeToOtherOrder(targetOrder: NOrderInfo) {
        AppLogger.getLogger()
            .info("CarpoolServingController changeToOtherOrder targetOid = ${targetOrder.mOrderId}，targetOrderStatus = ${targetOrder.mStatus}")
        val currentOrder = OrderCache.getInstance().getCurrentOrder()
        // Switching to the order already current would re-enter its state, so it returns early.
        if (TextUtils.equals(targetOrder.mOrderId, currentOrder?.mOrderId)) {
            return
        }
        // The target becomes the current order before the state change, so the new state reads the
        // target order.
        OrderCache.getInstance().setCurrentOrder(targetOrder)
        realGoNextState(targetOrder.mStatus)
    }

    private fun requestRoutePlan() {
        val currentOrder = OrderCache.getInstance().getCurrentOrder()
        if (currentOrder == null) {
            return
        }
        if (TextUtil.isEmptyText(currentOrder.travelId)) {
            return
        }
        val routePlanUtil = RoutePlanUtil()
        routePlanUtil.fetchRoutes(
            mContext,
            currentOrder.travelId,
            object : RoutePlanUtil.RoutePlanListener {
                // The list passed in is not used; chooseOrderByRoutePlan reads the plan through
                // RoutePlanUtil.getRouteList().
                override fun onRoutePlanResult(routePlanList: List<NRoutePlanData>?) {
                    chooseOrderByRoutePlan()
                }
            })
    }

    private fun requestOrderState(currentOrder: NOrderInfo?) {
        if (currentOrder == null || TextUtil.isEmptyText(currentOrder.mOrderId) || TextUtil.isEmptyText(
                currentOrder.travelId
            )
        ) {
            return
        }
        val travelSign = OrderCache.getInstance().getOrderIdsByTravel(currentOrder.travelId)
        mRequestHttpBiz.fetchOrderState(
            travelSign,
            object : NetRequestCallbackAdapter<NOrderStateResponse>() {
                override fun onReceiveResponse(url: String?, response: NOrderStateResponse?) {
                    handleOrderStateResponse(response)
                }
            })
    }

    private fun handleOrderStateResponse(response: NOrderStateResponse?) {
        // A non-zero errno, missing data or an empty order list leaves every order as it is.
        if (response == null || response.errno != 0 || response.mData == null || !TextUtil.isNotEmptyList(response.mData?.orders)) {
            return
        }
        val orderStatus: List<NOrderStateResponse.NOrderState>? = response.mData?.orders
        orderStatus?.forEach { orderState ->
            if (orderState.mIsLegal == 0 ||
                orderState.mIsLegal == 1 && orderState.mOrderStatus > 4
            ) {
                handleCarpoolOrderStatusIllegal(orderState.oid)
            }
        }
    }

    private fun handleCarpoolOrderStatusIllegal(oid: String?) {
        if (TextUtil.isEmptyText(oid)) {
            return
        }
        ServingOmegaUtil.trackOrderStatusIllegal(oid!!)
        val orderInfo = OrderCache.getInstance().getOrder(oid)
        // Only an order still in the cache is finished and announced; the broadcast carries its
        // oid, which this controller's own receiver reads for action_order_status_error.
        if (orderInfo != null) {
            OrderServingClient.setOrderFinished(oid, false)
            BroadcastUtil.sendBroadcast("action_order_status_error", CarpoolServingControllerHandleCarpoolOrderStatusIllegalClosure(oid!!))
        }
    }

    // Statuses that have a registered serving state
    private fun isServingStatus(status: Int): Boolean {
        // Matches the codes registered in initStates; for example, status 3 has no state and leads
        // to another order being chosen.
        return status == 1 || status == 2 || status == 4
    }

    private fun isTravelValid(travelId: String): Boolean {
        return TextUtil.isEmptyText(travelId) || OrderCache.getInstance().countOrdersByTravel(travelId) > 0
    }
}
