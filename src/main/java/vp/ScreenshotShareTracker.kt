package vp

import com.didi.sdk.business.api.BusinessTrackerHub
import kotlin.jvm.JvmStatic

/**
 * Each method sends one event under its own fixed name, with the page passed in as the only "page"
 * parameter.
 */
class ScreenshotShareTracker {

    companion object {

        @JvmStatic
        fun trackShareCard(page: String?) {
            // A null page is kept in the map as a null value rather than left out.
            val params = hashMapOf<String, Any?>("page" to page)
            BusinessTrackerHub.getInstance().trackEvent("kf_screenshot_share_card_sw", params)
        }

        @JvmStatic
        fun trackShareCancel(page: String?) {
            val params = hashMapOf<String, Any?>("page" to page)
            BusinessTrackerHub.getInstance().trackEvent("kf_screenshot_share_cancel_ck", params)
        }

        @JvmStatic
        fun trackMomentShare(page: String?) {
            val params = hashMapOf<String, Any?>("page" to page)
            BusinessTrackerHub.getInstance().trackEvent("kf_screenshot_share_moment_ck", params)
        }

        @JvmStatic
        fun trackWechatShare(page: String?) {
            val params = hashMapOf<String, Any?>("page" to page)
            BusinessTrackerHub.getInstance().trackEvent("kf_screenshot_share_wechat_ck", params)
        }
    }

}
