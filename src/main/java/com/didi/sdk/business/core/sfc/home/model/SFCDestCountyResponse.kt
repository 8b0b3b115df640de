package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The destination counties the driver can filter orders by.
 */
class SFCDestCountyResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("dest_county")
        var destCounty: List<SFCAreaItem>? = null
    }
}
