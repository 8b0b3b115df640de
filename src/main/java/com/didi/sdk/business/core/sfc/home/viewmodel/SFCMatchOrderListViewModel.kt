package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.SFCAreaItem
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The carpool match-order list: filters (business area, destination county) and the pages of
 * each order list type, loaded from the server.
 */
class SFCMatchOrderListViewModel : ViewModel() {

    /** One list type's state after a load: the orders so far, or why the load failed. */
    class OrderListState(
        val listType: Int,
        val orders: List<SFCOrderResponse.OrderInfo>,
        val page: Int,
        val hasMore: Boolean,
        val errmsg: String? = null,
    ) {
        val isError: Boolean get() = errmsg != null
    }

    val businessAreaLiveData = MutableLiveData<List<SFCAreaItem>?>()
    val destCountyLiveData = MutableLiveData<List<SFCAreaItem>?>()
    val orderListLiveData = MutableLiveData<OrderListState>()

    var travelId: String? = null
    var businessAreaId: String? = null
    var destCountyId: String? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val orders = HashMap<Int, MutableList<SFCOrderResponse.OrderInfo>>()
    private val pages = HashMap<Int, Int>()
    private val requestedPages = HashMap<Int, Int>()

    fun requestBusinessArea() {
        LoadingHelper.getInstance().showLoading()
        SFCHomeBiz.requestBusinessArea(BusinessAreaCallback(this))
    }

    fun requestDestCounty() {
        LoadingHelper.getInstance().showLoading()
        SFCHomeBiz.requestDestCounty(businessAreaId, DestCountyCallback(this))
    }

    /** Loads the first page of [listType] again ([loadMore] false) or its next page. */
    fun requestOrderList(listType: Int, loadMore: Boolean = false) {
        val page = if (loadMore) (pages[listType] ?: 0) + 1 else 1
        synchronized(requestedPages) { requestedPages[listType] = page }
        SFCHomeBiz.requestOrderList(
            listType, travelId, businessAreaId, destCountyId, page,
            BusinessOrderListCallback(this, listType),
        )
    }

    /** Checks with the server that an order can still be grabbed; the block gets the answer. */
    fun checkStriveOrder(oid: String, checkResultBlock: (Boolean) -> Unit) {
        LoadingHelper.getInstance().showLoading()
        scope.launch(block = SFCMatchOrderListViewModelCheckStriveOrderClosure(oid, checkResultBlock))
    }

    fun handleOrderListSuccess(listType: Int, response: SFCOrderResponse) {
        val page = synchronized(requestedPages) { requestedPages[listType] ?: 1 }
        val received = response.data?.orderList.orEmpty()
        val state = synchronized(orders) {
            val list = if (page <= 1) ArrayList() else orders[listType] ?: ArrayList()
            list.addAll(received)
            orders[listType] = list
            pages[listType] = page
            OrderListState(listType, ArrayList(list), page, response.data?.hasMore == true)
        }
        orderListLiveData.postValue(state)
    }

    fun handleOrderListError(listType: Int, response: BaseNetResponse?) {
        val state = synchronized(orders) {
            OrderListState(
                listType, ArrayList(orders[listType].orEmpty()), pages[listType] ?: 0,
                hasMore = true, errmsg = response?.errmsg ?: "",
            )
        }
        orderListLiveData.postValue(state)
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
