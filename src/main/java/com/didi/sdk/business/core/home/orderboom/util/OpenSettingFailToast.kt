package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.core.home.R
import com.didi.sdk.foundation.tools.getString

internal object OpenSettingFailToast : () -> Unit {

    /**
     * Takes no input and always shows the same open-setting failure tip.
     */
    override fun invoke() {
        ErrorToaster.getInstance().show(getString(R.string.hh_home_notification_open_setting_fail_tip))
    }
}
