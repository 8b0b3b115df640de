package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The business areas the driver can pick orders from.
 */
class SFCBusinessAreaResponse : BaseNetResponse() {
    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("business_area")
        var businessArea: List<SFCAreaItem>? = null
    }
}
