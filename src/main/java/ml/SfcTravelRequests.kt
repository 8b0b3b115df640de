package ml

import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.ServerHostConfig
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Each request posts to the server with a fixed path and invokes its callback on the main thread;
 * the value returned by send is passed back unchanged.
 */
class SfcTravelRequests {

    //切换路线
    fun changeRoute(
        travelId: String?,
        oid: String?,
        chType: String?,
        callback: NetRequestCallback<SFCChangeRouteResponse?>?
    ): Any? {
        val baseUrl: String? = ServerHostConfig.getInstance().getHostUrl()
        val param: NetParam = NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setPath("dChangeRoutePlanning")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .putParam("travel_id", travelId)
            .putParam("oid", oid)
            .putParam("ch_type", chType)
            .build()
        return NetRequestManager.getInstance().send(param, callback)
    }

    fun beginTravel(
        travelId: String?,
        confirmTravelFlag: Int,
        callback: NetRequestCallback<SFCBeginTravelResponse?>?
    ): Any? {
        val baseUrl: String? = ServerHostConfig.getInstance().getHostUrl()
        val param: NetParam = NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setPath("dBeginTravel")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .putParam("travel_id", travelId)
            .putParam(
                "mic_status",
                if (AudioRecordService.getInstance().isMicEnabled) 1 else 0
            )
            .putParam("confirm_travel", confirmTravelFlag)
            .putParam("lat", LocationProvider.getInstance().getLat())
            .putParam("lng", LocationProvider.getInstance().getLng())
            .putParam("city_id", LocationProvider.getInstance().getCityId())
            .build()
        return NetRequestManager.getInstance().send(param, callback)

    }


    /**
     * Sends the current latitude and longitude with the travel id, but no city id.
     */
    fun queryRoute(
        travelId: String?,
        callback: NetRequestCallback<SFCQueryRouteResponse?>?
    ): Any? {
        val baseUrl: String? = ServerHostConfig.getInstance().getHostUrl()
        val param: NetParam = NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setPath("dQueryRoute")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .useCommonParams(true)
            .putParam("travel_id", travelId)
            .putParam("lat", LocationProvider.getInstance().getLat())
            .putParam("lng", LocationProvider.getInstance().getLng())
            .build()
        return NetRequestManager.getInstance().send(param, callback)
    }

    fun inviteDetail(
        travelId: String?,
        oid: String?,
        orderToken: String?,
        callback: NetRequestCallback<SFCTravelDetailResponse?>?
    ): Any? {
        // The invite detail is the only request here that uses the invite host rather than the
        // default host.
        val baseUrl: String? = ServerHostConfig.getInstance().getInviteHostUrl()
        val param: NetParam = NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setPath("dInviteDetail")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .putParam("travel_id", travelId)
            .putParam("oid", oid)
            .putParam("recall_ticket", orderToken)
            .putParam("lat", LocationProvider.getInstance().getLat())
            .putParam("lng", LocationProvider.getInstance().getLng())
            .putParam("city_id", LocationProvider.getInstance().getCityId())
            .build()
        return NetRequestManager.getInstance().send(param, callback)
    }

    /**
     * Sends only the travel id and order id, with no location.
     */
    fun getTravelDetail(
        travelId: String?,
        oid: String?,
        callback: NetRequestCallback<SFCTravelDetailResponse?>?
    ): Any? {
        val baseUrl: String? = ServerHostConfig.getInstance().getHostUrl()
        val param: NetParam = NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setPath("dGetTravelDetail")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .putParam("travel_id", travelId)
            .putParam("oid", oid)
            .build()
        return NetRequestManager.getInstance().send(param, callback)
    }


}
