package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import android.os.Bundle
import com.didi.sdk.business.view.base.IPresenter
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.recommendpsg.RecommendPsgCardComponent
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.net.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * The recommended-passenger card of the serving page: asks for the current order's card and shows it,
 * or keeps the card hidden when there is none; "not interested" hides it and tells the server.
 */
class RecommendPsgCardPresenter(
    context: Context,
    private val visibleController: RecommendPsgCardComponent.VisibleController?
) : IPresenter<IRecommendPsgCardView>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view?.setPresenter(this)
        val order = OrderCache.getInstance().currentOrder ?: return
        RecommendPsgRequest().requestRecommendCard(order.mOrderId, null, object : NetRequestCallback<RecommendPsgResponse> {
            override fun onReceiveResponse(id: String?, response: RecommendPsgResponse?) {
                val data = response?.data
                if (response?.errno != 0 || data == null) {
                    visibleController?.onHide()
                    return
                }
                view?.showPopup(context, RecommendPsgPopupViewBean(data.title, data.content))
                visibleController?.onShow()
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                visibleController?.onHide()
            }
        })
    }

    fun onUninterested() {
        visibleController?.onHide()
        RecommendPsgRequest().sendUninterested(null)
    }
}
