package com.didi.sdk.business.core.home

import service.ListenCardApi
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.core.home.api.HomeCardApi
import com.didi.sdk.business.core.home.model.HomeListenAssistant

/**
 * 监听卡片操作结果回调
 *
 * @param cardType 卡片类型
 */
class ListenCardResultCallback(
    private val cardType: Int
) : ListenCardApi.Callback {

    /**
     * Card types other than the three listed show no toast on error.
     */
    override fun onError(errno: Int, errmsg: String?) {
        when (cardType) {
            // Auto-grab and lucky-box cards share the same error message.
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.value,
            HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.value ->
                ErrorToaster.instance().showError(R.string.hh_home_new_state_detect_auto_grab_error_tips)

            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.value ->
                ErrorToaster.instance().showError(R.string.hh_home_listen_card_close_on_the_way_order_error)
        }
    }

    /**
     * Only the listed card types show a success toast, but the home cards are refreshed for every
     * type.
     */
    override fun onSuccess() {
        when (cardType) {
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.value,
            HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.value ->
                ErrorToaster.instance().showSuccess(R.string.hh_home_opened_already)

            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.value ->
                ErrorToaster.instance().showSuccess(R.string.hh_home_kf_home_v2_listen_card_close_on_the_way_order)
        }
        HomeCardApi.instance().refresh()
    }
}
