package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.didi.sdk.business.view.base.IPresenter
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/** Asks for the current order's scene card and shows it, or hides the card when there is none. */
class SceneCardPresenter(context: Context) : IPresenter<ISceneCardView>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view?.setPresenter(this)
        val order = OrderCache.getInstance().currentOrder ?: return
        SceneCardRequest().request(order.mOrderId, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(id: String?, response: SceneCardResponse?) {
                val data = if (response?.errno == 0) response.data else null
                view?.setSceneCardInfo(data)
                view?.setViewVisible(if (data != null) View.VISIBLE else View.GONE)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                view?.setViewVisible(View.GONE)
            }
        })
    }

    override fun onDestroy() {
        view?.setPresenter(null)
        super.onDestroy()
    }
}
