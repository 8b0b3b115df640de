package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * Reports the order check to checkResultBlock exactly once per callback, true only when a response
 * arrived with errno 0.
 */
class CheckStriveOrderCallback(private val checkResultBlock: ((Boolean) -> Unit)) : NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        if (response != null && response.errno == 0) {
            checkResultBlock(true)
            return
        }
        // A null response or nonzero errno lands here, so the error toast shows first and the
        // block then gets false.
        ErrorToaster.getInstance().showError(response?.errmsg)
        checkResultBlock(false)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ErrorToaster.getInstance().showError(response?.errmsg)
        checkResultBlock(false)
    }

}
