package com.peltelin.driver.other.privacy

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.UnifiedTracker
import com.peltelin.driver.R
import w80.BrandConfig

/**
 * Shows the privacy protocol: a dialog that names the app and opens the protocol page on request.
 */
object PrivacyProtocolManager {

    /**
     * A dialog needs a screen: from a non-activity context the protocol page is opened directly.
     * The page button is shown only when the brand has a protocol URL.
     */
    fun showProtocolDialog(context: Context) {
        val url = BrandConfig.getPrivacyProtocolUrl()
        if (context !is Activity) {
            UnifiedTracker.getInstance().openH5Page(context, url, null)
            return
        }
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.hh_privacy_protocol_title)
            .setMessage(context.getString(R.string.hh_privacy_protocol_message, BrandConfig.getAppName()))
            .setNegativeButton(R.string.hh_privacy_protocol_close, null)
        if (!TextUtils.isEmpty(url)) {
            builder.setPositiveButton(R.string.hh_privacy_protocol_open) { _, _ ->
                UnifiedTracker.getInstance().openH5Page(context, url, null)
            }
        }
        builder.show()
    }
}
