package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * listType is passed back unchanged so the view model knows which list the result belongs to.
 */
class BusinessOrderListCallback(private val model: SFCMatchOrderListViewModel, private val listType: Int) :
    NetRequestCallback<SFCOrderResponse> {
    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        if (response != null && response.errno == 0) {
            model.handleOrderListSuccess(listType, response)
        } else {
            // Nonzero errno and null responses share the error path with network failures.
            model.handleOrderListError(listType, response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        model.handleOrderListError(listType, response)
    }
}
