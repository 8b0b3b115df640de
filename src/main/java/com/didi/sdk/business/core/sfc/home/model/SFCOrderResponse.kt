package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * A page of carpool orders that match the driver's travel.
 */
class SFCOrderResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("order_list")
        var orderList: List<OrderInfo>? = null

        @SerializedName("has_more")
        var hasMore: Boolean = false
    }

    class OrderInfo {
        @SerializedName("route")
        var route: Route? = null

        @SerializedName("match_info")
        var matchInfo: TextInfo? = null

        @SerializedName("departure")
        var departure: Departure? = null

        @SerializedName("price")
        var price: Price? = null

        @SerializedName("invite")
        var invite: TextInfo? = null

        @SerializedName("tags")
        var tags: List<String>? = null

        @SerializedName("top_right_tag")
        var topRightTag: TopRightTag? = null
    }

    class Route {
        @SerializedName("order_id")
        var orderId: String? = null

        @SerializedName("from_address")
        var fromAddress: String? = null

        @SerializedName("from_distance")
        var fromDistance: String? = null

        @SerializedName("to_address")
        var toAddress: String? = null

        @SerializedName("to_distance")
        var toDistance: String? = null
    }

    class TextInfo {
        @SerializedName("text")
        var text: String? = null
    }

    class Departure {
        @SerializedName("time")
        var time: String? = null
    }

    class Price {
        @SerializedName("amount")
        var amount: String? = null
    }

    class TopRightTag {
        @SerializedName("visible")
        var isVisible: Boolean = false

        @SerializedName("text")
        var text: String? = null

        @SerializedName("text_color")
        var textColor: String? = null

        @SerializedName("start_color")
        var startColor: String? = null

        @SerializedName("end_color")
        var endColor: String? = null
    }
}
