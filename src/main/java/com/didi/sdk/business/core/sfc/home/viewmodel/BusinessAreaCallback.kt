package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Posts the business area on success; on failure the live data keeps its previous value.
 */
class BusinessAreaCallback(private val model: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveResponse(id: String?, response: SFCBusinessAreaResponse?) {
        LoadingHelper.getInstance().hideLoading()
        if (response != null && response.errno == 0) {
            // postValue is used since this callback may run off the main thread; a missing data
            // field posts null.
            model.businessAreaLiveData.postValue(response.data?.businessArea)
        } else {
            ErrorToaster.getInstance().showError(response?.errmsg)
        }
    }

    /**
     * The loading indicator is hidden on every path so a failed request never leaves it showing.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ErrorToaster.getInstance().showError(response?.errmsg)
    }
}
