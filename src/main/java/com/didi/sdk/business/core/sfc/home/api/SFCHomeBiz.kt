package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * The carpool home page's server requests: order list, filters, and the check before grabbing.
 * Callbacks run on the main thread.
 */
object SFCHomeBiz {

    /** Asks the server whether the order can still be grabbed (errno 0 when it can). */
    @JvmStatic
    fun checkOrder(oid: String?, callback: NetRequestCallback<BaseNetResponse>): Any? =
        send(builder("dSFCCheckOrder").putParam("oid", oid), callback)

    @JvmStatic
    fun requestBusinessArea(callback: NetRequestCallback<SFCBusinessAreaResponse>): Any? =
        send(builder("dSFCBusinessArea").withLocation(), callback)

    @JvmStatic
    fun requestDestCounty(businessAreaId: String?, callback: NetRequestCallback<SFCDestCountyResponse>): Any? =
        send(builder("dSFCDestCounty").withLocation().putParam("business_area_id", businessAreaId), callback)

    /**
     * One page of matching orders of [listType], filtered by business area and destination
     * county when given; [travelId] is set on the join-order page.
     */
    @JvmStatic
    fun requestOrderList(
        listType: Int,
        travelId: String?,
        businessAreaId: String?,
        destCountyId: String?,
        page: Int,
        callback: NetRequestCallback<SFCOrderResponse>,
    ): Any? = send(
        builder("dSFCOrderList").withLocation()
            .putParam("list_type", listType)
            .putParam("travel_id", travelId)
            .putParam("business_area_id", businessAreaId)
            .putParam("dest_county_id", destCountyId)
            .putParam("page", page),
        callback,
    )

    private fun builder(path: String): NetParam.Builder = NetParam.Builder()
        .setBaseUrl(HostConfig.getInstance().host)
        .setPath(path)
        .setRequestType(NetRequestType.POST)
        .setThreadType(ThreadType.MAIN)

    private fun NetParam.Builder.withLocation(): NetParam.Builder = this
        .putParam("lat", LocationProvider.getInstance().getLat())
        .putParam("lng", LocationProvider.getInstance().getLng())
        .putParam("city_id", LocationProvider.getInstance().getCityId())

    private fun <T> send(builder: NetParam.Builder, callback: NetRequestCallback<T>): Any? =
        NetRequestManager.getInstance().send(builder.build(), callback)
}
