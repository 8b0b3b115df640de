package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The recommended-passenger card of an order (dRecommendCard); no data: nothing to recommend. */
class RecommendPsgResponse : BaseNetResponse() {
    var data: Data? = null

    class Data : Serializable {
        var title: String? = null
        var content: String? = null
        @SerializedName("show_duration")
        var showDuration: Int = 0
    }
}
