package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.orderselector.OrderSelectorStriver
import com.didi.sdk.business.api.BusinessSdk
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.business.core.orderselector.view.InstantOrderCallback
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils
import orderrequest.CheatModel
import pk.SelectorRequest
import pk.StriveRequest

/**
 * The selector's instant order list: loaded through [InstantOrderRequestManager] (a page load appends to the
 * list, any other load replaces it) and grabbed through its striver. A grabbed order opens its serving page; a
 * grab that fails says why and reloads the list.
 */
class InstantOrderListViewModel : ViewModel(), OrderSelectorActivity.TabViewModel {

    val orders = MutableLiveData<List<BroadOrder>>(emptyList())
    val tips = MutableLiveData<String>()
    /** The order grabbed here, once it is the driver's. */
    val taken = MutableLiveData<BroadOrder>()
    /** The driver's last touch on the page. */
    val touch = CheatModel()
    private var manager: InstantOrderRequestManager? = null

    private val listCallback = object : InstantOrderCallback<InstantOrderListResponse.OrderInfo> {
        override fun onFetchStart(reqEnv: SelectorRequest) {}

        override fun onCancelFetching(reqEnv: SelectorRequest) {}

        override fun onOrderInfo(reqEnv: SelectorRequest, orderInfo: InstantOrderListResponse.OrderInfo) {
            val received = orderInfo.orders.orEmpty()
            orders.value = if (reqEnv.operationType == OperationType.PULL_TO_LOAD_MORE) orders.value.orEmpty() + received else received
        }

        override fun onEmptyResult(reqEnv: SelectorRequest) {
            if (reqEnv.operationType != OperationType.PULL_TO_LOAD_MORE) orders.value = emptyList()
        }

        override fun onDisabled(reqEnv: SelectorRequest, disableInfo: InstantOrderListResponse.DisableInfo) {
            orders.value = emptyList()
            tips.value = disableInfo.title
        }

        override fun onOnlineStatus(reqEnv: SelectorRequest, status: Int) {
            orders.value = emptyList()
            tips.value = text(R.string.selector_offline)
        }

        override fun onNetError(reqEnv: SelectorRequest) {
            tips.postValue(text(R.string.selector_net_error))
        }
    }

    private val grabListener = object : OrderSelectorStriver.StriveListener {
        override fun onOrderConflict(orderShow: BroadOrder, requestOrder: BroadOrder) {
            tips.postValue(text(R.string.selector_order_conflict))
        }

        override fun onStartStrive(order: BroadOrder) {}

        override fun onStriveSucceed(order: BroadOrder, grabResult: SelectableOrderGrabResult) {
            FlowServingOrderUtils.openServing(order.oid, null, true, null, null)
            taken.postValue(order)
        }

        override fun onOrderStrived(grabResult: SelectableOrderGrabResult) = grabFailed(grabResult.tipsTitle)

        override fun onDisallow(request: StriveRequest, data: SelectableOrderGrabResult.Data) {
            tips.postValue(data.title)
        }

        override fun onOtherStriveResult(grabResult: SelectableOrderGrabResult) = grabFailed(grabResult.errmsg)

        override fun onOrderCanceled(grabResult: SelectableOrderGrabResult) = grabFailed(grabResult.tipsTitle)

        override fun onNetworkUnavailable() {
            tips.postValue(text(R.string.selector_net_error))
        }

        override fun onStartOffIntercept(request: StriveRequest, data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse) {
            tips.postValue(data.errmsg)
        }
    }

    /** The list is reloaded once the striver has finished with this grab (it refuses to load while grabbing). */
    private fun grabFailed(why: String?) {
        tips.postValue(why)
        Schedulers.runDelayed({ manager?.requestOnGrabFailed() }, 0)
    }

    private fun text(id: Int): String? = BusinessSdk.getInstance().appContext?.getString(id)

    /** Loads the list for the page; grabs need the page started. */
    fun start(owner: LifecycleOwner) {
        manager = InstantOrderRequestManager(
            fetchLifecycleOwner = { owner },
            fetchTouchEvent = { touch },
            fetchSortTYpe = { 0 },
            fetchDataCallback = listCallback,
            grabOrderCallback = grabListener
        ).also { it.requestOnFirstIn() }
    }

    fun grab(order: BroadOrder) {
        touch.orderId = order.oid
        manager?.grabOrder(order, touch)
    }

    fun isStriving(): Boolean = manager?.isStriving() == true

    fun stop() {
        manager?.release()
        manager = null
    }
}
