package orderselector

import app.orderselector.BaseOrderStriver
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.constants.RequestScene
import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.google.gson.Gson
import orderrequest.CheatModel
import pk.StriveRequest

/**
 * The order selector's server calls for one tab: its order list (dGetInstantOrderList, by scene and sort type,
 * with the driver's last touch) and grabbing an order from it (dStriveOrder, as the broadcast order's grab, with
 * the touch). Each returns the request's tag, for cancelRequest.
 */
class OrderSelectorApi(private val orderTabType: OrderTabType) : BaseOrderStriver.StriveResultCallback {

    val tag: String = orderTabType.name

    fun firstIn(scene: RequestScene, eventModel: CheatModel?, callback: NetRequestCallback<InstantOrderListResponse>): Any =
        list(scene, null, eventModel, callback)

    fun loadMore(scene: RequestScene, sortType: Int, eventModel: CheatModel, callback: NetRequestCallback<InstantOrderListResponse>): Any =
        list(scene, sortType, eventModel, callback)

    fun pullToRefresh(scene: RequestScene, sortType: Int, eventModel: CheatModel, callback: NetRequestCallback<InstantOrderListResponse>): Any =
        list(scene, sortType, eventModel, callback)

    fun grabFailed(scene: RequestScene, sortType: Int, callback: NetRequestCallback<InstantOrderListResponse>): Any =
        list(scene, sortType, null, callback)

    fun autoRefresh(scene: RequestScene, sortType: Int, callback: NetRequestCallback<InstantOrderListResponse>): Any =
        list(scene, sortType, null, callback)

    fun sortTypeChanged(scene: RequestScene, sortType: Int, eventModel: CheatModel, callback: NetRequestCallback<InstantOrderListResponse>): Any =
        list(scene, sortType, eventModel, callback)

    fun cancelRequest(requestTag: Any) {
        NetRequestManager.getInstance().cancelRequest(requestTag)
    }

    override fun strive(request: StriveRequest, callback: NetRequestCallback<SelectableOrderGrabResult>): Any =
        send(params("dStriveOrder")
            .putParam("oid", request.order.oid)
            .putParam("push_token", request.order.pushToken)
            .putParam("cheat", Gson().toJson(request.params)), callback)

    private fun list(scene: RequestScene, sortType: Int?, eventModel: CheatModel?,
                     callback: NetRequestCallback<InstantOrderListResponse>): Any {
        val builder = params("dGetInstantOrderList").putParam("tab", orderTabType.name).putParam("scene", scene.value)
        if (sortType != null) builder.putParam("sort_type", sortType)
        if (eventModel != null) builder.putParam("cheat", Gson().toJson(eventModel))
        return send(builder, callback)
    }

    private fun params(api: String): NetParam.Builder = NetParam.Builder()
        .setBaseUrl(HostConfig.getInstance().host)
        .setPath(api)
        .setSigned(true)
        .setCacheable(false)
        .useCommonParams(true)
        .putParam("token", LoginInfo.getInstance().token)

    private fun <T> send(builder: NetParam.Builder, callback: NetRequestCallback<T>): Any =
        NetRequestManager.getInstance().sendRequest(builder.build(), callback)
}
