package qk

import com.didi.sdk.business.api.BusinessTrackerHub
import kotlin.jvm.JvmStatic

/**
 * Each function sends one analytics event to BusinessTrackerHub, and the keys in its map are the
 * event's parameters.
 */
class OrderSelectorTracker {

    companion object {
        const val ORDER_SELECTOR_PAGE = "order_selector"
        const val ORDER_SELECTOR_INSTANT_PAGE = "order_selector_instant_list"
        const val ORDER_SELECTOR_INSTANT_INTERCEPT_PAGE = "order_selector_instant_intercept";

        //订单卡片滑动
        @JvmStatic
        fun trackOrderCardSwitch(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            // Null arguments are still put into the map, so the key is sent with a null value
            // rather than left out.
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            map["order_id"] = orderId
            // The dispatch type goes under the "module" key, not under a key of its own.
            map["module"] = orderDispatchType
            map["page"] = "选单大厅"
            BusinessTrackerHub.getInstance().trackEvent("hh_choose_order_card_sw", map)
        }

        //点击排序
        @JvmStatic
        fun trackSortIconClick(sessionId: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            map["page"] = "选单大厅"
            BusinessTrackerHub.getInstance().trackEvent("hh_choose_order_sort_icon_ck", map)
        }

        //点击立即抢单
        @JvmStatic
        fun trackOrderCardPick(sessionId: String?, orderId: String?,orderDispatchType:Int) {
            // Unlike the swipe and sort events, this event carries no "page" entry.
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            map["order_id"] = orderId
            map["module"] = orderDispatchType
            BusinessTrackerHub.getInstance().trackEvent("hh_choose_order_card_pick_ck", map)
        }

        //点击刷新
        @JvmStatic
        fun trackRefreshClick() {
            // This event carries no parameters at all, not even a session id.
            BusinessTrackerHub.getInstance().trackEventWithoutParams("hh_choose_order_refresh_ck")
        }

        //页面停留时间
        @JvmStatic
        fun trackPageStay(sessionId: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            BusinessTrackerHub.getInstance().trackEvent("hh_choose_order_pg_sd", map)
        }

        //排序点击确定
        @JvmStatic
        fun trackSortConfirm(sessionId: String?, sortName: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            map["sort_name"] = sortName
            map["page"] = "选单大厅"
            BusinessTrackerHub.getInstance().trackEvent("hh_choose_order_sort_confirm_ck", map)
        }

        /**
         * Reports a switch between pages, with the integer status passed through unchanged.
         */
        @JvmStatic
        fun trackPageSwitch(sessionId: String?, status: Int) {
            val map: MutableMap<String, Any?> = HashMap()
            map["session_id"] = sessionId
            map["status"] = status
            BusinessTrackerHub.getInstance().trackEvent("hh_choose_order_pg_sw", map)
        }
    }
}
