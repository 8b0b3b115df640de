package lk

import com.didi.sdk.business.core.orderselector.constants.OrderTabType

class OrderTabs {
    companion object {
        /**
         * The order selector here shows only the HH selector tab.
         */
        fun hhSelectorTabs(): List<OrderTabType> =
            listOf(OrderTabType.HH_SELECTOR)
    }

}
