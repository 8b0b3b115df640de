package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import android.os.Bundle
import com.didi.sdk.business.view.base.IPresenter
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.net.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/** Shows the recommended-passenger bubble of the current order, for as long as the server says. */
class RecommendPsgPresenter(context: Context) : IPresenter<IRecommendPsgView>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view?.setPresenter(this)
        val order = OrderCache.getInstance().currentOrder ?: return
        RecommendPsgRequest().requestRecommendCard(order.mOrderId, null, object : NetRequestCallback<RecommendPsgResponse> {
            override fun onReceiveResponse(id: String?, response: RecommendPsgResponse?) {
                val data = response?.data
                if (response?.errno != 0 || data == null) {
                    view?.dismiss()
                    return
                }
                view?.setRecommendInfo(data)
                view?.showText(data.content, data.showDuration)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                view?.dismiss()
            }
        })
    }

    override fun onDestroy() {
        view?.setPresenter(null)
        super.onDestroy()
    }
}
