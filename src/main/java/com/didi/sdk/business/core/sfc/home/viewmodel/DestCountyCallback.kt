package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Same flow as the business area callback, feeding destCountyLiveData instead.
 */
class DestCountyCallback(private val model: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCDestCountyResponse> {
    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        LoadingHelper.getInstance().hideLoading()
        if (response != null && response.errno == 0) {
            // A response without data posts null, so observers must handle an empty county.
            model.destCountyLiveData.postValue(response.data?.destCounty)
        } else {
            ErrorToaster.getInstance().showError(response?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ErrorToaster.getInstance().showError(response?.errmsg)
    }
}
