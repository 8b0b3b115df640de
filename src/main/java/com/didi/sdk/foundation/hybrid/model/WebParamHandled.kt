package com.didi.sdk.foundation.hybrid.model

import com.google.gson.annotations.SerializedName

/** A page's parameter rule from the remote settings: the query parameters to remove and to add. */
class WebParamHandled {
    @SerializedName("remove")
    private var remove: List<String>? = null

    @SerializedName("add")
    private var add: List<String>? = null

    fun removeConfig(): List<String>? = remove

    fun addConfig(): List<String>? = add
}
