package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName

/**
 * One area (business area or destination county) in an order filter.
 */
class SFCAreaItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("selected")
    var selected: Boolean = false
}
