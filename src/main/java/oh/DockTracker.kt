package oh

import com.didi.sdk.business.api.BusinessTrackerHub
import kotlin.jvm.JvmStatic

class DockTracker {

    companion object {

        @JvmStatic
        fun trackDockSwitch(page: String, dock_status: String, dock_status_sub: String) {
            // Keys are the exact column names of the event; renaming a parameter leaves them
            // unchanged, but editing a key string changes what the event records.
            val params = mapOf("page" to page, "dock_status" to dock_status, "dock_status_sub" to dock_status_sub)
            // Switch and click differ only in the event name.
            BusinessTrackerHub.getInstance().track("hh_dri_dock_sw", params)
        }

        @JvmStatic
        fun trackDockClick(page: String, dock_status: String, dock_status_sub: String) {
            val params = mapOf("page" to page, "dock_status" to dock_status, "dock_status_sub" to dock_status_sub)
            BusinessTrackerHub.getInstance().track("hh_dri_dock_ck", params)
        }

    }
}
