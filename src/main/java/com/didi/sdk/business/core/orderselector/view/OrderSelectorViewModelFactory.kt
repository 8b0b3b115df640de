package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

/**
 * 订单选择器 ViewModel 工厂类
 */
class OrderSelectorViewModelFactory {
    interface ViewModelCreator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.TabViewModel?
    }

    /**
     * Built on first use only.
     */
    private val factories: Map<OrderTabType, InstantOrderListCreator> by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to InstantOrderListCreator()
        )
    }

    /**
     * Returns null for any tab type other than HH_SELECTOR, since only that type is mapped.
     */
    fun create(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        return factories[tabType]?.create(owner)
    }

    private class InstantOrderListCreator : ViewModelCreator {
        override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
            // ViewModelProvider returns the instance already held by this owner's store, so
            // repeated calls for the same owner share one view model instead of creating a new
            // one.
            return ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
        }
    }
}
