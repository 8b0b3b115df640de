package com.didi.sdk.business.core.home

import app.service.ServiceFacade
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 监听卡片操作回调
 *
 * @param cardType 卡片类型
 */
class ListenCardCallback(
    private val cardType: Int
) : NetRequestCallback<BaseNetResponse> {

    /**
     * Only errno 0 goes on to the follow-up request; any other errno or a null response is dropped
     * with no toast.
     */
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        if (response?.errno == 0) {
            ServiceFacade.getInstance().request(ListenCardResultCallback(cardType), true)
        }
    }

    /**
     * Transport errors show the same messages as ListenCardResultCallback.onError, and unlisted
     * card types stay silent.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        when (cardType) {
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.value,
            HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.value ->
                ErrorToaster.instance().showError(R.string.hh_home_new_state_detect_auto_grab_error_tips)

            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.value ->
                ErrorToaster.instance().showError(R.string.hh_home_listen_card_close_on_the_way_order_error)
        }
    }
}
